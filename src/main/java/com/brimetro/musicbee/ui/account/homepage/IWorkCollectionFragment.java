/*
 * Loads an account's work collection page by page, filtered by an activity type, and hands each
 * page to a subclass through afterLoadData. Paging lives entirely in pageableData. A refresh
 * resets it and disposes any pending request, while load-more is skipped when a request is running
 * or the last page was seen. The callbacks run on the main thread, advance the page count and
 * permlink only on success, publish the total count on the updateListenNum tag, and choose the
 * view state from what the adapter holds. An EventBus subscriber removes items whose repost was
 * undone.
 */
package com.brimetro.musicbee.ui.account.homepage;

import android.os.Bundle;

import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.event.RefreshDetailEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.Sign;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.utils.PageableData;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public abstract class IWorkCollectionFragment extends IHomePageFragment {


    /**
     * Created in initData. Its current page counts pages already loaded, starting at 0.
     */
    PageableData pageableData;


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        pageableData = new PageableData();
    }

    /**
     * Blocks overlapping load-more calls; refreshes ignore it.
     */
    private boolean isRequesting = false;

    /**
     * Held so a refresh can dispose the previous request; cleared on success.
     */
    private ModelSubscriber<HomePageInfo> modelSubscriber;

    void loadData(boolean isRefresh, int activityType) {

        if (isRequesting && !isRefresh) {
            return;
        }

        if (!isRefresh && pageableData.isLastPage()) {
            mUserDataAdapter.loadMoreEnd();
            return;
        }

        // Restored only if a refresh fails, so the list keeps paging from where it was.
        final int previousPage = pageableData.getCurrentPage();
        if (isRefresh) {
            pageableData.setCurrentPage(0);
            if (modelSubscriber != null && !modelSubscriber.isDisposed()) {
                modelSubscriber.dispose();
            }
        } else { //加载更多调用
            AnalyticsUtils.getInstance().logEvent("WorkWaterFallView_MaxPage", getAnalyticsKey(), pageableData.getCurrentPage());
        }

        isRequesting = true;
        // Built before subscribing and stored in the field, so a refresh started while this one is
        // pending can dispose it.
        modelSubscriber = new ModelSubscriber<HomePageInfo>() {
            @Override
            public void onSuccess(HomePageInfo homePageInfo) {
                modelSubscriber = null;
                isRequesting = false;
                List<DiscoverHotspot> dataList = new ArrayList<>();
                // A null, missing or empty list marks the end of the data.
                if (homePageInfo != null && homePageInfo.getList() != null && homePageInfo.getList().size() > 0) {
                    List<DiscoverHotspot> hotspotList = homePageInfo.getList();
                    dataList.addAll(hotspotList);
                    // The last item's permlink is kept alongside the page count.
                    DiscoverHotspot lastItem = hotspotList.get(hotspotList.size() - 1);

                    pageableData.setLastPage(false);
                    pageableData.setPermLink(lastItem.getPermlink());
                    // Advances only here, so a failed load-more leaves the counter unchanged and
                    // retries the same page.
                    pageableData.setCurrentPage(pageableData.getCurrentPage() + 1);
                    if (isRefresh) {
                        mFilterUtils.updateUI(homePageInfo);
                    }
                    // Publishes the total record count, with type 2, under the updateListenNum
                    // tag.
                    EventBus.getDefault().post(new Sign(2, "", "收藏" + homePageInfo.getTotalRecord()), "updateListenNum");
                } else {
                    if (isRefresh) {
                        mFilterUtils.updateUI(null);
                        //空数据要更新
                    }
                    pageableData.setLastPage(true);
                }

                // Subclasses decide how dataList reaches the adapter. The checks below read the
                // adapter afterwards, so they see the result.
                afterLoadData(dataList, isRefresh, homePageInfo);


                // State 3 when anything is shown, 2 when the list is empty after a successful
                // load.
                List<IPhotoItem> data = mUserDataAdapter.getData();
                if (data != null && data.size() > 0) {
                    switchState(3);
                } else {
                    switchState(2);
                }

                if (pageableData.isLastPage()) {
                    mUserDataAdapter.loadMoreEnd();
                } else {
                    mUserDataAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onFailure(String msg) {
                isRequesting = false;
                // A refresh zeroed the counter before the request. Putting it back lets load-more
                // continue after the items still on screen.
                if (isRefresh) {
                    pageableData.setCurrentPage(previousPage);
                }
                if (ResponseCode.isInValidToken(msg)) {
                    SessionHelper.tokenExpired(getActivity(), null);
                }
                List<IPhotoItem> data = mUserDataAdapter.getData();
                // With items on screen only the load-more footer fails; otherwise state 1 is used.
                if (data != null && data.size() > 0) {
                    switchState(3);
                    mUserDataAdapter.loadMoreFail();
                } else {
                    switchState(1);
                }
            }
        };
        // The requested page is one ahead of the stored count. After a refresh the count is 0 and
        // page 1 is requested; on success it becomes 1, so the next load-more asks for page 2.
        mCommonService.obtainUserWorkCollections(
                getAccount(),
                12,
                1,
                pageableData.getCurrentPage() + 1,
                activityType,
                "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(IWorkCollectionFragment.this, FragmentEvent.DESTROY_VIEW))
                .subscribe(modelSubscriber);
    }

    abstract String getAccessToken();

    abstract String getAccount();

    abstract void afterLoadData(List<DiscoverHotspot> dataList, boolean isRefresh, HomePageInfo homePageInfo);


    @Subscriber
    public void listenForwardStatus(RefreshDetailEvent event) {
        if (mUserDataAdapter != null && event.getDiscoverHotspot() != null) {
            DiscoverHotspot discoverHotspot = event.getDiscoverHotspot();
            if (!discoverHotspot.isTransmit()) {
                int position = mUserDataAdapter.getPositionByPermLink(discoverHotspot.getPermlink(), discoverHotspot.getAuthor());
                if (position != -1) {
                    mUserDataAdapter.remove(position);
                }
            }
            List<IPhotoItem> data = mUserDataAdapter.getData();
            if (data != null && data.size() > 0) {
                switchState(3);
            } else {
                switchState(2);
            }
        }
    }

}
