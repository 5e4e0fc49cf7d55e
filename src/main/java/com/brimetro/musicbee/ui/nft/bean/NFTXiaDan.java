package com.brimetro.musicbee.ui.nft.bean;

/**
 * The order made for casting an NFT: its number, and whether casting is free (then no payment
 * follows).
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
