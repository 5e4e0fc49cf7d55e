/*
 * Binds LocationCity items to a city row showing the name, plus a check mark for selected entries;
 * the adapter is built with no data.
 */
package com.brimetro.musicbee.ui.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.LocationCity;

public class LocationCityAdapter extends BaseQuickAdapter<LocationCity, BaseViewHolder> {
    public LocationCityAdapter() {
        super(R.layout.item_location_city, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LocationCity item) {
        ImageView imageView = holder.getView(R.id.city_selected);
        // Visibility is set both ways so a recycled row never keeps the previous item's check
        // mark.
        imageView.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
        holder.setText(R.id.city_name, item.getCitysname());
    }
}
