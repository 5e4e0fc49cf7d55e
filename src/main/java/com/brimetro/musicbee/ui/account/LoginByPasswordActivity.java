/*
 * Runs phone-number login in a single container view. It starts on a password fragment and swaps
 * to a verification-code fragment when that fragment asks. Both fragments call back into this
 * activity through their listener interfaces. mCurrentPosition tracks which fragment is in front,
 * so back handling and state restore can find it again by tag. Either path ends in tologin, which
 * builds a LoginToken, adds key material when a GenerateKey was passed in, and posts it to the
 * account service. A returned Session goes back to the caller as the activity result.
 */
package com.brimetro.musicbee.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.bean.GenerateKey;
import com.brimetro.musicbee.model.bean.token.AccountKeys;
import com.brimetro.musicbee.model.bean.token.LoginToken;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.utils.AesEncryptionUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 登录页（通过密码/验证码登陆）
 */
public class LoginByPasswordActivity extends BaseActivity implements PasswordByEscrowFragment.PasswordEscrowListener, VerificationCodeFragment.VerificationCodeListener {

    /**
     * Joined with a position number to form each fragment's tag, e.g.
     * "tag_login_by_password_controller_0" for the password page and "..._1" for the code page.
     */
    private final String FRAGMENT_TAG = "tag_login_by_password_controller_";//两个Fragment对应的Tag
    private static final String PARAMS_PHONE_NUMBER = "phone_number";
    private static final String PARAMS_GENERATE_KEY = "generate_key";
    private final String PARAMS_POSITION = "position";
    /**
     * These values are both the states of mCurrentPosition and the suffixes appended to
     * FRAGMENT_TAG.
     */
    private final int POSITION_PASSWORD = 0;//密码登录
    private final int POSITION_VERIFICATION_CODE = 1;//验证码登录
    @BindView(R.id.back_btn)
    ImageView mBackBtn;

    /**
     * Saved in onSaveInstanceState and read back in initData, so after recreation the fragment
     * already held by the manager is found under the same tag.
     */
    private int mCurrentPosition;
    /**
     * Starts as the intent extra and is replaced by whatever number the password fragment passes
     * when switching to the code page.
     */
    private String mPhoneNumber;
    /**
     * Null when the activity was started with a phone number; in that case the login token carries
     * null keys.
     */
    private GenerateKey mGenerateKey;

    /**
     * Starts the screen for a result; on success the caller gets RESULT_OK with the Session in the
     * "session" extra.
     */
    public static void startLoginByPassword(FragmentActivity activity, String phoneNumber) {
        Intent intent = new Intent(activity, LoginByPasswordActivity.class);
        intent.putExtra(PARAMS_PHONE_NUMBER, phoneNumber);
        activity.startActivityForResult(intent, ActivityHelper.REQUEST_CODE_LOGIN_PASSWORD);
    }

    /**
     * This variant passes a GenerateKey, so tologin also sends the encrypted account keys built
     * from it.
     */
    public static void startLoginByPassword(FragmentActivity activity, GenerateKey generateKey) {
        Intent intent = new Intent(activity, LoginByPasswordActivity.class);
        intent.putExtra(PARAMS_GENERATE_KEY, generateKey);
        activity.startActivityForResult(intent, ActivityHelper.REQUEST_CODE_LOGIN_PASSWORD);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_account_container_layout;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the position is saved; the phone number and key are re-read from the intent in
        // initData.
        outState.putInt(PARAMS_POSITION, mCurrentPosition);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mPhoneNumber = getIntent().getStringExtra(PARAMS_PHONE_NUMBER);
        mGenerateKey = getIntent().getParcelableExtra(PARAMS_GENERATE_KEY);
        mBackBtn.setOnClickListener(v -> onBackPressed());

        if (savedInstanceState != null) {
            mCurrentPosition = savedInstanceState.getInt(PARAMS_POSITION, POSITION_PASSWORD);
        } else {
            mCurrentPosition = POSITION_PASSWORD;
        }
        // After recreation the fragment manager may already hold the fragment under this tag, so
        // it is reused; addSafeFragment then skips it because it is already added.
        Fragment fragment = findFragmentByTag(mCurrentPosition);
        if (fragment == null) {
            // A newly created first page is the password fragment, and it is added without a back
            // stack entry, so back on it leaves the activity.
            fragment = new PasswordByEscrowFragment();
        }
        addSafeFragment(fragment, FRAGMENT_TAG + mCurrentPosition, false, true);
    }

    @Override
    public void onBackPressed() {
        // On the code page the fragment gets the back press first and returns true if it handled
        // it. Otherwise the default handling pops the back stack to the password page, or finishes
        // the activity.
        boolean isConsume = false;
        if (mCurrentPosition == POSITION_VERIFICATION_CODE) {
            VerificationCodeFragment fragment = (VerificationCodeFragment) findFragmentByTag(mCurrentPosition);
            if (fragment != null) {
                isConsume = fragment.onBackPressed();
            }
        }
        if (isConsume) return;

        super.onBackPressed();
    }

    @Override
    public void onJumpVerificationCodeBtnClick(String phoneNumber) {
        // The number must be stored before jumpVerificationCodePage, because newInstance reads
        // mPhoneNumber.
        mPhoneNumber = phoneNumber;
        jumpVerificationCodePage();
    }

    private void jumpVerificationCodePage() {
        mCurrentPosition = POSITION_VERIFICATION_CODE;
        // An existing fragment under tag "_1" is reused, so repeated switches do not build a
        // second code page.
        Fragment fragment = findFragmentByTag(mCurrentPosition);
        if (fragment == null) {
            fragment = VerificationCodeFragment.newInstance(mPhoneNumber, "login");
        }
        // The code page goes on the back stack so that a default back press returns to the
        // password page.
        addSafeFragment(fragment, FRAGMENT_TAG + mCurrentPosition, true, true);
    }

    @Override
    public void onLoginBtnClick(String mobile, String password) {
        // The password is concatenated with itself and MD5-hashed to a hex string, e.g. "abc" is
        // hashed as "abcabc". This hash is both the login password and the key used to encrypt the
        // private WIF in tologin.
        String encryptPassword = EncryptUtils.encryptMD5ToString(password + password);
        tologin(mobile, encryptPassword, null);
    }

    @Override
    public void onVerifySmsCodeSuccess(String mobile, String smsCode) {
        // After the code fragment has verified the SMS code, login is sent with the SMS code and
        // this fixed string as the password.
        String defaultPassword = "12345678";
        tologin(mobile, defaultPassword, smsCode);
    }

    private void tologin(String mobile, String password, String smsCode) {
        showProgress();
        // Stays null without mGenerateKey, and setKeys then receives null.
        AccountKeys accountKeys = null;
        if (mGenerateKey != null) {
        accountKeys = new AccountKeys();
        // The active, memo, owner and posting keys are each encrypted with encryptByPublic under
        // the same embedded public key string. Their public counterparts are sent unchanged.
        accountKeys.setActive(PixgramUtils.encryptByPublic(mGenerateKey.getKeys().getActive(), "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAyOgTrYP1bcKR/pBehsGu1xrGNi59e7J86WE6XABV4cIwwg7zvsa33BL+yZC0Y2/jjZqZG3pPnIav144wmy0PwGKML69IwwJOhPwGmQdbs/deI38g0E6ccTrGNCGstxXimrx7odVSdGzsdfvhkEHV9s2nbGTOFBFI47Q/oIfJW9mmp0ILCl17nF/vnev6/ZlYP98C/tUdyW0iH1vTA2NhZCVp256kOu21rYuNPvyum3LfI3kMY4tEQmA/89oPx737hJqDo9HSNqvoAr/OS5HkPQO3sUGY2LJLLpoj9OgTy0vyAZEYKHAQ60NfjEL8+Jy4AI3vNaOsu9r8w4oxNFb4HQIDAQAB"));
        accountKeys.setActivePubkey(mGenerateKey.getKeys().getActivePubkey());
        accountKeys.setMemo(PixgramUtils.encryptByPublic(mGenerateKey.getKeys().getMemo(), "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAyOgTrYP1bcKR/pBehsGu1xrGNi59e7J86WE6XABV4cIwwg7zvsa33BL+yZC0Y2/jjZqZG3pPnIav144wmy0PwGKML69IwwJOhPwGmQdbs/deI38g0E6ccTrGNCGstxXimrx7odVSdGzsdfvhkEHV9s2nbGTOFBFI47Q/oIfJW9mmp0ILCl17nF/vnev6/ZlYP98C/tUdyW0iH1vTA2NhZCVp256kOu21rYuNPvyum3LfI3kMY4tEQmA/89oPx737hJqDo9HSNqvoAr/OS5HkPQO3sUGY2LJLLpoj9OgTy0vyAZEYKHAQ60NfjEL8+Jy4AI3vNaOsu9r8w4oxNFb4HQIDAQAB"));
        accountKeys.setMemoPubkey(mGenerateKey.getKeys().getMemoPubkey());
        accountKeys.setOwner(PixgramUtils.encryptByPublic(mGenerateKey.getKeys().getOwner(), "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAyOgTrYP1bcKR/pBehsGu1xrGNi59e7J86WE6XABV4cIwwg7zvsa33BL+yZC0Y2/jjZqZG3pPnIav144wmy0PwGKML69IwwJOhPwGmQdbs/deI38g0E6ccTrGNCGstxXimrx7odVSdGzsdfvhkEHV9s2nbGTOFBFI47Q/oIfJW9mmp0ILCl17nF/vnev6/ZlYP98C/tUdyW0iH1vTA2NhZCVp256kOu21rYuNPvyum3LfI3kMY4tEQmA/89oPx737hJqDo9HSNqvoAr/OS5HkPQO3sUGY2LJLLpoj9OgTy0vyAZEYKHAQ60NfjEL8+Jy4AI3vNaOsu9r8w4oxNFb4HQIDAQAB"));
        accountKeys.setOwnerPubkey(mGenerateKey.getKeys().getOwnerPubkey());
        accountKeys.setPosting(PixgramUtils.encryptByPublic(mGenerateKey.getKeys().getPosting(), "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAyOgTrYP1bcKR/pBehsGu1xrGNi59e7J86WE6XABV4cIwwg7zvsa33BL+yZC0Y2/jjZqZG3pPnIav144wmy0PwGKML69IwwJOhPwGmQdbs/deI38g0E6ccTrGNCGstxXimrx7odVSdGzsdfvhkEHV9s2nbGTOFBFI47Q/oIfJW9mmp0ILCl17nF/vnev6/ZlYP98C/tUdyW0iH1vTA2NhZCVp256kOu21rYuNPvyum3LfI3kMY4tEQmA/89oPx737hJqDo9HSNqvoAr/OS5HkPQO3sUGY2LJLLpoj9OgTy0vyAZEYKHAQ60NfjEL8+Jy4AI3vNaOsu9r8w4oxNFb4HQIDAQAB"));
        accountKeys.setPostingPubkey(mGenerateKey.getKeys().getPostingPubkey());
        // The private WIF is AES-encrypted with the password given to tologin: the MD5 hex on the
        // password path, or the fixed string on the SMS path. Decrypting it later needs that same
        // value.
        accountKeys.setPrivateWif(AesEncryptionUtils.encrypePrivateKeyByAes(mGenerateKey.getPrivateWif(), password));
        accountKeys.setPublicWif(mGenerateKey.getPublicWif());
        accountKeys.setMnemonic(mGenerateKey.getMnemonic());
        }

        LoginToken loginToken = new LoginToken();
        loginToken.setMobile(mobile);
        loginToken.setPassword(password);
        // smsCode is null on the password path; platform 1 and type "login" are the same for every
        // request from this screen.
        loginToken.setSmsCode(smsCode);
        loginToken.setPlatform(1);
        loginToken.setSmsCodeType("login");
        loginToken.setKeys(accountKeys);

        // The request runs on the IO scheduler and its callbacks run on the main thread. The
        // subscription is disposed at DESTROY, so no callback reaches the activity after
        // onDestroy.
        BuildAPI.INSTANCE.buildAPISevers5(AccountService.class)
                .login(loginToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this,ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<Session>() {
                    @Override
                    public void onSuccess(@NonNull Session session) {
                        hideProgress();
                        // A null session is shown as the code "999" in a toast. The analytics
                        // event is logged in both branches.
                        if (session != null) {
                            loginSuccess(session);
                        } else {
                            loginFailure("999");
                        }
                        AnalyticsUtils.getInstance().logEvent("Login", "Click", "\u767b\u5f55\u9875_\u624b\u673a\u767b\u5f55\u6210\u529f");
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // Failure only hides the progress indicator; any text shown to the user
                        // comes through showMsg.
                        hideProgress();
                    }

                    @Override
                    protected void showMsg(String msg) {
                        hideProgress();
                        ToastUtils.showShort(msg);
                    }
                });
    }

    private void loginSuccess(Session session) {
        Intent intent = new Intent();
        intent.putExtra("session", session);
        // The result is set before finish so the caller receives the session with RESULT_OK.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void loginFailure(String errorCode) {
        ToastUtils.showShort(errorCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCancelDialogConfirmBtnClick() {
        // Called from the code fragment's cancel dialog. Resetting the position first means the
        // super call pops back to the password page without asking the code fragment again.
        mCurrentPosition = POSITION_PASSWORD;
        super.onBackPressed();
    }

    private Fragment findFragmentByTag(int position) {
        String tag = getFragmentTag(position);
        // Uses the same position-based tag that addSafeFragment is given, so lookups match what
        // was committed.
        return getSupportFragmentManager().findFragmentByTag(tag);

    }

    private String getFragmentTag(int position) {
        return FRAGMENT_TAG + position;
    }

    /**
     * Replaces whatever is in the container and skips fragments that are already added. Any
     * exception from the transaction is printed and swallowed, leaving the current page in place.
     * commitAllowingStateLoss lets the swap run after state is saved, but the change can be lost
     * if the activity is recreated.
     */
    private void addSafeFragment(Fragment fragment, String tag, boolean needBackStack, boolean isAllowingStateLoss) {
        if (fragment == null) {
            return;
        }
        try {
            if (!fragment.isAdded()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.account_container_view, fragment, tag);
                if (needBackStack) {
                    transaction.addToBackStack(null);
                }
                if (isAllowingStateLoss) {
                    transaction.commitAllowingStateLoss();
                } else {
                    transaction.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
