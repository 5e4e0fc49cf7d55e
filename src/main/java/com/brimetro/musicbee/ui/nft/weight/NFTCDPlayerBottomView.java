/*
 * A player control bar that inflates a layout with previous, play-or-pause and next buttons plus a
 * background image that spins while playing. Callers drive its state through setPlay and setPause,
 * which swap the button image, record the playOrPause flag and start or pause the spin. Clicks go
 * to three listener objects that read this view's playOrPause and clickListener fields directly.
 * The animator is built on the first setPlay and thrown away when the view leaves the window.
 */
package com.brimetro.musicbee.ui.nft.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brimetro.musicbee.R;

public class NFTCDPlayerBottomView extends FrameLayout {
    ImageView iv_previous;
    ImageView iv_play_or_pause;
    ImageView iv_next;
    ImageView iv_playbg;
    ClickListener clickListener;
    /**
     * True only from setPlay until the next setPause; the play-or-pause button passes this value
     * unchanged to the click listener.
     */
    boolean playOrPause=false;

    public NFTCDPlayerBottomView(@NonNull Context context) {
        super(context, null);
        init(context);
    }

    public NFTCDPlayerBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        init(context);
    }

    public NFTCDPlayerBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);


    }

    private void init(Context context) {

        // Inflating with this view as root attaches the layout's children here, so the
        // findViewById lookups below search them.
        View view = LayoutInflater.from(context).inflate(R.layout.view_nftcd_player_bottom, this);
        iv_previous = view.findViewById(R.id.iv_previous);
        iv_playbg = view.findViewById(R.id.iv_playbg);
        iv_play_or_pause = view.findViewById(R.id.iv_play_or_pause);
        iv_next = view.findViewById(R.id.iv_next);

        iv_previous.setOnClickListener(new PreviousClickListener(this));
        iv_play_or_pause.setOnClickListener(new PlayOrPauseClickListener(this));
        iv_next.setOnClickListener(new NextClickListener(this));
    }

    /**
     * Created on the first start() and reset to null by clearAnimationPlay, so a later start()
     * builds a fresh one with its update listener.
     */
    ValueAnimator valueAnimator;

    /**
     * Each call spins iv_playbg one full turn from its current angle: at rotation 90 the animator
     * runs 90 to 450 over 5 seconds, and because the end is 360 above the start, every restart of
     * the infinite repeat shows the same angle with no visible jump.
     */
    private void start() {
        if(valueAnimator==null){
            valueAnimator = new ValueAnimator();
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            valueAnimator.setDuration(5 * 1000);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.addUpdateListener(animation -> {
                float current = (float) animation.getAnimatedValue();
                if(iv_playbg!=null){
                    iv_playbg.setRotation(current);
                }
            });
        }
       float from=iv_playbg.getRotation();
        valueAnimator.setFloatValues(from,from+360);
        valueAnimator.start();
    }

    public void setPlay() {
        playOrPause=true;
        iv_play_or_pause.setImageResource(R.drawable.nftcd_zt);
        start();
    }

    public void setPause() {
        playOrPause=false;
        iv_play_or_pause.setImageResource(R.drawable.nftcd_bf);
        pauseAnimationPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here keeps the infinitely repeating animator from running on after the view
        // is gone.
        clearAnimationPlay();
    }

    private void pauseAnimationPlay() {
        if (valueAnimator != null) {
            valueAnimator.pause();
        }
    }

    public void clearAnimationPlay() {
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator=null;
        }
    }

    public interface ClickListener {
        void previous();
        void playOrPause(boolean isPlaying);
        void next();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
