/*
 * Lists search-history strings using item_search_history, starting with no data; each row shows
 * its string in tag_name, and tapping tag_description passes that same string to the listener's
 * onItemClearClick.
 */
package com.brimetro.musicbee.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.utils.SearchLocalHelperListener;

public class SearchLocalAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private SearchLocalHelperListener listener;

    public SearchLocalAdapter(SearchLocalHelperListener listener) {
        super(R.layout.item_search_history, null);
        this.listener = listener;
    }


    @Override
    protected void convert(BaseViewHolder helper, String s) {
        helper.getView(R.id.tag_description).setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClearClick(s);
            }
        });
        helper.setText(R.id.tag_name, s);

    }
}
