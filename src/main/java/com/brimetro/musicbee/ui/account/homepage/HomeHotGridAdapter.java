/*
 * Grid adapter for a staggered photo feed that mixes finished photos with works that are still
 * uploading or failed to upload. View type 3 marks an upload item: it gets a WaterFallsViewHolder
 * carrying the re-upload listener, while every other type gets a StaggeredPhotoHolder carrying the
 * photo listener. findWaterFallViewHolderByUploadId finds the on-screen holder for an upload, and
 * replaceData swaps a finished upload for its server record. The listeners are handed out only
 * when holders are created, so they must be set before the list is first laid out.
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

import java.util.List;

public class HomeHotGridAdapter extends IPhotoAdapter {

    private Context mContext;
    private StaggeredPhotoListener mPhotoListener;
    private ReUploadListener mReUploadListener;

    public HomeHotGridAdapter(Context context, RecyclerView recyclerView,
                              RecyclerView.LayoutManager layoutManager) {
        super(recyclerView, layoutManager);
        setHasStableIds(true);
        mContext = context;
    }

    public void setReUploadListener(ReUploadListener listener) {
        this.mReUploadListener = listener;
    }


    void setPhotoListener(StaggeredPhotoListener photoListener) {
        this.mPhotoListener = photoListener;
    }


    /**
     * Searches only the children currently attached to the layout manager. An upload that is
     * scrolled off screen, or an empty data list, returns null, so callers must handle a missing
     * holder.
     */
    public WaterFallsViewHolder findWaterFallViewHolderByUploadId(String uploadId) {
        if (null == mData || mData.size() == 0) {
            return null;
        }
        int visibleCount = mLayoutManager.getChildCount();
        for (int i = 0; i < visibleCount; i++) {
            View child = mLayoutManager.getChildAt(i);
            if (null == child) {
                continue;
            }

            RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(child);
            if (null == viewHolder) {
                continue;
            }

            if (viewHolder instanceof WaterFallsViewHolder) {
                WaterFallsViewHolder holder = (WaterFallsViewHolder) viewHolder;
                // Matching uses the upload info stored on the holder, not the adapter position,
                // because bound holders can be reused for other items.
                UploadWorkInfo info = holder.mUploadWorkInfo;
                if (null != info) {
                    // TextUtils.equals also counts two null ids as a match.
                    if (TextUtils.equals(uploadId, info.getUploadId())) {
                        return holder;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Scans every item of view type 3 and replaces each one whose upload id matches the hotspot
     * with the hotspot itself, at the same position.
     */
    public void replaceData(DiscoverHotspot hotspotInfo) {
        List<IPhotoItem> list = getData();
        if (list.size() > 0) {
            for (IPhotoItem item : list) {
                if (3 == item.getViewType()) {
                    // The cast depends on view type 3 being used only by UploadWorkInfo items.
                    UploadWorkInfo info = (UploadWorkInfo) item;
                    // indexOf finds the position of the current item so that setData can replace
                    // it in place. A non-matching item is left untouched.
                    int position = list.indexOf(info);
                    if (TextUtils.equals(info.getUploadId(), hotspotInfo.getUploadId())) {
                        //更新数据集中的去掉loading的新数据
                        info.setPhotoUrl(hotspotInfo.getPhotoUrl());
                        setData(position, hotspotInfo);
                    }
                }
            }
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Type 3 uses the upload layout. Any other value, not only photo items, falls through to
        // the staggered photo holder.
        if (3 == viewType) {
            //正在上传或者上传失败的作品
            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.item_upload_staggered_photo,
                    parent,
                    false);
            WaterFallsViewHolder viewHolder = new WaterFallsViewHolder(mContext, view);
            // The listener is read at the moment the holder is created, so calling
            // setReUploadListener later does not update holders that already exist.
            viewHolder.setReUploadListener(mReUploadListener);
            return viewHolder;
        } else {
            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.staggered_photo_item,
                    parent,
                    false);
            StaggeredPhotoHolder viewHolder = new StaggeredPhotoHolder(mContext, view, null);
            viewHolder.setPhotoListener(mPhotoListener);
            return viewHolder;
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, IPhotoItem item) {
        // Binding is dispatched by the interface the holder implements. A holder that implements
        // neither interface is left unbound.
        if (holder instanceof IBaseViewHolder) {
            ((IBaseViewHolder) holder).bindView(item);
        } else if (holder instanceof INomalBaseViewHolder) {
            ((INomalBaseViewHolder) holder).bindView(holder, item);
        }
    }
}
