/*
 * RecyclerView adapter for a mixed list of earnings rows. getDefItemViewType reads each item's own
 * item type, onCreateDefViewHolder maps that type to a layout and holder class, and convert
 * dispatches to the matching holder's bindView by checking its class. Each holder casts the item
 * to the entity its row expects. Holders that accept clicks forward them to the RewardListener
 * given to setListener, and with no listener those clicks do nothing. Two resolved colors set
 * apart reward amounts from contribution amounts.
 */
package com.brimetro.musicbee.ui.account.earning.reward;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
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
import com.brimetro.musicbee.ui.account.earning.reward.entity.LikerTotalReward;
import com.brimetro.musicbee.ui.account.earning.reward.entity.PublisherTotalReward;
import com.brimetro.musicbee.ui.account.earning.reward.entity.RewardTitle;
import com.brimetro.musicbee.ui.account.earning.reward.entity.WorkTotalReward;
import com.brimetro.musicbee.ui.adapter.CommonTipsViewHolder;
import com.brimetro.musicbee.utils.FormatUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.widget.AvatarImageView;
import com.brimetro.musicbee.widget.PileLayout;

import java.util.List;

class RewardAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {

     /**
      * Shared Glide options: the default avatar is shown while an image loads and when it fails.
      * They are used for the liker avatar pile and for author avatars.
      */
     private RequestOptions mOptions = new RequestOptions()
            .error(R.drawable.default_avatar)
            .placeholder(R.drawable.default_avatar);
    /**
     * Holds a color value resolved by ResourcesCompat.getColor, not a resource id. It is passed
     * straight to setTextColor.
     */
    private int mRewardColorResId;
    private int mContributionColorResId;


    private RewardListener mListener;

    RewardAdapter(Context context) {
        // Starts with no rows. Data is supplied later through BaseQuickAdapter's data methods.
        super(null);
        mRewardColorResId = ResourcesCompat.getColor(context.getResources(), R.color.colormusicbee, null);
        mContributionColorResId = ResourcesCompat.getColor(context.getResources(),R.color.color_323232, null);
    }

    void setListener(RewardListener listener) {
        mListener = listener;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Each type below gets its own layout and holder. Any type not matched here, including
        // TYPE_LIKER_CONTRIBUTION (3), reaches the fallback at the end.
        if (viewType == RewardItemType.TYPE_WORK_TOTAL_REWARD) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_work_total_reward, parent, false);
            return new WorkTotalRewardHolder(view, mContext);
        } else if (viewType == RewardItemType.TYPE_TITLE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_reward_title, parent, false);
            return new TitleHolder(view);
        } else if (viewType == RewardItemType.TYPE_LIKER_TOTAL_REWARD) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_liker_total_reward_item, parent, false);
            return new LikerTotalRewardHolder(view);
        } else if (viewType == RewardItemType.TYPE_LIKER_REWARD) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_liker_reward_item, parent, false);
            return new LikerRewardViewHolder(view, mContext);
        } else if (viewType == RewardItemType.TYPE_PUBLISHER_TOTAL_REWARD) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_publisher_total_reward, parent, false);
            return new PublisherTotalViewHolder(view);
        }else if (viewType == CommonTipsBean.ITEM_TYPE)
        {
            // tips item
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_commom_tips_ad, parent, false);
            return new CommonTipsViewHolder(view);
        }

        // Fallback branch: for example, viewType 3 inflates the same layout as type 2 but binds it
        // as a contribution row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_liker_reward_item, parent, false);
        return new LikerContributionViewHolder(view, mContext);
    }


    @Override
    protected int getDefItemViewType(int position) {
        // Every item's getItemType must be one the method above handles, or the item falls into
        // the contribution fallback.
        return mData.get(position).getItemType();
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Dispatch checks the holder class, not the item. Each bindView casts the item, so an item
        // whose type does not match its class causes a ClassCastException when it is bound.
        if (helper instanceof WorkTotalRewardHolder) {
            ((WorkTotalRewardHolder) helper).bindView(item);
        } else if (helper instanceof TitleHolder) {
            ((TitleHolder) helper).bindView(item);
        } else if (helper instanceof LikerRewardViewHolder) {
            ((LikerRewardViewHolder) helper).bindView(item);
        } else if (helper instanceof LikerContributionViewHolder) {
            ((LikerContributionViewHolder) helper).bindView(item);
        } else if (helper instanceof LikerTotalRewardHolder) {
            ((LikerTotalRewardHolder) helper).bindView(item);
        } else if (helper instanceof PublisherTotalViewHolder) {
            ((PublisherTotalViewHolder) helper).bindView(item);
        }else if(helper instanceof CommonTipsViewHolder)
        {
            CommonTipsViewHolder commonTipsViewHolder=(CommonTipsViewHolder) helper;
            commonTipsViewHolder.bindView((CommonTipsBean) item);
            // The close listener is reset on every bind. The position is read at click time, so it
            // reflects later shifts in the list and is -1 if the row was already removed.
            commonTipsViewHolder.setOnCloseListener(v -> {
                if (mListener!=null)
                {
                    mListener.onTipsClose((CommonTipsBean) item,helper.getAdapterPosition());
                }
            });
        }
    }

    private class WorkTotalRewardHolder extends BaseViewHolder {
        private Context mContext;

        private WorkTotalRewardHolder(View view, Context context) {
            super(view);
            mContext = context;
        }

        void bindView(MultiItemEntity item) {
            WorkTotalReward workTotalReward = (WorkTotalReward) item;
            TextView totalView = getView(R.id.total_earning_view);
            // The total earning is turned into a String before FormatUtils formats it.
            totalView.setText(FormatUtils.formatPIXT(mContext, String.valueOf(workTotalReward.getTotalEarning())));
            TextView settledView = getView(R.id.work_settled_status_view);
            // The settled flag chooses between the settled label and the earnings label.
            settledView.setText(workTotalReward.isWorkIsSettled() ? R.string.work_total_settled : R.string.work_total_earnings);
        }
    }

    private class TitleHolder extends BaseViewHolder {

        TitleHolder(View view) {
            super(view);
        }

        void bindView(MultiItemEntity item) {
            RewardTitle title = (RewardTitle) item;
            TextView titleView = getView(R.id.earning_title_view);
            titleView.setText(title.getTitle());
            View view = getView(R.id.arrow_view);
            view.setVisibility(title.isArrow() ? View.VISIBLE : View.GONE);
            // Each bind replaces the listener, so the click reports the title now bound to the
            // recycled view.
            itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onTitleItemClick(title);
                }
            });
        }
    }

    private class LikerTotalRewardHolder extends BaseViewHolder {

        public LikerTotalRewardHolder(View view) {
            super(view);
        }

        void bindView(MultiItemEntity item) {
            LikerTotalReward likerTotalReward = (LikerTotalReward) item;
            TextView likersView = getView(R.id.liker_number_view);
            // The count picks the plural form and also fills the placeholder. For example, 3
            // likers uses the plural form for 3 with the number 3.
            likersView.setText(mContext.getResources().getQuantityString(R.plurals.work_liker_total_reward,
                    likerTotalReward.getTotalLikerNum(), likerTotalReward.getTotalLikerNum()));
            TextView likersMoneyView = getView(R.id.liker_total_reward);
            likersMoneyView.setText("+" + FormatUtils.formatPIXT(mContext, String.valueOf(likerTotalReward.getLikerTotalMoney())));
            PileLayout pileLayout = getView(R.id.member_avatars);
            // A recycled row still holds the previous item's avatars. Clearing first stops them
            // from piling up.
            pileLayout.removeAllViews();
            List<LikesDetail> dataList = likerTotalReward.getLikerList();

            // A null or empty liker list leaves the pile empty.
            if (null != dataList && dataList.size() > 0) {
                for (LikesDetail data : dataList) {
                    ImageView rewardMembersView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_liker_reward_members, pileLayout, false);
                    Glide.with(mContext).load(data.getHeaderUrlLink()).apply(mOptions).into(rewardMembersView);
                    pileLayout.addView(rewardMembersView);
                }
            }

            itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onLikerMemberRewardItemClick();
                }
            });
        }
    }

    private class PublisherTotalViewHolder extends BaseViewHolder {

        private TextView mPublisherTotalReward;

        public PublisherTotalViewHolder(View view) {
            super(view);
            // Looked up once in the constructor, so bindView does no view lookup.
            mPublisherTotalReward = view.findViewById(R.id.publisher_total_reward);
        }

        void bindView(MultiItemEntity item) {
            PublisherTotalReward totalReward = (PublisherTotalReward) item;
            mPublisherTotalReward.setText("+"+FormatUtils.formatPIXT(mContext, String.valueOf(totalReward.getTotalReward())));
        }
    }

    /**
     * Shared binding for LikesDetail rows: avatar, name, relative time, click handling and divider
     * style. mItem keeps the bound item, so subclasses read it after super.bindView, and the click
     * lambdas read the field at click time.
     */
    private class BaseAuthorViewHolder extends BaseViewHolder {
        Context mContext;
        LikesDetail mItem;

        BaseAuthorViewHolder(View view, Context context) {
            super(view);
            mContext = context;
        }

        void bindView(MultiItemEntity item) {
            mItem = (LikesDetail) item;
            AvatarImageView avatarView = getView(R.id.avatar_image_view);
            Glide.with(mContext)
                    .load(mItem.getHeaderUrlLink())
                    .apply(mOptions)
                    .into(avatarView);

            // The avatar and the name both report onAuthorClick. A click anywhere else on the row
            // reports onRewardItemClick.
            avatarView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onAuthorClick(mItem);
                }
            });

            TextView nickNameView = getView(R.id.nick_name_view);
            String name = mItem.getNickName();
            // A non-empty following remark replaces the nickname.
            // BaseRewardActivity.updateRemakeName sets this field when a remark changes.
            if (!TextUtils.isEmpty(mItem.getFollowingRemark())){
                name = mItem.getFollowingRemark();
            }
            nickNameView.setText(name);
            nickNameView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onAuthorClick(mItem);
                }
            });
            TextView timeView = getView(R.id.time_view);
            timeView.setText(PixgramUtils.getFriendlyTimeSpanByNow(mContext, mItem.getCreateTime()));

            itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onRewardItemClick(mItem);
                }
            });

            View paddingLineView = getView(R.id.padding_line_view);
            View lineView = getView(R.id.line_view);
            // The listener picks the divider style on every bind. With no listener, the padded
            // line is shown.
            if (mListener != null) {
                if (mListener.showPaddingLineView()) {
                    paddingLineView.setVisibility(View.VISIBLE);
                    lineView.setVisibility(View.GONE);
                } else {
                    paddingLineView.setVisibility(View.GONE);
                    lineView.setVisibility(View.VISIBLE);
                }
            } else {
                paddingLineView.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.GONE);
            }

        }
    }

    private class LikerRewardViewHolder extends BaseAuthorViewHolder {

        LikerRewardViewHolder(View view, Context context) {
            super(view, context);
        }

        @Override
        void bindView(MultiItemEntity item) {
            // super.bindView must run first because it sets mItem, which the lines below read.
            super.bindView(item);
            TextView earningView = getView(R.id.author_earning_view);
            earningView.setText("+" + FormatUtils.formatPIXT(mContext, String.valueOf(mItem.getReward())));
            earningView.setTextColor(mRewardColorResId);
            TextView tvEarningType = getView(R.id.author_earning_type);
            // Type 1 shows the like label, type 2 the forward label, and any other type hides the
            // label.
            if (mItem.getType() == 1) {
                tvEarningType.setVisibility(View.VISIBLE);
                tvEarningType.setText(mContext.getResources().getString(R.string.like_earnings));
            } else if (mItem.getType() == 2) {
                tvEarningType.setVisibility(View.VISIBLE);
                tvEarningType.setText(mContext.getResources().getString(R.string.foward_earnings));
            } else {
                tvEarningType.setVisibility(View.GONE);
            }
        }

    }

    private class LikerContributionViewHolder extends BaseAuthorViewHolder {

        LikerContributionViewHolder(View view, Context context) {
            super(view, context);
        }

        @Override
        public void bindView(MultiItemEntity item) {
            super.bindView(item);
            TextView earningView = getView(R.id.author_earning_view);
            // 喜欢这首作品 的 ITEM 贡献
            earningView.setText(FormatUtils.formatPIXT(mContext, String.valueOf(mItem.getAuthorContribution())));
            earningView.setTextColor(mContributionColorResId);

            TextView tvEarningType = getView(R.id.author_earning_type);
            if (mItem.getType() == 1) {
                tvEarningType.setVisibility(View.VISIBLE);
                tvEarningType.setText(mContext.getResources().getString(R.string.like_earnings));
            } else if (mItem.getType() == 2) {
                tvEarningType.setVisibility(View.VISIBLE);
                tvEarningType.setText(mContext.getResources().getString(R.string.foward_earnings));
            } else {
                tvEarningType.setVisibility(View.GONE);
            }

        }
    }
}
