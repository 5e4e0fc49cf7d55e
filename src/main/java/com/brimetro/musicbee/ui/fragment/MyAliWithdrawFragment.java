/*
 * Withdrawal form that reads an amount and a payout account, checks them against the balance that
 * MyWalletWithdrawActivity returns from getWallet, and passes the request to that activity's
 * transferMoney. As the amount is typed, a watcher shows the figure left after deducting a 0.0015
 * share of it. The withdraw-all and contact-us buttons are handled in the same click handler as
 * submit, and anything that needs the wallet or transferMoney does nothing when the host activity
 * is a different type.
 */
package com.brimetro.musicbee.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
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

public class MyAliWithdrawFragment extends BaseFragment implements View.OnClickListener, TextWatcher {

    private TextView tvNumber;

    private EditText etInputNumber;

    private TextView tvWithdrawAll;

    private EditText etWxAccount;
    private TextView tvContactUs;

    private TextView tvRule1;

    private TextView tvRule2;

    private TextView tvSubmit;

    private TextView tvWithdrawReal;

    private TextView tvWithdrawRealL;


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_withdraw_my_ali, container, false);
        initView(view);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each rule line gets its leading asterisk colored red by setViewRedTip.
        tvRule1.setText(setViewRedTip("*", " 提现时，请务必正确填写支付宝账号（手机号或邮箱账号），如因个人原因，账户错误，损失将由个人承担；"));
        tvRule2.setText(setViewRedTip("*", "  提现申请将在3个工作日内完成审核，如遇高峰期，可能延迟到账，烦请耐心等待；"));
        // The balance is only shown when the host activity can supply it.
        if (getActivity() instanceof MyWalletWithdrawActivity) {
            tvNumber.setText("可提现金额 " + ((MyWalletWithdrawActivity) getActivity()).getWallet());
        }
    }

    /**
     * Only the first tip.length() characters get the red color; for example the tip "*" colors
     * just index 0.
     */
    public static SpannableString setViewRedTip(String tip, String content) {
        SpannableString spannableString = new SpannableString(tip + content);

        //设置*号红色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4F48")), 0,
                tip.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }


    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    private void initView(View view) {
        etInputNumber = view.findViewById(R.id.et_input_number);
        tvWithdrawAll = view.findViewById(R.id.tv_withdraw_all);
        etWxAccount = view.findViewById(R.id.et_wx_account);
        tvContactUs = view.findViewById(R.id.tv_contact_us);
        tvRule1 = view.findViewById(R.id.tv_rule1);
        tvRule2 = view.findViewById(R.id.tv_rule2);
        tvSubmit = view.findViewById(R.id.tv_submit);
        tvNumber = view.findViewById(R.id.tv_number);
        tvWithdrawReal = view.findViewById(R.id.tv_withdraw_real);
        tvWithdrawRealL = view.findViewById(R.id.tv_withdraw_real_l);
        tvSubmit.setOnClickListener(this);
        tvContactUs.setOnClickListener(this);
        tvWithdrawAll.setOnClickListener(this);
        // The filters and length limit of 15 characters apply to typed text and to text set by
        // withdraw-all.
        etInputNumber.setFilters(new InputFilter[]{new CashierInputFilter(), new InputFilter.LengthFilter(15)});
        etInputNumber.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etInputNumber.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_withdraw_all:
                if (getActivity() instanceof MyWalletWithdrawActivity) {
                    // The cursor is moved to the end so further typing appends to the filled-in
                    // balance.
                    etInputNumber.setText(((MyWalletWithdrawActivity) getActivity()).getWallet());
                    etInputNumber.setSelection(etInputNumber.getText().toString().length());
                }

                break;
            case R.id.tv_contact_us:
                new OrderContactUsDialog(getContext()).show();
                break;
            case R.id.tv_submit:
                // Checks run in order: non-empty, parseable and positive, not above the balance,
                // at least 0.01, account entered; the first failure shows a toast and stops.
                if (FastClickUtils.safeClick()) {
                    String price = etInputNumber.getText().toString().trim();
                    if ("".equals(price) || TextUtils.isEmpty(price)) {
                        ToastUtils.showShort("请输入提现金额");
                        return;
                    }
                    try {
                        double priceDouble = Double.parseDouble(price);
                        if (priceDouble <= 0) {
                            ToastUtils.showShort("提现金额必须大于0");
                            return;
                        }
                    } catch (Exception e) {
                        ToastUtils.showShort("输入提现金额有误");
                        return;
                    }
                    if (getActivity() instanceof MyWalletWithdrawActivity) {
                        // Compared as strings by MathUtils rather than via the parsed double.
                        if (MathUtils.compareTo(price, ((MyWalletWithdrawActivity) getActivity()).getWallet()) > 0) {
                            ToastUtils.showShort("申请金额大于提现金额");
                            return;
                        }
                    }
                    // A value such as 0.005 passes the positive check above but is stopped here.
                    if (MathUtils.compareTo("0.01", price) > 0) {
                        ToastUtils.showShort("提现金额不得低于0.01元");
                        return;
                    }
                    String alipaNo = etWxAccount.getText().toString().trim();
                    if ("".equals(alipaNo) || TextUtils.isEmpty(alipaNo)) {
                        // The account field's hint text is reused as the error message.
                        ToastUtils.showShort(etWxAccount.getHint().toString().trim());
                        return;
                    }
                    if (getActivity() instanceof MyWalletWithdrawActivity) {
                        ((MyWalletWithdrawActivity) getActivity()).transferMoney(price, alipaNo, "2");
                    }
                }
                break;

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String money = s.toString().trim();
        // The preview is hidden for an empty amount or one that numberFormatter returns as "0".
        if ("".equals(money) || TextUtils.isEmpty(money) || "0".equals(MathUtils.numberFormatter(money))) {
            tvWithdrawReal.setVisibility(View.GONE);
            tvWithdrawRealL.setVisibility(View.GONE);
        } else {
            // For an input of 100 the product is 0.15, so 99.85 is displayed.
            String result = MathUtils.subtract(money, MathUtils.multiply("0.0015", money));
            tvWithdrawReal.setText(result);
            tvWithdrawReal.setVisibility(View.VISIBLE);
            tvWithdrawRealL.setVisibility(View.VISIBLE);
        }
    }
}
