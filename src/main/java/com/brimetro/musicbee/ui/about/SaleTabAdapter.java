/*
 * Binds each RedBotTabBean into one tab item. The item shows the bean's label text, its count, an
 * image resource and a badge view that is visible only when isRedBot() is true.
 */
package com.brimetro.musicbee.ui.about;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.market.RedBotTabBean;

import java.util.List;

public class SaleTabAdapter extends BaseQuickAdapter<RedBotTabBean, BaseViewHolder> {


    public SaleTabAdapter(List<RedBotTabBean> data) {
        super(R.layout.item_sale_tab, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RedBotTabBean data) {
        helper.setText(R.id.user_kcs_num, data.getRedStr());
        // Concatenating with an empty string turns the count into a String, so it is set as text.
        helper.setText(R.id.tv_count, data.getCount() + "");
        helper.setImageResource(R.id.my_tab, data.getRedInt());
        // Both branches are needed because holders are recycled. A holder that last showed a badge
        // must be explicitly reset to invisible.
        if (data.isRedBot()) {
            helper.setVisible(R.id.user_center_iv_dfk_num, true);
        } else {
            helper.setVisible(R.id.user_center_iv_dfk_num, false);
        }
    }
}
