/*
 * Shows the list of accounts another user follows, reading that user from the "account" argument
 * and filling in BaseFollowFragment's hooks. Loading skips any session check. Only invalid-token
 * failures are handled: the session helper handles expiry with a callback that refreshes. Any
 * sign-in result, ok or cancelled, triggers a refresh.
 */
package com.brimetro.musicbee.ui.account.relationship;

import android.content.Intent;
import android.os.Bundle;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.bean.token.Session;

public class GuestFollowFragment extends BaseFollowFragment {

    private String mAccount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before onCreate; without an "account" key mAccount stays null.
        mAccount = getArguments().getString("account");
    }

    @Override
    int getItemType() {
        return RelationShipAdapter.TYPE_FOLLOW;
    }

    @Override
    boolean isOwner() {
        return Session.isOwnerUser(mAccount);
    }

    @Override
    void beforeLoadData(boolean isRefresh) {
        this.loadData(isRefresh);
    }

    @Override
    String getAccount() {
        return mAccount;
    }

    @Override
    void loadDataFailure(String msg) {
        if (ResponseCode.isInValidToken(msg)) {
            SessionHelper.tokenExpired(getActivity(), () -> beforeLoadData(true));
        }
    }

    @Override
    int getTitleResId() {
        return R.string.other_following_title;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SessionHelper.handleSignInOnActivityResult(getActivity(), requestCode, resultCode, data,
                new SessionHelper.LoginResultCallback() {
                    @Override
                    public void onResultOk() {
                        beforeLoadData(true);
                    }

                    @Override
                    public void onResultCancel() {
                        beforeLoadData(true);
                    }
                });
    }
}
