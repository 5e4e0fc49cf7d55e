package com.brimetro.musicbee.ui.account.recommend;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brimetro.musicbee.model.bean.RecommendTelBean;
import com.brimetro.musicbee.ui.account.recommend.provider.RecommendTelBookProvider;
import com.brimetro.musicbee.ui.adapter.provider.GroupLevelTitleProvider;

import java.util.List;

/**
 * The phone-book friends list: section headings (can follow, not on the app yet, already
 * followed) and contact rows. The contact rows report follow and invite taps to the listener,
 * which must be set before the first rows are bound.
 */
public class RecommendTelBookAdapter extends MultipleItemRvAdapter<MultiItemEntity, BaseViewHolder> {
    private RecommendTelBookProvider.RecommendTelBookListener mListener;

    public RecommendTelBookAdapter(List<MultiItemEntity> data) {
        super(data);
        finishInitialize();
    }

    public void setListener(RecommendTelBookProvider.RecommendTelBookListener listener) {
        mListener = listener;
    }

    @Override
    protected int getViewType(MultiItemEntity entity) {
        return entity.getItemType();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new RecommendTelBookProvider(contactListener()));
        mProviderDelegate.registerProvider(new GroupLevelTitleProvider());
    }

    /** Passes the contact rows' taps to whichever listener is set at the time of the tap. */
    private RecommendTelBookProvider.RecommendTelBookListener contactListener() {
        return new RecommendTelBookProvider.RecommendTelBookListener() {
            @Override
            public void onBtnInviteClick(RecommendTelBean.FollowListBean item, int position) {
                if (mListener != null) mListener.onBtnInviteClick(item, position);
            }

            @Override
            public void onBtnAttentionClick(RecommendTelBean.FollowListBean item, int position) {
                if (mListener != null) mListener.onBtnAttentionClick(item, position);
            }

            @Override
            public void onItemClick(RecommendTelBean.FollowListBean item, int position) {
                if (mListener != null) mListener.onItemClick(item, position);
            }
        };
    }
}
