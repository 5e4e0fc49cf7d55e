package com.brimetro.musicbee.ui.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.LocationCountry;
import com.brimetro.musicbee.utils.SearchLocalHelperListener;

import java.util.List;

/**
 * Mixed list whose row type comes from each item. LocationCountry.ONE rows show a name that
 * triggers a clear on click; OTHER rows show a name with a check mark.
 */
public class LocationCountryAdapter extends BaseMultiItemQuickAdapter<LocationCountry, BaseViewHolder> {
    private SearchLocalHelperListener listener;

    public LocationCountryAdapter(SearchLocalHelperListener listener, List data) {
        super(data);
        // Here ONE uses the province layout and OTHER the city layout, the reverse of
        // LocationProviceAdapter. Items must report one of these two types.
        addItemType(LocationCountry.ONE, R.layout.item_location_province);
        addItemType(LocationCountry.OTHER, R.layout.item_location_city);
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LocationCountry item) {
        switch (helper.getItemViewType()) {
            case LocationCountry.ONE:
                TextView textView = helper.getView(R.id.city_name);
                textView.setText(item.getName());
                // A new listener replaces the recycled one on every bind. If there is no listener,
                // the click does nothing.
                textView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onItemClearClick(item);
                    }
                });
                break;
            case LocationCountry.OTHER:
                ImageView imageView = helper.getView(R.id.city_selected);
                imageView.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
                helper.setText(R.id.city_name, item.getName());
                break;
        }
    }
}
