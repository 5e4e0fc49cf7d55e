/*
 * Lists bank cards for withdrawal and highlights at most one of them: the card whose adapter
 * position equals selectIndex. The selected card gets the second background, white text and a
 * visible marker, while all others get the first background, the muted text color and a hidden
 * marker. Callers move the highlight with setSelectIndex and read it back with getSelectIndex.
 */
package com.brimetro.musicbee.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.BankListBean;

import java.util.List;

public class MyBankWithdrawAdapter extends BaseQuickAdapter<BankListBean, MyBankWithdrawAdapter.ViewHolder> {
    /**
     * Starts at 0, so the first card is highlighted until a caller picks another; an index outside
     * the list highlights none.
     */
    private int selectIndex = 0;
    private final int color1 = Color.parseColor("#8A91A8");
    private final int color2 = Color.parseColor("#FFFFFF");

    public MyBankWithdrawAdapter(List<BankListBean> list) {
        super(R.layout.item_withdraw_bank_card_view, list);
    }

    public void setSelectIndex(int position) {
        this.selectIndex = position;
        // A full refresh is needed because both the previously highlighted row and the new one
        // must rebind.
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    @Override
    protected void convert(MyBankWithdrawAdapter.ViewHolder holder, BankListBean bean) {
        int adapterPosition = holder.getAdapterPosition();
        // Both branches set every styled view, since a recycled holder keeps the styling of the
        // row it showed before.
        if (adapterPosition == selectIndex) {
            holder.llBgType.setBackgroundResource(R.drawable.bank_bg_card_2);
            holder.tvBankName.setTextColor(color2);
            holder.tvBankNumber.setTextColor(color2);
            holder.tvBankAccount.setTextColor(color2);
            holder.iv_shape.setVisibility(View.VISIBLE);
        } else {
            holder.llBgType.setBackgroundResource(R.drawable.bank_bg_card_1);
            holder.tvBankName.setTextColor(color1);
            holder.tvBankNumber.setTextColor(color1);
            holder.tvBankAccount.setTextColor(color1);
            holder.iv_shape.setVisibility(View.GONE);
        }
        // Concatenating with an empty string turns each value into text, so a null value shows as
        // the word null.
        holder.tvBankName.setText(bean.getAddress() + "");
        holder.tvBankAccount.setText(bean.getName() + "");
        holder.tvBankNumber.setText(bean.getCardNo() + "");
    }

    class ViewHolder extends BaseViewHolder {
        LinearLayout llBgType;
        TextView tvBankName;
        TextView tvBankNumber;
        TextView tvBankAccount;
        View iv_shape;

        public ViewHolder(View view) {
            super(view);
            llBgType = view.findViewById(R.id.ll_bg_type);
            tvBankName = view.findViewById(R.id.tv_bank_name);
            tvBankNumber = view.findViewById(R.id.tv_bank_number);
            tvBankAccount = view.findViewById(R.id.tv_bank_account);
            iv_shape = view.findViewById(R.id.iv_shape);


        }
    }
}
