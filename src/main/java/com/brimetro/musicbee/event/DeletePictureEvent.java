/*
 * Event payload that names a post by author and permlink, with an optional blog. postType is set
 * separately and stays 0 unless setPostType is called.
 */
package com.brimetro.musicbee.event;

public class DeletePictureEvent {
    private String author;
    private String blog;
    private String permlink;
    private int postType;


    public DeletePictureEvent(String author, String permlink) {
        this.author = author;
        this.permlink = permlink;
    }

    /**
     * The two-argument constructor leaves blog null; this one fills it.
     */
    public DeletePictureEvent(String author, String permlink, String blog) {
        this.author = author;
        this.permlink = permlink;
        this.blog = blog;
    }

    public String getAuthor() {
        return author;
    }

    public String getBlog() {
        return blog;
    }

    public String getPermlink() {
        return permlink;
    }

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }
}
