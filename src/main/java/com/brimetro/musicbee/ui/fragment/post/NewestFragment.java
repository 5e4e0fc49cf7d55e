/*
 * Drives two lists in one home tab. The first is a three-column music library grid (mListRv with
 * subAdapter), fetched page by page through HomeService.postbytitle and filtered by type, style,
 * isShare and ordertype. The second is the group post feed (mRecyclerView with postAdapter),
 * requested through GroupsFollowPresenter with cursor-style paging held in mPostPageableData. The
 * presenter answers through the GroupsFollowContract.View callbacks such as getFirstGroupsPost,
 * loadMoreGroupsSuccess and getGroupsRecommendInfo. On start, cached JSON from mCacheDataDao fills
 * the feed while the network request runs. EventBus subscribers and a SessionChangedReceiver keep
 * membership flags, shielded posts, new-post dots and login state in step with other screens.
 */
package com.brimetro.musicbee.ui.fragment.post;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.app.session.SessionChangedReceiver;
import com.brimetro.musicbee.contract.GroupsFollowContract;
import com.brimetro.musicbee.contract.HomeBaseContract;
import com.brimetro.musicbee.db.dao.DiscoverHotspotDao;
import com.brimetro.musicbee.db.database.DiscoverHotspotDataBase;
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
import com.brimetro.musicbee.model.bean.CommonTipsBean;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.DiscoverHotspotBean;
import com.brimetro.musicbee.model.bean.GroupOrder;
import com.brimetro.musicbee.model.bean.GroupPostResp;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.presenter.GroupsFollowPresenter;
import com.brimetro.musicbee.ui.activity.CircleDetailActivity;
import com.brimetro.musicbee.ui.activity.MediaPlayerFSCActivity;
import com.brimetro.musicbee.ui.activity.UserInterestGroupsActivity;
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
import com.brimetro.musicbee.ui.photo.IPhotoItem;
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

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as the presenter's view, and as the follow and join listener for the feed adapter's group
 * cards.
 */
public class NewestFragment extends BaseHomePostFragment<GroupsFollowPresenter> implements GroupsFollowContract.View, FollowListener<InterestGroups>, OnGroupActionsClickListener, HomeBaseContract {
    @BindView(R.id.rv_lists)
    RecyclerView mListRv;
    @BindView(R.id.post_refresh_view)
    PixSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Three-column vertical staggered grid used by the library list.
     */
    protected StaggeredGridLayoutManager layoutManager;
    protected PostListItemDecoration mItemDecoration;

    LayoutInflater mInflater;
    PixSwipeRefreshLayout mPixSwipeRefreshLayout;
    /**
     * Holds the library request in flight so that a newer request, or onDestroy, can dispose it
     * before its callback touches the list.
     */
    private ModelSubscriber<DiscoverHotspotBean> modelSubscriber;
    private int type;
    /**
     * 1-based library page. loadMore raises it before requesting, a failed load-more lowers it
     * again, and every refresh or filter change resets it to 1.
     */
    private int page;
    private PostsListAdapter subAdapter;
    private GroupsPostAdapter postAdapter;
    /**
     * Mirrors subAdapter's rows in the same order, because the item click handler reads hotspots
     * by adapter position. It is replaced on refresh and appended on load-more.
     */
    private List<DiscoverHotspot> hotspots; //列表数据
    private DiscoverHotspotDao discoverHotspotDao;
    private HomeService mHomeService;  //音乐库网络请求数据

    /**
     * mPresenter only exists after the Dagger component injects this fragment, so isCircle must be
     * set after inject2. The HomeService instance is used only by the library requests.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        super.setupFragmentComponent(appComponent);
        DaggerGroupsFollowComponent
                .builder()
                .appComponent(appComponent)
                .groupsFollowModule(new GroupsFollowModule(this))
                .build()
                .inject2(this);
        mPresenter.isCircle = true;//true 圈子动态
        mHomeService = appComponent.repositoryManager().obtainRetrofitService(HomeService.class);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_newest, container, false);
    }

    private PhotonApplication mApp;
    /**
     * Timestamps in milliseconds from System.currentTimeMillis. They decide whether a re-shown tab
     * has been away long enough to refresh.
     */
    private long hiddenTime;
    private long showTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApp = PhotonApplication.mInstance;
    }

    /**
     * While hidden, the time is stored and Glide's memory cache is cleared. When shown again after
     * more than 5 * 60 * 1000 = 300000 ms, triggerAutoRefresh scrolls to the top and reloads. For
     * example, hidden at t and shown at t + 400000 triggers a reload. If the tab was never hidden,
     * hiddenTime is still 0, so the difference is the current epoch time and the reload also
     * fires.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // 隐藏
            hiddenTime  = System.currentTimeMillis();
            Glide.get(getContext()).clearMemory();
        } else {
            // 显示
            showTime = System.currentTimeMillis();
            if (showTime - hiddenTime > 5 * 60 * 1000) {
                triggerAutoRefresh();
            }
            // Waits for the next layout pass so the list has child views before looking for a post
            // to attach the like guide to. The listener removes itself, so it runs once per show.
            mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    showForwardGuideIfNeed();
                    // 移除监听
                    mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in initData and stops any pending library callback from
        // updating views after destroy.
        mSessionReceiver.unRegisterReceiver(getContext());
        if (modelSubscriber != null && !modelSubscriber.isDisposed()) {
            modelSubscriber.dispose();
        }
        super.onDestroy();
    }

    /**
     * Order matters here. The arguments must be read before initKindList sends the first library
     * request. Both PageableData objects must exist before getFollowGroupsPostInfo, which skips
     * the request when either is null. readDataBase then fills the feed from cache while that
     * request runs. getArguments() must not be null, since its int values are read directly.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mInflater = LayoutInflater.from(getActivity());
        discoverHotspotDao = DiscoverHotspotDataBase.getDatabase(PhotonApplication.mInstance).itemDao();
        // Pull-to-refresh starts disabled. The refresh listener set below, which reloads the
        // library list, only fires if the layout is enabled again.
        swipeRefreshLayout.setEnabled(false);
        type = getArguments().getInt("type");
        style = getArguments().getInt("style");
        ordertype = getArguments().getInt("ordertype");
        initRecycleView();
        initKindList();
        initMessageBubbleView();
        mSessionReceiver.registerReceiver(getContext());
        // Both cursors start empty. getFollowGroupsPostInfo(true) resets the post cursor, and
        // handleGroupsRecommendUI advances the recommend cursor.
        mRecommendPageData = new PageableData("");
        mPostPageableData = new PageableData("");
        EmptyContentHandler mEmptyHandler = new EmptyContentHandler(getContext());
        mEmptyHandler.setText(R.string.interest_groups_home_empty);
        mEmptyHandler.setImageResId(R.drawable.interest_group_dynamic_no_content);
        mEmptyHandler.enableBtn(getString(R.string.interest_groups_create_now), v -> {
            SessionHelper.isSessionOpened(getActivity(), () -> {
                startActivity(new Intent(getContext(), GroupExplainActivity.class));
            });
        });
        swipeRefreshLayout.setOnRefreshListener(() -> {
            initKindList();
        });
        // readDataBase runs after the network request is issued. Both results write into
        // mPostAdapter on the main thread, in whichever order they arrive.
        getFollowGroupsPostInfo(true);
        readDataBase();
    }

    /**
     * 初始化数据
     */
    public void initKindList() {

        // Restarts the library list from its first page and replaces its contents.
        page = 1;
        obtainLibraryList(true, page);
    }

    /**
     * Disposing the previous subscriber first means only the latest request can update the list.
     * For example, changing style during a load drops the older response. The spinner is shown
     * only for refreshes, and only if an external refresh layout was handed in.
     */
    private void obtainLibraryList(final boolean isRefrash, int page) {
        if (modelSubscriber != null && !modelSubscriber.isDisposed()) {
            modelSubscriber.dispose();
        }
        if (isRefrash&&mPixSwipeRefreshLayout != null) {
            mPixSwipeRefreshLayout.setRefreshing(true);
        }
        modelSubscriber = new ModelSubscriber<DiscoverHotspotBean>() {
            @Override
            public void onSuccess(DiscoverHotspotBean discoverHotspotBean) {
                //音乐库管理网络请求状态
                if(mPixSwipeRefreshLayout != null) {
                    mPixSwipeRefreshLayout.setRefreshing(false);
                }

                //做列表的复用以及数据填充
                if(discoverHotspotBean.getList() != null&&discoverHotspotBean.getList().size() > 0){
                    discoverHotspotSuccess(discoverHotspotBean.getList(),isRefrash,true);
                }else{
                    discoverHotspotSuccess(new ArrayList<>(),isRefrash,false);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                //音乐库管理网络失败请求状态
                if(mPixSwipeRefreshLayout != null) {
                    mPixSwipeRefreshLayout.setRefreshing(false);
                }
                // A failed load-more rolls the page back so the next scroll asks for the same page
                // again. For example, page 3 fails, page drops to 2, and the next loadMore
                // requests 3. A failed refresh leaves page untouched.
                if (!isRefrash) {
                    NewestFragment.this.page--;
                    subAdapter.loadMoreFail();
                }
            }


        };
        // The page sent is the method parameter, not the field. The request runs on the IO
        // scheduler and its result is delivered on the main thread.
        mHomeService.postbytitle(
                false, type, style + "", isShare, ordertype, page, 12
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modelSubscriber);
    }
    /**
     * Optional external refresh layout that shows library loading. When it is null, library
     * requests show no spinner.
     */
    public void setPixSwipeRefreshLayout(PixSwipeRefreshLayout mPixSwipeRefreshLayout) {
        this.mPixSwipeRefreshLayout = mPixSwipeRefreshLayout;
    }
    /**
     * Each filter setter changes one value and reloads from page 1. Through obtainLibraryList,
     * this also cancels any request still running under the old filter.
     */
    public void setType(int type) {
        this.type = type;
        page = 1;
        obtainLibraryList(true, page);
    }
    private int style;
    /**
     * Starts at 1 and is sent unchanged with every library request until setIsShare replaces it.
     */
    private int isShare=1;
    public void setIsShare(int isShare) {
        this.isShare = isShare;
        page = 1;
        obtainLibraryList(true, page);
    }
    public void setStyle(int style) {
        this.style = style;
        page = 1;
        obtainLibraryList(true, page);
    }
    /**
     * The load-more listener is tied to mListRv, so reaching its end calls loadMore.
     */
    private void initRecycleView() {
        new LinearLayoutManager(getActivity());
        /*
         * 为布局管理器设置错行（蜂窝）显示效果
         */
        layoutManager = new StaggeredGridLayoutManager(3,
                StaggeredGridLayoutManager.VERTICAL);

        subAdapter = new PostsListAdapter(getActivity(), 8, 0,null);
        mListRv.setLayoutManager(layoutManager);
        subAdapter.bindToRecyclerView(mListRv);
        subAdapter.setOnLoadMoreListener(() -> loadMore(), mListRv);
        /**
         * 右边列表进入播放界面（音乐库添加音乐之后进入播放详情界面）
         */
        subAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int po) {
                // Relies on hotspots matching the adapter's order. An item whose isShare() is
                // false only shows a toast. A shared item is handed to Utils.addOneMusic, and then
                // the player screen opens with request code 0 and a custom transition.
                if(!hotspots.get(po).isShare()){
                    ToastUtils.showShort(getResources().getString(R.string.discover_noshare));
                }else {
                    Utils.getInstance().addOneMusic(hotspots.get(po));
                    Intent intent = new Intent(getActivity(), MediaPlayerFSCActivity.class);
                    startActivityForResult(intent, 0);
                    getActivity().overridePendingTransition(R.anim.anim_popplaylist_in, R.anim.anim_popplaylist_out);
                    //一级菜单统计
                    Utils.addTagEvent(4);
                }

            }
        });

    }
    /**
     * Moves to the next page before requesting it. The failure branch in obtainLibraryList moves
     * it back.
     */
    protected void loadMore() {
        LogUtils.iTag("lyq","loadMore");
        page++;
        obtainLibraryList(false,page);
    }

      /**
       * On refresh, the same incoming list becomes hotspots and the adapter's new data. On
       * load-more, it is appended to both, keeping position lookups aligned. isHasNotMore = true
       * calls loadMoreComplete so scrolling can ask for another page. false calls loadMoreEnd and
       * stops paging.
       */
      public  void discoverHotspotSuccess(
        List<DiscoverHotspot> discoverHotspots, boolean isRefrash,boolean isHasNotMore) {
        if (isRefrash) {
            page = 1;
        }
        if (isRefrash) {
            hotspots=discoverHotspots;
            subAdapter.replaceData(discoverHotspots);
        } else {
            hotspots.addAll(discoverHotspots);
            subAdapter.addData(discoverHotspots);
        }
          // Clears whatever the adapter's empty view holds from an earlier result, then sets a
          // fresh empty view only if the adapter still has no rows.
          ViewGroup parent = (ViewGroup) subAdapter.getEmptyView();
          if (parent != null) {
              parent.removeAllViews();
          }
            List<IPhotoItem> subAdapterData = subAdapter.getData();
            if (subAdapterData == null || subAdapterData.size() <= 0) {
                showEmptyCollectionView();
            }
        if (isHasNotMore) {
            subAdapter.loadMoreComplete();
        } else {
            subAdapter.loadMoreEnd();
        }
        // Only a refresh prepares the adapter's tips and asks the video presenter to reload
        // players on the feed list.
        if(isRefrash) {
            subAdapter.notifyPrepareTips();
            mVideoPresenter.loadOrRefresh(mRecyclerView);
        }
    }
    private void showEmptyCollectionView() {
        // The feed list's parent is passed only so the inflated layout gets proper layout params.
        // attachToRoot is false, and the adapter becomes the view's owner.
        View view = getLayoutInflater().inflate(R.layout.empty_user_search, (ViewGroup) mRecyclerView.getParent(), false);
        ImageView imageView = view.findViewById(R.id.empty_image);
        TextView textView = view.findViewById(R.id.empty_content);
        imageView.setImageResource(R.drawable.collection_no_content);
        textView.setText(R.string.empty_yueku);
        subAdapter.setEmptyView(view);
    }

    /**
     * 底部弹窗提示
     */
    private View mBubbleView;


    private void initMessageBubbleView() {
        // Inflated without a parent. Its new-message button opens the message center.
        mBubbleView = getLayoutInflater().inflate(R.layout.item_bubble_layout, null);
        mBubbleView.findViewById(R.id.follow_new_message).setOnClickListener(v -> startMsgCenterActivity());
    }

    /**
     * These four caches are filled by readDataBase from stored JSON. itemListCache is the combined
     * list handed to mPostAdapter.
     */
    private List<IPhotoItem> postItemListCache = new ArrayList<>();//Post列表缓存
    private List<MultiItemEntity> itemListCache = new ArrayList<>();//账号信息+Post列表缓存
    private List<InterestGroups> interestGroupsCache = new ArrayList<>();//推荐圈子缓存
    private UserActiveGroupInfo userActiveGroupInfoCache = new UserActiveGroupInfo();
    private Gson mGson = new Gson();
    /**
     * The two flags make the logged-in cache appear only after both the active-group block and the
     * post list have been decoded. The rows are then ordered as the active groups followed by the
     * posts.
     */
    private boolean syncGroupCache = false;//是否读取到Post列表缓存
    private boolean syncGroupUserActiveCache = false;//是否读取到账号信息缓存

    /**
     * Builds the feed adapter. The order toggle re-reads GroupOrder and reloads, and reaching the
     * end of the list requests the next cursor page. The same instance is kept in postAdapter and
     * returned.
     */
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
        postAdapter.setOnLoadMoreListener(() -> {
            getFollowGroupsPostInfo(false);
        }, mRecyclerView);
        postAdapter.setOnItemClickListener(this);
        return postAdapter;
    }

    /**
     * On logout or expiry, isRequesting is cleared first so the reload is not dropped by the guard
     * in getFollowGroupsPostInfo, and then the video player is stopped. On login, the feed reloads
     * unless the login was tagged FROM_GROUPPOST_TAB. If the stored last_account is empty or
     * differs from the current account, scrollTop jumps to the top and reloads.
     */
    private SessionChangedReceiver mSessionReceiver = new SessionChangedReceiver() {
        @Override
        public void onSessionChanged(Session newSession, int changedType, String from) {
            if (changedType == TYPE_CLOSE || changedType == TYPE_EXPIRE) {
                //重新拉取数据
                if (scrollToTop) {
                    mRecyclerView.scrollToPosition(0);
                }
                isRequesting = false;
                getFollowGroupsPostInfo(true);
                PIxVideoPlayer.getInstance().stop(); // 停止整个播放器
            } else if (changedType == TYPE_OPEN) {
                if (!FROM_GROUPPOST_TAB.equals(from)) {
                    onRefresh();
                }
                String lastAccount = SPUtils.getInstance().getString("last_account");
                String currentAccount = Session.tryToGetAccount();
                if (TextUtils.isEmpty(lastAccount) || !TextUtils.equals(lastAccount, currentAccount)) {
                    //如果 当前账号与上次登录的账号不同，recycler返回到顶部，重新拉取数据
                    scrollTop();
                }
            }
        }
    };

    /**
     * Snapshot of the GroupOrder setting. onResume compares it with the current value and reloads
     * only when the setting changed while the tab was away.
     */
    private boolean orderByTime = GroupOrder.newInstance().isOrderTypeByTime();

    @Override
    public void onResume() {
        super.onResume();
        if (orderByTime != GroupOrder.newInstance().isOrderTypeByTime()) {
            orderByTime = GroupOrder.newInstance().isOrderTypeByTime();
            onRefresh();
        }
    }

    /**
     * Sends the join through the presenter. The result comes back in joinGroupSuccess or
     * joinGroupFailure.
     */
    @Override
    public void onJoinGroup(InterestGroups groups) {
        mPresenter.joinGroup(groups);
        AnalyticsUtils.getInstance().logEvent("FocusAdd_Circle", "From", "CircleDynamic_Interested");
    }

    /**
     * Handles clicks on group cards in the feed adapter. Work-item clicks are ignored.
     */
    private class SimpleGroupsListener implements GroupsListener {

        @Override
        public void onGroupsWorkItemClick(DiscoverHotspot discoverHotspot) {
        }

        @Override
        public void onGroupsItemClick(boolean hasJoin, InterestGroups detail) {
            // A null detail means there is no group to open, so the user is sent to group
            // discovery instead of a group page.
            if (detail != null) {
                Intent intent = CircleDetailActivity.generateIntent(getContext(), detail, "HomeCircleDynamic");
                startActivity(intent);
            } else {
                //还未加入任何圈子跳转至发现圈子
                Intent intent = new Intent(getContext(), DisCoverGroupsActivity.class);
                startActivity(intent);
                AnalyticsUtils.getInstance().logEvent("Circle_ClickAction", "Action", "DiscoverCircle");
            }

        }

        @Override
        public void onChangePopularBtnClick() {
            // Asks the presenter for the next set of recommended groups, starting after the stored
            // recommend cursor.
            changeRecommendBtnClick();
        }

        @Override
        public void onRecommendMoreBtnClick() {
            AnalyticsUtils.getInstance().logEvent("Circle_ClickAction", "Action", "MyCircle");
            AnalyticsUtils.getInstance().logEvent("Circle_ClickAction", "Action", "MoreCircle");
            // The user's group list is opened through SessionHelper.isSessionOpened for the
            // current account.
            SessionHelper.isSessionOpened(getActivity(), () -> {
                Intent intent = UserInterestGroupsActivity.genIntent(getContext(), false, Session.tryToGetAccount());
                startActivity(intent);
            });
        }
    }

    /**
     * preLoading and afterLoaded set and clear isRequesting. While it is true,
     * getFollowGroupsPostInfo ignores both refreshes and load-more calls.
     */
    @Override
    public void preLoading(boolean refresh) {
        isRequesting = true;
    }

    @Override
    public void afterLoaded(boolean refresh) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        isRequesting = false;

    }

    @Override
    void onFragmentShowed() {
        // Every time the tab is shown, the feed reloads from its first page.
        AnalyticsUtils.getInstance().logEvent("WorkList_EnterPoint", "From", "Circle");
        onRefresh();
    }

    @Override
    public void onFragmentClosed() {
        setFragmentVisible(false);
    }

    @Override
    public void onFragmentOpened() {
        setFragmentVisible(true);
    }

    /**
     * The three interaction overrides below only log analytics events, each with a different
     * location value.
     */
    @Override
    protected void onTransmitClicked(DiscoverHotspot discoverHotspot, int position) {
        AnalyticsUtils.getInstance().logEvent("Interact_User", "Location", "Circle_transmit");
    }

    @Override
    protected void likeClick(DiscoverHotspot discoverHotspot, int position) {
        AnalyticsUtils.getInstance().logEvent("Interact_User", "Location", "Circle_like");
    }

    @Override
    protected void commentClick(DiscoverHotspot discoverHotspot, int position) {
        AnalyticsUtils.getInstance().logEvent("Interact_User", "Location", "Circle_comment");
    }

    /**
     * Does nothing before the feed list exists. Otherwise scrollTop jumps to the top when idle and
     * always reloads.
     */
    @Override
    public void triggerAutoRefresh() {
        if (mRecyclerView != null) {
            scrollTop();
        }
    }

    /**
     * Returns true once the list is past its first item, or when the first item's top has moved up
     * by more than SCROLL_OFFSET pixels. An empty list gives a position of -1 and no view, so it
     * counts as not scrolled.
     */
    @Override
    public boolean userScrolled() {
        int firstVisibleItemPos = mPostLayoutManager.findFirstVisibleItemPosition();
        View firstItemView = mPostLayoutManager.findViewByPosition(firstVisibleItemPos);
        return firstVisibleItemPos > 0 || (firstItemView != null && -firstItemView.getTop() > BaseHomeFragment.SCROLL_OFFSET);
    }

    @Override
    public void checkNeedAutoRefresh() {
        // Auto-refresh is skipped when the user has scrolled away from the top, so reading is not
        // interrupted.
        if (mApp.isNeedRefreshHomeTab() && !userScrolled()) {
            triggerAutoRefresh();
        }
    }

    /**
     * Updates the member flag, by group name, in every recommend block in the feed and redraws. If
     * the feed has rows but no recommend block, the whole feed reloads. If the feed is empty, the
     * adapter's stored group info is replaced instead.
     */
    @Subscriber
    public void refreshUserCircle(RefreshUserCircleEvent evento) {
        List<MultiItemEntity> data = mPostAdapter.getData();
        if(data != null&&data.size() > 0) {
            boolean hasRefresh = false;
            for (MultiItemEntity multiItemEntity : data) {
                if (multiItemEntity instanceof DynamicGroupRecommend) {
                    List<InterestGroups> interestGroups = ((DynamicGroupRecommend) multiItemEntity).getInterestGroups();
                    if (interestGroups != null && interestGroups.size() > 0) {
                        for (InterestGroups hotSpot : interestGroups) {
                            if (hotSpot.getGroupName().equals(evento.getDetail().getGroupName())) {
                                hotSpot.setMember(evento.getDetail().isMember());
                            }
                        }
                    }
                    hasRefresh = true;
                    mPostAdapter.notifyDataSetChanged();
                }
            }
            if (!hasRefresh) {
                scrollTop();
            }
        }else{
            replaceGroupInfo(evento.getDetail());
        }
    }

    /**
     * 同步帖子的屏蔽（TYPE_SHIELD）和标记（TYPE_MARK_CHANGE）状态
     */
    @Subscriber
    public void syncShieldPost(RefreshTabEvent evento) {
        // Posts are matched by blog plus permlink. Only the first match is changed.
        DiscoverHotspot refreshTabEventPost = evento.post;
        if (refreshTabEventPost == null ) {
            return;
        }
        // A shielded post loses its group fields and its row. The loop breaks right after remove,
        // which also keeps the size captured before the loop from going stale. If the tab is not
        // visible, needStop defers the player cleanup to onRestart.
        if(evento.type == RefreshTabEvent.TYPE_SHIELD) {
            DiscoverHotspot hotSpot;
            int size = mPostAdapter.getData().size();
            for (int i = 0; i < size; i++) {
                MultiItemEntity item = (MultiItemEntity) mPostAdapter.getData().get(i);
                if (item instanceof DiscoverHotspot) {
                    hotSpot = (DiscoverHotspot) item;
                    if (TextUtils.equals(hotSpot.getBlog(), refreshTabEventPost.getBlog()) &&
                            TextUtils.equals(hotSpot.getPermlink(), refreshTabEventPost.getPermlink())) {
                        hotSpot.setGroup("");
                        hotSpot.setGroupNickName("");
                        hotSpot.setGroupMark(0);
                        mPostAdapter.remove(i);
                        if (mVideoPresenter.getFragmentVisible() == true) {
                            PIxVideoPlayer.getInstance().deletePost(mRecyclerView);
                        }else{
                            needStop = true;
                        }
                        break;
                    }
                }
            }
        }else {
            // A mark change copies only the group mark onto the matching post and redraws that
            // single row.
            if (evento.type == RefreshTabEvent.TYPE_MARK_CHANGE) {
                DiscoverHotspot hotSpot;
                int size = mPostAdapter.getData().size();
                for (int i = 0; i < size; i++) {
                    MultiItemEntity item = (MultiItemEntity) mPostAdapter.getData().get(i);
                    if (item instanceof DiscoverHotspot) {
                        hotSpot = (DiscoverHotspot) item;
                        if (TextUtils.equals(hotSpot.getBlog(), refreshTabEventPost.getBlog()) &&
                                TextUtils.equals(hotSpot.getPermlink(), refreshTabEventPost.getPermlink())) {
                            hotSpot.setGroupMark(refreshTabEventPost.getGroupMark());
                            mPostAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        }
    }
    /**
     * 更新状态
     *
     * @param group
     */
    private void replaceGroupInfo(InterestGroups group) {
        ((GroupsPostAdapter) mPostAdapter).replaceGroupInfo(group);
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
     * Receives the same RefreshTabEvent type as syncShieldPost, so both run for each event. This
     * one always replaces the active-group block with evento.groupData.
     */
    @Subscriber
    public void refresh(RefreshTabEvent evento) {
        postAdapter.getData();
        postAdapter.replaceUserActiveGroupInfo(evento.groupData);
        LogUtils.d("刷新数据");
    }

    private void onClickSearchButton() {
        SearchHomeActivity.startSearchHomeActivity(getActivity(), 0,
                "MusicLibrary");
    }

    protected void loadEnd() {

    }

    /**
     * The tag onFollowUserClick hands to SessionHelper. The session receiver compares it against
     * its from value and skips its own reload when they match.
     */
    private static final String FROM_GROUPPOST_TAB = "FROM_GROUPPOST_TAB";

    @Override
    public void onRefresh() {
        getFollowGroupsPostInfo(true);
    }

    /**
     * A first load resets the post cursor to "0", clears author and permlink, and sets page 1. A
     * later load only raises the page number and logs it. The request itself sends isFirst, the
     * recommend cursor, lastRecommendGroup and the last post's author and permlink. The post page
     * number and post cursor are not sent.
     */
    private void getFollowGroupsPostInfo(boolean isFirst) {
        if (isRequesting) return;
        if (isFirst) {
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
            mPresenter.getFollowGroupPostList(
                    isFirst, mRecommendPageData.getCurrentCursor(),
                    lastRecommendGroup,
                    mPostPageableData.getAuthor(),
                    mPostPageableData.getPermLink());
        }

    }

    /**
     * Jumps to the top only when the list is idle and scrollToTop is set, so a fling in progress
     * is not cut off. The reload happens in every case.
     */
    @Override
    void scrollTop() {
        if (mRecyclerView != null && mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            if (scrollToTop) {
                mRecyclerView.scrollToPosition(0);
            }
        }
        onRefresh();
    }

    /**
     * Guard read by getFollowGroupsPostInfo and cleared on logout, so a pending request cannot
     * block the reload.
     */
    private boolean isRequesting = false;
    private PageableData mRecommendPageData;
    private PageableData mPostPageableData;
    /**
     * Name of the last group in the most recently decoded recommend block. It is sent with the
     * next post request.
     */
    private String lastRecommendGroup;
    private boolean scrollToTop = true;
    private int primaryPosition = -1;


    /**
     * 数据正常
     *
     * @param data 数据信息
     */
    @Override
    public void getFirstGroupsPost(List<InterestGroups> recommendGroup, GroupPostResp data) {
        if (data == null || data.getActiveGroup() == null || data.getActiveGroup().size() <= 0) {
            handleGroupsRecommendUI(recommendGroup);
            return;
        }
        if (data.getList() != null && data.getList().size() > 0) {
            List<JsonElement> list = data.getList();
            DataBaseUtils.saveDataBase(mCacheDataDao, 6L, "groupPost", mGson.toJson(list));
            List<IPhotoItem> newItems = new ArrayList<>();
            for (JsonElement obj : list) {
                DynamicFlow.Builder builder = new DynamicFlow.Builder();
                builder.putJsonString(obj.toString());
                IPhotoItem item = builder.bulid(mGson, 2);
                newItems.add(item);
                if (item instanceof DynamicGroupRecommend) {
                    if (((DynamicGroupRecommend) item).getInterestGroups() != null && ((DynamicGroupRecommend) item).getInterestGroups().size() > 0) {
                        lastRecommendGroup = ((DynamicGroupRecommend) item).getInterestGroups().get(((DynamicGroupRecommend) item).getInterestGroups().size() - 1).getGroupName();
                    }
                }
            }
            GroupNewPostHelper.INSTANCE.initGroupList(data.getActiveGroup(), mPostAdapter);
            List<MultiItemEntity> newData = new ArrayList<>();
            //插入活跃圈子模块
             DataBaseUtils.saveDataBase(mCacheDataDao, 11L, "groupUserActive", mGson.toJson(data.getActiveGroup()));
            newData.add(new UserActiveGroupInfo(data.getActiveGroup()));

            if (data.getAdInfo() != null) {
                // 广告
                newData.add(data.getAdInfo());
            }
            newData.add(GroupOrder.newInstance());
            newData.addAll(newItems);
            // The last decoded item anchors the next page. If it is not a DiscoverHotspot, for
            // example a recommend block, the previous anchor stays.
            IPhotoItem last = newItems.get(newItems.size() - 1);
            if (last instanceof DiscoverHotspot) {
                mPostPageableData.setCurrentCursor(String.valueOf(((DiscoverHotspot) last).getCreatedTime()));
                mPostPageableData.setAuthor(((DiscoverHotspot) last).getAuthor());
                mPostPageableData.setPermLink(((DiscoverHotspot) last).getPermlink());
            }
            mPostPageableData.setLastPage(false);
            checkPostsMsgTips(false);
            mPostAdapter.setNewData(newData);
            mPostAdapter.loadMoreComplete();
            mVideoPresenter.loadOrRefresh(mRecyclerView);
        }
    }

    /**
     * Decodes and appends a page the same way as the first load. A null or empty page marks the
     * last page, appends nothing and ends load-more. Each page overwrites the same "groupPost"
     * cache entry.
     */
    @Override
    public void loadMoreGroupsSuccess(GroupPostResp data) {
        List<MultiItemEntity> newData = new ArrayList<>();
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            List<JsonElement> list = data.getList();
            DataBaseUtils.saveDataBase(mCacheDataDao, 6L, "groupPost", mGson.toJson(list));
            List<IPhotoItem> newItems = new ArrayList<>();
            for (JsonElement obj : list) {
                DynamicFlow.Builder builder = new DynamicFlow.Builder();
                builder.putJsonString(obj.toString());
                IPhotoItem item = builder.bulid(mGson, 2);
                newItems.add(item);
                if (item instanceof DynamicGroupRecommend) {
                    if (((DynamicGroupRecommend) item).getInterestGroups() != null && ((DynamicGroupRecommend) item).getInterestGroups().size() > 0) {
                        lastRecommendGroup = ((DynamicGroupRecommend) item).getInterestGroups().get(((DynamicGroupRecommend) item).getInterestGroups().size() - 1).getGroupName();
                    }
                }
            }
            IPhotoItem last = newItems.get(newItems.size() - 1);
            if (last instanceof DiscoverHotspot) {
                mPostPageableData.setCurrentCursor(String.valueOf(((DiscoverHotspot) last).getCreatedTime()));
                mPostPageableData.setAuthor(((DiscoverHotspot) last).getAuthor());
                mPostPageableData.setPermLink(((DiscoverHotspot) last).getPermlink());
            }
            mPostPageableData.setLastPage(false);
            newData.addAll(newItems);
        } else {
            mPostPageableData.setLastPage(true);
        }
        mPostAdapter.addData(newData);
        if (mPostPageableData.isLastPage()) {
            mPostAdapter.loadMoreEnd();
        } else {
            mPostAdapter.loadMoreComplete();
        }
    }

    /**
     * 数据异常
     *
     * @param errorInfo 异常代码
     */

    @Override
    public void getGroupsPostFailure(String errorInfo) {
        // An invalid-token error goes through the token-expired flow. Every failure also switches
        // the footer to its load-failed state.
        if (ResponseCode.isInValidToken(errorInfo)) {
            SessionHelper.tokenExpired(getActivity(), () -> {
            });
        }
        mPostAdapter.getData();
        mPostAdapter.loadMoreFail();
    }


    @Override
    public void getGroupsRecommendInfo(List<InterestGroups> data) {
        handleGroupsRecommendUI(data);
    }

    /**
     * Shows a title row followed by the groups, caches them, and moves the recommend cursor to the
     * last group's name. The "change" button then asks for groups after it. With null or empty
     * data, the feed becomes empty. loadMoreEnd(true) ends paging with the end footer hidden.
     */
    private void handleGroupsRecommendUI(List<InterestGroups> data) {
        List<MultiItemEntity> newData = new ArrayList<>();
        if (data != null && data.size() > 0) {
            newData.add(new PopularGroupsTitleItem());
            newData.addAll(data);
            DataBaseUtils.saveDataBase(mCacheDataDao, 10L, "groupRecommend", mGson.toJson(data));
            mRecommendPageData.setCurrentCursor(data.get(data.size() - 1).getGroupName());
        }
        checkPostsMsgTips(false);
        mPostAdapter.setNewData(newData);
        mPostAdapter.getData();
        mPostAdapter.loadMoreEnd(true);
    }

    private void changeRecommendBtnClick() {
        mPresenter.getRecommendGroupInfo(mRecommendPageData.getCurrentCursor());
    }

    @Override
    protected void checkPostsMsgTips(boolean fromSwipe) {
        // Always removes every header view, so this tab never shows a new-posts tip header.
        // fromSwipe is not used.
        mPostAdapter.removeAllHeaderView();
    }

    @Override
    public void onFollowUserClick(InterestGroups groups, int position) {
        // The join runs through SessionHelper.isSessionOpened, tagged FROM_GROUPPOST_TAB, with an
        // empty second callback.
        SessionHelper.isSessionOpened(FROM_GROUPPOST_TAB, getActivity(), () -> {
            mPresenter.joinGroup(groups);
        }, () -> {
        });
        AnalyticsUtils.getInstance().logEvent("FocusAdd_Circle", "Action", "Circle");
    }

    /**
     * Updates the clicked group object in place, adding one to its member count, and redraws. The
     * broadcast RefreshUserCircleEvent is the same type this class handles in refreshUserCircle.
     */
    @Override
    public void joinGroupSuccess(InterestGroups groups) {
        groups.setMember(true);
        groups.setAccountCount(groups.getAccountCount() + 1);
        mPostAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new RefreshUserCircleEvent(groups));
    }

    @Override
    public void joinGroupFailure(InterestGroups groups, String errorInfo) {
        // A token error stops after the expiry flow. A repeat-join error is treated as success for
        // the member flag. Any other code is shown as a toast.
        if (ResponseCode.isInValidToken(errorInfo)) {
            SessionHelper.tokenExpired(getActivity(), () -> {
            });
            return;
        }
        if (ResponseCode.isRepeatJoinGroups(errorInfo)) {
            groups.setMember(true);
            replaceGroupInfo(groups);
            return;
        }
        PixbeToastUtils.showToastByCode(getContext(), errorInfo);
    }

    @SuppressLint("CheckResult")
    private void readDataBase() {
        // When logged in, emits the active-group cache and then the post cache. When logged out,
        // emits only the recommend cache. A missing entry is simply not emitted, so a logged-in
        // user with only one of the two entries sees no cached feed.
        Observable.create((ObservableOnSubscribe<CacheDataBean>) emitter -> {

            if (Session.isSessionOpend()) {//已登录
                CacheDataBean groupUserActiveBean = mCacheDataDao.selectCacheData("groupUserActive");
                if (groupUserActiveBean != null)
                    emitter.onNext(groupUserActiveBean);
                CacheDataBean groupPostBean = mCacheDataDao.selectCacheData("groupPost");
                if (groupPostBean != null)
                    emitter.onNext(groupPostBean);
            } else {//未登录
                CacheDataBean groupRecommendBean = mCacheDataDao.selectCacheData("groupRecommend");
                if (groupRecommendBean != null)
                    emitter.onNext(groupRecommendBean);
            }


        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cacheDataBean -> {
                    if (cacheDataBean != null) {
                        switch (cacheDataBean.getType()) {
                            case "groupUserActive": {
                                syncGroupUserActiveCache = true;
                                // Decoding this entry lets the cached list show as soon as the
                                // post cache has also arrived, whichever of the two is decoded
                                // second.
                                List<InterestGroups> users = mGson.fromJson(cacheDataBean.getJson(), new TypeToken<List<InterestGroups>>() {
                                }.getType());
                                userActiveGroupInfoCache.setActiveGroupList(users);
                                if (syncGroupUserActiveCache && syncGroupCache) {
                                    itemListCache.add(userActiveGroupInfoCache);
                                    itemListCache.addAll(postItemListCache);
                                    mPostAdapter.replaceData(itemListCache);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                }
                            }
                            break;
                            case "groupPost": {
                                syncGroupCache = true;
                                List<JsonElement> list = mGson.fromJson(cacheDataBean.getJson(), new TypeToken<List<JsonElement>>() {
                                }.getType());
                                // Rebuilds post rows through the same DynamicFlow.Builder path
                                // that the network load uses, so cached and live rows have the
                                // same types.
                                for (JsonElement obj : list) {
                                    DynamicFlow.Builder builder = new DynamicFlow.Builder();
                                    builder.putJsonString(obj.toString());
                                    IPhotoItem item = builder.bulid(mGson, 2);
                                    postItemListCache.add(item);
                                }
                                if (syncGroupUserActiveCache && syncGroupCache) {
                                    itemListCache.add(userActiveGroupInfoCache);
                                    itemListCache.addAll(postItemListCache);
                                    mPostAdapter.replaceData(itemListCache);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                }
                            }
                            break;
                            case "groupRecommend":
                                // The recommend cache is shown at once, as a title row followed by
                                // the groups, matching handleGroupsRecommendUI.
                                interestGroupsCache = mGson.fromJson(cacheDataBean.getJson(), new TypeToken<List<InterestGroups>>() {
                                }.getType());
                                itemListCache.add(new PopularGroupsTitleItem());
                                itemListCache.addAll(interestGroupsCache);
                                mPostAdapter.replaceData(itemListCache);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                break;
                            default:
                                break;
                        }
                    }
                },throwable -> {
                    // Database or JSON errors are only logged. The feed then waits for the network
                    // result.
                    LogUtils.d("缓存为空"+throwable.toString());
                });
    }

    @Override
    public void lazyLoadData() {

    }

    /**
     * After a 300 ms delay and the next layout pass, when the tab is visible, the first-like flag
     * is set and a session is open, the method scrolls to the first on-screen ListPostsViewHolder.
     * About 300 ms later it starts the double-tap like guide on it. The null check covers a view
     * that is gone by the time the delay ends.
     */
    private void showForwardGuideIfNeed() {

        // 延时触发
        mRecyclerView.postDelayed(() -> {
            if (mRecyclerView == null) {
                return;
            }
            mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // 如果离开该页面，则不需要展示
                    if (isFragmentVisible && SharePreferenceUtils.getIsFirstLike() && Session.isSessionOpend()) {
                        int childCount = mPostLayoutManager.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View view = mPostLayoutManager.getChildAt(i);
                            if (view != null && mRecyclerView.getChildViewHolder(view) != null) {
                                RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(view);
                                int position = mRecyclerView.getChildAdapterPosition(view);
                                if (viewHolder instanceof ListPostsViewHolder) {
                                    mPostLayoutManager.scrollToPosition(position);
                                    // 触发双击点赞引导
                                    new Handler().postDelayed(() -> PixgramUtils.checkFirstLoadDoubleLikeGuide(mRecyclerView, position), 300);
                                    break;
                                }
                            }
                        }
                    }
                    // 移除监听
                    mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }, 300);
    }

    private int ordertype;
    /**
     * Set when a post is removed while the tab is hidden, so onRestart can stop the video that was
     * still bound to it.
     */
    boolean needStop = false;
    @Override
    public void onRestart() {
        // Pending cleanup runs first. The held video holder is unbound, its cover is shown, and
        // playback is marked stopped. Then the presenter restarts video on the feed list.
        if(mVideoPresenter != null){
            if(needStop == true&&mVideoPresenter.getContinueVH() != null){
                mVideoPresenter.getContinueVH().unbindAndShowCover();
                mVideoPresenter.setContinueVH(null);
                mVideoPresenter.setPlaying(false);
                needStop = false;
            }
            mVideoPresenter.videoRestart(mRecyclerView);
        }

    }

    @Subscriber
    public void refreshResult(HomeRefreshEvent event) {
    }
    /**
     * Looks only at the first active-group block in the feed. If a group there matches the event's
     * name, its new-post flag and dot are cleared and that row is redrawn. The method returns
     * after that first block whether or not a group matched.
     */
    @Subscriber
    public void newPostReaded(NewGroupPostReadedEvent evento) {
        List<MultiItemEntity> list = postAdapter.getData();
        for (int j = 0; j < list.size(); j++) {
            MultiItemEntity multiItemEntity = list.get(j);
            if (multiItemEntity instanceof UserActiveGroupInfo) {
                UserActiveGroupInfo userActiveGroupInfo = (UserActiveGroupInfo) multiItemEntity;
                if (userActiveGroupInfo != null
                        && userActiveGroupInfo.getActiveGroupList() != null
                        && !userActiveGroupInfo.getActiveGroupList().isEmpty()) {
                    List<InterestGroups> userActiveGroupInfoList = userActiveGroupInfo.getActiveGroupList();
                    for (int i = 0; i < userActiveGroupInfoList.size(); i++) {
                        InterestGroups interestGroups = userActiveGroupInfoList.get(i);
                        if (interestGroups.getGroupName().equals(evento.getGroupName())) {
                            interestGroups.setHasNewPost(false);
                            GroupNewPostHelper.INSTANCE.removeDot(interestGroups.getGroupName());
                            mPostAdapter.notifyItemChanged(j);
                            return;
                        }
                    }
                    return;
                }
                return;
            }
        }
    }


    /**
     * These three overrides only forward to FollowListener's default implementations.
     */
    @Override
    public void onTagItemClick() {
        FollowListener.super.onTagItemClick();
    }

    @Override
    public void onUserClick() {
        FollowListener.super.onUserClick();
    }

    @Override
    public void onTipsClosed(CommonTipsBean commonTipsBean, int position) {
        FollowListener.super.onTipsClosed(commonTipsBean, position);
    }

    @Override
    int getTabResId() {
        return R.string.post_home_groups_tab_title;
    }


}
