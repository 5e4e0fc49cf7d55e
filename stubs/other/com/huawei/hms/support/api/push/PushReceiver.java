// Stand-in for Huawei HMS push (com.huawei.hms.support.api.push.PushReceiver, not served by any
// registry): the receiver that HMS push delivers messages, tokens and events to. A plain stand-in:
// there is no push service here, so no broadcast reaches it and the callbacks do nothing by default.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PushReceiver extends BroadcastReceiver {
    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onPushMsg(Context context, byte[] content, String token) {
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    public void onPushState(Context context, boolean pushState) {
    }
}
