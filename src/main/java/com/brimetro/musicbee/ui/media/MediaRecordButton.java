/*
 * Draws a square, round shutter button and turns touches into record callbacks. onTouchEvent feeds
 * a GestureDetectorCompat: a confirmed single tap reports a shot, while a long press sets
 * isLongClick, stamps mStartTime and redraws the button enlarged with a small inner dot and a
 * progress arc. Release runs performClick and then click(), which reports whether the hold lasted
 * over one second. The arc moves only while startProgressAnimation runs, which this class does not
 * start itself; a natural end resets the button and reports onFinish, while stopProgressAnimation
 * cancels without that callback.
 */
package com.brimetro.musicbee.ui.media;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.brimetro.musicbee.R;

public class MediaRecordButton extends View {

    /**
     * Colours come from the MediaRecordButton styleable in init, with defaults when an attribute
     * is absent.
     */
    private int mOutCircleColor;
    private int mInnerCircleColor;
    private int mProgressColor;
    private OnRecordClickListener mListener;

    public void setRecordClickListener(OnRecordClickListener recordClickListener) {
        this.mListener = recordClickListener;
    }

    public MediaRecordButton(Context context) {
        this(context, null);
    }

    /**
     * 长按录制总时长
     **/
    // 录音播放时长 秒
    private int mLoadingTime;

    public MediaRecordButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaRecordButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
        // Paints are created after init, which does not use them; onDraw sets their colour and
        // style on each pass.
        mOutButtonPaint = new Paint();
        mInnerButtonPaint = new Paint();
        mProgressButtonPaint = new Paint();
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.MediaRecordButton);
        mOutCircleColor = typedArray.getColor(R.styleable.MediaRecordButton_circle_color,
                getResources().getColor(R.color.recommend_circle_mask));
        mInnerCircleColor = typedArray.getColor(R.styleable.MediaRecordButton_inner_circle_color,
                (Color.WHITE));
        mProgressColor = typedArray.getColor(R.styleable.MediaRecordButton_progress_color,
                getResources().getColor(R.color.color_ffc627));
        // Seconds the progress arc takes to fill; default 15, multiplied by 1000 for the animator
        // duration.
        mLoadingTime = typedArray.getInteger(R.styleable.MediaRecordButton_loading_time, 15);
        typedArray.recycle();

        mDetectorCompat = new GestureDetectorCompat(context,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        isLongClick = false;
                        if (mListener != null) {
                            mListener.onShotClick();
                        }
                        return super.onSingleTapConfirmed(e);
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        isLongClick = true;
                        mStartTime = System.currentTimeMillis();
                        postInvalidate();
                        if (mListener != null) {
                            // Example: mStartTime 1,000,125,000 ms gives 1,000,125 s, and mod 60
                            // gives 45, the wall-clock second of the press rather than a duration.
                            long recordTime = (mStartTime / 1000) % 60;
                            mListener.onLongClick(recordTime);
                        }
                    }
                });
        mDetectorCompat.setIsLongpressEnabled(true);
    }


    // 画笔 区分内外圆，进度条
    private Paint mOutButtonPaint;

    private Paint mInnerButtonPaint;

    private Paint mProgressButtonPaint;

    private GestureDetectorCompat mDetectorCompat;

    private boolean isLongClick;

    /**
     * Arc length in degrees, 0 to 360, written by the animator and read by onDraw.
     */
    private float mSweepAngle;

    // 外面的大圆半径
    private float mOutRaduis;
    // 里面小圆半径
    private float mInnerRaduis;

    private int mWidth;

    private int mHeight;

    private float mCircleWidth;

    private long mStartTime;

    private long mEndTime;

    private AnimatorSet set;

    /**
     * Holds longer than this many milliseconds count as a valid recording in click().
     */
    private static final long DEFAULT_MIN_RECORD_DURATION = 1000;

    private RectF mProgressRectF;

    /**
     * Android measures arc angles clockwise from 3 o'clock, so 180 starts the arc on the left
     * side.
     */
    private float startAngle = 180;

    private float mSweepAngleStart = 0;

    private float mSweepAngleEnd = 360;

    private void resetParams() {
        mWidth = getWidth();
        mHeight = getHeight();
        mCircleWidth = mWidth * 0.1f;
        // Example: a 240 px view gives mCircleWidth 24, mOutRaduis 240 / 2.4 = 100, mInnerRaduis
        // 76, and a progress rect from 24 to 216 on both axes.
        mOutRaduis = (float) (Math.min(mWidth, mHeight) / 2.4);
        mInnerRaduis = mOutRaduis - mCircleWidth;
        mProgressRectF =
                new RectF(0f + mCircleWidth, 0f + mCircleWidth, mWidth - mCircleWidth,
                        mHeight - mCircleWidth);  // 左上角及右下角坐标

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Forces a square from the smaller requested side, e.g. 300 × 200 becomes 200 × 200.
        if (widthSize > heightSize) {
            setMeasuredDimension(heightSize, heightSize);
        } else {
            setMeasuredDimension(widthSize, widthSize);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Sizes are recomputed every frame from the current width and height, so they follow
        // layout changes.
        resetParams();
        mOutButtonPaint.setAntiAlias(true);
        mOutButtonPaint.setColor(mOutCircleColor);
        if (isLongClick) {
            // Scaling about the centre grows the outer circle from 100 to 120 px radius in a 240
            // px view, reaching its edge; the dot and arc are scaled too.
            canvas.scale(1.2f, 1.2f, mWidth / 2, mHeight / 2); // 放大倍数
        }
        canvas.drawCircle(mWidth / 2, mHeight / 2, mOutRaduis, mOutButtonPaint);

        mInnerButtonPaint.setAntiAlias(true);
        mInnerButtonPaint.setColor(mInnerCircleColor);
        if (isLongClick) {
            // During a long press the dot shrinks to half the inner radius, 38 px before scaling
            // in the example above.
            canvas.drawCircle(mWidth / 2, mHeight / 2, mInnerRaduis / 2, mInnerButtonPaint);

            mProgressButtonPaint.setAntiAlias(true);
            mProgressButtonPaint.setColor(mProgressColor);
            mProgressButtonPaint.setStyle(Paint.Style.STROKE);
            // The stroke is a third of the ring width, 8 px for a 240 px view.
            mProgressButtonPaint.setStrokeWidth(mCircleWidth / 3);
            canvas.drawArc(mProgressRectF, startAngle, mSweepAngle, false, mProgressButtonPaint);
        } else {
            canvas.drawCircle(mWidth / 2, mHeight / 2, mInnerRaduis, mInnerButtonPaint);
        }
    }

    public void startProgressAnimation() {
        ValueAnimator sweepAngleValue = ValueAnimator.ofFloat(mSweepAngleStart,
                    mSweepAngleEnd);
        sweepAngleValue.setInterpolator(new LinearInterpolator());    // 设置匀速
        sweepAngleValue.addUpdateListener(animation -> {
            mSweepAngle = (float) animation.getAnimatedValue();
            invalidate();
        });
        ValueAnimator loadingTimeValue = ValueAnimator.ofInt(mLoadingTime, 0);
        loadingTimeValue.setInterpolator(new LinearInterpolator());
        loadingTimeValue.addUpdateListener(animation -> {
        });

        set = new AnimatorSet();
        set.playTogether(sweepAngleValue, loadingTimeValue);
        // The duration applies to both child animators, so with the default 15 seconds the arc
        // sweeps 24 degrees per second.
        set.setDuration(mLoadingTime * 1000);
        set.setInterpolator(new LinearInterpolator());//匀速
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            // Cancelling an AnimatorSet calls onAnimationCancel before onAnimationEnd, so this
            // flag limits onFinish to runs that complete.
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                clearAnimation();
                // Both finished and cancelled runs return the button to its idle look.
                isLongClick = false;
                postInvalidate();
                if (mListener != null && !mCanceled) {
                    mListener.onFinish();
                }
            }
        });
    }

    public void stopProgressAnimation() {
        // Does nothing when no animation was started or the last one has already ended.
        if (set != null && set.isRunning()) {
            set.cancel();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so it schedules tap and long-press detection before
        // DOWN clears isLongClick.
        mDetectorCompat.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isLongClick = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                performClick();
                break;
            default:
        }
        // Returning true keeps the view receiving the rest of the gesture.
        return true;
    }

    @Override
    public boolean performClick() {
        // Calling super keeps accessibility click handling and any OnClickListener working.
        super.performClick();
        click();
        return true;
    }

    private void click() {
        // Example: a press stamped at 5,000 ms and released at 6,500 ms gives 1,500 > 1,000, so
        // onLongClickUp(true); a release at exactly 6,000 gives false. A plain tap leaves
        // isLongClick false and reports nothing here.
        mEndTime = System.currentTimeMillis();
        if (isLongClick) {
            isLongClick = false;
            postInvalidate();
            if (mListener != null) {
                mListener.onLongClickUp(
                        mEndTime - mStartTime > DEFAULT_MIN_RECORD_DURATION);
            }
        }
    }

    /**
     * Callbacks for a tap, the start of a hold, its release, and the progress arc's natural end.
     */
    public interface OnRecordClickListener {
        /**
         * 点击
         */
        void onShotClick();

        /**
         * 时间录制完成
         */
        void onFinish();

        /**
         * 长按点击
         *
         * @param maxTime 长按开始时刻的秒数（0-59）
         */
        void onLongClick(long maxTime);

        /**
         * 录制点击结束
         *
         * @param duration 录制时长大于1秒为true ，小于为false
         */
        void onLongClickUp(boolean duration);
    }
}
