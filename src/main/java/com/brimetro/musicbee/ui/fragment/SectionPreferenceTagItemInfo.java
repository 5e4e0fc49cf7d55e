/*
 * Bean that wraps a list of recommended tags so they can appear as one section in a photo item
 * list. It reports view type 12, item type 0 and no cache photo URL. The list can be set through
 * the constructor or the setter, or left null by the empty constructor.
 */
package com.brimetro.musicbee.ui.fragment;

import com.brimetro.musicbee.model.bean.RecommendTagInfo;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.utils.INonProguard;

import java.util.List;

public class SectionPreferenceTagItemInfo implements INonProguard, IPhotoItem {
    private List<RecommendTagInfo> preferenceTags;

    public SectionPreferenceTagItemInfo(List<RecommendTagInfo> preferenceTags) {
        this.preferenceTags = preferenceTags;
    }

    public SectionPreferenceTagItemInfo() {

    }

    public List<RecommendTagInfo> getPreferenceTags() {
        return preferenceTags;
    }

    public void setPreferenceTags(List<RecommendTagInfo> preferenceTags) {
        this.preferenceTags = preferenceTags;
    }

    // view type of the preference tag section
    @Override
    public int getViewType() {
        return 12;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public String getCachePhotoUrl() {
        return null;
    }
}
