/*
 * Holds one page of the home discover feed: the hotspot list, the banners, the preference tags, a
 * tips content item, a money total and paging values. It has no logic of its own. Each getter
 * returns the stored object itself, so a caller that edits a returned list also edits the list
 * held by this bean.
 */
package com.brimetro.musicbee.model.bean;

import com.brimetro.musicbee.model.bean.tips.TipsContent;
import com.brimetro.musicbee.utils.INonProguard;

import java.util.ArrayList;
import java.util.List;

public class HomeDiscoverBean implements INonProguard {
    /**
     * pageSize and pageNum are stored exactly as given; nothing here checks them against each
     * other or against the size of list.
     */
    private int pageSize;
    private ArrayList<DiscoverHotspot> list;
    private float totalMoney;
    private ArrayList<Banner> banners;
    /**
     * The field keeps its is prefix, while its accessors are isHasNextPage and setHasNextPage. It
     * stays false until it is set.
     */
    private boolean isHasNextPage;

    private List<RecommendTagInfo> preferenceTags;

    private TipsContent tipAds;
    private int pageNum;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public ArrayList<DiscoverHotspot> getList() {
        return list;
    }

    public void setList(ArrayList<DiscoverHotspot> list) {
        this.list = list;
    }

    public float getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(float totalMoney) {
        this.totalMoney = totalMoney;
    }


    public ArrayList<Banner> getBanners() {
        return banners;
    }


    public void setBanners(ArrayList<Banner> banners) {
        this.banners = banners;
    }

    public boolean isHasNextPage() {
        return isHasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        isHasNextPage = hasNextPage;
    }

    public List<RecommendTagInfo> getPreferenceTags() {
        return preferenceTags;
    }

    public void setPreferenceTags(List<RecommendTagInfo> preferenceTags) {
        this.preferenceTags = preferenceTags;
    }

    public TipsContent getTipAds() {
        return tipAds;
    }

    public void setTipAds(TipsContent tipAds) {
        this.tipAds = tipAds;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
