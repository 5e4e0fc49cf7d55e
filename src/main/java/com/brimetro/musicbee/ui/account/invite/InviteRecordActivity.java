/*
 * Shows the user's invitation records as a paged RecyclerView with pull-to-refresh, load-more, and
 * empty and error states. initData sets up the toolbar, an empty view whose button starts an
 * invite share, the refresh, retry and load-more handlers, and then the first load. Every load
 * goes through loadInviteRecordList. It waits for an open session, allows one request at a time
 * through isRequesting, and moves mPageableData to page 1 or the next page. It then calls
 * AccountService on the io scheduler, handles the result on the main thread, and drops the result
 * if the activity is destroyed first. A success replaces or appends rows and sets the last-page
 * flag; a failure rolls the page back.
 */
package com.brimetro.musicbee.ui.account.invite;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.PageInfo;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.bean.InviteRecordInfo;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.PageableData;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class InviteRecordActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.invite_refresh_view)
    PixSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.invite_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.invite_state_view)
    MultiStateView mStateView;
    @BindView(R.id.no_follow_discover)
    Button mRetryBtn;

    private AccountService mAccountService;
    private PageableData mPageableData;
    /**
     * Page size sent with every request.
     */
    private final int PAGE_SIZE = 10;
    /**
     * True from the moment a request is sent until onSuccess or onFailure runs. It is read and
     * written only on the main thread.
     */
    private boolean isRequesting = false;
    private InviteRecordAdapter mAdapter;


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SessionHelper.checkIsOtherAccountRequiredSignIn(this, requestCode, resultCode, data, new SessionHelper.LoginResultCallback() {
            @Override
            public void onResultOk() {
                // After a successful sign-in the list is reloaded from page 1, with the spinner
                // shown manually because no swipe started it.
                mSwipeRefreshLayout.setRefreshing(true);
                loadInviteRecordList(true);
            }

            @Override
            public void onResultCancel() {
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitle.setText(R.string.user_invitation_title);
        mToolbar.setNavigationIcon(R.drawable.back_icon);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(v -> finish());
        mPageableData = new PageableData(1);

        EmptyContentHandler emptyContentHandler = new EmptyContentHandler(this);
        // Each click builds a new InviteFriendShareHelper, so an empty list still lets the user
        // send an invite straight away.
        emptyContentHandler.enableBtn(getString(R.string.invite_friend_now), view -> (new InviteFriendShareHelper(this)).share());
        emptyContentHandler.setText(R.string.invite_friend_record_empty);
        emptyContentHandler.setImageResId(R.drawable.no_network);
        View emptyView = emptyContentHandler.getContentView();
        mStateView.setViewForState(emptyView, MultiStateView.VIEW_STATE_EMPTY);

        // A swipe already shows the spinner itself, so only the reload from page 1 is needed here.
        mSwipeRefreshLayout.setOnRefreshListener(() -> loadInviteRecordList(true));
        // Retry comes from the error state, which has no spinner showing, so it sets one before
        // reloading.
        mRetryBtn.setOnClickListener(v -> {
            mSwipeRefreshLayout.setRefreshing(true);
            loadInviteRecordList(true);
        });
        mAdapter = new InviteRecordAdapter(this);
        // Load-more asks for the next page. The isLastPage check inside loadInviteRecordList stops
        // it after the last page.
        mAdapter.setOnLoadMoreListener(() -> loadInviteRecordList(false), mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setRefreshing(true);
        loadInviteRecordList(true);

    }

    private void loadInviteRecordList(boolean isRefresh) {
        SessionHelper.isSessionOpened(this, () -> {
            // A second trigger while a request is in flight is dropped rather than queued. For
            // example, a swipe during a load-more does nothing.
            if (isRequesting) {
                return;
            }

            // A refresh always goes ahead, but a load-more after the last page only shows the end
            // footer without a request.
            if (!isRefresh && mPageableData.isLastPage()) {
                mAdapter.loadMoreEnd();
                return;
            }

            isRequesting = true;
            // Saved so a failure can undo the page move. For example, from page 2 a load-more sets
            // page 3; if it fails, the page returns to 2 and the next load-more asks for 3 again.
            final int previousPage = mPageableData.getCurrentPage();
            mPageableData.setCurrentPage(isRefresh ? 1 : mPageableData.getCurrentPage() + 1);
            if (!isRefresh) {
                // Clears the adapter's loading state before the new page request goes out.
                mAdapter.loadMoreComplete();
            }
            mAccountService.getInviteRecordList(mPageableData.getCurrentPage(), PAGE_SIZE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                    .subscribe(new ModelSubscriber<PageInfo<InviteRecordInfo>>() {
                        @Override
                        public void onSuccess(PageInfo<InviteRecordInfo> data) {
                            isRequesting = false;
                            mSwipeRefreshLayout.setRefreshing(false);
                            // hasNextPage stays false when data or its list is null, so a missing
                            // body ends paging.
                            boolean hasNextPage = false;
                            List<InviteRecordInfo> newItems = new ArrayList<>();
                            if (data != null && data.getList() != null) {
                                newItems.addAll(data.getList());
                                // A refresh replaces everything, so rows from earlier pages are
                                // dropped when page 1 reloads.
                                if (isRefresh) {
                                    mAdapter.replaceData(newItems);
                                } else {
                                    mAdapter.addData(newItems);
                                }
                                hasNextPage = data.isHasNextPage();
                            }
                            // The state is chosen from the adapter's full contents, not just this
                            // page. An empty later page therefore still shows content.
                            List<InviteRecordInfo> feedItems = mAdapter.getData();
                            if (feedItems != null && feedItems.size() > 0) {
                                mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            } else {
                                mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            }
                            // The last-page flag set here is what the check at the start of the
                            // next load-more reads.
                            if (hasNextPage) {
                                mPageableData.setLastPage(false);
                                mAdapter.loadMoreComplete();
                            } else {
                                mPageableData.setLastPage(true);
                                mAdapter.loadMoreEnd();
                            }

                        }

                        @Override
                        public void onFailure(String message) {
                            isRequesting = false;
                            mPageableData.setCurrentPage(previousPage);
                            mSwipeRefreshLayout.setRefreshing(false);
                            // An invalid-token message goes to SessionHelper.tokenExpired instead
                            // of showing an error view.
                            if (ResponseCode.isInValidToken(message)) {
                                SessionHelper.tokenExpired(InviteRecordActivity.this, null);
                            } else {
                                List<InviteRecordInfo> feedItems = mAdapter.getData();
                                // If rows are already shown, they stay and the footer shows a
                                // load-more failure. With no rows, the full error view with its
                                // retry button is shown.
                                if (feedItems != null && feedItems.size() > 0) {
                                    mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                    mAdapter.loadMoreFail();
                                } else {
                                    mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                                }
                            }
                        }
                    });
        });
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_invite_record;
    }

}
