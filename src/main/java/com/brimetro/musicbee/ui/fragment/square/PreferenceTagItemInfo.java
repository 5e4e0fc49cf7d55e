/*
 * Feed item that carries a list of recommended preference tags; its view type is 12 and its item
 * type 0. It returns null as its cache photo URL.
 */
package com.brimetro.musicbee.ui.fragment.square;

import com.brimetro.musicbee.model.bean.RecommendTagInfo;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.utils.INonProguard;

import java.util.List;

public class PreferenceTagItemInfo implements INonProguard, IPhotoItem {

    @Override
    public int getViewType() {
        return 12;
    }

    private List<RecommendTagInfo> preferenceTags;

    /**
     * Stores the given list reference as is; the no-argument constructor leaves it null until
     * setPreferenceTags.
     */
    public PreferenceTagItemInfo(List<RecommendTagInfo> preferenceTags) {
        this.preferenceTags = preferenceTags;
    }

    public PreferenceTagItemInfo() {
    }

    public List<RecommendTagInfo> getPreferenceTags() {
        return preferenceTags;
    }

    public void setPreferenceTags(List<RecommendTagInfo> preferenceTags) {
        this.preferenceTags = preferenceTags;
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
