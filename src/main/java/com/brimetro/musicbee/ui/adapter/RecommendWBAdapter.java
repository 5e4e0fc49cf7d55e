/*
 * Shows the recommended list of friends as five kinds of rows: a title and entries for people not
 * yet followed, a title and entries for followed people, and entries for mutual follows. Each
 * entry's follow status is its view type, and the provider registered for that type draws the row.
 * The listeners from the constructor are handed to the providers that need them.
 */
package com.brimetro.musicbee.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.brimetro.musicbee.model.bean.WeiBoFriendsInfo;
import com.brimetro.musicbee.ui.adapter.provider.RecommendEachOtherFollowedProvider;
import com.brimetro.musicbee.ui.adapter.provider.RecommendFollowedProvider;
import com.brimetro.musicbee.ui.adapter.provider.RecommendFollowedTitleProvider;
import com.brimetro.musicbee.ui.adapter.provider.RecommendUnfollowProvider;
import com.brimetro.musicbee.ui.adapter.provider.RecommendUnfollowTitleProvider;
import com.brimetro.musicbee.ui.fragment.recommend.ItemClickListener;
import com.brimetro.musicbee.ui.fragment.recommend.NewRecommendListener;
import com.brimetro.musicbee.utils.FollowListener;

import java.util.List;

public class RecommendWBAdapter extends MultipleItemRvAdapter<WeiBoFriendsInfo, BaseViewHolder> {
    private FollowListener mListener;
    private NewRecommendListener mNewRecommendListener;
    private ItemClickListener mItemClickListener;

    public RecommendWBAdapter(List<WeiBoFriendsInfo> data, FollowListener listener,
                              NewRecommendListener mNewRecommendListener,
                              ItemClickListener itemClickListener) {
        super(data);
        this.mListener = listener;
        this.mNewRecommendListener = mNewRecommendListener;
        this.mItemClickListener = itemClickListener;
        // Runs only after the three listener fields are set, since registerItemProvider hands them
        // to the providers.
        finishInitialize();
    }

    @Override
    protected int getViewType(WeiBoFriendsInfo entity) {
        // The raw follow status is used as the view type, so the status values and the providers'
        // view types share one numbering.
        return entity.getFollowStatus();
    }

    /**
     * Only the unfollowed-entry provider gets the FollowListener, and only the unfollowed title
     * gets the NewRecommendListener. The followed title gets no listener, and the followed and
     * mutual entries get just the ItemClickListener.
     */
    @Override
    public void registerItemProvider() {

        //未关注人员标题
        mProviderDelegate.registerProvider(new RecommendUnfollowTitleProvider()
                .setNewRecommendListener(mNewRecommendListener));
        //未关注人员条目
        mProviderDelegate.registerProvider(new RecommendUnfollowProvider()
                .setListener(mListener).setItemClickListener(mItemClickListener));
        //已关注人员标题
        mProviderDelegate.registerProvider(new RecommendFollowedTitleProvider());
        //已关注人员条目
        mProviderDelegate.registerProvider(new RecommendFollowedProvider().setItemClickListener(mItemClickListener));
        //互粉条目
        mProviderDelegate.registerProvider(new RecommendEachOtherFollowedProvider().setItemClickListener(mItemClickListener));
    }

}
