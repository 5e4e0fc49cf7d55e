/*
 * Holds one comment change together with its kind, the object that raised it and, for root
 * comments, the target post's author, permlink and blog. Every constructor passes through the
 * seven-argument one, so the sender is always wrapped in a weak reference. Fields the chosen
 * constructor does not take stay null. errorCode is filled only through its setter. The type
 * should be one of the TYPE_ constants, but nothing checks it.
 */
package com.brimetro.musicbee.event;

import com.brimetro.musicbee.model.bean.Comment;

import java.lang.ref.WeakReference;

public class CommentEvent {

    /**
     * Weak so the event does not keep the sender alive; getSender returns null once the sender has
     * been collected or if null was passed in.
     */
    private WeakReference<Object> sender;
    private Comment comment;
    /**
     * Second comment, null unless passed to the four- or seven-argument constructor or set later.
     */
    private Comment serverComment;
    private int type;

    private String errorCode;

    //Add a root comment
    private String postAuthor;
    private String postPermlink;
    private String blog;

    public final static int TYPE_COMMENT = 0;
    public final static int TYPE_DELETE = 1;
    public final static int TYPE_COMMENTED = 2;
    public final static int TYPE_LIKE = 3;
    public final static int TYPE_COMMENT_ERROR = 4;


    /**
     * Plain form for a comment change with no post fields and no server comment.
     */
    public CommentEvent(Comment comment, int type, Object sender) {
        this(null, null, null, comment,
                null, type, sender);
    }

    public CommentEvent(String postAuthor, String postPermlink, String blog,
                        Comment comment, Comment serverComment, int type,
                        Object sender) {
        this.postAuthor = postAuthor;
        this.postPermlink = postPermlink;
        this.blog = blog;
        this.comment = comment;
        this.serverComment = serverComment;
        this.type = type;
        this.sender = new WeakReference<>(sender);
    }

    public CommentEvent(Comment comment, Comment serverComment, int type, Object sender) {
        this(null, null, null, comment, serverComment, type, sender);
    }

    /**
     * Delete events carry only the local comment, and serverComment stays null.
     */
    public static CommentEvent buildDelete(Comment comment, Object sender) {
        return new CommentEvent(comment, null, TYPE_DELETE, sender);
    }

    public Comment getComment() {
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Comment getServerComment() {
        return serverComment;
    }

    public void setServerComment(Comment serverComment) {
        this.serverComment = serverComment;
    }

    public Object getSender() {
        if (sender != null) {
            return sender.get();
        }
        return null;
    }

    public String getPostAuthor() {
        return postAuthor;
    }

    public void setPostAuthor(String postAuthor) {
        this.postAuthor = postAuthor;
    }

    public String getPostPermlink() {
        return postPermlink;
    }

    public void setPostPermlink(String postPermlink) {
        this.postPermlink = postPermlink;
    }

    public String getBlog() {
        return blog;
    }

    public void setBlog(String blog) {
        this.blog = blog;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
