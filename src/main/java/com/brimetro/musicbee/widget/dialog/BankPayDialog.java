/*
 * Builds a bank-transfer payment card entirely in code when the dialog is created, from three
 * strings fixed in the constructor. onCreate stacks rows made by line into a rounded white panel,
 * wires the copy and close taps, then sizes the window to 80% of the screen width. The fields are
 * final, so showing other account details needs a new instance.
 */
package com.brimetro.musicbee.widget.dialog;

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
 * The account to pay an order into by bank transfer: payee, account number and bank. A tap on the
 * account number copies it; OK closes the dialog.
 */
public class BankPayDialog extends Dialog {
    /**
     * Used for resources, the clipboard service and view creation, by both onCreate and line.
     */
    private final Context mContext;
    private final String mPayee;
    private final String mAccount;
    private final String mBank;

    public BankPayDialog(Context context, String payee, String account, String bank) {
        super(context);
        mContext = context;
        mPayee = payee;
        mAccount = account;
        mBank = bank;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the title bar. This must come before setContentView below, or the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = mContext.getResources().getDisplayMetrics().density;
        // 20 dp in pixels: at density 2.0 pad is 40 px. The bottom gets only pad / 2 because the
        // OK row adds its own padding.
        int pad = (int) (20 * density);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(6 * density);
        root.setBackground(background);

        root.addView(line("银行转账", 16, "#333333"));
        root.addView(line("收款方：" + mPayee, 14, "#666666"));
        TextView account = line("收款账号：" + mAccount, 14, "#666666");
        // The clip holds only the raw account number, not the "收款账号：" label shown in the row. If
        // the clipboard service is unavailable, nothing is copied and no toast appears.
        account.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText("account", mAccount));
                ToastUtils.showShort("已复制收款账号");
            }
        });
        root.addView(account);
        root.addView(line("开户行：" + mBank, 14, "#666666"));
        // The OK row's vertical padding of pad / 2 replaces the 6 dp gap that line set.
        TextView ok = line("确定", 15, "#FF7F48");
        ok.setGravity(Gravity.CENTER);
        ok.setPadding(0, pad / 2, 0, pad / 2);
        ok.setOnClickListener(v -> dismiss());
        root.addView(ok);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the panel's rounded corners show instead of the
            // default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width is 80% of the display width, for example 1080 px gives 864 px. The height
            // stays at the window default.
            lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8);
            window.setAttributes(lp);
        }
    }

    /**
     * Builds one text row at a size in sp, with 6 dp above and below. Color.parseColor throws
     * IllegalArgumentException on a malformed colour string.
     */
    private TextView line(String text, int sp, String color) {
        TextView view = new TextView(mContext);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(Color.parseColor(color));
        int gap = (int) (6 * mContext.getResources().getDisplayMetrics().density);
        view.setPadding(0, gap, 0, gap);
        return view;
    }
}
