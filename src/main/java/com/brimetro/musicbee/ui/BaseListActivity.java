/*
 * Base for screens that show one paged list in a RecyclerView inside a pull-to-refresh layout with
 * empty, error and content states. initData wires the views and calls onRefresh, which resets page
 * and calls the subclass's loadData. The subclass answers later, from any thread, with refreshData
 * or refreshDataError. Both post to the main thread, update mList and the refresh layout, then
 * choose the state view. onLoadMore advances page before loading.
 */
package com.brimetro.musicbee.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.utils.HandlerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public abstract class BaseListActivity<O> extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.title_view)
    protected TextView mTextViewTitle;
    @BindView(R.id.refresh_view)
    protected SmartRefreshLayout mRefreshView;
    @BindView(R.id.state_view)
    protected MultiStateView mStateView;
    @BindView(R.id.app_music_base_recycler_view)
    protected RecyclerView mRecyclerView;
    /** Public: listeners kept in their own classes (play all, video list) read the rows. */
    public List<O> mList;
    protected RecyclerView.Adapter mAdapter;

    /**
     * These are field initializers, so overrides of getPageDefault and getPageSize run during
     * construction, before the subclass's own fields are assigned.
     */
    protected int page = getPageDefault();
    protected int pageSize = getPageSize();


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_base_list;
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return linearLayoutManager;
    }

    public void setTitleText(String title) {
        mTextViewTitle.setText(title);
    }

    protected abstract RecyclerView.Adapter getAdapter();


    private void initEmptyView() {

        EmptyContentHandler emptyContentHandler = new EmptyContentHandler(BaseListActivity.this);
        emptyContentHandler.setImageResId(getEmptyRes());
        mStateView.setViewForState(emptyContentHandler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        emptyContentHandler.setText(getEmptyText() == null ? "" : getEmptyText());
    }

    @OnClick(R.id.back_button)
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initEmptyView();
        // The no_follow_discover view acts as a retry: a click, filtered by FastClickUtils,
        // restarts from the first page.
        findViewById(R.id.no_follow_discover).setOnClickListener(v -> {
            if (FastClickUtils.safeClick()) {
                onRefresh(mRefreshView);
            }
        });
        initRecyclerView();
        initListener();
        onRefresh(mRefreshView);
        initViewData();
    }


    private void initListener() {
        mRefreshView.setEnableLoadMore(isDefaultLoadMore());
        mRefreshView.setOnRefreshLoadMoreListener(this);
        // Pull-to-refresh stays off until refreshData handles the first result.
        mRefreshView.setEnableRefresh(false);
    }

    public RecyclerView getmRecyclerView() {
        return mRecyclerView;
    }

    public SmartRefreshLayout getmRefreshView() {
        return mRefreshView;
    }



    private void initRecyclerView() {
        mList = new ArrayList<>();
        mRecyclerView.setLayoutManager(getLayoutManager());
        mAdapter = getAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    public void refreshData(List<O> data) {
        if (mRefreshView == null) {
            return;
        }
        // The check is repeated inside the posted task because unbind can clear mRefreshView
        // between posting and running.
        HandlerUtils.getInstance().postMain(() -> {
            if (mRefreshView == null) {
                return;
            }
            // A first-page result replaces the rows; later pages append to them.
            if (page == getPageDefault()) {
                mList.clear();
            }
            if (data != null && !data.isEmpty()) {
                mList.addAll(data);
            } else {
                mRefreshView.finishLoadMoreWithNoMoreData();
            }
            // Load more stays enabled while the total row count reaches one page. With pageSize
            // 12, a first page of 12 rows enables it and a page of 5 disables it. An empty result
            // also marks the footer as having no more data.
            mRefreshView.setEnableLoadMore(mList.size() >= pageSize);
            mRefreshView.setEnableRefresh(true);
            mRefreshView.finishRefresh();
            mRefreshView.finishLoadMore();
            stateViewRefresh();
            // The adapter is notified last, after the state view switches to content or to the
            // empty view.
            mAdapter.notifyDataSetChanged();
        });
    }

    protected void stateViewRefresh() {
        if (mList.size() > 0) {
            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else {
            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
    }


    public void refreshDataError() {
        if (mRefreshView == null) {
            return;
        }
        HandlerUtils.getInstance().postMain(() -> {
            if (mRefreshView == null) {
                return;
            }
            // A failed load more steps back so the same page is requested again.
            if (page > getPageDefault()) {
                page--;
            }
            mRefreshView.finishRefresh();
            mRefreshView.finishLoadMore();
            // Rows already shown stay on screen; the error view appears only when the list is
            // empty.
            if (mList == null || mList.isEmpty()) {
                mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // For example, after page 1 this requests page 2 with pageSize 12.
        page++;
        loadData(page, pageSize);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = getPageDefault();
        loadData(page, pageSize);
    }

    abstract protected void loadData(int page, int pageSize);

    protected void initViewData() {

    }


    protected int getEmptyRes() {
        return R.drawable.default_empty_cunzheng;
    }

    protected String getEmptyText() {
        return "";
    }

    protected int getPageDefault(){
        return 1;
    }

    protected int getPageSize(){
        return 12;
    }

    protected boolean isDefaultLoadMore() {
        return true;
    }

    /**
     * Reloads from the first page, the same as onRefresh but without needing a RefreshLayout.
     */
    public void resume() {
        page = getPageDefault();
        loadData(page, pageSize);
    }
}
