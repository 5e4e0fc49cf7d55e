/*
 * Hosts the horizontal filter picker used by the video editor. The editor must be handed in
 * through setPLShortVideoEditor before initData runs, because the adapter reads its built-in
 * filter list when it is constructed. newInstance stores the video path in the arguments. The path
 * is only checked for presence: without arguments, initRecyclerView skips all setup and the list
 * stays empty.
 */
package com.brimetro.musicbee.ui.media.video.editor;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;

public class EffectsFilterFragment extends BaseFragment {

    private static final String VIDEO_PATH = "video_path";
    private EffectFilterItemAdapter mAdapter;
    private PLMediaFile mMediaFile;
    @BindView(R.id.rv_video_effect)
    RecyclerView mRecyclerView;
    private PLShortVideoEditor mShortVideoEditor;

    public void setPLShortVideoEditor(PLShortVideoEditor shortVideoEditor) {
        mShortVideoEditor = shortVideoEditor;
    }

    public static EffectsFilterFragment newInstance(String videoPath) {
        EffectsFilterFragment fragment = new EffectsFilterFragment();
        Bundle args = new Bundle();
        args.putString(VIDEO_PATH, videoPath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }


    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_video_effects, viewGroup, false);
    }

    @Override
    public void initData(Bundle bundle) {
        initRecyclerView();
    }

    private void initRecyclerView() {
        // A fragment not made through newInstance has no arguments and gets no adapter.
        if (getArguments() == null) return;
        mAdapter = new EffectFilterItemAdapter(getContext(), mShortVideoEditor);
        // Horizontal and not reversed, so the None item sits at the left edge.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void setData(Object o) {

    }
}
