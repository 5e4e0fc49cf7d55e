/*
 * Shows a centred confirmation dialog with a negative and a positive button. Each button forwards
 * to the OnClickListener together with the dialog itself, and neither one dismisses it, so the
 * caller chooses when to close it. The static show methods build the dialog, attach the listener
 * and display it in one call.
 */
package com.brimetro.musicbee.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.brimetro.musicbee.R;

public class UnbindingBankCardDialog extends Dialog {


    public interface OnClickListener {
        void onCancle(UnbindingBankCardDialog dialog);

        void onDown(UnbindingBankCardDialog dialog);
    }

    /**
     * Must be non-null by the time a button is clicked, because the click lambdas call it without
     * a check.
     */
    public OnClickListener onClickListener = null;
    Context context;
    public UnbindingBankCardDialog(Context context, OnClickListener onClickListener) {
        super(context);
        this.context = context;
        this.onClickListener = onClickListener;
    }
    public UnbindingBankCardDialog(Context context, String title, int logo, String description, OnClickListener onClickListener) {
        super(context);
        this.context = context;
        this.onClickListener = onClickListener;
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    /**
     * Returns this so that calls can be chained before show().
     */
    public UnbindingBankCardDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public static void show(Activity context, OnClickListener onClickListener) {
        UnbindingBankCardDialog unbindingBankCardDialog = new UnbindingBankCardDialog(context, onClickListener);
        unbindingBankCardDialog.onClickListener = onClickListener;
        unbindingBankCardDialog.show();
    }
    public static void show(Activity context, String title, int logo, String description, OnClickListener onClickListener) {
        UnbindingBankCardDialog unbindingBankCardDialog = new UnbindingBankCardDialog(context, title, logo, description, onClickListener);
        unbindingBankCardDialog.onClickListener = onClickListener;
        unbindingBankCardDialog.show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_unbinding_bankcard);
        // Touching outside does not close it, so the user has to answer through a button.
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(R.drawable.shape_white_6);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        context.getResources().getDisplayMetrics();
        // The width wraps the layout content instead of filling the screen.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // Both callbacks receive this dialog, so the listener can dismiss it or keep it open.
        findViewById(R.id.dialog_negative_btn).setOnClickListener(v -> onClickListener.onCancle(UnbindingBankCardDialog.this));
        findViewById(R.id.dialog_positive_btn).setOnClickListener(v -> onClickListener.onDown(UnbindingBankCardDialog.this));
    }
}
