/*
 * Shows the user's items returned by getMySellMusic with type 6 as a paged, pull-to-refresh list;
 * tapping a row opens SaleDetailActivity for that order. Page and list handling match
 * SalesIngActivity with one difference: each request remembers the page it asked for. A failure
 * therefore lowers page only if no refresh or later load-more has changed it since. Views come
 * from SalesOrderedActivity_ViewBinding, and initData sets up the list and then loads page 1.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.market.AllSalesBean;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.about.AllSaleAdapter;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SalesOrderedActivity extends BaseActivity {


    RecyclerView recyclerView;

    SmartRefreshLayout smartRefreshLayout;

    MultiStateView mStateView;


    private AllSaleAdapter allSaleAdapter;

    /**
     * Rows kept across pages and refilled from page 1 on refresh.
     */
    List<AllSalesBean.RecordsBean> list = new ArrayList<>();
    int page = 1;
    /**
     * Sent as the first argument of getMySellMusic; unlike SalesIngActivity, it is not given to
     * the adapter.
     */
    int type = 6;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_sales_complete;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        allSaleAdapter = new AllSaleAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(allSaleAdapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getMySellMusic();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getMySellMusic();
            }
        });


        // Passes the row's orderNo, goodsId, permlink and worksType, plus a fixed title, to
        // SaleDetailActivity. The row is read from the adapter data at the tapped position.
        allSaleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(SalesOrderedActivity.this, SaleDetailActivity.class)
                        .putExtra("orderNo", allSaleAdapter.getData().get(position).getOrderNo())
                        .putExtra("goodsId", allSaleAdapter.getData().get(position).getGoodsId())
                        .putExtra("permlink", allSaleAdapter.getData().get(position).getPermlink())
                        .putExtra("worksType", allSaleAdapter.getData().get(position).getWorksType())
                        .putExtra("title", "已售出")
                );
            }
        });

        // Empty-state view, shown by onSuccess when no rows remain.
        EmptyContentHandler emptyContentHandler = new EmptyContentHandler(this);

        mStateView.setViewForState(emptyContentHandler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        emptyContentHandler.setImageResId(R.drawable.no_market);
        emptyContentHandler.setText("暂无数据");

        getMySellMusic();


    }


    private void getMySellMusic() {
        // Snapshot of the page this call requests. Example: a load-more for page 3 is in flight
        // and a pull-down sets page to 1. When the page-3 request then fails, page (1) no longer
        // equals requestedPage (3), so page stays at 1 instead of dropping to 0.
        final int requestedPage = page;
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).getMySellMusic(type, page, 10).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<AllSalesBean>() {
            @Override
            protected void resultMsg(String msg) {
                super.resultMsg(msg);
                ToastUtils.showShort(msg);
                // A server message is also treated as a failed load-more: the page goes back by
                // one, but only if it still matches this request and is above 1.
                if (page == requestedPage && requestedPage > 1) {
                    page--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(AllSalesBean data) {
                hideProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Clears earlier rows when the current page is 1, that is after the first load or
                // a refresh.
                if (page == 1) {
                    list.clear();
                }
                if (data != null && data.getRecords() != null && !data.getRecords().isEmpty()) {
                    list.addAll(data.getRecords());
                } else {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }

                allSaleAdapter.notifyDataSetChanged();
                if (list.size() > 0) {
                    mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                } else {
                    mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                hideProgress();
                if (page == requestedPage && requestedPage > 1) {
                    page--;
                }

                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        });
    }


    /**
     * Bound to the back button by SalesOrderedActivity_ViewBinding; it closes the screen.
     */
    void oncClick(View view) {
        if (view.getId() == R.id.back_btn) {
            finish();
        }

    }

}
