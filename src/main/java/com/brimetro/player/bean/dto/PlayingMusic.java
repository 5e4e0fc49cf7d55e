/*
 * Carries one reading of playback progress, as a position and a duration in int form plus the text
 * shown for each. All four values are final and set only by the constructor.
 */
package com.brimetro.player.bean.dto;

import com.brimetro.player.bean.base.BaseAlbumItem;
import com.brimetro.player.bean.base.BaseMusicItem;

/**
 * Where the playing track is: position and length in milliseconds, and both as "mm:ss".
 */
public class PlayingMusic<M extends BaseMusicItem, B extends BaseAlbumItem> {

    private final int playerPosition;
    private final int duration;
    private final String nowTime;
    private final String allTime;

    /**
     * The text values are stored as given: nothing here builds them from the numbers or checks
     * that they match, and position is not compared with duration.
     */
    public PlayingMusic(int playerPosition, int duration, String nowTime, String allTime) {
        this.playerPosition = playerPosition;
        this.duration = duration;
        this.nowTime = nowTime;
        this.allTime = allTime;
    }

    public int getPlayerPosition() {
        return playerPosition;
    }

    public int getDuration() {
        return duration;
    }

    public String getNowTime() {
        return nowTime;
    }

    public String getAllTime() {
        return allTime;
    }
}
