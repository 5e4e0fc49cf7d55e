package com.brimetro.musicbee.model.bean;

public class MarketBanner {
    private String coverUrl;
    private String mainTitle;
    private String subTitle;
    private String tag;
    private boolean nowDayRecommend;

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTag() {
        return tag;
    }

    public boolean isNowDayRecommend() {
        return nowDayRecommend;
    }

    public void setNowDayRecommend(boolean nowDayRecommend) {
        this.nowDayRecommend = nowDayRecommend;
    }
}
