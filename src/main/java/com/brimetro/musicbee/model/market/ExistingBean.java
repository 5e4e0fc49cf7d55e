/*
 * A public-field record of a work's cover, lyric, name, title, music URL and related strings, with
 * no accessors or logic.
 */
package com.brimetro.musicbee.model.market;

public class ExistingBean {
    /**
     * A boxed Boolean, so it can be null as well as true or false.
     */
    public Boolean authorizationStatus;
    public String cover;
    public String lyric;
    public String lyricText;
    public String name;
    public String sign;
    public String title;
    public String musicUrl;
    public String musicScoreImg;
    public  int confTypeId;
    public String rightList;
    public String musicGenre;
}
