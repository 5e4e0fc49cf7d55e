package com.brimetro.musicbee.ui.fragment.empower;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class BuyRefundedFragment2 extends BaseHomeFragment {

    /**
     * Injected by BuyRefundedFragment2_ViewBinding; null before binding and after unbind, so it
     * must not be touched outside the view lifecycle.
     */
    RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;

    private EmpowerAllBuyAdapter empowerAllBuyAdapter;
    /**
     * The same instance is given to the adapter, so it is mutated in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    List<CopyRightOrderBean.RecordsBean> list = new ArrayList<>();

    /**
     * One-based page index sent to the list request; load-more raises it before the call and a
     * failed call lowers it again.
     */
    int page = 1;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment1_buypending, container, false);
    }


    /**
     * Status filter sent with every list request and also passed to the adapter's setType.
     */
    int state = 5;


    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter wraps `list` itself, so adapter positions index straight into `list`.
        empowerAllBuyAdapter = new EmpowerAllBuyAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(empowerAllBuyAdapter);
        empowerAllBuyAdapter.setType(state);

        empowerAllBuyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_pay) {
                    // The row's order number is the only data carried into the payment flow.
                    PayChooseDialog(empowerAllBuyAdapter.getData().get(position).getOrderNo());
                } else if (view.getId() == R.id.tv_cancel_order) {
                    // The order number is captured at click time; the row is looked up again by
                    // that number once the cancel succeeds.
                    String clickedOrderNo = empowerAllBuyAdapter.getData().get(position).getOrderNo();
                    // Cancellation runs only from the confirm button; dismissing the dialog sends
                    // nothing.
                    showConfirmDialog("确认取消订单?", (DialogInterface.OnClickListener) (dialog, which) -> {
                        hindConfirmDialog();
                        cancelOrder(clickedOrderNo, position);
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
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: on page 2 this moves to 3; if that request fails, onFailure returns it
                // to 2, so the next pull asks for page 3 again.
                page++;
                getMyMusicOrder();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes onSuccess clear `list` before adding, so a refresh replaces
                // the rows instead of appending.
                page = 1;
                getMyMusicOrder();
            }
        });
        // The empty view is registered before the first load so an empty first page already shows
        // the image and text.
        EmptyContentHandler emptyContentHandler = new EmptyContentHandler(getContext());
        mStateView.setViewForState(emptyContentHandler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        emptyContentHandler.setImageResId(R.drawable.no_market);
        emptyContentHandler.setText("暂无数据");


        // The first load runs with page 1 and the fixed status filter.
        getMyMusicOrder();

    }

    /**
     * Bound by the ViewBinding; switched between content and empty states after each load or
     * removal.
     */
    MultiStateView mStateView;


    /**
     * 获取授权购买的订单列表
     */
    private void getMyMusicOrder() {
        showProgress();
        // Requests pages of 10 rows; bindUntilEvent drops the result once the view is destroyed,
        // so the callbacks do not touch released views.
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).getCopyRightOrderList(state, page, 10)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<CopyRightOrderBean>() {
                    @Override
                    public void onSuccess(CopyRightOrderBean t) {
                        hideProgress();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // Example: a refresh returning 10 rows leaves 10 in the list; a load-more
                        // returning 4 makes 14; a load-more returning none keeps 14.
                        if (page == 1) {
                            list.clear();
                        }
                        // A null or empty page ends load-more through
                        // finishLoadMoreWithNoMoreData; on page 1 the list has already been
                        // cleared, so it stays empty.
                        if (t != null && t.getRecords() != null && !t.getRecords().isEmpty()) {
                            list.addAll(t.getRecords());
                        } else {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        empowerAllBuyAdapter.notifyDataSetChanged();

                        // The state follows the whole list size, so an empty later page keeps the
                        // content view.
                        if (list.size() > 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }

                    }

                    @Override
                    public void onFailure(String msg) {
                        hideProgress();
                        // The rollback never goes below 1, so a failed first load leaves page at
                        // 1.
                        if (page > 1) {
                            page--;
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }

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
     * 取消未付款的订单
     *
     * @param orderNo
     */
    private void cancelOrder(String orderNo, int pos) {
        showProgress();
        // This request has no lifecycle binding, unlike the list request.
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).cancelOrder(orderNo)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        hideProgress();
                        ToastUtils.showShort("取消订单成功");
                        // Only the first row with a matching order number is removed; if the list
                        // no longer holds it, nothing changes.
                        for (int i = 0; i < list.size(); i++) {
                            if (orderNo.equals(list.get(i).getOrderNo())) {
                                removeMallGoodsChange(i);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /*
        移除商品的改变
     */
    private void removeMallGoodsChange(int pos) {
        //刷新列表
        EventBus.getDefault().post(new HomeRefreshEvent(4));
        // The event is posted on the default EventBus before the row is removed; pos must be a
        // valid index into `list`.
        list.remove(pos);
        empowerAllBuyAdapter.notifyDataSetChanged();

        // Same rule as after a load: removing the last row switches to the empty view.
        if (list.size() > 0) {
            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else {
            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
    }

    PayChooseDialog payChooseDialog;


    public void PayChooseDialog(String data) {
        // Each click builds a fresh dialog whose callback captures this row's order number.
        payChooseDialog = null;
        payChooseDialog = new PayChooseDialog(ActivityUtils.getTopActivity(), new PayChooseDialog.ClickListener() {
            @Override
            public void all(int dex) {

                // dex is the channel index chosen in the dialog; Pay only acts on 1, 2 or 3.
                Pay(data, dex);
            }
        });
        payChooseDialog.show();
    }

    private PayAPI payAPI;
    private ModelSubscriber<ZhongJinOrderBean> zhongJinOrderBeanModelSubscriber;
    private String orderNo;

    /**
     * Stores the order number and disposes any earlier order request, so only the latest request's
     * response can launch a payment.
     */
    public void Pay(String orderNo, int dex) {
        this.orderNo = orderNo;
        if (this.zhongJinOrderBeanModelSubscriber != null && !zhongJinOrderBeanModelSubscriber.isDisposed()) {
            this.zhongJinOrderBeanModelSubscriber.dispose();
        }

        // Each response and failure passes the same dex on, so the SDK matches the server call
        // chosen below.
        this.zhongJinOrderBeanModelSubscriber = new ModelSubscriber<ZhongJinOrderBean>() {
            @Override
            public void onSuccess(ZhongJinOrderBean s) {

                hideProgress();
                zhongJinPay(s, dex);
            }

            @Override
            public void onFailure(String errorCode) {
                hideProgress();
                toPayFail();
            }

            @Override
            protected void resultMsg(String msg) {
                super.resultMsg(msg);
                ToastUtils.showShort(msg);
            }
        };
        // Each branch calls a different ShopService endpoint with the same order number; any other
        // dex value sends no request.
        if (dex == 1) {
            //微信订单
            BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).wxCreateOrder(orderNo, 1, Session.tryToGetAccount())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(zhongJinOrderBeanModelSubscriber);
        } else if (dex == 2) {
            //支付宝
            BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).generateLocalOrder(orderNo, 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(zhongJinOrderBeanModelSubscriber);
        } else if (dex == 3) {
            //银联
            BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).unionCreateOrder(orderNo, 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(zhongJinOrderBeanModelSubscriber);
        }
    }

    /**
     * The server's qrAuthCode is the payment credential: passed directly to the SDK for dex 1 and
     * 2, and used as the tn for dex 3.
     */
    private void zhongJinPay(ZhongJinOrderBean s, int dex) {
        if (dex == 2) {
            //支付宝
            SPUtils.getInstance().put("is_zhongjin_wx_ali_pay", true);
            // The callback is empty, so this screen reacts only to the launch result returned
            // here.
            boolean isSuccess = CPCNPay.zhifubaoPay(ActivityUtils.getTopActivity(), s.getQrAuthCode(), new ZhifubaoCallback() {
                @Override
                public void onResult(PayResult result) {
                    //暂未使用
                }
            });
            // A false launch result shows a toast and sends the user to the pending-orders screen.
            if (!isSuccess) {
                ToastUtils.showShort("调用支付宝支付失败");
                toPayFail();
            }

        } else if (dex == 1) {
            //微信
            SPUtils.getInstance().put("is_zhongjin_wx_ali_pay", true);
            boolean isSuccess = CPCNPay.weixinPay(ActivityUtils.getTopActivity(), "YOUR_WECHAT_APP_ID", s.getQrAuthCode());
            if (!isSuccess) {
                ToastUtils.showShort("调用微信支付失败");
                toPayFail();
            }
        } else if (dex == 3) {
            //银联
            XiaDan xiaDan = new XiaDan();
            // The qrAuthCode travels through the XiaDan bean's order number into unionpayPay.
            xiaDan.setOrderNo(s.getQrAuthCode());
            unionpayPay(xiaDan.getOrderNo());
        }

    }


    /**
     * 从订单中获取的tn,按照自己的逻辑获取订单获取tn,作为parmas参数传入paySdk
     *
     * @param tn
     */
    private void unionpayPay(String tn) {
        // Wraps the tn in a UPPayInfo so it can go through the generic paySdk path with type
        // UPPAY.
        UPPayInfo upPayInfo = new UPPayInfo();
        upPayInfo.tn = tn;
        paySdk(upPayInfo, PAY_TYPE.UPPAY);
    }


    public void paySdk(PayInfo info, PAY_TYPE type) {
        // The SDK is bound to whatever activity is on top when this runs; the returned handle is
        // kept in payAPI.
        payAPI = PayAPI.get(ActivityUtils.getTopActivity(), type)
                .pay(info, new PayCallback() {


                    @Override
                    public void onComplete(PAY_TYPE pay, String msg) {
                        // Only a UPPAY completion leads to the success screen, with pay way 8;
                        // completion of any other type does nothing here.
                        if (pay == PAY_TYPE.UPPAY) {
                            toPayOk(8);
                        }

                    }



                    @Override
                    public void onFail(PAY_TYPE type, String msg) {
                        // Failure and cancel both show a toast and then go to the pending-orders
                        // screen through toPayFail.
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
     * Opens PayOkActivity with the given pay way, then finishes the sale activities and the
     * current top activity.
     */
    private void toPayOk(int payWay) {
        ToastUtils.showShort("支付成功");
        PayOkActivity.start(ActivityUtils.getTopActivity(), true, false, payWay);
        com.brimetro.musicbee.utils.ActivityUtils.getInstance().finishSaleActivity();
        ActivityUtils.getTopActivity().finish();
    }

    /**
     * Opens BuyPendingActivity, then finishes the sale activities and the current top activity,
     * like toPayOk.
     */
    private void toPayFail() {
        Intent intent = new Intent(ActivityUtils.getTopActivity(), BuyPendingActivity.class);
        ActivityUtils.getTopActivity().startActivity(intent);
        com.brimetro.musicbee.utils.ActivityUtils.getInstance().finishSaleActivity();
        ActivityUtils.getTopActivity().finish();
    }


    @Override
    public int getNavTextResId() {
        // Both nav methods return 0; no nav text or icon resource is supplied for this fragment.
        return 0;
    }

    @Override
    public int getNavIconResId() {
        return 0;
    }


    /**
     * No dependency injection is set up for this fragment.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void triggerAutoRefresh() {

    }


}
