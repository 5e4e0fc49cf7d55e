/*
 * Fetches one transfer by the id passed to newInstance and fills the detail screen with it.
 * initData stores the id, wires the retry button and starts the request, which runs only once
 * SessionHelper reports an open session. The request runs on the io scheduler, reports back on the
 * main thread, and moves the MultiStateView through loading, content or error. An invalid token
 * hands off to SessionHelper.tokenExpired, and onActivityResult then retries after a successful
 * sign-in or closes the activity on cancel.
 */
package com.brimetro.musicbee.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.bean.TransferDetail;
import com.brimetro.musicbee.utils.FormatUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;

/**************************************************************************************************
 * <p>
 * Description:  交易详情 Fragment
 *
 **************************************************************************************************/
public class TransferDetailFragment extends BaseFragment {
    @BindView(R.id.detail_state_view)
    MultiStateView mStateView;
    @BindView(R.id.transfer_detail_money)
    TextView moneyTextView;
    @BindView(R.id.transfer_status)
    TextView statusTextView;
    @BindView(R.id.transfer_platform)
    TextView platformTextView;
    @BindView(R.id.transfer_account)
    TextView accountTextView;
    @BindView(R.id.transfer_order)
    TextView orderTextView;
    @BindView(R.id.transfer_time)
    TextView timeTextView;
    @BindView(R.id.transfer_desc)
    TextView descTextView;
    @BindView(R.id.transfer_desc_layout)
    LinearLayout descLayout;
    @BindView(R.id.btn_multi_page_retry)
    Button mRetryBtn;

    /**
     * Set in setupFragmentComponent and used by every request made from getTransferDetailInfo.
     */
    private AccountService mAccountService;
    private String transferId;


    /**
     * Stores the id under detail_id, the same key initData reads. A fragment built without this
     * method has no arguments for initData to read.
     */
    public static TransferDetailFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("detail_id", id);
        TransferDetailFragment accountSettingFragment = new TransferDetailFragment();
        accountSettingFragment.setArguments(bundle);
        return accountSettingFragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transfer_detail, container, false);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        transferId = getArguments().getString("detail_id");
        // Retry repeats the whole request, including the session check, rather than reusing the
        // last result.
        mRetryBtn.setOnClickListener(v -> getTransferDetailInfo());
        getTransferDetailInfo();
    }

    /**
     * Each call starts a fresh request, and the loading state appears only after the session check
     * passes.
     */
    void getTransferDetailInfo() {
        SessionHelper.isSessionOpened(getActivity(), () -> {
            mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            // The subscription is disposed when the fragment's view is destroyed, so late
            // responses never touch views that have been unbound.
            mAccountService.getTransferInfo(transferId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                    .subscribe(new ModelSubscriber<TransferDetail>() {
                        @Override
                        public void onSuccess(TransferDetail data) {
                            // A successful response with no body is shown as an error, the same as
                            // a failure.
                            if (data != null) {
                                mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                getInfoSuccess(data);
                            } else {
                                mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // An invalid token does not switch the state view, so the loading
                            // state stays in place while the sign-in flow runs.
                            if (ResponseCode.isInValidToken(error)) {
                                SessionHelper.tokenExpired(getActivity(), null);
                            } else {
                                mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                            }
                        }
                    });
        });
    }

    /**
     * Parses the token string as a float, formats it with FormatUtils and appends the PIXT unit
     * string after a space.
     */
    void getInfoSuccess(TransferDetail data) {
        moneyTextView.setText(FormatUtils.formatPIXT(Float.valueOf(data.getToken()))
                + " "
                + getContext().getString(R.string.pixbe_pixt_unit));
        // Only status 1 sets the success text; any other value leaves whatever the layout already
        // shows.
        if (data.getStatus() == 1 ) {
            statusTextView.setText(R.string.transfer_detail_transfer_success);
        }
        platformTextView.setText(R.string.app_name);
        accountTextView.setText(data.getTransferAccount());
        orderTextView.setText(data.getTransactionId());

        // createTime is parsed as epoch milliseconds and printed in the device's default time
        // zone, so "0" shows as 1970-01-01 00:00:00 on a device set to UTC.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        timeTextView.setText(sdf.format(Long.valueOf(data.getCreateTime())));
        // An empty or null explanation hides the whole description row and clears the text, so no
        // earlier value is left behind.
        if (TextUtils.isEmpty(data.getExplanation())) {
            descLayout.setVisibility(View.GONE);
            descTextView.setText("");
        } else {
            descLayout.setVisibility(View.VISIBLE);
            descTextView.setText(data.getExplanation());
        }
    }


    /**
     * SessionHelper decides whether this result belongs to a sign-in it started. A completed
     * sign-in reloads the detail, and a cancelled one closes the host activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SessionHelper.checkIsOtherAccountRequiredSignIn(getActivity(), requestCode, resultCode, data,
                new SessionHelper.LoginResultCallback() {
                    @Override
                    public void onResultOk() {
                        getTransferDetailInfo();
                    }

                    @Override
                    public void onResultCancel() {
                        getActivity().finish();
                    }
                });
    }
}
