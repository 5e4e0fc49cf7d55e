/*
 * Loads an account's works with a permlink cursor rather than page numbers: each request sends the
 * permlink of the last item received, along with the current filter type from mFilterUtils. A
 * refresh resets the cursor and disposes a pending request, and load-more is skipped while a
 * request runs or after the last page. Results go to subclasses through afterLoadData, after which
 * the view state and load-more footer are set from the adapter. The stream has no lifecycle
 * binding, so onDestroyView disposes the pending request and clears the flags itself.
 */
package com.brimetro.musicbee.ui.account.homepage;

import android.os.Bundle;

import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.utils.PageableData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

abstract class IWorksFragment extends IHomePageFragment {


    /**
     * Created in initData. Its permlink is the cursor sent with each request.
     */
    PageableData pageableData;


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        pageableData = new PageableData();
    }

    /**
     * Blocks overlapping load-more calls. onDestroyView also clears it so a recreated view can
     * load.
     */
    private boolean isRequesting = false;

    private ModelSubscriber<HomePageInfo> modelSubscriber;

    void loadData(boolean isRefresh) {

        if (isRequesting && !isRefresh) {
            return;
        }

        if (!isRefresh && pageableData.isLastPage()) {
            mUserDataAdapter.loadMoreEnd();
            return;
        }

        // Restored if a refresh fails, so the next load-more continues after the items still
        // shown.
        final String previousPermLink = pageableData.getPermLink();
        if (isRefresh) {
            pageableData.setPermLink("");
            if (modelSubscriber != null && !modelSubscriber.isDisposed()) {
                modelSubscriber.dispose();
            }
            // In this class currentPage feeds only the analytics event: a refresh sets it to 1 and
            // each load-more increments it.
            currentPage = 1;
        } else { //加载更多调用
            currentPage++;
            AnalyticsUtils.getInstance().logEvent("WorkWaterFallView_MaxPage", getAnalyticsKey(), currentPage);
        }

        isRequesting = true;

        // The current user's name is sent when user info is available; otherwise the name is
        // empty.
        String name = Session.tryToGetUserInfo() != null ? Session.tryToGetUserInfo().getName() : "";
        // Subscription runs on RxJava's single shared background thread, and results come back on
        // the main thread.
        BuildAPI.INSTANCE.buildAPISevers5(CommonService.class).getUserWorks(
                getAccount(),
                name,
                pageableData.getPermLink(),
                12,
                mFilterUtils.getFilterType(),
                3)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modelSubscriber = new ModelSubscriber<HomePageInfo>() {
                    @Override
                    public void onSuccess(HomePageInfo homePageInfo) {
                        modelSubscriber = null;
                        isRequesting = false;
                        List<DiscoverHotspot> dataList = new ArrayList<>();
                        // A null, missing or empty list marks the end of the data.
                        if (homePageInfo != null && homePageInfo.getList() != null && homePageInfo.getList().size() > 0) {
                            List<DiscoverHotspot> hotspotList = homePageInfo.getList();
                            dataList.addAll(hotspotList);
                            DiscoverHotspot lastItem = hotspotList.get(hotspotList.size() - 1);

                            pageableData.setLastPage(false);
                            // The cursor advances only on success, so a failed load-more resends
                            // the same permlink.
                            pageableData.setPermLink(lastItem.getPermlink());
                            if (isRefresh) {
                                mFilterUtils.updateUI(homePageInfo);
                            }
                        } else {
                            if (isRefresh) {
                                mFilterUtils.updateUI(null);
                                //空数据要更新
                            }
                            pageableData.setLastPage(true);
                        }

                        // Subclasses decide how dataList reaches the adapter. The checks below
                        // read the adapter afterwards.
                        afterLoadData(dataList, isRefresh, homePageInfo);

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
                        if (isRefresh) {
                            pageableData.setPermLink(previousPermLink);
                        }
                        if (ResponseCode.isInValidToken(msg)) {
                            SessionHelper.tokenExpired(getActivity(), null);
                        }
                        // With items on screen only the load-more footer fails; otherwise state 1
                        // is used.
                        List<IPhotoItem> data = mUserDataAdapter.getData();
                        if (data != null && data.size() > 0) {
                            switchState(3);
                            mUserDataAdapter.loadMoreFail();
                        } else {
                            switchState(1);
                        }
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                    }


                });
    }

    @Override
    public void onDestroyView() {
        // Disposing before super stops callbacks that would touch the adapter and views of a
        // destroyed view. Resetting isRequesting lets the next view's first load proceed.
        if (modelSubscriber != null && !modelSubscriber.isDisposed()) {
            modelSubscriber.dispose();
        }
        modelSubscriber = null;
        isRequesting = false;
        super.onDestroyView();
    }

    abstract String getAccount();

    abstract void afterLoadData(List<DiscoverHotspot> dataList, boolean isRefresh, HomePageInfo homePageInfo);


}
