/*
 * A feed entry holding a list of users; it reports IPhotoType.TYPE_USER_RECOMMEND as both its item
 * type and its view type, and keeps a mutable flag beside the list.
 */
package com.brimetro.musicbee.ui.fragment.post.recommend;

import com.brimetro.musicbee.model.bean.UserInfo;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.ui.photo.IPhotoType;

import java.util.List;

/**
 * A feed card recommending users to follow.
 */
public class DynamicUserRecommend implements IPhotoItem {
    private List<UserInfo> userInfos;
    /**
     * Starts false; only setFlag changes it.
     */
    private boolean flag;

    /**
     * The list reference is stored as given, so later changes to that list show in the card.
     */
    public DynamicUserRecommend(List<UserInfo> userInfos) {
        this.userInfos = userInfos;
    }

    public List<UserInfo> getUserInfos() {
        return userInfos;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * The card has no single photo to cache.
     */
    @Override
    public String getCachePhotoUrl() {
        return null;
    }

    @Override
    public int getItemType() {
        return IPhotoType.TYPE_USER_RECOMMEND;
    }

    @Override
    public int getViewType() {
        return IPhotoType.TYPE_USER_RECOMMEND;
    }
}
