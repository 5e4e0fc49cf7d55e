/*
 * Listens for system locale changes and forwards each one to the subclass's onLanguageChanged.
 */
package com.brimetro.musicbee.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Calls onLanguageChanged when the system language changes.
 */
public abstract class LanguageReceiver extends BroadcastReceiver {

    public void register(Context context) {
        // Registration uses the application context, so it outlives the calling screen and
        // unregister must be called explicitly; Android throws if a receiver is unregistered
        // without being registered.
        context.getApplicationContext().registerReceiver(this, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
    }

    public void unregister(Context context) {
        context.getApplicationContext().unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
            onLanguageChanged();
        }
    }

    public abstract void onLanguageChanged();
}
