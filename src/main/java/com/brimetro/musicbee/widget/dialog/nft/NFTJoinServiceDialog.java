/*
 * A service-agreement dialog, 80% of the screen wide, with scrollable text, a checkbox and a
 * confirm button. Taps on the checkbox and on its surrounding row both go through clickCheckBox.
 * That method allows toggling only after the text has been scrolled to its end, or when the text
 * is already at its end. Confirm calls the optional ClickSureListener and cancels the dialog only
 * while the box is checked. Otherwise, a toast asks the user to tick it.
 */
package com.brimetro.musicbee.widget.dialog.nft;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.R;

public class NFTJoinServiceDialog extends Dialog {
    private ClickSureListener clickSureListener;
    CheckBox checkBox;

    public NFTJoinServiceDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        try {
            setContentView(R.layout.dialog_nft_join_service);
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            // Width is 80% of the display, so 1080 px gives 864 px. Height keeps the window's
            // default.
            lp.width = (int) (dm.widthPixels * 0.8);
            window.setAttributes(lp);

            nestedScrollView = findViewById(R.id.nestedScrollView);
            checkBox = findViewById(R.id.rb_check);

            findViewById(R.id.tv_sure).setOnClickListener(view -> {
                if (checkBox.isChecked()) {
                    if (null != clickSureListener) {
                        clickSureListener.onSure();
                    }
                    // The listener runs before the dialog is cancelled.
                    cancel();
                } else {
                    ToastUtils.showShort("请勾选以上全部内容");
                }
            });

            findViewById(R.id.ll_check).setOnClickListener(view -> {
                clickCheckBox();
            });

            // Returning true consumes every touch, so the CheckBox never toggles itself. Only
            // ACTION_UP calls clickCheckBox, which gives one toggle per tap under the scroll rule.
            checkBox.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int eventAction = event.getAction();
                    switch (eventAction) {
                        case MotionEvent.ACTION_UP:
                            clickCheckBox();
                            break;
                    }
                    return true;
                }
            });

            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The end is reached when scrollY equals the content height minus the viewport
                    // height. With 3000 px of content and an 800 px viewport, that is 2200. The
                    // test is exact equality.
                    if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                        isScroll = true;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    NestedScrollView nestedScrollView;
    /**
     * Set once the text has been scrolled to its end, and never reset.
     */
    boolean isScroll = false;

    private void clickCheckBox() {
        // If the text can still scroll down, toggling requires that the end was reached earlier.
        // If it cannot, the text fits or is already at the end, and toggling is always allowed.
        if (nestedScrollView.canScrollVertically(1)) {
            if (isScroll) {
                checkBox.setChecked(!checkBox.isChecked());
            } else {
                ToastUtils.showShort("请阅读协议全部细节");
            }
        } else {
            checkBox.setChecked(!checkBox.isChecked());
        }
    }

    /**
     * Returns this so it can be chained. The listener is read at tap time, so it can be set before
     * or after show.
     */
    public NFTJoinServiceDialog setClickSureListener(ClickSureListener clickSureListener) {
        this.clickSureListener = clickSureListener;
        return this;
    }

    public interface ClickSureListener {
        void onSure();
    }

}
