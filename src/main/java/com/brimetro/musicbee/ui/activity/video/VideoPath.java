/*
 * Holds the addresses for the tutorial videos as pairs of a playable video and its preview image.
 * CunZhengVideoActivity builds one list item from each pair, so each video constant needs a
 * matching image constant.
 */
package com.brimetro.musicbee.ui.activity.video;

public class VideoPath {

    /**
     * These address strings are already percent-encoded, and they reach Glide and the player as
     * they stand.
     */
    public static  final String CUNZHENG_VIDEO_APP="https://videos.example/Video%20introduction/app_cunzheng1.mp4";
    public static  final String CUNZHENG_VIDEO_APP_IMG="https://videos.example/Video%20introduction/app_cunzheng1.png";


    public static  final String CUNZHENG_VIDEO_WEB="https://videos.example/Video%20introduction/web_cunzheng2.mp4";
    public static  final String CUNZHENG_VIDEO_WEB_IMG="https://videos.example/Video%20introduction/web_cunzheng2.png";


    public static  final String CUNZHENG_VIDEO_SELL="https://videos.example/Video%20introduction/how_to_sell3.mp4";
    public static  final String CUNZHENG_VIDEO_SELL_IMG="https://videos.example/Video%20introduction/how_to_sell3.png";


    public static  final String CUNZHENG_VIDEO_MONEY="https://videos.example/Video%20introduction/how_to_money4.mp4";
    public static  final String CUNZHENG_VIDEO_MONEY_IMG="https://videos.example/Video%20introduction/how_to_money4.png";




}
