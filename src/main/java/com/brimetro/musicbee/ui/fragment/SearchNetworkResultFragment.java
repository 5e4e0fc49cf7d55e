/*
 * Runs a keyword search against the network and lists the paged results in a RecyclerView, with
 * loading, empty and error views swapped in as the adapter's empty view. The type argument picks
 * the endpoint: 1 searches tags, anything else searches nicknames. The keyword arrives through a
 * sticky StartSearchEvent and is acted on only when the global search parameter names this class
 * as current. PageableData tracks the next page and whether the end was reached; a refresh resets
 * it, and load-more advances it. Following a user updates that row and posts a
 * RefreshUserFollowEvent, which this fragment also consumes to keep follow flags and fan counts in
 * step.
 */
package com.brimetro.musicbee.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.event.RefreshUserFollowEvent;
import com.brimetro.musicbee.event.SearchLocalEvent;
import com.brimetro.musicbee.event.StartSearchEvent;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.PageInfo;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.SearchResult;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.activity.SearchActivity;
import com.brimetro.musicbee.ui.adapter.SearchAdapter;
import com.brimetro.musicbee.ui.search.SearchGlobalParamter;
import com.brimetro.musicbee.ui.tags.TagGalleryActivity;
import com.brimetro.musicbee.utils.FollowListener;
import com.brimetro.musicbee.utils.PageableData;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

// 网络搜索，用网络搜索获取到的结果来显示  1、标签 其他、用户
public class SearchNetworkResultFragment extends LazyFragment implements FollowListener<SearchResult> {

    /** The layout's RecyclerView, looked up in initView. */
    RecyclerView recyclerView;
    private SearchAdapter mAdapter;
    private View mEmptyView;
    private View mErrorView;
    private View mLoadingView;
    /**
     * Guards load-more against overlapping requests; both callbacks of the request subscriber
     * clear it.
     */
    private boolean mIsRequesting = false;
    /**
     * Holds the next page number to request and the last-page flag.
     */
    private PageableData mPageableData;
    /**
     * The in-flight request, kept so a refresh or an empty keyword can dispose it; it is nulled
     * once the request finishes.
     */
    private ModelSubscriber<PageInfo<SearchResult>> modelSubscriber;
    private HomeService mHomeService;
    /**
     * Last keyword taken from StartSearchEvent, used by every page request and passed to the
     * adapter.
     */
    private String mKeyWord;
    private int mType;

    private static final String PARAMS_TYPE = "type";

    /**
     * With no arguments, initData reads type 0, so this instance searches nicknames.
     */
    public static SearchNetworkResultFragment newInstance() {
        SearchNetworkResultFragment fragment = new SearchNetworkResultFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // This service supplies both search endpoints used by getObservable.
        mHomeService = appComponent.repositoryManager().obtainRetrofitService(HomeService.class);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_search_local, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Missing arguments fall back to 0, which selects the nickname search.
        mType = getArguments() != null ? getArguments().getInt(PARAMS_TYPE) : 0;
        mAdapter = new SearchAdapter(this);
        // Load-more asks for the next page without a reset; searchDataList drops the call while a
        // request runs or once the last page was reached.
        mAdapter.setOnLoadMoreListener(() -> {
            searchDataList(false);
        }, recyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchResult result = (SearchResult) adapter.getItem(position);
            // A SearchResult.TAG item is a tag result; every other type is handled as a user
            // result.
            if (result.getItemType() == SearchResult.TAG) {
                // Both branches post the clicked item's tag and this fragment's type before
                // navigating.
                EventBus.getDefault().post(new SearchLocalEvent(result.getTag(), mType));
                TagGalleryActivity.startTagGallery(getContext(), result.getTag());
                onTagItemClick();
            } else {
                EventBus.getDefault().post(new SearchLocalEvent(result.getTag(), mType));
                // The signed-in user's own account opens their own home page; any other author
                // opens the guest page with that author's avatar link and nickname.
                if(Session.isOwnerUser(result.getAuthor())) {
                    ActivityHelper.launchHomePage(getActivity());
                }else {
                    ActivityHelper.launchGuestHomePage(getActivity(),result.getAuthor(), result.getHeaderUrlLink(), result.getNickName());
                }
                onUserClick();
            }
        });
        // Registered as sticky so a StartSearchEvent posted before this fragment existed is
        // delivered on registration.
        EventBus.getDefault().registerSticky(this);
        mPageableData = new PageableData(1);
        // The status views must exist before any request finishes, because the callbacks install
        // them as the adapter's empty view.
        initStatusView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Only the left offset is changed, indenting every row by the 20dp dimension.
                outRect.left = getResources().getDimensionPixelOffset(R.dimen.design_20dp);
            }
        });
    }

    private void initStatusView() {

        // Inflated without a parent because the adapter hosts these views as its empty view.
        mLoadingView = getLayoutInflater().inflate(R.layout.common_loading_view, null);

        mEmptyView = getLayoutInflater().inflate(R.layout.empty_user_search, null);
        TextView contentTv = mEmptyView.findViewById(R.id.empty_content);
        contentTv.setText(R.string.empty_user_search);
        ImageView imageView = mEmptyView.findViewById(R.id.empty_image);
        imageView.setImageResource(R.drawable.circle_detail_no_content);
        mErrorView = getLayoutInflater().inflate(R.layout.error_home_follow, null);
        mErrorView.setBackgroundColor(getResources().getColor(R.color.white_color));
        // Error view: retry the search on click
        Button noFollowDiscover = mErrorView.findViewById(R.id.no_follow_discover);
        noFollowDiscover.setOnClickListener(v -> {
            searchDataList(true);
        });
    }

    @Subscriber
    public void updateSearchResult(StartSearchEvent searchEvent) {
        // Returns unless the global search parameter marks this class name as the current
        // fragment.
        if (!SearchGlobalParamter.getInstance().IsCurFragment(getClass().getSimpleName()))
            return;
        mKeyWord = searchEvent.getResult();
        if (!TextUtils.isEmpty(mKeyWord)) {
            searchDataList(true);
        } else {
            // An empty keyword clears the list, shows the empty view and disposes any pending
            // request so late results cannot refill it.
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(mEmptyView);
            if (modelSubscriber != null) {
                modelSubscriber.dispose();
            }
        }
    }

    @Subscriber
    public void updateFollowResult(RefreshUserFollowEvent event) {
        // A blank account is ignored.
        if (!TextUtils.isEmpty(event.getAccount())) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                SearchResult searchResult = mAdapter.getData().get(i);
                // Only the first row whose author matches and whose follow flag differs is
                // changed, and the loop stops there. For example, an unfollow event for a followed
                // author with 10 fans leaves 9. Because the flag must differ, the event that
                // followUserSuccess posts after already setting the flag adds no second fan.
                if (TextUtils.equals(searchResult.getAuthor(), event.getAccount())
                        && searchResult.isFollow() != event.isStatus()) {
                    searchResult.setFollow(event.isStatus());
                    searchResult.setFansCount(searchResult.getFansCount() + (event.isStatus() ? 1 : -1));
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            }
        } else {
            return;
        }
    }

    @Override
    public void lazyLoadData() {

    }

    private void searchDataList(boolean isRefresh) {
        // Load-more is skipped while a request runs; a refresh goes ahead and disposes the older
        // request below.
        if (!isRefresh && mIsRequesting) {
            return;
        }

        // Once the last page was seen, load-more just closes the footer without a request.
        if (!isRefresh && mPageableData.isLastPage()) {
            mAdapter.loadMoreEnd();
            return;
        }
        // A refresh starts at page 1, clears the list, shows the loading view and disposes the old
        // subscriber so its result cannot be merged into the new list.
        if (isRefresh) {
            mPageableData.setCurrentPage(1);
            mPageableData.setLastPage(false);
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(mLoadingView);
            if (modelSubscriber != null && !modelSubscriber.isDisposed()) {
                modelSubscriber.dispose();
            }
        }

        // Set before subscribing, so a load-more fired while this request runs is dropped.
        mIsRequesting = true;
        modelSubscriber = new ModelSubscriber<PageInfo<SearchResult>>() {
            @Override
            public void onSuccess(PageInfo<SearchResult> pageInfo) {
                mIsRequesting = false;
                modelSubscriber = null;
                searchSuccess(pageInfo, isRefresh);
            }

            @Override
            public void onFailure(String msg) {
                mIsRequesting = false;
                modelSubscriber = null;
                searchFailure(msg);
            }
        };
        Observable<BaseResponseBean<PageInfo<SearchResult>>> observable = getObservable();
        // The request runs on the io scheduler and its callbacks on the main thread. The chain
        // ends when the view is destroyed, so callbacks never touch a dead view.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(modelSubscriber);
    }

    private Observable<BaseResponseBean<PageInfo<SearchResult>>> getObservable() {
        if (mType == 1) {
            // Twelve results per page; the page number comes from mPageableData.
            return mHomeService.searchTag(mKeyWord, mPageableData.getCurrentPage(), 12);
        } else {
            return mHomeService.searchNickname(mKeyWord, mPageableData.getCurrentPage(), 12);
        }
    }

    private void searchSuccess(PageInfo<SearchResult> response, boolean isRefresh) {
        List<SearchResult> data = new ArrayList<>();

        // A non-empty page advances the counter, so page 1 with 12 items makes the next request
        // ask for page 2. A null or empty page marks the end and leaves the counter alone.
        if (response != null && response.getList() != null && response.getList().size() > 0) {
            data.addAll(response.getList());
            mPageableData.setCurrentPage(mPageableData.getCurrentPage() + 1);
            mPageableData.setLastPage(false);
        } else {
            mPageableData.setLastPage(true);
        }
        mAdapter.setKeyWord(mKeyWord);
        if (isRefresh) {
            // A refresh replaces the rows; load-more appends to them.
            mAdapter.replaceData(data);
        } else {
            mAdapter.addData(data);
        }

        List<SearchResult> gallery = mAdapter.getData();
        // With rows present, the empty view's container is cleared of its children; with none, the
        // empty view is shown.
        if (gallery != null && gallery.size() > 0) {
            ViewGroup vg = (ViewGroup) mAdapter.getEmptyView();
            vg.removeAllViews();
        } else {
            mAdapter.setEmptyView(mEmptyView);
        }
        // Closes the load-more footer for good at the end, otherwise re-arms it for the next page.
        if (mPageableData.isLastPage()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    private void searchFailure(String errorCode) {
        // On an expired token the session helper gets a callback that repeats the search as a
        // refresh; the error view and load-more failure below are still applied.
        if (ResponseCode.isInValidToken(errorCode)) {
            SessionHelper.tokenExpired(getActivity(), () -> {
                searchDataList(true);
            });
        }
        List<SearchResult> gallery = mAdapter.getData();
        if (gallery != null && gallery.size() > 0) {
            ViewGroup vg = (ViewGroup) mAdapter.getEmptyView();
            vg.removeAllViews();
        } else {
            mAdapter.setEmptyView(mErrorView);
        }
        mAdapter.loadMoreFail();
    }

    @Override
    public void onFollowUserClick(SearchResult userEntity, int position) {
        // The follow request runs only when the session helper invokes this callback.
        SessionHelper.isSessionOpened(getActivity(), () -> {
            showProgressLazy();
            AnalyticsUtils.getInstance().logEvent("FocusAdd_User","Action","1");
            AnalyticsUtils.getInstance().logEvent("FocusAdd_User","From","Search");
            AnalyticsUtils.getInstance().logEvent("Search_Conversion","ResultAction",mKeyWord+"_11");
            // Code 11 marks a follow action, the same suffix logged to analytics just above.
            SearchActivity.keyWordType = "11";
            // The second argument of 1 is passed as given; the request runs on the single
            // scheduler and reports on the main thread.
            BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                    .accountFollowPerson(userEntity.getAuthor(),1)
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ModelSubscriber<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            hideProgressLazy();
                            followUserSuccess(userEntity, position);
                        }

                        @Override
                        protected void resultMsg(String msg) {
                            // Shows the server's message as a toast on top of the default
                            // handling.
                            super.resultMsg(msg);
                            ToastUtils.showShort(msg);
                        }

                        @Override
                        public void onFailure(String msg) {
                            hideProgressLazy();
                            followUserFailed(msg);
                        }
                    });
        });
    }

    @Override
    public void onUserClick() {
        // Code 12 records a click on a user result; onTagItemClick records 21 for a tag.
        AnalyticsUtils.getInstance().logEvent("Search_Conversion","ResultAction",mKeyWord+"_12");
        SearchActivity.keyWordType = "12";
    }

    @Override
    public void onTagItemClick() {
        AnalyticsUtils.getInstance().logEvent("Search_Conversion","ResultAction",mKeyWord+"_21");
        SearchActivity.keyWordType = "21";
    }

    private void followUserSuccess(SearchResult userEntity, int position) {
        // Sets the flag before posting the event, so this fragment's own updateFollowResult sees
        // no change and adds no second fan.
        userEntity.setFollow(true);
        userEntity.setFansCount(userEntity.getFansCount() + 1);
        // Redraws only the clicked row, found by the adapter position passed to onFollowUserClick.
        mAdapter.notifyItemChanged(position);
        EventBus.getDefault().post(new RefreshUserFollowEvent(userEntity.getAuthor(),userEntity.getHeaderUrl(),userEntity.getNickName(), true));
    }

    private void followUserFailed(String errorCode) {
        // An expired token is handed to the session helper with a callback that does nothing; any
        // other code is shown as a toast chosen by that code.
        if (ResponseCode.isInValidToken(errorCode)) {
            SessionHelper.tokenExpired(getActivity(), () -> {

            });
        } else {
            PixbeToastUtils.showToastByCode(getContext(), errorCode);
        }
    }

    /**
     * @return A new instance of this fragment for the given search type.
     */
    public static SearchNetworkResultFragment newInstance(int type) {
        // The type stored here is read back in initData.
        SearchNetworkResultFragment fragment = new SearchNetworkResultFragment();
        Bundle args = new Bundle();
        args.putInt(PARAMS_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the sticky StartSearchEvent keeps a later instance from receiving a stale
        // keyword on registration.
        EventBus.getDefault().removeStickyEvent(StartSearchEvent.class);
        EventBus.getDefault().unregister(this);
        // Hides any progress left showing by a follow request still in flight.
        hideProgressLazy();
    }
}
