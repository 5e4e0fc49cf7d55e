/*
 * Declares storage operations on MessageItem rows, each scoped by user account and type: batch
 * insert, trimming, clearing, listing and counting.
 */
package com.brimetro.musicbee.db.dao;

import com.brimetro.musicbee.model.bean.MessageItem;

import java.util.List;

public interface MessageDao {

    void insertMessage(List<MessageItem> list);

    void deleteTop(int maxSize, String userAccount, int type);

    void deleteAll(String userAccount, int type);

    List<MessageItem> getLocalMessage(String userAccount, int type);

    int getTableSize(String userAccount, int type);
}
