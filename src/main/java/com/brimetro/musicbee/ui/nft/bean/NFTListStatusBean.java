/*
 * List row model that pairs a type code, one of the five STATUS_ constants, with an optional NFT
 * product. Each text getter returns an empty string when value is null, so a row can be bound
 * without a product.
 */
package com.brimetro.musicbee.ui.nft.bean;

/**
 * 成功失败状态
 */
public class NFTListStatusBean {
    public static final int STATUS_SUCCESS_BACKGROUND = 0;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_CASTING = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_SUCCESS_TITLE = 4;

    /**
     * A row built with the no-argument constructor keeps STATUS_SUCCESS_BACKGROUND (0).
     */
    public int type = STATUS_SUCCESS_BACKGROUND;
    public NFTProductBean.NFTProduct value = null;

    public NFTListStatusBean() {
    }

    public NFTListStatusBean(int type) {
        this.type = type;
    }

    public String getCoverLink() {
        return value == null ? "" : value.getCoverLink();
    }


    public String getPermlink() {
        return value == null ? "" : value.getPermlink();
    }

    public String getTitle() {
        return value == null ? "" : value.getNftName();
    }

    public String getErrorInfo() {
        return value == null ? "" : value.getFailReason();
    }

    public NFTProductBean.NFTProduct getValue() {
        return value;
    }
}
