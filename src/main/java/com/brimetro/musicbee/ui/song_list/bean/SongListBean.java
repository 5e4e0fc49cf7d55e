/*
 * Holds one song list: its id, title, subtitle, cover and number of contained items. Fields are
 * public and also have getters and setters. The adapter reads the title and count straight from
 * the fields, while the cover goes through getGroupCoverLink.
 */
package com.brimetro.musicbee.ui.song_list.bean;

import com.brimetro.musicbee.utils.Constant;

public class SongListBean {

    public String groupId;  //歌单id
    public int detailsNum;    //歌单下资源数量
    public String groupCover; //歌单封面
    public String groupTitle; //歌单标题
    public String subTitle;

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getDetailsNum() {
        return detailsNum;
    }

    public void setDetailsNum(int detailsNum) {
        this.detailsNum = detailsNum;
    }

    public String getGroupCover() {
        return groupCover;
    }

    public void setGroupCover(String groupCover) {
        this.groupCover = groupCover;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public SongListBean() {
    }

    public SongListBean(String groupId, int detailsNum, String groupCover, String groupTitle) {
        this.groupId = groupId;
        this.detailsNum = detailsNum;
        this.groupCover = groupCover;
        this.groupTitle = groupTitle;
    }

    /**
     * Builds the cover address by passing the stored groupCover through Constant.getUrlPicPrefix;
     * the adapter loads this value, not groupCover itself.
     */
    public String getGroupCoverLink() {
        return Constant.getUrlPicPrefix(groupCover);
    }


    /**
     * Returns groupCover as stored, skipping the prefix step of getGroupCoverLink, typed as
     * Object.
     */
    public Object getGroupCoverAdd() {
        return groupCover;
    }
}
