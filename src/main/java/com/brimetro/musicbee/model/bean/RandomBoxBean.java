package com.brimetro.musicbee.model.bean;

public class RandomBoxBean {
    private String blindBoxId;
    private String boxName;
    private String cover;
    private String goodsDesc;
    private String goodsId;
    private String goodsName;
    private String musicEncodeUrl;
    private String singer;

    public String getBlindBoxId() {
        return blindBoxId;
    }

    public String getBoxName() {
        return boxName;
    }

    public String getCover() {
        return cover;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getMusicEncodeUrl() {
        return musicEncodeUrl;
    }

    public String getSinger() {
        return singer;
    }
}
