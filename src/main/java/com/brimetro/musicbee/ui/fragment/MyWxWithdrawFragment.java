/*
 * Collects an amount and a WeChat account and passes them to the hosting MyWalletWithdrawActivity
 * as a withdrawal of type "1". On start it fills three rule lines and shows the withdrawable
 * balance that the activity reports. While the user types, it previews the amount left after a
 * 0.0015 share is subtracted. On submit it checks the amount is filled in, positive, within the
 * balance and at least 0.01, and that the account is not empty. loginWeixin starts a WeChat
 * authorization on its own and takes no part in the submit.
 */
package com.brimetro.musicbee.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.activity.MyWalletWithdrawActivity;
import com.brimetro.musicbee.utils.CashierInputFilter;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.utils.MathUtils;
import com.brimetro.musicbee.widget.dialog.OrderContactUsDialog;
import com.brimetro.musicbee.wxapi.WXManager;

public class MyWxWithdrawFragment extends BaseFragment implements View.OnClickListener
        , TextWatcher {

    private EditText etInputNumber;
    private EditText etWxAccount;
    private TextView tvNumber;
    private TextView tvWithdrawAll;
    private TextView tvSubmit;
    private TextView tvRule;
    private TextView tvRule1;
    private TextView tvRule2;
    /**
     * Preview value and its label; both are hidden while the input is empty or formats to zero.
     */
    private TextView tvWithdrawReal;
    private TextView tvWithdrawRealL;
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_withdraw_my_wx, container, false);
        initViewId(view);
        return view;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each rule line gets a "*" marker through the shared helper in MyAliWithdrawFragment.
        tvRule.setText(MyAliWithdrawFragment.setViewRedTip("*", "  请至微信——我——支付——右上角——开启“允许通过手机号向我转账”"));
        tvRule1.setText(MyAliWithdrawFragment.setViewRedTip("*", " 提现时，请务必正确填写手机号码，如因个人原因，账户错误，损失将由个人承担；"));
        tvRule2.setText(MyAliWithdrawFragment.setViewRedTip("*", "  提现申请将在3个工作日内完成审核，如遇高峰期，可能延迟到账，烦请耐心等待；"));

        // The balance comes from the activity as a string; in any other host the label keeps its
        // layout text.
        if (getActivity() instanceof MyWalletWithdrawActivity) {
            tvNumber.setText("可提现金额 " + ((MyWalletWithdrawActivity) getActivity()).getWallet());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_withdraw_all:
                if (getActivity() instanceof MyWalletWithdrawActivity) {
                    // Copies the full balance into the input and moves the cursor to the end. The
                    // text goes through the same input filters and triggers the preview.
                    etInputNumber.setText(((MyWalletWithdrawActivity) getActivity()).getWallet());
                    etInputNumber.setSelection(etInputNumber.getText().toString().length());
                }
                break;
            case R.id.tv_contact_us:
                OrderContactUsDialog dialog = new OrderContactUsDialog(getContext());
                dialog.show();
                break;
            case R.id.tv_submit:
                // safeClick gates repeated taps so one press cannot submit twice.
                if (FastClickUtils.safeClick()) {
                    String s = etInputNumber.getText().toString().trim();
                    if ("".equals(s) || TextUtils.isEmpty(s)) {
                        ToastUtils.showShort("请输入提现金额");
                        return;
                    }

                    try {
                        double value = Double.parseDouble(s);
                        if (value <= 0) {
                            ToastUtils.showShort("提现金额必须大于0");
                            return;
                        }
                    } catch (Exception e) {
                        ToastUtils.showShort("输入提现金额有误");
                        return;
                    }
                    // The amount is compared with the balance string from the activity; in any
                    // other host this check is skipped.
                    if (getActivity() instanceof MyWalletWithdrawActivity) {
                        if (MathUtils.compareTo(s, ((MyWalletWithdrawActivity)getActivity()).getWallet()) > 0) {
                            ToastUtils.showShort("申请金额大于提现金额");
                            return;
                        }
                    }

                    if (MathUtils.compareTo("0.01", s) > 0) {
                        ToastUtils.showShort("提现金额不得低于0.01元");
                        return;
                    }

                    String account = etWxAccount.getText().toString().trim();
                    if ("".equals(account) || TextUtils.isEmpty(account)) {
                        // The account field's hint doubles as the prompt when the account is
                        // missing.
                        ToastUtils.showShort(etWxAccount.getHint().toString().trim());
                        return;
                    }

                    if (getActivity() instanceof MyWalletWithdrawActivity) {
                        ((MyWalletWithdrawActivity) getActivity()).transferMoney(s, account, "1");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stops with a toast if WeChat is not installed; otherwise it asks WXManager for authorization
     * with request code 0.
     */
    public void loginWeixin() {
        WXManager wxManager = WXManager.getInstance(getContext());
        if (!wxManager.isWXAppInstalled()) {
            ToastUtils.showShort(R.string.wexin_not_installed);
            return;
        }
        wxManager.reqAuth(0);
    }


    private void initViewId(View view) {
        etInputNumber = (EditText) view.findViewById(R.id.et_input_number);
        tvNumber = (TextView) view.findViewById(R.id.tv_number);
        tvWithdrawAll = (TextView) view.findViewById(R.id.tv_withdraw_all);
        tvSubmit = (TextView) view.findViewById(R.id.tv_submit);
        view.findViewById(R.id.tv_contact_us).setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvWithdrawAll.setOnClickListener(this);
        tvRule = (TextView) view.findViewById(R.id.tv_rule);
        tvRule1 = (TextView) view.findViewById(R.id.tv_rule1);
        tvRule2 = (TextView) view.findViewById(R.id.tv_rule2);
        etWxAccount = (EditText) view.findViewById(R.id.et_wx_account);
        tvWithdrawReal = (TextView) view.findViewById(R.id.tv_withdraw_real);
        tvWithdrawRealL = (TextView) view.findViewById(R.id.tv_withdraw_real_l);
        etInputNumber.setFilters(new InputFilter[]{new CashierInputFilter(), new InputFilter.LengthFilter(15)});
        etInputNumber.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Registering this fragment as the watcher is what drives the after-fee preview.
        etInputNumber.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The value shown is the input minus 0.0015 times the input, so an input of 100 previews
        // as 99.85; empty input or input that formats to "0" hides the preview instead.
        String input = s.toString().trim();
        if ("".equals(input) || TextUtils.isEmpty(input) || "0".equals(MathUtils.numberFormatter(input))) {
            tvWithdrawReal.setVisibility(View.GONE);
            tvWithdrawRealL.setVisibility(View.GONE);
            return;
        }

        String rate = MathUtils.multiply("0.0015", input);
        String result = MathUtils.subtract(input, rate);


        tvWithdrawReal.setText(result);
        tvWithdrawReal.setVisibility(View.VISIBLE);
        tvWithdrawRealL.setVisibility(View.VISIBLE);
    }
}
