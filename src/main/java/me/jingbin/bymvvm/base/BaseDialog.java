/*
 * A dialog base and its chained Builder. The Builder inflates its content view at once and stores
 * window settings such as animation, gravity, size and cancel behaviour, plus dismiss listeners,
 * until create() makes the BaseDialog and applies them all. After that, most setters pass their
 * values straight to the existing dialog. show() makes the dialog on first use and refuses to run
 * for an activity that is finishing or destroyed. BaseDialog itself takes the platform's single
 * dismiss listener and fans the event out to any number of listeners.
 */
package me.jingbin.bymvvm.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

import java.util.ArrayList;
import java.util.List;

import me.jingbin.bymvvm.R;
import me.jingbin.bymvvm.base.action.ClickAction;

/**
 * Dialog base with a chained Builder. The Builder inflates its content view at once, so a
 * subclass can look up its views in its constructor; the dialog itself is made on create() or
 * on the first show().
 */
public class BaseDialog extends AppCompatDialog {

    /** Window animations for Builder.setAnimStyle. */
    public static final int ANIM_BOTTOM = R.style.BottomAnimStyle;
    /**
     * Style resources, passed to setAnimStyle and applied as the window's animations.
     */
    public static final int ANIM_SCALE = R.style.ScaleAnimStyle;
    public static final int ANIM_IOS = R.style.IOSAnimStyle;

    private final List<OnDismissListener> mDismissListeners = new ArrayList<>();

    public BaseDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // This one platform listener is the only dispatcher, so the listeners are kept in this
        // list rather than set on the dialog directly.
        super.setOnDismissListener(dialog -> {
            // Iterates over a copy, so a listener that adds another during dispatch does not break
            // the loop.
            for (OnDismissListener listener : new ArrayList<>(mDismissListeners)) {
                listener.onDismiss(BaseDialog.this);
            }
        });
    }

    public void addOnDismissListener(OnDismissListener listener) {
        if (listener != null) {
            mDismissListeners.add(listener);
        }
    }

    public interface OnDismissListener {
        void onDismiss(BaseDialog dialog);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> implements ClickAction {

        /**
         * mDialog stays null until create(); setters check it to decide whether to apply a value
         * now or only store it.
         */
        private final Context mContext;
        private BaseDialog mDialog;
        private View mContentView;

        private int mAnimStyle = 0;
        /**
         * NO_GRAVITY means no gravity has been chosen yet: create() then leaves the window's
         * gravity alone, and a gravity can still be taken from the content's layout params.
         */
        private int mGravity = Gravity.NO_GRAVITY;
        /**
         * Overwritten by setContentView when the content has layout params, so setWidth has to be
         * called after setContentView to stick.
         */
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;
        private final List<OnDismissListener> mDismissListeners = new ArrayList<>();

        public Builder(Context context) {
            mContext = context;
        }

        public B setContentView(@LayoutRes int id) {
            // A throwaway parent gives the root its layout params from the XML.
            return setContentView(LayoutInflater.from(mContext).inflate(id, new FrameLayout(mContext), false));
        }

        public B setContentView(View view) {
            mContentView = view;
            // With the layout overload, params come from the XML root, for example
            // layout_width="match_parent" sets mWidth to MATCH_PARENT (-1).
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                mWidth = params.width;
                mHeight = params.height;
                // An explicit setGravity made earlier wins; otherwise a root with
                // layout_gravity="bottom" sets mGravity to BOTTOM, and an unset layout_gravity,
                // UNSPECIFIED_GRAVITY (-1), is ignored.
                if (mGravity == Gravity.NO_GRAVITY && params instanceof FrameLayout.LayoutParams) {
                    int gravity = ((FrameLayout.LayoutParams) params).gravity;
                    if (gravity != FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
                        mGravity = gravity;
                    }
                }
            }
            if (mDialog != null) {
                mDialog.setContentView(view);
            }
            // Unchecked cast back to the subclass type B, so chained calls keep the subclass's own
            // methods.
            return (B) this;
        }

        public B setAnimStyle(@StyleRes int id) {
            mAnimStyle = id;
            if (mDialog != null && mDialog.getWindow() != null) {
                mDialog.getWindow().setWindowAnimations(id);
            }
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            if (mDialog != null && mDialog.getWindow() != null) {
                mDialog.getWindow().setGravity(gravity);
            }
            return (B) this;
        }

        public B setWidth(int width) {
            mWidth = width;
            applySize();
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            if (mDialog != null) {
                mDialog.setCancelable(cancelable);
            }
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            // Outside-touch cancelling is applied only while the dialog is cancelable, matching
            // create(); otherwise the value is only stored.
            if (mDialog != null && mCancelable) {
                mDialog.setCanceledOnTouchOutside(cancel);
            }
            return (B) this;
        }

        /**
         * Before create(), listeners wait in the Builder's list, nulls included; create() hands
         * them to the dialog, which drops nulls.
         */
        public B addOnDismissListener(OnDismissListener listener) {
            if (mDialog != null) {
                mDialog.addOnDismissListener(listener);
            } else {
                mDismissListeners.add(listener);
            }
            return (B) this;
        }

        public BaseDialog create() {
            // A dialog with no content cannot be built, so calling create() or show() before
            // setContentView throws.
            if (mContentView == null) {
                throw new IllegalArgumentException("setContentView first");
            }
            // Each call builds a new dialog and replaces mDialog; show() calls create() only while
            // mDialog is null.
            mDialog = new BaseDialog(mContext, R.style.BaseDialogTheme);
            mDialog.setContentView(mContentView);
            mDialog.setCancelable(mCancelable);
            if (mCancelable) {
                mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            }
            for (OnDismissListener listener : mDismissListeners) {
                mDialog.addOnDismissListener(listener);
            }
            // Cleared after handing over, so a later create() does not add the same listeners
            // twice; listeners added later go straight to the dialog.
            mDismissListeners.clear();
            Window window = mDialog.getWindow();
            if (window != null) {
                if (mAnimStyle != 0) {
                    window.setWindowAnimations(mAnimStyle);
                }
                if (mGravity != Gravity.NO_GRAVITY) {
                    window.setGravity(mGravity);
                }
            }
            // Size is applied last, after the content is set, so the window takes the stored width
            // and height.
            applySize();
            return mDialog;
        }

        /**
         * Does nothing before create(); the stored size is applied then instead.
         */
        private void applySize() {
            if (mDialog == null || mDialog.getWindow() == null) {
                return;
            }
            WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
            params.width = mWidth;
            params.height = mHeight;
            mDialog.getWindow().setAttributes(params);
        }

        public void show() {
            Activity activity = getActivity();
            // No dialog is shown for an activity that is finishing or destroyed; a context with no
            // activity behind it skips this check.
            if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
                return;
            }
            // The dialog is made on the first show() and reused on later calls.
            if (mDialog == null) {
                create();
            }
            mDialog.show();
        }

        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        public Context getContext() {
            return mContext;
        }

        public Resources getResources() {
            return mContext.getResources();
        }

        public String getString(int id) {
            return mContext.getString(id);
        }

        /**
         * The activity behind the context, or null when the dialog was given another context.
         */
        public Activity getActivity() {
            Context context = mContext;
            // Activity is itself a ContextWrapper, so it is checked inside the loop; unwrapping
            // stops at the first base context that is not a wrapper, and null is returned.
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            return null;
        }

        public void startActivity(Intent intent) {
            // Starting an activity from a context that is not an activity needs NEW_TASK; an
            // activity context starts it in its own task.
            if (getActivity() == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(intent);
        }

        @Override
        public <V extends View> V findViewById(@IdRes int id) {
            // Looks in the content view, which exists before the dialog does, so subclass
            // constructors can find views right after setContentView.
            if (mContentView == null) {
                throw new IllegalStateException("setContentView first");
            }
            return mContentView.findViewById(id);
        }

        /**
         * Empty by default; subclasses override it to handle clicks on their views.
         */
        @Override
        public void onClick(@NonNull View view) {
        }
    }
}
