/*
 * Shows section choices, each with an icon loaded by Glide and a chosen mark, all in one row
 * layout. Tapping a row flips the chosen flag stored on that SectionInfo and redraws only that
 * row's mark. The selection therefore lives in the data, and getSectionInfos returns it with the
 * flags set. Any number of rows can be chosen at once.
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

import java.util.List;

public class PublishSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context mContext;
    public List<SectionInfo> pisctures;
    /**
     * Shared by all rows; the placeholder icon shows while loading and when the icon URL fails.
     */
    RequestOptions options = new RequestOptions().error(R.drawable.icon_placeholder)
            .placeholder(R.drawable.icon_placeholder);

    public PublishSectionAdapter(Context context, List<SectionInfo> dataList) {
        this.mContext = context;
        this.pisctures = dataList;
    }

    /**
     * Keeps the given list itself as the data and redraws all rows. Later changes to that list
     * show only after another notify.
     */
    public void replaceAll(List<SectionInfo> dataList) {
        this.pisctures = dataList;
        notifyDataSetChanged();
    }


    public List<SectionInfo> getSectionInfos() {
        return pisctures;
    }

    /**
     * Positions at or past the end of the list are ignored.
     */
    public void removePicture(int position) {
        if (this.pisctures.size() > position) {
            this.pisctures.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_section_chose, parent, false);
        return new SectionViewHolder(view);
    }


    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so one view type is enough.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SectionInfo item = pisctures.get(position);
        if (holder instanceof SectionViewHolder) {
            SectionViewHolder myHoleder = (SectionViewHolder) holder;
            Glide.with(mContext).load(item.getIconurl())
                    .apply(options)
                    .into(myHoleder.mContentImg);
            // Set on every bind, because a recycled holder would otherwise keep another row's
            // mark.
            myHoleder.mSectionImg.setImageResource(item.isChosed() ? R.drawable.chose_select : R.drawable.chose_unselete);
            myHoleder.mContentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // item is the entry captured at bind time. The flip goes to the bean, and the
                    // mark is updated directly with no notify, so no other row is redrawn.
                    item.setChosed(!item.isChosed());
                    myHoleder.mSectionImg.setImageResource(item.isChosed() ? R.drawable.chose_select : R.drawable.chose_unselete);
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
