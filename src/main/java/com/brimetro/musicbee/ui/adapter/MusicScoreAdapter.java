/*
 * Lists score images: the literal entry "默认" stands for an empty upload slot with a local picture
 * and no cancel button, and any other entry is passed to Glide as the image to load. Clicks on the
 * image or its cancel button are passed, with the row position, to an optional LoadOnclic
 * listener.
 */
package com.brimetro.musicbee.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brimetro.musicbee.R;

import java.util.List;

public class MusicScoreAdapter extends RecyclerView.Adapter<MusicScoreAdapter.MarketSaleHolder> {
    private Context context;
    private List<String> list;
    /**
     * Optional; while it is null, both clicks are ignored.
     */
    private LoadOnclic loadOnclic;
    LayoutInflater mInflater;
    public MusicScoreAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }
    @Override
    public MarketSaleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_music_score, parent, false);
        return new MarketSaleHolder(view);
    }

    @Override
    public void onBindViewHolder(MarketSaleHolder holder, int position) {
        // Both branches set the cancel button's visibility, so a rebind after the entry changes
        // leaves no stale state.
        if (list.get(position).equals("默认")){
            holder.iv_cancle.setVisibility(View.GONE);
            holder.iv_up_load_img.setImageResource(R.drawable.iv_scqp2);
        }else {
            holder.iv_cancle.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(list.get(position))
                    .into(holder.iv_up_load_img);
        }
        // The listener receives the index into list, so the caller can tell the "默认" slot from
        // uploaded images.
        holder.iv_up_load_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (loadOnclic!=null) {
                    loadOnclic.onclic(position);
                }
            }
        });

        holder.iv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (loadOnclic!=null){
                    loadOnclic.onclicCancle(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public void setLoadOnclic(LoadOnclic loadOnclic){
        this.loadOnclic=loadOnclic;
    }

    /**
     * One view type per position means no holder is recycled between rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    /**
     * onclic fires for the image, onclicCancle for the cancel button.
     */
    public interface LoadOnclic{
         void onclic(int position);
         void onclicCancle(int position);
    }
    class MarketSaleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_up_load_img)
        ImageView iv_up_load_img;
        @BindView(R.id.iv_cancle)
        ImageView iv_cancle;
        public MarketSaleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
