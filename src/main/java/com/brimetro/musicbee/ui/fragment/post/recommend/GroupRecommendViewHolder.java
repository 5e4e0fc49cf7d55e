/*
 * Hosts a nested horizontal list of recommended groups inside one row of an outer list. bindData
 * accepts any IPhotoItem but acts only on DynamicGroupRecommend. For that item it loads the groups
 * into the nested GroupRecommendAdapter, adds the shared item decoration once, and routes join
 * clicks to the stored listener and row clicks to the group detail screen. Values passed to
 * setItemDecoration and setOnJoinGroupClickListener take effect only on the next bindData call.
 */
package com.brimetro.musicbee.ui.fragment.post.recommend;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.ui.activity.CircleDetailActivity;
import com.brimetro.musicbee.ui.fragment.post.HListItemDecoration;
import com.brimetro.musicbee.ui.photo.IPhotoItem;

import java.util.List;

public class GroupRecommendViewHolder extends BaseViewHolder {

    private RecyclerView mRecyclerView;
    private TextView mTvMoreGroup;
    private RequestOptions options;
    private GroupRecommendAdapter mAdapter;
    private OnGroupActionsClickListener mListener;
    private HListItemDecoration mItemDecoration;

    public void setItemDecoration(HListItemDecoration itemDecoration) {
        this.mItemDecoration = itemDecoration;
    }

    public GroupRecommendViewHolder(View itemView) {
        super(itemView);
        mRecyclerView = itemView.findViewById(R.id.rv_recommend_group);
        mTvMoreGroup = itemView.findViewById(R.id.tv_more_group);
        options = new RequestOptions().centerCrop().fitCenter().placeholder(R.color.design_load_image_default_color);
        mAdapter = new GroupRecommendAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
    }

    public void bindData(IPhotoItem photoItem) {
        if (photoItem instanceof DynamicGroupRecommend) {
            DynamicGroupRecommend item = (DynamicGroupRecommend) photoItem;
            List<InterestGroups> interestGroups = item.getInterestGroups();
            // When the item's flag is set, the nested adapter redraws the data it already holds;
            // otherwise the item's group list replaces that data.
            if (item.isFlag()) {
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.setNewData(interestGroups);
            }
            // Checking the decoration count keeps repeated binds of a recycled holder from
            // stacking the same decoration.
            if (mItemDecoration != null && mRecyclerView.getItemDecorationCount() == 0) {
                mRecyclerView.addItemDecoration(mItemDecoration);
            }
            mAdapter.setItemListener(mListener);
            // The click position indexes the group list read from the item in this call. It opens
            // that group's detail screen with the CircleDynamic_Interested source tag.
            mAdapter.setOnItemClickListener((adapter, view, position) -> {

                    Intent intent = CircleDetailActivity.generateIntent(itemView.getContext(), interestGroups.get(position), "CircleDynamic_Interested");
                    itemView.getContext().startActivity(intent);

            });
        }
    }

    public void setOnJoinGroupClickListener(OnGroupActionsClickListener joinClickListener) {
        mListener = joinClickListener;
    }

}
