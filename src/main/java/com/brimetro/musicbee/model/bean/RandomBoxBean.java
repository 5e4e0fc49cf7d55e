/*
 * One blind box result: the box id and name, a cover, and the goods it holds, with the goods' id,
 * name, description, singer and encoded music url.
 */
package com.brimetro.musicbee.model.bean;

public class RandomBoxBean {
    private int blindBoxId;
    private String boxName;
    private String cover;
    private String goodsDesc;
    private int goodsId;
    private String goodsName;
    /**
     * Returned exactly as stored. Nothing here decodes it.
     */
    private String musicEncodeUrl;
    private String singer;

    public int getBlindBoxId() {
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

    public int getGoodsId() {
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
