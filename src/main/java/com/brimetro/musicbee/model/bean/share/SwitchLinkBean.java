/*
 * Plain holder for a single publicly writable url string.
 */
package com.brimetro.musicbee.model.bean.share;

public class SwitchLinkBean {

    public String url;

}
