/*
 * Hosts the invite-introduction web page in a WebViewFragment and acts on the page's callbacks.
 * initData wires the back button and attaches the fragment once a session is open. If a sign-in
 * flow finishes later, onActivityResult attaches the fragment on success. An invite callback
 * starts InviteFriendShareHelper and logs an analytics event, a history callback opens
 * InviteRecordActivity, and scheme links are passed to JumpUtils; the remaining listener callbacks
 * do nothing.
 */
package com.brimetro.musicbee.ui.account.invite;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.jump.JumpUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.utils.TrackUtil;
import com.brimetro.musicbee.webview.WebViewFragment;

public class InviteIntroductionActivity extends BaseActivity implements WebViewFragment.WebViewListener {

    @BindView(R.id.back_btn)
    ImageView mBackBtn;


    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_invite_friend_award;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SessionHelper decides whether this result comes from a sign-in flow. The page is loaded
        // only on onResultOk; a cancelled sign-in leaves the container empty.
        SessionHelper.checkIsOtherAccountRequiredSignIn(this, requestCode, resultCode, data, new SessionHelper.LoginResultCallback() {
            @Override
            public void onResultOk() {
                attachView();
            }

            @Override
            public void onResultCancel() {
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mBackBtn.setOnClickListener(v -> finish());
        // attachView runs only when SessionHelper reports an open session, so without a sign-in
        // the page stays blank until the result callback above fires.
        SessionHelper.isSessionOpened(this, () -> attachView());
    }

    private void attachView() {
        // The URL is localized first and then gets a tracking code appended before it is handed to
        // the fragment.
        String webUrl = PixgramUtils.urlLocalizable("https://www.app-site.example/invite-main?version=1");
        WebViewFragment fragment = WebViewFragment.newInstance(TrackUtil.getInstance().getAppendTrackCodeUrl(webUrl), null, null, null);
        // replace rather than add, so attaching again after a sign-in swaps in a new fragment
        // instead of stacking a second page.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.invite_friend_content, fragment)
                .commit();
    }

    @Override
    public void onWebViewGotoScheme(String schemeUrl) {
        JumpUtils.jumpToTarget(this, schemeUrl);
    }

    @Override
    public void onJsInterfaceShareCalled() {

    }

    @Override
    public void onJsInterfaceInviteCalled() {
        // A new helper is made for each call, so each invite gets its own dialog and Glide target.
        new InviteFriendShareHelper(this).share();
        AnalyticsUtils.getInstance().logEvent("InviteFriends_ImmediatelyInvited");
    }

    @Override
    public void onJsInterfaceInviteHistoryCalled() {
        startActivity(new Intent(this, InviteRecordActivity.class));
    }

    @Override
    public void onWebViewLoadFinished() {

    }

    @Override
    public void onWebViewLoadError() {

    }

    @Override
    public void onJumpTargetClick(WebViewFragment webViewFragment) {

    }

    @Override
    public void onWebDesUpdate(String des) {

    }

    @Override
    public void onWebTitleUpdate(String title) {

    }
}
