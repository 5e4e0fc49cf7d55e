/*
 * Carries one string that stays null until setMusicStr is called, since the class takes no
 * constructor argument.
 */
package com.brimetro.musicbee.event;

public class MusicUploadEvent {
    private String musicStr;

    public String getMusicStr() {
        return musicStr;
    }

    public void setMusicStr(String musicStr) {
        this.musicStr = musicStr;
    }
}
