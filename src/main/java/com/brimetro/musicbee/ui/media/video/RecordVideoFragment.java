/*
 * Records short video clips with a live camera preview, then plays the newest clip back so the
 * user can confirm or cancel it. initData prepares the recorder paused, and onResume resumes it
 * only while the page is visible and no preview shows. Holding the record button begins a section
 * and stamps mStartTime. Releasing it, or the recorder reporting a stop, stamps mEndTime and goes
 * through endCurrentRecord, which drops clips under 1000 ms and otherwise previews the newest
 * cached file. Confirm passes that path to the host listener, and cancel hides the preview and
 * resumes the camera. An orientation listener writes rotation metadata only while mSectionBegan is
 * false.
 */
package com.brimetro.musicbee.ui.media.video;

import android.Manifest;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.media.AudioFormat;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocationClient;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.event.CaptureEvent;
import com.brimetro.musicbee.ui.media.MediaRecordButton;
import com.brimetro.musicbee.ui.media.MediaRecordTextView;
import com.brimetro.musicbee.ui.media.SquareGLSurfaceView;
import com.brimetro.musicbee.ui.media.video.editor.VideoEditorActivity;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.Utils;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLDisplayMode;
import com.qiniu.pili.droid.shortvideo.PLFocusListener;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

/**
 * Acts as the record-button listener, the recorder state listener and the focus listener, so
 * callbacks from all three arrive here and share the fields below.
 */
public class RecordVideoFragment extends BaseFragment implements
        MediaRecordButton.OnRecordClickListener,
        PLRecordStateListener,
        PLFocusListener {

    @BindView(R.id.glsv_video_view)
    SquareGLSurfaceView mGlSurfaceView;

    @BindView(R.id.no_data_container)
    FrameLayout mNoDataContainer;
    @BindView(R.id.permission_container)
    LinearLayout mPermissionContainer;
    @BindView(R.id.record_container)
    FrameLayout mRecordContainer;
    @BindView(R.id.focus_indicator)
    FocusIndicator mFocusIndicator;
    @BindView(R.id.tv_record_duration)
    MediaRecordTextView mTvRecordDuration;
    @BindView(R.id.glsv_preview_video_view)
    PLVideoTextureView mPreviewVideoView;

    @BindView(R.id.btn_exit_media)
    ImageView mBtnExitMedia;
    @BindView(R.id.btn_flash_media)
    ImageView mBtnFlashMedia;
    @BindView(R.id.btn_scene_media)
    ImageView mBtnSceneMedia;
    @BindView(R.id.btn_record_media)
    MediaRecordButton mBtnRecordMedia;
    @BindView(R.id.btn_cancel_media)
    ImageView mBtnCancelMedia;
    @BindView(R.id.btn_sure_media)
    ImageView mBtnSureMedia;

    /**
     * Null until initData runs initShortRecorder, which is why onResume and onPause check it
     * before use.
     */
    private PLShortVideoRecorder mShortVideoRecorder;
    private PLRecordSetting mRecordSetting;
    /**
     * Kept as a field, unlike the other settings, because the orientation listener keeps changing
     * its rotation metadata after prepare.
     */
    private PLVideoEncodeSetting mVideoEncodeSetting;

    /**
     * Arguments for statePermissionView; each one shows exactly one of the record, no-data and
     * permission containers.
     */
    private static final int STATE_RECORDING = 1;
    private static final int STATE_RECORDING_END = 2;
    private static final int STATE_RECORDING_INIT = 3;
    @BindView(R.id.btn_camera_permission)
    TextView mBtnCameraPermission;
    @BindView(R.id.btn_audio_permission)
    TextView mBtnAudioPermission;

    /**
     * Set only by setUserVisibleHint; onResume will not resume the recorder or restart the preview
     * while it is false.
     */
    private boolean isFragmentVisible;
    /**
     * Written only by setCameraReady, together with the enabled state of the camera buttons.
     */
    private boolean isCameraReady;

    @BindView(R.id.fl_video_preview)
    FrameLayout mVideoPreviewLayout;

    /**
     * Set by onRecordVideoResult and handed to the host listener when the user confirms.
     */
    private String mVideoFilePath;

    private CompositeDisposable mDisposable;

    private RxPermissions mRxPermissions;

    private GestureDetector mGestureDetector;
    /**
     * Top-left position for the focus indicator, computed at the tap and applied only once
     * onManualFocusStart reports that focusing began.
     */
    private int mFocusIndicatorX;
    private int mFocusIndicatorY;
    private MaterialDialog mDialog;
    private OnRecordStateChangeListener mListener;
    /**
     * mEndTime minus mStartTime is the held duration that endCurrentRecord compares with 1000 ms.
     */
    private long mEndTime;
    private long mStartTime;
    /**
     * True from a successful beginSection until endCurrentRecord; it stops a second begin and
     * freezes the rotation metadata during a section.
     */
    private boolean mSectionBegan;

    /**
     * 方向传感器
     */
    private OrientationEventListener mOrientationListener;
    /**
     * Location strings stay null until the first fix that is not exactly 0,0.
     */
    private AMapLocationClient mLocationClient;
    private String mLongtitude;
    private String mLatitude;

    public static RecordVideoFragment getInstance() {
        return new RecordVideoFragment();
    }

    /**
     * A state outside the three constants matches no case and leaves every container as it was.
     */
    private void statePermissionView(int state) {
        switch (state) {
            case STATE_RECORDING:
                mRecordContainer.setVisibility(View.VISIBLE);
                mPermissionContainer.setVisibility(View.GONE);
                mNoDataContainer.setVisibility(View.GONE);
                break;
            case STATE_RECORDING_END:
                mRecordContainer.setVisibility(View.GONE);
                mPermissionContainer.setVisibility(View.GONE);
                mNoDataContainer.setVisibility(View.VISIBLE);
                break;
            case STATE_RECORDING_INIT:
                mRecordContainer.setVisibility(View.GONE);
                mPermissionContainer.setVisibility(View.VISIBLE);
                mNoDataContainer.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_record_video, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Created before delayGoneNotice below, which adds its timer to this composite.
        mDisposable = new CompositeDisposable();

        mRxPermissions = new RxPermissions(getActivity());

        mDialog = new MaterialDialog.Builder(getContext())
                .progress(true, 0)
                .build();

        // The recorder goes first: the orientation listener enabled in initRotation writes to
        // mVideoEncodeSetting, which initShortRecorder creates.
        initShortRecorder();
        initRotation();
        initLocation();

        mBtnRecordMedia.setRecordClickListener(this);

        // The hint text is shown at once and hidden by the timer four seconds later.
        mTvRecordDuration.setText(getString(R.string.video_or_camera_record_notice));
        delayGoneNotice();

        mPreviewVideoView.setDisplayAspectRatio(2);
        mPreviewVideoView.setLooping(true);
    }

    /**
     * Reads both grants, mirrors each on its button's selected state, and shows the record
     * container only when camera and microphone are both granted; otherwise it shows the
     * permission container.
     */
    private void statePermission() {
        boolean candaRamPermission = mRxPermissions.isGranted(Manifest.permission.CAMERA);
        mBtnCameraPermission.setSelected(candaRamPermission);

        boolean audetPermission = mRxPermissions.isGranted(Manifest.permission.RECORD_AUDIO);
        mBtnAudioPermission.setSelected(audetPermission);

        if (candaRamPermission && audetPermission) {
            statePermissionView(STATE_RECORDING);
        } else {
            statePermissionView(STATE_RECORDING_INIT);
        }
    }

    /**
     * Builds the camera, microphone, encoder and record settings, prepares the recorder on
     * mGlSurfaceView, and pauses it at once. The camera starts only when onResume resumes it.
     */
    private void initShortRecorder() {
        // 初始化视频录制对象
        mShortVideoRecorder = new PLShortVideoRecorder();

        mShortVideoRecorder.setRecordStateListener(this);
        mShortVideoRecorder.setFocusListener(this);

        // 设置预览相关的参数
        PLCameraSetting cameraSetting = new PLCameraSetting();
        float rate = ScreenUtils.getScreenHeight() / ScreenUtils.getScreenWidth();
        cameraSetting.setCameraPreviewSizeRatio(PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_16_9);
        cameraSetting.setCameraPreviewSizeLevel(PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_720P);

        // 设置音频相关的参数
        PLMicrophoneSetting microphoneSetting = new PLMicrophoneSetting();
        // A first entry of 1 selects mono and any other value selects stereo; the same entry sets
        // the encoder channels below, so capture and encoding agree.
        microphoneSetting.setChannelConfig(RecordSettings.AUDIO_CHANNEL_NUM_ARRAY[0] == 1 ?
                AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO);

        // 设置视频相关的参数
        mVideoEncodeSetting = new PLVideoEncodeSetting(getContext());
        mVideoEncodeSetting.setEncodingBitrate(RecordSettings.getEncodingBitrateLevel());
        mVideoEncodeSetting.setProfileMode(PLVideoEncodeSetting.ProfileMode.HIGH);
        mVideoEncodeSetting.setEncodingSizeLevel(RecordSettings.getSizeLevelByScreen(rate));
        mVideoEncodeSetting.setHWCodecEnabled(true);
        mVideoEncodeSetting.setConstFrameRateEnabled(true);

        // 设置音频相关的参数
        PLAudioEncodeSetting audioEncodeSetting = new PLAudioEncodeSetting();
        audioEncodeSetting.setHWCodecEnabled(true);
        audioEncodeSetting.setChannels(RecordSettings.AUDIO_CHANNEL_NUM_ARRAY[0]);

        // 设置录制的相关的参数
        mRecordSetting = new PLRecordSetting();
        // Caps a recording at 15000 ms, which is 15 seconds.
        mRecordSetting.setMaxRecordDuration(15000L);
        mRecordSetting.setRecordSpeedVariable(false);
        // endCurrentRecord later lists this cache directory to find the finished clip.
        mRecordSetting.setVideoCacheDir(VideoEditorActivity.QINIU_STORAGE_DIR);
        mRecordSetting.setVideoFilepath(VideoEditorActivity.RECORD_FILE_PATH);
        mRecordSetting.setDisplayMode(PLDisplayMode.FULL);

        // Binds the recorder to the surface view with every setting built above;
        // mVideoEncodeSetting stays referenced so rotation can still change.
        mShortVideoRecorder.prepare(mGlSurfaceView, cameraSetting, microphoneSetting, mVideoEncodeSetting, audioEncodeSetting, null, mRecordSetting);
        mShortVideoRecorder.pause();

        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Centres the indicator on the tap by taking off half its size. A tap at x=300
                // with a 100-pixel-wide indicator gives a left margin of 250.
                mFocusIndicatorX = (int) e.getX() - mFocusIndicator.getWidth() / 2;
                mFocusIndicatorY = (int) e.getY() - mFocusIndicator.getHeight() / 2;
                // Focus uses the raw tap point; the indicator is only moved later, in
                // onManualFocusStart, if focusing actually begins.
                mShortVideoRecorder.manualFocus(mFocusIndicator.getWidth(), mFocusIndicator.getHeight(), (int) e.getX(), (int) e.getY());
                return false;
            }
        });
        // Returns true for every event so the gesture detector receives the full down and up
        // sequence that a single tap needs.
        mGlSurfaceView.setOnTouchListener((view, motionEvent) -> {
            mGlSurfaceView.performClick();
            mGestureDetector.onTouchEvent(motionEvent);
            return true;
        });
    }

    /**
     * The 0,0 check keeps the previous coordinates when a fix comes back empty, so the fields only
     * ever hold the last real position.
     */
    private void initLocation() {
        //初始化Location
        mLocationClient = new AMapLocationClient(getContext());
        mLocationClient.startLocation();
        mLocationClient.setLocationListener(aMapLocation -> {
            if (aMapLocation.getLatitude() == 0.0 && aMapLocation.getLongitude() == 0.0) {
                return;
            }
            mLongtitude = String.valueOf(aMapLocation.getLongitude());
            mLatitude = String.valueOf(aMapLocation.getLatitude());
        });
    }

    /**
     * Requests both permissions together. On a grant it builds the recorder again; on a denial it
     * shows the permission container.
     */
    private void initPermissions() {
        mDisposable.add(mRxPermissions
                .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(v -> {
                    if (v) {
                        // 初始化录制功能
                        initShortRecorder();
                    } else {
                        statePermissionView(STATE_RECORDING_INIT);
                    }
                }));
    }

    /**
     * 修正视频播放方向
     */
    private void initRotation() {
        mOrientationListener = new OrientationEventListener(getContext(), SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Recomputed on every sensor event but stored only while no section is recording,
                // so a clip keeps the rotation it had when its section began.
                int screenRotation = getScreenRotation(orientation);
                if (!mSectionBegan) {
                    mVideoEncodeSetting.setRotationInMetadata(screenRotation);
                }
            }
        };
        // Enabled only on devices that can detect orientation; onResume applies the same check
        // when it re-enables the listener.
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        }
    }

    // 获取旋转角度
    private int getScreenRotation(int orientation) {
        // Returns 0 while the fragment is detached, since there is no configuration to read.
        if (getActivity() == null) {
            return 0;
        }
        int rotationMode;
        boolean isPortrait = getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // Splits the angle into four 90-degree sectors around 90, 180, 270 and 0. Landscape shifts
        // each result by 90: an angle of 100 gives 90 in portrait and 180 in landscape.
        if (orientation < 135 && orientation >= 45) {
            if (isPortrait) {
                rotationMode = 90;
            } else {
                rotationMode = 180;
            }
        } else if (orientation < 225 && orientation >= 135) {
            if (isPortrait) {
                rotationMode = 180;
            } else {
                rotationMode = 270;
            }
        } else if (orientation < 315 && orientation >= 225) {
            if (isPortrait) {
                rotationMode = 270;
            } else {
                rotationMode = 0;
            }
        } else {
            if (isPortrait) {
                rotationMode = 0;
            } else {
                rotationMode = 90;
            }
        }
        return rotationMode;
    }

    private void delayGoneNotice() {
        // Waits four seconds on a new thread and hides the hint on the main thread. Because the
        // subscription sits in mDisposable, disposing it cancels the hide.
        mDisposable.add(Observable
                .just(1)
                .delay(4, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> mTvRecordDuration.setVisibility(View.GONE))
        );
    }

    /**
     * Notifies the host only if one is attached, then pauses playback and hides the preview 200 ms
     * later through a post on the video view.
     */
    private void gotoEditor() {
        if (mListener != null) {
            mListener.onRecordComplete(mVideoFilePath);
        }
        mPreviewVideoView.pause();
        mPreviewVideoView.postDelayed(this::hidePreview, 200);
    }

    /**
     * Stops playback, hides the preview, and posts CaptureEvent(true), which pairs with the
     * CaptureEvent(false) posted by showPreview.
     */
    private void hidePreview() {
        mPreviewVideoView.stopPlayback();
        mVideoPreviewLayout.setVisibility(View.GONE);
        EventBus.getDefault().post(new CaptureEvent(true));
    }

    private void showPreview(String mVideoPath) {
        // Pausing first also disables the flash, camera-switch and record buttons through
        // setCameraReady(false).
        pauseRecorder();
        mVideoPreviewLayout.setVisibility(View.VISIBLE);
        mPreviewVideoView.setVideoPath(mVideoPath);
        EventBus.getDefault().post(new CaptureEvent(false));
        mPreviewVideoView.start();
        mTvRecordDuration.setVisibility(View.GONE);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onLongClickUp(boolean isEnoughTime) {
        mTvRecordDuration.stopAnimation();
        mTvRecordDuration.setVisibility(View.GONE);
        mBtnRecordMedia.stopProgressAnimation();
        onRecordStopped();
        if (!isEnoughTime) {
            PixbeToastUtils.showShort(getString(R.string.short_record_time_not_enough));
        }
    }

    @Override
    public void onLongClick(long recordTime) {
        // Disposes the pending notice timer so it cannot hide the duration text mid-recording;
        // mDisposable becomes null afterwards.
        removeDisposable();

        // Begins at most one section per recording. If beginSection returns false, the flag and
        // the start time stay unchanged.
        if (!mSectionBegan && mShortVideoRecorder.beginSection()) {
            mSectionBegan = true;
            mStartTime = System.currentTimeMillis();
        }

        mBtnRecordMedia.startProgressAnimation();
        mTvRecordDuration.setVisibility(View.VISIBLE);
        mTvRecordDuration.startAnimation();
    }

    @Override
    public void onFinish() {
        // Shares the end path with onRecordStopped. If both run for one press, the second still
        // calls endSection but stops at the mSectionBegan check, so there is no second preview.
        mEndTime = System.currentTimeMillis();
        endCurrentRecord();
        LogUtils.e("#####***** onRecordStopped *****#####");
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @OnClick({R.id.btn_exit_media, R.id.btn_flash_media, R.id.btn_scene_media,
            R.id.btn_sure_media, R.id.btn_cancel_media,
            R.id.btn_camera_permission, R.id.btn_audio_permission})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_camera_permission:
                // Each single-permission request updates its button and then rechecks both grants,
                // so the record container appears only after the second grant.
                mRxPermissions.request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
                    mBtnCameraPermission.setSelected(aBoolean);
                    statePermission();
                });
                break;
            case R.id.btn_audio_permission:
                mRxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(aBoolean -> {
                    mBtnAudioPermission.setSelected(aBoolean);
                    statePermission();
                });
                break;
            case R.id.btn_cancel_media:
                // Leaves the preview and resumes the camera preview for a new take.
                hidePreview();
                mShortVideoRecorder.resume();
                break;
            case R.id.btn_exit_media:
                getActivity().finish();
                break;
            case R.id.btn_flash_media:
                // The button's selected state holds the flash setting and is passed on to the
                // recorder after each toggle.
                mBtnFlashMedia.setSelected(!mBtnFlashMedia.isSelected());
                mShortVideoRecorder.setFlashEnabled(mBtnFlashMedia.isSelected());
                break;
            case R.id.btn_scene_media:
                // Switching cameras also clears any focus indicator left over from the previous
                // camera.
                mShortVideoRecorder.switchCamera();
                mFocusIndicator.focusCancel();
                break;
            case R.id.btn_sure_media:
                gotoEditor();
                break;
        }
    }

    /**
     * Flash, camera switch and record are enabled only while the camera is ready. onReady sets
     * this to true and pauseRecorder sets it to false.
     */
    private void setCameraReady(boolean isReady) {
        isCameraReady = isReady;
        mBtnFlashMedia.setEnabled(isReady);
        mBtnSceneMedia.setEnabled(isReady);
        mBtnRecordMedia.setEnabled(isReady);
    }

    // camera ready, can switch camera, switch flash, autofocus, get the preview size and so on.
    @Override
    public void onReady() {
        setCameraReady(true);
    }

    // error happened
    @Override
    public void onError(final int code) {
        LogUtils.eTag(TAG, "video error:" + code);
    }

    @Override
    public void onRecordStarted() {
        // The same guarded begin as onLongClick, so whichever runs first starts the section and
        // the other does nothing.
        if (!mSectionBegan && mShortVideoRecorder.beginSection()) {
            mSectionBegan = true;
            mStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onSectionRecording(long l, long l1, int i) {
        LogUtils.e("===========" + l1 + "===========");
    }

    @Override
    public void onSectionIncreased(long l, long l1, int i) {

    }

    @Override
    public void onSectionDecreased(long l, long l1, int i) {

    }

    @Override
    public void onShotClick() {

    }

    @Override
    public void onRecordStopped() {
        // The end time must be stamped before endCurrentRecord, which reads it for the duration
        // check.
        mEndTime = System.currentTimeMillis();
        endCurrentRecord();
        LogUtils.e("#####***** onRecordStopped *****#####");
    }

    @Override
    public void onDurationTooShort() {

    }

    @Override
    public void onRecordCompleted() {

    }

    public void onRecordVideoResult(String filepath) {
        // Stores the path for confirm, asks for a media scan of the new file, and then shows the
        // clip.
        mVideoFilePath = filepath;
        Utils.notifyScan(getContext(), filepath, null);
        showPreview(filepath);
    }

    /**
     * A recording shorter than 1000 ms still ends its section and clears mSectionBegan, but returns
     * before the preview, so the next press begins a new section. For example, 800 ms held gives
     * 800 < 1000, and nothing is previewed.
     */
    private void endCurrentRecord() {
        // endSection runs before the flag check, so the recorder closes its section even when none
        // was tracked here.
        mShortVideoRecorder.endSection();
        if (!mSectionBegan) {
            return;
        }
        mSectionBegan = false;
        if (mEndTime - mStartTime < 1000) {
            return;
        }
        File dir = mRecordSetting.getVideoCacheDir();
        // Lists only regular files, so subdirectories in the cache are never chosen as the clip.
        String[] files = dir.list((d, name) -> new File(d, name).isFile());
        // Takes the newest file in the cache directory as the finished clip. The path is
        // built by plain string concatenation, so it depends on QINIU_STORAGE_DIR ending with a
        // separator. A null or empty listing ends the record without a preview.
        if (files != null && files.length > 0) {
            // Sorts by modification time, oldest first, which puts the newest file at the last
            // index.
            Arrays.sort(files, (a, b) -> Long.compare(new File(dir, a).lastModified(), new File(dir, b).lastModified()));
            // 录制结束
            onRecordVideoResult(VideoEditorActivity.QINIU_STORAGE_DIR + files[files.length - 1]);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity becomes the listener only if it implements the interface; otherwise
        // confirm just hides the preview.
        if (context instanceof OnRecordStateChangeListener) {
            mListener = (OnRecordStateChangeListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // gotoEditor checks for null, so after detach a confirm still hides the preview without a
        // callback.
        if (mListener != null) {
            mListener = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending timers and stops and releases the location client, which initLocation
        // started.
        removeDisposable();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    private void removeDisposable() {
        // The null and disposed checks make repeated calls harmless, for example from both
        // onLongClick and onDestroy.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    @Override
    public void onManualFocusStart(boolean result) {
        if (result) {
            // The cast requires the indicator to sit in a FrameLayout. The margins stored at the
            // tap move it there before the focus animation runs.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFocusIndicator.getLayoutParams();
            layoutParams.leftMargin = mFocusIndicatorX;
            layoutParams.topMargin = mFocusIndicatorY;
            mFocusIndicator.setLayoutParams(layoutParams);
            mFocusIndicator.focus();
        } else {
            mFocusIndicator.focusCancel();
        }
    }

    @Override
    public void onAutoFocusStart() {

    }

    @Override
    public void onManualFocusStop(boolean result) {
        // Shows the success or failure state on the indicator once manual focusing ends.
        if (result) {
            mFocusIndicator.focusSuccess();
        } else {
            mFocusIndicator.focusFail();
        }
    }

    @Override
    public void onAutoFocusStop() {

    }

    @Override
    public void onManualFocusCancel() {
        mFocusIndicator.focusCancel();
    }

    /**
     * Drives onResume and onPause directly from pager visibility. isFragmentVisible keeps a hidden
     * page from resuming the camera. A page marked visible before it is resumed (before its view
     * and initData) starts from its own onResume, which reads isFragmentVisible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        isFragmentVisible = isVisibleToUser;

        if (isVisibleToUser) {
            if (isResumed()) {
                onResume();
            }
        } else {
            // Hiding always pauses; onPause checks each object for null, so this also works before
            // initData has built them.
            onPause();
        }
    }

    private boolean isPreviewing() {
        // Preview state is the visibility of its layout; onResume checks it to choose between
        // resuming the camera and restarting playback.
        return mVideoPreviewLayout.getVisibility() == View.VISIBLE;
    }

    // 通过该状态来进一步管理 activity 的生命周期方法回调。
    @Override
    public void onResume() {
        super.onResume();
        // Rechecks permissions on every resume, so grants made outside the app change the visible
        // container.
        statePermission();
        if (mShortVideoRecorder != null && isFragmentVisible && !isPreviewing()) {
            mShortVideoRecorder.resume();
        }
        // Restarts the looping preview only when it is showing, the page is visible, and it is not
        // already playing.
        if (mPreviewVideoView != null && isPreviewing() && isFragmentVisible && !mPreviewVideoView.isPlaying()) {
            mPreviewVideoView.start();
        }
        if (mOrientationListener != null && mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        }
    }

    /**
     * Every pause of the recorder also disables the camera buttons until onReady reports the
     * camera ready again.
     */
    private void pauseRecorder() {
        mShortVideoRecorder.pause();
        setCameraReady(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mShortVideoRecorder != null) {
            pauseRecorder();
        }
        if (mPreviewVideoView != null && mPreviewVideoView.isPlaying()) {
            mPreviewVideoView.pause();
        }
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
    }

    /**
     * Implemented by the host activity and picked up in onAttach; gotoEditor calls
     * onRecordComplete with the clip path.
     */
    public interface OnRecordStateChangeListener {
        void onRecordComplete(String videoPath);

        void onRecordFailed();
    }

    public void onBackPressed() {
    }
}
