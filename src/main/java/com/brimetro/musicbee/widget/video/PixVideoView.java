/*
 * Wraps a PLVideoTextureView in a FrameLayout that plays the video of one bound DiscoverHotspot
 * item. It also draws the cover, loading, play and pause overlays and drives a VideoToolView
 * progress bar. Playback requests go from start or the play button through the network checks in
 * checkPlayVideo into playVideo, which installs error and info listeners; the info listener
 * switches the view to its playing state once rendering begins. setVideoState maps each internal
 * state to overlay visibility and writes a numeric state onto the bound item, so setData must run
 * before start, playVideo or a play-button tap. A main-looper Handler refreshes the tool view
 * every 100 ms and hides it 3000 ms after the last interaction, and horizontal drags are turned
 * into seeks.
 */
package com.brimetro.musicbee.widget.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.MediaInfo;
import com.brimetro.musicbee.upload.VideoLocalMap;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.connectivity.NetworkManager;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.List;

public class PixVideoView extends FrameLayout
        implements IMediaController, VideoToolView.ToolViewListener {

    private static final String TAG = "videoplayer";
    //缓冲动画布局
    private ProgressBar mLoadingView;
    /**
     * Shows either a placeholder, a Glide-loaded cover or a captured video frame; the player also
     * receives it as its cover view.
     */
    private ImageView mCoverImageView;
    private Context mContext;
    private IMediaController.MediaPlayerControl mMediaPlayerControl;
    private PLVideoTextureView mVideoPlayer;
    private ImageView mPlayBtnView;
    private ImageView mPauseBtnView;
    //初始状态=－1
    private final int STATE_INIT = 0;
    private final int STATE_LOADING = 1;
    private final int STATE_PLAYING = 2;
    private final int STATE_PAUSE = 3;
    private final int STATE_STOP = 4;
    /**
     * Holds -1 only until initView calls setVideoState(STATE_INIT), because field initializers run
     * before each constructor body.
     */
    private int mCurrentState = -1;
    private boolean fullMode;
    /**
     * When false, the cover is hidden in the init and loading states, so the first video frame
     * replaces the cover immediately.
     */
    private boolean needInitConverImage = true;
    /**
     * Decides whether the play button may appear in the init, pause and stop states;
     * setNeedshowPlayBtn also applies it immediately.
     */
    private boolean needshowPlayBtn = true;
    /**
     * Original url of the last video passed to the player, kept apart from the local path it
     * resolved to so later calls can tell whether the same video is already preparing.
     */
    private String playingUrl = "";
    AVOptions options;
    private String mVideoUrl;
    /**
     * Set when playVideo begins; pause subtracts it from the current time to report how long the
     * video played.
     */
    private long startTime = 0;//开始播放的时间
    private static final int COUNT_DOWN_WHAT = 1;
    private static final int HIDE_TOOL_WHAT = 2;
    private static final int DELAY_TIME = 3000;
    private static final int DURATION_DELAY_TIME = 100;
    /**
     * Bound to the main looper so both messages run on the UI thread whichever thread posts them.
     * COUNT_DOWN_WHAT re-posts itself to keep refreshing the progress, and HIDE_TOOL_WHAT fires
     * once to hide the tool bar.
     */
    private Handler mCountDownHandler =
            new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == COUNT_DOWN_WHAT) {
                        setCountDownTime();
                    } else if (msg.what == HIDE_TOOL_WHAT) {
                        hideToolView();
                    }
                }
            };
    public VideoToolView mVideoActionBarView;
    private boolean mPressDown = false;
    float mDownx;
    float mDowny;
    /**
     * A drag counts as horizontal only when its x distance exceeds its y distance by more than
     * this many pixels.
     */
    public static final int MIN_SLIDING_DISTANCE = 20;
    /**
     * Guards the info listeners so that only the first render-start event switches to
     * STATE_PLAYING and starts the countdown loop.
     */
    boolean started = false;

    public PixVideoView(Context context) {
        super(context);
        initView(context);
    }

    public PixVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PixVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public PixVideoView(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * While the user is touching the tool view it stays up. The play button comes back only when
     * nothing is loading or playing, and the pause button is always hidden because it is offered
     * only while the tool view is shown.
     */
    private void hideToolView() {
        if (mVideoActionBarView.getTouch()) {
            return;
        }
        Log.d(TAG, "hideToolView() called");
        mVideoActionBarView.hideToolView();
        if (mCurrentState != STATE_LOADING && mCurrentState != STATE_PLAYING) {
            mPlayBtnView.setVisibility(View.VISIBLE);
        }
        mPauseBtnView.setVisibility(View.GONE);
    }

    /**
     * Inflating with a null root discards the layout's own root params, so the inflated view is
     * added explicitly with MATCH_PARENT in both directions. The tool view must be looked up
     * before initVideoPlayer, because checkVideoVolumeIsMute inside it pushes the mute flag to the
     * tool view.
     */
    private void initView(Context context) {
        mContext = context;
        View rootView =
                LayoutInflater.from(context).inflate(R.layout.widget_video_view, null);
        addView(rootView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mVideoPlayer = rootView.findViewById(R.id.video_view_ptv_player);
        mCoverImageView = rootView.findViewById(R.id.video_view_ariv_cover);
        mPlayBtnView = rootView.findViewById(R.id.video_view_iv_cover_play);
        mPauseBtnView = rootView.findViewById(R.id.video_view_iv_cover_pause);
        mLoadingView = rootView.findViewById(R.id.video_view_pb_loading_view);
        mVideoActionBarView = rootView.findViewById(R.id.video_toolview);
        mVideoActionBarView.setListener(this);
        mVideoActionBarView.setPlayer(mVideoPlayer);
        initVideoPlayer();
        setVideoState(STATE_INIT);
        // A tap on the video toggles the tool bar, and showing it through a tap also arms the 3000
        // ms auto-hide.
        rootView.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mVideoActionBarView.isShowToolView()) {
                            hideToolView();
                        } else {
                            showToolView(true);
                        }
                    }
                });
        // A paused player with a legal item resumes in place through connectPlayVideo. Any other
        // case is handed to the listener, which decides how to start playback.
        mPlayBtnView.setOnClickListener(
                v -> {
                    mItem.setVideoPaued(false);
                    if (mVideoPlayer.getPlayerState() == PlayerState.PAUSED
                            && !mItem.isIllegal()) {
                        connectPlayVideo();
                        confirmPlayDialog();
                    } else {
                        if (mListeners != null) {
                            mListeners.onUserPlayVideo(this);
                        }
                    }
                    showToolView(true);
                });
        // needshowPlayBtn is set before switching to STATE_PAUSE so that the pause branch of
        // setVideoState makes the play button visible. Removing COUNT_DOWN_WHAT stops the 100 ms
        // progress loop while paused.
        mPauseBtnView.setOnClickListener(
                v -> {
                    setNeedshowPlayBtn(true);
                    setVideoState(STATE_PAUSE);
                    LogUtils.dTag("pause", "setVideoState() called with: recyclerView = [" + isPlaying() + "]");
                    mVideoPlayer.pause();
                    Log.d("mCountDownHandler", "remove handlermesg");
                    mCountDownHandler.removeMessages(COUNT_DOWN_WHAT);
                    mItem.setVideoPaued(true);
                    autoHideToolView();
                });
    }

    /**
     * Updates overlay visibility first and records mCurrentState last, so no branch reads the new
     * state. The item receives 0 for init and stop, 3 for loading, 1 for playing and 2 for pause,
     * and that value is copied across rebinds in setData. Any value other than the five constants
     * changes no view but is still stored.
     */
    private void setVideoState(int currentState) {
        switch (currentState) {
            case STATE_INIT: {
                LogUtils.d("setVideoState() called with: currentState = [" + " STATE_INIT + ]");
                if (needInitConverImage) {
                    mCoverImageView.setVisibility(View.VISIBLE);
                } else {
                    mCoverImageView.setVisibility(GONE);
                }
                if (needshowPlayBtn) {
                    mPlayBtnView.setVisibility(View.VISIBLE);
                } else {
                    mPlayBtnView.setVisibility(View.GONE);
                }
                LogUtils.dTag(TAG, "setVideoState STATE_INIT " + " called with: needshowPlayBtn = [" + needshowPlayBtn + "]");
                if (mItem != null) {
                    mItem.setVideoState(0);
                    LogUtils.e(TAG, "setVideoState() called with: " + "item = " + mItem.hashCode()
                            + " getVideoState = [" + mItem.getVideoState() + "]");
                }
                mLoadingView.setVisibility(View.INVISIBLE);
            }

            break;
            case STATE_LOADING: {
                LogUtils.d("setVideoState() called with: currentState = [ " + " STATE_LOADING ]");
                if (needInitConverImage) {
                    mCoverImageView.setVisibility(View.VISIBLE);
                } else {
                    mCoverImageView.setVisibility(GONE);
                }
                LogUtils.dTag(TAG, "setVideoState STATE_LOADING " + " called with: needshowPlayBtn = [" + needshowPlayBtn + "]");
                mPlayBtnView.setVisibility(View.INVISIBLE);
                mLoadingView.setVisibility(View.VISIBLE);
                if (mItem != null) {
                    mItem.setVideoState(3);
                    LogUtils.e(TAG, "setVideoState() called with: " + "item = " + mItem.hashCode()
                            + " getVideoState = [" + mItem.getVideoState() + "]");
                }
            }
            break;
            case STATE_PLAYING: {
                LogUtils.d("setVideoState() called with: currentState = [" + " STATE_PLAYING + ]");
                mCoverImageView.setVisibility(View.GONE);
                mPlayBtnView.setVisibility(View.INVISIBLE);
                mLoadingView.setVisibility(INVISIBLE);
                if (mItem != null) {
                    mItem.setVideoState(1);
                    LogUtils.e(TAG, "setVideoState() called with: " + "item = " + mItem.hashCode()
                            + " getVideoState = [" + mItem.getVideoState() + "]");
                }
            }
            break;
            // The pause branch leaves the cover alone, so the last frame or cover stays as it was.
            case STATE_PAUSE: {
                LogUtils.d("setVideoState() called with: currentState = [" + " STATE_PAUSE + ]");
                LogUtils.dTag(TAG, "setVideoState STATE_PAUSE "
                        + " called with: needshowPlayBtn = [" + needshowPlayBtn + "]");
                if (needshowPlayBtn) {
                    mPlayBtnView.setVisibility(View.VISIBLE);
                } else {
                    mPlayBtnView.setVisibility(View.GONE);
                }
                mPauseBtnView.setVisibility(View.GONE);
                mLoadingView.setVisibility(INVISIBLE);
                if (mItem != null) {
                    Log.d(TAG, "setVideoState() called with: " + "getVideoState = ["
                            + mItem.getVideoState() + "]");
                    mItem.setVideoState(2);
                }
            }
            break;
            // Stop always shows the cover, whatever needInitConverImage says, because the texture
            // no longer holds a frame.
            case STATE_STOP: {
                LogUtils.d("setVideoState() called with: currentState = [" + " STATE_STOP + ]");
                mCoverImageView.setVisibility(View.VISIBLE);
                if (needshowPlayBtn) {
                    mPlayBtnView.setVisibility(View.VISIBLE);
                } else {
                    mPlayBtnView.setVisibility(View.GONE);
                }
                mLoadingView.setVisibility(INVISIBLE);
                if (mItem != null) {
                    Log.d(TAG, "setVideoState() called with: " + "getVideoState = ["
                            + mItem.getVideoState() + "]");
                    mItem.setVideoState(0);
                }
            }
            break;
        }
        mCurrentState = currentState;
    }

    /**
     * Returns whatever the texture view currently holds, which may be null before any frame is
     * drawn.
     */
    public Bitmap getPauseBitmap() {
        return mVideoPlayer.getTextureView().getBitmap();
    }

    /**
     * In full mode the cover is sized to the captured frame's pixel width and height and centered,
     * so a paused frame lines up with the video; without a frame nothing changes. Otherwise the
     * cover is reset to fill the view first and only then given the frame, if one exists.
     */
    public void resizeCoverImageView() {
        if (isFullMode()) {
            Bitmap bitmap = mVideoPlayer.getTextureView().getBitmap();
            if (bitmap == null) {
                return;
            }
            mCoverImageView.setImageBitmap(bitmap);
            FrameLayout.LayoutParams params =
                    (FrameLayout.LayoutParams)
                            mCoverImageView.getLayoutParams();
            params.width = bitmap.getWidth();
            params.height = bitmap.getHeight();
            params.gravity = Gravity.CENTER;
            mCoverImageView.setLayoutParams(params);
        } else {
            Bitmap bitmap = mVideoPlayer.getTextureView().getBitmap();
            FrameLayout.LayoutParams params =
                    (FrameLayout.LayoutParams)
                            mCoverImageView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            mCoverImageView.setLayoutParams(params);
            if (bitmap == null) {
                return;
            }
            mCoverImageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Registering this view as the media controller routes the player's show and hide calls to the
     * flag-only methods further down. The buffering indicator and cover view are also set so the
     * player can toggle them itself.
     */
    private void initVideoPlayer() {
        initOptions();
        mVideoPlayer.setBufferingIndicator(mLoadingView);
        mVideoPlayer.setCoverView(mCoverImageView);
        mVideoPlayer.setMediaController(this);
        mVideoPlayer.setSplitMode(4567, 0, 0);
        checkVideoVolumeIsMute();
    }

    /**
     * Pass false to keep the bar up indefinitely, as drags do until ACTION_UP re-arms the timer.
     * Loading shows neither button, playing offers pause, and every other state offers play.
     */
    public void showToolView(boolean setTimer) {
        Log.d(TAG, "showToolView() called with: " + "autoHide = [" + setTimer + "]" + "isPlaying=" + (mCurrentState == STATE_PLAYING
                || mCurrentState == STATE_LOADING));
        mVideoActionBarView.showToolView();
        if (mCurrentState == STATE_LOADING) {
            mPlayBtnView.setVisibility(View.GONE);
            mPauseBtnView.setVisibility(View.GONE);
        } else if (mCurrentState == STATE_PLAYING) {
            mPlayBtnView.setVisibility(View.GONE);
            mPauseBtnView.setVisibility(View.VISIBLE);
        } else {
            mPlayBtnView.setVisibility(View.VISIBLE);
            mPauseBtnView.setVisibility(View.GONE);
        }
        if (setTimer) {
            autoHideToolView();
        }
    }

    /**
     * The options are kept in a field and applied straight away; setAVOptions can later replace
     * them on the player without updating this field.
     */
    private void initOptions() {
        options = new AVOptions();
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("prefer-format", 2);
        options.setInteger("open-retry-times", 2);
        options.setInteger("mediacodec", 0);
        options.setInteger("log-level", 5);
        options.setInteger("accurate-seek", 1);
        mVideoPlayer.setAVOptions(options);
    }

    public void setVideoUrl(String videoUrl) {
        this.mVideoUrl = videoUrl;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public void setAVOptions(AVOptions options) {
        mVideoPlayer.setAVOptions(options);
    }

    public void setIsLoop(boolean isLoop) {
        mVideoPlayer.setLooping(isLoop);
    }

    public void setDisplayAspectRatio(int displayAspectRatio) {
        Log.d(
                TAG,
                "setDisplayAspectRatio() called with: "
                        + "displayAspectRatio = "
                        + "["
                        + displayAspectRatio
                        + "]");
        mVideoPlayer.setDisplayAspectRatio(displayAspectRatio);
    }

    private String loadCoverImageUrl;

    /**
     * With no options given, a placeholder and error colour are used. The placeholder drawable is
     * shown at once while Glide loads. The url is remembered so that a bitmap arriving for an
     * earlier call, when the stored string is no longer that same object, is dropped instead of
     * overwriting a newer cover.
     */
    public void setCoverImage(String coverUrl, RequestOptions options) {
        if (options == null) {
            options =
                    new RequestOptions()
                            .placeholder(
                                    R.color.design_load_image_default_color)
                            .error(R.color.design_load_image_default_color);
        }
        loadCoverImageUrl = coverUrl;
        mCoverImageView.setImageDrawable(
                mContext.getResources().getDrawable(R.drawable.shape_pic_load_bg));
        mCoverImageView.setVisibility(View.VISIBLE);
        Glide.with(this)
                .asBitmap()
                .load(coverUrl)
                .apply(options)
                .into(
                        new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(
                                    Bitmap bitmap,
                                    Transition<
                                            ? super Bitmap>
                                            transition) {
                                if (loadCoverImageUrl == coverUrl) {
                                    mCoverImageView.setImageBitmap(bitmap);
                                }
                            }
                        });
    }

    /**
     * Removing before re-posting keeps at most one tick queued, so repeated calls never speed up
     * the 100 ms refresh. The loop runs until pause, stop, seekTo or the pause button removes the
     * message.
     */
    private void setCountDownTime() {
        mVideoActionBarView.checkTime();
        mCountDownHandler.removeMessages(COUNT_DOWN_WHAT);
        mCountDownHandler.sendEmptyMessageDelayed(COUNT_DOWN_WHAT, DURATION_DELAY_TIME);
    }

    /**
     * Reads the app-wide mute flag each time, so calling this again after the flag changes updates
     * both the player volume (0 or 1 on each channel) and the tool view icon.
     */
    public void checkVideoVolumeIsMute() {
        boolean isMute = PhotonApplication.mInstance.isVolumeIsMute();
        mVideoActionBarView.checkVideoVolumeIsMute(isMute);
        if (isMute) {
            mVideoPlayer.setVolume(0, 0);
        } else {
            mVideoPlayer.setVolume(1, 1);
        }
    }

    /**
     * An illegal item is never played; the current view holder, if any, is unbound and shows its
     * cover instead. The countdown starts before the url check, so an empty url returns with the
     * loop already running. A paused player resumes in place, while anything else goes through the
     * network rules in checkPlayVideo.
     */
    public void start(boolean isUserClick) {
        if (mItem.isIllegal()) {
            if (PIxVideoPlayer.getInstance().getPlayViewHolder() != null) {
                PIxVideoPlayer.getInstance().getPlayViewHolder().unbindAndShowCover();
            }
            return;
        }
        setCountDownTime();
        Log.d(TAG, "start() called with: " + "isUserClick = [" + mCurrentState + "]");
        if (TextUtils.isEmpty(mVideoUrl)) {
            return;
        }
        if (isPlaying()) {
            setVideoState(STATE_PLAYING);
        } else {
            if (mVideoPlayer.getPlayerState() == PlayerState.PAUSED) {
                mCoverImageView.setVisibility(View.VISIBLE);
                connectPlayVideo();
                confirmPlayDialog();
            } else {
                checkPlayVideo(isUserClick);
            }
        }
    }

    /**
     * On wifi, autoplay needs VideoHelper's permission, but a user tap always plays. On other
     * networks only a user tap plays, and the one-time mobile-data notice is still offered.
     */
    private void checkPlayVideo(boolean isUserClick) {
        Log.d(TAG, "checkPlayVideo() called with: " + "isUserClick = [" + isUserClick + "]");
        if (NetworkManager.getInstance().isWifiStatus()) {
            if (isUserClick || VideoHelper.getInstance().checkCanPlay()) {
                playVideo();
            }
        } else {
            Log.d(TAG, "checkPlayVideo() called with: " + "手机网络 = " + " +");
            if (isUserClick) {
                playVideo();
            }
            confirmPlayDialog();
        }
    }

    /**
     * The notice appears at most once while VideoHelper's flag is set: the first call on mobile
     * data clears the flag, so later calls return at the first check.
     */
    private void confirmPlayDialog() {
        if (!VideoHelper.getInstance().showConfirmPlayDialog()) {
            return;
        }
        if (NetworkManager.getInstance().isMobileStatus()) {
            VideoHelper.getInstance().setShowConfirmPlayDialog(false);
            PixbeToastUtils.showShort(
                    R.string.toast_not_wifi);
        }
    }

    /**
     * Returns early when the same url is still preparing, so a repeated request does not restart
     * it. Loading is shown straight away, and the info listener later moves to playing after a 100
     * ms delay and starts the progress loop. The player receives the path VideoLocalMap gives for
     * mVideoUrl, while playingUrl keeps the original url for later comparisons.
     */
    public void playVideo() {
        Log.d(
                "getPlayerState",
                "playVideo() called"
                        + mVideoPlayer.getPlayerState()
                        + "\nplayingUrl\t"
                        + playingUrl
                        + "\nmVideoUrl\t"
                        + mVideoUrl);
        if (mVideoPlayer.getPlayerState() == PlayerState.PREPARING && playingUrl.equals(mVideoUrl)) {
            return;
        }
        if (mItem.isIllegal()) {
            if (PIxVideoPlayer.getInstance().getPlayViewHolder() != null) {
                PIxVideoPlayer.getInstance().getPlayViewHolder().unbindAndShowCover();
            }
            return;
        }
        if (!NetworkManager.getInstance().isConnected()) {
            PixbeToastUtils.showShort(R.string.response_error_code_999);
            return;
        }
        started = false;
        startTime = System.currentTimeMillis();
        // Error code -3 also shows a no-network toast. Every error stops playback, and returning
        // false passes the error on to the player.
        mVideoPlayer.setOnErrorListener(
                (i) -> {
                    Log.d(TAG, "setOnErrorListener() called");
                    if (i == -3) {
                        PixbeToastUtils.showShort(
                                R.string.general_no_network);
                    }
                    stop();
                    return false;
                });
        mVideoPlayer.setOnInfoListener(
                (i, i1) -> {
                    Log.d("info", "setOnInfoListener() called " + "what" + i + "extra" + i1);
                    // 3: video rendering start, 10002: audio rendering start
                    if ((i == 3
                            || i == 10002)
                            && !started) {
                        started = true;
                        Log.d(
                                "setCountDownTime",
                                "setOnInfoListener() called " + "what" + i + "extra" + i1);
                        new Handler().postDelayed(() -> setVideoState(STATE_PLAYING), DURATION_DELAY_TIME);
                        mCountDownHandler.sendEmptyMessage(COUNT_DOWN_WHAT);
                        Log.d("setCountDownTime", "initVideoPlayer() called");
                    }
                });
        Log.d("setCountDownTime", "playVideo() called");
        setVideoState(STATE_LOADING);
        String videoUrl = VideoLocalMap.INSTANCE.get(mVideoUrl);
        LogUtils.e("setCountDownTime+video_test", "视频URL = " + mVideoUrl + ", 本地路径 = " + videoUrl);
        mVideoPlayer.setVideoPath(videoUrl);
        playingUrl = mVideoUrl;
        mVideoPlayer.start();
        confirmPlayDialog();
        requestAuidoFocus();
        showToolView(true);
        mVideoActionBarView.reset();
    }

    private void requestAuidoFocus() {
        AudioListener.requestFocus();
    }

    /**
     * Starts from a clean state: stop resets the player and overlays, and initVideoPlayer
     * re-applies the options, the overlays and the volume. Unlike playVideo() it has no guard for
     * a url that is still preparing. The action runs only if playback was actually started, after
     * the tool bar is shown.
     */
    public void playVideo(Runnable action) {
        stop();
        initVideoPlayer();
        Log.d(
                "getPlayerState",
                "playVideo() called with: " + "action = "
                        + mVideoPlayer.getPlayerState()
                        + "\nplayingUrl\t"
                        + playingUrl
                        + "\nmVideoUrl\t"
                        + mVideoUrl);
        if (mItem.isIllegal()) {
            if (PIxVideoPlayer.getInstance().getPlayViewHolder() != null) {
                PIxVideoPlayer.getInstance().getPlayViewHolder().unbindAndShowCover();
            }
            return;
        }
        if (!NetworkManager.getInstance().isConnected()) {
            PixbeToastUtils.showShort(R.string.response_error_code_999);
            return;
        }
        mVideoPlayer.setOnErrorListener(
                (i) -> {
                    Log.d(TAG, "setOnErrorListener() called");
                    if (i == -3) {
                        PixbeToastUtils.showShort(
                                R.string.general_no_network);
                    }
                    stop();
                    return false;
                });
        started = false;
        startTime = System.currentTimeMillis();
        // On the first matching event the state is set to playing at once and again 100 ms later,
        // unless stop ran in between. If no view holder is bound at that moment, the video is
        // stopped.
        mVideoPlayer.setOnInfoListener(
                (i, i1) -> {
                    Log.d(
                            "setCountDownTime", "setOnInfoListener() called " + "what" + i + "extra" + i1);
                    if ((i == 3
                            || i == 10002
                            || i == 10004)
                            && !started) {
                        setVideoState(STATE_PLAYING);
                        started = true;
                        new Handler().postDelayed(() -> {
                            if (mCurrentState != STATE_STOP) {
                                setVideoState(STATE_PLAYING);
                            }
                        }, DURATION_DELAY_TIME);
                        mCountDownHandler.sendEmptyMessage(COUNT_DOWN_WHAT);
                        Log.d("setCountDownTime", "initVideoPlayer() called");
                        if (PIxVideoPlayer.getInstance().getPlayViewHolder() == null) {
                            LogUtils.dTag(TAG, "播放器已从vh解绑，不再播放");
                            stop();
                        }
                    }
                });
        Log.d("setCountDownTime", "playVideo() called");
        setVideoState(STATE_LOADING);
        String videoUrl = VideoLocalMap.INSTANCE.get(mVideoUrl);
        LogUtils.e("setCountDownTime+video_test", "视频URL = " + mVideoUrl + ", 本地路径 = " + videoUrl);
        mVideoPlayer.setVideoPath(videoUrl);
        playingUrl = mVideoUrl;
        mVideoPlayer.start();
        confirmPlayDialog();
        requestAuidoFocus();
        mVideoActionBarView.reset();
        showToolView(true);
        if (action != null) {
            action.run();
        }
    }

    public boolean isPlaying() {
        return mVideoPlayer.isPlaying();
    }

    /**
     * Analytics fire only while loading or playing, so repeated pause calls log once. Example:
     * started 12 500 ms ago with a 60 000 ms duration logs "[permlink]_[12]_[60]", since integer
     * division truncates.
     */
    public void pause() {
        if (mCurrentState != STATE_PAUSE) {
            mVideoPlayer.pause();
            mCountDownHandler.removeMessages(COUNT_DOWN_WHAT);
            long currentTime = System.currentTimeMillis();
            if (mItem != null
                    && (mCurrentState == STATE_LOADING || mCurrentState == STATE_PLAYING)) {
                AnalyticsUtils.getInstance().logEvent("Video_Play", "Play",
                        "[" + mItem.getPermlink() + "]" + "_[" + (currentTime - startTime) / 1000 + "]_[" + mVideoPlayer.getDuration() / 1000 + "]");
            }
        }
        if (mCurrentState == STATE_LOADING || mCurrentState == STATE_PLAYING) {
            setVideoState(STATE_PAUSE);
        }
        mCoverImageView.setImageDrawable(
                mContext.getResources().getDrawable(R.drawable.shape_pic_load_bg));
    }

    /**
     * The state is set before stopPlayback, so the cover is already visible when the player
     * releases its frame.
     */
    public void stop() {
        setVideoState(STATE_STOP);
        mVideoPlayer.stopPlayback();
        mCountDownHandler.removeMessages(COUNT_DOWN_WHAT);
    }

    /**
     * Zero or less turns off ratio sizing, and onMeasure then defers to FrameLayout.
     */
    private float mRatio = 0.0f; // 宽高比例
    private boolean mBaseWidth = true; // 是否基准于宽度

    public void setRatio(float ratio) {
        this.mRatio = ratio;
        requestLayout();
        invalidate();
    }

    public void setBaseWidth(boolean isBaseWidth) {
        this.mBaseWidth = isBaseWidth;
        requestLayout();
    }

    /**
     * With ratio sizing on, one side comes from the parent's spec and the other is derived from
     * it, and both are forced EXACTLY. Example: a ratio of 1.5 and a width of 1080 give a height
     * of 720; with mBaseWidth false, a height of 600 gives a width of 900.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mRatio > 0.0f) {
            int width;
            int height;

            if (mBaseWidth) {
                width = MeasureSpec.getSize(widthMeasureSpec);
                height = (int) (width / mRatio);
            } else {
                height = MeasureSpec.getSize(heightMeasureSpec);
                width = (int) (height * mRatio);
            }

            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    //setmediacontroller------

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        mMediaPlayerControl = player;
    }

    /**
     * No-op: this view positions its own controls.
     */
    @Override
    public void setAnchorView(View view) {
    }

    @Override
    public void show() {
        show(0);
    }

    @Override
    public void show(int timeout) {
        isShowing = true;
    }

    @Override
    public void hide() {
        isShowing = false;
    }

    private boolean isShowing = false;

    @Override
    public boolean isShowing() {
        return isShowing;
    }

    //setmediacontroller------
    public boolean isNeedInitConverImage() {
        return needInitConverImage;
    }

    /**
     * Takes effect at the next init or loading state; the cover visibility is not changed here.
     */
    public void setNeedInitConverImage(boolean needInitConverImage) {
        this.needInitConverImage = needInitConverImage;
    }

    private PixVideoViewListener mListeners;

    public void setPixVideoViewListener(PixVideoViewListener listener) {
        Log.d(TAG, "setPixVideoViewListener() called with: " + "listener = " + "[" + listener + "]");
        this.mListeners = listener;
    }

    public long getCurTime() {
        Log.d("video", "getCurTime() called" + mVideoPlayer.getCurrentPosition());
        return mVideoPlayer.getCurrentPosition();
    }

    public ImageView getCoverImageView() {
        return mCoverImageView;
    }

    /**
     * true reveals the play button only while nothing is loading or playing, while false hides it
     * at once in every state.
     */
    public void setNeedshowPlayBtn(boolean needshowPlayBtn) {
        this.needshowPlayBtn = needshowPlayBtn;
        if (needshowPlayBtn) {
            if (mCurrentState != STATE_PLAYING && mCurrentState != STATE_LOADING) {
                LogUtils.dTag(TAG, "setNeedshowPlayBtn() called with: " + " needshowPlayBtn = [" + needshowPlayBtn + "]");
                mPlayBtnView.setVisibility(VISIBLE);
            }
        } else {
            mPlayBtnView.setVisibility(GONE);
        }
    }

    public boolean isFullMode() {
        return fullMode;
    }

    public void setFullMode(boolean fullMode) {
        this.fullMode = fullMode;
        mVideoActionBarView.fullMode(fullMode);
    }

    private DiscoverHotspot mItem;

    /**
     * When the previous item is unique with the new one, its numeric video state and paused flag
     * carry over, so a rebind keeps them. The url comes from the first media entry; an item
     * without media leaves mVideoUrl as it was.
     */
    public void setData(DiscoverHotspot item) {
        if (mItem != null) {
            if (mItem.isUnique(item)) {
                item.setVideoState(mItem.getVideoState());
                item.setVideoPaued(mItem.isVideoPaued());
            }
        }
        this.mItem = item;
        List<MediaInfo> medias = item.getImages();
        if (medias != null && medias.size() > 0) {
            setVideoUrl(medias.get(0).getVideoUrl());
        }
    }

    public DiscoverHotspot getItem() {
        return mItem;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public String getPlayingUrl() {
        return playingUrl;
    }

    public void setPlayingUrl(String playingUrl) {
        this.playingUrl = playingUrl;
    }

    /**
     * Resumes unless the same url is still preparing, because starting then would interrupt it. A
     * playing player only has its overlays synced.
     */
    public void connectPlayVideo() {
        Log.d("videoplayer", "connectPlayVideo() called isPlaying()=" + isPlaying());
        if (isPlaying()) {
            setVideoState(STATE_PLAYING);
        } else {
            if (!playingUrl.equals(mVideoUrl)
                    || mVideoPlayer.getPlayerState() != PlayerState.PREPARING) {
                setVideoState(STATE_PLAYING);
                setCountDownTime();
                mVideoPlayer.start();
                mCountDownHandler.sendEmptyMessage(COUNT_DOWN_WHAT);
            }
        }
    }

    @Override
    public void goFull() {
        if (!FastClickUtils.safeClick(500)) {
            return;
        }
        if (fullMode) {
            ((Activity) mContext).onBackPressed();
            return;
        }
        if (mListeners != null) {
            ViewParent parent = getParent();
            if (parent instanceof FrameLayout
                    && ((FrameLayout) parent).getId()
                            == R.id.follow_picture_container) {
                mListeners.onFullScreenBtnClick(
                        (FrameLayout) parent, mItem, PIxVideoPlayer.getInstance().getPos());
            } else {
                mListeners.onFullScreenBtnClick(
                        null, mItem, PIxVideoPlayer.getInstance().getPos());
            }
        }
    }

    @Override
    public void seekTo(int position) {
        mCountDownHandler.removeMessages(COUNT_DOWN_WHAT);
        long seek = position * mVideoPlayer.getDuration() / 1000;
        mVideoPlayer.seekTo(seek);
        autoHideToolView();
        Log.d(
                TAG,
                "seekTo() called with: "
                        + "seek = ["
                        + seek
                        + "] progress="
                        + position);
        mVideoPlayer.setOnSeekCompleteListener(
                () -> new Handler()
                                .postDelayed(
                                        () -> {
                                            connectPlayVideo();
                                            mCountDownHandler.sendEmptyMessage(COUNT_DOWN_WHAT);
                                            Log.d(
                                                    TAG,
                                                    "seekTo() called with: "
                                                            + "setOnSeekCompleteListener = []");
                                        },
                                        DURATION_DELAY_TIME));
        if (isPlaying()) {
            mPauseBtnView.setVisibility(View.GONE);
        }
    }

    /**
     * Only the newest request survives: any pending hide is removed first, so the bar hides 3000
     * ms after the last call (the same value as DELAY_TIME).
     */
    private void autoHideToolView() {
        mCountDownHandler.removeMessages(HIDE_TOOL_WHAT);
        mCountDownHandler.sendEmptyMessageDelayed(HIDE_TOOL_WHAT, 3000);
    }

    /**
     * The x position at which the last seek was applied; drags are measured from here, not from
     * the down point.
     */
    private float lastx;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float evx = event.getX();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mDownx = evx;
                lastx = evx;
                mDowny = event.getY();
                Log.d(
                        "MotionEvent()",
                        "onInterceptTouchEvent() called with: "
                                + "ACTION_DOWN = ["
                                + mDownx
                                + "]"
                                + "downy"
                                + mDowny);
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d("MotionEvent()", "onInterceptTouchEvent() called with: " + "ACTION_MOVE = []");
                // 滑动的距离
                float distanceX = Math.abs(evx - mDownx);
                float distanceY = Math.abs(event.getY() - mDowny);
                if (distanceX > MIN_SLIDING_DISTANCE + distanceY) {
                    // 请求父布局不要拦截
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * The last drag step, in thousandths of the view width; it is reset on up or cancel.
     */
    int seek = 0;

    /**
     * Each move is turned into a seek step. Example: a 54 px move on a 1080 px wide view gives
     * 1000 * 54 / 1080 = 50. lastx advances only when a step reaches the tool view's threshold, so
     * small moves add up until they cross it. Up or cancel hands the accumulated seek to the tool
     * view and re-arms the auto-hide.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mDownx = event.getX();
                mDowny = event.getY();
                lastx = mDownx;
                Log.d(
                        "MotionEvent()",
                        "onTouchEvent() called with: " + "ev = [" + mDownx + "]" + "downy" + mDowny);
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                Log.d(
                        "MotionEvent()",
                        "onTouchEvent() calledACTION_MOVE with: " + " x = [" + moveX + "]");
                getParent().requestDisallowInterceptTouchEvent(true);
                seek = (int) (1000 * (moveX - lastx) / getMeasuredWidth());
                showToolView(false);
                if (Math.abs(seek) >= 1.0 / mVideoActionBarView.getSeekCapacity()) {
                    mVideoActionBarView.seekBy(seek);
                    Log.d(
                            "MotionEvent()",
                            "onTouchEvent() calledACTION_MOVE with: "
                                    + " x = ["
                                    + moveX
                                    + "]"
                                    + "seek=["
                                    + seek
                                    + "]"
                                    + "lastx="
                                    + lastx);
                    lastx = moveX;
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                Log.d("MotionEvent()", "onTouchEvent() called with: " + "ACTION_CANCEL = []");
                // falls through to ACTION_UP
            case MotionEvent.ACTION_UP:
                Log.d("MotionEvent()", "onTouchEvent() called with: " + "ACTION_UP = []");
                mVideoActionBarView.handlerSeek();
                seek = 0;
                autoHideToolView();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
