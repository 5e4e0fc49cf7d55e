/*
 * Shows another user's play-record tab. The guest account and nickname arrive through fragment
 * arguments, and the account is the one IListenFragment requests records for. Item clicks open the
 * detail screen with the loaded items, and avatar clicks route to either the user's own home page
 * or a guest page.
 */
package com.brimetro.musicbee.ui.account.homepage;

import android.os.Bundle;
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

public class ListenFragment extends IListenFragment {

    private static final String PARAMS_ACCOUNT = "guest_account";
    private static final String PARAMS_NICK_NAME = "guest_nick_name";

    private String mGuestAccount;
    private String mGuestNickName;
    private Disposable disposable;

    /**
     * Arguments survive fragment recreation; initData reads them back with the same keys.
     */
    static ListenFragment newInstance(String account,String nickName) {
        Bundle args = new Bundle();
        args.putString(PARAMS_ACCOUNT, account);
        args.putString(PARAMS_NICK_NAME, nickName);
        ListenFragment fragment = new ListenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mGuestAccount = getArguments().getString(PARAMS_ACCOUNT);
        mGuestNickName = getArguments().getString(PARAMS_NICK_NAME);

        mEmptyImageView.setImageResource(R.drawable.default_empty_sc);
        mEmptyTextView.setText("暂无收听");
        mEmptyBtn.setVisibility(View.GONE);

        // Sets the initial state before the first refresh starts.
        switchState(0);
        beforeLoadData(true);
        isShowHintBean();
    }

    private void isShowHintBean() {
    }

    @Override
    void onUserClick(String account, String nickName, String avatarUrl) {
        // Clicking the avatar of the user whose page is already open does nothing.
        if (TextUtils.equals(mGuestAccount, account)) {
            return;
        }

        if (Session.isOwnerUser(account)) {
            ActivityHelper.launchHomePage(getActivity());
        } else {
            ActivityHelper.launchGuestHomePage(getActivity(), account, nickName, avatarUrl);
        }
    }

    @Override
    void onItemClick(DiscoverHotspot item) {
        // Only DiscoverHotspot entries are passed on, so currentIndex is the item's position in
        // that filtered list, found with indexOf, and -1 if the item is absent.
        List<IPhotoItem> hotspotList = new ArrayList<>();
        for (IPhotoItem photoItem : mUserDataAdapter.getData()) {
            if (photoItem instanceof DiscoverHotspot) {
                hotspotList.add(photoItem);
            }
        }
        int currentIndex = hotspotList.indexOf(item);
        // The detail screen also learns whether more pages remain, from the last-page flag.
        startActivity(HomeUserDetailActivity.genIntent(getContext(), getAccount(), true,
                !pageableData.isLastPage(),
                currentIndex, "PersonalOther", ((IHomePageActivity) getActivity()).getImageName()));
        // Posted sticky so the detail activity, started just above, still receives the list after
        // it subscribes.
        EventBus.getDefault().postSticky(new HotspotDetailEvent(hotspotList));
    }

    @Override
    void beforeLoadData(boolean isRefresh) {
        loadData(isRefresh);
    }

    @Override
    String getAccessToken() {
        // Returns a bearer header from the active session, or an empty string when no session is
        // open.
        return Session.isSessionOpend() ? PixgramUtils.generateBearerAuthorization(Session.getActiveSession().getAccessToken().accessToken) : "";
    }

    @Override
    String getAccount() {
        return mGuestAccount;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != disposable) {
            disposable.dispose();
        }
    }

    @Override
    public String getAnalyticsKey() {
        return "PersonalOther_Reposts";
    }
}
