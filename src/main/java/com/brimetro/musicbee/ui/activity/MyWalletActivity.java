/*
 * Shows the user's wallet: the withdrawable balance, the total already withdrawn, and a paged list
 * of bill records, and it starts the withdrawal flow. Amounts come from getAmountInfo and are
 * stored in amountInfoBean, which decides whether a withdrawal may start. Bill pages of 15 come
 * from getBillInfo and are written into list, which the adapter shares. A pull-to-refresh fires
 * both requests, so finishRefresh counts the callbacks through oneRequestDone. A HomeRefreshEvent
 * with position 4 starts the same refresh.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.event.HomeRefreshEvent;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.AmountInfoBean;
import com.brimetro.musicbee.model.bean.WithdrawalInfoBean;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.adapter.MyWithdrawAdapter;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.dialog.CommonDialog;
import com.brimetro.musicbee.widget.dialog.WithdrawDepositDialog;
import com.brimetro.musicbee.zhongjin.IdentityVerifyUtils;
import com.brimetro.musicbee.zhongjin.IndentityVerifyStateCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MyWalletActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    /**
     * Fields that are not private are assigned by MyWalletActivity_ViewBinding.
     */
    TextView tvBalance;
    TextView tvTotalAmount;
    RecyclerView recyclerview;
    CommonDialog dialog;
    CommonDialog commonDialog;
    MultiStateView mStateView;
    SmartRefreshLayout smartRefreshLayout;
    private MyWithdrawAdapter adapter;
    private List<WithdrawalInfoBean.ListBean> list;
    private ShopService shopService;
    /**
     * Index of the last bill page requested, starting at 0. Load-more raises it, and a failed
     * request lowers it again.
     */
    private int page = 0;
    View iv_withdraw_btn;
    View tv_price_tishi;
    /**
     * The latest amounts from the server. It is null until the first success and again after a
     * failure, and the withdraw checks treat null as nothing to withdraw.
     */
    private AmountInfoBean amountInfoBean;
    /**
     * The title, subtitle and body of the notice shown before a withdrawal, used by showDialog.
     */
    String title = "特别说明";
    String en = "/ Special notes";
    String content = "根据中华人民共和国相关法律法规，企业账号提现仅接受对应的公司账户，个人账号提现仅接受对应实名认证的个人账号，请您确认后再操作！";

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // getAmountInfoHttp and getWithdrawalInfo both use this service, so it must be set before
        // initData runs.
        shopService = BuildAPI.INSTANCE.buildAPISevers2(ShopService.class);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EmptyContentHandler emptyContentHandler = new EmptyContentHandler(this);
        // Installs the empty-state view first; its image and text are filled in on the next two
        // lines.
        mStateView.setViewForState(emptyContentHandler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        emptyContentHandler.setImageResId(R.drawable.no_market);
        emptyContentHandler.setText("暂无明细");
        list = new ArrayList<>();
        adapter = new MyWithdrawAdapter(list);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        // The list is still empty here, so the empty state shows until the first page arrives.
        upStatus();
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // amountInfoBean is still null at this point, so the check throws inside upBtnStatus and
        // the button keeps its layout state.
        upBtnStatus();
        getWithdrawalInfo();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the amounts on every resume, so the balance updates after the user comes back
        // from the withdrawal screen.
        getAmountInfoHttp();
    }

    //首次接口回调次数为2
    boolean oneRequestDone = false;

    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_ic_back:
                finish();
                break;
            //申请提现
            case R.id.iv_withdraw_btn:
                //提现
                clickWithDrawBtn();
                break;
            //问题反馈
            case R.id.tv_contact_us:
                startActivity(new Intent(this, QuestionsBrowserActivity.class));
                break;
            //绑定提现账号
            case R.id.tv_bank:
                startActivity(new Intent(this, AddBankCardActivity.class));
                break;
            //提现价格手续费说明
            case R.id.tv_price_tishi:
                // The two numbers passed with the color give the character range of this text that
                // gets colored, so they must change if the text changes.
                SpannableStringBuilder sb = Utils.setColorForPosition("为了用户支付过程安全有保障，音乐蜜蜂采用的中金支付平台的支付服务，根据国家法规，每笔交易都需扣除6‰的手续费，所以实际收到的金额会少一点", 0xffed4d2f,48,50);
                showCommonDialog(sb);
                break;

        }
    }

    private void showCommonDialog(SpannableStringBuilder s) {

        // Cancels any earlier fee dialog so that only one is held in dialog, where onDestroy can
        // cancel it.
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
        dialog = new CommonDialog(this, "我知道了", "手续费通知", "", s, false);
        dialog.show();
    }

    private void upBtnStatus() {
        try {
            // The amount is a string. A null bean or text that does not parse throws, and the
            // catch leaves the button as it was. For example, "0.00" disables the button and
            // "12.5" enables it.
            boolean enable = Double.parseDouble(amountInfoBean.getKtxAmount()) > 0;
            if (iv_withdraw_btn != null) iv_withdraw_btn.setEnabled(enable);
        } catch (Exception e) {
        }
    }

    private void clickWithDrawBtn() {
        try {
            // A null bean or an amount that does not parse is treated the same as zero and shows
            // the same toast.
            if (Double.parseDouble(amountInfoBean.getKtxAmount()) <= 0) {
                ToastUtils.showShort("当前没有可提现金额");
                return;
            }
        } catch (Exception e) {
            ToastUtils.showShort("当前没有可提现金额");
            return;
        }
        // The user must pass identity verification first. Only when the callback gets true does
        // the flow continue. The stored flag defaults to true, so the notice keeps showing until
        // the user picks no-remind.
        IdentityVerifyUtils.start(MyWalletActivity.this, true, new IndentityVerifyStateCallBack() {
            @Override
            public void callBack(boolean b) {
                if (b) {
                    boolean show = SPUtils.getInstance().getBoolean("isShowTiXianDialog", true);
                    if (show) {
                        showDialog();
                    } else {
                        toMyWalletActivity();
                    }
                }

            }
        });
    }

    private void showDialog() {
        commonDialog = null;
        commonDialog = new CommonDialog(MyWalletActivity.this, title, en, content, true);
        commonDialog.setClickSureListener(new CommonDialog.ClickSureListener() {
            @Override
            public void onSure() {
                toMyWalletActivity();
            }

            @Override
            public void noRemind() {
                // No-remind both continues the withdrawal and stores false, so later taps skip the
                // notice.
                toMyWalletActivity();
                SPUtils.getInstance().put("isShowTiXianDialog", false);
            }
        });
        commonDialog.show();
    }

    private void toMyWalletActivity() {
        // Passes the amounts as they were at the time of the tap; the next screen does not see
        // later refreshes of this screen.
        startActivity(new Intent(this, NewWithDrawActivity.class).putExtra("AmountInfoBean", amountInfoBean));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request. If the request fails, onFailure lowers it, so the
        // next load-more asks for the same page again.
        page++;
        getWithdrawalInfo();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets the counter so the refresh ends only after both the amounts response and the bill
        // page 0 response have arrived.
        oneRequestDone = false;
        page = 0;
        getAmountInfoHttp();
        getWithdrawalInfo();
    }

    /**
     * A refresh fires two requests, and each calls this once. The first call only sets
     * oneRequestDone, and the second ends the refresh. Example: amounts arrive (oneRequestDone
     * becomes true), then bill page 0 arrives (refresh finishes).
     */
    private void finishRefresh() {
        if (!oneRequestDone) {
            oneRequestDone = true;
            return;
        }
        if (smartRefreshLayout != null) smartRefreshLayout.finishRefresh();
    }

    private void finishLoadMore(boolean zong) {
        // zong is true when a page brought fewer than 15 rows, which stops further load-more. For
        // example, 15 rows means more may follow, and 7 rows means the list is complete.
        if (zong) smartRefreshLayout.finishLoadMoreWithNoMoreData();
        else smartRefreshLayout.finishLoadMore();
    }


    private void upStatus() {
        // A null list and an empty list both show the empty state.
        if (list != null && !list.isEmpty()) {
            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else {
            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
    }

    private void getAmountInfoHttp() {
        addSubscribe(shopService.getAmountInfo()).subscribe(new ModelSubscriber<AmountInfoBean>() {
            @Override
            public void onSuccess(AmountInfoBean model) {
                amountInfoBean = model;
                upBtnStatus();
                setViewData();
            }

            @Override
            public void onFailure(String errorCode) {
                // A failure drops the amounts, so clickWithDrawBtn refuses. The button's enabled
                // state is left as it was. Only error code "999" resets the shown figures to zero;
                // other codes keep the old text.
                amountInfoBean = null;
                if (errorCode.equals("999")) {
                    tvBalance.setText("0.00");
                    tvTotalAmount.setText("累计提现：0.00");
                }
                // A failure still counts as one of the two callbacks a refresh waits for.
                finishRefresh();
            }

            @Override
            protected void resultMsg(String msg) {
                super.resultMsg(msg);
            }
        });
    }

    private void setViewData() {
        // With no amounts, zeros are shown. Either way the call counts toward finishRefresh.
        if (amountInfoBean != null) {
            tvBalance.setText(amountInfoBean.getKtxAmount());
            tvTotalAmount.setText("累计提现：" + amountInfoBean.getYtxAmount());
        } else {
            tvBalance.setText("0.00");
            tvTotalAmount.setText("累计提现：0.00");
        }
        finishRefresh();
    }

    private void getWithdrawalInfo() {
        // The page size of 15 must match the 15 used in onSuccess to detect the last page.
        addSubscribe(shopService.getBillInfo(page, 15)).subscribe(new ModelSubscriber<WithdrawalInfoBean>() {

            @Override
            public void onSuccess(WithdrawalInfoBean model) {
                // Page 0 replaces the list, as on a refresh, and later pages append to it. The
                // list is changed in place because the adapter holds this same instance.
                if (page == 0) {
                    list.clear();
                    list.addAll(model.getList());
                    finishRefresh();
                } else {
                    list.addAll(model.getList());
                    finishLoadMore(model.getList().size() < 15);
                }
                upStatus();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorCode) {
                // The request does not know whether a refresh or a load-more started it, so it
                // ends both. On page 0 the page stays at 0.
                if (page > 0) page--;
                finishRefresh();
                finishLoadMore(false);
            }

            @Override
            protected void resultMsg(String msg) {
                super.resultMsg(msg);
                // Unlike the amounts request, the bill request shows the server's message as a
                // toast.
                ToastUtils.showShort("" + msg);
            }
        });
    }

    WithdrawDepositDialog withdrawDepositDialog;

    private void showTxOkDialog() {
        if (withdrawDepositDialog == null)
            withdrawDepositDialog = new WithdrawDepositDialog(this);
        if (!withdrawDepositDialog.isShowing())
            withdrawDepositDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every dialog that is still held, so none stays attached to the destroyed
        // activity.
        if (commonDialog != null) {
            commonDialog.cancel();
            commonDialog = null;
        }
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
        if (withdrawDepositDialog != null) {
            withdrawDepositDialog.cancel();
            withdrawDepositDialog = null;
        }
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void refreshResult(HomeRefreshEvent homeRefreshEvent){
        // Only position 4 refreshes this screen. autoRefresh starts the refresh animation, and the
        // listener then calls onRefresh, which runs both requests.
        if(homeRefreshEvent.getPosition() == 4){
            smartRefreshLayout.autoRefresh();
        }
    }
}
