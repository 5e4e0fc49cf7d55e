/*
 * Draws a horizontal seek bar from up to three drawables and turns horizontal touches into an
 * integer progress clamped to a start..max range. Styled attributes are read once at construction,
 * and onSizeChanged stores the view size. Every onDraw calls initValues to rebuild the track,
 * progress and thumb rectangles from that size and the current progress. It then draws the
 * background drawable, a clipped progress drawable and the thumb drawable. Touches go through
 * judgePosition to setSelectProgress, which clamps, notifies the OnProgressChangeListener and
 * schedules a redraw; judgePosition reads a track width that only an earlier draw sets.
 */
package com.brimetro.musicbee.ui.nft.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.brimetro.musicbee.R;

import java.math.BigDecimal;

/**
 * Measured height grows to fit the largest of the track, the thumb with its outer ring, and the
 * progress strip; width comes from the parent's measure spec.
 */
public class NFTBuyPlayerSeekBar extends View {

    private int mWidth, mHeight;//控件的宽度、高度
    /**
     * Track size inside the border: view size minus twice mBorderSize, recomputed by initValues on
     * each draw; judgePosition divides by mViewWidth.
     */
    private int mViewWidth, mViewHeight;
    private float mTickBarHeight;//进度条的高度
    private int mTickBarColor;//进度条颜色
    private Paint mTickBarPaint;//画进度条的画笔
    private RectF mTickBarRecf;
    private int mCircleButtonColor;//圆形按钮背景颜色
    private Paint mCircleButtonPaint;//画圆形按钮的画笔
    private int mCircleButtonTextColor;//圆形按钮文字颜色
    private float mCircleButtonTextSize;//圆形按钮文字大小
    private Paint mCircleButtonTextPaint;//画圆形按钮文字
    private float mCircleButtonRadius;//圆形按钮半径
    private int mCircleApertureColor;//圆形按钮外圈颜色
    private Paint mCircleAperturePaint;//画圆形按钮外圈的画笔
    private float mCirclePotionX;//圆形按钮的圆心坐标
    private RectF mCircleRecf;

    private float mProgressHeight;//进度条的高度
    private int mProgressColor;//进度条颜色
    private Paint mProgressPaint;//画进度条的画笔
    private RectF mProgressRecf;

    private float mBorderSize;//边框线的宽度
    private int mBorderColor;//边框线的颜色
    private Paint mBorderPaint;//画边框
    private RectF mBorderRecf;

    /**
     * setSelectProgress keeps this within mStartProgress..mMaxProgress through
     * getSelectProgressValue, but init reads it from attributes without clamping.
     */
    private int mSelectProgress;//选择的进度
    private int mStartProgress;//起始的进度
    /**
     * Starts at DEFAULT_MAX_VALUE, but init overwrites it with the styled value, whose own default
     * is the same constant.
     */
    private int mMaxProgress = DEFAULT_MAX_VALUE;//总的进度
    private boolean mIsShowButtonText;//是否显示按钮文字
    private boolean mIsShowButton;//是否显示按钮
    private boolean mIsRound;//进度是否用圆头
    private boolean mIsShowCircleAperture;//是否显示外圈
    /**
     * Thickness of the ring around the thumb, added on every side in onMeasure and in
     * mCircleApertureRectF; only attributes set it.
     */
    private int mCircleApertureWidth;

    /**
     * Fill revealed up to the thumb, thumb image, and background track image; onDraw skips any
     * that is null.
     */
    private Drawable mProgressDrawable,mCircleDrawable,mDefaultDrawable;
    private static final int DEFAULT_MAX_VALUE = 10;

    public NFTBuyPlayerSeekBar(Context context) {
        this(context, null);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener onProgressChangeListener) {
        this.mOnProgressChangeListener = onProgressChangeListener;
    }

    public NFTBuyPlayerSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reused by every onDraw to clip the progress drawable, so no path is allocated per frame.
     */
    Path clipPath = new Path();

    public NFTBuyPlayerSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attribute values become the field values; the tick bar height defaults to 8dp, while
        // radius, aperture, progress height, border and text size default to 0.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NFTBuyPlayerSeekBar);
        mTickBarHeight = ta.getDimensionPixelOffset(R.styleable.NFTBuyPlayerSeekBar_tick_bar_height, getDpValue(8));
        mTickBarColor = ta.getColor(R.styleable.NFTBuyPlayerSeekBar_tick_bar_color, Color.parseColor("#F6F6F6"));
        mCircleButtonColor = ta.getColor(R.styleable.NFTBuyPlayerSeekBar_circle_button_color, Color.parseColor("#FFFFFF"));
        mCircleButtonTextColor = ta.getColor(R.styleable.NFTBuyPlayerSeekBar_text_color, Color.parseColor("#828282"));
        mCircleButtonTextSize = ta.getDimension(R.styleable.NFTBuyPlayerSeekBar_text_size, 0);
        mCircleButtonRadius = ta.getDimensionPixelOffset(R.styleable.NFTBuyPlayerSeekBar_button_radius, 0);
        mCircleApertureWidth = ta.getDimensionPixelOffset(R.styleable.NFTBuyPlayerSeekBar_button_aperture_width, 0);
        mCircleApertureColor = ta.getColor(R.styleable.NFTBuyPlayerSeekBar_button_aperture_color, Color.parseColor("#1A1A1A"));
        mProgressHeight = ta.getDimensionPixelOffset(R.styleable.NFTBuyPlayerSeekBar_progress_height, 0);
        mProgressColor = ta.getColor(R.styleable.NFTBuyPlayerSeekBar_progress_start_color, Color.parseColor("#FFFFFF"));
        mSelectProgress = ta.getInt(R.styleable.NFTBuyPlayerSeekBar_select_progress, 0);
        mStartProgress = ta.getInt(R.styleable.NFTBuyPlayerSeekBar_start_progress, 0);
        mMaxProgress = ta.getInt(R.styleable.NFTBuyPlayerSeekBar_max_progress, DEFAULT_MAX_VALUE);
        mIsShowButtonText = ta.getBoolean(R.styleable.NFTBuyPlayerSeekBar_is_show_button_text, false);
        mIsShowButton = ta.getBoolean(R.styleable.NFTBuyPlayerSeekBar_is_show_button, false);
        mIsRound = ta.getBoolean(R.styleable.NFTBuyPlayerSeekBar_is_round, false);
        mBorderSize = ta.getDimensionPixelOffset(R.styleable.NFTBuyPlayerSeekBar_imprison_border, 0);
        mBorderColor = ta.getColor(R.styleable.NFTBuyPlayerSeekBar_imprison_border_color, Color.parseColor("#FFFFFF"));
        // Each drawable is loaded only when its attribute is present, so an absent one stays null
        // and onDraw skips it.
        if (ta.hasValue(R.styleable.NFTBuyPlayerSeekBar_progress_image)) {
            int drawableId = ta.getResourceId(R.styleable.NFTBuyPlayerSeekBar_progress_image, 0);
            mProgressDrawable = ContextCompat.getDrawable(getContext(),drawableId);
        }
        if (ta.hasValue(R.styleable.NFTBuyPlayerSeekBar_circle_image)) {
            mCircleDrawable = ContextCompat.getDrawable(context,ta.getResourceId(R.styleable.NFTBuyPlayerSeekBar_circle_image, 0));
        }
        if (ta.hasValue(R.styleable.NFTBuyPlayerSeekBar_default_image)) {
            mDefaultDrawable = ContextCompat.getDrawable(context,ta.getResourceId(R.styleable.NFTBuyPlayerSeekBar_default_image, 0));
        }

        // initView must run after the fields above are read, because it copies them into the
        // paints; the TypedArray is recycled only afterwards.
        initView();
        ta.recycle();
    }

    private void initView() {
        //边框的画笔
        mBorderPaint = new Paint();
        mBorderPaint.setStrokeWidth(mBorderSize);
        mBorderPaint.setColor(mBorderColor);
        mBorderPaint.setStyle(Paint.Style.FILL);
        mBorderPaint.setAntiAlias(true);

        //进度条的画笔
        mProgressPaint = new Paint();
        mProgressPaint.setColor(mProgressColor);
        mProgressPaint.setStyle(Paint.Style.FILL);
        mProgressPaint.setAntiAlias(true);

        //圆形按钮的画笔
        mCircleButtonPaint = new Paint();
        mCircleButtonPaint.setColor(mCircleButtonColor);
        mCircleButtonPaint.setStyle(Paint.Style.FILL);
        mCircleButtonPaint.setAntiAlias(true);

        mCircleAperturePaint = new Paint();
        mCircleAperturePaint.setColor(mCircleApertureColor);
        mCircleAperturePaint.setStyle(Paint.Style.FILL);
        mCircleAperturePaint.setAntiAlias(true);


        //圆形按钮文字的画笔
        mCircleButtonTextPaint = new Paint();
        mCircleButtonTextPaint.setTextAlign(Paint.Align.CENTER);
        mCircleButtonTextPaint.setColor(mCircleButtonTextColor);
        mCircleButtonTextPaint.setStyle(Paint.Style.FILL);
        mCircleButtonTextPaint.setTextSize(mCircleButtonTextSize);
        mCircleButtonTextPaint.setAntiAlias(true);

        //进度条线的画笔
        mTickBarPaint = new Paint();
        mTickBarPaint.setColor(mTickBarColor);
        mTickBarPaint.setStyle(Paint.Style.FILL);
        mTickBarPaint.setAntiAlias(true);
        mTickBarRecf = new RectF();
        mProgressRecf = new RectF();
        mCircleRecf = new RectF();
        mBorderRecf = new RectF();
        mCircleApertureRectF = new RectF();

        // Only sets mIsShowCircleAperture from the width read in init.
        setCircleApertureWidth(mCircleApertureWidth);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // Stops a scrolling parent from taking over the drag once the bar receives a touch.
        getParent().requestDisallowInterceptTouchEvent(true);
        float x = event.getX();


        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://手指开始触摸的时候
                judgePosition(x);
                return true;
            case MotionEvent.ACTION_MOVE://手指在移动过程中的处理
                judgePosition(x);
                return true;
            // onChangeDone reports the final value only on ACTION_UP; ACTION_CANCEL and other
            // actions fall through to super.onTouchEvent without it.
            case MotionEvent.ACTION_UP://手指离开的时候的处理
                if (mOnProgressChangeListener != null) {
                    mOnProgressChangeListener.onChangeDone(mSelectProgress);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Converts a touch x into a progress and applies it through setSelectProgress with
     * isChangeFormUser true, but only when the result differs from the current value, so moves
     * within one step fire no onChange.
     */
    private void judgePosition(float x) {
        float leftX = getPaddingLeft();
        int currentProgress = mSelectProgress;
        if (x >= leftX) {
            // Maps the touch x to a step over start..max, as onDraw places the thumb, using
            // mViewWidth, which is only set in initValues during onDraw, so a draw must have run
            // first. Example: leftX 0, x 130, mViewWidth 200, start 0, max 10 gives 6.5, rounded
            // half up to 7.
            BigDecimal decimal = new BigDecimal((x - leftX) / mViewWidth * (mMaxProgress - mStartProgress) + mStartProgress);
            int scaleProgress = decimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            // Results above max are capped here; values below start are clamped later in
            // getSelectProgressValue.
            currentProgress = scaleProgress > mMaxProgress ? mMaxProgress : scaleProgress;
        } else if (x < leftX) {
            // A touch left of the padding gives 0, which setSelectProgress raises to
            // mStartProgress. With start 3 and progress already 3, 0 still differs, so onChange
            // fires again with 3.
            currentProgress = 0;
        }
        if (currentProgress != mSelectProgress) {
            setSelectProgress(currentProgress, true);
        }
    }

    /**
     * Picks a dimension from a measure spec. UNSPECIFIED gives defaultSize; AT_MOST gives
     * defaultSize plus both borders without checking the parent's limit; EXACTLY gives the
     * parent's size unless it is below defaultSize. Example: AT_MOST with defaultSize 24 and
     * border 2 gives 28.
     */
    private int getMySize(int defaultSize, int measureSpec) {
        int mySize = defaultSize;

        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        switch (mode) {
            case MeasureSpec.UNSPECIFIED: {
                mySize = defaultSize;
                break;
            }
            case MeasureSpec.AT_MOST: {
                mySize = (int) (defaultSize + 2 * mBorderSize);
                break;
            }
            case MeasureSpec.EXACTLY: {
                if(size >= defaultSize){
                    mySize = size;
                }
                break;
            }
        }
        return mySize;
    }

    /**
     * 设置进度条的高度 为批量设置的参数中高度的最大值
     * <p>
     * 解决自定义控件对wrap_content的支持
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width default is 0, so an exact width is taken as given, and wrap_content yields
        // just the two border widths.
        int widthSize = getMySize(0, widthMeasureSpec);
        // Height is the largest of the track height, the thumb diameter plus the ring on both
        // sides, and the progress height. Example: track 16, radius 10 and aperture 2 give 24; a
        // progress height of 30 would raise it to 30.
        float height = mTickBarHeight;//进度条高度
        if (mCircleApertureWidth > 0) {//按钮外圈不为0
            if (mTickBarHeight < mCircleButtonRadius * 2 + mCircleApertureWidth * 2) {
                height = mCircleButtonRadius * 2 + mCircleApertureWidth * 2;
            }
        } else {
            if (mTickBarHeight < mCircleButtonRadius * 2) {
                height = mCircleButtonRadius * 2;
            }
        }

        if (height < mProgressHeight) {//控件高度不能低于进度的高度
            height = mProgressHeight;
        }

        int heightSize = (int) height;
        heightSize = getMySize(heightSize, heightMeasureSpec);

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cached for onDraw, which rebuilds every rectangle from these on each frame.
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Rectangles and the thumb x are recomputed here, so setter changes to progress, heights
        // or radius show on the next draw.
        initValues(mWidth, mHeight);

        if (mDefaultDrawable != null) {
            mDefaultDrawable.setBounds((int) mTickBarRecf.left, (int) mTickBarRecf.top, (int) mTickBarRecf.right, (int) mTickBarRecf.bottom);
            mDefaultDrawable.draw(canvas);
        }

        // Nothing is filled while progress sits at the start value.
        if (mSelectProgress > mStartProgress) {
            if (mProgressDrawable != null) {
                // Bounds span the whole track, so the image keeps its size. The clip below shows
                // only the part left of the thumb x, revealing the image rather than stretching
                // it.
                mProgressDrawable.setBounds((int) mProgressRecf.left, (int) mProgressRecf.top, (int) mTickBarRecf.right, (int) mProgressRecf.bottom);
                // 只显示到当前进度的部分
                clipPath.reset();
                clipPath.moveTo(0, mProgressRecf.top);
                clipPath.lineTo(mProgressRecf.right, mProgressRecf.top);
                clipPath.lineTo(mProgressRecf.right, mProgressRecf.bottom);
                clipPath.lineTo(0, mProgressRecf.bottom);
                clipPath.close();
                // save and restore confine the clip to the progress drawable, so the thumb is
                // drawn unclipped.
                canvas.save();
                canvas.clipPath(clipPath);
                mProgressDrawable.draw(canvas);
                canvas.restore();
            }
        }

        if (mCircleDrawable != null) {
            // The thumb is as wide as the drawable's intrinsic width and 2 * radius tall, centred
            // on the thumb x and the view's vertical middle.
            mCircleDrawable.setBounds((int) (mCirclePotionX - mCircleDrawable.getIntrinsicWidth() / 2), (int) (mHeight / 2 - mCircleButtonRadius),
                    (int) (mCirclePotionX + mCircleDrawable.getIntrinsicWidth() / 2), (int) (mHeight / 2 + mCircleButtonRadius));
            mCircleDrawable.draw(canvas);
        }

    }

    /**
     * Ring area around the thumb circle, grown by mCircleApertureWidth on each side; initValues
     * sets it.
     */
    private RectF mCircleApertureRectF;

    /**
     * Lays the track out inside the border and centres it vertically. Example: width 204, height
     * 24 and border 2 give mViewWidth 200 and mViewHeight 20; with track height 8 the track spans
     * y 8..16.
     */
    private void initValues(int width, int height) {
        float tickBarWidth = width - 2 * mBorderSize;//进度条宽度（进度条宽度减去边框线）
        mViewWidth = (int) tickBarWidth;//进度条线 的宽度=总宽度-描边的宽度
        mViewHeight = (int) (height - 2 * mBorderSize);//进度条高基于控件的高度 -描边

        float left = mBorderSize;//进度条的左坐标 = 控件距离左边的距离
        float top = mBorderSize;//进度条的顶部坐标=控件距离顶部的距离
        float right = tickBarWidth + mBorderSize;//进度条的右坐标 = 进度条宽度 + 边框线宽度
        float bottom = mViewHeight / 2 + mBorderSize;//进度条的低坐标 = 控件的中心位置 + 距离顶上间距
        // The cap is written into mTickBarHeight itself, so a later, taller view keeps the reduced
        // height.
        if (mTickBarHeight > mViewHeight) {
            mTickBarHeight = mViewHeight;
        }
        mTickBarRecf.set(left, top + (mViewHeight - mTickBarHeight) / 2, right, bottom
                + mTickBarHeight / 2);
        mBorderRecf.set(mTickBarRecf.left - mBorderSize, mTickBarRecf.top - mBorderSize, mTickBarRecf.right + mBorderSize,
                mTickBarRecf.bottom + mBorderSize);

        // Thumb x is the progress fraction of start..max times the track width, offset by the
        // border. Example: progress 5, start 0, max 10, width 200 and border 2 give 102.
        mCirclePotionX = (float) (mSelectProgress - mStartProgress) / (mMaxProgress - mStartProgress) * mViewWidth + left;//圆形按钮的 X 轴坐标
        if (mProgressHeight > mViewHeight) {
            mProgressHeight = mViewHeight;
        }
        // The progress strip ends at the thumb x and is centred vertically in the same way as the
        // track.
        mProgressRecf.set(left, top + (mViewHeight - mProgressHeight) / 2, mCirclePotionX, bottom
                + mProgressHeight / 2);

        // mViewHeight / 2 is integer division, so an odd inner height of 21 caps the radius at 10.
        if (mCircleButtonRadius > mViewHeight / 2) {
            mCircleButtonRadius = mViewHeight / 2;
        }
        mCircleRecf.set(mCirclePotionX - mCircleButtonRadius, top + mViewHeight / 2 - mCircleButtonRadius, mCirclePotionX + mCircleButtonRadius, top + mViewHeight / 2
                + mCircleButtonRadius);

        mCircleApertureRectF.set(mCircleRecf.left - mCircleApertureWidth, mCircleRecf.top - mCircleApertureWidth, mCircleRecf.right + mCircleApertureWidth, mCircleRecf.bottom + mCircleApertureWidth);
    }

    public float getTickBarHeight() {
        return mTickBarHeight;
    }

    /**
     * Like the other size setters, this neither remeasures nor redraws; the value is used at the
     * next measure or draw.
     */
    public void setTickBarHeight(float tickBarHeight) {
        this.mTickBarHeight = tickBarHeight;
    }

    public int getTickBarColor() {
        return mTickBarColor;
    }

    public void setTickBarColor(int tickBarColor) {
        this.mTickBarColor = tickBarColor;
        mTickBarPaint.setColor(tickBarColor);
    }

    public int getCircleButtonColor() {
        return mCircleButtonColor;
    }

    public void setCircleButtonColor(int circleButtonColor) {
        this.mCircleButtonColor = circleButtonColor;
        mCircleButtonPaint.setColor(circleButtonColor);
    }

    public int getCircleButtonTextColor() {
        return mCircleButtonTextColor;
    }

    public void setCircleButtonTextColor(int circleButtonTextColor) {
        this.mCircleButtonTextColor = circleButtonTextColor;
        mCircleButtonTextPaint.setColor(circleButtonTextColor);
    }

    public float getCircleButtonTextSize() {
        return mCircleButtonTextSize;
    }

    public void setCircleButtonTextSize(float circleButtonTextSize) {
        this.mCircleButtonTextSize = circleButtonTextSize;
        mCircleButtonTextPaint.setTextSize(circleButtonTextSize);
    }

    public float getCircleButtonRadius() {
        return mCircleButtonRadius;
    }

    public void setCircleButtonRadius(float circleButtonRadius) {
        this.mCircleButtonRadius = circleButtonRadius;
    }

    public float getProgressHeight() {
        return mProgressHeight;
    }

    public void setProgressHeight(float progressHeight) {
        this.mProgressHeight = progressHeight;
    }

    public int getProgressColor() {
        return mProgressColor;
    }

    public void setProgressColor(int progressColor) {
        this.mProgressColor = progressColor;
        mProgressPaint.setColor(progressColor);
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }

    /**
     * Redraws but does not reclamp the current progress; a value above the new max stays until the
     * next setSelectProgress.
     */
    public void setMaxProgress(int maxProgress) {
        this.mMaxProgress = maxProgress;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    private NFTBuyPlayerSeekBar.OnProgressChangeListener mOnProgressChangeListener;

    /**
     * A change from code: notifies onChange with isChangeFormUser false.
     */
    public void setSelectProgress(int selectProgress) {
        setSelectProgress(selectProgress, false);
    }

    /**
     * Clamps the value, notifies onChange with the clamped value even when it equals the old one,
     * then posts a redraw for the next animation frame.
     */
    public void setSelectProgress(int selectProgress, boolean isChangeFormUser) {
        getSelectProgressValue(selectProgress);
        if (mOnProgressChangeListener != null) {
            mOnProgressChangeListener.onChange(mSelectProgress, isChangeFormUser);
        }
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Clamps into start..max: 12 with max 10 gives 10, and any value at or below start gives
     * start.
     */
    private void getSelectProgressValue(int selectProgress) {
        this.mSelectProgress = selectProgress;
        if (selectProgress > mMaxProgress) {
            mSelectProgress = mMaxProgress;
        } else if (selectProgress <= mStartProgress) {
            mSelectProgress = mStartProgress;
        }
    }

    public int getSelectProgress() {
        return mSelectProgress;
    }

    public int getStartProgress() {
        return mStartProgress;
    }

    /**
     * Does not reclamp mSelectProgress or redraw; the new start takes effect at the next
     * setSelectProgress and the next thumb layout.
     */
    public void setStartProgress(int startProgress) {
        this.mStartProgress = startProgress;
    }

    /**
     * Only sets mIsShowCircleAperture; mCircleApertureWidth, which measuring and the ring
     * rectangle use, is left unchanged.
     */
    public void setCircleApertureWidth(int width) {
        mIsShowCircleAperture = width > 0;
    }

    public void setCircleApertureColor(int circleApertureColor) {
        this.mCircleApertureColor = circleApertureColor;
        mCircleAperturePaint.setColor(circleApertureColor);
    }


    /**
     * Replaces the background track image and redraws.
     */
    public void setmDefaultDrawable(int id) {
        mDefaultDrawable = ContextCompat.getDrawable(getContext(),id);
        invalidate();
    }

    /**
     * Converts dp to pixels, truncated: 8dp at density 2.0 gives 16.
     */
    private int getDpValue(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    /**
     * onChange fires on every setSelectProgress call, from touch or from code; onChangeDone fires
     * once each time the finger lifts, with the last value.
     */
    public interface OnProgressChangeListener {

        void onChange(int progress, boolean isChangeFormUser);

        void onChangeDone(int selectProgress);
    }
}
