package com.brimetro.musicbee.ui.account.relationship;

import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.event.RemakeNameEvent;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.PageInfo;
import com.brimetro.musicbee.model.bean.FollowDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Shared logic for fragments showing a fans list
 */
abstract class BaseFansFragment extends BaseRelationShipFragment {

    /**
     * Blocks overlapping requests. It is cleared in both onSuccess and onFailure.
     */
    private boolean isRequesting = false;

    /**
     * Version value sent with every fans request.
     */
    private final int FANS_VERSION = 1;


    /**
     * inherited subclasses Click the function of an item
     *
     * @param followDetail
     */
    @Override
    void onItemClick(FollowDetail followDetail, int pos) {
        // In the fans list, the follower field is the other user.
        String follower = followDetail.getFollower();
        if (Session.isOwnerUser(follower)) {
            //personal home page
            ActivityHelper.launchHomePage(getActivity());
        } else {
            ActivityHelper.launchGuestHomePage(getActivity(), follower, null, null);
        }
    }


    /**
     * Loads a page of the fans list
     *
     * @param isRefresh - Whether this request is refreshed
     */
    void loadData(final boolean isRefresh) {
        //A request that is being requested is not processed
        if (isRequesting) {
            return;
        }
        //Not refreshing and the last page has already been reached
        if (!isRefresh && mPageableData.isLastPage()) {
            mRelationShipAdapter.loadMoreEnd();
            return;
        }
        //If it is a refresh operation, the cursor will be cleared
        if (isRefresh) {
            // An empty cursor asks for the first page, so a refresh restarts paging.
            mRefreshView.setRefreshing(true);
        }
        isRequesting = true;



        mAccountService
                .getUserFans(getAccount(), isRefresh ? "" : mPageableData.getCurrentCursor(), 12, FANS_VERSION)//fans list data
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))//进入DestroyView的时候自动断开
                .subscribe(new ModelSubscriber<PageInfo<FollowDetail>>() {
                    @Override
                    public void onSuccess(PageInfo<FollowDetail> data) {
                        isRequesting = false;
                        if (null != mRefreshView) {
                            mRefreshView.setRefreshing(false);
                        }
                        loadFansListSuccess(data, isRefresh);
                    }

                    @Override
                    public void onFailure(String message) {
                        isRequesting = false;
                        mRefreshView.setRefreshing(false);
                        loadDataFailure(message);
                        // A failure keeps loaded items on screen and shows the error state only
                        // when the list is empty.
                        if (mRelationShipAdapter.getData().size() > 0) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);//Multistate view display content
                        } else {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);//Multistate view display error state
                        }
                        mRelationShipAdapter.loadMoreFail();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isRequesting = false;

    }

    /**
     * Handling of failed requests
     * @param message
     */
    abstract void loadDataFailure(String message);

    /**
     * This request is back from the data handler
     *
     * @param pageInfo  fans list
     * @param isRefresh Is this request refreshed?
     */
    void loadFansListSuccess(PageInfo<FollowDetail> pageInfo, boolean isRefresh) {
        List<FollowDetail> detailList;
        // The last page is detected only when an empty page comes back. For example, with 17 fans
        // the requests return 12, then 5, then 0 items, and only the third sets last page.
        if (null != pageInfo && null != pageInfo.getList() && pageInfo.getList().size() > 0) {
            detailList = pageInfo.getList();
            mPageableData.setCurrentCursor(detailList.get(detailList.size() - 1).getFollower());
            mPageableData.setLastPage(false);
        } else {
            detailList = new ArrayList<>();
            mPageableData.setLastPage(true);
        }
        if (isRefresh) {
            // A refresh replaces the list and a load-more appends to it.
            mRelationShipAdapter.replaceData(detailList);
        } else {
            mRelationShipAdapter.addData(detailList);
        }
        if (mRelationShipAdapter.getData().size() > 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT); //Multistate view display content
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY); //Multistate view display Null State
        }
        if (mPageableData.isLastPage()) {
            mRelationShipAdapter.loadMoreEnd();
        } else {
            mRelationShipAdapter.loadMoreComplete();
        }
    }

    @Subscriber
    public void updateRemakeName(RemakeNameEvent event) {
        // Entries are matched by follower name, so every loaded entry must have a non-null
        // follower.
        for (FollowDetail detail : mRelationShipAdapter.getData()) {
            if (detail.getFollower().equals(event.getAccountName())) {
                detail.setFollowingRemark(event.getRemakeName());
            }
        }
        mRelationShipAdapter.notifyDataSetChanged();
    }
}
