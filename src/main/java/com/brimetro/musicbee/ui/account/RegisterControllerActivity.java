package com.brimetro.musicbee.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.app.session.SessionChangedReceiver;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.bean.GenerateKey;
import com.brimetro.musicbee.model.bean.RecommendInterests;
import com.brimetro.musicbee.model.bean.token.AccountKeys;
import com.brimetro.musicbee.model.bean.token.RegisterInfo;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.model.bean.token.WeChatInfo;
import com.brimetro.musicbee.model.bean.token.WeiboInfo;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.activity.HomeActivity;
import com.brimetro.musicbee.ui.account.recommend.NewRecommendUtils;
import com.brimetro.musicbee.utils.AesEncryptionUtils;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The registration flow after the phone number was accepted and the account keys were made: the
 * SMS code (RegisterVerificationCodeFragment), a password (SetPasswordFragment), then nickname and
 * gender (SetAccountFragment); then the account is registered with its keys (private keys
 * encrypted as at login), the new session opened, and the user goes on to the interest
 * recommendations (or home). Registrations that start from WeChat or Weibo carry that account's
 * info, which suggests the nickname and gender.
 */
public class RegisterControllerActivity extends BaseActivity implements
        RegisterVerificationCodeFragment.VerificationCodeListener,
        SetPasswordFragment.SetPasswordListener,
        SetAccountFragment.SetAccountListener {

    static final int REQUEST_REGISTER = 1004;

    private static final String PARAMS_PHONE_NUMBER = "phone_number";
    private static final String PARAMS_INVITE_CODE = "invite_code";
    private static final String PARAMS_GENERATE_KEY = "generate_key";
    private static final String PARAMS_FROM = "from";
    private static final String PARAMS_POSITION = "position";
    private static final String PARAMS_SMS_CODE = "sms_code";
    private static final String PARAMS_PASSWORD = "password";

    /** Key the account's private keys are encrypted with for the server (as at login). */
    private static final String KEYS_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAyOgTrYP1bcKR/pBehsGu1xrGNi59e7J86WE6XABV4cIwwg7zvsa33BL+yZC0Y2/jjZqZG3pPnIav144wmy0PwGKML69IwwJOhPwGmQdbs/deI38g0E6ccTrGNCGstxXimrx7odVSdGzsdfvhkEHV9s2nbGTOFBFI47Q/oIfJW9mmp0ILCl17nF/vnev6/ZlYP98C/tUdyW0iH1vTA2NhZCVp256kOu21rYuNPvyum3LfI3kMY4tEQmA/89oPx737hJqDo9HSNqvoAr/OS5HkPQO3sUGY2LJLLpoj9OgTy0vyAZEYKHAQ60NfjEL8+Jy4AI3vNaOsu9r8w4oxNFb4HQIDAQAB";

    private static final int POSITION_VERIFICATION_CODE = 0;
    private static final int POSITION_SET_PASSWORD = 1;
    private static final int POSITION_SET_ACCOUNT = 2;
    private static final String FRAGMENT_TAG = "tag_register_controller_";

    @BindView(R.id.back_btn)
    ImageView mBackBtn;

    /** Set when the flow came from one-tap login: leaving it goes home instead of back. */
    public boolean oneClickLogin;

    private String mPhoneNumber;
    private String mInviteCode;
    private GenerateKey mGenerateKey;
    private String mFrom;
    private String mThirdType;
    private WeChatInfo mWeChatInfo;
    private WeiboInfo mWeiboInfo;
    private String mSmsCode;
    private String mPassword;
    private int mCurrentPosition = POSITION_VERIFICATION_CODE;
    /** 0 while the phone number is shown, 1 while the code is being entered. */
    private int mVerificationCode;

    public static void startRegisterActivity(Activity activity, String phoneNumber, String inviteCode,
                                             GenerateKey generateKey, String from) {
        activity.startActivityForResult(genIntent(activity, phoneNumber, inviteCode, generateKey, from), REQUEST_REGISTER);
    }

    public static void startRegisterActivity(Activity activity, String phoneNumber, String inviteCode,
                                             GenerateKey generateKey, WeChatInfo weChatInfo, String from) {
        Intent intent = genIntent(activity, phoneNumber, inviteCode, generateKey, from);
        intent.putExtra(RegisterVerificationCodeFragment.PARAMS_WECHAT_INFO, weChatInfo);
        intent.putExtra(RegisterVerificationCodeFragment.THIRD_TYPE, RegisterVerificationCodeFragment.THIRD_TYPE_WECHAT);
        activity.startActivityForResult(intent, REQUEST_REGISTER);
    }

    public static void startRegisterActivity(Activity activity, String phoneNumber, String inviteCode,
                                             GenerateKey generateKey, WeiboInfo weiboInfo, String from) {
        Intent intent = genIntent(activity, phoneNumber, inviteCode, generateKey, from);
        intent.putExtra(RegisterVerificationCodeFragment.PARAMS_WEIBO_INFO, weiboInfo);
        intent.putExtra(RegisterVerificationCodeFragment.THIRD_TYPE, RegisterVerificationCodeFragment.THIRD_TYPE_WEIBO);
        activity.startActivityForResult(intent, REQUEST_REGISTER);
    }

    private static Intent genIntent(Activity activity, String phoneNumber, String inviteCode, GenerateKey generateKey, String from) {
        Intent intent = new Intent(activity, RegisterControllerActivity.class);
        intent.putExtra(PARAMS_PHONE_NUMBER, phoneNumber);
        intent.putExtra(PARAMS_INVITE_CODE, inviteCode);
        intent.putExtra(PARAMS_GENERATE_KEY, generateKey);
        intent.putExtra(PARAMS_FROM, from);
        return intent;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_account_container_layout;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        mPhoneNumber = intent.getStringExtra(PARAMS_PHONE_NUMBER);
        mInviteCode = intent.getStringExtra(PARAMS_INVITE_CODE);
        mGenerateKey = intent.getParcelableExtra(PARAMS_GENERATE_KEY);
        mFrom = intent.getStringExtra(PARAMS_FROM);
        mThirdType = intent.getStringExtra(RegisterVerificationCodeFragment.THIRD_TYPE);
        mWeChatInfo = intent.getParcelableExtra(RegisterVerificationCodeFragment.PARAMS_WECHAT_INFO);
        mWeiboInfo = intent.getParcelableExtra(RegisterVerificationCodeFragment.PARAMS_WEIBO_INFO);
        oneClickLogin = "oneClickLogin".equals(mFrom);
        mBackBtn.setOnClickListener(v -> onBackPressed());
        if (savedInstanceState != null) {
            mCurrentPosition = savedInstanceState.getInt(PARAMS_POSITION, POSITION_VERIFICATION_CODE);
            mPhoneNumber = savedInstanceState.getString(PARAMS_PHONE_NUMBER, mPhoneNumber);
            mSmsCode = savedInstanceState.getString(PARAMS_SMS_CODE);
            mPassword = savedInstanceState.getString(PARAMS_PASSWORD);
        }
        showStep(mCurrentPosition);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(PARAMS_POSITION, mCurrentPosition);
        outState.putString(PARAMS_PHONE_NUMBER, mPhoneNumber);
        outState.putString(PARAMS_SMS_CODE, mSmsCode);
        outState.putString(PARAMS_PASSWORD, mPassword);
    }

    private void showStep(int position) {
        mCurrentPosition = position;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG + position);
        if (fragment == null) {
            switch (position) {
                case POSITION_SET_PASSWORD:
                    fragment = SetPasswordFragment.newInstance(R.string.general_next_step);
                    break;
                case POSITION_SET_ACCOUNT:
                    fragment = new SetAccountFragment();
                    break;
                default:
                    fragment = RegisterVerificationCodeFragment.newInstance(mPhoneNumber, "register");
                    break;
            }
        }
        if (fragment.isAdded()) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.account_container_view, fragment, FRAGMENT_TAG + position);
        transaction.commitAllowingStateLoss();
    }

    /** Where the flow came from; for a WeChat or Weibo registration, that third-party type. */
    public String getFrom() {
        return !TextUtils.isEmpty(mThirdType) ? mThirdType : mFrom;
    }

    public void setVerificationCode(int verificationCode) {
        mVerificationCode = verificationCode;
    }

    public void setgenerateKey(GenerateKey generateKey) {
        mGenerateKey = generateKey;
    }

    /** Back from the nickname step to the password step. */
    public void backSetPassword() {
        showStep(POSITION_SET_PASSWORD);
    }

    @Override
    public void onBackPressed() {
        if (mCurrentPosition == POSITION_SET_ACCOUNT) {
            backSetPassword();
            return;
        }
        if (mCurrentPosition == POSITION_SET_PASSWORD) {
            showStep(POSITION_VERIFICATION_CODE);
            return;
        }
        if (mVerificationCode == 1) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG + POSITION_VERIFICATION_CODE);
            if (fragment instanceof RegisterVerificationCodeFragment) {
                ((RegisterVerificationCodeFragment) fragment).showView();
                return;
            }
        }
        AnalyticsUtils.getInstance().logEvent("Register_Flow", "CreateAccount_Click", mFrom + "_0");
        if (oneClickLogin) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onVerifySmsCodeSuccess(String phoneNumber, String smsCode) {
        mPhoneNumber = phoneNumber;
        mSmsCode = smsCode;
        showStep(POSITION_SET_PASSWORD);
    }

    @Override
    public void onVerifySmsCodeSuccessFromWeChat(String phoneNumber, String smsCode, String errorCode) {
        // The WeChat account is registered like any other; its nickname and gender come first.
        onVerifySmsCodeSuccess(phoneNumber, smsCode);
    }

    @Override
    public void onCancelDialogConfirmBtnClick() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onSetPasswordCompleted(String password) {
        mPassword = password;
        AnalyticsUtils.getInstance().logEvent("Register_Flow", "PasswordPage_Click", mFrom + "_1");
        showStep(POSITION_SET_ACCOUNT);
    }

    @Override
    public void onSetAccountCompleted(String nickName, GenderEnum genderEnum) {
        if (mGenerateKey == null || TextUtils.isEmpty(mPassword)) {
            ToastUtils.showShort(R.string.string_unknow_error);
            return;
        }
        String encryptPassword = EncryptUtils.encryptMD5ToString(mPassword + mPassword);
        AccountKeys accountKeys = new AccountKeys();
        accountKeys.setActive(PixgramUtils.encryptByPublic(mGenerateKey.getKeys().getActive(), KEYS_PUBLIC_KEY));
        accountKeys.setActivePubkey(mGenerateKey.getKeys().getActivePubkey());
        accountKeys.setMemo(PixgramUtils.encryptByPublic(mGenerateKey.getKeys().getMemo(), KEYS_PUBLIC_KEY));
        accountKeys.setMemoPubkey(mGenerateKey.getKeys().getMemoPubkey());
        accountKeys.setOwner(PixgramUtils.encryptByPublic(mGenerateKey.getKeys().getOwner(), KEYS_PUBLIC_KEY));
        accountKeys.setOwnerPubkey(mGenerateKey.getKeys().getOwnerPubkey());
        accountKeys.setPosting(PixgramUtils.encryptByPublic(mGenerateKey.getKeys().getPosting(), KEYS_PUBLIC_KEY));
        accountKeys.setPostingPubkey(mGenerateKey.getKeys().getPostingPubkey());
        accountKeys.setPrivateWif(AesEncryptionUtils.encrypePrivateKeyByAes(mGenerateKey.getPrivateWif(), encryptPassword));
        accountKeys.setPublicWif(mGenerateKey.getPublicWif());
        accountKeys.setMnemonic(mGenerateKey.getMnemonic());

        RegisterInfo registerInfo = new RegisterInfo();
        registerInfo.setMobile(mPhoneNumber);
        registerInfo.setSmsCode(mSmsCode);
        registerInfo.setPassword(encryptPassword);
        registerInfo.setNickName(nickName);
        registerInfo.setGender(genderEnum == null ? GenderEnum.Secret.getGender() : genderEnum.getGender());
        registerInfo.setInvitationCode(mInviteCode);
        registerInfo.setPlatform(1);
        registerInfo.setKeys(accountKeys);

        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(AccountService.class)
                .registerAccount(registerInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<Session>() {
                    @Override
                    public void onSuccess(@NonNull Session session) {
                        hideProgress();
                        registerSuccess(session);
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        hideProgress();
                        PixbeToastUtils.showToastByCode(RegisterControllerActivity.this, errorCode);
                    }
                });
    }

    private void registerSuccess(Session session) {
        AnalyticsUtils.getInstance().logEvent("Register_Flow", "Register_Success", mFrom);
        SessionChangedReceiver.sendByTarget(this, session, SessionChangedReceiver.TYPE_OPEN, mFrom);
        ArrayList<RecommendInterests> interests = NewRecommendUtils.getRecommendInterestsList();
        if (interests != null && !interests.isEmpty()) {
            startActivity(RecommendInterestsActivity.genIntent(this, interests));
        } else {
            startActivity(new Intent(this, HomeActivity.class));
        }
        Intent data = new Intent();
        data.putExtra("session", session);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public String getNickName() {
        if (mWeChatInfo != null) {
            return mWeChatInfo.getNickname();
        }
        if (mWeiboInfo != null) {
            return mWeiboInfo.getNickName();
        }
        return "";
    }

    @Override
    public GenderEnum getGender() {
        if (mWeChatInfo != null) {
            return GenderEnum.genderEnum(mWeChatInfo.getSex());
        }
        if (mWeiboInfo != null) {
            int gender = 3;
            if ("m".equals(mWeiboInfo.getGender())) {
                gender = 1;
            } else if ("f".equals(mWeiboInfo.getGender())) {
                gender = 2;
            }
            return GenderEnum.genderEnum(gender);
        }
        return null;
    }
}
