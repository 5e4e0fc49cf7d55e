/*
 * String keys for the rights on a work: write_music, write_lyric, singer, singer_team and
 * transcribe, each paired with a display key.
 */
package com.brimetro.musicbee.ui.photo.upload;

/**
 * 权利类型
 */

public class Right_Type {

    //词曲权利类型
    public final static String WRITER_MUSIC_RIGHT = "write_music";
    public final static String WRITER_LYRIC_RIGHT = "write_lyric";
    //用作展现--词曲权利
    public final static String WRITER_MUSIC = "write_music";
    /**
     * Each display constant holds the same string as its rights constant, so both match the same
     * value.
     */
    public final static String WRITER_LYRIC = "write_lyric";

    //演唱权利
    public final static String SINGER_RIGHT = "singer";
    public final static String SINGERTEAM_RIGHT = "singer_team";
    //用做展现--演唱
    public final static String SINGER = "singer";

    //编曲权利
    public final static String TRANSCRIBE_RIGHT = "transcribe";
    //用作展现--编曲
    public final static String TRANSCRIBE = "transcribe";


}
