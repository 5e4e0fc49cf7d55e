/*
 * Lists UserInfo rows with RecommendUserHolder, which does all row rendering through update. Every
 * holder is created from item_follow_user_layout and given the FollowListener from the
 * constructor, so follow actions from any row reach one handler; the list starts empty.
 */
package com.brimetro.musicbee.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.UserInfo;
import com.brimetro.musicbee.ui.account.recommend.RecommendUserHolder;
import com.brimetro.musicbee.utils.FollowListener;

public class SearchRecommendAdapter extends BaseQuickAdapter<UserInfo, RecommendUserHolder> {
    private FollowListener mFollowListener;

    public SearchRecommendAdapter(FollowListener followListener) {
        super(null);
        mFollowListener = followListener;
    }

    @Override
    protected RecommendUserHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_follow_user_layout, parent, false);
        // The holder gets the adapter's context, and the listener is set before the holder is
        // returned, so it is in place before the first bind.
        RecommendUserHolder recommendUserHolder = new RecommendUserHolder(view, mContext);
        recommendUserHolder.setFollowListener(mFollowListener);
        return recommendUserHolder;
    }

    @Override
    protected void convert(RecommendUserHolder helper, UserInfo item) {
        helper.update(item);
    }
}
