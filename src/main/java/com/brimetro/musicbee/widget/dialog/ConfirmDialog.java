/*
 * Shows a plain two-button dialog from the dialog_confirm layout and passes each button tap to an
 * OnClickListener together with the dialog itself, so the listener decides whether to dismiss it.
 * Callers either build it with a constructor and call show, or use a static show helper that
 * builds and shows it in one step. The button handlers call the listener without a check, so one
 * must be set by the time a button is tapped.
 */
package com.brimetro.musicbee.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.brimetro.musicbee.R;

public class ConfirmDialog extends Dialog {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(R.drawable.shape_white_6); // 设置窗口背景
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        context.getResources().getDisplayMetrics();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT; // 宽度
        // Changes to the layout params are applied to the window only once they are passed back
        // through setAttributes.
        window.setAttributes(lp);

        findViewById(R.id.dialog_negative_btn).setOnClickListener((v) -> onClickListener.onCancle(this));
        findViewById(R.id.dialog_positive_btn).setOnClickListener((v) -> onClickListener.onDown(this));
    }

    Context context;
    public OnClickListener onClickListener;



    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public ConfirmDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public ConfirmDialog(Context context, OnClickListener onClickListener) {
        super(context);
        this.context = context;
        this.onClickListener = onClickListener;
    }

    public static void show(Activity context, OnClickListener onClickListener){
        ConfirmDialog editTextDialog = new ConfirmDialog(context, onClickListener);
        editTextDialog.setOnClickListener(onClickListener).show();
    }

    public ConfirmDialog(Context context, String title, int limitCount, String editHint, OnClickListener onClickListener) {
        super(context);
        this.context = context;
        this.onClickListener = onClickListener;
    }

    public static void show(Activity context, String title, int limitCount, String editHint, OnClickListener onClickListener){
        ConfirmDialog editTextDialog = new ConfirmDialog(context, title, limitCount, editHint, onClickListener);
        editTextDialog.setOnClickListener(onClickListener).show();
    }


    public interface OnClickListener {
        void onCancle(ConfirmDialog dialog);

        void onDown(ConfirmDialog dialog);
    }
}
