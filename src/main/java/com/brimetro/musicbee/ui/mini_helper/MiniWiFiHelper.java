/*
 * Decides whether music may play on mobile data and asks the user when it may not. A network
 * listener registered in the constructor shows one toast for each stretch of mobile data while
 * something is playing. It sets the shared mShowConfirmPlayDialog flag back to true whenever the
 * device leaves mobile data. checkCanPlay gates playback on the stored auto-play flag, and the
 * dialog methods let the user allow mobile data once or always.
 */
package com.brimetro.musicbee.ui.mini_helper;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.connectivity.NetworkManager;
import com.brimetro.musicbee.widget.dialog.NetWorkDialog;

public class MiniWiFiHelper {
    private static final String TAG = "MiniWiFiHelper";
    private static MiniWiFiHelper mInstance = null;

    /**
     * True means the mobile-data warning may still be shown. It is cleared after the toast or a
     * dialog choice and set again once mobile data is left.
     */
    private boolean mShowConfirmPlayDialog = true;

    private MiniWiFiHelper() {
        //网络状态修改
        NetworkManager.getInstance().registerStatusListener((status, network) -> {
            //离开移动网络后重新允许提示
            if (!NetworkManager.getInstance().isMobileStatus()) {
                mShowConfirmPlayDialog = true;
            }
            Log.d(TAG, "MiniWiFiHelper() 网络状态变化4G"+NetworkManager.getInstance().isMobileStatus());
            //当前正处在播放状态
            if (mShowConfirmPlayDialog && NetworkManager.getInstance().isMobileStatus()
                    && MediaInfoPresenter.getInstance().getIsPlaying()) {
                // Example: switching from Wi-Fi to mobile while playing shows this toast once.
                // Later status changes on mobile show nothing until the device leaves mobile data.
                PixbeToastUtils.showShort(R.string.toast_not_wifi);
                mShowConfirmPlayDialog = false;
            }
        });
    }

    public static synchronized MiniWiFiHelper getInstance() {
        if (mInstance == null) {
            mInstance = new MiniWiFiHelper();
        }
        return mInstance;
    }

    public boolean showConfirmPlayDialog() {
        return mShowConfirmPlayDialog;
    }

    public void setShowConfirmPlayDialog(boolean mShowConfirmPlayDialog) {
        this.mShowConfirmPlayDialog = mShowConfirmPlayDialog;
    }

    public boolean checkCanPlay() {

        // On mobile data the answer is the stored auto-play flag, which defaults to false. On any
        // other network, playback is allowed.
        boolean autoPlay = SPUtils.getInstance().getBoolean("key_auto_play_music", false);
        if (NetworkManager.getInstance().isMobileStatus()) {
            return autoPlay;
        }else{
            return true;
        }
    }

    public void showConfirmDialog(DialogInterface.OnClickListener listener) {
        AlertDialog alertDialog = new AlertDialog.Builder(ActivityUtils.getTopActivity())
                .setMessage("当前不是Wi-Fi环境，确定允许使用流量播放吗？")
                .setPositiveButton("总是允许", (dialog, which) -> {
                    dialog.cancel();
                    setShowConfirmPlayDialog(false);
                    // Persisting the flag makes checkCanPlay return true on mobile data from then
                    // on.
                    SPUtils.getInstance().put("key_auto_play_music", true);
                    listener.onClick(null,0);
                }).setNegativeButton("仅允许一次", (dialog, which) -> {
                    // Allow-once only clears the in-memory flag. Both choices cancel the dialog
                    // and then call the listener with a null dialog and 0.
                    dialog.cancel();
                    setShowConfirmPlayDialog(false);
                    listener.onClick(null,0);
                }).create();
        alertDialog.show();
    }

    NetWorkDialog netWorkDialog;

    /**
     * 展示非Wi-Fi网络播放弹框
     */
    public void showNetWorkDialog(ClickListener clickListener) {
        // Each call replaces the held dialog. Its wrapper passes the user's all or one choice on
        // to the caller's listener.
        netWorkDialog = null;
        netWorkDialog = new NetWorkDialog(ActivityUtils.getTopActivity(), new NetWorkDialog.ClickListener() {
            @Override
            public void all() {
                if (netWorkDialog != null) {
                    clickListener.all();
                }
            }

            @Override
            public void one() {
                if (netWorkDialog != null) {
                    clickListener.one();
                }
            }
        });
        netWorkDialog.show();
    }

    public interface ClickListener {
        void all();
        void one();
    }
}
