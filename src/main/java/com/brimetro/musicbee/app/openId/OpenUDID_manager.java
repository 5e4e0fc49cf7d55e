package com.brimetro.musicbee.app.openId;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * An install-wide client id sent as PBClientID: made once, kept in the app's preferences and
 * read back on later starts.
 */
public class OpenUDID_manager {

    private static final String PREFS_NAME = "openudid_prefs";
    private static final String PREF_KEY = "openudid";

    private static volatile String sOpenUDID;

    public static synchronized void sync(Context context) {
        if (sOpenUDID != null) {
            return;
        }
        SharedPreferences preferences = context.getApplicationContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = preferences.getString(PREF_KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(PREF_KEY, id).apply();
        }
        sOpenUDID = id;
    }

    public static boolean isInitialized() {
        return sOpenUDID != null;
    }

    /** The id, or null before sync. */
    public static String getOpenUDID() {
        return sOpenUDID;
    }
}
