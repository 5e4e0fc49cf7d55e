/*
 * Works list variant for type 2 that listens for upload changes once the page first becomes
 * visible and stops listening on destroy. When a post's mark changes, it only redraws that post's
 * row, shifting the index by the adapter's header count.
 */
package com.brimetro.musicbee.ui.groups;

import com.blankj.utilcode.util.LogUtils;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.upload.UploadManager1;

public class GroupLabelWorksFragment extends GroupWorksFragment
{

    @Override
    public void onFirstUserVisible()
    {
        super.onFirstUserVisible();

        // Both listeners need the adapter; if it is null nothing is registered, and onDestroy
        // skips unregistering under the same check.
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
    protected void notifyMarkChange(DiscoverHotspot post, boolean setMark)
    {
        if (null == post || null == mAdapter)
        {
            return;
        }

        int index = getPostIndex(post);
        if (index > -1 && index < mAdapter.getData()
                                          .size())
        {
            // Adapter positions include header rows; e.g. index 3 with one header refreshes
            // position 4.
            mAdapter.notifyItemChanged(index + mAdapter.getHeaderLayoutCount());
            needStop = true;
        } else
        {
            // A post not found in the list is only logged; no row is redrawn.
            LogUtils.e("label fragment，更新精选 index 未找到。 index = " + index);
        }
    }

    @Override
    int getType()
    {
        // Type code this page reports to its base class; the mark page reports 1.
        return 2;
    }
}
