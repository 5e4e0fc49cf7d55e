package com.brimetro.musicbee.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Bottom sheet of choices (change picture, view larger, cancel, a list of map apps ...) shown as a
 * popup window over a screen. It is set up with a Builder: the sheet's layout, whether a touch
 * outside closes it, whether it takes focus, its animation, and how far the screen behind it is
 * dimmed while it is up.
 */
public class ChoosePictureView {
    private final Builder mBuilder;
    private final PopupWindow mPopupWindow;
    private final View mContentView;

    public ChoosePictureView(Builder builder) {
        mBuilder = builder;
        mContentView = LayoutInflater.from(builder.context).inflate(builder.contentViewId, null);
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(builder.outsideCancel);
        mPopupWindow.setFocusable(builder.focusable);
        if (builder.animationStyle != 0) {
            mPopupWindow.setAnimationStyle(builder.animationStyle);
        }
        mPopupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
    }

    /**
     * Shows the sheet over the screen whose layout is {@code parentLayoutId} (the screen of the
     * builder's activity), placed by {@code gravity} and offset by x and y.
     */
    public ChoosePictureView showAtLocation(@LayoutRes int parentLayoutId, int gravity, int x, int y) {
        Activity activity = findActivity(mBuilder.context);
        if (activity == null) {
            return this;
        }
        View parent = activity.getWindow().getDecorView();
        return showAtLocation(parent, gravity, x, y);
    }

    public ChoosePictureView showAtLocation(View parent, int gravity, int x, int y) {
        setWindowAlpha(mBuilder.backgroundAlpha);
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    /** The view with {@code id} in the sheet. */
    public View getItemView(@IdRes int id) {
        return mContentView.findViewById(id);
    }

    public void setOnClickListener(@IdRes int id, View.OnClickListener listener) {
        View view = getItemView(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    private void setWindowAlpha(float alpha) {
        Activity activity = mBuilder.dimActivity != null ? mBuilder.dimActivity : findActivity(mBuilder.context);
        if (activity == null || activity.getWindow() == null) return;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Shows the sheet with layout {@code layoutId} at the bottom of {@code activity}, dimmed
     * behind, closing on an outside touch. Each item's click runs its listener (if any) and closes
     * the sheet.
     */
    public static ChoosePictureView showPopListViewBottom(Activity activity, View parent, @LayoutRes int layoutId, ItemClick... items) {
        Builder builder = new Builder()
                .setContentView(layoutId)
                .setContext(activity)
                .setBackGroudAlpha(activity, 0.5f)
                .setOutSideCancel(true)
                .setFouse(true);
        builder.builder();
        final ChoosePictureView view = new ChoosePictureView(builder);
        view.showAtLocation(parent != null ? parent : activity.getWindow().getDecorView(),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        for (final ItemClick item : items) {
            view.setOnClickListener(item.id, v -> {
                if (item.listener != null) {
                    item.listener.onClick(v);
                }
                view.dismiss();
            });
        }
        return view;
    }

    /** One choice of the sheet: the view's id and what a click on it does (null: just close). */
    public static class ItemClick {
        final int id;
        final View.OnClickListener listener;

        public ItemClick(@IdRes int id, View.OnClickListener listener) {
            this.id = id;
            this.listener = listener;
        }
    }

    public static class Builder {
        Context context;
        int contentViewId;
        Activity dimActivity;
        float backgroundAlpha = 1f;
        boolean outsideCancel;
        boolean focusable;
        int animationStyle;

        public Builder setContentView(@LayoutRes int contentViewId) {
            this.contentViewId = contentViewId;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /** How bright {@code activity} stays behind the sheet, from 0 (black) to 1 (not dimmed). */
        public Builder setBackGroudAlpha(Activity activity, float alpha) {
            this.dimActivity = activity;
            this.backgroundAlpha = alpha;
            return this;
        }

        public Builder setOutSideCancel(boolean outsideCancel) {
            this.outsideCancel = outsideCancel;
            return this;
        }

        public Builder setFouse(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setAnimationStyle(@StyleRes int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        /** Checks that the builder has what the sheet needs. */
        public Builder builder() {
            if (context == null) {
                throw new IllegalStateException("ChoosePictureView.Builder needs a context");
            }
            if (contentViewId == 0) {
                throw new IllegalStateException("ChoosePictureView.Builder needs a content layout");
            }
            return this;
        }
    }
}
