/*
 * Receives Huawei push callbacks: it turns each pushed payload into a system notification that
 * opens the navigator activity, and records the message in the in-app message store. onPushMsg
 * decodes the bytes as UTF-8 JSON, then stores the raw inner "content" text and the inner url and
 * content strings in fields. parseMsgInfo and the notification builder read those fields, so the
 * parse must run before either of them. onEvent runs the same message parsing on extras delivered
 * with an event, and closes the notification when it was opened or a button on it was clicked.
 * onToken saves the push token and registers it with the server.
 */
package com.brimetro.musicbee.push;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.huawei.hms.support.api.push.PushReceiver;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.NotifyMessage;
import com.brimetro.musicbee.ui.account.message.MsgInfoManager;
import com.brimetro.musicbee.ui.account.message.pojo.BaseMessage;
import com.brimetro.musicbee.ui.account.message.pojo.FansMessage;
import com.brimetro.musicbee.ui.account.message.pojo.MessageInfo;
import com.brimetro.musicbee.ui.account.message.pojo.PostsMessage;
import com.brimetro.musicbee.ui.activity.NavigatorActivity;
import com.brimetro.musicbee.utils.PixgramUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaWeiReceiver extends PushReceiver {

    private static final String TAG = "华为";

    private static final String UNKNOWN = "unknown";
    private static final String KEY_FORCE = "force";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_TYPE = "type";

    /**
     * Shared between onPushMsg, onEvent and parseMsgInfo; these fields keep their values from one
     * callback to the next.
     */
    private String mMessage;
    private String mContent;
    private NotificationUtils instance;
    private JSONObject messageObject;
    private JSONObject object;
    private String mUri;

    @Override
    public void onPushMsg(Context context, byte[] content, String userId) {
        super.onPushMsg(context, content, userId);

        try {
            // A bad charset name is the only failure the outer catch handles. Any other exception
            // in this block is not caught here.
            String message = new String(content, "UTF-8");
            LogUtils.i(TAG,message);
            try {
                object = new JSONObject(message);
                // Keeps the nested object as raw JSON text, because parseMsgInfo hands this string
                // to Gson.
                mMessage = object.getString("content");
                messageObject = object.getJSONObject("content");
                mUri = messageObject.getString("url");
                mContent = messageObject.getString("content");
            } catch (JSONException e) {
                e.printStackTrace();
                // Without a url there is nothing to open, so nothing is stored or posted.
                if (mUri == null) {
                    return;
                }
            }
            LogUtils.i(TAG,mMessage);
            parseMsgInfo(context);

            // The intent carries the pushed url in the form built by buildPushUri, so a tap on the
            // notification opens that target.
            Intent i = new Intent(context, NavigatorActivity.class);

            i.setData(PixgramUtils.buildPushUri(Uri.parse(mUri)));
            i.setAction(Intent.ACTION_VIEW);

            instance = NotificationUtils.getInstance(context);
            instance.setNotificationContent(mContent)
                    .setNotificationSmallIcon(R.mipmap.ic_launcher)
                    .setNotificationTitle(context.getString(R.string.app_name))
                    .baseNotification();
            instance.notify(i);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogUtils.e(TAG,"error");
        }

    }

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        super.onToken(context, token, extras);
        LogUtils.i(TAG,"token" + token);
        // The first token received is kept and later tokens do not replace it, but each non-empty
        // token is still sent to the server below.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("huaweipush_token"))){
            SPUtils.getInstance().put("huaweipush_token",token);
        }
        if(!"".equals(token)) {
            PushClientManager.registerToServer(context, PushClientManager.HUAWEI_PUSH_TOKEN_TYPE, token);
        }
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras){
        LogUtils.i(TAG,"onEvent");
        // The message comes from the "pushMsg" extra here, not from a byte array, and it is parsed
        // before the event type is checked.
        mMessage = extras.getString("pushMsg");
        LogUtils.i(TAG,mMessage);
        parseMsgInfo(context);

        if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            int notifyId = extras.getInt("pushNotifyId", 0);
            // A missing "pushNotifyId" reads as 0, so nothing is cancelled in that case.
            if (0 != notifyId) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
        }
        // The superclass receives the event only after this class has stored the message and
        // cancelled the notification.
        super.onEvent(context, event, extras);
    }


    @Override
    public void onPushState(Context context, boolean pushState) {
        super.onPushState(context, pushState);
        LogUtils.e(TAG,"onPushState");
    }

    /**
     * parse and process msg
     */
    private void parseMsgInfo(Context context) {
        Gson gson = new GsonBuilder().create();
        // Gson returns null for a null or empty mMessage, so a missing payload stops here.
        NotifyMessage message = gson.fromJson(mMessage, NotifyMessage.class);
        if (message == null) {
            return;
        }
        MessageInfo info = null;
        // Each known type (0, 1 or 2) wraps only the create time and id in its own message class.
        // Any other type leaves info null, and nothing is persisted.
        if (message.getMessageType() == 0) {
            PostsMessage postsMessage = new PostsMessage();
            postsMessage.setCreateTime(message.getCreateTime());
            postsMessage.setId(message.getMessageId());
            info = genMessageInfo(message, (JsonObject) gson.toJsonTree(postsMessage, PostsMessage.class));
        } else if (message.getMessageType() == 2) {
            // Only fan messages (type 2) also move the stored latest-fans timestamp forward before
            // they are parsed.
            MsgInfoManager.getInstance(context).persistLatestFansTimestamp(message.getCreateTime(), false);
            FansMessage fansMessage = new FansMessage();
            fansMessage.setCreateTime(message.getCreateTime());
            fansMessage.setId(message.getMessageId());
            info = genMessageInfo(message, (JsonObject) gson.toJsonTree(fansMessage, FansMessage.class));
        } else if (message.getMessageType() == 1) {
            BaseMessage baseMessage = new BaseMessage();
            baseMessage.setCreateTime(message.getCreateTime());
            baseMessage.setId(message.getMessageId());
            info = genMessageInfo(message, (JsonObject) gson.toJsonTree(baseMessage, BaseMessage.class));
        }
        if (info != null) {
            // The MessageInfo is serialized back to JSON, because MsgInfoManager.parseMsgInfo
            // takes a string.
            String data = gson.toJson(info, MessageInfo.class);
            MsgInfoManager.getInstance(context).parseMsgInfo(data);
        }
    }

    /**
     * Builds the common envelope: id, type and create time come from the push, and the
     * type-specific object becomes the message body.
     */
    private MessageInfo genMessageInfo(NotifyMessage message, JsonObject jsonObject) {
        MessageInfo.MessageInfoBuilder builder = new MessageInfo.MessageInfoBuilder();
        builder.putMessageId(message.getMessageId());
        builder.putMsgType(message.getMessageType());
        builder.putCreateTime(message.getCreateTime());
        builder.putMsgInfo(jsonObject);
        return builder.builder();
    }
}
