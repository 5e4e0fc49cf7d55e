/*
 * Lists withdrawal records, each showing the method type with a masked card number, the time, the
 * amount and a status text. The status code picks the amount color and decides whether the status
 * text appears. The divider below a row is hidden only on the last row.
 */
package com.brimetro.musicbee.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.WithdrawalInfoBean;
import com.brimetro.musicbee.utils.Utils;

import java.util.List;

public class MyWithdrawAdapter extends BaseQuickAdapter<WithdrawalInfoBean.ListBean, MyWithdrawAdapter.ViewHolder> {
    public MyWithdrawAdapter(List<WithdrawalInfoBean.ListBean> list) {
        super(R.layout.item_withdraw_view, list);
    }

    @Override
    protected void convert(MyWithdrawAdapter.ViewHolder holder, WithdrawalInfoBean.ListBean bean) {
        int adapterPosition = holder.getAdapterPosition();
        // INVISIBLE keeps the divider's space on the last row; every other row sets it visible
        // again because holders are recycled.
        if (this.getItemCount() - 1 == adapterPosition) {
            holder.view_line.setVisibility(View.INVISIBLE);
        } else {
            holder.view_line.setVisibility(View.VISIBLE);
        }

        String type = bean.getType();
        StringBuilder stringBuiler = new StringBuilder();
        stringBuiler.append(type);
        stringBuiler.append(" ");
        String cardNo = bean.getCardNo();
        // Only numbers longer than four characters are masked: type "Card" with number "12345678"
        // gives "Card ****5678". A number of four or fewer characters is shown whole, and a null
        // number appends the text null.
        if (cardNo != null && !cardNo.isEmpty() && cardNo.length() > 4) {
            stringBuiler.append("****");
            //截取卡号后四位
            stringBuiler.append(cardNo.substring(cardNo.length() - 4));
        } else {
            stringBuiler.append(cardNo);
        }
        holder.tvTitleName.setText(stringBuiler.toString());
        holder.tvTitleTime.setText(Utils.timestampToStr(bean.getTime()));
        holder.tvTitlePrice.setText(bean.getAmount());
        holder.tvDesc.setText(bean.getStatusShow());
        // The status text starts hidden on every bind and is shown again only for codes 3 and 1,
        // so a recycled holder never keeps it visible for any other code.
        holder.tvDesc.setVisibility(View.GONE);
        int statusCode = bean.getStatusCode();
        if (statusCode == 3) {
            holder.tvTitlePrice.setTextColor(Color.parseColor("#FF1E1E1E"));
            holder.tvDesc.setVisibility(View.VISIBLE);
            holder.tvDesc.setTextColor(Color.parseColor("#FFED4D2F"));
        } else if (statusCode == 1) {
            holder.tvTitlePrice.setTextColor(Color.parseColor("#FF1E1E1E"));
            holder.tvDesc.setVisibility(View.VISIBLE);
            holder.tvDesc.setTextColor(Color.parseColor("#FF999999"));
        } else if (statusCode == 2) {
            holder.tvTitlePrice.setTextColor(Color.parseColor("#FF1E1E1E"));
        } else {
            holder.tvTitlePrice.setTextColor(Color.parseColor("#FF469E77"));
        }

    }

    public class ViewHolder extends BaseViewHolder {
        View view_line;
        TextView tvTitleName;
        TextView tvTitlePrice;
        TextView tvTitleTime;
        TextView tvDesc;

        public ViewHolder(View view) {
            super(view);
            view_line = view.findViewById(R.id.view_line);
            tvTitleName = view.findViewById(R.id.tv_title_name);
            tvTitlePrice = view.findViewById(R.id.tv_title_price);
            tvTitleTime = view.findViewById(R.id.tv_title_time);
            tvDesc = view.findViewById(R.id.tv_desc);
        }
    }


}
