package com.brimetro.musicbee.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of small labels on a work for sale in the market: how it is sold, what kind of music it
 * is, and (when shown) whom it is sold to. Labels without text are hidden.
 */
public class MarketTypeInfoView extends LinearLayout {
    private final TextView mSellTypeView;
    private final TextView mMusicTypeView;
    private final TextView mSellToView;

    public MarketTypeInfoView(Context context) {
        this(context, null);
    }

    public MarketTypeInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketTypeInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mSellTypeView = label(context, Color.parseColor("#FF7F48"));
        mMusicTypeView = label(context, Color.parseColor("#4A90E2"));
        mSellToView = label(context, Color.parseColor("#999999"));
        addView(mSellTypeView);
        addView(mMusicTypeView);
        addView(mSellToView);
    }

    private TextView label(Context context, int color) {
        float density = getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        view.setTextColor(color);
        view.setSingleLine(true);
        int h = (int) (4 * density);
        int v = (int) (1 * density);
        view.setPadding(h, v, h, v);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(2 * density);
        background.setStroke(Math.max(1, (int) (0.5f * density)), color);
        view.setBackground(background);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.rightMargin = (int) (4 * density);
        view.setLayoutParams(params);
        view.setVisibility(GONE);
        return view;
    }

    private static void show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /** The way the work is sold and its kind of music. */
    public void setStatusText(String sellType, String musicType) {
        show(mSellTypeView, sellType);
        show(mMusicTypeView, musicType);
    }

    /** Shows (or hides) whom the work is sold to. */
    public void setStatusVisible(boolean visible, String sellTo) {
        show(mSellToView, visible ? sellTo : null);
    }
}
