/*
 * Carries playback data for one track: an encoded music URL, spectrum text, a VOD id, a duration
 * and a permlink, each behind a plain getter and setter with no checks.
 */
package com.brimetro.musicbee.model.market;

public class MusicPlayBackBean {
    private String musicEncodeUrl;
    private String musicSpectrum;
    private String musicVodId;
    /**
     * Primitive double, so it reads 0.0 until set, which callers cannot tell apart from a real
     * zero; no unit is fixed in this class.
     */
    private double duration;
    private String permlink;

    public String getMusicEncodeUrl() {
        return musicEncodeUrl;
    }

    public void setMusicEncodeUrl(String musicEncodeUrl) {
        this.musicEncodeUrl = musicEncodeUrl;
    }

    public String getMusicSpectrum() {
        return musicSpectrum;
    }

    public void setMusicSpectrum(String musicSpectrum) {
        this.musicSpectrum = musicSpectrum;
    }

    public String getMusicVodId() {
        return musicVodId;
    }

    public void setMusicVodId(String musicVodId) {
        this.musicVodId = musicVodId;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public String getPermlink() {
        return permlink;
    }

    public void setPermlink(String permlink) {
        this.permlink = permlink;
    }
}
