// Stand-in for EasyPopup (com.zyyoona7:EasyPopup, not served): a PopupWindow built fluently from a
// layout, shown beside an anchor view (vertical 0 centre, 1 above, 2 below, 3 top edges aligned,
// 4 bottom edges aligned; horizontal 0 centre, 1 left of, 2 right of, 3 left edges aligned, 4 right
// edges aligned), optionally dimming the window or a given view behind it.
package com.zyyoona7.popup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * apply builds the PopupWindow from the settings made so far, and showAtAnchorView calls it when
 * that has not happened yet. It then measures the content, turns the two gravities into offsets
 * for showAsDropDown, and draws the dim as a black overlay that the dismiss listener removes
 * again.
 */
public class EasyPopup {

    private PopupWindow mPopupWindow;
    private Context mContext;
    private View mContentView;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mAnimationStyle;
    private boolean mFocusAndOutsideEnable = true;
    private boolean mBackgroundDimEnable;
    private float mDimValue = 0.7f;
    private ViewGroup mDimView;
    private ColorDrawable mDimDrawable;
    private PopupWindow.OnDismissListener mOnDismissListener;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, @LayoutRes int layoutId, int width, int height) {
        mContext = context;
        mContentView = LayoutInflater.from(context).inflate(layoutId, null);
        mWidth = width;
        mHeight = height;
        return this;
    }

    public EasyPopup setAnimationStyle(@StyleRes int animationStyle) {
        mAnimationStyle = animationStyle;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        mFocusAndOutsideEnable = focusAndOutsideEnable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        mBackgroundDimEnable = enable;
        return this;
    }

    public EasyPopup setDimValue(float dimValue) {
        mDimValue = dimValue;
        return this;
    }

    public EasyPopup setDimView(ViewGroup dimView) {
        mDimView = dimView;
        return this;
    }

    public EasyPopup apply() {
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        if (mAnimationStyle != 0) {
            mPopupWindow.setAnimationStyle(mAnimationStyle);
        }
        mPopupWindow.setFocusable(mFocusAndOutsideEnable);
        mPopupWindow.setOutsideTouchable(mFocusAndOutsideEnable);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearDim();
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
        return this;
    }

    public <T extends View> T findViewById(int viewId) {
        return mContentView == null ? null : mContentView.<T>findViewById(viewId);
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mOnDismissListener = listener;
        return this;
    }

    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        if (mPopupWindow == null) {
            apply();
        }
        mContentView.measure(measureSpec(mWidth), measureSpec(mHeight));
        int width = mContentView.getMeasuredWidth();
        int height = mContentView.getMeasuredHeight();
        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();
        int dx;
        switch (xGravity) {
            case 1:
                dx = -width;
                break;
            case 2:
                dx = anchorWidth;
                break;
            case 3:
                dx = 0;
                break;
            case 4:
                dx = anchorWidth - width;
                break;
            default:
                dx = (anchorWidth - width) / 2;
                break;
        }
        int dy;
        switch (yGravity) {
            case 1:
                dy = -(anchorHeight + height);
                break;
            case 2:
                dy = 0;
                break;
            case 3:
                dy = -anchorHeight;
                break;
            case 4:
                dy = -height;
                break;
            default:
                dy = -(anchorHeight + height) / 2;
                break;
        }
        applyDim(anchor);
        mPopupWindow.showAsDropDown(anchor, dx + x, dy + y);
    }

    private static int measureSpec(int size) {
        return size >= 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    private void applyDim(View anchor) {
        if (!mBackgroundDimEnable) {
            return;
        }
        ViewGroup target = mDimView;
        if (target == null) {
            Activity activity = activityOf(mContext != null ? mContext : anchor.getContext());
            target = activity != null ? (ViewGroup) activity.getWindow().getDecorView().getRootView() : null;
        }
        if (target == null) {
            return;
        }
        mDimView = target;
        mDimDrawable = new ColorDrawable(Color.BLACK);
        mDimDrawable.setBounds(0, 0, target.getWidth(), target.getHeight());
        mDimDrawable.setAlpha((int) (255 * mDimValue));
        target.getOverlay().add(mDimDrawable);
    }

    private void clearDim() {
        if (mDimDrawable != null && mDimView != null) {
            mDimView.getOverlay().remove(mDimDrawable);
            mDimDrawable = null;
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }
}
