/*
 * Shows a pageable, refreshable list of recommended users and lets the user follow them or open
 * their pages. Pages come from `AccountService` through a cursor pair (`lastFlag`, `snap`): a
 * refresh resets the cursor, each response stores the next one, and a null `lastFlag` ends paging.
 * `mIsRequesting` allows one page request at a time, and the `MultiStateView` switches between
 * content, empty and error views based on what the adapter holds. Follow taps first require an
 * open session and then call `HomeService`. Event-bus subscribers and a session receiver keep
 * follow state, remark names and the list itself current.
 */
package com.brimetro.musicbee.ui.account.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.app.session.SessionChangedReceiver;
import com.brimetro.musicbee.event.RefreshUserFollowEvent;
import com.brimetro.musicbee.event.RemakeNameEvent;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.helper.LoginHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.PreferencePageInfo;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.PreferenceUserModel;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.account.recommend.adapter.PreferenceUserAdapter;
import com.brimetro.musicbee.ui.activity.RecordDetailActivity;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class UserPreferenceActivity extends BaseActivity implements PreferenceUserAdapter.PreferenceUserListener {

    private MaterialDialog mDialog;
    /**
     * True while a page request is in flight; new page requests are dropped until a callback
     * clears it.
     */
    private boolean mIsRequesting;
    /**
     * Paging cursor: "" asks for the first page, a server value asks for the next one, and null
     * means no pages remain.
     */
    private String lastFlag;
    /**
     * Token returned with each page and sent back with the next request, reset with `lastFlag` on
     * refresh.
     */
    private String snap;
    Toolbar mToolbar;
    TextView toolbarTitle;
    PixSwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    MultiStateView multiStateView;
    Button mRetryBtn;

    private PreferenceUserAdapter userAdapter;
    private AccountService mAccountService;
    private PreferenceUserModel userModel;
    private HomeService homeService;


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Both services come from the app component, which must be set before any request or
        // follow call runs.
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
        homeService = appComponent.repositoryManager().obtainRetrofitService(HomeService.class);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_preference_user;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Views and the adapter must be set up before `getDataFirst`, because the first load
        // touches `multiStateView` and `userAdapter`.
        setUpViews();
        getDataFirst();
    }

    public void setUpViews(){
        toolbarTitle.setText(R.string.event_recommend_user_title);
        mToolbar.setNavigationIcon(R.drawable.back_icon);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener((v) -> {
            finish();
        });

        //刷新
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // A pull-to-refresh always reloads from the first page.
            getPreferenceUserData(true);
        });
        // Indeterminate progress dialog that cannot be dismissed by touch or back, shown while a
        // follow request runs.
        mDialog = new MaterialDialog.Builder(this)
                .progress(true, 0)
                .build();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);

        //recycle view
        userAdapter = new PreferenceUserAdapter();
        // Load-more asks for the next page using the stored cursor.
        userAdapter.setOnLoadMoreListener(() -> {
            getPreferenceUserData(false);
        }, mRecyclerView);
        userAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped item is kept in `userModel`, and its name decides which home page opens.
            userModel = (PreferenceUserModel) adapter.getItem(position);
            gotoUserHomePage(userModel.getName());
        });
        userAdapter.setUserListener(this);
        mRecyclerView.setAdapter(userAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The retry button restarts from the first page and first resets the state view to
        // content.
        mRetryBtn.setOnClickListener(v -> {
            getDataFirst();
        });
        EmptyContentHandler contentHandler = new EmptyContentHandler(this);
        contentHandler.setImageResId(R.drawable.home_user_no_upload);
        contentHandler.setText(R.string.empty_user_earnings);
        // The empty state shows a custom image and text supplied by `EmptyContentHandler`.
        multiStateView.setViewForState(contentHandler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        changedReceiver = new SessionChangedReceiver() {
            @Override
            public void onSessionChanged(Session session, int reason) {
                // A session opening reloads the list only when the account changed; a session
                // closing always reloads it.
                if (reason == TYPE_OPEN) {
                    if (SessionHelper.isChangeAccount()) {
                        getDataFirst();
                    }
                } else if (reason == TYPE_CLOSE) {
                    getDataFirst();
                }

            }
        };
        // Registered here and unregistered in `onDestroy`, so the receiver lives exactly as long
        // as the views it updates.
        changedReceiver.registerReceiver(this);
    }

    SessionChangedReceiver changedReceiver;

    @Override
    protected void onDestroy() {
        changedReceiver.unRegisterReceiver(this);
        super.onDestroy();
    }

    private void getDataFirst() {
        // The state view switches back to content before loading, so the error view goes away
        // while the reload runs.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        getPreferenceUserData(true);
    }

    private void refreshPreferenceUserIfNeed() {
        // Used after a token refresh: reloads only if the screen is showing the error view and
        // leaves content already on screen alone.
        if (multiStateView.getViewState() != MultiStateView.VIEW_STATE_ERROR) {
            return;
        }
        getDataFirst();
    }

    private void getPreferenceUserData(boolean isRefresh) {
        // Refresh, load-more and retry can overlap, so a second request is ignored rather than
        // queued.
        if(mIsRequesting)
            return;
        // Load-more without a cursor means the last page was already reached, so the adapter is
        // told to stop asking.
        if (!isRefresh && lastFlag == null) {
            userAdapter.loadMoreEnd();
            return;
        }
        mIsRequesting = true;
        if (isRefresh) {
            // Blank strings, not null, mark a first-page request, because null `lastFlag` is
            // reserved for "no more pages".
            lastFlag = "";
            snap = "";
            mSwipeRefreshLayout.setRefreshing(true);
        }

        // Requests 12 users per page with the current cursor, and delivers the result on the main
        // thread until the activity is destroyed.
        mAccountService.getPreferenceUsersInfo(lastFlag, 12,snap,2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<PreferencePageInfo<PreferenceUserModel>>() {
                    @Override
                    public void onSuccess(PreferencePageInfo<PreferenceUserModel> data) {
                        // Clears the guard before handling the result, so later refreshes and
                        // load-mores are accepted again.
                        mIsRequesting = false;
                        getPreferenceUserSuccess(data, isRefresh);
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        mIsRequesting = false;
                        getPreferenceGroupFailure(errorCode);
                    }
                });
    }

    private void getPreferenceUserSuccess(PreferencePageInfo<PreferenceUserModel> data, boolean isRefresh) {
        List<PreferenceUserModel> userModels = new ArrayList<>();
        // A null response or an empty list becomes an empty page instead of an error.
        if (data != null && data.getList()!=null && data.getList().size() > 0) {
            userModels.addAll(data.getList());
        }
        // The cursor only moves when a response body exists; a null body leaves `lastFlag` and
        // `snap` as they were.
        if(data!=null){
            lastFlag =data.getLastFlag();
            snap=data.getSnap();
        }
        // A refresh replaces the whole list, while a later page is appended to it.
        if (isRefresh) {
            userAdapter.replaceData(userModels);
        } else {
            userAdapter.addData(userModels);
        }
        // Empty or content state depends on everything the adapter holds, not only this page: an
        // empty second page still leaves content shown.
        List userData = userAdapter.getData();
        if (userData != null && userData.size() > 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
        // A null `lastFlag` from the server ends load-more; any other value lets the next scroll
        // fetch again.
        if (lastFlag == null) {
            userAdapter.loadMoreEnd();
        } else {
            userAdapter.loadMoreComplete();
        }
        mSwipeRefreshLayout.setRefreshing(false);
        mDialog.dismiss();
    }

    private void getPreferenceGroupFailure(String errorCode) {
        // A failure keeps already loaded rows on screen and shows the error view (with its retry
        // button) only when nothing is loaded.
        List userData = userAdapter.getData();
        if (userData != null && userData.size() > 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
        userAdapter.loadMoreFail();
        // On an invalid token, the session helper handles expiry and then calls
        // `refreshPreferenceUserIfNeed`, which reloads only from the error view.
        if(ResponseCode.isInValidToken(errorCode)){
            SessionHelper.tokenExpired(this,()->{
                refreshPreferenceUserIfNeed();
            });
        }
        mSwipeRefreshLayout.setRefreshing(false);
        mDialog.dismiss();
    }

    @Override
    public void onPreferenceUserFollowClick(PreferenceUserModel item) {
        // The follow runs only once a session is open; an empty cancel-callback array is passed,
        // so nothing extra happens on cancel.
        SessionHelper.isSessionOpened(this,()->followUser(
                item),new LoginHelper.CancelCallback[0]);
    }

    private void followUser(PreferenceUserModel info) {


        // The blocking dialog stays up until `followUserSuccess` or `followUserFailed` dismisses
        // it.
        mDialog.show();
        //统计关注行为
        AnalyticsUtils.getInstance().logEvent("FocusAdd_User", "Action", "1");
        AnalyticsUtils.getInstance().logEvent("FocusAdd_User", "From", "Userecommend");
        // The follow is sent by account name; the returned `AccountInfo` is not used beyond
        // signalling success.
        homeService.followUser(info.getName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<AccountInfo>() {
                    @Override
                    public void onSuccess(AccountInfo accountInfo) {
                        followUserSuccess(info);
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        followUserFailed(errorCode, info);
                    }
                });
    }

    private void followUserSuccess(PreferenceUserModel info) {
        // The item is marked followed locally and its row redrawn, without reloading the page.
        info.setIs_follow(true);
        userAdapter.updateItem(info);
        mDialog.dismiss();
    }

    private void followUserFailed(String errorCode, PreferenceUserModel info) {
        // Every failure first marks the item as not followed.
        info.setIs_follow(false);
        if(ResponseCode.isInValidToken(errorCode)){
            SessionHelper.tokenExpired(this,()->{

            });
        } else if(ResponseCode.isFollowed(errorCode)){
            // A server reply that the user is already followed is treated as success, so the row
            // still shows followed.
            followUserSuccess(info);
        } else {
            PixbeToastUtils.showToastByCode(this, errorCode);
        }
        mDialog.dismiss();
    }

    @Override
    public void onUserItemWorkClick(DiscoverHotspot item) {
        // Opens the tapped work's detail screen, passing the item under the "posts" extra.
        Intent intent = new Intent(UserPreferenceActivity.this, RecordDetailActivity.class);
        intent.putExtra("posts", item);
        startActivity(intent);

    }


    private void gotoUserHomePage(String name) {
        // The user's own name opens their own home page; any other name opens the guest home page
        // for that account.
        if (Session.isOwnerUser(name)) {
            ActivityHelper.launchHomePage(this);
        } else {
            ActivityHelper.launchGuestHomePage(this, name, null, null);
        }
    }


    //用户关注状态
    @Subscriber
    public void updateUserFollowStatus(RefreshUserFollowEvent event) {
        // Applies a follow change from elsewhere in the app to the matching row, if it is loaded.
        List<PreferenceUserModel> userModels = userAdapter.getData();
        for (int i = 0; i < userModels.size(); i++) {
            PreferenceUserModel itemTmp = userModels.get(i);
            // `TextUtils.equals` treats two nulls as equal and never throws, so items without a
            // name are compared safely.
            if (TextUtils.equals(event.getAccount(), itemTmp.getName())) {
                itemTmp.setIs_follow(event.isStatus());
                // Only the changed row is redrawn, and the loop stops at the first match, so only
                // one row per account is updated.
                userAdapter.notifyItemChanged(i);

                break;
            }
        }
    }

    @Subscriber
    public void updateRemakeName(RemakeNameEvent event) {
        List<PreferenceUserModel> mNearByDatas = userAdapter.getData();
        for (PreferenceUserModel bean : mNearByDatas) {
            // Every loaded item with the renamed account gets the new remark, unlike the follow
            // handler, which stops at the first match.
            if (bean.getName().equals(event.getAccountName()))
                bean.setFollowingRemark(event.getRemakeName());
        }
        // The whole list is redrawn, because the loop does not track which positions changed.
        userAdapter.notifyDataSetChanged();
    }
}
