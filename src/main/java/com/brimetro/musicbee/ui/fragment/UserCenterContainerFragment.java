/*
 * Shows one of two child pages inside R.id.user_center_container: PersonalCenterFragment when a
 * session is open and UserCenterNoLoginFragment otherwise. initData creates both children once,
 * shows the matching one and registers a session receiver. The page is chosen again whenever the
 * tab is shown and whenever the receiver reports a session open, close or expiry. The receiver is
 * unregistered in onDestroy, and onFragmentOpened and onFragmentClosed bracket a timed analytics
 * page view.
 */
package com.brimetro.musicbee.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.app.session.SessionChangedReceiver;
import com.brimetro.musicbee.model.bean.token.Session;

public class UserCenterContainerFragment extends BaseHomeFragment {
    PersonalCenterFragment userCenterFragment;
    UserCenterNoLoginFragment noLoginFragment;
    /**
     * Registered with the context in initData and unregistered in onDestroy, so session callbacks
     * only reach this fragment between those two calls.
     */
    private SessionChangedReceiver mSessionReceiver = new SessionChangedReceiver() {
        @Override
        public void onSessionChanged(Session session, int type) {
            // Only TYPE_CLOSE, TYPE_OPEN and TYPE_EXPIRE swap the child page. Every other type leaves
            // the current child in place.
            if (type == TYPE_CLOSE
                    || type == TYPE_OPEN
                    || type == TYPE_EXPIRE) {
                checkAndShowView();
            }
        }
    };

    public static UserCenterContainerFragment newInstance() {
        UserCenterContainerFragment fragment = new UserCenterContainerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The child is picked again on every show, so a session change made while the tab was
        // hidden is reflected when it comes back.
        if (!hidden) {
            checkAndShowView();
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_container, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // setUpViews must run first; until both children exist, checkAndShowView returns without
        // showing anything.
        setUpViews();
        checkAndShowView();
        mSessionReceiver.registerReceiver(getContext());
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    public void setUpViews() {
        userCenterFragment = new PersonalCenterFragment();
        noLoginFragment = new UserCenterNoLoginFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSessionReceiver.unRegisterReceiver(getContext());
    }

    private void checkAndShowView() {
        // Before setUpViews has run, for example if onHiddenChanged fires first, both fields are
        // null and no transaction is made.
        if (userCenterFragment == null || noLoginFragment == null) {
            return;
        }
            if (Session.isSessionOpend()) {
            // commitAllowingStateLoss lets the swap go through even when it is triggered after the
            // fragment's state has been saved, such as by the session receiver while the app is in
            // the background. In that case the change may not survive a state restore.
            getChildFragmentManager().beginTransaction().replace(R.id.user_center_container, userCenterFragment).commitAllowingStateLoss();
            } else {
            getChildFragmentManager().beginTransaction().replace(R.id.user_center_container, noLoginFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void triggerAutoRefresh() {

    }

    @Override
    public int getNavIconResId() {
        return R.drawable.home_tab_user_selector;
    }

    @Override
    public int getNavTextResId() {
        return R.string.home_tab_nav_user_center;
    }

    /**
     * 我的页面展示统计
     * */
    @Override
    public void onFragmentOpened() {
        super.onFragmentOpened();
        // Starts a timed page view, which onFragmentClosed ends with the same two keys.
        AnalyticsUtils.getInstance().pageViewStart("HomePage",
                "Visit_Me_Page_Time");
        AnalyticsUtils.getInstance().logEvent("UserCenter", "Visit", "进入我的页");
    }

    @Override
    public void onFragmentClosed() {
        super.onFragmentClosed();
        AnalyticsUtils.getInstance().pageViewEnd("HomePage",
                "Visit_Me_Page_Time");
    }
}
