/*
 * Shows a row of titles as TextViews built in code and keeps one selected index. A tap reads the
 * holder's position at that moment, makes it current and then tells the listener. A long press
 * hands the holder to the ItemTouchHelper to drag. Restyling a selection rebinds every row, so the
 * old title goes light and the new one bold.
 */
package com.brimetro.musicbee.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * The "my purchases / my sales" switch of the user centre: one title per panel, the current one
 * bold and dark. A tap selects a title; a long press picks it up to be dragged into another order
 * (by the ItemTouchHelper the centre moves it with).
 */
public class UserCenterBuySaleAdapter extends RecyclerView.Adapter<UserCenterBuySaleAdapter.TitleHolder> {
    private final Context mContext;
    private final ItemTouchHelper mItemTouchHelper;
    private final List<String> mTitles;
    /**
     * Index into mTitles of the highlighted title; it starts at 0, so the first title is current
     * until set.
     */
    private int mCurrentPosition;
    private OnClickListener mOnClickListener;

    public UserCenterBuySaleAdapter(Context context, ItemTouchHelper itemTouchHelper, List<String> titles) {
        mContext = context;
        mItemTouchHelper = itemTouchHelper;
        mTitles = titles;
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    /** Marks title {@code position} as the current one. */
    public void setCurrentPosition(int position) {
        mCurrentPosition = position;
        // Both the old and the new current row change style, so every row is rebound rather than
        // one.
        notifyDataSetChanged();
    }

    @Override
    public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView title = new TextView(mContext);
        // Padding is given in dp: at density 2.0 the 12 dp sides become 24 px and the 8 dp top and
        // bottom 16 px.
        float density = mContext.getResources().getDisplayMetrics().density;
        int h = (int) (12 * density);
        int v = (int) (8 * density);
        title.setPadding(h, v, h, v);
        title.setGravity(Gravity.CENTER);
        title.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TitleHolder(title);
    }

    @Override
    public void onBindViewHolder(TitleHolder holder, int position) {
        TextView title = (TextView) holder.itemView;
        title.setText(mTitles.get(position));
        boolean current = position == mCurrentPosition;
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, current ? 17 : 15);
        title.setTypeface(current ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        title.setTextColor(current ? Color.parseColor("#333333") : Color.parseColor("#999999"));
        title.setOnClickListener(v -> {
            // The position is read when tapped rather than captured at bind time, which can be
            // stale after rows move; NO_POSITION means the row has no place in the adapter now,
            // and the tap is dropped.
            int clicked = holder.getAdapterPosition();
            if (clicked == RecyclerView.NO_POSITION) return;
            setCurrentPosition(clicked);
            if (mOnClickListener != null) {
                mOnClickListener.onClick(clicked);
            }
        });
        title.setOnLongClickListener(v -> {
            // With no helper the long press returns false and is not consumed.
            if (mItemTouchHelper != null) {
                mItemTouchHelper.startDrag(holder);
                return true;
            }
            return false;
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mTitles == null ? 0 : mTitles.size();
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        TitleHolder(TextView itemView) {
            super(itemView);
        }
    }

    public interface OnClickListener {
        void onClick(int position);
    }
}
