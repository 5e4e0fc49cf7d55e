/*
 * Withdrawal screen that switches between three fragments for Alipay, WeChat and bank card. The
 * PaySelectView reports a pay type, and that type is used directly as an index into fragmentList.
 * switchFragment keeps every fragment added after its first use and only hides or shows them. The
 * bank fragment turns the shared submit button on or off through onStatus, and a click on that
 * button is passed to the fragment's submitClick. transferMoney calls the transfer API and, on
 * success, posts HomeRefreshEvent(4) and finishes.
 */
package com.brimetro.musicbee.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.event.HomeRefreshEvent;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.activity.shop.bean.PayType;
import com.brimetro.musicbee.ui.fragment.MyAliWithdrawFragment;
import com.brimetro.musicbee.ui.fragment.MyBankWithdrawFragment;
import com.brimetro.musicbee.ui.fragment.MyWxWithdrawFragment;
import com.brimetro.musicbee.widget.PaySelectView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 钱包 提现
 **/
public class MyWalletWithdrawActivity extends BaseActivity
        implements MyBankWithdrawFragment.BankDataListener, PaySelectView.PaySelectMethodListener {

    public static final String WITHDRAWAL_WALLET = "0.01";
    public static final String WITHDRAWAL_FEE_AIL = "0.0015";
    public static final String WITHDRAWAL_FEE_WX = "0.0015";

    /**
     * The order of adds in initData (Ali, WeChat, bank) decides which fragment each pay-type index
     * shows.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private PaySelectView pay_view_select;
    /**
     * The fragment currently shown. switchFragment compares against it and passes it on as the
     * fragment to hide.
     */
    private Fragment mContent;
    private MyBankWithdrawFragment myBankWithdrawFragment;
    private View tv_submit_bank;
    private String wallet = "0.00";
    private ShopService shopService;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        shopService = BuildAPI.INSTANCE.buildAPISevers2(ShopService.class);
    }

    /**
     * The listener is cleared on destroy so the bank fragment stops calling onStatus on this
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myBankWithdrawFragment != null) {
            myBankWithdrawFragment.setBankDataListener(null);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar((Toolbar) findViewById(R.id.toolbar), "选择提现方式");

        // The extra may be missing, which gives null; getWallet falls back to "0.00" in that case.
        wallet = getIntent().getStringExtra("Wallet");

        tv_submit_bank = findViewById(R.id.tv_submit_bank);
        pay_view_select = findViewById(R.id.pay_view_select);
        fragmentList.clear();
        fragmentList.add(new MyAliWithdrawFragment());
        fragmentList.add(new MyWxWithdrawFragment());
        myBankWithdrawFragment = new MyBankWithdrawFragment();
        myBankWithdrawFragment.setBankDataListener(this);
        fragmentList.add(myBankWithdrawFragment);

        pay_view_select.setPaySelectMethodListener(this);
        pay_view_select.setShowRecommend(false);
        pay_view_select.setShowZfbWxYhk(false, false, false, true);


        // Passing null as the old fragment makes switchFragment simply add the initially selected
        // fragment.
        switchFragment(null, fragmentList.get(pay_view_select.getSelectPay()));
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_wallet_withdraw;
    }

    @OnClick(R.id.tv_submit_bank)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit_bank:
                myBankWithdrawFragment.submitClick();
                break;
        }
    }


    /**
     * Returns early when the new fragment is already shown. The first call adds it; later calls
     * hide the current fragment and then either add the new one or show it again. For example,
     * going from index 0 to 2 the first time adds the bank fragment, and going back to 0 only
     * shows the Ali fragment again.
     */
    public void switchFragment(Fragment oldFragment, Fragment newFragment) {
        if (mContent == newFragment)//已是当前显示的fragment
            return;

        mContent = newFragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (oldFragment == null) {
            transaction.add(R.id.container, newFragment).commit();//add到Activity中
        } else {
            if (!newFragment.isAdded()) {//判断有没有被add过
                transaction.hide(oldFragment).add(R.id.container, newFragment).commit();//隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(oldFragment).show(newFragment).commit();//隐藏当前的fragment，显示下一个
            }
        }

    }


    @Override
    public void onStatus(boolean isBank) {

        if (isBank) {
            tv_submit_bank.setVisibility(View.VISIBLE);
        } else {
            tv_submit_bank.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onSelect(int payType) {
        switchFragment(mContent, fragmentList.get(payType));
        tv_submit_bank.setVisibility(View.GONE);
        return false;
    }

    @Override
    public void getPayType(PayType payType) {

    }

    public String getWallet() {
        return wallet != null && !"".equals(wallet) ? wallet : "0.00";
    }


    /**
     * Shows progress until the call ends. Success refreshes the home screen through
     * HomeRefreshEvent(4) and closes this screen; server messages are toasted by resultMsg.
     */
    public void transferMoney(String accountNumber, String ownerName, String bankName) {
        showProgress();
        addSubscribe(shopService.transferMoney(accountNumber, ownerName, bankName))
                .subscribe(new ModelSubscriber<Object>() {

                    @Override
                    public void onSuccess(Object object) {
                        hideProgress();
                        EventBus.getDefault().post(new HomeRefreshEvent(4));
                        finish();
                    }


                    @Override
                    public void onFailure(String code) {
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                        ToastUtils.showShort("" + message);
                    }
                });
    }

}
