/*
 * Shows the signed-in user's following list and lays a keyword search over it. Touching or typing
 * in the search box calls startSearch, which saves the current rows in followData, disables
 * pull-to-refresh and pages results from searchUserFollows through searchSubscriber; endSearch
 * cancels that request and puts the saved rows back. A non-null searchPageableData marks search
 * mode, and beforeLoadData, refreshSpecFollow and startSearch all branch on it.
 * cacheUserFollowStatus records each loaded page's follow status in mFollowStatusMap, which
 * refreshUserFollow reads to update or drop a row when a follow changes elsewhere, while
 * checkNeedFollowTitle orders priority follows first and inserts title rows.
 */
package com.brimetro.musicbee.ui.account.relationship;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.event.RefreshUserFollowEvent;
import com.brimetro.musicbee.event.SpecFollowEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.PageInfo;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.FollowDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.utils.PageableData;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.kennyc.view.MultiStateView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class MyFollowFragment extends BaseFollowFragment {
    /**
     * Values that refreshUserFollow writes into FollowDetail.setFollow; a cached status of 2 is
     * kept as 2 instead of FOLLOW_STATE.
     */
    public static final int UNFOLLOW_STATE = 0;
    public static final int FOLLOW_STATE = 1;

    EditText searchInput;

    /**
     * Overlay shown in place of the list while a search has no results yet; clicking it leaves
     * search mode.
     */
    View searchView;

    // the follow data saved when a search starts, restored when it ends
    List<FollowDetail> followData;

    /**
     * Non-null only in search mode; holds the search's own page number, cursor and last-page flag,
     * separate from mPageableData of the normal list.
     */
    PageableData searchPageableData;

    /**
     * The search request in flight; it is disposed before each new query, when the text is cleared
     * and in endSearch, so an older response cannot overwrite newer results.
     */
    ModelSubscriber<PageInfo<FollowDetail>> searchSubscriber;

    /**
     * Last SpecFollowEvent received, even during a search when it is not applied; endSearch
     * replays it onto the restored list.
     */
    private SpecFollowEvent mEvent;

    /**
     * Following account to follow status for the loaded rows; created on first use and cleared on
     * each refresh.
     */
    private Map<String, Integer> mFollowStatusMap;

    @Override
    int getTitleResId() {
        return R.string.user_following_title;
    }

    @Override
    public View initView(LayoutInflater inflater,
                         @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_follow, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setEmpty();
        initSearch();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume shows the list and hides the overlay, but does not leave search mode.
        visibleAndGone(false);
    }

    private void initSearch() {
        searchView.setOnClickListener((View.OnClickListener) v -> {
            endSearch();
        });
        searchView.setVisibility(View.GONE);
        // The first touch enters search mode with empty keywords, which saves and hides the list
        // but sends no request, because searchUser returns early on empty text; returning false
        // lets the EditText still take focus and place the cursor.
        searchInput.setOnTouchListener((v, event) -> {
            if (searchPageableData == null) {
                startSearch("");
            }
            return false;
        });

        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // IME_NULL also covers the Enter key; this only hides the keyboard, since queries are
            // sent from onTextChanged.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                KeyboardUtils.hideSoftInput((Activity) getContext());
            }
            return false;
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit re-queries from page 1; typing "ab" sends "a" then "ab", and the
                // second call disposes the first. Text of only spaces trims to "" and sends
                // nothing.
                if (s.length() > 0) {
                    startSearch(s.toString().trim());
                } else {
                    // Clearing the text cancels the pending query and shows the overlay but stays
                    // in search mode; leaving needs a delete key on the empty box or a click on
                    // searchView.
                    if (searchSubscriber != null
                            && !searchSubscriber.isDisposed()) {
                        searchSubscriber.dispose();
                    }
                    searchView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Called by RelationShipActivity.onKeyDown for every key; a delete press on an already empty
     * box ends the search.
     */
    public void onKeyDown(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (TextUtils.isEmpty(searchInput.getText().toString())) {
                endSearch();
            }
        }
    }

    @Override
    protected void followDeleteClick(final FollowDetail detail, final int position) {
        // On success the row is found again with indexOf instead of using position, so a row that
        // moved while the request ran is still removed, and a row already gone (-1) is left alone.
        if (mHomeService != null) {
            mHomeService.unfollowUser(detail.getFollowing())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ModelSubscriber<AccountInfo>() {
                        @Override
                        public void onSuccess(AccountInfo data) {
                            if (mRelationShipAdapter != null) {
                                int index = mRelationShipAdapter.getData().indexOf(detail);
                                if (index != -1) {
                                    mRelationShipAdapter.remove(index);
                                }
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            PixbeToastUtils.showToastByCode(getContext(), msg);
                        }
                    });
        }
    }

    private void startSearch(String keywords) {
        // Only the first call switches into search mode; later calls go straight to searchUser.
        if (searchPageableData == null) {
            searchPageableData = new PageableData();
            searchInput.setCursorVisible(true);
            // disable refresh
            mRefreshView.setEnabled(false);
            visibleAndGone(true);
            mRelationShipAdapter.setKeywords(keywords);
            // With no rows or an error state there is nothing to save, so followData is set to
            // null, which later makes endSearch show the error state.
            if (mRelationShipAdapter.getData() == null || multiStateView.getViewState() == MultiStateView.VIEW_STATE_ERROR) {
                followData = null;
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            } else {
                if (followData == null) {
                    followData = new ArrayList<>();
                }
                // The rows are copied before the adapter's own list is cleared in place, otherwise
                // followData would lose them too.
                followData.clear();
                if (mRelationShipAdapter != null) {
                    followData.addAll(mRelationShipAdapter.getData());
                }
                mRelationShipAdapter.getData().clear();
                mRelationShipAdapter.notifyDataSetChanged();
            }
        }
        searchUser(keywords, true);
    }

    private void endSearch() {
        // Disposing first keeps a late search response from landing in the restored list.
        if (searchPageableData != null) {
            if (searchSubscriber != null && !searchSubscriber.isDisposed()) {
                searchSubscriber.dispose();
            }
            searchPageableData = null;
            searchInput.setCursorVisible(false);
            mRefreshView.setEnabled(true);
            KeyboardUtils.hideSoftInput((Activity) getContext());
            visibleAndGone(false);
            mRelationShipAdapter.setKeywords(null);
            if (followData != null) {
                if (followData == null || followData.size() == 0) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                } else {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                }
                mRelationShipAdapter.replaceData(followData);
                // Applies a priority change that arrived during the search, when refreshSpecFollow
                // ignored it.
                refreshSpecFollow(mEvent);
                // The normal list's paging state, not the search's, decides whether load-more
                // stays open.
                if (mPageableData.isLastPage()) {
                    mRelationShipAdapter.loadMoreEnd();
                } else {
                    mRelationShipAdapter.loadMoreComplete();
                }
            } else {
                mRelationShipAdapter.getData().clear();
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                mRelationShipAdapter.loadMoreComplete();
            }
        }
    }

    private void searchUser(String content, boolean isRefresh) {
        // An empty query sends nothing and just stops the refresh spinner.
        if (content.length() == 0) {
            if (searchSubscriber != null
                    && !searchSubscriber.isDisposed()) {
                searchSubscriber.dispose();
            }
            mRefreshView.setRefreshing(false);
            return;
        }

        // Refresh restarts at page 1; load-more advances one page, and onFailure steps it back, so
        // a failed page 2 leaves page 1 current and the next load-more asks for page 2 again.
        if (isRefresh) {
            if (searchPageableData != null) {
                searchPageableData.setCurrentPage(1);
                searchPageableData.setLastPage(false);
            }
        } else {
            if (searchPageableData != null) {
                int page = searchPageableData.getCurrentPage() + 1;
                searchPageableData.setCurrentPage(page);
            }
        }
        mRelationShipAdapter.setKeywords(content);

        if (searchSubscriber != null && !searchSubscriber.isDisposed()) {
            searchSubscriber.dispose();
        }
        searchSubscriber = new ModelSubscriber<PageInfo<FollowDetail>>() {
            @Override
            public void onSuccess(PageInfo<FollowDetail> pageInfo) {
                visibleAndGone(false);
                mRefreshView.setRefreshing(false);
                List<FollowDetail> followDetails;
                // A non-empty page keeps paging open and stores the last row's following account
                // as cursor; only an empty page marks the last page, so the end is found one
                // request late.
                if (pageInfo != null && pageInfo.getList() != null && pageInfo.getList().size() > 0) {
                    followDetails = pageInfo.getList();
                    cacheUserFollowStatus(isRefresh, followDetails);
                    searchPageableData.setCurrentCursor(followDetails.get(followDetails.size() - 1).getFollowing());
                    searchPageableData.setLastPage(false);
                } else {
                    followDetails = new ArrayList<>();
                    searchPageableData.setLastPage(true);
                }
                // The page is already sorted and has its title rows from cacheUserFollowStatus
                // before it is shown.
                if (isRefresh) {
                    mRelationShipAdapter.replaceData(followDetails);
                } else {
                    mRelationShipAdapter.addData(followDetails);
                }
                if (mRelationShipAdapter.getData().size() > 0) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                } else {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                }
                if (searchPageableData.isLastPage()) {
                    mRelationShipAdapter.loadMoreEnd();
                } else {
                    mRelationShipAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onFailure(String msg) {
                // Undoes the page advance made for this load-more so it can be retried.
                if (!isRefresh && searchPageableData != null) {
                    searchPageableData.setCurrentPage(searchPageableData.getCurrentPage() - 1);
                }
                mRefreshView.setRefreshing(false);
                loadDataFailure(msg);
                if (mRelationShipAdapter.getData().size() > 0) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                } else {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                }
                mRelationShipAdapter.loadMoreFail();
            }
        };
        // Asks for pages of 12 rows; the subscription is dropped when the fragment's view is
        // destroyed.
        mAccountService.searchUserFollows(content, 0, searchPageableData.getCurrentPage(), 12)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(searchSubscriber);
    }

    /**
     * true hides the list and shows the search overlay; false does the reverse.
     */
    private void visibleAndGone(boolean flag) {
        if (flag) {
            mRecyclerView.setVisibility(View.GONE);
            searchView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.GONE);
        }
    }

    @Override
    int getItemType() {
        return RelationShipAdapter.TYPE_FOLLOW_OTHER;
    }

    @Override
    void beforeLoadData(final boolean isRefresh) {
        SessionHelper.isSessionOpened(getActivity(), new SessionHelper.SessionCallback() {
            @Override
            public void sessionExpired() {
                mRefreshView.setRefreshing(false);
            }

            @Override
            public void sessionOpened() {
                if (searchPageableData == null) {
                    loadData(isRefresh);
                } else {
                    searchUser(searchInput.getText().toString(), isRefresh);
                }
            }
        });
    }

    @Override
    boolean isOwner() {
        return true;
    }

    @Override
    String getAccount() {
        return Session.tryToGetAccount();
    }

    @Override
    void loadDataFailure(String msg) {
        // Only an invalid token is handled here, by starting the token-expired flow.
        if (ResponseCode.isInValidToken(msg)) {
            SessionHelper.tokenExpired(getActivity(), null);
        }
    }

    @Override
    void cacheUserFollowStatus(boolean isRefresh, List<FollowDetail> response) {
        // Status entries accumulate across load-more pages and are reset on refresh.
        if (mFollowStatusMap == null) {
            mFollowStatusMap = new HashMap<>();
        }
        if (isRefresh) {
            mFollowStatusMap.clear();
        }
        // On load-more the last fully visible row becomes the scroll target for
        // checkNeedFollowTitle; -1 on refresh means no scroll.
        if (!isRefresh) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            mClickPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        } else {
            mClickPosition = -1;
        }
        checkNeedFollowTitle(response);
        for (FollowDetail detail : response) {
            mFollowStatusMap.put(detail.getFollowing(), detail.getFollow());
        }
    }

    /**
     * Sorts the rows by followLevel, highest first, removes old title rows, then adds a level-1
     * title at the head and a level-0 title before the first level-0 row, the second only when the
     * list starts with level 1. Levels [0,1,0] become [1,0,0], then [T1,1,0,0], then
     * [T1,1,T0,0,0], and mClickPosition moves up by 2. It works on whatever list it is given, a
     * new page or the adapter's whole list.
     */
    private void checkNeedFollowTitle(List<FollowDetail> details) {
        //首先通过LevelType 对用户进行池化排序
        Collections.sort(details, (o1, o2) -> Integer.compare(o2.getFollowLevel(), o1.getFollowLevel()));
        if (details != null && !details.isEmpty()) {
            //清楚列表的  typeTitle
            for (int i = 0; i < details.size(); i++) {
                if (details.get(i).getType() == RelationShipAdapter.TYPE_TITLE) {
                    details.remove(i);
                    mClickPosition--;
                }
            }
            // add the title for the priority follows at the head
            if (details.get(0).getFollowLevel() == 1) {
                FollowDetail followDetail = new FollowDetail();
                followDetail.setFollowLevel(1);
                followDetail.setType(RelationShipAdapter.TYPE_TITLE);
                details.add(0, followDetail);
                mClickPosition++;
            }
        }

        if (details != null) {
            for (int i = 0; i < details.size(); i++) {
                if (details.get(0).getFollowLevel() == 1 && details.get(i).getFollowLevel() == 0) {
                    FollowDetail followDetail2 = new FollowDetail();
                    followDetail2.setFollowLevel(0);
                    followDetail2.setType(RelationShipAdapter.TYPE_TITLE);
                    details.add(i, followDetail2);
                    mClickPosition++;
                    break;
                }
            }
        }
        // The whole adapter is refreshed since rows may have been reordered and titles moved;
        // scrolling happens only when the target falls inside this list.
        mRelationShipAdapter.notifyDataSetChanged();
        //定位到上次点击处
        if (mClickPosition != -1) {
            if (mClickPosition < details.size()) {
                mRecyclerView.smoothScrollToPosition(mClickPosition);
            }
        }
    }

    /**
     * a specific follow from others and others follow group
     *
     * @param event SpecFollowEvent
     */
    @Subscriber
    public void refreshSpecFollow(SpecFollowEvent event) {
        mEvent = event;
        // Ignored while searching; only mEvent is kept for endSearch.
        if (searchPageableData == null) {
            if (event != null) {
                List<FollowDetail> followDetails = mRelationShipAdapter.getData();
                FollowDetail newDetail = event.getData();
                // A priority follow moves an existing row to the head with level 1, or adds the
                // event's row at the head as given; otherwise the row whose following equals the
                // event's name drops to level 0. checkNeedFollowTitle then re-sorts and rebuilds
                // the titles.
                if (newDetail != null && event.isSpecFollow()) {
                    int index = followDetails.indexOf(newDetail);
                    if (index != -1) {
                        newDetail.setFollowLevel(1);
                        followDetails.remove(newDetail);
                        followDetails.add(0, newDetail);
                    } else {
                        followDetails.add(0, newDetail);
                    }
                } else {
                    for (FollowDetail detail : followDetails) {
                        if (detail.getFollowing() != null && detail.getFollowing().equals(event.getName())) {
                            detail.setFollowLevel(0);
                            break;
                        }
                    }
                }
                checkNeedFollowTitle(followDetails);
            }
        }
    }

    /**
     * refresh data when follow status changes
     */
    @Subscriber
    public void refreshUserFollow(RefreshUserFollowEvent event) {
        // Only the first row matching the account is changed, and only if its status is cached in
        // mFollowStatusMap.
        List<FollowDetail> followDetails = mRelationShipAdapter.getData();
        for (int i = 0; i < followDetails.size(); i++) {
            FollowDetail item = followDetails.get(i);
            if (TextUtils.equals(event.getAccount(), item.getFollowing())) {
                Integer status = mFollowStatusMap.get(item.getFollowing());
                //更新状态
                if (status != null) {
                    // Following keeps a cached 2 and maps anything else to FOLLOW_STATE, while
                    // unfollowing gives UNFOLLOW_STATE; a cached 1 with an unfollow becomes 0 and
                    // the row is removed.
                    int realFollow = event.isStatus() ? (status == 2 ? 2 : FOLLOW_STATE) : UNFOLLOW_STATE;
                    item.setFollow(realFollow);
                    //从内存中清除这条数据
                    if (item.getFollow() == 0) {
                        followDetails.remove(item);
                        mRelationShipAdapter.notifyItemRemoved(i);
                    } else {
                        mRelationShipAdapter.notifyItemChanged(i);
                    }
                }
                break;
            }
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a required sign-in succeeds, the current list is reloaded from page 1; a cancel
        // does nothing.
        SessionHelper.checkIsOtherAccountRequiredSignIn(getActivity(), requestCode, resultCode, data, new SessionHelper.LoginResultCallback() {
            @Override
            public void onResultOk() {
                beforeLoadData(true);
            }

            @Override
            public void onResultCancel() {
            }
        });
    }
}
