// Stand-in for MultiStateView 1.x (com.kennyc:multistateview, not served): a FrameLayout that shows one
// of its content / error / empty / loading views. The state views come from setViewForState or from
// the msv_loadingView / msv_emptyView / msv_errorView / msv_viewState layout attributes.
package com.kennyc.view;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MultiStateView extends FrameLayout {

    public static final int VIEW_STATE_UNKNOWN = -1;
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    private final SparseArray<View> stateViews = new SparseArray<>();
    private View mContentView;
    private int mViewState = VIEW_STATE_CONTENT;
    private boolean adding;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs == null) {
            return;
        }
        // Only attributes written on the tag itself in the app namespace are read here, and
        // defStyle is not used; the library reads them through obtainStyledAttributes, so a state
        // layout or msv_viewState set through a style or theme is lost in this stub.
        stateFromAttribute(attrs, "msv_loadingView", VIEW_STATE_LOADING);
        stateFromAttribute(attrs, "msv_emptyView", VIEW_STATE_EMPTY);
        stateFromAttribute(attrs, "msv_errorView", VIEW_STATE_ERROR);
        mViewState = attrs.getAttributeIntValue(RES_AUTO, "msv_viewState", VIEW_STATE_CONTENT);
    }

    private void stateFromAttribute(AttributeSet attrs, String name, int state) {
        int layout = attrs.getAttributeResourceValue(RES_AUTO, name, 0);
        if (layout != 0) {
            putStateView(LayoutInflater.from(getContext()).inflate(layout, this, false), state);
        }
    }

    private void putStateView(View view, int state) {
        View old = stateViews.get(state);
        if (old != null) {
            removeView(old);
        }
        stateViews.put(state, view);
        adding = true;
        addView(view);
        adding = false;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (!adding && mContentView == null) {
            mContentView = child;
        }
        showState();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showState();
    }

    @Nullable
    public View getView(int state) {
        return state == VIEW_STATE_CONTENT ? mContentView : stateViews.get(state);
    }

    public int getViewState() {
        return mViewState;
    }

    public void setViewState(int state) {
        if (state != mViewState) {
            mViewState = state;
            showState();
        }
    }

    private void showState() {
        if (mContentView != null) {
            mContentView.setVisibility(mViewState == VIEW_STATE_CONTENT ? View.VISIBLE : View.GONE);
        }
        for (int i = 0; i < stateViews.size(); i++) {
            stateViews.valueAt(i).setVisibility(stateViews.keyAt(i) == mViewState ? View.VISIBLE : View.GONE);
        }
    }

    public void setViewForState(View view, int state, boolean switchToState) {
        if (state == VIEW_STATE_CONTENT) {
            if (mContentView != null) {
                removeView(mContentView);
            }
            mContentView = null;
            addView(view);
        } else {
            putStateView(view, state);
        }
        if (switchToState) {
            setViewState(state);
        } else {
            showState();
        }
    }

    public void setViewForState(View view, int state) {
        setViewForState(view, state, false);
    }

    public void setViewForState(@LayoutRes int layoutRes, int state, boolean switchToState) {
        setViewForState(LayoutInflater.from(getContext()).inflate(layoutRes, this, false), state, switchToState);
    }

    public void setViewForState(@LayoutRes int layoutRes, int state) {
        setViewForState(layoutRes, state, false);
    }
}
