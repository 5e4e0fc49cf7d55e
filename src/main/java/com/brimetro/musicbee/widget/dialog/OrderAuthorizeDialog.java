/*
 * Centered consent dialog that makes the user tick an agreement box before confirming. The tick
 * state lives in isChecked and flips when the user taps either the checkbox icon or the leading
 * phrase of the protocol line; tapping the bracketed title opens ActivityPageActivity with the
 * agreement page. Confirm shows a toast while unticked; otherwise it dismisses the dialog, unless
 * autoCancle is false, and then calls the listener set through setClickListener.
 */
package com.brimetro.musicbee.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.activity.ActivityPageActivity;

public class OrderAuthorizeDialog extends Dialog {

    private View llCheckbox;
    private ImageView cbCheckbox;
    private TextView tvProtocol;
    private TextView tvCancel;
    private TextView tvSure;

    /**
     * Starts false for each instance and is not reset on dismiss, so reshowing the same instance
     * keeps the last tick.
     */
    private boolean isChecked = false;
    private View.OnClickListener clickListener;
    private Context context;
    String title;

    public OrderAuthorizeDialog(Context context, String title) {
        super(context, R.style.Translucent_NoTitle);
        this.context = context;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    public void init() {
        try {
            setContentView(R.layout.dialog_order_authorize);
            // Outside touches are ignored, but the back key can still cancel, since setCancelable
            // is left at its default.
            setCanceledOnTouchOutside(false);
            Window mWindow = this.getWindow();
            if (mWindow != null) {
                mWindow.setWindowAnimations(R.style.style_lyric_input_animation);
                WindowManager.LayoutParams lp = mWindow.getAttributes();
                int width = context.getResources().getDisplayMetrics().widthPixels;
                // Width is 70% of the screen, truncated: a 1080 px wide display gives 756 px.
                lp.width = (int) (0.7 * width);
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                mWindow.setAttributes(lp);
            }
            llCheckbox = findViewById(R.id.ll_checkbox);
            cbCheckbox = findViewById(R.id.cb_checkbox);
            tvProtocol = findViewById(R.id.tv_protocol);
            tvCancel = findViewById(R.id.tv_cancel);
            tvSure = findViewById(R.id.tv_sure);
            ((TextView) findViewById(R.id.tv_title_txt)).setText(title);

            // Dismisses without calling clickListener.
            tvCancel.setOnClickListener((listener) -> {
                dismiss();
            });
            cbCheckbox.setOnClickListener((listener) -> checkBoxClick());
            tvSure.setOnClickListener((view) -> {
                // Confirm does nothing but show a short toast until the box is ticked.
                if (!isChecked) {
                    ToastUtils.showShort("请先阅读声海作品授权分享协议");
                    return;
                }
                // Dismissal happens before the listener, so the listener runs with the dialog
                // already gone; with autoCancle false, the listener must close it.
                if (autoCancle) {
                    dismiss();
                }
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            });
            initProtocolTxt();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flips the flag and swaps the icon to match; the icon and the leading text span both call
     * this, so they stay in sync.
     */
    private void checkBoxClick() {
        isChecked = !isChecked;
        if (isChecked) {
            cbCheckbox.setImageResource(R.drawable.ic_checked_mid);
        } else {
            cbCheckbox.setImageResource(R.drawable.ic_unchecked);
        }
    }

    private void initProtocolTxt() {
        SpannableString span = new SpannableString("已阅读并同意" + "《声海作品授权分享协议》");
        // The leading phrase is 6 characters, so [0, 6) gets the toggle span and [6, end) gets the
        // agreement link; changing either string means updating the 6 and the length literal
        // together.
        span.setSpan(protocolClick, 6, "已阅读并同意《声海作品授权分享协议》".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(protocolClickDefault, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // ClickableSpan taps only fire when the TextView uses LinkMovementMethod.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setText(span);
        tvProtocol.setHighlightColor(ContextCompat.getColor(getContext(), android.R.color.transparent)); // 设置点击后的颜色为透明
    }

    private void clickProtocol() {
        // Passes the page title, the agreement URL and the xieyi flag as extras to
        // ActivityPageActivity.
        Intent intent = new Intent(getContext(), ActivityPageActivity.class);
        intent.putExtra("title", getContext().getString(R.string.string_publish_protocalcontext1));
        intent.putExtra("url", "https://www.app.example/agreement/helpshare");
        intent.putExtra("xieyi", 1);
        getContext().startActivity(intent);
    }

    // 设置可点击文字
    ClickableSpan protocolClickDefault = new ClickableSpan() {
        // Span over the leading phrase: tapping it toggles the box like the icon does, and it
        // keeps the normal text color with no underline.
        @Override
        public void onClick(View widget) {
            checkBoxClick();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false); // 去除超链接的下划线
            ds.clearShadowLayer();
        }
    };
    /**
     * Span over the bracketed title: drawn in a fixed blue with no underline, and tapping it opens
     * the agreement page.
     */
    ClickableSpan protocolClick = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            clickProtocol();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#4A90E2"));
            ds.setUnderlineText(false); // 去除超链接的下划线
            ds.clearShadowLayer();
        }
    };

    /**
     * True by default, so confirm closes the dialog before the listener runs.
     */
    private boolean autoCancle = true;

    public void setAutoCancle(boolean autoCancle) {
        this.autoCancle = autoCancle;
    }

    /**
     * Should be set before the user can tap confirm; with no listener, confirm only closes the
     * dialog.
     */
    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

}
