/*
 * Lists the user's items returned by getMySellMusic with type 3 in a paged, pull-to-refresh list,
 * and lets each row open the information screen, change its price through a dialog, or remove its
 * goods. initData expects recyclerView, smartRefreshLayout and mStateView to be set already by
 * SalesIngActivity_ViewBinding. It wires the adapter, the refresh listeners and the empty-state
 * view, then loads page 1. Every request callback shares the page field and the list: refresh
 * resets page to 1, load-more increments it, and a success clears the list only when page is 1. A
 * price update leaves the list as it is, while a successful removal reloads from page 1.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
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
import com.brimetro.musicbee.widget.dialog.MixPriceDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SalesIngActivity extends BaseActivity {


    RecyclerView recyclerView;

    SmartRefreshLayout smartRefreshLayout;

    MultiStateView mStateView;


    private AllSaleAdapter allSaleAdapter;

    /**
     * Rows kept across pages; they are changed in place and then announced to the adapter with
     * notifyDataSetChanged.
     */
    List<AllSalesBean.RecordsBean> list = new ArrayList<>();
    /**
     * 1-based page number sent with each request; each page asks for 10 items.
     */
    int page = 1;
    /**
     * Sent as the first argument of getMySellMusic and also given to the adapter through setType.
     */
    int type = 3;

    MixPriceDialog mixPriceDialog;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_sales_ing;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        allSaleAdapter = new AllSaleAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(allSaleAdapter);
        allSaleAdapter.setType(type);
        allSaleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks are dispatched by view id: tv_ws opens ImproveInformationActivity
                // with the row's title and id, tv_mix_price opens the price dialog, and
                // tv_down_load removes the row's goods by goodsId.
                if (view.getId() == R.id.tv_ws) {
                    startActivity(new Intent(SalesIngActivity.this, ImproveInformationActivity.class).putExtra("name", allSaleAdapter.getData().get(position).getTitle())
                            .putExtra("musicId", allSaleAdapter.getData().get(position).getId()));
                } else if (view.getId() == R.id.tv_mix_price) {
                    MixPriceDialog(position);
                } else if (view.getId() == R.id.tv_down_load) {
                    removeMallGoods(allSaleAdapter.getData().get(position).getGoodsId());
                }
            }
        });

        allSaleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        // Both gestures reuse getMySellMusic, and only the page value differs. For example, two
        // load-mores after the first load request pages 2 and 3, and a pull-down resets page to 1
        // so the next success replaces the list.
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

        // The empty-state view is configured here and shown by onSuccess whenever the list ends up
        // with no rows.
        EmptyContentHandler emptyContentHandler = new EmptyContentHandler(this);

        mStateView.setViewForState(emptyContentHandler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        emptyContentHandler.setImageResId(R.drawable.no_market);
        emptyContentHandler.setText("暂无数据");
        getMySellMusic();

    }




    /**
     * Fetches 10 records for the current page and type. The request runs on a single background
     * scheduler and results arrive on the main thread. The subscription is dropped when the
     * activity is destroyed.
     */
    private void getMySellMusic() {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).getMySellMusic(type, page, 10).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<AllSalesBean>() {
            @Override
            protected void resultMsg(String msg) {
                super.resultMsg(msg);
                ToastUtils.showShort(msg);
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(AllSalesBean data) {
                hideProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Page 1 means a fresh load, so earlier rows are discarded before the new ones are
                // added.
                if (page == 1) {
                    list.clear();
                }
                if (data != null && data.getRecords() != null && !data.getRecords().isEmpty()) {
                    list.addAll(data.getRecords());
                }else {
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
                // Undoes the load-more increment so the same page is requested again. For example,
                // a failed request for page 3 sets page back to 2, and the next load-more retries
                // page 3; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        });
    }


    /**
     * Bound to the back button by SalesIngActivity_ViewBinding; it closes the screen.
     */
    void oncClick(View view) {
        if (view.getId() == R.id.back_btn) {
            finish();
        }

    }

    /**
     * Sends the new price for one goods id. A success only shows a toast and does not reload, so
     * the rows keep the values from the last fetch.
     */
    private void updatePrice(int goodId, String price) {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).updatePrice(goodId, price).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<Object>() {
            @Override
            protected void resultMsg(String msg) {
                super.resultMsg(msg);
                ToastUtils.showShort(msg);

            }

            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort("操作成功");
                hideProgress();
            }

            @Override
            public void onFailure(String msg) {
                hideProgress();

            }
        });
    }


    /**
     * Removes one goods id. On success it resets to page 1 and reloads, so the removed row drops
     * out of the list.
     */
    private void removeMallGoods(int goodsId) {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).removeMallGoods(goodsId).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<Object>() {
            @Override
            protected void resultMsg(String msg) {
                super.resultMsg(msg);
                ToastUtils.showShort(msg);

            }

            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort("操作成功");
                hideProgress();
                page = 1;
                getMySellMusic();
            }

            @Override
            public void onFailure(String msg) {
                hideProgress();

            }
        });
    }





    /**
     * Builds a new MixPriceDialog on the top activity for the row at positon. Only the all(price)
     * callback acts: it sends updatePrice with that row's goodsId. The row is read from the
     * adapter data when the callback fires.
     */
    public void MixPriceDialog(int positon) {
        mixPriceDialog = null;
        mixPriceDialog = new MixPriceDialog(ActivityUtils.getTopActivity(), new MixPriceDialog.ClickListener() {
            @Override
            public void one() {

            }

            @Override
            public void all(String price) {
                updatePrice(allSaleAdapter.getData().get(positon).getGoodsId(), price);
            }
        });
        mixPriceDialog.show();
    }

}
