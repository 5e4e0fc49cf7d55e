/*
 * Turns a JSON push payload into a system notification. Gson parses the string into a
 * NotifyMessage, whose content becomes the text and whose URL becomes the data of a view intent
 * that opens NavigatorActivity when tapped. The caller picks the notification id, so posting again
 * with the same id replaces the earlier notification, and the two clear methods remove one id or
 * all of this app's notifications.
 */
package com.brimetro.musicbee.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.NotifyMessage;
import com.brimetro.musicbee.ui.activity.NavigatorActivity;

public class MessageClientManager {


    public static final int FCM_PUSH_TYPE = 2;
    public static final int MIPUSH_TOKEN_TYPE = 3;
    public static final int HUAWEIPUSH_TOKEN_TYPE = 4;


    public static void showMessageNotification(Context context, String notification, int cunzhengNotficationID) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. The channel is created on every call, and creating
        // an id that already exists keeps its current user settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("com.brimetro.musicbee.default", "Social", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        Gson gson=new Gson();
        // The payload must be JSON that maps to NotifyMessage, and it must carry a URL, because
        // Uri.parse below receives that URL directly.
        NotifyMessage notifyMessage= gson.fromJson(notification, NotifyMessage.class);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.brimetro.musicbee.default");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentText(notifyMessage.getContent());
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        builder.setDefaults(Notification.DEFAULT_SOUND);
        // The message type is read only for logging and does not change the notification.
        int type=notifyMessage.getMessageType();
        LogUtils.d(notification);
        LogUtils.d("showMessageNotification: "+type);

        Intent notificationIntent = new Intent(context, NavigatorActivity.class);
        // If NavigatorActivity is already in the task, CLEAR_TOP finishes the activities above it
        // before the intent is delivered.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.setAction(Intent.ACTION_VIEW);
        notificationIntent.setData(Uri.parse(notifyMessage.getUrl()));
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);

        notificationManager.notify(cunzhengNotficationID, builder.build());
    }



    public static void clearNotificationById(Context context, int id) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        notificationManager.cancel(id);
    }

    public static void clearAllNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }
}
