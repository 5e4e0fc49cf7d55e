/*
 * Shows a list of image sources as banner pages and tells a listener once a non-empty list is set.
 * setData copies the list, builds or refreshes the banner through updateBanner and posts
 * onResourceReady(null) to run later on the UI thread. CustomViewHolder inflates one image page
 * per item. The listener is dropped on detach, so a posted callback that runs afterwards does
 * nothing.
 */
package com.brimetro.musicbee.ui.nft.weight;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class NFTCDPlayerBgOneView extends FrameLayout {
    Banner banner;
    /**
     * Items go straight to Glide's load, here the strings passed to setData.
     */
    List<Object> bitmapList = new ArrayList<>();
    CustomViewHolder customViewHolder;

    public NFTCDPlayerBgOneView(@NonNull Context context) {
        super(context, null);
        init(context);
    }


    public NFTCDPlayerBgOneView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs,0);
        init(context);
    }


    public NFTCDPlayerBgOneView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private NFTCDPlayerBgView.NFTCDPlayerBgZeroViewListener nftcdPlayerBgZeroViewListener;

    public void setNftcdPlayerBgZeroViewListener(NFTCDPlayerBgView.NFTCDPlayerBgZeroViewListener nftcdPlayerBgZeroViewListener) {
        this.nftcdPlayerBgZeroViewListener = nftcdPlayerBgZeroViewListener;
    }

    private void init(Context context) {
        // Inflated without attaching; only the banner is added, which addView accepts only when it
        // has no parent, that is when it is the layout's root.
        View view = LayoutInflater.from(context).inflate(R.layout.view_nftcd_player_bg, this, false);
        banner = view.findViewById(R.id.banner);
        addView(banner);
    }

    public void setData(List<String> list) {
        bitmapList.clear();
        bitmapList.addAll(list);
        // An empty list leaves the banner untouched and sends no callback.
        if (bitmapList.size() > 0) {
            updateBanner();
        }
        if (list.isEmpty()) {
            return;
        }
        post(() -> {
            if (nftcdPlayerBgZeroViewListener != null) {
                nftcdPlayerBgZeroViewListener.onResourceReady(null);
            }
        });
    }

    public int getBitmapListSize() {
        if (bitmapList != null) {
            return bitmapList.size();
        }
        return 0;
    }

    private void updateBanner() {
        // The first non-empty list sets the pages and starts the banner; later lists go through
        // update. Either way the first page is selected.
        if (customViewHolder == null) {
            customViewHolder = new CustomViewHolder();
            banner.setPages(bitmapList, customViewHolder)
                    .setBannerStyle(0) //设置Banner样式
                    .start();
        } else {
            banner.update(bitmapList);
        }
        banner.setSelectPosition(0);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        banner.setOnPageChangeListener(onPageChangeListener);
    }

    class CustomViewHolder implements BannerViewHolder<Object> {
        private LayoutInflater inflaterViewHolder;

        @Override
        public View createView(Context context, int position, Object data) {
            if (inflaterViewHolder == null) {
                inflaterViewHolder = LayoutInflater.from(context);
            }
            // A fresh page with square corners is inflated for each item; destroyView and
            // clearData have nothing to release.
            View besitMixView = inflaterViewHolder.inflate(R.layout.item_home_mix0_pager, null);
            CardView cardView = besitMixView.findViewById(R.id.cardView);
            cardView.setRadius(0);
            ImageView iv_advcover = besitMixView.findViewById(R.id.iv_advcover);
            Glide.with(context).load(data).apply(Utils.defaultOptions).into(iv_advcover);
            return besitMixView;
        }

        @Override
        public void destroyView(int position, Object data) {

        }

        @Override
        public void clearData() {

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        nftcdPlayerBgZeroViewListener = null;
    }

}
