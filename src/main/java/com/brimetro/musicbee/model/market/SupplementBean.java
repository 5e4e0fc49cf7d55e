/*
 * Two public fields, musicId and musicGenre, set directly without accessors.
 */
package com.brimetro.musicbee.model.market;

public class SupplementBean {
    public int musicId;
    public String musicGenre;
}
