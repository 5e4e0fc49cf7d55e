/*
 * Displays the outcome of a submitted withdrawal: the account, the PIXT amount and the cash
 * amount, all passed in as fragment arguments by newInstance and read back in initData. The done
 * button is reported to the host activity through WithdrawListener when the host implements it.
 * The view fields are assigned by WithdrawDoneFragment_ViewBinding.
 */
package com.brimetro.musicbee.ui.account.earning;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.utils.FormatUtils;

/**
 * 提交申请成功界面，界面效果跟提现成功完全一样
 */
public class WithdrawDoneFragment extends BaseFragment {
    TextView mWithdrawMoneyView;
    TextView mWithdrawPhotonView;
    TextView mWithdrawAccountView;
    /**
     * Argument keys shared by newInstance, which writes them, and initData, which reads them.
     */
    private final static String PARAMS_WITHDRAW_ACCOUNT = "withdraw_account";
    private final static String PARAMS_WITHDRAW_PHOTON = "withdraw_photon";
    private final static String PARAMS_WITHDRAW_MONEY = "withdraw_money";
    /**
     * Stays null when the host context does not implement WithdrawListener, and the done click is
     * then ignored.
     */
    private WithdrawListener mListener;

    /**
     * Static factory whose arguments survive fragment recreation; the PIXT amount is an int while
     * the cash amount is a float.
     */
    static WithdrawDoneFragment newInstance(String account, int amountPixt, float amountRmb) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS_WITHDRAW_ACCOUNT, account);
        bundle.putInt(PARAMS_WITHDRAW_PHOTON, amountPixt);
        bundle.putFloat(PARAMS_WITHDRAW_MONEY, amountRmb);
        WithdrawDoneFragment fragment = new WithdrawDoneFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement WithdrawListener is accepted without an error.
        if (context instanceof WithdrawListener) {
            mListener = (WithdrawListener) context;
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_withdraw_success_layout, container, false);
        return rootView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Expects the bundle from newInstance; missing numeric keys fall back to 0.
        Bundle bundle = getArguments();
        String account = bundle.getString(PARAMS_WITHDRAW_ACCOUNT);
        int amountPixt = bundle.getInt(PARAMS_WITHDRAW_PHOTON, 0);
        float amountRmb = bundle.getFloat(PARAMS_WITHDRAW_MONEY, 0);
        mWithdrawAccountView.setText(account);
        mWithdrawMoneyView.setText(FormatUtils.formatMoney(amountRmb));
        // The integer PIXT amount is turned into a string because this formatPIXT overload takes a
        // context and a string.
        mWithdrawPhotonView.setText(FormatUtils.formatPIXT(getContext(), String.valueOf(amountPixt)));
    }

    /**
     * Reached through the debounced listener that WithdrawDoneFragment_ViewBinding installs on
     * withdraw_done_btn; the id check guards against other views.
     */
    void onClick(View v) {
        if (v.getId() == R.id.withdraw_done_btn) {
            if (mListener != null) {
                mListener.onDoneBtnClick();
            }
        }
    }

}
