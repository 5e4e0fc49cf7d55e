// Stand-in for the Qiniu PLDroid player (com.pili.pldroid.player.widget.PLVideoTextureView, not
// served by any registry): a video view. A plain stand-in: a FrameLayout holding a TextureView that
// decodes nothing. It tracks the player state (a path set is PREPARING, start is PLAYING, pause is
// PAUSED, stop is IDLE) and a position that seeks move, reports duration 0, and fires the seek-complete
// listener after a seek. It never renders, so no info event arrives.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;
import com.pili.pldroid.player.PlayerState;

public class PLVideoTextureView extends FrameLayout implements IMediaController.MediaPlayerControl {
    private final TextureView textureView;
    private PlayerState state = PlayerState.IDLE;
    private String videoPath;
    private long position;
    private boolean looping;
    private int displayAspectRatio;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private AVOptions options;
    private View bufferingIndicator;
    private View coverView;
    private IMediaController mediaController;
    private PLOnErrorListener onErrorListener;
    private PLOnInfoListener onInfoListener;
    private PLOnSeekCompleteListener onSeekCompleteListener;

    public PLVideoTextureView(Context context) {
        this(context, null);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextureView getTextureView() {
        return textureView;
    }

    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setCoverView(View view) {
        coverView = view;
    }

    public void setMediaController(IMediaController controller) {
        mediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
        }
    }

    /** Split-screen rendering; this view renders nothing, so it has no effect. */
    public void setSplitMode(int mode, float x, float y) {
    }

    public void setDisplayAspectRatio(int ratio) {
        displayAspectRatio = ratio;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnSeekCompleteListener(PLOnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setVideoPath(String path) {
        videoPath = path;
        position = 0;
        state = path != null ? PlayerState.PREPARING : PlayerState.IDLE;
    }

    @Override
    public void start() {
        if (videoPath != null) {
            state = PlayerState.PLAYING;
        }
    }

    @Override
    public void pause() {
        if (state == PlayerState.PLAYING || state == PlayerState.PREPARING) {
            state = PlayerState.PAUSED;
        }
    }

    public void stopPlayback() {
        state = PlayerState.IDLE;
        position = 0;
    }

    @Override
    public boolean isPlaying() {
        return state == PlayerState.PLAYING;
    }

    public PlayerState getPlayerState() {
        return state;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    @Override
    public void seekTo(long positionMs) {
        position = Math.max(0, positionMs);
        if (onSeekCompleteListener != null) {
            onSeekCompleteListener.onSeekComplete();
        }
    }
}
