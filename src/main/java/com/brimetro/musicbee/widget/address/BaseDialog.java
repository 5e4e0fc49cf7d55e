package com.brimetro.musicbee.widget.address;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog made by a Builder: the builder holds the content view (its views can be looked up and
 * wired before the dialog exists), where the window sits and how wide it is; show() builds the
 * dialog on first use and shows it.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public static class Builder<B extends Builder> {
        private final Context mContext;
        private View mContentView;
        private int mGravity = Gravity.CENTER;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private final List<DialogInterface.OnDismissListener> mDismissListeners = new ArrayList<>();
        private BaseDialog mDialog;

        public Builder(Context context) {
            mContext = context;
        }

        public Context getContext() {
            return mContext;
        }

        @SuppressWarnings("unchecked")
        public B setContentView(@LayoutRes int layoutId) {
            // Inflated against a throwaway parent so the layout's own size attributes are read.
            mContentView = LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        /** A size in px, or MATCH_PARENT / WRAP_CONTENT. */
        @SuppressWarnings("unchecked")
        public B setWidth(int width) {
            mWidth = width;
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setOnDismissListener(DialogInterface.OnDismissListener listener) {
            mDismissListeners.add(listener);
            return (B) this;
        }

        /** A view of the content; setContentView must come first. */
        public <V extends View> V findViewById(@IdRes int id) {
            return mContentView.findViewById(id);
        }

        public BaseDialog create() {
            BaseDialog dialog = new BaseDialog(mContext);
            dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(mContentView);
            dialog.setOnDismissListener(d -> {
                for (DialogInterface.OnDismissListener listener : mDismissListeners) {
                    listener.onDismiss(d);
                }
            });
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = mWidth;
                params.height = mHeight;
                params.gravity = mGravity;
                window.setAttributes(params);
            }
            return dialog;
        }

        public BaseDialog show() {
            if (mDialog == null) {
                mDialog = create();
            }
            mDialog.show();
            return mDialog;
        }

        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }
}
