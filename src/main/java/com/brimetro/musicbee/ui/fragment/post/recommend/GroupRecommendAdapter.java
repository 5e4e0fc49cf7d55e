/*
 * Adapter for a list of interest groups whose rows are GroupViewHolder instances inflated from
 * their own layout. Each row's join click is passed to the listener given through setItemListener.
 */
package com.brimetro.musicbee.ui.fragment.post.recommend;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.InterestGroups;

public class GroupRecommendAdapter extends BaseQuickAdapter<InterestGroups, GroupViewHolder> {

    private RequestOptions mOptions = new RequestOptions()
            .placeholder(R.color.design_load_image_default_color)
            .error(R.color.design_load_image_default_color);
    private OnGroupActionsClickListener mItemListener;
    private DynamicUserRecommend userRecommend;

    public GroupRecommendAdapter() {
        // Layout id 0 is never inflated, because onCreateDefViewHolder builds each holder itself.
        super(0);
    }

    @Override
    protected void convert(GroupViewHolder helper, final InterestGroups groups) {
        helper.bindData(groups);
    }

    @Override
    protected GroupViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        GroupViewHolder helper = new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recommend_group_detail, parent, false));
        // The listener is copied into each holder when the holder is created, so a later
        // setItemListener call reaches only holders created after it.
        helper.setOnJoinGroupClickListener(mItemListener);
        return helper;
    }

    public void setItemListener(OnGroupActionsClickListener itemListener) {
        this.mItemListener = itemListener;
    }

    public void setDynamic(DynamicUserRecommend item) {
        this.userRecommend = item;
    }
}
