/*
 * Holds an AI singer's profile as read-only properties plus one mutable selection flag. Only
 * choose can be changed through its methods, so the other fields keep their defaults (0 or null)
 * unless deserialization or reflection fills them in.
 */
package com.brimetro.musicbee.bean;

import java.io.Serializable;

/**
 * An AI singer whose voice songs can be covered with: profile, pictures and an audition track.
 * choose is the screen's own selection state.
 */
public class SingerListBean implements Serializable {

    /**
     * Stays 0 if the source carries no id, so 0 can't be told apart from a missing id.
     */
    private int id;
    private String name;
    private String birthday;
    private String gender;
    private String constellation;
    private String bloodType;
    private String weight;
    private String height;
    private String magnumOpus;
    private String briefIntroduction;
    private String headPortraitUrl;
    private String bustShotUrl;
    private String auditionUrl;
    /**
     * Not transient, so the selection is written along with the profile when the object is
     * serialized.
     */
    private boolean choose;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getBloodType() {
        return bloodType;
    }

    public String getWeight() {
        return weight;
    }

    public String getHeight() {
        return height;
    }

    public String getMagnumOpus() {
        return magnumOpus;
    }

    public String getBriefIntroduction() {
        return briefIntroduction;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public String getBustShotUrl() {
        return bustShotUrl;
    }

    public String getAuditionUrl() {
        return auditionUrl;
    }

    public boolean getChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
