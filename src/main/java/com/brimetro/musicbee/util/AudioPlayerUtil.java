/*
 * Wraps one MediaPlayer for a single path. The constructor starts a thread that creates and
 * prepares the player, and a Timer that polls it once per second. isInitialized turns true only in
 * the prepared callback, and start and isPlaying do nothing until then. Progress goes to the
 * listener as a 0–100 percentage through a Handler bound to the constructing thread's looper.
 * onDestroyed cancels the timer and releases the player, after which start does nothing.
 */
package com.brimetro.musicbee.util;

import android.media.MediaPlayer;
import android.os.Handler;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayerUtil {
    private MediaPlayer mPlayer;
    private boolean isInitialized = false;
    private String url;
    private Timer mTimer;
    private Handler mHandler;
    private Thread initThread;

    public AudioPlayerUtil(String path) {
        url = path;
        //播放信息
        mTimer = new Timer();
        mHandler = new Handler();
        initThread = new Thread(() -> init(path));
        initThread.start();
        //开始定时
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Locks the same monitor as onDestroyed, so the player cannot be released between
                // the isPlaying check and the position reads.
                synchronized (AudioPlayerUtil.this) {
                    if (isPlaying()) {
                        int current = mPlayer.getCurrentPosition();
                        int total = mPlayer.getDuration();
                        mHandler.post(() -> {
                            if (mOnSeekListener != null) {
                                // Converts milliseconds to a percentage, for example 30000 of
                                // 120000 gives 25.
                                mOnSeekListener.OnSeek((int) ((current * 1.0f / total) * 100));
                            }
                        });
                    }
                }
            }
        }, 0, 1000);
    }

    private void init(String path) {
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(path);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        mPlayer.prepareAsync();
        // This flag is set once the player is prepared, just before loadComplete fires.
        mPlayer.setOnErrorListener((mp, what, extra) -> false);
        mPlayer.setOnCompletionListener(mp -> {
            if (mOnSeekListener != null) {
                mOnSeekListener.onComplete();
            }
        });
        mPlayer.setOnPreparedListener(mp -> {
            isInitialized = true;
            if (mOnSeekListener != null) {
                mOnSeekListener.loadComplete();
            }
        });
    }

    public void start() {
        if (null == mPlayer) return;
        //未初始化且正在播放时不再启动
        if (isInitialized && !mPlayer.isPlaying()) {
            mPlayer.start();
        }
    }

    public boolean isPlaying() {
        if (!isInitialized) return false;
        return mPlayer.isPlaying();
    }

    public void onDestroyed() {
        mTimer.cancel();
        synchronized (this) {
            if (mPlayer != null) {
                mPlayer.stop();
                mPlayer.release();
                mPlayer = null;
            }
            isInitialized = false;
        }
    }

    public void stop() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.stop();
        }
    }

    public void pause() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    /**
     * Takes a percentage of the duration, for example 50 with a 200000 ms track seeks to 100000
     * ms. It pauses first, and start only resumes once the player is prepared.
     */
    public void seekTo(int pre_100) {
        pause();
        mPlayer.seekTo((int) ((pre_100 / 100.0f) * mPlayer.getDuration()));
        start();
    }


    /**
     * Only OnSeek is driven by the timer; onComplete and loadComplete come from the player's own
     * callbacks.
     */
    public interface OnSeekListener {
        void OnSeek(int progress);

        void onComplete();

        void loadComplete();
    }

    private OnSeekListener mOnSeekListener;

    public void setOnSeekListener(OnSeekListener onSeekListener) {
        mOnSeekListener = onSeekListener;
    }

}
