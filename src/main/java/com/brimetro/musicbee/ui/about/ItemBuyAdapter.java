/*
 * Binds contract records to rows showing the title, its first character as a badge, a formatted
 * creation time, and a status mark that is visible only for status 3.
 */
package com.brimetro.musicbee.ui.about;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.market.ContractManageBean;
import com.brimetro.musicbee.utils.CommonUtils;

import java.util.List;

public class ItemBuyAdapter extends BaseQuickAdapter<ContractManageBean, BaseViewHolder> {
    public ItemBuyAdapter(List<ContractManageBean> data) {
        super(R.layout.item_buy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractManageBean copyRightOrderBean) {
        helper.setText(R.id.tv_title, copyRightOrderBean.getTitle());
        // getTitle must be non-null and non-empty, or substring(0, 1) throws.
        helper.setText(R.id.tv_g, copyRightOrderBean.getTitle().substring(0, 1));
        helper.setText(R.id.tv_addtime, CommonUtils.timeSale2(copyRightOrderBean.getCreateTime()));
        TextView mTextView = helper.getView(R.id.tv_sc_status);
        // Both branches set the visibility, so a reused row never keeps the mark from its previous
        // record.
        if (copyRightOrderBean.getStatus() == 3) {
            mTextView.setVisibility(View.VISIBLE);
        } else {
            mTextView.setVisibility(View.GONE);
        }
    }
}
