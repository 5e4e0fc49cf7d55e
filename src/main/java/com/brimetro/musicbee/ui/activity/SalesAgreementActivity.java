/*
 * Lists the user's sale records that are waiting for a contract signature and lets the seller sign
 * one. getMySellMusic loads records ten per page with type 5. The page counter and list are shared
 * by refresh, load-more and the request callbacks, which keep the counter and the adapter data in
 * step. Tapping a row opens SaleDetailActivity for that order. Tapping a row's sign button asks
 * for confirmation, requests a signing link and opens it in WebViewActivity for a result. When
 * that activity returns, the list refreshes itself and a HomeRefreshEvent is posted.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.event.HomeRefreshEvent;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.market.AllSalesBean;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.about.AllSaleAdapter;
import com.brimetro.musicbee.ui.activity.shop.bean.CustomContractSignBean;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.webview.WebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SalesAgreementActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.sale_state_status_view)
    MultiStateView mStateView;

    private AllSaleAdapter allSaleAdapter;
    /**
     * Backing list of the adapter. It is changed in place and followed by notifyDataSetChanged, so
     * the adapter always sees the same instance.
     */
    List<AllSalesBean.RecordsBean> list = new ArrayList<>();
    /**
     * One-based number of the most recently requested page.
     */
    int page = 1;
    /**
     * Status filter sent with every list request.
     */
    int type = 5;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_sales_agreement;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        allSaleAdapter = new AllSaleAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(allSaleAdapter);
        // Load-more advances the page before requesting, and refresh resets it to 1. onFailure
        // steps a failed load-more back so the same page is requested again.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page = page + 1;
                getMySellMusic();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getMySellMusic();

            }
        });
        allSaleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the sign button inside a row starts signing; that row's orderId and goodsId
                // go to the confirmation dialog.
                if (view.getId() == R.id.tv_qht) {
                    showConfirmSell("是否签合同", allSaleAdapter.getData().get(position).getOrderId(),allSaleAdapter.getData().get(position).getGoodsId());
                }
            }
        });
        allSaleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row taps pass orderNo, not orderId, plus the goodsId and permlink the detail
                // screen uses to load the order and its contract. The fixed title selects the
                // contract-pending banner there.
                startActivity(new Intent(SalesAgreementActivity.this, SaleDetailActivity.class)
                        .putExtra("orderNo", allSaleAdapter.getData().get(position).getOrderNo())
                        .putExtra("goodsId", allSaleAdapter.getData().get(position).getGoodsId())
                        .putExtra("permlink", allSaleAdapter.getData().get(position).getPermlink())
                        .putExtra("title", "待签合同"));
            }
        });

        // The empty view is registered with the state view before its image and text are set.
        EmptyContentHandler emptyContentHandler = new EmptyContentHandler(this);
        mStateView.setViewForState(emptyContentHandler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        emptyContentHandler.setImageResId(R.drawable.no_market);
        emptyContentHandler.setText("暂无数据");
        // Initial load of page 1.
        getMySellMusic();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @OnClick({R.id.back_btn})
    void oncClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    private void getMySellMusic() {
        showProgress();
        // Requests the current page of ten records with the type filter. Binding to DESTROY
        // disposes the request if the activity is destroyed first, so the callbacks do not run on
        // a screen that is gone.
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .getMySellMusic(type, page, 10)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<AllSalesBean>() {

                    @Override
                    public void onSuccess(final AllSalesBean bean) {
                        hideProgress();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // A page-1 result replaces the list and later pages append. For example, a
                        // refresh returning 3 records shows 3, and a following load-more returning
                        // 10 shows 13.
                        if (page == 1) {
                            list.clear();
                        }
                        // A missing or empty page marks the end of the data, so load-more stops
                        // offering further pages.
                        if (bean == null || bean.getRecords() == null || bean.getRecords().isEmpty()) {
                            //没有数据了.
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            list.addAll(bean.getRecords());
                        }
                        allSaleAdapter.notifyDataSetChanged();

                        // The list is shown only if at least one record is held after this page;
                        // otherwise the state view switches to the empty view.
                        if(list.size()>0){
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        }else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                    }

                    @Override
                    public void onFailure(String t) {
                        hideProgress();
                        // Page 1 is never decremented, so a failed refresh leaves page at 1. A
                        // failed load of page 3 drops back to 2, and the next load-more retries
                        // page 3.
                        if (page > 1) {
                            page--;
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    protected void resultMsg( String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                        // Also finishes both refresh and load-more here, so the spinners stop when
                        // the server returns a message.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Confirming closes the dialog first, then starts the seller signing request.
     */
    public void showConfirmSell(String strTitle,int orderId,int goodsId) {
        showConfirmDialog(strTitle, (dialog, which) -> {
            hindConfirmDialog();
            sellerFddSign(orderId,goodsId);
        });
    }
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    public static final int SALER_QIANZI = 1001;
    public static final int BUYER_QIANZI = 1002;
    /**
     * 卖家签署合同
     */
    private void sellerFddSign(int orderId,int goodsId) {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .sellerSign(orderId,goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<CustomContractSignBean>() {

                    @Override
                    public void onSuccess(CustomContractSignBean customContractSignBean) {
                        hideProgress();
                        // The server's short URL is opened in WebViewActivity for signing.
                        startVebViewActivity(customContractSignBean.getShortUrl());
                    }

                    @Override
                    public void onFailure(String t) {
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg( String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }
                });
    }

    private void startVebViewActivity(String shortUrl) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("extra_link_url",shortUrl);
        intent.putExtra("extra_title","签署");
        intent.putExtra("_extra_fdd",true);
        // Started for a result so the list can reload once the signing page closes.
        startActivityForResult(intent, SALER_QIANZI);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes for either request code whatever the result code, so a cancelled signing also
        // reloads the list.
        if (requestCode == SALER_QIANZI || requestCode == BUYER_QIANZI) {
            onOrderChange();
        }
    }

    /**
     * autoRefresh runs the refresh listener, which resets page to 1 and reloads the list. The
     * posted event carries 4 for other screens listening on the EventBus.
     */
    private void onOrderChange() {
        //刷新合同
        smartRefreshLayout.autoRefresh();
        EventBus.getDefault().post(new HomeRefreshEvent(4));
    }

}
