/*
 * Plain data holder for one banner entry in the mall market section.
 */
package com.brimetro.musicbee.ui.home.bean;

public class HomeMallMarketBannerBean {
    //轮播图id
    public int id;
    //轮播图类型
    public  int type;
    //链接地址
    public String url;
    //跳转地址
    public String jumpUrl;
}
