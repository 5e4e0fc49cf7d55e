package com.brimetro.musicbee.widget.address;

import android.content.Context;

/**
 * The dialog base of this version's dialogs. It is the program's dialog base
 * ({@link me.jingbin.bymvvm.base.BaseDialog}) under this package's name; the builder also takes a
 * dismiss listener under the name these dialogs use.
 */
public class BaseDialog extends me.jingbin.bymvvm.base.BaseDialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> extends me.jingbin.bymvvm.base.BaseDialog.Builder<B> {

        public Builder(Context context) {
            super(context);
        }

        /** Adds a listener told when the dialog is dismissed. */
        public B setOnDismissListener(OnDismissListener listener) {
            return addOnDismissListener(listener);
        }
    }
}
