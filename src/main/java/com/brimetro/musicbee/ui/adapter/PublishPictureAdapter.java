/*
 * Keeps the picture list for a post being composed, at most nine entries. Type 0 entries are
 * chosen pictures with a delete button, and any other type shows the add tile. New pictures go to
 * the front through addPicture, and removePicture appends an add tile of type 1 when there's room,
 * so the add tile stays last. Taps are not handled here: delete, picture and add taps go, with the
 * row position, to the OnPublishClickListener set through setListener.
 */
package com.brimetro.musicbee.ui.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.PublishPictureBean;
import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;

public class PublishPictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context mContext;
    /**
     * The list from the constructor is used as is at first, but addPicture swaps in a new list, so
     * after that only getPisctures returns the list the adapter shows.
     */
    public List<PublishPictureBean> pisctures;
    public OnPublishClickListener listener;

    public OnPublishClickListener getListener() {
        return listener;
    }

    public void setListener(OnPublishClickListener listener) {
        this.listener = listener;
    }

    public PublishPictureAdapter(Context context, List<PublishPictureBean> dataList) {
        this.mContext = context;
        this.pisctures = dataList;
    }

    /**
     * Leaves just one add tile of type 1. It calls no notify method, so the screen changes only on
     * the next refresh.
     */
    public void clearpisctures() {
        pisctures.clear();
        PublishPictureBean pictureBean = new PublishPictureBean(new Item(), 1);
        pisctures.add(pictureBean);
    }

    /**
     * Example: eight pictures plus the add tile make nine entries. Prepending a picture makes ten,
     * and removing index 9 drops the add tile, so a full set of nine pictures shows no add tile.
     */
    public void addPicture(PublishPictureBean pb) {
        List<PublishPictureBean> list = new ArrayList<>();
        list.add(pb);
        list.addAll(pisctures);
        this.pisctures = list;
        if (pisctures.size() > 9) {
            this.pisctures.remove(9);
        }
        notifyDataSetChanged();
    }

    public List<PublishPictureBean> getPisctures() {
        return pisctures;
    }

    public void removePicture(int position) {
        if (this.pisctures.size() > position) {
            this.pisctures.remove(position);
            // The add tile is put back only when there are fewer than nine entries and the last
            // one isn't already a tile. For example, nine pictures minus one leaves eight and gets
            // the tile back as the ninth, while an emptied list gets just the tile.
            if (pisctures.size() < 9 && (pisctures.isEmpty() || pisctures.get(pisctures.size() - 1).getType() != 1)) {
                PublishPictureBean pictureBean = new PublishPictureBean(new Item(), 1);
                this.pisctures.add(pictureBean);
            }
            // Every row is rebound, which also refreshes the positions captured by the click
            // listeners in onBindViewHolder.
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_publish_picture, parent, false);
            return new PublishPictureViewHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_publish_add_picture, parent, false);
        return new PublishADDPictureViewHolder(view);
    }


    @Override
    public int getItemViewType(int position) {
        // The entry's type is the view type: 0 for a picture, anything else for the add tile.
        return pisctures.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final PublishPictureBean item = pisctures.get(position);
        if (holder instanceof PublishPictureViewHolder) {
            PublishPictureViewHolder viewHolder = (PublishPictureViewHolder) holder;
            Item piuri = item.getItem();
            Glide.with(mContext).asBitmap().load(piuri.uri).into(viewHolder.mImg);
            //删除图片
            viewHolder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDeleteClick(position);
                }
            });
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position);
                }
            });
        } else if (holder instanceof PublishADDPictureViewHolder) {
            PublishADDPictureViewHolder viewHolder = (PublishADDPictureViewHolder) holder;
            viewHolder.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        if (pisctures == null || pisctures.size() <= 0) {
            return 0;
        }
        return pisctures.size();
    }

    class PublishPictureViewHolder extends RecyclerView.ViewHolder {
        public ImageButton mDelete;
        public ImageView mImg;

        public PublishPictureViewHolder(View itemView) {
            super(itemView);
            itemView.setTag(false);
            mDelete = (ImageButton) itemView.findViewById(R.id.item_publish_picture_delete);
            mImg = (ImageView) itemView.findViewById(R.id.item_publish_picture_content);
        }
    }

    class PublishADDPictureViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout mLayout;
        public ImageView mAdd;

        public PublishADDPictureViewHolder(View itemView) {
            super(itemView);
            itemView.setTag(false);
            mLayout = itemView.findViewById(R.id.publish_add_content);
            mAdd = (ImageView) itemView.findViewById(R.id.item_publish_picture_content);
        }
    }

    /**
     * Implemented by the screen that owns the adapter, and each callback gets the adapter row
     * position. onDeleteClick itself changes nothing here; an entry leaves the list only through
     * removePicture.
     */
    public interface OnPublishClickListener {
        void onDeleteClick(int position);

        void onAddItemClick(int position);

        void onItemClick(int position);

    }

}
