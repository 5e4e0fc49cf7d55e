package com.brimetro.musicbee.model.bean;

import com.brimetro.musicbee.ui.photo.IPhotoItem;

import java.io.Serializable;

/**
 * A user's album in the album grid: cover, name and introduction. It shows as an album cell (view
 * type 2), and its cover is the photo the grid caches.
 */
public class Album implements Serializable, IPhotoItem {
    private String coverurl;
    private String introduce;
    private String name;

    @Override
    public String getCachePhotoUrl() {
        return coverurl;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getViewType() {
        return 2;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
