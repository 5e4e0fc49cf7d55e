/*
 * Does the same row-type mapping, holder creation, binding and upload replacement as the other
 * posts adapter in this package, with one addition: a musicLx value. The int constructors store
 * musicLx, and it is passed to ListPostsMusicViewHolder for source types 7 and 9.
 * getDefItemViewType maps item types to list or grid row types depending on browseModeList.
 * onCreateDefViewHolder creates the matching holder, convert binds it through its interface, and
 * replaceData swaps a finished upload entry for a DiscoverHotspot with the same upload id.
 */
package com.brimetro.musicbee.ui.adapter.posts;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.ui.photo.IBaseViewHolder;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.ui.photo.StaggeredPhotoHolder;
import com.brimetro.musicbee.ui.photo.upload.INomalBaseViewHolder;
import com.brimetro.musicbee.ui.photo.upload.WaterFallsViewHolder;
import com.brimetro.musicbee.upload.entity.UploadWorkInfo;

public class PostsListAdapter extends BasePostsListAdapter<IPhotoItem> {

    /**
     * Only the boolean constructors set this; the musicLx constructors leave it false.
     */
    private boolean isGroup = false;

    public boolean isBrowseModeList() {
        return browseModeList;
    }

    public void setBrowseModeList(boolean browseModeList) {
        this.browseModeList = browseModeList;
    }

    /**
     * Defaults to true, so rows use the list layout until setBrowseModeList(false) is called. Rows
     * change type only when the adapter asks for their row types again.
     */
    private boolean browseModeList = true;
    private Fragment mFragment;
    /**
     * Passed as the last argument of every music holder created in createImagePostsViewHolder.
     */
    private int musicLx;
    private int sourceType;

    /**
     * This constructor and the one below it are the only ones that set musicLx and the local
     * sourceType copy. The boolean constructors leave both at 0.
     */
    public PostsListAdapter(Activity activity, int sourceType, int musicLx) {
        super(activity, sourceType);
        this.sourceType = sourceType;
        this.musicLx = musicLx;
    }

    public PostsListAdapter(Activity activity, int sourceType, int musicLx, Fragment fragment) {
        // Delegates to the three-argument constructor so that musicLx and the local sourceType are
        // set before the fragment is stored.
        this(activity, sourceType, musicLx);
        this.mFragment = fragment;
    }

    public PostsListAdapter(Activity activity, int sourceType, boolean isGroup) {
        super(activity, sourceType);
        this.isGroup = isGroup;
    }

    public PostsListAdapter(Activity activity, int sourceType, boolean isGroup, Fragment fragment) {
        super(activity, sourceType);
        this.isGroup = isGroup;
        this.mFragment = fragment;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Type 21 is the grid upload row and gets the upload listener; 22 and 23 share
        // StaggeredPhotoHolder without one.
        if (viewType == 21) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_upload_staggered_photo, parent, false);
            WaterFallsViewHolder holder = new WaterFallsViewHolder(mContext, view);
            holder.setReUploadListener(mUploadListener);
            return holder;
        } else if (viewType == 22 || viewType == 23) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.staggered_photo_item, parent, false);
            StaggeredPhotoHolder holder = new StaggeredPhotoHolder(mContext, view, null);
            return holder;
        }
        // List row types. 2 and 11 both use the image post factory, and a type not handled here
        // returns null.
        if (viewType == 3) {
            return createUploadPostsViewHolder(parent);
        } else if (viewType == 2) {
            return createImagePostsViewHolder(parent);
        } else if (viewType == 13) {
            return createUserRecommendViewHolder(parent);
        } else if (viewType == 20) {
            return createSimpleUserRecommendViewHolder(parent);
        } else if (viewType == 11) {
            return createImagePostsViewHolder(parent);
        }
        return null;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Example: with browseModeList false, an item of type 3 becomes row 21 and one of type 11
        // becomes 23. A type 13 item keeps 13, and a null item always gets 20.
        if (!browseModeList && mData.get(position) != null) {
            if (mData.get(position).getViewType() == 3) {
                return 21;
            } else if (mData.get(position).getViewType() == 2) {
                return 22;
            } else if (mData.get(position).getViewType() == 11) {
                return 23;
            }
        }
        return (mData.get(position) != null ? mData.get(position).getViewType() : 20);
    }

    @Override
    protected void convert(BaseViewHolder helper, IPhotoItem imgInfo) {
        // Holders are matched in this order, so a ListBaseViewHolder is always bound through
        // bindData, even if it also implements another interface.
        if (helper instanceof ListBaseViewHolder) {
            ((ListBaseViewHolder) helper).bindData(imgInfo);
        } else if (helper instanceof IBaseViewHolder) {
            ((IBaseViewHolder) helper).bindView(imgInfo);
        } else if (helper instanceof INomalBaseViewHolder) {
            ((INomalBaseViewHolder) helper).bindView(helper, imgInfo);
        }
    }

    /**
     * 发布成功,重新刷新发布成功相关联的热点数据
     *
     * @param hotspot
     */
    public void replaceData(DiscoverHotspot hotspot) {
        // A null or empty list leaves the adapter unchanged.
        if (mData == null || mData.size() <= 0) {
            return;
        }
        // Only upload entries of view type 3 are checked, and the loop stops at the first one
        // whose upload id matches. The hotspot replaces it at the same position, and later entries
        // are not examined.
        for (IPhotoItem item : mData) {
            int viewType = item.getViewType();
            if (3 == viewType) {
                UploadWorkInfo upload = (UploadWorkInfo) item;
                int position = mData.indexOf(upload);
                if (upload.getUploadId().equals(hotspot.getUploadId())) {
                    setData(position, hotspot);
                    break;
                }
            }
        }
    }


    @Override
    protected ListPostsViewHolder createImagePostsViewHolder(ViewGroup parent) {
        // Source types 7 and 9 both use posts_list_item3 with the music holder and musicLx.
        // Example: new PostsListAdapter(activity, 9, 5) gives music holders a last argument of 5.
        // Type 2 uses posts_list_item4, and type 8 and all others use posts_list_item2.
        if (mSourceType == 7) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.posts_list_item3, parent, false);
            ListPostsMusicViewHolder holder = new ListPostsMusicViewHolder(mActivity, mSourceType, view, getHeaderLayoutCount(), isGroup, musicLx);
            holder.setTipsController(mTipsController);
            holder.setItemListener(mActionsListener);
            return holder;
        } else if (mSourceType == 2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.posts_list_item4, parent, false);
            ListPostsViewHolder holder = new ListPostsImageViewHolder(mActivity, mSourceType, view, getHeaderLayoutCount(), isGroup);
            holder.setTipsController(mTipsController);
            holder.setItemListener(mActionsListener);
            return holder;
        } else if (mSourceType == 8) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.posts_list_item2, parent, false);
            ListPostsViewHolder holder = new ListPostsImageViewHolder(mActivity, mSourceType, view, getHeaderLayoutCount(), isGroup);
            holder.setTipsController(mTipsController);
            holder.setItemListener(mActionsListener);
            return holder;
        } else if (mSourceType == 9) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.posts_list_item3, parent, false);
            ListPostsMusicViewHolder holder = new ListPostsMusicViewHolder(mActivity, mSourceType, view, getHeaderLayoutCount(), isGroup, musicLx);
            holder.setTipsController(mTipsController);
            holder.setItemListener(mActionsListener);
            return holder;
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.posts_list_item2, parent, false);
            ListPostsViewHolder holder = new ListPostsImageViewHolder(mActivity, mSourceType, view, getHeaderLayoutCount(), isGroup);
            holder.setTipsController(mTipsController);
            holder.setItemListener(mActionsListener);
            return holder;
        }
    }

    @Override
    protected ListPostsViewHolder createVideoPostsViewHolder(ViewGroup parent) {
        // The video holder also gets this adapter and the video view listener on top of the tips
        // controller and item listener.
        View view = LayoutInflater.from(mContext).inflate(R.layout.posts_list_item, parent, false);
        ListPostsVideoViewHolder holder = new ListPostsVideoViewHolder(mActivity, mSourceType, view, this, isGroup);
        holder.setTipsController(mTipsController);
        holder.setItemListener(mActionsListener);
        holder.setVideoViewListener(mVideoViewListener);
        return holder;
    }
}
