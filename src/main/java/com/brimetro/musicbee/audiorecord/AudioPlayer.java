/*
 * A process-wide player that owns at most one MediaPlayer at a time. setData picks a file, and
 * playOrPause either creates and prepares a player asynchronously or toggles the existing one.
 * stop, release and playback errors tear it down through releasePlayer. Each state change is
 * broadcast to every registered callback. While audio plays, a main-thread Handler repeats
 * mProgressRunnable to report the position. mMediaPlayer, mPrepared and mSeekPending are shared by
 * these paths and decide what each call does.
 */
package com.brimetro.musicbee.audiorecord;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays a recording with MediaPlayer and tells the registered callbacks about it, including the
 * position every PROGRESS_INTERVAL ms while playing. One instance is shared; after release it can
 * be given new data and callbacks.
 */
public class AudioPlayer implements PlayerContract.Player {
    private static final String TAG = "AudioPlayer";
    /**
     * 50 ms gives about 20 position updates per second.
     */
    private static final long PROGRESS_INTERVAL = 50;

    private static volatile AudioPlayer sInstance;

    /**
     * Copy-on-write so a callback can add or remove callbacks while a broadcast is iterating the
     * list.
     */
    private final List<PlayerContract.PlayerCallback> mCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Uses the main looper, so progress reports run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mMediaPlayer;
    private String mDataSource;
    private boolean mPrepared;
    /**
     * A seek asked for before the player is prepared, in ms; -1 means none is pending.
     */
    private long mSeekPending = -1;

    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable re-posts itself only while playing, so the loop ends by itself after a
            // pause, completion or release.
            if (mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying()) {
                long position = mMediaPlayer.getCurrentPosition();
                for (PlayerContract.PlayerCallback callback : mCallbacks) {
                    callback.onPlayProgress(position);
                }
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    /**
     * Double-checked creation; the volatile sInstance makes the built instance visible to other
     * threads.
     */
    public static AudioPlayer getInstance() {
        if (sInstance == null) {
            synchronized (AudioPlayer.class) {
                if (sInstance == null) {
                    sInstance = new AudioPlayer();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void setData(String filePath) {
        // Stops any current player first, so the next playOrPause prepares the new file.
        stop();
        mDataSource = filePath;
        mSeekPending = -1;
    }

    @Override
    public void playOrPause() {
        if (isPlaying()) {
            pause();
            return;
        }
        // A prepared player that is paused or has finished resumes through start.
        if (mMediaPlayer != null && mPrepared) {
            start();
            return;
        }
        // Returns when no file is set, or when a player exists but is still preparing. Ignoring
        // that press keeps a second player from being created.
        if (mDataSource == null || mMediaPlayer != null) {
            return;
        }
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(mDataSource);
            // Runs once preparation finishes. A seek recorded meanwhile is applied first: after
            // seek(3000) during preparing, playback starts at 3 s.
            mMediaPlayer.setOnPreparedListener(mp -> {
                mPrepared = true;
                if (mSeekPending >= 0) {
                    mp.seekTo((int) mSeekPending);
                    mSeekPending = -1;
                }
                start();
            });
            mMediaPlayer.setOnCompletionListener(mp -> {
                mHandler.removeCallbacks(mProgressRunnable);
                for (PlayerContract.PlayerCallback callback : mCallbacks) {
                    callback.onStopPlay();
                }
            });
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                Log.e(TAG, "playback error " + what + "/" + extra);
                // Because stop runs first, callbacks get onStopPlay before onError.
                stop();
                for (PlayerContract.PlayerCallback callback : mCallbacks) {
                    callback.onError(new PlayerDataSourceException());
                }
                return true;
            });
            for (PlayerContract.PlayerCallback callback : mCallbacks) {
                callback.onPreparePlay();
            }
            // onPreparePlay goes out before the asynchronous prepare starts; the prepared listener
            // then begins playback.
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "cannot play " + mDataSource, e);
            // setDataSource can throw for a missing or unreadable file. The half-built player is
            // freed so that a later playOrPause can try again.
            releasePlayer();
            for (PlayerContract.PlayerCallback callback : mCallbacks) {
                callback.onError(new PlayerDataSourceException());
            }
        }
    }

    private void start() {
        mMediaPlayer.start();
        for (PlayerContract.PlayerCallback callback : mCallbacks) {
            callback.onStartPlay();
        }
        // Removing before posting keeps a single progress loop running when start is called while
        // a loop is already queued.
        mHandler.removeCallbacks(mProgressRunnable);
        mHandler.post(mProgressRunnable);
    }

    @Override
    public void pause() {
        if (isPlaying()) {
            mMediaPlayer.pause();
            mHandler.removeCallbacks(mProgressRunnable);
            for (PlayerContract.PlayerCallback callback : mCallbacks) {
                callback.onPausePlay();
            }
        }
    }

    @Override
    public void stop() {
        // With no player there is nothing to stop, and no onStopPlay is sent.
        if (mMediaPlayer == null) {
            return;
        }
        releasePlayer();
        for (PlayerContract.PlayerCallback callback : mCallbacks) {
            callback.onStopPlay();
        }
    }

    @Override
    public void addPlayerCallback(PlayerContract.PlayerCallback callback) {
        // A callback that is already registered is not added again, so it receives each event
        // once.
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    @Override
    public boolean removePlayerCallback(PlayerContract.PlayerCallback callback) {
        return mCallbacks.remove(callback);
    }

    /**
     * Moves to position (ms). Before the player is ready the position is kept and taken once
     * playback starts.
     */
    @Override
    public void seek(long position) {
        // Callbacks get onSeek in both branches, even when the position is only kept for later.
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.seekTo((int) position);
        } else {
            mSeekPending = position;
        }
        for (PlayerContract.PlayerCallback callback : mCallbacks) {
            callback.onSeek(position);
        }
    }

    @Override
    public boolean isPlaying() {
        // False while preparing, because mPrepared is still false then.
        return mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying();
    }

    /**
     * Frees the MediaPlayer and forgets the data and every callback.
     */
    @Override
    public void release() {
        releasePlayer();
        mCallbacks.clear();
        mDataSource = null;
        mSeekPending = -1;
    }

    private void releasePlayer() {
        // The progress loop is removed first, so no position report stays queued for a player that
        // is gone.
        mHandler.removeCallbacks(mProgressRunnable);
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.release();
            } catch (Exception ignored) {
            }
            mMediaPlayer = null;
        }
        // Reset so that a new player has to finish preparing before start or seekTo are used on
        // it.
        mPrepared = false;
    }
}
