/*
 * Loads the viewed account's follow list into the shared relationship list, page by page, and
 * keeps remark names current. loadData asks for 12 entries after the stored cursor (an empty
 * cursor on refresh). It saves the last entry's following account as the next cursor and marks the
 * last page when fewer than 12 come back. isRequesting drops calls made while a request is
 * running. Subclasses supply loadDataFailure and may override cacheUserFollowStatus, which sees
 * each non-empty page before the adapter does.
 */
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
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Shared logic for fragments showing a follow list
 */
abstract class BaseFollowFragment extends BaseRelationShipFragment {

    /**
     * Set when a request starts, and cleared by onSuccess, onFailure and doFinally.
     */
    private boolean isRequesting = false;

    private final int FOLLOW_VERSION = 1;

    /**
     * Position of the last tapped item, kept for subclasses to read.
     */
    protected int mClickPosition;


    /**
     * The user's own account opens the personal home page. Any other account opens a guest page,
     * passed the avatar link and nickname.
     */
    @Override
    void onItemClick(FollowDetail followDetail, int pos) {
        mClickPosition = pos;
        String following = followDetail.getFollowing();
        if (Session.isOwnerUser(following)) {
            //personal home page
            ActivityHelper.launchHomePage(getActivity());
        } else {
            ActivityHelper.launchGuestHomePage(getActivity(), following, followDetail.getHeaderUrlLink(), followDetail.getNickName());
        }
    }

    /**
     * Loads a page of the follow list
     *
     * @param isRefresh 是否刷新
     */
    void loadData(final boolean isRefresh) {
        // Blocks overlapping requests. It is cleared whenever the request ends.
        if (isRequesting) {
            return;
        }
        // A load-more past the last page only closes the footer and sends no request.
        if (!isRefresh && mPageableData.isLastPage()) {
            mRelationShipAdapter.loadMoreEnd();
            return;
        }
        if (isRefresh) {
            mRefreshView.setRefreshing(true);
        }
        isRequesting = true;
        // A refresh sends an empty cursor to start from the top. Load-more sends the cursor saved
        // from the previous page, with a page size of 12.
        mAccountService
                .getUserFollows(getAccount(), isRefresh ? "" : mPageableData.getCurrentCursor(), 12, FOLLOW_VERSION)//关注列表数据
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .doFinally(new Action() {
                    // Also runs when the request is disposed at DESTROY_VIEW, where neither
                    // callback fires. Without it, the flag would stay set and block every later
                    // load.
                    @Override
                    public void run() {
                        isRequesting = false;
                    }
                })
                .subscribe(new ModelSubscriber<PageInfo<FollowDetail>>() {
                    @Override
                    public void onSuccess(PageInfo<FollowDetail> data) {
                        isRequesting = false;
                        mRefreshView.setRefreshing(false);
                        List<FollowDetail> detailList;
                        // Example: 12 entries keep paging, with the cursor set to the 12th entry's
                        // following account. 7 entries mark the last page. A null or empty page
                        // marks the last page and leaves the cursor unchanged.
                        if (null != data && null != data.getList() && data.getList().size() > 0) {
                            detailList = data.getList();
                            // Only non-empty pages reach the hook, and they reach it before the
                            // adapter is updated.
                            cacheUserFollowStatus(isRefresh, detailList);
                            mPageableData.setCurrentCursor(detailList.get(detailList.size() - 1).getFollowing());
                            //A page shorter than the page size is the last one
                            int pageSize = 12;
                            if (detailList.size() < pageSize) {
                                mPageableData.setLastPage(true);
                            } else {
                                mPageableData.setLastPage(false);
                            }

                        } else {
                            detailList = new ArrayList<>();
                            mPageableData.setLastPage(true);
                        }
                        // A refresh replaces the whole list; load-more appends to it.
                        if (isRefresh) {
                            mRelationShipAdapter.replaceData(detailList);
                        } else {

                            mRelationShipAdapter.addData(detailList);
                        }
                        // The view state depends on the adapter's total data, so an empty
                        // load-more page still shows the content.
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

                    @Override
                    public void onFailure(String message) {
                        // On failure, rows already loaded stay visible. The error state is shown
                        // only when the list is empty, and the footer shows a load failure.
                        isRequesting = false;
                        mRefreshView.setRefreshing(false);
                        loadDataFailure(message);
                        if (mRelationShipAdapter.getData().size() > 0) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT); //Multistate view display content
                        } else {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR); //Multistate view display error state
                        }
                        mRelationShipAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * Cache certain focus status relationships
     *
     * @param followDetails
     */
    void cacheUserFollowStatus(boolean isRefresh, List<FollowDetail> followDetails) {

    }

    /**
     * Failed to get follow list, handle interface
     */
    abstract void loadDataFailure(String message);

    /**
     * Reached through the event bus. It matches rows on the following account, sets the new remark
     * on each match and then redraws the whole list.
     */
    @Subscriber
    public void updateRemakeName(RemakeNameEvent event) {
        for (FollowDetail detail : mRelationShipAdapter.getData()) {
            if (detail.getFollowing().equals(event.getAccountName())) {
                detail.setFollowingRemark(event.getRemakeName());
            }
        }
        mRelationShipAdapter.notifyDataSetChanged();
    }

}
