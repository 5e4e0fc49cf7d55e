/*
 * Builds a whole screen in code and sets it as the activity's content as soon as it is
 * constructed. The screen is a 48dp title bar, holding a back arrow that calls onBackPressed and a
 * centred title, above a scroll view that holds one vertical column. Callers then fill that column
 * top to bottom through addText, addInput and addButton. Each of these returns its view so the
 * caller can read it or attach listeners. Every size goes through dp, which scales by the display
 * density.
 */
package com.brimetro.musicbee.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brimetro.musicbee.R;

/**
 * The plain page the small form and status screens of this package are built on: a title bar with
 * a back arrow over a scrolling column, with helpers for labelled inputs, text and a wide button.
 */
final class FormScreen {
    /**
     * The scroll view's only child; add rows here, never to the scroll view itself.
     */
    final LinearLayout column;
    private final Activity mActivity;
    private final float mDensity;

    FormScreen(Activity activity, CharSequence title) {
        mActivity = activity;
        // Must be set before any dp or text call below. For example, on density 2.0, dp(16) gives
        // 32 px.
        mDensity = activity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        FrameLayout bar = new FrameLayout(activity);
        // Also used as the back arrow's width and height, so the tap area is a 48dp square.
        int barHeight = dp(48);
        ImageView back = new ImageView(activity);
        back.setImageResource(R.drawable.back_icon);
        back.setScaleType(ImageView.ScaleType.CENTER);
        back.setOnClickListener(v -> activity.onBackPressed());
        bar.addView(back, new FrameLayout.LayoutParams(barHeight, barHeight, Gravity.START | Gravity.CENTER_VERTICAL));
        // text() relies on mActivity and mDensity, which are already assigned above.
        TextView titleView = text(title, 17, "#333333");
        bar.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));
        column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(dp(16), dp(8), dp(16), dp(16));
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(column);
        // Height 0 with weight 1 gives the scroll view all the height left under the bar.
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        activity.setContentView(root);
    }

    int dp(float value) {
        // The cast truncates: 15 at density 1.5 is 22.5, which becomes 22 px.
        return (int) (value * mDensity);
    }

    TextView text(CharSequence value, int sp, String color) {
        TextView view = new TextView(mActivity);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        // Color.parseColor throws IllegalArgumentException on a malformed colour string.
        view.setTextColor(Color.parseColor(color));
        view.setPadding(0, dp(6), 0, dp(6));
        return view;
    }

    TextView addText(CharSequence value, int sp, String color) {
        TextView view = text(value, sp, color);
        column.addView(view);
        return view;
    }

    /** A labelled input; {@code lines} above 1 makes it a multi-line box. */
    EditText addInput(CharSequence label, CharSequence hint, int lines) {
        addText(label, 14, "#333333");
        EditText input = new EditText(mActivity);
        input.setHint(hint);
        input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Any value of 1 or less, including 0 or a negative, gives a single-line field.
        if (lines > 1) {
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            input.setMinLines(lines);
            input.setGravity(Gravity.TOP | Gravity.START);
        } else {
            input.setSingleLine(true);
        }
        column.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return input;
    }

    TextView addButton(CharSequence label) {
        TextView button = text(label, 16, "#FFFFFF");
        button.setGravity(Gravity.CENTER);
        button.setBackgroundColor(Color.parseColor("#FF7F48"));
        button.setPadding(0, dp(12), 0, dp(12));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Spaces the button away from the last input above it.
        params.topMargin = dp(24);
        column.addView(button, params);
        return button;
    }
}
