/*
 * Pauses the mini music player when a call starts and resumes it when the call ends, reacting to
 * outgoing-call and phone-state broadcasts. Utils.mMiniMusicView is the shared player, and each
 * branch skips its step when that player is null.
 */
package com.brimetro.musicbee.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.brimetro.musicbee.utils.Utils;

public class CallReceiver extends BroadcastReceiver {
    private static String TAG = "CallReceiver";
    private Context context;
    /**
     * Static, so the flag survives between broadcasts even when each reaches a new receiver
     * object. It records that playback was paused by a call.
     */
    private static boolean isPlay = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;

        if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
            // 外拨电话
            intent.getStringExtra("android.intent.extra.PHONE_NUMBER");
            if (Utils.mMiniMusicView != null) {
                if (Utils.mMiniMusicView.isPlaying()) {
                    isPlay = true;
                    Utils.mMiniMusicView.pausePlayMusic();
                }
            }
        } else if (intent.getAction().equals("android.intent.action.PHONE_STATE")) {
            // 来电
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The state is read from TelephonyManager, not from the intent extras. For an incoming
            // call answered while music plays, RINGING pauses and sets isPlay; OFFHOOK finds
            // nothing playing and leaves isPlay true; IDLE then resumes and clears it.
            switch (tm.getCallState()) {
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    // 接听
                    Log.i(TAG, "接听");
                    if (Utils.mMiniMusicView != null) {
                        if (Utils.mMiniMusicView.isPlaying()) {
                            isPlay = true;
                            Utils.mMiniMusicView.pausePlayMusic();
                        }
                    }

                    break;

                case TelephonyManager.CALL_STATE_IDLE:
                    // 挂断
                    Log.i(TAG, "挂断");
                    if (Utils.mMiniMusicView != null) {
                        if (isPlay) {
                            Utils.mMiniMusicView.resumePlayMusic();
                        }
                    }
                    // Cleared even when no player exists, so an old flag cannot trigger a resume
                    // after a later call.
                    isPlay = false;
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    Log.i(TAG, "call OUT:");
                    if (Utils.mMiniMusicView != null) {
                        if (Utils.mMiniMusicView.isPlaying()) {
                            isPlay = true;
                            Utils.mMiniMusicView.pausePlayMusic();
                        }
                    }
                    break;
            }
        }
    }
}
