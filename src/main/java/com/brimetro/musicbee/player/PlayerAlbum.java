/*
 * Concrete album, track and artist types for the player library's generic base classes. They serve
 * as the in-memory play queue and as the Gson shape of the saved history. The six-argument album
 * constructor replaces a null artist with an empty TestArtist, while the list-only constructor
 * passes a null artist to the base. TestMusic defines equality by title, and queue lookups in
 * HomePlayerHelper rely on that.
 */
package com.brimetro.musicbee.player;

import com.brimetro.player.bean.base.BaseAlbumItem;
import com.brimetro.player.bean.base.BaseArtistItem;
import com.brimetro.player.bean.base.BaseMusicItem;

import java.util.List;

public class PlayerAlbum extends BaseAlbumItem<PlayerAlbum.TestMusic ,PlayerAlbum.TestArtist> {

    /**
     * Uses empty strings for id, title, subtitle and cover link.
     */
    public PlayerAlbum(List<TestMusic> list) {
        super("","","","",null,list);
    }

    public PlayerAlbum(String albumID, String title, String subTitle, String coverLink, TestArtist testArtist, List<TestMusic> list) {
        super(albumID, title, subTitle, coverLink, testArtist==null?new TestArtist() :testArtist, list);
    }
    public static class TestMusic extends BaseMusicItem<PlayerAlbum.TestArtist> {
        /**
         * An extra free-form string that transformMusicLib does not fill.
         */
        private String expand;

        public String getExpand() {
            return expand;
        }

        public void setExpand(String expand) {
            this.expand = expand;
        }

        /**
         * The no-argument constructor lets Gson create TestMusic instances when it rebuilds a
         * saved album from JSON.
         */
        public TestMusic() {
            super();
        }

        public TestMusic(String musicId, String coverImg, String url, String title, String account, String headerUrl, String nickname, int offer, int lv, int goodsId, long price, String musicLabelString, PlayerAlbum.TestArtist artist) {
            super(musicId, coverImg, url, title, account, headerUrl, nickname, offer, lv, goodsId, price, musicLabelString, artist);
        }

        /**
         * Only the title is compared, so two different tracks with the same title count as equal.
         * A null title on this instance throws NullPointerException.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TestMusic testMusic = (TestMusic) o;
            return  this.getTitle().equals(testMusic.getTitle());
        }
    }

    /**
     * Holds a track's credits and lyrics. transformMusicLib fills lry with the lyric text and also
     * sets the singer, composer and lyricist fields. These fields are public and also have
     * accessors, so Gson can serialise them directly.
     */
    public static class TestArtist extends BaseArtistItem {
        public  String lry;

        public  String singer;

        public String writeMusic;
        public    String writeLyric;

        public String getWriteLyric() {
            return writeLyric;
        }

        public void setWriteLyric(String writeLyric) {
            this.writeLyric = writeLyric;
        }

        public String getWriteMusic() {
            return writeMusic;
        }

        public void setWriteMusic(String writeMusic) {
            this.writeMusic = writeMusic;
        }

        public String getSinger() {
            return singer;
        }

        public void setSinger(String singer) {
            this.singer = singer;
        }

        public String getLry() {
            return lry;
        }

        public void setLry(String lry) {
            this.lry = lry;
        }
    }
}
