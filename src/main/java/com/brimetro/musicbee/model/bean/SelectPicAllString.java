/*
 * Serializable picture group holding an id, an imgs string, a string list, a value, a MediaInfo
 * list and a select flag. imgs, list, mImageInfos and select can be set.
 */
package com.brimetro.musicbee.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SelectPicAllString implements Serializable {
    private String id;
    private String imgs;
    /**
     * The setters store the given list by reference, so later changes to that list also show here.
     */
    private ArrayList<String> list;
    private String value;
    /**
     * Serializing this bean also serializes each MediaInfo in this list, so each of them must be
     * Serializable.
     */
    private ArrayList<MediaInfo> mImageInfos;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public ArrayList<String> getList() {
        return list;
    }

    public void setList(ArrayList<String> list) {
        this.list = list;
    }

    public String getValue() {
        return value;
    }

    public ArrayList<MediaInfo> getmImageInfos() {
        return mImageInfos;
    }

    public void setmImageInfos(ArrayList<MediaInfo> mImageInfos) {
        this.mImageInfos = mImageInfos;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
