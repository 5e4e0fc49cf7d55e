/*
 * Holds a process-wide flag for warning before video plays on mobile data, and decides whether
 * video may autoplay. The lazily created single instance registers a network listener that re-arms
 * the flag off mobile data, and toasts once while a video plays on mobile data.
 */
package com.brimetro.musicbee.widget.video;

import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.connectivity.NetworkManager;

public class VideoHelper {
    private static final String TAG = "VideoHelper";

    /**
     * Starts true so the first mobile-data playback warns; the accessors let other code read or
     * reset it.
     */
    private boolean mShowConfirmPlayDialog = true;

    private static VideoHelper mInstance;

    private VideoHelper() {
        NetworkManager.getInstance().registerStatusListener((networkManager, networkStatus) -> {
            // Leaving mobile data re-arms the warning for the next switch back.
            if (!NetworkManager.getInstance().isMobileStatus()) {
                mShowConfirmPlayDialog = true;
            }
            Log.d(TAG, "VideoHelper() 网络状态变化4G" + NetworkManager.getInstance().isMobileStatus());
            if (mShowConfirmPlayDialog && NetworkManager.getInstance().isMobileStatus() &&
                    PIxVideoPlayer.getInstance().getMPixVideoView().isPlaying()) {
                PixbeToastUtils.showShort(R.string.toast_not_wifi);
                // Cleared so later status changes while still on mobile data do not repeat the
                // toast.
                mShowConfirmPlayDialog = false;
            }
        });
    }

    public static synchronized VideoHelper getInstance() {
        if (mInstance == null) {
            mInstance = new VideoHelper();
        }
        return mInstance;
    }

    public boolean showConfirmPlayDialog() {
        return mShowConfirmPlayDialog;
    }

    public void setShowConfirmPlayDialog(boolean showConfirmPlayDialog) {
        mShowConfirmPlayDialog = showConfirmPlayDialog;
    }

    public boolean checkCanPlay() {
        //读取全局设置的自动播放选项
        boolean autoPlayStatus = SPUtils.getInstance().getBoolean("key_auto_play_video", true);
        // Example: a stored false gives false on Wi-Fi, and any non-Wi-Fi state gives false
        // whatever the setting; a missing key counts as true.
        if (NetworkManager.getInstance().isWifiStatus()) {
            //Wi-Fi
            return autoPlayStatus;
        } else {
            //流量
            return false;
        }
    }
}
