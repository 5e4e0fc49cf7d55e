/*
 * Serializable record of four role strings for a work, each starting as an empty string so getters
 * return "" rather than null unless a setter is given null.
 */
package com.brimetro.musicbee.model.market;

import java.io.Serializable;

/**
 * Must stay Serializable because SaleBuyStateShop, itself Serializable, keeps lists of these beans
 * in rightList and sign.
 */
public class ObligeeBean implements Serializable {
    private String write_lyric = "";//作词
    private String write_music = "";//作曲
    private String singer = "";//演唱/演奏
    private String transcribe = "";//编曲

    public String getWrite_lyric() {
        return write_lyric;
    }

    public void setWrite_lyric(String write_lyric) {
        this.write_lyric = write_lyric;
    }

    public String getWrite_music() {
        return write_music;
    }

    public void setWrite_music(String write_music) {
        this.write_music = write_music;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getTranscribe() {
        return transcribe;
    }

    public void setTranscribe(String transcribe) {
        this.transcribe = transcribe;
    }
}
