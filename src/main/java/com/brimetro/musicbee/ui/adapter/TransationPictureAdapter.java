/*
 * Shows a grid of picture tiles and an "add" tile, all kept in one list of PublishPictureBean2.
 * Each bean's getType() is its RecyclerView view type: 0 inflates a picture holder, and any other
 * value inflates the add holder. addPicture, removePicture and addDefault change the list, insert
 * the add tile (type 1) at index 0 when they need one, and call notifyDataSetChanged. In mode 0
 * pictures can be deleted and may be local paths or Base64 keys. In mode 1 paths are decoded into
 * URLs under the mall document host, delete is hidden, and image taps report that URL to the
 * single OnPublishClickListener.
 */
package com.brimetro.musicbee.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.MediaInfo;
import com.brimetro.musicbee.model.bean.PublishPictureBean2;
import com.brimetro.musicbee.model.bean.token.Session;
import com.qiniu.android.utils.UrlSafeBase64;

import java.util.ArrayList;
import java.util.List;

public class TransationPictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with the caller until addPicture swaps in a new list. After that, the list passed to
     * the constructor is no longer the one shown, so read it back through getPisctures.
     */
    public List<PublishPictureBean2> pisctures;
    public Context mContext;
    public OnPublishClickListener listener;

    public OnPublishClickListener getListener() {
        return listener;
    }

    public void setListener(OnPublishClickListener listener) {
        this.listener = listener;
    }

    //0 有删除 1无
    int type;

    public TransationPictureAdapter(Context mContext, int type, List<PublishPictureBean2> pisctures) {
        this.mContext = mContext;
        this.pisctures = pisctures;
        this.type = type;
    }


    /**
     * Leaves one add tile as the only entry. No notify call is made here, so the caller must
     * refresh the view.
     */
    public void clearpisctures() {
        pisctures.clear();
        PublishPictureBean2 addNode = new PublishPictureBean2(new MediaInfo(), 1);
        pisctures.add(addNode);
    }

    /**
     * Empties the list without adding an add tile and without a refresh, so getItemCount is 0 at
     * the next redraw.
     */
    public void clearpisctures2() {
        pisctures.clear();
    }

    /**
     * Puts an add tile at the front even if one is already there; nothing here checks for a
     * duplicate.
     */
    public void addDefault() {
        PublishPictureBean2 addNode = new PublishPictureBean2(new MediaInfo(), 1);
        pisctures.add(0, addNode);
        notifyDataSetChanged();
    }

    /**
     * Builds a new list with the new entry first and the old entries after it. If that gives more
     * than 5 entries, the entry that was first before the addition is dropped.
     */
    public void addPicture(PublishPictureBean2 message) {
        List<PublishPictureBean2> sings = new ArrayList<>();
        sings.add(message);
        // 在当前数据基础上添加新数据
        sings.addAll(pisctures);
        pisctures = sings;

        // Example: [add, p1, p2, p3, p4] plus p5 gives [p5, add, p1, p2, p3, p4], which is six
        // entries. Removing index 1 drops the add tile, leaving five pictures and no add tile.
        if (sings.size() > 5) {
            pisctures.remove(1);
        }
        notifyDataSetChanged();
    }

    public List<PublishPictureBean2> getPisctures() {
        return pisctures;
    }

    public void removePicture(int position) {
        // A position at or past the end is ignored, with no change and no refresh.
        if (pisctures.size() > position) {
            pisctures.remove(position);

            // Re-adds the add tile at the front when there is room below five and the first entry
            // is not already an add tile. For example, five pictures minus one gives four pictures
            // plus the add tile, and an emptied list gets one add tile.
            if (pisctures.size() < 5 && (pisctures.isEmpty() || pisctures.get(0).getType() != 1)) {

                PublishPictureBean2 addNode = new PublishPictureBean2(new MediaInfo(), 1);
                pisctures.add(0, addNode);
            }
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The value comes from getItemViewType, which is the bean's type: 0 is a picture, and
        // every other value uses the add layout.
        if (i == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_contact_us_picture, viewGroup, false);
            return new PublishPictureViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_contact_us_add_picture, viewGroup, false);
            return new PublishADDPictureViewHolder(view);
        }

    }

    @Override
    public int getItemViewType(int position) {
        return pisctures.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PublishPictureBean2 pub = pisctures.get(position);
        if (holder instanceof PublishPictureViewHolder) {
            PublishPictureViewHolder publishViewHolder = (PublishPictureViewHolder) holder;
            MediaInfo media = pub.getItem();
            String imageUrl = "";
            // In mode 0, a path is treated as a URL-safe Base64 key only when a Session OBS config
            // exists and the path is non-null and flagged isHttpUrl. The decoded key is appended
            // to the mall document URL. Every other case hands the raw path to Glide and leaves
            // imageUrl empty.
            if (type == 0) {
                if (Session.getObsconfig() != null) {
                    if (media.getFilePath() != null) {
                        if (media.isHttpUrl) {
                            String key = new String(UrlSafeBase64.decode(media.getFilePath()));
                            imageUrl = Session.getObsconfig().getMallDocUrl() + key;
                            Glide.with(mContext).asBitmap().load(imageUrl).into(publishViewHolder.mImg);
                        } else {
                            Glide.with(mContext).asBitmap().load(media.getFilePath()).into(publishViewHolder.mImg);
                        }
                    } else {
                        Glide.with(mContext).asBitmap().load(media.getFilePath()).into(publishViewHolder.mImg);
                    }
                } else {
                    Glide.with(mContext).asBitmap().load(media.getFilePath()).into(publishViewHolder.mImg);
                }

            } else if (type == 1) {

                // Mode 1 treats the path as a Base64 key whenever an OBS config exists. With no
                // config, Glide is given the empty imageUrl.
                if (Session.getObsconfig() != null)

                {
                    String key = new String(UrlSafeBase64.decode(media.getFilePath()));
                    imageUrl = Session.getObsconfig().getMallDocUrl() + key;
                }
                Glide.with(mContext).asBitmap().load(imageUrl).into(publishViewHolder.mImg);
                publishViewHolder.mDelete.setVisibility(View.GONE);
            }
            // position is the index at bind time. The mutators that call notifyDataSetChanged
            // rebind every row, so these captured indices follow the list.
            publishViewHolder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDeleteClick(position);
                }
            });
            // Copied to a final local so the click listener can capture it; in mode 0 it is ""
            // unless a decoded URL was built.
            String finalImageUrl = imageUrl;
            publishViewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Image taps are reported only in mode 1, together with the URL built above.
                    if (type == 1) {
                        listener.onItemClick(position, finalImageUrl);
                    }
                }
            });
        } else if (holder instanceof PublishADDPictureViewHolder) {
            PublishADDPictureViewHolder viewHolder = (PublishADDPictureViewHolder) holder;
            viewHolder.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For the add tile, a missing listener just means the tap is not reported.
                    if (listener != null) {
                        listener.onAddItemClick(position);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return (pisctures != null && pisctures.size() > 0) ? pisctures.size() : 0;
    }


    //图片选择viewholder
    class PublishPictureViewHolder extends RecyclerView.ViewHolder {
        public ImageButton mDelete;
        public ImageView mImg;

        public PublishPictureViewHolder(View itemView) {
            super(itemView);
            itemView.setTag(false);
            mDelete = itemView.findViewById(R.id.item_publish_picture_delete);
            mImg = itemView.findViewById(R.id.item_publish_picture_content);
        }
    }

    //添加图片的viewholder
    class PublishADDPictureViewHolder extends RecyclerView.ViewHolder {
        public ImageView mAdd;
        public ConstraintLayout mLayout;

        public PublishADDPictureViewHolder(View itemView) {
            super(itemView);
            itemView.setTag(false);
            // The add layout's icon uses the picture-content id, while taps are taken on the
            // ConstraintLayout container.
            mLayout = (ConstraintLayout) itemView.findViewById(R.id.publish_add_content);
            mAdd = itemView.findViewById(R.id.item_publish_picture_content);
        }
    }

    /**
     * Positions passed to these callbacks are the bind-time indices; onItemClick also receives the
     * resolved image URL.
     */
    public interface OnPublishClickListener {
        void onDeleteClick(int position);

        void onAddItemClick(int position);

        void onItemClick(int position, String url);
    }

}
