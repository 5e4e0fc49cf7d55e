/*
 * Hosts the phone login and registration screens and runs the account check that follows a phone
 * entry. The launch intent picks a login or register fragment and carries a source tag plus any
 * WeChat or Weibo info. The fragment reports the entered number through onNextBtnClick, where a
 * presenter asks AccountService about the number and branches on the response code. Keys are made
 * by JavaScript in a WebView that is never added to the layout, which calls back into
 * generateKeystore. The parsed key triggers an SMS code request and, on success,
 * RegisterControllerActivity, whose result is passed back to this activity's caller.
 */
package com.brimetro.musicbee.ui.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.bean.GenerateKey;
import com.brimetro.musicbee.model.bean.token.WeChatInfo;
import com.brimetro.musicbee.model.bean.token.WeiboInfo;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.account.recommend.NewRecommendUtils;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The two listener interfaces are how the hosted fragment and the invitation dialog call back into
 * this activity.
 */
public class RegisterActivity extends BaseActivity implements InvitationCodeDialogFragment.InviteCodeListener, LoginRegisterFragment.LoginRegisterListener {
    /**
     * The same tag is used to add the fragment and to find it again, so a fragment restored after
     * recreation is reused instead of duplicated.
     */
    private final String TAG_LOGIN_REGISTER = "login_register";
    @BindView(R.id.back_btn)
    ImageView mBackBtn;
    private WebView mWebView;
    /**
     * Values for the PARAMS_TYPE extra; initData falls back to TYPE_LOGIN when the extra is
     * absent.
     */
    protected static final int TYPE_LOGIN = 0;
    protected static final int TYPE_REGISTER = 1;
    /**
     * Result codes this activity returns to its caller from onActivityResult.
     */
    protected static final int RESULT_CODE_REGISTER = 100;
    protected static final int RESULT_CODE_LOGIN = 101;
    public final static String FROM = "from";

    private static final String PARAMS_TYPE = "type";
    private AccountService mAccountService;
    private MaterialDialog mDialog;
    private Handler mHandler;
    private String mPhoneNumber;
    private String mPhoneCountry;
    private String mInviteCode;
    /**
     * Source tag from the FROM extra, joined with "_0" to "_3" in analytics labels; the initial ""
     * is replaced in initData by getStringExtra, which gives null if FROM was not set, so labels
     * then read like "null_0".
     */
    private String from = "";
    private WeiboInfo mWeiboInfo;
    private WeChatInfo mWeChatInfo;
    public final static String PARAMS_WECHAT_INFO = "wechat_info";
    public final static String PARAMS_WEIBO_INFO = "weibo_info";
    public final static String THIRD_TYPE = "third_type";
    public final static String THIRD_TYPE_WECHAT = "third_type_Weixin";
    public final static String THIRD_TYPE_WEIBO = "third_type_weibo";
    /**
     * Chooses which third-party info sendMsgCode forwards; when the extra is missing it becomes
     * null, and both equals checks fail so the plain phone branch runs.
     */
    private String third_type = "";

    /**
     * Stays -1 until initData reads the intent; onBackPressed uses it to pick the analytics
     * category.
     */
    int param_type = -1;

    /**
     * Login mode with source "phonelogin", which makes initData set phonelogin and skip the
     * CreateAccount_Show event.
     */
    public static Intent genLoginIntent(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra(PARAMS_TYPE, TYPE_LOGIN);
        intent.putExtra(FROM, "phonelogin");
        return intent;
    }

    public static Intent genRegisterIntent(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra(PARAMS_TYPE, TYPE_REGISTER);
        intent.putExtra(FROM, "newregister");
        return intent;
    }

    /**
     * Register mode that also carries WeChat info and the third-party marker later read by
     * sendMsgCode.
     */
    static Intent genWeChatIntent(Context context, WeChatInfo info) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra(PARAMS_TYPE, TYPE_REGISTER);
        intent.putExtra(PARAMS_WECHAT_INFO, info);
        intent.putExtra(THIRD_TYPE, THIRD_TYPE_WECHAT);
        intent.putExtra(FROM, "WeChat");
        return intent;
    }

    static Intent genWeiBoIntent(Context context, WeiboInfo info) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra(PARAMS_TYPE, TYPE_REGISTER);
        intent.putExtra(PARAMS_WEIBO_INFO, info);
        intent.putExtra(THIRD_TYPE, THIRD_TYPE_WEIBO);
        intent.putExtra(FROM, "weibo");
        return intent;
    }


    /**
     * Set in initData when FROM is "phonelogin", and again by onNextBtnClick in the login flow and
     * the login check-in branch. It suppresses the register analytics events and makes sendMsgCode pass
     * "phonelogin" as the source.
     */
    private boolean phonelogin = false;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login_register_layout;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // This injected service handles the phone check in IVerifyPhonePresenter.
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Main-looper handler used to move JavaScript-bridge callbacks onto the UI thread and to
        // run WebView loadUrl calls there.
        mHandler = new Handler(Looper.getMainLooper());
        mBackBtn.setOnClickListener(v -> onBackPressed());
        initLoadingDialog();
        initWebView();
        LoginRegisterFragment fragment = null;
        Intent intent = getIntent();
        // A missing extra falls back to login mode.
        param_type = intent.getIntExtra(PARAMS_TYPE, TYPE_LOGIN);
        mWeChatInfo = intent.getParcelableExtra(PARAMS_WECHAT_INFO);
        third_type = intent.getStringExtra(THIRD_TYPE);
        mWeiboInfo = intent.getParcelableExtra(PARAMS_WEIBO_INFO);
        from = intent.getStringExtra(FROM);
        if ("phonelogin".equals(from)) {
            phonelogin = true;
        } else {
            AnalyticsUtils.getInstance().logEvent("Register_Flow", "CreateAccount_Show", from);
        }

        // Each mode first looks for a fragment the FragmentManager restored under
        // TAG_LOGIN_REGISTER and only builds a new one if none is found.
        if (param_type == TYPE_LOGIN) {
            fragment = findFragment();
            if (fragment == null) {
                fragment = new LoginAccountFragment();
            }
        } else if (param_type == TYPE_REGISTER) {
            fragment = findFragment();
            if (fragment == null) {
                fragment = new RegisterAccountFragment();
            }
        }

        // Reached only when param_type is neither TYPE_LOGIN nor TYPE_REGISTER, since each of
        // those branches always yields a fragment.
        if (fragment == null) {
            throw new RuntimeException("login register param_type is invalid.");
        }
        addSafeFragment(fragment);
    }

    private LoginRegisterFragment findFragment() {
        return (LoginRegisterFragment) getSupportFragmentManager().findFragmentByTag(TAG_LOGIN_REGISTER);
    }

    public void addSafeFragment(Fragment fragment) {
        if (fragment == null)
            return;
        try {
            // A reused fragment is already added, so no second transaction is made for it.
            if (!fragment.isAdded()) {
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.login_or_register_container, fragment, TAG_LOGIN_REGISTER);
                // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws
                // after state is saved; any other failure is only printed, which leaves the
                // container empty.
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initLoadingDialog() {
        mDialog = new MaterialDialog.Builder(this)
                .content(R.string.loading)
                .progress(true, 0)
                .build();
        // The loading dialog cannot be closed by touch or back, so every branch that shows it must
        // call dismiss itself.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
    }

    private void initWebView() {
        mWebView = new WebView(this);
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript must be on for the generateKeys() calls and for the page to call back through
        // the "android" bridge.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        LogUtils.d("LoginRegisterActivity  new UA  = " + PixgramUtils.addAndroidWebUA(mWebView));
        String INDEX_URL = "file:///android_asset/index.html";
        PixgramUtils.registerTokenToWeb(INDEX_URL);
        PixgramUtils.loadHeaderWeb(mWebView, INDEX_URL);
        // Page scripts reach generateKeystore and checkMnemonic through this "android" name;
        // onDestroy removes it again.
        mWebView.addJavascriptInterface(this, "android");
    }

    void showVerificationCodeFragment() {

    }

    @Override
    public void onLoginByKeyBtnClick() {
        //点击首页密钥登录
        AnalyticsUtils.getInstance().logEvent("Register_Flow", "LoginPage_Click", from + "_3");
        LoginByPrivateKeyActivity.startLoginByPrivateKey(this);
    }

    @Override
    public void onNextBtnClick(String number, String country, int type) {
        mPhoneNumber = number;
        mPhoneCountry = country;
        if (type == TYPE_LOGIN) {
            phonelogin = true;
        }
        IVerifyPhonePresenter presenter = type == TYPE_LOGIN ? new LoginPresenter(this) : new RegisterPresenter(this);
        presenter.verifyPhoneNumber(formatPhoneNum());
    }

    private String formatPhoneNum() {
        // Example: country "86" and number "12345" give "86:12345"; before onNextBtnClick both
        // fields are null and the result is "null:null".
        return mPhoneCountry + ":" + mPhoneNumber;
    }

    @Override
    public void verifySuccess(String code) {
        // The invite code is stored for sendMsgCode; the loading dialog shown here stays up until
        // the key parse fails or the SMS request ends.
        mInviteCode = code;
        NewRecommendUtils.getRecommendInfo(this, "", null);
        mDialog.show();
        mHandler.post(() -> mWebView.loadUrl("javascript:generateKeys();"));
    }

    /**
     * JavaScript-interface methods are called on a WebView background thread, so all work is
     * posted to the main thread. A JSON parse failure is logged and closes the loading dialog.
     */
    @JavascriptInterface
    public void generateKeystore(final String keyJson) {
        mHandler.post(() -> {
            try {
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.create();
                // The TypeToken gives Gson the target type; malformed JSON throws into the catch
                // below, which only logs and dismisses.
                GenerateKey generateKey = gson.fromJson(keyJson, new TypeToken<GenerateKey>() {
                }.getType());
                // The key is handed to the SMS step together with the phone saved by
                // onNextBtnClick.
                sendMsgCode(formatPhoneNum(), generateKey);
            } catch (Exception e) {
                LogUtils.e("parse generate key store error");
                mDialog.dismiss();
            }
        });
    }

    @JavascriptInterface
    public void checkMnemonic(final boolean flag) {
        // Closes the loading dialog left open by key generation and shows the error toast.
        mHandler.post(() -> {
            mDialog.dismiss();
            PixbeToastUtils.showShort(R.string.response_error_code_420);
        });
    }

    private void sendMsgCode(String phone, final GenerateKey generateKey) {
        // A service is built through BuildAPI here, apart from the injected one used for the phone
        // check.
        AccountService mAccountService = BuildAPI.INSTANCE.buildAPISevers3(AccountService.class);
        // The request runs on the io scheduler, its result comes back on the main thread, and the
        // subscription ends at DESTROY so no callback reaches a destroyed activity.
        mAccountService.sendSmsCode(phone, "binding").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mDialog.dismiss();
                        // WeChat info, then Weibo info, is forwarded when third_type names it;
                        // otherwise the source sent is "phonelogin" if phonelogin is set, else the
                        // from tag.
                        if (THIRD_TYPE_WECHAT.equals(third_type)) {
                            RegisterControllerActivity.startRegisterActivity(RegisterActivity.this, formatPhoneNum(), mInviteCode, generateKey, mWeChatInfo, from);
                        } else if (THIRD_TYPE_WEIBO.equals(third_type)) {
                            RegisterControllerActivity.startRegisterActivity(RegisterActivity.this, formatPhoneNum(), mInviteCode, generateKey, mWeiboInfo, from);
                        } else {
                            if (phonelogin) {
                                RegisterControllerActivity.startRegisterActivity(RegisterActivity.this, formatPhoneNum(), mInviteCode, generateKey, "phonelogin");
                            } else {
                                RegisterControllerActivity.startRegisterActivity(RegisterActivity.this, formatPhoneNum(), mInviteCode, generateKey, from);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code) {
                        // The dialog is closed before the toast so the user is not left blocked by
                        // the non-cancelable loader.
                        mDialog.dismiss();
                        PixbeToastUtils.showToastByCode(RegisterActivity.this,code);
                    }
                });
    }

    /**
     * Register-mode handling of the phone check; the phonelogin checks keep login-sourced flows
     * out of the CreateAccount analytics.
     */
    private class RegisterPresenter extends IVerifyPhonePresenter {
        RegisterPresenter(RegisterActivity activity) {
            super(activity);
        }

        @Override
        void verifyPhoneSuccess(JsonElement data) {
            mDialog.dismiss();
            // A non-null body leads to the registered-number toast; a null body leads to the
            // not-kept dialog with its private-key login.
            if (data != null) {
                //弹出注册去登录
                if (!phonelogin) {
                    AnalyticsUtils.getInstance().logEvent("Register_Flow", "CreateAccount_Click", from + "_2");
                }
                showGotoLoginDialog();
            } else {
                //提示流出密钥登陆
                showNoKeptDialog(false);
            }
        }

        @Override
        void verifyPhoneFailure(String errorCode) {
            // In the check-in branch the loading dialog from verifyPhoneNumber is deliberately
            // left open, since key generation and the SMS request close it later.
            if (ResponseCode.isNotRegistCode(errorCode)) {
                //弹出填写验证码
                mDialog.dismiss();
                showVerificationCodeFragment();

            } else if (ResponseCode.isMobileCheckInCode(errorCode)) {
                if (!phonelogin) {
                    AnalyticsUtils.getInstance().logEvent("Register_Flow", "CreateAccount_Click", from + "_1");
                }
                generateKeys();
            } else if (ResponseCode.isAccountNotKeptCode(errorCode)) {
                mDialog.dismiss();
                showNoKeptDialog(false);
            } else {
                mDialog.dismiss();
                PixbeToastUtils.showToastByCode(mActivity,errorCode);
            }
        }
    }

    /**
     * Login-mode handling: an existing account goes to password login, and a check-in code offers
     * registration instead.
     */
    private class LoginPresenter extends IVerifyPhonePresenter {
        LoginPresenter(RegisterActivity activity) {
            super(activity);
        }

        @Override
        void verifyPhoneSuccess(JsonElement data) {
            mDialog.dismiss();
            if (data != null) {
                AnalyticsUtils.getInstance().logEvent("Register_Flow", "LoginPage_Click", from + "_1");
                LoginByPasswordActivity.startLoginByPassword(mActivity, formatPhoneNum());
            } else {
                showNoKeptDialog(true);
            }
        }

        @Override
        void verifyPhoneFailure(String errorCode) {
            // The loader is closed up front so the prompt dialogs below are not hidden behind it.
            mDialog.dismiss();
            if (ResponseCode.isNotRegistCode(errorCode)) {
                //弹出去注册
                showGotoRegisterDialog(new MaterialDialogListener() {
                    @Override
                    public void onPositiveBtnClick() {
                        showVerificationCodeFragment();
                    }

                    @Override
                    public void onNegativeBtnClick() {

                    }
                });
            } else if (ResponseCode.isMobileCheckInCode(errorCode)) {
                // Setting phonelogin here makes sendMsgCode pass "phonelogin" as the source for
                // this registration.
                phonelogin = true;
                AnalyticsUtils.getInstance().logEvent("Register_Flow", "LoginPage_Click", from + "_2");
                showGotoRegisterDialog(new MaterialDialogListener() {
                    @Override
                    public void onPositiveBtnClick() {
                        // The loader was closed above, so it is shown again to cover key
                        // generation until sendMsgCode dismisses it.
                        mDialog.show();
                        generateKeys();
                    }

                    @Override
                    public void onNegativeBtnClick() {

                    }
                });
            } else if (ResponseCode.isAccountNotKeptCode(errorCode)) {
                //弹出流出密钥登陆
                showNoKeptDialog(true);
            } else {
                PixbeToastUtils.showToastByCode(mActivity,errorCode);
            }
        }
    }

    /**
     * Shared phone-check request; subclasses decide only how success and each error code are
     * handled.
     */
    private abstract class IVerifyPhonePresenter {
        RegisterActivity mActivity;

        IVerifyPhonePresenter(RegisterActivity activity) {
            mActivity = activity;
        }

        /**
         * Shows the loader before the request; every handler path in both subclasses either
         * dismisses it or hands it on to key generation.
         */
        void verifyPhoneNumber(String phoneNum) {
            mDialog.show();
            mAccountService.verifyPhone(phoneNum).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilEvent(mActivity, ActivityEvent.DESTROY))
                    .subscribe(new ModelSubscriber<JsonElement>() {
                        @Override
                        public void onSuccess(JsonElement data) {
                            verifyPhoneSuccess(data);
                        }

                        @Override
                        public void onFailure(String code) {
                            verifyPhoneFailure(code);
                        }
                    });
        }

        abstract void verifyPhoneSuccess(JsonElement data);

        abstract void verifyPhoneFailure(String errorCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ActivityHelper.REQUEST_CODE_LOGIN_PASSWORD) {
                setResult(RESULT_CODE_LOGIN, data);
                finish();
            } else if (requestCode == ActivityHelper.REQUEST_CODE_REGISTER) {
                setResult(RESULT_CODE_REGISTER, data);
                finish();
            } else if (requestCode == ActivityHelper.REQUEST_CODE_LOGIN_OR_REGISTER) {
                setResult(RESULT_CODE_REGISTER, data);
                finish();
            }
        } else if (resultCode == RESULT_CODE_LOGIN) {
            setResult(RESULT_CODE_LOGIN, data);
            finish();
        }
    }

    private interface MaterialDialogListener {
        void onPositiveBtnClick();

        void onNegativeBtnClick();
    }

    void showNoKeptDialog(final boolean isLogin) {
        // The dialog type is 3 on the login path and 4 on the register path; confirming opens
        // private-key login.
        int type = isLogin ? 3 : 4;
        LoginDialogFragment.show(getSupportFragmentManager(), type, new LoginDialogFragment.OnLoginCallBack() {
            @Override
            public void loginCallback() {
                //跳转输入密钥登陆
                LoginByPrivateKeyActivity.startLoginByPrivateKey(RegisterActivity.this);
            }
        });
    }

    void showGotoRegisterDialog(final MaterialDialogListener listener) {
        // The dialog is shown with type 1; only its confirm callback reaches the listener, and a
        // null listener is ignored.
        LoginDialogFragment.show(getSupportFragmentManager(), 1, new LoginDialogFragment.OnLoginCallBack() {
            @Override
            public void loginCallback() {
                if (listener != null) {
                    listener.onPositiveBtnClick();
                }
            }
        });
    }

    void showGotoLoginDialog() {
        ToastUtils.showLong("该手机号已注册");
    }

    /**
     * Shows no dialog itself: callers either left the loader up from the phone check or showed it
     * just before. The JavaScript call is posted to the main thread, where WebView calls must run.
     */
    void generateKeys() {
        NewRecommendUtils.getRecommendInfo(RegisterActivity.this, "", null);
        mHandler.post(() -> mWebView.loadUrl("javascript:generateKeys();"));
    }

    private void showConfirmDialog(int content, int posBtnText, int negBtnText, final MaterialDialogListener listener) {
        // Each button dismisses the dialog first and then calls the matching listener method, if a
        // listener was given.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .content(content)
                .positiveText(posBtnText)
                .positiveColor(getResources().getColor(R.color.colormusicbee))
                .onPositive((dialog1, which) -> {
                    dialog1.dismiss();
                    if (listener != null) {
                        listener.onPositiveBtnClick();
                    }
                })
                .negativeColor(ContextCompat.getColor(this, R.color.color_f0f0f0))
                .negativeText(negBtnText)
                .negativeColor(getResources().getColor(R.color.colormusicbee))
                .onNegative((dialog12, which) -> {
                    dialog12.dismiss();
                    if (listener != null) {
                        listener.onNegativeBtnClick();
                    }
                })
                .build();
        PixgramUtils.setDialogAllCaps(dialog);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Drops posted loadUrl and bridge tasks, which would otherwise reach mWebView after it
            // is set to null below.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mWebView != null) {
            // The bridge is removed before destroy so the page can no longer call into this
            // activity.
            mWebView.removeJavascriptInterface("android");
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back on the login screen logs LoginPage_Click and on any other type logs
        // CreateAccount_Click, both with the "_0" suffix.
        if (param_type == TYPE_LOGIN) {
            AnalyticsUtils.getInstance().logEvent("Register_Flow", "LoginPage_Click", from + "_0");
        } else {
            AnalyticsUtils.getInstance().logEvent("Register_Flow", "CreateAccount_Click", from + "_0");
        }
        super.onBackPressed();
    }
}
