/*
 * Holds limits for writing a post: brief length bounds defaulting to 5 and 5000, a tag value of 1
 * and a tag maximum of 30, each replaceable through its setter.
 */
package com.brimetro.musicbee.model.bean;

import com.brimetro.musicbee.utils.INonProguard;

public class PostsLimit implements INonProguard {
    /**
     * 动态简介的上限阀值
     */
    private int briefUpper = 5000;

    /**
     * 动态简介的下限阀值
     */
    private int briefLower = 5;

    private int tag = 1;

    public int getTagMaxLimit() {
        return tagMaxLimit;
    }

    public void setTagMaxLimit(int tagMaxLimit) {
        this.tagMaxLimit = tagMaxLimit;
    }

    /**
     * Declared after its accessors; its default of 30 holds until setTagMaxLimit replaces it.
     */
    private int tagMaxLimit = 30;
    public PostsLimit() {
    }

    public int getBriefUpper() {
        return briefUpper;
    }

    public void setBriefUpper(int briefUpper) {
        this.briefUpper = briefUpper;
    }

    public int getBriefLower() {
        return briefLower;
    }

    public void setBriefLower(int briefLower) {
        this.briefLower = briefLower;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
