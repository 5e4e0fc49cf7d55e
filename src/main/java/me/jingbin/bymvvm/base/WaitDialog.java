/*
 * Builds the loading dialog: a BaseDialog builder set to the wait_dialog layout, centred, with the
 * toast animation, not cancellable, and its message text filled from the loading string resource.
 */
package me.jingbin.bymvvm.base;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import me.jingbin.bymvvm.R;

/**
 * The loading dialog shown while a request runs.
 */
public final class WaitDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.wait_dialog);
            setAnimStyle(android.R.style.Animation_Toast);
            setGravity(Gravity.CENTER);
            setCancelable(false);
            TextView messageView = findViewById(R.id.tv_wait_message);
            messageView.setText(R.string.by_string_loading);
        }
    }
}
