package com.brimetro.musicbee.model.bean;

import com.zhihu.matisse.internal.entity.Item;
import java.util.ArrayList;

/**
 * The pictures picked for one data group of a transaction, posted under the "transactionData"
 * tag, with the other values the picker handed back with them.
 */
public class SelectPic {
    private ArrayList<Item> items;
    private String groupName;
    private String tagName;
    private String groupNickName;
    private String extra;

    public SelectPic(ArrayList<Item> items, String groupName, String tagName, String groupNickName, String extra) {
        this.items = items;
        this.groupName = groupName;
        this.tagName = tagName;
        this.groupNickName = groupNickName;
        this.extra = extra;
    }

    public String getGroupName() {
        return groupName;
    }

    public ArrayList<Item> getItems() {
        return items;
    }
}
