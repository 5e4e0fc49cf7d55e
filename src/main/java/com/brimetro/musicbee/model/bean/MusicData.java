/*
 * Holds six int figures read through Gson (musician, music_company and four count values) plus a
 * nested BlockBean of three block numbers. Each int field defaults to 0 when its key is missing
 * from the JSON.
 */
package com.brimetro.musicbee.model.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MusicData {

    @SerializedName("musician")
    @Expose
    private int musician;
    @SerializedName("music_company")
    @Expose
    private int music_company;
    @SerializedName("works_count")
    @Expose
    private int works_count;
    @SerializedName("music_count")
    @Expose
    private int music_count;
    @SerializedName("lyric_count")
    @Expose
    private int lyric_count;
    @SerializedName("demo_count")
    @Expose
    private int demo_count;
    /**
     * Unlike the other fields, block has no SerializedName or Expose, so plain Gson maps it from
     * the key block, while a Gson built to use only exposed fields skips it and leaves it null.
     */
    private BlockBean block;

    public BlockBean getBlock() {
        return block;
    }

    public void setBlock(BlockBean block) {
        this.block = block;
    }

    public int getMusician() {
        return musician;
    }

    public void setMusician(int musician) {
        this.musician = musician;
    }

    public int getMusic_company() {
        return music_company;
    }

    public void setMusic_company(int music_company) {
        this.music_company = music_company;
    }

    public int getWorks_count() {
        return works_count;
    }

    public void setWorks_count(int works_count) {
        this.works_count = works_count;
    }

    public int getMusic_count() {
        return music_count;
    }

    public void setMusic_count(int music_count) {
        this.music_count = music_count;
    }

    public int getLyric_count() {
        return lyric_count;
    }

    public void setLyric_count(int lyric_count) {
        this.lyric_count = lyric_count;
    }

    public int getDemo_count() {
        return demo_count;
    }

    public void setDemo_count(int demo_count) {
        this.demo_count = demo_count;
    }

    /**
     * Declared static so it can be created without an enclosing MusicData instance; its three ints
     * are unannotated, map by field name and default to 0.
     */
    public static class BlockBean {

        private int startBlock;
        private int headBlock;
        private int endBlock;

        public int getStartBlock() {
            return startBlock;
        }

        public void setStartBlock(int startBlock) {
            this.startBlock = startBlock;
        }

        public int getHeadBlock() {
            return headBlock;
        }

        public void setHeadBlock(int headBlock) {
            this.headBlock = headBlock;
        }

        public int getEndBlock() {
            return endBlock;
        }

        public void setEndBlock(int endBlock) {
            this.endBlock = endBlock;
        }
    }
}
