/*
 * Pairs a MediaInfo with an int type whose named values are NORMAL (0) and ADD (1); both fields
 * are public and are also reachable through accessors.
 */
package com.brimetro.musicbee.model.bean;

public class PublishPictureBean2 {
    public static final int NORMAL=0,ADD =1;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    //NORMAL=0,ADD =1
    public int type;

    public MediaInfo getItem() {
        return item;
    }

    public void setItem(MediaInfo item) {
        this.item = item;
    }

    public MediaInfo item;

    public PublishPictureBean2(MediaInfo item, int type) {
        this.item = item;
        this.type = type;
    }
}
