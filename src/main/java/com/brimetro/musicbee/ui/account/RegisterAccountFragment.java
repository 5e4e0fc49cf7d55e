/*
 * Drives the phone step of account registration: the user enters a number, asks for an SMS code,
 * then types that code. Requesting a code validates the number, checks it with the account service
 * through RegisterPresenter, then asks a hidden WebView page to run generateKeys(). The page calls
 * back generateKeystore with JSON, which is parsed into a GenerateKey and handed to sendSmsCode.
 * The Next button sends the typed code to verifySmsCode and, on success, pushes
 * SetPasswordFragment. A main-looper Handler runs a once-per-second countdown on the code button,
 * and one shared loading dialog is shown before each request and dismissed in its callbacks.
 */
package com.brimetro.musicbee.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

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
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.bean.GenerateKey;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.model.bean.token.Trusteeship;
import com.brimetro.musicbee.model.bean.token.WeChatInfo;
import com.brimetro.musicbee.model.bean.token.WeiboInfo;
import com.brimetro.musicbee.ui.account.recommend.NewRecommendUtils;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.utils.VerifyTextUtils;
import com.brimetro.musicbee.widget.XEditText;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 注册页面
 */
public class RegisterAccountFragment extends LoginRegisterFragment {

    /**
     * Intent extra holding where the screen was opened from; the value "phonelogin" turns off the
     * register analytics and changes how sendSmsCode routes.
     */
    public static final String FROM = "from";
    private static final String PARAMS_TYPE = "type";
    public static final String PARAMS_WECHAT_INFO = "wechat_info";//微信信息
    public static final String PARAMS_WEIBO_INFO = "weibo_info";//微博信息
    /**
     * THIRD_TYPE carries one of the two values below. When it matches either, a sent SMS only
     * enables the Next button instead of opening RegisterControllerActivity.
     */
    public static final String THIRD_TYPE = "third_type";
    public static final String THIRD_TYPE_WECHAT = "third_type_Weixin";
    public static final String THIRD_TYPE_WEIBO = "third_type_weibo";
    /**
     * 手机号码
     */
    String mPhoneNumber;
    @BindView(R.id.tv_invalidphonenumber)
    TextView mInvalidphonenumber;

    @BindView(R.id.verification_code_toget)
    TextView mVerCode;

    /**
     * Where the user types the SMS code; it is read on Next and cleared when verification fails.
     */
    @BindView(R.id.verification_code_input)
    XEditText mCodeInput;

    /**
     * Stays hidden until showVerificationCodeFragment fills it with the country code and number
     * the code was sent to.
     */
    @BindView(R.id.verification_code_des)
    TextView mDesView;

    /**
     * Enabled once an SMS has been sent; each click calls verifyVerificationCode.
     */
    @BindView(R.id.next_btn)
    Button mNextBtn;

    /**
     * Bundle key under which onSaveInstanceState stores mCurrentTime, so initData can restore the
     * countdown value.
     */
    private final String PARAMS_COUNT_DOWN = "count_down";//倒计时保存参数名
    private final int DEFAULT_TIMES = 60;//倒计时默认次数
    /**
     * Seconds left on the countdown. Each handler tick decrements it, and it is reset to 60 once
     * it goes below zero.
     */
    private int mCurrentTime = 60;//当前次数
    /**
     * Message what value for countdown ticks, also used to cancel pending ticks.
     */
    private final int COUNT_DOWN_WHAT = 1;
    private final int MILLISECOND = 1000;

    /**
     * 服务类
     */
    private AccountService mAccountService;

    /**
     * 等待框
     */
    private MaterialDialog mDialog;

    private String third_type = "";

    /**
     * Main-looper handler that runs the countdown ticks and moves WebView callbacks and script
     * calls onto the UI thread. It is assigned in initData after the click listeners, which only
     * use it once clicked.
     */
    private Handler mHandler;

    private GenerateKey mGenerateKey;
    /**
     * Off-screen WebView that hosts the key generation page; created in initWebView and destroyed
     * in onDestroyView.
     */
    private WebView mWebView;

    private String mInviteCode;
    private String mNickName;
    private GenderEnum mGender;
    private String mPassword;
    private WeChatInfo mWeChatInfo;
    private WeiboInfo mWeiboInfo;

    private String from = "";
    /**
     * True when FROM is "phonelogin". It suppresses the register analytics and makes sendSmsCode
     * pass "phonelogin" to RegisterControllerActivity.
     */
    private boolean phonelogin = false;
    protected static final int TYPE_LOGIN = 0;
    protected static final int TYPE_REGISTER = 1;
    int param_type = -1;//0-登录 1-注册

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (savedInstanceState != null) {
            // Falls back to 60 when the saved bundle has no countdown value.
            mCurrentTime = savedInstanceState.getInt(PARAMS_COUNT_DOWN, DEFAULT_TIMES);
        }
        initWebView();
        Intent intent = getActivity().getIntent();
        // Defaults to TYPE_REGISTER when the extra is missing.
        param_type = intent.getIntExtra(PARAMS_TYPE, TYPE_REGISTER);
        mWeChatInfo = intent.getParcelableExtra(RegisterAccountFragment.PARAMS_WECHAT_INFO);
        third_type = intent.getStringExtra(RegisterAccountFragment.THIRD_TYPE);
        mWeiboInfo = intent.getParcelableExtra(RegisterAccountFragment.PARAMS_WEIBO_INFO);

        from = intent.getStringExtra(RegisterAccountFragment.FROM);
        // Calling equals on the literal means a missing FROM extra does not throw; null counts as
        // not phonelogin.
        if ("phonelogin".equals(from)) {
            phonelogin = true;
        } else {
            AnalyticsUtils.getInstance().logEvent("Register_Flow",
                    "CreateAccount_Show", from);
        }


        initLoadingDialog();
        // China is preselected. mSelectCountryCode decides which phone check runs, while the
        // selector text decides the stored number.
        mSelectCountryCode = "86";
        mPhoneCountrySelector.setText("+" + mSelectCountryCode);
        mPhoneInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Returning false leaves the keyboard action to the default handling.
        mPhoneInputView.setOnEditorActionListener((v, actionId, event) -> false);
        mVerCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyVerificationCode();
            }
        });
        mVerificationToget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mPhoneInputView.getText().toString().trim();
                String countryCode = mPhoneCountrySelector.getText().toString().trim();
                // Stores the number as "countrycode:phone". For example, selector "+86" and input
                // "13812345678" give "86:13812345678"; later steps send and split this form.
                mPhoneNumber = formatPhoneNum(phone, countryCode);
                VerifyTextUtils.VerifyResult verifyResult = new VerifyTextUtils.VerifyResult();
                // The Chinese mobile check applies only for 86; other codes go through
                // verifyRequiredField instead.
                if (TextUtils.equals(mSelectCountryCode, "86")) {
                    VerifyTextUtils.verifyCnPhone(verifyResult, phone);
                } else {
                    VerifyTextUtils.verifyRequiredField(verifyResult, phone);
                }
                // An invalid number shows the hint and returns before any request or countdown
                // starts.
                if (!verifyResult.isValid) {
                    PixbeToastUtils.showShort(verifyResult.hintResId);
                    return;
                }
                new RegisterPresenter(getActivity()).verifyPhoneNumber(mPhoneNumber);
                // The button is disabled and the first tick scheduled right away, before the
                // server answers, so further taps do not start more requests.
                mVerificationToget.setEnabled(false);
                mHandler.sendEmptyMessageDelayed(COUNT_DOWN_WHAT, MILLISECOND);
            }
        });
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Starting from 60, the first tick shows 59 and the last shown value is 0. The
                // tick after that takes the value to -1, which resets it to 60, re-enables the
                // button and shows the resend text, so a full cycle takes about 61 seconds.
                if (msg.what == COUNT_DOWN_WHAT) {
                    mCurrentTime--;
                    if (mCurrentTime >= 0) {
                        mVerificationToget.setEnabled(false);
                        mVerificationToget.setTextColor(Color.parseColor("#C8CCD4"));
                        mVerificationToget.setText(getString(R.string.account_verification_code_countdown_text, String.valueOf(mCurrentTime)));
                        // Each tick schedules the next one a second later; nothing else keeps the
                        // countdown going.
                        mHandler.sendEmptyMessageDelayed(COUNT_DOWN_WHAT, MILLISECOND);
                    } else {
                        mCurrentTime = 60;
                        mVerificationToget.setEnabled(true);
                        mVerificationToget.setTextColor(Color.parseColor("#FF8C19"));
                        mVerificationToget.setText(R.string.resend_text);
                    }
                }
            }
        };

    }


    @Override
    int getLayoutResId() {
        return R.layout.fragment_register_account_layout;
    }

    @Override
    int getType() {
        return TYPE_REGISTER;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the remaining seconds so a recreated fragment starts its display from the same
        // value.
        outState.putInt(PARAMS_COUNT_DOWN, mCurrentTime);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        super.setupFragmentComponent(appComponent);
        // Retrofit service used only by the phone check; the SMS requests build their own service
        // through BuildAPI.
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending ticks so the handler does not touch views after they are gone.
        mHandler.removeMessages(COUNT_DOWN_WHAT);
        // Unhooks the page's bridge to this fragment before the WebView is destroyed.
        mWebView.removeJavascriptInterface("android");
        mWebView.destroy();
    }


    /**
     * register phone
     */
    private class RegisterPresenter extends IVerifyPhonePresenter {

        RegisterPresenter(Activity activity) {
            super(activity);
        }

        /**
         * Runs after the base class has already dismissed the dialog. A non-null body moves on to
         * key generation; a null body shows the no-kept dialog for the register case.
         */
        @Override
        void verifyPhoneSuccess(JsonElement responseBody) {
            mDialog.dismiss();
            if (responseBody != null) {
                if (!phonelogin)
                    AnalyticsUtils.getInstance().logEvent("Register_Flow", "CreateAccount_Click",
                            from + "_" + "2");
                generateKeys();
            } else {
                showNoKeptDialog(false);
            }

        }

        @Override
        void verifyPhoneFailure(String responseCode) {
            // An unregistered number goes on to key generation. An already registered number only
            // gets a toast, a not-kept account gets the dialog, and any other code is shown as its
            // own toast.
            if (ResponseCode.isNotRegistCode(responseCode)) {
                mDialog.dismiss();
                generateKeys();
            } else if (ResponseCode.isMobileCheckInCode(responseCode)) {// 该手机号已经注册
                if (!phonelogin)
                    AnalyticsUtils.getInstance().logEvent("Register_Flow", "CreateAccount_Click",
                            from + "_" + "1");
                ToastUtils.showLong("\u8be5\u624b\u673a\u53f7\u5df2\u6ce8\u518c");
            } else if (ResponseCode.isAccountNotKeptCode(responseCode)) {
                mDialog.dismiss();
                showNoKeptDialog(false);
            } else {
                mDialog.dismiss();
                PixbeToastUtils.showToastByCode(mActivity, responseCode);
            }
        }
    }

    /**
     * login phone
     */
    private class LoginPresenter extends IVerifyPhonePresenter {

        LoginPresenter(LoginRegisterActivity activity) {
            super(activity);
        }

        /**
         * In the login flow, a known number opens password login for mPhoneNumber, and a null body
         * shows the phone-login variant of the no-kept dialog.
         */
        @Override
        void verifyPhoneSuccess(JsonElement responseBody) {
            mDialog.dismiss();
            if (responseBody != null) {
                AnalyticsUtils.getInstance().logEvent("Register_Flow",
                        "LoginPage_Click", from + "_" + "1");
                LoginByPasswordActivity.startLoginByPassword(getActivity(), mPhoneNumber);
            } else {
                showNoKeptDialog(true);
            }

        }

        @Override
        void verifyPhoneFailure(String responseCode) {
            mDialog.dismiss();
            // An unregistered number offers registration, whose confirmation starts the countdown
            // display.
            if (ResponseCode.isNotRegistCode(responseCode)) {
                showGotoRegisterDialog(new MaterialDialogListener() {
                    @Override
                    public void onPositiveBtnClick() {
                        showVerificationCodeFragment();
                    }

                    @Override
                    public void onNegativeBtnClick() {

                    }
                });
            } else if (ResponseCode.isMobileCheckInCode(responseCode)) {
                //提示转注册
                phonelogin = true;
                // A registered number sets phonelogin first, so a confirmed switch to key
                // generation later routes through sendSmsCode with "phonelogin".
                AnalyticsUtils.getInstance().logEvent("Register_Flow",
                        "LoginPage_Click", from + "_" + "2");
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
            } else if (ResponseCode.isAccountNotKeptCode(responseCode)) {
                showNoKeptDialog(true);
            } else {
                PixbeToastUtils.showToastByCode(mActivity, responseCode);
            }
        }
    }


    /**
     * Shared request path for both presenters. It shows the dialog, calls verifyPhone on an io
     * thread, delivers the result on the main thread, dismisses the dialog and hands the result to
     * the subclass hook.
     */
    private abstract class IVerifyPhonePresenter {

        Activity mActivity;

        IVerifyPhonePresenter(Activity activity) {
            mActivity = activity;
        }

        void verifyPhoneNumber(String phoneNumber) {
            mDialog.show();
            mAccountService.verifyPhone(phoneNumber)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilEvent(RegisterAccountFragment.this, FragmentEvent.DESTROY_VIEW))
                    .subscribe(new ModelSubscriber<JsonElement>() {
                        @Override
                        public void onSuccess(JsonElement responseBody) {
                            mDialog.dismiss();
                            verifyPhoneSuccess(responseBody);
                        }

                        @Override
                        public void onFailure(String responseCode) {
                            mDialog.dismiss();
                            verifyPhoneFailure(responseCode);
                        }
                    });
        }

        /**
         * verify phone number success
         */
        abstract void verifyPhoneSuccess(JsonElement responseBody);

        abstract void verifyPhoneFailure(String responseCode);
    }


    /**
     * Creates a WebView that is not added to any layout here, enables JavaScript and loads the
     * bundled index.html. It exposes this fragment to the page as "android", so the page can call
     * generateKeystore and checkMnemonic.
     */
    private void initWebView() {
        mWebView = (new WebView(getActivity()));
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        String ua = PixgramUtils.addAndroidWebUA(mWebView);
        LogUtils.d("LoginRegisterActivity  new UA  = " + ua);
        PixgramUtils.registerTokenToWeb("file:///android_asset/index.html");
        PixgramUtils.loadHeaderWeb(mWebView, "file:///android_asset/index.html");
        mWebView.addJavascriptInterface(this, "android");
    }


    /**
     * 生成秘钥对回调
     */
    @JavascriptInterface
    public void generateKeystore(final String json) {
        // JavaScript interface calls arrive on a WebView background thread, so the work is posted
        // to the main-looper handler. A parse failure is logged and closes the loading dialog,
        // and no SMS is sent.
        mHandler.post(() -> {
            try {
                Gson gson = new GsonBuilder().create();
                GenerateKey generateKey = gson.fromJson(json, new TypeToken<GenerateKey>() {
                }.getType());
                // mPhoneNumber was set when the code button was tapped, so the SMS goes to the
                // number that passed the phone check.
                sendSmsCode(mPhoneNumber, generateKey);
            } catch (Exception e) {
                LogUtils.e("parse generate key store error");
                mDialog.dismiss();
            }

        });
    }

    @JavascriptInterface
    public void checkMnemonic(final boolean isValid) {
        // Runs on the UI thread; it dismisses the dialog and shows the response_error_code_420
        // message, whatever isValid is.
        mHandler.post(() -> {
            mDialog.dismiss();
            PixbeToastUtils.showShort(R.string.response_error_code_420);
        });
    }


    /**
     * Requests an SMS to phoneNumber with purpose "binding", the same value verifyVerificationCode
     * sends. generateKey is kept so it can be passed on to RegisterControllerActivity.
     */
    private void sendSmsCode(final String phoneNumber, final GenerateKey generateKey) {
        mDialog.show();
        BuildAPI.INSTANCE.buildAPISevers3(AccountService.class)
                .sendSmsCode(phoneNumber, "binding")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<String>() {
                    @Override
                    public void onSuccess(String nonce) {
                        mDialog.dismiss();
                        // WeChat and Weibo sign-ups stay on this screen with Next enabled. Other
                        // flows open RegisterControllerActivity, tagged "phonelogin" or with the
                        // FROM value.
                        if (THIRD_TYPE_WECHAT.equals(third_type)) {
                            mNextBtn.setEnabled(true);
                        } else if (THIRD_TYPE_WEIBO.equals(third_type)) {
                            mNextBtn.setEnabled(true);
                        } else {
                            if (phonelogin) {
                                RegisterControllerActivity.startRegisterActivity(
                                        getActivity(),
                                        phoneNumber,
                                        RegisterAccountFragment.this.mInviteCode,
                                        generateKey,
                                        "phonelogin");
                            } else {
                                // Starts the on-screen countdown and shows the target number
                                // before the next activity opens.
                                showVerificationCodeFragment();
                                RegisterControllerActivity.startRegisterActivity(
                                        getActivity(),
                                        phoneNumber,
                                        RegisterAccountFragment.this.mInviteCode,
                                        generateKey,
                                        from);
                            }

                        }

                    }

                    @Override
                    public void onFailure(String responseCode) {
                        mDialog.dismiss();
                        PixbeToastUtils.showToastByCode(getActivity(), responseCode);
                    }
                });
    }


    private void verifyVerificationCode() {
        // The trimmed input is sent as typed, with no local empty or length check; only the
        // server's answer decides.
        final String smsCode = mCodeInput.getText().toString().trim();
        mDialog.show();
        BuildAPI.INSTANCE.buildAPISevers3(AccountService.class)
                .verifySmsCode(mPhoneNumber, "binding", smsCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<String>() {
                    @Override
                    public void onSuccess(String data) {
                        mDialog.dismiss();
                        // Uses the field mPhoneNumber, so the code is checked against the number
                        // it was sent to.
                        onVerifySmsCodeSuccess(mPhoneNumber, smsCode);
                    }

                    @Override
                    public void onFailure(String responseCode) {
                        mDialog.dismiss();
                        // Clears the rejected code so the user can type it again.
                        mCodeInput.setText("");
                        PixbeToastUtils.showToastByCode(getContext(), responseCode);
                    }
                });
    }

    /**
     * Logs the step and, only when hosted by LoginRegisterActivity, adds SetPasswordFragment
     * through addSafeFragment; in any other host the flow does not move on. The parameter
     * mPhoneNumber shadows the field of the same name.
     */
    private void onVerifySmsCodeSuccess(final String mPhoneNumber, final String smsCode) {
        AnalyticsUtils.getInstance().logEvent("Register_Flow",
                "VerificationPage_Click", from + "_" + "1");
        SetPasswordFragment setPasswordFragment = SetPasswordFragment.newInstance(R.string.string_next_step);
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof LoginRegisterActivity) {
            LoginRegisterActivity loginRegisterActivity = (LoginRegisterActivity) fragmentActivity;
            loginRegisterActivity.addSafeFragment(setPasswordFragment);
        }
    }


    private void saveWeiBoInfo() {
    }

    /**
     * Hands the session back to the calling activity as a RESULT_OK result, then closes that
     * activity.
     */
    private void loginSuccess(Session session) {
        Intent result = new Intent();
        result.putExtra("session", session);
        getActivity().setResult(Activity.RESULT_OK, result);
        getActivity().finish();
    }

    private void loginFailure(String responseCode) {
        //处理失败信息
        PixbeToastUtils.showToastByCode(getActivity(), responseCode);
    }

    //以countryCode为准
    private String formatPhoneNum(String phone, String countryCode) {
        // Drops the first character of the selector text, the "+", and joins the rest with a
        // colon. The text must hold at least one character, because substring(1) throws on an
        // empty string.
        return countryCode.substring(1) + ":" + phone;
    }


    /**
     * One indeterminate, non-cancellable loading dialog is shared by every request. The user
     * cannot close it, so each success and failure path has to call dismiss.
     */
    private void initLoadingDialog() {
        mDialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.loading)
                .progress(true, 0)
                .build();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
    }

    /**
     * Callback pair for confirmation dialogs; showGotoRegisterDialog only ever calls
     * onPositiveBtnClick.
     */
    private interface MaterialDialogListener {
        void onPositiveBtnClick();

        void onNegativeBtnClick();
    }

    /**
     * Adds no fragment. It enables Next, shows the current countdown value on the code button,
     * fills in the description from mPhoneNumber and restarts the tick chain.
     */
    private void showVerificationCodeFragment() {

        mNextBtn.setEnabled(true);
        mVerificationToget.setEnabled(false);
        mVerificationToget.setTextColor(Color.parseColor("#C8CCD4"));
        mVerificationToget.setText(getString(R.string.account_verification_code_countdown_text, String.valueOf(mCurrentTime)));

        // Expects the "country:phone" form from formatPhoneNum; for example, "86:13812345678"
        // shows "+86" and "13812345678".
        String[] strings = mPhoneNumber.split(":");
        mDesView.setVisibility(View.VISIBLE);
        mDesView.setText(getString(R.string.account_verification_code_des, "+" + strings[0], strings[1]));
        // Removing pending ticks first keeps two tick chains from running at once, which would
        // count down twice per second; the code button has already started one.
        mHandler.removeMessages(COUNT_DOWN_WHAT);
        mHandler.sendEmptyMessageDelayed(COUNT_DOWN_WHAT, MILLISECOND);

    }

    /**
     * Runs generateKeys() in the hidden page on the UI thread. The page answers through
     * generateKeystore, which carries on to sendSmsCode.
     */
    private void generateKeys() {
        NewRecommendUtils.getRecommendInfo(getActivity(), "", null);
        mHandler.post(() -> mWebView.loadUrl("javascript:generateKeys();"));
    }


    /**
     * A trusteeship account gets the already-registered toast; a null or non-trusteeship result
     * gets the no-kept dialog.
     */
    void verifyPhoneSuccess(Trusteeship trusteeship) {
        mDialog.dismiss();
        if (trusteeship != null&&trusteeship.isTrusteeship()) {
            showGotoLoginDialog();
        } else {
            showNoKeptDialog(false);
        }
    }

    void verifyPhoneFailure(String responseCode) {
        // An unregistered number goes straight to the countdown display, while a registered one
        // leaves the screen as it is.
        if (ResponseCode.isNotRegistCode(responseCode)) {
            mDialog.dismiss();
            showVerificationCodeFragment();
        } else if (ResponseCode.isMobileCheckInCode(responseCode)) {
            // 已注册的手机号不做处理
        } else if (ResponseCode.isAccountNotKeptCode(responseCode)) {
            mDialog.dismiss();
            showNoKeptDialog(false);
        } else {
            mDialog.dismiss();
            PixbeToastUtils.showToastByCode(getActivity(), responseCode);
        }
    }


    /**
     * Shows dialog type 3 for phone login and 4 otherwise; confirming opens
     * LoginByPrivateKeyActivity.
     */
    void showNoKeptDialog(boolean phoneLogin) {
        LoginDialogFragment.show(
                getActivity().getSupportFragmentManager()
                , phoneLogin ? 3 : 4
                , () -> LoginByPrivateKeyActivity.startLoginByPrivateKey(getActivity()));
    }

    /**
     * Shows dialog type 1. Confirming runs the listener's positive action, and a null listener
     * makes confirming do nothing.
     */
    void showGotoRegisterDialog(MaterialDialogListener listener) {
        LoginDialogFragment.show(getActivity().getSupportFragmentManager()
                , 1
                , () -> {
                    if (listener != null) {
                        listener.onPositiveBtnClick();
                    }
                });

    }

    /**
     * Shows the same toast the register flow uses for an already registered number; no navigation
     * follows.
     */
    private void showGotoLoginDialog() {
        ToastUtils.showLong("\u8be5\u624b\u673a\u53f7\u5df2\u6ce8\u518c");
    }

}
