/*
 * Shows the final signing step of company authentication inside CompanyAuthenticationActivity500
 * and reacts to the signing state. Each onResume fetches the current account and saves it to
 * Session and SPUtils. updateUI then sets isOk from getCiccSignAccount and switches the icon and
 * texts between a done state and a sign-now state. The submit button either finishes the host
 * activity (when isOk) or, once the host holds an IdentityInfo, shows QianYueDialog, whose
 * callback opens the returned notice URL in WebViewActivity. The dialog is kept in a field so
 * onDestroyView can cancel it.
 */
package com.brimetro.musicbee.zhongjin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.bean.UserCenterInfo;
import com.brimetro.musicbee.model.bean.UserInfo;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.account.identity.IdentityInfo;
import com.brimetro.musicbee.ui.fragment.LazyFragment;
import com.brimetro.musicbee.webview.WebViewActivity;
import com.brimetro.musicbee.zhongjin.activity.CompanyAuthenticationActivity500;
import com.brimetro.musicbee.zhongjin.dialog.QianYueDialog;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FiveFragment extends LazyFragment {
    ImageView iv_state;
    TextView tv_state,tv_shuoming,tv_submit;
    QianYueDialog qianYueDialog;
    /**
     * True only after the latest successful fetch reported getCiccSignAccount() == 1; it decides
     * what the submit button does.
     */
    boolean isOk;

    public static FiveFragment getInstance(){
        FiveFragment fragment = new FiveFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_five, container, false);
        iv_state = view.findViewById(R.id.iv_state);
        tv_state = view.findViewById(R.id.tv_state);
        tv_shuoming = view.findViewById(R.id.tv_shuoming);
        tv_submit = view.findViewById(R.id.tv_submit);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
                if (isOk){
                    getActivity().finish();
                }else {
                    // The host activity must be a CompanyAuthenticationActivity500, otherwise this
                    // cast throws ClassCastException.
                    IdentityInfo identityInfo = ((CompanyAuthenticationActivity500) getActivity()).getIdentityInfo();
                    // Without identity data the tap only asks the host to load it, and the user
                    // must tap again after it arrives to get the dialog.
                    if (identityInfo==null){
                        ((CompanyAuthenticationActivity500) getActivity()).getInfoData();
                    }else {
                        showQianYueDialog();
                    }
                }
            }
        });
    }

    final void showQianYueDialog() {
        IdentityInfo identityInfo = ((CompanyAuthenticationActivity500) getActivity()).getIdentityInfo();
        String phoneNum = "";
        // Agent type 1 uses getPhoneNumber and type 2 uses getAgentPhoneNumber; any other type
        // passes an empty string to the dialog.
        if (identityInfo.getAgentType() == 1) {
            phoneNum = identityInfo.getPhoneNumber();
        } else if (identityInfo.getAgentType() == 2) {
            phoneNum = identityInfo.getAgentPhoneNumber();
        }
        qianYueDialog = null;
        // A new dialog is built on every call and replaces the field, so onDestroyView and the
        // callback below act on the latest one.
        qianYueDialog = new QianYueDialog(getActivity(), phoneNum, new QianYueDialog.ClickListener() {
            @Override
            public void onClick(String noticeUrl) {
                // The intent is built with the top activity as its context but started through the
                // fragment, and the dialog is cancelled after the page is launched.
                Intent intent = new Intent(ActivityUtils.getTopActivity(), WebViewActivity.class);
                intent.putExtra("extra_link_url", noticeUrl);
                startActivity(intent);
                qianYueDialog.cancel();
            }
        });
        qianYueDialog.show();
    }

    /**
     * Left empty because loading happens in onResume, so the data is refreshed every time the
     * fragment resumes.
     */
    @Override
    public void lazyLoadData() {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    /**
     * Bound until DESTROY_VIEW, so a response that arrives after the view is gone is not delivered
     * and updateUI never touches released views.
     */
    private void getInfoData() {
        //查询当前账户信息
        BuildAPI.INSTANCE.buildAPISevers(CommonService.class).getUserInfo(Session.tryToGetUserInfo().getName(), 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<UserCenterInfo>() {
                    @Override
                    public void onSuccess(UserCenterInfo info) {
                        if (info != null) {
                            UserInfo accountInfo = info.getAccountInfo();
                            if (accountInfo != null) {
                                UserInfoDetail account = accountInfo.getAccount();
                                //保存账户信息
                                Session.setUserInfoDetail(getActivity(),account);
                                //实名认证
                                SPUtils.getInstance().put("identity_verify",account.getIdentityVerifyStatus());
                                // The account is saved before the UI update; a null info or null
                                // account leaves both the stored data and the screen unchanged.
                                updateUI(account);
                            }
                        }

                    }

                    // Failures are ignored, so the screen keeps whatever state the previous fetch
                    // set, or its initial state.
                    @Override
                    public void onFailure(String msg) {
                    }

                });
    }

    private void updateUI(UserInfoDetail info) {
        isOk = false;
        if (info.getCiccSignAccount()==1){//成功
            isOk = true;
            iv_state.setImageResource(R.drawable.qianyue_cj);
            tv_state.setText("资料已全部提交成功！");
            tv_shuoming.setText("认证结果将发送至经办人手机号，请注意查收\n（不超过一个工作日）");
            tv_submit.setText("知道了");
            // The analytics event fires only when both flags are 1, and it fires again on every
            // resume whose fetch still reports them.
            if (info.getDataStatus()==1){
                AnalyticsUtils.getInstance().logEvent("Certification","Visit","企业认证页_企业认证成功");
            }

        }else {
            isOk = false;
            iv_state.setImageResource(R.drawable.qianyue_time);
            tv_state.setText("最后一步，马上成功！");
            tv_shuoming.setText("根据《银行卡收单业务管理办法》要求，有结算业务需求的客户端与收单机构签署相关服务协议");
            tv_submit.setText("确认签约");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching again on each resume refreshes the status when the user returns from the
        // signing web page.
        getInfoData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field is cleared after cancelling, so the next showQianYueDialog starts from a fresh
        // dialog.
        if (qianYueDialog!=null){
            qianYueDialog.cancel();
            qianYueDialog = null;
        }
    }
}
