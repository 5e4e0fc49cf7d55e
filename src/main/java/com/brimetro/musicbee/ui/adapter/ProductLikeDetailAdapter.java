/*
 * Shows a list that mixes like records with a closable tips row, both handled as MultiItemEntity.
 * Each item's getItemType picks the row: CommonTipsBean.ITEM_TYPE inflates the tips layout, and
 * every other value inflates the like layout. convert then binds by checking which holder class it
 * received. Closing a tips row is reported to the FollowListener given at construction, while like
 * rows only display an avatar, a name, a reward and a time.
 */
package com.brimetro.musicbee.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.CommonTipsBean;
import com.brimetro.musicbee.model.bean.LikesDetail;
import com.brimetro.musicbee.utils.FollowListener;
import com.brimetro.musicbee.utils.FormatUtils;
import com.brimetro.musicbee.utils.PixgramUtils;

public class ProductLikeDetailAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * One set of Glide options is shared by every like row, showing the default avatar while
     * loading and when the load fails.
     */
    private RequestOptions mOptions;
    private FollowListener listener;

    public ProductLikeDetailAdapter(FollowListener listener) {
        super(null);
        this.listener = listener;
        mOptions = new RequestOptions().error(R.drawable.default_avatar)
                .placeholder(R.drawable.default_avatar);
    }


    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view;
        // view type of the closable tips item
        if (viewType == CommonTipsBean.ITEM_TYPE) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_commom_tips_ad, parent, false);
            return new CommonTipsViewHolder(view);
        }
        view = LayoutInflater.from(mContext).inflate(R.layout.item_product_like_detail, parent, false);
        return new ProductLikeViewHolder(view);
    }


    @Override
    protected int getDefItemViewType(int position) {
        // The item's own type is returned unchanged, so onCreateDefViewHolder sees exactly
        // CommonTipsBean.ITEM_TYPE for tips rows.
        return mData.get(position).getItemType();
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Any row that isn't a tips row must hold a LikesDetail, because the like holder casts the
        // item without checking.
        if (helper instanceof ProductLikeViewHolder) {
            ((ProductLikeViewHolder) helper).bindView((LikesDetail) item);
        } else if (helper instanceof CommonTipsViewHolder) {
            ((CommonTipsViewHolder) helper).bindView((CommonTipsBean) item);
            ((CommonTipsViewHolder) helper).setOnCloseListener(view -> {
                // The position is read when the close is tapped rather than at bind time, so it
                // matches the row's current place even after rows above it changed; a null
                // listener makes the tap do nothing.
                if (listener != null) {
                    listener.onTipsClosed((CommonTipsBean) item, helper.getAdapterPosition());
                }
            });
        }
    }

    private class ProductLikeViewHolder extends BaseViewHolder {

        ProductLikeViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Sets every view on each bind because holders are recycled. The following remark is shown
         * when it is non-empty, otherwise the nickname, and the time is shown relative to now from
         * getCreateTime.
         */
        void bindView(LikesDetail bean) {
            ImageView avatar = getView(R.id.item_product_likes_avatar);
            Glide.with(mContext).load(bean.getHeaderUrlLink()).apply(mOptions).into(avatar);
            //昵称显示
            setText(R.id.item_product_likes_name, TextUtils.isEmpty(bean.getFollowingRemark()) ? bean.getNickName() : bean.getFollowingRemark());
            TextView moneyText = getView(R.id.item_product_likes_money);
            // A reward of exactly 0 hides the amount and blanks its text. Any other value,
            // negative ones included, shows as "+ " followed by the PIXT-formatted string, e.g.
            // 1.5 is formatted from "1.5".
            if (bean.getReward() == 0F) {
                moneyText.setVisibility(View.GONE);
                moneyText.setText("");
            } else {
                moneyText.setVisibility(View.VISIBLE);
                moneyText.setText(String.format("+ %s", FormatUtils.formatPIXT(mContext, String.valueOf(bean.getReward()))));
            }
            setText(R.id.item_product_likes_time, PixgramUtils.getFriendlyTimeSpanByNow(mContext, bean.getCreateTime()));
        }
    }
}
