/*
 * Contract for a presenter that drives list video playback: pausing, stopping and restarting,
 * loading or refreshing a RecyclerView, full screen and detail navigation, visibility changes, and
 * a check for whether a video is playing.
 */
package com.brimetro.musicbee.widget.video;

import android.support.v7.widget.RecyclerView;

public interface IVideoPresenter {

    void videopause();

    void stop();

    void videoRestart(RecyclerView recyclerView);

    void loadOrRefresh(RecyclerView recyclerView);
    void goFullScreen();

    void registerListener();

    void visible(RecyclerView mRecyclerView);
    void inVisible();

    void goDetail(RecyclerView.ViewHolder viewHolder);

    boolean checkIsPlaying();
}
