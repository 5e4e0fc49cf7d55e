/*
 * Shows a paged, pull-to-refresh list of the user's orders for one status, and lets each row be
 * opened, cancelled or paid. initData wires the adapter and listeners, then loads page 1.
 * getMyMusicOrder fills the shared list field that the adapter renders, and page tracks which
 * batch of ten to fetch next. Paying runs in two steps: Pay asks the server to create a payment
 * order for the chosen channel, then zhongJinPay hands the returned code to the matching payment
 * SDK. Failed or cancelled payments open a pending-orders activity, and a completed UnionPay
 * payment opens a success page.
 */
package com.brimetro.musicbee.ui.fragment.empower;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.model.market.BuyPendingBean;
import com.brimetro.musicbee.model.market.XiaDan;
import com.brimetro.musicbee.ui.about.AllBuyAdapter;
import com.brimetro.musicbee.ui.activity.BuyPendingActivity;
import com.brimetro.musicbee.ui.activity.BuyPendingDetailActivity;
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

/**
 * Extends BaseHomeFragment, so the data, nav-icon, nav-text and auto-refresh hooks at the end must
 * be implemented even though this screen leaves them empty or returns zero.
 */
public class BuyPendingFragment1 extends BaseHomeFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.sale_state_status_view)
    MultiStateView mStateView;

    private AllBuyAdapter allBuyAdapter;
    /**
     * This list is passed to the adapter, and rows are read back through allBuyAdapter.getData(),
     * so it is changed in place (clear, addAll, remove) and each change is followed by
     * notifyDataSetChanged.
     */
    List<BuyPendingBean.RecordsBean> list = new ArrayList<>();
    /**
     * One-based page index: load-more increments it before requesting, and a failed load-more
     * decrements it again.
     */
    int page = 1;
    /**
     * The same status value goes to the adapter through setType and is the first argument of the
     * list request, so the rows fetched and the way they are rendered use the same value.
     */
    int state = 1;


    @Override
    public View initView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {

        return layoutInflater.inflate(R.layout.fragment1_buypending, viewGroup, false);
    }

    @Override
    public void initData(@Nullable Bundle bundle) {

        allBuyAdapter = new AllBuyAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(allBuyAdapter);

        allBuyAdapter.setType(state);
        //子视图点击
        allBuyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int i) {
                if (view.getId() == R.id.tv_pay) {
                    // Payment starts from the tapped row's order number; the channel picked in the
                    // dialog decides which server call Pay makes.
                    PayChooseDialog(allBuyAdapter.getData().get(i).getOrderNo());
                } else if (view.getId() == R.id.tv_cancel_order) {
                    // Cancellation runs only after confirmation, and the captured index i is
                    // reused once the request succeeds to remove that row.
                    showConfirmDialog("确认取消订单?", (DialogInterface dialog, int which) -> {
                        hindConfirmDialog();
                        cancelOrder(allBuyAdapter.getData().get(i).getOrderNo(), i);
                    });
                }
            }

        });
        allBuyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The detail screen gets orderNo, goodsId and permlink as string-keyed extras, so
                // it must read the same keys.
                startActivity(new Intent(getContext(), BuyPendingDetailActivity.class)
                        .putExtra("orderNo", allBuyAdapter.getData().get(position).getOrderNo())
                        .putExtra("goodsId", allBuyAdapter.getData().get(position).getGoodsId())
                        .putExtra("permlink", allBuyAdapter.getData().get(position).getPermlink())
                );
            }
        });

        //添加下拉刷新的需求
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before fetching; onFailure rolls this back if the request fails.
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

        EmptyContentHandler contentHandler = new EmptyContentHandler(getContext());
        // The empty state shows a placeholder image and text supplied through EmptyContentHandler
        // instead of a blank list.
        mStateView.setViewForState(contentHandler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        contentHandler.setImageResId(R.drawable.no_market);
        contentHandler.setText("暂无数据");

        getMyMusicOrder();

    }

    private void getMyMusicOrder() {
        showProgress();
        // Requests ten records per page. Results arrive on the main thread, and the subscription
        // ends when the fragment's view is destroyed, so callbacks do not touch unbound views.
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).getMyMusicOrder(state, page, 10)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<BuyPendingBean>() {
                    @Override
                    public void onSuccess(BuyPendingBean buyPendingBean) {
                        hideProgress();
                        // Both finish calls run on every result because one handler serves both
                        // pull-to-refresh and load-more.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();

                        if (page == 1) {
                            list.clear();
                        }

                        // A null bean, null records or an empty batch all count as the end of the
                        // data and turn off further load-more.
                        if (buyPendingBean != null && buyPendingBean.getRecords() != null && !buyPendingBean.getRecords().isEmpty()) {
                            list.addAll(buyPendingBean.getRecords());
                        } else {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        allBuyAdapter.notifyDataSetChanged();
                        // The view state follows the accumulated list, not the latest batch: an
                        // empty page 3 after 20 rows still shows content.
                        if (list.size() > 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideProgress();
                        // Example: a load-more from page 2 to 3 that fails sets page back to 2, so
                        // the next pull-up asks for page 3 again; page 1 is never decremented.
                        if (page > 1) {
                            page--;
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        // Server messages are shown as a toast and also stop the refresh and
                        // load-more animations.
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }


    private void cancelOrder(String orderNo, int position) {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).cancelOrder(orderNo).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ModelSubscriber<Object>() {
            @Override
            public void onSuccess(Object o) {
                hideProgress();
                ToastUtils.showShort("取消订单成功");
                // On success the row is removed locally instead of reloading the page.
                removeMallGoodsChange(position);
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

    private void removeMallGoodsChange(int position) {
        // Other screens are told over EventBus before the row is removed here.
        EventBus.getDefault().post(new HomeRefreshEvent(4));

        //从列表中删除
        list.remove(position);
        // Removal is by the index captured at click time. The empty state is checked again because
        // the last row may have been removed.
        allBuyAdapter.notifyDataSetChanged();

        if (list.size() > 0) {
            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else {
            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
    }


    PayChooseDialog payChooseDialog;

    /**
     * A new dialog is built on each tap over the current top activity, and the chosen channel
     * number (1, 2 or 3) goes straight to Pay.
     */
    public void PayChooseDialog(String data) {
        payChooseDialog = null;
        payChooseDialog = new PayChooseDialog(ActivityUtils.getTopActivity(), new PayChooseDialog.ClickListener() {
            @Override
            public void all(int choose) {
                Pay(data, choose);
            }

        });
        payChooseDialog.show();


    }


    private String orderNo;

    public void Pay(final String orderNo, final int dex) {
        this.orderNo = orderNo;
        // Disposes any earlier order-creation request, so only the newest choice can reach
        // zhongJinPay or toPayFail.
        if (zhongJinOrderBeanModelSubscriber != null && !zhongJinOrderBeanModelSubscriber.isDisposed()) {
            zhongJinOrderBeanModelSubscriber.dispose();
        }
        zhongJinOrderBeanModelSubscriber = new ModelSubscriber<ZhongJinOrderBean>() {
            @Override
            public void onSuccess(ZhongJinOrderBean zhongJinOrderBean) {
                hideProgress();
                zhongJinPay(zhongJinOrderBean, dex);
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
        // Channel 1 calls wxCreateOrder with the account, 2 calls generateLocalOrder, 3 calls
        // unionCreateOrder, and any other value sends no request. All three emit a
        // ZhongJinOrderBean handled by the same subscriber.
        if (dex == 1) {
            BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).wxCreateOrder(orderNo, 1, Session.tryToGetAccount()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(zhongJinOrderBeanModelSubscriber);
        } else if (dex == 2) {
            BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).generateLocalOrder(orderNo, 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(zhongJinOrderBeanModelSubscriber);
        } else if (dex == 3) {
            BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).unionCreateOrder(orderNo, 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(zhongJinOrderBeanModelSubscriber);
        }
    }

    /**
     * payType is the same number chosen in the dialog. For 1 and 2 the returned qrAuthCode goes to
     * the CPCNPay SDK, and a false return means the payment app could not be launched; for 3 it
     * becomes the UnionPay transaction number.
     */
    private void zhongJinPay(ZhongJinOrderBean orderBean, int payType) {
        if (payType == 2) {//2、支付宝  1、微信
            // The flag is saved before the payment app is launched, so it is set even when the
            // launch fails.
            SPUtils.getInstance().put("is_zhongjin_wx_ali_pay", true);
            boolean isCall = CPCNPay.zhifubaoPay(ActivityUtils.getTopActivity(), orderBean.getQrAuthCode(), new ZhifubaoCallback() {
                @Override
                public void onResult(PayResult payResult) {
                }
            });
            if (!isCall) {
                ToastUtils.showShort("调用支付宝支付失败");
                toPayFail();
            }
        } else if (payType == 1) {
            SPUtils.getInstance().put("is_zhongjin_wx_ali_pay", true);
            boolean isCall = CPCNPay.weixinPay(ActivityUtils.getTopActivity(), "WX_APP_ID_PLACEHOLDER", orderBean.getQrAuthCode());
            if (!isCall) {
                ToastUtils.showShort("调用微信支付失败");
                toPayFail();
            }
        } else if (payType == 3) {
            // The code is wrapped in a XiaDan and read back before it is passed on as the
            // transaction number.
            XiaDan xiaDan = new XiaDan();
            xiaDan.setOrderNo(orderBean.getQrAuthCode());
            unionpayPay(xiaDan.getOrderNo());//银联支付
        }
    }

    /**
     * Holds the handle returned by the last paySdk call.
     */
    private PayAPI payAPI;
    /**
     * Kept across calls to Pay so a newer payment attempt can dispose an older one.
     */
    private ModelSubscriber<ZhongJinOrderBean> zhongJinOrderBeanModelSubscriber;

    private void unionpayPay(String order) {
        UPPayInfo upPayInfo = new UPPayInfo();
        upPayInfo.tn = order;
        paySdk(upPayInfo, PAY_TYPE.UPPAY);
    }

    /**
     * Only a completed UnionPay payment leads to the success page. Failure and cancellation show a
     * toast telling the user to continue from the pending list, then leave through toPayFail.
     */
    public void paySdk(PayInfo payInfo, PAY_TYPE tyoe) {
        payAPI = PayAPI.get(ActivityUtils.getTopActivity(), tyoe).pay(payInfo, new PayCallback() {

            @Override
            public void onComplete(PAY_TYPE payType, String msg) {
                if (payType == PAY_TYPE.UPPAY) {
                    toPayOk(8);
                }
            }

            @Override
            public void onFail(PAY_TYPE payType, String msg) {
                ToastUtils.showShort(msg + "，请到“待付款”中继续支付。");
                toPayFail();
            }

            @Override
            public void onCancel(PAY_TYPE payType) {
                ToastUtils.showShort("取消支付，请到“待付款”中继续支付。");
                toPayFail();
            }
        });
    }


    /**
     * Opens the success page from the top activity, closes the sale-flow activities tracked by the
     * app's own ActivityUtils, then finishes whichever activity is now on top.
     */
    private void toPayOk(int payOkType) {
        ToastUtils.showShort("支付成功");
        PayOkActivity.start(ActivityUtils.getTopActivity(), true, false, payOkType);
        com.brimetro.musicbee.utils.ActivityUtils.getInstance().finishSaleActivity();
        ActivityUtils.getTopActivity().finish();
    }

    /**
     * Reopens the pending-orders activity, closes the sale-flow activities, then finishes
     * whichever activity is now on top.
     */
    private void toPayFail() {
        Intent intent = new Intent(ActivityUtils.getTopActivity(), BuyPendingActivity.class);
        ActivityUtils.getTopActivity().startActivity(intent);
        com.brimetro.musicbee.utils.ActivityUtils.getInstance().finishSaleActivity();
        ActivityUtils.getTopActivity().finish();

    }

    /**
     * These base-class hooks are left empty or return zero because this fragment loads its own
     * data in initData.
     */
    @Override
    public void setData(@Nullable Object o) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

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
    public void triggerAutoRefresh() {

    }


}
