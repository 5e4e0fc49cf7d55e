/*
 * Read-only player settings: an audition start time kept as text, an image, a numeric play type
 * and a full flag; nothing here sets them.
 */
package com.brimetro.musicbee.ui.nft.bean;

public class NFTCDPlayerBean {
    private String auditionStartTime;
    private String image;
    private int playType;
    private boolean fullFlag;

    public String getAuditionStartTime() {
        return auditionStartTime;
    }

    public String getImage() {
        return image;
    }

    public int getPlayType() {
        return playType;
    }

    public boolean isFullFlag() {
        return fullFlag;
    }
}
