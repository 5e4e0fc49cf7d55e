/*
 * Receives JPush SDK callbacks. Almost every override only logs its arguments and defers to the
 * base class. onNotifyMessageOpened does more: it opens NavigatorActivity in a new task, with a
 * URI built from the "url" field of the notification's extras JSON, before the base handling runs.
 */
package com.brimetro.musicbee.push;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.brimetro.musicbee.ui.activity.NavigatorActivity;
import com.brimetro.musicbee.utils.PixgramUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JReciver extends JPushMessageReceiver {

    private static final String TAG = "JReciver";

    /**
     * Returns the base class result, so the SDK builds its default notification; the override adds
     * logging only.
     */
    @Override
    public Notification getNotification(Context context, NotificationMessage notificationMessage) {
        Log.d(TAG, "getNotification() called with: context = [" + context + "], notificationMessage = [" + notificationMessage + "]");
        return super.getNotification(context, notificationMessage);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.d(TAG, "onMessage() called with: context = [" + context + "], customMessage = [" + customMessage + "]");
        super.onMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        // The intent is started from the receiver's context rather than an activity, which is why
        // it is given the new-task flag below.
        Intent i = new Intent(context, NavigatorActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //启动一个新的Task
        i.setAction(Intent.ACTION_VIEW);
        String extras = notificationMessage.notificationExtras;
        String url = null;
        // If the extras are not valid JSON, the exception is printed and the activity is still
        // started, just without data.
        try {
            // A missing "url" gives "", so an empty URI is passed through buildPushUri.
            url = new JSONObject(extras).optString("url");
            i.setData(PixgramUtils.buildPushUri(Uri.parse(url)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs whether or not parsing succeeded, and before the base class handler.
        context.startActivity(i);
        Log.d(TAG, "onNotifyMessageOpened() called with: context = [" + context + "], notificationMessage = [" + notificationMessage + "]");
        super.onNotifyMessageOpened(context, notificationMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.d(TAG, "onNotifyMessageArrived() called with: context = [" + context + "], notificationMessage = [" + notificationMessage + "]");
        super.onNotifyMessageArrived(context, notificationMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.d(TAG, "onNotifyMessageDismiss() called with: context = [" + context + "], notificationMessage = [" + notificationMessage + "]");
        super.onNotifyMessageDismiss(context, notificationMessage);
    }

    /**
     * Only logs; the registration ID is persisted by MyReciver when it handles the REGISTRATION
     * broadcast.
     */
    @Override
    public void onRegister(Context context, String s) {
        Log.d(TAG, "onRegister() called with: context = [" + context + "], s = [" + s + "]");
        super.onRegister(context, s);
    }

    @Override
    public void onConnected(Context context, boolean b) {
        Log.d(TAG, "onConnected() called with: context = [" + context + "], b = [" + b + "]");
        super.onConnected(context, b);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.d(TAG, "onCommandResult() called with: context = [" + context + "], cmdMessage = [" + cmdMessage + "]");
        super.onCommandResult(context, cmdMessage);
    }

    /**
     * Notification action-button clicks are logged and passed on; no navigation is done here.
     */
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.d(TAG, "onMultiActionClicked() called with: context = [" + context + "], intent = [" + intent + "]");
        super.onMultiActionClicked(context, intent);
    }

    /**
     * Tag, alias and mobile-number operation results below are only logged and passed to the base
     * class; no state changes and nothing is retried.
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.d(TAG, "onTagOperatorResult() called with: context = [" + context + "], jPushMessage = [" + jPushMessage + "]");
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.d(TAG, "onCheckTagOperatorResult() called with: context = [" + context + "], jPushMessage = [" + jPushMessage + "]");
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.d(TAG, "onAliasOperatorResult() called with: context = [" + context + "], jPushMessage = [" + jPushMessage + "]");
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.d(TAG, "onMobileNumberOperatorResult() called with: context = [" + context + "], jPushMessage = [" + jPushMessage + "]");
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }


}
