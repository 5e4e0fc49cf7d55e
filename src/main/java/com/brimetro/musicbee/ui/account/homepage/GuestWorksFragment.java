/*
 * Lists another user's works on their home page on top of IWorksFragment. newInstance stores the
 * guest account and nickname in the arguments, and initData reads them, sets the empty-state view
 * and starts a refresh load. afterLoadData then receives each page of posts. A refresh replaces
 * the adapter rows and updates the tab title with the total record count, while a later page is
 * appended. Taps on users and posts are routed the same way as in the guest forwards list.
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

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class GuestWorksFragment extends IWorksFragment {
    private static final String PARAMS_ACCOUNT = "guest_account";
    private static final String PARAMS_NICK_NAME = "guest_nick_name";

    private String mGuestAccount;
    private String mGuestNickName;
    public List<IPhotoItem> mServerDatas;
    private Disposable disposable;

    static GuestWorksFragment newInstance(String account, String nickName) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS_ACCOUNT, account);
        bundle.putString(PARAMS_NICK_NAME, nickName);

        GuestWorksFragment fragment = new GuestWorksFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mGuestAccount = getArguments().getString(PARAMS_ACCOUNT);
        mGuestNickName = getArguments().getString(PARAMS_NICK_NAME);
        mEmptyImageView.setImageResource(R.drawable.default_empty_sc);
        mEmptyTextView.setText("暂无作品");
        mEmptyBtn.setVisibility(View.GONE);

        switchState(0);
        beforeLoadData(true);
        mServerDatas = new ArrayList<>();
        isShowHintBean();
    }

    @Override
    void afterLoadData(List<DiscoverHotspot> discoverHotspots, boolean isRefresh, HomePageInfo filterInfo) {
        // A refresh starts the list over, so the new posts replace the adapter's rows instead of
        // being added to them.
        if (isRefresh) {
            mUserDataAdapter.replaceData(discoverHotspots);
            // The tab title is updated only when the host is GuestHomePageActivity, and filterInfo
            // must then be non-null because getTotalRecord is called on it.
            if (getActivity() instanceof GuestHomePageActivity) {
                GuestHomePageActivity activity = (GuestHomePageActivity) getActivity();
                activity.mPagerAdapter.updateTitle(filterInfo.getTotalRecord());
            }


        } else {
            // Any scroll in progress is stopped before the next page is appended at the end.
            if (mRecyclerView != null) {
                mRecyclerView.stopScroll();
            }
            mUserDataAdapter.addData(discoverHotspots);
        }
    }

    @Override
    String getAccount() {
        return mGuestAccount;
    }

    @Override
    void beforeLoadData(boolean isRefresh) {
        loadData(isRefresh);
    }

    @Override
    void onUserClick(String account, String nickName, String icon) {
        // A tap on the shown guest is ignored, the viewer's own account opens the owner's home
        // page, and any other account opens that guest's page.
        if (TextUtils.equals(mGuestAccount, account)) {
            return;
        }
        if (Session.isOwnerUser(account)) {
            ActivityHelper.launchHomePage(getActivity());
        } else {
            ActivityHelper.launchGuestHomePage(getActivity(), account, nickName, icon);
        }
    }

    @Override
    public String getAnalyticsKey() {
        return "PersonalOther_Works";
    }

    @Override
    void onItemClick(DiscoverHotspot discoverHotspot) {
        // Only DiscoverHotspot rows are counted, so position is the post's index among posts; a
        // post that is not found gives -1.
        List<IPhotoItem> list1 = new ArrayList<>();
        for (IPhotoItem photoItem : mUserDataAdapter.getData()) {
            if (photoItem instanceof DiscoverHotspot)
                list1.add(photoItem);
        }
        int position = list1.indexOf(discoverHotspot);
        // Passes false where the forwards fragment passes true, plus whether more pages remain,
        // and the filtered list is then posted sticky for the detail screen.
        startActivity(HomeUserDetailActivity.genIntent(getContext(), getAccount(), false, !pageableData.isLastPage(), position, "PersonalOther", ((IHomePageActivity) getActivity()).getImageName()));
        EventBus.getDefault().postSticky(new HotspotDetailEvent(list1));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null)
            disposable.dispose();
    }

    private void isShowHintBean(){
    }
}
