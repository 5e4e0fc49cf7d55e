/*
 * Callback with a single method, run when playback finishes.
 */
package com.brimetro.player;

public interface PlayerCompleteListener {

    /**
     * 播放完成
     */
    void complete();

}
