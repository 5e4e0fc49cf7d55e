/*
 * Holds the row shown when the home list has no data; binding does nothing because the layout
 * needs no data.
 */
package com.brimetro.musicbee.ui.home.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HomeNoDataViewHolder extends RecyclerView.ViewHolder {
    public HomeNoDataViewHolder(View itemView) {
        super(itemView);
    }

    public void bindView(Context context, Object data) {

    }
}
