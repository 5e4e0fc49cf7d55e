/*
 * Shows another user's reposts as an album page, reading that user's account and nick name from
 * the fragment arguments. initData fills those fields, sets the empty-state image and text, hides
 * the empty button and starts the first load. mGuestAccount is shared by getAccount, which tells
 * the base class whose data to load, and by onUserClick, which ignores taps on that same user.
 * Tapping an item opens the detail screen at the tapped item's index and posts a sticky event with
 * the items it shows.
 */
package com.brimetro.musicbee.ui.account.homepage;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.event.HotspotDetailEvent;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.activity.HomeUserDetailActivity;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.utils.PixgramUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class GuestAlbumFragment extends IAlbumFragment {


    private static final String PARAMS_ACCOUNT = "guest_account";
    private static final String PARAMS_NICK_NAME = "guest_nick_name";

    private String mGuestAccount;
    private String mGuestNickName;
    private Disposable disposable;

    /**
     * The account and nick name go into the arguments Bundle, which Android restores when it
     * recreates the fragment; initData reads them back from there.
     */
    static GuestAlbumFragment newInstance(String account, String nickName) {
        Bundle args = new Bundle();
        args.putString(PARAMS_ACCOUNT, account);
        args.putString(PARAMS_NICK_NAME, nickName);
        GuestAlbumFragment fragment = new GuestAlbumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // This relies on the fragment coming from newInstance; without arguments, getArguments()
        // returns null and this line throws.
        mGuestAccount = getArguments().getString(PARAMS_ACCOUNT);
        mGuestNickName = getArguments().getString(PARAMS_NICK_NAME);
        mEmptyImageView.setImageResource(R.drawable.home_user_no_transmit);
        mEmptyTextView.setText(R.string.empty_other_transmit);
        mEmptyBtn.setVisibility(View.GONE);
        switchState(0);
        beforeLoadData(true);
        isShowHintBean();

    }

    @Override
    void onUserClick(String account, String nickName, String avatar) {
        // A tap on the user whose page is already shown does nothing, so the same page is not
        // opened again on top of itself; TextUtils.equals also treats two nulls as equal.
        if (TextUtils.equals(mGuestAccount, account)) {
            return;
        }
        // The signed-in user's own account opens their own home page, not the guest view.
        if (Session.isOwnerUser(account)) {
            ActivityHelper.launchHomePage(getActivity());
        } else {
            ActivityHelper.launchGuestHomePage(getActivity(), account, nickName, avatar);
        }
    }

    @Override
    void onItemClick(DiscoverHotspot hotspot) {
        // Only DiscoverHotspot entries are kept, so position is an index into the list sent to the
        // detail screen. For example, with adapter data [other, A, B], tapping B gives list [A, B]
        // and position 1; indexOf returns -1 if the hotspot is absent.
        List<IPhotoItem> list = new ArrayList<>();
        for (IPhotoItem data : mUserDataAdapter.getData()) {
            if (data instanceof DiscoverHotspot) {
                list.add(data);
            }
        }
        int position = list.indexOf(hotspot);
        // The host activity must implement IHomePageActivity or this cast throws. The fourth
        // argument is true while pageableData says more pages remain.
        startActivity(HomeUserDetailActivity.genIntent(getContext(), getAccount(), true, !pageableData.isLastPage(), position, "PersonalOther", ((IHomePageActivity) getActivity()).getImageName()));
        // The event is sticky so the detail activity, which starts after this post, can still
        // receive the list once it subscribes.
        EventBus.getDefault().postSticky(new HotspotDetailEvent(list));

    }

    @Override
    void beforeLoadData(boolean isFirst) {
        loadData(isFirst);
    }

    @Override
    String getAccessToken() {
        // When a session is open, the token is wrapped as a Bearer authorization value; with no
        // session, an empty string is returned.
        return Session.isSessionOpend() ? PixgramUtils.generateBearerAuthorization(Session.getActiveSession().getAccessToken().accessToken) : "";
    }

    @Override
    String getAccount() {
        return mGuestAccount;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(disposable!=null){
            disposable.dispose();
        }
    }

    @SuppressLint("CheckResult")
    private void isShowHintBean(){
    }


    @Override
    public String getAnalyticsKey() {
        return "PersonalOther_Reposts";
    }
}
