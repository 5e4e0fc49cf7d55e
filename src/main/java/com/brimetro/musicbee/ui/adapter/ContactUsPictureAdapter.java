/*
 * Keeps an editable grid of up to nine pictures plus a trailing add tile. A PublishPictureBean of
 * type 0 is a picture and type 1 is the add tile, and the bean type also serves as the
 * RecyclerView view type. The adapter's own type field picks the mode. Mode 0 loads local URIs.
 * Mode 1 builds remote URLs from the session's storage config, hides delete and lets a picture be
 * opened. addPicture and removePicture keep the cap and the add tile, while the numbered variants
 * do not. Taps go to an OnPublishClickListener.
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
import com.brimetro.musicbee.model.bean.token.Session;
import com.qiniu.android.utils.UrlSafeBase64;
import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;

public class ContactUsPictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 上下文
     */
    public Context mContext;
    public List<PublishPictureBean> pisctures;
    
    public ContactUsPictureAdapter(Context context, int type, List<PublishPictureBean> pisctures) {
        this.mContext = context;
        this.pisctures = pisctures;
        this.type = type;
    }

    /**
     * Resets the list to just the add tile but does not notify, so callers must refresh the view
     * themselves.
     */
    public void clearpisctures() {
        this.pisctures.clear();
        this.pisctures.add(new PublishPictureBean(new Item(), 1));
    }

    /**
     * Empties the list, leaving no add tile, also without notifying.
     */
    public void clearpisctures2() {
        this.pisctures.clear();
    }

    public void addDefault() {
        this.pisctures.add(new PublishPictureBean(new Item(), 1));
        notifyDataSetChanged();
    }

    /**
     * New pictures go first, ahead of the existing entries. The adapter then holds this new list,
     * not the one passed to the constructor or returned earlier by getPisctures.
     */
    public void addPicture(PublishPictureBean picture) {
        List<PublishPictureBean> pictures = new ArrayList<>();
        pictures.add(picture);
        pictures.addAll(this.pisctures);
        this.pisctures = pictures;
        // 限制最多返回9张图片
        if (this.pisctures.size() > 9) {
            this.pisctures.remove(9);
        }
        notifyDataSetChanged();
    }

    public List<PublishPictureBean> getPisctures() {
        return this.pisctures;
    }

    public void removePicture(int position) {
        if (this.pisctures.size() > position) {
            this.pisctures.remove(position);
            // Below nine entries the add tile is restored if the last entry is not one; e.g.
            // removing one of 9 pictures leaves 8, so a tile is appended to make 9 entries.
            if (this.pisctures.size() < 9) {
                if (this.pisctures.isEmpty() || this.pisctures.get(this.pisctures.size() - 1).getType() != 1) {
                    // 如果删除后没有添加图
                    this.pisctures.add(new PublishPictureBean(new Item(), 1));
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Removes the entry without restoring the add tile, and does nothing when the position is out
     * of range.
     */
    public void removePicture2(int position) {
        if (this.pisctures.size() > position) {
            this.pisctures.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 gets the picture holder; any other bean type is shown as the add tile.
        if (viewType == 0) {
            // 展示item
            return new PublishPictureViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_contact_us_picture, parent, false));
        } else {
            // 添加item
            return new PublishADDPictureViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_contact_us_add_picture, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return this.pisctures.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PublishPictureBean pisc = pisctures.get(position);
        if (holder instanceof PublishPictureViewHolder) {
            PublishPictureViewHolder viewHolder = (PublishPictureViewHolder) holder;
            Item item = pisc.getItem();
            String finalImg = "";
            if (this.type==0){
                Glide.with(mContext)
                        .asBitmap()
                        .load(item.uri)
                        .into(viewHolder.mImg);
            }else if (this.type==1){
                // The stored file path is URL-safe Base64; it is decoded and appended to the mall
                // document URL. Without a storage config the URL stays empty.
                if (Session.getObsconfig() != null) {
                    String fileUrl = new String(UrlSafeBase64.decode(item.filepath));
                    finalImg = Session.getObsconfig().getMallDocUrl() + fileUrl;
                }
                Glide.with(mContext)
                        .asBitmap()
                        .load(finalImg)
                        .into(viewHolder.mImg);
                // Delete is hidden only in remote mode; because the mode is fixed for each
                // adapter, recycled holders never need it shown again.
                viewHolder.mDelete.setVisibility(View.GONE);
            }
            viewHolder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDeleteClick(position);
                }
            });
            // A final copy of the URL is needed so the anonymous listener can capture it.
            String finalImg1 = finalImg;
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picture taps do nothing in local mode; in remote mode the resolved URL is
                    // passed along with the position.
                    if (type==1){
                        listener.onItemClick(position, finalImg1);
                    }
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
        // A null list and an empty list both report zero rows.
        if (this.pisctures != null && this.pisctures.size() > 0) {
            return this.pisctures.size();
        } else {
            return 0;
        }
    }

    // 展示界面VIEWHOLD
    class PublishPictureViewHolder extends RecyclerView.ViewHolder {

        public ImageView mImg;
        public ImageButton mDelete;

        public PublishPictureViewHolder(View itemView) {
            super(itemView);
            itemView.setTag(false);
            mDelete = itemView.findViewById(R.id.item_publish_picture_delete);
            mImg = itemView.findViewById(R.id.item_publish_picture_content);
        }

    }


    // 添加界面ViewHold
    class PublishADDPictureViewHolder extends RecyclerView.ViewHolder {

        public ImageView mAdd;
        public ConstraintLayout mLayout;

        public PublishADDPictureViewHolder(View itemView) {
            super(itemView);
            itemView.setTag(false);
            mLayout = itemView.findViewById(R.id.publish_add_content);
            mAdd = itemView.findViewById(R.id.item_publish_picture_content);
        }

    }

    /**
     * 0：加载本地图片；1：加载远程图片，隐藏删除按钮，可点击查看大图
     */
    int type;

    public interface OnPublishClickListener {
        // 删除图片点击事件
        void onDeleteClick(int position);

        // 添加图片点击事件
        void onAddItemClick(int position);

        //点击大图事件
        void onItemClick(int position,String url);
    }

    public OnPublishClickListener getListener() {
        return listener;
    }

    public void setListener(OnPublishClickListener listener) {
        this.listener = listener;
    }

    public OnPublishClickListener listener;

}
