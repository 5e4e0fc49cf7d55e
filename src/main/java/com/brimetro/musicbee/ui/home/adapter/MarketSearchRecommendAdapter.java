/*
 * Fills the hot-search ranking on the search screen. Each row shows a rank number and a goods
 * name, with text colors chosen by the row's position.
 */
package com.brimetro.musicbee.ui.home.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.home.bean.MarketSearchRecomendBean;

import java.util.List;

/*
 *搜索界面  热门搜索adapter
 */

public class MarketSearchRecommendAdapter extends BaseQuickAdapter<MarketSearchRecomendBean, MarketSearchRecommendAdapter.VH> {
    public MarketSearchRecommendAdapter(@Nullable List<MarketSearchRecomendBean> data) {
        super(R.layout.item_market_search_recommend_view, data);
    }

    @Override
    protected void convert(VH helper, MarketSearchRecomendBean item) {
        // Uses the adapter position, so the rank follows the row's place in the list. The first
        // three positions each get their own number color, and every later position shares one.
        int position = helper.getAdapterPosition();
        if (position == 0) {
            helper.tv_number.setTextColor(Color.parseColor("#ED4D2F"));
        } else if (position == 1) {
            helper.tv_number.setTextColor(Color.parseColor("#ED842F"));
        } else if (position == 2) {
            helper.tv_number.setTextColor(Color.parseColor("#EDB52F"));

        } else {
            helper.tv_number.setTextColor(Color.parseColor("#8A9DBC"));
        }

        // Content text is darker for the top three positions than for the rest.
        if (position == 0 || position == 1 || position == 2) {
            helper.tv_content.setTextColor(Color.parseColor("#1E1E1E"));

        } else {
            helper.tv_content.setTextColor(Color.parseColor("#5E5E5E"));
        }

        // Ranks are one-based: position 0 shows "1" and position 3 shows "4".
        helper.tv_number.setText(String.valueOf(position + 1));
        helper.tv_content.setText(item.goodsName);

    }

    public class VH extends BaseViewHolder {
        TextView tv_number;
        TextView tv_content;

        public VH(View view) {
            super(view);
            tv_number = view.findViewById(R.id.tv_number);
            tv_content = view.findViewById(R.id.tv_content);
        }
    }
}
