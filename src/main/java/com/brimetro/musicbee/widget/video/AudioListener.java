/*
 * Requests and releases transient audio focus for music through the system AudioManager. On API 26
 * and later it uses a lazily built AudioFocusRequest; below that it uses the older stream-based
 * calls. The request and attributes are static and shared, so every requestFocus and
 * abandonAudioFocus call in the process works on the same request object. Losing focus for good
 * posts a pause event on the EventBus, and other focus changes are only logged.
 */
package com.brimetro.musicbee.widget.video;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.event.MusicPauseEvent;

import org.simple.eventbus.EventBus;

public class AudioListener {

    private static final String TAG = "AudioListener";
    static AudioFocusRequest request;
    static AudioAttributes attributes;

    /**
     * Listener for both the AudioFocusRequest of API 26+ and the stream-based call below it;
     * request and abandon both receive this same instance.
     */
    private static final AudioManager.OnAudioFocusChangeListener focusListener = focusChange -> {
        Log.d(TAG, "focusChange() called" + focusChange);
        // Only permanent loss posts the pause; transient loss, ducking and gains fall through with
        // just the log line.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            EventBus.getDefault().post(new MusicPauseEvent(false));
            LogUtils.iTag("暂停播放");
        }
    };

    public static void requestFocus() {

        // Depends on PhotonApplication.mInstance being set; if the service lookup returns null,
        // the whole request is skipped without any message.
        AudioManager manager = (AudioManager) PhotonApplication.mInstance.getSystemService(Context.AUDIO_SERVICE);
        if (null != manager) {
            // API 26+ goes through AudioFocusRequest; older versions use the stream-based call,
            // with the same listener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (null == request) {
                    initRequest();
                }
                Log.d("音频焦点", "requestAuidoFocus() called" + manager.requestAudioFocus(request));
            } else {
                //低版本
                Log.d("音频焦点", "requestAuidoFocus() called" + manager.requestAudioFocus(focusListener,
                        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT));
            }
        }
    }

    private static void initRequest() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();

            // With setWillPauseWhenDucked(true) the system hands ducking to the listener instead
            // of lowering the volume itself, and the listener reacts only to full loss.
            request = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setAudioAttributes(attributes)
                    .setWillPauseWhenDucked(true)
                    .setOnAudioFocusChangeListener(focusListener)
                    .build();
        }

    }

    /**
     * 放弃焦点
     */
    public static void abandonAudioFocus() {
        AudioManager manager = (AudioManager) PhotonApplication.mInstance.getSystemService(Context.AUDIO_SERVICE);
        if (null != manager) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Building the request here only when it is absent, instead of creating a new one,
                // keeps abandon paired with the same object that was passed to requestAudioFocus.
                if (null == request) {
                    initRequest();
                }
                Log.d("音频焦点", "abandonAudioFocusRequest() called" + manager.abandonAudioFocusRequest(request));
            } else {
                //低版本
                Log.d("音频焦点", "stopAndUnbind() called" + manager.abandonAudioFocus(focusListener));
            }
        }
    }

}
