/*
 * Turns LRC-style lyric text into LyricBean entries, each with a start time in milliseconds and
 * its text. parserFromFile detects the file's charset, reads it line by line and sorts the result.
 * parserString splits a string on newlines and keeps text order. Both hand each line to
 * parserLine, which splits off the bracketed stamps and converts each one through
 * parserStartPoint. A missing or unparseable stamp becomes time 0 rather than an error.
 */
package com.brimetro.musicbee.widget;

import com.blankj.utilcode.util.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.mozilla.universalchardet.UniversalDetector;

public class LyricsParser {
    /**
     * 歌词的文件目录，每行对应一个时间戳
     * 一行歌词可能对应多个时间点 eg: [00:33.15][01:17.70][01:43.12]啊 荧光色的思念
     *
     * @param file
     * @return
     */
    public static ArrayList<LyricBean> parserFromFile( File file) {
        ArrayList<LyricBean> lyricBeans = new ArrayList<>();
        // A null or missing file gives a one-line placeholder at time 0 instead of an empty list.
        if (file == null || !file.exists()) {
            lyricBeans.add(new LyricBean(0,"没有歌词。"));
            return lyricBeans;
        }
        BufferedReader reader=null;
        try {
            FileInputStream inputStream = new FileInputStream(file);
            byte[] buf = new byte[1024];
            UniversalDetector detector = new UniversalDetector(null);
            int nread;
            // Feeds the detector 1024-byte chunks until it decides or the stream ends. This stream
            // only serves detection; the file is opened again below to read the text.
            while ((nread = inputStream.read(buf)) > 0 && !detector.isDone()) {
                detector.handleData(buf, 0, nread);
            }
            detector.dataEnd();
            String encodingName = detector.getDetectedCharset();

            if (encodingName != null) {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), encodingName));
            } else {
                // With no charset detected, the file is decoded as GBK.
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "GBK"));
            }
            detector.reset();
            inputStream.close();

            String line = reader.readLine();
            while (line != null) {
                List<LyricBean> cacheLyricBeans = parserLine(line);
                lyricBeans.addAll(cacheLyricBeans);
                line = reader.readLine();
            }
        } catch (Exception e) {
            // Any read or decode failure is printed, and the lines parsed before it are still
            // sorted and returned.
            e.printStackTrace();
        } finally {
            if (reader!=null){
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Sorts with LyricBean's natural ordering. updateCurrentLyricIndex needs that order to be
        // ascending by time.
        Collections.sort((ArrayList) lyricBeans);
        return lyricBeans;
    }


    private static List<LyricBean> parserLine(String line) {
        List<LyricBean> cacheBeans = new ArrayList<>();
        // Example: "[00:33.15][01:17.70]text" splits into "[00:33.15", "[01:17.70" and "text".
        // Only the last stamp gets the text (77700 ms); the earlier one becomes an empty line at
        // 33150 ms. Because split drops trailing empty pieces, a line ending in "]" such as
        // "[00:01.00]" yields one piece and is kept as text at time 0.
        String[] split = line.split("]");
        String lyric = split[split.length - 1];

        // With no "]" at all, the whole line is kept as text at time 0.
        if (split.length < 2) {
            LyricBean lyricBean = new LyricBean(0, lyric);
            cacheBeans.add(lyricBean);
        } else {
            //多个时间点对应一句歌词
            for (int j = 0; j < split.length - 1; j++) {
                int startPoint;
                if (j == split.length - 2) {
                    startPoint = parserStartPoint(split[j]);
                    LyricBean newBean = new LyricBean(startPoint, lyric);
                    cacheBeans.add(newBean);
                } else {
                    startPoint = parserStartPoint(split[j]);
                    LyricBean lyricBean = new LyricBean(startPoint, "");
                    cacheBeans.add(lyricBean);
                }
            }
        }
        return cacheBeans;
    }

    /**
     * 转化时间点格式，以 00:01.624 为例
     *
     * @param timestamp
     * @return
     */
    private static int parserStartPoint(String timestamp) {
        // substring(1) drops the leading "[". E.g. "[00:01.624" gives 0 * 60000 + 1 * 1000 + 624 =
        // 1624 ms. The fraction is a decimal part of the second, so ".15" adds 150.
        int resultTime = 0;
        try {
            // Without a ":", the piece is read as seconds only, so "[15.20" gives 15200 ms. A
            // non-numeric part such as "[ti" throws, is logged and leaves the result 0.
            String[] split1 = timestamp.split(":");
            String minute = "0";
            String second = "0";
            String microSecond = "0";
            String[] split2;
            if (split1.length == 1) {
                String lastDot = split1[0].substring(1);
                split2 = lastDot.split("\\.");
            } else {
                minute = split1[0].substring(1);
                split2 = split1[1].split("\\.");
            }
            if (split2.length == 1) {
                second = split2[0];
            } else if (split2.length >= 2) {
                second = split2[0];
                microSecond = split2[1];
            }
            //最终的单位为毫秒
            int fraction = parseInt(microSecond);
            // Right-pads the fraction to three digits, so "5" becomes 500 and "15" becomes 150;
            // three or more digits are used as written.
            for (int digits = microSecond.length(); digits < 3; digits++) {
                fraction *= 10;
            }
            resultTime = parseInt(minute) * 60 * 1000 + parseInt(second) * 1000 + fraction;
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        return resultTime;
    }


    public static int parserOffsetTime(String offsetTime) {
        int resultTime = 0;
        try {
            // Expects "seconds.fraction" and adds the fraction digits as whole milliseconds, so
            // "2.250" gives 2250. Input without a "." fails on split2[1] and returns 0.
            String[] split2 = offsetTime.split("\\.");
            String second = split2[0];
            String microSecond = split2[1];
            resultTime = parseInt(second) * 1000 + parseInt(microSecond);
            return resultTime;
        } catch (Exception e) {
            LogUtils.e("时间格式不正确", e.getMessage());
            return resultTime;
        }
    }

    /**
     * @param digitals 需要解析的int
     * @return int型数据
     */
    private static int parseInt(String digitals) {
        return Integer.parseInt(digitals);
    }


    /**
     * 解析字符串歌词文字
     *
     * @param lyrics 歌词文字
     * @return
     */
    public static ArrayList<LyricBean> parserString(String lyrics) {
        ArrayList<LyricBean> lyricBeans = new ArrayList<>();
        // Blank lines are skipped and each kept line is trimmed. Unlike in parserFromFile, the
        // entries are not sorted.
        String[] split = lyrics.split("\n");
        for (int i = 0; i < split.length; i++) {
            if (!split[i].trim().isEmpty()) {
                List<LyricBean> cacheLyricBeans = parserLine(split[i].trim());
                lyricBeans.addAll(cacheLyricBeans);
            }
        }
        return lyricBeans;
    }
}
