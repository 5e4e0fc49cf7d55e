/*
 * A lazily created singleton that holds the last known connection type. init stores the
 * application context and reads the type once. initListener, called after init, registers a
 * connectivity receiver that rereads the type on every broadcast and tells the listeners only when
 * it differs from the stored value. The status getters read the live type whenever a context is
 * set, and fall back to the stored value before init.
 */
package com.brimetro.musicbee.utils.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the current network status of the app (none, Wi-Fi, mobile or another connected type)
 * and tells the registered listeners when it changes.
 */
public class NetworkManager {

    public enum NetworkStatus {
        NONE, WIFI, MOBILE, OTHER
    }

    public interface OnNetworkStatusChangedListener {
        void onNetworkStatusChanged(NetworkManager manager, NetworkStatus status);
    }

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile NetworkManager sInstance;

    private Context mContext;
    /**
     * OTHER until init runs. Only init and the receiver change it; getStatus does not, so
     * listeners are told of a change relative to the last stored value.
     */
    private NetworkStatus mStatus = NetworkStatus.OTHER;
    /**
     * Copy-on-write lets a listener register or unregister, even itself, while a change is being
     * delivered.
     */
    private final List<OnNetworkStatusChangedListener> mListeners = new CopyOnWriteArrayList<>();
    private BroadcastReceiver mReceiver;

    private NetworkManager() {
    }

    public static NetworkManager getInstance() {
        if (sInstance == null) {
            synchronized (NetworkManager.class) {
                if (sInstance == null) {
                    sInstance = new NetworkManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Keeps the application context and reads the status once.
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
        mStatus = readStatus();
    }

    /**
     * Listens to connectivity broadcasts; a change of status is passed to every listener.
     */
    public void initListener() {
        // Without init there is no context to register with. A non-null receiver means
        // registration already happened, so repeated calls add no second receiver.
        if (mContext == null || mReceiver != null) {
            return;
        }
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Registered without a handler, so this runs on the main thread and listeners are
                // called there.
                NetworkStatus status = readStatus();
                if (status != mStatus) {
                    mStatus = status;
                    for (OnNetworkStatusChangedListener listener : mListeners) {
                        listener.onNetworkStatusChanged(NetworkManager.this, status);
                    }
                }
            }
        };
        mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void registerStatusListener(OnNetworkStatusChangedListener listener) {
        // A listener added twice is kept once and so notified once.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unregisterStatusListener(OnNetworkStatusChangedListener listener) {
        mListeners.remove(listener);
    }

    public NetworkStatus getStatus() {
        if (mContext != null) {
            return readStatus();
        }
        return mStatus;
    }

    public boolean isConnected() {
        return getStatus() != NetworkStatus.NONE;
    }

    public boolean isNoneStatus() {
        return getStatus() == NetworkStatus.NONE;
    }

    public boolean isWifiStatus() {
        return getStatus() == NetworkStatus.WIFI;
    }

    public boolean isMobileStatus() {
        return getStatus() == NetworkStatus.MOBILE;
    }

    /**
     * Falls back to the stored status when there is no context or ConnectivityManager. A missing
     * or unconnected active network gives NONE, and types other than Wi-Fi and mobile give OTHER.
     */
    private NetworkStatus readStatus() {
        if (mContext == null) {
            return mStatus;
        }
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return mStatus;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkStatus.NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkStatus.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkStatus.MOBILE;
            default:
                return NetworkStatus.OTHER;
        }
    }
}
