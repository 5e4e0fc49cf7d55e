/*
 * Adapter for a mixed list of three row kinds: a change-batch header, a compact avatar row and a
 * full user row. getDefItemViewType maps each item to a view type by its class.
 * onCreateDefViewHolder builds the matching holder and hands it the right listener, and convert
 * passes each item to its holder's update. Any item that is neither a RecommendChangeItem nor a
 * RecommendSimpleContainerUser becomes a user row.
 */
package com.brimetro.musicbee.ui.account.recommend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.RecommendSimpleContainerUser;
import com.brimetro.musicbee.utils.FollowListener;

public class RecommendUserAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * View-type codes used only inside this adapter; items are mapped to them by class, not by
     * their own getItemType.
     */
    private final int ITEM_TYPE_CHANGE = 0;
    private final int ITEM_TYPE_RECOMMEND = 1;
    private final int ITEM_TYPE_SIMPLE_RECOMMEND = 2;
    /**
     * The follow and simple-user listeners are copied into holders when those holders are created,
     * so set them before the list first draws. Only the change row reads its listener at tap time,
     * so only that one picks up a later change.
     */
    private FollowListener mFollowListener;
    private RecommendChangeListener mChangeListener;
    private RecommendSimpleUserListener mSimpleUserListener;

    public RecommendUserAdapter() {
        super(null);
    }

    public void setFollowListener(FollowListener mFollowListener) {
        this.mFollowListener = mFollowListener;
    }

    public void setChangeListener(RecommendChangeListener mChangeListener) {
        this.mChangeListener = mChangeListener;
    }

    public void setSimpleUserListener(RecommendSimpleUserListener mSimpleUserListener) {
        this.mSimpleUserListener = mSimpleUserListener;
    }

    @Override
    protected int getDefItemViewType(int position) {
        MultiItemEntity multiItemEntity = mData.get(position);
        if (multiItemEntity instanceof RecommendChangeItem) {
            return ITEM_TYPE_CHANGE;
        }else if (multiItemEntity instanceof RecommendSimpleContainerUser){
            return ITEM_TYPE_SIMPLE_RECOMMEND;
        }else {
            return ITEM_TYPE_RECOMMEND;
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_CHANGE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_change_layout, parent, false);
            return new RecommendUserChangeHolder(view);
        }else if (viewType == ITEM_TYPE_SIMPLE_RECOMMEND){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_simple_user, parent, false);
            RecommendSimpleUserHolder recommendSimpleUserHolder = new RecommendSimpleUserHolder(view, mContext);
            recommendSimpleUserHolder.setSimpleUserListener(mSimpleUserListener);
            return recommendSimpleUserHolder;
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_follow_user_layout, parent, false);
            RecommendUserHolder recommendUserHolder = new RecommendUserHolder(view, mContext);
            recommendUserHolder.setFollowListener(mFollowListener);
            return recommendUserHolder;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Change rows are skipped here because their text and button are set once, in their
        // constructor.
        if (helper instanceof RecommendUserHolder) {
            RecommendUserHolder holder = (RecommendUserHolder) helper;
            holder.update(item);
        }else if (helper instanceof RecommendSimpleUserHolder){
            RecommendSimpleUserHolder holder = (RecommendSimpleUserHolder) helper;
            holder.update(item);
        }
    }

    private class RecommendUserChangeHolder extends BaseViewHolder {
        public RecommendUserChangeHolder(View view) {
            super(view);
            TextView tvRecommendDes = getView(R.id.change_des);
            tvRecommendDes.setText(R.string.string_recommend_user);
            Button changeUserBt = getView(R.id.change_btn);
            changeUserBt.setOnClickListener(view1 -> {
                if (mChangeListener != null) {
                    mChangeListener.onChangeBtnClick();
                }
            });
        }
    }

}
