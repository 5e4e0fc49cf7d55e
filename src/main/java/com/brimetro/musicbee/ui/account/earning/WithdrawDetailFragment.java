/*
 * Shows the details of one withdrawal record, fetched from the account service by the id passed in
 * through newInstance. After the view is built, initData stores that id and calls getWithdrawInfo,
 * which first checks the session and then loads the record on an IO thread. When a record arrives,
 * getDetailSuccess fills the labels, and the failure reason is shown only for a failed or unknown
 * status. The retry button repeats the fetch. onActivityResult either fetches again after a
 * sign-in flow or closes the host activity.
 */
package com.brimetro.musicbee.ui.account.earning;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.bean.ChangeDetail;
import com.brimetro.musicbee.utils.FormatUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;

public class WithdrawDetailFragment extends BaseFragment {

    /**
     * Switches between the loading, content and error layouts, so the labels below are visible
     * only after a record has been received.
     */
    @BindView(R.id.detail_state_view)
    MultiStateView mStateView;
    @BindView(R.id.withdraw_detail_money)
    TextView withdrawDetailMoney;
    @BindView(R.id.withdraw_status)
    TextView withdrawStatus;
    @BindView(R.id.withdraw_photon)
    TextView withdrawPhoton;
    @BindView(R.id.withdraw_account)
    TextView withdrawAccount;
    @BindView(R.id.withdraw_transaction)
    TextView withdrawTransaction;
    @BindView(R.id.withdraw_time)
    TextView withdrawTime;
    @BindView(R.id.withdraw_type)
    TextView withdrawType;
    @BindView(R.id.try_again)
    Button mRetryBtn;

    /**
     * Container for the failure reason; getDetailSuccess shows it only for status 2 or an unknown
     * status.
     */
    @BindView(R.id.cause_layout)
    View mCauseLayout;
    @BindView(R.id.withdraw_cause)
    TextView mCauseTextView;


    private AccountService mAccountService;

    /**
     * Id read from the "detail_id" argument and sent as the request parameter on each fetch,
     * including retries.
     */
    private String mSerialNumber;


    /**
     * The "detail_id" key must match the one read in initData. Creating the fragment any other way
     * leaves getArguments null there.
     */
    public static WithdrawDetailFragment newInstance(String detailId) {
        Bundle bundle = new Bundle();
        bundle.putString("detail_id", detailId);
        WithdrawDetailFragment fragment = new WithdrawDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent component) {
        // The service is obtained before initData runs, so getWithdrawInfo can use it without a
        // null check.
        mAccountService = component.repositoryManager().obtainRetrofitService(AccountService.class);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_withdraw_detail_layout, container, false);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The retry listener is set up before the first fetch, so any error state that follows
        // already has a working retry button.
        mSerialNumber = getArguments().getString("detail_id");
        mRetryBtn.setOnClickListener(v -> getWithdrawInfo());
        getWithdrawInfo();
    }

    /**
     * The request is sent only inside the session-check callback, so no call is made while no
     * session is open. Results are delivered on the main thread and dropped once the view is
     * destroyed, which keeps late responses away from fields that the unbinder has already
     * cleared.
     */
    private void getWithdrawInfo() {
        SessionHelper.isSessionOpened(getActivity(), () -> {
            mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            mAccountService.getWithdrawInfo(mSerialNumber)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilEvent(WithdrawDetailFragment.this, FragmentEvent.DESTROY_VIEW))
                    .subscribe(new ModelSubscriber<ChangeDetail>() {
                        @Override
                        public void onSuccess(ChangeDetail changeDetail) {
                            // A successful response with no body is treated the same as a failure
                            // and shows the error layout.
                            if (changeDetail != null) {
                                mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                getDetailSuccess(changeDetail);
                            } else {
                                LogUtils.e("get withdraw detail info null.");
                                mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                            }
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            // An invalid token hands control to the sign-in flow and leaves the
                            // state view in its loading state. The outcome of that flow comes back
                            // through onActivityResult.
                            if (ResponseCode.isInValidToken(errorMessage)) {
                                SessionHelper.tokenExpired(getActivity(), null);
                            } else {
                                mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                            }
                        }
                    });
        });
    }

    private void getDetailSuccess(ChangeDetail detail) {
        // getMoney is parsed as a float before formatting, so the label reads "¥" followed by the
        // formatted amount.
        withdrawDetailMoney.setText("¥" + FormatUtils.formatMoney(Float.valueOf(detail.getMoney()), false));
        int withdrawStatusResId;
        int colorId;
        // Statuses 0 and 1 share the yellow color and hide the cause. Status 2 and any other
        // value, for example 5, fall through to the failure case, which uses red and shows
        // getCause.
        switch (detail.getStatus()) {
            case 0:
                withdrawStatusResId = R.string.photon_withdraw_result_state_launch;
                // colorId holds the resolved color value, not a resource id, and is passed
                // straight to setTextColor.
                colorId = getResources().getColor(R.color.color_ffc627);
                mCauseLayout.setVisibility(View.GONE);
                break;
            case 1:
                withdrawStatusResId = R.string.photon_withdraw_result_state_complete;
                colorId = getResources().getColor(R.color.color_ffc627);
                mCauseLayout.setVisibility(View.GONE);
                break;
            case 2:
            default:
                withdrawStatusResId = R.string.photon_withdraw_result_state_fail;
                colorId = getResources().getColor(R.color.color_ff4343);
                mCauseLayout.setVisibility(View.VISIBLE);
                mCauseTextView.setText(detail.getCause());
                break;
        }
        withdrawStatus.setText(withdrawStatusResId);
        withdrawStatus.setTextColor(colorId);
        withdrawPhoton.setText(FormatUtils.formatPIXT(getContext(), String.valueOf(detail.getPixt())));
        withdrawAccount.setText(detail.getPaymentAccount());
        withdrawTransaction.setText(detail.getSerialNumber());
        // The type label is always the Alipay string, whatever the record contains.
        withdrawType.setText(R.string.photon_withdraw_result_alipay);
        // The pattern gives the creation time as year-month-day followed by 24-hour hours, minutes
        // and seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        withdrawTime.setText(sdf.format(detail.getCreateTime()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Once the sign-in result is accepted, the fetch runs again. If sign-in is cancelled, the
        // activity is finished, because the record cannot be shown without a session.
        SessionHelper.checkIsOtherAccountRequiredSignIn(getActivity(), requestCode, resultCode, data, new SessionHelper.LoginResultCallback() {
            @Override
            public void onResultOk() {
                getWithdrawInfo();
            }

            @Override
            public void onResultCancel() {
                getActivity().finish();
            }
        });
    }
}
