/*
 * Base fragment for one leaderboard tab. It pages ranking data from AccountService by the
 * FilterType passed in its arguments and feeds the rows into an adapter that a subclass supplies.
 * initData wires the empty view, retry button, pull-to-refresh and load-more hooks, then starts
 * the first refresh. Every trigger goes through loadLeaderBoardList, which shares mIsRequesting
 * and mPageableData so that only one request runs at a time and a failed request rolls the page
 * back. Subclasses turn each response into rows through parseRespData, and the response handler
 * then replaces or appends those rows and picks the content, empty or error state.
 */
package com.brimetro.musicbee.ui.account.leaderboard;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.bean.LeaderBoardPageInfo;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.PageableData;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

abstract class BasePIXTRankFragment extends BaseFragment {

    /**
     * Set in setupFragmentComponent, which has to run before initData starts the first request.
     */
    private AccountService mAccountService;

    final static String PARAMS_FILTER_TYPE = "params_filter_type";
    /**
     * Sent as the page size with every leaderboard request.
     */
    private final int PAGE_SIZE = 10;

    PixSwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    MultiStateView mStateView;
    Button mRetryBtn;
    FilterType mFilterType;
    int mLeaderBoardIndex;

    private BaseQuickAdapter mAdapter;
    private PageableData mPageableData;

    /**
     * Drops any refresh or load-more trigger that arrives while a request is in flight; both
     * callbacks clear it.
     */
    private boolean mIsRequesting = false;
    Gson mGson;

    /**
     * Analytics value sent when the tab becomes visible. It stays WorksRank if initData has not
     * run yet or the filter is null.
     */
    private String mEventValue = "WorksRank";

    BasePIXTRankFragment() {
        super();
    }


    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_leader_board, container, false);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The filter decides both the analytics value below and the type string sent with each
        // request.
        mFilterType = (FilterType) getArguments().getSerializable(PARAMS_FILTER_TYPE);

        if (mFilterType != null) {
            switch (mFilterType) {
                case FILTER_WORKS:
                    mEventValue = "WorksRank";
                    break;
                case FILTER_TYPE_YESTERDAY:
                    mEventValue = "UsersRank";
                    break;
                case FILTER_TYPE_ALL:
                    mEventValue = "CurrentRank";
                    break;
            }
        }

        mGson = new GsonBuilder().create();

        mIsRequesting = false;
        // Paging state shared by every trigger; a refresh resets it to page 1 before its request.
        mPageableData = new PageableData(1);
        EmptyContentHandler emptyContentHandler = new EmptyContentHandler(getContext());
        emptyContentHandler.setText(R.string.string_empty_data);
        emptyContentHandler.setIconVisible(View.GONE);
        // The empty state shows this text-only view with its icon hidden.
        mStateView.setViewForState(emptyContentHandler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);

        // A tap does not start the spinner the way a pull gesture does, so retry turns it on
        // itself.
        mRetryBtn.setOnClickListener(v -> {
            mSwipeRefreshLayout.setRefreshing(true);
            loadLeaderBoardList(true);
        });

        mSwipeRefreshLayout.setOnRefreshListener(() -> loadLeaderBoardList(true));

        mAdapter = genAdapter();
        // Load-more asks for the next page; it is ignored while another request runs or once the
        // last page is reached.
        mAdapter.setOnLoadMoreListener(() -> loadLeaderBoardList(false), mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(null);
        // The first load runs as a refresh, so the spinner shows and the list is replaced rather
        // than appended.
        mSwipeRefreshLayout.setRefreshing(true);
        loadLeaderBoardList(true);
    }

    /**
     * Subclasses supply the adapter, and it must accept the row objects that parseRespData puts
     * into the list.
     */
    abstract BaseQuickAdapter genAdapter();

    /**
     * Called only for a non-null response, after the last-page flag is updated. The subclass adds
     * rows to allList, which the caller then uses to replace or extend the adapter data.
     */
    abstract void parseRespData(boolean isRefresh, List allList, LeaderBoardPageInfo leaderBoardPageInfo);

    /**
     * Single entry point for both refresh and load-more. The page number moves before the request
     * is sent: to 1 for a refresh, or to current + 1 for load-more. The old page is kept so that a
     * failure can undo the step.
     */
    protected void loadLeaderBoardList(final boolean isRefresh) {
        if (mIsRequesting)
            return;
        if (!isRefresh && mPageableData.isLastPage()) {
            mAdapter.loadMoreEnd();
            return;
        }

        mIsRequesting = true;
        // If loading page 3 fails, onFailure puts the page back to 2, so the next load-more asks
        // for page 3 again.
        final int previousPage = mPageableData.getCurrentPage();

        if (isRefresh) {
            mPageableData.setCurrentPage(1);
            // Clearing last-page lets a refresh reopen load-more after the end had been reached.
            mPageableData.setLastPage(false);
        } else {
            mPageableData.setCurrentPage(mPageableData.getCurrentPage() + 1);
        }

        mAccountService.getLeaderBoardList(mFilterType.getFilterType(), mPageableData.getCurrentPage(), PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<LeaderBoardPageInfo>() {
                    @Override
                    public void onSuccess(LeaderBoardPageInfo leaderBoardPageInfo) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mIsRequesting = false;
                        List allList = new ArrayList();
                        if (leaderBoardPageInfo != null) {
                            int totalPage = leaderBoardPageInfo.getTotalPage();
                            // Example: with totalPage 3, once page 3 loads the end is marked, so
                            // the footer shows load-more end instead of asking for page 4.
                            if (mPageableData.getCurrentPage() >= totalPage) {
                                mPageableData.setLastPage(true);
                            }
                            parseRespData(isRefresh, allList, leaderBoardPageInfo);

                        }

                        // A refresh replaces all rows, even with an empty list, so stale rows are
                        // cleared. Load-more appends.
                        if (isRefresh) {
                            mAdapter.replaceData(allList);
                        } else {
                            mAdapter.addData(allList);
                        }

                        // The view state follows the adapter's total rows, not this page's rows,
                        // so an empty load-more page still leaves the content shown.
                        List data = mAdapter.getData();
                        if (data != null && data.size() > 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }

                        if (mPageableData.isLastPage()) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mIsRequesting = false;
                        mPageableData.setCurrentPage(previousPage);
                        List data = mAdapter.getData();
                        // When rows are already shown, the failure stays on the load-more footer
                        // for another try. Only an empty list switches to the error state.
                        if (data != null && data.size() > 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            mAdapter.loadMoreFail();
                        } else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                    }
                });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This runs each time the tab becomes visible, so swiping back and forth logs the event
        // repeatedly.
        if (isVisibleToUser && !TextUtils.isEmpty(mEventValue)) {
            AnalyticsUtils.getInstance().logEvent("APP_Ranking", "Click", mEventValue);
            LogUtils.e("排行榜统计 value = " + mEventValue);
        }
    }
}
