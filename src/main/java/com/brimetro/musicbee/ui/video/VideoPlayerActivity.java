/*
 * Plays a single video on its own screen. start() packs the video URL, cover URL and title into
 * the Intent. initData reads them back, or from saved state, and builds a StandardVideoController
 * with cover, completion, error, title, control-bar and gesture components. It then routes the URL
 * through the proxy cache and starts playback. An empty video URL shows a toast and closes the
 * screen instead. Lifecycle callbacks resume, pause or release the player, and a state listener
 * toggles the back button with the screen mode and logs the video size.
 */
package com.brimetro.musicbee.ui.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.home.cache.ProxyVideoCacheManager;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Description : P_视频播放器 V_播放视频页面
 **/
public class VideoPlayerActivity extends BaseActivity {

    private VideoView mVideoView;
    private View iv_back;

    /**
     * The extra keys here must match those read in initData and written in onSaveInstanceState, or
     * the values are lost on launch or recreation.
     */
    public static void start(Context context, String videoPath, String urlPic, String title) {
        Intent starter = new Intent(context, VideoPlayerActivity.class);
        starter.putExtra("urlVideo", videoPath);
        starter.putExtra("title", title);
        starter.putExtra("urlPic", urlPic);
        context.startActivity(starter);
    }

    private String urlPic;
    private String urlVideo;
    private String title;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both views come from the layout returned by initView, so it must contain the playerVideo
        // and iv_back ids.
        mVideoView = (VideoView) findViewById(R.id.playerVideo);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            urlVideo = intent.getStringExtra("urlVideo");
            urlPic = intent.getStringExtra("urlPic");
            title = intent.getStringExtra("title");
        }
        // Saved state is read after the Intent, so when the activity is recreated the saved values
        // replace the Intent's.
        if (null != savedInstanceState) {
            urlVideo = savedInstanceState.getString("urlVideo");
            urlPic = savedInstanceState.getString("urlPic");
            title = savedInstanceState.getString("title");
        }

        // A null or empty video URL skips all player setup, so mVideoView gets no controller, URL
        // or listener before finish() runs.
        if (!TextUtils.isEmpty(urlVideo)) {
            //创建PrepareView，PrepareView是一个准备播放界面，主要用于封面()和加载loading的展示;
            StandardVideoController controller = new StandardVideoController(this);
            controller.setEnableOrientation(true);// 根据屏幕方向自动进入/退出全屏
            PrepareView prepareView = new PrepareView(this);
            prepareView.setClickStart();
            // The cover is loaded only for a non-empty picture URL; otherwise the thumb view is
            // left untouched.
            if (!TextUtils.isEmpty(urlPic)) {
                ImageView thumb = prepareView.findViewById(R.id.thumb);//封面图
                Glide.with(this).load(urlPic).into(thumb);
            }
            controller.addControlComponent(prepareView);
            //视频播放结束时，会看到一个重新播放的按钮;
            controller.addControlComponent(new CompleteView(this));
            //视频播放出错时，会看到一个错误信息的提示和一个重试按钮;
            controller.addControlComponent(new ErrorView(this));
            //标题栏，在全屏的时候会看到，包含一个返回按钮，电池电量，系统时间
            TitleView title = new TitleView(this);
            controller.addControlComponent(title);
            // The local TitleView named title hides the field of the same name, so the field has
            // to be reached through this.title.
            title.setTitle(this.title);
            //底部播放控制栏，就是可以暂停，重新播放，全屏的模块;
            controller.addControlComponent(new VodControlView(this));
            //滑动调节音量、亮度、进度的提示封装到这了;
            controller.addControlComponent(new GestureView(this));
            mVideoView.setVideoController(controller);
            // The player is given the URL returned by the proxy cache manager, not the original
            // video URL.
            String proxyUrl = ProxyVideoCacheManager.getProxy(PhotonApplication.mInstance).getProxyUrl(urlVideo);
            mVideoView.setUrl(proxyUrl);
            // The listener is registered before start() so the first state changes of this
            // playback reach it.
            mVideoView.addOnStateChangeListener(mOnStateChangeListener);
            //开始播放
            mVideoView.start();
        } else {
            ToastUtils.showShort("视频播放参数不对");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A player that is still preparing is released rather than paused; in any other state it
        // is only paused.
        if (mVideoView.getCurrentPlayState() == VideoView.STATE_PREPARING) {
            mVideoView.release();
        } else if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released whenever it exists, whether or not initData set up playback.
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are the ones initData reads back from savedInstanceState.
        outState.putString("urlVideo", urlVideo);
        outState.putString("urlPic", urlPic);
        outState.putString("title", title);
    }

    private VideoView.OnStateChangeListener mOnStateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {
            // Normal mode shows the back button and full-screen mode hides it; other states leave
            // its visibility as it was.
            switch (playerState) {
                case VideoView.PLAYER_NORMAL:
                    iv_back.setVisibility(View.VISIBLE);
                    break;
                case VideoView.PLAYER_FULL_SCREEN:
                    iv_back.setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        public void onPlayStateChanged(int playState) {
            switch (playState) {
                case VideoView.STATE_PLAYING:
                    // Index 0 holds the width and index 1 the height; they are logged each time
                    // the state becomes playing.
                    int[] videoSize = mVideoView.getVideoSize();
                    LogUtils.d("视频宽：" + videoSize[0]);
                    LogUtils.d("视频高：" + videoSize[1]);
                    break;
            }
        }
    };

    @Override
    public int initView(Bundle savedInstanceState) {
        // The returned layout supplies the views that initData looks up.
        return R.layout.activity_player_video;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
