/*
 * Runs the video editing screen, made of a preview surface driven by a PLShortVideoEditor and a
 * tab pager of cut, effect, music and volume pages. initData reads the intent, builds the editor
 * from the first selected video, then builds the pages, and some of them receive the editor. Pages
 * post VideoEditorEvent objects, which videoEventBus applies to the editor. A cut range also
 * starts a 100 ms loop on mHandler that seeks back to the start of the range. Playback runs while
 * the activity is resumed, and the next button saves through the editor behind a modal progress
 * dialog that the save callbacks dismiss.
 */
package com.brimetro.musicbee.ui.media.video.editor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.LogUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.event.VideoEditorEvent;
import com.brimetro.musicbee.ui.media.SquareGLSurfaceView;
import com.brimetro.musicbee.ui.media.VideoItem;
import com.brimetro.musicbee.utils.ActivityManagerUtils;
import com.brimetro.musicbee.utils.BitmapUtils;
import com.brimetro.musicbee.widget.MediaOperateViewPager;
import com.qiniu.pili.droid.shortvideo.PLDisplayMode;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoFilterListener;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.Item;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 视频剪切、视频特效、背景音乐、音量
 */
public class VideoEditorActivity extends BaseActivity
        implements PLVideoSaveListener, PLVideoFilterListener {
    @BindView(R.id.surface_view)
    SquareGLSurfaceView mSurfaceView;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    MediaOperateViewPager mViewPager;

    /**
     * These indexes are used only to build fragment tags. Pager positions differ from them when
     * the cut tab is left out.
     */
    private static final int TAB_CUT_VIDEO = 0;
    private static final int TAB_EFFECT_FILTER = 1;
    private static final int TAB_MUSIC = 2;
    private static final int TAB_VOLUME = 3;

    private Handler mHandler = new Handler();

    //记录从哪个界面启动视频编辑界面
    public static final String VIDEO_FROM = "video_from";
    /**
     * Stays 0 unless the intent carries VIDEO_FROM. Only VIDEO_RECORD changes what initFragments
     * builds.
     */
    private int mVideoFrom;

    public static final int VIDEO_EDITOR = 1;
    public static final int VIDEO_RECORD = 2;

    private String mVideoPath;
    //使用Matisse选择视频返回的数据
    private ArrayList<Item> mItems;
    public static final String EXTRA_VIDEOS = "extra_videos";
    public static final String EXTRA_BANNER_ID = "EXTRA_BANNER_ID";
    public static final String LOCAL_VIDEO_PATH_KEY = "local_video_path";
    private String mBannerId;
    /**
     * External storage root shared by all the paths below.
     */
    public static final String QINIU_STORAGE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "ShortVideo" + File.separator;
    public static final String MUSIC_FILE_PATH = QINIU_STORAGE_DIR + "music" + File.separator;
    /**
     * These two file names take their timestamp once, when the class is initialized, so they stay
     * the same for the rest of the process.
     */
    public static final String RECORD_FILE_PATH = QINIU_STORAGE_DIR + "record" + File.separator + System.currentTimeMillis() + ".mp4";
    public static final String CROP_FILE_PATH = QINIU_STORAGE_DIR + "crop" + File.separator + System.currentTimeMillis() + ".mp4";
    public static final String CROP_DIR_PATH = QINIU_STORAGE_DIR + "crop" + File.separator;
    public static final String CAPTURE_FILE_PATH = QINIU_STORAGE_DIR + "capture" + File.separator;

    private List<Fragment> mFragments;
    private List<String> mTitles;
    /**
     * Null when no video was passed or its path could not be resolved. onResume, onPause and the
     * next button check for that.
     */
    private PLShortVideoEditor mShortVideoEditor;
    private CompositeDisposable mDisposable = new CompositeDisposable();
    private MaterialDialog mDialog;


    /**
     * Packs the caller's data into extras. initIntent reads back only the banner id and the
     * selected videos, and because no VIDEO_FROM is set here, the cut tab is shown.
     */
    public static Intent getIntent(Context context, String from, String mTopicName,
                                   String mGroupName, String mGroupNickName, String bannerId, ArrayList<Item> items) {
        Intent intent = new Intent(context, VideoEditorActivity.class);
        intent.putExtra("EXTRA_FROM", from);
        intent.putExtra("group_name", mGroupName);
        intent.putExtra("group_nick_name", mGroupNickName);
        intent.putExtra("tag_name", mTopicName);
        intent.putExtra(EXTRA_BANNER_ID, bannerId);
        intent.putExtra(EXTRA_VIDEOS, items);
        return intent;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_editor_video;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters here. The editor needs mItems from initIntent, and the pages need
        // mVideoPath and the editor.
        initDialog();
        initIntent();
        initShortViewEditor();
        initFragments();
        ActivityManagerUtils.getInstance().addActivity(this);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    private void initDialog() {
        // Indeterminate and not cancelable, so the user waits until a save callback dismisses it.
        mDialog = new MaterialDialog.Builder(this)
                .content(R.string.video_processing)
                .progress(true, 0)
                .cancelable(false)
                .build();
    }

    private void initShortViewEditor() {
        // With no selected videos, the editor is never created and stays null.
        if (mItems == null || mItems.size() <= 0) {
            return;
        }
        //选中的第一个视频文件
        mVideoPath = BitmapUtils.getRealFilePath(this, mItems.get(0).getContentUri());
        if (TextUtils.isEmpty(mVideoPath))
            return;
        PLVideoEditSetting setting = new PLVideoEditSetting();
        setting.setSourceFilepath(mVideoPath);
        // Saves always go to CROP_FILE_PATH.
        setting.setDestFilepath(CROP_FILE_PATH);
        mShortVideoEditor = new PLShortVideoEditor(mSurfaceView, setting);
        mShortVideoEditor.setVideoSaveListener(this);
        mShortVideoEditor.setDisplayMode(PLDisplayMode.FULL);
    }

    private void initIntent() {
        if (getIntent().hasExtra(EXTRA_VIDEOS)) {
            mItems = getIntent().getParcelableArrayListExtra(EXTRA_VIDEOS);
        }

        if (getIntent().hasExtra(VIDEO_FROM)) {
            mVideoFrom = getIntent().getIntExtra(VIDEO_FROM, 0);
        }

        if (getIntent().hasExtra(EXTRA_BANNER_ID)) {
            mBannerId = getIntent().getStringExtra(EXTRA_BANNER_ID);
        }
    }

    private void initFragments() {
        mFragments = new ArrayList<>();
        mTitles = new ArrayList<>();
        // Recording sessions get no cut tab. Titles and fragments are added in the same order so
        // their positions line up, giving four pages, or three when recording.
        if (mVideoFrom != VIDEO_RECORD) {
            //视频裁剪
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(findFragmentTag(TAB_CUT_VIDEO));
            // A fragment already in the manager under this tag is reused. Otherwise a new one is
            // created for the same path.
            if (fragment == null) {
                fragment = VideoCutFragment.newInstance(mVideoPath);
            }
            mFragments.add(fragment);
            mTitles.add(getString(R.string.media_video_cut));
        }

        mTitles.add(getString(R.string.media_video_effect_filter));
        mTitles.add(getString(R.string.media_video_music));
        mTitles.add(getString(R.string.media_video_volume));

        //视频特效滤镜
        Fragment effectFragment = getSupportFragmentManager().findFragmentByTag(findFragmentTag(TAB_EFFECT_FILTER));
        // Only a newly created page is handed the editor. A reused page keeps whatever reference
        // it already had.
        if (effectFragment == null) {
            effectFragment = EffectsFilterFragment.newInstance(mVideoPath);
            ((EffectsFilterFragment) effectFragment).setPLShortVideoEditor(mShortVideoEditor);
        }
        mFragments.add(effectFragment);
        //背景音乐
        Fragment musicFragment = getSupportFragmentManager().findFragmentByTag(findFragmentTag(TAB_MUSIC));
        if (musicFragment == null) {
            musicFragment = MusicFragment.newInstance();
            ((MusicFragment) musicFragment).setPLShortVideoEditor(mShortVideoEditor);
        }
        mFragments.add(musicFragment);
        //声音合成
        Fragment volumeFragment = getSupportFragmentManager().findFragmentByTag(findFragmentTag(TAB_VOLUME));
        if (volumeFragment == null) {
            volumeFragment = VolumeFragment.newInstance();
        }
        mFragments.add(volumeFragment);

        mViewPager.setScanScroll(false);//viewpager禁止水平滑动
        mViewPager.setAdapter(new VideoEditorAdapter(getSupportFragmentManager(), mFragments, mTitles));
        mTabLayout.setupWithViewPager(mViewPager);
        // A limit of 3 keeps all four pages alive at once, so each keeps its state while tabs
        // change.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0);

    }

    /**
     * Tags run from media_fragment0 to media_fragment3.
     */
    private String findFragmentTag(int type) {
        return "media_fragment" + type;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming restarts looping playback, and onPause stops it.
        if (mShortVideoEditor != null) {
            mShortVideoEditor.startPlayback();
            mShortVideoEditor.setPlaybackLoop(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mShortVideoEditor != null) {
            mShortVideoEditor.stopPlayback();
        }
    }

    /**
     * 跟随剪切进度条 追踪播放进度
     */
    private void startTrackPlayProgress(long startPosition, long endPosition) {
        // Clearing pending callbacks first keeps one loop running, the one for the latest range.
        stopTrackPlayProgress();
        // The check runs every 100 ms after the range is set, until a new range replaces it.
        mHandler.postDelayed(() -> {
            // 当前播放位置如果超出了所选区域，重新设置到起点，实现跟随的效果
            if (mShortVideoEditor.getCurrentPosition() >= endPosition) {
                // For a range of 2000 to 10000 ms, a check that finds 10050 ms seeks back to 2000,
                // so playback repeats only the chosen part.
                mShortVideoEditor.seekTo((int) startPosition);
            }
            // Reschedules itself, so only stopTrackPlayProgress ends the loop.
            startTrackPlayProgress(startPosition, endPosition);
        }, 100);
    }

    private void stopTrackPlayProgress() {
        if (mHandler != null) {
            // A null token removes every callback and message on this handler, not only the
            // tracking task.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onSaveVideoSuccess(String path) {
        //视频保存成功
        ArrayList<VideoItem> videoItems = new ArrayList<>();
        // Wraps the saved file as an MP4 item and resolves its real path. The list is built here,
        // and then the dialog is closed.
        Item item = new Item();
        item.mimeType = MimeType.MP4.toString();
        item.uri = Uri.parse(path);
        VideoItem videoItem = new VideoItem();
        videoItem.setOriginItem(item);
        videoItem.setFilePath(BitmapUtils.getRealFilePath(this, item.getContentUri()));
        videoItems.add(videoItem);
        hideLoading();
    }

    @Subscriber
    public void videoEventBus(VideoEditorEvent event) {
        // VIDEO_CUT and VIDEO_STATE come from VideoCutFragment. VIDEO_CUT carries begin and end in
        // ms, and VIDEO_STATE carries a seek position rounded up to a whole second.
        switch (event.getType()) {
            case VideoEditorEvent.VIDEO_CUT:
                // The range is set before tracking starts, and playback is restarted so the
                // preview shows the new range.
                mShortVideoEditor.setVideoRange(event.getStartTime(), event.getEndTime());
                startTrackPlayProgress(event.getStartTime(), event.getEndTime());
                mShortVideoEditor.startPlayback();
                break;
            case VideoEditorEvent.VIDEO_FILTER:
                mShortVideoEditor.setBuiltinFilter(event.getName());
                break;
            case VideoEditorEvent.VIDEO_MUSIC:
                // Clears the current mix file before setting the new one.
                mShortVideoEditor.setAudioMixFile(null);
                mShortVideoEditor.setAudioMixFile(event.getFilePath());
                break;
            case VideoEditorEvent.VIDEO_VOLUME:
                // The original track volume and the music volume are passed together.
                mShortVideoEditor.setAudioMixVolume(event.getNomalVolume(), event.getMusicVolume());
                break;
            case VideoEditorEvent.VIDEO_STATE:
                // Seeks to the whole-second position that the cut page sends when a drag ends.
                mShortVideoEditor.seekTo(event.getState());
                break;
        }
    }

    @Override
    public void onSaveVideoFailed(int i) {
        //视频保存失败
        LogUtils.eTag("视频保存失败。。 code = " + i);
        hideLoading();
    }

    @Override
    public void onSaveVideoCanceled() {
        //视频取消保存
        hideLoading();
    }

    @Override
    public void onProgressUpdate(float v) {
        if (mShortVideoEditor != null) {
            // Save progress stops the preview, so it isn't playing while the file is written.
            mShortVideoEditor.stopPlayback();
        }
    }

    @OnClick({R.id.back_btn, R.id.next_btn})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.next_btn:
                // With no editor, the button does nothing and no dialog appears.
                if (mShortVideoEditor == null) {
                    break;
                }
                showLoading();
                // The activity is passed as the filter listener for the save.
                mShortVideoEditor.save(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the tracking loop so no seek runs on the editor after the activity is gone.
        stopTrackPlayProgress();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    private void showLoading() {
        if (mDialog != null)
            mDialog.show();
    }

    private void hideLoading() {
        // The dialog is not dismissed once the activity is finishing.
        if (mDialog != null && !isFinishing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onSurfaceCreated() {
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
    }

    @Override
    public void onSurfaceDestroy() {
    }

    @Override
    public int onDrawFrame(int texId, int texWidth, int texHeight, long l, float[] floats) {
        return 0;
    }

    /**
     * Shares the activity's lists, so getItem and getPageTitle rely on both lists having the same
     * length and order.
     */
    public class VideoEditorAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;
        private List<String> mTitles;

        public VideoEditorAdapter(FragmentManager fm, List<Fragment> mFragments, List<String> mTitles) {
            super(fm);
            this.mFragments = mFragments;
            this.mTitles = mTitles;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }
}
