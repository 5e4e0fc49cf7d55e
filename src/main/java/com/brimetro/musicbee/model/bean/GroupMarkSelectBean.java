package com.brimetro.musicbee.model.bean;

import android.text.TextUtils;

import com.brimetro.musicbee.utils.Constant;

import java.util.List;

/**
 * A post offered for marking in a group: its author and permlink (the paging cursor), its images
 * and the author's name and avatar. checked is the local selection state of the chooser.
 */
public class GroupMarkSelectBean {
    private String author;
    private String permlink;
    private String nickName;
    private String headerUrl;
    private List<MediaInfo> images;
    private transient boolean checked;

    public String getAuthor() {
        return author;
    }

    public String getPermlink() {
        return permlink;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Null or empty gives "", absolute links come back unchanged, and anything else gets
     * Constant.URLPREFIX prepended.
     */
    public String getHeaderUrlLink() {
        if (TextUtils.isEmpty(headerUrl)) {
            return "";
        }
        if (headerUrl.contains("http://") || headerUrl.contains("https://")) {
            return headerUrl;
        }
        return Constant.URLPREFIX + headerUrl;
    }

    public List<MediaInfo> getImages() {
        return images;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
