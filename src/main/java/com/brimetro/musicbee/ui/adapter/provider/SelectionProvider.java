/*
 * Binds a single-text row for SelectionBean items, putting the bean's title into item_selection_tv
 * on the item_selection layout.
 */
package com.brimetro.musicbee.ui.adapter.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.brimetro.musicbee.R;

public class SelectionProvider extends BaseItemProvider<SelectionBean, BaseViewHolder> {

    /**
     * SelectionBean.ITEM_TYPE must not collide with the other providers' viewTypes on the same
     * adapter.
     */
    @Override
    public int viewType() {
        return SelectionBean.ITEM_TYPE;
    }

    @Override
    public int layout() {
        return R.layout.item_selection;
    }

    @Override
    public void convert(BaseViewHolder helper, SelectionBean data, int position) {
        // Only the title is bound; nothing else in the row changes between items.
        helper.setText(R.id.item_selection_tv, data.getTitle());
    }
}
