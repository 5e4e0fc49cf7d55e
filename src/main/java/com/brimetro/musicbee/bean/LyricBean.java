package com.brimetro.musicbee.bean;

/**
 * One lyric line and the time (milliseconds) it starts at; lines order by time.
 */
public class LyricBean implements Comparable<LyricBean> {

    public final int time;
    public final String lyric;

    public LyricBean(int time, String lyric) {
        this.time = time;
        this.lyric = lyric;
    }

    public int getTime() {
        return time;
    }

    public String getLyric() {
        return lyric;
    }

    @Override
    public int compareTo(LyricBean other) {
        return Integer.compare(time, other.time);
    }
}
