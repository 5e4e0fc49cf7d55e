package com.brimetro.musicbee.ui.account.homepage;

import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import java.util.List;

public class HomePageInfo {
    private int imgNum;
    private List<DiscoverHotspot> list;
    private int totalRecord;
    private int videoNum;

    public int getImgNum() {
        return imgNum;
    }

    public void setImgNum(int imgNum) {
        this.imgNum = imgNum;
    }

    public List<DiscoverHotspot> getList() {
        return list;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }
}
