/*
 * Shows a paged vertical list of recommended interest groups and lets the user join them. initData
 * wires the toolbar, a progress dialog that cannot be cancelled and the list adapter, then asks
 * for the first page with an empty cursor. The adapter's load-more callback asks for each later
 * page using the cursor kept in mRecommendPageData. onFollowUserClick shows the dialog and calls
 * the service, then updates the row in place and posts the new membership on the EventBus.
 * updateFollowResult applies such events to the rows already loaded.
 */
package com.brimetro.musicbee.ui.fragment.post.recommend;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.event.NoviceTaskEvent;
import com.brimetro.musicbee.event.RefreshUserCircleEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.CircleService;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.CommonTipsBean;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.ui.activity.CircleDetailActivity;
import com.brimetro.musicbee.ui.fragment.post.GroupsPostAdapter;
import com.brimetro.musicbee.ui.groups.GroupsListener;
import com.brimetro.musicbee.utils.FollowListener;
import com.brimetro.musicbee.utils.PageableData;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 圈子推荐
 */
public class GroupRecommendActivity extends BaseActivity implements FollowListener<InterestGroups>, GroupsListener {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.recommend_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.multi_State_View)
    MultiStateView mStatusView;

    /**
     * Obtained from the app component's repository manager in setupActivityComponent, and used for
     * both page loads and join requests.
     */
    private CircleService mCircleService;
    private GroupsPostAdapter postAdapter;
    private String lastGroupName;
    /**
     * Indeterminate progress dialog shown during a join. Touch and back cannot close it, so it
     * stays up until the join callback dismisses it on success or on failure.
     */
    private MaterialDialog mDialog;
    /**
     * Holds the paging cursor. While it is empty the next response is treated as the first page;
     * otherwise it holds the group name of the last row loaded.
     */
    private PageableData mRecommendPageData;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        mCircleService = appComponent.repositoryManager().obtainRetrofitService(CircleService.class);
    }

    @Override
    public int initView(@Nullable Bundle saveInstanceState) {
        return R.layout.activity_recommend;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mToolBar.setNavigationIcon(R.drawable.back_icon);
        mToolBar.setTitle("");
        mToolbarTitle.setText(getString(R.string.interest_groups_recommended));
        //使用mToolbar当作此界面的action bar
        setSupportActionBar(mToolBar);
        mToolBar.setNavigationOnClickListener(view -> finish());
        mRecommendPageData = new PageableData("");

        postAdapter = new GroupsPostAdapter(this, 2);
        mDialog = new MaterialDialog.Builder(this)
                .progress(true, 0)
                .build();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        postAdapter.setGroupsListener(this);
        postAdapter.setFollowListener(this);
        // bindToRecyclerView also sets this adapter on the list, so no separate setAdapter call is
        // needed.
        postAdapter.bindToRecyclerView(mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Fires when the user scrolls to the end of the list, and each call asks for the page
        // after the current cursor.
        postAdapter.setOnLoadMoreListener(this::loadMore, mRecyclerView);
        // An empty cursor asks for the first page.
        loadRecommendGroup("");
    }

    private void loadMore() {
        loadRecommendGroup(mRecommendPageData.getCurrentCursor());
    }

    /**
     * Asks for up to 10 groups after the cursor on a new thread and handles the result on the main
     * thread. The subscription ends when the activity is destroyed, so these callbacks do not run
     * against torn-down views.
     */
    private void loadRecommendGroup(String cursor) {
        mCircleService.getRecommendGroupInfo(cursor, 10, "list")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<List<InterestGroups>>() {
                    @Override
                    public void onSuccess(final List<InterestGroups> list) {
                        mStatusView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        if (list != null && list.size() > 0) {
                            final List<InterestGroups> newGroups = new ArrayList<>();
                            newGroups.addAll(list);
                            // The cursor is empty only until a first page succeeds, so the first
                            // page replaces whatever the adapter holds and each later page is
                            // appended.
                            if (TextUtils.isEmpty(mRecommendPageData.getCurrentCursor())) {
                                postAdapter.replaceData(newGroups);
                            } else {
                                postAdapter.addData(newGroups);
                            }
                            // The next cursor is the name of the last group received, so a page
                            // ending with group "b" makes the following request ask for groups
                            // after "b".
                            mRecommendPageData
                                    .setCurrentCursor(list.get(list.size() - 1).getGroupName());
                            // Re-arms load-more so the next scroll to the bottom can fetch another
                            // page.
                            postAdapter.loadMoreComplete();

                        } else {
                            // A null or empty page means nothing comes after the cursor, so
                            // load-more stops and shows its end state.
                            postAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // Any failed load, whether the first page or a later one, switches the
                        // whole screen to the error state.
                        mStatusView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }
                });
    }

    @Override
    public void onFollowUserClick(InterestGroups interestGroups, int position) {
        // Logs the follow analytics event, tagged as coming from the recommendation screen, before
        // the request is sent.
        AnalyticsUtils.getInstance().logEvent("FocusAdd_Circle", "From", "Recommend");
        mDialog.show();
        mCircleService.joinInterestGroups(interestGroups.getGroupName())
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<AccountInfo>() {
                    @Override
                    public void onSuccess(AccountInfo t) {
                        joinInterestGroupsSuccess(interestGroups);
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        joinInterestGroupsFailed(errorCode);
                    }
                });
    }

    private void joinInterestGroupsSuccess(InterestGroups groups) {
        mDialog.dismiss();
        // Changes the same object the adapter holds, so a full refresh is enough to redraw the row
        // with its join button hidden and its member count raised by one.
        groups.setMember(true);
        groups.setAccountCount(groups.getAccountCount() + 1);
        postAdapter.notifyDataSetChanged();
        // Lets other screens that show this group update their membership state. The event carries
        // the updated group object.
        EventBus.getDefault().post(new RefreshUserCircleEvent(groups));
        // 新手任务
        EventBus.getDefault().post(new NoviceTaskEvent(5));
    }

    private void joinInterestGroupsFailed(String errorCode) {
        mDialog.dismiss();
        // An invalid-token code hands off to the session helper with a no-op callback. Every other
        // code is shown as a toast chosen by the code.
        if (ResponseCode.isInValidToken(errorCode)) {
            SessionHelper.tokenExpired(this, () -> {

            });
        } else {
            PixbeToastUtils.showToastByCode(this, errorCode);
        }
    }

    @Override
    public void onTagItemClick() {
        // Delegates to the FollowListener default; this screen adds nothing of its own for the
        // tag, user and tips-closed callbacks.
        FollowListener.super.onTagItemClick();
    }

    @Override
    public void onUserClick() {
        FollowListener.super.onUserClick();
    }

    @Override
    public void onGroupsItemClick(boolean hasTopRadius, InterestGroups interestGroups) {
        // Opens the group's detail screen with an empty source tag.
        startActivity(CircleDetailActivity.generateIntent(this, interestGroups,""));
    }

    /**
     * Left empty, so the work-item, popular-button and recommend-more callbacks have no effect on
     * this screen.
     */
    @Override
    public void onGroupsWorkItemClick(DiscoverHotspot item) {

    }

    @Override
    public void onChangePopularBtnClick() {

    }

    @Override
    public void onTipsClosed(CommonTipsBean bean, int position) {
        FollowListener.super.onTipsClosed(bean, position);
    }

    @Override
    public void onRecommendMoreBtnClick() {

    }

    /**
     * Handles RefreshUserCircleEvent posts and copies the membership flag onto each loaded row
     * whose group name matches. Rows of other types are skipped, and only membership is copied,
     * not the member count.
     */
    @Subscriber
    public void updateFollowResult(RefreshUserCircleEvent event) {
        for (MultiItemEntity entity : postAdapter.getData()) {
            if (entity instanceof InterestGroups) {
                InterestGroups interestGroups = (InterestGroups) entity;
                if (interestGroups.getGroupName().equals(event.getDetail().getGroupName())) {
                    interestGroups.setMember(event.getDetail().isMember());
                }
            }
        }
        postAdapter.notifyDataSetChanged();
    }

}
