/*
 * Shows a paged list of forward records for the account from Session.tryToGetAccount(), fetched
 * ten at a time through ShopService.queryAccountForward. initData builds the list and its tap
 * handler, hooks up pull-to-refresh, and starts the first fetch. Refresh resets page to 1 and
 * load-more advances it, and each then calls queryAccountForward again. The main-thread callback
 * clears list for page 1, appends later pages, redraws the adapter and switches the state view
 * between content and empty. Tapping a row opens HeHomePageActivity for that row's forward
 * account.
 */
package com.brimetro.musicbee.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.model.market.MyShareBean;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.about.MyShareAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

@SuppressWarnings("ConstantConditions")
public class MyShareActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.sale_state_status_view)
    MultiStateView mStateView;


    private MyShareAdapter myAttentionAdapter;

    /**
     * Read from the "tab" extra in initData, with 2 when the extra is absent.
     */
    int tab = 2;
    /**
     * Records on screen. onSuccess empties it for page 1 and appends to it for later pages, so its
     * size decides between the content and empty states.
     */
    List<MyShareBean.RecordsBean> list = new ArrayList<>();

    /**
     * 1-based page sent with every request. Refresh resets it and load-more increments it before
     * the call goes out.
     */
    int page = 1;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_attention;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tab = getIntent().getIntExtra("tab", 2);
        toolbar_title.setText("转发");

        // This runs before the adapter exists. That works because subscribeOn moves the call off
        // this thread and observeOn posts the result to the main thread, so onSuccess only runs
        // after initData has returned and myAttentionAdapter is set.
        queryAccountForward();
        myAttentionAdapter = new MyShareAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(myAttentionAdapter);
        myAttentionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(MyShareActivity.this, HeHomePageActivity.class).putExtra("account", myAttentionAdapter.getData().get(position).getForwardAccount()));
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented first because queryAccountForward reads the field directly. After
                // page 1, for example, load-more asks for page 2.
                page++;
                queryAccountForward();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to 1 makes onSuccess clear list before adding the fresh records,
                // instead of appending them.
                page = 1;
                queryAccountForward();

            }
        });
    }

    private void queryAccountForward() {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .queryAccountForward(Session.tryToGetAccount(), page, 10)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<MyShareBean>() {
                    @Override
                    public void onSuccess(MyShareBean myShareBean) {
                        hideProgress();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        if (page == 1) {
                            list.clear();
                        }
                        // Example: a refresh whose page 1 returns 10 records empties list, which
                        // then holds 10. A load-more for page 2 that returns 0 records keeps those
                        // 10 and marks the layout as having no more data.
                        if (myShareBean == null || myShareBean.getRecords().isEmpty()) {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }else {
                            list.addAll(myShareBean.getRecords());
                        }

                        myAttentionAdapter.notifyDataSetChanged();

                        // Decided from the whole list, not from the last response, so an empty
                        // later page still shows content.
                        if (list.size() > 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }

                    }

                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                        ToastUtils.showShort(message);
                        // Shows the message as a short toast and stops both refresh animations.
                        // list and page stay as they are.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }

                    // Ends the progress indicator and both animations; the list keeps its current
                    // values and a failed later page is stepped back so it is asked for again.
                    @Override
                    public void onFailure(String msg) {
                        hideProgress();
                        if (page > 1) {
                            page--;
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @SuppressLint("NonConstantResourceId")
    @SingleClick
    @OnClick({R.id.back_btn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
