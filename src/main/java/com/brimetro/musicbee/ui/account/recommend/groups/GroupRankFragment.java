/*
 * Shows a paged ranking of groups, lets the user open a group's detail screen or join it, and
 * keeps rows in step with membership events. initData starts the first load and routes the retry
 * button, pull-to-refresh and load-more into getRankList. getRankList allows one request at a time
 * through isRequesting and sends the cursor held in mPageableData to the presenter. The presenter
 * answers through showContent or showErrorView, which clear the flag and update the rows, the
 * state view and the load-more footer. Joining records the tapped row in mPosition so that
 * joinSuccess can update that row later.
 */
package com.brimetro.musicbee.ui.account.recommend.groups;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.contract.GroupRankContract;
import com.brimetro.musicbee.di.component.DaggerGroupRankComponent;
import com.brimetro.musicbee.di.module.GroupRankModule;
import com.brimetro.musicbee.event.NoviceTaskEvent;
import com.brimetro.musicbee.event.RefreshUserCircleEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.bean.GroupRank;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.presenter.GroupRankPresenter;
import com.brimetro.musicbee.ui.account.recommend.adapter.GroupRankAdapter;
import com.brimetro.musicbee.ui.activity.CircleDetailActivity;
import com.brimetro.musicbee.utils.PageableData;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 圈子排行榜
 */
public class GroupRankFragment extends BaseFragment<GroupRankPresenter>
    implements GroupRankContract.View, BaseQuickAdapter.OnItemClickListener, GroupRankAdapter.OnAddGroupListener {

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.stateView)
  MultiStateView stateView;
  @BindView(R.id.refreshLayout)
  PixSwipeRefreshLayout mRefreshLayout;
  private Context mContext;
  private Unbinder unbinder;
  private GroupRankAdapter mRankAdapter;
  /**
   * Set while a page request is pending; getRankList drops any refresh or load-more that arrives
   * before showContent or showErrorView clears it.
   */
  private boolean isRequesting = false;
  /**
   * Remembers whether the pending request was a refresh, so getRankListSuccess knows whether to
   * replace the rows or append to them.
   */
  private boolean mIsRefresh;

  /**
   * Cursor "0" means the first page; after each non-empty page it becomes the last row's order, so
   * a page ending at order 20 makes the next request use "20".
   */
  private PageableData mPageableData = new PageableData("0");
  private MaterialDialog mLoadingDialog;
  /**
   * Row of the last join request; joinSuccess reads it because that callback carries no position.
   */
  private int mPosition;
  /**
   * Points at the adapter's data list after each successful load and stays null before then;
   * onItemClick, addGroup, joinSuccess and refreshUserCircle index into it by row position.
   */
  private List<GroupRank> mList;

  @Override
  public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    DaggerGroupRankComponent //如找不到该类,请编译一下项目
        .builder()
        .appComponent(appComponent)
        .groupRankModule(new GroupRankModule(this))
        .build()
        .inject(this);
  }

  @Override
  public View initView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_group_rank, container, false);
    unbinder = ButterKnife.bind(this, root);
    mContext = getActivity();
    // The error view's retry button reloads from the first page.
    Button btn = stateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.btn);
    btn.setOnClickListener(v -> getRankList(true));
    return root;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    // This runs before the adapter is created; the refresh path touches only the refresh layout,
    // the cursor and the presenter, not the adapter.
    getRankList(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    mRankAdapter = new GroupRankAdapter();
    mRankAdapter.setAddGroupListener(this);
    // Load-more asks for the page after the current cursor.
    mRankAdapter.setOnLoadMoreListener(() -> getRankList(false), recyclerView);
    mRankAdapter.setOnItemClickListener(this);
    recyclerView.setAdapter(mRankAdapter);
    mRefreshLayout.setOnRefreshListener(() -> getRankList(true));
    // Indeterminate progress dialog that is shown while a join request is pending.
    mLoadingDialog = new MaterialDialog.Builder(mContext).progress(true, 0).build();
  }

  private void getRankList(boolean isRefresh) {
    if (!isRequesting) {
      // A load-more after the last page only closes the footer and sends no request.
      if (!isRefresh && mPageableData.isLastPage()) {
        mRankAdapter.loadMoreEnd();
        return;
      } else {
        if (isRefresh) {
          mRefreshLayout.setRefreshing(true);
          // A refresh resets the cursor and clears the last-page flag so that paging starts over
          // from the top.
          mPageableData.setCurrentCursor("0");
          mPageableData.setLastPage(false);
        }
      }

      this.mIsRefresh = isRefresh;
      isRequesting = true;
      if (mPresenter != null) {
        mPresenter.getRankList(mPageableData.getCurrentCursor());
      }
    }
  }

  @Override
  public void showLoading() {
    // 本界面,不存在初始化时显示对话框
  }

  @Override
  public void hideLoading() {
    // 本界面,不存在初始化结束时,隐藏对话框
  }

  @Override
  public void showMessage(@NonNull String message) {
  }

  @Override
  public void launchActivity(@NonNull Intent intent) {
  }

  @Override
  public void killMyself() {
  }

  @Override
  public void showContent(@Nullable List<GroupRank> object) {
    // The flag is cleared before the rows are handled, so the next scroll or refresh can send a
    // new request.
    isRequesting = false;
    mRefreshLayout.setRefreshing(false);
    getRankListSuccess(object);
  }

  @Override
  public void showErrorView() {
    isRequesting = false;
    mRefreshLayout.setRefreshing(false);
    getRankListFailed();
  }

  /**
   * A non-empty page moves the cursor to its last row's order; a null or empty page marks the end
   * and leaves the cursor unchanged.
   */
  private void getRankListSuccess(List<GroupRank> newRankGroups) {
    List<GroupRank> list = new ArrayList<>();
    if (newRankGroups != null && newRankGroups.size() > 0) {
      mPageableData.setLastPage(false);
      mPageableData.setCurrentCursor(
          String.valueOf(newRankGroups.get(newRankGroups.size() - 1).getOrder()));
      list.addAll(newRankGroups);
    } else {
      mPageableData.setLastPage(true);
    }
    // A refresh replaces the rows even when the page is empty, which clears the list and shows the
    // empty state.
    if (mIsRefresh) {
      mRankAdapter.replaceData(list);
    } else {
      mRankAdapter.addData(list);
    }

    if (mRankAdapter.getData().size() > 0) {
      stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    } else {
      stateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    }
    // After an empty page the footer shows that there is no more data; otherwise it is reset,
    // ready for the next load-more.
    if (mPageableData.isLastPage()) {
      mRankAdapter.loadMoreEnd();
    } else {
      mRankAdapter.loadMoreComplete();
    }
    // 获取到最新的列表数据
    mList = mRankAdapter.getData();
  }

  /**
   * Existing rows stay visible after a failure, and the error view appears only when nothing has
   * been loaded. The cursor is unchanged, so a retry asks for the same page.
   */
  private void getRankListFailed() {
    if (mRankAdapter.getData().size() <= 0) {
      stateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    } else {
      stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }
    mRankAdapter.loadMoreFail();
  }

  @Override
  public void setData(@Nullable Object data) {
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound view fields, which are invalid once the view is destroyed.
    unbinder.unbind();
  }

  /**
   * 跳转到圈子详情
   */
  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Opens the group's detail screen by name, passing "CircleRank" as the source tag.
    GroupRank rankGroup = mList.get(position);
    startActivity(
        CircleDetailActivity.generateIntent(
            getContext(), rankGroup.getGroupName(), "CircleRank"));
  }

  @Override
  public void addGroup(int position) {
    // Saved for joinSuccess, because the presenter's success callback does not say which row was
    // joined.
    mPosition = position;
    // 添加圈子
    mLoadingDialog.show();
    if (mPresenter != null) {
      mPresenter.addGroup(mList.get(position).getGroupName());
      AnalyticsUtils.getInstance().logEvent("FocusAdd_Circle", "From", "CircleRank");
    }
  }

  /*
   * 加入圈子失败
   * */
  @Override
  public void joinFailed(@NotNull String responseCode) {
    mLoadingDialog.cancel();
    // An invalid-token code hands off to the session-expiry flow with an empty callback; any other
    // code is shown as a toast.
    if (ResponseCode.isInValidToken(responseCode)) {
      SessionHelper.tokenExpired(getActivity(), () -> {
      });
    } else {
      PixbeToastUtils.showToastByCode(getContext(), responseCode);
    }
  }

  /*
   * 加入圈子成功
   * */
  @Override
  public void joinSuccess() {
    mLoadingDialog.cancel();
    // Updates the joined row in place by marking the user a member and adding one to its account
    // count, for example 41 to 42. It then broadcasts the change through the event bus.
    GroupRank groupRank = mList.get(mPosition);
    groupRank.setMember(true);
    groupRank.setAccountCount(groupRank.getAccountCount() + 1);
    EventBus.getDefault().post(new RefreshUserCircleEvent(groupRank));
    //加入圈子成功，通知新手任务
    EventBus.getDefault().post(new NoviceTaskEvent(5));
  }

  /**
   * Finds the first row whose group name matches the event, copies its member flag and counts, and
   * redraws only that row.
   */
  @Subscriber
  public void refreshUserCircle(RefreshUserCircleEvent event) {
    InterestGroups detail = event.getDetail();
    if (detail != null && mList != null) {
      for (int i = 0; i < mList.size(); i++) {
        GroupRank popularGroup = mList.get(i);
        if (popularGroup.getGroupName().equals(detail.getGroupName())) {
          popularGroup.setMember(detail.isMember());
          popularGroup.setCommentCount(detail.getCommentCount());
          popularGroup.setAccountCount(detail.getAccountCount());
          mRankAdapter.notifyItemChanged(i);
          break;
        }
      }
    }
  }
}
