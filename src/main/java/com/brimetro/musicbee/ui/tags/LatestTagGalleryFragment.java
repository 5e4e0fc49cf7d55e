/*
 * Latest tab of a tag gallery, sending sort key "latest" and type 4, which shows this tag's
 * uploads in progress ahead of the fetched works. hotspotList keeps only fetched and completed
 * works, so the grid can be rebuilt as matching uploads first and fetched works after whenever the
 * upload manager reports a change. Upload callbacks do their UI work on the main thread through
 * Observable.just, and mDisposable collects those subscriptions and is disposed together with the
 * view. The upload callback is registered in initData and unregistered in onDestroyView.
 */
package com.brimetro.musicbee.ui.tags;

import android.os.Bundle;
import android.text.TextUtils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.ui.photo.upload.WaterFallsViewHolder;
import com.brimetro.musicbee.upload.ReUploadListener;
import com.brimetro.musicbee.upload.UploadLocationType;
import com.brimetro.musicbee.upload.UploadManager;
import com.brimetro.musicbee.upload.UploadManager1;
import com.brimetro.musicbee.upload.entity.UploadWorkInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LatestTagGalleryFragment extends BaseTagGalleryFragment  implements UploadManager.UploadCallBack, ReUploadListener {
    /**
     * Fetched works in adapter order, without upload placeholders, used to rebuild the grid in
     * onUploadDataChanged.
     */
    private List<IPhotoItem> hotspotList = new ArrayList<>();
    private CompositeDisposable mDisposable = new CompositeDisposable();


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mAdapter.setReUploadListener(this);
        // onDestroyView disposes and nulls this container, so it is recreated when the view is set
        // up again.
        if (mDisposable == null || mDisposable.isDisposed()) {
            mDisposable = new CompositeDisposable();
        }
        // Registered after super.initData because the callbacks use mAdapter.
        UploadManager1.INSTANCE.registerUploadCallBack(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
        UploadManager1.INSTANCE.unRegisterUploadCallBack(this);
    }

    @Override
    int getPageTitle() {
        return R.string.tag_gallery_tab_latest_title;
    }

    @Override
    void afterLoadTags(boolean isRefresh, List<DiscoverHotspot> datas) {
        if (isRefresh) {
            hotspotList.clear();
            hotspotList.addAll(datas);
            // On refresh, mergeData combines the fetched works with uploads for this tag before
            // they are shown. Load-more pages are appended without merging.
            List<IPhotoItem> dataHub = UploadManager1.INSTANCE.mergeData(datas, UploadLocationType.UPLOAD_AT_TAG, mTagKeyWord);
            mAdapter.replaceData(dataHub);
        } else {
            mRecyclerView.stopScroll();
            mAdapter.addData(datas);
            hotspotList.addAll(datas);
        }
    }

  @Override
    void deletePicture(String author, String permlink) {
        Iterator<IPhotoItem> iterator = hotspotList.iterator();
        while (iterator.hasNext()) {
            DiscoverHotspot item = (DiscoverHotspot) iterator.next();
            if (TextUtils.equals(item.getAuthor(), author) && TextUtils.equals(item.getPermlink(), permlink)) {
                iterator.remove();
                break;
            }
        }
    }

    @Override
    String getSortType() {
        return "latest";
    }

    @Override
    int getType() {
        return 4;
    }


    @Override
    public void onComplete(String uploadId, IPhotoItem item) {
        mDisposable.add(Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
            WaterFallsViewHolder viewHolder = mAdapter.findWaterFallViewHolderByUploadId(uploadId);
            if (viewHolder != null) {
                viewHolder.onComplete();
            }
            if (item != null) {
                DiscoverHotspot discoverHotspot = (DiscoverHotspot) item;
                mAdapter.replaceData(discoverHotspot);
                hotspotList.add(0, discoverHotspot);
            }

        }));
    }

    @Override
    public void onCancel(IPhotoItem item) {
        UploadWorkInfo localUploadInfo = (UploadWorkInfo) item;
        cancel(localUploadInfo);
    }

    @Override
    public void onFailed(IPhotoItem data, String errorMsg) {
        mDisposable.add(Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
            UploadWorkInfo localUploadInfo = (UploadWorkInfo) data;
            if (ResponseCode.isUploadRepet(errorMsg)) {
                loadTagGalleryList(true);
            } else {
                //当前token无效
                if (ResponseCode.isInValidToken(errorMsg)) {
                    SessionHelper.tokenExpired(getActivity(), null);
                }
                WaterFallsViewHolder viewHolder = mAdapter.findWaterFallViewHolderByUploadId(localUploadInfo.getUploadId());
                if (viewHolder != null) {
                    viewHolder.onError(localUploadInfo, errorMsg);
                }
            }

        }));
    }


    /**
     * Sets status 3 on every upload info with this id among the manager's local items whose view
     * type is 3.
     */
    private void changeStateByUploadId(String uploadId) {
        List<IPhotoItem> dataAll = UploadManager1.INSTANCE.getLocalUploadInfos();
        if (dataAll != null && dataAll.size() > 0) {
            for (IPhotoItem data : dataAll) {
                if (3 == data.getViewType()) {
                    UploadWorkInfo localUploadInfo = (UploadWorkInfo) data;
                    if (TextUtils.equals(uploadId, localUploadInfo.getUploadId())) {
                        localUploadInfo.setUploadStatus(3);
                    }
                }
            }
        }
    }

    @Override
    public void onProgressChanged(IPhotoItem data, int progress) {
        UploadWorkInfo localUploadInfo = (UploadWorkInfo) data;
        mDisposable.add(Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
            WaterFallsViewHolder viewHolder = mAdapter.findWaterFallViewHolderByUploadId(localUploadInfo.getUploadId());
            if (viewHolder != null) {
                viewHolder.onUpload(progress);
            }
        }));
    }

    @Override
    public void onUploadDataChanged(List<IPhotoItem> data) {
        List<IPhotoItem> localUploadInfos = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (IPhotoItem item : data) {
                String primaryTag = ((UploadWorkInfo) item).getPrimaryTag();
                if (!TextUtils.isEmpty(primaryTag) && primaryTag.equals(mTagKeyWord)) {
                    localUploadInfos.add(item);
                }
            }

        }
        List<IPhotoItem> dataHub = new ArrayList<>();
        dataHub.addAll(localUploadInfos);
        dataHub.addAll(hotspotList);
        mAdapter.replaceData(dataHub);
    }

    @Override
    public void reUpload(UploadWorkInfo localUploadInfo) {
        UploadManager1.INSTANCE.retryUpload(localUploadInfo);
    }

    @Override
    public void cancel(UploadWorkInfo localUploadInfo) {
        if (mAdapter == null) {
            return;
        }
        UploadManager1.INSTANCE.cancelUpload(localUploadInfo);
        List<IPhotoItem> dataAll = UploadManager1.INSTANCE.getLocalUploadInfos();
        if (dataAll != null && dataAll.size() > 0) {
            Iterator<IPhotoItem> dataIter = dataAll.iterator();
            while (dataIter.hasNext()) {
                UploadWorkInfo info = (UploadWorkInfo) dataIter.next();
                if (TextUtils.equals(info.getUploadId(), localUploadInfo.getUploadId())) {
                    dataIter.remove();
                }
            }
        }
        List<IPhotoItem> data = mAdapter.getData();
        if (data.size() > 0) {
            Iterator<IPhotoItem> adapterAllDataIter = data.iterator();
            while (adapterAllDataIter.hasNext()) {
                IPhotoItem item = adapterAllDataIter.next();
                if (3 == item.getViewType()) {
                    UploadWorkInfo info = (UploadWorkInfo) item;
                    if (TextUtils.equals(info.getUploadId(), localUploadInfo.getUploadId())) {
                        adapterAllDataIter.remove();
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected String getAnalyType() {
        return "newest";
    }
}
