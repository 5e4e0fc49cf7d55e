/*
 * Feed row that holds a horizontal RecyclerView of recommended users and a "more" link. bindData
 * acts only on DynamicUserRecommend items. It reloads the inner UserRecommendAdapter with the
 * item's users, or just redraws the list when the item's flag is set. It also passes the item and
 * the listener down, so taps reach the IRecommendActionListener given through setItemListener.
 */
package com.brimetro.musicbee.ui.fragment.post.recommend;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.ui.adapter.posts.ListBaseViewHolder;
import com.brimetro.musicbee.ui.fragment.post.HListItemDecoration;
import com.brimetro.musicbee.ui.photo.IPhotoItem;

public class UserRecommendViewHolder extends ListBaseViewHolder {

    private RecyclerView mRecyclerView;
    private UserRecommendAdapter mAdapter;
    private TextView mTvMoreUser;
    private IRecommendActionListener mItemListener;
    private HListItemDecoration mItemDecoration;

    public void setItemDecoration(HListItemDecoration decoration) {
        mItemDecoration = decoration;
    }

    public UserRecommendViewHolder(Activity activity, int itemWidth,
                                   View itemView, int viewType) {
        super(activity, itemWidth, itemView, viewType);
        mRecyclerView = itemView.findViewById(R.id.rv_recommend_user);
        mTvMoreUser = itemView.findViewById(R.id.tv_more_user);
        mAdapter = new UserRecommendAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // One Slide event is logged each time scrolling comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AnalyticsUtils.getInstance().logEvent("Focus_ClickAction", "Action", "Slide");
                }
            }

        });
    }


    @Override
    public void bindData(IPhotoItem item) {
        if (item instanceof DynamicUserRecommend) {
            DynamicUserRecommend discoverHotspot = (DynamicUserRecommend) item;
            // The decoration is added only while none is attached, so rebinding a recycled row
            // does not stack the spacing.
            if (mItemDecoration != null && mRecyclerView.getItemDecorationCount() == 0) {
                mRecyclerView.addItemDecoration(mItemDecoration);
            }
            if(discoverHotspot.isFlag()){
            //关注用户后，刷新列表
                mAdapter.notifyDataSetChanged();
            }else {
                // Otherwise the user list is set as new data, replacing whatever the recycled row
                // showed.
                mAdapter.setNewData(discoverHotspot.getUserInfos());
            }
            mAdapter.setDynamic(discoverHotspot);
            // setItemListener must be called before bindData, because the current listener is
            // copied into the adapter here.
            mAdapter.setItemListener(mItemListener);
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                if(mItemListener!=null){
                    // Item taps pass the whole recommendation and the tapped user's position.
                    mItemListener.onItemClick(discoverHotspot,position);
                }
            });

            mTvMoreUser.setOnClickListener(view -> {
                if (mItemListener != null) {
                    mItemListener.onMoreClick();
                }
            });
        }
    }

    public void setItemListener(IRecommendActionListener listener) {
        mItemListener = listener;
    }

}
