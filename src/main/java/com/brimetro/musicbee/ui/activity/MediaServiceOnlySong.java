/*
 * Plays one preview track at a time through a single MediaPlayer that is created on first use and
 * kept across calls, and hands clients the service itself through a binder so they call its
 * methods directly. The key passed with each play is stored in pathPlayOnlySongKey, so a second
 * call with the key of the track now playing pauses it instead of restarting. Each play posts a
 * MusicPauseEvent on the "SingleSong" tag and requests transient audio focus before loading.
 * Pausing, natural completion and stopping each give focus back. The one registered listener
 * receives the prepared, completion and error callbacks, and onDestroy releases the player.
 */
package com.brimetro.musicbee.ui.activity;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.event.MusicPauseEvent;

import org.simple.eventbus.EventBus;

public class MediaServiceOnlySong extends Service {
    AudioAttributes attributes;
    /**
     * Built on first use by initRequest on API 26 and up and then reused, so abandonFocus releases
     * the same request object that asked for focus.
     */
    AudioFocusRequest request;
    /**
     * Used only below API 26; it is created once so that abandonAudioFocus gets the same listener
     * instance that requested focus.
     */
    AudioManager.OnAudioFocusChangeListener onAudioFocusChange;
    /**
     * Player callbacks passed on to a client; each is skipped while no listener is set.
     */
    public interface IMediaStateOnlySongListener {

        void onPrepared(int duration);

        void onCompletion();

        /**
         * The result becomes the MediaPlayer error listener's result; returning false lets
         * MediaPlayer go on to call the completion listener, which clears the key and abandons
         * focus.
         */
        boolean onError(int what, int extra);
    }
    IMediaStateOnlySongListener onlySongListener;
    private final String TAG = "AudioListener";
    /**
     * Every client gets this same binder, and getService returns this one service, so all bound
     * clients share one player and one listener slot.
     */
    private MediaBinder mBinder = new MediaBinder();
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public class MediaBinder extends Binder {
        public MediaServiceOnlySong getService() {
            return MediaServiceOnlySong.this;
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnlySongListener(IMediaStateOnlySongListener onlySongListener) {
        this.onlySongListener = onlySongListener;
    }

    /**
     * True only when the key matches the stored one and the player exists and is playing. Two null
     * keys compare equal, but after completion or stop the player is either not playing or gone,
     * so the result is still false.
     */
    public boolean isPlayOnlySong(String pathPlayOnlySongKey) {
        boolean result = false;
        if (TextUtils.equals(pathPlayOnlySongKey, this.pathPlayOnlySongKey) && mMediaPlayerOnlySong != null) {
            result = mMediaPlayerOnlySong.isPlaying();
        }
        return result;
    }
    /**
     * Both fields are set back to null by playOnlySongStop. Completion clears only the key, while
     * pause keeps it; a paused track played again with the same key fails the isPlaying test, so
     * it is reset and prepared from the start rather than resumed.
     */
    MediaPlayer mMediaPlayerOnlySong = null;
    String pathPlayOnlySongKey = null;
    /**
     * 播放试听歌曲，同一首正在播放时则暂停
     */
    public boolean playOnlySong(String path, String mPathPlayOnlySongKey) {
        // Toggle: the track now playing is paused, the listener is told it completed, and false is
        // returned without loading anything.
        if (isPlayOnlySong(mPathPlayOnlySongKey)) {
            playOnlySongPause();
            if (onlySongListener != null) {
                onlySongListener.onCompletion();
            }
            return false;
        }
        // The event and the focus request come before loading, and the key is stored before the
        // asynchronous prepare finishes.
        EventBus.getDefault().post(new MusicPauseEvent(false),"SingleSong");
        registLister();
        pathPlayOnlySongKey = mPathPlayOnlySongKey;
        // The player and its three listeners are built once; only playOnlySongStop sets the field
        // back to null, so the next play after a stop builds a new one.
        if (mMediaPlayerOnlySong == null) {
            mMediaPlayerOnlySong = new MediaPlayer();
            mMediaPlayerOnlySong.setOnPreparedListener(mp -> {
                mp.start();
                // The field is checked again because playOnlySongStop may have set it to null
                // after prepareAsync was called.
                if (onlySongListener != null && mMediaPlayerOnlySong != null) {
                    onlySongListener.onPrepared(mMediaPlayerOnlySong.getDuration());
                }
                EventBus.getDefault().post(new MusicPauseEvent(false),"SingleSong");
            });
            mMediaPlayerOnlySong.setOnCompletionListener(mp -> {
                // Clearing the key makes isPlayOnlySong false, so the next play with the same key
                // starts the track again.
                pathPlayOnlySongKey = null;
                abandonFocus();
                if (onlySongListener != null) {
                    onlySongListener.onCompletion();
                }
                EventBus.getDefault().post(new MusicPauseEvent(false),"SingleSong");
            });
            mMediaPlayerOnlySong.setOnErrorListener((mp, what, extra) -> {
                if (onlySongListener != null) {
                    return onlySongListener.onError(what, extra);
                }
                return false;
            });
        }
        try {
            // reset puts the player back in the idle state that setDataSource needs when a track
            // was loaded before; prepareAsync returns at once and the prepared listener starts
            // playback.
            mMediaPlayerOnlySong.reset();
            mMediaPlayerOnlySong.setDataSource(path);
            mMediaPlayerOnlySong.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while loading returns false; the key stored above and the focus request
            // are left as they are.
            return false;
        }
        // True means loading has started, not that playback has begun.
        return true;
    }

    /**
     * 暂停播放试听歌曲
     */
    public void playOnlySongPause() {
        // With no player this does nothing to playback but still gives up focus.
        if (mMediaPlayerOnlySong != null) {
            mMediaPlayerOnlySong.pause();
        }
        abandonFocus();
    }

    /**
     * 终止播放试听歌曲
     */
    public void playOnlySongStop() {
        // Focus goes first so it is released even when no player exists.
        abandonFocus();
        if (mMediaPlayerOnlySong == null) {
            return;
        }
        // stop runs only while playing; reset follows in every case, and after release the field
        // is set to null so no later call uses the freed player.
        if (mMediaPlayerOnlySong.isPlaying()) {
            mMediaPlayerOnlySong.pause();
            mMediaPlayerOnlySong.stop();
        }
        mMediaPlayerOnlySong.reset();
        mMediaPlayerOnlySong.release();
        mMediaPlayerOnlySong = null;
        pathPlayOnlySongKey = null;
    }

    /**
     * Called only on API 26 and up. With setWillPauseWhenDucked(true) the system does not lower
     * the volume itself and sends duck events to the listener instead.
     */
    private void initRequest(){
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.O) {
            attributes = new AudioAttributes.Builder()
                    .setUsage( AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            request = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setAudioAttributes(attributes)
                    .setWillPauseWhenDucked(true)
                    .setOnAudioFocusChangeListener(focusChange -> {
                        LogUtils.iTag(TAG,"focusChange() called" + focusChange);
                        // Only a permanent loss posts the pause event, here without the
                        // "SingleSong" tag; transient losses are only logged.
                        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                            EventBus.getDefault().post(new MusicPauseEvent(false));
                            LogUtils.iTag("暂停播放");
                        }
                    })
                    .build();
        }
    }
    /**
     * Asks for transient focus on every play. Nothing happens when no AudioManager is returned,
     * and the grant result is logged below API 26 and ignored from API 26 up.
     */
    private void registLister() {
        final AudioManager audioManager = (AudioManager) PhotonApplication.mInstance.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            int sdk = Build.VERSION.SDK_INT;
          if (sdk >= Build.VERSION_CODES.O) {
              if (request == null) {
                  initRequest();
              }
              audioManager.requestAudioFocus(request);
          } else {
              // Below API 26 the listener is created once and reused.
              if (onAudioFocusChange == null) {
              onAudioFocusChange = focusChange -> {
                  LogUtils.iTag(TAG,"focusChange() called" + focusChange);
                  if (focusChange == AudioManager.AUDIOFOCUS_LOSS){
                      LogUtils.iTag(TAG,"AUDIOFOCUS_LOSS" + focusChange);
                      EventBus.getDefault().post(new MusicPauseEvent(false));
                      LogUtils.iTag("暂停播放");
                  } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                      LogUtils.iTag(TAG,"AUDIOFOCUS_GAIN" + focusChange);
                  }
              };
              }
              int audioFocusResult =  audioManager.requestAudioFocus(onAudioFocusChange, AudioManager.STREAM_MUSIC, AudioManager
                      .AUDIOFOCUS_GAIN_TRANSIENT);
              LogUtils.iTag("音频焦点","requestAuidoFocus() called" + audioFocusResult);
          }
        }
    }
    /**
     * Releases whichever focus object registLister used for this API level; if none was created
     * yet, nothing is abandoned.
     */
    private void abandonFocus() {
        final AudioManager audioManager = (AudioManager) PhotonApplication.mInstance.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (request != null) {
                audioManager.abandonAudioFocusRequest(request);
            }
        } else if (onAudioFocusChange != null) {
            audioManager.abandonAudioFocus(onAudioFocusChange);
        }
    }
    @Override
    public void onDestroy() {
        // Stops and releases the player and focus before the service goes away, then drops the
        // listener so it is not called after destruction.
        playOnlySongStop();
        if (onlySongListener != null) {
            onlySongListener = null;
        }
        super.onDestroy();
    }
}
