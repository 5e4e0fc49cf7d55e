/*
 * Shows the music list in the video editor and reacts to downloads. On initData it loads entries
 * from the MusicInfoManager singleton into a MusicItemAdapter and registers as a download
 * listener; onDestroy unregisters it. Tapping an entry that has a url downloads it into the music
 * folder under VideoEditorActivity.QINIU_STORAGE_DIR. Tapping an entry without a url clears the
 * editor's mixed audio. A successful download posts a VIDEO_MUSIC event with the file path,
 * selects the row, and stores the updated entry at that position.
 */
package com.brimetro.musicbee.ui.media.video.editor;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.event.VideoEditorEvent;
import com.brimetro.musicbee.ui.media.video.download.MusicInfoManager;
import com.brimetro.musicbee.ui.media.video.download.OnDownloadListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;

import java.io.File;
import java.util.List;

import org.simple.eventbus.EventBus;

public class MusicFragment extends BaseFragment implements OnDownloadListener, MusicItemAdapter.OnMusicItemClickListener {

    private MusicItemAdapter mAdapter;
    /**
     * Must be set before an entry without a url is tapped, since that path calls into the editor.
     */
    private PLShortVideoEditor mShortVideoEditor;
    private List<MusicInfo> mTotalMusicInfos;
    @BindView(R.id.rv_video_effect)
    RecyclerView mRecyclerView;

    public void setPLShortVideoEditor(PLShortVideoEditor shortVideoEditor) {
        mShortVideoEditor = shortVideoEditor;
    }

    public static MusicFragment newInstance() {
        MusicFragment fragment = new MusicFragment();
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
        MusicInfoManager.getInstance(getActivity()).registerDownLoadCallback(this);
    }

    private void initRecyclerView() {
        // Any exception here is swallowed, which leaves the list unset and mAdapter possibly null.
        try {
            mTotalMusicInfos = MusicInfoManager.getInstance(getActivity()).getMusicInfos();
            mAdapter = new MusicItemAdapter(getContext(), mShortVideoEditor, mTotalMusicInfos);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(mAdapter);
            // With the animator off, notifyItemChanged redraws a row in place instead of
            // cross-fading it.
            mRecyclerView.setItemAnimator(null);
            mAdapter.setOnMusicItemClickListener(this);
        } catch (Exception e) {

        }
    }

    @Override
    public void onDownloadSuccess(MusicInfo musicInfo, int position) {
        // The event is posted before the row is selected and updated.
        EventBus.getDefault().post(VideoEditorEvent.createEvent(VideoEditorEvent.VIDEO_MUSIC, musicInfo.getFilePath(), false));
        mAdapter.itemChecked(position);
        // The position is the one passed to downloadFile from the click, and it is used directly
        // as the list index.
        mTotalMusicInfos.set(position, musicInfo);
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onDownLoadFailed(MusicInfo musicInfo, int position) {
        // The entry is stored back and its row rebound so the list shows the entry's current
        // state.
        mTotalMusicInfos.set(position, musicInfo);
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onDownloadClick(MusicInfo musicInfo, int position) {
        if (!TextUtils.isEmpty(musicInfo.getUrl())) {
            // Saves under the url's last segment, e.g. a url ending in "rain.mp3" goes to
            // QINIU_STORAGE_DIR + "music" + separator + "rain.mp3".
            String elementPath = musicInfo.getUrl().substring(musicInfo.getUrl().lastIndexOf("/") + 1, musicInfo.getUrl().length());
            MusicInfoManager.getInstance(getActivity()).downloadFile(musicInfo, VideoEditorActivity.QINIU_STORAGE_DIR
                    + "music" + File.separator + elementPath, position);
        } else {
            mShortVideoEditor.setAudioMixFile(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager is a singleton that outlives this fragment, so without this it would keep
        // calling back into a destroyed fragment.
        MusicInfoManager.getInstance(getActivity()).unRegisterDownloadCallback(this);
    }

    @Override
    public void setData(Object o) {

    }
}
