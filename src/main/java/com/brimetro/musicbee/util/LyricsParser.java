package com.brimetro.musicbee.util;

import com.brimetro.musicbee.bean.LyricBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses LRC lyrics: each line may carry several time tags, e.g.
 * "[00:33.15][01:17.70]text" gives the text at 33150 ms and 77700 ms; a line without tags gets
 * time 0.
 */
public final class LyricsParser {

    private LyricsParser() {
    }

    /**
     * The lines of the text in their order (not sorted); blank lines are skipped.
     */
    public static ArrayList<LyricBean> parserString(String lyrics) {
        ArrayList<LyricBean> lyricBeans = new ArrayList<>();
        for (String line : lyrics.split("\n")) {
            if (!line.trim().isEmpty()) {
                lyricBeans.addAll(parserLine(line.trim()));
            }
        }
        return lyricBeans;
    }

    /**
     * An offset tag value "seconds.fraction" in milliseconds, e.g. "1.500" gives 1500; 0 when
     * it has another form.
     */
    public static int parserOffsetTime(String offsetTime) {
        try {
            String[] parts = offsetTime.split("\\.");
            return Integer.parseInt(parts[0]) * 1000 + Integer.parseInt(parts[1]);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static List<LyricBean> parserLine(String line) {
        List<LyricBean> beans = new ArrayList<>();
        String[] parts = line.split("]");
        String lyric = parts[parts.length - 1];
        if (parts.length < 2) {
            beans.add(new LyricBean(0, lyric));
            return beans;
        }
        // Every tag but the last one shares the text of the line.
        for (int i = 0; i < parts.length - 1; i++) {
            beans.add(new LyricBean(parserStartPoint(parts[i]), lyric));
        }
        return beans;
    }

    /**
     * "[mm:ss.xx" or "[ss.xx" in milliseconds; the fraction is a decimal part of the second ("15" adds 150).
     */
    private static int parserStartPoint(String timestamp) {
        try {
            String tag = timestamp.substring(timestamp.indexOf('[') + 1);
            int minute = 0;
            String rest = tag;
            int colon = tag.indexOf(':');
            if (colon >= 0) {
                minute = Integer.parseInt(tag.substring(0, colon));
                rest = tag.substring(colon + 1);
            }
            String[] seconds = rest.split("\\.");
            int second = Integer.parseInt(seconds[0]);
            int fraction = seconds.length > 1 ? Integer.parseInt(seconds[1]) : 0;
            for (int digits = seconds.length > 1 ? seconds[1].length() : 3; digits < 3; digits++) {
                fraction *= 10;
            }
            return minute * 60 * 1000 + second * 1000 + fraction;
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
