/*
 * Lets the user cash out settled earnings by entering a payout account and a whole-number amount,
 * with a live money estimate from a conversion rate. initData reads the arguments set by
 * newInstance and wires text watchers that update the estimate and enable the confirm button. The
 * confirm button and the keyboard's Done action both run verifyBeforeWithdraw. That leads to a
 * session check, a confirm dialog, a second session check and the network call behind a blocking
 * progress dialog. On success it posts a WithdrawEvent, stores the account for prefill and reports
 * to the host through WithdrawListener.
 */
package com.brimetro.musicbee.ui.account.earning;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.event.WithdrawEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.bean.ChangeDetail;
import com.brimetro.musicbee.utils.FormatUtils;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.utils.VerifyTextUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.simple.eventbus.EventBus;

public class WithdrawFragment extends BaseFragment {

    /**
     * Bundle keys shared by newInstance and parseParams; each value must be written and read under
     * the same key.
     */
    static final String PARAMS_SETTLED_MONEY = "settled_money";
    /**
     * Rate that turns the entered amount into money for the estimate; for example, 500 at 0.01
     * gives 5.0.
     */
    private float mProportion;
    /**
     * Available balance, compared directly with the entered whole amount, so both are in the same
     * unit.
     */
    private double mSettledMoney;
    static final String PARAMS_PROPORTION = "proportion";
    static final String PARAMS_MIN_AMOUNT = "min_amount";
    /**
     * Lowest amount verifyBeforeWithdraw accepts.
     */
    private int minAmount;

    /**
     * Stores the three values as fragment arguments so they survive re-creation; parseParams reads
     * them back in initData.
     */
    static WithdrawFragment newInstance(double settledMoney, float proportion, int minAmount) {
        Bundle args = new Bundle();
        args.putDouble(PARAMS_SETTLED_MONEY, settledMoney);
        args.putFloat(PARAMS_PROPORTION, proportion);
        args.putInt(PARAMS_MIN_AMOUNT, minAmount);
        WithdrawFragment fragment = new WithdrawFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private MaterialDialog mDialog;
    private AccountService mAccountService;

    private WithdrawListener mListener;

    /**
     * Missing keys fall back to -1 for balance and minimum and 0 for the rate, and a 0 rate makes
     * every estimate 0. getArguments must be non-null, so the fragment has to be built through
     * newInstance.
     */
    private void parseParams() {
        Bundle args = getArguments();
        mSettledMoney = args.getDouble(PARAMS_SETTLED_MONEY, -1);
        mProportion = args.getFloat(PARAMS_PROPORTION, 0);
        minAmount = args.getInt(PARAMS_MIN_AMOUNT, -1);
    }

    /**
     * Obtains the account API client that withdraw uses to submit the request.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
    }

    /**
     * Success is reported to the host only if the context implements WithdrawListener; otherwise
     * mListener stays null and withdrawSuccess skips the callback.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof WithdrawListener) {
            mListener = (WithdrawListener) context;
        }
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_withdraw_layout, container, false);
    }

    /**
     * Payout account and amount inputs, assigned by WithdrawFragment_ViewBinding.
     */
    EditText etWithdrawAccount;
    EditText etWithdrawPixtView;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        parseParams();

        // Confirm stays disabled until checkInput sees both fields non-empty.
        mWithdrawConfirmBtn.setEnabled(false);
        mColorA0 = ContextCompat.getColor(getContext(), R.color.color_a0a0a0);
        mColorFf0 = ContextCompat.getColor(getContext(), R.color.color_ff0000);
        mWithdrawDesView.setTextColor(mColorA0);
        mWithdrawDesView.setText(getString(R.string.photon_withdraw_available_money, FormatUtils.formatPIXT(mSettledMoney)));
        // Indeterminate progress dialog shown during the request; it cannot be dismissed by touch
        // or back while the call is pending.
        mDialog = new MaterialDialog.Builder(getContext())
                .progress(true, 0)
                .build();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        etWithdrawAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the account hides the format error that verifyBeforeWithdraw may
                // have shown.
                mAccountErrorView.setVisibility(View.INVISIBLE);
                checkInput();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The watcher is attached first, so this setText also runs checkInput; the cursor is then
        // moved to the end of the prefilled account.
        String account = SPUtils.getInstance().getString("withdraw_alipay_account");
        if (!TextUtils.isEmpty(account)) {
            etWithdrawAccount.setText(account);
            etWithdrawAccount.setSelection(account.length());
        }
        etWithdrawPixtView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Empty input clears the estimate and restores the grey available-balance hint.
                String text = charSequence.toString().trim();
                if (TextUtils.isEmpty(text)) {
                    mWithdrawMoneyView.setText(null);
                    mWithdrawDesView.setTextColor(mColorA0);
                    mWithdrawDesView.setText(getString(R.string.photon_withdraw_available_money, FormatUtils.formatPIXT(mSettledMoney)));
                } else {
                    // Text that is not an int or overflows int keeps Integer.MAX_VALUE, which is
                    // above any balance and so shows the insufficient message.
                    int withdrawPhoton = Integer.MAX_VALUE;
                    try {
                        withdrawPhoton = Integer.parseInt(text);
                    } catch (Exception e) {
                    }
                    float actualMoney = withdrawPhoton * mProportion * 100.0F / 100.0F;
                    mWithdrawMoneyView.setText(getString(R.string.photon_withdraw_money_estimate, FormatUtils.formatMoney(actualMoney)));
                    // For example, 600 against a balance of 500 turns the hint red; the button is
                    // still enabled, and the blocking check repeats in verifyBeforeWithdraw.
                    if (withdrawPhoton > mSettledMoney) {
                        mWithdrawDesView.setTextColor(mColorFf0);
                        mWithdrawDesView.setText(getString(R.string.photon_withdraw_insufficient));
                    } else {
                        mWithdrawDesView.setTextColor(mColorA0);
                        mWithdrawDesView.setText(getString(R.string.photon_withdraw_available_money, FormatUtils.formatPIXT(mSettledMoney)));
                    }
                }
                checkInput();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Returning false leaves the event unconsumed, so the default Done handling still runs.
        etWithdrawPixtView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                verifyBeforeWithdraw();
            }
            return false;
        });
    }

    /**
     * Only checks that both fields are non-empty; format, minimum and balance are checked in
     * verifyBeforeWithdraw.
     */
    private void checkInput() {
        String account = etWithdrawAccount.getText().toString().trim();
        String withdrawMoney = etWithdrawPixtView.getText().toString().trim();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(withdrawMoney)) {
            mWithdrawConfirmBtn.setEnabled(false);
        } else {
            mWithdrawConfirmBtn.setEnabled(true);
        }
    }

    /**
     * Checks the account format, then the minimum, then the balance; the first failure shows its
     * message and stops. If all pass, the confirm dialog opens only after SessionHelper confirms a
     * session.
     */
    private void verifyBeforeWithdraw() {
        String account = etWithdrawAccount.getText().toString().trim();
        String withdrawMoney = etWithdrawPixtView.getText().toString().trim();
        VerifyTextUtils.VerifyResult verifyResult = new VerifyTextUtils.VerifyResult();
        VerifyTextUtils.verifyAlipayAccount(verifyResult, account);
        if (!verifyResult.isValid) {
            mAccountErrorView.setVisibility(View.VISIBLE);
            return;
        }
        int withdrawPhoton = Integer.MAX_VALUE;
        try {
            // An empty amount becomes 0, which fails the minimum check whenever minAmount is
            // positive.
            if (TextUtils.isEmpty(withdrawMoney)) {
                withdrawMoney = "0";
            }
            withdrawPhoton = Integer.parseInt(withdrawMoney);
        } catch (Exception e) {
        }
        // For example, minAmount 100 and input 50 shows the not-enough message with the formatted
        // 100.
        if (withdrawPhoton < minAmount) {
            mWithdrawDesView.setTextColor(mColorFf0);
            mWithdrawDesView.setText(getString(R.string.photon_withdraw_not_enough, FormatUtils.formatPIXT(minAmount)));
            return;
        }
        if (withdrawPhoton > mSettledMoney) {
            mWithdrawDesView.setTextColor(mColorFf0);
            mWithdrawDesView.setText(getString(R.string.photon_withdraw_insufficient));
            return;
        }
        // The lambda needs an effectively final copy of the parsed amount.
        int finalWithdrawPhoton = withdrawPhoton;
        SessionHelper.isSessionOpened(getActivity(), () -> showConfirmDialog(finalWithdrawPhoton, account));
    }

    private int mColorA0;
    private int mColorFf0;
    TextView mWithdrawDesView;
    TextView mWithdrawMoneyView;
    Button mWithdrawConfirmBtn;
    TextView mAccountErrorView;

    /**
     * Wired to the confirm button by the view binding; Done on the keyboard reaches the same
     * verification.
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.withdraw_confirm_btn:
                verifyBeforeWithdraw();
                break;
        }
    }

    /**
     * The positive button closes the dialog and then submits; the negative button only closes it.
     */
    private void showConfirmDialog(int withdrawPhoton, String account) {
        MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                .title(R.string.general_tips)
                .content(getString(R.string.photon_withdraw_confirm_dialog_content, account))
                .positiveText(R.string.user_change_withdraw_confirm)
                .positiveColor(getResources().getColor(R.color.colormusicbee))
                .onPositive((dialog1, which) -> {
                    dialog1.cancel();
                    withdraw(withdrawPhoton, account);
                })
                .negativeText(R.string.user_change_withdraw_cancel)
                .negativeColor(getResources().getColor(R.color.colormusicbee))
                .onNegative((dialog1, which) -> dialog1.cancel())
                .build();
        PixgramUtils.setDialogAllCaps(dialog);
        dialog.show();
    }

    /**
     * Checks the session again before sending. The call runs on the io scheduler and delivers on
     * the main thread, and it is disposed when the view is destroyed, so callbacks never touch
     * released views. Both outcomes dismiss the progress dialog first.
     */
    private void withdraw(int withdrawPhoton, String account) {
        SessionHelper.isSessionOpened(getActivity(), () -> {
            mDialog.show();
            mAccountService.withDraw(withdrawPhoton, account, 0, 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilEvent(WithdrawFragment.this, FragmentEvent.DESTROY_VIEW))
                    .subscribe(new ModelSubscriber<ChangeDetail>() {
                        @Override
                        public void onSuccess(ChangeDetail changeDetail) {
                            mDialog.dismiss();
                            withdrawSuccess(withdrawPhoton, changeDetail);
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            mDialog.dismiss();
                            withdrawFailed(errorMsg);
                        }
                    });
        });
    }

    /**
     * Posts the event for other subscribers and saves the account that initData prefills next
     * time. It recomputes the estimate with the watcher's formula, then notifies the host if one
     * is attached.
     */
    private void withdrawSuccess(int withdrawPhoton, ChangeDetail detail) {
        EventBus.getDefault().post(new WithdrawEvent(detail));
        String account = etWithdrawAccount.getText().toString().trim();
        SPUtils.getInstance().put("withdraw_alipay_account", account);
        float actualMoney = withdrawPhoton * mProportion * 100.0F / 100.0F;
        if (mListener != null) {
            mListener.onConfirmWithDrawBtnClick(detail, account, withdrawPhoton, actualMoney);
        }
    }

    /**
     * An invalid-token error goes to session-expiry handling instead of a toast.
     */
    private void withdrawFailed(String errorMsg) {
        if (ResponseCode.isInValidToken(errorMsg)) {
            SessionHelper.tokenExpired(getActivity(), null);
        } else {
            PixbeToastUtils.showToastByCode(getContext(), errorMsg);
        }
    }

    /**
     * Does nothing; the fragment takes its input only through arguments.
     */
    @Override
    public void setData(@Nullable Object data) {

    }

}
