/*
 * Shows a list of HomeDynamicInfo.ListBean entries in a single row layout and hands each row's
 * display to DealViewHolder.bindView, along with the context, the entry and its position.
 */
package com.brimetro.musicbee.ui.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.home.bean.HomeDynamicInfo;
import com.brimetro.musicbee.ui.home.viewholder.DealViewHolder;

import java.util.List;

public class HomeSalerMusicJyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<HomeDynamicInfo.ListBean> list;
    Context context;

    public HomeSalerMusicJyAdapter(Context context, List<HomeDynamicInfo.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_saler_music_jy, parent, false);
        return new DealViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The check passes for holders made here, since onCreateViewHolder only creates
        // DealViewHolder.
        if (holder instanceof DealViewHolder) {
            ((DealViewHolder) holder).bindView(context, list.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null because its size is read directly.
        return list.size();
    }

}
