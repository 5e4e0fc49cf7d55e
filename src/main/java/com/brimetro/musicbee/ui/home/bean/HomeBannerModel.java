/*
 * Holds the home page content in one model: two market areas, a chart, music data, songs, the
 * search hint, activities and a second banner list. Every field has a getter and all but homeSong
 * have a setter. Any field may be null until it is set; initActivityBean is the only method that
 * fills in a missing list by itself.
 */
package com.brimetro.musicbee.ui.home.bean;

import com.brimetro.musicbee.ui.bangdan.NewBangDan;
import java.util.ArrayList;
import java.util.List;

public class HomeBannerModel {
    private List<HomeMarketAreaBean> area1;
    private List<HomeMarketAreaBean> area2;
    private NewBangDan bangDanList;
    private HomeMusicDataBean homeMusicDataBean;
    /**
     * Only readable here; nothing in this class sets it.
     */
    private List<HomeSongBean> homeSong;
    private String inputHintTxt;
    private List<HomeActivityBean> listActivityBean;
    private List<HomeMallMarketBannerBean> listBannerBean2;

    public List<HomeMarketAreaBean> getArea1() {
        return area1;
    }

    public void setArea1(List<HomeMarketAreaBean> area1) {
        this.area1 = area1;
    }

    public List<HomeMarketAreaBean> getArea2() {
        return area2;
    }

    public void setArea2(List<HomeMarketAreaBean> area2) {
        this.area2 = area2;
    }

    public NewBangDan getBangDanList() {
        return bangDanList;
    }

    public void setBangDanList(NewBangDan bangDanList) {
        this.bangDanList = bangDanList;
    }

    public HomeMusicDataBean getHomeMusicDataBean() {
        return homeMusicDataBean;
    }

    public void setHomeMusicDataBean(HomeMusicDataBean homeMusicDataBean) {
        this.homeMusicDataBean = homeMusicDataBean;
    }

    public List<HomeSongBean> getHomeSong() {
        return homeSong;
    }

    public String getInputHintTxt() {
        return inputHintTxt;
    }

    public void setInputHintTxt(String inputHintTxt) {
        this.inputHintTxt = inputHintTxt;
    }

    /**
     * Gives a model that has no activity list yet (a fresh one, or a cache written before any
     * activity arrived) an empty list, so the activity banner starts empty until the activity
     * request answers.
     */
    public void initActivityBean() {
        // An existing list is kept as it is, even an empty one.
        if (listActivityBean == null) {
            listActivityBean = new ArrayList<>();
        }
    }

    public List<HomeActivityBean> getListActivityBean() {
        return listActivityBean;
    }

    /**
     * Passing null here undoes initActivityBean, so getListActivityBean can return null again.
     */
    public void setListActivityBean(List<HomeActivityBean> listActivityBean) {
        this.listActivityBean = listActivityBean;
    }

    public List<HomeMallMarketBannerBean> getListBannerBean2() {
        return listBannerBean2;
    }

    public void setListBannerBean2(List<HomeMallMarketBannerBean> listBannerBean2) {
        this.listBannerBean2 = listBannerBean2;
    }
}
