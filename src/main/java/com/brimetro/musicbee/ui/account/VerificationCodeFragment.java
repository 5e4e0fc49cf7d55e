/*
 * Runs an SMS-code login screen in two steps: the user enters a phone number, then types the code
 * that was sent to it. Tapping next or resend checks the number. It is sent to the account service
 * as "countrycode:number", and on success the screen swaps the phone field for the code box. Two
 * separate countdowns then run. The first is mHandler, which reposts itself on the main thread and
 * drives the mVerificationToget button. The second is a background Timer that feeds the
 * field-initialised handler and drives tv_getyzm. Once a full code is typed, the phone string and
 * code go to the host activity through VerificationCodeListener, which does the actual
 * verification.
 */
package com.brimetro.musicbee.ui.account;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.KeyboardUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.ui.activity.AccountCountryActivity;
import com.brimetro.musicbee.utils.MyOnClickListener;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.VerifyTextUtils;
import com.brimetro.musicbee.widget.XEditText;
import com.brimetro.musicbee.widget.dialog.UploadProgressDialog;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.tuo.customview.VerificationCodeView;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

public class VerificationCodeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Argument keys written by newInstance and read back in initData.
     */
    private static final String PARAMS_PHONE_NUMBER = "phone_number";
    private static final String PARAMS_TYPE = "type";
    @BindView(R.id.verification_code_toget)
    TextView mVerificationToget;
    @BindView(R.id.verification_btn)
    TextView mVerificationBtnView;
    @BindView(R.id.verification_btn2)
    TextView mVerificationBtnView2;
    @BindView(R.id.verification_phone_des)
    TextView mDesView;
    @BindView(R.id.login_by_password)
    TextView mLoginByPassword;
    /**
     * The single-field code input; its listener enables the next button only after a send has
     * succeeded.
     */
    @BindView(R.id.verification_code_view)
    XEditText mVerificationCodeView;
    /**
     * Holds the raw typed number until resendSmsCode overwrites it with the "countrycode:number"
     * form used by later resends and by verification.
     */
    private String mPhoneNumber;
    /**
     * Last code handed to the listener; it is also the initial text of mVerificationCodeView,
     * which is null on first creation.
     */
    private String mSmsCode;
    /**
     * Passed unchanged as the second argument of sendSmsCode.
     */
    private String mType;
    @BindView(R.id.phone_input_view)
    XEditText mPhoneInputView;
    @BindView(R.id.phone_country_selector)
    TextView mPhoneCountrySelector;
    @BindView(R.id.phone_input_layout)
    LinearLayout mFrameLayout;


    /**
     * Bundle key for mCurrentTime, saved in onSaveInstanceState and restored in initData.
     */
    private final String PARAMS_COUNT_DOWN = "count_down";
    /**
     * Message code for the mHandler countdown; pending ones are removed before a new chain starts
     * and when the view is destroyed.
     */
    private final int COUNT_DOWN_WHAT = 1;
    private final int MILLISECOND = 1000;
    private final int REQUEST_COUNTRY_CODE = 10000;
    /**
     * Includes the plus sign, because it is compared with the selector's text to pick
     * Chinese-number validation; substring(1) strips the plus before formatting.
     */
    private final String DEFAULT_COUNTRY_CODE = "+86";

    /**
     * Starts as "+86"; each onClick refreshes it from the selector text, plus sign included.
     */
    private String mSelectCountryCode = DEFAULT_COUNTRY_CODE;
    private MaterialDialog mCancelDialog;
    /**
     * Created in initData on the main looper, so it is null until then; onDestroyView dereferences
     * it.
     */
    private Handler mHandler;
    /**
     * Set only when the attached context implements the interface and cleared on detach; every
     * call site checks for null, so events are dropped when there is no listener.
     */
    private VerificationCodeListener mListener;

    @BindView(R.id.tv_getyzm)
    TextView
            tv_getyzm;
    /**
     * Seconds left on the tv_getyzm countdown; reset to 60 each time a new Timer is started.
     */
    int sixty = 60;
    @BindView(R.id.mTextView)
     TextView mTextViewInputSmsTitle;
    @BindView(R.id.mTextView_input_sms)
     TextView mTextViewInputSms;
    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * constructs the fragment. Each message 1 from the Timer decrements sixty. Because the Timer
     * fires at once, 60 becomes 59 on the first tick, and the 60th tick reaches 0, stops the Timer
     * and restores the button.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                sixty--;
                if (sixty > 0) {
                    if (null != tv_getyzm) {
                        tv_getyzm.setText("验证码已发送，" + sixty + "s后可重新获取");
                    }
                } else {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                        task = null;
                    }
                    if (null != tv_getyzm) {
                        // Restoring this exact text matters: resendSmsCode starts a new Timer only
                        // when tv_getyzm shows it.
                        tv_getyzm.setText("获取验证码");
                        tv_getyzm.setEnabled(true);
                        tv_getyzm.setTextColor(getResources().getColor(R.color.color_blue));
                    }
                }
            }
        }

    };
    /**
     * Non-null only while the tv_getyzm countdown is running; every stop path cancels it and nulls
     * both fields.
     */
    Timer timer;
    TimerTask task;
    @BindView(R.id.text_tip)
    TextView mRegistBack;
    @BindView(R.id.split_edittext)
    VerificationCodeView mVerificationCode;
    /**
     * Exact code length that inputComplete requires before it starts verification.
     */
    private final int MAX_LENGTH = 4;

    /**
     * 构造
     *
     * @param phoneNumber
     */
    public static VerificationCodeFragment newInstance(String phoneNumber, String type) {
        // The phone number may already be in "countrycode:number" form; initData splits it on the
        // colon for display.
        Bundle params = new Bundle();
        params.putString(PARAMS_PHONE_NUMBER, phoneNumber);
        params.putString(PARAMS_TYPE, type);
        VerificationCodeFragment fragment = new VerificationCodeFragment();
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verification_code_layout, container, false);
    }

    /**
     * mVerificationToget is disabled while a send is pending or its countdown runs, so leaving
     * then needs confirmation; otherwise the listener is told directly. It always returns true,
     * reporting the back press as consumed.
     */
    public boolean onBackPressed() {
        if (!mVerificationToget.isEnabled()) {
            mCancelDialog.show();
        } else if (null != mListener) {
            mListener.onCancelDialogConfirmBtnClick();
        }
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof VerificationCodeListener) {
            mListener = (VerificationCodeListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the remaining seconds survive recreation; initData reads them back, defaulting to
        // 60.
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
        // Pending ticks from both countdowns are dropped and the Timer is stopped so no callback
        // touches views after they are unbound.
        mHandler.removeMessages(COUNT_DOWN_WHAT);
        if (timer != null) {
            timer.cancel();
            timer = null;
            task = null;
        }
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mCurrentTime = savedInstanceState.getInt(PARAMS_COUNT_DOWN, DEFAULT_TIMES);
        }
        mTextViewInputSmsTitle.setText(R.string.account_login_by_verification_code);
        mTextViewInputSms.setText(R.string.VERIFICATION_CODE_LOGIN);
        mVerificationBtnView.setText("下一步");

        // Confirmation shown from onBackPressed. Positive dismisses and notifies the listener so
        // the host can leave; negative only dismisses.
        mCancelDialog = new MaterialDialog.Builder(getContext())
                .title(R.string.general_tips)
                .content(R.string.general_message_content)
                .positiveText(R.string.general_message_leave)
                .positiveColor(getResources().getColor(R.color.colormusicbee))
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    if (null != mListener) {
                        mListener.onCancelDialogConfirmBtnClick();
                    }
                })
                .negativeText(R.string.general_message_wait)
                .negativeColor(getResources().getColor(R.color.colormusicbee))
                .onNegative((dialog, which) -> dialog.dismiss())
                .build();

        // Each tick decrements mCurrentTime and reposts itself one second later while the value is
        // still 0 or more. From 60 it shows 59 down to 0, then the next tick reaches -1, resets to
        // 60 and re-enables resend, for 61 ticks in all.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == COUNT_DOWN_WHAT) {
                    mCurrentTime--;
                    if (mCurrentTime >= 0) {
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
        Bundle bundle = getArguments();
        mPhoneNumber = bundle.getString(PARAMS_PHONE_NUMBER, "");
        mType = bundle.getString(PARAMS_TYPE);
        // "86:12345678901" splits into "86" and "12345678901", displayed as "+86" and the number.
        // Without a colon there is no second element, so the index throws and the catch shows the
        // whole string after the plus with an empty number.
        String[] numbers = mPhoneNumber.split(":");
        try {
            mDesView.setText(getString(R.string.account_verification_code_des, "+" + numbers[0], numbers[1]));
        } catch (Exception e) {
            mDesView.setText(getString(R.string.account_verification_code_des, "+" + mPhoneNumber, ""));
        }
        mVerificationBtnView.setOnClickListener(this);
        mVerificationToget.setOnClickListener(this);
        mPhoneCountrySelector.setOnClickListener(this);
        mLoginByPassword.setOnClickListener(this);

        //初始化输入框
        mPhoneInputView.requestFocus();
        mPhoneInputView.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text must be at least 11 characters. At that length the enabled next
                // button replaces mVerificationBtnView2; below it they swap back.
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

        //如果带出手机号，显示手机号
        mPhoneInputView.setText(mPhoneNumber);

        //初始化验证码输入框
        mVerificationCodeView.setText(this.mSmsCode);
        mVerificationCodeView.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Four characters alone are not enough; a code must also have been sent
                // successfully in this fragment.
                if (s.toString().trim().length() >= 4 && getSmsCode) {
                    mVerificationBtnView.setEnabled(true);
                }
            }
        });

        mVerificationCode.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void deleteContent() {

            }

            @Override
            public void inputComplete() {
                // Verification starts only when exactly MAX_LENGTH characters are entered.
                if (!TextUtils.isEmpty(mVerificationCode.getInputContent()) && mVerificationCode.getInputContent().length() == MAX_LENGTH) {
                    //验证验证码
                    verifyVerificationCode(mVerificationCode.getInputContent());
                }
            }
        });

        mRegistBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the code step this returns to the phone step instead of leaving. It shows the
                // phone layout, clears and hides the code box, restores the titles, and stops and
                // resets tv_getyzm so the next successful send starts a fresh countdown. In the
                // phone step it behaves like back.
                if (mVerificationCode.getVisibility() == View.VISIBLE) {
                    mVerificationBtnView.setVisibility(View.VISIBLE);
                    mVerificationBtnView.setEnabled(true);

                    mFrameLayout.setVisibility(View.VISIBLE);
                    mVerificationCode.setVisibility(View.GONE);
                    mVerificationCode.clearInputContent();
                    mTextViewInputSmsTitle.setText(R.string.account_login_by_verification_code);
                    mTextViewInputSms.setText(R.string.VERIFICATION_CODE_LOGIN);
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                        task = null;
                    }
                    tv_getyzm.setVisibility(View.GONE);
                    tv_getyzm.setText("获取验证码");
                    tv_getyzm.setEnabled(true);
                    tv_getyzm.setTextColor(getResources().getColor(R.color.color_blue));

                } else {
                    onBackPressed();
                }
            }
        });

        tv_getyzm.setOnClickListener(new MyOnClickListener() {
            @Override
            public void doClick(View v) {
                // A number already carrying a "code:" prefix is sent as is, so the prefix is not
                // added twice.
                if (!TextUtils.isEmpty(mPhoneNumber) && mPhoneNumber.contains(":")) {
                    resendSmsCode(mPhoneNumber);
                } else {
                    // "+86" and "12345678901" become "86:12345678901".
                    resendSmsCode(formatPhoneNum(mSelectCountryCode.substring(1), mPhoneNumber));
                }
            }
        });

        // Finishes the host activity directly, without the leave confirmation.
        backBtn.setOnClickListener(new MyOnClickListener() {
            @Override
            public void doClick(View v) {
                getActivity().finish();
            }
        });


    }

    @BindView(R.id.back)
    ImageView backBtn;

    /**
     * description 初始化验证码功能
     *
     * @param phoneNumber
     */
    private void initVerificationBtnView(final String phoneNumber) {
        // Any queued tick is removed first so two chains never run at once and speed up the count.
        mHandler.removeMessages(COUNT_DOWN_WHAT);
        mVerificationToget.setEnabled(false);
        mVerificationToget.setTextColor(Color.parseColor("#C8CCD4"));
        mVerificationToget.setText(getString(R.string.account_verification_code_countdown_text, String.valueOf(mCurrentTime)));
        // Requires the "countrycode:number" form; numbers[1] is read without a guard, and every
        // caller passes a string containing a colon.
        String[] numbers = phoneNumber.split(":");
        mDesView.setVisibility(View.VISIBLE);
        mDesView.setText(getString(R.string.account_verification_code_des, "+" + numbers[0], numbers[1]));
        mHandler.sendEmptyMessageDelayed(COUNT_DOWN_WHAT, MILLISECOND);
    }

    /**
     * Starting value of the mVerificationToget countdown, the value it resets to, and the default
     * when restoring state.
     */
    private final int DEFAULT_TIMES = 60;
    private int mCurrentTime = DEFAULT_TIMES;


    /**
     * description 验证验证码
     *
     * @param smId
     */
    private void verifyVerificationCode(String smId) {
        // No request is made here; the listener verifies the code. Within this class the progress
        // dialog shown here is hidden only by resendSmsCode's callbacks.
        this.mSmsCode = smId;
        showProgress();
        if (null != mListener) {
            mListener.onVerifySmsCodeSuccess(mPhoneNumber, this.mSmsCode);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verification_btn:
                // Reads the number and selector text, then validates. When the selector equals
                // "+86" the Chinese-number check applies; otherwise the number must only be
                // non-empty. A failure shows the returned hint and sends nothing.
                mPhoneNumber = mPhoneInputView.getText().toString().trim();
                mSelectCountryCode = mPhoneCountrySelector.getText().toString().trim();
                VerifyTextUtils.VerifyResult verifyResult = new VerifyTextUtils.VerifyResult();
                if (TextUtils.equals(mSelectCountryCode, DEFAULT_COUNTRY_CODE)) {
                    VerifyTextUtils.verifyCnPhone(verifyResult, mPhoneNumber);
                } else {
                    VerifyTextUtils.verifyRequiredField(verifyResult, mPhoneNumber);
                }
                if (verifyResult.isValid) {
                    // Disabled before the request so repeated taps can't send twice; failure or
                    // the end of the countdown re-enables it.
                    mVerificationToget.setEnabled(false);
                    resendSmsCode(formatPhoneNum(mSelectCountryCode.substring(1), mPhoneNumber));
                } else {
                    PixbeToastUtils.showShort(verifyResult.hintResId);
                    return;
                }
                break;
            case R.id.verification_code_toget:
                // Same steps as the next button, for the resend button.
                mPhoneNumber = mPhoneInputView.getText().toString().trim();
                mSelectCountryCode = mPhoneCountrySelector.getText().toString().trim();
                VerifyTextUtils.VerifyResult verifyResult2 = new VerifyTextUtils.VerifyResult();
                if (TextUtils.equals(mSelectCountryCode, DEFAULT_COUNTRY_CODE)) {
                    VerifyTextUtils.verifyCnPhone(verifyResult2, mPhoneNumber);
                } else {
                    VerifyTextUtils.verifyRequiredField(verifyResult2, mPhoneNumber);
                }
                if (verifyResult2.isValid) {
                    mVerificationToget.setEnabled(false);
                    resendSmsCode(formatPhoneNum(mSelectCountryCode.substring(1), mPhoneNumber));
                } else {
                    PixbeToastUtils.showShort(verifyResult2.hintResId);
                    return;
                }
                break;
            case R.id.login_by_password:
                onBackPressed();
                break;
            case R.id.phone_country_selector:
                Intent intent = new Intent(getContext(), AccountCountryActivity.class);
                // The chosen code comes back in onActivityResult under this request code.
                startActivityForResult(intent, REQUEST_COUNTRY_CODE);
                break;
            default:
                break;
        }
    }

    /**
     * Joins the code and number with a colon, the form that initData and initVerificationBtnView
     * split apart again.
     */
    private String formatPhoneNum(String countryCode, String phoneNum) {
        return countryCode + ":" + phoneNum;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COUNTRY_CODE && resultCode == Activity.RESULT_OK) {
            // The extra holds the code without a plus, which is added only for display. The number
            // field is then emptied and the keyboard reopened for a new number.
            mSelectCountryCode = data.getStringExtra("result_code");
            mPhoneCountrySelector.setText("+" + mSelectCountryCode);
            //重置手机号输入框文本
            mPhoneInputView.setText(null);
            KeyboardUtils.showSoftInput(mPhoneInputView);
        }
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    /**
     * Created lazily on first use and reused for every later show and cancel.
     */
    UploadProgressDialog uploadProgressDialog;

    public void showProgress() {
        if (uploadProgressDialog == null) {
            uploadProgressDialog = new UploadProgressDialog(getContext());
        }
        uploadProgressDialog.show();
    }

    public void hideProgress() {
        if (null != uploadProgressDialog) {
            uploadProgressDialog.cancel();
        }
    }

    /**
     * Set true on the first successful send and never reset in this class.
     */
    private boolean getSmsCode = false;

    /**
     * description 重新获取短信验证码
     *
     * @param phoneNumber
     */
    private void resendSmsCode(final String phoneNumber) {
        showProgress();
        // Stored before the request so later verification and resends use the "countrycode:number"
        // form.
        mPhoneNumber = phoneNumber;
        // The request runs on the IO scheduler and its callbacks run on the main thread. It is
        // disposed at DESTROY_VIEW, so its callbacks never reach unbound views.
        BuildAPI.INSTANCE.buildAPISevers3(AccountService.class)
                .sendSmsCode(phoneNumber, mType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        hideProgress();
                        getSmsCode = true;
                        // Starts the mVerificationToget countdown, then switches the screen from
                        // phone entry to code entry.
                        initVerificationBtnView(phoneNumber);
                        mVerificationBtnView.setVisibility(View.INVISIBLE);
                        mVerificationBtnView.setEnabled(false);

                        mFrameLayout.setVisibility(View.INVISIBLE);
                        mVerificationCode.setVisibility(View.VISIBLE);
                        mTextViewInputSmsTitle.setText(R.string.account_verification_code_title);
                        mTextViewInputSms.setText(R.string.VERIFICATION_CODE);
                        // While the countdown runs, tv_getyzm shows the seconds text instead, so a
                        // second success cannot start a second Timer.
                        if ("获取验证码".equals("" + tv_getyzm.getText().toString())) {
                            tv_getyzm.setVisibility(View.VISIBLE);
                            tv_getyzm.setEnabled(false);
                            sixty = 60;
                            tv_getyzm.setTextColor(getResources().getColor(R.color.color_999999));
                            timer = new Timer();
                            task = new TimerTask() {
                                @Override
                                public void run() {
                                    try {
                                        handler.sendEmptyMessage(1);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            };
                            // Zero delay makes the first tick immediate, then one per second;
                            // ticks reach the handler as message 1.
                            timer.schedule(task, 0, 1000);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        hideProgress();
                        // Re-enabled so the user can retry after a failed send; the error code
                        // picks the toast text.
                        mVerificationToget.setEnabled(true);
                        PixbeToastUtils.showToastByCode(getContext(), errorCode);
                    }
                });
    }

    /**
     * Implemented by the host activity. onVerifySmsCodeSuccess receives mPhoneNumber, which is in
     * "countrycode:number" form after a successful send, plus the entered code.
     * onCancelDialogConfirmBtnClick means the user chose to leave.
     */
    public interface VerificationCodeListener {
        void onVerifySmsCodeSuccess(String phoneNumber, String smId);

        void onCancelDialogConfirmBtnClick();
    }

}
