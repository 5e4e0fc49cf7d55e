// Stand-in for the Matisse media picker (com.zhihu.matisse, the fork this app uses): the grid of an album's
// media. A tap on a cell opens it (OnMediaClickListener), a tap on its check mark picks or unpicks
// it (CheckStateListener), and the all-media album starts with a "take a photo" tile (OnPhotoCapture).
package com.zhihu.matisse.internal.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.model.SelectedItemCollection;

public class AlbumMediaAdapter extends RecyclerViewCursorAdapter<RecyclerView.ViewHolder> {

    /** Told of a pick (checkedNum -1) or an unpick (the item's former check number). */
    public interface CheckStateListener {
        void onUpdate(int position, int checkedNum, Item item);
    }

    public interface OnMediaClickListener {
        void onMediaClick(Album album, Item item, int adapterPosition);
    }

    public interface OnPhotoCapture {
        void capture();
    }

    private static final int VIEW_TYPE_CAPTURE = 1;
    private static final int VIEW_TYPE_MEDIA = 2;

    private final Context mContext;
    private final SelectedItemCollection mSelectedCollection;
    private final SelectionSpec mSpec = SelectionSpec.getInstance();
    private final Album mAlbum;
    private final boolean mShowCapture;
    private CheckStateListener mCheckStateListener;
    private OnMediaClickListener mOnMediaClickListener;

    public AlbumMediaAdapter(Context context, SelectedItemCollection selectedCollection, Album album, boolean showCapture) {
        super(null);
        mContext = context;
        mSelectedCollection = selectedCollection;
        mAlbum = album;
        mShowCapture = showCapture;
    }

    public void registerCheckStateListener(CheckStateListener listener) {
        mCheckStateListener = listener;
    }

    public void registerOnMediaClickListener(OnMediaClickListener listener) {
        mOnMediaClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (mShowCapture ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return mShowCapture && position == 0 ? VIEW_TYPE_CAPTURE : VIEW_TYPE_MEDIA;
    }

    @Override
    protected int getItemViewType(int position, Cursor cursor) {
        return VIEW_TYPE_MEDIA;
    }

    @Override
    public long getItemId(int position) {
        return mShowCapture ? (position == 0 ? -1 : super.getItemId(position - 1)) : super.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = parent.getWidth() > 0 ? parent.getWidth() / Math.max(1, mSpec.spanCount)
                : mContext.getResources().getDisplayMetrics().widthPixels / Math.max(1, mSpec.spanCount);
        FrameLayout cell = new FrameLayout(mContext);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        cell.setBackgroundColor(Color.parseColor("#EEEEEE"));
        if (viewType == VIEW_TYPE_CAPTURE) {
            TextView camera = new TextView(mContext);
            camera.setText("拍照");
            camera.setGravity(Gravity.CENTER);
            camera.setTextColor(Color.parseColor("#666666"));
            cell.addView(camera, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            cell.setOnClickListener(v -> {
                if (mContext instanceof OnPhotoCapture) {
                    ((OnPhotoCapture) mContext).capture();
                }
            });
            return new RecyclerView.ViewHolder(cell) { };
        }
        return new MediaHolder(cell);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MediaHolder) {
            super.onBindViewHolder(holder, mShowCapture ? position - 1 : position);
        }
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
        ((MediaHolder) holder).bind(Item.valueOf(cursor));
    }

    private final class MediaHolder extends RecyclerView.ViewHolder {

        final ImageView image;
        final TextView check;
        final TextView duration;
        Item item;

        MediaHolder(FrameLayout cell) {
            super(cell);
            image = new ImageView(mContext);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            duration = new TextView(mContext);
            duration.setTextColor(Color.WHITE);
            duration.setPadding(8, 4, 8, 4);
            cell.addView(duration, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
            check = new TextView(mContext);
            check.setGravity(Gravity.CENTER);
            check.setTextColor(Color.WHITE);
            int side = Math.round(26 * mContext.getResources().getDisplayMetrics().density);
            cell.addView(check, new FrameLayout.LayoutParams(side, side, Gravity.TOP | Gravity.END));
            cell.setOnClickListener(v -> {
                if (mOnMediaClickListener != null && item != null) {
                    mOnMediaClickListener.onMediaClick(mAlbum, item, getAdapterPosition());
                }
            });
            check.setOnClickListener(v -> toggle());
        }

        void bind(Item media) {
            item = media;
            int resize = Math.max(1, (int) (itemView.getLayoutParams().height * mSpec.thumbnailScale));
            ColorDrawable placeholder = new ColorDrawable(Color.parseColor("#DDDDDD"));
            if (media.isGif()) {
                mSpec.imageEngine.loadGifThumbnail(mContext, resize, placeholder, image, media.getContentUri());
            } else {
                mSpec.imageEngine.loadThumbnail(mContext, resize, placeholder, image, media.getContentUri(), null);
            }
            duration.setText(media.isVideo() || media.isAudio() ? DateUtils.formatElapsedTime(media.duration / 1000) : "");
            int checkedNum = mSelectedCollection.checkedNumOf(media);
            boolean checked = checkedNum != Integer.MIN_VALUE;
            check.setText(checked ? (mSpec.countable ? String.valueOf(checkedNum) : "✓") : "");
            check.setBackgroundColor(checked ? Color.parseColor("#FF414C") : Color.parseColor("#66000000"));
        }

        private void toggle() {
            if (item == null) {
                return;
            }
            int checkedNum = mSelectedCollection.checkedNumOf(item);
            if (checkedNum == Integer.MIN_VALUE) {
                IncapableCause cause = mSelectedCollection.isAcceptable(item);
                if (cause != null) {
                    IncapableCause.handleCause(mContext, cause);
                    return;
                }
                if (mSpec.singleSelectionModeEnabled()) {
                    mSelectedCollection.clearCollectionList();
                }
                mSelectedCollection.add(item);
                checkedNum = -1;
            } else {
                mSelectedCollection.remove(item);
            }
            notifyDataSetChanged();
            if (mCheckStateListener != null) {
                mCheckStateListener.onUpdate(getAdapterPosition(), checkedNum, item);
            }
        }
    }
}
