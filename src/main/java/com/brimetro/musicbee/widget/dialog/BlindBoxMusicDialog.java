/*
 * Presents one prize result in a centred card built in code. Callers fill the fields through the
 * setters, and onCreate reads them when the dialog is first created, so setters called after that
 * do not change the card. Text rows with an empty value are hidden. The cover is loaded through
 * Glide only when an image path is set, and that path is passed through Constant.getUrlPicPrefix
 * first. The window is 80% of the screen wide and closes on a tap on the card or outside it.
 */
package com.brimetro.musicbee.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brimetro.musicbee.utils.Constant;

/**
 * Shows what came out of a music blind box: the box's name, the work's cover, name, singer and
 * description. A tap anywhere closes it.
 */
public class BlindBoxMusicDialog extends Dialog {
    /**
     * The activity supplies resources and views, and it is also the lifecycle owner Glide ties the
     * cover load to.
     */
    private final Activity mActivity;
    private String mImgUrl;
    private CharSequence mTitle;
    private String mGoodsName;
    private String mGoodsDesc;
    private String mSinger;

    public BlindBoxMusicDialog(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public void setImgUrl(String imgUrl) {
        mImgUrl = imgUrl;
    }

    /**
     * Stores the title for the card's first row instead of calling super, so nothing reaches the
     * window title, which onCreate removes anyway.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
    }

    public void setGoodsName(String goodsName) {
        mGoodsName = goodsName;
    }

    public void setGoodsDesc(String goodsDesc) {
        mGoodsDesc = goodsDesc;
    }

    public void setSinger(String singer) {
        mSinger = singer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = mActivity.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);

        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        // Centres the fixed-size cover horizontally. Text rows are full width with centred text.
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(10 * density);
        root.setBackground(background);

        root.addView(text(mTitle, 17, "#333333"));
        ImageView cover = new ImageView(mActivity);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover is a 160 dp square, 320 px at density 2.0, with half the padding above and
        // below. CENTER_CROP fills the square and crops the overflow.
        int size = (int) (160 * density);
        LinearLayout.LayoutParams coverParams = new LinearLayout.LayoutParams(size, size);
        coverParams.topMargin = pad / 2;
        coverParams.bottomMargin = pad / 2;
        root.addView(cover, coverParams);
        // With no path, the cover still takes its 160 dp square but stays blank.
        if (!TextUtils.isEmpty(mImgUrl)) {
            Glide.with(mActivity).load(Constant.getUrlPicPrefix(mImgUrl)).into(cover);
        }
        root.addView(text(mGoodsName, 16, "#333333"));
        root.addView(text(mSinger, 13, "#666666"));
        root.addView(text(mGoodsDesc, 13, "#999999"));
        // A tap on the card dismisses it. setCanceledOnTouchOutside below covers taps outside it.
        root.setOnClickListener(v -> dismiss());

        setContentView(root);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Same sizing as the width rule: 80% of the display width in pixels, with the default
            // height.
            lp.width = (int) (mActivity.getResources().getDisplayMetrics().widthPixels * 0.8);
            window.setAttributes(lp);
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so an unset singer or description becomes
     * GONE and leaves no gap in the column.
     */
    private TextView text(CharSequence value, int sp, String color) {
        TextView view = new TextView(mActivity);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(Color.parseColor(color));
        view.setGravity(Gravity.CENTER);
        view.setVisibility(TextUtils.isEmpty(value) ? android.view.View.GONE : android.view.View.VISIBLE);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
