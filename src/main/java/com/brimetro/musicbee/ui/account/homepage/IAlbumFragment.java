/*
 * Loads an account's albums page by page into the inherited grid and keeps the loading, error,
 * empty and normal views in step with the adapter. loadData handles both refresh and load-more. It
 * drops a load-more that overlaps a running request, sends getUserAlbum with a page size of 12,
 * then replaces or appends the items and tells the adapter whether more can follow. pageableData
 * holds the page counter and last-page flag between calls, and initData must create it before any
 * load runs. A detail-refresh event can remove one item and check the empty state again.
 */
package com.brimetro.musicbee.ui.account.homepage;

import android.os.Bundle;
import android.support.annotation.Nullable;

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

abstract class IAlbumFragment extends IHomeAlbumPageFragment {

    /**
     * True from sending a request until onSuccess or onFailure runs; a load-more during that time
     * is dropped, but a refresh ignores the flag.
     */
    private boolean isRequesting = false;
    PageableData pageableData;
    /**
     * Subscriber of the request in flight, kept so a refresh can dispose it; set back to null once
     * a response succeeds.
     */
    private ModelSubscriber<HomeAlbumPageInfo> modelSubscriber;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        pageableData = new PageableData();
    }

    void loadData(boolean isRefresh) {
        if (isRequesting && !isRefresh) return;
        if (!isRefresh && pageableData.isLastPage()) {
            mUserDataAdapter.loadMoreEnd();
            return;
        }
        if (isRefresh) {
            // A refresh restarts the counter at 0, so the request below asks for page 0 + 1 = 1,
            // and any older request still running is disposed first.
            pageableData.setCurrentPage(0);
            if (modelSubscriber != null && !modelSubscriber.isDisposed()) {
                modelSubscriber.dispose();
            }
        } else {
            AnalyticsUtils.getInstance().logEvent("WorkWaterFallView_MaxPage", getAnalyticsKey(), pageableData.getCurrentPage());
        }
        isRequesting = true;

        // Each call, load-more included, shows the loading layout until onSuccess or onFailure
        // picks the next state.
        switchState(STATE_LOADING);
        // The page argument is the counter plus one, and 12 is the page size that onSuccess checks
        // against. Work runs on the io scheduler, callbacks run on the main thread where views
        // change, and the stream ends when the fragment's view is destroyed.
        mCommonService.getUserAlbum(getAccount(),
                "", 12, 1,
                pageableData.getCurrentPage() + 1, "", 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(modelSubscriber = new ModelSubscriber<HomeAlbumPageInfo>() {
                    @Override
                    public void onSuccess(HomeAlbumPageInfo result) {
                        isRequesting = false;
                        modelSubscriber = null;

                        List<IPhotoItem> data = new ArrayList<>();

                        if (result != null && result.getList() != null && result.getList().size() > 0) {
                            List<Album> list = result.getList();
                            data.addAll(list);
                            // A full page of 12 keeps paging open and moves the counter on by the
                            // item count, so after a refresh at 0 the next load-more sends 12 + 1
                            // = 13. Any shorter page marks the end.
                            if (list.size() == 12) {
                                pageableData.setLastPage(false);
                                pageableData.setCurrentPage(pageableData.getCurrentPage() + list.size());
                            } else {
                                pageableData.setLastPage(true);
                            }
                            switchState(STATE_NORMAL);

                        } else {
                            pageableData.setLastPage(true);
                            // With no items and the counter still at 0 or 1, nothing has been
                            // shown, so the empty layout appears; otherwise the pages already
                            // loaded stay visible.
                            if (pageableData.getCurrentPage() <= 1) {
                                switchState(STATE_EMPTY);
                            } else {
                                switchState(STATE_NORMAL);
                            }
                        }
                        // A refresh replaces the whole list; a load-more stops scrolling and adds
                        // the page to the end.
                        if (isRefresh) {
                            mUserDataAdapter.replaceData(data);
                        } else {
                            if (mRecyclerView != null) {
                                mRecyclerView.stopScroll();
                            }
                            mUserDataAdapter.addData(data);
                        }

                        if (pageableData.isLastPage()) {
                            mUserDataAdapter.loadMoreEnd();
                        } else {
                            mUserDataAdapter.loadMoreComplete();
                        }

                    }

                    @Override
                    public void onFailure(String message) {
                        isRequesting = false;
                        // Its retry button, wired in the base class, shows loading again and asks
                        // for a full refresh.
                        switchState(STATE_NETWORK_ERROR);
                    }
                });
    }

    @Subscriber
    public void listenForwardStatus(RefreshDetailEvent event) {
        if (mUserDataAdapter == null || event.getDiscoverHotspot() == null) return;
        DiscoverHotspot discoverHotspot = event.getDiscoverHotspot();
        // A hotspot that is not transmitted is removed, matched by permlink and author (-1 means
        // it is not listed). The state is then worked out from the items that remain.
        if (!discoverHotspot.isTransmit()) {
            int position = mUserDataAdapter.getPositionByPermLink(discoverHotspot.getPermlink(), discoverHotspot.getAuthor());
            if (position != -1) {
                mUserDataAdapter.remove(position);
            }
        }
        List<IPhotoItem> data = mUserDataAdapter.getData();
        if (data != null && data.size() > 0) {
            switchState(STATE_NORMAL);
        } else
            switchState(STATE_EMPTY);
    }

    abstract String getAccessToken();

    /**
     * Account passed as the first argument of getUserAlbum.
     */
    abstract String getAccount();

}
