/*
 * Click handler for the activity's play-all button. It pauses the current playback if this list
 * appears to be the active source, and otherwise starts the activity's list from its first item.
 */
package com.brimetro.musicbee.ui.bangdan;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.event.MusicPauseEvent;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.utils.Utils;

import org.simple.eventbus.EventBus;

class PlayAllClickListener implements View.OnClickListener {


    /**
     * Reads mList and playerAnimUtils directly from the activity, so it must only be attached
     * after initData has created playerAnimUtils.
     */
    final BangDanListActivity activity;

    PlayAllClickListener(BangDanListActivity activity) {
        this.activity = activity;
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        if (activity.mList.size() > 0) {
            // Only when a permlink is set and the stored play_music_list value is 23 does a click
            // act as pause, and only while something is playing.
            if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && (SPUtils.getInstance().getInt("play_music_list", 0) == 23)) {
                if (MediaInfoPresenter.getInstance().getIsPlaying()) {
                    EventBus.getDefault().post(new MusicPauseEvent(false));
                    return;
                }
            }
            if (activity.playerAnimUtils != null) {
                // Starts the whole list at index 0 with source code 8; the tag event fires only
                // when this reports success.
                if (activity.playerAnimUtils.setPlayMusicList(8, 0, view, activity.mList)) {
                    Utils.addTagEvent(3);
                }
            }
        } else {
            ToastUtils.showShort(R.string.app_no_songs_available);
        }

    }

}
