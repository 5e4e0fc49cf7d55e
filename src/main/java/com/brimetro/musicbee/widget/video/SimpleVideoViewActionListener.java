/*
 * Handles video actions for DiscoverHotspot items on behalf of one Activity, with the position
 * fixed at -1 by the constructor. The two-argument full-screen callback only logs. The
 * three-argument one ignores userId and opens FullScreenVideoActivity only while that Activity is
 * on top.
 */
package com.brimetro.musicbee.widget.video;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.ui.activity.FullScreenVideoActivity;

public class SimpleVideoViewActionListener extends PixVideoViewListener<DiscoverHotspot> {
    private static final String TAG = "SimpleVideoViewActionLi";
    private Activity mContext;

    public SimpleVideoViewActionListener(Activity context) {
        super(-1);
        this.mContext = context;
    }

    @Override
    public void onFullScreenBtnClick(View v, DiscoverHotspot item) {
        Log.d(TAG, "onFullScreenBtnClick() called with: view = [" + v + "], item = [" + item + "]");
    }

    @Override
    public void onFullScreenBtnClick(View v, DiscoverHotspot item, int userId) {
        //当前页面不在前台时不进行全屏操作
        if (!ActivityUtils.getTopActivity().equals(mContext)) {
            return;
        }
        // With a source view the view-based launch overload is used; a null view falls back to the
        // plain one.
        if (null != v) {
            FullScreenVideoActivity.launch(v, mContext, item);
        } else {
            FullScreenVideoActivity.launch(mContext, item);
        }
    }

    @Override
    public void onUserPlayVideo(PixVideoView videoView) {
        // Ignores the given view and starts the shared player's view as a user click.
        PIxVideoPlayer.getInstance().getMPixVideoView().start(true);
    }
}
