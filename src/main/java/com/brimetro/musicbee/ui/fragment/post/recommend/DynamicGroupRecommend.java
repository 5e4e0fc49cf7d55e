/*
 * Wraps a list of interest groups as one feed item; the list is fixed at construction and returned
 * as given, with a settable boolean flag kept beside it.
 */
package com.brimetro.musicbee.ui.fragment.post.recommend;

import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.ui.photo.IPhotoItem;

import java.util.List;

/**
 * 加入关注的群组
 */
public class DynamicGroupRecommend implements IPhotoItem {
    private List<InterestGroups> interestGroups;
    private boolean flag;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public DynamicGroupRecommend(List<InterestGroups> interestGroups) {
        this.interestGroups = interestGroups;
    }

    public List<InterestGroups> getInterestGroups() {
        return interestGroups;
    }

    @Override
    public String getCachePhotoUrl() {
        return null;
    }

    @Override
    public int getItemType() {
        // Returns the same constant as getViewType, so this item's item type and view type stay
        // aligned.
        return 14;
    }

    @Override
    public int getViewType() {
        return 14;
    }
}
