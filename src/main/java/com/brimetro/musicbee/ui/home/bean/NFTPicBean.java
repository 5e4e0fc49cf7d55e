/*
 * Holds nftinfo, pic1 and url1 as strings behind getters; nothing in this class sets them.
 */
package com.brimetro.musicbee.ui.home.bean;

public class NFTPicBean {
    private String nftinfo;
    private String pic1;
    private String url1;

    public String getNftinfo() {
        return nftinfo;
    }

    public String getPic1() {
        return pic1;
    }

    public String getUrl1() {
        return url1;
    }
}
