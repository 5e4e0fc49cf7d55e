/*
 * Mutable holder for a single music string, read and written through a getter and setter.
 */
package com.brimetro.pay;

public class MusicUploadEvent {


    private String musicStr;

    public String getMusicStr() {
        return musicStr;
    }

    public void setMusicStr(String musicStr) {
        this.musicStr = musicStr;
    }
}
