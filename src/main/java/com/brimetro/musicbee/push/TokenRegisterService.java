package com.brimetro.musicbee.push;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.app.openId.OpenUDID_manager;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.PushService;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.utils.SharePreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Queued background work that sends a push token to the server. startService packs the token, type
 * and force flag into an intent; onHandleWork unpacks them into sendTokenToServer. That method
 * gathers device ids and the current user name and skips tokens already cached for the same type
 * and user unless forced. On a successful reply it caches the token. canHuaWeiPush reads the EMUI
 * API level for PushClientManager's Huawei check.
 */
public class TokenRegisterService extends JobIntentService {
    private static final String TAG = "TokenRegisterService";
    /**
     * JobIntentService needs the same job ID for all work enqueued for this class.
     */
    private static final int JOB_ID = 1003;
    private static final String KEY_TOKEN = "token";
    private static final String KEY_TYPE = "type";
    private static final String KEY_FORCE = "force";
    private static final String UNKNOWN = "unknown";

    /**
     * Callers filter out empty tokens before this point; the intent has no component, and
     * enqueueWork targets this class.
     */
    static void startService(Context context, String token, int type, boolean isForce) {
        Intent intent = new Intent();
        intent.putExtra(KEY_TOKEN, token);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_FORCE, isForce);
        enqueueWork(context, TokenRegisterService.class, JOB_ID, intent);
    }


    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        if (intent != null) {
            String token = intent.getStringExtra(KEY_TOKEN);
            // A missing type reads as 0, which matches none of PushClientManager's type codes.
            int type = intent.getIntExtra(KEY_TYPE, 0);
            boolean isForce = intent.getBooleanExtra(KEY_FORCE, false);
            sendTokenToServer(token, type, isForce);
        }
    }

    public void sendTokenToServer(String pushToken, int type, boolean isForce) {
        Context context = getApplicationContext();
        String gfid = SharePreferenceUtils.getGfid(getApplicationContext());
        String idfa = SharePreferenceUtils.getIdfa(context);
        String idfd = TextUtils.isEmpty(OpenUDID_manager.getOpenUDID()) ?
                UNKNOWN : OpenUDID_manager.getOpenUDID();
        // Falls back to "unknown" when logged out, so logged-out registrations share one cache key
        // per type.
        String uid = Session.isSessionOpend() ? Session.getActiveSession().getUserInfoDetail().getName() : UNKNOWN;
        LogUtils.iTag(TAG, "Register token to server gfid : " + gfid + ",idfa: " + idfa + ",idfd: " + idfd + ", uid: " + uid);
        String cacheKey = PushClientManager.buildCacheTokenKey(type, uid);            //不同用户注册都需要重新注册
        // SPUtils gives "" for an absent key, so a first registration never matches; pushToken
        // must be non-null here.
        if (pushToken.equals(SPUtils.getInstance().getString(cacheKey)) && !isForce) {
            LogUtils.iTag(TAG, "token was be register with user:" + uid + ", token:" + pushToken + ", so we don't register again");
            return;
        }
        ((PhotonApplication) context)
                .getAppComponent()
                .repositoryManager()
                .obtainRetrofitService(PushService.class)
                .obtainRegistPush(pushToken, gfid, idfa, idfd, uid, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new ModelSubscriber<String>() {
                    @Override
                    public void onSuccess(String token) {
                        LogUtils.iTag(TAG, "regist push onSuccess "+token);
                        // The token is cached only on success, so after a failure the next
                        // unforced call for the same type and user retries.
                        SPUtils.getInstance().put(cacheKey, pushToken);
                    }

                    @Override
                    public void onFailure(String errorString) {
                        LogUtils.iTag(TAG, "regist push onFailure "+errorString);
                    }
                });
    }

    /**
     * Reads a hidden system property through reflection. Example: a level of "14" parses to 14 >
     * 5, giving true; exactly 5 gives false. A missing property yields "", and parseInt throws;
     * that or any reflection failure is caught and returns false.
     */
    public static Boolean canHuaWeiPush() {
        try {
            Class cls = Class.forName("android.os.SystemProperties");
            String mm = (String) cls.getDeclaredMethod("get", new Class[]{String.class}).invoke(cls, new Object[]{"ro.build.hw_emui_api_level"});
            if (Integer.parseInt(mm) > 5) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
