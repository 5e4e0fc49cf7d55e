/*
 * Each UserLabe is shown as a chip, a plain TextView built in code with sizes in dp converted
 * through the display density. mSelected is the single highlighted position. A click moves
 * mSelected, rebinds only the old and the new chip, then tells the listener.
 */
package com.brimetro.musicbee.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimetro.musicbee.model.bean.UserLabe;

import java.util.List;

/**
 * A row of filter chips (kinds or styles of music) of the music library; the chosen chip is
 * highlighted, the first one to begin with.
 */
public class MusicLibraryTypeAdapter extends RecyclerView.Adapter<MusicLibraryTypeAdapter.ChipHolder> {
    private final Context mContext;
    private final List<UserLabe> mLabels;
    /**
     * Starts at 0, so the first chip is highlighted; it is never checked against the list size.
     */
    private int mSelected;
    /**
     * May be null; clicks still move the highlight.
     */
    private ItemClickListener mItemClickListener;

    public MusicLibraryTypeAdapter(Context context, List<UserLabe> labels) {
        mContext = context;
        mLabels = labels;
    }

    public void setItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public ChipHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        float density = mContext.getResources().getDisplayMetrics().density;
        TextView chip = new TextView(mContext);
        chip.setGravity(Gravity.CENTER);
        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // At density 2.0 this gives 24 px at the sides and 8 px at the top and bottom.
        int h = (int) (12 * density);
        int v = (int) (4 * density);
        chip.setPadding(h, v, h, v);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only a right margin is set, so the last chip also has the gap.
        params.rightMargin = (int) (8 * density);
        chip.setLayoutParams(params);
        return new ChipHolder(chip);
    }

    @Override
    public void onBindViewHolder(ChipHolder holder, int position) {
        UserLabe label = mLabels.get(position);
        TextView chip = (TextView) holder.itemView;
        chip.setText(label.getTitle());
        boolean selected = position == mSelected;
        GradientDrawable background = new GradientDrawable();
        // Corner radius of 14 dp.
        background.setCornerRadius(14 * mContext.getResources().getDisplayMetrics().density);
        background.setColor(selected ? Color.parseColor("#FFF1E8") : Color.parseColor("#F5F5F5"));
        chip.setBackground(background);
        chip.setTextColor(selected ? Color.parseColor("#FF7F48") : Color.parseColor("#666666"));
        chip.setOnClickListener(v -> {
            // The position is read at click time, not taken from bind time, because rows may have
            // moved since; NO_POSITION is ignored.
            int current = holder.getAdapterPosition();
            if (current == RecyclerView.NO_POSITION) return;
            int old = mSelected;
            mSelected = current;
            // Only these two chips are rebound: moving from 0 to 2 redraws 0 and 2. Tapping the
            // chip already chosen rebinds it and still calls the listener.
            notifyItemChanged(old);
            notifyItemChanged(current);
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(holder, current, mLabels.get(current));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as no chips.
        return mLabels == null ? 0 : mLabels.size();
    }

    static class ChipHolder extends RecyclerView.ViewHolder {
        ChipHolder(TextView itemView) {
            super(itemView);
        }
    }

    public interface ItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder, int position, UserLabe bean);
    }
}
