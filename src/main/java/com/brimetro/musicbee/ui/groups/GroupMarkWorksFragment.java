/*
 * Works list variant for type 1 that keeps its list of marked posts in step with mark changes.
 * Once a full list has arrived, newly marked posts are inserted at the top as cloned copies, while
 * unmarking removes the post. After either change the last item's created time goes to the
 * presenter and the list scrolls to the top. Upload callbacks are registered on first visibility
 * and cleared in both onDestroyView and onDestroy, and a visible page answers upload changes by
 * posting a RefreshTabEvent.
 */
package com.brimetro.musicbee.ui.groups;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.brimetro.musicbee.event.RefreshTabEvent;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.upload.UploadManager1;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.EventBus;

public class GroupMarkWorksFragment extends GroupWorksFragment
{

    /**
     * Stays false until setNewListData has run once; notifyMarkChange inserts newly marked posts
     * only after that.
     */
    private boolean hasLoad = false;

    @Override
    public void setNewListData(@NotNull List<IPhotoItem> data)
    {
        super.setNewListData(data);
        hasLoad = true;
    }

    @Override
    public void onFirstUserVisible()
    {
        super.onFirstUserVisible();

        if (null != mAdapter)
        {
            mAdapter.setUploadListener(this);
            UploadManager1.INSTANCE.registerUploadCallBack(this);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (null != mAdapter)
        {
            mAdapter.setUploadListener(null);
            UploadManager1.INSTANCE.unRegisterUploadCallBack(this);
        }
    }

    @Override
    public void onDestroyView()
    {
        // Unregisters when the view goes as well as on destroy, so upload callbacks stop even if
        // the fragment instance outlives its view.
        super.onDestroyView();
        if (null != mAdapter)
        {
            mAdapter.setUploadListener(null);
            UploadManager1.INSTANCE.unRegisterUploadCallBack(this);
        }
    }

    @Override
    public void onUploadDataChanged(List<IPhotoItem> uploadDraftsList)
    {
        // Only a prepared, visible page posts the switch event, with pageType 0.
        if (isPrepared && isVisible() && getUserVisibleHint())
        {
            RefreshTabEvent event = new RefreshTabEvent(RefreshTabEvent.TYPE_SWITCH);
            event.pageType = 0;
            EventBus.getDefault()
                    .post(event);

        }
    }

    @Override
    public void setLoadMoreData(@NotNull ArrayList<IPhotoItem> data)
    {
        if (data == null || null == mAdapter)
        {
            return;
        }
        // Skips items that are not DiscoverHotspot and ones already in the adapter by contains, so
        // an overlapping page adds no duplicate rows.
        for (IPhotoItem post : data)
        {
            if (post instanceof DiscoverHotspot && !mAdapter.getData()
                                                            .contains(post))
            {
                mAdapter.addData(post);
            }
        }
    }

    @Override
    protected void notifyMarkChange(DiscoverHotspot post, boolean setMark)
    {
        if (null == post || null == mAdapter)
        {
            return;
        }

        //设置精选时的处理
        if (setMark)
        {
            if (mAdapter.getData() != null && !mAdapter.getData()
                                                       .contains(post) && hasLoad)
            {
                try
                {
                    // Inserts a clone flagged as new inspire, leaving the caller's post unchanged;
                    // if cloning fails the error is printed and nothing is inserted.
                    DiscoverHotspot discoverHotspot = (DiscoverHotspot) post.clone();
                    discoverHotspot.setNewInspire(true);
                    mAdapter.addData(0, discoverHotspot);
                    // Refreshes the whole list because inserting at position 0 shifts every row.
                    mAdapter.notifyDataSetChanged();
                    needStop = true;
                    Log.d("GroupWorksFragment", "notifyMarkChange() called with: post = [" + post + "], isSetMark = [" + setMark + "]");
                } catch (CloneNotSupportedException e)
                {
                    e.printStackTrace();
                }
            }

        }
        //取消精选时的处理
        else
        {
            int index = getPostIndex(post);
            if (index > -1 && index < mAdapter.getData()
                                              .size())
            {
                mAdapter.remove(index);
                // When the page is visible the video presenter reloads against the shortened list;
                // otherwise needStop is set instead.
                if (mVideoPresenter.getFragmentVisible())
                {
                    mVideoPresenter.loadOrRefresh(recyclerView);
                } else
                {
                    needStop = true;
                }
            } else
            {
                LogUtils.e("mark fragment，更新精选 index 未找到。 index = " + index);
            }

        }

        // Passes the created time of the last item, when it is a DiscoverHotspot, to
        // setMarkStartTime; an empty list leaves the presenter's value unchanged.
        if (mAdapter.getData()
                    .size() > 0)
        {
            IPhotoItem s = mAdapter.getData()
                                   .get(mAdapter.getData()
                                                .size() - 1);
            if (s instanceof DiscoverHotspot)
            {
                DiscoverHotspot temp = (DiscoverHotspot) s;
                mPresenter.setMarkStartTime(temp.getCreatedTime());
            }
        }
        scrollToTop();
    }

    /**
     * Upload progress, cancel, failure and completion callbacks do nothing on this page.
     */
    @Override
    public void onProgressChanged(IPhotoItem photoItem, int progress)
    {

    }

    @Override
    public void onCancel(IPhotoItem photoItem)
    {

    }

    @Override
    public void onFailed(IPhotoItem photoItem, String failReason)
    {

    }

    @Override
    public void onComplete(String hash, IPhotoItem photoItem)
    {

    }

    @Override
    int getType()
    {
        // Type code this page reports to its base class; the label page reports 2.
        return 1;
    }
}
