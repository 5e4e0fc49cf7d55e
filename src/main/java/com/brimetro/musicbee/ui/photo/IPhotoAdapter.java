/*
 * Base adapter for photo feeds that mix IPhotoItem kinds, taking each row's view type from the
 * item itself. It holds the RecyclerView and layout manager so it can find visible
 * StaggeredPhotoHolder instances by permlink. Rows are found by permlink plus author, and
 * optionally blog, and only DiscoverHotspot rows can match. Removal and replacement notify a
 * single position, while follow and collection changes update items in place and refresh the whole
 * list.
 */
package com.brimetro.musicbee.ui.photo;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;

public abstract class IPhotoAdapter extends BaseQuickAdapter<IPhotoItem, BaseViewHolder> {

    protected RecyclerView mRecyclerView;
    protected RecyclerView.LayoutManager mLayoutManager;

    public IPhotoAdapter(RecyclerView mRecyclerView, RecyclerView.LayoutManager mLayoutManager) {
        super(null);
        this.mRecyclerView = mRecyclerView;
        this.mLayoutManager = mLayoutManager;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Each row's own type picks its holder, so different item kinds can share one list.
        return mData.get(position).getViewType();
    }

    /**
     * Removes only the first row matching permlink and author; returns false and leaves the list
     * alone when none matches.
     */
    public boolean removeDataByPermLink(String permLink, String authorAddress) {
        int index = getPositionByPermLink(permLink, authorAddress);
        if (index != -1) {
            mData.remove(index);
            notifyItemRemoved(index);
            return true;
        }
        return false;
    }

    /**
     * The blog must match as well; a null blogAddress matches rows whose blog is null, since
     * TextUtils.equals treats two nulls as equal.
     */
    public boolean removeDataByPermLinkBlog(String permLink, String authorAddress, String blogAddress) {
        int index = getPositionByPermLinkBlog(permLink, authorAddress, blogAddress);
        if (index != -1) {
            mData.remove(index);
            notifyItemRemoved(index);
            return true;
        }
        return false;
    }

    /**
     * Puts the new object at the same index, found by permlink and author, and refreshes only that
     * row; nothing happens when no row matches.
     */
    public void resetPhotoData(DiscoverHotspot info) {
        int index = getPositionByPermLink(info.getPermlink(), info.getAuthor());
        if (index != -1) {
            mData.remove(index);
            mData.add(index, info);
            notifyItemChanged(index);
        }
    }

    /**
     * Changes every post by the author, not just one, then rebinds all rows.
     */
    public void setFollowStatus(String authorAddress, boolean isFollow) {
        for (IPhotoItem photoItem : mData) {
            if (photoItem instanceof DiscoverHotspot) {
                DiscoverHotspot item = (DiscoverHotspot) photoItem;
                if (TextUtils.equals(item.getAuthor(), authorAddress)) {
                    item.setFollow(isFollow);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * First matching index or -1; rows that are not DiscoverHotspot are skipped.
     */
    public int getPositionByPermLink(String permLink, String authorAddress) {
        for (int i = 0; i < mData.size(); i++) {
            IPhotoItem photoItem = mData.get(i);
            if (photoItem instanceof DiscoverHotspot) {
                DiscoverHotspot item = (DiscoverHotspot) photoItem;
                if (TextUtils.equals(item.getAuthor(), authorAddress) && TextUtils.equals(permLink, item.getPermlink())) {
                    return i;
                }
            }
        }

        return -1;
    }

    public int getPositionByPermLinkBlog(String permLink, String authorAddress, String blogAddress) {
        for (int i = 0; i < mData.size(); i++) {
            IPhotoItem photoItem = mData.get(i);
            if (photoItem instanceof DiscoverHotspot) {
                DiscoverHotspot item = (DiscoverHotspot) photoItem;
                if (TextUtils.equals(item.getAuthor(), authorAddress) && TextUtils.equals(permLink, item.getPermlink())
                        && TextUtils.equals(blogAddress, item.getBlog())) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Copies only the collection flag from info onto each row with the same author and permlink.
     */
    public void setCollectionStatus(DiscoverHotspot info) {
        for (IPhotoItem photoItem : mData) {
            if (photoItem instanceof DiscoverHotspot) {
                DiscoverHotspot item = (DiscoverHotspot) photoItem;
                if (TextUtils.equals(item.getAuthor(), info.getAuthor())
                        && TextUtils.equals(item.getPermlink(), info.getPermlink())) {
                    item.setCollection(info.isCollection());
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Looks only at attached child views, so a row scrolled off screen gives null; it matches on
     * permlink alone.
     */
    public StaggeredPhotoHolder findPhotoHolderByPermLink(String permLink) {
        if (mData != null && mData.size() != 0) {
            int count = mLayoutManager.getChildCount();
            for (int i = 0; i < count; i++) {
                View childView = mLayoutManager.getChildAt(i);
                if (childView != null) {
                    RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(childView);
                    if (holder != null) {
                        if (holder instanceof StaggeredPhotoHolder) {
                            StaggeredPhotoHolder staggeredHolder = (StaggeredPhotoHolder) holder;
                            DiscoverHotspot hotspot = staggeredHolder.mHotspot;
                            if (hotspot != null) {
                                if (TextUtils.equals(hotspot.getPermlink(), permLink)) {
                                    return staggeredHolder;
                                }
                            }
                        }
                    }
                }
            }
        }

        return null;
    }
}
