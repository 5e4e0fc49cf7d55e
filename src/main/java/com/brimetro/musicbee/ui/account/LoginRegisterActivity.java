/*
 * Hosts the phone login and registration entry screen: the factory intents choose login or
 * register mode and may carry a WeChat or Weibo profile, and initData puts the matching
 * LoginRegisterFragment into the container. When the fragment reports a phone number, a presenter
 * checks it with the account service. Depending on the response, it then opens password login,
 * shows a dialog, or starts key generation. Key generation runs in a hidden WebView page through
 * javascript:generateKeys(), and the JSON it produces is received by generateKeystore through the
 * "android" JavaScript interface. That JSON is parsed and triggers an SMS code request before the
 * registration activity is started. The progress dialog mDialog and the main-thread handler
 * mHandler are shared by all these steps, and results from child activities are mapped to this
 * activity's own result codes before it finishes.
 */
package com.brimetro.musicbee.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.base.BaseActivity;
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
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.model.bean.token.WeChatInfo;
import com.brimetro.musicbee.model.bean.token.WeiboInfo;
import com.brimetro.musicbee.ui.account.recommend.NewRecommendUtils;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 登录注册流程壳子类
 */
public class LoginRegisterActivity extends BaseActivity implements InvitationCodeDialogFragment.InviteCodeListener,
        SetPasswordFragment.SetPasswordListener, SetAccountFragment.SetAccountListener,
        LoginRegisterFragment.LoginRegisterListener {
    /**
     * Mode values read from the PARAMS_TYPE extra; initData falls back to TYPE_LOGIN when the
     * extra is missing, and the fragment passes the same values to onNextBtnClick to pick a
     * presenter.
     */
    protected static final int TYPE_LOGIN = 0;
    protected static final int TYPE_REGISTER = 1;
    /**
     * Result codes this activity sets for its caller in onActivityResult; a child result of
     * RESULT_CODE_LOGIN is forwarded unchanged.
     */
    protected static final int RESULT_CODE_REGISTER = 100;
    protected static final int RESULT_CODE_LOGIN = 101;
    public static final String PARAMS_WEIBO_INFO = "weibo_info";
    public static final String PARAMS_WECHAT_INFO = "wechat_info";
    /**
     * Values of the THIRD_TYPE extra; initData maps them to the private TYPE_WECHAT or TYPE_WEIBO
     * strings, and sendMsgCode compares against them to choose which profile to hand on.
     */
    public static final String THIRD_TYPE_WECHAT = "third_type_Weixin";
    public static final String THIRD_TYPE_WEIBO = "third_type_weibo";
    public static final String THIRD_TYPE = "third_type";
    public static final String FROM = "from";
    /**
     * One tag for whatever fragment occupies the container, so findFragment can reuse an instance
     * the fragment manager restored after recreation.
     */
    private final String TAG_LOGIN_REGISTER = "login_register";
    private static final String PARAMS_TYPE = "type";
    @BindView(R.id.back_btn)
    ImageView mBackBtn;
    private MaterialDialog mDialog;
    /**
     * Entry source from the FROM extra, used as the prefix of analytics labels and passed to the
     * registration activity; initData overwrites this default, so it is null when the intent has
     * no such extra.
     */
    private String from = "";
    /**
     * 根据type新建fragment
     */
    int param_type = -1;
    /**
     * Set when the flow started from phone login or the server reported a check-in code; it makes
     * sendMsgCode pass "phonelogin" as the source and suppresses some create-account analytics.
     */
    private boolean phonelogin = false;
    /**
     * Null when the intent has no THIRD_TYPE extra; every comparison calls equals on the constant,
     * so null simply means a plain phone flow.
     */
    private String third_type = "";

    /**
     * Login entry: the "phonelogin" source sets phonelogin in initData and skips the
     * CreateAccount_Show event.
     */
    public static Intent genLoginIntent(Context context) {
        Intent intent = new Intent(context, LoginRegisterActivity.class);
        intent.putExtra(PARAMS_TYPE, TYPE_LOGIN);
        intent.putExtra(FROM, "phonelogin");
        return intent;
    }

    public static Intent genRegisterIntent(Context context) {
        Intent intent = new Intent(context, LoginRegisterActivity.class);
        intent.putExtra(PARAMS_TYPE, TYPE_REGISTER);
        intent.putExtra(FROM, "newregister");
        return intent;
    }

    /**
     * Third-party entries open in register mode with the profile parcel attached, so later steps
     * can prefill nickname and gender and pass the profile on to registration.
     */
    static Intent genWeChatIntent(Context context, WeChatInfo weChatInfo) {
        Intent intent = new Intent(context, LoginRegisterActivity.class);
        intent.putExtra(PARAMS_TYPE, TYPE_REGISTER);
        intent.putExtra(LoginRegisterActivity.PARAMS_WECHAT_INFO, weChatInfo);
        intent.putExtra(LoginRegisterActivity.THIRD_TYPE, LoginRegisterActivity.THIRD_TYPE_WECHAT);
        intent.putExtra(FROM, "WeChat");
        return intent;
    }

    static Intent genWeiBoIntent(Context context, WeiboInfo weiboInfo) {
        Intent intent = new Intent(context, LoginRegisterActivity.class);
        intent.putExtra(PARAMS_TYPE, TYPE_REGISTER);
        intent.putExtra(LoginRegisterActivity.PARAMS_WEIBO_INFO, weiboInfo);
        intent.putExtra(LoginRegisterActivity.THIRD_TYPE, LoginRegisterActivity.THIRD_TYPE_WEIBO);
        intent.putExtra(FROM, "weibo");
        return intent;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login_register_layout;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // IVerifyPhonePresenter uses this service for phone verification; the SMS request in
        // sendMsgCode builds its own service instead.
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Handler on the main looper; JavaScript callbacks and WebView calls are routed through it
        // so they run on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
        mBackBtn.setOnClickListener(v -> onBackPressed());
        // The dialog and WebView are created before the fragment is added, because fragment
        // callbacks reach onNextBtnClick and verifySuccess, which use both.
        initLoadingDialog();
        initWebView();
        Intent intent = getIntent();

        param_type = intent.getIntExtra(PARAMS_TYPE, TYPE_LOGIN);
        mWeChatInfo = intent.getParcelableExtra(PARAMS_WECHAT_INFO);
        third_type = intent.getStringExtra(THIRD_TYPE);
        mWeiboInfo = intent.getParcelableExtra(PARAMS_WEIBO_INFO);
        // getNickName and getGender read mWeiBoinfo while sendMsgCode reads mWeiboInfo, so both
        // must hold the same parcel.
        mWeiBoinfo = mWeiboInfo;
        // Translates the extra into the internal type strings read by getNickName and getGender;
        // any other value leaves type empty, so they return an empty name and a null gender.
        if (THIRD_TYPE_WECHAT.equals(third_type)) {
            type = TYPE_WECHAT;
        } else if (THIRD_TYPE_WEIBO.equals(third_type)) {
            type = TYPE_WEIBO;
        }
        from = intent.getStringExtra(FROM);
        // CreateAccount_Show is logged for every source except phone login; for example, from
        // "weibo" logs with the label "weibo".
        if ("phonelogin".equals(from)) {
            phonelogin = true;
        } else {
            AnalyticsUtils.getInstance().logEvent("Register_Flow", "CreateAccount_Show", from);
        }
        LoginRegisterFragment fragment = null;
        if (param_type == TYPE_LOGIN) {
            // Reuses the fragment restored under TAG_LOGIN_REGISTER after recreation, otherwise
            // creates the one for this mode.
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

        // Any mode other than the two known ones, such as 2, leaves fragment null and fails fast
        // here.
        if (fragment == null) {
            throw new RuntimeException("login register param_type is invalid.");
        }

        addSafeFragment(fragment);
    }

    private LoginRegisterFragment findFragment() {
        return (LoginRegisterFragment) getSupportFragmentManager()
                .findFragmentByTag(TAG_LOGIN_REGISTER);
    }

    /**
     * Null input is ignored, and a fragment that is already added is not added again.
     */
    public void addSafeFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }

        try {
            if (!fragment.isAdded()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // replace removes whatever fragment sits in the container, so one step is shown at
                // a time, and tags the new one for findFragment.
                transaction.replace(R.id.login_or_register_container, fragment, TAG_LOGIN_REGISTER);
                // commitAllowingStateLoss avoids the exception that commit throws after
                // onSaveInstanceState; any other failure is only printed, leaving the current
                // fragment in place.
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
        // Cannot be dismissed by the user, so it stays up while verification, key generation or
        // the SMS request runs, until their callbacks close it.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
    }

    private void initWebView() {
        mWebView = new WebView(this);
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript must be enabled for the local page to run generateKeys().
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        LogUtils.d(LoginRegisterActivity.class.getSimpleName() + "  new UA  = " + PixgramUtils.addAndroidWebUA(mWebView));
        PixgramUtils.registerTokenToWeb("file:///android_asset/index.html");
        PixgramUtils.loadHeaderWeb(mWebView, "file:///android_asset/index.html");
        // Exposes this activity to page scripts as "android"; only the @JavascriptInterface
        // methods generateKeystore and checkMnemonic are callable from the page.
        mWebView.addJavascriptInterface(this, "android");
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Drops pending posts so that queued lambdas do not touch the WebView after it is
            // destroyed below.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mWebView != null) {
            // The interface is removed before destroy so the page can no longer call back into the
            // finishing activity.
            mWebView.removeJavascriptInterface("android");
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * fragment 回调参数
     */
    @Override
    public void onLoginByKeyBtnClick() {
        AnalyticsUtils.getInstance().logEvent("Register_Flow", "LoginPage_Click", from + "_3");
        // Opens private-key login without finishing this screen.
        LoginByPrivateKeyActivity.startLoginByPrivateKey(this);
    }

    @Override
    public void onNextBtnClick(String phoneNumber, String phoneCountry, int type) {
        // The phone parts are stored so that formatPhoneNum can rebuild the same string later for
        // the SMS request and the next activities.
        mPhoneNumber = phoneNumber;
        mPhoneCountry = phoneCountry;
        if (type == TYPE_LOGIN) {
            phonelogin = true;
        }
        // The type passed by the fragment, not param_type, selects the presenter, so the same
        // verify response is handled differently for login and register.
        IVerifyPhonePresenter presenter = type == TYPE_LOGIN ? new LoginPresenter(this) : new RegisterPresenter(this);
        presenter.verifyPhoneNumber(formatPhoneNum());
    }

    private String formatPhoneNum() {
        // Joins the country code and the number with a colon; for example, "86" and "12345" give
        // "86:12345", the form sent to verify_Phone and sendSmsCode.
        return mPhoneCountry + ":" + mPhoneNumber;
    }

    @Override
    public void verifySuccess(String invitationCode) {
        // The invitation code is kept for the registration activity; the dialog shown here stays
        // up through key generation and the SMS request, which close it.
        mInviteCode = invitationCode;
        NewRecommendUtils.getRecommendInfo(this, "", null);
        mDialog.show();
        // Posted so that loadUrl runs on the main thread; the page's result arrives later in
        // generateKeystore.
        mHandler.post(() -> mWebView.loadUrl("javascript:generateKeys();"));
    }

    @JavascriptInterface
    public void generateKeystore(String value) {
        // JavaScript interface methods run on a WebView background thread, so the work is posted
        // to the main thread before it touches the dialog or starts a request.
        mHandler.post(() -> {
            try {
                Gson gson = new GsonBuilder().create();
                // Malformed JSON throws and lands in the catch, which only logs and closes the
                // dialog, so no SMS is sent.
                GenerateKey generateKey = gson.fromJson(value, new TypeToken<GenerateKey>() {
                }.getType());
                sendMsgCode(formatPhoneNum(), generateKey);
            } catch (Exception e) {
                LogUtils.e("parse generate key store error");
                mDialog.dismiss();
            }
        });
    }

    @JavascriptInterface
    public void checkMnemonic(boolean mnemonic) {
        // Whatever value the page passes, the dialog is closed and the error toast is shown, which
        // ends the current attempt.
        mHandler.post(() -> {
            mDialog.dismiss();
            PixbeToastUtils.showShort(R.string.response_error_code_420);
        });
    }

    private void sendMsgCode(String formatPhoneNum, final GenerateKey generateKey) {
        // Requests an SMS code for the "binding" purpose on the io scheduler with callbacks on the
        // main thread; the subscription is dropped on DESTROY so callbacks never reach a destroyed
        // activity.
        BuildAPI.INSTANCE.buildAPISevers3(AccountService.class)
                .sendSmsCode(formatPhoneNum, "binding")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mDialog.dismiss();
                        // Third-party flows pass the matching profile; a plain phone flow passes
                        // "phonelogin" when phonelogin is set, and otherwise the entry source.
                        if (THIRD_TYPE_WECHAT.equals(third_type)) {
                            RegisterControllerActivity.startRegisterActivity(LoginRegisterActivity.this, formatPhoneNum(), mInviteCode, generateKey, mWeChatInfo, from);
                        } else if (THIRD_TYPE_WEIBO.equals(third_type)) {
                            RegisterControllerActivity.startRegisterActivity(LoginRegisterActivity.this, formatPhoneNum(), mInviteCode, generateKey, mWeiboInfo, from);
                        } else {
                            if(phonelogin){
                                RegisterControllerActivity.startRegisterActivity(LoginRegisterActivity.this, formatPhoneNum(), mInviteCode, generateKey,"phonelogin");
                            }else {
                                RegisterControllerActivity.startRegisterActivity(LoginRegisterActivity.this, formatPhoneNum(), mInviteCode, generateKey,from);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code) {
                        mDialog.dismiss();
                        // The server code is turned into a toast, and the user stays on this
                        // screen and can retry.
                        PixbeToastUtils.showToastByCode(LoginRegisterActivity.this, code);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Password login maps to RESULT_CODE_LOGIN, while register and login-or-register both map
        // to RESULT_CODE_REGISTER; the data intent is passed through unchanged.
        if (resultCode == RESULT_OK) {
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

    void showVerificationCodeFragment() {

    }

    /**
     * The flag picks one of two dialog variants for the login or the register path; confirming
     * opens private-key login.
     */
    void showNoKeptDialog(boolean isLoginRegister) {
        LoginDialogFragment.show(getSupportFragmentManager()
                , isLoginRegister ? 3 : 4
                , () ->
                        LoginByPrivateKeyActivity.startLoginByPrivateKey(LoginRegisterActivity.this));
    }

    /**
     * The listener may be null, and only its positive action is wired to the dialog.
     */
    void showGotoRegisterDialog(MaterialDialogListener listener) {
        LoginDialogFragment.show(getSupportFragmentManager()
                , 1
                , () -> {
                    if (listener != null) {
                        listener.onPositiveBtnClick();
                    }
                });
    }

    /**
     * Confirming opens password login for the number last entered through onNextBtnClick.
     */
    void showGotoLoginDialog() {
        LoginDialogFragment.show(getSupportFragmentManager()
                , 2
                , () -> LoginByPasswordActivity.startLoginByPassword(LoginRegisterActivity.this, formatPhoneNum()));
    }

    /**
     * Starts key generation like verifySuccess but does not show the dialog; the presenters either
     * leave it open or show it again before calling this.
     */
    void generateKeys() {
        NewRecommendUtils.getRecommendInfo(this, "", null);
        mHandler.post(() -> {
            mWebView.loadUrl("javascript:generateKeys();");
        });
    }

    @Override
    public void onSetPasswordCompleted(String password) {
        mPassword = password;
        AnalyticsUtils.getInstance().logEvent("Register_Flow", "PasswordPage_Click", from + "_1");
        // getFragmentTag(POSITION_SET_ACCOUNT) gives "tag_register_controller_2"; a fragment with
        // that tag is reused, otherwise a new SetAccountFragment is created, and addSafeFragment
        // puts it in the container.
        mCurrentPosition = POSITION_SET_ACCOUNT;
        Fragment fragment = findFragmentByTag(POSITION_SET_ACCOUNT);
        if (fragment == null) {
            fragment = new SetAccountFragment();
        }
        addSafeFragment(fragment);
    }


    /**
     * 验证码
     */
    private final int POSITION_VERIFICATION_CODE = 0;

    /**
     * 设置密码
     */
    private final int POSITION_SET_PASSWORD = 1;

    /**
     * 设置头像昵称
     */
    private final int POSITION_SET_ACCOUNT = 2;

    /**
     * Prefix for the per-step tags built by getFragmentTag.
     */
    private final String FRAGMENT_TAG = "tag_register_controller_";


    private String mPhoneCountry;
    /**
     * 手机号码
     */
    private String mPhoneNumber;
    /**
     * 密码
     */
    private String mPassword;
    /**
     * Invitation code from the invite dialog; it is null until verifySuccess runs and is passed as
     * is to the registration activity.
     */
    private String mInviteCode;
    /**
     * 昵称
     */
    private String mNickName;
    /**
     * 性别
     */
    private GenderEnum mGender;
    /**
     * 当前fragment对应position
     */
    private int mCurrentPosition;

    private Handler mHandler;

    private AccountService mAccountService;

    private WebView mWebView;

    private Fragment findFragmentByTag(int position) {
        return getSupportFragmentManager().findFragmentByTag(getFragmentTag(position));
    }

    private String getFragmentTag(int position) {
        // For example, position 1 gives "tag_register_controller_1".
        return FRAGMENT_TAG + position;
    }

    @Override
    public void onSetAccountCompleted(String nickName, GenderEnum gender) {
        mNickName = nickName;
        mGender = gender;
    }

    /**
     * 登录成功
     */
    private void loginSuccess(Session session) {
        // Hands the session back to the caller under the "session" key with RESULT_OK and closes
        // this screen.
        Intent data = new Intent();
        data.putExtra("session", session);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 登录失败
     */
    private void loginFailure(String code) {
        PixbeToastUtils.showToastByCode(this, code);
    }

    private String type = "";

    /**
     * 获取第三方账号的昵称
     */
    @Override
    public String getNickName() {
        // Returns "" outside a WeChat or Weibo flow, or when the matching profile parcel is
        // missing.
        if ("type_weixin".equals(type) && mWeChatInfo != null) {
            return mWeChatInfo.getNickname();
        }
        if ("type_weibo".equals(type) && mWeiBoinfo != null) {
            return mWeiBoinfo.getNickName();
        }
        return "";
    }

    /**
     * 第三方账号的性别，微博未知时为 3
     */
    @Override
    public GenderEnum getGender() {
        if ("type_weixin".equals(type) && mWeChatInfo != null) {
            return GenderEnum.genderEnum(mWeChatInfo.getSex());
        }
        if ("type_weibo".equals(type) && mWeiBoinfo != null) {
            int gender = 3;
            // Weibo reports gender as a letter: "m" maps to 1 and "f" to 2, and a null or other
            // value falls through both equals checks.
            if ("m".equals(mWeiBoinfo.getGender())) {
                gender = 1;
            } else if ("f".equals(mWeiBoinfo.getGender())) {
                gender = 2;
            }
            return GenderEnum.genderEnum(gender);
        }
        // Null outside a third-party flow or without a profile.
        return null;
    }

    private WeiboInfo mWeiboInfo;

    private static final String TYPE_WECHAT = "type_weixin";
    private static final String TYPE_WEIBO = "type_weibo";
    private WeChatInfo mWeChatInfo;
    private WeiboInfo mWeiBoinfo;


    /**
     * Each button dismisses the dialog before calling the matching listener method; with a null
     * listener, the buttons only close it.
     */
    private void showConfirmDialog(int context, int positiveText, int negativeText, MaterialDialogListener listener) {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .content(context)
                .positiveText(positiveText)
                .positiveColor(getResources().getColor(R.color.colormusicbee))
                .onPositive((dialog1, which) -> {
                    dialog1.dismiss();
                    if (listener != null) {
                        listener.onPositiveBtnClick();
                    }
                })
                .negativeColor(ContextCompat.getColor(this, R.color.color_f0f0f0))
                .negativeText(negativeText)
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
    public void onBackPressed() {
        // Logs the back action with suffix "_0" against the login page or the create-account page,
        // then reports RESULT_CANCELED to the caller.
        if (param_type == TYPE_LOGIN) {
            AnalyticsUtils.getInstance().logEvent("Register_Flow", "LoginPage_Click", from + "_0");
        } else {
            AnalyticsUtils.getInstance().logEvent("Register_Flow", "CreateAccount_Click", from + "_0");
        }
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * Callback for the confirm dialogs; both methods must be implemented even when one of them
     * does nothing.
     */
    private interface MaterialDialogListener {
        void onPositiveBtnClick();

        void onNegativeBtnClick();
    }

    /**
     * 登录流程用password方式
     */
    private class LoginPresenter extends IVerifyPhonePresenter {
        LoginPresenter(LoginRegisterActivity activity) {
            super(activity);
        }

        @Override
        void verifyPhoneSuccess(JsonElement data) {
            // With a response body the flow moves on to password login for the entered number;
            // without one, the not-kept dialog is shown.
            mDialog.dismiss();
            if (data != null) {
                AnalyticsUtils.getInstance().logEvent("Register_Flow", "LoginPage_Click", from + "_1");
                LoginByPasswordActivity.startLoginByPassword(mActivity, formatPhoneNum());
            } else {
                showNoKeptDialog(true);
            }
        }

        @Override
        void verifyPhoneFailure(String code) {
            mDialog.dismiss();
            // Failure codes are checked in order: not registered, mobile check-in, account not
            // kept, and then any other code as a toast.
            if (ResponseCode.isNotRegistCode(code)) {
                showGotoRegisterDialog(new MaterialDialogListener() {
                    @Override
                    public void onPositiveBtnClick() {
                        showVerificationCodeFragment();
                    }

                    @Override
                    public void onNegativeBtnClick() {

                    }
                });
            } else if (ResponseCode.isMobileCheckInCode(code)) {
                // Marks the flow as phone login so that sendMsgCode later passes "phonelogin";
                // confirming shows the dialog again because it was dismissed above.
                phonelogin = true;
                AnalyticsUtils.getInstance().logEvent("Register_Flow", "LoginPage_Click", from + "_2");
                showGotoRegisterDialog(new MaterialDialogListener() {
                    @Override
                    public void onPositiveBtnClick() {
                        mDialog.show();
                        generateKeys();
                    }

                    @Override
                    public void onNegativeBtnClick() {

                    }
                });
            } else if (ResponseCode.isAccountNotKeptCode(code)) {
                showNoKeptDialog(true);
            } else {
                PixbeToastUtils.showToastByCode(mActivity, code);
            }
        }
    }

    private class RegisterPresenter extends IVerifyPhonePresenter {
        RegisterPresenter(LoginRegisterActivity activity) {
            super(activity);
        }

        @Override
        void verifyPhoneSuccess(JsonElement data) {
            mDialog.dismiss();
            // A response body leads to a dialog offering login instead of registration; the
            // CreateAccount_Click event is skipped in a phone-login flow.
            if (data != null) {
                if (!phonelogin) {
                    AnalyticsUtils.getInstance().logEvent("Register_Flow", "CreateAccount_Click", from + "_2");
                }
                showGotoLoginDialog();
            } else {
                showNoKeptDialog(false);
            }
        }

        @Override
        void verifyPhoneFailure(String code) {
            // The dialog is dismissed per branch: the check-in branch keeps it open while
            // generateKeys runs and the SMS request follows.
            if (ResponseCode.isNotRegistCode(code)) {
                mDialog.dismiss();
                showVerificationCodeFragment();
            } else if (ResponseCode.isMobileCheckInCode(code)) {
                if (!phonelogin) {
                    AnalyticsUtils.getInstance().logEvent("Register_Flow", "CreateAccount_Click", from + "_1");
                }
                generateKeys();
            } else if (ResponseCode.isAccountNotKeptCode(code)) {
                mDialog.dismiss();
                showNoKeptDialog(false);
            } else {
                mDialog.dismiss();
                PixbeToastUtils.showToastByCode(mActivity, code);
            }
        }
    }

    /**
     * Shared verify step: it shows the dialog, calls verify_Phone off the main thread, and hands
     * the body or the error code to the subclass on the main thread. mActivity serves as the
     * lifecycle owner and as the context for toasts and new activities.
     */
    private abstract class IVerifyPhonePresenter {
        LoginRegisterActivity mActivity;

        IVerifyPhonePresenter(LoginRegisterActivity activity) {
            mActivity = activity;
        }

        abstract void verifyPhoneSuccess(JsonElement data);

        abstract void verifyPhoneFailure(String code);

        void verifyPhoneNumber(String phoneNum) {
            mDialog.show();
            mAccountService.verify_Phone(phoneNum)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilEvent(mActivity, ActivityEvent.DESTROY))
                    .subscribe(new ModelSubscriber<JsonElement>() {
                        @Override
                        public void onSuccess(JsonElement jsonElement) {
                            verifyPhoneSuccess(jsonElement);
                        }

                        @Override
                        public void onFailure(String code) {
                            verifyPhoneFailure(code);
                        }
                    });
        }

    }
}
