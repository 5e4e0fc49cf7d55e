package com.brimetro.musicbee.ui.fragment.square;

import com.brimetro.musicbee.model.bean.Banner;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.utils.INonProguard;

import java.util.ArrayList;

/**
 * The banner row at the top of the list (view type 1). It has no photo of its own, so
 * getCachePhotoUrl returns null.
 */
public class BannerItemInfo implements INonProguard, IPhotoItem {
    private ArrayList<Banner> banners;

    public ArrayList<Banner> getBanners() {
        return banners;
    }

    public void setBanners(ArrayList<Banner> banners) {
        this.banners = banners;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public String getCachePhotoUrl() {
        return null;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
