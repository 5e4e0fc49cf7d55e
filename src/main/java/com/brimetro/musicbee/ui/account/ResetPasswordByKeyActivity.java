/*
 * Runs a two-step password reset from a private key. The first fragment reports a private key and
 * an owner key, and the second reports a new password; each report arrives through a fragment
 * callback. The keys and the current step are kept in fields and saved across activity recreation.
 * On completion the activity sends a reset request, then logs in with the owner key and a password
 * digest. Both requests run on the io scheduler, deliver on the main thread and stop at activity
 * destroy. A successful login stores the encrypted keystore, opens the session and finishes with
 * RESULT_OK.
 */
package com.brimetro.musicbee.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.app.session.SessionChangedReceiver;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.utils.AesEncryptionUtils;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 通过 私钥 重置密码
 *
 */
public class ResetPasswordByKeyActivity extends BaseActivity implements
        ImportPrivateKeyFragment.PrivateKeyListener, SetPasswordFragment.SetPasswordListener {
    /**
     * Prefix of each fragment tag; the step position is appended, so the password step's tag ends
     * in "_1".
     */
    private final String FRAGMENT_TAG = "tag_reset_password_controller_";
    private final String PARAMS_POSITION = "position";

    /**
     * The caller's onActivityResult sees RESULT_OK only after both the reset and the follow-up
     * login succeed.
     */
    public static final int REQUEST_RESET_PASSWORD_BY_KEY_CODE = 1005;
    private final String PARAMS_OWNER_KEY = "owner_key";
    private final String PARAMS_PRIVATE_KEY = "private_key";

    /**
     * Step positions serve as tag suffixes and as the saved step value.
     */
    private final int POSITION_IMPORT_KEY = 0;
    private final int POSITION_RESET_PASSWORD = 1;

    @BindView(R.id.back_btn)
    ImageView mBackBtn;

    /**
     * Set by onPrivateKeyCalled or restored in initData; both network calls read them, so they
     * must be set before the password step completes.
     */
    private String mOwnerKey;
    private String mPrivateKey;

    private int mCurrentPosition;
    private AccountService mAccountService;

    private MaterialDialog mLoadingDialog;


    public static void startResetPasswordActivity(FragmentActivity activity) {
        Intent intent = new Intent(activity, ResetPasswordByKeyActivity.class);
        activity.startActivityForResult(intent, REQUEST_RESET_PASSWORD_BY_KEY_CODE);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The same service instance makes both the reset and the login requests.
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // After the superclass saves fragment state, the keys and current step are added so
        // initData can restore them.
        super.onSaveInstanceState(outState);
        outState.putString(PARAMS_OWNER_KEY, mOwnerKey);
        outState.putString(PARAMS_PRIVATE_KEY, mPrivateKey);
        outState.putInt(PARAMS_POSITION, mCurrentPosition);
    }

    @Override
    public void onBackPressed() {
        // The password fragment sits on the back stack, so super pops it and the import step shows
        // again; the position is reset to match. From the import step there is no entry to pop, so
        // super finishes the activity.
        if (mCurrentPosition == POSITION_RESET_PASSWORD) {
            mCurrentPosition = POSITION_IMPORT_KEY;
        }
        super.onBackPressed();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_account_container_layout;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mOwnerKey = savedInstanceState.getString(PARAMS_OWNER_KEY);
            mPrivateKey = savedInstanceState.getString(PARAMS_PRIVATE_KEY);
        }

        mBackBtn.setOnClickListener(v -> onBackPressed());

        // An indeterminate, non-cancelable dialog that only the request callbacks dismiss, so the
        // user cannot leave it while a request is running.
        mLoadingDialog = new MaterialDialog.Builder(this).progress(true, 0).build();
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setCancelable(false);
        if (savedInstanceState != null) {
            mCurrentPosition = savedInstanceState.getInt(PARAMS_POSITION, POSITION_IMPORT_KEY);
        } else {
            mCurrentPosition = POSITION_IMPORT_KEY;
        }

        // After recreation the fragment manager may already hold a fragment; addSafeFragment does
        // nothing for a fragment that is already added.
        Fragment importKeyFragment = findFragmentByTag(mCurrentPosition);
        if (importKeyFragment == null) {
            importKeyFragment = new ImportPrivateKeyFragment();
        }
        // The first step is not put on the back stack, so Back from it closes the activity.
        addSafeFragment(importKeyFragment, POSITION_IMPORT_KEY, false, true);
    }

    @Override
    public void onPrivateKeyCalled(String privateKey, String ownerKey) {
        mOwnerKey = ownerKey;
        mPrivateKey = privateKey;

        // The position is set first so that the lookup and the new tag both use the suffix 1.
        mCurrentPosition = POSITION_RESET_PASSWORD;
        Fragment resetPasswordFragment = findFragmentByTag(mCurrentPosition);
        if (resetPasswordFragment == null) {
            resetPasswordFragment = SetPasswordFragment.newInstance(R.string.string_done_text);
        }
        // Added to the back stack so that Back returns to the import fragment.
        addSafeFragment(resetPasswordFragment, mCurrentPosition, true, false);
    }

    @Override
    public void onSetPasswordCompleted(String password) {
        // The digest is the MD5 hex of the password written twice; for "abc" it hashes "abcabc".
        // Login uses the same digest.
        String ownerKeyMd5 = EncryptUtils.encryptMD5ToString(password + password);
        String aesKeystore = AesEncryptionUtils.encrypePrivateKeyByAes(mPrivateKey, password);
        mLoadingDialog.show();
        mAccountService.resetPassword(ownerKeyMd5, mOwnerKey, aesKeystore).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The dialog stays open here; loginByKey dismisses it when the login
                        // finishes.
                        loginByKey(ownerKeyMd5, password);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mLoadingDialog.dismiss();
                        PixbeToastUtils.showToastByCode(ResetPasswordByKeyActivity.this, msg);
                    }
                });
    }

    private void loginByKey(String ownerKeyMd5, String password) {
        mAccountService.loginByPrivateKey(mOwnerKey, ownerKeyMd5).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<Session>() {
                    @Override
                    public void onSuccess(Session session) {
                        mLoadingDialog.dismiss();
                        if (session != null) {
                            // Recomputed from the same private key and password that the reset
                            // request used, then stored under "privateKeystore".
                            String aesKeystore = AesEncryptionUtils.encrypePrivateKeyByAes(mPrivateKey, password);
                            SPUtils.getInstance().put("privateKeystore", aesKeystore);
                            loginSuccess(session);
                        } else {
                            LogUtils.e("reset password login session is null");
                            // A null session counts as a failure and is shown through the
                            // code-based toast with code "999".
                            loginFailure("999");
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        mLoadingDialog.dismiss();
                        loginFailure(msg);
                    }
                });
    }

    private void loginSuccess(Session session) {
        // The session is made active and broadcast as opened before the result is set and the
        // activity closes.
        Session.setActiveSession(session);
        SessionChangedReceiver.sendByTarget(this, session, SessionChangedReceiver.TYPE_OPEN);
        ToastUtils.showShort(R.string.string_reset_password_success);
        setResult(RESULT_OK);
        finish();
    }

    private void loginFailure(String msg) {
        PixbeToastUtils.showToastByCode(ResetPasswordByKeyActivity.this, msg);
    }

    private Fragment findFragmentByTag(int position) {
        return getSupportFragmentManager().findFragmentByTag(getFragmentTag(position));
    }

    /**
     * Gives the same tag for the same position, so a fragment can be found again after recreation.
     */
    private String getFragmentTag(int position) {
        return FRAGMENT_TAG + position;
    }

    /**
     * A null fragment or one that is already added is skipped. commit throws if it runs after
     * state is saved, and the catch block only prints that exception. commitAllowingStateLoss
     * avoids the throw.
     */
    private void addSafeFragment(Fragment fragment, int position, boolean addToBackStack, boolean allowLoss) {
        if (fragment == null) {
            return;
        }
        try {
            if (!fragment.isAdded()) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.account_container_view, fragment, getFragmentTag(position));
                if (addToBackStack) {
                    ft.addToBackStack(null);
                }
                if (allowLoss) {
                    ft.commitAllowingStateLoss();
                } else {
                    ft.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
