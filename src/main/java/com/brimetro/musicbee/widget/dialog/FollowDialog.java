/*
 * Shows a two-button dialog built from the dialog_follow layout and hands each tap to an
 * OnClickListener together with the dialog, so the listener decides whether to dismiss it. It can
 * be created through a constructor and then shown, or through a static show helper that does both.
 * The button handlers call the listener without a check, so a listener has to be in place before
 * either button is tapped.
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

public class FollowDialog extends Dialog {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_follow);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(R.drawable.shape_white_6); // 设置窗口背景
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        context.getResources().getDisplayMetrics();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT; // 宽度
        // The edited layout params reach the window only when they are passed back here.
        window.setAttributes(lp);
        findViewById(R.id.dialog_negative_btn).setOnClickListener((v) -> onClickListener.onCancle(this));
        findViewById(R.id.dialog_positive_btn).setOnClickListener((v) -> onClickListener.onDown(this));
    }

    Context context;
    public OnClickListener onClickListener;



    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public FollowDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public FollowDialog(Context context, OnClickListener onClickListener) {
        super(context);
        this.context = context;
        this.onClickListener = onClickListener;
    }

    public static void show(Activity context, OnClickListener onClickListener){
        FollowDialog editTextDialog = new FollowDialog(context, onClickListener);
        editTextDialog.setOnClickListener(onClickListener).show();
    }

    public FollowDialog(Context context, String title, int limitCount, String editHint, OnClickListener onClickListener) {
        super(context);
        this.context = context;
        this.onClickListener = onClickListener;
    }

    public static void show(Activity context, String title, int limitCount, String editHint, OnClickListener onClickListener){
        FollowDialog editTextDialog = new FollowDialog(context, title, limitCount, editHint, onClickListener);
        editTextDialog.setOnClickListener(onClickListener).show();
    }


    public interface OnClickListener {
        void onCancle(FollowDialog dialog);

        void onDown(FollowDialog dialog);
    }
}
