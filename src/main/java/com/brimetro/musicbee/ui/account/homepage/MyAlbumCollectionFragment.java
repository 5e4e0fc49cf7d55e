/*
 * Shows the signed-in user's own album collection tab. Loading waits for SessionHelper to confirm
 * a session, then requests activity type 2 for the account name of the active session. Item clicks
 * open the detail screen with the loaded items, and avatar clicks open guest pages for other users
 * only.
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

public class MyAlbumCollectionFragment extends IAlbumCollectionFragment {
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mEmptyImageView.setImageResource(R.drawable.circle_detail_no_content);
        mEmptyTextView.setText(R.string.empty_user_album);
        mEmptyBtn.setVisibility(View.GONE);

        // All empty-state views are hidden, even though the text and image were set just above.
        mEmptyBtn.setVisibility(View.GONE);
        mEmptyTextView.setVisibility(View.GONE);
        mEmptyImageView.setVisibility(View.GONE);
        // Posts DiscoverEvent, then brings HomeActivity forward; FLAG_ACTIVITY_CLEAR_TOP closes
        // any activities above an existing instance.
        mEmptyBtn.setOnClickListener(v -> {
            DiscoverEvent event = new DiscoverEvent();
            EventBus.getDefault().post(event);
            Intent intent = new Intent(getContext(), HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
        beforeLoadData(true);
    }

    @Override
    void beforeLoadData(boolean isRefresh) {
        // loadData runs only through this callback, that is, once SessionHelper finds an open
        // session.
        SessionHelper.isSessionOpened(getActivity(), () -> {
            loadData(isRefresh,2);
        });
    }

    @Override
    String getAccessToken() {
        return Session.isSessionOpend() ? PixgramUtils.generateBearerAuthorization(Session.getActiveSession().getAccessToken().accessToken) : "";
    }

    @Override
    String getAccount() {
        // Returns the account name of the active session, or an empty string when no session is
        // open.
        return Session.isSessionOpend() ? Session.getActiveSession().getUserInfoDetail().getName() : "";
    }

    @Override
    void onUserClick(String account, String nickName, String avatarUrl) {
        // Clicks on the user's own avatar are ignored.
        if (!Session.isOwnerUser(account)) {
            ActivityHelper.launchGuestHomePage(getActivity(), account, nickName, avatarUrl);
        }
    }

    @Override
    void onItemClick(DiscoverHotspot item) {
        List<IPhotoItem> hotspotList = new ArrayList<>();
        for (IPhotoItem photoItem : mUserDataAdapter.getData()) {
            if (photoItem instanceof DiscoverHotspot) {
                hotspotList.add(photoItem);
            }
        }
        // This is the index within the DiscoverHotspot-only list, or -1 if the item is absent. The
        // detail screen is also told whether more pages remain.
        int currentIndex = hotspotList.indexOf(item);
        startActivity(HomeUserDetailActivity.genIntent(getContext(), getAccount(), true,
                !pageableData.isLastPage(),
                currentIndex, "PersonalMine", getNickName()));
        EventBus.getDefault().postSticky(new HotspotDetailEvent(hotspotList));
    }

    @Override
    public String getAnalyticsKey() {
        return "PersonalMine_Reposts";
    }

    public String getNickName() {
        // Returns an empty string when Session has no user info.
        if (Session.tryToGetUserInfo() != null) {
            return Session.tryToGetUserInfo().getNickname();
        }
        return "";
    }
}
