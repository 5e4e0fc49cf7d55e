/*
 * Shows recommended interests, each with an avatar, a name and a check toggle, where tapping a row
 * flips the check flag stored on its RecommendInterests model. All binding goes through the
 * payload-aware onBindViewHolder into InterestViewHolder.bindView, so convert is empty. A tap
 * marks the row changed with a payload, so the rebind refreshes only the check state instead of
 * reloading the image, and then the optional listener is told.
 */
package com.brimetro.musicbee.ui.adapter;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.RecommendInterests;

import java.util.List;

public class RecommendInterestsAdapter extends BaseQuickAdapter<RecommendInterests, RecommendInterestsAdapter.InterestViewHolder> {

    private RequestOptions mRequestOptions;
    private OnInterestItemClickListener mListener;
    private int mCurrentPosition;

    public RecommendInterestsAdapter() {
        // Layout id 0 is never inflated because onCreateDefViewHolder supplies its own layout.
        super(0);
        mRequestOptions = new RequestOptions()
                .placeholder(R.drawable.staggered_item_image_back)
                .error(R.drawable.staggered_item_image_back);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendInterestsAdapter.InterestViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind; the "payload" sent from the click handler makes
        // it non-empty, which skips the Glide and name updates.
        holder.bindView(mData.get(position), holder.getAdapterPosition(), !payloads.isEmpty());
    }

    @Override
    protected InterestViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_interest, parent, false);
        return new InterestViewHolder(view);
    }

    @Override
    protected void convert(InterestViewHolder helper, RecommendInterests item) {

    }

    class InterestViewHolder extends BaseViewHolder {

        private ImageView mIvGroupAvatar;
        private TextView mTvGroupName;
        private TextView mIvCheck;
        private ConstraintLayout mContanier;

        public InterestViewHolder(View view) {
            super(view);
            mIvGroupAvatar = (ImageView) view.findViewById(R.id.iv_interest_avatar);
            mTvGroupName = (TextView) view.findViewById(R.id.interest_name);
            mIvCheck = (TextView) view.findViewById(R.id.btn_check);
            mContanier = (ConstraintLayout) view.findViewById(R.id.interest_container);
        }

        public void bindView(RecommendInterests recommendInterests, int adapterPosition, boolean hasPayload) {
            if (!hasPayload) {
                Glide.with(mContext).load(recommendInterests.getImageUrl()).apply(mRequestOptions).into(mIvGroupAvatar);
                mTvGroupName.setText(recommendInterests.getTag());
            }
            // The check state is applied on every bind, full or partial, since it is the only part
            // a tap changes.
            mIvCheck.setSelected(recommendInterests.isCheck());
            // The listener captures this bind's model and position, and each tap rebinds,
            // replacing it. Example: tapping an unchecked row at position 3 sets check true,
            // rebinds row 3 with a payload so its button shows selected, then calls onItemClick(3,
            // model).
            mContanier.setOnClickListener(view -> {
                recommendInterests.setCheck(!recommendInterests.isCheck());
                notifyItemChanged(adapterPosition, "payload");
                if (mListener != null) {
                    mListener.onItemClick(adapterPosition, recommendInterests);
                }
            });
        }
    }

    public void setOnInterestItemClickListener(OnInterestItemClickListener listener) {
        mListener = listener;
    }

    public interface OnInterestItemClickListener {
        void onItemClick(int position, RecommendInterests recommendInterests);
    }
}
