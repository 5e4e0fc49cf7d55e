/*
 * Publishes and receives session change events inside the app process through
 * LocalBroadcastManager. The static sendByTarget methods put the session and an integer type code
 * into an intent. For TYPE_OPEN they first make the session active and record a token refresh,
 * then broadcast. A subclass instance calls registerReceiver, overrides either onSessionChanged
 * hook, and calls unRegisterReceiver when done.
 */
package com.brimetro.musicbee.app.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.utils.AccountPreferenceUtils;

public abstract class SessionChangedReceiver extends BroadcastReceiver {
    private static final String ACTION = "com.brimetro.musicbee.account.SESSION_CHANGED";
    private static final String EXTRA_SESSION = "extra_session";
    private static final String EXTRA_TYPE = "extra_type";

    /// session被打开
    public static final int TYPE_OPEN = 0;

    /// session被关闭
    public static final int TYPE_CLOSE = 1;

    /// sesson被刷新
    public static final int TYPE_REFRESH = 2;

    /// session被离线
    public static final int TYPE_OFFLINE = 3;

    /// 用户信息更改
    public static final int TYPE_USER_INFO = 4;

    public static final int TYPE_EXPIRE = 5;

    public static void sendByTarget(Context context, Session session, int type) {
        // The session is made active before the broadcast goes out, so it is already active when
        // any receiver is notified.
        if (type == SessionChangedReceiver.TYPE_OPEN) {
            Session.setActiveSession(session);
            AccountPreferenceUtils.refreshTokenSuccess(context);
        }
        Intent data = new Intent(ACTION);
        data.putExtra(EXTRA_SESSION, session);
        data.putExtra(EXTRA_TYPE, type);
        LocalBroadcastManager.getInstance(context).sendBroadcast(data);
    }

    /**
     * Works like the three-argument overload but also carries jumpType under "login_From_type".
     * Intents from the other overload read that extra back as null.
     */
    public static void sendByTarget(Context context, Session session, int type, String jumpType) {
        if (type == SessionChangedReceiver.TYPE_OPEN) {
            Session.setActiveSession(session);
            AccountPreferenceUtils.refreshTokenSuccess(context);
        }
        Intent data = new Intent(ACTION);
        data.putExtra(EXTRA_SESSION, session);
        data.putExtra("login_From_type", jumpType);
        data.putExtra(EXTRA_TYPE, type);

        LocalBroadcastManager.getInstance(context).sendBroadcast(data);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION.equals(intent.getAction())) {
            // A missing type is treated as TYPE_OPEN, but intents from sendByTarget always set it.
            int type = intent.getIntExtra(EXTRA_TYPE, TYPE_OPEN);
            // This is null if sendByTarget was given a null session.
            Session session = (Session) intent.getSerializableExtra(EXTRA_SESSION);
            onSessionChanged(session, type);
            // Both hooks run for every event, so a subclass that overrides both handles each event
            // twice.
            onSessionChanged(session, type, intent.getStringExtra("login_From_type"));
        }
    }

    public void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter(ACTION);
        // This only matches ACTION and must be paired with unRegisterReceiver to stop delivery.
        LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
    }

    public void unRegisterReceiver(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    public static String getActionBroadCast() {
        return ACTION;
    }

    /**
     * These are empty by default, so subclasses override only the variant they need.
     */
    public void onSessionChanged(Session session, int type) {
    }

    public void onSessionChanged(Session session, int type, String type_jump) {
    }
}
