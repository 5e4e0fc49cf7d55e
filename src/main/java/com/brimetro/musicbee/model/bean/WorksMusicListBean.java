/*
 * List entry that may hold music, lyric and record objects, each carrying only a title, and picks
 * one display title from them.
 */
package com.brimetro.musicbee.model.bean;

public class WorksMusicListBean {

    public MusicBean music;
    public MusicRecordBean musicRecord;
    public LyricBean lyric;
    public int type;
    public String id;


    public static class MusicBean {
        public String title;
    }

    public static class MusicRecordBean {
        public String title;
    }

    public static class LyricBean {
        public String title;
    }

    //得到item的title。依次取 1 music title,2 lyric title,3 musicRecord title
    public String getItemTitle() {
        // The choice goes by which object is non-null, not which title is: if music exists with a
        // null title, the result is "" even when lyric has a title.
        String musicTitle = "";
        if (music != null) {
            if (music.title != null) {
                musicTitle = music.title;
            }
        } else if (lyric != null) {
            if (lyric.title != null) {
                musicTitle = lyric.title;
            }
        } else if (musicRecord != null) {
            if (musicRecord.title != null) {
                musicTitle = musicRecord.title;
            }
        }
        return musicTitle;
    }
}
