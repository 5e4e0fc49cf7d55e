/*
 * Shows the combined search results screen. One keyword starts two requests, a market shop request
 * and a composite search request, and their results are merged into titled sections of at most
 * three items each, with the market section placed first. The first keyword comes from the
 * fragment arguments and later ones come from StartSearchEvent; loadCompositeData cancels the
 * previous pair of requests before starting new ones. The shared fields userSearchResult and
 * compositeLoaded let the two responses arrive in either order. Follow clicks go through the home
 * service, and EventBus subscribers keep follow state, group membership, remark names and posts in
 * the shown sections in step with changes made elsewhere.
 */
package com.brimetro.musicbee.ui.search;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.event.DeletePictureEvent;
import com.brimetro.musicbee.event.RefreshDetailEvent;
import com.brimetro.musicbee.event.RefreshUserCircleEvent;
import com.brimetro.musicbee.event.RefreshUserFollowEvent;
import com.brimetro.musicbee.event.RemakeNameEvent;
import com.brimetro.musicbee.event.SearchTabEvent;
import com.brimetro.musicbee.event.StartSearchEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.CircleService;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.model.market.Shop;
import com.brimetro.musicbee.model.market.ShopList;
import com.brimetro.musicbee.ui.activity.SearchActivity;
import com.brimetro.musicbee.ui.fragment.LazyFragment;
import com.brimetro.musicbee.ui.fragment.post.PostListItemDecoration;
import com.brimetro.musicbee.ui.home.viewholder.MarketNewViewHolder;
import com.brimetro.musicbee.utils.FollowListener;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.PlayerAnimUtils;
import com.brimetro.musicbee.utils.Utils;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.zhihu.matisse.internal.utils.SizeUtils;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SearchCompositeFragment extends LazyFragment implements FollowListener<UserSearchResult>, CompositeAllAdapter.OnLoadMoreClickListener {
    /**
     * Bundle key under which newInstance stores the search term and initData reads it back.
     */
    private static final String EXTRA_DATA = "extra_data";
    @BindView(R.id.rv_search_composite)
    RecyclerView mRecyclerView;

    @BindView(R.id.search_state_view)
    MultiStateView mSearchStateView;

    @BindView(R.id.no_follow_discover)
    Button mBtnReLoad;

    /**
     * Inflated once in initEmptyView and reused whenever a search has no results or the keyword is
     * cleared.
     */
    private View mEmptyView;

    /**
     * Last keyword from StartSearchEvent. It stays empty until one arrives; until then the reload
     * button uses terms, and the analytics values begin with just the underscore.
     */
    private String keyWord = "";

    /**
     * Initial search term from the arguments; null when no arguments were supplied.
     */
    private String terms;

    private CompositeAllAdapter mAdapter;

    private PlayerAnimUtils playerAnimUtils;

    private HomeService mHomeService;

    /**
     * Kept so that a newer search or a cleared keyword can dispose a composite request that is
     * still running.
     */
    private ModelSubscriber<BaseSearch> modelSubscriber;

    /**
     * Shop request subscriber. Its callbacks set this field back to null when they run, so a
     * non-null value means the request is still pending or was disposed.
     */
    private ModelSubscriber modelSubscriber2;

    private CircleService mCircleService;

    /**
     * Holds the market section between the shop and composite responses. It is reset to null at
     * the start of each search and stays null unless the shop request returns at least one shop.
     */
    BaseSearchResult userSearchResult;

    /**
     * Set once the composite response for the current search has been shown; the shop callback
     * uses it to decide whether to insert its section into the adapter directly.
     */
    private boolean compositeLoaded;

    /**
     * The term goes into the arguments Bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static SearchCompositeFragment newInstance(String data) {
        SearchCompositeFragment fragment = new SearchCompositeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_DATA, data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        mHomeService = appComponent.repositoryManager().obtainRetrofitService(HomeService.class);
        mCircleService = appComponent.repositoryManager().obtainRetrofitService(CircleService.class);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_composite, container, false);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered before any search starts so that StartSearchEvent and the refresh events
        // reach this fragment; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        // Without arguments, no initial search runs and terms stays null.
        if (arguments != null) {
            terms = arguments.getString(EXTRA_DATA);
            //加载综合数据
            loadCompositeData(terms);
        }
        initEmptyView();
        mAdapter = new CompositeAllAdapter();
        mAdapter.setFollowListener(this);
        playerAnimUtils = new PlayerAnimUtils(getContext());
        mAdapter.setMarketClickListener(new MarketNewViewHolder.MarketClickListener() {
            @Override
            public void showRestart(Shop shop, int position) {

            }

            @Override
            public void setColloctionShop(Shop shop, int position, View view, boolean isSelect) {
                // The cart flag simply mirrors the new selection state.
                if (!isSelect) {
                    shop.setShoppingCartFlag(false);
                } else {
                    shop.setShoppingCartFlag(true);
                }
            }

            @Override
            public void delSongList(int position) {

            }
        }, new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // playerAnimUtils is null after onDestroyView, so clicks that arrive after that do
                // nothing.
                if (playerAnimUtils != null) {
                    // Hands the clicked position, the view and the market section's shop list to
                    // the player helper; a true result is counted with Utils.addTagEvent.
                    boolean isPay = playerAnimUtils.playerClick(position, view, userSearchResult.getSearchResultListShop());
                    if (isPay) {
                        Utils.addTagEvent(2);
                    }
                }

            }
        });
        mAdapter.setOnLoadMoreClickListener(this);
        mAdapter.setKeyWords(terms);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Converts 8 dp to pixels for the spacing between sections.
        mRecyclerView.addItemDecoration(new PostListItemDecoration((int) SizeUtils.dp2px(getActivity(), 8.0F)));
        // Reload uses the last keyword from StartSearchEvent, or the term from the arguments if
        // none has arrived.
        mBtnReLoad.setOnClickListener(v -> loadCompositeData(TextUtils.isEmpty(keyWord) ? terms : keyWord));
    }

    private void initEmptyView() {
        // Inflated without a parent because the adapter attaches it later as its empty view.
        mEmptyView = getLayoutInflater().inflate(R.layout.empty_user_search, null);
        TextView emptyText = mEmptyView.findViewById(R.id.empty_content);
        emptyText.setText(R.string.empty_user_search);
        ImageView emptyImg = mEmptyView.findViewById(R.id.empty_image);
        emptyImg.setImageResource(R.drawable.icon_search_group_no_result);
    }

    /**
     * Starts two independent requests: market shops and the composite search. Only the composite
     * result drives the loading, content and error states.
     */
    private void loadCompositeData(final String keyword) {
        // Cancels a composite search still in flight, so an older keyword's result cannot
        // overwrite a newer one. The pending shop request is cancelled too and the stored market
        // section is cleared.
        if (modelSubscriber != null && !modelSubscriber.isDisposed()) {
            modelSubscriber.dispose();
        }
        if (modelSubscriber2 != null && !modelSubscriber2.isDisposed()) {
            modelSubscriber2.dispose();
        }
        // Both fields are reset before the new requests start, so a market section or a loaded
        // flag left from the previous keyword cannot be merged into this search.
        userSearchResult = null;
        compositeLoaded = false;
        // Stores the market section in the userSearchResult field. If this request finishes
        // after the composite result, the section is inserted at the top of the list.
        modelSubscriber2 = new ModelSubscriber<ShopList>() {
            @Override
            public void onSuccess(ShopList myFollowPopularSites) {
                modelSubscriber2 = null;
                List<Shop> discoverHotspotList = myFollowPopularSites.getList();
                // A missing or empty shop list leaves userSearchResult null, so no market section
                // appears.
                if (discoverHotspotList != null && discoverHotspotList.size() > 0) {
                    List<Shop> nowDatas;
                    // Keeps at most the first three shops; for example, twelve returned shops
                    // become shops 0 to 2. The copy made below detaches the section from the
                    // server list, because subList is only a view of that list.
                    if (discoverHotspotList.size() > 3) {
                        nowDatas = discoverHotspotList.subList(0, 3);
                    } else {
                        nowDatas = discoverHotspotList;
                    }
                    userSearchResult = new BaseSearchResult();
                    userSearchResult.setSearchResultListShop(new ArrayList<>(nowDatas));
                    userSearchResult.setTitle(getString(R.string.market_works));
                    userSearchResult.setMoreResult(getString(R.string.search_more_result_for_market));
                    userSearchResult.setType(SearchConstants.TYPE_MARKET_WORK);
                    // If the composite result is already shown, the section is inserted at index 0
                    // so that it sits above the title and user sections. Otherwise the composite
                    // callback picks it up from the field.
                    if (compositeLoaded && mAdapter != null) {
                        mAdapter.addData(0, userSearchResult);
                        mSearchStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failure only clears the reference, and the composite result is shown without a
                // market section.
                modelSubscriber2 = null;
            }
        };
        // This request is bound to DESTROY_VIEW, while the composite request below is bound to
        // DESTROY. When only the view is torn down, just this one is cut off.
        BuildAPI.INSTANCE.buildAPISevers3(ShopService.class).getShop("", 0, 0, 12, keyword, "", 0)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(modelSubscriber2);

        //综合搜索
        modelSubscriber = new ModelSubscriber<BaseSearch>() {
            @Override
            public void onSuccess(BaseSearch search) {
                // The content state is set even when no section has results; in that case the
                // adapter's empty view fills the list.
                mSearchStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                compositeLoaded = true;
                List<BaseSearchResult> datas = new ArrayList<>();

                // Sections are added in a fixed order: market first, then titles, then users, each
                // only when present.
                if (userSearchResult != null) {
                    datas.add(userSearchResult);
                }

                List<DiscoverHotspot> titleList = search.getTitleList();
                if (titleList != null && !titleList.isEmpty()) {
                    List<DiscoverHotspot> nowDatas;
                    // Same three-item cap as for shops; for example, five titles become the first
                    // three.
                    if (titleList.size() > 3) {
                        nowDatas = titleList.subList(0, 3);
                    } else {
                        nowDatas = titleList;
                    }
                    BaseSearchResult titleSearchResult = new BaseSearchResult();
                    titleSearchResult.setSearchResultList(new ArrayList<>(nowDatas));
                    titleSearchResult.setTitle(getString(R.string.works));
                    titleSearchResult.setMoreResult(getString(R.string.search_more_result_for_title));
                    titleSearchResult.setType(SearchConstants.TYPE_TITLE);
                    datas.add(titleSearchResult);
                }

                List<UserSearchResult> userList = search.getUserList();
                if (userList != null && userList.size() > 0) {
                    List<UserSearchResult> nowDatas;
                    if (userList.size() > 3) {
                        nowDatas = userList.subList(0, 3);
                    } else {
                        nowDatas = userList;
                    }
                    // This local has the same name as the field but is a separate object; the
                    // field still holds only the market section.
                    BaseSearchResult userSearchResult = new BaseSearchResult();
                    userSearchResult.setSearchResultList(new ArrayList<>(nowDatas));
                    userSearchResult.setTitle(getString(R.string.search_user_title));
                    userSearchResult.setMoreResult(getString(R.string.search_more_result_for_user));
                    userSearchResult.setType(SearchConstants.TYPE_USER);
                    datas.add(userSearchResult);
                }

                // With no sections, the adapter's data is cleared and mEmptyView is shown instead.
                if (datas.size() > 0) {
                    mAdapter.setNewData(datas);
                } else {
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(mEmptyView);
                }
            }

            @Override
            public void onFailure(String msg) {
                // If data from an earlier keyword is still in the adapter, the content state is
                // kept; only an empty list switches to the error state.
                if (mAdapter.getData() != null && !mAdapter.getData().isEmpty()) {
                    mSearchStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                } else {
                    mSearchStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                }
            }
        };
        // Loading is shown before subscribing, so the success or failure callback that follows
        // replaces it.
        mSearchStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        mHomeService.compositeSearch(keyword, 2)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY))
                .subscribe(modelSubscriber);
    }


    @Override
    public void onFollowUserClick(UserSearchResult searchResult, int position) {
        // The follow request runs only inside the callback passed to isSessionOpened.
        SessionHelper.isSessionOpened(getActivity(), () -> {//已经登录
            showProgressLazy();
            AnalyticsUtils.getInstance().logEvent("FocusAdd_User", "Action", "1");
            AnalyticsUtils.getInstance().logEvent("FocusAdd_User", "From", "Search");
            //关注用户
            AnalyticsUtils.getInstance().logEvent("Search_Conversion", "ResultAction", keyWord + "_11");
            // Records the result action code on SearchActivity; the same code is appended to the
            // keyword in the analytics value.
            SearchActivity.keyWordType = "11";

            // Follows the result's author; the progress indicator is hidden on both success and
            // failure.
            mHomeService.followUser(searchResult.getAuthor())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                    .subscribe(new ModelSubscriber<AccountInfo>() {
                        @Override
                        public void onSuccess(AccountInfo accountInfo) {
                            hideProgressLazy();
                            followUserSuccess(searchResult, position);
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
        // Code 12 for opening a user, recorded the same way as the follow action.
        AnalyticsUtils.getInstance().logEvent("Search_Conversion", "ResultAction", keyWord + "_12");
        SearchActivity.keyWordType = "12";
    }

    @Override
    public void onTagItemClick() {
        // Code 21 for a tag item click.
        AnalyticsUtils.getInstance().logEvent("Search_Conversion", "ResultAction", keyWord + "_21");
        SearchActivity.keyWordType = "21";
    }

    @Override
    public void onLoadMore(int type) {
        // Passes the section type, such as TYPE_USER or TYPE_TITLE, to SearchTabEvent subscribers;
        // this fragment has no subscriber for that event itself.
        EventBus.getDefault().post(new SearchTabEvent(type));
    }


    /**
     * The follow flag is set to true before the event is posted. When this fragment's own
     * updateFollowResult receives the event, it sees no state change and does not add a second
     * fan.
     */
    private void followUserSuccess(UserSearchResult userSearchResult, int position) {
        userSearchResult.setFollow(true);
        userSearchResult.setFansCount(userSearchResult.getFansCount() + 1);
        mAdapter.notifyItemChanged(position);
        EventBus.getDefault().post(new RefreshUserFollowEvent(userSearchResult.getAuthor(), userSearchResult.getHeaderUrl(), userSearchResult.getNickName(), true));
    }

    private void followUserFailed(String msg) {
        // An invalid token is passed to SessionHelper.tokenExpired with an empty callback; any
        // other error is shown as a toast chosen by the message code.
        if (ResponseCode.isInValidToken(msg)) {
            SessionHelper.tokenExpired(getActivity(), () -> {//成功回调则什么都不做
            });
        } else {
            PixbeToastUtils.showToastByCode(getContext(), msg);
        }
    }

    /**
     * 加入圈子
     */
    private void joinInterestGroupsSuccess(InterestGroups interestGroups, int position) {
        interestGroups.setMember(true);
        interestGroups.setAccountCount(interestGroups.getAccountCount() + 1);
        mAdapter.notifyDataSetChanged();
        //刷新用户信息那边的群组
        EventBus.getDefault().post(new RefreshUserCircleEvent(interestGroups));

    }

    /**
     * 加入圈子失败
     */
    private void joinInterestGroupsFailed(String msg) {
        // Same handling as followUserFailed: a token error goes to tokenExpired, anything else
        // becomes a toast.
        if (ResponseCode.isInValidToken(msg)) {
            SessionHelper.tokenExpired(getActivity(), () -> {//成功回调则什么都不做
            });
        } else {
            PixbeToastUtils.showToastByCode(getContext(), msg);
        }
    }


    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released with the view and set to null so the market click handler skips playback
        // afterwards.
        if (playerAnimUtils != null) {
            playerAnimUtils.release();
            playerAnimUtils = null;
        }
    }

    @Override
    public void onDestroy() {
        // Matches the registration in initData, so events keep arriving after the view is
        // destroyed, until the fragment itself is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscriber
    public void updateSearchResult(StartSearchEvent event) {
        // Only the fragment whose registered index equals the current position reacts. For
        // example, if this class is registered at index 0 and the current position is 1, the event
        // is ignored.
        if (!SearchGlobalParamter.getInstance().IsCurFragment(getClass().getSimpleName()))
            return;

        // Stored before the empty check, so an empty keyword makes reload fall back to terms.
        keyWord = event.getResult();
        if (!TextUtils.isEmpty(keyWord)) {
            if (mAdapter != null) {
                mAdapter.setKeyWords(keyWord);
            }
            loadCompositeData(keyWord);
        } else {
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(mEmptyView);
            // Disposing prevents a composite result for the old keyword from refilling the cleared
            // list.
            if (modelSubscriber != null) {
                modelSubscriber.dispose();
            }
        }
    }

    /**
     * 更改关注
     */
    @Subscriber
    public void updateFollowResult(RefreshUserFollowEvent event) {
        // Events without an account are ignored. Otherwise every item in every section is scanned
        // for user entries by that author, and the whole list is then redrawn.
        if (!TextUtils.isEmpty(event.getAccount())) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                BaseSearchResult result = mAdapter.getData().get(i);
                List<ISearchResult> searchResults = result.getSearchResultList();
                for (ISearchResult iSearchResult : searchResults) {
                    if (iSearchResult instanceof UserSearchResult) {
                        UserSearchResult userSearchResult = (UserSearchResult) iSearchResult;
                        if (userSearchResult.getAuthor().equals(event.getAccount())) {
                            // fansCount moves by ±1 only when the follow state actually changes,
                            // so repeated events for the same state cannot drift the count.
                            if (userSearchResult.isFollow() != event.isStatus()) {
                                userSearchResult.setFollow(event.isStatus());
                                int count = userSearchResult.getFansCount();
                                count += event.isStatus() ? 1 : -1;
                                userSearchResult.setFansCount(count);
                            }
                        }
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscriber
    public void refreshUserCircle(RefreshUserCircleEvent event){
        // Matches groups by name and copies only the member flag; the member count is left
        // unchanged.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            BaseSearchResult result = mAdapter.getData().get(i);
            List<ISearchResult> searchResults = result.getSearchResultList();
            for (ISearchResult iSearchResult : searchResults) {
                if (iSearchResult instanceof InterestGroups) {
                    InterestGroups interestGroups = (InterestGroups) iSearchResult;
                    if(interestGroups.getGroupName().equals(event.getDetail().getGroupName())){
                        interestGroups.setMember(event.getDetail().isMember());
                    }
                }
            }

        }
        mAdapter.notifyDataSetChanged();
    }

    @Subscriber
    public void deletePicture(DeletePictureEvent event) {
        // Removing the post is left to the adapter, which receives the author and permlink.
        if (mAdapter != null)
            mAdapter.deledePost(event.getAuthor(), event.getPermlink());
    }

    @Subscriber
    public void reMarkName(RemakeNameEvent event) {
        List<BaseSearchResult> datas = mAdapter.getData();
        if (datas == null || datas.size() == 0) {
            return;
        }
        if (datas == null || datas.size() <= 0)
            return;
        // Every section of type TYPE_TITLE is checked.
        for (int i = 0; i < datas.size(); i++) {
            BaseSearchResult baseSearchResult = datas.get(i);
            if (baseSearchResult.getType() == SearchConstants.TYPE_TITLE) {
                List<ISearchResult> searchResults = baseSearchResult.getSearchResultList();
                for (ISearchResult iSearchResult : searchResults) {
                    if (iSearchResult instanceof DiscoverHotspot) {
                        DiscoverHotspot discoverHotspot = (DiscoverHotspot) iSearchResult;
                        // Stops at the first matching author in the section, and only its row is refreshed.
                        if (discoverHotspot.getAuthor().equals(event.getAccountName())) {
                            discoverHotspot.setFollowingRemark(event.getRemakeName());
                            mAdapter.notifyItemChanged(i);
                            break;
                        }
                    }

                }
            }
        }
    }
  @Subscriber
    public void refreshDetailEvent(RefreshDetailEvent event){
        // Events without a hotspot are dropped; otherwise the hotspot is passed to the adapter's
        // resetPhotoData.
        if(event.getDiscoverHotspot()==null) return;
        if (mAdapter!=null){
            mAdapter.resetPhotoData(event.getDiscoverHotspot());
        }
    }
}
