/*
 * Shows two sliders, one for the video's own sound and one for the music, and broadcasts both
 * levels whenever the user drags either one. Each slider's listener stores its progress in a
 * field. On user-driven changes it also updates that slider's label and posts a VIDEO_VOLUME event
 * on the default EventBus carrying both levels divided by 100. The seek bar fields must be bound
 * before initData runs.
 */
package com.brimetro.musicbee.ui.media.video.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.event.VideoEditorEvent;
import com.brimetro.musicbee.widget.ThumbCenterVerticalSeekBar;
import com.brimetro.musicbee.widget.VolumeSeekBar;

import org.simple.eventbus.EventBus;

public class VolumeFragment extends BaseFragment {
    /**
     * Starting level for both volumes and both labels; an untouched slider is reported as 0.5 in
     * every event.
     */
    private static final int DEFAULT_PROGRESS = 50;
    VolumeSeekBar mNomalSeekBar;
    VolumeSeekBar mMusicSeekBar;
    private TextView mTvNomalVolume;
    private TextView mTvMusicVolume;

    /**
     * Last progress of the first slider, kept so that events fired by the other slider can include
     * it.
     */
    private int mNomalVolume = DEFAULT_PROGRESS;
    private int mMusicVolume = DEFAULT_PROGRESS;

    public static VolumeFragment newInstance() {
        return new VolumeFragment();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_volume, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The slider and its label are children of each VolumeSeekBar found by shared ids, so the
        // same inner layout serves both controls.
        ThumbCenterVerticalSeekBar thumbCenterVerticalSeekBar1 = mNomalSeekBar.findViewById(R.id.value_display_slide);
        mTvNomalVolume = mNomalSeekBar.findViewById(R.id.value_display_tv);
        thumbCenterVerticalSeekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Stored before the fromUser check, so a programmatic change updates the level
                // sent with the next user event without posting an event itself.
                mNomalVolume = progress;
                if (fromUser) {
                    mTvNomalVolume.setText(String.format(getString(R.string.media_video_nomal_volume), progress));
                    // Both volumes go out every time; for example, dragging this slider to 80 with
                    // the music slider untouched posts 0.8 and 0.5.
                    EventBus.getDefault().post(VideoEditorEvent.createEvent(VideoEditorEvent.VIDEO_VOLUME, mNomalVolume / 100f, mMusicVolume / 100f));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        ThumbCenterVerticalSeekBar thumbCenterVerticalSeekBar2 = mMusicSeekBar.findViewById(R.id.value_display_slide);
        mTvMusicVolume = mMusicSeekBar.findViewById(R.id.value_display_tv);
        thumbCenterVerticalSeekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same pattern as the first slider: the field follows every change, while the
                // label and the event follow only user drags.
                mMusicVolume = progress;
                if (fromUser) {
                    mTvMusicVolume.setText(String.format(getString(R.string.media_video_music_volume), progress));
                    EventBus.getDefault().post(VideoEditorEvent.createEvent(VideoEditorEvent.VIDEO_VOLUME, mNomalVolume / 100f, mMusicVolume / 100f));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Labels are filled from the default rather than read from the sliders, so they show 50
        // until the first drag.
        mTvNomalVolume.setText(String.format(getString(R.string.media_video_nomal_volume), DEFAULT_PROGRESS));
        mTvMusicVolume.setText(String.format(getString(R.string.media_video_music_volume), DEFAULT_PROGRESS));
    }

    @Override
    public void setData(Object data) {

    }

}
