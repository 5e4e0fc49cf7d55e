/*
 * Wraps one short URL string, null unless filled by reflection, since nothing here sets it.
 */
package com.brimetro.musicbee.ui.activity.shop.bean;

public class CustomContractSignBean {
    private String shortUrl;

    public String getShortUrl() {
        return shortUrl;
    }
}
