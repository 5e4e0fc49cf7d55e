/*
 * Shows the signed-in user's profile and lets each part be edited, bound or verified. Cached user
 * info from Session fills the views in updateUI on every resume, and each refresh then asks the
 * server for identity-verification state, which sets the verify row, the account-opening row and
 * the avatar tag. Edits open other screens or run requests whose successful results are written
 * back to Session before updateUI runs again. The avatar flow runs from a permission request to
 * the picker, then onActivityResult, upload, and modifyAccountAvatar. Tag chips are rebuilt from
 * queryAccountTagByType, and each add or delete reloads that list.
 */
package com.brimetro.musicbee.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.api.service.ZhongJinService;
import com.brimetro.musicbee.model.bean.UserCenterInfo;
import com.brimetro.musicbee.model.bean.UserInfo;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.model.market.AddTabListBean;
import com.brimetro.musicbee.model.market.PersonalCenterBean;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.account.GenderEnum;
import com.brimetro.musicbee.ui.account.UserPhoneEditShowActivity;
import com.brimetro.musicbee.ui.account.share.WeiboManager;
import com.brimetro.musicbee.ui.settings.ModifyUserInfoActivity;
import com.brimetro.musicbee.upload.huawei.HUploadUtility;
import com.brimetro.musicbee.utils.MatisseUtils;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.widget.AvatarImageTagView;
import com.brimetro.musicbee.widget.dialog.AddTabDialog;
import com.brimetro.musicbee.wxapi.WXAuthListener;
import com.brimetro.musicbee.wxapi.WXManager;
import com.brimetro.musicbee.zhongjin.activity.AuthenticationResultActivity;
import com.brimetro.musicbee.zhongjin.activity.CompanyOpenAccountActivity;
import com.brimetro.musicbee.zhongjin.bean.AuthenticationStateBean;
import com.nex3z.flowlayout.FlowLayout;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Implements WbAuthListener so WeiboManager can report authorization results straight to this
 * activity; initData registers it and onDestroy unregisters it.
 */
public class UserSettingActivity extends BaseActivity implements WbAuthListener {

    @BindView(R.id.back_icon)
    ImageView back_icon;

    @BindView(R.id.tv_unique_account)
    TextView uniqueAccount;        // 唯一账号

    @BindView(R.id.tv_nickname)
    TextView tvNickname;        // 昵称

    @BindView(R.id.iv_avatar)
    AvatarImageTagView ivAvatar;        // 头像

    @BindView(R.id.years)
    TextView years;

    @BindView(R.id.constellation)
    TextView constellation;

    @BindView(R.id.tv_phone)
    TextView tvPhone;        // 手机号

    @BindView(R.id.tv_email)
    TextView tvEmail;        // 邮箱

    @BindView(R.id.tv_brief)
    TextView tvIntro;        // 介绍

    @BindView(R.id.tv_gender)
    TextView tvGender;        // 性别

    @BindView(R.id.tv_location)
    TextView tvLocation;        // 地区

    @BindView(R.id.tv_wechat_nickname)
    TextView tvWechat;        // 微信

    @BindView(R.id.tv_openAccount)
    TextView tvOpenAccount;        // 开户

    @BindView(R.id.user_setting_openAccount)
    View user_setting_openAccount;        // 开户
    @BindView(R.id.user_setting_verify)
    TextView tvUserVerify;        // 实名认证

    @BindView(R.id.tv_user_openAccount_more)
    TextView tv_user_openAccount_more;

    @BindView(R.id.fl_section)
    FlowLayout fl_section;

    @BindView(R.id.tv_weibo_layout)
    TextView tvWeboLayout;

    @BindView(R.id.tv_user_weibo)
    TextView tvUserWeibo;

    /**
     * Last snapshot read from Session; updateUI replaces it, and getIdentityVerifyStatus replaces
     * it again after writing the verification fields.
     */
    UserInfoDetail userInfo;

    /**
     * Request code handed to the avatar picker; in onActivityResult only this code leads to an
     * upload.
     */
    private static final int REQUEST_CODE_CHOOSE = 10001;  //头像
    private static final int REQUEST_CODE_VERIFY = 10002;  //实名认证
    private RxPermissions rxPermissions;
    private RequestOptions mOptions;
    private AddTabDialog addTabDialog;
    private LayoutInflater layoutInflaterMusicType;
    private Oauth2AccessToken mOauth2AccessToken; // 当前微博授权的access_token 信息，可通过该access_token 请求当前用户数据
    private AccountService mAccountService;
    private CommonService mCommonService;
    private AlertDialog alertDialog;

    // 微博登录结果回调
    @Override
    public void onSuccess(Oauth2AccessToken mOauth2AccessToken) {
        // Only keeps the token; the Weibo row's arrow changes only when updateUI reads a Weibo id
        // from the cached user info.
        this.mOauth2AccessToken = mOauth2AccessToken;
    }

    @Override
    public void cancel() {
        PixbeToastUtils.showShort(getString(R.string.weibo_auth_cancle));
    }

    @Override
    public void onFailure(WbConnectErrorMessage wbConnectErrorMessage) {

    }

    /**
     * Holds the storage-permission subscription started by the avatar row so onDestroy can dispose
     * it; the field is nulled there, so onClick must not run after destruction.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Both services come from the repository manager, while most other requests in this class
        // are built through BuildAPI.INSTANCE with different server builders.
        this.mAccountService = appComponent.repositoryManager()
                .obtainRetrofitService(AccountService.class);
        this.mCommonService = appComponent.repositoryManager()
                .obtainRetrofitService(CommonService.class);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The @BindView ids above refer to views in this layout.
        return R.layout.activity_user_setting;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes an unbind confirmation that is still open; nulling it lets showDelDialog build a
        // new one later.
        if (alertDialog!=null){
            alertDialog.cancel();
            alertDialog=null;
        }

        // Releases WeChat listener slot 0 and the Weibo callback registered in initData, so the
        // shared managers stop calling into this finished activity; the disposable is cleared
        // after that.
        WXManager.getInstance(this).unRegisterWXAuthListener(0);
        WeiboManager.getInstance(this).unRegister();
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }

    /**
     * Receives WeChat authorization results for slot 0; a non-empty code starts binding and an
     * empty one is ignored without any message.
     */
    private WXAuthListener mWxAuthListener = new WXAuthListener() {
        @Override
        public void notifyWXAuthCompleted(String wxAuthCode) {
            LogUtils.d("WXAuth completed and wxAuthCode: " + wxAuthCode);
            if (!TextUtils.isEmpty(wxAuthCode)) {
                bindWeiXin(wxAuthCode); //用授权码绑定微信
            }
        }

        @Override
        public void notifyWxAuthCanceled(int errorCode) {
            // -4: 授权被拒绝
            ToastUtils.showShort(errorCode == -4 ? R.string.wexin_authorize_failure : R.string.wexin_authorize_cancel);
        }
    };

    /******绑定微信********/
    private void bindWeiXin(String code) {
        // The request runs inside the callback given to SessionHelper.isSessionOpened, and the
        // progress indicator is hidden in both outcomes.
        SessionHelper.isSessionOpened(this, () -> {
            showProgress();
            mAccountService.bindWeiXin(code)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                    .subscribe(new ModelSubscriber<UserInfoDetail>() {
                        @Override
                        public void onSuccess(UserInfoDetail model) {
                            hideProgress();
                            // The detail returned by the server replaces the cached one before
                            // updateUI reads it back, so the new WeChat nickname appears at once.
                            Session.setUserInfoDetail(UserSettingActivity.this, model);
                            updateUI();
                            ToastUtils.showShort(R.string.wexin_bind_success);
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            hideProgress();
                            // A token-invalid message sends the user into the session-expiry flow
                            // instead of showing a toast; unbindWeChat, modifyAccountAvatar and
                            // getCompanyState split failures the same way.
                            if (ResponseCode.isInValidToken(errorMessage)) {
                                SessionHelper.tokenExpired(UserSettingActivity.this, null);
                            } else {
                                PixbeToastUtils.showToastByCode(UserSettingActivity.this, errorMessage);
                            }
                        }
                    });
        });
    }


    /**
     * Registers both third-party callbacks first. With no cached user it returns before the tag
     * and detail queries are sent, and updateUI in onResume then closes the screen.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        //向微信注册回调
        WXManager.getInstance(this).registerWXAuthListener(0, mWxAuthListener);
        //向微博注册回调
        WeiboManager.getInstance(this).registerAuthCallBack(this, this);

        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rxPermissions = new RxPermissions(this);


        mOptions = new RequestOptions()
                .placeholder(R.drawable.default_head).error(R.drawable.default_head);

        UserInfoDetail userInfoDetail = Session.tryToGetUserInfo();
        if (userInfoDetail == null) {
            return;
        }
        queryAccountTagByType();
        queryAccountAllDetail();    //获取个人信息
    }


    /**
     * Inflates one chip into fl_section; i indexes datas, which the click handler uses to find the
     * id to delete. With datas ["rock","jazz","+添加"], tapping the chip built with i = 1 deletes
     * the id of "jazz".
     */
    private void setMusicType(String tag, int i) {
        if (layoutInflaterMusicType == null) {
            layoutInflaterMusicType = LayoutInflater.from(this);
        }

        View viewInflate = layoutInflaterMusicType.inflate(R.layout.user_tab_type, null, false);
        TextView tv = (TextView) viewInflate.findViewById(R.id.player_music_type_tv);
        ImageView iv_qx = (ImageView) viewInflate.findViewById(R.id.iv_qx);

        // The literal "+添加" marks the entry that queryAccountTagByType appends; that chip hides
        // the remove icon and uses a different text color from real tags.
        if (tag.equals("+添加")) {
            iv_qx.setVisibility(View.GONE);
            tv.setTextColor(Color.parseColor("#FF4F18"));
        } else {
            iv_qx.setVisibility(View.VISIBLE);
            tv.setTextColor(Color.parseColor("#999999"));
        }

        tv.setText(tag);

        // The listener sits on the text view, so tapping the text of any real tag asks for
        // deletion straight away, with no confirmation.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tag.equals("+添加")) {
                    showNewListDialog();
                } else {
                    deleteAccountTag(datas.get(i).getId());
                }
            }
        });
        fl_section.addView(viewInflate);
    }

    //是否确定解绑微信
    public void showDelDialog() {
        // The dialog is built only when none exists. Both buttons dismiss it and null the field,
        // so the next call builds a new one. The positive slot holds the cancel label and the
        // negative slot runs the unbind.
        if (alertDialog==null){

            alertDialog= new AlertDialog.Builder(this).
                    setMessage("是否要解绑微信?").
                    setPositiveButton(R.string.dialog_cancle, (dialog, which) -> {
                        dialog.dismiss();
                        alertDialog.cancel();
                        alertDialog = null;
                    }).
                    setNegativeButton(R.string.user_banned_sure, (dialog, which) -> {
                        unbindWeChat();
                        dialog.dismiss();
                        alertDialog.cancel();
                        alertDialog = null;
                    }).
                    create();
        }
        // Outside touches don't close it. If it is dismissed some other way, the field stays set
        // and the same dialog is shown again next time.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /*************解绑微信*****************/
    private void unbindWeChat() {
        // Unbinds by passing "wechat" as the platform; unlike bindWeiXin it shows no progress and
        // isn't gated by SessionHelper.isSessionOpened.
        mAccountService.delWeiXin("wechat")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<UserInfoDetail>() {
                    @Override
                    public void onSuccess(UserInfoDetail userInfoDetail) {
                        // The WeChat nickname and unionid are cleared locally before caching, so
                        // updateUI shows the go_bind label whatever the server returned for those
                        // fields.
                        userInfoDetail.setWechatNickName("");
                        userInfoDetail.setUnionid("");
                        Session.setUserInfoDetail(UserSettingActivity.this, userInfoDetail);
                        updateUI();
                        ToastUtils.showShort("解绑成功");
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        if (ResponseCode.isInValidToken(errorMessage)) {
                            SessionHelper.tokenExpired(UserSettingActivity.this, null);
                        } else {
                            PixbeToastUtils.showToastByCode(UserSettingActivity.this, errorMessage);
                        }
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every resume, so values changed in Session while another screen was on top
        // appear on return; this also starts the verification-status request.
        updateUI();
    }

    // 更新用户信息
    private void updateUI() {
        // Without cached user info the screen closes, and no view is touched in that case.
        userInfo = Session.tryToGetUserInfo();
        if (userInfo == null) {
            finish();
            return;
        }
        //唯一账号
        uniqueAccount.setText(userInfo.getName());
        //昵称
        tvNickname.setText(userInfo.getNickname());
        //手机号码
        if (!TextUtils.isEmpty(userInfo.getPhone()) && userInfo.getPhone().contains(":")) {
            String[] phone = userInfo.getPhone().split(":");
            tvPhone.setText(phone[1]);
        } else {
            tvPhone.setText(userInfo.getPhone());
        }

        //介绍
        tvIntro.setText(userInfo.getBrief());
        // 邮箱
        tvEmail.setText(userInfo.getEmail());
        // 地区
        tvLocation.setText(userInfo.getLocation());
        // 性别
        tvGender.setText(GenderEnum.getGenderResId(this, userInfo.getGender()));
        //微信
        tvWechat.setText(TextUtils.isEmpty(userInfo.getWechatNickName()) ? getString(R.string.go_bind) : userInfo.getWechatNickName());

        //微博
        if (TextUtils.isEmpty(userInfo.getWeiboId())) {
            // The trailing arrow appears only while no Weibo id is stored; once a Weibo id is
            // stored, the drawables are cleared.
            tvWeboLayout.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.black_arrow_icon, 0);
        } else {
            tvWeboLayout.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // 头像，没有头像时用默认图标
        if (TextUtils.isEmpty(userInfo.getHeaderUrl())) {
            ivAvatar.loadPic(R.drawable.default_head);
        } else {
            ivAvatar.loadPic(userInfo.getHeaderUrlLink());
        }
        // Each UI refresh also re-queries verification state over the network, so every resume and
        // every successful save sends that request.
        getIdentityVerifyStatus();
    }

    /**
     * One handler serves all profile rows; most rows open an editing screen, and the changes show
     * up through onResume's refresh when the user comes back.
     */
    @OnClick({R.id.user_setting_avatar,
            R.id.user_setting_nickname,
            R.id.user_setting_phone,
            R.id.user_setting_verify,
            R.id.user_setting_email,
            R.id.user_setting_gender,
            R.id.user_setting_location,
            R.id.user_setting_intro,
            R.id.user_setting_openAccount})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_setting_avatar: {
                // Asks for both storage permissions first; the picker opens only when the emitted
                // result is true, and its result returns to onActivityResult under
                // REQUEST_CODE_CHOOSE.
                compositeDisposable.add(rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if (aBoolean)
                                MatisseUtils.initAvatarMatisse(this, REQUEST_CODE_CHOOSE, 1);
                        }));
                break;
            }
            case R.id.user_setting_nickname:
                startActivity(ModifyUserInfoActivity.genNickNameIntent(this));
                break;
            case R.id.user_setting_phone:
                startActivity(new Intent(this, UserPhoneEditShowActivity.class));
                break;
            case R.id.user_setting_verify:
                toShiMing(); //实名认证
                break;
            case R.id.user_setting_email:
                startActivity(ModifyUserInfoActivity.genEmailIntent(this));
                break;
            case R.id.user_setting_intro:
                startActivity(ModifyUserInfoActivity.genBriefIntent(this));
                break;
            case R.id.user_setting_gender:
                startActivity(ModifyUserInfoActivity.genGenderIntent(this));
                break;
            case R.id.user_setting_location:
                // Only the location row is gated behind SessionHelper.isSessionOpened among the
                // plain editor rows.
                SessionHelper.isSessionOpened(this, () -> {
                    startActivity(new Intent(this, LocationCountryActivity.class));
                });
                break;
            case R.id.user_setting_openAccount:
                // Company account opening starts only when the cached info says verification
                // status 1, verification type 2 and open status 0; getIdentityVerifyStatus
                // refreshes those three fields, so a tap before that query succeeds uses whatever
                // was cached before.
                if (Session.tryToGetUserInfo() != null
                        && Session.tryToGetUserInfo().getIdentityVerifyStatus() == 1
                        && Session.tryToGetUserInfo().getIdentityVerifyType() == 2
                        && Session.tryToGetUserInfo().getOpenStatus() == 0) {
                    CompanyOpenAccountActivity.start(this);
                }
                break;
        }
    }

    private void toShiMing() {
        // Opens the verification result screen only through the session gate and only when cached
        // user info is present.
        SessionHelper.isSessionOpened(this, () -> {
            if (Session.tryToGetUserInfo() == null) {
                return;
            }
            AuthenticationResultActivity.startAuthenticationResultActivity(this);
        });
    }

    /************登录微信***********/
    public void loginWeixin() {
        // Requests authorization for slot 0 only if the WeChat app is installed; the code comes
        // back through mWxAuthListener, which then calls bindWeiXin.
        WXManager wxManager = WXManager.getInstance(this);
        if (!wxManager.isWXAppInstalled()) {
            ToastUtils.showShort(R.string.wexin_not_installed);
            return;
        }
        wxManager.reqAuth(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is first passed to the Weibo SSO handler and to the other-account sign-in
        // check, whatever the request code, before the avatar branch runs.
        super.onActivityResult(requestCode, resultCode, data);
        // SSO 授权回调
        SsoHandler ssoHandler = WeiboManager.getInstance(this).getSsoHandler();
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        SessionHelper.checkIsOtherAccountRequiredSignIn(this, requestCode, resultCode, data, null);

        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE || requestCode == REQUEST_CODE_VERIFY) {
                if (requestCode == REQUEST_CODE_CHOOSE) {
                    // The picker returns the chosen file path under this extra; an empty or
                    // missing path skips the upload.
                    String path = data.getStringExtra("extra_result_selection_path");
                    if (!TextUtils.isEmpty(path)) {
                        HUploadUtility hUploadUtility = new HUploadUtility(new HUploadUtility.UploadStatusCallback() {
                            @Override
                            public void OnUploadComplete(String resulturl, int code) {
                                // The save is posted to the UI thread because it shows progress
                                // and later updates views from its callbacks.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        modifyAccountAvatar(resulturl);
                                    }
                                });
                            }
                        });

                        hUploadUtility.setFamily("avatar");
                        // The object name joins the account name, the current time in milliseconds
                        // and a fixed suffix, for example "user1/12345_header.jpg", so each upload
                        // gets its own name.
                        hUploadUtility.upload(Session.tryToGetUserInfo().getName() + "/" + System.currentTimeMillis() + "_header.jpg", path);
                        hUploadUtility.start();
                    }
                }
            }
        }
    }

    // 保存用户头像
    private void modifyAccountAvatar(String headUrl) {
        // The cached snapshot is read before the session gate, and every other profile field is
        // sent from it alongside the new URL; when there is no account extend, those fields fall
        // back to 0 or "".
        UserInfoDetail userInfoDetail = Session.tryToGetUserInfo();

        SessionHelper.isSessionOpened(this, () -> {
            showProgress();
            // 请求参数
            BuildAPI.INSTANCE
                    .buildAPISevers5(CommonService.class)
                    .modifyAccountAvatar(headUrl,
                            userInfoDetail.getAccountExtend() != null ? userInfoDetail.getAccountExtend().getBirthday() : 0L,    // 生日
                            userInfoDetail.getBrief(),    // 简介
                            userInfoDetail.getEmail(),  //邮箱
                            userInfoDetail.getGender(),
                            userInfoDetail.getAccountExtend() == null ? 0 : userInfoDetail.getAccountExtend().getIsEmail(),
                            userInfoDetail.getAccountExtend() != null ? userInfoDetail.getAccountExtend().getIsPhone() : 0,
                            userInfoDetail.getLocation(),
                            userInfoDetail.getMusicLabelId(),
                            userInfoDetail.getNickname(),
                            userInfoDetail.getPhone(),
                            userInfoDetail.getAccountExtend() == null ? "" : userInfoDetail.getAccountExtend().getPhone(),
                            userInfoDetail.getAccountExtend() == null ? "" : userInfoDetail.getAccountExtend().getUserDetailed(),
                            userInfoDetail.getUserLabelId(),
                            userInfoDetail.getAccountExtend() == null ? "" : userInfoDetail.getAccountExtend().getBase64BackgroundUrl())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(this))
                    .subscribe(new ModelSubscriber<UserInfoDetail>() {
                        @Override
                        public void onSuccess(UserInfoDetail userInfoDetail) {
                            hideProgress();
                            // A null body is ignored, leaving the cache and the screen unchanged,
                            // but progress is still hidden.
                            if (null != userInfoDetail) {
                                Session.setUserInfoDetail(UserSettingActivity.this, userInfoDetail);
                                updateUI();
                            }
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            hideProgress();
                            if (ResponseCode.isInValidToken(errorMessage)) {
                                SessionHelper.tokenExpired(UserSettingActivity.this, null);
                            } else {
                                PixbeToastUtils.showToastByCode(UserSettingActivity.this, errorMessage);
                            }
                        }
                    });
        });

    }


    /**
     * Copies status, open status and account type from the response into the cached user info,
     * then sets the verify row, the account-opening row and the avatar tag. Only verified type 2
     * drives the opening row here; other verified types hand the verify label to getCompanyState.
     */
    private void getIdentityVerifyStatus() { //查询用户是否通过第一步实名认证
        SessionHelper.isSessionOpened(this, () -> {
            BuildAPI.INSTANCE.buildAPISevers3(ZhongJinService.class)
                    .getIdentityStatus()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                    .subscribe(new ModelSubscriber<AuthenticationStateBean>() {
                        @Override
                        public void onSuccess(AuthenticationStateBean authenticationStateBean) {
                            // Values go into the object returned by Session.tryToGetUserInfo,
                            // whose getters the account-opening click condition reads later.
                            Session.tryToGetUserInfo().setIdentityVerifyStatus(authenticationStateBean.getIdentityStatus());
                            Session.tryToGetUserInfo().setOpenStatus(authenticationStateBean.getOpenStatus());
                            Session.tryToGetUserInfo().setIdentityVerifyType(authenticationStateBean.getAccountType());

                            if (authenticationStateBean.getIdentityStatus() == 1) {

                                if (authenticationStateBean.getAccountType() == 2) {
                                    tvUserVerify.setText("认证完成");
                                    user_setting_openAccount.setVisibility(View.VISIBLE);
                                    // Only open status 0 leaves the row enabled, which matches the
                                    // click condition; statuses 1 and 2 disable it and drop the
                                    // trailing drawable, and any other value changes nothing.
                                    if (authenticationStateBean.getOpenStatus() == 0) {
                                        tvOpenAccount.setText("未开户，开户后才能提现");
                                        tvOpenAccount.setTextColor(Color.parseColor("#FFD84125"));
                                        user_setting_openAccount.setEnabled(true);
                                    } else if (authenticationStateBean.getOpenStatus() == 1) {
                                        tvOpenAccount.setText("开户中");
                                        tvOpenAccount.setTextColor(Color.parseColor("#FFE0742E"));
                                        user_setting_openAccount.setEnabled(false);
                                        tv_user_openAccount_more.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                    } else if (authenticationStateBean.getOpenStatus() == 2) {
                                        tvOpenAccount.setText("已开户");
                                        tvOpenAccount.setTextColor(Color.parseColor("#FF108C5B"));
                                        user_setting_openAccount.setEnabled(false);
                                        tv_user_openAccount_more.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                    }
                                } else {
                                    getCompanyState();
                                }
                            } else {
                                // When verification is not passed, the label invites verification
                                // and the account-opening row is hidden.
                                tvUserVerify.setText("去认证");
                                user_setting_openAccount.setVisibility(View.GONE);
                            }

                            // Re-reads the cached info so the tag matches what was just stored:
                            // verified type 2 gets the enterprise tag, type 3 the individual tag
                            // and any other type the personal tag; unverified users keep whatever
                            // tag was already set.
                            userInfo = Session.tryToGetUserInfo();
                            if (userInfo.getIdentityVerifyStatus() == 1) {
                                if (userInfo.getIdentityVerifyType() == 2) {
                                    ivAvatar.setCurrTagEnterprise();
                                } else if (userInfo.getIdentityVerifyType() == 3) {
                                    ivAvatar.setCurrTagIndividual();
                                } else {
                                    ivAvatar.setCurrTagPersonal();
                                }
                            }
                        }

                        @Override
                        public void onFailure(String errorMessage) {

                        }
                    });
        });
    }
    //用户实名和CICC状态判断

    public void getCompanyState() {
        // Fetches the account record by name and picks the verify label from nested flags.
        // Verified type 3 needs the open flag, the sign flag and data status 1 to read "认证完成";
        // with data status 0 it reads "资料审核中", and without the open flag it reads "去绑卡". Type 2
        // leaves the label unchanged, other verified types need only the open flag, and unverified
        // users get "去认证".
        BuildAPI.INSTANCE
                .buildAPISevers(CommonService.class)
                .getUserInfo(Session.tryToGetUserInfo().getName(), 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<UserCenterInfo>() {
                    @Override
                    public void onSuccess(UserCenterInfo userCenterInfo) {

                        if (null != userCenterInfo) {
                            UserInfo thirdId = userCenterInfo.getAccountInfo();
                            if (thirdId != null) {
                                UserInfoDetail account = thirdId.getAccount();

                                if (account.getIdentityVerifyStatus() == 1) {
                                    if (account.getIdentityVerifyType() == 2) {
                                    } else if (account.getIdentityVerifyType() == 3) {
                                        if (account.getCiccOpenAccount() == 1) {
                                            if (account.getCiccSignAccount() == 1) {
                                                if (account.getDataStatus() == 1) {
                                                    tvUserVerify.setText("认证完成");
                                                } else if (account.getDataStatus() == 0) {
                                                    tvUserVerify.setText("资料审核中");
                                                } else {
                                                    tvUserVerify.setText("补充资料");
                                                }
                                            } else {
                                                tvUserVerify.setText("去签约");
                                            }
                                        } else {
                                            tvUserVerify.setText("去绑卡");
                                        }
                                    } else {
                                        if (account.getCiccOpenAccount() == 1) {
                                            tvUserVerify.setText("认证完成");
                                        } else {
                                            tvUserVerify.setText("去绑卡");
                                        }
                                    }
                                } else {
                                    tvUserVerify.setText("去认证");
                                }
                                // Stores the verification status in shared preferences under
                                // "identity_verify" whenever account info was present, whichever
                                // label was chosen.
                                SPUtils.getInstance().put("identity_verify", account.getIdentityVerifyStatus());
                            }
                        }

                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        if (ResponseCode.isInValidToken(errorMessage)) {
                            SessionHelper.tokenExpired(UserSettingActivity.this, null);
                        } else {
                            PixbeToastUtils.showToastByCode(UserSettingActivity.this, errorMessage);
                        }
                    }
                });
    }

    /**
     * Tag entries shown in fl_section, with the add entry last; each successful
     * queryAccountTagByType replaces the list, and chip clicks read it by index.
     */
    List<AddTabListBean> datas;

    /**
     * The dialog is built once and reused; its listener is set again before every show, and the
     * entered text goes to addAccountTag.
     */
    private void showNewListDialog() {
        if (addTabDialog == null) {
            addTabDialog = new AddTabDialog(this);
        }
        addTabDialog.setSongInputListener(text -> {
            addAccountTag(text);
        });
        addTabDialog.show();
    }

    private void queryAccountAllDetail() {
        // Fills the birthday and constellation text. Like the tag requests it runs on RxJava's
        // single shared thread, so these calls run one after another; a failure leaves both fields
        // as they were.
        BuildAPI.INSTANCE
                .buildAPISevers5(ShopService.class)
                .queryAccountAllDetail()
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<PersonalCenterBean>() {
                    @Override
                    public void onSuccess(PersonalCenterBean bean) {
                        years.setText(bean.getBirthday());
                        constellation.setText(bean.getConstellation());
                    }

                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                    }
                });
    }

    private void addAccountTag(String tagName) {
        // Adds a tag with the same type value that queryAccountTagByType asks for. It isn't tied
        // to the activity lifecycle. Success reloads the whole list, and server messages are shown
        // as toasts through resultMsg.
        BuildAPI.INSTANCE
                .buildAPISevers5(ShopService.class)
                .addAccountTag(tagName, 0)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showShort("操作成功");
                        queryAccountTagByType();
                    }

                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                    }
                });
    }

    private void deleteAccountTag(int id) {
        // Deletes by server id. Success reloads the list, which rebuilds every chip and re-indexes
        // datas.
        BuildAPI.INSTANCE
                .buildAPISevers5(ShopService.class)
                .deleteAccountTag(id)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showShort("操作成功");
                        queryAccountTagByType();
                    }

                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                    }
                });
    }


    private void queryAccountTagByType() {
        // Rebuilds the chips from scratch: it clears fl_section, appends the add entry to the
        // received list, stores the list in datas and inflates one chip per entry. If the server
        // returns 2 tags, datas holds 3 entries; indices 0 and 1 delete and index 2 opens the
        // dialog.
        BuildAPI.INSTANCE
                .buildAPISevers5(ShopService.class)
                .queryAccountTagByType(0)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<List<AddTabListBean>>() {
                    @Override
                    public void onSuccess(List<AddTabListBean> mDats) {
                        fl_section.removeAllViews();

                        AddTabListBean addTabListBean = new AddTabListBean();
                        addTabListBean.setTagName("+添加");

                        // The appended entry has no id set; its chip opens the dialog and never
                        // reads an id, so only real tags reach deleteAccountTag.
                        mDats.add(addTabListBean);


                        datas = mDats;
                        for (int i = 0; i < datas.size(); i++) {
                            setMusicType(datas.get(i).getTagName(), i);
                        }
                    }

                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                    }
                });
    }

}
