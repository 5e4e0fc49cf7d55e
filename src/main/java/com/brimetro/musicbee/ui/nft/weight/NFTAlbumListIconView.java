/*
 * Shows a rounded icon whose width, height and corner radius come from XML attributes. The
 * constructor reads them, inflates the layout and applies the size to both the icon and the
 * iv_temp_1 view. loadPic fills the icon through Glide.
 */
package com.brimetro.musicbee.ui.nft.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.utils.Utils;

/**
 * 列表左侧的icon，支持尺寸大小、圆角设置
 */
public class NFTAlbumListIconView extends FrameLayout {

    private RoundedImageView iv_icon;

    public NFTAlbumListIconView(Context context) {
        this(context, null);
    }

    public NFTAlbumListIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NFTAlbumListIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NFTAlbumListIconView);
        // Width comes from attribute index 2, height from 0 and corner radius from 1. They default
        // to 106dp, 106dp and 6dp.
        int width = (int) array.getDimension(2, SizeUtils.dp2px(106));
        int height = (int) array.getDimension(0, SizeUtils.dp2px(106));
        int roundAngle = (int) array.getDimension(1, SizeUtils.dp2px(6));
        // The TypedArray must be recycled once all values are read.
        array.recycle();

        LayoutInflater.from(context).inflate(R.layout.view_nft_album_list_icon,this);
        iv_icon = findViewById(R.id.iv_icon);

        View temp = findViewById(R.id.iv_temp_1);
        // Both views get the same width and height.
        ViewGroup.LayoutParams tempLayoutParams = temp.getLayoutParams();
        tempLayoutParams.width = width;
        tempLayoutParams.height = height;
        temp.setLayoutParams(tempLayoutParams);

        ViewGroup.LayoutParams iconLayoutParams = iv_icon.getLayoutParams();
        iconLayoutParams.width = width;
        iconLayoutParams.height = height;
        iv_icon.setLayoutParams(iconLayoutParams);
        iv_icon.setCornerRadius(roundAngle);

    }

    public void loadPic(Object model) {
        // Loads any model Glide accepts, as a bitmap, with the shared default options.
        Glide.with(getContext())
                .asBitmap()
                .load(model)
                .apply(Utils.defaultOptions)
                .into(iv_icon);
    }
}
