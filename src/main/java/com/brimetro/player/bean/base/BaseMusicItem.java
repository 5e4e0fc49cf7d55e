/*
 * Holds one track's id, cover image, stream url, title, account, header image url, nickname, the
 * int values offer, lv and goodsId, a long price, a label string and an artist of the generic
 * type. Values come from the full constructor or stay at their defaults after the empty one, and
 * are read only through getters, since there are no setters. Nothing is checked or copied.
 */
package com.brimetro.player.bean.base;

/**
 * One track of the player's queue: where to play it from and what to show with it. The fields
 * are what the queue history (Gson JSON) holds.
 */
public class BaseMusicItem<A extends BaseArtistItem> {

    private String musicId;
    private String coverImg;
    private String url;
    private String title;
    private String account;
    private String headerUrl;
    private String nickname;
    /**
     * The numeric fields default to 0 when the empty constructor is used or when a source leaves
     * them out.
     */
    private int offer;
    private int lv;
    private int goodsId;
    private long price;
    private String musicLabelString;
    private A artist;

    /**
     * Leaves every String and the artist null and every number 0; with no setters, fields then
     * change only by reflection, such as Gson filling them in.
     */
    public BaseMusicItem() {
    }

    /**
     * Stores each argument as given; nulls and negative numbers are accepted.
     */
    public BaseMusicItem(String musicId, String coverImg, String url, String title, String account, String headerUrl,
                         String nickname, int offer, int lv, int goodsId, long price, String musicLabelString, A artist) {
        this.musicId = musicId;
        this.coverImg = coverImg;
        this.url = url;
        this.title = title;
        this.account = account;
        this.headerUrl = headerUrl;
        this.nickname = nickname;
        this.offer = offer;
        this.lv = lv;
        this.goodsId = goodsId;
        this.price = price;
        this.musicLabelString = musicLabelString;
        this.artist = artist;
    }

    public String getMusicId() {
        return musicId;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getAccount() {
        return account;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOffer() {
        return offer;
    }

    public int getLv() {
        return lv;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public long getPrice() {
        return price;
    }

    public String getMusicLabelString() {
        return musicLabelString;
    }

    /**
     * Typed by the class parameter A, so callers get their own artist subtype without a cast.
     */
    public A getArtist() {
        return artist;
    }
}
