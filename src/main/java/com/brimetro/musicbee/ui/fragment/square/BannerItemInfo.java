package com.brimetro.musicbee.ui.fragment.square;

import com.brimetro.musicbee.model.bean.Banner;
import java.util.ArrayList;

public class BannerItemInfo {
    private ArrayList<Banner> banners;

    public ArrayList<Banner> getBanners() {
        return banners;
    }

    public void setBanners(ArrayList<Banner> banners) {
        this.banners = banners;
    }
}
