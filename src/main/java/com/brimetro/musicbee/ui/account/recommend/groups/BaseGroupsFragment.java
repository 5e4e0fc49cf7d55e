/*
 * Shared base for screens that list interest groups page by page: subclasses supply the title and
 * the request Observable for a cursor, while this class handles pull-to-refresh, load-more, the
 * empty and error states, and joining a group. The retry button, the refresh layout and the
 * adapter's load-more callback all call getGroupsList. It ignores calls while isRequesting is set,
 * requests with the cursor from mPageableData and passes the result to getGroupsSuccess or
 * getGroupsFailure. The cursor is the last group name of the previous page, so pages must be
 * requested in order. A successful join posts a RefreshUserCircleEvent, which refreshUserCircle
 * also receives.
 */
package com.brimetro.musicbee.ui.account.recommend.groups;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.event.NoviceTaskEvent;
import com.brimetro.musicbee.event.RefreshUserCircleEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.CircleService;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.CommonTipsBean;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.ui.activity.CircleDetailActivity;
import com.brimetro.musicbee.ui.groups.GroupExplainActivity;
import com.brimetro.musicbee.ui.groups.GroupsListener;
import com.brimetro.musicbee.ui.groups.adapter.GroupsAdapter;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.FollowListener;
import com.brimetro.musicbee.utils.PageableData;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 圈子列表基类，主要负责数据刷新以及列表的加载
 */
abstract class BaseGroupsFragment extends BaseFragment implements FollowListener<InterestGroups>, GroupsListener {

    @BindView(R.id.recommend_refresh_view)
    PixSwipeRefreshLayout mRefreshView;

    @BindView(R.id.recommend_group_status_view)
    MultiStateView multiStateView;

    @BindView(R.id.recommend_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.retry_btn)
    Button mRetryBtn;

    /**
     * Set in setupFragmentComponent; in this class only joinInterestGroups uses it, because list
     * requests come from the subclass's getObservable.
     */
    CircleService mCircleService;

    private MaterialDialog mDialog;

    /**
     * 请求状态
     */
    private boolean isRequesting = false;

    /**
     * 列表数据分页的游标信息
     */
    private PageableData mPageableData = new PageableData("");

    /**
     * 列表的适配器数据
     */
    private GroupsAdapter mAdapter;

    /**
     * 返回页面标题的资源id
     *
     * @return 标题资源id
     */
    @StringRes
    abstract int getTitle();

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Fetches the Retrofit CircleService from the app component's repository manager;
        // joinInterestGroups needs this to have run first.
        mCircleService = appComponent.repositoryManager().obtainRetrofitService(CircleService.class);
    }

    @Override
    public View initView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceSState) {
        // attachToRoot is false, so the container only supplies layout params and the caller
        // attaches the view.
        return layoutInflater.inflate(R.layout.fragment_recommend_groups_layout, container, false);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // 错误重试按钮的点击监听
        mRetryBtn.setOnClickListener(view -> getGroupsList(true));
        // 设置空数据视图
        EmptyContentHandler handler = new EmptyContentHandler(getContext());
        handler.setText(R.string.interest_groups_dynamic_empty);
        handler.setImageResId(R.drawable.no_recommend_group_icon);
        handler.enableBtn(getString(R.string.interest_groups_create_now), view ->
                startActivity(new Intent(getContext(), GroupExplainActivity.class)));
        // Replaces the view of the EMPTY state with the handler's prompt, so an empty result shows
        // the create button, which opens GroupExplainActivity.
        multiStateView.setViewForState(handler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        // 下拉刷新的回调监听
        mRefreshView.setOnRefreshListener(() -> getGroupsList(true));
        mDialog = new MaterialDialog.Builder(getContext()).progress(true, 0).build();
        mDialog.setCanceledOnTouchOutside(false);
        // With both flags off the user cannot dismiss the progress dialog, so it stays up until
        // joinInterestGroups' onSuccess or onFailure dismisses it.
        mDialog.setCancelable(false);

        mAdapter = new GroupsAdapter();
        // Load-more passes false, so the cursor is kept and the next page is appended rather than
        // replacing the list.
        mAdapter.setOnLoadMoreListener(() -> getGroupsList(false), mRecyclerView);
        // The fragment handles row callbacks itself: follow taps become joins and item taps open
        // the detail page.
        mAdapter.setFollowListener(this);
        mAdapter.setGroupsListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        // The first load is a refresh, so it resets the cursor (except on RecommendGroupsFragment)
        // and replaces any adapter data.
        getGroupsList(true);
    }


    /**
     * 获取圈子列表
     *
     * @param isRefresh true，表示刷新列表，false表示加载更多
     */
    private void getGroupsList(boolean isRefresh) {
        // A call made while a request is in flight is dropped, not queued, so a load-more during a
        // refresh (or the reverse) does nothing.
        if (isRequesting) {
            return;
        }
        // 加载更多请求，如果当前游标信息表示最后一页，则无需再次请求
        if (!isRefresh && mPageableData.isLastPage()) {
            // Ends load-more without a network call; isLastPage was set when an earlier page came
            // back null or empty.
            mAdapter.loadMoreEnd();
            return;
        }
        if (isRefresh) {
            mRefreshView.setRefreshing(true);
            // 重置游标信息，推荐圈子页面除外
            if (!(this instanceof RecommendGroupsFragment)) {
                // Other subclasses restart from the first page with an empty cursor.
                // RecommendGroupsFragment keeps its cursor, so a refresh there asks for the page
                // after the last one shown and then replaces the list with that page.
                mPageableData.setCurrentCursor("");
            }
            // Cleared so that after a refresh, load-more can run again even if the list had
            // reached its end.
            mPageableData.setLastPage(false);
        }
        // Cleared in onSuccess and onFailure below, or when the view's destruction disposes the
        // request, which reopens the guard above.
        isRequesting = true;
        // 接口调用
        getObservable(mPageableData.getCurrentCursor())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(() -> isRequesting = false)
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<List<InterestGroups>>() {
                    @Override
                    public void onSuccess(List<InterestGroups> data) {
                        mRefreshView.setRefreshing(false);
                        isRequesting = false;
                        // isRefresh is the argument captured from the call that started this
                        // request, so the result is replaced or appended to match that call.
                        getGroupsSuccess(data, isRefresh);
                    }

                    @Override
                    public void onFailure(String code) {
                        mRefreshView.setRefreshing(false);
                        isRequesting = false;
                        getGroupsFailure(code);
                    }
                });
    }

    /**
     * 获取列表数据请求一成功后处理
     *
     * @param data      本次请求的数据
     * @param isRefresh 是否为刷新
     */
    private void getGroupsSuccess(List<InterestGroups> data, boolean isRefresh) {
        // A new list is always built, so a null response is handled like an empty page.
        List<InterestGroups> newList = new ArrayList<>();
        if (data != null && data.size() > 0) {
            mPageableData.setLastPage(false);
            // The next cursor is the last item's group name; for example, a page ending in group
            // "B" makes the next load-more call getObservable("B").
            mPageableData.setCurrentCursor(data.get(data.size() - 1).getGroupName());
            newList.addAll(data);
        } else {
            // A null or empty page marks the end, so a refresh that returns nothing leaves the
            // adapter empty and shows the empty view.
            mPageableData.setLastPage(true);
        }
        if (isRefresh) {
            mAdapter.replaceData(newList);
        } else {
            mAdapter.addData(newList);
        }
        // The state is chosen from the adapter's total data, not this page, so an empty load-more
        // page after earlier pages still shows the content.
        if (mAdapter.getData().size() <= 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
        if (mPageableData.isLastPage()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * 获取列表数据请求一失败后处理
     *
     * @param code 异常错误码
     */
    private void getGroupsFailure(String code) {
        // With nothing loaded the ERROR state replaces the list; otherwise the rows already shown
        // stay and only load-more is marked as failed.
        if (mAdapter.getData().size() <= 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
        mAdapter.loadMoreFail();
        if (ResponseCode.isInValidToken(code)) {
            // An invalid token hands SessionHelper a callback that reruns a full refresh; other
            // codes only change the view state.
            SessionHelper.tokenExpired(getActivity(), () -> getGroupsList(true));
        }
    }

    /**
     * 子类实现，返回获取列表数据的请求observable
     *
     * @param nextId 网络请求参数，分页信息，下一页的参数
     * @return 接口请求的被订阅者
     */
    abstract Observable<BaseResponseBean<List<InterestGroups>>> getObservable(String nextId);

    @Override
    public void onGroupsItemClick(boolean isRecommend, InterestGroups bean) {
        // 跳转到圈子详情页面
        startActivity(CircleDetailActivity.generateIntent(getContext(), bean, ""));
    }

    @Override
    public void onGroupsWorkItemClick(DiscoverHotspot bean) {

    }

    @Override
    public void onFollowUserClick(InterestGroups bean, int adapterPosition) {
        // The join runs only inside the callback given to SessionHelper.isSessionOpened;
        // adapterPosition is unused because the row is updated through the bus event.
        SessionHelper.isSessionOpened(getActivity(), () -> {
            joinInterestGroups(bean);
        });
    }

    @Override
    public void onUserClick() {
        FollowListener.super.onUserClick();
    }

    @Override
    public void onTagItemClick() {
        FollowListener.super.onTagItemClick();
    }

    @Override
    public void onTipsClosed(CommonTipsBean bean, int adapterPosition) {
        FollowListener.super.onTipsClosed(bean, adapterPosition);
    }

    @Override
    public void onChangePopularBtnClick() {
    }

    @Override
    public void onRecommendMoreBtnClick() {
    }

    /**
     * 加入圈子请求方法
     *
     * @param bean 要加入的圈子bean
     */
    private void joinInterestGroups(InterestGroups bean) {
        mDialog.show();
        // The group is identified by its name, the same value that serves as the paging cursor.
        mCircleService.joinInterestGroups(bean.getGroupName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<AccountInfo>() {
                    @Override
                    public void onSuccess(AccountInfo o) {
                        mDialog.dismiss();
                        joinInterestGroupsSuccess(bean);
                    }

                    @Override
                    public void onFailure(String code) {
                        mDialog.dismiss();
                        joinInterestGroupsFailed(code);
                    }
                });
    }

    /**
     * 加入圈子成功后的处理方法
     *
     * @param bean 加入的圈子bean
     */
    private void joinInterestGroupsSuccess(InterestGroups bean) {
        // The bean is changed in place before the event is posted, so receivers get membership
        // true and a count one higher (10 becomes 11).
        bean.setMember(true);
        bean.setAccountCount(bean.getAccountCount() + 1);
        EventBus.getDefault().post(new RefreshUserCircleEvent(bean));
        // A NoviceTaskEvent is also posted after every successful join.
        EventBus.getDefault().post(new NoviceTaskEvent(5));
    }

    /**
     * 加入圈子失败后的处理方法
     *
     * @param code 错误码
     */
    private void joinInterestGroupsFailed(String code) {
        // Token expiry gets an empty callback here, so a failed join is not retried after sign-in;
        // any other code is shown as a toast.
        if (ResponseCode.isInValidToken(code)) {
            SessionHelper.tokenExpired(getActivity(), () -> {
            });
        } else {
            PixbeToastUtils.showToastByCode(getContext(), code);
        }
    }

    /**
     * 订阅的EventBus事件，更新所有关注此圈子fragment页面的数据状态
     *
     * @param event 刷新圈子详情事件
     */
    @Subscriber
    public void refreshUserCircle(RefreshUserCircleEvent event) {
        // Passes the event's group to the adapter to update the matching row, so a join made in
        // one fragment also shows in any other instance that receives the event.
        mAdapter.replaceGroupInfo(event.getDetail());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a sign-in result that SessionHelper reports as OK reloads the list from a refresh;
        // a cancel leaves it as it is.
        SessionHelper.handleSignInOnActivityResult(getActivity(), requestCode, resultCode, data, new SessionHelper.LoginResultCallback() {
            @Override
            public void onResultOk() {
                getGroupsList(true);
            }

            @Override
            public void onResultCancel() {

            }
        });
    }
}
