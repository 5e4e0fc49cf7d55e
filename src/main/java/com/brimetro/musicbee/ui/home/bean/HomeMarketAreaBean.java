package com.brimetro.musicbee.ui.home.bean;

/**
 * Holder for one recommendation slot, whose type picks the display style.
 */
public class HomeMarketAreaBean {
    //推荐位ID
    public String id;
    //推荐位样式
    public int type;
    //推荐位名称
    public String name;
    //引荐语
    public String content;
    //推荐位指定url
    public String url;
}
