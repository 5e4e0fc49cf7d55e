package com.brimetro.musicbee.ui.fragment.empower;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.market.CopyRightOrderBean;
import com.brimetro.musicbee.ui.about.EmpowerAllBuyAdapter;
import com.brimetro.musicbee.ui.activity.shop.bean.CustomContractSignBean;
import com.brimetro.musicbee.ui.fragment.BaseHomeFragment;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.webview.WebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.android.FragmentEvent;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BuyAgreementFragment2 extends BaseHomeFragment {

    @Override
    public int getNavIconResId() {
        return 0;
    }

    @Override
    public int getNavTextResId() {
        return 0;
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private EmpowerAllBuyAdapter empowerAllBuyAdapter;
    @BindView(R.id.sale_state_status_view)
    MultiStateView mStateView;


    /**
     * The adapter is built from this list in initData, and getMyMusicOrder changes it in place and
     * then calls notifyDataSetChanged.
     */
    List<CopyRightOrderBean.RecordsBean> list = new ArrayList<>();

    /**
     * One-based page for the next request. After pages 1 and 2 load, a load-more sets it to 3, and
     * if that call fails onFailure steps it back to 2.
     */
    int page = 1;
    /**
     * Sent as the state filter of getCopyRightOrderList and handed to the adapter through setType.
     */
    int state = 3;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment1_buypending, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The adapter, listeners and empty view are set up here; the first load comes from
        // onResume.
        empowerAllBuyAdapter = new EmpowerAllBuyAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(empowerAllBuyAdapter);
        empowerAllBuyAdapter.setType(state);
        empowerAllBuyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tv_qht child starts signing, using the id of the tapped row in the
                // adapter's current data.
                if (view.getId() == R.id.tv_qht) {
                    showConfirmSell("是否签合同", empowerAllBuyAdapter.getData().get(position).getId());
                }
            }
        });

        empowerAllBuyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more moves to the next page before the request, and the page is stepped
                // back if the request fails.
                page++;
                getMyMusicOrder();
            }


            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getMyMusicOrder();
            }
        });
        EmptyContentHandler emptyContentHandler = new EmptyContentHandler(getContext());
        // The empty view is registered with the state view and shown when a successful load leaves
        // the list empty.
        mStateView.setViewForState(emptyContentHandler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        emptyContentHandler.setImageResId(R.drawable.no_market);
        emptyContentHandler.setText("暂无数据");
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume and reloads from page 1, which replaces the list.
        page = 1;
        getMyMusicOrder();
    }

    @Override
    public void triggerAutoRefresh() {

    }


    /**
     * Requests the current page of orders with the current state filter, 10 per page, subscribes
     * on a single-thread scheduler and delivers on the main thread. The stream is ended when the
     * fragment's view is destroyed, so callbacks do not touch unbound views.
     */
    private void getMyMusicOrder() {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .getCopyRightOrderList(state, page, 10)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<CopyRightOrderBean>() {

                    @Override
                    public void onSuccess(CopyRightOrderBean bean) {
                        hideProgress();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();

                        // Page 1 replaces the list and any later page is appended to it.
                        if (page == 1) {
                            list.clear();
                        }
                        if (bean != null && bean.getRecords() != null && !bean.getRecords().isEmpty()) {
                            list.addAll(bean.getRecords());
                        } else {
                            // A null or empty page marks the end so load-more stops. On page 1 it
                            // also leaves the list empty and the empty view is shown below.
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        empowerAllBuyAdapter.notifyDataSetChanged();
                        // The view state follows the total list size, not this page, so an empty
                        // later page still shows the rows already loaded.
                        if (list.size() > 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }

                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure the list and the view state are left as they were. A failed
                        // load-more steps the page back, and the progress and indicators are stopped.
                        if (page > 1) {
                            page--;
                        }
                        hideProgress();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }

                    // Shows the server message as a toast after the base handling and stops both
                    // indicators.
                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }


    /**
     * The handler passed to showConfirmDialog closes the dialog and then starts signing for
     * orderId.
     */
    public void showConfirmSell(String message, int orderId) {
        showConfirmDialog(message, (dialog, which) -> {
            hindConfirmDialog();
            buyerFddSign(orderId);
        });
    }

    /**
     * Asks the server to set up signing for orderId on an IO thread, shows progress until the
     * answer arrives, and opens the returned short URL. On failure it only hides progress.
     */
    private void buyerFddSign(int orderId) {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).transactionContractSignAccount(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<CustomContractSignBean>() {
                    @Override
                    public void onSuccess(CustomContractSignBean bean) {
                        hideProgress();
                        startVebViewActivity(bean.getShortUrl());
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * Opens WebViewActivity with the link, the fixed title and the _extra_fdd flag set to true.
     */
    private void startVebViewActivity(String linkUrl) {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("extra_link_url", linkUrl);
        intent.putExtra("extra_title", "签署");
        intent.putExtra("_extra_fdd", true);
        startActivity(intent);

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public void setData(Object data) {

    }


}
