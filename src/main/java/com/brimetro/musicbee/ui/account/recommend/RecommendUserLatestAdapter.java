/*
 * Feeds a RecyclerView list that mixes recommended users with trailing "more" entries, and draws
 * both with one layout and one holder class. getDefItemViewType sorts each item by its class.
 * onCreateDefViewHolder inflates a RecommendUserLatestHolder and gives it the follow listener.
 * convert hands the item to the holder's update, which decides how to draw a user or a more entry.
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

public class RecommendUserLatestAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private final int ITEM_TYPE_CHANGE = 0;
    private final int ITEM_TYPE_RECOMMEND = 1;
    private final int ITEM_TYPE_MORE = 2;

    private FollowListener mFollowListener;
    private RecommendChangeListener mChangeListener;

    public RecommendUserLatestAdapter(){
        // No layout id is given and the list is null, so every holder comes from
        // onCreateDefViewHolder rather than from a single layout.
        super((List<MultiItemEntity>) null);
    }

    public void setFollowListener(FollowListener listener) {
        // The listener is copied into each holder when the holder is created, so set it before the
        // list first creates holders; holders that already exist keep the old value.
        mFollowListener = listener;
    }

    public void setChangeListener(RecommendChangeListener listener){
        mChangeListener = listener;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The position indexes mData; a RecommendMoreItem gives the more type and any other item
        // counts as a recommendation.
        if (mData.get(position) instanceof RecommendMoreItem){
            return ITEM_TYPE_MORE;
        }else {
            return ITEM_TYPE_RECOMMEND;
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_MORE){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_follow_user_layout_latest, parent, false);
            RecommendUserLatestHolder holder = new RecommendUserLatestHolder(view, mContext);
            holder.setFollowListener(mFollowListener);
            return holder;
        }else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_follow_user_layout_latest, parent, false);
            RecommendUserLatestHolder holder = new RecommendUserLatestHolder(view, mContext);
            holder.setFollowListener(mFollowListener);
            return holder;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Holders of any other class pass through without being bound.
        if (helper instanceof RecommendUserLatestHolder){
            RecommendUserLatestHolder userHolder = (RecommendUserLatestHolder) helper;
            userHolder.update(item);
        }
    }

    private class RecommendUserChangeHolder extends BaseViewHolder {

        public RecommendUserChangeHolder(View view) {
            super(view);
            TextView descTv = getView(R.id.change_des);
            descTv.setText(R.string.string_recommend_user);

            View changeBtn = getView(R.id.change_btn);
            // mChangeListener is read when the button is clicked, so a listener set after the
            // holder is built still receives clicks; with none set, the click does nothing.
            changeBtn.setOnClickListener(v -> {
                if (mChangeListener != null) {
                    mChangeListener.onChangeBtnClick();
                }
            });
        }
    }


}
