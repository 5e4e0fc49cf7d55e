/*
 * Shows the user-center screen for a signed-out user. initView inflates the layout, and initData
 * calls setUpViews to wire the click handlers: the settings view opens SettingActivity, and the
 * header button runs a session check through SessionHelper. The three view fields are filled by
 * UserCenterNoLoginFragment_ViewBinding from the inflated layout. onDestroyView releases the
 * UserCenterView's subscriptions when the view goes away.
 */
package com.brimetro.musicbee.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.ui.activity.SettingActivity;
import com.brimetro.musicbee.widget.UserCenterView;

public class UserCenterNoLoginFragment extends BaseFragment {

    @BindView(R.id.user_center_header_button) Button mButtonLogin;
    @BindView(R.id.userCenterView) UserCenterView userCenterView;
    @BindView(R.id.iv_setting) View iv_setting;

    public UserCenterNoLoginFragment() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This runs on every view teardown, so a fragment whose view is recreated drops the
        // subscriptions held by the old UserCenterView.
        userCenterView.clearSubscribe();
    }

    @Override public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; passing the container still gives the root its layout params.
        return inflater.inflate(R.layout.fragment_user_center_no_login, container, false);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }

    @Override public void initData(@Nullable Bundle savedInstanceState) {
        setUpViews();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    public void setUpViews(){
        iv_setting.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        });

        mButtonLogin.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {

                // Asks SessionHelper, with the host activity as context, whether a session is
                // open. The result arrives through one of the two callbacks below.
                SessionHelper.isSessionOpened(getActivity(), new SessionHelper.SessionCallback() {
                    @Override
                    public void sessionExpired() {

                    }

                    @Override
                    public void sessionOpened() {

                    }
                });
            }
        });

    }
}
