/*
 * Lists bound bank cards under one shared holder name, showing each card's branch, part of its
 * code and a clickable tv_jb child view.
 */
package com.brimetro.musicbee.ui.about;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.activity.shop.bean.AccountBindingBankListBean;

import java.util.List;

public class AddBackCardAdapter extends BaseQuickAdapter<AccountBindingBankListBean, BaseViewHolder> {
    private String name = "";

    public AddBackCardAdapter(List<AccountBindingBankListBean> list) {
        super(R.layout.item_add_bank_card, list);
    }

    public void setName(String name) {
        this.name = name;
        // Every row shows the name, so all rows are redrawn.
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, AccountBindingBankListBean item) {

        helper.addOnClickListener(R.id.tv_jb);
        helper.setText(R.id.tv_bank_name, item.getBranchName());
        // Shows the first four and last three characters of the code. A 16-character code, for
        // example, gives indices 0–3 and 13–15, and a code shorter than four characters throws.
        helper.setText(R.id.tv_1, item.getBankCode().substring(0, 4));
        helper.setText(R.id.tv_2, item.getBankCode().substring(item.getBankCode().length() - 3));
        helper.setText(R.id.tv_shu_z, "持卡人："+name);
    }
}
