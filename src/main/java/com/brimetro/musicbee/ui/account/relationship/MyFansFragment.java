/*
 * Shows the signed-in user's own fans with in-list search, a fold for fans newer than a stored
 * mark, and a follow-back action. Normal loading runs through the base class's loadData and lands
 * in loadFansListSuccess. Search is a separate paged request whose results replace the adapter
 * rows, while the normal rows wait in followData until endSearch restores them. A non-null
 * searchPageableData is the one flag for search mode, and loadFansListSuccess and loadDataFailure
 * return early while it is set. Follow actions post a RefreshUserFollowEvent, which
 * refreshUserFollow applies to the shown rows and the saved snapshot.
 */
package com.brimetro.musicbee.ui.account.relationship;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.event.RefreshUserFollowEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.PageInfo;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.FollowDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.push.MessageClientManager;
import com.brimetro.musicbee.ui.account.message.MsgInfoManager;
import com.brimetro.musicbee.ui.account.message.pojo.BaseMessage;
import com.brimetro.musicbee.utils.FollowListener;
import com.brimetro.musicbee.utils.PageableData;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MyFansFragment extends BaseFansFragment implements FollowListener<FollowDetail> {

    EditText searchInput;

    /**
     * Overlay shown instead of the recycler view while searching with an empty query; tapping it
     * ends the search.
     */
    View searchView;
    /**
     * Paging state for search results; every method here treats its being non-null as search mode,
     * and endSearch sets it back to null.
     */
    PageableData searchPageableData;
    /**
     * Latest search request; disposed before a new one starts so results of an older query cannot
     * overwrite newer ones.
     */
    ModelSubscriber<PageInfo<FollowDetail>> searchSubscriber;
    /**
     * Snapshot of the normal list taken when search starts and restored by endSearch. It is set
     * to null if search starts from the error state.
     */
    List<FollowDetail> followData;

    /**
     * Blocking progress dialog for follow requests; built in initDialog and set to null by
     * dismissDialog, so each follow builds a fresh one.
     */
    private MaterialDialog mDialog;

    /**
     * Fans from the first page whose create time is not newer than the stored mark; they stay out
     * of the adapter until the load-earlier footer is tapped.
     */
    private List<FollowDetail> mUnFoldDataList;
    /**
     * True while the first page may be shown folded; set only when the message store held messages
     * of type 2 at initData.
     */
    private boolean mFoldFansData;
    private View mLoadEarlierView;
    /**
     * Remembers that mLoadEarlierView is in the footer, because startSearch removes all footers
     * and endSearch must put it back.
     */
    private boolean hasFooterView;

    private HomeService mHomeService;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_follow, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume shows the recycler view and hides the overlay, whether or not search mode
        // is still on.
        visibleAndGone(false);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        super.setupFragmentComponent(appComponent);
        // This service is used only for follow requests; searches go through mAccountService.
        mHomeService = appComponent.repositoryManager().obtainRetrofitService(HomeService.class);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MessageClientManager.clearAllNotification(getContext());
        mUnFoldDataList = new ArrayList<>();
        List<BaseMessage> messageList = MsgInfoManager.getInstance(getContext()).getMessageListByType(2);
        // Each refresh in loadFansListSuccess clears these type 2 messages, so the flag reflects
        // the store as it was when this screen opened.
        mFoldFansData = (messageList != null && messageList.size() > 0);
        mLoadEarlierView = LayoutInflater.from(getContext()).inflate(R.layout.item_earlier_data_layout, null);
        TextView textView = mLoadEarlierView.findViewById(R.id.load_earlier_data_btn);
        textView.setText(R.string.string_show_other_fans);
        // Tapping the footer unfolds: it saves the first row's create time as the new mark,
        // appends the held-back fans below the shown ones, swaps the footer back to the normal
        // load-more view and loads the next page.
        mLoadEarlierView.setOnClickListener(v -> {
            mFoldFansData = false;
            updateLatestFansTimestamp();
            mRelationShipAdapter.addData(mUnFoldDataList);
            hasFooterView = false;
            mRelationShipAdapter.removeAllFooterView();
            mRelationShipAdapter.setLoadMoreViewGone(false);
            beforeLoadData(false);
        });
        // The fold list and footer are set up before super.initData so they exist for any result
        // that reaches loadFansListSuccess.
        super.initData(savedInstanceState);
        initSearch();
    }

    private void initSearch() {
        searchView.setOnClickListener(v -> endSearch());
        searchView.setVisibility(View.GONE);
        // Touching the box outside search mode enters it with an empty query, which saves the list
        // and shows the overlay; returning false leaves the touch to the EditText so it still gets
        // focus and the keyboard.
        searchInput.setOnTouchListener((v, event) -> {
            if (searchPageableData == null) {
                startSearch("");
            }
            return false;
        });
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // Only hides the keyboard, since searching already happens on each text change;
            // IME_NULL covers the Enter key of a hardware keyboard.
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
                // Each non-empty edit reruns the first page with the trimmed text; text of only
                // spaces trims to an empty query, and searchUser then just cancels the pending
                // request.
                if (s.length() > 0) {
                    startSearch(s.toString().trim());
                } else {
                    // An emptied box cancels the pending request and shows the overlay but stays
                    // in search mode; leaving needs a tap on the overlay or Delete on the empty
                    // box.
                    if (searchSubscriber != null && !searchSubscriber.isDisposed()) {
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

    public void onKeyDown(int keyCode) {
        // Delete pressed while the box is already empty leaves search mode.
        if (keyCode == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(searchInput.getText().toString())) {
            endSearch();
        }
    }

    private void startSearch(String search) {
        // Only the first call of a search session sets up the mode; later calls just rerun the
        // query.
        if (searchPageableData == null) {
            searchPageableData = new PageableData();
            searchInput.setCursorVisible(true);
            mRefreshView.setEnabled(false);
            visibleAndGone(true);
            mRelationShipAdapter.setKeywords(search);
            // From a non-error list, the rows are copied into followData before the adapter's list
            // is cleared in place, since that copy is all endSearch can restore; from the error
            // state there is nothing to keep, so followData becomes null.
            if (mRelationShipAdapter.getData() != null && multiStateView.getViewState() != MultiStateView.VIEW_STATE_ERROR) {
                if (followData == null) {
                    followData = new ArrayList<>();
                }
                followData.clear();
                if (mRelationShipAdapter != null) {
                    followData.addAll(mRelationShipAdapter.getData());
                }
                // The load-earlier footer and load-more view are removed so search pages normally;
                // hasFooterView keeps whether to restore the footer.
                mRelationShipAdapter.removeAllFooterView();
                mRelationShipAdapter.setLoadMoreViewGone(false);
                mRelationShipAdapter.getData().clear();
                mRelationShipAdapter.notifyDataSetChanged();
            } else {
                followData = null;
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            }
        }
        searchUser(search, true);
    }

    private void endSearch() {
        // Reverses startSearch only while search mode is on, so repeated calls do nothing.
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
            // followData is non-null only when search began from a list rather than from the error
            // state.
            if (followData != null) {
                if (followData != null && followData.size() != 0) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                } else {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                }
                mRelationShipAdapter.replaceData(followData);
                // The footer returns with load-more hidden, matching the folded state it had
                // before search.
                if (hasFooterView) {
                    mRelationShipAdapter.addFooterView(mLoadEarlierView);
                    mRelationShipAdapter.setLoadMoreViewGone(true);
                }
                // searchPageableData is already null here, so this reports the normal list's
                // paging status.
                setAdapterLoadStatus();
            } else {
                // Search began from the error state, so the error view returns with no rows.
                mRelationShipAdapter.getData().clear();
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                mRelationShipAdapter.loadMoreComplete();
            }
        }
    }

    private void searchUser(String keywords, final boolean isRefresh) {
        // An empty query cancels any request and stops the spinner, keeping the rows already
        // shown.
        if (keywords.length() == 0) {
            if (searchSubscriber != null && !searchSubscriber.isDisposed()) {
                searchSubscriber.dispose();
            }
            if (mRefreshView != null) {
                mRefreshView.setRefreshing(false);
            }
            return;
        }
        // A refresh starts at page 1; a load-more bumps the page now and onFailure steps it back,
        // so a failed page is retried: at page 2, request 3 fails and the page returns to 2.
        if (isRefresh) {
            searchPageableData.setCurrentPage(1);
            searchPageableData.setLastPage(false);
        } else {
            searchPageableData.setCurrentPage(searchPageableData.getCurrentPage() + 1);
        }
        mRelationShipAdapter.setKeywords(keywords);
        // Disposing first means only the latest query's response reaches the adapter.
        if (searchSubscriber != null && !searchSubscriber.isDisposed()) {
            searchSubscriber.dispose();
        }
        searchSubscriber = new ModelSubscriber<PageInfo<FollowDetail>>() {
            @Override
            public void onSuccess(PageInfo<FollowDetail> pageInfo) {
                visibleAndGone(false);
                mRefreshView.setRefreshing(false);
                List<FollowDetail> mList;
                // A null or empty page marks the last page, so the adapter stops offering
                // load-more.
                if (pageInfo == null || pageInfo.getList() == null || pageInfo.getList().size() <= 0) {
                    mList = new ArrayList<>();
                    searchPageableData.setLastPage(true);
                } else {
                    mList = pageInfo.getList();
                    searchPageableData.setCurrentCursor(mList.get(mList.size() - 1).getFollowing());
                    searchPageableData.setLastPage(false);
                }
                if (isRefresh) {
                    // A refresh replaces the results; a later page appends to them.
                    mRelationShipAdapter.replaceData(mList);
                } else {
                    mRelationShipAdapter.addData(mList);
                }
                if (mRelationShipAdapter.getData().size() > 0) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                } else {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                }
                setAdapterLoadStatus();
            }

            @Override
            public void onFailure(String msg) {
                if (!isRefresh && searchPageableData != null) {
                    searchPageableData.setCurrentPage(searchPageableData.getCurrentPage() - 1);
                }
                mRefreshView.setRefreshing(false);
                loadDataFailure(msg);
                // Rows already shown stay visible after a failed load-more; with none, the error
                // view appears.
                if (mRelationShipAdapter.getData().size() > 0) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                } else {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                }
                mRelationShipAdapter.loadMoreFail();
            }
        };
        // Sends the current page number; the stream is bound to DESTROY_VIEW so it ends when the
        // fragment's view is destroyed.
        mAccountService.searchUserFollows(keywords, 1, searchPageableData.getCurrentPage(), 12)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(searchSubscriber);
    }

    /**
     * true shows the overlay in place of the list; false does the reverse.
     */
    private void visibleAndGone(boolean isSearch) {
        if (isSearch) {
            mRecyclerView.setVisibility(View.GONE);
            searchView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.GONE);
        }
    }

    void onBackPressed() {
        // The newest fan's time is saved as the read mark only outside search, since during search
        // the adapter holds search results.
        if (searchPageableData == null) {
            updateLatestFansTimestamp();
        }
    }

    @Override
    void setFollowListener() {
        mRelationShipAdapter.setFollowListener(this);
    }

    @Override
    int getItemType() {
        return RelationShipAdapter.TYPE_FANS;
    }

    @Override
    boolean isOwner() {
        return true;
    }

    @Override
    void beforeLoadData(boolean isRefresh) {
        // Loading needs an open session; in search mode, refresh and load-more rerun the search
        // with the box's current text instead of the normal list.
        SessionHelper.isSessionOpened(getActivity(), new SessionHelper.SessionCallback() {
            @Override
            public void sessionExpired() {
                // An expired session only stops the spinner.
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
    String getAccount() {
        return Session.tryToGetAccount();
    }

    @Override
    void loadFansListSuccess(PageInfo<FollowDetail> pageInfo, boolean isRefresh) {
        // 已经在搜索，不关联处理
        if (searchPageableData != null) {
            return;
        }
        // Folding example with a stored mark of 1000 and page create times 1500, 1200, 900, 800:
        // 1500 and 1200 show with the load-earlier footer, while 900 and 800 wait in
        // mUnFoldDataList. If no item is newer than 1000, mUnFoldDataList holds the whole page and
        // is shown unfolded.
        List<FollowDetail> mList;
        if (pageInfo == null || pageInfo.getList() == null || pageInfo.getList().size() <= 0) {
            mList = new ArrayList<>();
            mPageableData.setLastPage(true);
        } else {
            mList = pageInfo.getList();
            // The last row's follower becomes the cursor for the next page.
            mPageableData.setCurrentCursor(mList.get(mList.size() - 1).getFollower());
            mPageableData.setLastPage(false);
        }
        if (isRefresh) {
            // 清除之前的数据
            hasFooterView = false;
            mRelationShipAdapter.removeAllFooterView();
            long updateTimeStamp = MsgInfoManager.getInstance(getContext()).getLatestFansTimestamp();
            // A mark of -1 from the store means none was saved, and the page is then shown
            // unfolded.
            if (updateTimeStamp != -1 && mFoldFansData) {
                List<FollowDetail> tmpList = getFoldData(mList, updateTimeStamp);
                if (tmpList.size() > 0) {
                    // 首次加载,显示需要立即展示的数据
                    mRelationShipAdapter.replaceData(tmpList);
                    hasFooterView = true;
                    mRelationShipAdapter.addFooterView(mLoadEarlierView);
                    // Load-more is hidden while folded, so no further page loads until the footer
                    // is tapped.
                    mRelationShipAdapter.setLoadMoreViewGone(true);
                } else {
                    mFoldFansData = false;
                    mRelationShipAdapter.replaceData(mUnFoldDataList);
                    mRelationShipAdapter.setLoadMoreViewGone(false);
                    setAdapterLoadStatus();
                }
            } else {
                mFoldFansData = false;
                mRelationShipAdapter.replaceData(mList);
                mRelationShipAdapter.setLoadMoreViewGone(false);
                setAdapterLoadStatus();
            }
            // 首次请求获取数据后，清除本地粉丝数据保存记录
            MsgInfoManager.getInstance(getContext()).clearMessageByMsgType(2);
        } else {
            // Later pages are appended without folding.
            mRelationShipAdapter.addData(mList);
            setAdapterLoadStatus();
        }
        if (mRelationShipAdapter.getData().size() > 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
    }

    private void setAdapterLoadStatus() {
        // Paging status follows the search results in search mode and the normal list otherwise.
        PageableData data = searchPageableData == null ? mPageableData : searchPageableData;
        if (data.isLastPage()) {
            mRelationShipAdapter.loadMoreEnd();
        } else {
            mRelationShipAdapter.loadMoreComplete();
        }
    }

    /**
     * 更新本地时间戳
     */
    private void updateLatestFansTimestamp() {
        List<FollowDetail> originalList = mRelationShipAdapter.getData();
        // The first row is taken as the newest fan; nothing is saved for an empty list.
        if (originalList != null && originalList.size() > 0) {
            MsgInfoManager.getInstance(getContext()).persistLatestFansTimestamp(originalList.get(0).getCreateTime(), true);
        }
    }

    /**
     * 获取数据源中发布时间大于数据库记录的数据
     */
    private List<FollowDetail> getFoldData(List<FollowDetail> dataList, long latestTimestamp) {
        // Splits by strict comparison, so an item equal to the mark counts as already seen;
        // mUnFoldDataList is emptied first, so it holds only the current page's older items, in
        // page order.
        mUnFoldDataList.clear();
        List<FollowDetail> tmpList = new ArrayList<>();
        for (FollowDetail item : dataList) {
            if (item.getCreateTime() > latestTimestamp) {
                tmpList.add(item);
            } else {
                mUnFoldDataList.add(item);
            }
        }
        return tmpList;
    }

    @Override
    void loadDataFailure(String msg) {
        if (searchPageableData != null) {// 搜索中，不处理
            return;
        }
        if (ResponseCode.isInValidToken(msg)) {
            // Only invalid-token failures are handled; tokenExpired gets no callback, so no reload
            // follows.
            SessionHelper.tokenExpired(getActivity(), null);
        }
    }

    @Override
    public void onFollowUserClick(FollowDetail item, int position) {
        // The dialog and request start only once the session is confirmed open.
        SessionHelper.isSessionOpened(getActivity(), () -> {
            initDialog();
            followUser(item);
        });
    }

    @Override
    public void onDestroy() {
        // The dialog is cancelled before the fragment is destroyed so it is not left showing.
        dismissDialog();
        super.onDestroy();
    }

    private void initDialog() {
        if (mDialog == null) {
            mDialog = new MaterialDialog.Builder(getContext())
                    .progress(true, 0)
                    .build();
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(false);
        }
        mDialog.show();
    }

    private void dismissDialog() {
        if (mDialog != null) {
            mDialog.cancel();
            mDialog = null;
        }
    }

    private void followUser(FollowDetail item) {
        AnalyticsUtils.getInstance().logEvent("FocusAdd_User", "Action", "1");
        AnalyticsUtils.getInstance().logEvent("FocusAdd_User", "From", "FansList");
        // Follows back the fan, whose account is getFollower.
        mHomeService.followUser(item.getFollower())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<AccountInfo>() {
                    @Override
                    public void onSuccess(AccountInfo response) {
                        dismissDialog();
                        // The row is not changed here; the posted event is what refreshUserFollow
                        // applies to the list.
                        followUserSuccess(item);
                    }

                    @Override
                    public void onFailure(String msg) {
                        dismissDialog();
                        followUserFailed(msg);
                    }
                });
    }

    private void followUserSuccess(FollowDetail item) {
        EventBus.getDefault().post(new RefreshUserFollowEvent(item.getFollower(), item.getHeaderUrl(), item.getNickName(), true));
    }

    private void followUserFailed(String msg) {
        // Token expiry goes to the session helper without a toast; other failures show the server
        // message.
        if (ResponseCode.isInValidToken(msg)) {
            SessionHelper.tokenExpired(getActivity(), null);
            return;
        }
        ToastUtils.showShort(msg);
    }

    @Subscriber
    public void refreshUserFollow(RefreshUserFollowEvent event) {
        // Marks the first row matching the event's account as followed (1) or not (0) and redraws
        // only that row.
        List<FollowDetail> dataList = mRelationShipAdapter.getData();
        for (int i = 0; i < dataList.size(); i++) {
            FollowDetail item = dataList.get(i);
            if (TextUtils.equals(event.getAccount(), item.getFollower())) {
                item.setFollow(event.isStatus() ? 1 : 0);
                mRelationShipAdapter.notifyItemChanged(i);
                break;
            }
        }
        // In search mode the saved list is updated too, so endSearch restores the new follow
        // state; it needs no redraw because it is not on screen.
        if (searchPageableData != null && followData != null) {
            for (int i = 0; i < followData.size(); i++) {
                FollowDetail item = followData.get(i);
                if (TextUtils.equals(event.getAccount(), item.getFollower())) {
                    item.setFollow(event.isStatus() ? 1 : 0);
                    break;
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful sign-in reloads the list; a cancel leaves it as is.
        SessionHelper.checkIsOtherAccountRequiredSignIn(getActivity(), requestCode, resultCode, data,
                new SessionHelper.LoginResultCallback() {
                    @Override
                    public void onResultOk() {
                        beforeLoadData(true);
                    }

                    @Override
                    public void onResultCancel() {
                    }
                });

    }

    @Override
    int getTitleResId() {
        return R.string.user_fans_title;
    }
}
