/*
 * Decides which push token is reported to the server and under which type code. TOKEN_TYPE is
 * shared mutable state: forceRegisterToServer and the typed registerToServer set it, the
 * three-argument registerToServer reads it when queuing TokenRegisterService, and
 * unRegisterWithUID uses it to build its cache key. On Huawei devices the token is fetched from
 * HMS on a worker thread; elsewhere the stored JPush registration ID is used.
 */
package com.brimetro.musicbee.push;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.app.openId.OpenUDID_manager;
import com.brimetro.musicbee.model.api.service.PushService;
import com.brimetro.musicbee.utils.HandlerUtils;
import com.brimetro.musicbee.utils.SharePreferenceUtils;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PushClientManager {

    public static final String APP_ID = "YOUR_MI_PUSH_APP_ID";
    public static final String APP_KEY = "YOUR_MI_PUSH_APP_KEY";

    /**
     * Type codes sent to the server and embedded in cache keys; they are a different numbering
     * from the rom_type codes read in JMessageOpenClickUtils.
     */
    public static final int FIREBASH_PUSH_TOKEN_TYPE = 2;
    public static final int MI_PUSH_TOKEN_TYPE = 3;
    public static final int HUAWEI_PUSH_TOKEN_TYPE = 4;
    public static final int JPUSH_TOKEN_TYPE = 5;

    /**
     * Mutable and unsynchronized; its value at the moment of queuing decides the type registered.
     */
    public static int TOKEN_TYPE = JPUSH_TOKEN_TYPE;


    /**
     * Example: type 5 and uid "u1" give "DEVICE_TOKEN_5_u1"; a logged-out user's uid "unknown"
     * gives "DEVICE_TOKEN_5_unknown".
     */
    public static String buildCacheTokenKey(int type, String uid) {
        return "DEVICE_TOKEN_" + type + "_" + uid;
    }

    /**
     * 设置小米推送的日志输出
     * @param context context
     */
    public static void registerPush(Context context) {
        // Only installs a logger that routes Xiaomi push SDK output to Logcat tag "push"; setTag
        // is ignored and nothing is registered.
        Logger.setLogger(context, new LoggerInterface() {
            @Override
            public void setTag(String s) {

            }

            @Override
            public void log(String s, Throwable throwable) {
                Log.d("push", s, throwable);
            }

            @Override
            public void log(String s) {
                Log.d("push", s);
            }
        });
    }

    /**
     * A null or empty token is silently dropped; otherwise the work is queued with the current
     * TOKEN_TYPE.
     */
    public static void registerToServer(Context context, String token, boolean force) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        TokenRegisterService.startService(context, token, TOKEN_TYPE, force);
    }

    /**
     * Sets TOKEN_TYPE as a side effect, which also changes the key later used by
     * unRegisterWithUID; not forced, so a cached token is skipped.
     */
    public static void registerToServer(Context context, int type, String token) {
        TOKEN_TYPE = type;
        registerToServer(context, token, false);
    }

    public static void forceRegisterToServer(Context context, String deviceName) {
        LogUtils.d("设备当前类型:", deviceName);
        // Reset to JPush first so an earlier Huawei choice does not carry over. Huawei is used
        // only when deviceName equals "huawei" ignoring case and the EMUI API level is above 5.
        TOKEN_TYPE = PushClientManager.JPUSH_TOKEN_TYPE;
        if ("huawei".equalsIgnoreCase(deviceName) && TokenRegisterService.canHuaWeiPush()) {
            TOKEN_TYPE = PushClientManager.HUAWEI_PUSH_TOKEN_TYPE;
            // The HMS token lookup is a synchronous call, so it runs on a worker via HandlerUtils
            // instead of the caller's thread.
            HandlerUtils.getInstance().postWork(() -> {
                try {
                    String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                    String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
                    LogUtils.d("设备当前类型token:", token);
                    // Forced so a cached identical token does not skip it; an empty token is still
                    // dropped by registerToServer.
                    registerToServer(context, token, true);
                } catch (ApiException e) {
                    // On ApiException nothing is registered and TOKEN_TYPE stays at the Huawei
                    // value.
                    e.printStackTrace();
                }
            });
        } else {
            // Reads the ID saved by MyReciver or PixInitialize; if none is stored yet, "" comes
            // back and nothing is sent.
            registerToServer(context, SPUtils.getInstance().getString("jpushid"), true);
        }
    }


    /**
     * Clears only the local cache entry for the current TOKEN_TYPE and this uid; no server call.
     * The next registration for that uid is therefore not skipped.
     */
    public static void unRegisterWithUID(Context context, String uid) {
        String key= PushClientManager.buildCacheTokenKey(PushClientManager.TOKEN_TYPE, uid);
        SPUtils.getInstance().remove(key);
    }

    @SuppressLint({"CheckResult", "LogNotTimber"})
    static void unRegisterJPush(String regId) {
        PhotonApplication mInstance = PhotonApplication.mInstance;
        String gfid = SharePreferenceUtils.getGfid(mInstance);
        String idfa = SharePreferenceUtils.getIdfa(mInstance);
        String idfd = TextUtils.isEmpty(OpenUDID_manager.getOpenUDID()) ?
                "unknown" : OpenUDID_manager.getOpenUDID();
        mInstance.getAppComponent()
                .repositoryManager()
                .obtainRetrofitService(PushService.class)
                .obtainRegistPush(regId, gfid, idfa, idfd,"unknown", PushClientManager.JPUSH_TOKEN_TYPE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    Log.d("JReciver", "unRegisterJPush() called with: regId = [" + bean + "]");
                }, e -> {
                    Log.d("JReciver", "unRegisterJPush() called with: regId = [" + e + "]");
                });
    }
}
