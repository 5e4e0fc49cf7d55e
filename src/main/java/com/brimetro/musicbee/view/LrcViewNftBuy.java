/*
 * Draws a vertically scrolling lyric list on a canvas, with the playing line highlighted and
 * enlarged. Playback position enters through updateLyrics, which picks the current line from the
 * parsed timestamps and either animates the list to it or only redraws it while the user is
 * scrolling. All drawing, measuring and touch handling share one vertical offset, mOffset, and one
 * TextPaint whose size and boldness are changed before every measure or draw. After a drag or
 * fling, a delayed runnable snaps back to the current line when auto adjust is on. initLyricString
 * turns raw text into timed lines or punctuation-split lines, or into a centred message when there
 * is nothing to show.
 */
package com.brimetro.musicbee.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import androidx.core.view.ViewCompat;

import com.blankj.utilcode.util.EncryptUtils;
import com.brimetro.musicbee.bean.LyricBean;
import com.brimetro.musicbee.util.LyricsParser;

import java.util.HashMap;
import java.util.List;

public class LrcViewNftBuy extends View {

    /**
     * 歌词内容
     */
    private String lryText = "暂无歌词";
    /**
     * Mirrors mCurrentLine after each time update; getLry reads the lyric at this index, so it
     * must stay within the list bounds.
     */
    public int linePosition = 0;

    /**
     * Receives the text of the newly playing line, or the whole message, whenever the current line
     * changes or new lyrics are loaded.
     */
    public interface OnGetLryTextListener {

        void onGetLryText(String lryText);
    }

    private OnGetLryTextListener onGetLryTextListener;

    //默认内容
    private static final String DEFAULT_CONTENT = "暂无歌词";
    private OverScroller mOverScroller;
    private TextPaint mTextPaint;
    private int mTouchDelay;
    private float mLrcTextSize;
    private float mCurrentPlayLrcTextSize;
    private float mLrcLineSpaceHeight;
    private float mNoLrcTextSize;

    private int mScaledTouchSlop;
    private int mMaximumFlingVelocity;
    private int mMinimumFlingVelocity;

    private int mNormalColor;
    private int mCurrentPlayLineColor;
    private int mNoLrcTextColor;
    private VelocityTracker mVelocityTracker;

    private boolean plainTextStyle;
    private boolean isAutoAdjustPosition = true;
    /**
     * Null until setLrcData(List) is called; a non-null but empty list also counts as empty, and
     * the view then draws mDefaultContent instead of lines.
     */
    private volatile List<LyricBean> mLrcData;

    /**
     * Index of the highlighted line; it is drawn and measured with the larger bold size, so its
     * height differs from the other lines.
     */
    private int mCurrentLine;

    /**
     * 偏移量
     * 垂直方向Y的移动量
     */
    private float mOffset;


    /**
     * Set only once a move exceeds the touch slop, so a small movement between down and up still
     * counts as a click.
     */
    private boolean isDragging;
    private float mLastMotionY;
    /**
     * While true, time updates only redraw instead of animating to the new line, so the user's
     * scroll position is kept.
     */
    private boolean isUserScroll;
    /**
     * True only for lyrics containing timestamp tags; otherwise getUpdateTimeLinePosition returns
     * 0 and the highlight stays on the first line.
     */
    boolean isGunDongGeCi = false;

    /**
     * Added to the position of every line in onDraw, so it shifts the whole list down without
     * changing scroll offsets.
     */
    private float topOffset = 0;
    private boolean scrollEnable = true;
    /**
     * 是否处于触摸滚动
     */
    private boolean scroll = false;

    /**
     * 缓存非当前行的StaticLayout，避免重复创建
     */
    private HashMap<String, StaticLayout> mLrcMap = new HashMap<>();
    /**
     * Ends user scrolling and animates back to the current line; posted with a delay after touches
     * and on resume, and removed on a new touch or reset.
     */
    private Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            isUserScroll = false;
            scrollToPosition(mCurrentLine);
        }
    };

    /**
     * Cache for height measurement, kept apart from mLrcMap; both are keyed by lyric text, so
     * lines with identical text share one layout, and both are cleared whenever the wrap width or
     * text style changes.
     */
    private HashMap<String, StaticLayout> mStaticLayoutHashMap = new HashMap<>();
    /**
     * Message drawn by drawEmptyText; it is replaced by each resetView call.
     */
    private String mDefaultContent;


    public LrcViewNftBuy(Context context) {
        this(context, null);
    }

    public LrcViewNftBuy(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LrcViewNftBuy(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 初始化
     *
     * @param context
     * @param attrs
     */
    private void init(Context context, AttributeSet attrs) {
        mLrcTextSize = sp2px(context, 16f);
        mCurrentPlayLrcTextSize = sp2px(context, 21f);
        mLrcLineSpaceHeight = dp2px(context, 23f);
        // Delay in milliseconds before the view returns to the playing line after the user lets
        // go.
        mTouchDelay = 3500;
        mNormalColor = Color.parseColor("#AEB4BD");
        mCurrentPlayLineColor = Color.parseColor("#ffffff");
        mNoLrcTextSize = dp2px(context, 12);
        mNoLrcTextColor = Color.parseColor("#ffffff");

        setupConfigs(context);
    }

    /**
     * Reads the platform's touch slop and fling velocity limits, which scale with screen density.
     */
    private void setupConfigs(Context context) {
        mScaledTouchSlop = ViewConfiguration.get(context)
                .getScaledTouchSlop();
        mMaximumFlingVelocity = ViewConfiguration.get(context)
                .getScaledMaximumFlingVelocity();
        mMinimumFlingVelocity = ViewConfiguration.get(context)
                .getScaledMinimumFlingVelocity();

        mOverScroller = new OverScroller(context, new DecelerateInterpolator());
        // Low friction lets a fling travel further before stopping.
        mOverScroller.setFriction(0.1f);

        //初始化画笔
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mDefaultContent = DEFAULT_CONTENT;
    }

    /**
     * Layouts wrap at the view width, so a width change makes every cached layout stale; the
     * offset is then recomputed so the current line stays pinned unless the user is scrolling.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            mLrcMap.clear();
            mStaticLayoutHashMap.clear();
            if (!isLrcEmpty() && !isUserScroll) {
                mOffset = getItemOffsetY(mCurrentLine);
            }
            invalidateView();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    int width;
    int height;

    /**
     * getDefaultSize takes the spec size for EXACTLY and AT_MOST specs and the suggested minimum
     * only when the spec is UNSPECIFIED.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getDefaultSize(getSuggestedMinimumWidth(),
                widthMeasureSpec);
        height = getDefaultSize(getSuggestedMinimumHeight(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }


    public boolean isScrollEnable() {
        return scrollEnable;
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }

    /**
     * Plain style uses one size and one colour for every line and turns off the highlight and edge
     * fading in onDraw.
     */
    public void setPlainTextStyle(boolean b) {
        plainTextStyle = b;
        if (b) {
            mLrcTextSize = sp2px(getContext(), 13f);
            mCurrentPlayLrcTextSize = mLrcTextSize;
            mNormalColor = Color.parseColor("#FFFFFF");
            mCurrentPlayLineColor = mNormalColor;
            mLrcLineSpaceHeight = dp2px(getContext(), 6f);

            mLrcMap.clear();
            mStaticLayoutHashMap.clear();
        }

        if (mTextPaint != null) {
            mTextPaint.setAlpha(255);
        }

        invalidateView();
    }


    /**
     * Wrap width for each StaticLayout; the text starts at the left padding.
     */
    private int getLrcWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getLrcHeight() {
        return getHeight();
    }

    /**
     * 歌词是否为空
     */
    public boolean isLrcEmpty() {
        return mLrcData == null || getLrcCount() == 0;
    }

    private int getLrcCount() {
        return mLrcData.size();
    }

    /**
     * resetView empties the list that is currently held before the new one is stored, so the
     * caller's previous list is cleared as well.
     */
    public void setLrcData(List<LyricBean> lrcData) {
        resetView(DEFAULT_CONTENT);
        this.mLrcData = lrcData;
        postInvalidate();
    }


    /**
     * 获取歌词
     * 根据position 获取歌词
     */
    public String getLry() {
        if (isLrcEmpty()) {
            return lryText;
        }
        // Uses linePosition rather than mCurrentLine; both are set together in updateTime and
        // reset together in resetView.
        return mLrcData.get(linePosition).lyric;
    }

    /**
     * 加载空歌词
     * 根据歌词设置
     */
    public void setLrcData(String content) {
        // resetView clears the line list without nulling it, so isLrcEmpty becomes true and onDraw
        // shows this content through mDefaultContent.
        resetView(content);
        this.lryText = content;
        postInvalidate();
    }

    /**
     * 设置字体
     *
     * @param typeface
     */
    public void setTypeFace(Typeface typeface) {
        if (mTextPaint != null) {
            mTextPaint.setTypeface(typeface);
        }
    }

    public boolean isScroll() {
        return scroll;
    }

    /**
     * Each line's centre Y is accumulated from its predecessors, then moved up by mOffset inside
     * drawLrc.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isLrcEmpty()) {
            drawEmptyText(canvas);
            return;
        }
        float startY = topOffset;
        float x = getPaddingLeft();
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < getLrcCount(); i++) {
            // 偏移位置
            if (i > 0) {
                // Adds half of each neighbouring line height plus the gap between two centres.
                // getTextHeight changes the paint, so the paint is set again below before drawing.
                startY += +(getTextHeight(i - 1) + getTextHeight(i)) / 2 + mLrcLineSpaceHeight;
            } else {
                // The first centre sits one full line height plus one gap below topOffset;
                // getItemOffsetY omits this term, so the line whose offset equals mOffset always
                // lands at this same spot.
                startY += +getTextHeight(i) + mLrcLineSpaceHeight;
            }
            if (plainTextStyle) {
                mTextPaint.setColor(mNormalColor);
                mTextPaint.setFakeBoldText(false);
                mTextPaint.setTextSize(mLrcTextSize);

                mTextPaint.setAlpha(255);

                drawLrc(canvas, x, startY, i);
                continue;
            }


            // setColor also resets alpha to the opaque value of the parsed colour, so a fade
            // applied to a previous line does not carry over.
            if (mCurrentLine == i) {
                mTextPaint.setColor(mCurrentPlayLineColor);
                mTextPaint.setFakeBoldText(true);
                mTextPaint.setTextSize(mCurrentPlayLrcTextSize);
            } else {
                mTextPaint.setFakeBoldText(false);
                mTextPaint.setColor(mNormalColor);
                mTextPaint.setTextSize(mLrcTextSize);
                // Distance of the line from the top of the view after scrolling; lines within 150
                // px of either edge are faded.
                float lineOffset = startY - mOffset;
                if (lineOffset > getMeasuredHeight() - 150 || lineOffset < 150) {
                    int alpha;
                    if (lineOffset < 150) {
                        // Alpha rises linearly from 26 at the edge to about 255 at 150 px, e.g. a
                        // lineOffset of 75 gives 23000·75/150·0.01 = 115, plus 26 = 141; lines
                        // past the edge go negative and are clamped to 0.
                        alpha = (int) (23000 * lineOffset / 150 * 0.01f);
                    } else {
                        alpha = (int) (23000 * (getMeasuredHeight() - lineOffset) / 150 * 0.01f);
                    }
                    alpha += 26;
                    mTextPaint.setAlpha(Math.max(alpha, 0));
                }
            }
            drawLrc(canvas, x, startY, i);
        }
    }

    /**
     * 绘制歌词
     *
     * @param canvas
     * @param x
     * @param y
     * @param i
     */
    private void drawLrc(Canvas canvas, float x, float y, int i) {
        if (isLrcEmpty()) {
            return;
        }
        String content = mLrcData.get(i).getLyric();
        StaticLayout layout = null;
        // The current line is laid out fresh because it uses the larger bold size; the others
        // reuse the cached layout made with the normal size.
        if (mCurrentLine == i) {
            layout = new StaticLayout(content, mTextPaint, getLrcWidth(),
                    Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        } else {
            if (mLrcMap.get(content) != null) {
                layout = mLrcMap.get(content);
            } else {
                layout = new StaticLayout(content, mTextPaint, getLrcWidth(),
                        Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
                mLrcMap.put(content, layout);
            }
        }
        canvas.save();
        // Moves up by half the layout height so the text block is vertically centred on y, then up
        // by mOffset for scrolling.
        canvas.translate(x, y - layout.getHeight() / (float) 2 - mOffset);

        layout.draw(canvas);
        canvas.restore();
    }

    /**
     * 绘制空歌词
     *
     * @param canvas
     */
    private void drawEmptyText(Canvas canvas) {
        //居中
        canvas.save();
        // Integer division centres the origin to the nearest pixel; the text is then shifted left
        // by half its width.
        canvas.translate(getWidth() / 2, getHeight() / 2);
        mTextPaint.setTextSize(mNoLrcTextSize);
        String msg = mDefaultContent;
        mTextPaint.setColor(mNoLrcTextColor);
        float offsetX = mTextPaint.measureText(msg);
        // Half of |ascent + descent| moves the baseline so the glyphs sit centred on the origin.
        float offsetY = Math.abs(mTextPaint.ascent() + mTextPaint.descent()) / 2;
        canvas.drawText(msg, -offsetX / 2, offsetY, mTextPaint);
        canvas.restore();
    }

    /**
     * 根据时间更新当前行
     *
     * @param time
     */
    private void updateTime(long time) {
        if (isLrcEmpty()) {
            return;
        }
        // Work is done only when the line changes, so repeated updates within one line cost
        // nothing beyond the search.
        int tempLine = mCurrentLine;
        int line = getUpdateTimeLinePosition(time);
        linePosition = line;
        if (tempLine != line) {
            mCurrentLine = line;
            if (isUserScroll) {
                invalidateView();
            } else {
                // Posting to the next animation frame lets the scroll run on the UI thread even
                // when updateTime is called from another thread.
                ViewCompat.postOnAnimation(this, mScrollRunnable);
            }
            // Lines marked as instrumental music are highlighted but not reported to the listener.
            if (getLry().contains("纯音乐")) {
                return;
            }
            if (onGetLryTextListener != null)
                onGetLryTextListener.onGetLryText(getLry());
        }
    }

    public void setOnGetLryTextListener(final OnGetLryTextListener onGetLryTextListener) {
        this.onGetLryTextListener = onGetLryTextListener;
    }

    /**
     * 获得歌词的位置
     *
     * @param time
     * @return
     */
    private int getUpdateTimeLinePosition(long time) {
        // Only timed lyrics are searched; for untimed lines the result is always 0.
        if (isGunDongGeCi || mLrcData == null) {
            if (isLrcEmpty()) {
                return 0;
            }
            if (mLrcData.get(0).getTime() >= time) {
                return 0;
            }
            int position = 0;
            // Finds i with t[i] ≤ time < t[i+1]; e.g. times 0, 5000, 9000 and time 6000 give 1,
            // and any time ≥ 9000 gives the last index 2.
            for (int i = 0; i < getLrcCount(); i++) {
                if (time >= mLrcData.get(i).getTime()) {
                    if (i == getLrcCount() - 1) {
                        position = getLrcCount() - 1;
                    } else if (time < mLrcData.get(i + 1).getTime()) {
                        position = i;
                        break;
                    }
                }
            }
            return position;
        } else {
            return 0;
        }
    }

    private void scrollToPosition(int line) {

        // Animates over 300 ms from wherever the list is now, including mid-fling or overscrolled
        // positions, to the line's resting offset.
        ValueAnimator animator = ValueAnimator.ofFloat(mOffset, getItemOffsetY(line));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset = (Float) animation.getAnimatedValue();
                invalidateView();
            }
        });
        animator.setDuration(300);
        animator.start();
    }

    /**
     * 获取当前行所在
     * 的Y轴的偏移量
     *
     * @param row
     * @return
     */
    private float getItemOffsetY(int row) {

        float offsetY = 0;
        for (int i = 1; i <= row; i++) {
            offsetY += (getTextHeight(i - 1) + getTextHeight(i)) / 2 + mLrcLineSpaceHeight;
        }
        return offsetY;
    }

    /**
     * get textHeight
     *
     * @param line
     * @return
     */
    private float getTextHeight(int line) {
        // Returns 0 for an empty list so offset sums over no lines stay 0.
        if (isLrcEmpty()) {
            return 0;
        }
        // Leaves the paint at this line's size and weight; callers that draw afterwards must set
        // the paint again.
        if (mCurrentLine == line) {
            mTextPaint.setFakeBoldText(true);
            mTextPaint.setTextSize(mCurrentPlayLrcTextSize);
        } else {
            mTextPaint.setFakeBoldText(false);
            mTextPaint.setTextSize(mLrcTextSize);
        }
        StaticLayout layout = null;
        String content = mLrcData.get(line).getLyric();
        if (mCurrentLine == line) {
            layout = new StaticLayout(content, mTextPaint, getLrcWidth(),
                    Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        } else {
            if (mStaticLayoutHashMap.get(content) != null) {
                layout = mStaticLayoutHashMap.get(content);
            } else {
                layout = new StaticLayout(content, mTextPaint, getLrcWidth(),
                        Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
                mStaticLayoutHashMap.put(content, layout);
            }
        }
        return layout.getHeight();
    }

    /**
     * 判断是否越出边缘
     *
     * @return
     */
    private boolean overScrolled() {
        // The valid scroll range runs from 0 to the resting offset of the last line.
        return mOffset > getItemOffsetY(getLrcCount() - 1) ||
                mOffset < 0;
    }


    /**
     * Returns true for every event once lyrics exist and scrolling is enabled, so this view keeps
     * the whole gesture; otherwise it falls back to the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isLrcEmpty() || !isScrollEnable()) {
            scroll = false;
            return super.onTouchEvent(event);
        }
        scroll = true;
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch cancels any pending snap back and stops a running fling so the
                // finger takes over at the current offset.
                removeCallbacks(mScrollRunnable);
                if (!mOverScroller.isFinished()) {
                    mOverScroller.abortAnimation();
                }
                mLastMotionY = event.getY();
                isUserScroll = true;
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = event.getY() - mLastMotionY;
                // mLastMotionY is not updated until dragging starts, so the slop is measured from
                // the down point.
                if (Math.abs(deltaY) > mScaledTouchSlop) {
                    isDragging = true;
                }
                if (isDragging) {
                    float maxScrollY = getItemOffsetY(getLrcCount() - 1);
                    // Beyond either end, movement is cut to 1/3.5 to give a rubber-band
                    // resistance.
                    if (mOffset < 0 || mOffset > maxScrollY) {
                        deltaY = deltaY / 3.5f;
                    }
                    // Finger moving down gives a positive delta, which lowers the offset and
                    // reveals earlier lines.
                    mOffset -= deltaY;
                    mLastMotionY = event.getY();
                    invalidateView();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A release without a drag is treated as a tap; ACTION_CANCEL never counts as a
                // click.
                if (!isDragging && event.getAction() == MotionEvent.ACTION_UP) {//如果不是拖动的话证明是点击事件
                    if (!onClickPlayButton(event)) {//判断是否是点击播放按钮
                        invalidateView();
                        performClick();// call this for accessibility
                    }
                }
                handleActionUp(event);
                break;
        }
        return true;
    }

    //判断是否是点击播放按钮
    private boolean onClickPlayButton(MotionEvent event) {
        return false;
    }

    private void handleActionUp(MotionEvent event) {
        if (overScrolled() && mOffset < 0) {// 禁止越过顶部边界
            scrollToPosition(0);
            if (isAutoAdjustPosition) {
                ViewCompat.postOnAnimationDelayed(LrcViewNftBuy.this, mScrollRunnable, mTouchDelay);
            }
        } else if (overScrolled() && !(mOffset <= getItemOffsetY(getLrcCount() - 1))) { // 禁止越过底部边界
            scrollToPosition(getLrcCount() - 1);
            if (isAutoAdjustPosition) {
                ViewCompat.postOnAnimationDelayed(LrcViewNftBuy.this, mScrollRunnable, mTouchDelay);
            }
        } else {
            // Velocity is in pixels per second, capped at the platform maximum.
            mVelocityTracker.computeCurrentVelocity(1000,
                    mMaximumFlingVelocity);
            float velocityY = mVelocityTracker.getYVelocity();
            if (Math.abs(velocityY) > mMinimumFlingVelocity) {  // if上下滑动的速度太快
                // The velocity is negated because an upward swipe must increase the offset; the
                // fling is bounded to the valid range with up to one first-line height of
                // overscroll.
                mOverScroller.fling(0, (int) mOffset,
                        0, (int) -velocityY,
                        0, 0,
                        0, (int) getItemOffsetY(getLrcCount() - 1),
                        0, (int) getTextHeight(0));
                invalidateView();
            }
            releaseVelocityTracker();
            // Schedules the return to the playing line mTouchDelay ms after release, unless
            // paused.
            if (isAutoAdjustPosition) {
                ViewCompat.postOnAnimationDelayed(LrcViewNftBuy.this, mScrollRunnable, mTouchDelay);
            }
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Advances the fling each frame and keeps redrawing until the scroller finishes.
        if (mOverScroller.computeScrollOffset()) {
            mOffset = mOverScroller.getCurrY();
            invalidateView();
        }
    }


    /**
     * Must be called before a new tracker is obtained; onTouchEvent creates one lazily when the
     * field is null.
     */
    private void releaseVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * 重置View
     *
     * @param message
     */
    public void resetView(String message) {
        if (mLrcData != null) {
            mLrcData.clear();
        }
        mLrcMap.clear();
        mStaticLayoutHashMap.clear();
        mCurrentLine = 0;
        linePosition = 0;
        mOffset = 0;
        isUserScroll = false;
        isDragging = false;
        mDefaultContent = message;
        removeCallbacks(mScrollRunnable);
    }


    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Converts density-independent pixels to pixels for this display, truncating toward zero.
     */
    public int dp2px(Context context, float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }

    public int sp2px(Context context, float spVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spVal, context.getResources().getDisplayMetrics());
    }

    /**
     * Only stops future automatic returns to the playing line; time updates still move the
     * highlight.
     */
    public void pause() {
        isAutoAdjustPosition = false;
        invalidateView();
    }

    /**
     * 开始
     */
    public void resume() {
        // Returns to the playing line mTouchDelay ms later rather than at once.
        isAutoAdjustPosition = true;
        ViewCompat.postOnAnimationDelayed(LrcViewNftBuy.this, mScrollRunnable, mTouchDelay);
        invalidateView();
    }

    /**
     * 主线程直接刷新，其他线程post刷新
     */
    private void invalidateView() {

        // invalidate is only valid on the UI thread, so other threads use postInvalidate.
        Looper mainLooper = Looper.getMainLooper();
        Thread thread = mainLooper.getThread();
        Thread currentThread = Thread.currentThread();
        if (thread == currentThread) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    /**
     * offsetTime, parsed by setOffsetTime, is added to the playback position before the line is
     * chosen.
     */
    public void updateLyrics(int position) {
        updateTime(position + offsetTime);
        invalidateView();
    }

    public void updateLyrics(int currentPosition, int duration) {
        updateTime(currentPosition + offsetTime);
        invalidateView();
    }

    private int offsetTime = 0;

    /**
     * The new offset only takes effect on the next updateLyrics call; returns whether a non-zero
     * offset was found.
     */
    public boolean setOffsetTime(String text) {
        offsetTime = LyricsParser.parserOffsetTime(text);
        invalidateView();
        return offsetTime != 0 ? true : false;
    }

    private String lastLyricMD5 = null;

    /**
     * 重新设置初始化
     *
     * @param lyrics
     * @return
     */
    public boolean initLyricString(String lyrics) {
        // Same text as last time skips parsing and returns the earlier result, so calling this
        // repeatedly with unchanged lyrics keeps the scroll state.
        String lyricMD5 = EncryptUtils.encryptMD5ToString(lyrics);
        if (TextUtils.equals(lyricMD5, lastLyricMD5)) {
            return isGunDongGeCi;
        } else {
            lastLyricMD5 = lyricMD5;
        }
        isGunDongGeCi = false;
        if (!TextUtils.isEmpty(lyrics)) {
            // Text containing a minute tag of 00 or 01 is treated as timed lyrics.
            if (lyrics.contains("[00:") || lyrics.contains("[01:")) {
                isGunDongGeCi = true;
                // Joins tags that sit on consecutive lines into one line before parsing.
                if (lyrics.contains("]\n[")) {
                    lyrics = lyrics.replace("]\n[", "][");
                }
                setLrcData(LyricsParser.parserString(lyrics));
            } else if (lyrics.contains("纯音乐")) {
                setLrcData("纯音乐，请欣赏");
            } else if (lyrics.contains("暂无歌词")) {
                setLrcData("暂无歌词");
            } else {
                // Untimed text is split into one line per clause by turning ASCII and full-width
                // punctuation into line breaks.
                lyrics = lyrics.replace(",", "\n");
                lyrics = lyrics.replace(";", "\n");
                lyrics = lyrics.replace(".", "\n");
                lyrics = lyrics.replace("!", "\n");
                lyrics = lyrics.replace("?", "\n");
                lyrics = lyrics.replace("，", "\n");
                lyrics = lyrics.replace("；", "\n");
                lyrics = lyrics.replace("。", "\n");
                lyrics = lyrics.replace("！", "\n");
                lyrics = lyrics.replace("？", "\n");
                setLrcData(LyricsParser.parserString(lyrics));
            }
        } else {
            setLrcData("暂无歌词");
        }
        // After loading, linePosition is 0, so the listener gets the first line or the message
        // that is shown.
        if (onGetLryTextListener != null) {
            onGetLryTextListener.onGetLryText(getLry());
        }
        return isGunDongGeCi;
    }
}
