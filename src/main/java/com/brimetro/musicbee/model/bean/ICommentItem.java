/*
 * Gives comment-bearing items a shared permlink, author and replies accessor.
 */
package com.brimetro.musicbee.model.bean;

import java.util.ArrayList;

public interface ICommentItem {

    String getPermlink();

    String getAuthor();

    ArrayList<Comment> getReplies();
    void setReplies(ArrayList<Comment> comment);
}
