/*
 * Builds and posts notifications through a builder that one instance keeps between calls.
 * baseNotification must run first: it advances the notify id and makes a fresh builder from the
 * stored icon, title and content. notifyProgress, completeProgress, notifyed and notify(Intent)
 * then post that builder under the current id, so later updates replace the same notification. On
 * Android O and later, posting goes through NotificationManager and creates the channel each time;
 * below O it goes through NotificationManagerCompat.
 */
package com.brimetro.musicbee.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.brimetro.musicbee.R;

public class NotificationUtils extends ContextWrapper {
    /**
     * Static and mutable: the six-argument constructor overwrites it for every instance. It falls
     * back to the notify id as text when no channel id is given.
     */
    public static String channelId =  "com.brimetro.musicbee.default";
    public static final int HUAWEIPUSH_TOKEN_TYPE = 4;
    /**
     * This is incremented in baseNotification, so the first notification gets id 5 and each built
     * notification gets a new id, which its later posts reuse.
     */
    private volatile int mNotifyId = HUAWEIPUSH_TOKEN_TYPE;
    private NotificationManager notificationManager;
    private NotificationManagerCompat notificationManagerCompat;
    private NotificationCompat.Builder builder;
    private Notification notification;
    private static NotificationUtils mInstance;
    private Context context;
    private int mSmallIcon;
    private String mTitle;
    private String mContent;

    /**
     * Used by getInstance. Icon, title and content stay unset until the setters run, and a
     * notification needs a valid small icon before it can be posted.
     */
    public NotificationUtils(Context base) {
        super(base);
        context = base;
    }

    public NotificationUtils(Context base, int notifyId, String channelIds, int smallIcon, String title, String content) {
        super(base);
        mNotifyId = notifyId;
        channelId = channelIds != null ? channelIds : mNotifyId + "";
        mSmallIcon = smallIcon;
        mTitle = title;
        mContent = content;
    }

    /**
     * Lazily creates one shared instance with double-checked locking. The Context from the first
     * call is kept, and later arguments are ignored.
     */
    public static NotificationUtils getInstance(Context base) {
        if (mInstance == null) {
            synchronized (NotificationUtils.class) {
                if (mInstance == null) {
                    mInstance = new NotificationUtils(base);
                }
            }

        }
        return mInstance;
    }

    public NotificationUtils(Context base, int notifyId, String title, String content) {
        this(base, notifyId, null, R.mipmap.ic_launcher, title, content);
    }

    public NotificationUtils(Context base, int notifyId, int smallIcon, String title, String content) {
        this(base, notifyId, null, smallIcon, title, content);
    }

    /**
     * Returns this, so chained calls continue on the same instance.
     */
    public NotificationUtils setNotificationSmallIcon(int smallIcon) {
        mSmallIcon = smallIcon;
        return this;
    }

    public NotificationUtils setNotificationTitle(String title) {
        mTitle = title;
        return this;
    }

    public NotificationUtils setNotificationContent(String content) {
        mContent = content;
        return this;
    }

    /**
     * Does nothing until baseNotification has made a builder, and skips a progress of 0 or below.
     * For example, max 100 and progress 40 shows a determinate bar at 40% under the same id. A
     * null or empty title or text keeps the previous one.
     */
    public void notifyProgress(int max, int progress, String contentTitle, String contentText) {
        if (builder != null && progress > 0) {
            if (contentTitle != null && !"".equals(contentTitle))
                builder.setContentTitle(contentTitle);
            if (contentText != null && !"".equals(contentText))
                builder.setContentText(contentText);
            builder.setProgress(max, progress, false);
            notify(builder);
        }
    }

    public void completeProgress( String completeTitle, String completeContent) {
        if (builder != null) {
            if (completeTitle != null && !"".equals(completeTitle))
                builder.setContentTitle(completeTitle);
            if (completeContent != null && !"".equals(completeContent))
                builder.setContentText(completeContent);
            // A max and progress of 0 remove the bar, which leaves a plain notification with the
            // completion text.
            builder.setProgress(0, 0, false);
            notify(builder);
        }
    }

    public void notifyed() {
        notify(builder);
    }

    public void notify(Intent intent) {
        // The notify id as request code keeps one PendingIntent per notification, with current extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), mNotifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        notify(builder);
    }

    /**
     * Each post rebuilds the Notification and sets its flags to FLAG_AUTO_CANCEL alone, so it
     * disappears when tapped. Any flags set earlier are replaced, not combined.
     */
    private void notify(NotificationCompat.Builder builder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getNotificationManager();
            notification = builder.build();
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(mNotifyId, notification);
        } else {
            getNotificationManagerCompat();
            notification = builder.build();
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notificationManagerCompat.notify(mNotifyId, notification);
        }
    }

    /**
     * Uses the manager fetched by an earlier post on this instance, so a notify must have run
     * first on the same Android version path.
     */
    public void cancel(int notifyId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.cancel(notifyId);
        } else {
            notificationManagerCompat.cancel(notifyId);
        }
    }

    /**
     * Replaces the shared builder, so anything set on the old one, including a content intent, is
     * gone. Title and content are applied only when non-empty.
     */
    public void baseNotification() {
        mNotifyId++;
        builder = getBuilder(getApplicationContext(), channelId).setSmallIcon(mSmallIcon);
        if (mTitle != null && !"".equals(mTitle))
            builder.setContentTitle(mTitle);
        if (mContent != null && !"".equals(mContent))
            builder.setContentText(mContent);
    }

    /**
     * From Android N the builder joins the group named "group" without being its summary. Both
     * getBuilder overloads also store the new builder in the field that notify posts.
     */
    private NotificationCompat.Builder getBuilder(Context context, String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder = new NotificationCompat.Builder(context, channelId).setGroupSummary(false).setGroup("group");
        } else {
            builder = new NotificationCompat.Builder(context, channelId);
        }
        return builder;
    }

    public NotificationCompat.Builder getBuilder(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder = new NotificationCompat.Builder(context, channelId).setGroupSummary(false).setGroup("group");
        } else {
            builder = new NotificationCompat.Builder(context, channelId);
        }
        return builder;
    }

    private void getNotificationManagerCompat() {
        notificationManagerCompat = NotificationManagerCompat.from(getApplicationContext());
    }

    private void getNotificationManager() {
        // The importance here is IMPORTANCE_DEFAULT. Once a channel exists, creating it again with
        // the same id leaves its user settings unchanged.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "channel_name",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public NotificationManager getManager() {
        return notificationManager;
    }

    public NotificationCompat.Builder getBuilder() {
        return builder;
    }
}
