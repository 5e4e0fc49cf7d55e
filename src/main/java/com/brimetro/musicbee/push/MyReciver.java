/*
 * Listens for JPush broadcasts and acts only on the registration action. It stores the
 * registration ID under "jpushid". With a session open, it forces server registration through
 * PushClientManager; otherwise it reports the ID without a user.
 */
package com.brimetro.musicbee.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.account.AccountEntranceActivity;

public class MyReciver extends BroadcastReceiver {

    /**
     * Shares its log tag with JReciver, so both classes' output appears under one tag.
     */
    private static final String TAG = "JReciver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "onReceive() called with: context = [" + context + "], intent = [" + intent + "]");
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            LogUtils.dTag(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            // Stored before branching because forceRegisterToServer's JPush path reads the ID back
            // from "jpushid".
            SPUtils.getInstance().put("jpushid", regId);
            if (Session.isSessionOpend()) {
                PushClientManager.forceRegisterToServer(context, AccountEntranceActivity.getDeviceName());
            } else {
                //unRegister
                PushClientManager.unRegisterJPush(regId);
            }
        }
    }
}
