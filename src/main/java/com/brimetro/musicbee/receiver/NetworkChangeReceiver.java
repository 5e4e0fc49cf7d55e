/*
 * Listens for connectivity changes and, when a usable network appears, reloads the app
 * configuration from the server if ConfigManager has none or has no AppConfigVo inside it.
 */
package com.brimetro.musicbee.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brimetro.musicbee.ui.config.ConfigManager;

import timber.log.Timber;

//广播-网络状态
//监听网络变化
public class NetworkChangeReceiver extends BroadcastReceiver {
    private static final String TAG = "NetworkChangeReceiver";
    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            //如果相等的话就说明网络状态发生了变化
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // 获取活动的网络连接信息
            NetworkInfo activeInfo = cm.getActiveNetworkInfo();
            // A null active network means there is no connection. isAvailable filters out networks
            // that exist but cannot connect.
            if (activeInfo != null && activeInfo.isAvailable()) {
                //处理相关业务
                checkConfig();
            }
        }
    }

    private void checkConfig() {
            Timber.tag(TAG).d("checkConfig() called");
        //如果配置为空，那么尝试再次读取
        if (ConfigManager.getInstance(mContext).getConfigInfo() == null || ConfigManager.getInstance(mContext).getConfigInfo().getAppConfigVo() == null) {
                Timber.tag(TAG).d("Reload config");
            ConfigManager.getInstance(mContext).getServerConfigInfo();
        }
    }
}
