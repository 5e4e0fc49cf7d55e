/*
 * Shows the app's single shared video player full screen for a hotspot passed in the launch
 * intent, borrowing the player's existing view instead of making a new one. A launch method puts
 * the hotspot, and optionally a measured height, into the intent and starts the screen for a
 * result. initData reads the extras, takes the player's view and the hotspot's first image, and
 * hides the system bars. Each resume attaches the player view to rootView, sizes a landscape
 * cover, and restarts playback if it was playing; each pause saves that state and pauses. The
 * close button or a downward swipe goes back, and the app-wide mute listener stays registered from
 * initData until onDestroy.
 */
package com.brimetro.musicbee.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.MediaInfo;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.widget.video.PIxVideoPlayer;
import com.brimetro.musicbee.widget.video.PixVideoView;

import java.util.Objects;

public class FullScreenVideoActivity extends BaseActivity implements PhotonApplication.VolumeMuteStateListener {
    public static final String HOT_SPOT = "hot_spot";
    public static final String VIDEO_TIME = "video_time";
    public static final String DUR = "dur";
    public static final String IS_PLAYING = "play";
    public static final String VIDEO_HEIGHT = "video_height";
    /**
     * Request code that callers can match in onActivityResult to spot a return from this screen.
     */
    public static final int REQUEST_FULL_VIDEO = 291;
    PixVideoView pixVideoView;
    /**
     * Assigned by FullScreenVideoActivity_ViewBinding; onResume attaches the player view to it.
     */
    FrameLayout rootView;
    MediaInfo imageInfo;
    private static final String TAG = "FullScreenVideoActivity";
    /**
     * Stays true until a landscape cover has been sized, so portrait or square covers are checked
     * again on every resume.
     */
    boolean isfirstIn = true;
    private int videoHeight = 0;
    DiscoverHotspot mHotspot;

    /**
     * Carries the play state from onPause to the next onResume, which restarts playback only when
     * it is true.
     */
    boolean isPlaying = true;
    /**
     * Touch tracking for the swipe-to-close gesture: downx and downy are set on ACTION_DOWN, movey
     * holds the last ACTION_MOVE y.
     */
    float downy = 0;
    float movey = 0;
    float downx = 0;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_full_screen_video;
    }

    public static void launch(Activity context, DiscoverHotspot mHotspot) {
        Intent intent = new Intent(context, FullScreenVideoActivity.class);
        intent.putExtra(HOT_SPOT, mHotspot);
        context.startActivityForResult(intent, REQUEST_FULL_VIDEO);
    }

    /**
     * Same as the first launch method, but also passes the given view's measured height; the other
     * form leaves VIDEO_HEIGHT absent, so it reads as 0.
     */
    public static void launch(View rooView, Activity context, DiscoverHotspot mHotspot) {
        Intent intent = new Intent(context, FullScreenVideoActivity.class);
        intent.putExtra(HOT_SPOT, mHotspot);
        intent.putExtra(VIDEO_HEIGHT, rooView.getMeasuredHeight());
        context.startActivityForResult(intent, REQUEST_FULL_VIDEO);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        PhotonApplication.mInstance.registerMuteStateListener(this);
        // Read before anything else, so a video that was already playing keeps playing once
        // onResume runs.
        isPlaying = PIxVideoPlayer.getInstance().isPlaying();
        // requireNonNull throws a NullPointerException when the intent has no extras at all, as
        // with a start that skipped both launch methods.
        Bundle bundle = Objects.requireNonNull(getIntent().getExtras());
        mHotspot = bundle.getParcelable(HOT_SPOT);
        if (mHotspot == null) {
            return;
        }
        videoHeight = getIntent().getIntExtra(VIDEO_HEIGHT, 0);
        pixVideoView = PIxVideoPlayer.getInstance().getMPixVideoView();

        // With no images there is no cover to size, so the method returns before full mode, bar
        // hiding and the close listener are set up.
        if (mHotspot.getImages() != null && mHotspot.getImages().size() > 0) {
            pixVideoView.setFullMode(true);
            imageInfo = mHotspot.getImages().get(0);
        } else {
            return;
        }
        hideBottomUIMenu();
        findViewById(R.id.close).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onVolumeMuteChange() {
        pixVideoView.checkVideoVolumeIsMute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.dTag(TAG, "bindFullView onResume() called");
        // Runs on every resume, so the player view is attached here again after the screen comes
        // back from the background.
        PIxVideoPlayer.getInstance().bindFullView(rootView);
        if (isfirstIn && imageInfo != null) {
            // landscape cover: fit its height to the screen width once
            if (imageInfo.getPhotoHeight() < imageInfo.getPhotoWidth()) {
                ImageView rl = pixVideoView.getCoverImageView();
                FrameLayout.LayoutParams layoutParam = (FrameLayout.LayoutParams) rl.getLayoutParams();
                // Scales the cover's height by the photo's height-to-width ratio over the screen
                // width; e.g. width 1080 and a 1920x1080 photo give 1080*1080/1920 = 607 px.
                layoutParam.height = (int) ((float) (ScreenUtils.getScreenWidth() * imageInfo.getPhotoHeight()) / imageInfo.getPhotoWidth());
                layoutParam.gravity = Gravity.CENTER;
                rl.setLayoutParams(layoutParam);
                isfirstIn = false;
                LogUtils.dTag(TAG, "setDisplayAspectRatio() called with: displayAspectRatio = " + "ASPECT_RATIO_FIT_PARENT ]");
            }
        }
        pixVideoView.setDisplayAspectRatio(1);
        if (isPlaying) {
            // Only when the state saved by initData or the last onPause says the video was
            // playing.
            PIxVideoPlayer.getInstance().getMPixVideoView().start(true);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                downy = event.getY();
                downx = event.getX();
                // Starting movey at downy makes a tap with no MOVE events give zero vertical
                // travel, so it never closes the screen.
                movey = downy;
                Log.d(TAG, "dispatchTouchEvent() called with: downy = [" + downy + "]");

                break;
            case MotionEvent.ACTION_UP:
                Log.d(TAG, "dispatchTouchEvent() called with: ACTION_UP = [" + event + "]");

                // Uses the last MOVE y rather than the UP y; e.g. down at y=100, last move at
                // y=300, x drift 40: 200 > 50 and 40+50 = 90 < 200, so the screen closes.
                if (movey - downy > 50 && Math.abs(event.getX() - downx) + 50 < Math.abs(movey - downy)) {
                    // a mostly vertical downward swipe closes the screen
                    onBackPressed();
                    // Returning true consumes the UP event, so child views never receive it as a
                    // click.
                    return true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                movey = event.getY();
                break;

        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (imageInfo != null) {  // landscape
                float aspectRatio = (float) imageInfo.getPhotoHeight() / (float) imageInfo.getPhotoWidth();
            }
            pixVideoView.resizeCoverImageView();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {   // portrait
            if (imageInfo != null) {
                float aspectRatio = (float) imageInfo.getPhotoHeight() / (float) imageInfo.getPhotoWidth();
            }

            pixVideoView.resizeCoverImageView();
        }
        // Called again after rotation so the bars stay hidden in the new orientation.
        hideBottomUIMenu();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the state before pausing, so the next resume only restarts a video that was
        // actually playing.
        isPlaying = pixVideoView.isPlaying();
        // Shows the play button only when the video was already paused before this pause.
        pixVideoView.setNeedshowPlayBtn(!isPlaying);
        // Hands the state to the shared player as well, since the same player instance stays in
        // use after this screen closes.
        PIxVideoPlayer.getInstance().recordPlayState(isPlaying);
        pixVideoView.pause();
        LogUtils.dTag("setVideoState", "pause() called");
    }

    @Override
    protected void onDestroy() {
        // Balances the registration in initData so the application no longer calls back into a
        // destroyed activity.
        PhotonApplication.mInstance.unRegisterMuteStateListener(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * From KitKat (API 19) on, sticky immersive mode plus the layout flags let content lay out
     * behind bars that reappear briefly on swipe; between API 11 and 19 only navigation and status
     * bars are hidden; at API 11 or lower nothing changes.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
}
