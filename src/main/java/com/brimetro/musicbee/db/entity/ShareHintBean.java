/*
 * Serializable holder for a share pop-up: a name, a Pixbe name and whether the hint should be
 * shown. An extra empty flag lets a caller pass an instance marked as having no content.
 */
package com.brimetro.musicbee.db.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 分享的弹窗
 */
public class ShareHintBean implements Serializable {
    @Expose(serialize = false, deserialize = false)
    private long id;
    private String name = new String("");
    //是否弹窗
    private boolean isShowHint = false;
    //Pixbe 的名字
    private String pixbeName = new String("");
    private boolean empty = false;

    public ShareHintBean(String name, boolean isShowHint, String pixbeName) {
        this.name = name;
        this.isShowHint = isShowHint;
        this.pixbeName = pixbeName;
    }

    /**
     * Name and Pixbe name stay empty strings and isShowHint stays false.
     */
    public ShareHintBean(boolean empty) {
        this.empty = empty;
    }

    public ShareHintBean() {
    }


    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShowHint() {
        return isShowHint;
    }

    public void setShowHint(boolean showHint) {
        isShowHint = showHint;
    }

    public String getPixbeName() {
        return pixbeName;
    }

    public void setPixbeName(String pixbeName) {
        this.pixbeName = pixbeName;
    }

    /**
     * id and the empty flag are left out of the text.
     */
    @Override
    public String toString() {
        return "ShareHintBean{" +
                "name='" + name + '\'' +
                ", isShowHint=" + isShowHint +
                ", pixbeName='" + pixbeName + '\'' +
                '}';
    }
}
