/*
 * Loads a user's album collections page by page into the home page list and keeps the empty and
 * load-more states in step with the data. Subclasses supply the account and the token. loadData
 * requests 12 items at a time, tracks progress in pageableData, and either replaces or appends the
 * adapter's rows. A RefreshDetailEvent whose post is not marked as transmitted removes that post
 * from the list, and the empty state is then checked again.
 */
package com.brimetro.musicbee.ui.account.homepage;

import android.os.Bundle;

import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.event.RefreshDetailEvent;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.bean.Album;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.utils.PageableData;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public abstract class IAlbumCollectionFragment extends IHomeAlbumPageFragment {
    /**
     * Created in initData, so loadData must not run before it.
     */
    PageableData pageableData;
    /**
     * Blocks a load-more while a request is in flight; a refresh still goes through and disposes
     * of the pending request.
     */
    private boolean isRequesting = false;
    /**
     * Cleared on success and on failure, so a non-null value means a request may still be pending.
     */
    private ModelSubscriber<HomeAlbumPageInfo> modelSubscriber;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        pageableData = new PageableData();
    }

    void loadData(boolean isRefresh, int collectionType) {
        if (isRequesting && !isRefresh) return;
        // At the last page, a load-more only tells the adapter there is nothing more.
        if(!isRefresh && pageableData.isLastPage()) {
            mUserDataAdapter.loadMoreEnd();
            return;
        }
        if(isRefresh) {
            // The counter is reset and the unfinished request is dropped, so its late result
            // cannot land after the refreshed rows.
            pageableData.setCurrentPage(0);
            if(modelSubscriber != null && !modelSubscriber.isDisposed())
                modelSubscriber.dispose();
        } else {
            AnalyticsUtils.getInstance().logEvent("WorkWaterFallView_MaxPage", getAnalyticsKey(), pageableData.getCurrentPage());
        }

        isRequesting = true;
        switchState(0);
        // The request asks for page getCurrentPage() + 1 with size 12, and it is bound to
        // DESTROY_VIEW so it ends together with the fragment's view.
        mCommonService.obtainUserCollections(getAccount(), 12, 1, pageableData.getCurrentPage() + 1, collectionType, "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(modelSubscriber = new ModelSubscriber<HomeAlbumPageInfo>() {
                    @Override
                    public void onSuccess(HomeAlbumPageInfo list) {
                        isRequesting = false;
                        modelSubscriber = null;
                        List<IPhotoItem> photoItems = new ArrayList<>();
                        if (list != null && list.getList() != null && list.getList().size() > 0) {
                            List<Album> albums = list.getList();
                            photoItems.addAll(albums);
                            // A full page of 12 means more may follow, and the counter grows by
                            // the item count: after the first full page it goes from 0 to 12, so
                            // the next request asks for 13.
                            if (albums.size() == 12) {
                                pageableData.setLastPage(false);
                                pageableData.setCurrentPage(pageableData.getCurrentPage()+ albums.size());
                            } else {
                                // Fewer items than 12, for example 7, mark this as the last page.
                                pageableData.setLastPage(true);
                            }
                            switchState(3);
                        } else {
                            pageableData.setLastPage(true);
                            // Empty data with the counter at 0 or 1 counts as an empty list (state
                            // 2); otherwise rows loaded earlier stay, with state 3.
                            if(pageableData.getCurrentPage() <= 1)
                                switchState(2);
                            else {
                                switchState(3);
                            }

                        }

                        // A refresh replaces the rows, while a load-more stops scrolling and then
                        // appends.
                        if (isRefresh) {
                            mUserDataAdapter.replaceData(photoItems);
                        } else {
                            if (mRecyclerView != null) {
                                mRecyclerView.stopScroll();
                            }
                            mUserDataAdapter.addData(photoItems);
                        }
                        // The adapter's footer follows pageableData: it is ended when no pages
                        // remain and completed otherwise.
                        if(pageableData.isLastPage())
                            mUserDataAdapter.loadMoreEnd();
                        else
                            mUserDataAdapter.loadMoreComplete();
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        // Clearing both fields lets a later load run after a failed request.
                        isRequesting = false;
                        modelSubscriber = null;
                        switchState(1);
                    }
                });
    }

    @Subscriber
    public void listenForwardStatus(RefreshDetailEvent event) {
        // Ignored until the adapter exists and whenever the event carries no post.
        if (mUserDataAdapter == null || event.getDiscoverHotspot() == null) return;
        DiscoverHotspot discoverHotspot = event.getDiscoverHotspot();
        if(!discoverHotspot.isTransmit()) {
            // The post is matched by permlink and author, and -1 means it is not in this list, so
            // nothing is removed.
            int pos = mUserDataAdapter.getPositionByPermLink(discoverHotspot.getPermlink(), discoverHotspot.getAuthor());
            if(pos != -1)
                mUserDataAdapter.remove(pos);
        }
        // The state is checked again even when nothing was removed: remaining rows give state 3,
        // and an empty list gives state 2.
        List<IPhotoItem> list = mUserDataAdapter.getData();
        if(list != null && list.size() > 0) {
            switchState(3);
        } else {
            switchState(2);
        }
    }



    abstract String getAccessToken();

    abstract String getAccount();
}
