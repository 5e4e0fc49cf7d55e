/*
 * Public-field holder for one track of an NFT album, covering names, start and end times, a demo
 * link, singer, cover and credits. Only three fields have setters; all the others are read and
 * written directly.
 */
package com.brimetro.musicbee.ui.nft.bean;

public class NFTAlbumBean {

    public String nftMusicId;
    public String nftMusicName;
    public String startTime;
    public String endTime;
    public String musicDemoUrl;
    public String singer;
    public boolean auditionFlag;
    public String singerName;
    public String cover;
    public String transcribe;
    public String author;
    public String writeMusic;
    public String writeLyric;
    public String blockchainName;

    public void setAuditionFlag(boolean auditionFlag) {
        this.auditionFlag = auditionFlag;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
