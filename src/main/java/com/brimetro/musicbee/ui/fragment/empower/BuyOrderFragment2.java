package com.brimetro.musicbee.ui.fragment.empower;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cpcn.cpcn_pay_sdk.CPCNPay;
import com.cpcn.cpcn_pay_sdk.PayResult;
import com.cpcn.cpcn_pay_sdk.ZhifubaoCallback;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.event.HomeRefreshEvent;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.model.market.CopyRightOrderBean;
import com.brimetro.musicbee.model.market.XiaDan;
import com.brimetro.musicbee.ui.about.EmpowerAllBuyAdapter;
import com.brimetro.musicbee.ui.activity.BuyPendingActivity;
import com.brimetro.musicbee.ui.activity.shop.PayOkActivity;
import com.brimetro.musicbee.ui.activity.shop.bean.ZhongJinOrderBean;
import com.brimetro.musicbee.ui.fragment.BaseHomeFragment;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.widget.dialog.PayChooseDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.qinsong.lib.pay.PAY_TYPE;
import org.qinsong.lib.pay.PayAPI;
import org.qinsong.lib.pay.PayCallback;
import org.qinsong.lib.pay.PayInfo;
import org.qinsong.lib.pay.upmp.UPPayInfo;
import org.simple.eventbus.EventBus;

public class BuyOrderFragment2 extends BaseHomeFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.sale_state_status_view)
    MultiStateView mStateView;
    private EmpowerAllBuyAdapter empowerAllBuyAdapter;
    /**
     * The adapter is built on this same list object, so getMyMusicOrder and removeMallGoodsChange
     * mutate it and only need notifyDataSetChanged to redraw.
     */
    List<CopyRightOrderBean.RecordsBean> list = new ArrayList<>();
    private PayAPI payAPI;
    private String orderNo;
    /**
     * Holds the subscriber of the latest order-creation request, so a repeated Pay call can
     * dispose the earlier one first.
     */
    private ModelSubscriber<ZhongJinOrderBean> zhongJinOrderBeanModelSubscriber;
    /**
     * One-based page index, with each request asking for 10 records.
     */
    int page = 1;
    PayChooseDialog payChooseDialog;
    /**
     * The same value sets the adapter type and filters the list request, so both always agree.
     */
    int state = 2;

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment1_buypending, container, false);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        empowerAllBuyAdapter = new EmpowerAllBuyAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(empowerAllBuyAdapter);
        empowerAllBuyAdapter.setType(state);
        empowerAllBuyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (view.getId() == R.id.tv_pay) {

                    // Reads the adapter's data, which is the same list object as list.
                    PayChooseDialog(empowerAllBuyAdapter.getData().get(position).getOrderNo());
                } else if (view.getId() == R.id.tv_cancel_order) {

                    showConfirmDialog("确认取消订单?", (dialog, which) -> {
                        hindConfirmDialog();

                        // The position is passed in, but cancelOrder finds the row again by order
                        // number once the server answers.
                        cancelOrder(empowerAllBuyAdapter.getData().get(position).getOrderNo(), position);
                    });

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
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request; onFailure undoes it, so a retry asks for the
                // same page again.
                page++;
                getMyMusicOrder();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes onSuccess clear the list before adding the fresh first
                // page.
                page = 1;
                getMyMusicOrder();
            }
        });
        EmptyContentHandler emptyContentHandler = new EmptyContentHandler(getContext());
        // Registered before the first load, so an empty first result shows this image and text
        // instead of a blank list.
        mStateView.setViewForState(emptyContentHandler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        emptyContentHandler.setImageResId(R.drawable.no_market);
        emptyContentHandler.setText("暂无数据");
        getMyMusicOrder();
    }

    /**
     * Loads one page of 10 orders for the current state and page. The subscription is bound to
     * DESTROY_VIEW, so no result touches views after they are gone.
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
                    public void onSuccess(CopyRightOrderBean copyRightOrderBeans) {
                        hideProgress();
                        // Both are finished because the request may have come from either a
                        // pull-to-refresh or a load-more.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        if (page == 1) {
                            list.clear();
                        }
                        // A null or empty page ends paging. On page 1 the list was just cleared,
                        // so it stays empty and the empty view is shown below.
                        if (copyRightOrderBeans != null && copyRightOrderBeans.getRecords() != null && !copyRightOrderBeans.getRecords().isEmpty()) {
                            list.addAll(copyRightOrderBeans.getRecords());
                        } else {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }

                        empowerAllBuyAdapter.notifyDataSetChanged();
                        if (list.size() > 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                    }

                    @Override
                    public void onFailure(String s) {
                        hideProgress();
                        // Rolls back the load-more increment. For example, if page 3 fails, page
                        // returns to 2 and the next load-more asks for 3 again; page 1 is never
                        // lowered.
                        if (page > 1) {
                            page--;
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        // A server message is shown as a toast, and both refresh indicators are
                        // stopped.
                        ToastUtils.showShort(msg);
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                });

    }

    /**
     * Asks the server to cancel orderNo. On success it finds the row by order number rather than
     * by the clicked position, because the list may have been refreshed in between.
     */
    private void cancelOrder(String orderNo, int position) {

        showProgress();

        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .cancelOrder(orderNo)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        hideProgress();
                        ToastUtils.showShort("取消订单成功");
                        // Stays -1 when the order is no longer in the list.
                        int index = -1;
                        for (int i = 0; i < list.size(); i++) {
                            if (TextUtils.equals(orderNo, list.get(i).getOrderNo())) {
                                index = i;
                                break;
                            }
                        }
                        // Called even with -1, so the refresh event is still posted and the empty
                        // or content state is recomputed.
                        removeMallGoodsChange(index);
                    }

                    @Override
                    public void onFailure(String s) {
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
     * position is looked up by order number when the cancel succeeds. A negative position means
     * the order is no longer in the list, so no row is removed.
     */
    private void removeMallGoodsChange(int position) {

        // Posts the event with code 4 before the list changes, whether or not a row is found.
        EventBus.getDefault().post(new HomeRefreshEvent(4));
        // The bounds check also filters out the -1 that means "not found".
        if (position >= 0 && position < list.size()) {
            list.remove(position);
        }
        empowerAllBuyAdapter.notifyDataSetChanged();
        if (list.size() > 0) {
            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else {
            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
    }

    @Override
    public void triggerAutoRefresh() {

    }

    @Override
    public void setData(Object data) {

    }

    /**
     * 去支付
     */
    public void PayChooseDialog(final String data) {

        // Each tap builds a new dialog on the current top activity rather than reusing the old
        // one.
        payChooseDialog = null;
        payChooseDialog = new PayChooseDialog(ActivityUtils.getTopActivity(), new PayChooseDialog.ClickListener() {
            @Override
            public void all(int type) {

                // The chosen type, 1, 2 or 3, selects the server call in Pay and the SDK in
                // zhongJinPay.
                Pay(data, type);
            }
        });
        payChooseDialog.show();
    }

    /**
     * Creates a payment order on the server for trxNo through the endpoint matching type. Any type
     * other than 1, 2 or 3 builds the subscriber but sends no request.
     */
    public void Pay(String trxNo, int type) {

        this.orderNo = trxNo;

        // Disposing the previous subscriber means only the latest Pay call can reach zhongJinPay.
        if (zhongJinOrderBeanModelSubscriber != null && !zhongJinOrderBeanModelSubscriber.isDisposed()) {
            zhongJinOrderBeanModelSubscriber.dispose();
        }


        zhongJinOrderBeanModelSubscriber = new ModelSubscriber<ZhongJinOrderBean>() {
            @Override
            public void onSuccess(ZhongJinOrderBean zhongJinOrderBean) {
                hideProgress();
                // The type is captured from Pay, so the SDK launched matches the endpoint that
                // created the order.
                zhongJinPay(zhongJinOrderBean, type);

            }

            @Override
            public void onFailure(String s) {
                hideProgress();

                // A failure to create the order takes the same exit as a failed payment.
                toPayFail();
            }

            @Override
            protected void resultMsg(String msg) {
                super.resultMsg(msg);
                ToastUtils.showShort(msg);
            }
        };

        // Only the type 1 request also sends the account taken from Session.
        if (type == 1) {
            BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                    .wxCreateOrder(trxNo, 1, Session.tryToGetAccount())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(zhongJinOrderBeanModelSubscriber);
        } else if (type == 2) {
            BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                    .generateLocalOrder(trxNo, 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(zhongJinOrderBeanModelSubscriber);
        } else if (type == 3) {
            BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                    .unionCreateOrder(trxNo, 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(zhongJinOrderBeanModelSubscriber);
        }

    }

    private void zhongJinPay(ZhongJinOrderBean bean, int type) {
        // Types 2 and 1 store the same preference flag before launching the CPCN SDK with the
        // server's qrAuthCode. Only a false return, meaning the launch could not start, leads to
        // toPayFail here.
        if (type == 2) {
            SPUtils.getInstance().put("is_zhongjin_wx_ali_pay", true);

            // The result callback is empty, so this fragment takes no action on the zhifubaoPay
            // result itself.
            if (!CPCNPay.zhifubaoPay(ActivityUtils.getTopActivity(), bean.getQrAuthCode(), new ZhifubaoCallback() {
                @Override
                public void onResult(PayResult result) {

                }
            })) {
                ToastUtils.showShort("调用支付宝支付失败");
                toPayFail();
            }
        } else if (type == 1) {
            SPUtils.getInstance().put("is_zhongjin_wx_ali_pay", true);

            if (!CPCNPay.weixinPay(ActivityUtils.getTopActivity(), "YOUR_WECHAT_APP_ID", bean.getQrAuthCode())) {
                ToastUtils.showShort("调用微信支付失败");
                toPayFail();
            }
        } else if (type == 3) {
            // For type 3, the server's qrAuthCode is used as the UnionPay transaction number,
            // carried through a XiaDan object into unionpayPay.
            XiaDan xiaDan = new XiaDan();
            xiaDan.setOrderNo(bean.getQrAuthCode());

            unionpayPay(xiaDan.getOrderNo());
        }
    }

    private void unionpayPay(String trxNo) {
        UPPayInfo payInfo = new UPPayInfo();
        // tn carries the transaction number that the UnionPay plugin is started with.
        payInfo.tn = trxNo;
        paySdk(payInfo, PAY_TYPE.UPPAY);
    }

    @Override
    public int getNavIconResId() {
        return 0;
    }

    @Override
    public int getNavTextResId() {
        return 0;
    }

    /**
     * Starts the payment library for the given type and keeps the returned PayAPI. onComplete acts
     * only for UPPAY, while onFail and onCancel show a toast and call toPayFail for any type.
     */
    public void paySdk(PayInfo payInfo, PAY_TYPE type) {
        payAPI = PayAPI.get(ActivityUtils.getTopActivity(), type).pay(payInfo, new PayCallback() {
            @Override
            public void onComplete(PAY_TYPE payType, String msg) {
                if (payType == PAY_TYPE.UPPAY) {
                    // 8 is passed on unchanged as the consumer mode of the success screen.
                    toPayOk(8);
                }
            }

            @Override
            public void onFail(PAY_TYPE payType, String msg) {

                ToastUtils.showShort(msg + "，请到“待付款”中继续支付。");
                toPayFail();
            }

            @Override
            public void onCancel(PAY_TYPE type) {
                ToastUtils.showShort("取消支付，请到“待付款”中继续支付。");
                toPayFail();
            }
        });
    }

    /**
     * Shows success, starts PayOkActivity, then closes the sale activities and the current top
     * activity.
     */
    private void toPayOk(int consumerMode) {

        ToastUtils.showShort("支付成功");
        PayOkActivity.start(ActivityUtils.getTopActivity(), true, false, consumerMode);
        com.brimetro.musicbee.utils.ActivityUtils.getInstance().finishSaleActivity();
        ActivityUtils.getTopActivity().finish();
    }

    /**
     * Shared exit for every failure: order creation fails, an SDK cannot launch, or payment fails
     * or is cancelled. It opens BuyPendingActivity, then closes the sale activities and the
     * current top activity.
     */
    private void toPayFail() {
        Intent intent = new Intent(ActivityUtils.getTopActivity(), BuyPendingActivity.class);

        ActivityUtils.getTopActivity().startActivity(intent);
        com.brimetro.musicbee.utils.ActivityUtils.getInstance().finishSaleActivity();
        ActivityUtils.getTopActivity().finish();
    }


}
