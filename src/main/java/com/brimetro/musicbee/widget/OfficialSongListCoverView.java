/*
 * Builds a song-list cover from an inflated layout: a fallback image sized by one pair of
 * dimensions, a rounded cover image sized and offset by another, and a count label. The
 * three-argument constructor reads all sizes, the corner radius and an optional scale type from
 * styled attributes into fields. Then init inflates the layout and applies those fields as layout
 * parameters, so the fields must be set before init runs. After construction, the setters load the
 * cover from a URL with Glide, swap the fallback resource, and update or hide the count.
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
import com.brimetro.musicbee.audiorecord.AndroidUtils;

public class OfficialSongListCoverView extends FrameLayout {

    ImageView iv_default;
    DynamicHeightImageView iv_icon;
    TextView tv_num;
    Context mContext;


    int d_height;//默认封面的高度
    int d_width;
    int v_width; //显示图片的宽度
    int v_height;
    int m_top;//显示图片的topMargin
    int round_radius;//圆角
    /**
     * Attribute integer values 0 to 7 pick entries in this order; for example, 6 selects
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

    private ImageView.ScaleType mScaleType;//缩放

    public OfficialSongListCoverView(@NonNull Context context) {
        this(context, null);
    }

    public OfficialSongListCoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void init(Context context) {
        this.mContext = context;
        inflate(context, R.layout.view_official_song_list_cover, this);
        iv_icon = (DynamicHeightImageView) findViewById(R.id.iv_icon);
        iv_default = (ImageView) findViewById(R.id.iv_default);
        tv_num = (TextView) findViewById(R.id.tv_num);

        //设置attribute
        if (mScaleType != null) {
            iv_icon.setScaleType(mScaleType);
        }
        iv_icon.setCornerRadius(round_radius);

        // Both images get new FrameLayout parameters, which replace whatever size the inflated
        // layout declared; the cover sits m_top pixels down and 1dp in from the left.
        FrameLayout.LayoutParams iv_default_params = new FrameLayout.LayoutParams(d_width, d_height);
        iv_default.setLayoutParams(iv_default_params);

        FrameLayout.LayoutParams iv_icon_params = new FrameLayout.LayoutParams(v_width, v_height);
        iv_icon_params.topMargin = m_top;
        iv_icon_params.leftMargin = (int) AndroidUtils.dpToPx(1);
        iv_icon.setLayoutParams(iv_icon_params);
    }

    public OfficialSongListCoverView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //attribute赋值

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SongListCoverView, defStyleAttr, 0);
        // getDimension returns pixels, and fallbacks such as 105 are used as raw pixel values with
        // no density scaling.
        d_width = (int) a.getDimension(1, 105);
        d_height = (int) a.getDimension(0, 105);

        v_width = (int) a.getDimension(6, 102);
        v_height = (int) a.getDimension(5, 102);

        m_top = (int) a.getDimension(2, 3);
        round_radius = (int) a.getDimension(3, 6);
        // -1 marks an unset scale type, which leaves mScaleType null so init keeps the layout's
        // own scale type.
        int index = a.getInt(4, -1);
        if (index >= 0) {
            mScaleType = sScaleTypeArray[index];
        }
        a.recycle();
        init(context);

    }


    public void setIv_default(int res) {
        iv_default.setImageResource(res);
    }

    public void setIv_icon(String url) {
        Glide.with(mContext).asBitmap().load(url).into(iv_icon);

    }

    public void setTv_num(String num) {
        // Appends the unit character, so "12" shows as "12次".
        tv_num.setText(num + "次");
    }

    public void isShowNum(boolean isShow) {
        // INVISIBLE keeps the label's space in the layout, so hiding the count does not shift the
        // images.
        if (isShow)
            tv_num.setVisibility(VISIBLE);
        else
            tv_num.setVisibility(INVISIBLE);
    }

}
