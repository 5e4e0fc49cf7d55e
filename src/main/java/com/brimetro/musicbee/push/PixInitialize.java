/*
 * Starts the JPush SDK at application startup with debug logging off. If a registration ID is
 * already available and a user session is open, it saves the ID and forces server registration.
 */
package com.brimetro.musicbee.push;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.account.AccountEntranceActivity;

public class PixInitialize {
    private static final String TAG = "JReciver";

    @SuppressLint("LogNotTimber")
    public static void initialize(Application application) {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(application);
        // May be empty, for example on a first launch; the later REGISTRATION broadcast handled by
        // MyReciver covers that case.
        String regId = JPushInterface.getRegistrationID(application);
        if (!TextUtils.isEmpty(regId)) {
            if (Session.isSessionOpend()) {
                // Saved before registering because the non-Huawei path of forceRegisterToServer
                // reads "jpushid".
                SPUtils.getInstance().put("jpushid", regId);
                LogUtils.dTag(TAG, "  initialize() called with: id = [" + regId + "]");
                PushClientManager.forceRegisterToServer(application, AccountEntranceActivity.getDeviceName());
            }
        }
    }
}
