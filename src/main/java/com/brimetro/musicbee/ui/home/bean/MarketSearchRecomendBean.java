/*
 * Plain holder for one hot-search suggestion naming a goods item, with its clickTips text.
 */
package com.brimetro.musicbee.ui.home.bean;

public class MarketSearchRecomendBean {

    //热门搜索ID
    public String id;
    //商品搜索名称
    public String goodsName;
    //商品ID
    public String goodsId;
    public String clickTips;

}
