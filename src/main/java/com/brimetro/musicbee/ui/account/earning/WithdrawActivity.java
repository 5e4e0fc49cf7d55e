/*
 * Hosts a two-step withdrawal flow in one container: a WithdrawFragment built from amounts in the
 * launching intent, then a WithdrawDoneFragment once onConfirmWithDrawBtnClick is called through
 * WithdrawListener. mCurrentPosition and mChangeDetail record which step is showing and the
 * confirmed change, and are saved across recreation so the matching fragment can be found again by
 * tag. Every exit path here (toolbar navigation, back, the done button, a cancelled login result)
 * finishes with RESULT_OK and mChangeDetail, which is null if no withdrawal was confirmed.
 */
package com.brimetro.musicbee.ui.account.earning;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.bean.ChangeDetail;

import butterknife.BindView;

/**
 * @Description: 提现页面
 */
public class WithdrawActivity extends BaseActivity implements WithdrawListener {

    private final String PARAMS_POSITION = "params_position";
    /**
     * Step positions 0 and 1, turned into the fragment tags "withdraw_0" and "withdraw_1".
     */
    private final int POSITION_WITHDRAW = 0;
    private final int POSITION_WITHDRAW_SUCCESS = POSITION_WITHDRAW + 1;
    /**
     * Used both as the saved-state key and as the extra name in the result intent.
     */
    static final String PARAMS_CHANGE_DETAIL = "params_change_detail";
    @BindView(R.id.withdraw_container)
    View mRootView;
    /**
     * These two carry no BindView but are assigned by WithdrawActivity_ViewBinding; initData
     * dereferences both, so binding has to happen first.
     */
    TextView toolbarTitle;
    Toolbar mToolbar;
    private int mCurrentPosition = POSITION_WITHDRAW;
    private ChangeDetail mChangeDetail;

    /**
     * The three extra keys are read back in initData, where any missing one defaults to 0.
     */
    public static Intent genIntent(Context context, double settledMoney, float proportion,
                                   int minAmount) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        intent.putExtra("settled_money", settledMoney);
        intent.putExtra("proportion", proportion);
        intent.putExtra("min_amount", minAmount);
        return intent;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the step and the confirmed change lets a recreated activity return to the done
        // step with the same result data.
        outState.putInt(PARAMS_POSITION, mCurrentPosition);
        outState.putParcelable(PARAMS_CHANGE_DETAIL, mChangeDetail);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_photon_withdraw;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitle.setText(R.string.user_earings_item_withdraw);
        mToolbar.setNavigationIcon(R.drawable.photon_withdraw_close);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(v -> killMyself());
        mRootView.setOnClickListener(v -> KeyboardUtils.hideSoftInput(this));
        // Without saved state the flow always starts at step 0 and mChangeDetail stays null.
        if (savedInstanceState != null) {
            mCurrentPosition = savedInstanceState.getInt(PARAMS_POSITION, POSITION_WITHDRAW);
            mChangeDetail = savedInstanceState.getParcelable(PARAMS_CHANGE_DETAIL);
        } else {
            mCurrentPosition = POSITION_WITHDRAW;
        }
        // On a first launch the tag is "withdraw_0" and nothing is registered, so a
        // WithdrawFragment is built from the intent extras; a fragment that the fragment manager
        // restored under the same tag is reused instead.
        String tag = getFragmentTag(mCurrentPosition);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            Intent intent = getIntent();
            fragment = WithdrawFragment.newInstance(
                    intent.getDoubleExtra("settled_money", 0),
                    intent.getFloatExtra("proportion", 0),
                    intent.getIntExtra("min_amount", 0));
        }
        attachView(fragment, mCurrentPosition);
    }

    private String getFragmentTag(int position) {
        return "withdraw_" + position;
    }

    /**
     * An already-added fragment is left alone so a restored one is not replaced with itself.
     * replace removes whichever step was showing, and commitNow runs the transaction immediately
     * so a later findFragmentByTag sees it; allowing state loss lets the switch happen even after
     * state was saved.
     */
    private void attachView(Fragment fragment, int position) {
        if (fragment.isAdded()) {
            return;
        }
        String tag = getFragmentTag(position);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.withdraw_container, fragment, tag);
        ft.commitNowAllowingStateLoss();
    }

    @Override
    public void onConfirmWithDrawBtnClick(ChangeDetail changeDetail, String pGain, int withdrawLimit, float exchangeRate) {
        mChangeDetail = changeDetail;
        mCurrentPosition = POSITION_WITHDRAW_SUCCESS;
        String tag = getFragmentTag(mCurrentPosition);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = WithdrawDoneFragment.newInstance(pGain, withdrawLimit, exchangeRate);
        }
        attachView(fragment, mCurrentPosition);
    }

    @Override
    public void onDoneBtnClick() {
        killMyself();
    }

    /**
     * The result is always RESULT_OK with mChangeDetail attached. Calling
     * overridePendingTransition right after finish swaps in R.anim.activity_action_out for the
     * closing screen and no animation for the one revealed.
     */
    private void killMyself() {
        Intent intent = new Intent();
        intent.putExtra(PARAMS_CHANGE_DETAIL, mChangeDetail);
        setResult(Activity.RESULT_OK, intent);
        finish();
        overridePendingTransition(0, R.anim.activity_action_out);
    }

    /**
     * Back does not return from the done step to the form; it closes the whole screen with the
     * same result as every other exit.
     */
    @Override
    public void onBackPressed() {
        killMyself();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A confirmed login leaves the current step as it is; a cancelled one closes the screen
        // through the usual result path.
        SessionHelper.checkIsOtherAccountOnActivityResult(this, requestCode, resultCode, data,
                new SessionHelper.LoginResultCallback() {
                    @Override
                    public void onResultOk() {

                    }

                    @Override
                    public void onResultCancel() {
                        killMyself();
                    }
                });
    }
}
