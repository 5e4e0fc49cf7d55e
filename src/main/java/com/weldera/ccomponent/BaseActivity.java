/*
 * Gives screens a fixed lifecycle: the layout is set, the presenter is made and attached, then
 * initView runs. Loading is shown as a single reused dialog fragment. On destroy, the dialog, the
 * presenter and the requests kept under this instance's net key are released, in that order.
 */
package com.weldera.ccomponent;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

/**
 * 基础Activity：布局来自 setContentViewId()，presenter 来自 createPresenter()（可为 null），
 * 二者就绪后调用 initView()。销毁时结束 presenter 并释放以 netKey 登记的请求。
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    public P mPresenter;
    private MyLoadingDialog mLoadingDialog;

    public abstract int setContentViewId();

    @Nullable
    public abstract P createPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the presenter is made, so views exist when onAttach and
        // initView run.
        setContentView(setContentViewId());
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.onAttach(savedInstanceState);
        }
        initView();
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    /** The key this screen's requests are kept under in RxNetLife. */
    @Override
    public String getNetKey() {
        // Class name plus identity hash in hex, for example "com.app.MainActivity@1b3f2a", so two
        // open copies of one screen get different keys.
        return getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }

    @Override
    public void showLoading() {
        // Showing a dialog fragment commits a transaction, which fails after state is saved, so
        // the call is skipped then or while finishing.
        if (isFinishing() || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new MyLoadingDialog();
        }
        if (!mLoadingDialog.isAdded()) {
            mLoadingDialog.show(getSupportFragmentManager(), "loading");
            // Runs the commit now, so isAdded is already true for a second showLoading call made
            // right after and no second dialog is added.
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    @Override
    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isAdded()) {
            mLoadingDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissal comes first, while the fragment manager still works; the requests are cleared
        // before super.onDestroy.
        dismissLoading();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        RxNetLife.INSTANCE.clear(getNetKey());
        super.onDestroy();
    }
}
