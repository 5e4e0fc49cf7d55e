/*
 * Shows one downloaded image inside a horizontal scroll view and pans it back and forth on its
 * own. A URL is loaded as a bitmap with Glide and scaled so one side fits the screen. The scaled
 * copy is set on the single ImageView child. A self-reposting runnable then scrolls one pixel per
 * step, pausing and turning at each edge. Touch stops the pan and lifting the finger restarts it.
 * The unscaled bitmap goes to the listener once loading ends. Detaching from the window stops the
 * pan and drops the bitmaps and listener.
 */
package com.brimetro.musicbee.ui.nft.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brimetro.musicbee.utils.BitmapUtils;

public class NFTCDPlayerBgZeroView extends HorizontalScrollView {

    /**
     * Sole child; its width is set to the scaled bitmap's width so the scroll view has room to
     * pan.
     */
    ImageView imageView;

    /**
     * Scaled copy shown in imageView.
     */
    private Bitmap resource;
    /**
     * Unscaled source bitmap, returned by getOne and counted by getBitmapListSize.
     */
    private Bitmap resourceOne;

    /**
     * True while panning toward larger scroll offsets; the runnable flips it when the edge in that
     * direction is reached.
     */
    private boolean directionRight = true;

    private NFTCDPlayerBgView.NFTCDPlayerBgZeroViewListener nftcdPlayerBgZeroViewListener;

    public void setNftcdPlayerBgZeroViewListener(NFTCDPlayerBgView.NFTCDPlayerBgZeroViewListener nftcdPlayerBgZeroViewListener) {
        this.nftcdPlayerBgZeroViewListener = nftcdPlayerBgZeroViewListener;
    }

    // 自动来回滚动，到边缘时换向并稍作停顿
    private Runnable runnableSlid = new Runnable() {
        @Override
        public void run() {
            int delayMill = 0;
            if (directionRight) {
                scrollBy(1, 0);
            } else {
                scrollBy(-1, 0);
            }
            // After each step the edge check picks the next delay: on reaching the edge it was
            // moving toward, it turns and waits 200 ms, otherwise 10 ms. If the image is no wider
            // than the view, neither side can scroll, so the direction flips on every step with a
            // 200 ms pause.
            if (!canScrollHorizontally(-1) && !directionRight) {
                directionRight = true;
                delayMill = 200;
            } else if (!canScrollHorizontally(1) && directionRight) {
                directionRight = false;
                delayMill = 200;
            } else {
                delayMill = 10;
            }
            // The loop keeps reposting itself and stops only when removeCallbacks runs on touch or
            // detach.
            ViewCompat.postOnAnimationDelayed(NFTCDPlayerBgZeroView.this, this, delayMill);
        }
    };


    public NFTCDPlayerBgZeroView(@NonNull Context context) {
        super(context, null);
        init(context);
    }

    public NFTCDPlayerBgZeroView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        init(context);
    }

    public NFTCDPlayerBgZeroView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Down and move cancel the pending step so the pan does not fight the user's drag; up and
        // cancel restart it after 500 ms.
        if (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_MOVE) {
            removeCallbacks(runnableSlid);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            ViewCompat.postOnAnimationDelayed(NFTCDPlayerBgZeroView.this, runnableSlid, 500);
        }
        return super.onTouchEvent(ev);
    }

    private void init(Context context) {
        imageView = new ImageView(getContext());
        imageView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView);
    }

    public Bitmap getOne() {
        return resourceOne;
    }

    public void setData(String url) {
        try {
            // Loading starts only when the context is an Activity that is not finishing; with any
            // other context nothing is loaded or shown.
            if (getContext() != null && getContext() instanceof Activity && !((Activity) getContext()).isFinishing()) {
                Glide.with(getContext())
                        .asBitmap()
                        .load(url)
                        .into(new SimpleTarget<Bitmap>() {
                                  @Override
                                  public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                      try {
                                          // Scales and shows the bitmap and starts the pan before
                                          // the listener is told.
                                          NFTCDPlayerBgZeroView.this.setData(resource);
                                          if (nftcdPlayerBgZeroViewListener != null) {
                                              // The listener receives the unscaled source bitmap,
                                              // not the scaled copy.
                                              nftcdPlayerBgZeroViewListener.onResourceReady(NFTCDPlayerBgZeroView.this.getOne());
                                          }
                                      } catch (Exception ex) {
                                          ex.printStackTrace();
                                      }
                                  }
                              }
                        );
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setData(Bitmap resource) {
        if (resource == null) {
            return;
        }
        float bitmapWidth = resource.getWidth();
        float bitmapHeight = resource.getHeight();
        // realWidth holds the screen height and realHeight the screen width.
        float realWidth = ScreenUtils.getScreenHeight();
        float realHeight = ScreenUtils.getScreenWidth();
        int dstWidth;
        int dstHeight;
        // Narrow images are scaled to the screen width and wide ones to the screen height. With a
        // 1080x1920 screen, a 720x1280 bitmap becomes 1080x1920 (1080/720*1280), while a 2000x1000
        // bitmap fails the test and becomes 3840x1920 (1920/1000*2000).
        if (bitmapWidth < realHeight) {
            dstWidth = (int) realHeight;
            dstHeight = (int) (realHeight / bitmapWidth * bitmapHeight);
        } else {
            dstWidth = (int) (realWidth / bitmapHeight * bitmapWidth);
            dstHeight = (int) realWidth;
        }
        this.resource = BitmapUtils.zoomImg(resource, dstWidth, dstHeight);
        this.resourceOne = resource;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Only the width is taken from the bitmap; the height stays as set in init.
        layoutParams.width = this.resource.getWidth();
        imageView.setLayoutParams(layoutParams);
        imageView.setImageBitmap(this.resource);
        // Starts the pan 10 ms later.
        ViewCompat.postOnAnimationDelayed(this, runnableSlid, 10);
    }

    /**
     * Reports 1 once a bitmap has been set, and 0 before that or after detach.
     */
    public int getBitmapListSize() {
        if (resourceOne != null) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the pan and clears the bitmaps and listener, so a reattached view must be given
        // data and a listener again.
        removeCallbacks(runnableSlid);
        this.resourceOne = null;
        this.resource = null;
        nftcdPlayerBgZeroViewListener = null;
    }
}
