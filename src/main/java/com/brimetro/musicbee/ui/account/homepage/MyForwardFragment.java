/*
 * Shows the signed-in user's reposts on top of IForwardFragment, using the same session-based
 * token, account and click handling as the album page. Unlike the album page, its empty state
 * shows a visible button that posts a DiscoverEvent and goes back to HomeActivity. initData
 * switches to state 0 and then requests the first load. SessionHelper.isSessionOpened gates that
 * load by receiving loadData as its callback. Item taps open HomeUserDetailActivity and pass the
 * hotspots in the adapter through a sticky EventBus event.
 */
package com.brimetro.musicbee.ui.account.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.event.DiscoverEvent;
import com.brimetro.musicbee.event.HotspotDetailEvent;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.activity.HomeActivity;
import com.brimetro.musicbee.ui.activity.HomeUserDetailActivity;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.utils.PixgramUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 我的转发
 */
public class MyForwardFragment extends IForwardFragment {

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mEmptyImageView.setImageResource(R.drawable.default_empty_sc);
        mEmptyTextView.setText(R.string.empty_user_transmit);
        mEmptyBtn.setVisibility(View.VISIBLE);
        mEmptyBtn.setText(R.string.start_home_discover_button);
        // FLAG_ACTIVITY_CLEAR_TOP reuses the task's existing HomeActivity by closing everything
        // stacked above it, rather than pushing another copy.
        mEmptyBtn.setOnClickListener(v -> {
            DiscoverEvent event = new DiscoverEvent();
            EventBus.getDefault().post(event);
            Intent intent = new Intent(getContext(), HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });

        // State 0 is set before the first load request, so it is in place while that load is
        // pending.
        switchState(0);
        beforeLoadData(true);
    }

    @Override
    void beforeLoadData(boolean isRefresh) {
        SessionHelper.isSessionOpened(getActivity(),
                () -> loadData(isRefresh));
    }

    @Override
    String getAccessToken() {
        // An empty string when no session is open. Otherwise it is the active access token,
        // formatted as a Bearer authorization value by PixgramUtils.
        return Session.isSessionOpend() ? PixgramUtils.generateBearerAuthorization(Session.getActiveSession().getAccessToken().accessToken) : "";
    }

    @Override
    String getAccount() {
        // Whenever a session is open, the account is the signed-in user's name, so this page
        // queries your own reposts.
        return Session.isSessionOpend() ? Session.getActiveSession().getUserInfoDetail().getName() : "";
    }

    @Override
    void onUserClick(String account, String nickName, String headImg) {
        if (!Session.isOwnerUser(account)) {
            ActivityHelper.launchGuestHomePage(getActivity(), account, nickName, headImg);
        }
    }

    @Override
    void onItemClick(DiscoverHotspot data) {
        // The clicked item's index is taken from the DiscoverHotspot-only list. Adapter [A, X, B]
        // with a non-hotspot X gives position 1 for B. If data is absent, indexOf yields -1.
        List<IPhotoItem> hotPotDataList = new ArrayList<>();
        for (IPhotoItem model : mUserDataAdapter.getData()) {
            if (model instanceof DiscoverHotspot) {
                hotPotDataList.add(model);
            }
        }
        int position = hotPotDataList.indexOf(data);
        startActivity(HomeUserDetailActivity.genIntent(getContext(),
                getAccount(),
                true,
                !pageableData.isLastPage(),
                position,
                "PersonalMine",
                getNickName()));
        // The post is sticky, so a subscriber that registers after this call, such as the newly
        // started detail screen, still gets the list.
        EventBus.getDefault().postSticky(new HotspotDetailEvent(hotPotDataList));
    }

    public String getNickName() {
        String nickName = "";
        // tryToGetUserInfo is called twice. The nickname stays empty when it returns null.
        if (Session.tryToGetUserInfo() != null) {
            nickName = Session.tryToGetUserInfo().getNickname();
        }
        return nickName;
    }

    @Override
    public String getAnalyticsKey() {
        return "PersonalMine_Reposts";
    }
}
