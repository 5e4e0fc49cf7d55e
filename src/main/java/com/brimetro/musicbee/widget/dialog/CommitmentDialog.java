/*
 * Shows a modal notice that takes up 90% of the screen, with an agreement checkbox that the user
 * can tick only after scrolling the text to its end. The tip row toggles the box. Submit calls
 * OnClick.confirm only while the box is ticked. The close icon calls OnClick.cancel. The dialog
 * never dismisses itself, so the caller has to close it from those callbacks.
 */
package com.brimetro.musicbee.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.utils.FastClickUtils;

public class CommitmentDialog extends Dialog {
    /**
     * Latches to true the first time the scroll view reports that it can no longer scroll down. It
     * is never reset, so scrolling back up does not lock the checkbox again.
     */
    boolean isScroll = false;
    private Context context;
    private OnClick onClick;
    private String content;

    public CommitmentDialog(Context context, String content, OnClick onClick) {
        super(context, R.style.Translucent_NoTitle);
        this.context = context;
        this.onClick = onClick;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commitment);
        // Outside taps do not close the dialog, so it can only be left through the callbacks.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setWindowAnimations(R.style.share_animation);
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        double widthRatio = 0.9;
        // For a 1080x1920 screen this gives a width of 972 and a height of 1728 pixels.
        params.width = (int) (width * widthRatio);
        int height = dm.heightPixels;
        double heightRatio = 0.9;
        params.height = (int) (height * heightRatio);
        window.setAttributes(params);

        TextView tvContent = findViewById(R.id.dialog_commitment_tv_content);
        LinearLayout llTishi = findViewById(R.id.dialog_commitment_ll_tishi);
        TextView tvSubmit = findViewById(R.id.dialog_commitment_tv_submit);
        CheckBox checkbox = findViewById(R.id.dialog_commitment_checkbox);
        NestedScrollView nestedScrollView = findViewById(R.id.dialog_commitment_nestedScrollView);
        ImageView ivClose = findViewById(R.id.dialog_commitment_iv_quxiao);

        tvContent.setText(content);

        llTishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If the text fits without scrolling, or has already been scrolled to the bottom,
                // canScrollVertically(1) is false and the toggle is allowed at once.
                if (nestedScrollView.canScrollVertically(1)) {//底部可滚动
                    if (isScroll) {
                        checkbox.setChecked(!checkbox.isChecked());
                    } else {
                        ToastUtils.showShort("请先阅读以上活动须知");
                    }
                } else {
                    checkbox.setChecked(!checkbox.isChecked());
                }

            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //滚动到底也可以判定到达底部：
                if (!nestedScrollView.canScrollVertically(1)) {
                    isScroll = true;
                }

            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes through only when FastClickUtils.safeClick returns true.
                // Confirming does not close the dialog.
                if (FastClickUtils.safeClick()) {//防重复点击
                    if (checkbox.isChecked()) {
                        onClick.confirm();
                    } else {
                        ToastUtils.showShort("请勾选已阅读并同意活动须知");
                    }
                }
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClick.cancel();
            }
        });

    }

    public interface OnClick {
        void confirm();

        void cancel();
    }
}
