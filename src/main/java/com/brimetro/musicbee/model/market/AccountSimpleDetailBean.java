/*
 * A user's short profile: constellation, gender as an int, avatar URL, nickname, years as a
 * string, and a list of tags whose entries hold only a tag name.
 */
package com.brimetro.musicbee.model.market;

import java.util.List;

public class AccountSimpleDetailBean {
    private String constellation;
    private int gender;
    private String headerUrl;
    /**
     * Null unless assigned from outside; nothing here defaults it to an empty list.
     */
    private List<MusicianTagListBean> musicianTagList;
    private String nickname;
    private String years;

    public String getConstellation() {
        return constellation;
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

    public String getNickname() {
        return nickname;
    }

    public String getYears() {
        return years;
    }

    public static class MusicianTagListBean {
        private String tagName;

        public String getTagName() {
            return tagName;
        }
    }
}
