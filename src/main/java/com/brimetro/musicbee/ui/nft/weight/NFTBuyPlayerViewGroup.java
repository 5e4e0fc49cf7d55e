/*
 * Lays out a top panel, a strip pinned to that panel's bottom edge and a sliding bottom sheet, and
 * lets a vertical drag or fling move the sheet between a raised position and fully below this
 * view's bottom. onMeasure fixes the panel's base height and the sheet's raised top. Touch
 * handling and the animator both write childTwoTop, and transformY clamps it, grows the panel as
 * the sheet drops, fades the strip and reports the show state. Setting the panel's layout params
 * requests a new layout, in which onLayout places the sheet at childTwoTop. Drags that start on a
 * bound lyric view holding lyrics are left to that view.
 */
package com.brimetro.musicbee.ui.nft.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.brimetro.musicbee.view.LrcViewNftBuy;

public class NFTBuyPlayerViewGroup extends ViewGroup {
    private float lastY, lastX;
    /**
     * Replaced in the constructor by the platform's scaled touch slop; a move must pass it
     * vertically before the drag is intercepted.
     */
    private int TouchSlop = 10;
    private View childTwo, childOne, childThree;
    /**
     * screenHeight is overwritten by the device screen height in the constructor and then by this
     * view's own measured height on every measure, so sheet positions are in this view's
     * coordinates. defaultH stays 0 until the first measure.
     */
    private int defaultH = 0, screenHeight = 1920, measuredHeight2, measuredHeight1, measuredHeight3, childTwoBottom;
    /**
     * childTwoTopDefault is the sheet's raised top; childTwoTop is its current top, where 0 means
     * not yet positioned.
     */
    private int childTwoTopDefault = 0, childTwoTop = 0;
    /**
     * True once the sheet is more than 60% below the bottom edge; while true the strip is hidden
     * at layout.
     */
    private boolean show = false;
    private VelocityTracker mVelocityTracker;

    /**
     * Gap kept below the raised sheet, converted to pixels in the constructor.
     */
    private int childTwoMarginBottom = 40;
    /**
     * Set on a down that lands inside the lyric view, so a drag goes to the sheet only when it
     * starts elsewhere.
     */
    private boolean areaDetection = false;

    public NFTBuyPlayerViewGroup(Context context) {
        this(context, null);
    }

    public NFTBuyPlayerViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NFTBuyPlayerViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        childTwoMarginBottom = SizeUtils.dp2px(40);
        screenHeight = ScreenUtils.getScreenHeight();
        TouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMinimumFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        mMaximumFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // A zero top means no drag or animation has placed the sheet yet, so it starts raised.
        if (childTwoTop == 0) {
            childTwoTop = childTwoTopDefault;
        }
        childOne.layout(0, 0, r - l, measuredHeight1);
        // The strip overlaps the last measuredHeight3 pixels of the panel and is removed from view
        // while the sheet is lowered.
        if (!show) {
            childThree.setVisibility(VISIBLE);
            childThree.layout(0, measuredHeight1 - measuredHeight3, r - l, measuredHeight1);
        } else {
            childThree.setVisibility(GONE);
        }

        // This view's bottom is used only on the first pass; after that transformY keeps this at
        // the sheet top plus the sheet height.
        if (childTwoBottom == 0) {
            childTwoBottom = b - t;
        }

        childTwo.layout(0, childTwoTop, r - l, childTwoBottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        screenHeight = getMeasuredHeight();
        // The 70% base height is written to the panel only on the first measure; later heights
        // come from transformY and would be lost if this ran again. A 2000 px view gives a 1400 px
        // panel.
        if (defaultH == 0) {
            defaultH = (int) (screenHeight * 0.7);
            ViewGroup.LayoutParams layoutParams = childOne.getLayoutParams();
            layoutParams.height = defaultH;
            childOne.setLayoutParams(layoutParams);
        }
        // Each child is measured exactly at whatever height its layout params hold.
        int heightSpec = MeasureSpec.makeMeasureSpec(childOne.getLayoutParams().height, MeasureSpec.EXACTLY);
        childOne.measure(widthMeasureSpec, heightSpec);
        measuredHeight1 = childOne.getMeasuredHeight();

        int heightSpec2 = MeasureSpec.makeMeasureSpec(childTwo.getLayoutParams().height, MeasureSpec.EXACTLY);
        childTwo.measure(widthMeasureSpec, heightSpec2);
        measuredHeight2 = childTwo.getMeasuredHeight();
        // The raised sheet's bottom sits childTwoMarginBottom above this view's bottom: 2000 − 800
        // − 120 gives a top of 1080.
        childTwoTopDefault = screenHeight - measuredHeight2 - childTwoMarginBottom;

        ViewGroup.LayoutParams layoutParams = childThree.getLayoutParams();
        childThree.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY));
        measuredHeight3 = childThree.getMeasuredHeight();
    }


    private LrcViewNftBuy lrcViewNftBuy;

    /**
     * Optional; without it no touch counts as lyric area and every vertical drag moves the sheet.
     */
    public void bindLrcViewNftBuy(LrcViewNftBuy lrcViewNftBuy) {
        this.lrcViewNftBuy = lrcViewNftBuy;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are read by index: panel, strip, then the sheet, which is drawn last and so
        // over the others.
        if (getChildCount() != 3) {
            throw new IllegalArgumentException("只能有三个子view");
        }
        childOne = getChildAt(0);
        childThree = getChildAt(1);
        childTwo = getChildAt(2);

    }

    /**
     * True only when a lyric view is bound, the gesture began on it and it has lyrics; an empty
     * lyric view lets the sheet drag through it.
     */
    public boolean isAreaDetection() {
        if (lrcViewNftBuy == null) {
            return false;
        }
        if (!areaDetection) return false;

        return !lrcViewNftBuy.isLrcEmpty();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean onInterceptTouchEvent = super.onInterceptTouchEvent(ev);
        final int action = ev.getAction();
        // Down is never intercepted, so children still receive it; only the start point and
        // whether it lies on the lyric view are kept.
        if (action == MotionEvent.ACTION_DOWN) {
            int xPos = (int) ev.getRawX();
            int yPos = (int) ev.getRawY();
            if (isTouchPointInView(lrcViewNftBuy, xPos, yPos)) {
                areaDetection = true;
            } else {
                areaDetection = false;
            }
            lastY = ev.getRawY();
            lastX = ev.getRawX();
            return false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            float moveX = ev.getRawX();
            float moveY = ev.getRawY();
            // lastY is not updated here, so the distance runs from the down point and a slow drag
            // is taken once its total passes the slop.
            float differenceY = moveY - lastY;
            // Only a mostly vertical move past the slop is intercepted; horizontal moves stay with
            // the children.
            if (Math.abs(differenceY) > Math.abs(moveX - lastX) && Math.abs(differenceY) > TouchSlop && !isAreaDetection()) {
                return true;
            }
        } else {
            areaDetection = false;
        }
        return onInterceptTouchEvent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean superResult = super.onTouchEvent(event);
        // A gesture that began on a lyric view with lyrics is not handled here, so the lyric view
        // keeps it.
        if (isAreaDetection()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int xPos = (int) event.getRawX();
            int yPos = (int) event.getRawY();
            if (isTouchPointInView(lrcViewNftBuy, xPos, yPos)) {
                areaDetection = true;
                return false;
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && isAreaDetection()) {
            return false;
        }
        // From here the gesture belongs to the sheet; the tracker is created lazily and fed every
        // event for the release speed.
        areaDetection = false;
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                float moveY = event.getRawY();
                // Each move adds the finger's step since the previous event to the sheet's
                // laid-out top.
                int differenceY = (int) (moveY - lastY);
                //  这里修改的是屏幕给开空间偏移量
                childTwoTop = childTwo.getTop() + differenceY;
                transformY();
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                //  请求重绘
                postInvalidate();

                // Returning true keeps the rest of the gesture coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
                // Compute velocity
                final VelocityTracker velocityTracker = mVelocityTracker;
                final int pointerId = event.getPointerId(0);
                // Velocity is in pixels per second, capped at the platform maximum; a release
                // slower than the minimum fling speed leaves the sheet where it was dropped.
                velocityTracker.computeCurrentVelocity(1000, mMaximumFlingVelocity);
                // Positive means downward, so a downward fling lowers the sheet and an upward one
                // raises it.
                final float velocityY = velocityTracker.getYVelocity(pointerId);
                final float absVelocityY = Math.abs(velocityY);
                if (absVelocityY > mMinimumFlingVelocity) {
                    fling((int) velocityY);
                }
                recycleVelocityTracker();

                break;

            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                break;

            default:
                break;
        }
        return superResult;
    }

    private void transformY() {
        // Keeps the sheet between its raised top and fully below this view's bottom.
        if (childTwoTop < childTwoTopDefault) {
            childTwoTop = childTwoTopDefault;
        } else if (childTwoTop > screenHeight) {
            childTwoTop = screenHeight;
        }
        childTwoBottom = childTwoTop + measuredHeight2;
        ViewGroup.LayoutParams layoutParams = childOne.getLayoutParams();
        // The share of the sheet's height that its bottom has passed this view's bottom, from
        // minus margin over height when raised to 1 when lowered. With a 2000 px view, 1400 base,
        // 800 sheet and top 1600, the bottom is 2400, the share 0.5 and the panel 1700 high.
        float aplha = childTwoBottom - screenHeight;
        aplha = aplha / measuredHeight2;
        layoutParams.height = (int) (defaultH + (screenHeight - defaultH) * (aplha));
        childOne.setLayoutParams(layoutParams);

        // The listener hears the state on every move and animation frame, not only when it
        // changes.
        show = aplha > 0.6;

        childThree.setAlpha(1 - aplha);
        if (upStatusListener != null) {
            upStatusListener.upStatus(show);
        }
    }

    private UpStatusListener upStatusListener;

    public void setUpStatusListener(UpStatusListener upStatusListener) {
        this.upStatusListener = upStatusListener;
    }

    public interface UpStatusListener {
        void upStatus(boolean show);
    }

    /**
     * Recycle the velocity tracker.
     */
    public void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * 上滑或下滑矫正位置
     */
    public void upStatus(boolean status) {
        // Does nothing when the state already matches; otherwise true lowers the sheet and false
        // raises it through the fling animation.
        if (show == status) {
            return;
        }
        show = status;
        fling(status ? 1 : 0);
    }

    private ValueAnimator valueAnimator;

    /**
     * Cancels any running animation so two never fight over childTwoTop; the animator and its
     * listener are built once and reused, and each frame goes through transformY so clamping,
     * panel height and listener calls match a drag.
     */
    private void fling(int velocityY) {
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        if (valueAnimator == null) {
            valueAnimator = new ValueAnimator();
            DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
            valueAnimator.setInterpolator(decelerateInterpolator);
            valueAnimator.setDuration(200);
            valueAnimator.addUpdateListener(animation -> {
                childTwoTop = (int) animation.getAnimatedValue();
                transformY();
            });
        }

        // Only the sign matters: the sheet runs from its current top to the bottom edge or to the
        // raised top in 200 ms.
        if (velocityY > 0) {
            valueAnimator.setIntValues(childTwo.getTop(), screenHeight);
        } else {
            valueAnimator.setIntValues(childTwo.getTop(), childTwoTopDefault);
        }
        valueAnimator.start();

        ViewCompat.postInvalidateOnAnimation(this);

    }


    /**
     * Compares raw screen coordinates with the view's on-screen position and measured size, edges
     * included; a null view matches nothing.
     */
    private boolean isTouchPointInView(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        return y >= top && y <= bottom && x >= left && x <= right;
    }

    /**
     * Both are read from ViewConfiguration in the constructor.
     */
    private int mMinimumFlingVelocity;
    private int mMaximumFlingVelocity;
}
