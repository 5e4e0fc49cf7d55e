/*
 * Drives the phone step of account binding: the user enters a number, the server is asked for its
 * status, an SMS code is sent, and the four-digit code is verified, after which the host activity
 * is told through VerificationCodeListener. Each network call builds an AccountService observable
 * on the io scheduler, is observed on the main thread, and is dropped once the view is destroyed.
 * A WebView built in code loads a bundled page and exposes this fragment to script as android. A
 * successful status check runs the page's generateKeys(), and generateKeystore stores the parsed
 * key on the host activity and then sends the SMS code. Two separate countdowns gate resending:
 * mHandler ticks mCurrentTime for the mVerificationToget label, and a Timer feeding handler ticks
 * sixty for tv_getyzm. Several paths cast getActivity() to RegisterControllerActivity, so the host
 * must be one.
 */
package com.brimetro.musicbee.ui.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.bean.GenerateKey;
import com.brimetro.musicbee.model.bean.token.WeChatInfo;
import com.brimetro.musicbee.model.bean.token.WeiboInfo;
import com.brimetro.musicbee.ui.account.recommend.NewRecommendUtils;
import com.brimetro.musicbee.ui.activity.AccountCountryActivity;
import com.brimetro.musicbee.ui.fragment.LazyFragment;
import com.brimetro.musicbee.utils.MyOnClickListener;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.utils.VerifyTextUtils;
import com.brimetro.musicbee.widget.XEditText;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.tuo.customview.VerificationCodeView;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements View.OnClickListener itself so the phone-entry buttons share one onClick switch,
 * while the other views get anonymous listeners.
 */
public class RegisterVerificationCodeFragment extends LazyFragment implements View.OnClickListener {
    public static final String FROM = "from";
    public static final String THIRD_TYPE = "third_type";
    /**
     * Compared with the host activity's getFrom() and with third_type to pick the WeChat branches
     * of the phone check, the SMS send and code verification.
     */
    public static final String THIRD_TYPE_WECHAT = "third_type_Weixin";
    public static final String THIRD_TYPE_WEIBO = "third_type_weibo";
    //微信微博 信息
    public static final String PARAMS_WECHAT_INFO = "wechat_info";
    public static final String PARAMS_WEIBO_INFO = "weibo_info";
    @BindView(R.id.regist_back)
    TextView mRegistBack;
    /**
     * Bundle key that carries mCurrentTime across recreation; initData reads it back.
     */
    private final String PARAMS_COUNT_DOWN = "count_down";
    /**
     * Message what of the per-second tick that drives the mVerificationToget countdown through
     * mHandler.
     */
    private final int COUNT_DOWN_WHAT = 1;
    private static final String PARAMS_PHONE_NUMBER = "phone_number";
    private static final String PARAMS_TYPE = "type";
    private final int MILLISECOND = 1000;
    /**
     * Request code for the country picker; onActivityResult only acts on results carrying it.
     */
    private final int REQUEST_COUNTRY_CODE = 10000;
    /**
     * Kept with its plus sign. When the selector shows exactly this, validation uses
     * verifyCnPhone, and formatPhoneNum receives substring(1), that is 86.
     */
    private final String DEFAULT_COUNTRY_CODE = "+86";

    /**
     * Holds the argument's code:number string after initData, then the bare typed number once a
     * verify button is clicked; formatPhoneNum adds the country code back.
     */
    private String mPhoneNumber;

    /**
     * Purpose string used only by resendSmsCode; sendSmsCode and verifySmsCode pass binding
     * instead.
     */
    private String mType;

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.login_by_password)
    TextView mLoginByPassword;
    @BindView(R.id.phone_input_verification_code)
    XEditText mVerificationCodeView;
    @BindView(R.id.phone_des_view)
    TextView mDesView;
    @BindView(R.id.phone_input_view)
    XEditText mPhoneInputView;
    @BindView(R.id.verification_code_toget)
    TextView mVerificationToget;
    @BindView(R.id.verification_btn2)
    TextView mVerificationBtnView2;

    @BindView(R.id.verification_btn)
    TextView mVerificationBtnView;

    @BindView(R.id.phone_country_selector)
    TextView mPhoneCountrySelector;

    @BindView(R.id.layout_privacy)
    LinearLayout mFrameLayout;
    @BindView(R.id.tv_input_sms)
    TextView mTextViewInputSms;
    @BindView(R.id.tv_input_sms_title)
    TextView mTextViewInputSmsTitle;
    @BindView(R.id.verification_code)
    VerificationCodeView mVerificationCode;
    /**
     * Resend label shown in code-entry mode. Its text doubles as state, because sendSmsCode only
     * starts a new Timer while the label shows the idle text.
     */
    @BindView(R.id.tv_getyzm)
    TextView tv_getyzm;

    //一个dialog
    private MaterialDialog mLoadingDialog;

    public WebView mWebView;
    /**
     * Main-looper handler created in initData. It runs the mVerificationToget countdown and
     * carries script-bridge callbacks onto the main thread.
     */
    private Handler mHandler;
    private VerificationCodeListener mListener;
    /**
     * Built in initData and shown by onBackPressed while mVerificationToget is disabled.
     */
    private MaterialDialog mCancelDialog;
    /**
     * Starts with its plus sign and is re-read from the selector label on each verify click, so
     * substring(1) at the call sites strips that sign.
     */
    private String mSelectCountryCode = DEFAULT_COUNTRY_CODE;
    /**
     * Starts empty, which makes sendSmsCode take its plain phone branch rather than the WeChat or
     * Weibo ones.
     */
    private String third_type = "";
    private String from = "";//来自哪个界面
    private String mSmsCode;
    /**
     * Set on every phone-status failure before any branching, and forwarded to
     * onVerifySmsCodeSuccessFromWeChat when a code is verified later.
     */
    public String mErrorCode;//错误码
    private String mInviteCode;
    /**
     * Set true only by LoginPresenter for a checked-in number. A later successful sendSmsCode then
     * opens RegisterControllerActivity instead of switching to code entry.
     */
    private boolean phonelogin = false;
    private AccountService mAccountService;
    private WeiboInfo mWeiboInfo;
    private WeChatInfo mWeChatInfo;

    /**
     * phone is expected as code:number, for example 86:13800000000, which initData splits on the
     * colon for the description; type becomes mType.
     */
    public static RegisterVerificationCodeFragment newInstance(String phone, String type) {
        Bundle args = new Bundle();
        args.putString(PARAMS_PHONE_NUMBER, phone);
        args.putString(PARAMS_TYPE, type);
        RegisterVerificationCodeFragment fragment = new RegisterVerificationCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Always returns true, so back is treated as consumed. A disabled mVerificationToget means a
     * status check or countdown is running, so the user is asked before leaving; otherwise the
     * listener is told to exit at once.
     */
    public boolean onBackPressed() {
        if (!mVerificationToget.isEnabled()) {
            mCancelDialog.show();
        } else {
            if (mListener != null) {
                mListener.onCancelDialogConfirmBtnClick();
            }
        }
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The callback is taken only when the host context implements VerificationCodeListener;
        // otherwise mListener stays null and every use of it is guarded.
        if (context instanceof RegisterVerificationCodeFragment.VerificationCodeListener) {
            mListener = (RegisterVerificationCodeFragment.VerificationCodeListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verification_code_layout, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves only the mHandler countdown; sixty, the Timer countdown for tv_getyzm, is not put
        // in the bundle.
        outState.putInt(PARAMS_COUNT_DOWN, mCurrentTime);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops both countdowns and clears their pending messages so no tick touches the released
        // views. It then detaches the script bridge and destroys the WebView, which initData
        // rebuilds for the next view.
        mHandler.removeMessages(COUNT_DOWN_WHAT);
        if (timer != null) {
            timer.cancel();
            timer = null;
            task = null;
        }
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        mWebView.removeJavascriptInterface("android");
        mWebView.destroy();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A recreated fragment resumes from the seconds saved in onSaveInstanceState, or from 60
        // if the key is absent.
        if (savedInstanceState != null) {
            mCurrentTime = savedInstanceState.getInt(PARAMS_COUNT_DOWN, DEFAULT_TIMES);
        }
        // Indeterminate progress dialog that the user cannot dismiss; each network callback in
        // this class dismisses it on both success and failure.
        mLoadingDialog = new MaterialDialog.Builder(getContext()).progress(true, 0).build();
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setCancelable(false);

        // Leave confirmation: the positive button dismisses the dialog and tells the listener to
        // exit, and the negative button only dismisses it.
        mCancelDialog = new MaterialDialog.Builder(getContext())
                .title(R.string.general_tips)
                .content(R.string.general_message_content)
                .positiveText(R.string.general_message_leave)
                .positiveColor(getResources().getColor(R.color.colormusicbee))
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    if (mListener != null) {
                        mListener.onCancelDialogConfirmBtnClick();
                    }
                })
                .negativeText(R.string.general_message_wait)
                .negativeColor(getResources().getColor(R.color.colormusicbee))
                .onNegative((dialog, which) -> dialog.dismiss())
                .build();
        // The WebView has to exist before any phone-status success, because that handler posts a
        // script call to it.
        initWebView();

        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Each tick first decrements, then shows the value and reschedules while it is
                // still at least 0. Starting from 60, the label reads 60, 59 … 0 over about 61
                // seconds, and the tick that reaches -1 resets mCurrentTime to 60 and re-enables
                // the resend label.
                if (msg.what == COUNT_DOWN_WHAT) {
                    mCurrentTime--;
                    if (mCurrentTime >= 0) {
                        // Stays disabled for the whole countdown, so onBackPressed keeps asking
                        // before leaving.
                        mVerificationToget.setEnabled(false);
                        mVerificationToget.setTextColor(Color.parseColor("#C8CCD4"));
                        mVerificationToget.setText(getString(R.string.account_verification_code_countdown_text, String.valueOf(mCurrentTime)));
                        mHandler.sendEmptyMessageDelayed(COUNT_DOWN_WHAT, MILLISECOND);
                    } else {
                        mCurrentTime = DEFAULT_TIMES;
                        mVerificationToget.setEnabled(true);
                        mVerificationToget.setTextColor(Color.parseColor("#FF8C19"));
                        mVerificationToget.setText(R.string.resend_text);
                    }
                }
            }
        };
        // Arguments must have been set, as newInstance does.
        Bundle bundle = getArguments();
        mPhoneNumber = bundle.getString(PARAMS_PHONE_NUMBER, "");
        mType = bundle.getString(PARAMS_TYPE);
        // With 86:13800000000 the split gives +86 and 13800000000. Without a colon, split[1]
        // throws ArrayIndexOutOfBoundsException and the catch shows the whole string after a plus;
        // an absent argument therefore shows only +.
        String[] split = mPhoneNumber.split(":");
        try {
            mDesView.setText(getString(R.string.account_verification_code_des, "+" + split[0], split[1]));
        } catch (Exception e) {
            mDesView.setText(getString(R.string.account_verification_code_des, "+" + mPhoneNumber, ""));
        }

        mVerificationBtnView.setOnClickListener(this);
        mVerificationToget.setOnClickListener(this);
        mPhoneCountrySelector.setOnClickListener(this);

        // Hidden even though it is still wired to onClick, which would treat it as back.
        mLoginByPassword.setVisibility(View.GONE);
        mLoginByPassword.setOnClickListener(this);

        mPhoneInputView.requestFocus();

        //手机号输入监听
        mPhoneInputView.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // At 11 or more trimmed characters the real button replaces its placeholder twin
                // mVerificationBtnView2; below that the placeholder shows and the real button is
                // disabled.
                if (s.toString().trim().length() >= 11) {
                    mVerificationBtnView.setVisibility(View.VISIBLE);
                    mVerificationBtnView.setEnabled(true);
                    mVerificationBtnView2.setVisibility(View.INVISIBLE);
                } else {
                    mVerificationBtnView.setVisibility(View.INVISIBLE);
                    mVerificationBtnView.setEnabled(false);
                    mVerificationBtnView2.setVisibility(View.VISIBLE);
                }
            }

        });

        //验证码输入监听
        mVerificationCodeView.setText(mSmsCode);
        mVerificationCodeView.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only ever enables the button; deleting back below MAX_LENGTH does not disable it
                // again.
                if (s.toString().trim().length() >= MAX_LENGTH) {
                    mVerificationBtnView.setEnabled(true);
                }
            }
        });
        mVerificationCode.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                //输入完成后的回调
                if (!TextUtils.isEmpty(mVerificationCode.getInputContent()) && mVerificationCode.getInputContent().length() == 4) {
                    String sms_et = mVerificationCode.getInputContent();
                    verifyVerificationCode(sms_et);
                }
            }

            @Override
            public void deleteContent() {
            }
        });
        tv_getyzm.setOnClickListener(new MyOnClickListener() {
            @Override
            public void doClick(View v) {
                // Resend runs the full phone-status check again rather than calling sendSmsCode
                // directly, so the same status branches decide what happens.
                RegisterPresenter presenter = new RegisterPresenter(getActivity());
                presenter.verifyPhoneNumber(formatPhoneNum(mSelectCountryCode.substring(1), mPhoneNumber));
            }
        });
        backBtn.setOnClickListener(new MyOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });
        mRegistBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果是在验证码
                if (mVerificationCode.getVisibility() == View.VISIBLE) {
                    showView();
                } else {
                    onBackPressed();
                }
            }
        });
    }

    /**
     * Returns the UI to phone-entry mode and undoes what sendSmsCode's plain-phone success set up:
     * the code boxes are hidden and cleared, the titles restored, 0 reported to the host, and the
     * Timer cancelled. Resetting tv_getyzm to the idle text lets the next successful send start a
     * fresh Timer.
     */
    public void showView() {
        mVerificationBtnView.setVisibility(View.VISIBLE);
        mVerificationBtnView.setEnabled(true);
        mFrameLayout.setVisibility(View.VISIBLE);
        mVerificationCode.setVisibility(View.GONE);
        mVerificationCode.clearInputContent();
        mTextViewInputSmsTitle.setText(R.string.user_center_no_login_title);
        mTextViewInputSms.setText(R.string.WELCOME_TO_MUSICBEE);
        ((RegisterControllerActivity) getActivity()).setVerificationCode(0);
        if (timer != null) {
            timer.cancel();
            timer = null;
            task = null;
        }
        tv_getyzm.setVisibility(View.GONE);
        tv_getyzm.setText("获取验证码");
        tv_getyzm.setEnabled(true);
        tv_getyzm.setTextColor(getResources().getColor(R.color.color_blue));
    }

    /**
     * phoneNumber must contain a colon, as code:number, or split[1] throws. The current
     * mCurrentTime is shown at once, and the message posted one second later continues the
     * countdown.
     */
    private void initVerificationBtnView(String phoneNumber) {
        mVerificationToget.setEnabled(false);
        mVerificationToget.setTextColor(Color.parseColor("#C8CCD4"));
        mVerificationToget.setText(getString(R.string.account_verification_code_countdown_text, String.valueOf(mCurrentTime)));
        String[] split = phoneNumber.split(":");
        mDesView.setVisibility(View.VISIBLE);
        mDesView.setText(getString(R.string.account_verification_code_des, "+" + split[0], split[1]));
        mHandler.sendEmptyMessageDelayed(COUNT_DOWN_WHAT, MILLISECOND);
    }

    /**
     * Builds a WebView in code with JavaScript enabled, hands the bundled index.html URL to
     * PixgramUtils for token registration and loading, then registers this fragment as the android
     * object so page script can call the JavascriptInterface methods.
     */
    private void initWebView() {
        mWebView = new WebView(getActivity());
        final WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 设置向JavaScript请求新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        String url = "file:///android_asset/index.html";
        LogUtils.d("LoginRegisterActivity  new UA  = " + PixgramUtils.addAndroidWebUA(mWebView));

        PixgramUtils.registerTokenToWeb(url);

        PixgramUtils.loadHeaderWeb(mWebView, url);

        mWebView.addJavascriptInterface(this, "android");
    }

    @JavascriptInterface
    public void generateKeystore(String json) {
        // Bridge methods run on a WebView background thread, so the work is posted to the main
        // looper. json is parsed into GenerateKey, stored here and on the host activity, and
        // sendSmsCode then runs; a parse or cast failure is only logged and no code is sent.
        mHandler.post(() -> {
            try {
                Gson gson = new GsonBuilder().create();
                TypeToken<GenerateKey> type = new TypeToken<GenerateKey>() {
                };
                generateKey = gson.fromJson(json, type.getType());
                ((RegisterControllerActivity) getActivity()).setgenerateKey(generateKey);
                sendSmsCode();
            } catch (Exception e) {
                LogUtils.e("parse generate key store error");
            }
        });
    }

     /**
      * Last key delivered by the page, null until generateKeystore runs. It is passed to
      * RegisterControllerActivity.startRegisterActivity on the phonelogin path.
      */
     GenerateKey generateKey;

    /**
     * Always ends the loading state; shows the mnemonic error toast only when isMatch is false.
     */
    @JavascriptInterface
    public void checkMnemonic(boolean isMatch) {
        // Posted to the main looper because bridge calls arrive on a background thread, and
        // dialogs and toasts are touched here.
        mHandler.post(() -> {
            mLoadingDialog.dismiss();
            // 助记词检测不通过
            if (!isMatch)
                PixbeToastUtils.showShort(R.string.response_error_code_420);
        });
    }

    /**
     * 验证是否是正确的验证码
     *
     * @param sms_et 输入的验证码
     */
    private void verifyVerificationCode(String sms_et) {
        // Remembers the code, then asks the server to check it for the code:number built from the
        // selected country and mPhoneNumber, with purpose binding.
        mSmsCode = sms_et;
        mLoadingDialog.show();
        BuildAPI.INSTANCE.buildAPISevers3(AccountService.class).verifySmsCode(formatPhoneNum(mSelectCountryCode.substring(1), mPhoneNumber), "binding", sms_et)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<String>() {
                    @Override
                    public void onSuccess(String o) {
                        mLoadingDialog.dismiss();
                        // Without an attached listener, the only effect of success is the
                        // dismissed dialog.
                        if (mListener != null) {
                            // showView runs before the callback, cancelling the resend Timer and
                            // returning to phone entry.
                            showView();
                            // A WeChat host also receives the error code recorded by the last
                            // phone-status failure.
                            if (TextUtils.equals(((RegisterControllerActivity) getActivity()).getFrom(), THIRD_TYPE_WECHAT)) {
                                mListener.onVerifySmsCodeSuccessFromWeChat(formatPhoneNum(mSelectCountryCode.substring(1), mPhoneNumber), sms_et, mErrorCode);
                            } else {
                                mListener.onVerifySmsCodeSuccess(formatPhoneNum(mSelectCountryCode.substring(1), mPhoneNumber), sms_et);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        mLoadingDialog.dismiss();
                        // Clearing the boxes lets the user type again; the next complete four
                        // digits triggers another check.
                        mVerificationCode.clearInputContent();
                        PixbeToastUtils.showToastByCode(getContext(), errorCode);
                    }
                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_by_password:
                onBackPressed();
                break;
            case R.id.phone_country_selector:
                Intent intent = new Intent(getContext(), AccountCountryActivity.class);
                startActivityForResult(intent, REQUEST_COUNTRY_CODE);
                break;
            case R.id.verification_btn:
                // Both verify buttons read the typed number and the selector label afresh, so
                // mSelectCountryCode has its plus sign again before substring(1).
                mPhoneNumber = mPhoneInputView.getText().toString().trim();
                mSelectCountryCode = mPhoneCountrySelector.getText().toString().trim();

                VerifyTextUtils.VerifyResult verifyResult = new VerifyTextUtils.VerifyResult();
                // +86 numbers get the mainland format check; any other code only needs a non-empty
                // value.
                if (TextUtils.equals(mSelectCountryCode, DEFAULT_COUNTRY_CODE)) {
                    VerifyTextUtils.verifyCnPhone(verifyResult, mPhoneNumber);
                } else {
                    VerifyTextUtils.verifyRequiredField(verifyResult, mPhoneNumber);
                }
                if (!verifyResult.isValid) {
                    PixbeToastUtils.showShort(verifyResult.hintResId);
                    return;
                }
                // Disabling mVerificationToget makes onBackPressed ask before leaving until a
                // status branch or countdown re-enables it.
                mVerificationToget.setEnabled(false);
                RegisterPresenter presenter = new RegisterPresenter(getActivity());
                presenter.verifyPhoneNumber(formatPhoneNum(mSelectCountryCode.substring(1), mPhoneNumber));
                break;
            case R.id.verification_code_toget:
                mPhoneNumber = mPhoneInputView.getText().toString().trim();
                mSelectCountryCode = mPhoneCountrySelector.getText().toString().trim();

                VerifyTextUtils.VerifyResult verifyPhoneResult = new VerifyTextUtils.VerifyResult();
                if (TextUtils.equals(mSelectCountryCode, DEFAULT_COUNTRY_CODE)) {
                    VerifyTextUtils.verifyCnPhone(verifyPhoneResult, mPhoneNumber);
                } else {
                    VerifyTextUtils.verifyRequiredField(verifyPhoneResult, mPhoneNumber);
                }
                if (!verifyPhoneResult.isValid) {
                    PixbeToastUtils.showShort(verifyPhoneResult.hintResId);
                    return;
                }
                mVerificationToget.setEnabled(false);
                RegisterPresenter p = new RegisterPresenter(getActivity());
                p.verifyPhoneNumber(formatPhoneNum(mSelectCountryCode.substring(1), mPhoneNumber));
                break;
        }
    }

    /**
     * Builds the server-side phone key by joining code and number with a colon, for example 86 and
     * 13800000000 give 86:13800000000.
     */
    private String formatPhoneNum(String code, String phone) {
        return code + ":" + phone;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COUNTRY_CODE && resultCode == Activity.RESULT_OK) {
            // The picker returns the bare code in result_code. The label gets a plus prepended,
            // and the typed number is cleared with the keyboard reopened on it.
            mSelectCountryCode = data.getStringExtra("result_code");
            mPhoneCountrySelector.setText("+" + mSelectCountryCode);
            mPhoneInputView.setText(null);
            KeyboardUtils.showSoftInput(mPhoneInputView);
        }
    }

    /**
     * 发送验证码 成功后 显示 验证码
     */
    final void sendSmsCode() {
        // Package-private so ChangeWxConfirmListener can call it; it is also reached from
        // generateKeystore and from phone-status failures. It sends with purpose binding to the
        // number formatted from the selected country.
        mLoadingDialog.show();
        BuildAPI.INSTANCE.buildAPISevers3(AccountService.class).sendSmsCode(formatPhoneNum(mSelectCountryCode.substring(1), mPhoneNumber), "binding")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<String>() {
                    @Override
                    public void onSuccess(String response) {
                        mLoadingDialog.dismiss();
                        if (THIRD_TYPE_WECHAT.equals(third_type)) {// 微信登录过来的获取验证码
                            mVerificationBtnView.setEnabled(true);
                            mHandler.sendEmptyMessageDelayed(COUNT_DOWN_WHAT, MILLISECOND);
                        } else if (THIRD_TYPE_WEIBO.equals(third_type)) {// 微博登录过来的获取验证码
                            mVerificationBtnView.setEnabled(true);
                            mHandler.sendEmptyMessageDelayed(COUNT_DOWN_WHAT, MILLISECOND);
                        } else {
                            // phonelogin hands the number, invite code and generated key to a new
                            // registration activity instead of showing code entry here.
                            if (phonelogin) {
                                RegisterControllerActivity.startRegisterActivity(getActivity(), mPhoneNumber, mInviteCode, generateKey, "phonelogin");
                            } else {
                                // Otherwise the fragment switches into code-entry mode and reports
                                // 1 to the host activity.
                                mVerificationBtnView.setVisibility(View.INVISIBLE);
                                mVerificationBtnView.setEnabled(false);
                                mFrameLayout.setVisibility(View.INVISIBLE);
                                mVerificationCode.setVisibility(View.VISIBLE);
                                mTextViewInputSmsTitle.setText(R.string.account_verification_code_title);
                                mTextViewInputSms.setText(R.string.VERIFICATION_CODE);
                                ((RegisterControllerActivity) getActivity()).setVerificationCode(1);
                                // The idle label text acts as the guard: while a countdown runs
                                // the label shows seconds, so a repeated success does not start a
                                // second Timer.
                                if ("获取验证码".equals(tv_getyzm.getText().toString() + "")) {
                                    tv_getyzm.setVisibility(View.VISIBLE);
                                    tv_getyzm.setEnabled(false);
                                    // The Timer's first run is immediate, so the label reads 59 at
                                    // once and counts down to 1. The run that takes sixty to 0
                                    // cancels the Timer and restores the idle label about 60
                                    // seconds after sending.
                                    sixty = 60;
                                    tv_getyzm.setTextColor(getResources().getColor(R.color.color_999999));
                                    timer = new Timer();
                                    task = new TimerTask() {
                                        @Override
                                        public void run() {
                                            try {
                                                // The TimerTask runs on the Timer's own thread, so
                                                // the view update is sent to handler instead of
                                                // being done here.
                                                handler.sendEmptyMessage(1);//更新TextView上的时间
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    };
                                    timer.schedule(task, 0, 1000);//每1秒执行一次上述task内容
                                }

                            }

                        }
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        mLoadingDialog.dismiss();
                        // Re-enables the verify button so the user can retry; mVerificationToget
                        // is left as it was.
                        mVerificationBtnView.setEnabled(true);
                        PixbeToastUtils.showToastByCode(getActivity(), errorCode);
                    }
                });
    }

    /**
     * 重新发验证码
     *
     * @param phoneNumber
     */
    private void resendSmsCode(String phoneNumber) {
        // Unlike sendSmsCode, this sends to phoneNumber as given and with mType as purpose.
        // phoneNumber must already be code:number because initVerificationBtnView splits it.
        mLoadingDialog.show();
        mPhoneNumber = phoneNumber;
        BuildAPI.INSTANCE.buildAPISevers3(AccountService.class).sendSmsCode(phoneNumber, mType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<String>() {
                    @Override
                    public void onSuccess(String response) {
                        mLoadingDialog.dismiss();
                        initVerificationBtnView(phoneNumber);
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        mLoadingDialog.dismiss();
                        PixbeToastUtils.showToastByCode(getContext(), errorCode);
                    }
                });
    }

    //窗口弹出
    private void changeWx() {
        // ChangeWxConfirmListener calls sendSmsCode on every click it receives, whichever button
        // that is.
        showConfirmDialog("该手机号已绑定其他微信账号，是否换绑为现在账号", new ChangeWxConfirmListener(this));

    }

    /**
     * Reached from LoginPresenter's register dialog. It restarts the mHandler countdown from the
     * current mCurrentTime and shows the number with the selected code minus its plus sign.
     */
    private void showVerificationCodeFragment() {
        mVerificationBtnView.setEnabled(true);
        mVerificationToget.setEnabled(false);
        mVerificationToget.setTextColor(Color.parseColor("#C8CCD4"));
        mVerificationToget.setText(getString(R.string.account_verification_code_countdown_text, String.valueOf(mCurrentTime)));
        mDesView.setVisibility(View.VISIBLE);
        mDesView.setText(getString(R.string.account_verification_code_des, "+" + mSelectCountryCode.substring(1), mPhoneNumber));
        mHandler.sendEmptyMessageDelayed(COUNT_DOWN_WHAT, MILLISECOND);
    }

    private void generateKeys() {
        // Only shows a long toast; it does not run the page's generateKeys() as RegisterPresenter
        // does.
        ToastUtils.showLong("该手机号已注册");
    }

    /**
     * Remaining seconds of the mHandler countdown, reset to DEFAULT_TIMES when a countdown ends.
     */
    private int mCurrentTime = DEFAULT_TIMES;
    private static final int DEFAULT_TIMES = 60;
    // 最大长度
    private final int MAX_LENGTH = 4;
    /**
     * Phone-status handling for the registration flow. The base class handles 422 and 423 itself,
     * so they never reach verifyPhoneFailure here.
     */
    private class RegisterPresenter extends IVerifyPhonePresenter {
        RegisterPresenter(Activity activity) {
            super(activity);
        }

        @Override
        void verifyPhoneSuccess(JsonElement response) {
            mLoadingDialog.dismiss();
            NewRecommendUtils.getRecommendInfo(getActivity(), "", null);
            // Calls the bundled page's generateKeys() function; posting keeps loadUrl on the main
            // thread where the WebView was created.
            mHandler.post(() -> mWebView.loadUrl("javascript:generateKeys();"));
        }

        @Override
        void verifyPhoneFailure(String errorCode) {
            // An unregistered number goes straight to sending a code. A checked-in number
            // re-enables mVerificationToget so back no longer asks. A not-kept account opens the
            // dialog with fromLogin false.
            if (ResponseCode.isNotRegistCode(errorCode)) {
                mLoadingDialog.dismiss();
                sendSmsCode();
            } else if (ResponseCode.isMobileCheckInCode(errorCode)) {
                PixbeToastUtils.showShort("该手机号已注册");
                mVerificationToget.setEnabled(true);
            } else if (ResponseCode.isAccountNotKeptCode(errorCode)) {
                mLoadingDialog.dismiss();
                showNoKeptDialog(false);
            } else {
                mLoadingDialog.dismiss();
                PixbeToastUtils.showToastByCode(mActivity, errorCode);
            }
        }
    }

    /**
     * Login-flow variant. A non-null status body opens password login for mPhoneNumber, and a null
     * body shows the no-kept dialog with fromLogin true.
     */
    private class LoginPresenter extends IVerifyPhonePresenter {
        LoginPresenter(LoginRegisterActivity activity) {
            super(activity);
        }

        @Override
        void verifyPhoneSuccess(JsonElement response) {
            mLoadingDialog.dismiss();
            if (response != null) {
                LoginByPasswordActivity.startLoginByPassword(getActivity(), mPhoneNumber);
            } else {
                showNoKeptDialog(true);
            }
        }

        @Override
        void verifyPhoneFailure(String errorCode) {
            mLoadingDialog.dismiss();
            if (ResponseCode.isNotRegistCode(errorCode)) {
                // An unregistered number offers registration, whose positive action starts the
                // mHandler countdown.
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
                // Set before the dialog appears, so it stays set even if the dialog is dismissed,
                // and it later redirects sendSmsCode's success.
                phonelogin = true;
                showGotoRegisterDialog(new MaterialDialogListener() {
                    @Override
                    public void onPositiveBtnClick() {
                        mLoadingDialog.show();
                        generateKeys();
                    }

                    @Override
                    public void onNegativeBtnClick() {
                    }
                });
            } else if (ResponseCode.isAccountNotKeptCode(errorCode)) {
                showNoKeptDialog(true);
            } else {
                PixbeToastUtils.showToastByCode(mActivity, errorCode);
            }
        }
    }

    /**
     * Shared phone-status request; subclasses decide what success and the remaining failure codes
     * mean. As inner classes they read and change the fragment's views and fields directly.
     */
    private abstract class IVerifyPhonePresenter {
        Activity mActivity;

        IVerifyPhonePresenter(Activity activity) {
            mActivity = activity;
        }

        void verifyPhoneNumber(String formatPhoneNum) {
            mLoadingDialog.show();
            BuildAPI.INSTANCE.buildAPISevers3(AccountService.class).getPhoneStatus(formatPhoneNum)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilEvent(RegisterVerificationCodeFragment.this, FragmentEvent.DESTROY_VIEW))
                    .subscribe(new ModelSubscriber<Object>() {
                        @Override
                        protected void resultMsg(String s) {
                            super.resultMsg(s);
                        }

                        @Override
                        public void onSuccess(Object o) {
                            mLoadingDialog.dismiss();
                            // A null body is passed on as null rather than converted by Gson,
                            // which lets LoginPresenter choose its dialog on it.
                            verifyPhoneSuccess(o == null ? null : new Gson().toJsonTree(o));
                        }

                        @Override
                        public void onFailure(String errorCode) {
                            mLoadingDialog.dismiss();
                            // Recorded before branching so that a later WeChat verification can
                            // report it.
                            mErrorCode = errorCode;
                            //如果是微信登陆直接跳转到获取验证码界面
                            if (TextUtils.equals(((RegisterControllerActivity) getActivity()).getFrom(), THIRD_TYPE_WECHAT)) {
                                if (TextUtils.equals(errorCode, "422")) {
                                    sendSmsCode();
                                } else if (TextUtils.equals(errorCode, "423")) {
                                    changeWx();
                                } else {
                                    verifyPhoneFailure(errorCode);
                                }
                            } else {// 手机号登陆注册
                                if (TextUtils.equals(errorCode, "422")) {
                                    PixbeToastUtils.showShort("该手机号已注册");
                                    mVerificationToget.setEnabled(true);
                                } else if (TextUtils.equals(errorCode, "423")) {
                                    PixbeToastUtils.showShort("该手机号已注册");
                                    mVerificationToget.setEnabled(true);
                                } else {
                                    verifyPhoneFailure(errorCode);
                                }
                            }

                        }
                    });
        }

        abstract void verifyPhoneSuccess(JsonElement response);

        abstract void verifyPhoneFailure(String errorCode);
    }

    /*=================== Dialog ================*/
    void showNoKeptDialog(boolean fromLogin) {
        // Passes 3 from login paths and 4 from registration; the dialog's positive action opens
        // private-key login.
        int preFrom = fromLogin ? 3 : 4;
        LoginDialogFragment.show(getActivity().getSupportFragmentManager(), preFrom, () -> LoginByPrivateKeyActivity.startLoginByPrivateKey(getActivity()));
    }

    void showGotoRegisterDialog(MaterialDialogListener listener) {
        // Only the positive action is forwarded; onNegativeBtnClick is never called from here.
        LoginDialogFragment.show(getActivity().getSupportFragmentManager(), 1, () -> {
            if (listener != null) {
                listener.onPositiveBtnClick();
            }
        });

    }

    private void showGotoLoginDialog() {
        ToastUtils.showLong("该手机号已注册");
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void lazyLoadData() {

    }

    private interface MaterialDialogListener {
        void onPositiveBtnClick();

        void onNegativeBtnClick();
    }

    /**
     * Implemented by the host activity and picked up in onAttach; every call is skipped while none
     * is attached.
     */
    public interface VerificationCodeListener {
        /**
         * 验证码校验 成功
         *
         * @param phoneNumber
         */
        void onVerifySmsCodeSuccess(String phoneNumber, String smsCode);

        //微信 微博 登陆 成功后的返回
        void onVerifySmsCodeSuccessFromWeChat(String phoneNumber, String smsCode, String errorCode);

        /**
         * 退出操作
         */
        void onCancelDialogConfirmBtnClick();
    }

    /**
     * Seconds left on the tv_getyzm countdown, set back to 60 each time sendSmsCode starts a
     * Timer.
     */
    int sixty = 60;

    /**
     * 更新TextView上的秒速
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            // Created with the no-argument constructor, so it uses the looper of the thread that
            // constructs the fragment; the TimerTask sends it what 1 each second.
            if (msg.what == 1) {
                sixty--;
                if (sixty > 0) {
                    if (tv_getyzm != null)
                        tv_getyzm.setText("验证码已发送，" + sixty + "s后可重新获取");
                } else {
                    // At zero the Timer is cancelled here, just as showView and onDestroyView
                    // cancel it early.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                        task = null;
                    }
                    if (tv_getyzm != null) {
                        tv_getyzm.setText("获取验证码");
                        tv_getyzm.setEnabled(true);
                        tv_getyzm.setTextColor(getResources().getColor(R.color.color_blue));
                    }

                }
            }
        }
    };

    //定时器
    Timer timer;
    //定时器任务
    TimerTask task;
}
