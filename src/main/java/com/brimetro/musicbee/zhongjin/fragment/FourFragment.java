/*
 * Collects an amount from the user and submits it, together with the bank code from the host
 * activity's identity info, to an enterprise verification request. A tap on the submit view first
 * checks the amount field, then the host's identity info; if that info is null, it asks the host
 * to load it instead of sending the request. The host activity is cast to
 * CompanyAuthenticationActivity500 throughout, so the fragment must live inside that activity.
 * Success advances the host's UI to step 4, and both outcomes reload the host's info.
 */
package com.brimetro.musicbee.zhongjin.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ZhongJinService;
import com.brimetro.musicbee.ui.fragment.LazyFragment;
import com.brimetro.musicbee.zhongjin.activity.CompanyAuthenticationActivity500;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FourFragment extends LazyFragment {

    EditText et_price;
    TextView tv_submit;

    /**
     * The arguments bundle is empty and nothing here reads from it.
     */
    public static FourFragment getInstance() {
        FourFragment fragment = new FourFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_four, container, false);
        // These fields are set here and used by initData's click handler, so initView must run
        // before any tap.
        et_price = view.findViewById(R.id.et_price);
        tv_submit = view.findViewById(R.id.tv_submit);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_submit.setOnClickListener(new View.OnClickListener() {
            // Repeated taps are filtered by SingleClickAspect
            @Override
            @SingleClick
            public void onClick(View v) {
                // The text is trimmed, so input of only spaces counts as empty and shows the
                // toast.
                if (TextUtils.isEmpty(et_price.getText().toString().trim())) {
                    ToastUtils.showShort("金额不能为空");
                    return;
                }
                // With no identity info the tap only triggers a fetch; the user must tap again
                // once it has loaded.
                if (((CompanyAuthenticationActivity500) getActivity()).getIdentityInfo() == null) {
                    ((CompanyAuthenticationActivity500) getActivity()).getInfoData();
                    return;
                }
                remit();
            }
        });
    }

    /**
     * Shows progress, runs the request on the io scheduler and handles the result on the main
     * thread. The lifecycle binding stops the callbacks once the view is destroyed.
     */
    final void remit() {
        showProgressLazy();
        BuildAPI.INSTANCE.buildAPISevers(ZhongJinService.class)
                .verificationEnterprise(((CompanyAuthenticationActivity500) getActivity()).getIdentityInfo().getBankCode(), et_price.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object objectData) {
                        // Hides progress, moves the host to step 4, then reloads its info.
                        hideProgressLazy();
                        ((CompanyAuthenticationActivity500) getActivity()).updateUI(4);
                        ((CompanyAuthenticationActivity500) getActivity()).getInfoData();
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        // The host's info is reloaded on failure as well, not only on success.
                        hideProgressLazy();
                        ((CompanyAuthenticationActivity500) getActivity()).getInfoData();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        // The server message is shown as a toast after the base handling.
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * Empty, so nothing loads when the fragment becomes visible.
     */
    @Override
    public void lazyLoadData() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setData(Object data) {

    }
}
