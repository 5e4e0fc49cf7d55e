/*
 * A GroupWorksFragment variant that reports type 0, attaches its adapter and itself to upload
 * callbacks while its view exists, and redraws a single row when a post's mark changes.
 */
package com.brimetro.musicbee.ui.groups;

import com.blankj.utilcode.util.LogUtils;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.upload.UploadManager1;

public class GroupNomalWorksFragment extends GroupWorksFragment {
    /**
     * Registration runs only when the parent's initView has created an adapter.
     */
    @Override
    public void initView() {
        super.initView();
        if (mAdapter != null) {
            mAdapter.setUploadListener(this);
            UploadManager1.INSTANCE.registerUploadCallBack(this);
            LogUtils.e("执行全部的 initview");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mAdapter != null) {
            mAdapter.setUploadListener(null);
            UploadManager1.INSTANCE.unRegisterUploadCallBack(this);
            LogUtils.e("执行全部的destroyView");
        }
    }

    /**
     * Repeats the teardown from onDestroyView, clearing the listener and unregistering from
     * UploadManager1 again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mAdapter != null) {
            mAdapter.setUploadListener(null);
            UploadManager1.INSTANCE.unRegisterUploadCallBack(this);
            LogUtils.e("执行全部的destroy");
        }
    }

    @Override
    protected void notifyMarkChange(DiscoverHotspot discoverHotspot, boolean mark) {
        if (null == discoverHotspot || null == mAdapter) return;
        int index = getPostIndex(discoverHotspot);
        if (index > -1 && index < mAdapter.getData().size()) {
            mAdapter.notifyItemChanged(index + mAdapter.getHeaderLayoutCount());
            needStop = true;
        } else {
            LogUtils.e("normal fragment，更新精选 index 未找到。 index = " + index);
        }
    }

    @Override
    int getType() {
        return 0;
    }
}
