/*
 * Plays a muted, looping video through a cache proxy as a background and, one second after the
 * player reports one play state, hands a screenshot to a listener. setData configures and starts
 * playback and registers the state listener. On detach the pending screenshot is cancelled, the
 * state listener removed, the player released and the listener dropped. Touches are always
 * consumed, so none pass to views behind.
 */
package com.brimetro.musicbee.ui.nft.weight;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.ui.home.cache.ProxyVideoCacheManager;
import com.brimetro.musicbee.utils.HandlerUtils;

import xyz.doikki.videoplayer.player.VideoView;

public class NFTCDPlayerBgThreeView extends VideoView {
    public NFTCDPlayerBgThreeView(@NonNull Context context) {
        super(context, null);
    }

    public NFTCDPlayerBgThreeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs,0);
    }

    public NFTCDPlayerBgThreeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private NFTCDPlayerBgView.NFTCDPlayerBgZeroViewListener nftcdPlayerBgZeroViewListener;

    public void setNftcdPlayerBgZeroViewListener(NFTCDPlayerBgView.NFTCDPlayerBgZeroViewListener nftcdPlayerBgZeroViewListener) {
        this.nftcdPlayerBgZeroViewListener = nftcdPlayerBgZeroViewListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }

    private VideoView.OnStateChangeListener listener = new VideoView.OnStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {

        }

        @Override
        public void onPlayStateChanged(int playState) {
            switch (playState) {
                // Only this state schedules a screenshot, posted on the shared main handler so
                // detach can cancel it.
                case 3:
                    int[] wh = getVideoSize();
                    int videoWidth = wh[0];
                    int videoHeight = wh[1];
                    HandlerUtils.getInstance().getMainHander().postDelayed(runnableScreenShot, 1000);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * If the listener has been cleared the screenshot is not taken.
     */
    private Runnable runnableScreenShot = () -> {
        if (nftcdPlayerBgZeroViewListener != null) {
            nftcdPlayerBgZeroViewListener.onResourceReady(doScreenShot());
        }
    };

    public void setData(String url) {
        setMute(true);
        // 设置视频显示比例
        setScreenScaleType(5);
        setLooping(true);
        setPlayerBackgroundColor(0);
        // Playback goes through the cache proxy's URL, not the raw one.
        setUrl(ProxyVideoCacheManager.getProxy(PhotonApplication.mInstance).getProxyUrl(url));
        addOnStateChangeListener(listener);
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending runnable before release keeps a screenshot from being taken after
        // the player is gone.
        HandlerUtils.getInstance().getMainHander().removeCallbacks(runnableScreenShot);
        super.onDetachedFromWindow();
        removeOnStateChangeListener(listener);
        release();
        nftcdPlayerBgZeroViewListener = null;
    }
}
