/*
 * Shows HomeSellMusicQABean entries in a single row layout. Each QuestionViewHolder receives the
 * whole list and its position rather than a single entry, so the holder picks its own item.
 */
package com.brimetro.musicbee.ui.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.home.bean.HomeSellMusicQABean;
import com.brimetro.musicbee.ui.home.viewholder.QuestionViewHolder;

import java.util.List;

public class HomeSalerMusicQsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<HomeSellMusicQABean> list;
    Context context;

    public HomeSalerMusicQsAdapter(Context context, List<HomeSellMusicQABean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_saler_music_qs, parent, false);
        return new QuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Passing the full list leaves the lookup by position to the holder.
        if (holder instanceof QuestionViewHolder) {
            ((QuestionViewHolder) holder).bindView(context, list, position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before data arrives.
        return list == null ? 0 : list.size();
    }

}
