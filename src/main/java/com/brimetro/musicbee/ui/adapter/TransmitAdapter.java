/*
 * Lists forwarding records mixed with closable tip rows, all held as MultiItemEntity items whose
 * getItemType picks the layout. Tip rows use CommonTipsViewHolder and report closes to the
 * FollowListener. Every other type becomes a TransmitViewHolder showing avatar, display name,
 * reward and relative time. Avatars load through the ImageLoader taken from the AppComponent at
 * construction.
 */
package com.brimetro.musicbee.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.CommonTipsBean;
import com.brimetro.musicbee.model.bean.Transmit;
import com.brimetro.musicbee.utils.FollowListener;
import com.brimetro.musicbee.utils.FormatUtils;
import com.brimetro.musicbee.utils.PixgramUtils;

public class TransmitAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private AppComponent mAppComponent;
    private ImageLoader mImageLoader;
    private FollowListener listener;

    public TransmitAdapter(AppComponent mAppComponent, FollowListener listener) {
        // Starts with no data; the base adapter supplies items later.
        super(null);
        this.mAppComponent = mAppComponent;
        this.mImageLoader = mAppComponent.imageLoader();
        this.listener = listener;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {

        // Items whose type is CommonTipsBean.ITEM_TYPE get the tips layout and holder. Every other
        // type falls through to the transmit row.
        if (viewType == CommonTipsBean.ITEM_TYPE) {
            //转发广告
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_commom_tips_ad, parent, false);
            return new CommonTipsViewHolder(view);
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_product_transmit_detail, parent, false);
        return new TransmitViewHolder(view);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Tip items must return CommonTipsBean.ITEM_TYPE here. onCreateDefViewHolder picks the
        // holder class from this value, and convert casts the item by holder class.
        return mData.get(position).getItemType();
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {


        // Tip rows must hold a CommonTipsBean and every other row a Transmit; an item of any other
        // class in a transmit row fails the cast.
        if (helper instanceof TransmitViewHolder) {
            TransmitViewHolder holder = (TransmitViewHolder) helper;
            holder.bindView((Transmit) item);
        } else if (helper instanceof CommonTipsViewHolder) {
            CommonTipsViewHolder holder = (CommonTipsViewHolder) helper;
            holder.bindView((CommonTipsBean) item);
            holder.setOnCloseListener(v -> {
                if (listener != null) {
                    // The position is read when close is tapped, not at bind time, so it reflects
                    // later inserts or removals.
                    listener.onTipsClosed((CommonTipsBean) item, helper.getAdapterPosition());
                }
            });


        }


    }

    private class TransmitViewHolder extends BaseViewHolder {

        TransmitViewHolder(View view) {
            super(view);
        }


        void bindView(Transmit info) {
            ImageView avatarView = getView(R.id.item_product_transmit_avatar);
            // An empty header URL shows the default avatar directly. Otherwise the loader draws a
            // circular image, with that same default as placeholder and error picture.
            if (TextUtils.isEmpty(info.getBlog_headerUrl())) {
                avatarView.setImageResource(R.drawable.default_avatar);
            } else {
                mImageLoader.loadImage(mAppComponent.application(), ImageConfigImpl.builder()
                        .isClearMemory(true)
                        .isCircle(true)
                        .url(info.getBlog_headerUrl())
                        .placeholder(R.drawable.default_avatar)
                        .errorPic(R.drawable.default_avatar)
                        .imageView(avatarView).build());
            }

            // A non-empty following remark is shown in place of the nickname.
            setText(R.id.item_product_transmit_name,
                    TextUtils.isEmpty(info.getBlogFollowingRemark()) ? info.getBlog_nickname() : info.getBlogFollowingRemark());

            TextView moneyView = getView(R.id.item_product_transmit_money);
            // A zero reward hides the amount and clears its text, so a recycled row keeps no old
            // value. Any other reward shows as "+ " followed by the formatted amount.
            if (info.getReward() == 0) {
                moneyView.setVisibility(View.GONE);
                moneyView.setText("");
            } else {
                moneyView.setVisibility(View.VISIBLE);
                moneyView.setText(String.format("+ %s",
                        FormatUtils.formatPIXT(mContext, String.valueOf(info.getReward()))));
            }

            // The blog creation time is shown relative to the current time.
            setText(R.id.item_product_transmit_time,
                    PixgramUtils.getFriendlyTimeSpanByNow(mContext, info.getBlog_createTime()));
        }
    }
}
