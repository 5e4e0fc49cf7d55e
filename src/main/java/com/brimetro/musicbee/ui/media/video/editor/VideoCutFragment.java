/*
 * Shows a horizontal strip of thumbnail frames for one video, with a draggable range over it, and
 * turns that range into begin and end times in milliseconds. initData takes the video path from
 * the fragment arguments, reads the duration, caps the first selection at fifteen seconds and sets
 * up the strip. Frames are decoded on a new thread and added to the adapter on the main thread.
 * Each drag posts a VIDEO_CUT event with the new range through the default EventBus, and the end
 * of a scroll posts a VIDEO_STATE seek. onDestroy disposes the decoding and releases the media
 * file under the fragment's lock, which the decoding loop also takes.
 */
package com.brimetro.musicbee.ui.media.video.editor;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.event.VideoEditorEvent;
import com.brimetro.musicbee.ui.media.ThumbnailView;
import com.brimetro.musicbee.ui.media.VideoFramItemAdapter;
import com.brimetro.musicbee.utils.FormatUtils;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;
import com.zhihu.matisse.internal.utils.SizeUtils;

import butterknife.BindView;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.simple.eventbus.EventBus;

/**
 * 编辑界面 裁剪视频
 */
public class VideoCutFragment extends BaseFragment {
    /**
     * 帧列表宽度均分的份数
     */
    private static final int SLICE_COUNT = 10;

    /**
     * Argument key under which newInstance stores the video path and initData reads it back.
     */
    public static final String VIDEO_PATH = "video_path";
    @BindView(R.id.video_frame_list)
    RecyclerView mVideoFrameList;
    @BindView(R.id.tv_duration)
    TextView mTvDuration;
    @BindView(R.id.tv_range)
    TextView mTvRange;
    @BindView(R.id.thumbnail_editor)
    ThumbnailView mThumbnailView;
    @BindView(R.id.pb_loading)
    RelativeLayout mPbLoading;

    /**
     * Opened in initData and released in onDestroy, under the fragment's monitor, because the
     * decoding thread reads it too.
     */
    private PLMediaFile mMediaFile;
    private VideoFramItemAdapter mAdapter;
    private CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Full scale used by changeTime to turn the border positions into fractions of the duration.
     */
    private int screenWidth;
    //最大剪切时长
    private static final int MAX_DURATION_MILLES = 15 * 1000;
    //当前选中的时长
    private long mCurrentDuration;
    //视频的真实时长
    private long mDurationMs;
    //选中的开始时间
    private long mSelectedBeginMs;
    //选中的结束时间
    private long mSelectedEndMs;

    public static VideoCutFragment newInstance(String mVideoPath) {
        VideoCutFragment videoCutFragment = new VideoCutFragment();
        Bundle bundle = new Bundle();
        bundle.putString(VIDEO_PATH, mVideoPath);
        videoCutFragment.setArguments(bundle);
        return videoCutFragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cut_video, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments nothing is set up, not even the frame strip or the range label.
        if (bundle == null)
            return;
        String mVideoPath = bundle.getString(VIDEO_PATH);
        // An empty path leaves mMediaFile null and mDurationMs zero. The strip is still set up,
        // the first frame request then fails inside the decoding try block, and the error handler
        // only hides the loading view.
        if (!TextUtils.isEmpty(mVideoPath)) {
            mMediaFile = new PLMediaFile(mVideoPath);
            mDurationMs = mMediaFile.getDurationMs();
            // Caps the first selection at MAX_DURATION_MILLES. A 40000 ms video starts with 15000
            // ms selected, and an 8000 ms video starts with all 8000 ms.
            mCurrentDuration = mDurationMs >= MAX_DURATION_MILLES ? MAX_DURATION_MILLES : mDurationMs;
            mSelectedEndMs = mCurrentDuration;
        }

        screenWidth = SizeUtils.getScreenWidth(getActivity());
        initFramList();

        //显示视频的时长
        String formatSeconds = FormatUtils.parseTimeToSeconds(mCurrentDuration);
        // Before any drag, the label shows the capped length. It is shown only when
        // parseTimeToSeconds returns a non-empty string.
        if (!TextUtils.isEmpty(formatSeconds)) {
            String format = String.format(getString(R.string.string_choose_video_time), formatSeconds);
            mTvRange.setText(format);
        }
    }

    /**
     * 初始化视频RecycleView
     */
    private void initFramList() {
        // Each border move recomputes and posts the range. The end of a scroll seeks playback to
        // the start of the range.
        mThumbnailView.setOnScrollBorderListener(new ThumbnailView.OnScrollBorderListener() {
            @Override
            public void OnScrollBorder(float leftDistance, float rightDistance) {
                changeTime();
            }

            @Override
            public void onScrollStateChange() {
                // 重置到选择区域起点
                int currentPosition = (int) Math.ceil(mSelectedBeginMs / 1000f) * 1000;
                // Rounds the begin up to a whole second. A begin of 2300 ms gives ceil(2.3) = 3,
                // so playback seeks to 3000 ms.
                EventBus.getDefault().post(VideoEditorEvent.createEvent(VideoEditorEvent.VIDEO_STATE, currentPosition));
            }
        });

        // Runs once the view has been laid out and its width is known. The listener removes itself
        // first, so later layouts don't reset the value.
        mThumbnailView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                mThumbnailView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The minimum gap between borders is one second's share of the view width. For
                // 30500 ms, v is 30000 and v1 is 1/30, so a 900 px view gets 30 px.
                double v = Math.floor(mDurationMs / 1000f) * 1000;
                double v1 = 1000 / v; //获得最小间隔的百分比
                double width = mThumbnailView.getWidth();
                mThumbnailView.setMinInterval((int) (width * v1));
            }
        });
        //设置每个帧的横向布局
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mAdapter = new VideoFramItemAdapter();

        mVideoFrameList.setAdapter(mAdapter);
        mVideoFrameList.setLayoutManager(mLayoutManager);

        // Waits for the list layout so its width can size the thumbnails. Removing the listener
        // keeps frames from being decoded again on every layout pass.
        mVideoFrameList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mVideoFrameList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // 显示loading
                mPbLoading.setVisibility(View.VISIBLE);
                float borderPX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                        getResources().getDisplayMetrics());
                // Each frame is square and one tenth of the list width, so ten frames fill the
                // visible strip.
                int widthAvg = mVideoFrameList.getWidth() / SLICE_COUNT;
                mDisposable.add(Observable.<PLVideoFrame>create(emitter -> {
                    try {
                        // Clips of up to fifteen seconds get ten frames. Longer clips get the
                        // count that FormatUtils.formatToSeconds returns for the duration.
                        long maxFrameCount = mDurationMs <= MAX_DURATION_MILLES ? 10 : FormatUtils.formatToSeconds(mDurationMs);
                        for (int index = 0; index < maxFrameCount; index++) {
                            PLVideoFrame frame;
                            // Under the fragment's lock: after onDestroy the field is null and the
                            // loop ends through the catch below.
                            synchronized (VideoCutFragment.this) {
                                // Frames are sampled at even fractions index/count of the
                                // duration. With ten frames over 12000 ms they fall at 0, 1200 and
                                // so on up to 10800 ms, and never at the very end.
                                frame = mMediaFile.getVideoFrameByTime((long) (index * 1.0f / maxFrameCount * mDurationMs), true, widthAvg, widthAvg);
                            }
                            emitter.onNext(frame);
                        }
                        emitter.onComplete();
                    } catch (Exception e) {
                        // A failure after disposal, such as the one that onDestroy causes, is not
                        // passed on to the emitter.
                        if (!emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }
                }).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Consumer<PLVideoFrame>) frame -> {
                            // The loading view is hidden at the first frame rather than after all
                            // of them. The error and completion handlers also hide it.
                            mPbLoading.setVisibility(View.GONE);
                            mAdapter.addData(frame);
                        }, throwable -> mPbLoading.setVisibility(View.GONE),
                                () -> mPbLoading.setVisibility(View.GONE))
                );
            }
        });
    }

    /**
     * 滑动进度条发生变化，更新剪切长度
     */
    private void changeTime() {
        // 计算所选 左右值比例
        double leftPercent = mThumbnailView.getLeftInterval() / screenWidth;
        //开始时间
        mSelectedBeginMs = (int) Math.ceil(mDurationMs * leftPercent);
        // Borders are measured against the screen width. Begin rounds up and end rounds down, so
        // the range stays inside the borders. For a 20000 ms video on a 1080 px screen, a left
        // border at 108 px gives 2000 ms and a right border at 540 px gives 10000 ms.
        double rightPercent = mThumbnailView.getRightInterval() / screenWidth;
        //结束时间
        mSelectedEndMs = (int) Math.floor(mDurationMs * rightPercent);

        updateRangeText();

        // VideoEditorActivity picks this up, applies it to the editor and keeps playback looping
        // inside the range.
        EventBus.getDefault().post(VideoEditorEvent.createEvent(VideoEditorEvent.VIDEO_CUT, mSelectedBeginMs, mSelectedEndMs));
    }

    /**
     * 更新当前选中的视频段的文本提示
     */
    private void updateRangeText() {
        // Uses the same label format as initData, now with end minus begin. The range 2000 to
        // 10000 ms shows 8000 ms.
        String selectDuration = FormatUtils.parseTimeToSeconds(mSelectedEndMs - mSelectedBeginMs);
        if (!TextUtils.isEmpty(selectDuration)) {
            String format = String.format(getString(R.string.string_choose_video_time), selectDuration);
            mTvRange.setText(format);
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing first stops frames from reaching the adapter. The field is then nulled, so a
        // second call skips this block.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
        // The release waits for any frame grab in progress to finish, because both hold this lock.
        synchronized (this) {
            if (mMediaFile != null) {
                mMediaFile.release();
                mMediaFile = null;
            }
        }
    }
}
