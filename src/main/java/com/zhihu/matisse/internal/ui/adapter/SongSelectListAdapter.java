/*
 * A RecyclerView adapter that shows cursor rows as MediaList rows and keeps a shared
 * SelectedItemCollection in step with taps on them. onBindViewHolder builds an Item from the
 * cursor, passes the holder to the row through preBindMedia, and registers itself as the row's
 * click listener. A tap comes back through onCheckViewClicked, which updates the collection,
 * redraws every row and tells the registered CheckStateListener. Each add from a tap calls
 * clearCollectionList first. refreshSelection reapplies the checked state to the visible rows
 * without rebinding them, and it needs the RecyclerView to use a LinearLayoutManager.
 */
package com.zhihu.matisse.internal.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.zhihu.matisse.R;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.model.SelectedItemCollection;
import com.zhihu.matisse.internal.ui.widget.MediaList;
import com.zhihu.matisse.internal.utils.PathUtils;

public class SongSelectListAdapter extends RecyclerViewCursorAdapter<RecyclerView.ViewHolder>
        implements MediaList.OnMediaListClickListener{

    private CheckStateListener mCheckStateListener;
    private SelectedItemCollection mSelectedCollection;
    private SelectionSpec mSelectionSpec = SelectionSpec.getInstance();

    private Context context;
    private RecyclerView mRecyclerView;

    public SongSelectListAdapter(Context context, SelectedItemCollection mSelectedCollection, RecyclerView recyclerView) {
        super(null);
        this.mSelectedCollection = mSelectedCollection;
        this.mRecyclerView = recyclerView;
        this.context = context;
    }

    public void setSelectedCollection(SelectedItemCollection mSelectedCollection) {
        this.mSelectedCollection = mSelectedCollection;
    }

    public SelectedItemCollection getmSelectedCollection()
    {
        return mSelectedCollection;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.media_list_item, parent, false);
        return new MediaViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
        MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;

        Item item = Item.valueOf(cursor);
        // If Item.valueOf yields null, the method returns before touching the row, so its views
        // keep whatever they showed before.
        if (item == null) return;

        // The holder has to be stored before any click can arrive, because MediaList.onClick reads
        // it to pass the holder back here.
        mediaViewHolder.mMediaList.preBindMedia(new MediaList.PreBindSongInfo(holder));
        mediaViewHolder.mMediaList.bindMedia(item);
        mediaViewHolder.mMediaList.setOnMediaListClickListener(this);
        setCheckStatus(item, mediaViewHolder.mMediaList);

        // 编辑背景音乐时 tab栏不显示。
        if(PathUtils.getPath(context, item.uri).contains("Record/com/zlw/main"))
        {
            // A path containing that recorder directory hides ll_all. Otherwise ll_all is shown
            // only when PathUtils.isFiles accepts the path, and it is hidden for every other path.
            mediaViewHolder.mMediaList.getLl_all().setVisibility(View.GONE);
        }else if (PathUtils.isFiles(PathUtils.getPath(context, item.uri)))
        {
            mediaViewHolder.mMediaList.getLl_all().setVisibility(View.VISIBLE);
        }else {
            mediaViewHolder.mMediaList.getLl_all().setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position, Cursor cursor) {
        // Every row uses the same single view type.
        return 0;
    }
    private class MediaViewHolder extends RecyclerView.ViewHolder {

        private MediaList mMediaList;

        MediaViewHolder(View itemView) {
            super(itemView);
            // The root of media_list_item must be a MediaList, or this cast throws
            // ClassCastException.
            mMediaList = (MediaList) itemView;
        }
    }

    @Override
    public void onCheckViewClicked(RadioButton checkView, Item item, RecyclerView.ViewHolder holder) {
        // For a holder that is not currently bound to a position, RecyclerView returns NO_POSITION
        // (-1).
        int adapterPosition = holder.getAdapterPosition();
        int checkedNum = mSelectedCollection.checkedNumOf(item);

        if (mSelectionSpec.countable) {
            // In countable mode, Integer.MIN_VALUE from checkedNumOf counts as "not checked", and
            // any other value counts as checked, so the tap removes the item.
            if (checkedNum == Integer.MIN_VALUE) {
                // 判断是否符合 可选择的item数量
                if (assertAddSelection(holder.itemView.getContext(), item))
                {
                    mSelectedCollection.clearCollectionList();
                    mSelectedCollection.add(item);
                    // A fresh add in countable mode reports -1 as checkedNum, while the
                    // non-countable add reports the checkedNum read before the tap.
                    notifyCheckStateChanged(adapterPosition,-1,item);
                }
            } else {
                mSelectedCollection.remove(item);
                notifyCheckStateChanged(adapterPosition,checkedNum,item);
            }
        } else {
            // In non-countable mode the tap toggles the item based on isSelected rather than on
            // the count.
            if (mSelectedCollection.isSelected(item)) {
                mSelectedCollection.remove(item);
                notifyCheckStateChanged(adapterPosition,checkedNum,item);
            } else {
                if (assertAddSelection(holder.itemView.getContext(), item))
                {
                    mSelectedCollection.clearCollectionList();
                    mSelectedCollection.add(item);
                    notifyCheckStateChanged(adapterPosition,checkedNum,item);
                }
            }
        }
    }
    private void notifyCheckStateChanged(int position, int checkedNum, Item item) {
        // All rows are redrawn, not just the tapped one, because clearing the collection can
        // uncheck a different visible row.
        notifyDataSetChanged();
        if (mCheckStateListener != null) {
            mCheckStateListener.onUpdatesong(position, checkedNum, item);
        }
    }
    private boolean assertAddSelection(Context context, Item item) {
        // A null cause means the item is acceptable. The cause, null or not, is handed to
        // handleCause, and the add goes ahead only when it is null.
        IncapableCause cause = mSelectedCollection.isAcceptable(item);
        IncapableCause.handleCause(context, cause);
        return cause == null;
    }

    public void registerCheckStateListener(CheckStateListener listener) {
        mCheckStateListener = listener;
    }

    public void unregisterCheckStateListener() {
        mCheckStateListener = null;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * update selection status when selection changed
     */
    public void refreshSelection() {
        // Both casts assume a LinearLayoutManager, and any other layout manager throws
        // ClassCastException here.
        RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
        int first = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
        int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        // Either index is -1 when no item is visible, and then there is nothing to refresh.
        if (first == -1 || last == -1) return;
        Cursor cursor = getCursor();
        for (int i = first; i <= last; i++) {
            RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(i);
            // Positions without an attached holder, and positions the cursor cannot move to, are
            // skipped.
            if (holder instanceof MediaViewHolder && cursor.moveToPosition(i)) {
                MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
                Item item = Item.valueOf(cursor);
                setCheckStatus(item, mediaViewHolder.mMediaList);
            }
        }

    }

    private void setCheckStatus(Item item, MediaList mediaList) {
        // With no collection, the row's checked state is left as it is.
        if (mSelectedCollection == null)
        {
            return;
        }
        if (mSelectionSpec.countable) {
            int checkedNum = mSelectedCollection.checkedNumOf(item);
            // Only a positive count shows as checked, so both 0 and Integer.MIN_VALUE show as
            // unchecked.
            if (checkedNum > 0) {
                mediaList.setChecked(true);
            } else {
                mediaList.setChecked(false);
            }
        } else {
            if (mSelectedCollection.isSelected(item)) {
                mediaList.setChecked(true);
            } else {
                mediaList.setChecked(false);
            }
        }
    }
    public interface CheckStateListener {
        void onUpdatesong(int position, int checkedNum, Item item);
    }
}
