/*
 * Models one page of lyric results: public paging counters and flags sit beside a records list of
 * RecordsBean entries. Each entry holds one lyric's text, descriptive fields and timestamps, with
 * no accessors or logic.
 */
package com.brimetro.musicbee.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: AI写词返回列表
 */
public class AiLyricListBean implements Serializable {

    public int total;
    public int size;
    public int current;
    public int pages;
    public List<RecordsBean> records;
    public String countId;
    public int maxLimit;
    public boolean optimizeCountSql;
    public boolean hitCount;
    public boolean searchCount;

    public static class RecordsBean implements Serializable {

        public String account;
        public long createTime;
        public long updateTime;
        public int id;
        public String lyricsName;
        public String musicSubject;
        public String lyricsExpressEmotions;
        public String lyricsStyle;
        public String lyricsStructure;
        public String rhymeFoot;
        public String lyrics;
        public String deleted;
        /**
         * Defaults to -1 rather than 0, so a record whose score was never filled still holds -1.
         */
        public int lyricsCreationScore = -1;
        public int status;
    }
}
