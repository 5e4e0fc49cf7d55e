/*
 * Holds platform statistics as strings, and getMusician() reports musicians and music companies as
 * one combined count.
 */
package com.brimetro.musicbee.ui.home.bean;

public class HomeMusicDataBean {

    //作品总计
    public String works_count;
    //音乐公司
    public String music_company;
    //音乐人
    public String musician;
    //乐谱
    public String music_count;
    //歌词
    public String lyric_count;
    //小样
    public String demo_count;

    //商城成交总额
    public String mallTotalPrice;
    //商城订单总数
    public String mallTotalOrder;

    /**
     * Parses both counts as int and sums them, so "12" and "3" give "15"; a null or non-numeric
     * value in either field makes Integer.parseInt throw NumberFormatException.
     */
    public String getMusician() {
        return (Integer.parseInt(musician) + Integer.parseInt(music_company)) + "";
    }

    public void setMusician(String musician) {
        this.musician = musician;
    }
}
