/*
 * Backs an album grid with two kinds of row: view type 3 becomes a WaterFallsViewHolder for an
 * upload, and any other type becomes a StaggeredAlbumHolder; both are inflated from the same album
 * layout. The re-upload and photo listeners are stored here and handed to each holder only when it
 * is created. They must therefore be set before the first rows are built; setting them later
 * leaves existing holders unchanged. Stable ids are switched on in the constructor.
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
import com.brimetro.musicbee.model.bean.Album;
import com.brimetro.musicbee.ui.photo.IAlbumAdapter;
import com.brimetro.musicbee.ui.photo.IBaseViewHolder;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.ui.photo.StaggeredAlbumHolder;
import com.brimetro.musicbee.ui.photo.StaggeredPhotoListener;
import com.brimetro.musicbee.ui.photo.upload.INomalBaseViewHolder;
import com.brimetro.musicbee.ui.photo.upload.WaterFallsViewHolder;
import com.brimetro.musicbee.upload.ReUploadListener;
import com.brimetro.musicbee.upload.entity.UploadWorkInfo;

import java.util.List;

public class UserAlbumDataAdapter extends IAlbumAdapter {

    /**
     * Used to inflate row views and to build each holder.
     */
    private Context mContext;
    private StaggeredPhotoListener mPhotoListener;
    private ReUploadListener mReUploadListener;

    public UserAlbumDataAdapter(Context context, RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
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
     * Searches only the children the layout manager has attached, not the whole data list, so an
     * upload whose row is off screen gives null. It returns the first upload holder whose bound
     * UploadWorkInfo has an equal id; TextUtils.equals also counts two null ids as a match. Null
     * or empty data returns null at once.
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
     * Replaces the contents of the same backing list without any notify call, so the caller must
     * refresh the view afterwards.
     */
    public void replaceData(List<Album> data) {
        mData.clear();
        mData.addAll(data);
    }


    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Only this branch attaches the re-upload listener; the other branch gets the photo
        // listener instead.
        if (3 == viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.staggered_album_item, parent, false);
            WaterFallsViewHolder waterFallsViewHolder = new WaterFallsViewHolder(mContext, view);
            waterFallsViewHolder.setReUploadListener(mReUploadListener);
            return waterFallsViewHolder;
        } else {
            final View view = LayoutInflater.from(mContext).inflate(R.layout.staggered_album_item, parent, false);
            StaggeredAlbumHolder holder = new StaggeredAlbumHolder(mContext, view);
            holder.setPhotoListener(mPhotoListener);
            return holder;
        }
    }

    /**
     * IBaseViewHolder is checked first, so a holder that implements both interfaces binds through
     * it alone; a holder that implements neither is left unbound.
     */
    @Override
    protected void convert(BaseViewHolder baseviewHolder, IPhotoItem iPhotoItem) {
        if (baseviewHolder instanceof IBaseViewHolder) {
            ((IBaseViewHolder) baseviewHolder).bindView(iPhotoItem);
        } else if (baseviewHolder instanceof INomalBaseViewHolder) {
            ((INomalBaseViewHolder) baseviewHolder).bindView(baseviewHolder, iPhotoItem);
        }
    }

}
