/*
 * Base for the home and discover fragments that refreshes their data after a long absence. It
 * records when the fragment is hidden and calls triggerAutoRefresh when it is shown again more
 * than five minutes later. checkNeedAutoRefresh instead refreshes when the application flags the
 * home tab and the user has not scrolled. It also owns one lazily created upload progress dialog,
 * cancelled on destroy.
 */
package com.brimetro.musicbee.ui.fragment;

import android.os.Bundle;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.jess.arms.mvp.IPresenter;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.contract.HomeBaseContract;
import com.brimetro.musicbee.widget.dialog.UploadProgressDialog;

/**
 * 首页/发现页处理自动刷新data
 */
public abstract class BaseHomeFragment<P extends IPresenter> extends LazyFragment<P> implements HomeBaseContract {
    public static final int SCROLL_OFFSET = SizeUtils.dp2px(50);
    /**
     * 5 * 60 * 1000 = 300000 ms.
     */
    public final static int LOOP_FOR_HOME_REFRESH = 5 * 60 * 1000;

    private long hiddenTime;
    private long showTime;
    private PhotonApplication mApp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApp = PhotonApplication.mInstance;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Example: hidden at 0 ms and shown at 360000 ms gives 360000 > 300000, so it refreshes;
        // at exactly 300000 it does not, since the test is strict. hiddenTime starts at 0, so a
        // show with no earlier hide passes.
        if (hidden) {
            hiddenTime = System.currentTimeMillis();
            Glide.get(getContext()).clearMemory();
        } else {
            showTime = System.currentTimeMillis();
            if ((showTime - hiddenTime) > LOOP_FOR_HOME_REFRESH) {
                triggerAutoRefresh();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 首页需要刷新且用户未滚动时自动刷新
     */
    @Override
    public void checkNeedAutoRefresh() {
        if (mApp.isNeedRefreshHomeTab() && !userScrolled()) {
            triggerAutoRefresh();
        }
    }

    @Override
    public void lazyLoadData() {

    }
    /**
     * False here, so checkNeedAutoRefresh depends only on the application flag unless a subclass
     * reports scrolling.
     */
    @Override
    public boolean userScrolled() {
        return false;
    }

    UploadProgressDialog uploadProgressDialog;

    public void showProgress() {
        if (uploadProgressDialog == null) {
            uploadProgressDialog = new UploadProgressDialog(getContext());
        }
        uploadProgressDialog.show();
    }

    public void hideProgress() {
        hidDialog();
    }

    public void hidDialog() {
        if (uploadProgressDialog != null) {
            uploadProgressDialog.dismiss();
        }
    }

    @Override
    public void onFragmentOpened() {

    }

    @Override
    public void onFragmentClosed() {

    }

    public void findRefresh() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels and drops the dialog so it does not outlive the fragment.
        if (uploadProgressDialog != null) {
            uploadProgressDialog.cancel();
            uploadProgressDialog = null;
        }
    }
}
