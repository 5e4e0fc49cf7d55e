/*
 * Guide overlay that covers the activity's window with a tinted mask, cuts transparent circles at
 * the target points, and places a guide image relative to them. Set the image, positions, ratio
 * and optional click callback with the chained setters, then call show(), which adds the view to
 * the decor view. hide() removes it and clears isMeasured so it can be shown again. createView
 * sizes and positions the image, and onDraw rebuilds the mask on every draw. The context must be
 * an Activity whose decor view is a FrameLayout.
 */
package com.brimetro.musicbee.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.brimetro.musicbee.R;

import java.util.List;

public class NHGuideView extends RelativeLayout {

    private ImageView showView;
    private Context mContent;
    private double targetRatio;
    private int resId;

    private Bitmap bitmap;

    private Canvas maskCanvas;

    /**
     * Half of design_50dp; it is the radius of each cut-out circle and also the vertical offset
     * used to place the image.
     */
    private int radius = (int) getResources().getDimension(R.dimen.design_50dp) / 2;

    private Paint mCirclePaint;

    private boolean isMeasured;

    private int targetViewWidth;
    private int targetViewHeight;
    private OnClickCallback onclickListener;
    private PorterDuffXfermode porterDuffXfermode;
    /**
     * Each entry is an x, y point in pixels. show and onDraw need the first entry to have at least
     * two values and a nonzero y.
     */
    private List<int[]> locatoin;
    public boolean finished;

    public interface OnClickCallback {
        void onClickedGuideView();
    }

    public NHGuideView(Context context) {
        super(context);
        this.mContent = context;
    }

    public NHGuideView setTargetImage(int res) {
        resId = res;
        ImageView imageView = new ImageView(mContent);
        imageView.setImageResource(resId);

        showView = imageView;
        return this;
    }

    public NHGuideView setTargetPosition(List<int[]> location) {
        this.locatoin = location;
        return this;
    }

    public NHGuideView setRatio(double ratio) {
        this.targetRatio = ratio;
        return this;
    }

    public NHGuideView setClickListener(OnClickCallback listener) {
        this.onclickListener = listener;
        setClickInfo();
        return this;
    }

    public void setResId(int resId) {
        this.resId = resId;
        if (showView != null) {
            showView.setImageResource(resId);
        }
    }

    /**
     * Re-places the guide image; when the overlay is not attached it also clears the measured flag,
     * so a later show() is allowed to run again.
     */
    public void updateLayout() {
        if (getParent() == null) {
            restoreState();
        }
        createView();
    }

    /**
     * 恢复状态，允许重新测量
     */
    public void restoreState() {
        isMeasured = false;
    }

    private void setClickInfo() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclickListener != null) {
                    onclickListener.onClickedGuideView();
                }
            }
        });
    }

    /**
     * The positions must be set before show, because the list is read here without a null check.
     */
    public void show() {
        if (resId == 0){
            return;
        }

        if (isMeasured){
            return;
        }

        if (locatoin.get(0).length < 2
                || locatoin.get(0)[1] == 0){
            return;
        }
        // The flag is set before the view is added, so a second show() before hide() returns early
        // instead of adding the view twice.
        isMeasured = true;
        setBackgroundResource(R.color.transparent);

        bringToFront();
        createView();
        // A RelativeLayout is a ViewGroup, which skips onDraw by default; clearing this flag makes
        // the mask get drawn.
        setWillNotDraw(false);
        ((FrameLayout) ((Activity) mContent).getWindow().getDecorView()).addView(NHGuideView.this);
    }

    public void hide() {
        removeAllViews();
        ((FrameLayout) ((Activity) mContent).getWindow().getDecorView()).removeView(NHGuideView.this);
        // After removal the flag is cleared, so the same instance can be shown again later.
        restoreState();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (resId == 0){
            return;
        }

        if (locatoin.get(0).length < 2
                || locatoin.get(0)[1] == 0){
            return;
        }


        if (canvas.getWidth() == 0 || canvas.getHeight() == 0) {
            return;
        }

        // A canvas-sized bitmap is made on each draw and recycled once it has been drawn.
        bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(bitmap);

        Paint p = new Paint();
        p.setColor(getResources().getColor(R.color.tag_bg_cc));
        maskCanvas.drawRect(0, 0, maskCanvas.getWidth(), maskCanvas.getHeight(), p);
        if (mCirclePaint == null) {
            mCirclePaint = new Paint();
        }
        // CLEAR mode makes each circle erase mask pixels to transparent instead of painting over
        // them.
        porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        mCirclePaint.setXfermode(porterDuffXfermode);
        mCirclePaint.setAntiAlias(true);
        // 在遮罩上为每个目标位置挖出透明圆孔
        for (int[] location : locatoin) {
            maskCanvas.drawCircle(location[0], location[1], radius, mCirclePaint);
        }
        canvas.drawBitmap(bitmap, 0, 0, p);
        bitmap.recycle();
    }


    private void createView() {
        BitmapFactory.Options tempOption = new BitmapFactory.Options();
        // Only outWidth and outHeight are read from the options, to get the image's pixel size.
        BitmapFactory.decodeResource(getResources(), resId, tempOption);
        int height = tempOption.outHeight;
        int width = tempOption.outWidth;

        if (width <= 0) {
            return;
        }
        targetViewWidth = ScreenUtils.getScreenWidth();
        // The image is scaled to the screen width with its aspect kept: a 1000 by 500 image on a
        // 720 px screen gets height 360.
        targetViewHeight = (int) (targetViewWidth * ((float) height / (float) width));
        if (targetViewWidth <= 0 || targetViewHeight <= 0) {
            return;
        }
        removeAllViews();
        LayoutParams lp = new LayoutParams(targetViewWidth, targetViewHeight);

        int left = 0, marginTop = 0;
        // Each pass overwrites the margins, so only the last position places the image.
        for (int[] location : locatoin) {
            // The image's bottom edge sits radius pixels below the point: a y of 1200 with radius
            // 50 and height 360 gives marginTop 890.
            marginTop = (location[1] + radius - targetViewHeight);
            // With an x of 540 on a 1080 px screen and targetRatio 0.25: (0.5 - 0.25) * 1080 gives
            // a left margin of 270.
            left = (int) ((((double) location[0] / (double) ScreenUtils.getScreenWidth()) - targetRatio) * ScreenUtils.getScreenWidth());
        }

        lp.setMargins(left, marginTop, 0, 0);
        addView(showView, lp);
    }
}
