package com.brimetro.musicbee.ui.fragment;

import com.brimetro.musicbee.model.bean.Banner;
import java.util.ArrayList;

public class SectionBannerItemInfo {
    private ArrayList<Banner> banners;

    public ArrayList<Banner> getBanners() {
        return banners;
    }

    public void setBanners(ArrayList<Banner> banners) {
        this.banners = banners;
    }
}
