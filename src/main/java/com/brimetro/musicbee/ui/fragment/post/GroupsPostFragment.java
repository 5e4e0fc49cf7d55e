/*
 * Runs a home tab that shows a followed-groups post feed and a music-label browser side by side.
 * The feed lives in the base class's mRecyclerView and mPostAdapter: getFollowGroupsPostInfo asks
 * GroupsFollowPresenter for a page, and the presenter answers through getFirstGroupsPost,
 * loadMoreGroupsSuccess, getGroupsRecommendInfo or getGroupsPostFailure, while preLoading and
 * afterLoaded bracket each request through the shared isRequesting flag. The label browser is fed
 * by initKindList, whose HomeService response fills the style, type and order-type filters, builds
 * one NewestNewFragment page per order type, and loads the first label's posts into a three-column
 * grid. Feed responses are written to the cache DAO, and readDataBase replays them at start-up so
 * the list is not blank while the network request runs. Session changes, EventBus events and
 * visibility changes decide when the feed or the labels are reloaded.
 */
package com.brimetro.musicbee.ui.fragment.post;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.app.session.SessionChangedReceiver;
import com.brimetro.musicbee.contract.GroupsFollowContract;
import com.brimetro.musicbee.contract.HomeBaseContract;
import com.brimetro.musicbee.db.entity.CacheDataBean;
import com.brimetro.musicbee.di.component.DaggerGroupsFollowComponent;
import com.brimetro.musicbee.di.module.GroupsFollowModule;
import com.brimetro.musicbee.event.HomeRefreshEvent;
import com.brimetro.musicbee.event.NewGroupPostReadedEvent;
import com.brimetro.musicbee.event.RefreshTabEvent;
import com.brimetro.musicbee.event.RefreshUserCircleEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.DiscoverHotspotBean;
import com.brimetro.musicbee.model.bean.GroupOrder;
import com.brimetro.musicbee.model.bean.GroupPostResp;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.model.bean.MusicLabelResponseBean;
import com.brimetro.musicbee.model.bean.UserLabe;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.presenter.GroupsFollowPresenter;
import com.brimetro.musicbee.ui.account.power.UserPowerUtils;
import com.brimetro.musicbee.ui.activity.CircleDetailActivity;
import com.brimetro.musicbee.ui.activity.RecordDetailActivity;
import com.brimetro.musicbee.ui.activity.UserInterestGroupsActivity;
import com.brimetro.musicbee.ui.adapter.GroupsPostTypeAdapter;
import com.brimetro.musicbee.ui.adapter.PrimaryAdapter;
import com.brimetro.musicbee.ui.adapter.posts.BasePostsListAdapter;
import com.brimetro.musicbee.ui.adapter.posts.ListPostsViewHolder;
import com.brimetro.musicbee.ui.adapter.posts.PostsListAdapter;
import com.brimetro.musicbee.ui.fragment.BaseHomeFragment;
import com.brimetro.musicbee.ui.fragment.post.recommend.DynamicGroupRecommend;
import com.brimetro.musicbee.ui.fragment.post.recommend.OnGroupActionsClickListener;
import com.brimetro.musicbee.ui.groups.DisCoverGroupsActivity;
import com.brimetro.musicbee.ui.groups.GroupExplainActivity;
import com.brimetro.musicbee.ui.groups.GroupsListener;
import com.brimetro.musicbee.ui.groups.item.PopularGroupsTitleItem;
import com.brimetro.musicbee.ui.home.fragment.NewestNewFragment;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.ui.photo.StaggeredItemMusicDecoration;
import com.brimetro.musicbee.ui.search.SearchHomeActivity;
import com.brimetro.musicbee.utils.DataBaseUtils;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.FollowListener;
import com.brimetro.musicbee.utils.GroupNewPostHelper;
import com.brimetro.musicbee.utils.PageableData;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.utils.SharePreferenceUtils;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;
import com.brimetro.musicbee.widget.video.PIxVideoPlayer;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as the presenter's view, the follow and join listener for group rows, and a home tab, so
 * its callbacks come from the presenter, the adapters, the event bus and the tab host.
 */
public class GroupsPostFragment extends BaseHomePostFragment<GroupsFollowPresenter>
        implements GroupsFollowContract.View, FollowListener<InterestGroups>,
        OnGroupActionsClickListener, HomeBaseContract {

    @BindView(R.id.post_refresh_view)
    PixSwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.groups_post_status_view)
    MultiStateView mStateView;
    @BindView(R.id.tab_indicator)
    TextView tab_indicator;

    @BindView(R.id.btn_retry)
    Button mRetryBtn;
    @BindView(R.id.rv_lists)
    RecyclerView mListRv;
    @BindView(R.id.rv_kinds)
    RecyclerView mUserLabeRv;
    @BindView(R.id.recyclerView_style)
    RecyclerView mTagFlowLayoutStyle;
    @BindView(R.id.recyclerView_type)
    RecyclerView mTagFlowLayoutType;
    @BindView(R.id.groups_post_tablayout)
    XTabLayout mTabLayout;
    @BindView(R.id.groups_post_vp)
    ViewPager mViewPager;
    private List<String> titles;
    public List<NewestNewFragment> fragments = new ArrayList();
    /**
     * Each stays -1 until a label response arrives, and is then set to the id of the first entry
     * in its list by setType, setStyle or setOrdertype.
     */
    private int itype = -1, istyle = -1, iordertype = -1;

    /**
     * Both adapters are created on the first non-empty response and reused afterwards through
     * setData, so later label refreshes do not replace the RecyclerView adapters.
     */
    GroupsPostTypeAdapter groupsPostStyleAdapter,groupsPostTypeAdapter;
    @BindView(R.id.event_search_enter)
    TextView searchButton;

    @BindView(R.id.user_power_container)
    FrameLayout powerContainer;

    @BindView(R.id.group_switch)
    SwitchCompat switchCompat;
    @BindView(R.id.group_switch_text)
    TextView switch_text;

    private PhotonApplication mApp;

    /**
     * Feed paging state: after each page it holds the created time, author and permlink of the
     * last post, which the next request passes to the presenter as the cursor.
     */
    private PageableData mPostPageableData;
    /**
     * Recommendation paging state, whose cursor is the name of the last recommended group shown;
     * it is read both by feed requests and by the change-batch button.
     */
    private PageableData mRecommendPageData;

    private Disposable subscribe;

    private UserPowerUtils powerUtils;
    private HomeService mHomeService;

    /**
     * Set by preLoading and cleared by afterLoaded; while it is true getFollowGroupsPostInfo
     * returns at once, so only one feed request is in flight.
     */
    private boolean isRequesting = false;

    private Gson mGson = new Gson();
    /**
     * Buffers filled by readDataBase: parsed cached posts, the merged row list handed to the
     * adapter, cached recommended groups, and the cached active-groups header row.
     */
    private List<IPhotoItem> postItemListCache = new ArrayList<>();
    private List<MultiItemEntity> itemListCache = new ArrayList<>();
    private List<InterestGroups> interestGroupsCache = new ArrayList<>();
    private UserActiveGroupInfo userActiveGroupInfoCache = new UserActiveGroupInfo();
    private boolean syncGroupCache = false; //控制两个缓存池合并的控制变量
    private boolean syncGroupUserActiveCache = false;  //控制两个缓存池合并的控制变量

    /**
     * hiddenTime and showTime are stamped by onHiddenChanged to measure how long the tab stayed
     * hidden.
     */
    private long hiddenTime;
    private long showTime;
    /**
     * Decides whether a refresh first jumps the feed back to row 0, both in scrollTop and after a
     * session close.
     */
    private boolean scrollToTop = true;
    /**
     * Snapshot of the GroupOrder setting; onResume and the adapter's order listener compare
     * against it to notice that the sort order changed.
     */
    private boolean orderByTime = GroupOrder.newInstance().isOrderTypeByTime();

    private PrimaryAdapter primaryAdapter;
    private GroupsPostAdapter postAdapter;
    private View mBubbleView;

    private PostsListAdapter subAdapter;
    private List<UserLabe> userLabes= new ArrayList<>();
    protected StaggeredGridLayoutManager layoutManager;
    protected PostListItemDecoration mItemDecoration;
    LayoutInflater mInflater;
    private List<DiscoverHotspot> hotspots;
    private List<UserLabe> type = new ArrayList<>();
    private List<UserLabe> ordertype = new ArrayList<>();
    /**
     * Label id of the last grid request; loadMore reuses it so further pages come from the same
     * label.
     */
    private int id = 0;
    private String lastRecommendGroup;
    /**
     * Index of the highlighted label, -1 before any response; a click on the already highlighted
     * index is ignored.
     */
    private int primaryPosition = -1;
    /**
     * Page number of the label grid; reset to 1 on every refresh or label click, incremented by
     * loadMore.
     */
    private int page;
    private RxPermissions mRxPermissions;

    /**
     * On logout or expiry, isRequesting is cleared first so the reload below is not swallowed by
     * an unfinished request, then the feed reloads and any video stops. On login the feed
     * refreshes unless the login came from this tab's join flow, and the list jumps to the top
     * when the account differs from the one stored as last_account.
     */
    private SessionChangedReceiver mSessionReceiver = new SessionChangedReceiver() {
        @Override
        public void onSessionChanged(Session session, int reason, String sessionType) {
            if (reason == TYPE_CLOSE || reason == TYPE_EXPIRE) {
                if (scrollToTop) {
                    mRecyclerView.scrollToPosition(0);
                }
                isRequesting = false;
                getFollowGroupsPostInfo(true);
                PIxVideoPlayer.getInstance().stop();
            } else if (reason == TYPE_OPEN) {
                // This session type is the one onFollowUserClick passes, so a login started from a
                // join button runs the join callback instead of a full refresh.
                if (!"FROM_GROUPPOST_TAB".equals(sessionType)) {
                    onRefresh();
                }
                String lastAccount = SPUtils.getInstance().getString("last_account");
                String currentAccount = Session.tryToGetAccount();
                // scrollTop scrolls and also refreshes, so a first login or a switch to another
                // account starts at the top of a fresh list.
                if (TextUtils.isEmpty(lastAccount) || !TextUtils.equals(lastAccount, currentAccount)) {
                    scrollTop();
                }
            }

        }
    };
    /**
     * Set by syncShieldPost when a post is removed while the fragment is not visible; onRestart
     * then stops the video that was still bound to it.
     */
    boolean needStop = false;//判断返回之后是否要停止当前播放

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        super.setupFragmentComponent(appComponent);
        DaggerGroupsFollowComponent.builder()
                .appComponent(appComponent)
                .groupsFollowModule(new GroupsFollowModule(this))
                .build()
                .inject(this);
        mPresenter.isCircle=true;
        mHomeService = appComponent.repositoryManager().obtainRetrofitService(HomeService.class);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_groups_post, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApp = PhotonApplication.mInstance;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            hiddenTime = System.currentTimeMillis();
            Glide.get(getContext()).clearMemory();
        } else {
            showTime = System.currentTimeMillis();
            long interval = showTime - hiddenTime;
            if (interval > 300000L) {
                triggerAutoRefresh();
            }
            if (mRecyclerView != null) {
                mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        showForwardGuideIfNeed();
                        // The listener removes itself so the guide check runs once per show
                        // instead of on every later layout pass.
                        mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    }
                });
            }

        }
    }

    @Override
    public void onDestroy() {
        mSessionReceiver.unRegisterReceiver(getContext());
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        if (powerUtils != null) {
            powerUtils.dispose();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        EventBus.getDefault().register(this);
        mInflater = LayoutInflater.from(getActivity());
        mRxPermissions = new RxPermissions(getActivity());
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked sends share filter 1 to every pager page and unchecked sends 0, with the
                // label text colour changed to match.
                if(b){//on
                    switch_text.setTextColor(Color.parseColor("#ff1e1e1e"));
                    refreshAllSwitch(1);
                }else{
                    switch_text.setTextColor(Color.parseColor("#B5B5B5"));
                    refreshAllSwitch(0);
                }
            }
        });

        initRecycleView();
        initKindList();
        // Pull-to-refresh reloads the labels, and through them the pages and the grid, not the
        // group feed.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            initKindList();
        });
        initMessageBubbleView();
        mSessionReceiver.registerReceiver(getContext());

        mRecommendPageData = new PageableData("");
        mPostPageableData = new PageableData("");

        EmptyContentHandler emptyContentHandler = new EmptyContentHandler(getContext());
        emptyContentHandler.setText(R.string.interest_groups_home_empty);
        emptyContentHandler.setImageResId(R.drawable.interest_group_dynamic_no_content);
        // The create-group button first requires an open session; the explanation screen opens
        // only once one exists.
        emptyContentHandler.enableBtn(getString(R.string.interest_groups_create_now), (view) -> {
            SessionHelper.isSessionOpened(getActivity(), () -> {
                Intent intent = new Intent(getContext(), GroupExplainActivity.class);
                startActivity(intent);
            });
        });
        mStateView.setViewForState(emptyContentHandler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        mRetryBtn.setOnClickListener((v) -> {
            onRefresh();
        });
        searchButton.setOnClickListener((v) -> {
            onClickSearchButton();
        });

        // Starts the network load; readDataBase below fills the list from cache in the meantime.
        getFollowGroupsPostInfo(true);
        powerUtils = new UserPowerUtils(getActivity(), powerContainer);

        readDataBase();

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both branches call setViewSize with mode 1, so the first tab is measured from
                // its own view just like the others.
                if (position == 0){//选中第一张
                        setViewSize(0,1);
                }else {
                    setViewSize(position,1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Moves tab_indicator under the selected tab. Mode 0 uses a fixed 20dp left margin and 32dp
     * width; mode 1 centres it under the tab text, so a tab whose left is 200px, width 160px and
     * text width 80px gives left = 200 + 80 - 40 = 240 and width 80. The top margin is half the
     * action bar height plus the design_3dp dimension, and the height is 6dp.
     */
    private void setViewSize(int position,int mode){
        View tabView = getTabView(position);
        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(tab_indicator.getLayoutParams());
        int topMargin = Utils.getactionBarHeight(getActivity())/2+(int)getResources().getDimension(R.dimen.design_3dp);
        int rightMargin = SizeUtils.dp2px(10);
        mlp.setMargins(mode == 0?SizeUtils.dp2px(20): tabView.getLeft() + tabView.getWidth() / 2 - mTabLayout.getTabAt(position).getTextWidth() / 2, topMargin, rightMargin, 0);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mlp);
        if (mode == 0){
            lp.width = SizeUtils.dp2px(32);
        }else {
            lp.width = mTabLayout.getTabAt(position).getTextWidth();
        }
        lp.height = SizeUtils.dp2px(6);
        tab_indicator.setLayoutParams(lp);
    }

    /**
     * Reads XTabLayout.Tab's private mView field through reflection, because the tab's own view is
     * needed for its left edge and width; it returns null when the read fails.
     */
    public View getTabView(int position){

        XTabLayout.Tab mTab = mTabLayout.getTabAt(position);
        Class<?> c = XTabLayout.Tab.class;
        Field  mView = null;
        try {
            mView = c.getDeclaredField("mView");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        mView.setAccessible(true);
        try {
            return (View) mView.get(mTab);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Selects the first type id, pushes the list into the type adapter created with mode 0, and
     * sets a horizontal layout manager; with an empty list nothing changes.
     */
    private void setType(){
        if (type.size() > 0){
            itype = type.get(0).getId();
            if (groupsPostTypeAdapter == null){
                groupsPostTypeAdapter = new GroupsPostTypeAdapter(getActivity(),type,this,0);
                mTagFlowLayoutType.setAdapter(groupsPostTypeAdapter);
            }else {
                groupsPostTypeAdapter.setData(type);
            }

            LinearLayoutManager mTagFlowLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            mTagFlowLayoutType.setLayoutManager(mTagFlowLayoutManager);
        }
    }

    /**
     * Same steps as setType for the style list, using the adapter created with mode 1.
     */
    private void setStyle(){
        if (userLabes.size() > 0){
            istyle = userLabes.get(0).getId();
            if (groupsPostStyleAdapter == null){
                groupsPostStyleAdapter = new GroupsPostTypeAdapter(getActivity(),userLabes,this,1);
                mTagFlowLayoutStyle.setAdapter(groupsPostStyleAdapter);
            }else {
                groupsPostStyleAdapter.setData(userLabes);
            }

            LinearLayoutManager mTagFlowLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            mTagFlowLayoutStyle.setLayoutManager(mTagFlowLayoutManager);
        }
    }

    /**
     * On the first non-empty response it builds one NewestNewFragment per order type, with the
     * first type id, the first style id and that page's order-type id as arguments, and titles
     * from the order types. Later responses only ask the existing pages to reload, so the page set
     * stays as first built. Expects type and userLabes to be non-empty here, since the arguments
     * read their first entries.
     */
    private void setOrdertype(){
        if (ordertype.size() > 0){
            if (fragments.size()> 0){
                for (int i = 0 ; i < fragments.size() ; i++){
                    fragments.get(i).initKindList();
                }
            }else {
                iordertype = ordertype.get(0).getId();
                titles = new ArrayList<>();
                for (int i = 0; i < ordertype.size(); i++) {
                    titles.add(ordertype.get(i).getTitle());
                    NewestNewFragment mFragment = new NewestNewFragment();
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("type",type.get(0).getId());
                    mBundle.putInt("style",userLabes.get(0).getId());
                    mBundle.putInt("ordertype",ordertype.get(i).getId());

                    mFragment.setArguments(mBundle);
                    fragments.add(mFragment);
                }
                // An offscreen limit equal to the page count keeps every page alive, so the
                // broadcast methods below always reach a created fragment.
                mViewPager.setOffscreenPageLimit(fragments.size());
                mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        return fragments.get(position);
                    }

                    @Override
                    public int getCount() {
                        return fragments.size();
                    }

                    @Nullable
                    @Override
                    public CharSequence getPageTitle(int position) {
                        return titles.get(position);
                    }
                });
                mTabLayout.setupWithViewPager(mViewPager);
                // Mode 0 is used because the tab views have just been attached and may not yet
                // have a measured position.
                setViewSize(0,0);
            }
        }
    }

    /**
     * refreshAllType, refreshAllStyle and refreshAllSwitch forward a filter value to every pager
     * page; before the pages are built the list is empty and nothing happens.
     */
    public void refreshAllType(int type){
        for (int i = 0; i < fragments.size() ; i++){
            fragments.get(i).setType(type);
        }
    }

    public void refreshAllStyle(int style){
        for (int i = 0 ; i < fragments.size() ;i++){
            fragments.get(i).setStyle(style);
        }
    }

    public void refreshAllSwitch(int issharedd){
        for (int i = 0 ; i < fragments.size() ;i++){
            fragments.get(i).setIsShare(issharedd);
        }
    }


    /**
     * Shows the spinner and disposes any earlier label request, so only the newest response is
     * applied. On success it stores the three lists, builds or reloads the pages before the filter
     * rows, resets the highlight to the first label and loads page 1 of its posts. On error it
     * only hides the spinner.
     */
    private void initKindList() {
        swipeRefreshLayout.setRefreshing(true);
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        subscribe = mHomeService.getMusicLabel("20", 1).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MusicLabelResponseBean>() {
                    @Override
                    public void accept(MusicLabelResponseBean musicLabelResponseBean) throws Exception {
                       userLabes = musicLabelResponseBean.getData();
                       type = musicLabelResponseBean.getDtype();
                       ordertype = musicLabelResponseBean.getOrderType();
                       setOrdertype();
                       setStyle();
                       setType();


                        swipeRefreshLayout.setRefreshing(false);
                        // initRecycleView runs before the first initKindList, so the adapter
                        // exists and this branch is taken; the adapter receives the same list now
                        // held in userLabes, which keeps click positions and ids in step.
                        if (primaryAdapter != null) {
                            primaryPosition = 0;
                            primaryAdapter.setClickedPosition(primaryPosition);
                            primaryAdapter.setUserLabeList(musicLabelResponseBean.getData());
                            onHideDialogLoading();
                            page = 1;
                            obtainLibraryList(true, page, musicLabelResponseBean.getData().get(0).getId());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });

    }

    /**
     * An id of 0 means no label is selected, and the call is ignored. The id is stored so that
     * loadMore asks for the next page of the same label. Pages hold 12 items. On failure the list
     * is kept, the load-more footer shows the failure, and a load-more page number is stepped back.
     */
    private void obtainLibraryList(boolean isRefresh, int page, int id) {
        if (id == 0) {
            return;
        }
        this.id = id;
        // Asks for one page of at most 12 posts for the label; the result is bound until the
        // fragment's DESTROY event.
        mHomeService.postbytitleNoHasOrderType(false, 0, id + "", page, 12).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY))
                .subscribe(new ModelSubscriber<DiscoverHotspotBean>() {
                    @Override
                    public void onSuccess(DiscoverHotspotBean dataBean) {
                        if (dataBean.getList() != null && dataBean.getList().size() > 0) {
                            discoverHotspotSuccess(dataBean.getList(), isRefresh, true);
                        } else {
                            discoverHotspotSuccess(new ArrayList<>(), isRefresh, false);
                        }

                    }

                    @Override
                    public void onFailure(String errorCode) {
                        if (!isRefresh) {
                            // For example, loadMore raises page from 2 to 3, the request fails,
                            // and page goes back to 2, so the next scroll asks for page 3 again.
                            GroupsPostFragment.this.page = page - 1;
                        }
                        subAdapter.loadMoreFail();
                    }
                });


    }

    /**
     * Builds the vertical label list and the three-column staggered post grid, spaced by the
     * design_15dp and design_25dp dimensions. Reaching the grid's end calls loadMore; clicking a
     * new label highlights it, clears the grid, centres the label and loads page 1 for it.
     */
    private void initRecycleView() {
        //标签的主RecyclerView的LayoutManager
        LinearLayoutManager linearLayoutManagerPrimary = new LinearLayoutManager(getActivity());
        mUserLabeRv.setLayoutManager(linearLayoutManagerPrimary);
        mUserLabeRv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mListRv.setOverScrollMode(View.OVER_SCROLL_NEVER);

        userLabes = new ArrayList<>();
        primaryAdapter = new PrimaryAdapter(getActivity(), userLabes);
        mUserLabeRv.setAdapter(primaryAdapter);

        layoutManager =
                new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);



        subAdapter = new PostsListAdapter(getActivity(), 8, 0, null);
        int dimensionPixelSize1 = getResources().getDimensionPixelSize(R.dimen.design_25dp);
        int dimensionPixelSize2 = getResources().getDimensionPixelSize(R.dimen.design_15dp);
        RecyclerView.ItemDecoration itemDecoration = new StaggeredItemMusicDecoration(dimensionPixelSize2,dimensionPixelSize2,dimensionPixelSize1,dimensionPixelSize1);
        mListRv.addItemDecoration(itemDecoration);
        mListRv.setLayoutManager(layoutManager);
        subAdapter.bindToRecyclerView(mListRv);
        subAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        },mListRv);
        primaryAdapter.setOnRecyclerViewItemClick(new PrimaryAdapter.OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(final View view, final int position) {
                LogUtils.d(TAG,"method:onItemClick#clickedPosition="+position);
                if (primaryPosition == position){
                    return;
                }
                primaryPosition = position;
                primaryAdapter.setClickedPosition(primaryPosition);
                primaryAdapter.notifyDataSetChanged();
                // Clearing first keeps the previous label's posts from showing while the new
                // label's page loads.
                subAdapter.replaceData(new ArrayList<>());
                //mUserLabeRv 高度
                int Recycler_View_height = mUserLabeRv.getHeight();
                LogUtils.d(TAG,"method:onItemClick#RecyclerView_height="+Recycler_View_height);
                //item高度
                int childView_height = view.getHeight();
                LogUtils.d(TAG,"method:onItemClick#childView_height="+childView_height);
                int firstVisibleItemPosition = linearLayoutManagerPrimary.findFirstVisibleItemPosition();

                scrollToMiddleVertical(view, position,firstVisibleItemPosition);
                page = 1;
                obtainLibraryList(true, page, userLabes.get(position).getId());
            }
        });
        subAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(getActivity(), RecordDetailActivity.class);
                // hotspots is kept in the same order as the grid data by discoverHotspotSuccess,
                // so the clicked position indexes both.
                intent.putExtra("posts", (Parcelable) hotspots.get(position));

                intent.putExtra("showType", 0);
                intent.putExtra("continue", false);
                LogUtils.iTag("lyq",hotspots.get(position));


                getActivity().startActivity(intent);
            }
        });

    }


    /**
     * Scrolls the label list so the clicked row ends up centred: with a visible height of 1000px
     * and a 100px row, reHeight is 900, and a row whose top is 700 gives dy = 700 - 450 = 250,
     * which leaves its top at 450 and its centre at 500. The child index subtracts the first
     * visible position because getChildAt counts only rows on screen.
     */
    private void scrollToMiddleVertical(View view, int clickedPosition,int firstVisibleItemPosition){
        LogUtils.d(TAG,"method:onItemClick#clickedPosition="+clickedPosition+", firstVisibleItemPosition="+firstVisibleItemPosition);
        //view高度
        int theView_Height  = view.getHeight();
        Rect reRect = new Rect();
        mUserLabeRv.getGlobalVisibleRect(reRect);
        int reHeight = reRect.bottom-reRect.top-theView_Height;
        LogUtils.d(TAG,"method:onItemClick#reHeight="+(reRect.bottom-reRect.top));
        //item top 坐标值
        View  theView = mUserLabeRv.getChildAt(clickedPosition-firstVisibleItemPosition);
        int top = theView.getTop();
        LogUtils.d(TAG,"method:onItemClick#top="+top);

        int dy = top - reHeight/2;
        LogUtils.d(TAG,"method:onItemClick#smoothScrollBy_dy="+dy);
        mUserLabeRv.smoothScrollBy(0,dy);

    }
    /**
     * The page number is raised before the request; obtainLibraryList lowers it again when the
     * request fails.
     */
    protected void loadMore() {
        LogUtils.iTag("lyq", "loadMore");
        page++;

        obtainLibraryList(false, page, id);
    }

    // 查询分类列表成功
    public void discoverHotspotSuccess(List<DiscoverHotspot> list, boolean isRefresh, boolean hasMore) {
        if (isRefresh) {
            page = 1;
        }
        if (isRefresh) {
            hotspots = list;
            subAdapter.replaceData(list);
        } else {
            hotspots.addAll(list);
            subAdapter.addData(list);
        }
        //清空空布局
        ViewGroup viewGroup = (ViewGroup)subAdapter.getEmptyView();
        if (viewGroup!=null){
            viewGroup.removeAllViews();
        }

        List<IPhotoItem> data = subAdapter.getData();
        if (data == null || data.size()<=0){
            showEmptyCollectionView();
        }

        if (hasMore) {
            subAdapter.loadMoreComplete();
        } else {
            subAdapter.loadMoreEnd();
        }

        if (isRefresh){
            subAdapter.notifyPrepareTips();
            mVideoPresenter.loadOrRefresh(mRecyclerView);
        }
    }

    /**
     * The feed list's parent is passed only so the inflated layout gets matching layout
     * parameters; it is not attached there.
     */
    private void showEmptyCollectionView() {
        View emptyView = getLayoutInflater().inflate(R.layout.empty_user_search, (ViewGroup) mRecyclerView.getParent(), false);
        ImageView emptyImage = emptyView.findViewById(R.id.empty_image);
        emptyImage.setImageResource(R.drawable.collection_no_content);
        TextView emptyContent = emptyView.findViewById(R.id.empty_content);
        emptyContent.setText(R.string.empty_yueku);
        subAdapter.setEmptyView(emptyView);
    }

    /**
     * The horizontal form of scrollToMiddleVertical: dx = left - (visibleWidth - rowWidth) / 2, so
     * with a 1000px visible width, a 100px row and left 700 it gives dx = 700 - 450 = 250.
     */
    private void scrollToMiddleHorizontal(View view, int clickedPosition, int firstVisibleItemPosition) {
        //view宽度
        int theView_Width = view.getWidth();
        Rect reRect = new Rect();
        mUserLabeRv.getGlobalVisibleRect(reRect);
        int reWidth = reRect.right - reRect.left - theView_Width;

        View theView = mUserLabeRv.getChildAt(clickedPosition - firstVisibleItemPosition);
        int left = theView.getLeft();

        int dx = left - reWidth / 2;
        mUserLabeRv.smoothScrollBy(dx, 0);
    }

    /**
     * Inflated without a parent; tapping its new-message view opens the message centre.
     */
    private void initMessageBubbleView() {
        mBubbleView = getLayoutInflater().inflate(R.layout.item_bubble_layout, null);
        mBubbleView.findViewById(R.id.follow_new_message).setOnClickListener((v) -> {
            startMsgCenterActivity();
        });
    }

    @Override
    BasePostsListAdapter createAdapter() {
        postAdapter = new GroupsPostAdapter(getActivity(), 2);
        postAdapter.setGroupsListener(new SimpleGroupsListener());
        postAdapter.setOrderListener(() -> {
            orderByTime = GroupOrder.newInstance().isOrderTypeByTime();
            onRefresh();
        });
        postAdapter.setFollowListener(this);
        postAdapter.setJoinGroupListener(this);
        postAdapter.bindToRecyclerView(mRecyclerView);
        postAdapter.setOnLoadMoreListener(() -> getFollowGroupsPostInfo(false), mRecyclerView);
        postAdapter.setOnItemClickListener(this);
        return postAdapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        //排序方式改变后刷新列表
        if (orderByTime != GroupOrder.newInstance().isOrderTypeByTime()) {
            orderByTime = GroupOrder.newInstance().isOrderTypeByTime();
            onRefresh();
        }
    }

    @Override
    public void onJoinGroup(InterestGroups groups) {
        mPresenter.joinGroup(groups);
        AnalyticsUtils.getInstance().logEvent("FocusAdd_Circle", "From", "CircleDynamic_Interested");
    }

    @Override
    public void preLoading(boolean isRefresh) {
        if (isRefresh) {
            swipeRefreshLayout.setRefreshing(true);
        }
        isRequesting = true;
    }

    @Override
    public void afterLoaded(boolean isRefresh) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        isRequesting = false;
    }

    @Override
    public void onRefresh() {
        getFollowGroupsPostInfo(true);
    }

    /**
     * A refresh resets the cursor to "0", clears the author and permlink, and restarts at page 1;
     * a load-more raises the page number and logs it. The presenter receives the recommend cursor,
     * the last recommended group name and the last post's author and permlink, not the page
     * number.
     */
    private void getFollowGroupsPostInfo(boolean refresh) {
        if (isRequesting) {
            return;
        }
        if (refresh) {
            if (mPostPageableData == null) {
                mPostPageableData = new PageableData("");
            }
            mPostPageableData.setCurrentCursor("0");
            mPostPageableData.setAuthor("");
            mPostPageableData.setPermLink("");
            mPostPageableData.setLastPage(false);
            mPostPageableData.setCurrentPage(1);
        } else {
            mPostPageableData.setCurrentPage(mPostPageableData.getCurrentPage() + 1);
            AnalyticsUtils.getInstance().logEvent("WorkList_MaxPage", "Circle", mPostPageableData.getCurrentPage());
        }

        if (mPresenter != null && mRecommendPageData != null && mPostPageableData != null) {
            mPresenter.getFollowGroupPostList(refresh, mRecommendPageData.getCurrentCursor(), lastRecommendGroup,
                    mPostPageableData.getAuthor(), mPostPageableData.getPermLink());
        }
    }

    @Override
    void scrollTop() {
        if (mRecyclerView != null && mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            if (scrollToTop) {
                mRecyclerView.scrollToPosition(0);
            }
        }
        onRefresh();
    }

    @Override
    protected void checkPostsMsgTips(boolean needCount) {
        mPostAdapter.removeAllHeaderView();
    }

    @Override
    public void getFirstGroupsPost(List<InterestGroups> groupsList, GroupPostResp groupPostResp) {
        if (groupPostResp != null && groupPostResp.getActiveGroup() != null && groupPostResp.getActiveGroup().size() > 0) {
            //已有帖子的活跃群，才给用户展示
            if (groupPostResp.getList() != null && groupPostResp.getList().size() > 0) {
                List<IPhotoItem> list = new ArrayList<>();
                List<JsonElement> postItemList = groupPostResp.getList();
                //json可以用tojson自己写入
                DataBaseUtils.saveDataBase(mCacheDataDao, 6, "groupPost", mGson.toJson(postItemList));
                for (JsonElement element : postItemList) {
                    DynamicFlow.Builder builder = new DynamicFlow.Builder();
                    builder.putJsonString(element.toString());
                    IPhotoItem photoItem = builder.bulid(mGson, 2);
                    list.add(photoItem);
                    if (photoItem instanceof DynamicGroupRecommend) {
                        DynamicGroupRecommend recommendInfo = (DynamicGroupRecommend) photoItem;
                        if (recommendInfo.getInterestGroups() != null && recommendInfo.getInterestGroups().size() > 0) {
                            // Remembers the name of the last group in the last recommendation
                            // block, which the next feed request sends to the presenter.
                            lastRecommendGroup = recommendInfo.getInterestGroups().get(recommendInfo.getInterestGroups().size() - 1).getGroupName();
                        }
                    }
                }
                GroupNewPostHelper.INSTANCE.initGroupList(groupPostResp.getActiveGroup(),mPostAdapter);
                List<MultiItemEntity> multiItemLists = new ArrayList<>();
                DataBaseUtils.saveDataBase(mCacheDataDao, 11, "groupUserActive", mGson.toJson(groupPostResp.getActiveGroup()));
                multiItemLists.add(new UserActiveGroupInfo(groupPostResp.getActiveGroup()));
                if (groupPostResp.getAdInfo() != null) multiItemLists.add(groupPostResp.getAdInfo());
                multiItemLists.add(GroupOrder.newInstance());
                multiItemLists.addAll(list);
                // The list cannot be empty here, since postItemList was non-empty and each element
                // added one item; when the last item is a post, its time, author and permlink
                // become the next page's cursor.
                IPhotoItem bean = list.get(list.size() - 1);
                if (bean instanceof DiscoverHotspot) {
                    DiscoverHotspot latestPost = (DiscoverHotspot) bean;
                    mPostPageableData.setCurrentCursor(String.valueOf(latestPost.getCreatedTime()));
                    mPostPageableData.setAuthor(latestPost.getAuthor());
                    mPostPageableData.setPermLink(latestPost.getPermlink());
                }
                PageableData pageableData = mPostPageableData;
                pageableData.setLastPage(false);
                checkPostsMsgTips(false);
                mPostAdapter.setNewData(multiItemLists);
                mPostAdapter.loadMoreComplete();
                mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                mVideoPresenter.loadOrRefresh(mRecyclerView);
            } else {
                mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            }
        } else {
            handleGroupsRecommendUI(groupsList);
        }
    }

    @Override
    public void loadMoreGroupsSuccess(GroupPostResp groupPostResp) {
        List<IPhotoItem> list = new ArrayList<>();
        if (groupPostResp != null && groupPostResp.getList() != null && groupPostResp.getList().size() > 0) {
            List<JsonElement> postItemList = groupPostResp.getList();
            DataBaseUtils.saveDataBase(mCacheDataDao, 6, "groupPost", mGson.toJson(postItemList));
            for (JsonElement element : postItemList) {
                DynamicFlow.Builder builder = new DynamicFlow.Builder();
                builder.putJsonString(element.toString());
                IPhotoItem photoItem = builder.bulid(mGson, 2);
                list.add(photoItem);
                if (photoItem instanceof DynamicGroupRecommend) {
                    DynamicGroupRecommend recommendInfo = (DynamicGroupRecommend) photoItem;
                    if (recommendInfo.getInterestGroups() != null && recommendInfo.getInterestGroups().size() > 0) {
                        lastRecommendGroup = recommendInfo.getInterestGroups().get(recommendInfo.getInterestGroups().size() - 1).getGroupName();
                    }
                }
            }
            IPhotoItem photoItem = list.get(list.size() - 1);
            if (photoItem instanceof DiscoverHotspot) {
                DiscoverHotspot latestPost = (DiscoverHotspot) photoItem;
                mPostPageableData.setCurrentCursor(String.valueOf(latestPost.getCreatedTime()));
                mPostPageableData.setAuthor(latestPost.getAuthor());
                mPostPageableData.setPermLink(latestPost.getPermlink());
            }
            PageableData pageableData = mPostPageableData;
            pageableData.setLastPage(false);
        } else {
            mPostPageableData.setLastPage(true);
        }
        mPostAdapter.addData(list);
        mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        if (mPostPageableData.isLastPage()) {
            mPostAdapter.loadMoreEnd();
        } else {
            mPostAdapter.loadMoreComplete();
        }
    }

    @Override
    public void getGroupsPostFailure(String code) {
        if (ResponseCode.isInValidToken(code)) {
            SessionHelper.tokenExpired(getActivity(), () -> {

            });
        }
        List<MultiItemEntity> data = mPostAdapter.getData();
        if (data != null && data.size() > 0) {
            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else {
            mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
        mPostAdapter.loadMoreFail();
    }

    @Override
    public void getGroupsRecommendInfo(List<InterestGroups> groupsList) {
        handleGroupsRecommendUI(groupsList);
    }

    /**
     * Shows a title row followed by the recommended groups, caches them under groupRecommend, and
     * stores the last group's name as the recommend cursor. An empty or null list leaves no rows,
     * so the empty state appears; passing true to loadMoreEnd hides the end footer.
     */
    private void handleGroupsRecommendUI(List<InterestGroups> groupsList) {
        List<MultiItemEntity> multiItemLists = new ArrayList<>();
        if (groupsList != null && groupsList.size() > 0) {
            multiItemLists.add(new PopularGroupsTitleItem());
            multiItemLists.addAll(groupsList);
            DataBaseUtils.saveDataBase(mCacheDataDao, 10, "groupRecommend", mGson.toJson(groupsList));
            mRecommendPageData.setCurrentCursor(groupsList.get(groupsList.size() - 1).getGroupName());
        }
        checkPostsMsgTips(false);
        mPostAdapter.setNewData(multiItemLists);
        List<MultiItemEntity> data = mPostAdapter.getData();
        if (data != null && data.size() > 0) {
            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else {
            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
        mPostAdapter.loadMoreEnd(true);
    }


    /**
     * Requests another batch of recommended groups starting after the stored cursor.
     */
    private void changeRecommendBtnClick() {
        mPresenter.getRecommendGroupInfo(mRecommendPageData.getCurrentCursor());
    }

    @Override
    public void onFollowUserClick(InterestGroups group, int position) {
        SessionHelper.isSessionOpened("FROM_GROUPPOST_TAB",
                getActivity(),
                () -> {
                    mPresenter.joinGroup(group);
                },
                () -> {
                });
        AnalyticsUtils.getInstance().logEvent("FocusAdd_Circle", "Action", "Circle");
    }

    @Override
    public void joinGroupSuccess(InterestGroups group) {
        group.setMember(true);
        group.setAccountCount(group.getAccountCount() + 1);
        mPostAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new RefreshUserCircleEvent(group));
    }

    @Override
    public void joinGroupFailure(InterestGroups group, String code) {
        if (ResponseCode.isInValidToken(code)) {
            SessionHelper.tokenExpired(getActivity(), () -> {

            });
        } else if (ResponseCode.isRepeatJoinGroups(code)) {
            group.setMember(true);
            replaceGroupInfo(group);
        } else {
            PixbeToastUtils.showToastByCode(getContext(), code);
        }
    }

    @Override
    void onFragmentShowed() {
        AnalyticsUtils.getInstance().logEvent("WorkList_EnterPoint", "From", "Circle");
        onRefresh();
    }

    @Subscriber
    public void refreshUserCircle(RefreshUserCircleEvent event) {
        List<MultiItemEntity> data = mPostAdapter.getData();
        if (data != null && data.size() > 0) {
            boolean refresh = false;
            for (MultiItemEntity itemEntity : data) {
                if (itemEntity instanceof DynamicGroupRecommend) {
                    DynamicGroupRecommend item = (DynamicGroupRecommend) itemEntity;
                    List<InterestGroups> groupsList = item.getInterestGroups();
                    if (groupsList != null && groupsList.size() > 0) {
                        for (InterestGroups groups : groupsList) {
                            if (groups.getGroupName().equals(event.getDetail().getGroupName())) {
                                groups.setMember(event.getDetail().isMember());
                            }
                        }
                    }
                    mPostAdapter.notifyDataSetChanged();
                    refresh = true;
                }
            }
            if (!refresh) {
                scrollTop();
            }
        } else {
            replaceGroupInfo(event.getDetail());
        }
    }

    @Subscriber
    public void refreshResult(HomeRefreshEvent event) {
        if (event.getPosition() == 2 && isHidden()) {
            initKindList();
        }
    }

    /**
     * Handles a post that was taken down (TYPE_SHIELD) or whose group mark changed
     * (TYPE_MARK_CHANGE). A post is identified by blog plus permlink. The loop breaks right after
     * removing the row, because the size was read before removal and later indices have shifted.
     */
    @Subscriber
    public void syncShieldPost(RefreshTabEvent event) {
        if (event.post == null) return;
        if (event.type == RefreshTabEvent.TYPE_SHIELD) {   //take down
            DiscoverHotspot discoverHotspot = event.post;
            final int size = mPostAdapter.getData().size();
            for (int index = 0; index < size; index++) {
                MultiItemEntity itemEntity = (MultiItemEntity) mPostAdapter.getData().get(index);
                if (itemEntity instanceof DiscoverHotspot) {
                    DiscoverHotspot childrenNode = (DiscoverHotspot) itemEntity;
                    if (TextUtils.equals(childrenNode.getBlog(), discoverHotspot.getBlog())
                            && TextUtils.equals(childrenNode.getPermlink(), discoverHotspot.getPermlink())) {
                        childrenNode.setGroup("");
                        childrenNode.setGroupNickName("");  //置空圈子
                        childrenNode.setGroupMark(0); //还要置空圈子标识
                        mPostAdapter.remove(index);
                        //播放状态检查
                        if (mVideoPresenter.getFragmentVisible()) {
                            PIxVideoPlayer.getInstance().deletePost(mRecyclerView);
                        } else {  //返回后再停止播放
                            needStop = true;
                        }
                        break;
                    }
                }
            }
        } else if (event.type == RefreshTabEvent.TYPE_MARK_CHANGE) {
            DiscoverHotspot discoverHotspot = event.post;
            final int size = mPostAdapter.getData().size();
            for (int index = 0; index < size; index++) {
                MultiItemEntity itemEntity = (MultiItemEntity) mPostAdapter.getData().get(index);
                if (itemEntity instanceof DiscoverHotspot) {
                    DiscoverHotspot childrenNode = (DiscoverHotspot) itemEntity;
                    if (TextUtils.equals(childrenNode.getBlog(), discoverHotspot.getBlog())
                            && TextUtils.equals(childrenNode.getPermlink(), discoverHotspot.getPermlink())) {
                        childrenNode.setGroupMark(discoverHotspot.getGroupMark());  //需要处理圈子标识
                        mPostAdapter.notifyItemChanged(index);
                        break;
                    }
                }
            }
        }
    }

    /**
     * The cast holds because createAdapter makes the feed adapter a GroupsPostAdapter.
     */
    private void replaceGroupInfo(InterestGroups group) {
        ((GroupsPostAdapter) mPostAdapter).replaceGroupInfo(group);
    }

    private void onClickSearchButton() {
        SearchHomeActivity.startSearchHomeActivity(getActivity(), 0, "Discover");
    }

    @Override
    public void checkNeedAutoRefresh() {
        if (mApp.isNeedRefreshHomeTab() && !userScrolled()) {
            triggerAutoRefresh();
        }
    }

    @Override
    public void onFragmentClosed() {
        setFragmentVisible(false);
    }

    @Override
    public void onFragmentOpened() {
        setFragmentVisible(true);
    }

    @Override
    public void triggerAutoRefresh() {
        if (mRecyclerView != null) {
            scrollTop();
        }
    }

    @Override
    public boolean userScrolled() {
        int first = mPostLayoutManager.findFirstVisibleItemPosition();
        View firstView = mPostLayoutManager.findViewByPosition(first);
        return first > 0 || (firstView != null && -firstView.getTop() > BaseHomeFragment.SCROLL_OFFSET);
    }

    @Override
    public void lazyLoadData() {

    }

    protected void loadEnd() {

    }

    @Override
    protected void likeClick(DiscoverHotspot item, int position) {
        AnalyticsUtils.getInstance().logEvent("Interact_User", "Location", "Circle_like");
    }

    @Override
    protected void commentClick(DiscoverHotspot item, int position) {
        AnalyticsUtils.getInstance().logEvent("Interact_User", "Location", "Circle_comment");
    }

    @Override
    protected void onTransmitClicked(DiscoverHotspot item, int position) {
        AnalyticsUtils.getInstance().logEvent("Interact_User", "Location", "Circle_transmit");
    }

    @Subscriber
    public void refresh(RefreshTabEvent event) {
        List<MultiItemEntity> data = postAdapter.getData();
        postAdapter.replaceUserActiveGroupInfo(event.groupData);
        LogUtils.d("刷新数据");

    }

    @Override
    int getTabResId() {
        return R.string.post_home_groups_tab_title;
    }

    @Override
    public int getNavIconResId() {
        return R.drawable.home_tab_circle_selector;
    }

    @Override
    public int getNavTextResId() {
        return R.string.home_tab_nav_group;
    }

    /**
     * A null group stands for the discover entry, which opens the groups discovery screen; any
     * other group opens its detail screen.
     */
    private class SimpleGroupsListener implements GroupsListener {
        @Override
        public void onGroupsItemClick(boolean isHeader, InterestGroups group) {
            if (group != null) {
                Intent startIntent = CircleDetailActivity.generateIntent(getContext(), group,
                        "HomeCircleDynamic");
                startActivity(startIntent);
            } else {
                Intent discoverIntent = new Intent(getContext(), DisCoverGroupsActivity.class);
                startActivity(discoverIntent);
                AnalyticsUtils.getInstance().logEvent("Circle_ClickAction", "Action", "DiscoverCircle");
            }
        }

        @Override
        public void onChangePopularBtnClick() {
            changeRecommendBtnClick();
        }

        @Override
        public void onRecommendMoreBtnClick() {
            // Both analytics events are logged before the session check, so they are recorded even
            // when the user declines to log in.
            AnalyticsUtils.getInstance().logEvent("Circle_ClickAction", "Action", "MyCircle");
            AnalyticsUtils.getInstance().logEvent("Circle_ClickAction", "Action", "MoreCircle");
            SessionHelper.isSessionOpened(getActivity(),
                    () -> {
                        Intent i = UserInterestGroupsActivity.genIntent(getContext(), false, Session.tryToGetAccount());
                        startActivity(i);
                    });
        }

        @Override
        public void onGroupsWorkItemClick(DiscoverHotspot item) {
        }
    }

    @SuppressLint("CheckResult")
    private void readDataBase() {
        Observable.create((ObservableEmitter<Object> emitter) -> {
            if (Session.isSessionOpend()) {
                CacheDataBean cacheDataBean = mCacheDataDao.selectCacheData("groupUserActive");
                if (cacheDataBean != null) {
                    emitter.onNext(cacheDataBean);
                }
                CacheDataBean cacheDataBean2 = mCacheDataDao.selectCacheData("groupPost");
                if (cacheDataBean2 != null) {
                    emitter.onNext(cacheDataBean2);
                }
            } else {
                CacheDataBean cacheDataBean = mCacheDataDao.selectCacheData("groupRecommend");
                if (cacheDataBean != null) {
                    emitter.onNext(cacheDataBean);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((Object cacheDataBean) -> {
                            if (cacheDataBean != null) {
                                switch (((CacheDataBean) cacheDataBean).getType()) {
                                    case "groupUserActive":
                                        syncGroupUserActiveCache = true;
                                        String json = ((CacheDataBean) cacheDataBean).getJson();
                                        List<InterestGroups> interestGroupsList = mGson.fromJson(json, new TypeToken<List<InterestGroups>>() {
                                        }.getType());
                                        userActiveGroupInfoCache.setActiveGroupList(interestGroupsList);
                                        if (syncGroupUserActiveCache && syncGroupCache) {
                                            itemListCache.add(userActiveGroupInfoCache);
                                            itemListCache.addAll(postItemListCache);
                                            mPostAdapter.replaceData(itemListCache);
                                            mRecyclerView.setVisibility(View.VISIBLE);
                                        }
                                        break;
                                    case "groupPost":
                                        syncGroupCache = true;
                                        String json2 = ((CacheDataBean) cacheDataBean).getJson();
                                        List<JsonElement> postItemList = mGson.fromJson(json2, new TypeToken<List<JsonElement>>() {
                                        }.getType());
                                        for (JsonElement element : postItemList) {
                                            DynamicFlow.Builder builder = new DynamicFlow.Builder();
                                            builder.putJsonString(element.toString());
                                            IPhotoItem photoItem = builder.bulid(mGson, 2);
                                            postItemListCache.add(photoItem);
                                        }
                                        if (syncGroupUserActiveCache && syncGroupCache) {
                                            itemListCache.add(userActiveGroupInfoCache);
                                            itemListCache.addAll(postItemListCache);
                                            mPostAdapter.replaceData(itemListCache);
                                            mRecyclerView.setVisibility(View.VISIBLE);
                                        }
                                        break;

                                    case "groupRecommend":
                                        String json3 = ((CacheDataBean) cacheDataBean).getJson();
                                        interestGroupsCache = mGson.fromJson(json3, new TypeToken<List<InterestGroups>>() {
                                        }.getType());
                                        // Rebuilds the recommendation view from cache the same way
                                        // handleGroupsRecommendUI does from the network: a title
                                        // row followed by the groups.
                                        itemListCache.add(new PopularGroupsTitleItem());
                                        itemListCache.addAll(interestGroupsCache);
                                        mPostAdapter.replaceData(itemListCache);
                                        mRecyclerView.setVisibility(View.VISIBLE);
                                        break;
                                }
                            }
                        }, throwable -> LogUtils.d("缓存为空" + throwable.toString()));
    }

    /**
     * Waits 300 ms and then one layout pass; if the tab is visible, the first-like flag is set and
     * a session is open, it scrolls to the first on-screen post row and, 300 ms later, shows the
     * double-like guide on it. The listener removes itself so this runs once per call.
     */
    private void showForwardGuideIfNeed() {
        mRecyclerView.postDelayed(() -> {
            if (mRecyclerView == null) return;
            mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (isFragmentVisible && SharePreferenceUtils.getIsFirstLike() && Session.isSessionOpend()) {
                        int nChildCount = mPostLayoutManager.getChildCount();
                        for (int i = 0; i < nChildCount; i++) {
                            View view = mPostLayoutManager.getChildAt(i);
                            if (view == null || mRecyclerView.getChildViewHolder(view) == null) continue;
                            RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(view);
                            int pos = mRecyclerView.getChildAdapterPosition(view);
                            if (viewHolder instanceof ListPostsViewHolder) {
                                mPostLayoutManager.scrollToPosition(pos);
                                Handler mHandler = new Handler();
                                mHandler.postDelayed(() -> PixgramUtils.checkFirstLoadDoubleLikeGuide(mRecyclerView, pos), 300);
                                break;
                            }
                        }
                    }
                    mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }, 300);
    }

    @Override
    public void onRestart() {  //播放状态检查
        if (mVideoPresenter != null) {
            if (needStop) {
                if (mVideoPresenter.getContinueVH() != null) {
                    mVideoPresenter.getContinueVH().unbindAndShowCover();
                    mVideoPresenter.setContinueVH(null);
                    mVideoPresenter.setPlaying(false);
                    needStop = false;
                }
            }
            mVideoPresenter.videoRestart(mRecyclerView);
        }
    }

    @Subscriber
    public void newPostReaded(NewGroupPostReadedEvent event) {
        List<MultiItemEntity> multiItemLists = postAdapter.getData();
        for (int i = 0; i < multiItemLists.size(); i++) {
            MultiItemEntity entity = multiItemLists.get(i);
            if (entity instanceof UserActiveGroupInfo) {
                UserActiveGroupInfo userActiveGroupInfo = (UserActiveGroupInfo) entity;
                if (userActiveGroupInfo == null ||
                        userActiveGroupInfo.getActiveGroupList() == null
                        || userActiveGroupInfo.getActiveGroupList().isEmpty()) {
                    break;
                }
                for (int j = 0; j < userActiveGroupInfo.getActiveGroupList().size(); j++) {
                    InterestGroups groups = userActiveGroupInfo.getActiveGroupList().get(j);
                    if (groups.getGroupName().equals(event.getGroupName())) {

                        groups.setHasNewPost(false);
                        GroupNewPostHelper.INSTANCE.removeDot(groups.getGroupName());
                        mPostAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                return;
            }
        }
    }
}
