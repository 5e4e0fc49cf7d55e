/*
 * Feeds a RecyclerView list in which a RecommendChangeItem becomes a "change" row and every other
 * item becomes a platform user card. getDefItemViewType picks the type and onCreateDefViewHolder
 * inflates the matching layout. convert forwards only user cards to
 * RecommendUserPlatFormHolder.update. The change row is fully set up when it is created, so it
 * needs no binding.
 */
package com.brimetro.musicbee.ui.account.recommend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.utils.FollowListener;

import java.util.List;

public class RecommendUserPlatFormAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private final int ITEM_TYPE_CHANGE = 0;
    private final int ITEM_TYPE_RECOMMEND = 1;

    private FollowListener mFollowListener;
    private RecommendChangeListener mChangeListener;

    public RecommendUserPlatFormAdapter(){
        // No layout id is given and the list is null, so holder creation is left to
        // onCreateDefViewHolder.
        super((List<MultiItemEntity>) null);
    }

    public void setFollowListener(FollowListener listener) {
        // The listener is copied into each user holder when the holder is created, so set it
        // before the list first creates holders.
        mFollowListener = listener;
    }

    public void setChangeListener(RecommendChangeListener listener){
        mChangeListener = listener;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The position indexes mData, so only RecommendChangeItem objects produce the change type.
        if (mData.get(position) instanceof RecommendChangeItem){
            return ITEM_TYPE_CHANGE;
        }else {
            return ITEM_TYPE_RECOMMEND;
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_CHANGE){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_change_layout, parent, false);
            return new RecommendUserChangeHolder(view);
        }else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_follow_user_layout_platform, parent, false);
            RecommendUserPlatFormHolder holder = new RecommendUserPlatFormHolder(view, mContext);
            // The listener is copied now, at creation, not when the follow button is clicked.
            holder.setFollowListener(mFollowListener);
            return holder;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (helper instanceof RecommendUserPlatFormHolder){
            RecommendUserPlatFormHolder platFormHolder = (RecommendUserPlatFormHolder) helper;
            platFormHolder.update(item);
        }
    }

    private class RecommendUserChangeHolder extends BaseViewHolder {

        public RecommendUserChangeHolder(View view) {
            super(view);
            TextView descTv = getView(R.id.change_des);
            descTv.setText(R.string.string_recommend_user);

            View changeBtn = getView(R.id.change_btn);
            // The listener field is read when the button is clicked, so it can be set after the
            // holder exists; a null listener makes the click do nothing.
            changeBtn.setOnClickListener(v -> {
                if (mChangeListener != null) {
                    mChangeListener.onChangeBtnClick();
                }
            });
        }
    }

}
