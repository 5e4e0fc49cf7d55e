/*
 * Shows a staggered photo grid with two kinds of cells. Items of view type 3 are uploads in
 * progress and get an upload holder wired to the re-upload listener. Every other type gets a photo
 * holder wired to the click listener. Binding is handed to the holder through one of two bind
 * interfaces. Once an upload finishes, replaceData swaps its placeholder for the published
 * hotspot, and findWaterFallViewHolderByUploadId reaches the on-screen holder for an upload id.
 */
package com.brimetro.musicbee.ui.adapter;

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

public class WaterFallsAdapter extends IPhotoAdapter {

    //上传监听器
    private ReUploadListener mReUploadListener;
    //点击监听器
    private StaggeredPhotoListener mStaggeredPhotoListener;

    public WaterFallsAdapter(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        super(recyclerView, layoutManager);
        // With stable ids on, RecyclerView matches items to holders by id rather than by position
        // when the data changes.
        setHasStableIds(true);
    }

    public void setReUploadListener(ReUploadListener listener) {
        // The listener is copied into each holder when it is created, so it must be set before
        // holders exist; setting it later leaves existing holders unchanged.
        this.mReUploadListener = listener;
    }

    public void setStaggeredPhotoListener(StaggeredPhotoListener listener) {
        this.mStaggeredPhotoListener = listener;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // 3: 上传中的作品
        if (3 == viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_upload_staggered_photo, parent, false);
            WaterFallsViewHolder holder = new WaterFallsViewHolder(mContext, view);
            holder.setReUploadListener(mReUploadListener);
            return holder;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.staggered_photo_item, parent, false);
        StaggeredPhotoHolder photoHolder = new StaggeredPhotoHolder(mContext, view, null);
        photoHolder.setPhotoListener(mStaggeredPhotoListener);
        return photoHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, IPhotoItem item) {
        // A holder implementing IBaseViewHolder gets only the item, while INomalBaseViewHolder
        // also gets the holder itself. If a holder implements both, the first branch wins. A
        // holder implementing neither is left unbound.
        if (helper instanceof IBaseViewHolder ) {
            ((IBaseViewHolder) helper).bindView(item);
        } else if (helper instanceof INomalBaseViewHolder ) {
            ((INomalBaseViewHolder) helper).bindView(helper, item);
        }
    }

    public WaterFallsViewHolder findWaterFallViewHolderByUploadId(String uploadId) {
        if (mData == null || mData.size() == 0) {
            return null;
        }
        // Only children currently attached to the layout manager are scanned, so an upload
        // scrolled off screen yields null even though it is still in the data.
        int count = mLayoutManager.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = mLayoutManager.getChildAt(i);
            if (view == null) {
                continue;
            }
            RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(view);
            if (holder == null || !(holder instanceof WaterFallsViewHolder)) {
                continue;
            }
            WaterFallsViewHolder holder1 = (WaterFallsViewHolder) holder;
            // TextUtils.equals treats two nulls as equal, so a null uploadId matches a holder
            // whose upload info has a null id.
            if (holder1.mUploadWorkInfo != null
                    && TextUtils.equals(uploadId, holder1.mUploadWorkInfo.getUploadId())) {
                return holder1;
            }
        }
        return null;
    }

    /**
     * 用上传完成后的数据替换列表中对应的上传项
     * @param hotspot
     */
    public void replaceData(DiscoverHotspot hotspot) {
        List<IPhotoItem> data = getData();
        if (data.size() > 0) {
            for (IPhotoItem iPhotoItem : data) {
                int uploadViewType = iPhotoItem.getViewType();
                if (3 == uploadViewType) {
                    // Assumes every type-3 item is an UploadWorkInfo; any other class with that
                    // type throws ClassCastException.
                    UploadWorkInfo myItem = (UploadWorkInfo) iPhotoItem;
                    // indexOf uses equals, so if two equal items are present this returns the
                    // first one's position.
                    int indexOf = data.indexOf(myItem);
                    // Every matching upload item is replaced, not only the first. Example: data
                    // [photo, upload "a", upload "b"] with hotspot id "b" replaces index 2.
                    if (TextUtils.equals(myItem.getUploadId(), hotspot.getUploadId())) {
                        setData(indexOf, hotspot);
                    }
                }
            }
        }
    }
}
