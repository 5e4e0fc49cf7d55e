/*
 * Plays the first picked video as a looping preview and lets the user choose a start and end time
 * through a cut fragment. It then trims that span into a new MP4 and, when the trimmed video's
 * short side is above 1080 pixels, transcodes it down before passing the path to jumpToPublish.
 * initView, or onNewIntent through newIntentInit, reads the intent extras, puts the cut fragment
 * in a one-page ViewPager, starts playback and binds a trimmer to a fresh output path. The cut and
 * drag listeners store mStartMs and mEndMs, seek the player and toggle updateProgress. checkRange
 * runs a 100 ms task on mHandler that reports the play position to the fragment and jumps back to
 * the start once the end is reached.
 */
package com.brimetro.musicbee.ui.media.video.editor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldera.ccomponent.BasePresenter;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.ui.PBaseActivity;
import com.brimetro.musicbee.ui.media.VideoItem;
import com.brimetro.musicbee.upload.VideoLocalMap;
import com.brimetro.musicbee.utils.ActivityManagerUtils;
import com.brimetro.musicbee.utils.BitmapUtils;
import com.brimetro.musicbee.widget.MediaOperateViewPager;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTrimmer;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Editing state lives in fields shared by the listeners, the handler loop and the lifecycle
 * callbacks; the trim and transcode callbacks reach it only through runOnUiThread.
 */
public class NewVideoEditorAct extends PBaseActivity<BasePresenter> {
    public static final String TAG = "VideoCut";
    /**
     * Key for the ArrayList of picked Items; only the first item is edited, and without this extra
     * neither initView nor newIntentInit sets up the player, dialog or trimmer.
     */
    public static final String EXTRA_VIDEOS = "extra_videos";
    public static final String EXTRA_COVER_TIME = "_extra_cover_time";
    public static final String EXTRA_BANNER_ID = "EXTRA_BANNER_ID";

    private TextureVideoView videoEditor;
    private MaterialDialog dialog;
    private PLShortVideoTrimmer videoTrimmer;
    /**
     * True while the preview should be playing; the click handler, drag listener and cut listener
     * read it to decide whether to resume or stay paused.
     */
    private boolean isPlay = false;
    /**
     * Range in milliseconds from the cut fragment; both zero means no range has been reported yet,
     * which makes handleVideoCut do nothing.
     */
    private long mStartMs, mEndMs;
    /**
     * Range and output of the last successful cut, compared in handleVideoCut so an unchanged
     * range reuses mLastFilePath; newIntentInit resets them.
     */
    private long mLastStartMs, mLastEndMs;
    private String mUploadFrom, mTagName, mOutPath, mLastFilePath;

    private NewVideoCutFragment cutFragment;
    private View mLayout;
    private String mGroupName;
    private String mBannerId;
    private String mGroupNickName;
    //竖条处于 start就开始判断到end时跳转到start位置播放
    private Handler mHandler = new Handler();
    private ImageView mPlay;
    private boolean canDelTag = true;
    private String recommendTags;
    private String activityId;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        newIntentInit(intent);
    }

    @Override
    public void initView() {
        TextView nextTv = findViewById(R.id.video_editor_next);
        ImageView back = findViewById(R.id.video_editor_back);
        mViewPager = findViewById(R.id.video_editor_vp);
        mLayout = findViewById(R.id.video_editor_click);
        videoEditor = findViewById(R.id.video_editor_video);
        mPlay = findViewById(R.id.video_editor_play);

        back.setOnClickListener(view -> onBackPressed());

        // Registered before the extra check, so the activity is added even when no video was
        // passed.
        ActivityManagerUtils.getInstance().addActivity(this);
        if (!getIntent().hasExtra(EXTRA_VIDEOS)) {
            return;
        }

        // One determinate 0 to 100 dialog serves both trim and transcode; it cannot be cancelled,
        // so it stays up until a save callback dismisses it.
        dialog = new MaterialDialog.Builder(this)
                .progress(false, 100).cancelable(false)
                .title(R.string.string_video_cuting)
                .canceledOnTouchOutside(false)
                .build();

        initIntent(getIntent());
        ArrayList<Item> videos = getIntent().getParcelableArrayListExtra(EXTRA_VIDEOS);
        if (videos != null && videos.size() > 0) {
            //获取文件的真实地址
            String filePath = BitmapUtils.getRealFilePath(this, videos.get(0).getContentUri());
            if (!TextUtils.isEmpty(filePath)) {
                List<Fragment> mFragments = new ArrayList<>();
                cutFragment = new NewVideoCutFragment();
                Bundle args = new Bundle();
                args.putString("path", filePath);
                cutFragment.setArguments(args);
                cutFragment.setCutListener(mListener);
                // While the playhead line is dragged, updateProgress is off so the handler loop
                // does not move the line under the finger; on release playback resumes only if it
                // was running before.
                cutFragment.setDragListener(new VideoCutLayout.OnProgressChangedListener() {
                    @Override
                    public void onDragDown(long timeMs) {
                        updateProgress = false;
                        if (isPlay) {
                            videoEditor.pause();
                            LogUtils.e("pauseTag", "dragDown  pause");
                        }
                    }

                    @Override
                    public void onDragMove(long timeMs) {
                        videoEditor.seekTo((int) timeMs);
                        LogUtils.e(TAG, "拖动竖线 time = " + timeMs);
                    }

                    @Override
                    public void onDragUp(long timeMs) {
                        updateProgress = true;
                        if (isPlay) {
                            videoEditor.start();
                        } else {
                            videoEditor.pause();
                        }
                    }
                });
                mFragments.add(cutFragment);
                EditPageAdapter ediAdapter = new EditPageAdapter(getSupportFragmentManager(), mFragments);
                mViewPager.setAdapter(ediAdapter);

                nextTv.setOnClickListener(view -> handleVideoCut());

                videoEditor.setVideoPath(filePath);
                videoEditor.start();
                isPlay = true;
                // Completion restarts playback, seeking to mStartMs first when it is nonzero, so
                // the preview keeps looping.
                videoEditor.setOnCompletionListener(mp -> {
                    updateProgress = true;
                    isPlay = true;

                    if (mStartMs != 0) {
                        videoEditor.seekTo((int) mStartMs);
                    }
                    videoEditor.start();
                });

                // The trimmer is bound to this output path, so both are rebuilt whenever the
                // source video changes, as newIntentInit also does.
                mOutPath = VideoEditorActivity.CROP_DIR_PATH + System.currentTimeMillis() + ".mp4";
                videoTrimmer = new PLShortVideoTrimmer(this, filePath, mOutPath);

                // Resuming removes pending handler tasks before checkRange so only one loop runs;
                // pausing leaves the loop alive but stops its progress reports.
                mLayout.setOnClickListener(view -> {
                    if (isPlay) {
                        updateProgress = false;
                        videoEditor.pause();
                        LogUtils.e("pauseTag", "click play pause");
                        mPlay.setVisibility(View.VISIBLE);
                    } else {
                        updateProgress = true;
                        videoEditor.start();
                        mPlay.setVisibility(View.GONE);
                        mHandler.removeCallbacksAndMessages(null);
                        checkRange();
                    }
                    isPlay = !isPlay;
                });
            }
        }
    }

    /**
     * Rebuilds the tag FragmentPagerAdapter gives its pages, from the pager id and item id, so
     * newIntentInit can find the attached cut fragment at index 0.
     */
    private static String makeFragmentName(int viewPagerId, long index) {
        return "android:switcher:" + viewPagerId + ":" + index;
    }

    /**
     * Receives start, end, an action code and a drag type from the cut fragment. With action 17
     * the range is stored, playback pauses, and the player seeks to the start when drag type is 33
     * or to the end otherwise. Any other action resumes looping over the new range if isPlay, or
     * keeps the player paused and shows the play icon.
     */
    private Function4<Long, Long, Integer, Integer, Unit> mListener = new Function4<Long, Long, Integer, Integer, Unit>() {
        @Override
        public Unit invoke(Long start, Long end, Integer action, Integer dragtype) {
            if (action == 17) {
                mStartMs = start;
                mEndMs = end;
                videoEditor.pause();
                updateProgress = false;

                if (dragtype == 33) {
                    int sm = (int) mStartMs;
                    LogUtils.e("seekTo mSm = " + mStartMs + ", int sm = " + sm);
                    videoEditor.seekTo(sm);
                } else {
                    videoEditor.seekTo((int) mEndMs);
                }

                mHandler.removeCallbacksAndMessages(null);
                // Sent with the Video_Clipping event in jumpToPublish: 1 once any action-17
                // callback has arrived, set back to 0 by newIntentInit.
                analyValue = 1;
            } else if (isPlay) {
                updateProgress = true;
                mPlay.setVisibility(View.GONE);
                // First report after loading: the loop starts without seeking and the range is
                // stored just after; each tick reads the fields, so it sees the new values.
                if (mStartMs == 0 && mEndMs == 0) {
                    setVideoPlayRangeByInit();
                    mStartMs = start;
                    mEndMs = end;
                } else {
                    // Later reports store the range before setVideoPlayRange, because that method
                    // seeks to mStartMs.
                    mStartMs = start;
                    mEndMs = end;
                    setVideoPlayRange();
                }
                videoEditor.start();
            } else {
                videoEditor.pause();
                LogUtils.e("pauseTag", "listener idle isPlay false pause");
                mPlay.setVisibility(View.VISIBLE);
            }
            return null;
        }
    };


    private void newIntentInit(Intent intent) {
        initIntent(intent);
        if (!intent.hasExtra(EXTRA_VIDEOS)) {
            return;
        }
        analyValue = 0;
        // Cleared so a range or cached output from the previous video cannot be reused for the new
        // one.
        mEndMs = mStartMs = mLastStartMs = mLastEndMs = 0;
        mLastFilePath = "";
        ArrayList<Item> newVideos = intent.getParcelableArrayListExtra(EXTRA_VIDEOS);
        if (newVideos != null && newVideos.size() > 0) {
            //获取文件的真实地址
            String filePath = BitmapUtils.getRealFilePath(this, newVideos.get(0).getContentUri());
            if (!TextUtils.isEmpty(filePath)) {
                videoEditor.stopPlayback();
                videoEditor.setVideoPath(filePath);
                videoEditor.start();
                isPlay = true;
                mPlay.setVisibility(View.GONE);

                List<Fragment> mFragments = new ArrayList<>();
                // An attached fragment is found by its adapter tag and only given the new path; a
                // new instance gets the path through its arguments.
                cutFragment = (NewVideoCutFragment) getSupportFragmentManager().findFragmentByTag(
                        makeFragmentName(mViewPager.getId(), 0));

                if (null == cutFragment) {
                    cutFragment = new NewVideoCutFragment();
                    Bundle args = new Bundle();
                    args.putString("path", filePath);
                    cutFragment.setArguments(args);
                } else {
                    cutFragment.setVideoPath(filePath);
                }
                cutFragment.setCutListener(mListener);
                mFragments.add(cutFragment);
                EditPageAdapter ediAdapter = new EditPageAdapter(getSupportFragmentManager(), mFragments);
                mViewPager.setAdapter(ediAdapter);

                mOutPath = VideoEditorActivity.CROP_DIR_PATH + System.currentTimeMillis() + ".mp4";
                videoTrimmer = new PLShortVideoTrimmer(this, filePath, mOutPath);
            }
        }
    }

    // 设置指定的起始位置播放
    private void setVideoPlayRange() {
        // Always cancels the loop, but seeks and restarts it only while playing, so calling this
        // while paused leaves no loop running.
        mHandler.removeCallbacksAndMessages(null);
        if (videoEditor != null && isPlay) {
            videoEditor.seekTo((int) mStartMs);
            checkRange();
        }
    }

    private void setVideoPlayRangeByInit() {
        mHandler.removeCallbacksAndMessages(null);
        if (videoEditor != null && isPlay) {
            checkRange();
        }
    }

    /**
     * Each call adds a loop that reposts itself every 100 ms until mHandler's callbacks are
     * removed, which is why callers remove them first. Each tick reports the position to the
     * fragment when updateProgress is set, and seeks back to mStartMs once the position reaches
     * mEndMs. For example, with range 2000 to 5000, a tick at 5030 jumps to 2000.
     */
    private void checkRange() {
        if (videoEditor != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (cutFragment != null && updateProgress) {
                        cutFragment.updatePlayTime(videoEditor.getCurrentPosition());
                    }

                    if (videoEditor.getCurrentPosition() >= mEndMs) {
                        videoEditor.seekTo((int) mStartMs);
                    }
                    mHandler.postDelayed(this, 100);
                }
            });
        }
    }

    /**
     * Only the first five fields keep their old values when their extras are missing. The last
     * three are read every time: canDelTag defaults to true and the two strings become null.
     */
    private void initIntent(Intent intent) {
        // 上传位置
        if (intent.hasExtra(EXTRA_FROM)) {
            mUploadFrom = intent.getStringExtra(EXTRA_FROM);
        }
        // 标签名
        if (intent.hasExtra(EXTRA_TAG_NAME)) {
            mTagName = intent.getStringExtra(EXTRA_TAG_NAME);
        }
        //艺人组名字
        if (intent.hasExtra(EXTRA_GROUP_NAME)) {
            mGroupName = intent.getStringExtra(EXTRA_GROUP_NAME);
        }
        //艺人组昵称
        if (intent.hasExtra(EXTRA_GROUP_NICK_NAME)) {
            mGroupNickName = intent.getStringExtra(EXTRA_GROUP_NICK_NAME);
        }
        if (intent.hasExtra(EXTRA_BANNER_ID)) {
            mBannerId = intent.getStringExtra(EXTRA_BANNER_ID);
        }
        canDelTag = intent.getBooleanExtra(EXTRA_TAG_CAN_DEL, true);
        recommendTags = intent.getStringExtra(EXTRA_RECOMMEND_TAGS);
        activityId = intent.getStringExtra(EXTRA_ACTIVITY_ID);
    }

    /**
     * Runs trim, then handleTransCode, then jumpToPublish. If the range matches the last cut and
     * that file still exists, the cached file goes straight to jumpToPublish without trimming
     * again.
     */
    private void handleVideoCut() {
        if (mStartMs == 0 && mEndMs == 0) {
            return;
        }

        if (mLastStartMs == mStartMs && mLastEndMs == mEndMs && !TextUtils.isEmpty(mLastFilePath)) {
            File file = new File(mLastFilePath);
            if (file.exists()) {
                jumpToPublish(mLastFilePath);
                return;
            }
        }

        dialog.setProgress(0);
        dialog.setTitle(R.string.string_video_cuting);
        dialog.show();
        // Pausing through the same click handler keeps isPlay, the play icon and updateProgress in
        // step with the paused player.
        if (isPlay) {
            mLayout.performClick();
        }

        // Each callback posts its work with runOnUiThread because it touches the dialog or views;
        // progress arrives as a fraction and is scaled by 100 for the dialog.
        videoTrimmer.trim(mStartMs, mEndMs, new PLVideoSaveListener() {
            @Override
            public void onSaveVideoSuccess(String path) {
                runOnUiThread(() -> handleTransCode(path));
            }

            @Override
            public void onSaveVideoFailed(int errorCode) {
                runOnUiThread(() -> {
                    dialog.dismiss();
                    ToastUtils.showShort(getString(R.string.string_video_progress_fail, errorCode));
                });
            }

            @Override
            public void onSaveVideoCanceled() {
                runOnUiThread(() -> dialog.dismiss());
            }

            @Override
            public void onProgressUpdate(float percentage) {
                runOnUiThread(() -> dialog.setProgress((int) (percentage * 100)));
            }
        });
    }

    /**
     * Scales the trimmed video so its shorter side becomes 1080 when larger, keeping the aspect
     * ratio, with sizes truncated by the int cast. For example, 2160 x 3840 gives minSize 2160 and
     * rate 0.5; width is not greater than height, so endWidth is 1080 and endHeight is 1920. A
     * square video also takes the else branch.
     */
    private void handleTransCode(String path) {
        PLMediaFile pmf = new PLMediaFile(path);
        int width = pmf.getVideoWidth();
        int height = pmf.getVideoHeight();

        float minSize = Math.min(width, height);
        if (minSize > 1080.0F) {
            //短边分辨率大于 1080 需要压缩
            dialog.setTitle(R.string.string_video_transcoding);
            dialog.setProgress(0);
            dialog.show();
            float rate = 1080.0F / minSize;
            //压缩后的宽高
            int endWidth, endHeight;
            if (width > height) {
                endHeight = (int) 1080.0F;
                endWidth = (int) (width * rate);
            } else {
                endWidth = (int) 1080.0F;
                endHeight = (int) (height * rate);
            }

            // Appending to mOutPath gives a name ending in .mp4_trans.mp4, distinct from the
            // trimmed file.
            String outPath = mOutPath + "_trans.mp4";
            PLShortVideoTranscoder mPLShortVideoTranscoder = new PLShortVideoTranscoder(this, path, outPath);
            // Frame rate is capped at 30, and the transcode below gets 15 * 1024 * 1024, that is
            // 15728640, with the target size.
            mPLShortVideoTranscoder.setMaxFrameRate(30);

            LogUtils.e("VideoCut", "原视频大小：" + pmf.getVideoHeight() + " x "
                    + pmf.getVideoWidth() + ",  转码大小： " + endHeight + " x " + endWidth);
            // Only the dimensions were needed, so the file is released before transcoding; the
            // else branch releases it too.
            pmf.release();
            mPLShortVideoTranscoder.transcode(endWidth, endHeight, 15 * 1024 * 1024, new PLVideoSaveListener() {
                @Override
                public void onSaveVideoSuccess(String s) {
                    runOnUiThread(() -> {
                        dialog.dismiss();
                        jumpToPublish(s);
                    });
                }

                @Override
                public void onSaveVideoFailed(int i) {
                    runOnUiThread(() -> {
                        dialog.dismiss();
                        ToastUtils.showShort(getString(R.string.string_video_progress_fail, i));
                    });
                }

                @Override
                public void onSaveVideoCanceled() {
                    runOnUiThread(() -> dialog.dismiss());
                }

                @Override
                public void onProgressUpdate(float percentage) {
                    runOnUiThread(() -> {
                        dialog.setProgress((int) (percentage * 100));
                    });
                }
            });

        } else {
            //短边分辨率不大于 1080 不需要压缩
            pmf.release();
            // Short side already 1080 or less: close the trim dialog and use the trimmed file as
            // is.
            dialog.dismiss();
            jumpToPublish(path);
        }
    }

    /**
     * Wraps the path in an MP4 Item and a VideoItem and logs the output size and rotation. It then
     * records the range and path that handleVideoCut checks for reuse, updates VideoLocalMap's
     * write time and logs the Publish_Video event with analyValue.
     */
    private void jumpToPublish(String path) {
        ArrayList<VideoItem> videoItems = new ArrayList<>();
        Item item = new Item();
        item.mimeType = MimeType.MP4.toString();
        item.uri = Uri.parse(path);
        VideoItem videoItem = new VideoItem();
        videoItem.setOriginItem(item);
        videoItem.setFilePath(BitmapUtils.getRealFilePath(this, item.getContentUri()));
        videoItems.add(videoItem);

        PLMediaFile pmfOri = new PLMediaFile(path);
        LogUtils.e("转成功 大小 = " + pmfOri.getVideoHeight() + " x " + pmfOri.getVideoWidth()
                + ", 旋转 = " + pmfOri.getVideoRotation());
        // Set only after a successful trim or transcode, so a failed cut never becomes the cached
        // result.
        mLastStartMs = mStartMs;
        mLastEndMs = mEndMs;
        mLastFilePath = path;

        VideoLocalMap.INSTANCE.updateWritTime();
        AnalyticsUtils.getInstance().logEvent("Publish_Video", "Video_Clipping", analyValue);
        pmfOri.release();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (videoEditor == null || mPlay == null) {
            return;
        }
        LogUtils.e("onRestart", "onRestart startTime = " + mStartMs + ", endTime = " + mEndMs);
        // Start then seek, so playback resumes at the range start rather than where onPause
        // stopped; setVideoPlayRange then replaces any running loop with a fresh one.
        videoEditor.start();
        if (mStartMs != 0) {
            videoEditor.seekTo((int) mStartMs);
        }
        mPlay.setVisibility(View.GONE);
        isPlay = true;
        updateProgress = true;
        setVideoPlayRange();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoEditor != null) {
            videoEditor.stopPlayback();
        }
        if (videoTrimmer != null) {
            videoTrimmer.destroy();
            videoTrimmer = null;
        }

        // Removing all tasks stops the self-reposting loop, which would otherwise keep calling
        // into the stopped player.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and shows the play icon but leaves the handler loop running; onRestart replaces
        // it.
        if (videoEditor != null && mPlay != null) {
            videoEditor.pause();
            LogUtils.e("pauseTag", "activity  pause");
            mPlay.setVisibility(View.VISIBLE);
            isPlay = false;
        }
    }

    private static final String EXTRA_FROM = "EXTRA_FROM";
    private static final String EXTRA_TAG_NAME = "tag_name";
    private static final String EXTRA_GROUP_NAME = "group_name";
    private static final String EXTRA_GROUP_NICK_NAME = "group_nick_name";
    private static final String EXTRA_TAG_CAN_DEL = "EXTRA_TAG_CAN_DEL";
    /**
     * When false, the handler loop stops reporting positions to the cut fragment; it is cleared
     * during drags, range changes and user pauses.
     */
    private boolean updateProgress = true;
    private static final String EXTRA_RECOMMEND_TAGS = "recommend_tags";
    private static final String EXTRA_ACTIVITY_ID = "activity_id";
    private MediaOperateViewPager mViewPager;
    private int analyValue = 0;

    /**
     * Tag-flow builder: sets EXTRA_TAG_CAN_DEL to false and carries recommended tags and an
     * activity id, with no group or banner extras.
     */
    public static Intent getIntent(Context context, String from, String tagName, String recommendTags,
                                   ArrayList<Item> videos,String activityId) {
        Intent intent = new Intent(context, NewVideoEditorAct.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_TAG_NAME, tagName);
        intent.putExtra(EXTRA_RECOMMEND_TAGS, recommendTags);
        intent.putExtra(EXTRA_ACTIVITY_ID, activityId);
        intent.putExtra(EXTRA_TAG_CAN_DEL, false);
        intent.putExtra(EXTRA_VIDEOS, videos);
        return intent;
    }

    /**
     * Group-flow builder: it omits EXTRA_TAG_CAN_DEL, so initIntent falls back to true, and
     * recommended tags and activity id read back as null.
     */
    public static Intent getIntent(Context context, String from, String tagName, String groupName,
                                   String nickName, String bannerId, ArrayList<Item> videos) {
        Intent intent = new Intent(context, NewVideoEditorAct.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_GROUP_NAME, groupName);
        intent.putExtra(EXTRA_GROUP_NICK_NAME, nickName);
        intent.putExtra(EXTRA_TAG_NAME, tagName);
        intent.putExtra(EXTRA_BANNER_ID, bannerId);
        intent.putExtra(EXTRA_VIDEOS, videos);
        return intent;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_new_video_editor;
    }

    /**
     * Serves pages from a fixed list, and a new adapter is set for each loaded video.
     * FragmentPagerAdapter reuses an attached fragment found by its tag instead of calling
     * getItem, which is why newIntentInit updates the found fragment in place.
     */
    public class EditPageAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragments;

        EditPageAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.mFragments = fragments;
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
