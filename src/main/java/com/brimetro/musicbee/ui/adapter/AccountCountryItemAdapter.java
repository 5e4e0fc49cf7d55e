/*
 * Shows FirstLetterBean items in item_account_country rows, writing each item's name into the
 * country-name text view; the constructor passes null, so data is supplied later through
 * BaseQuickAdapter.
 */
package com.brimetro.musicbee.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.FirstLetterBean;

public class AccountCountryItemAdapter extends BaseQuickAdapter<FirstLetterBean,BaseViewHolder> {

    public AccountCountryItemAdapter() {
        super(R.layout.item_account_country,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, FirstLetterBean item) {
        TextView nameTv=helper.getView(R.id.tv_country_name);
        nameTv.setText(item.getName());

    }
}
