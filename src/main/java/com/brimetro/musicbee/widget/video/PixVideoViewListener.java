/*
 * Base callback for video item actions that carries a mutable list position; every hook is empty,
 * so subclasses override only the events they handle.
 */
package com.brimetro.musicbee.widget.video;

import android.view.View;

public class PixVideoViewListener<T> {
    private int mPos;

    public PixVideoViewListener(int mPos) {
        this.mPos = mPos;
    }

    public int getPos() {
        return mPos;
    }

    public void setPos(int pos) {
        this.mPos = pos;
    }

    /**
     * 点击视频全屏按钮回调
     */
    public void onFullScreenBtnClick(View v, T item) {
    }

    /**
     * 点击视频全屏按钮回调
     */
    public void onFullScreenBtnClick(View v, T item, int userId) {
    }

    /**
     * 点击视频播放按钮回调
     */
    public void onUserPlayVideo(PixVideoView v) {
    }
}
