/*
 * Plays back a video file in a looping preview on a square GL surface, using the short-video
 * editor. newInstance stores the source path in the arguments. initData then reads it and builds
 * the editor, with the output path taken from VideoEditorActivity.CROP_FILE_PATH. onResume and
 * onPause start and stop playback in step with the fragment's visibility.
 */
package com.brimetro.musicbee.ui.media.video;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.media.SquareGLSurfaceView;
import com.brimetro.musicbee.ui.media.video.editor.VideoEditorActivity;
import com.qiniu.pili.droid.shortvideo.PLDisplayMode;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;

public class ShortVideoEditorFragment extends BaseFragment {

    /**
     * Argument key written by newInstance and read back in initData; both sides must use the same
     * string.
     */
    private static final String VIDEO_PATH_KEY = "video_path";

    @BindView(R.id.vv_video_editor)
    SquareGLSurfaceView mGlSurfaceView;

    private PLShortVideoEditor mShortVideoEditor;

    /**
     * Create the fragment through this method: initData expects the path under VIDEO_PATH_KEY in
     * the arguments.
     */
    public static ShortVideoEditorFragment newInstance(String videoPath) {
        ShortVideoEditorFragment fragment = new ShortVideoEditorFragment();
        Bundle args = new Bundle();
        args.putString(VIDEO_PATH_KEY, videoPath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_editor, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        String videoPath = getArguments().getString(VIDEO_PATH_KEY);
        PLVideoEditSetting setting = new PLVideoEditSetting();
        setting.setSourceFilepath(videoPath);
        setting.setDestFilepath(VideoEditorActivity.CROP_FILE_PATH);
        // mGlSurfaceView must already be bound when this runs, because the editor renders onto it.
        mShortVideoEditor = new PLShortVideoEditor(mGlSurfaceView, setting);
        // Looping keeps the preview repeating; FIT scales the video to fit inside the surface.
        mShortVideoEditor.setPlaybackLoop(true);
        mShortVideoEditor.setDisplayMode(PLDisplayMode.FIT);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The editor is created only in initData, so this guard skips playback if the fragment
        // resumes before the editor exists.
        if (mShortVideoEditor != null) {
            mShortVideoEditor.startPlayback();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops on every pause and is restarted by onResume.
        if (mShortVideoEditor != null) {
            mShortVideoEditor.stopPlayback();
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

}
