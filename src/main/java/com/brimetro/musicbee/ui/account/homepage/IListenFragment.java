/*
 * Pages through an account's play records for a home-page tab and turns each returned shop entry
 * into a DiscoverHotspot so the shared adapter can show it. loadData(true) restarts from page 0
 * and cancels any request in flight. loadData(false) appends the next page unless one is already
 * loading or the last page was reached. Both callbacks run on the main thread, update the adapter,
 * clear isRequesting and choose the view state from whether the adapter holds items. An EventBus
 * subscriber drops items whose repost was undone and re-evaluates the empty state.
 */
package com.brimetro.musicbee.ui.account.homepage;

import android.os.Bundle;
import android.text.TextUtils;

import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.event.RefreshDetailEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.Sign;
import com.brimetro.musicbee.model.market.Shop;
import com.brimetro.musicbee.model.market.ShopList;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.utils.PageableData;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

abstract class IListenFragment extends IHomePageFragment {


    /**
     * Created in initData, so loadData must not run before it. It holds the server's page number
     * and whether the end was reached.
     */
    PageableData pageableData;


    /**
     * Set when a request starts and cleared in both callbacks. It blocks overlapping load-more
     * calls but not refreshes.
     */
    private boolean isRequesting = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        pageableData = new PageableData();
    }

    void loadData(boolean isRefresh) {

        // A refresh may overtake a pending request because it disposes that request below.
        if (isRequesting && !isRefresh) {
            return;
        }

        if (!isRefresh && pageableData.isLastPage()) {
            mUserDataAdapter.loadMoreEnd();
            return;
        }

        // Kept so a failed request can roll the counter back.
        final int previousPage = currentPage;
        if (isRefresh) {
            pageableData.setCurrentPage(-1);
            if (modelSubscriber != null && !modelSubscriber.isDisposed()) {
                modelSubscriber.dispose();
            }
            // Page numbers start at 0 here: a refresh requests page 0, the next load-more requests
            // page 1, and so on.
            currentPage = 0;
        } else { //加载更多调用
            currentPage++;
            AnalyticsUtils.getInstance().logEvent("WorkWaterFallView_MaxPage", getAnalyticsKey(), currentPage);
        }

        isRequesting = true;

        // The subscriber is stored in modelSubscriber as it is passed in, so a later refresh can
        // dispose it. Binding to DESTROY_VIEW ends the stream when the fragment's view goes away.
        BuildAPI.INSTANCE.buildAPISevers2(CommonService.class).getPlayRecord(
                getAccount(),
                currentPage,
                21)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(IListenFragment.this, FragmentEvent.DESTROY_VIEW))
                .subscribe(modelSubscriber = new ModelSubscriber<ShopList>() {
                    @Override
                    public void onSuccess(ShopList shopList) {
                        isRequesting = false;
                        modelSubscriber = null;
                        List<IPhotoItem> dataList = new ArrayList<>();
                        // A null, missing or empty list counts as the end of the data.
                        if (shopList != null && shopList.getList() != null &&shopList.getList().size() > 0) {

                            List<Shop> listenList = shopList.getList();
                            for (Shop shop:listenList){
                                DiscoverHotspot item = new DiscoverHotspot();
                                item.setAuthor(shop.getAccount());
                                item.setShare(true);
                                item.setId(shop.getGoodsId());
                                item.setRelate_id(shop.getSellFlag());
                                item.setPermlink(shop.getPermlink());
                                item.setMusic_encode_url(shop.getMusicEncodeUrl());
                                item.setCover(shop.getCover());
                                item.setLyric_url(shop.getLyric());
                                item.setDuration(shop.getDuration() + "");
                                item.setTitle(shop.getName());
                                // TextUtils.isEmpty covers both a null and an empty price, and
                                // either one maps to "0", so a missing price is stored as 0.
                                item.setTotalMoney(Float.parseFloat(TextUtils.isEmpty(shop.getPrice()) ? "0" : shop.getPrice()));
                                item.setCollection(shop.isShoppingCartFlag());
                                item.setInspiration("-musicmall-");
                                dataList.add(item);
                            }

                            // Any non-empty page clears the last-page flag, so the end is only
                            // detected when the server returns an empty page. The stored page
                            // number comes from the response, not from currentPage.
                            pageableData.setLastPage(false);
                            pageableData.setCurrentPage(shopList.getCurrentPage());
                            if (isRefresh) {
                                mFilterUtils.updateUI(null);
                            }
                            // Publishes the total record count to subscribers registered for the
                            // updateListenNum tag.
                            EventBus.getDefault().post(new Sign(1, "", "收听" + shopList.getTotalRecord()), "updateListenNum");
                        } else {
                            if (isRefresh) {
                                mFilterUtils.updateUI(null);
                            }
                            pageableData.setLastPage(true);
                        }

                        if (isRefresh) {
                            // A refresh swaps the whole list. A load-more first stops any fling in
                            // progress, then appends.
                            mUserDataAdapter.replaceData(dataList);
                        } else {
                            if (mRecyclerView != null) {
                                mRecyclerView.stopScroll();
                            }
                            mUserDataAdapter.addData(dataList);
                        }

                        // The view state follows the adapter contents, not this page alone: 3 when
                        // anything is shown, 2 when the list is empty after a successful load.
                        List<IPhotoItem> data = mUserDataAdapter.getData();
                        if (data != null && data.size() > 0) {
                            switchState(3);
                        } else {
                            switchState(2);
                        }

                        // Tells the adapter whether to keep offering load-more.
                        if (pageableData.isLastPage()) {
                            mUserDataAdapter.loadMoreEnd();
                        } else {
                            mUserDataAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        isRequesting = false;
                        // Rolls back the increment. If currentPage went from 2 to 3 and page 3
                        // failed, it returns to 2, so the next load-more asks for page 3 again.
                        currentPage = previousPage;
                        modelSubscriber = null;
                        // An invalid-token message is handed to SessionHelper before the UI is
                        // updated.
                        if (ResponseCode.isInValidToken(msg)){
                            SessionHelper.tokenExpired(getActivity(), null);
                        }
                        List<IPhotoItem> data = mUserDataAdapter.getData();
                        // Existing items stay visible and only the load-more footer reports the
                        // failure. With nothing shown, state 1 is used.
                        if (data != null && data.size() > 0) {
                            switchState(3);
                            mUserDataAdapter.loadMoreFail();
                        } else {
                            switchState(1);
                        }
                    }


                });
    }

    /**
     * Non-null only while a request is pending; both callbacks reset it.
     */
    private ModelSubscriber<ShopList> modelSubscriber;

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

    abstract String getAccessToken();

    /**
     * Supplied by subclasses; it decides whose play records are requested.
     */
    abstract String getAccount();


}
