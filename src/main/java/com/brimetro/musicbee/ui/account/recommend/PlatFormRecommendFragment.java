/*
 * Shows a list of recommended users, loaded from CircleService twelve at a time, and lets the
 * viewer follow them from each row. initData wires the adapter, swipe refresh and reload link,
 * then starts the first request with an empty cursor. Each later request passes lastUserName, the
 * name of the last user in the latest batch. Results and failures are handled on the main thread
 * and pick the content, empty or error state. A follow goes through HomeService, updates the
 * tapped row and posts a RefreshUserFollowEvent, and updateFollowResult applies such events to
 * rows with the same account.
 */
package com.brimetro.musicbee.ui.account.recommend;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.event.RefreshUserFollowEvent;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.CircleService;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.UserInfo;
import com.brimetro.musicbee.model.bean.UserInfoDetailBean;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.utils.FollowListener;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 推荐用户
 */
public class PlatFormRecommendFragment extends BaseFragment implements FollowListener<UserInfo>,View.OnClickListener {
    /**
     * Filled in by PlatFormRecommendFragment_ViewBinding; all three must be bound before initData
     * runs, since it uses each of them.
     */
    RecyclerView mRecyclerView;
    MultiStateView mStatusView;
    PixSwipeRefreshLayout mRefreshLayout;
    private CircleService mCircleService;
    /**
     * Paging cursor: the name of the last user in the most recent non-empty batch; null until the
     * first such batch arrives.
     */
    private String lastUserName;
    private RecommendUserPlatFormAdapter recommendAdapter;
    private MaterialDialog mDialog;
    private HomeService mHomeService;
    private TextView mTvReload;
    private boolean mIsRefresh;
    /**
     * Guards against overlapping loads: set when a request starts and cleared in both result
     * handlers, so a refresh, load-more or reload tapped while one is in flight is dropped.
     */
    private boolean isRequesting = false;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        mCircleService = appComponent.repositoryManager().obtainRetrofitService(CircleService.class);
        mHomeService = appComponent.repositoryManager().obtainRetrofitService(HomeService.class);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain recommend_recycler_view, multi_State_View and refreshlayout,
        // which the binding class looks up as required views.
        return inflater.inflate(R.layout.fragment_tel_recommend, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The reload link sits inside the error-state view, so it can only be tapped after a
        // failed load with no rows on screen.
        mTvReload = mStatusView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.no_follow_discover);
        mTvReload.setOnClickListener(this);
        // One modal progress dialog is reused for every follow request; touches outside it and the
        // back key cannot close it, so only followUser's result handlers dismiss it.
        mDialog = new MaterialDialog.Builder(getContext())
                .progress(true, 0)
                .build();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        recommendAdapter = new RecommendUserPlatFormAdapter();
        recommendAdapter.bindToRecyclerView(mRecyclerView);
        recommendAdapter.setFollowListener(this);
        // Reaching the end of the list calls loadMore, which asks for the batch after
        // lastUserName.
        recommendAdapter.setOnLoadMoreListener(() -> loadMore(), mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Only UserInfo rows open a profile. The viewer's own row opens their home page; any other
        // row opens the guest page, with a nickname that stays an empty string when the row has no
        // profile detail.
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultiItemEntity item = (MultiItemEntity) adapter.getItem(position);
            if (item instanceof UserInfo) {
                UserInfo userInfo = (UserInfo) item;
                if (Session.isOwnerUser(userInfo.getName())) {
                    ActivityHelper.launchHomePage(getActivity());
                } else {
                    UserInfoDetailBean userInfoDetail = userInfo.getUserInfoDetail();
                    String nickName = "";
                    if (userInfoDetail != null && userInfoDetail.getProFile() != null) {
                        nickName = userInfoDetail.getProFile().getNickname();
                    }
                    ActivityHelper.launchGuestHomePage(
                            getActivity(),
                            userInfo.getName(),
                            null,
                            nickName);
                }
            }
        });
        // Refresh also passes lastUserName, so it fetches the batch after the last shown user
        // rather than starting over from the first one.
        mRefreshLayout.setOnRefreshListener(() -> {
            loadRecommendSimpleUser(lastUserName, true);
        });
        loadRecommendSimpleUser("");
    }

    private void loadMore() {
        loadRecommendSimpleUser(lastUserName);
    }

    /**
     * The request starts first and mIsRefresh is set afterwards, so the value passed here outlasts
     * the reset inside the one-argument method.
     */
    private void loadRecommendSimpleUser(String userName, boolean isRefresh) {
        loadRecommendSimpleUser(userName);
        mIsRefresh = isRefresh;
    }

    /**
     * Asks for twelve users after userName on a new thread and handles the result on the main
     * thread. The stream is bound to the fragment's DESTROY event, so no handler runs against
     * destroyed views.
     */
    private void loadRecommendSimpleUser(String userName) {
        if (isRequesting) {
            return;
        }
        mIsRefresh = false;
        isRequesting = true;
        mCircleService.loadRecommendSimpleUser(userName, 12)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY))
                .subscribe(new ModelSubscriber<List<UserInfo>>() {
                    @Override
                    public void onSuccess(List<UserInfo> data) {
                        loadRecommendSuccess(data);
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        loadRecommendFailed();
                    }
                });
    }

    /**
     * Stops the refresh spinner and keeps the rows if there are any; the error view with its
     * reload link appears only when the list is empty.
     */
    private void loadRecommendFailed() {
        isRequesting = false;
        mRefreshLayout.setRefreshing(false);
        if (recommendAdapter.getData().size() > 0) {
            mStatusView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else {
            mStatusView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
    }

    /**
     * A null or empty batch leaves the current rows in place, while a non-empty one replaces them
     * all and moves the cursor to its last user. Both paths mark load-more as finished. The state
     * follows the adapter's row count: a first load of zero users shows the empty view, but an
     * empty batch arriving over twelve shown rows keeps the content.
     */
    private void loadRecommendSuccess(List<UserInfo> recommendDatas) {
        isRequesting = false;
        mRefreshLayout.setRefreshing(false);
        if (recommendDatas == null || recommendDatas.size() <= 0) {
            recommendAdapter.loadMoreEnd();
        } else {
            List<UserInfo> datas = new ArrayList<>();
            datas.addAll(recommendDatas);
            recommendAdapter.replaceData(recommendDatas);
            lastUserName = recommendDatas.get(recommendDatas.size() - 1).getName();
            recommendAdapter.loadMoreEnd();
        }
        if (recommendAdapter.getData().size() > 0) {
            mStatusView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else {
            mStatusView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
    }

    @Override
    public void setData(Object data) {
    }

    /**
     * Logs the follow tap, then gives followUser to SessionHelper as the callback for an open
     * session; the second callback does nothing.
     */
    @Override
    public void onFollowUserClick(UserInfo userInfo, int position) {
        AnalyticsUtils.getInstance().logEvent("FocusAdd_User", "From", "PixbeApp");
        SessionHelper.isSessionOpened(getActivity(), () -> followUser(userInfo, position), () -> {
        });
    }

    /**
     * position is the row's layout position at tap time; it is used on success to redraw only that
     * row.
     */
    private void followUser(UserInfo data, int position) {
        mDialog.show();
        mHomeService.followUser(data.getName())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY))
                .subscribe(new ModelSubscriber<AccountInfo>() {
                    // 关注成功
                    @Override
                    public void onSuccess(AccountInfo info) {
                        mDialog.dismiss();
                        // The local flag is set before the event is posted. If this fragment's own
                        // handler receives the event, it sees a matching status and does not count
                        // the follower twice, so the count is raised here with the flag.
                        if (!data.isIs_follow()) {
                            data.setFollower_count(data.getFollower_count() + 1);
                        }
                        data.setIs_follow(true);
                        recommendAdapter.notifyItemChanged(position);
                        String json_metadata = data.getJson_metadata();
                        // Parses the user's metadata again to fill the event's avatar URL and
                        // nickname, both of which stay empty strings when no profile is found.
                        UserInfoDetailBean userInfoDetailBean = new GsonBuilder().create().fromJson(json_metadata, new TypeToken<UserInfoDetailBean>() {
                        }.getType());
                        String headerUrl = "";
                        String nickName = "";
                        if (userInfoDetailBean != null && userInfoDetailBean.getProFile() != null) {
                            headerUrl = userInfoDetailBean.getProFile().getHeaderUrl();
                            nickName = userInfoDetailBean.getProFile().getNickname();
                        }
                        EventBus.getDefault().post(new RefreshUserFollowEvent(data.getName(),
                                headerUrl, nickName, true));
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        mDialog.dismiss();
                        // Checks run in order: an invalid token goes to the session-expired flow,
                        // an unknown error shows the generic follow-failed text, and any other
                        // code shows the message for that code.
                        if (ResponseCode.isInValidToken(errorCode)) {
                            SessionHelper.tokenExpired(getActivity(), null);
                        } else if (ResponseCode.isUnknownError(errorCode)) {
                            PixbeToastUtils.showShort(getString(R.string.string_failed_follow_user));
                        } else {
                            PixbeToastUtils.showToastByCode(getActivity(), errorCode);
                        }
                    }
                });
    }

    /**
     * Every row with the event's account whose follow flag differs takes the new flag and moves
     * its follower count by one. For example, 5 becomes 6 on a follow or 4 on an unfollow. An
     * empty account leaves all rows unchanged.
     */
    @Subscriber
    public void updateFollowResult(RefreshUserFollowEvent event) {
        if (!TextUtils.isEmpty(event.getAccount())) {
            for (int i = 0; i < recommendAdapter.getData().size(); i++) {
                MultiItemEntity multiItemEntity = recommendAdapter.getData().get(i);
                if (multiItemEntity instanceof UserInfo) {
                    UserInfo item = (UserInfo) multiItemEntity;
                    if (item.getName().equals(event.getAccount()) && item.isIs_follow() != event.isStatus()) {
                        item.setIs_follow(event.isStatus());
                        int adapterCount = item.getFollower_count();
                        adapterCount = event.isStatus() ? adapterCount + 1 : adapterCount - 1;
                        item.setFollower_count(adapterCount);
                    }
                }
                recommendAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The reload link shows the loading state and starts again from the first batch with an empty
     * cursor. If a request is already in flight the call is dropped, and the loading state stays
     * until that request finishes.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.no_follow_discover) {
            mStatusView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            loadRecommendSimpleUser("");
        }
    }
}
