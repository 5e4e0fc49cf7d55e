/*
 * Shows a pull-to-refresh list of power consumption records fetched through AccountService, twelve
 * per request. initData wires the views and starts the first load. The swipe, the retry button and
 * the adapter's load-more callback all call getPowerConsumeInfo with a refresh flag. Paging uses a
 * cursor: PageableData holds the id of the last item received and a last-page flag, while
 * mIsRequesting stops a second request from starting while one is in flight. Results switch the
 * MultiStateView between content, empty and error views, and tapping a row passes its URL to
 * JumpUtils.
 */
package com.brimetro.musicbee.ui.account.power;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.jump.JumpUtils;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.PageInfo;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.bean.PowerConsumpe;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.PageableData;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PowerConsumpeActivity extends BaseActivity {



    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.power_consume_refresh)
    SwipeRefreshLayout mRefreshView;
    @BindView(R.id.power_consume_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.power_consume_status_view)
    MultiStateView mStateView;
    @BindView(R.id.no_follow_discover)
    Button mRetryBtn;

    private AccountService mAccountService;
    private PowerConsumpeAdapter mAdapter;
    /**
     * Its current page holds the id of the last received item, not a page number.
     */
    private PageableData mPageableData;
    /**
     * Set before a request and cleared in both callbacks on the main thread. While it is true,
     * further calls return at once, so a refresh started during a load-more is dropped, not
     * queued.
     */
    private boolean mIsRequesting;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
    }

    @Override
    public int initView(Bundle bundle) {
        return R.layout.activity_user_power_consume;
    }

    @Override
    public void initData(Bundle bundle) {
        toolbarTitle.setText(R.string.user_power_record_page_title);
        mToolbar.setNavigationIcon(R.drawable.back_icon);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(v -> finish());
        mRefreshView.setOnRefreshListener(() -> getPowerConsumeInfo(true));
        mAdapter = new PowerConsumpeAdapter(this);
        mAdapter.setOnLoadMoreListener(() -> getPowerConsumeInfo(false), mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            PowerConsumpe powerConsumpe = (PowerConsumpe) adapter.getItem(position);
            JumpUtils.jumpToTarget(PowerConsumpeActivity.this,powerConsumpe.getUrl());
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Retry turns the spinner on itself because the refresh it starts does not come from a
        // swipe.
        mRetryBtn.setOnClickListener((v) -> {
            mRefreshView.setRefreshing(true);
            getPowerConsumeInfo(true);
        });
        EmptyContentHandler handler = new EmptyContentHandler(this);
        handler.setText(R.string.empty_user_earnings);
        mStateView.setViewForState(handler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        // -1 is the starting cursor, the same value every refresh sends, so the first load and any
        // refresh both ask for the first page.
        mPageableData = new PageableData(-1);
        mRefreshView.setRefreshing(true);
        getPowerConsumeInfo(true);
    }

    private void getPowerConsumeInfo(final boolean isRefresh) {
        SessionHelper.isSessionOpened(this, () -> {
            //是否正在请求中
            if (mIsRequesting) return;
            //如果不是第一页，并且是最后一页，那么不再请求
            if (!isRefresh && mPageableData.isLastPage()) {
                mAdapter.loadMoreEnd();
                return;
            }
            // A refresh asks for the first page without moving the cursor, so it can start over
            // even after the last page was reached. lastPage is cleared only when a response brings items.
            mIsRequesting = true;
            // The arguments are the cursor and a page size of 12. The call runs on the io
            // scheduler and results come back on the main thread. The subscription ends when the
            // activity is destroyed, so the callbacks never touch views after that.
            mAccountService.getPowerConsumeItem(isRefresh ? -1 : mPageableData.getCurrentPage(), 12)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                    .subscribe(new ModelSubscriber<PageInfo<PowerConsumpe>>() {
                        @Override
                        public void onSuccess(PageInfo<PowerConsumpe> data) {
                            mIsRequesting = false;
                            mRefreshView.setRefreshing(false);
                            // For example, if a load-more returns items whose last id is 87, the
                            // cursor becomes 87 and the next load-more asks for (87, 12). A
                            // refresh replaces the list, while a load-more appends to it.
                            if (data != null
                                    && data.getList() != null
                                    && data.getList().size() > 0) {
                                List<PowerConsumpe> list = data.getList();
                                mPageableData.setLastPage(false);
                                PowerConsumpe lastItem = list.get(list.size() - 1);
                                mPageableData.setCurrentPage(lastItem.getId());
                                if (isRefresh) {
                                    mAdapter.setNewData(list);
                                } else {
                                    mAdapter.addData(list);
                                }
                            } else {
                                // A null or empty response marks the last page but leaves the
                                // adapter's list as it is, even on a refresh. Only a later
                                // response that brings items clears the flag.
                                mPageableData.setLastPage(true);
                            }
                            // The view state follows the adapter's whole list, not just this
                            // response, so an empty last page still shows the earlier items.
                            List<PowerConsumpe> currentItem = mAdapter.getData();
                            if (currentItem == null || currentItem.size() <= 0) {
                                mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            } else {
                                mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            }
                            if (mPageableData.isLastPage()) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            mIsRequesting = false;
                            mRefreshView.setRefreshing(false);
                            // On an invalid-token failure, the failure goes to
                            // SessionHelper.tokenExpired and the state view is left unchanged.
                            if (ResponseCode.isInValidToken(message)) {
                                SessionHelper.tokenExpired(PowerConsumpeActivity.this, null);
                            } else {
                                List<PowerConsumpe> currentItem = mAdapter.getData();
                                // If nothing is shown yet, the error view appears. If items are
                                // already shown, they stay visible and only the load-more step is
                                // marked failed.
                                if (currentItem == null || currentItem.size() <= 0) {
                                    mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                                } else {
                                    mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                    mAdapter.loadMoreFail();
                                }
                            }
                        }
                    });
        });
    }
}
