/*
 * Builds the trimming strip for a video. It reads the file at the "path" argument and sizes
 * thumbnails so that FRAME_COUNT of them fit between the layout's two handle bitmaps. It then
 * extracts evenly spaced frames on a computation thread into VideoFramItemAdapter. Only when
 * extraction completes does it attach the cut listener, which shows the chosen length and forwards
 * start and end times and indices, and the drag listener. The PLMediaFile is shared between that
 * worker and onDestroyView; both lock on it, and nulling mediaFile on release stops further frame
 * reads.
 */
package com.brimetro.musicbee.ui.media.video.editor;

import android.os.Bundle;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.weldera.ccomponent.BasePresenter;
import com.weldera.ccomponent.RxNetLife;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.PBaseFragment;
import com.brimetro.musicbee.ui.config.ConfigInfo;
import com.brimetro.musicbee.ui.config.ConfigManager;
import com.brimetro.musicbee.ui.media.VideoFramItemAdapter;
import com.brimetro.musicbee.utils.FormatUtils;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public class NewVideoCutFragment extends PBaseFragment<BasePresenter> {
    /**
     * Number of thumbnails that fill the visible strip width.
     */
    public static final int FRAME_COUNT = 10;
    private Function4<Long, Long, Integer, Integer, Unit> listener;
    private VideoCutLayout.OnProgressChangedListener dragListener;
    private String mVideoPath;
    private VideoFramItemAdapter mAdapter;

    private PLMediaFile mediaFile;

    private VideoCutLayout mCutLayout;
    private TextView mText;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            // setVideoPath writes the same field, so initView uses whichever was set last.
            mVideoPath = args.getString("path");
        }
    }


    @Override
    public void initView() {

        mCutLayout = convertView.findViewById(R.id.video_cut_vcl);
        mText = convertView.findViewById(R.id.video_cut_txt);

        mAdapter = new VideoFramItemAdapter();
        mediaFile = new PLMediaFile(mVideoPath);
        LogUtils.e("VideoCut", "视频路径 = " + mVideoPath);
        long duration = mediaFile.getDurationMs();
        LogUtils.e("VideoCut", "视频时长 = " + duration);
        // 16dp of padding on each side.
        int padding = SizeUtils.dp2px(16) * 2;
        // For example, a 1080px screen with 96px padding and two 40px handles leaves 904px, so
        // itemWidth is 90.
        int totalWidth = ScreenUtils.getScreenWidth() - padding - mCutLayout.getBitmapWidth(0) - mCutLayout.getBitmapWidth(1);
        int itemWidth = totalWidth / FRAME_COUNT;
        mAdapter.setItemWidth(itemWidth);
        LogUtils.e("VideoCut", "itemWidth = " + itemWidth);

        ConfigInfo configInfo = ConfigManager.getInstance(getActivity()).getConfigInfo();
        // The configured maximum is in seconds and is converted to ms; without config it falls
        // back to 15000 ms.
        long maxDuration = configInfo != null ? configInfo.getAppConfigVo().getVideoMaxTime() * 1000 : 15 * 1000L;
        mCutLayout.setVideoDuration(duration, maxDuration);
        mCutLayout.setFrameAdapter(mAdapter);

        int count = FRAME_COUNT;
        if (duration > maxDuration) {
            // Each thumbnail then covers maxDuration/FRAME_COUNT of video. For example, 40000 ms
            // against a 15000 ms maximum gives 1500 ms slots and ceil(26.67) = 27 frames.
            count = (int) Math.ceil(duration / ((float)maxDuration / FRAME_COUNT));
        }
        LogUtils.e("VideoCut", "itemNumber = " + count);

        // The long cast truncates before storing, so 40000/27 = 1481.48 becomes 1481 ms.
        float interval = (long) (duration / (count * 1.0f));
        int costHeight = SizeUtils.dp2px(60);
        final PLMediaFile file = mediaFile;
        Disposable disposable = Observable.range(0, count)
                .map(ret -> {
                    long time = (long) (interval * ret);
                    PLVideoFrame frame;
                    // Same monitor as onDestroyView. If the file was released and mediaFile
                    // nulled, the identity check skips the read.
                    synchronized (file) {
                        frame = mediaFile == file ? file.getVideoFrameByTime(time, true, itemWidth, costHeight) : null;
                    }
                    if (frame != null) {
                        LogUtils.e("VideoCut", "取帧成功  time = " + time);
                    } else {
                        LogUtils.e("VideoCut", "取帧失败  time = " + time);
                        // The filter below discards any frame whose width or height is 0, so a
                        // failed time adds no thumbnail.
                        frame = new PLVideoFrame();
                    }
                    return frame;
                })
                .filter(frame -> frame != null && frame.getHeight() != 0 && frame.getWidth() != 0)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videoFrame -> {
                    // Runs on the main thread, so frames are appended in time order.
                    mAdapter.addData(videoFrame);
                }, e -> {
                    e.printStackTrace();
                    showNetErrorMsg(e);
                }, () -> {
                    // The listeners are attached only after every frame has been delivered.
                    mCutLayout.computeWithDataComplete(itemWidth, () -> mAdapter.addData(new PLVideoFrame()));
                    mCutLayout.setOnCutDurationListener((startTime, endTime, startIndex, endIndex) -> {

                        String time = FormatUtils.parseTimeToSeconds(endTime - startTime);
                        mText.setText(getString(R.string.string_choose_video_time, time));

                        if (listener != null) {
                            listener.invoke(startTime, endTime, startIndex, endIndex);
                        }
                        // The Kotlin function type returns Unit, which Java satisfies with null.
                        return null;
                    });
                    // dragListener is read here, so it must be set before extraction completes.
                    mCutLayout.setOnProgressListener(dragListener);

                });
        // Registered under this fragment's key, so the clear in onDestroyView disposes the
        // extraction.
        RxNetLife.INSTANCE.add(getNetKey(), disposable);

    }


    public void setVideoPath(String path) {
        this.mVideoPath = path;
    }

    public void setCutListener(Function4<Long, Long, Integer, Integer, Unit> listener) {
        this.listener = listener;
    }

    public void setDragListener(VideoCutLayout.OnProgressChangedListener dragListener) {
        this.dragListener = dragListener;
    }

    public void updatePlayTime(long time) {
        // Guards calls made before initView has run.
        if (mCutLayout != null){
            mCutLayout.updatePlayTime(time);
        }
    }

    @Override
    public int setFragmentView() {
        return R.layout.fragment_new_video_cut;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the stream first, then releases under the file's lock. Nulling mediaFile makes
        // any in-flight mapping step skip the released file.
        RxNetLife.INSTANCE.clear(getNetKey());
        PLMediaFile file = mediaFile;
        if (file != null) {
            synchronized (file) {
                file.release();
                mediaFile = null;
            }
        }
    }
}
