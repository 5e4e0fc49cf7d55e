/*
 * Fills a horizontal list with the video editor's built-in filters, with a "None" item in front,
 * and loads each icon from assets. Position 0 is None and position n shows mFilters[n-1]. Tapping
 * an icon moves the highlight to that item. It then posts a VIDEO_FILTER event on the default
 * EventBus that carries the filter name, or null for None.
 */
package com.brimetro.musicbee.ui.media.video.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.event.VideoEditorEvent;
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;

import java.io.IOException;
import java.io.InputStream;

import org.simple.eventbus.EventBus;

/**
 * 加载特效资源
 */
public class EffectFilterItemAdapter extends RecyclerView.Adapter<EffectFilterItemAdapter.FilterItemViewHolder> {

    /**
     * 定义特效开关监听器
     */
    public interface OnEffectFilterListener {
        void onEffectChanged(String filterName);

    }

    private PLBuiltinFilter[] mFilters;

    private OnEffectFilterListener mListener;
    /**
     * Starts at 0, so None is highlighted until the user taps another item.
     */
    private int mCurrentSelected;
    private Context mContext;

    public class FilterItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView mIcon;
        public TextView mName;
        private FrameLayout mSelectedState;

        public FilterItemViewHolder(View v) {
            super(v);
            mIcon = (ImageView) v.findViewById(R.id.icon);
            mName = (TextView) v.findViewById(R.id.name);
            mSelectedState = (FrameLayout) v.findViewById(R.id.effect_selected_container);
        }
    }

    public EffectFilterItemAdapter(Context context, PLShortVideoEditor shortVideoEditor) {
        mFilters = shortVideoEditor.getBuiltinFilterList();
        mContext = context;
    }

    @Override
    public FilterItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_filter, parent, false);
        return new FilterItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final FilterItemViewHolder holder, final int position) {
        // The selected row gets the highlight color and a visible overlay. INVISIBLE on other rows
        // keeps their layout size unchanged.
        holder.mName.setSelected(mCurrentSelected == position);
        if (mCurrentSelected == position) {
            holder.mName.setBackgroundColor(mContext.getResources().getColor(R.color.color_ffd712));
            holder.mSelectedState.setVisibility(View.VISIBLE);
        } else {
            holder.mName.setBackgroundColor(mContext.getResources().getColor(R.color.design_text_secondary));
            holder.mSelectedState.setVisibility(View.INVISIBLE);
        }
        // If an icon asset cannot be opened, the error is printed and a recycled holder keeps its
        // previous icon and click listener.
        try {
            if (position == 0) {
                holder.mName.setText("None");
                Bitmap bitmap = decodeAsset("filters/none.png");
                holder.mIcon.setImageBitmap(bitmap);
                holder.mIcon.setOnClickListener(view->{
                    itemChecked(position);
                    EventBus.getDefault().post(VideoEditorEvent.createEvent(VideoEditorEvent.VIDEO_FILTER, null));
                });
                return;
            }
            // Shifts by one for the None item, e.g. position 3 shows mFilters[2].
            final PLBuiltinFilter filter = mFilters[position - 1];
            holder.mName.setText(filter.getName());
            Bitmap bitmap = decodeAsset(filter.getAssetFilePath());
            holder.mIcon.setImageBitmap(bitmap);
            holder.mIcon.setOnClickListener(view->{
                itemChecked(position);
                EventBus.getDefault().post(VideoEditorEvent.createEvent(VideoEditorEvent.VIDEO_FILTER, filter.getName()));
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the asset stream even when decoding fails. decodeStream returns null for data it
     * cannot decode, which leaves the icon blank.
     */
    private Bitmap decodeAsset(String path) throws IOException {
        InputStream in = mContext.getAssets().open(path);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    /**
     * Both the old and new rows are rebound so only the new one shows the highlight.
     */
    private void itemChecked(int position){
        notifyItemChanged(mCurrentSelected);
        mCurrentSelected = position;
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        // One extra row for None; a null filter list gives an empty list with no None row.
        return null != mFilters ? mFilters.length + 1 : 0;
    }

}
