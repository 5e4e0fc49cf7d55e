package com.brimetro.musicbee.ui.nft.bean;

/**
 * The order made for casting a post as an NFT: its number, and whether it is free (then no
 * payment follows).
 */
public class NFTXiaDan {
    private String orderNo;
    private boolean free;

    public String getOrderNo() {
        return orderNo;
    }

    public boolean isFree() {
        return free;
    }
}
