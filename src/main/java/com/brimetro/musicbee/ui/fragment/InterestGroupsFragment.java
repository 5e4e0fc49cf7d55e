/*
 * Shows the home tab's interest-group feed. A signed-in user gets a paged list of posts from their
 * groups plus a strip of recommended groups; a signed-out user gets a list of popular groups.
 * preload is the common entry for every refresh: it sends either a posts request or a
 * recommendation request, depending on the session, and a successful posts refresh then starts a
 * recommendation request. mIsRequesting lets only one of these requests run at a time. A refresh
 * asked for mid-request is stored in mRefreshPending and replayed by runPendingRefresh. The
 * results become one flat item list in GroupsAdapter, with shared placeholder views attached as
 * footer or empty view.
 */
package com.brimetro.musicbee.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.app.session.SessionChangedReceiver;
import com.brimetro.musicbee.event.HomeRefreshEvent;
import com.brimetro.musicbee.event.RefreshUserCircleEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.PageInfo;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.CircleService;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.account.recommend.groups.GroupRankActivity;
import com.brimetro.musicbee.ui.activity.CircleDetailActivity;
import com.brimetro.musicbee.ui.groups.GroupExplainActivity;
import com.brimetro.musicbee.ui.groups.GroupLayoutManager;
import com.brimetro.musicbee.ui.groups.GroupsListener;
import com.brimetro.musicbee.ui.groups.adapter.GroupsAdapter;
import com.brimetro.musicbee.ui.groups.item.GroupsJoinedItem;
import com.brimetro.musicbee.ui.groups.item.GroupsPostHeaderItem;
import com.brimetro.musicbee.ui.groups.item.GroupsPostItem;
import com.brimetro.musicbee.ui.groups.item.PopularGroupsTitleItem;
import com.brimetro.musicbee.ui.search.SearchHomeActivity;
import com.brimetro.musicbee.utils.FollowListener;
import com.brimetro.musicbee.utils.PageableData;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Acts as the adapter's follow listener, whose join buttons reach onFollowUserClick, and as its
 * groups listener for item and button clicks.
 */
public class InterestGroupsFragment extends BaseHomeFragment implements FollowListener<InterestGroups>, GroupsListener {
    @BindView(R.id.groups_post_refresh_view)
    PixSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.groups_post_recycler_view)
    RecyclerView mRecyclerView;
    private GroupsAdapter mGroupsPostsAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private CircleService mCircleService;
    private MaterialDialog mDialog;
    /**
     * Set when a posts or recommendation request is sent and cleared first thing in its callback;
     * both request kinds share it, so they never overlap.
     */
    private boolean mIsRequesting = false;
    /**
     * Set by preload when it is called while a request is in flight; consumed by runPendingRefresh
     * after the request's callback.
     */
    private boolean mRefreshPending = false;
    private View mNoInterestGroupsView;
    private View mNetworkErrorView;
    private View mNoGroupPostView;
    /**
     * Posts are paged by page number, starting at 1; an empty page marks the last page.
     */
    private PageableData mGroupsPostPageableData;
    /**
     * Recommendations are paged by cursor, which is set to the group name of the last group in
     * each non-empty response.
     */
    private PageableData mRecommendPageableData;
    /**
     * Registered in initData and unregistered in onDestroy.
     */
    private SessionChangedReceiver mSessionReceiver = new SessionChangedReceiver() {
        @Override
        public void onSessionChanged(Session session, int type) {
            // Only TYPE_EXPIRE and TYPE_CLOSE reload the list; any other change is ignored.
            if (type == TYPE_EXPIRE || type == TYPE_CLOSE) {
                // Scrolls back to the top so the reloaded list is seen from its start.
                mRecyclerView.scrollToPosition(0);
                mSwipeRefreshLayout.setRefreshing(true);
                preload();
            }
        }
    };
    /**
     * Post items gathered over every loaded page; a refresh replaces them, a load-more appends to
     * them, and the list is reused whenever adapter data is rebuilt.
     */
    private List<GroupsPostItem> mPostGroupList;
    /**
     * True when the last posts response reported a group count above zero; preload resets it when
     * signed out. It picks the layout and the recommendation size, 6 when true and 10 when false.
     */
    private boolean mUserHasCreateOrJoinGroup;

    public static InterestGroupsFragment newInstance() {
        InterestGroupsFragment fragment = new InterestGroupsFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        mCircleService = appComponent.repositoryManager().obtainRetrofitService(CircleService.class);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_groups, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSessionReceiver.unRegisterReceiver(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests are cut at DESTROY_VIEW, so their callbacks never clear these flags.
        mIsRequesting = false;
        mRefreshPending = false;
    }

    /**
     * Builds the progress dialog and three placeholder views once; the same instances are attached
     * and detached repeatedly as footer or empty view.
     */
    private void initView() {
        // Indeterminate and not cancelable, so the user waits while a join request runs.
        mDialog = new MaterialDialog.Builder(getContext()).progress(true, 0).build();
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);

        {
            // Placeholder for a user with no groups; its button opens GroupExplainActivity through
            // SessionHelper.isSessionOpened.
            mNoInterestGroupsView = getLayoutInflater().inflate(R.layout.empty_interest_groups_footer, null);
            TextView emptyTitle = mNoInterestGroupsView.findViewById(R.id.empty_content);
            emptyTitle.setText(R.string.interest_groups_home_empty);
            ImageView emptyIcon = mNoInterestGroupsView.findViewById(R.id.empty_image);
            emptyIcon.setImageResource(R.drawable.interest_group_dynamic_no_content);
            Button addBtn = mNoInterestGroupsView.findViewById(R.id.empty_add_group);
            addBtn.setText(R.string.interest_groups_create_now);
            addBtn.setOnClickListener((v) -> {
                SessionHelper.isSessionOpened(getActivity(), () -> {
                    startActivity(new Intent(getContext(), GroupExplainActivity.class));
                });
            });
        }

        {
            // Shown only when a request fails and the adapter has no data; retry goes through
            // preload, so it respects the in-flight guard.
            mNetworkErrorView = getLayoutInflater().inflate(R.layout.error_net_work, null);
            mNetworkErrorView.findViewById(R.id.error_net_work_retry).setOnClickListener(v -> {
                mSwipeRefreshLayout.setRefreshing(true);
                preload();
            });
        }

        {
            // Same layout, reused for a user who has groups but no posts; its button opens the
            // group ranking screen.
            mNoGroupPostView = getLayoutInflater().inflate(R.layout.empty_interest_groups_footer, null);
            TextView emptyTitle = mNoGroupPostView.findViewById(R.id.empty_content);
            emptyTitle.setText(R.string.interest_groups_no_post_text);
            ImageView emptyIcon = mNoGroupPostView.findViewById(R.id.empty_image);
            emptyIcon.setImageResource(R.drawable.icon_search_group_no_result);
            Button addBtn = mNoGroupPostView.findViewById(R.id.empty_add_group);
            addBtn.setText(R.string.interest_groups_recommended);
            addBtn.setOnClickListener((v) -> {
                SessionHelper.isSessionOpened(getActivity(), () -> {
                    startActivity(new Intent(getContext(), GroupRankActivity.class));
                });
            });
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered before the first preload so a session change during the first load is not
        // missed.
        mSessionReceiver.registerReceiver(getContext());
        mPostGroupList = new ArrayList<>();
        mRecommendPageableData = new PageableData("");
        mGroupsPostPageableData = new PageableData(1);
        // Must run before preload, because the success and failure handlers attach these
        // placeholder views.
        initView();
        mLinearLayoutManager = new GroupLayoutManager(getContext());

        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mGroupsPostsAdapter = new GroupsAdapter();
        mGroupsPostsAdapter.setGroupsListener(this);
        mGroupsPostsAdapter.setFollowListener(this);
        // Load-more only fetches further post pages; the recommendation part is never extended
        // this way.
        mGroupsPostsAdapter.setOnLoadMoreListener(() -> getGroupsPostsInfo(false), mRecyclerView);
        mRecyclerView.setAdapter(mGroupsPostsAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(() -> preload());
        preload();
    }

    /**
     * The spinner is switched on even when the refresh is only deferred; the recommendation
     * callback switches it off. When signed out, the group flag is cleared so the popular-groups
     * layout is built with 10 items.
     */
    private void preload() {
        mSwipeRefreshLayout.setRefreshing(true);
        // Example: a pull-to-refresh while page 3 loads sets mRefreshPending, and the refresh runs
        // once page 3's callback finishes.
        if (mIsRequesting) {
            mRefreshPending = true;
            return;
        }
        if (Session.isSessionOpend()) {
            getGroupsPostsInfo(true);
        } else {
            mUserHasCreateOrJoinGroup = false;
            getRecommendGroupInfo(true, 10);
        }
    }

    /**
     * Called at the end of every request callback; if a new request has already started, such as
     * the recommendation request after a posts refresh, preload sets the flag again and the replay
     * waits for that request.
     */
    private void runPendingRefresh() {
        if (mRefreshPending) {
            mRefreshPending = false;
            preload();
        }
    }

    /**
     * Requests 12 posts per page; a refresh resets paging to page 1 first. It does nothing if any
     * request is in flight.
     */
    private void getGroupsPostsInfo(boolean isRefresh) {
        if (mIsRequesting) {
            return;
        }
        // A load-more past the last page ends the footer without sending a request.
        if (!isRefresh && mGroupsPostPageableData.isLastPage()) {
            mGroupsPostsAdapter.loadMoreEnd();
            return;
        }
        if (isRefresh) {
            mGroupsPostPageableData.setCurrentPage(1);
            mGroupsPostPageableData.setLastPage(false);
        }
        mIsRequesting = true;
        mCircleService.getGroupsPostInfo(mGroupsPostPageableData.getCurrentPage(), 12, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<PageInfo<InterestGroups>>() {
                    @Override
                    public void onSuccess(PageInfo<InterestGroups> message) {
                        mIsRequesting = false;
                        // The spinner is left on here; on a refresh, the recommendation request
                        // that follows turns it off.
                        getGroupInfoSuccess(message, isRefresh);
                        runPendingRefresh();
                    }

                    @Override
                    public void onFailure(String message) {
                        mIsRequesting = false;
                        mSwipeRefreshLayout.setRefreshing(false);
                        getGroupInfoFailure();
                        // An invalid-token reply also hands off to SessionHelper.tokenExpired
                        // after the error view is set up.
                        if (ResponseCode.isInValidToken(message)) {
                            SessionHelper.tokenExpired(getActivity(), null);
                        }
                        runPendingRefresh();
                    }
                });
    }

    /**
     * Existing items stay visible after a failed request; the network error view replaces them
     * only when the list is empty, and the load-more footer always shows the failure.
     */
    private void getGroupInfoFailure() {
        clearViewGroup(mGroupsPostsAdapter.getFooterLayout());
        clearViewGroup(mGroupsPostsAdapter.getEmptyView());
        List<MultiItemEntity> data = mGroupsPostsAdapter.getData();
        if (data == null || data.size() <= 0) {
            mGroupsPostsAdapter.setEmptyView(mNetworkErrorView);
        }
        mGroupsPostsAdapter.loadMoreFail();
    }

    /**
     * Example: page 1 returns 12 groups, so the current page becomes 2 and not last, and the next
     * load-more asks for page 2. An empty reply leaves the page unchanged and marks it last.
     */
    private void getGroupInfoSuccess(PageInfo<InterestGroups> message, boolean isRefresh) {
        List<GroupsPostItem> postList = new ArrayList<>();

        if (message != null && message.getList() != null && message.getList().size() > 0) {
            for (InterestGroups group : message.getList()) {
                postList.add(new GroupsPostItem(group));
            }
            mGroupsPostPageableData.setCurrentPage(mGroupsPostPageableData.getCurrentPage() + 1);
            mGroupsPostPageableData.setLastPage(false);

        } else {
            mGroupsPostPageableData.setLastPage(true);
        }
        if (isRefresh) {
            mPostGroupList.clear();
            mPostGroupList.addAll(postList);
        } else {
            mPostGroupList.addAll(postList);
        }
        // A null reply counts as having no groups.
        mUserHasCreateOrJoinGroup = false;
        if (message != null) {
            mUserHasCreateOrJoinGroup = message.getGroupCount() > 0;
        }
        if (isRefresh) {
            // On refresh the adapter is not touched yet; the header, posts and placeholders are
            // all set when the recommendations arrive.
            getRecommendGroupInfo(true, mUserHasCreateOrJoinGroup ? 6 : 10);
        } else {
            List<MultiItemEntity> items = new ArrayList<>();
            // On load-more the whole list is rebuilt, reusing the header item already in the
            // adapter, so recommendations are not fetched again.
            GroupsPostHeaderItem headerItem = mGroupsPostsAdapter.findPostHeaderItem();
            if (headerItem != null) {
                items.add(headerItem);
            }
            // The joined-groups separator goes in only when there is at least one post.
            if (mPostGroupList.size() > 0) {
                items.add(new GroupsJoinedItem());
                items.addAll(mPostGroupList);
            }
            mGroupsPostsAdapter.setNewData(items);
            if (mGroupsPostPageableData.isLastPage()) {
                mGroupsPostsAdapter.loadMoreEnd();
            } else {
                mGroupsPostsAdapter.loadMoreComplete();
            }
        }
    }

    private void getRecommendGroupInfo(boolean isRefresh, int size) {
        if (mIsRequesting) {
            return;
        }
        mIsRequesting = true;
        // Passes the cursor from the previous response, so repeated refreshes ask for the batch
        // after the last group shown.
        mCircleService.getRecommendGroupInfo(mRecommendPageableData.getCurrentCursor(), size, "loop")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<List<InterestGroups>>() {
                    @Override
                    public void onSuccess(List<InterestGroups> message) {
                        mIsRequesting = false;
                        // This callback ends the refresh spinner for both the signed-in and
                        // signed-out paths.
                        mSwipeRefreshLayout.setRefreshing(false);
                        getRecommendGroupInfoSuccess(message);
                        runPendingRefresh();
                    }

                    @Override
                    public void onFailure(String message) {
                        mIsRequesting = false;
                        mSwipeRefreshLayout.setRefreshing(false);
                        getRecommendGroupInfoFailure(message);
                        runPendingRefresh();
                    }
                });
    }

    /**
     * Same handling as a failed posts request, without the token check.
     */
    private void getRecommendGroupInfoFailure(String message) {
        clearViewGroup(mGroupsPostsAdapter.getFooterLayout());
        clearViewGroup(mGroupsPostsAdapter.getEmptyView());
        List<MultiItemEntity> data = mGroupsPostsAdapter.getData();
        if (data == null || data.size() <= 0) {
            mGroupsPostsAdapter.setEmptyView(mNetworkErrorView);
        }
        mGroupsPostsAdapter.loadMoreFail();
    }

    /**
     * Clears the footer and empty containers first so the shared placeholder views have no parent
     * before they are attached again.
     */
    private void getRecommendGroupInfoSuccess(List<InterestGroups> message) {
        clearViewGroup(mGroupsPostsAdapter.getFooterLayout());
        clearViewGroup(mGroupsPostsAdapter.getEmptyView());
        List<MultiItemEntity> items = new ArrayList<>();
        // Layout for a user with groups: an optional recommendation header, then the separator and
        // posts.
        if (mUserHasCreateOrJoinGroup) {
            if (message != null && message.size() > 0) {
                items.add(new GroupsPostHeaderItem(message));
                mRecommendPageableData.setCurrentCursor(message.get(message.size() - 1).getGroupName());
            }
            if (mPostGroupList.size() > 0) {
                items.add(new GroupsJoinedItem());
            }
            items.addAll(mPostGroupList);
            mGroupsPostsAdapter.setNewData(items);
            {
                List<MultiItemEntity> data = mGroupsPostsAdapter.getData();
                if (data != null && data.size() > 0) {
                    // Recommendations shown but no posts: the no-post placeholder goes below the
                    // list as a footer.
                    if (mPostGroupList.size() <= 0) {

                        mGroupsPostsAdapter.setFooterView(mNoGroupPostView);
                    }
                } else {
                    // Nothing at all to show: the same placeholder becomes the empty view.
                    mGroupsPostsAdapter.setEmptyView(mNoGroupPostView);
                }
            }
            if (mGroupsPostPageableData.isLastPage()) {
                // Passes true only when there are no posts.
                mGroupsPostsAdapter.loadMoreEnd(mPostGroupList.size() > 0 ? false : true);
            } else {
                mGroupsPostsAdapter.loadMoreComplete();
            }
        } else {
            // Layout for a signed-out user or one with no groups: a title item, then the groups
            // themselves as list items.
            if (message != null && message.size() > 0) {
                items.add(new PopularGroupsTitleItem());
                items.addAll(message);
                mRecommendPageableData.setCurrentCursor(message.get(message.size() - 1).getGroupName());
            }
            mGroupsPostsAdapter.setNewData(items);
            {
                List<MultiItemEntity> data = mGroupsPostsAdapter.getData();
                if (data != null && data.size() > 0) {
                    // The create-group placeholder is always shown, as a footer under popular
                    // groups or as the empty view when none came back.
                    mGroupsPostsAdapter.setFooterView(mNoInterestGroupsView);
                } else {
                    mGroupsPostsAdapter.setEmptyView(mNoInterestGroupsView);
                }
            }
            // The popular list has no further pages here, so load-more is always ended.
            mGroupsPostsAdapter.loadMoreEnd(true);
        }
    }


    /**
     * Removing the container's children detaches a placeholder from its old parent; Android
     * rejects adding a view that still has a parent.
     */
    private void clearViewGroup(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            vg.removeAllViews();
        }
    }

    /**
     * The modal dialog stays up until the reply; on success the group is updated in place, without
     * reloading the list.
     */
    private void onJoinGroup(InterestGroups group) {
        mDialog.show();
        mCircleService.joinInterestGroups(group.getGroupName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<AccountInfo>() {
                    @Override
                    public void onSuccess(AccountInfo message) {
                        mDialog.dismiss();
                        joinInterestGroupsSuccess(group);
                    }

                    @Override
                    public void onFailure(String message) {
                        mDialog.dismiss();
                        joinInterestGroupsFailed(group, message);
                    }
                });
    }

    private void joinInterestGroupsSuccess(InterestGroups group) {
        // Updates the list locally: marks membership, adds one to the member count, then the
        // adapter swaps in the changed group.
        group.setMember(true);
        group.setAccountCount(group.getAccountCount() + 1);
        mGroupsPostsAdapter.replaceGroupInfo(group);
    }

    private void joinInterestGroupsFailed(InterestGroups group, String message) {
        if (ResponseCode.isInValidToken(message)) {
            SessionHelper.tokenExpired(getActivity(), () -> {
            });
        } else if (ResponseCode.isRepeatJoinGroups(message)) {
            group.setMember(true);
            mGroupsPostsAdapter.replaceGroupInfo(group);
        } else {
            PixbeToastUtils.showToastByCode(getContext(), message);
        }
    }


    @Override
    public void onGroupsWorkItemClick(DiscoverHotspot hotspot) {
    }

    @Override
    public void onGroupsItemClick(boolean isRecommend, InterestGroups interestGroups) {
        // The source label depends on whether the tapped group came from recommendations.
        startActivity(CircleDetailActivity.generateIntent(getContext(),
                interestGroups, isRecommend ? "CircleDynamicRecommend" : "CircleDynamic"));
    }

    @Override
    public void onRecommendMoreBtnClick() {
        startActivity(new Intent(getContext(), GroupRankActivity.class));
        AnalyticsUtils.getInstance().logEvent(
                "Circle_ClickAction", "Action", "More");
    }

    @Override
    public void onChangePopularBtnClick() {
        // A full reload; the recommendation cursor is kept, so the next batch of popular groups is
        // requested.
        mSwipeRefreshLayout.setRefreshing(true);
        preload();
    }

    @OnClick({R.id.search_btn, R.id.create_groups_btn})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_btn:
                // Opens search with the values 2 and "CircleDynamic" as given.
                SearchHomeActivity.startSearchHomeActivity(getActivity(), 2, "CircleDynamic");
                break;
            case R.id.create_groups_btn:
                SessionHelper.isSessionOpened(getActivity(), () -> {
                    startActivity(new Intent(getActivity(), GroupExplainActivity.class));
                });
                // The event is logged on every tap, whether or not the session check lets the
                // screen open.
                AnalyticsUtils.getInstance().logEvent(
                        "Circle_ClickAction",
                        "Action", "CreateCircle");
                break;
        }
    }

    @Override
    public void onFollowUserClick(InterestGroups user, int postion) {
        // Joining goes through the session check; the analytics event is logged on every tap.
        SessionHelper.isSessionOpened(getActivity(), () -> onJoinGroup(user));
        AnalyticsUtils.getInstance().logEvent(
                "FocusAdd_Circle", "From", "CircleDynamic");
    }

    @Subscriber
    public void refreshUserCircle(RefreshUserCircleEvent event) {
        preload();
    }

    @Subscriber
    public void refreshResult(HomeRefreshEvent event) {
        // Acts only on events whose position is 1, and only while this fragment is not hidden.
        if (event.getPosition() == 1 && !isHidden()) {
            mRecyclerView.scrollToPosition(0);
            mSwipeRefreshLayout.setRefreshing(true);
            preload();
        }
    }

    @Override
    public void triggerAutoRefresh() {
        // The null check covers calls made before the view has been bound.
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
            mSwipeRefreshLayout.setRefreshing(true);
            preload();
        }
    }

    @Override
    public boolean userScrolled() {
        // Example: first visible item 0 with its top at -40 counts as scrolled only if 40 exceeds
        // SCROLL_OFFSET; any first visible position above 0 counts at once.
        int position = mLinearLayoutManager.findFirstVisibleItemPosition();
        View view = mLinearLayoutManager.findViewByPosition(position);
        return position > 0 || (view != null && (-view.getTop() > SCROLL_OFFSET));
    }

    @Override
    public int getNavIconResId() {
        return R.drawable.home_tab_circle_selector;
    }

    @Override
    public int getNavTextResId() {
        return R.string.home_tab_nav_group;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onFragmentOpened() {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }
}
