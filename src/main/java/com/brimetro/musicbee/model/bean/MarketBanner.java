package com.brimetro.musicbee.model.bean;

import java.io.Serializable;

/**
 * A market song-list zone (专区) as the shop banner list gives it: background colour, cover, id,
 * titles, its place in the list and the tag whose works it lists. Passed to PrefectureActivity as
 * the "marketBanner" extra.
 */
public class MarketBanner implements Serializable {
    private String bgColor;
    private String coverUrl;
    private Integer id;
    private int sort;
    private String mainTitle;
    private String subTitle;
    private String tag;
    private boolean nowDayRecommend;

    /**
     * A zone opened from a link, which carries only these values.
     */
    public static MarketBanner getInstanceFactory(String bgColor, String coverUrl, Integer id, String mainTitle,
                                                  int sort, String subTitle, String tag) {
        MarketBanner banner = new MarketBanner();
        banner.bgColor = bgColor;
        banner.coverUrl = coverUrl;
        banner.id = id;
        banner.mainTitle = mainTitle;
        banner.sort = sort;
        banner.subTitle = subTitle;
        banner.tag = tag;
        return banner;
    }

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
