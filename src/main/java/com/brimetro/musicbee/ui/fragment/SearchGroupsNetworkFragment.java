/*
 * Shows paged network search results for interest groups matching a keyword that arrives in a
 * StartSearchEvent on the event bus. A new keyword calls searchGroupsList with refresh, which
 * resets paging, shows the loading view and requests the first page. Scrolling to the end calls it
 * again without refresh, guarded by mIsRequesting and the last-page flag in mPageableData.
 * Responses go to searchInterestGroupsSuccess or searchInterestGroupsFailed, which set the adapter
 * data, footer, empty view and load-more state. A join tap passes a session check, calls
 * joinInterestGroups, updates the row and posts RefreshUserCircleEvent, which refreshUserCircle
 * here also receives.
 */
package com.brimetro.musicbee.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.event.RefreshUserCircleEvent;
import com.brimetro.musicbee.event.SearchLocalEvent;
import com.brimetro.musicbee.event.StartSearchEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.CircleService;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.GroupPageInfo;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.activity.SearchActivity;
import com.brimetro.musicbee.ui.adapter.SearchInterestGroupsAdapter;
import com.brimetro.musicbee.ui.groups.GroupsListener;
import com.brimetro.musicbee.ui.search.SearchGlobalParamter;
import com.brimetro.musicbee.utils.FollowListener;
import com.brimetro.musicbee.utils.PageableData;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SearchGroupsNetworkFragment extends BaseFragment implements FollowListener<InterestGroups>,GroupsListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Obtained in setupFragmentComponent; every group search and join request goes through it.
     */
    private CircleService mCircleService;

    /**
     * Term from the latest StartSearchEvent, used as the query, the adapter highlight, the footer
     * text and the analytics labels.
     */
    private String mKeyWord;
    private SearchInterestGroupsAdapter mAdapter;

    /**
     * Inflated once in initStatusView, then swapped in as the adapter's empty view or footer.
     */
    private View mLoadingView,mErrorView,mFooterView,mEmptyView;
    private TextView mNoticeView;

    /**
     * Indeterminate progress dialog that cannot be dismissed by the user, shown while a join
     * request runs.
     */
    private MaterialDialog mDialog;
    /**
     * Holds the next page to request and whether the last page was reached; it starts at page 1.
     */
    private PageableData mPageableData;

    /**
     * True while a search is in flight; it blocks only load-more calls, and a refresh always
     * proceeds.
     */
    private boolean mIsRequesting = false;
    /**
     * Kept so a refresh or an empty keyword can dispose the running search; both callbacks set it
     * back to null.
     */
    private ModelSubscriber<GroupPageInfo> modelSubscriber;

    public static SearchGroupsNetworkFragment newInstance() {
        SearchGroupsNetworkFragment fragment = new SearchGroupsNetworkFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        mCircleService = appComponent.repositoryManager().obtainRetrofitService(CircleService.class);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_local, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPageableData = new PageableData(1);
        initStatusView();

        mDialog = new MaterialDialog.Builder(getContext())
                .progress(true,0)
                .build();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);

        mAdapter = new SearchInterestGroupsAdapter();
        mAdapter.setFollowListener(this);
        mAdapter.setGroupsListener(this);

        mAdapter.setOnLoadMoreListener(() -> {
            searchGroupsList(false);

        }, recyclerView);

        mAdapter.setHeaderAndEmpty(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);

        // Sticky registration also delivers a StartSearchEvent posted before this fragment
        // registered, so an earlier keyword still runs; onDestroy removes that sticky event.
        EventBus.getDefault().registerSticky(this);

    }

    /**
     * Views are inflated without a parent so the adapter can attach them later; the error view's
     * button restarts the search from page 1.
     */
    private void initStatusView() {
        mLoadingView = getLayoutInflater().inflate(R.layout.common_loading_view, null);

        //error
        mErrorView = getLayoutInflater().inflate(R.layout.error_home_follow, null);
        mErrorView.setBackgroundColor(getResources().getColor(R.color.white_color));
        mErrorView.findViewById(R.id.no_follow_discover).setOnClickListener(view -> searchGroupsList(true));

        mFooterView = getLayoutInflater().inflate(R.layout.footer_interest_groups_network, null);
        mNoticeView = mFooterView.findViewById(R.id.tv_update_notice);

        mEmptyView = getLayoutInflater().inflate(R.layout.empty_user_search,null);
        TextView tv = mEmptyView.findViewById(R.id.empty_content);
        tv.setText(R.string.empty_user_search);
        ImageView imageView = mEmptyView.findViewById(R.id.empty_image);
        imageView.setImageResource(R.drawable.icon_search_group_no_result);
    }

    /**
     * Returns true only when it adds the footer that offers a group named exactly as the keyword.
     * All footers are removed first so a stale one never stays. Example: keyword "jazz" with
     * results "Jazz Club" and "jazz fans" has no exact, case-sensitive match, so the footer is
     * added if a session is active; a result named "jazz" makes it return false.
     */
    private boolean addFooterViewIfNeed(GroupPageInfo pageInfo) {
        mAdapter.removeAllFooterView();

        if(pageInfo == null){
            return false;
        }

        boolean exist = false;

        // Runs only for status 0 on the last page, after searchInterestGroupsSuccess has already
        // updated the last-page flag.
        if(pageInfo.getStatus() == 0 && mPageableData.isLastPage()){
            for (InterestGroups groups : mAdapter.getData()) {
                String name = groups.getGroupNickname();

                if(TextUtils.equals(name,mKeyWord)){
                    exist = true;
                    break;
                }
            }

            if(exist){
                return false;
            }

            if(Session.getActiveSession() != null){
                mAdapter.addFooterView(mFooterView);

                mFooterView.setOnClickListener(v -> {
                    startExplain();
                });
                String string = getString(R.string.search_group_footer_apply_title, mKeyWord);

                SpannableStringBuilder builder = new SpannableStringBuilder(string);
                // If the formatted string lacks the keyword, start is -1, no spans are set and the
                // text shows plain.
                int start = string.indexOf(mKeyWord);
                int end = start + mKeyWord.length();

                if(start != -1){
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            startExplain();
                        }
                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Overrides the draw state to use mention_color without an underline, so the
                    // keyword looks like a link.
                    builder.setSpan(new UnderlineSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ContextCompat.getColor(SearchGroupsNetworkFragment.this.getContext(), R.color.mention_color));
                            ds.setUnderlineText(false);
                        }
                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // LinkMovementMethod is needed for the ClickableSpan to get taps; the separate
                // click listeners cover taps outside the keyword.
                mNoticeView.setMovementMethod(LinkMovementMethod.getInstance());
                mNoticeView.setText(builder);

                mNoticeView.setOnClickListener(v -> {
                    startExplain();
                });

                return true;
            }
        }

        return false;
    }

    @Subscriber
    public void updateSearchResult(StartSearchEvent evet) {
        if (!SearchGlobalParamter.getInstance().IsCurFragment(getClass().getSimpleName())) {
            return;
        }

        mKeyWord = evet.getResult();

        if (!TextUtils.isEmpty(mKeyWord)) {
            searchGroupsList(true);
        } else {
            mAdapter.setNewData(null);
            mAdapter.removeAllHeaderView();
            mAdapter.setEmptyView(mEmptyView);

            if(modelSubscriber != null){
                modelSubscriber.dispose();
            }
        }
    }

    /**
     * A load-more is dropped while a request is in flight, and ends loading once the last page is
     * reached. A refresh resets to page 1 and disposes the previous subscriber so a late reply for
     * an old keyword cannot be shown. Example: after three pages returned items, the current page
     * is 4, so load-more asks for page 4.
     */
    private void searchGroupsList(boolean isRefresh) {
        if(!isRefresh && mIsRequesting){
            return;
        }

        if(!isRefresh && mPageableData.isLastPage()){
            mAdapter.loadMoreEnd();
            return;
        }

        if(isRefresh){
            mPageableData.setCurrentPage(1);
            mPageableData.setLastPage(false);
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(mLoadingView);

            if(modelSubscriber != null && !modelSubscriber.isDisposed()){
                modelSubscriber.dispose();
            }
        }

        mIsRequesting = true;
        modelSubscriber = new ModelSubscriber<GroupPageInfo>() {
            @Override
            public void onSuccess(GroupPageInfo detail) {
                mIsRequesting = false;
                modelSubscriber =null;

                searchInterestGroupsSuccess(detail,isRefresh);
            }

            @Override
            public void onFailure(String errorCode) {
                mIsRequesting = false;
                modelSubscriber = null;
                searchInterestGroupsFailed(errorCode);
            }
        };

        // Requests the current page with the fixed arguments 12 and 1, runs on the io scheduler,
        // delivers on the main thread and is disposed when the fragment's view is destroyed.
        mCircleService.getGroupsByTerms(mKeyWord,mPageableData.getCurrentPage(),12,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(modelSubscriber);
    }

    private void startExplain(){
        //todo 申请加入圈子
    }

    @Override
    public void onGroupsItemClick(boolean isFromResult, InterestGroups detail) {
        String groupName = detail.getGroupNickname();

        UserInfoDetail info = Session.tryToGetUserInfo();
        if(info != null){
            addSearch(info.getNickname(),groupName);
        }

        EventBus.getDefault().post(new SearchLocalEvent(groupName, 3));

        AnalyticsUtils.getInstance().logEvent("Search_Conversion", "ResultAction", mKeyWord + "_32");
        SearchActivity.keyWordType="32";
    }

    @Override
    public void onFollowUserClick(InterestGroups interestGroups, int position) {
        SessionHelper.isSessionOpened(getActivity(), ()-> {
            mDialog.show();

            AnalyticsUtils.getInstance().logEvent("Search_Conversion", "ResultAction", mKeyWord + "_31");

            SearchActivity.keyWordType="31";

            // Joins by getGroupName, while results are matched and shown by nickname elsewhere.
            mCircleService.joinInterestGroups(interestGroups.getGroupName())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.<BaseResponseBean<AccountInfo>>bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                    .subscribe(new ModelSubscriber<AccountInfo>() {
                        @Override
                        public void onSuccess(AccountInfo data) {
                            mDialog.dismiss();
                            joinInterestGroupsSuccess(interestGroups,position);
                        }

                        @Override
                        public void onFailure(String errorCode) {
                            mDialog.dismiss();
                            joinInterestGroupsFailed(errorCode);
                        }
                    });
        });

        AnalyticsUtils.getInstance().logEvent("FocusAdd_Circle", "Action", "Search_Circle");
    }

    @Override
    public void onRecommendMoreBtnClick() {

    }

    @Override
    public void onChangePopularBtnClick() {

    }

    @Override
    public void onGroupsWorkItemClick(DiscoverHotspot detail) {

    }

    /**
     * Updates the row locally instead of fetching it again: it marks membership and adds one to
     * the count, e.g. 41 becomes 42, then redraws only that position.
     */
    private void joinInterestGroupsSuccess(InterestGroups groups,int position){
        groups.setMember(true);
        groups.setAccountCount(groups.getAccountCount() + 1);

        mAdapter.notifyItemChanged(position);

        // update the circle profile
        EventBus.getDefault().post(new RefreshUserCircleEvent(groups));
    }

    /**
     * An invalid token starts the token-expiry flow with an empty callback and no retry; other
     * errors show the raw code string in a toast.
     */
    private void joinInterestGroupsFailed(String errorCode){
        if(ResponseCode.isInValidToken(errorCode)){
            SessionHelper.tokenExpired(getActivity(),()->{

            });
        } else {
            ToastUtils.showShort(errorCode);
        }
    }

    /**
     * An empty or null page marks the last page; a non-empty page moves the page number up by one.
     * Example: a refresh that returns 12 items for page 1 sets page 2 and replaces the list; a
     * later empty page sets the last page, so loadMoreEnd is called. The empty view is cleared
     * when a footer was added or items exist, otherwise the no-result view is shown.
     */
    private void searchInterestGroupsSuccess(GroupPageInfo data,boolean isRefresh){
        List<InterestGroups> items = new ArrayList<>();

        if(data == null || data.getList() == null || data.getList().size() <= 0){
            mPageableData.setLastPage(true);
        }else {
            items.addAll(data.getList());

            mPageableData.setCurrentPage(mPageableData.getCurrentPage()+ 1);
            mPageableData.setLastPage(false);
        }

        mAdapter.setKeyWord(mKeyWord);

        if(isRefresh){
            mAdapter.replaceData(items);
        }else {
            mAdapter.addData(items);
        }

        List<InterestGroups> data1 = mAdapter.getData();

        boolean b = addFooterViewIfNeed(data);
        if(b || (data1 != null && data1.size() > 0)){
            ((ViewGroup)mAdapter.getEmptyView()).removeAllViews();
        }else {
            mAdapter.setEmptyView(mEmptyView);
        }

        if(mPageableData.isLastPage()){
            mAdapter.loadMoreEnd();
        }else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * On an invalid token, the token-expiry callback runs a full refresh. The error view replaces
     * the list only when nothing is loaded; loaded items stay and load-more is marked failed.
     */
    private void searchInterestGroupsFailed(String errorCode){
        if(ResponseCode.isInValidToken(errorCode)){
            SessionHelper.tokenExpired(getActivity(),()->{
                this.searchGroupsList(true);
            });
        }

        List<InterestGroups> data = mAdapter.getData();
        if(data != null && data.size() > 0){
            ((ViewGroup)mAdapter.getEmptyView()).removeAllViews();
        }else {
            mAdapter.setEmptyView(mErrorView);
        }

        mAdapter.loadMoreFail();
    }

    @Subscriber
    public void refreshUserCircle(RefreshUserCircleEvent event){
        InterestGroups detail = event.getDetail();

        if(detail == null){
            return;
        }
        mAdapter.removeAllHeaderView();

        for (InterestGroups data : mAdapter.getData()) {
            if(TextUtils.equals(detail.getGroupName(),data.getGroupName())){
                data.setMember(detail.isMember());
                data.setAccountCount(detail.getAccountCount());

                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Moves the term to the front of the recent-search list stored under the given key, removing
     * an earlier copy first. Example: ["a","b","c"] with "b" gives ["b","a","c"]; nothing here
     * limits the list length.
     */
    private void addSearch(String key, String searchKey) {
        List<String> data = PixgramUtils.getDataList(key);

        if (data.contains(searchKey)) {
            data.remove(searchKey);
        }

        data.add(0, searchKey);

        PixgramUtils.setDataList(key, data);
    }

    /**
     * Clears only the list and footers; the paging state is kept, so a load-more continues from
     * the old page unless a refresh resets it.
     */
    public void clearData() {
        mAdapter.setNewData(null);
        mAdapter.removeAllFooterView();
    }

    /**
     * Removing the sticky StartSearchEvent stops a new instance from replaying the old keyword;
     * the dialog is cancelled and released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().removeStickyEvent(StartSearchEvent.class);

        if(mDialog != null){
            mDialog.cancel();
            mDialog = null;
        }
    }
}
