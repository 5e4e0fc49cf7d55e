/*
 * Loads an account's forwarded posts into a grid with cursor paging and keeps the filter header,
 * adapter and state views in step. loadData handles both refresh and load-more. pageableData's
 * current page holds a cursor: -1 on a refresh, then the entry_id of the last item received. The
 * inherited currentPage only counts pages for analytics. Each success replaces or appends items,
 * updates the filter header on a refresh, and takes the shown state from every item now in the
 * adapter. initData must create pageableData before loadData runs.
 */
package com.brimetro.musicbee.ui.account.homepage;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.event.RefreshDetailEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.utils.PageableData;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

abstract class IForwardFragment extends IHomePageFragment {

    private boolean isRequesting = false;
    PageableData pageableData;
    private ModelSubscriber<HomePageInfo> modelSubscriber;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        pageableData = new PageableData();
    }

    void loadData(boolean isRefresh) {
        // A refresh always goes ahead and disposes the old request below; a load-more that
        // overlaps a running request is dropped.
        if (isRequesting && !isRefresh) return;
        if (!isRefresh && pageableData.isLastPage()) {
            mUserDataAdapter.loadMoreEnd();
            return;
        }
        if (isRefresh) {
            // -1 is the cursor sent for the first request, and currentPage restarts at 1 for the
            // analytics count.
            pageableData.setCurrentPage(-1);
            if (modelSubscriber != null && !modelSubscriber.isDisposed()) {
                modelSubscriber.dispose();
            }
            currentPage = 1;
        } else {
            // Each load-more counts one more page and logs it, e.g. 2 for the first load-more
            // after a refresh.
            currentPage++;
            AnalyticsUtils.getInstance().logEvent("WorkWaterFallView_MaxPage", getAnalyticsKey(), currentPage);
        }
        isRequesting = true;

        // Sends the cursor, page size 12, the header's filter type and a constant 2. Work runs on
        // the io thread and callbacks on the main thread, and the stream ends when the view is
        // destroyed.
        mCommonService.getUserForwardInfoList(getAccount(), pageableData.getCurrentPage(), 12,
                mFilterUtils.getFilterType(), 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(modelSubscriber = new ModelSubscriber<HomePageInfo>() {
                    @Override
                    public void onSuccess(HomePageInfo result) {
                        isRequesting = false;
                        modelSubscriber = null;

                        List<IPhotoItem> data = new ArrayList<>();

                        if (result != null && result.getList() != null && result.getList().size() > 0) {
                            List<DiscoverHotspot> list = result.getList();
                            data.addAll(list);
                            // The last item's entry_id becomes the next cursor. Any page with
                            // items, even one shorter than 12, keeps paging open, so only an empty
                            // response ends it.
                            DiscoverHotspot hotspot = list.get(list.size() - 1);
                            pageableData.setLastPage(false);
                            pageableData.setCurrentPage(hotspot.getEntry_id());
                            if (isRefresh) {
                                // The filter header is updated from a refresh result only; an
                                // empty refresh passes null.
                                mFilterUtils.updateUI(result);
                            }
                        } else {
                            if (isRefresh) {
                                mFilterUtils.updateUI(null);
                            }
                            pageableData.setLastPage(true);
                        }

                        if (isRefresh) {
                            mUserDataAdapter.replaceData(data);

                        } else {
                            if (mRecyclerView != null) {
                                mRecyclerView.stopScroll();
                            }
                            mUserDataAdapter.addData(data);
                        }

                        // The state comes from everything in the adapter, not just this page, so
                        // an empty load-more after earlier pages keeps the grid visible.
                        List<IPhotoItem> data1 = mUserDataAdapter.getData();
                        if (data1 != null && data1.size() > 0) switchState(STATE_NORMAL);
                        else switchState(STATE_EMPTY);

                        if (pageableData.isLastPage()) {
                            mUserDataAdapter.loadMoreEnd();
                        } else {
                            mUserDataAdapter.loadMoreComplete();
                        }

                    }

                    @Override
                    public void onFailure(String message) {
                        isRequesting = false;
                        modelSubscriber = null;
                        // An invalid-token message also starts the session-expiry flow before the
                        // views are updated.
                        if (ResponseCode.isInValidToken(message)) {
                            SessionHelper.tokenExpired(getActivity(), null);
                        }
                        List<IPhotoItem> data = mUserDataAdapter.getData();
                        // If items are already shown, the grid stays and only the load-more
                        // reports failure; if there are none, the network-error view appears.
                        if (data != null && data.size() > 0) {
                            switchState(STATE_NORMAL);
                            mUserDataAdapter.loadMoreFail();
                        } else {
                            switchState(STATE_NETWORK_ERROR);
                        }
                    }
                });
    }

    @Subscriber
    public void listenForwardStatus(RefreshDetailEvent event) {
        if (mUserDataAdapter == null || event.getDiscoverHotspot() == null) return;
        DiscoverHotspot discoverHotspot = event.getDiscoverHotspot();
        // A hotspot that is not transmitted is removed by permlink and author, then the empty or
        // normal state is chosen from what remains.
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
     * Account whose forwards are requested; it is the first argument of getUserForwardInfoList.
     */
    abstract String getAccount();

}
