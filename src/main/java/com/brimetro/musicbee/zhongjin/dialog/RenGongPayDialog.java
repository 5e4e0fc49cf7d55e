/*
 * Builds the whole layout in code inside onCreate: a vertical stack of title, payment text and OK
 * on a white rounded background, sized to 80% of the screen width. The text given to the
 * constructor lives in mAddress, which is read both when the view is filled and at each copy tap.
 * clearView sets mAddress to null and strips the view's text and tap handler, after which a tap
 * copies nothing.
 */
package com.brimetro.musicbee.zhongjin.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;

/**
 * How to pay a manual (offline) order: the text of where and how to pay, which a tap copies, and
 * OK to close. clearView empties it before it is thrown away.
 */
public class RenGongPayDialog extends Dialog {
    private final Context mContext;
    private String mAddress;
    private TextView mAddressView;

    public RenGongPayDialog(Context context, String address) {
        super(context);
        mContext = context;
        mAddress = address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to run before setContentView further down, which Android requires for window
        // features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = mContext.getResources().getDisplayMetrics().density;
        // The padding is 20dp, 60px at density 3.0, and the bottom gets only half of it.
        int pad = (int) (20 * density);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // The corners are rounded at 6dp scaled to pixels, so the radius looks the same on every
        // density.
        background.setCornerRadius(6 * density);
        root.setBackground(background);

        TextView title = new TextView(mContext);
        title.setText("人工支付");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(Color.parseColor("#333333"));
        root.addView(title);

        mAddressView = new TextView(mContext);
        mAddressView.setText(mAddress);
        mAddressView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mAddressView.setTextColor(Color.parseColor("#666666"));
        mAddressView.setPadding(0, pad / 2, 0, pad / 2);
        mAddressView.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // mAddress is read at tap time, so after clearView nothing is copied, and a missing
            // clipboard service is skipped without a message.
            if (clipboard != null && mAddress != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText("address", mAddress));
                ToastUtils.showShort("已复制");
            }
        });
        root.addView(mAddressView);

        TextView ok = new TextView(mContext);
        ok.setText("确定");
        ok.setGravity(Gravity.CENTER);
        ok.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        ok.setTextColor(Color.parseColor("#FF7F48"));
        ok.setPadding(0, pad / 2, 0, pad / 2);
        ok.setOnClickListener(v -> dismiss());
        root.addView(ok);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // The window's own background is transparent, so only root's rounded white drawable
            // shows and its corners are visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8);
            window.setAttributes(lp);
        }
    }

    /** Empties the dialog's content. */
    public void clearView() {
        mAddress = null;
        // If clearView runs before onCreate, only the field is cleared, and a later onCreate then
        // shows empty text.
        if (mAddressView != null) {
            mAddressView.setText(null);
            mAddressView.setOnClickListener(null);
        }
    }
}
