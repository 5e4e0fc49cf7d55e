/*
 * Screen for changing the login password. Three fields feed a submit button that is enabled only
 * while all three are non-empty. Submitting validates the input locally and asks the server to
 * confirm the old password. It then decrypts the stored private key with the old password,
 * re-encrypts it with the new one and sends the new password. The steps run in order through
 * verifyPassword, checkPasswordSuccess, decryptPrivateKey and updatePassword. Where the encrypted
 * key came from decides where the re-encrypted key goes: the server copy is uploaded, while a
 * local copy is written back to SharedPreferences and an empty string is sent instead.
 */
package com.brimetro.musicbee.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.bean.UserInfo;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.account.ResetPasswordByKeyActivity;
import com.brimetro.musicbee.utils.AesEncryptionUtils;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.VerifyTextUtils;
import com.brimetro.musicbee.widget.XEditText;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 个人设置-修改登录密码
 */
public class ChangePasswordActivity extends BaseActivity {

    /**
     * These fields are assigned by ChangePasswordActivity_ViewBinding, which sits in the same
     * package and writes them directly.
     */
    ImageView mBackBtn;
    XEditText etOldPwdView;
    XEditText etNewPwdView;
    XEditText etConfirmPwdView;
    Button modifyBtn;
    TextView mResetPasswordBtn;

    /**
     * Obtained in setupActivityComponent and used only for the old-password check; updatePassword
     * builds a separate AccountService through BuildAPI.
     */
    private AccountService mAccountService;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_change_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        mBackBtn.setOnClickListener(view -> finish());

        // Starts disabled because the fields start empty; the three text watchers below call
        // checkBtnEnable on every edit to switch it.
        modifyBtn.setEnabled(false);
        modifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyPassword();
            }
        });
        // 重置密码
        mResetPasswordBtn.setOnClickListener(view -> ResetPasswordByKeyActivity.
                startResetPasswordActivity(ChangePasswordActivity.this));

        etOldPwdView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkBtnEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        etOldPwdView.requestFocus();
        etOldPwdView.setFocusableInTouchMode(true);
        etNewPwdView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkBtnEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        etConfirmPwdView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkBtnEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        // The keyboard's Done action on the confirm field submits like the button but skips the
        // button's enabled state, so empty fields can reach VerifyTextUtils here. Returning false
        // leaves the default editor-action handling in place.
        etConfirmPwdView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                verifyPassword();
            }
            return false;
        });
    }

    /**
     * Reads the three trimmed fields and stops with a toast of the hint resource if
     * VerifyTextUtils marks them invalid. With no active session or no user detail, it only logs
     * an error and sends nothing.
     */
    private void verifyPassword() {
        String oldPassword = etOldPwdView.getText().toString().trim();
        String password = etNewPwdView.getText().toString().trim();
        String password2 = etConfirmPwdView.getText().toString().trim();
        VerifyTextUtils.VerifyResult verifyResult = new VerifyTextUtils.VerifyResult();
        VerifyTextUtils.verifyPassword(verifyResult, oldPassword, password, password2);
        if (!verifyResult.isValid) {
            PixbeToastUtils.showShort(verifyResult.hintResId);
            return;
        }
        if (Session.getActiveSession() != null && Session.getActiveSession().getUserInfoDetail() != null) {
            // 密码盐值
            String saltOldPwd = EncryptUtils.encryptMD5ToString(oldPassword + oldPassword);
            // The old password is MD5-hashed after being doubled, so "abc" is hashed as "abcabc";
            // decryptPrivateKey hashes both passwords the same way. The session user's phone
            // number is passed as the first argument, which checkPassword names salt.
            checkPassword(Session.getActiveSession().getUserInfoDetail().getPhone(), saltOldPwd);
        } else {
            LogUtils.e("set password session is null or userinfo is null");
        }
    }

    /**
     * Shows progress and asks the server to verify the old password. The result arrives on the
     * main thread and is dropped if the activity is destroyed first. On success, progress stays
     * visible because the flow continues in checkPasswordSuccess. On failure, progress is hidden;
     * a password error gets its own message and any other code gets a code-based toast.
     */
    private void checkPassword(String salt, String oldPassword) {
        showProgress();
        mAccountService.checkPassword(salt, oldPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(ChangePasswordActivity.this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<UserInfo>() {

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // 调用成功，验证通过，调用重置密码接口
                        checkPasswordSuccess(userInfo);
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        hideProgress();
                        if (ResponseCode.isPasswordError(errorCode)) {
                            PixbeToastUtils.showShort(R.string.string_old_password_error);
                        } else {
                            PixbeToastUtils.showToastByCode(ChangePasswordActivity.this, errorCode);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1005 with RESULT_OK closes this screen as well; every result is then also
        // handed to SessionHelper.
        if (requestCode == 1005 && resultCode == RESULT_OK) {
            finish();
        }
        SessionHelper.checkIsOtherAccountRequiredSignIn(this, requestCode, resultCode, data, null);
    }

    /**
     * Trimming first means a field holding only spaces counts as empty and keeps the button
     * disabled.
     */
    private void checkBtnEnable() {
        String oldPassword = etOldPwdView.getText().toString().trim();
        String password = etNewPwdView.getText().toString().trim();
        String password2 = etConfirmPwdView.getText().toString().trim();
        if (!TextUtils.isEmpty(oldPassword)
                && !TextUtils.isEmpty(password)
                && !TextUtils.isEmpty(password2)) {
            modifyBtn.setEnabled(true);
        } else {
            modifyBtn.setEnabled(false);
        }
    }

    /**
     * Continues only while the session is open; if it has expired, progress is hidden and the flow
     * ends. The private key copy returned with the user info is preferred. If it is empty, the
     * copy saved locally under "privateKeystore" is used, and the boolean passed on records which
     * source was chosen.
     */
    private void checkPasswordSuccess(UserInfo info) {
        SessionHelper.isSessionOpened(this, new SessionHelper.SessionCallback() {
            @Override
            public void sessionExpired() {
                hideProgress();
            }

            @Override
            public void sessionOpened() {
                // 修改密码
                String privateKeyStore = info.getPrivateKey();
                if (!TextUtils.isEmpty(privateKeyStore)) {
                    // 服务器存了私钥
                    decryptPrivateKey(privateKeyStore, true);
                } else {
                    // 服务器没存私钥
                    privateKeyStore = SPUtils.getInstance().getString("privateKeystore");
                    decryptPrivateKey(privateKeyStore, false);
                }
            }
        });
    }


    /**
     * Works on the plain field text: the key is decrypted with the old password and re-encrypted
     * with the new one, and both passwords are then hashed with the doubled-MD5 scheme. A
     * server-held key travels in the reset request. A local key is saved back to
     * SharedPreferences, and the request then carries an empty key.
     */
    private void decryptPrivateKey(String privateKeyStore, boolean forceUpdatePassword) {
        String oldPassword = etOldPwdView.getText().toString().trim();
        String password = etNewPwdView.getText().toString().trim();
        String privateKey = AesEncryptionUtils.decryptPrivateKeyByAes(privateKeyStore, oldPassword);
        String mnemonic = AesEncryptionUtils.encrypePrivateKeyByAes(privateKey, password);
        // 密码盐值
        String saltOldPwd = EncryptUtils.encryptMD5ToString(oldPassword + oldPassword);
        String saltNewPwd = EncryptUtils.encryptMD5ToString(password + password);
        if (forceUpdatePassword) {
            // 上传用新密码重新加密的私钥
            updatePassword(saltNewPwd, saltOldPwd, mnemonic);
        } else {
            SPUtils.getInstance().put("privateKeystore", mnemonic);
            updatePassword(saltNewPwd, saltOldPwd, "");
        }
    }

    /**
     * Sends the new and old password hashes plus the re-encrypted key on the single scheduler.
     * Success shows a confirmation and closes the screen. An invalid-token code goes to
     * SessionHelper.tokenExpired; any other code gets a code-based toast.
     */
    private void updatePassword(String saltNewPwd, String saltOldPwd, String mnemonic) {
        showProgress();
        AccountService mService = BuildAPI.INSTANCE.buildAPISevers(AccountService.class);
        mService.resetPwd(saltNewPwd, saltOldPwd,
                mnemonic)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<String>() {
                    @Override
                    public void onSuccess(String text) {
                        hideProgress();
                        //密码修改成功，弹出提示
                        PixbeToastUtils.showShort(getString(R.string.string_password_save_succeed));
                        finish();
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        hideProgress();
                        if (ResponseCode.isInValidToken(errorCode)) {
                            SessionHelper.tokenExpired(ChangePasswordActivity.this, null);
                        } else {
                            PixbeToastUtils.showToastByCode(ChangePasswordActivity.this, errorCode);
                        }
                    }

                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                        // Any message the subscriber reports is also shown as a toast after the
                        // base handling runs.
                        ToastUtils.showShort(message);
                    }
                });
    }

}
