/*
 * Drives one MediaPlayer whose picture goes to a Surface made from this view's SurfaceTexture.
 * openVideo needs both a path and a surface, so whichever of setVideoPath and
 * onSurfaceTextureAvailable comes second opens the player. Its asynchronous prepared callback sets
 * mPrepared, fits the picture and applies any seek or start asked for earlier. Every public
 * control checks mPrepared first. release clears it and drops the player, and both stopPlayback
 * and surface destruction go through release.
 */
package com.brimetro.musicbee.ui.media.video.editor;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * Plays a video file on a TextureView (so that it can be moved, scaled and overlaid like any view),
 * kept to the video's proportions and centred. Calls made before the video is ready (start, seek)
 * are remembered and carried out once it is.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private static final String TAG = "TextureVideoView";

    private MediaPlayer mPlayer;
    private Surface mSurface;
    private String mPath;
    /**
     * True only from the prepared callback until the next release; while it is false the getters
     * return 0, -1 or false instead of asking the player.
     */
    private boolean mPrepared;
    private boolean mStartWhenPrepared;
    /**
     * Position in milliseconds to seek to once prepared, or -1 for none; the prepared callback
     * applies it once and resets it.
     */
    private int mSeekWhenPrepared = -1;
    private MediaPlayer.OnCompletionListener mOnCompletionListener;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    public void setVideoPath(String path) {
        mPath = path;
        openVideo();
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    private void openVideo() {
        // Returns quietly until both inputs exist; the later of the two calls comes back here and
        // opens the video.
        if (mPath == null || mSurface == null) return;
        // Drops any player from an earlier path or surface, so only one player exists at a time.
        release();
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(mPath);
            mPlayer.setSurface(mSurface);
            mPlayer.setOnPreparedListener(mp -> {
                mPrepared = true;
                fitVideo(mp.getVideoWidth(), mp.getVideoHeight());
                // Seeking before starting makes playback begin at the stored position rather than
                // at zero.
                if (mSeekWhenPrepared >= 0) {
                    mp.seekTo(mSeekWhenPrepared);
                    mSeekWhenPrepared = -1;
                }
                // The flag stays true, so a player reopened after the surface comes back starts
                // again too; only pause and stopPlayback clear it.
                if (mStartWhenPrepared) {
                    mp.start();
                }
            });
            mPlayer.setOnCompletionListener(mp -> {
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion(mp);
                }
            });
            mPlayer.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            Log.e(TAG, "cannot open " + mPath, e);
            // After a failure mPlayer is null, and the view stays idle until a new path or surface
            // calls openVideo again.
            release();
        }
    }

    /**
     * TextureView stretches its content to its own size, so this shrinks one axis about the centre
     * to restore the video's proportions. Example: a 1000x500 view (ratio 2.0) and a 1920x1080
     * video (ratio about 1.78) give sx = 1.78 / 2.0 = 0.89 and sy = 1. The picture is then about
     * 889 px wide at full height, centred. Nothing changes while any size is still 0.
     */
    private void fitVideo(int videoWidth, int videoHeight) {
        if (videoWidth <= 0 || videoHeight <= 0 || getWidth() == 0 || getHeight() == 0) return;
        float viewRatio = (float) getWidth() / getHeight();
        float videoRatio = (float) videoWidth / videoHeight;
        float sx = 1f;
        float sy = 1f;
        if (videoRatio > viewRatio) {
            sy = viewRatio / videoRatio;
        } else {
            sx = videoRatio / viewRatio;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(sx, sy, getWidth() / 2f, getHeight() / 2f);
        setTransform(matrix);
    }

    public void start() {
        mStartWhenPrepared = true;
        if (mPrepared && mPlayer != null) {
            mPlayer.start();
        }
    }

    public void pause() {
        mStartWhenPrepared = false;
        if (mPrepared && mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    public void seekTo(int msec) {
        if (mPrepared && mPlayer != null) {
            mPlayer.seekTo(msec);
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    public int getCurrentPosition() {
        return mPrepared && mPlayer != null ? mPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return mPrepared && mPlayer != null ? mPlayer.getDuration() : -1;
    }

    public boolean isPlaying() {
        return mPrepared && mPlayer != null && mPlayer.isPlaying();
    }

    /** Stops and lets go of the video; setVideoPath starts again. */
    public void stopPlayback() {
        mStartWhenPrepared = false;
        release();
    }

    /**
     * Leaves mStartWhenPrepared and mSeekWhenPrepared as they are, so requests made before a
     * surface loss carry over to the next openVideo.
     */
    private void release() {
        mPrepared = false;
        if (mPlayer != null) {
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mSurface = new Surface(surface);
        openVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (mPlayer != null && mPrepared) {
            fitVideo(mPlayer.getVideoWidth(), mPlayer.getVideoHeight());
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        release();
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // Returning true tells TextureView to release the SurfaceTexture itself; nothing draws to
        // it after this call.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
