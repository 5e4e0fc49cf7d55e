package com.brimetro.musicbee.ui.fragment.empower;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.brimetro.musicbee.model.market.CopyRightOrderBean;
import com.brimetro.musicbee.model.market.XiaDan;
import com.brimetro.musicbee.ui.about.EmpowerAllBuyAdapter;
import com.brimetro.musicbee.ui.activity.empower.BuyEmpowerResultActivity;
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

public class BuyPendingFragment2 extends BaseHomeFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.sale_state_status_view)
    MultiStateView mStateView;
    /**
     * The adapter is created from list, so every change to list is followed by
     * notifyDataSetChanged.
     */
    private EmpowerAllBuyAdapter empowerAllBuyAdapter;
    /**
     * getMyMusicOrder clears this on page 1 and appends later pages, and removeMallGoodsChange
     * deletes single rows from it.
     */
    List<CopyRightOrderBean.RecordsBean> list = new ArrayList<>();
    /**
     * A 1-based page index, sent with a page size of 10. Load-more increments it before the
     * request, and onFailure steps it back, so a failed page is asked for again on the next
     * load-more.
     */
    int page = 1;
    /**
     * This order state is sent to getCopyRightOrderList and also given to the adapter through
     * setType.
     */
    int state = 1;
    /**
     * Kept so Pay can dispose of an earlier payment request that is still running before it starts
     * a new one.
     */
    private ModelSubscriber<ZhongJinOrderBean> zhongJinOrderBeanModelSubscriber;
    private String orderNo;

    @Override
    public void triggerAutoRefresh() {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment1_buypending, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The adapter, the listeners and the empty-state view are set up here, but the first load
        // waits for onResume.
        empowerAllBuyAdapter = new EmpowerAllBuyAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(empowerAllBuyAdapter);

        empowerAllBuyAdapter.setType(state);
        empowerAllBuyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter data, so getData().get(position) is the tapped
                // order. price is stored now because toPayOk reads it only after the payment
                // finishes.
                if (view.getId() == R.id.tv_pay) {
                    price = empowerAllBuyAdapter.getData().get(position).getGoodsMoneys();
                    PayChooseDialog(empowerAllBuyAdapter.getData().get(position).getOrderNo());
                } else if (view.getId() == R.id.tv_cancel_order) {
                    // The request goes to the server only after the user confirms. The position
                    // captured here is used later to remove the row.
                    showConfirmDialog("确认取消订单?", (dialog, which) -> {
                        hindConfirmDialog();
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
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: on page 2, load-more asks for page 3; if that request fails, onFailure
                // sets page back to 2.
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

        // Registers the handler's view as the EMPTY state, which getMyMusicOrder and
        // removeMallGoodsChange select when list has no rows.
        mStateView.setViewForState(emptyContentHandler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        emptyContentHandler.setImageResId(R.drawable.no_market);
        emptyContentHandler.setText("暂无数据");

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public int getNavIconResId() {
        return 0;
    }

    @Override
    public int getNavTextResId() {
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, for example after coming back from a payment screen, starting
        // again from the first page.
        page = 1;
        getMyMusicOrder();
    }

    /**
     * 获取版权订单列表
     */
    private void getMyMusicOrder() {
        // Reads the page and state fields at call time, so callers set page before calling. The
        // request ends at DESTROY_VIEW through RxLifecycle, so a late response does not reach
        // views that are gone.
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .getCopyRightOrderList(state, page, 10)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<CopyRightOrderBean>() {
                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(CopyRightOrderBean data) {
                        hideProgress();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // Page 1 replaces the rows, and later pages are appended to them.
                        if (page == 1) {
                            list.clear();
                        }

                        // A missing or empty page marks the end, so load-more stops offering more.
                        // On page 1 it also leaves list empty, and the EMPTY state is shown.
                        if (data != null
                                && data.getRecords() != null
                                && !data.getRecords().isEmpty()) {
                            list.addAll(data.getRecords());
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
                    public void onFailure(String msg) {
                        hideProgress();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // Undoes the increment from onLoadMore. Page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }

                    }
                });
    }

    /**
     * 版权订单取消订单
     *
     * @param orderNo
     */
    private void cancelOrder(String orderNo, final int position) {
        // Asks the server to cancel orderNo. On success the row at position is dropped locally
        // instead of the list being reloaded.
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .transactionCancelOrder(orderNo)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);


                    }

                    @Override
                    public void onSuccess(Object data) {
                        hideProgress();
                        ToastUtils.showShort("取消订单成功");
                        removeMallGoodsChange(position);
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideProgress();


                    }
                });
    }


    /**
     * 从列表中移除已取消的订单，并通过 EventBus 发送刷新事件
     */
    private void removeMallGoodsChange(int position) {
        // HomeRefreshEvent(4) is posted before the local removal. position must still be a valid
        // index into list for the order that was cancelled.
        EventBus.getDefault().post(new HomeRefreshEvent(4));
        list.remove(position);
        empowerAllBuyAdapter.notifyDataSetChanged();
        // Removing the last order switches the view to the EMPTY state.
        if (list.size() > 0) {
            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else {
            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }

    }

    /**
     * Replaced with a new dialog on each call of PayChooseDialog.
     */
    PayChooseDialog payChooseDialog;


    private PayAPI payAPI;

    /**
     * Shows a new dialog over the top activity. The index dex that the user picks is forwarded to
     * Pay together with the captured order number.
     */
    public void PayChooseDialog(String data) {
        payChooseDialog = null;
        payChooseDialog = new PayChooseDialog(ActivityUtils.getTopActivity(), new PayChooseDialog.ClickListener() {
            @Override
            public void all(int dex) {
                Pay(data, dex);
            }
        });
        payChooseDialog.show();
    }

    /**
     * Set from the tapped order's getGoodsMoneys before the dialog opens, then sent to
     * BuyEmpowerResultActivity as the "price" extra.
     */
    private int price;

    /**
     * Requests payment data for orderNo and passes it, with dex, to zhongJinPay on success. A
     * failure ends in toPayFail.
     */
    public void Pay(String orderNo, int dex) {
        this.orderNo = orderNo;
        // Disposing of the earlier subscriber means a second quick choice cancels the first
        // request, so only one response reaches zhongJinPay.
        if (zhongJinOrderBeanModelSubscriber != null && !zhongJinOrderBeanModelSubscriber.isDisposed()) {
            zhongJinOrderBeanModelSubscriber.dispose();
        }
        zhongJinOrderBeanModelSubscriber = new ModelSubscriber<ZhongJinOrderBean>() {
            @Override
            public void onSuccess(ZhongJinOrderBean data) {
                hideProgress();
                zhongJinPay(data, dex);
            }

            @Override
            public void onFailure(String msg) {
                hideProgress();
                toPayFail();
            }

            @Override
            protected void resultMsg(String msg) {
                super.resultMsg(msg);
                ToastUtils.showShort(msg);
            }
        };

        if (dex == 1) {
            BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                    .copyrightPay(orderNo, 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(zhongJinOrderBeanModelSubscriber);
        } else if (dex == 2) {
            BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                    .copyrightPay(orderNo, 2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(zhongJinOrderBeanModelSubscriber);
        } else if (dex == 3) {
            BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                    .copyrightPay(orderNo, 7)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(zhongJinOrderBeanModelSubscriber);
        }

    }

    /**
     * payType is the dialog index from Pay, not the channel code, so 3 here matches the request
     * that sent 7. Every branch uses data.getQrauthCode() as the payload.
     */
    private void zhongJinPay(ZhongJinOrderBean data, int payType) {
        if (payType == 2) {
            // The flag is saved before the SDK starts. A false return from zhifubaoPay means the
            // payment could not start, which shows a toast and calls toPayFail.
            SPUtils.getInstance().put("is_zhongjin_wx_ali_pay", true);
            if (CPCNPay.zhifubaoPay(ActivityUtils.getTopActivity(),
                    data.getQrauthCode(), new ZhifubaoCallback() {
                        @Override
                        public void onResult(PayResult payResult) {
                        }
                    })) {
            } else {
                ToastUtils.showShort("调用支付宝支付失败");
                toPayFail();
            }
        } else if (payType == 1) {
            SPUtils.getInstance().put("is_zhongjin_wx_ali_pay", true);
            // As with zhifubaoPay, a false return from weixinPay means the payment could not
            // start, which leads to toPayFail.
            if (CPCNPay.weixinPay(ActivityUtils.getTopActivity(), "YOUR_WX_APP_ID", data.getQrauthCode())) {

            } else {
                ToastUtils.showShort("调用微信支付失败");
                toPayFail();
            }
        } else if (payType == 3) {
            // The same code is wrapped in a XiaDan as its order number and read back as the
            // transaction number given to unionpayPay.
            XiaDan xiaDan = new XiaDan();
            xiaDan.setOrderNo(data.getQrauthCode());
            unionpayPay(xiaDan.getOrderNo());
        }
    }

    private void unionpayPay(String tn) {
        UPPayInfo info = new UPPayInfo();
        //银联支付流水号 TN
        info.tn = tn;
        paySdk(info, PAY_TYPE.UPPAY);
    }

    /**
     * Stores the PayAPI in payAPI. Only a completion of type UPPAY counts as success. A failure or
     * a cancel shows a hint to continue from the pending list and then calls toPayFail.
     */
    public void paySdk(PayInfo info, PAY_TYPE payType) {

        payAPI = PayAPI.get(ActivityUtils.getTopActivity(), payType)
                .pay(info, new PayCallback() {
                    @Override
                    public void onComplete(PAY_TYPE type, String result) {
                        if (type == PAY_TYPE.UPPAY) {//若使用银联支付
                            toPayOk(8);

                        }
                    }

                    @Override
                    public void onFail(PAY_TYPE type, String error) {
                        ToastUtils.showShort(error + "，请到“待付款”中继续支付。");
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
     * Ends the payment flow. It closes sale activities through the project's ActivityUtils and
     * finishes the top activity, then opens BuyEmpowerResultActivity with the stored price.
     */
    private void toPayOk(int type) {
        ToastUtils.showShort("支付成功");
        com.brimetro.musicbee.utils.ActivityUtils.getInstance().finishSaleActivity();
        ActivityUtils.getTopActivity().finish();
        startActivity(new Intent(getContext(), BuyEmpowerResultActivity.class).putExtra("price", price));

    }

    /**
     * Only shows a toast. list is left unchanged, so the order still appears for a later payment.
     */
    private void toPayFail() {
        ToastUtils.showShort("支付失败");

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }
}
