package com.brimetro.musicbee.model.market;

import java.util.List;

public class PersonalCenterBean {
    private String birthday;
    private String constellation;
    private String fansNumber;
    private String followersNumber;
    private String forwardsNumber;
    private int gender;
    private String headerUrl;
    private List<MusicianTagListBean> musicianTagList;
    private String nickName;
    private String visitorsNumber;
    private String works;
    private String years;

    public String getBirthday() {
        return birthday;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getFansNumber() {
        return fansNumber;
    }

    public String getFollowersNumber() {
        return followersNumber;
    }

    public String getForwardsNumber() {
        return forwardsNumber;
    }

    public int getGender() {
        return gender;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public List<MusicianTagListBean> getMusicianTagList() {
        return musicianTagList;
    }

    public String getNickName() {
        return nickName;
    }

    public String getVisitorsNumber() {
        return visitorsNumber;
    }

    public String getWorks() {
        return works;
    }

    public String getYears() {
        return years;
    }

    public static class MusicianTagListBean {
        private String tagName;

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }
}
