/*
 * Runs login by private key through up to three fragments in one container: import a key, enter a
 * password, or set a new password. The import fragment hands back a private key and an owner key.
 * The password fragment then either logs in or asks for a reset, and the set-password fragment
 * sends a reset request followed by the same key login. mCurrentPosition, mPrivateKey and
 * mOwnerKey carry these steps and are saved for recreation. A successful login stores the private
 * key, AES-encrypted with the plain password, in shared preferences and returns the Session as the
 * activity result.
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.utils.AesEncryptionUtils;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 通过私钥登录页
 */
public class LoginByPrivateKeyActivity extends BaseActivity implements ImportPrivateKeyFragment.PrivateKeyListener, PasswordByNoEscrowFragment.PasswordNoEscrowListener, SetPasswordFragment.SetPasswordListener {

    /**
     * Positions 0 to 2 are appended to this prefix to tag each fragment.
     */
    private final String FRAGMENT_TAG = "tag_login_by_key_controller_";
    private final String PARAMS_PRIVATE_KEY = "private_key";
    private final String PARAMS_OWNER_KEY = "owner_key";
    private final String PARAMS_POSITION = "position";
    private final int POSITION_IMPORT_PRIVATE_KEY = 0;//导入私钥
    private final int POSITION_PASSWORD = 1;//输入密码
    private final int POSITION_RESET_PASSWORD = 2;//重新设置密码
    @BindView(R.id.back_btn)
    ImageView mBackBtn;

    /**
     * Set only by the import callback or from saved state. Login and reset send mOwnerKey, while
     * mPrivateKey is the value that gets AES-encrypted.
     */
    private String mPrivateKey;
    private String mOwnerKey;
    private int mCurrentPosition;
    /**
     * Obtained in setupActivityComponent; every request here goes through it.
     */
    private AccountService mAccountService;
    /**
     * An indeterminate, non-cancelable dialog shown during reset and login; the callbacks dismiss
     * it.
     */
    private MaterialDialog mLoadingDialog;

    public static void startLoginByPrivateKey(FragmentActivity activity) {
        Intent intent = new Intent(activity, LoginByPrivateKeyActivity.class);
        // The caller receives request code 1003 with RESULT_OK and a "session" extra on success.
        activity.startActivityForResult(intent, 1003);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_account_container_layout;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both keys are saved with the position, so the password and reset steps still have them
        // after recreation.
        outState.putString(PARAMS_PRIVATE_KEY, mPrivateKey);
        outState.putString(PARAMS_OWNER_KEY, mOwnerKey);
        outState.putInt(PARAMS_POSITION, mCurrentPosition);
    }

    @Override
    public void onBackPressed() {
        // Moves the position one step back to match the page the back stack will reveal, e.g. 2
        // becomes 1. At 0 it stays, and super finishes the activity.
        if (mCurrentPosition == POSITION_RESET_PASSWORD) {
            mCurrentPosition = POSITION_PASSWORD;
        } else if (mCurrentPosition == POSITION_PASSWORD) {
            mCurrentPosition = POSITION_IMPORT_PRIVATE_KEY;
        }
        super.onBackPressed();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mPrivateKey = savedInstanceState.getString(PARAMS_PRIVATE_KEY);
            mOwnerKey = savedInstanceState.getString(PARAMS_OWNER_KEY);
        }
        mBackBtn.setOnClickListener(v -> onBackPressed());
        // Built once here, before any fragment callback can show it.
        mLoadingDialog = new MaterialDialog.Builder(this)
                .progress(true, 0)
                .build();
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setCancelable(false);

        if (savedInstanceState != null) {
            mCurrentPosition = savedInstanceState.getInt(PARAMS_POSITION, POSITION_IMPORT_PRIVATE_KEY);
        } else {
            mCurrentPosition = POSITION_IMPORT_PRIVATE_KEY;
        }
        // Reuses a fragment already held under the restored tag; otherwise the import page starts
        // the flow without a back stack entry.
        Fragment fragment = findFragmentByTag(mCurrentPosition);
        if (fragment == null) {
            fragment = new ImportPrivateKeyFragment();
        }
        addSafeFragment(fragment, mCurrentPosition, false, true);
    }

    @Override
    public void onPrivateKeyCalled(String privateKey, String ownerKey) {
        mPrivateKey = privateKey;
        mOwnerKey = ownerKey;
        // The password page goes on the back stack, so back returns to the import page.
        mCurrentPosition = POSITION_PASSWORD;
        Fragment fragment = findFragmentByTag(mCurrentPosition);
        if (fragment == null) {
            fragment = new PasswordByNoEscrowFragment();
        }
        addSafeFragment(fragment, mCurrentPosition, true, true);
    }

    @Override
    public void onResetBtnClick() {
        mCurrentPosition = POSITION_RESET_PASSWORD;
        Fragment fragment = findFragmentByTag(mCurrentPosition);
        if (fragment == null) {
            // The set-password page is created with the "done" text resource.
            fragment = SetPasswordFragment.newInstance(R.string.string_done_text);
        }
        addSafeFragment(fragment, mCurrentPosition, true, true);
    }

    @Override
    public void onLoginByKeyClick(String password) {
        // The server receives the MD5 of the password doubled, but the plain password is also
        // passed on, because the stored private key is encrypted with the plain text.
        String encryptPassword = EncryptUtils.encryptMD5ToString(password + password);
        mLoadingDialog.show();
        loginByKey(encryptPassword, password);
    }

    private void loginByKey(String password, String originalPassword) {
        mAccountService.loginByPrivateKey(mOwnerKey, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this,ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<Session>() {
                    @Override
                    public void onSuccess(@NonNull Session session) {
                        mLoadingDialog.dismiss();
                        if (session != null) {
                            // The private key is encrypted with the plain password, not the hash,
                            // and stored under "privateKeystore" only when a session arrives.
                            String encrypePrivateKey = AesEncryptionUtils.encrypePrivateKeyByAes(mPrivateKey, originalPassword);
                            SPUtils.getInstance().put("privateKeystore", encrypePrivateKey);
                            loginSuccess(session);
                        } else {
                            LogUtils.e("login session is null");
                            // A null session is logged and shown as code "999".
                            loginFailure("999");
                        }
                        AnalyticsUtils.getInstance().logEvent("Login", "Type", "Phone");
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        mLoadingDialog.dismiss();
                        loginFailure(errorMsg);
                    }

                    @Override
                    protected void showMsg(String msg) {
                        mLoadingDialog.dismiss();
                        PixbeToastUtils.showToastLong(msg);
                    }
                });
    }

    @Override
    public void onSetPasswordCompleted(String password) {
        // Reset sends the hashed new password, the owner key and the private key encrypted with
        // the plain new password. On success it logs in with the same pair, so the stored keystore
        // matches the new password.
        String privateKey = AesEncryptionUtils.encrypePrivateKeyByAes(mPrivateKey, password);
        String encryptPassword = EncryptUtils.encryptMD5ToString(password + password);
        mLoadingDialog.show();
        mAccountService.resetPassword(encryptPassword, mOwnerKey, privateKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this,ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<String>() {
                    @Override
                    public void onSuccess(@NonNull String code) {
                        // The dialog stays up here; loginByKey's callbacks dismiss it.
                        loginByKey(encryptPassword, password);
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        mLoadingDialog.dismiss();
                        PixbeToastUtils.showToastByCode(LoginByPrivateKeyActivity.this, errorCode);
                    }
                });
    }

    private void loginSuccess(Session session) {
        Intent intent = new Intent();
        intent.putExtra("session", session);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void loginFailure(String errorCode) {
        // PixbeToastUtils maps the error code to the message it shows.
        PixbeToastUtils.showToastByCode(this, errorCode);
    }

    private Fragment findFragmentByTag(int position) {
        String tag = getFragmentTag(position);
        return getSupportFragmentManager().findFragmentByTag(tag);

    }

    private String getFragmentTag(int position) {
        return FRAGMENT_TAG + position;
    }

    /**
     * Same guard as the password screen, but the tag is derived from the position through
     * getFragmentTag so lookups always match. Exceptions are printed and swallowed.
     */
    private void addSafeFragment(Fragment fragment, int position, boolean needBackStack, boolean isAllowingStateLoss) {
        if (fragment == null) {
            return;
        }
        try {
            if (!fragment.isAdded()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.account_container_view, fragment, getFragmentTag(position));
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
