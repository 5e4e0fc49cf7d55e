package com.weldera.ccomponent;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 基础Fragment：布局来自 setFragmentView()，视图创建后取得 presenter 并调用 initView()。
 * 对用户可见时，第一次回调 onFirstUserVisible()，之后每次回调 onUserVisible()；
 * 变为不可见时回调 onUserInVisible()（由 setUserVisibleHint 驱动，不在 ViewPager 中时视图创建即可见）。
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    public P mPresenter;
    private MyLoadingDialog mLoadingDialog;
    /** The view inflated from setFragmentView(). */
    protected View convertView;
    /** True from onViewCreated until onDestroyView. */
    protected boolean isPrepared;
    /** True until the fragment's first showing (onFirstUserVisible). */
    protected boolean isFirst = true;

    public abstract int setFragmentView();

    @Nullable
    public abstract P createPresenter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        convertView = inflater.inflate(setFragmentView(), container, false);
        return convertView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.onAttach(savedInstanceState);
        }
        initView();
        isPrepared = true;
        if (getUserVisibleHint()) {
            dispatchVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        boolean changed = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (!isPrepared || !changed) {
            return;
        }
        if (isVisibleToUser) {
            dispatchVisible();
        } else {
            onUserInVisible();
        }
    }

    private void dispatchVisible() {
        if (isFirst) {
            isFirst = false;
            onFirstUserVisible();
        } else {
            onUserVisible();
        }
    }

    /**
     * Starts the fragment's visibility over (a pager page being set up again): it counts as not
     * shown, and its next showing is the first one again (onFirstUserVisible).
     */
    public void initPrepare() {
        isFirst = true;
        super.setUserVisibleHint(false);
    }

    /** The fragment's view; throws when there is none yet (before onCreateView) or any more. */
    @NonNull
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }

    /** The fragment is shown to the user for the first time. */
    public void onFirstUserVisible() {
    }

    /** The fragment is shown to the user again. */
    public void onUserVisible() {
    }

    /** The fragment is no longer shown to the user. */
    public void onUserInVisible() {
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    /** The key this fragment's requests are kept under in RxNetLife. */
    @Override
    public String getNetKey() {
        return getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }

    @Override
    public void showLoading() {
        if (!isAdded() || getChildFragmentManager().isStateSaved()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new MyLoadingDialog();
        }
        if (!mLoadingDialog.isAdded()) {
            mLoadingDialog.show(getChildFragmentManager(), "loading");
            getChildFragmentManager().executePendingTransactions();
        }
    }

    @Override
    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isAdded()) {
            mLoadingDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        dismissLoading();
        isPrepared = false;
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        RxNetLife.INSTANCE.clear(getNetKey());
        super.onDestroyView();
    }
}
