package com.brimetro.musicbee.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's analytics: named events with a value, a key and value or a parameter map, errors, time
 * spent on a page (pageViewStart/pageViewEnd under the same two names) and the app's resume and
 * pause. No analytics SDK is part of this build, so each record goes to the log under the tag
 * "Analytics", with the signed-in account once updateUserInfo has named it. Nothing is recorded
 * before setupAnalytics, nor before initData once the privacy policy is accepted.
 */
public final class AnalyticsUtils {
    private static final String TAG = "Analytics";
    private static volatile AnalyticsUtils sInstance;

    private final Map<String, Long> mPageStarts = new HashMap<>();
    private boolean mSetUp;
    private boolean mReady;
    private String mAccount;

    private AnalyticsUtils() {
    }

    public static AnalyticsUtils getInstance() {
        if (sInstance == null) {
            synchronized (AnalyticsUtils.class) {
                if (sInstance == null) {
                    sInstance = new AnalyticsUtils();
                }
            }
        }
        return sInstance;
    }

    public void setupAnalytics(Context context) {
        mSetUp = true;
    }

    /** Starts recording; called once the user has accepted the privacy policy. */
    public void initData() {
        mReady = true;
    }

    /** The account events are recorded for; null or empty when nobody is signed in. */
    public void updateUserInfo(String account) {
        mAccount = TextUtils.isEmpty(account) ? null : account;
    }

    public void onResume(Context context) {
        record("resume", context.getClass().getSimpleName());
    }

    public void onPause(Context context) {
        record("pause", context.getClass().getSimpleName());
    }

    public void logEvent(String eventId) {
        record(eventId, "");
    }

    public void logEvent(String eventId, String value) {
        record(eventId, value);
    }

    public void logEvent(String eventId, String key, String value) {
        record(eventId, key + "=" + value);
    }

    public void logEvent(String eventId, Map<String, String> params) {
        record(eventId, String.valueOf(params));
    }

    public void logError(String errorId, String message) {
        record("error:" + errorId, message);
    }

    /** Starts timing {@code key} on {@code page}; a later start replaces an unfinished one. */
    public synchronized void pageViewStart(String page, String key) {
        mPageStarts.put(page + "/" + key, SystemClock.elapsedRealtime());
    }

    /** Records the time since pageViewStart of the same page and key; nothing without a start. */
    public void pageViewEnd(String page, String key) {
        pageViewEnd(page, key, 0);
    }

    /** Like pageViewEnd(page, key), leaving out the last {@code lateMillis}, by which the end came late. */
    public synchronized void pageViewEnd(String page, String key, long lateMillis) {
        Long start = mPageStarts.remove(page + "/" + key);
        if (start == null) {
            return;
        }
        long duration = Math.max(0, SystemClock.elapsedRealtime() - start - lateMillis);
        record(page, key + "=" + duration + "ms");
    }

    private void record(String eventId, String detail) {
        if (!mSetUp || !mReady) {
            return;
        }
        Log.d(TAG, eventId + (TextUtils.isEmpty(detail) ? "" : " " + detail)
                + (mAccount == null ? "" : " [" + mAccount + "]"));
    }
}
