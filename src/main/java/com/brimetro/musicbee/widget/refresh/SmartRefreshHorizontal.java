/*
 * Turns horizontal over-scroll of the first child into a pull gesture. onInterceptTouchEvent
 * claims a sideways drag when the child can scroll no further that way, onTouchEvent moves the
 * child by half the finger distance through setOffset, and release decides on lift whether to
 * load, refresh or spring back. mOffset, mLoading, mRefreshing and mNoMoreData are shared by all
 * these steps. While loading or refreshing no new pull starts, until finishLoadMore or
 * finishRefresh animates the child back to 0.
 */
package com.brimetro.musicbee.widget.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Refresh layout for a horizontal list: dragging the list left past its end pulls in a footer at
 * the right; let go far enough and it loads more (OnLoadMoreListener) until finishLoadMore(), or
 * just shows "no more" after finishLoadMoreWithNoMoreData(). Dragging right past the start
 * refreshes in the same way unless refresh is disabled.
 */
public class SmartRefreshHorizontal extends FrameLayout implements RefreshLayout {
    /**
     * Half the finger travel becomes offset: with a 60 dp trigger the finger must move 120 dp
     * before a release loads or refreshes.
     */
    private static final float DRAG_RATE = 0.5f;

    private final int mTouchSlop;
    private final int mTriggerDistance;
    private final TextView mFooter;
    private final TextView mHeader;
    private View mContent;
    private OnLoadMoreListener mLoadMoreListener;
    private OnRefreshListener mRefreshListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData;
    private boolean mLoading;
    private boolean mRefreshing;
    private float mDownX, mDownY, mLastX;
    private boolean mDragging;
    /**
     * Current translation of the content in pixels: negative when pulled left (footer shown),
     * positive when pulled right (header shown).
     */
    private float mOffset;
    private ValueAnimator mAnimator;

    public SmartRefreshHorizontal(Context context) {
        this(context, null);
    }

    public SmartRefreshHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        // Must be set before the edgeText calls below, since header and footer take this value as
        // their width; at density 2 it is 120 px.
        mTriggerDistance = (int) (60 * density);
        mFooter = edgeText(context, Gravity.END | Gravity.CENTER_VERTICAL);
        mHeader = edgeText(context, Gravity.START | Gravity.CENTER_VERTICAL);
    }

    private TextView edgeText(Context context, int gravity) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.setTextColor(Color.parseColor("#999999"));
        view.setGravity(Gravity.CENTER);
        view.setEms(1);
        view.setVisibility(INVISIBLE);
        LayoutParams params = new LayoutParams(mTriggerDistance, LayoutParams.MATCH_PARENT, gravity);
        view.setLayoutParams(params);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Only the first child from the layout is the pulled content; without one, mContent
            // stays null and no pull can start.
            mContent = getChildAt(0);
        }
        // Both strips go in at index 0, below the content in drawing order, so they stay covered
        // until the content is translated aside; the footer, added last, ends up first.
        addView(mHeader, 0);
        addView(mFooter, 0);
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public RefreshLayout finishLoadMore() {
        mLoading = false;
        animateTo(0);
        return this;
    }

    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        return finishLoadMore();
    }

    public RefreshLayout resetNoMoreData() {
        mNoMoreData = false;
        return this;
    }

    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        mNoMoreData = false;
        animateTo(0);
        return this;
    }

    private boolean canPullLeft() {
        // A left pull means loading more, possible only when the content is already at its right
        // end and nothing is in progress.
        return mEnableLoadMore && !mLoading && !mRefreshing && mContent != null && !mContent.canScrollHorizontally(1);
    }

    private boolean canPullRight() {
        return mEnableRefresh && !mLoading && !mRefreshing && mContent != null && !mContent.canScrollHorizontally(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // Claims the gesture only for a mostly horizontal move past the touch slop in an
                // allowed direction; otherwise the child keeps the events.
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)
                        && ((dx < 0 && canPullLeft()) || (dx > 0 && canPullRight()))) {
                    mDragging = true;
                    // Restarts the delta from here, so the offset does not jump by the slop
                    // distance already travelled.
                    mLastX = ev.getX();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Moving 40 px left from mLastX adds -20 to mOffset.
                setOffset(mOffset + (ev.getX() - mLastX) * DRAG_RATE);
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // ACTION_CANCEL is treated like a lift, so an interrupted drag still loads,
                // refreshes or springs back.
                release();
                return true;
        }
        return true;
    }

    private void release() {
        // At density 2, an offset of -130 passes the -120 px threshold and loads, while -100
        // springs back; the content is held at the trigger distance until finishLoadMore or
        // finishRefresh is called.
        if (mOffset <= -mTriggerDistance && !mNoMoreData && mLoadMoreListener != null) {
            mLoading = true;
            mFooter.setText("加载中");
            animateTo(-mTriggerDistance);
            mLoadMoreListener.onLoadMore(this);
        } else if (mOffset >= mTriggerDistance && mRefreshListener != null) {
            mRefreshing = true;
            mHeader.setText("刷新中");
            animateTo(mTriggerDistance);
            mRefreshListener.onRefresh(this);
        } else {
            animateTo(0);
        }
    }

    private void setOffset(float offset) {
        mOffset = offset;
        if (mContent != null) {
            mContent.setTranslationX(offset);
        }
        mFooter.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        mHeader.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        // Labels follow the pull only while idle, so the loading or refreshing text set in release
        // stays while the content animates.
        if (!mLoading && !mRefreshing) {
            if (mNoMoreData) {
                mFooter.setText("没有更多了");
            } else {
                mFooter.setText(offset <= -mTriggerDistance ? "释放加载" : "左滑加载");
            }
            mHeader.setText(offset >= mTriggerDistance ? "释放刷新" : "右滑刷新");
        }
    }

    private void animateTo(float target) {
        // Cancelling the running animator keeps two animations from writing the offset at once,
        // for example a finish arriving during the spring into the loading position.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(a -> setOffset((float) a.getAnimatedValue()));
        mAnimator.start();
    }
}
