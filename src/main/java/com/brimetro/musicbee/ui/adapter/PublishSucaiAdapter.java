/*
 * Offers a grid of 222 stock images from the server so that one can be picked. Each row's picture
 * is numbered by imageNumbers, a list kept the same length and order as pisctures. A single
 * selection is held as a row index in seleteItem, with -1 meaning none. A tap records the previous
 * index in lastSeleteItem, selects the tapped row and redraws all rows, so the old mark clears and
 * the new one shows.
 */
package com.brimetro.musicbee.ui.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.SectionInfo;
import com.brimetro.musicbee.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class PublishSucaiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context mContext;
    /**
     * The entries are blank SectionInfo objects that only give the row count.
     */
    public List<SectionInfo> pisctures = new ArrayList<>(222);
    /**
     * Holds -1 until a row is tapped, and again after the selected row is removed.
     */
    public int seleteItem = -1;
    public int lastSeleteItem = -1;
    private final List<Integer> imageNumbers = new ArrayList<>(222);

    RequestOptions options = new RequestOptions().error(R.drawable.icon_placeholder)
            .placeholder(R.drawable.icon_placeholder);

    public PublishSucaiAdapter(Context context) {
        this.mContext = context;
        // The entries only set the row count. Each row's image comes from imageNumbers, not from
        // the SectionInfo.
        for (int i = 0; i < 222; i++) {
            pisctures.add(new SectionInfo());
            imageNumbers.add(i + 1);
        }
    }

    public int getSeleteItem() {
        return seleteItem;
    }


    /**
     * Removes from both lists at the same index so each remaining row keeps its image number, then
     * moves both saved indices to match.
     */
    public void removePicture(int position) {
        if (this.pisctures.size() > position) {
            this.pisctures.remove(position);
            this.imageNumbers.remove(position);
            seleteItem = shiftAfterRemoval(seleteItem, position);
            lastSeleteItem = shiftAfterRemoval(lastSeleteItem, position);
            notifyDataSetChanged();
        }
    }

    /**
     * Example: with row 5 selected, removing row 2 gives 4, removing row 5 gives -1, and removing
     * row 7 leaves 5.
     */
    private int shiftAfterRemoval(int item, int removed) {
        if (item == removed) {
            return -1;
        }
        return item > removed ? item - 1 : item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_section_chose, parent, false);
        return new SectionViewHolder(view);
    }


    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SectionInfo item = pisctures.get(position);
        if (holder instanceof SectionViewHolder) {
            SectionViewHolder myHoleder = (SectionViewHolder) holder;
            // The image number is stored per row. Initially position 0 loads "default-img/1.jpg"
            // and position 221 loads "default-img/222.jpg".
            String imgpath = "default-img/" + imageNumbers.get(position) + ".jpg";
            Glide.with(mContext).load(Constant.URLPREFIX + imgpath)
                    .apply(options)
                    .into(myHoleder.mContentImg);
            // Only the row whose index equals seleteItem gets the selected mark. Every other row
            // is reset, because holders are reused.
            if (position == seleteItem) {
                myHoleder.mSectionImg.setImageResource(R.drawable.chose_select);
            } else {
                myHoleder.mSectionImg.setImageResource(R.drawable.chose_unselete);
            }
            myHoleder.mContentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one fixed at this bind. notifyDataSetChanged rebinds every
                    // row, so the mark moves to the new index and the listeners get current
                    // positions.
                    lastSeleteItem = seleteItem;
                    seleteItem = position;
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (pisctures == null || pisctures.size() <= 0) {
            return 0;
        }
        return pisctures.size();
    }

    class SectionViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout mContentLayout;
        public ImageView mContentImg;
        public ImageView mSectionImg;

        public SectionViewHolder(View itemView) {
            super(itemView);
            itemView.setTag(false);
            mContentLayout = itemView.findViewById(R.id.content);
            mContentImg = itemView.findViewById(R.id.img);
            mSectionImg = itemView.findViewById(R.id.select_icon);

        }
    }

    public interface OnPublishClickListener {
        void onDeleteClick(int position);

        void onAddItemClick(int position);

        void onItemClick(int position);

    }

}
