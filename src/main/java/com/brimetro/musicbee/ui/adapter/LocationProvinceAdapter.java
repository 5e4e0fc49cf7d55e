/*
 * Binds LocationProvince items for a location picker, letting the library pick each row's layout
 * from the item's reported type.
 */
package com.brimetro.musicbee.ui.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.LocationProvince;
import com.brimetro.musicbee.utils.SearchLocalHelperListener;

import java.util.List;

/**
 * Mixed province list. LocationProvince.ONE rows use the city layout with a check mark; OTHER
 * rows use the province layout, whose name triggers a clear on click.
 */
public class LocationProvinceAdapter extends BaseMultiItemQuickAdapter<LocationProvince, BaseViewHolder> {
    private SearchLocalHelperListener listener;

    /**
     * Only ONE and OTHER have registered layouts, so the list given here should hold items of just
     * those two types.
     */
    public LocationProvinceAdapter(SearchLocalHelperListener listener, List data) {
        super(data);
        addItemType(LocationProvince.ONE, R.layout.item_location_city);
        addItemType(LocationProvince.OTHER, R.layout.item_location_province);
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LocationProvince item) {
        // The holder's view type is the item's type, so each case reads only view ids present in
        // the layout registered for it.
        switch (helper.getItemViewType()) {
            case LocationProvince.ONE:
                ImageView imageView = helper.getView(R.id.city_selected);
                // Set in both directions so a recycled row does not keep a stale check mark.
                imageView.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
                helper.setText(R.id.city_name, item.getProvincename());
                break;
            case LocationProvince.OTHER:
                TextView textView = helper.getView(R.id.city_name);
                textView.setText(item.getProvincename());
                // The handler is replaced on each bind and captures the current item; with a null
                // listener the tap does nothing.
                textView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onItemClearClick(item);
                    }
                });
                break;
        }
    }
}
