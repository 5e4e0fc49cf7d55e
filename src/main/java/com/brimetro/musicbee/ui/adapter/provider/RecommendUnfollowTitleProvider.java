/*
 * Supplies the header row of the unfollowed section under view type -2. Its only binding is the
 * change button, which calls onRefreshBtnClick on the NewRecommendListener. That listener is
 * optional and set through a chainable setter.
 */
package com.brimetro.musicbee.ui.adapter.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.WeiBoFriendsInfo;
import com.brimetro.musicbee.ui.fragment.recommend.NewRecommendListener;

public class RecommendUnfollowTitleProvider extends BaseItemProvider<WeiBoFriendsInfo, BaseViewHolder> {

    private NewRecommendListener mNewRecommendListener;

    public RecommendUnfollowTitleProvider() {
    }


    public RecommendUnfollowTitleProvider setNewRecommendListener(NewRecommendListener listener) {
        this.mNewRecommendListener = listener;
        return this;
    }


    @Override
    public void convert(BaseViewHolder helper, WeiBoFriendsInfo item, int postition) {

        // Without a listener the button stays clickable but does nothing.
        helper.setOnClickListener(R.id.change, view -> {
            if (mNewRecommendListener != null) {
                mNewRecommendListener.onRefreshBtnClick();
            }
        });
    }

    @Override
    public int viewType() {
        // Negative, like the -1 of the followed-section header, keeping headers apart from the 0
        // to 2 row types.
        return -2;
    }

    @Override
    public int layout() {
        return R.layout.item_weiborecommend_unfollow_title;
    }
}
