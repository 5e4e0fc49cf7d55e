/*
 * Shows a list of pictures, loading each one as a bitmap with Glide into an
 * item_timeline_content_pic row. The list holds strings that are prefixed with Constant.URLPREFIX
 * before loading. One RequestOptions built in the constructor centre-crops every image and gives
 * each one the same placeholder and error drawable.
 */
package com.brimetro.musicbee.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.utils.Constant;

import java.util.List;

public class TimelineContentPicAdapter extends RecyclerView.Adapter<TimelineContentPicAdapter.TimelineContentPicHolder>  {

    private List<String> list;

    private Context context;

    /**
     * Built once and reused for every load, so a change to it only affects later binds.
     */
    protected RequestOptions options;

    public TimelineContentPicAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        options = new RequestOptions()
                .centerCrop()
                .error(R.drawable.shape_pic_load_bg_6)
                .placeholder(R.drawable.shape_pic_load_bg_6);
    }


    public void setData(List<String> list) {
        // Keeps the given list by reference and redraws every row.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public TimelineContentPicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_timeline_content_pic, parent, false);
        return new TimelineContentPicHolder(view);
    }

    @Override
    public void onBindViewHolder(TimelineContentPicHolder holder, int position) {
        // The URL is the prefix joined directly to the stored string, with no separator added
        // between them.
        Glide.with(context).asBitmap()
                .load(Constant.URLPREFIX + list.get(position))
                .apply(options).into(holder.mImageView);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class TimelineContentPicHolder extends RecyclerView.ViewHolder {

        ImageView mImageView;

        public TimelineContentPicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
