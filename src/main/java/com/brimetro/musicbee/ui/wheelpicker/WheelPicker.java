/*
 * All parts share one offset, mScrollY. A drag adds to it directly, while flings and snaps run on
 * mScroller and computeScroll copies the scroller's value back each frame. onDraw and
 * getCurrentItemPosition read the offset, divide it by the item height, round, and then wrap the
 * result in cyclic mode or clamp it otherwise. On release the touch handler ends the gesture in
 * one of three ways: a fling, a tap that steps to an item, or a snap to the nearest item. setData
 * and setSelectedItemPosition stop any running scroll first, so computeScroll cannot overwrite the
 * offset they set.
 */
package com.brimetro.musicbee.ui.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A scroll wheel to pick one item of a list (each item shown by its toString): the item in the
 * middle is the current one, drawn darker and larger; a drag or fling turns the wheel, which then
 * settles on an item. With cyclic on, the list repeats without end.
 */
public class WheelPicker extends View implements IDebug {
    private static final String TAG = "WheelPicker";
    private static final int VISIBLE_ITEMS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller mScroller;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private VelocityTracker mVelocityTracker;

    private List mData = new ArrayList();
    private boolean mCyclic;
    private boolean mDebug;
    private int mItemHeight;
    /** Scroll offset in pixels: item i sits at i * mItemHeight. */
    private int mScrollY;
    private float mLastY;
    private float mDownY;
    private boolean mDragging;
    private int mLoggedPosition = -1;
    private final int mSelectedColor = Color.parseColor("#333333");
    private final int mNormalColor = Color.parseColor("#999999");
    private final float mTextSize;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        mTextSize = 16 * getResources().getDisplayMetrics().scaledDensity;
        mPaint.setTextAlign(Paint.Align.CENTER);
        // At 16 sp and a scaled density of 3, the text is 48 px and each item is 115 px tall.
        mItemHeight = (int) (mTextSize * 2.4f);
    }

    @Override
    public void setDebug(boolean debug) {
        mDebug = debug;
    }

    /** The items; the wheel goes back to the first. */
    public void setData(List data) {
        mData = data == null ? new ArrayList() : data;
        // Stopped first so that a fling still running does not move the new list away from item 0
        // through computeScroll.
        mScroller.forceFinished(true);
        mScrollY = 0;
        invalidate();
    }

    public List getData() {
        return mData;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        // The position is taken under the new mode. In cyclic mode the offset can be negative or
        // past the end, so turning cyclic off with the offset one item below 0 clamps to item 0
        // and resets the offset to 0.
        mScrollY = getCurrentItemPosition() * mItemHeight;
        invalidate();
    }

    public boolean isCyclic() {
        return mCyclic;
    }

    /** Turns the wheel to item {@code position}. */
    public void setSelectedItemPosition(int position) {
        if (mData.isEmpty()) return;
        position = Math.max(0, Math.min(mData.size() - 1, position));
        mScroller.forceFinished(true);
        mScrollY = position * mItemHeight;
        invalidate();
    }

    /** The position of the item in the middle. */
    public int getCurrentItemPosition() {
        if (mData.isEmpty()) return 0;
        // Rounds to the nearest item. With a height of 115, an offset of 170 gives 1.48, which is
        // item 1, while 173 gives 1.50, which is item 2.
        int index = Math.round((float) mScrollY / mItemHeight);
        return normalize(index);
    }

    private int normalize(int index) {
        int size = mData.size();
        if (mCyclic) {
            // The extra + size makes negative indices wrap. For example, -1 with 10 items gives
            // (-1 + 10) % 10 = 9.
            return ((index % size) + size) % size;
        }
        return Math.max(0, Math.min(size - 1, index));
    }

    private int maxScroll() {
        // The offset at which the last item sits in the middle. An empty list gives 0.
        return Math.max(0, (mData.size() - 1) * mItemHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits five item slots plus padding, unless the parent's spec limits it.
        int height = mItemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData.isEmpty()) return;
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // Starts one item above the top visible slot. With the loop's eight indices, this covers
        // rows that are only partly on screen at both edges. At an offset of 0 it runs from -3 to
        // 4.
        int first = (int) Math.floor((float) mScrollY / mItemHeight) - VISIBLE_ITEMS / 2 - 1;
        for (int i = first; i <= first + VISIBLE_ITEMS + 2; i++) {
            if (!mCyclic && (i < 0 || i >= mData.size())) continue;
            Object item = mData.get(normalize(i));
            float y = centerY + i * mItemHeight - mScrollY;
            // This is the distance from the centre as a share of 2.5 item heights. Rows beyond
            // that are skipped, and alpha falls from 255 at the centre to 102 at that edge.
            float distance = Math.abs(y - centerY) / (mItemHeight * (VISIBLE_ITEMS / 2f + 0.5f));
            if (distance > 1) continue;
            // Only the row within half an item of the centre is drawn in the darker, 10% larger
            // style.
            boolean selected = Math.abs(y - centerY) < mItemHeight / 2f;
            mPaint.setColor(selected ? mSelectedColor : mNormalColor);
            mPaint.setTextSize(mTextSize * (selected ? 1.1f : 1f));
            mPaint.setAlpha((int) (255 * (1 - distance * 0.6f)));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Subtracting the midpoint of ascent and descent moves the baseline so the text is
            // centred vertically on y.
            canvas.drawText(String.valueOf(item), centerX, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
        mPaint.setAlpha(255);
        mPaint.setColor(Color.parseColor("#EEEEEE"));
        // These two lines mark the middle slot, half an item above and half an item below the
        // centre.
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mPaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) return super.onTouchEvent(event);
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the gesture while the wheel is touched.
                getParent().requestDisallowInterceptTouchEvent(true);
                mScroller.forceFinished(true);
                mLastY = mDownY = event.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement counts as a drag only past the touch slop; until then the gesture may
                // still be a tap.
                if (!mDragging && Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    // dy is positive when the finger moves up, which raises the offset and brings
                    // later items into the middle.
                    scrollWheel((int) (mLastY - event.getY()));
                    mLastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                // Measured in pixels per second, capped at the system maximum.
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                int velocity = (int) mVelocityTracker.getYVelocity();
                if (mDragging && Math.abs(velocity) > mMinFlingVelocity) {
                    // Half of the int range, so that the scroller's arithmetic on the offset
                    // cannot overflow in cyclic mode.
                    int minY = mCyclic ? Integer.MIN_VALUE / 2 : 0;
                    int maxY = mCyclic ? Integer.MAX_VALUE / 2 : maxScroll();
                    // The velocity is negated because the offset grows opposite to the finger's
                    // movement.
                    mScroller.fling(0, mScrollY, 0, -velocity, 0, 0, minY, maxY);
                    // Settle on an item once the fling ends.
                    int end = Math.round((float) mScroller.getFinalY() / mItemHeight) * mItemHeight;
                    mScroller.setFinalY(end);
                } else if (!mDragging) {
                    // A tap above or below the middle turns the wheel to that item.
                    int steps = Math.round((event.getY() - getHeight() / 2f) / mItemHeight);
                    snapTo((Math.round((float) mScrollY / mItemHeight) + steps) * mItemHeight);
                } else {
                    snapTo(Math.round((float) mScrollY / mItemHeight) * mItemHeight);
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                invalidate();
                break;
        }
        // Returns true even for events it ignores, so the view keeps receiving the whole gesture.
        return true;
    }

    private void scrollWheel(int dy) {
        mScrollY += dy;
        if (!mCyclic) {
            mScrollY = Math.max(0, Math.min(maxScroll(), mScrollY));
        }
        invalidate();
    }

    private void snapTo(int targetY) {
        if (!mCyclic) {
            targetY = Math.max(0, Math.min(maxScroll(), targetY));
        }
        // Animates over 250 ms. The drawing itself is driven by computeScroll.
        mScroller.startScroll(0, mScrollY, 0, targetY - mScrollY, 250);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // Copies the scroller's value and redraws, which makes draw call computeScroll again
            // until the animation ends.
            mScrollY = mScroller.getCurrY();
            invalidate();
        } else if (mDebug && !mDragging && mLoggedPosition != getCurrentItemPosition()) {
            // Logs at most once per change of the middle item, and only while no drag is in
            // progress.
            mLoggedPosition = getCurrentItemPosition();
            Log.d(TAG, "selected " + mLoggedPosition);
        }
    }
}
