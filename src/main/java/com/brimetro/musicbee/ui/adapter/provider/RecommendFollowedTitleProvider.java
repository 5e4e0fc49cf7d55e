/*
 * Supplies the static header row for the followed section under view type -1. convert binds
 * nothing because the layout holds all its content, and the item passed in is unused.
 */
package com.brimetro.musicbee.ui.adapter.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.WeiBoFriendsInfo;

public class RecommendFollowedTitleProvider extends BaseItemProvider<WeiBoFriendsInfo, BaseViewHolder> {

    public RecommendFollowedTitleProvider() {
    }


    @Override
    public void convert(BaseViewHolder helper, WeiBoFriendsInfo item, int position) {

    }

    @Override
    public int viewType() {
        // Negative so it cannot clash with the 0, 1 and 2 of the row providers.
        return -1;
    }

    @Override
    public int layout() {
        return R.layout.item_weiborecommend_followed_title;
    }
}
