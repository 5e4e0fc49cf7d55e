/*
 * Builds its whole view in onCreate from plain views: a rounded white panel with a title, a
 * message naming the work, and Cancel and Confirm side by side. Cancel closes the dialog through
 * cancel(). Confirm only calls the listener and leaves the dialog open, so the listener decides
 * whether to dismiss it. The window is made transparent and 80% of the screen wide.
 */
package com.brimetro.musicbee.ui.activity.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimetro.musicbee.model.market.SaleBuyStateShop;

/**
 * Asks the seller to confirm that a work goes on sale (which then has the sale contract signed):
 * the work's title, Cancel and Confirm.
 */
public class AllowSaleDialog extends Dialog {
    /**
     * May be null; the message then shows empty title brackets.
     */
    private final Context mContext;
    private final SaleBuyStateShop mData;
    private final ClickListener mListener;

    /**
     * A null listener makes Confirm do nothing.
     */
    public AllowSaleDialog(Context context, SaleBuyStateShop data, ClickListener listener) {
        super(context);
        mContext = context;
        mData = data;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView below; Android throws if a window feature is requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = mContext.getResources().getDisplayMetrics().density;
        // 20 dp in pixels, e.g. 60 at density 3; the root has no bottom padding because the
        // buttons carry their own pad / 2.
        int pad = (int) (20 * density);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(6 * density);
        root.setBackground(background);

        TextView title = text("确认出售", 16, "#333333");
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        TextView content = text("确认出售作品《" + (mData == null ? "" : mData.getTitle()) + "》？确认后将签署出售合同。", 14, "#666666");
        content.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(content);

        LinearLayout buttons = new LinearLayout(mContext);
        TextView cancel = text("取消", 15, "#999999");
        TextView confirm = text("确认", 15, "#FF7F48");
        cancel.setGravity(Gravity.CENTER);
        confirm.setGravity(Gravity.CENTER);
        cancel.setPadding(0, pad / 2, 0, pad / 2);
        confirm.setPadding(0, pad / 2, 0, pad / 2);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);
        // Dialog.cancel() dismisses the dialog and also fires any OnCancelListener, unlike
        // dismiss().
        cancel.setOnClickListener(v -> cancel());
        // Does not dismiss: a listener that goes on to the contract must close the dialog itself,
        // or the dialog stays on screen.
        confirm.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick();
            }
        });

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // Clears the default window background so only the rounded white panel shows.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            // 80% of the screen width in pixels, e.g. 864 on a 1080 px wide screen.
            lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8);
            window.setAttributes(lp);
        }
    }

    private TextView text(String value, int sp, String color) {
        TextView view = new TextView(mContext);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(Color.parseColor(color));
        return view;
    }

    public interface ClickListener {
        void onClick();
    }
}
