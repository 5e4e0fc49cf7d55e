/*
 * Builds the whole sheet in code with no layout file, then wires each key to one shared digit
 * buffer on the Builder. Every tap edits the buffer and redraws all six cells from its length;
 * reaching six digits dismisses the dialog and then calls the listener. The listener takes no
 * arguments, so the entered digits are read back through getPassword() on the same Builder.
 */
package com.brimetro.musicbee.ui.activity.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom sheet to enter the six-digit payment password on its own number pad (digits show as
 * dots); when the sixth digit is in, the sheet closes and the listener hears it.
 */
public class PayKeyboardDialog {
    /**
     * Sets both the number of cells drawn and the cap on the buffer, so changing it changes the
     * two together.
     */
    private static final int PASSWORD_LENGTH = 6;

    /**
     * Called with no arguments once six digits are in; the digits themselves come from
     * Builder.getPassword().
     */
    public interface ClickListener {
        void onClick();
    }

    public static class Builder {
        private final Context mContext;
        private ClickListener mClickListener;
        /**
         * One buffer per Builder, shared by every key of the dialog that show() creates and
         * cleared at the start of each show().
         */
        private final StringBuilder mPassword = new StringBuilder();

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setClickListener(ClickListener listener) {
            mClickListener = listener;
            return this;
        }

        /** The digits entered so far. */
        public String getPassword() {
            return mPassword.toString();
        }

        public Dialog show() {
            // Clearing first means a second show() on the same Builder does not start with the
            // digits from the previous entry.
            mPassword.setLength(0);
            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            float density = mContext.getResources().getDisplayMetrics().density;
            // Converts 12 dp to pixels; at density 3 this is 36 px, used for root padding, row
            // margins and the key width below.
            int pad = (int) (12 * density);

            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.setPadding(pad, pad, pad, pad);

            TextView title = new TextView(mContext);
            title.setText("请输入支付密码");
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setTextColor(Color.parseColor("#333333"));
            root.addView(title);

            LinearLayout boxes = new LinearLayout(mContext);
            boxes.setGravity(Gravity.CENTER);
            // Kept in an array so the click handler can redraw every cell after each tap.
            final TextView[] cells = new TextView[PASSWORD_LENGTH];
            int cell = (int) (40 * density);
            for (int i = 0; i < PASSWORD_LENGTH; i++) {
                TextView box = new TextView(mContext);
                box.setGravity(Gravity.CENTER);
                box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                GradientDrawable border = new GradientDrawable();
                // The border is at least 1 px wide; at density 0.75 the cast gives 0, so Math.max
                // raises it to 1.
                border.setStroke(Math.max(1, (int) density), Color.parseColor("#DDDDDD"));
                box.setBackground(border);
                cells[i] = box;
                boxes.addView(box, new LinearLayout.LayoutParams(cell, cell));
            }
            LinearLayout.LayoutParams boxesParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            boxesParams.topMargin = pad;
            boxesParams.bottomMargin = pad;
            root.addView(boxes, boxesParams);

            GridLayout pad3 = new GridLayout(mContext);
            pad3.setColumnCount(3);
            // Twelve entries fill four rows of three; the empty string is a blank spacer that gets
            // no click handler, which keeps 0 under 8.
            String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "⌫"};
            // Screen width minus the root's left and right padding, split in three; at 1080 px
            // wide and density 3, (1080 - 72) / 3 = 336 px per key.
            int keyWidth = (mContext.getResources().getDisplayMetrics().widthPixels - 2 * pad) / 3;
            for (final String key : keys) {
                TextView button = new TextView(mContext);
                button.setText(key);
                button.setGravity(Gravity.CENTER);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                button.setTextColor(Color.parseColor("#333333"));
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.width = keyWidth;
                params.height = (int) (52 * density);
                button.setLayoutParams(params);
                if (!key.isEmpty()) {
                    button.setOnClickListener(v -> {
                        // Backspace on an empty buffer changes nothing.
                        if ("⌫".equals(key)) {
                            if (mPassword.length() > 0) {
                                mPassword.deleteCharAt(mPassword.length() - 1);
                            }
                        } else if (mPassword.length() < PASSWORD_LENGTH) {
                            mPassword.append(key);
                        }
                        // One loop serves both adding and deleting: with three digits, cells 0 to
                        // 2 show a dot and cells 3 to 5 are cleared.
                        for (int i = 0; i < PASSWORD_LENGTH; i++) {
                            cells[i].setText(i < mPassword.length() ? "●" : "");
                        }
                        // The buffer still holds all six digits when the listener runs, so
                        // getPassword() inside it returns them.
                        if (mPassword.length() == PASSWORD_LENGTH) {
                            dialog.dismiss();
                            if (mClickListener != null) {
                                mClickListener.onClick();
                            }
                        }
                    });
                }
                pad3.addView(button);
            }
            root.addView(pad3);

            dialog.setContentView(root);
            Window window = dialog.getWindow();
            // The bottom placement and full width are applied only when the dialog has a window.
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                // A transparent window background leaves only the white root visible, and
                // MATCH_PARENT width with BOTTOM gravity stretches it along the screen bottom.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            dialog.show();
            return dialog;
        }
    }
}
