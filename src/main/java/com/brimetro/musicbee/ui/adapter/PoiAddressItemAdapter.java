/*
 * Lists address search results, with the search keyword highlighted and a check mark on checked
 * items. Tapping a row marks that bean checked, rebinds the row and notifies the listener with its
 * position and bean. The adapter works on the list the caller passes in: setNewData clears and
 * refills that same instance and addData appends to it, so the caller's list changes too.
 */
package com.brimetro.musicbee.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.PoiAddressBean;
import com.brimetro.musicbee.utils.KeywordUtils;

import java.util.List;

import javax.annotation.Nonnull;

public class PoiAddressItemAdapter extends RecyclerView.Adapter<PoiAddressItemAdapter.PoiAddressViewHolder> {
    private Context mContext;
    private List<PoiAddressBean> poiAddressBean;
    private OnItemCheckedListener mListener;
    private String keyWord;

    public void setNewData(List<PoiAddressBean> beans) {
        poiAddressBean.clear();
        poiAddressBean.addAll(beans);
        notifyDataSetChanged();
    }

    public void addData(PoiAddressBean bean) {
        // No notify call follows, so the caller must refresh the adapter before the new row
        // appears.
        poiAddressBean.add(bean);
    }

    public PoiAddressItemAdapter(Context context, List<PoiAddressBean> data) {
        this.poiAddressBean = data;
        this.mContext = context;
    }

    @Override
    public PoiAddressViewHolder onCreateViewHolder(@Nonnull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_poi_address, parent, false);
        return new PoiAddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PoiAddressViewHolder holder, int position) {
        PoiAddressBean poiAddressBean1 = poiAddressBean.get(position);
        // The selected state and the visibility both follow isChecked, so the icon shows only on
        // checked rows.
        holder.mIvCheck.setSelected(poiAddressBean1.isChecked);
        if (poiAddressBean1.isChecked) {
            holder.mIvCheck.setVisibility(View.VISIBLE);
        } else {
            holder.mIvCheck.setVisibility(View.INVISIBLE);
        }
        // When the highlighter returns null, the plain address text is shown instead.
        SpannableString s1 = KeywordUtils.matcherSearchTitle(                mContext.getResources().getColor(R.color.color_459cfc), poiAddressBean1.getDetailAddress(), keyWord);
        if (s1 != null) {
            holder.mTvDetailAddress.setText(s1);
        } else {
            holder.mTvDetailAddress.setText(poiAddressBean1.getDetailAddress());
        }

        String content = poiAddressBean1.getText();
        // An empty or null text hides the content line, but the text is still bound below so a
        // recycled view does not keep old text.
        if (TextUtils.isEmpty(content)) {
            holder.mTvContent.setVisibility(View.GONE);
        } else {
            holder.mTvContent.setVisibility(View.VISIBLE);
        }
        SpannableString s2 = KeywordUtils.matcherSearchTitle(                mContext.getResources().getColor(R.color.color_459cfc), content, keyWord);
        if (s2 != null) {
            holder.mTvContent.setText(s2);
        } else {
            holder.mTvContent.setText(content);
        }
        holder.mRlItemLayout.setOnClickListener(v -> {
            // Only this bean's flag is set; beans that were already checked stay checked, since
            // nothing here clears them.
            poiAddressBean1.isChecked = true;
            notifyItemChanged(position);
            if (mListener != null) {
                mListener.onItemChecked(position, poiAddressBean1);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving 0 rather than failing.
        if (poiAddressBean != null && poiAddressBean.size() > 0) {
            return poiAddressBean.size();
        }
        return 0;
    }

    public interface OnItemCheckedListener {
        void onItemChecked(int position, PoiAddressBean poiAddressBean);
    }

    public void setListener(OnItemCheckedListener listener) {
        this.mListener = listener;
    }

    public void setKeyWord(String keyword) {
        // Takes effect on each row's next bind; rows already on screen keep the old highlight
        // until rebound, since no notify is made here.
        this.keyWord = keyword;
    }

    class PoiAddressViewHolder extends RecyclerView.ViewHolder {
        TextView mTvDetailAddress;
        RelativeLayout mRlItemLayout;
        TextView mTvContent;
        ImageView mIvCheck;

        PoiAddressViewHolder(View itemView) {
            super(itemView);
            mTvDetailAddress = itemView.findViewById(R.id.tv_detailAddress);
            mTvContent = itemView.findViewById(R.id.tv_content);
            mRlItemLayout = itemView.findViewById(R.id.ll_item_layout);
            mIvCheck = itemView.findViewById(R.id.iv_check);
        }
    }
}
