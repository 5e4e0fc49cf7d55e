package com.brimetro.musicbee.widget;

/**
 * One line of lyrics: its start time in milliseconds (0 for untimed text) and its text. Lines sort
 * by start time.
 */
public class LyricBean implements Comparable<LyricBean> {
    public int time;
    public String lyric;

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
    public int compareTo(LyricBean o) {
        return Integer.compare(time, o.time);
    }
}
