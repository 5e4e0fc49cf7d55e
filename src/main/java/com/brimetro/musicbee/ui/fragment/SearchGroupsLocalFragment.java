/*
 * Shows the saved search history for group search as the list body, with a header holding
 * recommended interest groups and a control to load another batch. History strings are loaded and
 * saved through PixgramUtils under the groups tag. Tapping one posts a SearchEvent with type 3,
 * and clearing entries writes the shortened list back. The injected presenter fetches
 * recommendation batches keyed by the last group name shown and handles joining a group, and its
 * callbacks update the header's adapter. Join results go out as RefreshUserCircleEvent, and
 * incoming ones patch the matching row by group name.
 */
package com.brimetro.musicbee.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.contract.SearchGroupsLocalContract;
import com.brimetro.musicbee.di.component.DaggerSearchGroupsLocalComponent;
import com.brimetro.musicbee.di.module.SearchGroupsLocalModule;
import com.brimetro.musicbee.event.RefreshUserCircleEvent;
import com.brimetro.musicbee.event.SearchEvent;
import com.brimetro.musicbee.event.SearchLocalEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.bean.CommonTipsBean;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.presenter.SearchGroupsLocalPresenter;
import com.brimetro.musicbee.ui.activity.CircleDetailActivity;
import com.brimetro.musicbee.ui.adapter.SearchInterestGroupsAdapter;
import com.brimetro.musicbee.ui.adapter.SearchLocalAdapter;
import com.brimetro.musicbee.ui.groups.GroupsListener;
import com.brimetro.musicbee.utils.FollowListener;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.utils.SearchLocalHelperListener;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SearchGroupsLocalFragment extends BaseFragment<SearchGroupsLocalPresenter> implements SearchGroupsLocalContract.View, SearchLocalHelperListener<String>, FollowListener<InterestGroups>, GroupsListener {
    @BindView(R.id.search_result)
    RecyclerView recyclerView;
    private SearchLocalAdapter mAdapter;
    private AppComponent appComponent;
    private TextView clearHistory;
    private TextView clearHistoryTitle;
    private LinearLayout mLLSearchGroupHistory;
    private List<String> searchHistory;

    /**
     * Storage key for the history list, set in initData; every read and write of searchHistory
     * goes through it.
     */
    private String tag;
    //视图推荐兴趣组内容
    private TextView changeData;
    private TextView recommendType;
    private MaterialDialog mDialog;
    private RecyclerView recyclerViewGroups;
    private SearchInterestGroupsAdapter recommendAdapter;
    /**
     * Name of the last group in the most recent non-empty batch, passed back to the presenter on
     * each request; it is empty for the first request.
     */
    private String lastGroup = "";

    public static SearchGroupsLocalFragment newInstance() {
        SearchGroupsLocalFragment fragment = new SearchGroupsLocalFragment();
        return fragment;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        this.appComponent = appComponent;
        // Builds the component with a module bound to this view and injects the presenter;
        // mPresenter stays null until this has run.
        DaggerSearchGroupsLocalComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .searchGroupsLocalModule(new SearchGroupsLocalModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_local, container, false);
    }

    /**
     * The progress dialog only exists after this runs, so showLoading and hideLoading do nothing
     * before it. The history list, its header and the first batch of recommended groups are set up
     * here.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        tag = SearchLocalResultFragment.TYPE_GROUPS;
        mDialog = new MaterialDialog.Builder(getContext())
                .progress(true, 0)
                .build();
        mAdapter = new SearchLocalAdapter(this);
        mAdapter.setHeaderAndEmpty(true);
        // Scrolls to the top, then runs the tapped history string as a new search; type 3 is the
        // same value refreshHistory listens for.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            recyclerView.scrollToPosition(0);
            EventBus.getDefault().post(new SearchEvent((String) adapter.getItem(position), 3));
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        // This list object is later changed in place by the clear actions and written back under
        // the same tag.
        searchHistory = PixgramUtils.getDataList(tag);
        // The header must exist before the first request, because loadRecommendSuccess writes to
        // changeData, recommendType and recommendAdapter, which are created there.
        addHeadView();
        mPresenter.obtainRecommendGroup(lastGroup);
    }

    @Override
    public void showLoading() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onChangePopularBtnClick() {

    }


    @Override
    public void onRecommendMoreBtnClick() {

    }

    @Override
    public void onGroupsWorkItemClick(DiscoverHotspot data) {
    }

    @Override
    public void onGroupsItemClick(boolean success, InterestGroups data) {
        // Opens the group's detail screen with "Search" as the source, whatever the success flag
        // says.
        startActivity(CircleDetailActivity.generateIntent(getContext(), data, "Search"));
    }

    @Override
    public void onTagItemClick() {
        // These three only forward to FollowListener's default methods.
        FollowListener.super.onTagItemClick();
    }

    @Override
    public void onUserClick() {
        FollowListener.super.onUserClick();
    }

    @Override
    public void onTipsClosed(CommonTipsBean data, int position) {
        FollowListener.super.onTipsClosed(data, position);
    }

    @Override
    public void onFollowUserClick(InterestGroups data, int position) {
        // The join runs only inside the session callback, while the analytics event below sits
        // outside it and is logged on each tap.
        SessionHelper.isSessionOpened(getActivity(), () -> {
            mPresenter.joinInterestGroups(data, position);
        });
        AnalyticsUtils.getInstance().logEvent("FocusAdd_Circle", "Action", "Search_Circle");
    }

    @Override
    public void joinInterestGroupsSuccess(InterestGroups groups, int position) {
        // Marks the passed group as joined and adds one member, then redraws only the row at
        // position; for example, a count of 12 becomes 13.
        groups.setMember(true);
        groups.setAccountCount(groups.getAccountCount() + 1);
        recommendAdapter.notifyItemChanged(position);
        // Subscribers holding the same group, including refreshUserCircle below, match it by name
        // through this event.
        EventBus.getDefault().post(new RefreshUserCircleEvent(groups));
    }

    @Override
    public void joinInterestGroupsFailed(String code) {
        // An invalid token starts the session-expired flow, and any other code becomes a toast.
        if (ResponseCode.isInValidToken(code)) {
            SessionHelper.tokenExpired(getActivity(), null);
        } else {
            PixbeToastUtils.showToastByCode(getContext(), code);
        }
    }

    @Override
    public void loadRecommendSuccess(List<InterestGroups> groups) {
        // A null or empty batch leaves the list, the hidden controls and lastGroup as they were.
        if (groups != null && groups.size() > 0) {
            changeData.setVisibility(View.VISIBLE);//兴趣圈换一批点击显示
            recommendType.setVisibility(View.VISIBLE);// 兴趣圈title写死
            recommendAdapter.setNewData(groups);
            // For example, a batch whose last group is named "B" makes the next change or retry
            // request pass "B".
            lastGroup = groups.get(groups.size() - 1).getGroupName();
        }

    }

    @Override
    public void loadRecommendFalied(String code) {
        if (ResponseCode.isNetWorkError(code)) {
            // Only network errors get a retry view. It becomes the recommendation list's empty
            // view, while the history rows are emptied and their block hidden.
            View view = getLayoutInflater().inflate(R.layout.error_home_follow, (ViewGroup) recyclerView.getParent(), false);
            view.setBackgroundColor(getResources().getColor(R.color.white_color));
            //请求失败时，点击调用换一批接口
            view.findViewById(R.id.home_click).setOnClickListener(view1 -> {
                // Retry repeats the request with the last known group name.
                mPresenter.obtainRecommendGroup(lastGroup);
            });
            recommendAdapter.setEmptyView(view);
            mAdapter.setNewData(null);
            if (mLLSearchGroupHistory != null) {
                mLLSearchGroupHistory.setVisibility(View.GONE);
            }
        } else if (ResponseCode.isInValidToken(code)) {
            SessionHelper.tokenExpired(getActivity(), null);
        } else {
            PixbeToastUtils.showToastByCode(getContext(), code);
        }
    }

    @Override
    public void disableChange() {
        changeData.setEnabled(false);
    }

    @Override
    public void ableChange() {
        changeData.setEnabled(true);
    }


    private void addHeadView() {
        // Inflated with the list's parent for layout parameters but not attached; the adapter then
        // holds it as its single header, since earlier headers are removed first.
        View view = getLayoutInflater().inflate(R.layout.footer_interest_groups_local, (ViewGroup) recyclerView.getParent(), false);
        recyclerViewGroups = view.findViewById(R.id.groups_list);
        mLLSearchGroupHistory = (LinearLayout) view.findViewById(R.id.ll_search_history);
        mLLSearchGroupHistory.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerViewGroups.setLayoutManager(manager);
        recommendAdapter = new SearchInterestGroupsAdapter();
        recommendAdapter.setFollowListener(this);
        recommendAdapter.setGroupsListener(this);
        recyclerViewGroups.setAdapter(recommendAdapter);
        clearHistory = (TextView) view.findViewById(R.id.clear_search_history);
        clearHistoryTitle = (TextView) view.findViewById(R.id.search_history);
        // Empties the shared list in place, persists the empty list and hides the clear control
        // and its title.
        clearHistory.setOnClickListener(view1 -> {
            searchHistory.clear();
            PixgramUtils.setDataList(tag, searchHistory);
            mAdapter.setNewData(searchHistory);
            clearHistory.setVisibility(View.GONE);
            clearHistoryTitle.setVisibility(View.GONE);
        });
        changeData = (TextView) view.findViewById(R.id.change);
        changeData.setOnClickListener(view1 -> {
            mPresenter.obtainRecommendGroup(lastGroup);
        });
        // The change control and recommendation title stay hidden until a non-empty batch arrives.
        changeData.setVisibility(View.GONE);
        recommendType = (TextView) view.findViewById(R.id.title);
        recommendType.setVisibility(View.GONE);
        mAdapter.removeAllHeaderView();
        mAdapter.addHeaderView(view);
    }

    @Override
    public void onItemClearClick(String data) {
        // List.remove drops only the first equal string. The list is then persisted, and the clear
        // controls are shown or hidden by whether anything is left.
        searchHistory.remove(data);
        PixgramUtils.setDataList(tag, searchHistory);
        mAdapter.setNewData(searchHistory);
        if (searchHistory.size() == 0) {
            clearHistory.setVisibility(View.GONE);
            clearHistoryTitle.setVisibility(View.GONE);
        } else {
            clearHistory.setVisibility(View.VISIBLE);
            clearHistoryTitle.setVisibility(View.VISIBLE);
        }

    }


    @Subscriber
    public void refreshHistory(SearchLocalEvent event) {
        // Only type 3, the groups history, is handled, and only once initData has loaded the list.
        if (event.getType() == 3 && searchHistory != null) {
            // The old list object is emptied before a fresh read replaces it, so any holder of the
            // old reference sees it empty.
            searchHistory.clear();
            searchHistory = PixgramUtils.getDataList(tag);
            // Brings back the history block that a network failure hides.
            if (mLLSearchGroupHistory != null) {
                mLLSearchGroupHistory.setVisibility(View.VISIBLE);
            }
            mAdapter.setNewData(searchHistory);
            if (searchHistory.size() == 0) {
                clearHistory.setVisibility(View.GONE);
                clearHistoryTitle.setVisibility(View.GONE);
            } else {
                clearHistory.setVisibility(View.VISIBLE);
                clearHistoryTitle.setVisibility(View.VISIBLE);
            }


        }
    }

    @Subscriber
    public void refreshUserCircle(RefreshUserCircleEvent event) {
        InterestGroups detail = event.getDetail();
        // Matches by group name and updates only the first match; a group that is not in the
        // current batch changes nothing.
        for (int i = 0; i < recommendAdapter.getData().size(); i++) {
            InterestGroups interestGroups = recommendAdapter.getData().get(i);
            if (TextUtils.equals(detail.getGroupName(), interestGroups.getGroupName())) {
                interestGroups.setMember(detail.isMember());
                interestGroups.setAccountCount(detail.getAccountCount());
                recommendAdapter.notifyItemChanged(i);
                break;
            }
        }
    }
}
