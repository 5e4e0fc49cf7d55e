/*
 * Shows plain strings in a single row layout, each written into the map-name text view.
 */
package com.brimetro.musicbee.ui.adapter;

import android.support.annotation.NonNull;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;

public class MapItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MapItemAdapter() {
        super(R.layout.item_choose_map);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        ((TextView) helper.getView(R.id.tv_map_name)).setText(item);
    }
}
