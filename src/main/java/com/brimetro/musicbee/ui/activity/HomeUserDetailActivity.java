/*
 * Shows a paged list of one account's posts, either its uploads or its forwarded items depending
 * on an intent flag, and keeps only entries whose status equals 5. A caller builds the launch
 * intent with genIntent. setupViews registers for sticky events and parses the extras, so a sticky
 * HotspotDetailEvent can seed the list, the scroll position and the presenter's paging cursor.
 * onRefresh and loadMore both go through obtainDataList, which updates pageNumber and asks the
 * presenter for that page; results come back in obtainDetailsSuccess or obtainDetailsFalied. The
 * time between onStart and onStop is logged as stay time.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsTime;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.event.HotspotDetailEvent;
import com.brimetro.musicbee.event.RefreshCollectionEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.bean.BasePageListBean;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.account.power.UserPowerUtils;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.widget.PixbeLoadMoreView;
import com.brimetro.musicbee.widget.video.PIxVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 个人主页－图片列表
 */
public class HomeUserDetailActivity extends AbstractPictureListActivity {
    /**
     * Keys for two of the extras; the other extras use inline string keys, which parseIntent must
     * read back with exactly the same spelling.
     */
    private static final String PARAMS_ACCOUNT = "account";
    private static final String PARAMS_IS_TRANSMIT = "is_transmit";

    private String account;
    private boolean isTransmit;
    /**
     * True when the account is the current session account; it decides whether loads wait for a
     * session check and whether an item is removed after a forward.
     */
    private boolean isSelf;
    private String mFrom;
    private String title;
    /**
     * user interaction
     */
    private UserPowerUtils mUserPowerUtils;
    /**
     * Entry time in seconds, set in onStart and read in onStop to compute how long the screen was
     * visible.
     */
    private long mEnterIntoTime;

    /**
     * hasNext and position end up in the inherited fields of the same names, which hotspotDetail
     * uses when a sticky event fills the list.
     */
    public static Intent genIntent(Context src, String account, boolean isTransmit, boolean hasNext, int position, String from, String title) {
        Intent intent = new Intent(src, HomeUserDetailActivity.class);
        intent.putExtra(PARAMS_ACCOUNT, account);
        intent.putExtra(PARAMS_IS_TRANSMIT, isTransmit);
        intent.putExtra("has_next", hasNext);
        intent.putExtra("position", position);
        intent.putExtra("From", from);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    void setupViews() {
        // Sticky registration delivers a HotspotDetailEvent that was posted before this activity
        // existed; onDestroy removes it so it is not replayed later.
        EventBus.getDefault().registerSticky(this);
        parseIntent();

        View bottomParent = findViewById(R.id.constraint_bottom);
        // The owner gets no interaction bar: INVISIBLE still keeps its layout space, and
        // mUserPowerUtils stays null, which is why onDestroy checks it.
        if (Session.isOwnerUser(account)) {
            bottomParent.setVisibility(View.INVISIBLE);
        } else {
            bottomParent.setVisibility(View.VISIBLE);
            mUserPowerUtils = new UserPowerUtils(this, bottomParent);
        }
        // Replaces the default load-more footer with one on a light grey background.
        if (mAdapter != null) {
            PixbeLoadMoreView loadMoreView = new PixbeLoadMoreView();
            loadMoreView.setBgColor(ContextCompat.getColor(this, R.color.color_f0f0f0));
            mAdapter.setLoadMoreView(loadMoreView);
        }
        mTvTitle.setText(title == null ? "" : title);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        account = intent.getStringExtra(PARAMS_ACCOUNT);
        // This compares against Session.tryToGetAccount, while the bar visibility in setupViews
        // uses Session.isOwnerUser, which is a separate check.
        isSelf = account.equals(Session.tryToGetAccount());
        isTransmit = intent.getBooleanExtra(PARAMS_IS_TRANSMIT, false);
        hasNext = intent.getBooleanExtra("has_next", false);
        position = intent.getIntExtra("position", 0);
        mFrom = intent.getStringExtra("From");
        title = intent.getStringExtra("title");
        // Logs the entry point as PersonalMine for the user's own account and PersonalOther for
        // anyone else.
        AnalyticsUtils.getInstance().logEvent("WorkList_EnterPoint",
                "From",
                account.equals(Session.tryToGetAccount()) ? "PersonalMine" : "PersonalOther");
    }

    @Override
    public void onRefresh() {
        // For the user's own list, the request runs only inside the callback, after SessionHelper
        // has confirmed the session is open.
        if (isSelf) {
            SessionHelper.isSessionOpened(this, () -> obtainDataList(true));
        } else {
            obtainDataList(true);
        }
    }

    /**
     * pageNumber is shared with the base class. A refresh resets it to 1; a load-more increments
     * it first and then logs the new value, so loading after page 2 logs 3 as WorkList_MaxPage.
     * pageNumber changes even when mPresenter is null and no request is sent.
     */
    private void obtainDataList(boolean isRefresh) {
        if (isRefresh) {
            pageNumber = 1;
        } else {
            pageNumber += 1;
            AnalyticsUtils.getInstance().logEvent("WorkList_MaxPage", mFrom, pageNumber);
        }
        if (mPresenter != null) {
            // isTransmit selects the forwarded-items request instead of the uploaded-pictures
            // request; both take the same account and page.
            if (isTransmit) {
                mPresenter.obtainUserTransmit(account, pageNumber);
            } else {
                mPresenter.obtainUserPicture(account, pageNumber);
            }
        }
    }

    @Override
    protected void loadMore() {
        if (isSelf) {
            SessionHelper.isSessionOpened(this, () -> obtainDataList(false));
        } else {
            obtainDataList(false);
        }
    }

    @Override
    public void obtainDetailsSuccess(BasePageListBean<DiscoverHotspot> pageListBean, boolean isRefresh, boolean isHasNext) {
        // Only items with status 5 are kept. For example, a page of 10 items with 7 at status 5
        // adds 7 rows.
        ArrayList<DiscoverHotspot> hotspots = pageListBean.getList();
        ArrayList<DiscoverHotspot> newData = new ArrayList<>();
        for (int i = 0; i < hotspots.size(); i++) {
            if (hotspots.get(i).getStatus() == 5)
                newData.add(hotspots.get(i));
        }

        // Load-more state follows isHasNext only when something survives the filter. A load-more
        // page that filters down to nothing ends loading. An empty refresh clears the list and
        // shows the empty_user_upload layout, with the header kept visible beside it.
        if (newData.size() > 0) {
            if (isRefresh) {
                mAdapter.replaceData(newData);
            } else {
                //noinspection unchecked
                mAdapter.addData(newData);
            }
            if (isHasNext) {
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd();
            }
        } else {
            if (isRefresh) {
                mAdapter.replaceData(newData);
                View empty = getLayoutInflater().inflate(R.layout.empty_user_upload, (ViewGroup) mRecyclerView.getParent(), false);
                mAdapter.setHeaderAndEmpty(true);
                mAdapter.setEmptyView(empty);
            } else {
                mAdapter.loadMoreEnd();
            }
        }

        // The base class runs last, after the adapter already holds the new rows.
        super.obtainDetailsSuccess(pageListBean, isRefresh, isHasNext);
    }

    @Override
    public void obtainDetailsFalied(String errMsg, boolean isRefresh) {
        // An invalid token is handed to SessionHelper.tokenExpired and the list is left unchanged.
        // Other refresh errors show an error layout whose button calls onRefresh again; load-more
        // errors mark the footer as failed.
        if (ResponseCode.isInValidToken(errMsg)) {
            SessionHelper.tokenExpired(this, null);
        } else {
            if (isRefresh) {
                View errorView = getLayoutInflater().inflate(R.layout.error_home_follow, (ViewGroup) mRecyclerView.getParent(), false);
                Button btnOK = errorView.findViewById(R.id.no_follow_discover);
                btnOK.setOnClickListener(view -> onRefresh());

                mAdapter.setEmptyView(errorView);
            } else {
                mAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onForwardDone(DiscoverHotspot discoverHotspot, int pos, boolean subscribe, String errMsg) {
        super.onForwardDone(discoverHotspot, pos, subscribe, errMsg);
        // A row is removed only on the user's own list, and only when errMsg is empty and
        // subscribe is false. pos counts header rows, so the header count is subtracted first:
        // with 1 header, pos 4 removes data index 3.
        if (TextUtils.isEmpty(errMsg) && !subscribe) {
            // if current activity is user hotspots,remove current item
            if (isSelf) {
                mAdapter.remove(pos - mAdapter.getHeaderLayoutCount());
            }
        }

    }

    @Override
    public void onDestroy() {
        // Clears the sticky list event so a later instance does not receive this stale list.
        EventBus.getDefault().removeStickyEvent(HotspotDetailEvent.class);
        if (mUserPowerUtils != null) {
            mUserPowerUtils.dispose();
        }
        super.onDestroy();

    }



    @Subscriber
    public void hotspotDetail(HotspotDetailEvent event) {
        // Rebuilds hotspotList with the same status-5 filter and skips null items. The cast
        // assumes every item in the event is a DiscoverHotspot.
        List<IPhotoItem> iPhotoItems = event.getHotspotList();
        hotspotList.clear();
        for (int i = 0; i < iPhotoItems.size(); i++) {
            DiscoverHotspot hotspot = (DiscoverHotspot) iPhotoItems.get(i);
            if (hotspot != null && hotspot.getStatus() == 5) {
                hotspotList.add(iPhotoItems.get(i));
            }
        }
        // Resets paging and gives the presenter the last kept item's entry id (forward list) or
        // permlink (upload list) as the cursor for the next page.
        pageNumber = 1;
        if (hotspotList != null && hotspotList.size() > 0) {
            DiscoverHotspot hotspot = (DiscoverHotspot) hotspotList.get(hotspotList.size() - 1);
            if (isTransmit) {
                mPresenter.setEntryId(hotspot.getEntry_id());
            } else {
                mPresenter.setUser_permlink(hotspot.getPermlink());
            }
        }
        // notify
        mAdapter.setNewData(hotspotList);
        // hasNext and position come from the intent extras read in parseIntent.
        if (hasNext) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
        if (position > 0) {
            layoutManager.scrollToPosition(position);
        }
        // Starts the first visible video once the new data is in place.
        PIxVideoPlayer.getInstance().checkAndPlayFirstVideo(mRecyclerView);
    }

    @Subscriber
    public void refreshCollectionResult(RefreshCollectionEvent event) {
        DiscoverHotspot discoverHotspot = event.getDiscoverHotspot();
        // Stops at the first row with the same author and permlink, copies its collection flag,
        // and redraws only that row.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            DiscoverHotspot hotspot = (DiscoverHotspot) mAdapter.getData().get(i);
            if (TextUtils.equals(hotspot.getAuthor(), discoverHotspot.getAuthor())
                    && TextUtils.equals(hotspot.getPermlink(), discoverHotspot.getPermlink())) {
                hotspot.setCollection(discoverHotspot.isCollection());
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    int getType() {
        return 3;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Stored in seconds so it can be subtracted directly in analyticsStayTime.
        mEnterIntoTime = PixgramUtils.formatLongToSeconds(System.currentTimeMillis());
    }

    @Override
    protected void onStop() {
        super.onStop();
        analyticsStayTime(mEnterIntoTime);
    }

    private void analyticsStayTime(long enterIntoTime) {
        // Entering at 1000 s and stopping at 1045 s gives 45 seconds, which convertViewTime turns
        // into the text logged as WorkList_Time under mFrom.
        long staySeconds = PixgramUtils.formatLongToSeconds(System.currentTimeMillis()) - enterIntoTime;
        String value = AnalyticsTime.convertViewTime(staySeconds);
        AnalyticsUtils.getInstance().logEvent("WorkList_Time", mFrom, value);
    }

    @Override
    int getViewLayoutId() {
        return R.layout.fragment_home_hotspot_detail;
    }
}
