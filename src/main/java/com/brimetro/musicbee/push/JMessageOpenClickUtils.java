/*
 * Turns the launch intent of a tapped push notification into in-app navigation. handleOpenClick
 * takes a payload from the intent's data URI, or else from the "JMessageExtra" extra. If the
 * payload is an app-store link, it goes straight to handleJump. Otherwise it is parsed as JSON for
 * the message id, the source ROM code and a nested extras string whose "url" field is the jump
 * target, and the open is reported to JPush first. handleJump starts HomeActivity with the push
 * URI when no HomeActivity is alive, and otherwise hands the target to JumpUtils.
 */
package com.brimetro.musicbee.push;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.brimetro.musicbee.jump.JumpUtils;
import com.brimetro.musicbee.ui.activity.HomeActivity;
import com.brimetro.musicbee.utils.PixgramUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JMessageOpenClickUtils {

    /**
     * Its value is itself a JSON string, not an object, so it is parsed a second time to read
     * "url".
     */
    private static final String KEY_EXTRAS = "n_extras";
    /**
     * 标题key 注：只有在通知中心会显示
     */
    private static final String KEY_TITLE = "n_title";
    /**
     * 正文key 注：只有在通知中心会显示
     */
    private static final String KEY_CONTENT = "n_content";
    /**
     * 消息id
     */
    private static final String KEY_MSGID = "msg_id";
    /**
     * key 发生源sdk ROM;可查看types类目查看该常量值对应的ROM名称
     */
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";

    private static final String TAG = "OpenClickActivity";

    /**
     * Returns true only when a jump was started; a null intent, an empty payload or a JSON parse
     * failure all give false.
     */
    public static boolean handleOpenClick(Activity activity, Intent intent) {
        LogUtils.d(TAG, "用户点击打开了通知");

        //自定义打开消息的界面
        if (intent == null) {
            return false;
        }

        // The data URI wins; the extra is read only when the data is absent or gives an empty
        // string.
        String content = null;
        if (intent.getData() != null) {
            content = intent.getData().toString();
        }
        if (TextUtils.isEmpty(content) && intent.getExtras() != null) {
            content = intent.getExtras().getString("JMessageExtra");
        }

        LogUtils.w(TAG, "msg content is " + content);
        LogUtils.w(TAG, "getExtras is " + intent.getExtras());

        if (TextUtils.isEmpty(content)) {
            return false;
        }

        try {
            // A store link is used directly as the jump target, with no message id and no open
            // report.
            if (content.startsWith("https://a.app.qq.com/o/simple.jsp?pkgname=com.brimetro.musicbee")) {
                return handleJump(activity, content);
            } else {
                JSONObject jsonObject = new JSONObject(content);
                String notifyMsgId = jsonObject.optString(KEY_MSGID);
                // The code is narrowed to a byte, so values outside -128..127 wrap. A missing key
                // gives 0, which maps to "jpush".
                byte whichPushSDK = (byte) jsonObject.optInt(KEY_WHICH_PUSH_SDK);
                // If "n_extras" is absent, optString yields "" and the JSONObject constructor
                // throws; the catch below then returns false.
                JSONObject rootExtra = new JSONObject(jsonObject.optString(KEY_EXTRAS));
                String url = rootExtra.optString("url");

                String pushPlatform = getPushSDKName(whichPushSDK);
                LogUtils.w(TAG, "platform " + pushPlatform);
                // Reported before navigating, so the open is counted even if the jump itself
                // fails.
                JPushInterface.reportNotificationOpened(activity, notifyMsgId, whichPushSDK);
                return handleJump(activity, url);
            }
        } catch (JSONException e) {
            LogUtils.w(TAG, "parse notification error");
        }
        return false;
    }

    /**
     * Finds HomeActivity by comparing class names across every activity ActivityUtils tracks; the
     * first match ends the scan.
     */
    public static boolean handleJump(Activity activity, String content) {
        boolean isActivityExeist = false;
        List<Activity> list = ActivityUtils.getActivityList();
        for (Activity a : list) {
            if (a.getClass().getName().equals(HomeActivity.class.getName())) {
                isActivityExeist = true;
                break;
            }
        }

        // With no HomeActivity alive, the push URI is delivered to a fresh HomeActivity, and true
        // is returned regardless of the target.
        if (!isActivityExeist) {
            Intent intent1 = new Intent(activity, HomeActivity.class);
            intent1.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(content);
            uri = PixgramUtils.buildPushUri(uri);
            intent1.setData(uri);
            activity.startActivity(intent1);
            LogUtils.w("启动多个startActivities");

            return true;
        }

        return JumpUtils.jumpToTarget(activity, content);
    }

    /**
     * 各个推送平台的名称
     */
    private static String getPushSDKName(byte sdk) {
        String pushSDKName;
        // Maps the rom_type code to a name used only for logging. Code 7 and any other unlisted
        // code fall to "jpush", the same as 0.
        switch (sdk) {
            case 3:
                pushSDKName = "meizu";
                break;

            case 2:
                pushSDKName = "huawei";
                break;

            case 1:
                pushSDKName = "xiaomi";
                break;

            case 4:
                pushSDKName = "oppo";
                break;

            case 0:
                pushSDKName = "jpush";
                break;

            case 5:
                pushSDKName = "vivo";
                break;

            case 6:
                pushSDKName = "asus";
                break;

            case 8:
                pushSDKName = "fcm";
                break;
            default:
                pushSDKName = "jpush";

        }
        return pushSDKName;
    }
}
