/*
 * Backs the user's works grid. Rows of view type 3 are upload items shown by WaterFallsViewHolder,
 * and all other rows are published photos shown by StaggeredPhotoHolder, each with its own layout.
 * Listeners reach holders only when the holders are created, so they must be set before any rows
 * are built. Two methods tie the adapter to uploads: one finds the on-screen holder of an upload
 * by its id, and the other swaps an upload row for the hotspot that has the same upload id.
 */
package com.brimetro.musicbee.ui.account.homepage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.ui.photo.IBaseViewHolder;
import com.brimetro.musicbee.ui.photo.IPhotoAdapter;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.ui.photo.StaggeredPhotoHolder;
import com.brimetro.musicbee.ui.photo.StaggeredPhotoListener;
import com.brimetro.musicbee.ui.photo.upload.INomalBaseViewHolder;
import com.brimetro.musicbee.ui.photo.upload.WaterFallsViewHolder;
import com.brimetro.musicbee.upload.ReUploadListener;
import com.brimetro.musicbee.upload.entity.UploadWorkInfo;

import java.util.Iterator;
import java.util.List;

public class UserDataAdapter extends IPhotoAdapter {
    private Context mContext;
    private StaggeredPhotoListener mPhotoListener;
    private ReUploadListener mReUploadListener;

    public UserDataAdapter(Context context, RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        super(recyclerView, layoutManager);
        setHasStableIds(true);
        this.mContext = context;
    }

    public void setReUploadListener(ReUploadListener reUploadListener) {
        mReUploadListener = reUploadListener;
    }

    void setPhotoListener(StaggeredPhotoListener photoListener) {
        this.mPhotoListener = photoListener;
    }


    /**
     * Uses the same scan of visible children as the album adapter. An upload whose row is off
     * screen gives null, and ids are compared with TextUtils.equals, so two null ids match.
     */
    public WaterFallsViewHolder findWaterFallViewHolderByUploadId(String uploadId) {
        if (mData != null && mData.size() != 0) {
            int childCount = mLayoutManager.getChildCount();
            for (int position = 0; position < childCount; position++) {
                View view = mLayoutManager.getChildAt(position);
                if (view == null) continue;
                RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(view);
                if (viewHolder == null) continue;
                if (viewHolder instanceof WaterFallsViewHolder) {
                    WaterFallsViewHolder waterFallsViewHolder = (WaterFallsViewHolder) viewHolder;
                    UploadWorkInfo uploadWorkInfo = waterFallsViewHolder.mUploadWorkInfo;
                    if (uploadWorkInfo == null) continue;
                    if (TextUtils.equals(uploadId, uploadWorkInfo.getUploadId())) {

                        return waterFallsViewHolder;
                    }
                }
            }
        }
        return null;
    }


    /**
     * The upload row of view type 3 whose id equals the hotspot's gets the hotspot's cover and is
     * then replaced in place.
     */
    public void replaceData(DiscoverHotspot photoItem) {

        List<IPhotoItem> data = getData();
        // An empty list returns without walking.
        if (data.size() > 0) {
            Iterator<IPhotoItem> iterator = data.iterator();
            while (iterator.hasNext()) {
                IPhotoItem next = iterator.next();
                // The cast to UploadWorkInfo relies on every view-type-3 row being one.
                if (3 == next.getViewType()) {
                    UploadWorkInfo uploadWorkInfo = (UploadWorkInfo) next;
                    // indexOf is taken before the id check and uses equals, so it gives the first
                    // row equal to this one. A row at position 2 gives 2 unless an equal item sits
                    // earlier.
                    int index = data.indexOf(uploadWorkInfo);
                    if (TextUtils.equals(uploadWorkInfo.getUploadId(), photoItem.getUploadId())) {
                        // Runs only for the matching upload row.
                        uploadWorkInfo.setPhotoUrl(photoItem.getPhotoUrl()); //更新下封面
                        // The walk does not stop after a match, so every upload row with this id
                        // is replaced.
                        setData(index, photoItem);
                    }
                }
            }
        }
    }


    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Only view type 3 gets the upload layout and the re-upload listener; every other type
        // becomes a photo holder with the photo listener.
        if (3 == viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_upload_staggered_photo, parent, false);
            WaterFallsViewHolder waterFallsViewHolder = new WaterFallsViewHolder(mContext, view);
            waterFallsViewHolder.setReUploadListener(mReUploadListener);
            return waterFallsViewHolder;
        } else {
            final View view = LayoutInflater.from(mContext).inflate(R.layout.staggered_photo_item, parent, false);
            // The photo holder is built with null as its third argument.
            StaggeredPhotoHolder holder = new StaggeredPhotoHolder(mContext, view, null);
            holder.setPhotoListener(mPhotoListener);
            return holder;
        }
    }

    @Override
    protected void convert(BaseViewHolder baseviewHolder, IPhotoItem iPhotoItem) {
        // IBaseViewHolder takes precedence when a holder implements both binding interfaces; a
        // holder implementing neither is not bound.
        if (baseviewHolder instanceof IBaseViewHolder) {
            ((IBaseViewHolder) baseviewHolder).bindView(iPhotoItem);
        } else if (baseviewHolder instanceof INomalBaseViewHolder) {
            ((INomalBaseViewHolder) baseviewHolder).bindView(baseviewHolder, iPhotoItem);
        }
    }
}
