/*
 * Shows the signed-in user's own works in the home-page grid, with local uploads that are still in
 * progress mixed in among published items paged from the server. Server results are cached in
 * mServerDatas. Whenever the grid is rebuilt, the local upload rows from UploadManager1 go first
 * and the cache follows. The fragment registers with UploadManager1 in initData and then receives
 * completion, failure, progress and list-change callbacks; each callback that touches views posts
 * its work to the main thread through mDisposable. Cancelling edits the adapter list, a
 * DeletePictureEvent edits the cache, and tapping a work opens its detail screen with only the
 * published items.
 */
package com.brimetro.musicbee.ui.account.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.event.DeletePictureEvent;
import com.brimetro.musicbee.event.HotspotDetailEvent;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.activity.HomeUserDetailActivity;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.ui.photo.StaggeredPhotoHolder;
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

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 用户个人作品
 */
public class MyWorksFragment extends IWorksFragment implements ReUploadListener, UploadManager.UploadCallBack {
    /**
     * Holds the published DiscoverHotspot items from the server, plus finished uploads that
     * onComplete puts at the head. Upload rows are never stored here, so rebuilding the grid as
     * local uploads followed by this list does not show any item twice.
     */
    private List<IPhotoItem> mServerDatas;
    /**
     * Collects the main-thread hops made by the upload callbacks so that onDestroy can dispose any
     * that are still pending.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mEmptyImageView.setImageResource(R.drawable.default_empty_sc);
        mEmptyTextView.setText(R.string.empty_user_upload);
        mEmptyBtn.setVisibility(View.GONE);
        // Requests the first page as a refresh, through the session check in beforeLoadData.
        beforeLoadData(true);

        // From here on the upload callbacks below can arrive; onDestroy unregisters this same
        // instance.
        UploadManager1.INSTANCE.registerUploadCallBack(this);

        mServerDatas = new ArrayList<>();

    }

    @Override
    void beforeLoadData(boolean refresh) {
        // The load runs only inside the session check's callback, so nothing is requested unless
        // SessionHelper reports an open session.
        SessionHelper.isSessionOpened(getActivity(), () -> loadData(refresh));
    }


    /**
     * A refresh replaces the cache and merges it with the local uploads for the user page. A later
     * page is appended as it is, without merging, to both the cache and the adapter.
     */
    @Override
    void afterLoadData(List<DiscoverHotspot> hotspots, boolean isRefresh, HomePageInfo homePageInfo) {
        if (isRefresh) {
            mServerDatas.clear();
            mServerDatas.addAll(hotspots);
            // mergeData receives the fresh server items, the user-page location and an empty
            // string. Its result, not the raw hotspots, becomes the adapter list.
            List<IPhotoItem> iPhotoItems = UploadManager1.INSTANCE.mergeData(hotspots, UploadLocationType.UPLOAD_USER_PAGE, "");
            mUserDataAdapter.replaceData(iPhotoItems);
        } else {
            if (mRecyclerView != null) {
                // Any scroll in progress is stopped before the next page is appended.
                mRecyclerView.stopScroll();
            }

            mServerDatas.addAll(hotspots);
            mUserDataAdapter.addData(hotspots);
        }
    }

    @Override
    String getAccount() {
        // Returns an empty string when no session is open; otherwise returns the name from the
        // active session's user info.
        return Session.isSessionOpend() ? Session.getActiveSession().getUserInfoDetail().getName() : "";
    }

    /**
     * Moves to the main thread before it touches the holder or the adapter. The matching upload
     * row, if it is on screen, is told it has finished. If a finished item is given, it is cast to
     * DiscoverHotspot and put at the head of the cache, and the grid is rebuilt as the local
     * uploads followed by the cache. For example, with one pending local upload and cache [A, B],
     * a finished C gives [pending, C, A, B].
     */
    @Override
    public void onComplete(String uploadId, IPhotoItem obj) {
        mDisposable.add(Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    // 遍历  拿到对应的holder， 设置上传状态
                    StaggeredPhotoHolder staggeredPhotoHolder = mUserDataAdapter.findWaterFallViewHolderByUploadId(uploadId);
                    if (staggeredPhotoHolder != null) staggeredPhotoHolder.onComplete();

                    if (obj != null) {
                        DiscoverHotspot uploadWorkInfo = (DiscoverHotspot) obj;
                        List<IPhotoItem> data = new ArrayList<>();
                        mServerDatas.add(0, uploadWorkInfo);
                        List<IPhotoItem> localDatas = UploadManager1.INSTANCE.getLocalUploadInfos();
                        // If getLocalUploadInfos returns null, the rebuilt list is just the cache.
                        if (localDatas != null) data.addAll(localDatas);
                        data.addAll(mServerDatas);
                        mUserDataAdapter.replaceData(data);
                    }
                    LogUtils.e("upload", "个人主页，收到完成回调");
                }));

    }


    /**
     * A repeated-upload message reloads the first page instead of marking the row as failed. Any
     * other message marks the on-screen row as failed. Before that, the session is ended if the
     * message reports an invalid token. The holder gets this fragment as its retry listener, so
     * its retry reaches reUpload.
     */
    @Override
    public void onFailed(IPhotoItem item, String message) {
        LogUtils.e("upload", "MyWorksFragment 失败");
        mDisposable.add(Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    UploadWorkInfo uploadWorkInfo = (UploadWorkInfo) item;
                    if (ResponseCode.isUploadRepet(message)) {
                        loadData(true);
                    } else {
                        // Token 失效
                        if (ResponseCode.isInValidToken(message))
                            SessionHelper.tokenExpired(getActivity(), null);
                        StaggeredPhotoHolder staggeredPhotoHolder = mUserDataAdapter.findWaterFallViewHolderByUploadId(uploadWorkInfo.getUploadId());
                        if (staggeredPhotoHolder != null) {
                            staggeredPhotoHolder.setmReUploadListener(MyWorksFragment.this);
                            staggeredPhotoHolder.onError(uploadWorkInfo, message);
                        }
                    }

                }));

    }

    /**
     * Sets status 3 on each local item of view type 3 whose upload id equals uploadId. The items
     * are changed in place in the list that getLocalUploadInfos returns; a null or empty list does
     * nothing.
     */
    private void changeStateByUploadId(String uploadId) {
        List<IPhotoItem> list = UploadManager1.INSTANCE.getLocalUploadInfos();
        if (list != null && list.size() > 0) {
            for (IPhotoItem iPhotoItem : list) {
                IPhotoItem item = iPhotoItem;
                if (3 == item.getViewType()) {
                    UploadWorkInfo uploadWorkInfo = (UploadWorkInfo) item;
                    if (TextUtils.equals(uploadId, uploadWorkInfo.getUploadId())) {
                        uploadWorkInfo.setUploadStatus(3);
                    }
                }
            }
        }

    }

    /**
     * The status is set to 2 on the calling thread, before the hop, so the item's state changes
     * even when its row is not visible. On the main thread, only the progress of a row that is on
     * screen is then updated.
     */
    @Override
    public void onProgressChanged(IPhotoItem item, int progress) {
        UploadWorkInfo uploadWorkInfo = ((UploadWorkInfo) item);
        uploadWorkInfo.setUploadStatus(2);

        mDisposable.add(Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    // 遍历  拿到对应的holder， 设置上传状态
                    StaggeredPhotoHolder staggeredPhotoHolder = mUserDataAdapter.findWaterFallViewHolderByUploadId(uploadWorkInfo.getUploadId());
                    LogUtils.e("upload", "个人主页，收到进度回调， uploadId = " + uploadWorkInfo.getUploadId());
                    if (staggeredPhotoHolder != null) {
                        staggeredPhotoHolder.onUpload(progress);
                        LogUtils.e("upload", "找到了对应的itemView position = ，" + staggeredPhotoHolder.getAdapterPosition() + "更新进度 = " + progress);
                    }
                }));
    }

    @Override
    public void onUploadDataChanged(List<IPhotoItem> list) {
        // Builds a new list so the adapter gets local uploads first and then the cache, without
        // changing either source list.
        List<IPhotoItem> mList = new ArrayList<>();
        mList.addAll(list);
        mList.addAll(mServerDatas);

        mUserDataAdapter.replaceData(mList);
        // Uses state 3 whatever the merged list holds, whereas cancel picks 3 or 2 by size.
        switchState(3);
    }

    @Override
    public void reUpload(UploadWorkInfo uploadWorkInfo) {
        // The retry goes through UploadManager1; its progress and result come back through the
        // callbacks above.
        UploadManager1.INSTANCE.retryUpload(uploadWorkInfo);
    }

    @Override
    public void onCancel(IPhotoItem item) {
        // The item is cast to UploadWorkInfo, so only upload items may be passed here.
        cancel((UploadWorkInfo) item);
    }


    /**
     * Cancels the upload in UploadManager1 and then drops every adapter row of view type 3 with
     * the same upload id. The cache is left alone because it holds no upload rows.
     */
    @Override
    public void cancel(UploadWorkInfo uploadWorkInfo) {
        UploadManager1.INSTANCE.cancelUpload(uploadWorkInfo);
        // 删除内存中的数据
        List<IPhotoItem> data = mUserDataAdapter.getData();
        if (data.size() > 0) {
            // An explicit iterator allows removal during the walk; removing inside a for-each loop
            // would throw ConcurrentModificationException.
            Iterator<IPhotoItem> iterator = data.iterator();
            while (iterator.hasNext()) {
                IPhotoItem next = iterator.next();
                if (3 == next.getViewType() && TextUtils.equals(((UploadWorkInfo) next).getUploadId(), uploadWorkInfo.getUploadId())) {
                    iterator.remove();
                }
            }
        }
        // The rows were removed straight from the backing list, so the adapter must be told to
        // redraw everything.
        mUserDataAdapter.notifyDataSetChanged();
        List<IPhotoItem> data1 = mUserDataAdapter.getData();
        // Uses 3 when rows remain and 2 when the list is empty. For example, cancelling the only
        // upload when there are no published works gives 2.
        if (data1 != null && data1.size() > 0) {
            switchState(3);
        } else {
            switchState(2);
        }
        if (mTipsListener != null) {
            // Sends false to the tips listener after each cancel.
            mTipsListener.listenWorks(false);
        }
    }


    /**
     * Does nothing before the RecyclerView exists.
     */
    void scrollTop() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }

    }


    /**
     * Event-bus handler for a deleted picture. It finds the first cached hotspot whose author,
     * permlink and blog all equal the event's, and removes it from the cache only. The adapter
     * list picks up the change the next time it is rebuilt from the cache.
     */
    @Subscriber
    public void deleteWorks(DeletePictureEvent event) {
        int index = -1;
        for (int i = 0; i < mServerDatas.size(); i++) {
            IPhotoItem photoItem = mServerDatas.get(i);
            if (photoItem instanceof DiscoverHotspot) {
                DiscoverHotspot hotspot = (DiscoverHotspot) photoItem;
                if (TextUtils.equals(hotspot.getAuthor(), event.getAuthor()) &&
                        TextUtils.equals(event.getPermlink(), hotspot.getPermlink()) &&
                        TextUtils.equals(hotspot.getBlog(), event.getBlog()) ) {
                    index = i;
                    break;
                }

            }
        }
        if (index != -1) {
            mServerDatas.remove(index);
        }
    }

    /**
     * Unregisters this fragment from both upload managers and disposes the pending main-thread
     * hops.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        UploadManager.getInstance(getContext()).unRegisterUploadCallBack(this);
        UploadManager1.INSTANCE.unRegisterUploadCallBack(this);
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }


    @Override
    void onUserClick(String accountId, String nickName, String avatar) {
        // A tap on the owner's own account is ignored; other users open their guest home page.
        if (!Session.isOwnerUser(accountId)) {
            ActivityHelper.launchGuestHomePage(getActivity(), accountId, nickName, avatar);
        }
    }

    /**
     * Only published hotspots are passed to the detail screen, so selectIndex counts positions
     * among them. For example, with two upload rows ahead of it, the hotspot at adapter position 5
     * gets index 3. indexOf uses equals and returns -1 if the hotspot is not in the adapter.
     */
    @Override
    void onItemClick(DiscoverHotspot hotspot) {
        List<IPhotoItem> list = new ArrayList<>();
        List<IPhotoItem> data = mUserDataAdapter.getData();
        for (IPhotoItem item : data) {
            if (item instanceof DiscoverHotspot) {
                list.add(item);
            }
        }
        int selectIndex = list.indexOf(hotspot);

        // Tells the detail screen there are more pages whenever pageableData is not on its last
        // page.
        Intent intent = HomeUserDetailActivity.genIntent(getContext(), getAccount(), false, !pageableData.isLastPage(), selectIndex, "PersonalMine", getNickName());
        startActivityForResult(intent, 0);
        // Posted as a sticky event so the detail activity started above can still receive the list
        // after it subscribes.
        EventBus.getDefault().postSticky(new HotspotDetailEvent(list));

    }

    /**
     * Returns an empty string when tryToGetUserInfo returns null.
     */
    public String getNickName() {
        if (Session.tryToGetUserInfo() != null) {
            return Session.tryToGetUserInfo().getNickname();
        }
        return "";
    }

    @Override
    public String getAnalyticsKey() {
        return "PersonalMine_Works";
    }


}
