/*
 * Builds a song-list cover from an inflated layout: a default image at the back, the cover picture
 * in front with rounded corners, and a play-count label. Sizes, top margin, corner radius and
 * scale type are read from the XML attributes in the constructor before init runs, and init
 * applies them once. The public setters after that only change the images, the text and the
 * label's visibility.
 */
package com.brimetro.musicbee.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brimetro.musicbee.R;

/**
 * Song-list cover: a default (stacked records) image with the list's cover over it, rounded, and a
 * play-count label; sized by the SongListCoverView attributes (the same ones
 * OfficialSongListCoverView reads).
 */
public class SongListCoverView extends FrameLayout {
    /**
     * The scale-type attribute's integer indexes this table; 0 gives MATRIX and 6 gives
     * CENTER_CROP.
     */
    private static final ImageView.ScaleType[] sScaleTypeArray = {
            ImageView.ScaleType.MATRIX,
            ImageView.ScaleType.FIT_XY,
            ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_CENTER,
            ImageView.ScaleType.FIT_END,
            ImageView.ScaleType.CENTER,
            ImageView.ScaleType.CENTER_CROP,
            ImageView.ScaleType.CENTER_INSIDE
    };

    ImageView iv_default;
    DynamicHeightImageView iv_icon;
    TextView tv_num;
    Context mContext;

    /**
     * Defaults used when an attribute is absent. They are raw pixel counts, not dp.
     */
    private int d_width = 105;
    private int d_height = 105;
    private int v_width = 102;
    private int v_height = 102;
    private int m_top = 3;
    private int round_radius = 6;
    private ImageView.ScaleType mScaleType;

    public SongListCoverView(@NonNull Context context) {
        this(context, null);
    }

    public SongListCoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SongListCoverView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // The attributes are read by position, so indices 0 to 6 must match the order of the
            // entries in the SongListCoverView styleable.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SongListCoverView);
            d_height = (int) a.getDimension(0, d_height);
            d_width = (int) a.getDimension(1, d_width);
            m_top = (int) a.getDimension(2, m_top);
            round_radius = (int) a.getDimension(3, round_radius);
            int index = a.getInt(4, -1);
            // A missing value (-1) or an out-of-range one leaves the layout's own scale type on
            // iv_icon.
            if (index >= 0 && index < sScaleTypeArray.length) {
                mScaleType = sScaleTypeArray[index];
            }
            v_height = (int) a.getDimension(5, v_height);
            v_width = (int) a.getDimension(6, v_width);
            a.recycle();
        }
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // The same parts as the official cover (iv_default, iv_icon, tv_num), so it shares that layout.
        inflate(context, R.layout.view_official_song_list_cover, this);
        iv_icon = (DynamicHeightImageView) findViewById(R.id.iv_icon);
        iv_default = (ImageView) findViewById(R.id.iv_default);
        tv_num = (TextView) findViewById(R.id.tv_num);

        if (mScaleType != null) {
            iv_icon.setScaleType(mScaleType);
        }
        iv_icon.setCornerRadius(round_radius);

        // Fixed-size layout params replace the ones from the inflated layout, so the sizes read
        // above take effect.
        iv_default.setLayoutParams(new FrameLayout.LayoutParams(d_width, d_height));
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(v_width, v_height);
        iconParams.topMargin = m_top;
        // A left margin of 1 dp, converted to pixels.
        iconParams.leftMargin = (int) getResources().getDisplayMetrics().density;
        iv_icon.setLayoutParams(iconParams);
    }

    public void setIv_default(int res) {
        iv_default.setImageResource(res);
    }

    public void setIv_icon(String url) {
        // Glide loads the URL as a bitmap and sets it into iv_icon when ready, over the default
        // image.
        Glide.with(mContext).asBitmap().load(url).into(iv_icon);
    }

    public void setTv_num(String num) {
        // Appends a fixed suffix to the count, so "12" shows as "12次".
        tv_num.setText(num + "次");
    }

    /** Shows or hides the count; hidden keeps its space so the images do not move. */
    public void isShowNum(boolean isShow) {
        tv_num.setVisibility(isShow ? VISIBLE : INVISIBLE);
    }
}
