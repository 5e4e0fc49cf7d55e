/*
 * Builds the user-center tab: a header with avatar, nickname and labels, a masked or visible
 * earnings figure, buy and sell order counters with red dots, a draggable two-tab switch between
 * the buy and sell panels, and a horizontal, paged strip of the user's song lists. onRefresh is
 * the central reload: it resets the song-list paging and fires the profile and order-count
 * requests, guarded by the shared mRequesting flag. It is triggered by pull-to-refresh, resume,
 * regained connectivity, session broadcasts and several EventBus events. Song lists and play
 * history arrive through LiveData observers that rebuild songListBeanList and redraw
 * homeSongListAdapter.
 */
package com.brimetro.musicbee.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.imuxuan.floatingview.Progress;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.app.session.SessionChangedReceiver;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.db.database.DiscoverHotspotHistoryDataBase;
import com.brimetro.musicbee.event.FddRealNameEvent;
import com.brimetro.musicbee.event.HomeRefreshEvent;
import com.brimetro.musicbee.event.WithdrawEvent;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.UserCenterInfo;
import com.brimetro.musicbee.model.bean.UserInfo;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.UserLabe;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.model.market.BuySaleNum;
import com.brimetro.musicbee.model.market.Shop;
import com.brimetro.musicbee.receiver.NetworkChangeReceiver;
import com.brimetro.musicbee.ui.about.DiscoverHotspotTab;
import com.brimetro.musicbee.ui.account.message.MessageCenterActivity;
import com.brimetro.musicbee.ui.account.message.MessageHelper;
import com.brimetro.musicbee.ui.account.message.pojo.NewSocketMessageInfo;
import com.brimetro.musicbee.ui.activity.AllSalesActivity;
import com.brimetro.musicbee.ui.activity.BuyAgreementActivity;
import com.brimetro.musicbee.ui.activity.BuyCompleteActivity;
import com.brimetro.musicbee.ui.activity.BuyOrderActivity;
import com.brimetro.musicbee.ui.activity.BuyPendingActivity;
import com.brimetro.musicbee.ui.activity.BuyRefundedActivity;
import com.brimetro.musicbee.ui.activity.CzTypeActivity;
import com.brimetro.musicbee.ui.activity.MyWalletActivity;
import com.brimetro.musicbee.ui.activity.SalesAgreementActivity;
import com.brimetro.musicbee.ui.activity.SalesConfirmedActivity;
import com.brimetro.musicbee.ui.activity.SalesIngActivity;
import com.brimetro.musicbee.ui.activity.SalesOrderedActivity;
import com.brimetro.musicbee.ui.activity.SettingActivity;
import com.brimetro.musicbee.ui.adapter.UserCenterBuySaleAdapter;
import com.brimetro.musicbee.ui.adapter.UserCenterLableAdapter;
import com.brimetro.musicbee.ui.home.adapter.HomeSongListAdapter;
import com.brimetro.musicbee.ui.home.bean.UserCenter;
import com.brimetro.musicbee.ui.song_list.activity.SongListActivity;
import com.brimetro.musicbee.ui.song_list.activity.SongListDetailActivity;
import com.brimetro.musicbee.ui.song_list.bean.SongListBean;
import com.brimetro.musicbee.ui.song_list.viewmodel.SongListViewModel;
import com.brimetro.musicbee.ui.user.PlayerHistoryActivity;
import com.brimetro.musicbee.utils.GuideUtlis;
import com.brimetro.musicbee.utils.HandlerUtils;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.AvatarImageTagView;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;
import com.brimetro.musicbee.widget.UserCenterView;
import com.brimetro.musicbee.widget.dialog.AddSongListDialog;
import com.brimetro.musicbee.widget.dialog.WeChatShardDialog;
import com.brimetro.musicbee.widget.refresh.SmartRefreshHorizontal;
import com.brimetro.musicbee.zhongjin.IdentityVerifyUtils;
import com.brimetro.musicbee.zhongjin.IndentityVerifyStateCallBack;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Home tab fragment for the signed-in user's account page; all view fields are bound by
 * ButterKnife, so they are only usable between view creation and onDestroyView.
 */
public class UserCenterFragment extends BaseHomeFragment {

    @BindView(R.id.fl_wallet)
    ImageView iv_wallet;

    @BindView(R.id.scrollview)
    NestedScrollView scrollview;

    @BindView(R.id.rl_sy)
    RelativeLayout rl_sy;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_price_danwei)
    TextView tv_price_danwei;
    @BindView(R.id.tv_price_wan)
    TextView tv_price_wan;
    @BindView(R.id.swipeRefreshLayout)
    PixSwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.rv_label)
    RecyclerView mRecyclerViewLable;

    @BindView(R.id.rv_buy_sale)
    RecyclerView rv_buy_sale;

    //待付款
    @BindView(R.id.dfk_num)
    TextView dfk_num;
    //待确认
    @BindView(R.id.dqr_num)
    TextView dqr_num;
    //已完成的
    @BindView(R.id.ywc_num)
    TextView ywc_num;
    //已付款的
    @BindView(R.id.yfk_num)
    TextView yfk_num;
    //可出售的
    @BindView(R.id.kcs_num)
    TextView kcs_num;
    //出售中
    @BindView(R.id.csz_num)
    TextView csz_num;
    //已退款
    @BindView(R.id.ytk_num)
    TextView ytk_num;
    @BindView(R.id.ysc_num)
    TextView ysc_num;

    @BindView(R.id.iv_eye)
    ImageView iv_eye;

    @BindView(R.id.user_center_view)
    UserCenterView userCenterView;

    @BindView(R.id.iv_dfk_num)
    ImageView iv_dfk_num;
    @BindView(R.id.iv_dqr_num)
    ImageView iv_dqr_num;
    @BindView(R.id.iv_yfk_num)
    ImageView iv_yfk_num;
    @BindView(R.id.iv_ysc_num)
    ImageView iv_ysc_num;

    @BindView(R.id.iv_message)
    ImageView iv_message;

    @BindView(R.id.iv_qr_current)
    AvatarImageTagView userAvatar;

    @BindView(R.id.tv_rengong_saler_num)
    TextView tv_rengong_saler_num;

    @BindView(R.id.ll_regong_saler)
    LinearLayout ll_regong_saler;

    @BindView(R.id.tv_rengong_buyer_num)
    TextView tv_rengong_buyer_num;

    @BindView(R.id.ll_regong_buyer)
    LinearLayout ll_regong_buyer;

    @BindView(R.id.music_name)
    TextView userNickname;

    @BindView(R.id.ll_buy)
    LinearLayout ll_buy;
    @BindView(R.id.ll_sale)
    LinearLayout ll_sale;
    @BindView(R.id.tv_price_)
    TextView tv_songlist;

    @BindView(R.id.invoice_request)
    ImageView ivInvoiceRequest;
    @BindView(R.id.recyclerview_songlist)
    RecyclerView rv_songlist;
    @BindView(R.id.smartRefreshLayout_h)
    SmartRefreshHorizontal smartRefreshLayout_h;
    @BindView(R.id.market_iv_moresonglist)
    View view_view;

    /**
     * Drag helper for the buy/sell tab strip; it must exist before centerBuySaleAdapter is built,
     * because the adapter receives it in its constructor.
     */
    ItemTouchHelper mItemHelper;
    private UserCenterLableAdapter userCenterLableAdapter;
    UserCenterBuySaleAdapter centerBuySaleAdapter;

    /**
     * Label models shown in mRecyclerViewLable; onRefresh clears and refills this same list
     * instance, so the adapter, which holds the reference, only needs notifyDataSetChanged.
     */
    List<UserLabe> userLabels = new ArrayList<>();

    /**
     * Tab captions for rv_buy_sale in their current order. Dragging reorders this list in place,
     * and uidateBuySale picks the panel by caption text, not by index.
     */
    List<String> stringList = new ArrayList<>();


    private RxPermissions mRxPermissions;

    /**
     * Registered in initData and unregistered in onDestroy; reacts to session broadcasts for as
     * long as the fragment lives.
     */
    private SessionChangedReceiver mSessionReceiver = new SessionChangedReceiver() {
        @Override
        public void onSessionChanged(Session session, int event) {
            // TYPE_USER_INFO only redraws the header from Session. TYPE_OPEN also reloads the page data.
            if (event == TYPE_USER_INFO) {
                showUserInfoDetail(Session.tryToGetUserInfo());
            } else if (event == TYPE_OPEN) {
                showUserInfoDetail(Session.tryToGetUserInfo());
                onRefresh(false);
            }
        }
    };

    /**
     * Returns an instance with an empty argument Bundle; no arguments are read by this class.
     */
    public static UserCenterFragment newInstance() {
        UserCenterFragment fragment = new UserCenterFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    public UserCenterFragment() {

    }


    private CommonService mCommonService;
    private ShopService shopService;
    AccountService mAccountService;

    /**
     * Resolves the three network services once per component setup; the common and account
     * services come from the repository manager, while the shop service is built through BuildAPI.
     * onRefresh needs both mCommonService and shopService to be set before it runs.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        mCommonService = appComponent.repositoryManager().obtainRetrofitService(CommonService.class);
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
        shopService = BuildAPI.INSTANCE.buildAPISevers2(ShopService.class);
    }

    @Nullable
    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_center, container, false);
    }

    /**
     * Releases both receivers registered in initData. They are removed here rather than in
     * onDestroyView, so they outlive the view, which is why their handlers check bound views for
     * null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mSessionReceiver.unRegisterReceiver(getContext());
        getActivity().unregisterReceiver(mNetWorkChangeReceiver);
    }

    /**
     * Removes the two observeForever observers, which otherwise would keep calling into a dead
     * view, and unregisters the EventBus subscriber registered in initData.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        userCenterView.clearSubscribe();
        if (songListViewModel != null) {
            songListViewModel.getAllSongList().removeObserver(mSongListObserver);
            songListViewModel.getAllSongListSize().removeObserver(mSongListSizeObserver);
        }
        rv_buy_sale = null;

        EventBus.getDefault().unregister(this);
    }


    /**
     * Posts a Progress(0) event tagged "message" to other EventBus listeners, then swaps the
     * message icon for the badge variant whenever MessageHelper reports a follow badge.
     */
    private void checkCommunityReadPoint() {
        EventBus.getDefault().post(new Progress(0), "message");
        if (MessageHelper.INSTANCE.hasFollowBadge()) {
            iv_message.setImageResource(R.drawable.home_wode_xiaoxi_has);
        } else {
            iv_message.setImageResource(R.drawable.home_wode_xiaoxi);
        }
    }

    /**
     * 主页数据布局
     *
     * @param savedInstanceState
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Setup order matters here: EventBus and session listeners first, then the label list,
        // then the item-touch helper before the tab adapter that needs it, then the first data
        // load, and last the song-list views and observers.
        EventBus.getDefault().register(this);
        mSessionReceiver.registerReceiver(getContext());
        mSwipeRefreshLayout.setOnRefreshListener(() -> onRefresh(true));
        mRxPermissions = new RxPermissions(getActivity());

        userCenterLableAdapter = new UserCenterLableAdapter(getActivity(), userLabels);
        mRecyclerViewLable.setAdapter(userCenterLableAdapter);

        //横向排列
        mRecyclerViewLable.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Clearing first keeps the tab captions at exactly two even if initData runs again on a
        // reused instance.
        stringList.clear();
        stringList.add("我的购买");
        stringList.add("我的出售");

        // Must run before the adapter constructor below, since mItemHelper would still be null
        // otherwise.
        setItemTouchHelper();

        centerBuySaleAdapter = new UserCenterBuySaleAdapter(getActivity(), mItemHelper, stringList);
        rv_buy_sale.setAdapter(centerBuySaleAdapter);
        centerBuySaleAdapter.setOnClickListener(new UserCenterBuySaleAdapter.OnClickListener() {
            @Override
            public void onClick(int Position) {
               uidateBuySale(Position);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rv_buy_sale.setLayoutManager(layoutManager);
        // Attaching enables long-press dragging of the tabs via the callback set up in
        // setItemTouchHelper.
        mItemHelper.attachToRecyclerView(rv_buy_sale);


        // Shows the cached session profile at once, then requests fresh data with the
        // pull-to-refresh spinner visible.
        showUserInfoDetail(Session.tryToGetUserInfo());
        onRefresh(true);

        //监听网络变化
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Regaining a network connection triggers onRefresh through mNetWorkChangeReceiver; it is
        // unregistered in onDestroy.
        getActivity().registerReceiver(mNetWorkChangeReceiver, filter);

        //历史
        DiscoverHotspotHistoryDataBase.getDatabase(getContext()).getHistoryList().observe(this, new Observer<List<DiscoverHotspotTab>>() {
            @Override
            public void onChanged(List<DiscoverHotspotTab> discoverHotspotTabs) {
                // Mirrors the play-history table into hotspotTabList. The song-list observer reads
                // its size and first cover to build the "recent plays" tile, so a null or empty
                // result simply leaves the list empty.
                if (hotspotTabList != null) {
                    hotspotTabList.clear();
                    if (discoverHotspotTabs != null && discoverHotspotTabs.size() > 0) {
                        hotspotTabList.addAll(discoverHotspotTabs);
                    }
                }
            }
        });
        // The view model is created before initSongList and the observers, because loadSongList
        // and both observers depend on it.
        songListViewModel = ViewModelProviders.of(this).get(SongListViewModel.class);
        initSongList();
        // Rebuilds the strip each time the view model publishes a page of song lists. Because
        // songListBeanList is the list handed to homeSongListAdapter, it is edited in place and
        // then notified.
        songListViewModel.getAllSongList().observeForever(mSongListObserver = new Observer<List<SongListBean>>() {
            @Override
            public void onChanged(@Nullable List<SongListBean> list) {
                // observeForever is not tied to a lifecycle, so this callback is removed in
                // onDestroyView. A null bound view ends it early.
                if (smartRefreshLayout_h == null) return;

                // Page 0 starts over with a fixed first tile whose groupId "-2" marks recent
                // plays. For example, with five history entries it shows count 5 and the first
                // entry's cover; with none it shows count 0 and an empty cover.
                if (songListPage == 0) { //第一页加载,添加固定的Item
                    songListBeanList.clear();
                    if (hotspotTabList != null && hotspotTabList.size() > 0) {
                        String coverurl = hotspotTabList.get(0).getCoverurl();
                        songListBeanList.add(new SongListBean("-2", hotspotTabList.size(), coverurl, "最近播放"));
                    } else {
                        songListBeanList.add(new SongListBean("-2", 0, "", "最近播放"));
                    }
                    // The "-1" tile, used by the click handler to open the new-list dialog, is
                    // added only when the first page has no song lists.
                    if (list == null || list.size() == 0) {
                        songListBeanList.add(new SongListBean("-1", 0, null, "新建歌单"));
                    }
                }
                // Later pages skip the reset above and are appended after the entries already
                // shown; finishLoadMore stops the horizontal load-more indicator.
                if (list != null) songListBeanList.addAll(list);
                smartRefreshLayout_h.finishLoadMore();
                homeSongListAdapter.notifyDataSetChanged();
            }
        });

        // Shows the total song-list count after the title, e.g. 12 becomes "(12)"; null, zero or a
        // negative count clears the text.
        songListViewModel.getAllSongListSize().observeForever(mSongListSizeObserver = new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (tv_songlist == null) return;
                if (integer != null && integer > 0) {
                    tv_songlist.setText("(" + integer + ")");
                } else {
                    tv_songlist.setText("");
                }
            }
        });
    }

    /**
     * Shows the sell panel or the buy panel according to the caption at the given position; any
     * other caption changes nothing. Matching by text keeps it correct after the tabs are dragged
     * into a new order.
     */
    private void uidateBuySale(int position) {
        if (TextUtils.equals(stringList.get(position), "我的出售")) {
            ll_sale.setVisibility(View.VISIBLE);
            ll_buy.setVisibility(View.GONE);
        } else if (TextUtils.equals(stringList.get(position), "我的购买")) {
            ll_sale.setVisibility(View.GONE);
            ll_buy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the drag helper for the buy/sell tab strip. Long press starts a drag, and moving a
     * tab reorders stringList and resets the selection.
     */
    private void setItemTouchHelper() {
        mItemHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            // Allows dragging in all four directions and disables swiping, so onSwiped is never
            // reached.
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            //在Item左右滑动的时候回调
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            //当Item被拖拽的时候被回调
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                  RecyclerView.ViewHolder target) {
                // Moves one tab by swapping neighbours step by step. For example, with [A, B]
                // dragging index 0 to 1 swaps once and gives [B, A]; with three items, moving 0 to
                // 2 gives [B, C, A]. Each step keeps every other item in relative order.
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(stringList, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(stringList, i, i - 1);
                    }
                }
                // After any move, selection goes back to index 0 and the panel for whichever
                // caption now sits first is shown, so the highlighted tab and the visible panel
                // stay in agreement.
                centerBuySaleAdapter.setCurrentPosition(0);
                centerBuySaleAdapter.notifyItemMoved(fromPosition, toPosition);
                uidateBuySale(0);
                return true;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
            }

        });
    }


    /**
     * Paging state for the song-list strip; songListPage is 0-based and reset to 0 by onRefresh
     * and the "updateHomeMusicList" event.
     */
    HomeSongListAdapter homeSongListAdapter;
    int songListPage = 0;
    SongListViewModel songListViewModel;
    private Observer<List<SongListBean>> mSongListObserver;
    private Observer<Integer> mSongListSizeObserver;
/**
 * Backing list of homeSongListAdapter, holding the fixed "-2"/"-1" tiles followed by the user's
 * lists.
 */
List<SongListBean> songListBeanList=new ArrayList<>();
/**
 * Local copy of the play-history rows, filled by the database observer in initData.
 */
List<DiscoverHotspotTab>hotspotTabList=new ArrayList<>();



    /**
     * Requests page songListPage with 20 items per page; results come back through
     * mSongListObserver. Before initData creates the view model it does nothing.
     */
    void loadSongList(){
        if(songListViewModel!=null)  songListViewModel.loadData(songListPage, 20);


    }

    /**
     * Sets up the horizontal song-list strip with load-more only, since pull-to-refresh for this
     * strip is disabled. Each load-more advances the page before requesting it.
     */
    private void initSongList() {
        LinearLayoutManager buy_linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rv_songlist.setLayoutManager(buy_linearLayoutManager);
        homeSongListAdapter = new HomeSongListAdapter(songListBeanList);
        homeSongListAdapter.bindToRecyclerView(rv_songlist);
        rv_songlist.setFocusableInTouchMode(false);
        rv_songlist.setHasFixedSize(true);

        smartRefreshLayout_h.setEnableRefresh(false);
        smartRefreshLayout_h.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                songListPage++;
               loadSongList();
            }
        });

        // Routes a tap by the tile's groupId: "-2" opens play history, "-1" opens the new-list
        // dialog, and anything else opens that list's detail screen with its id and title.
        homeSongListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (TextUtils.equals(songListBeanList.get(position).groupId, "-2")) {
                    PlayerHistoryActivity.start(getContext());
                    AnalyticsUtils.getInstance().logEvent("UserCenter", "Click", "我的页_最近播放");
                } else if (TextUtils.equals(songListBeanList.get(position).groupId, "-1")) { //新建歌单
                    showRenameDialog();
                } else {
                    SongListDetailActivity.start(getActivity(), songListBeanList.get(position).groupId, songListBeanList.get(position).groupTitle);
                    AnalyticsUtils.getInstance().logEvent("UserCenter", "Click", "我的页_我的歌单");
                }
            }
        });
    }

    /**
     * Asks for a name and creates a song list through the view model. The observer receives an
     * error text, where null or empty means success.
     */
    private void showRenameDialog() {
        AddSongListDialog dialog = new AddSongListDialog(getActivity());
        dialog.setSongInputListener(new AddSongListDialog.SongInputListener() {
            @Override
            public void onInputListener(String songListName) {
                showProgress();
                // Observing with this fragment as owner ties the result to the fragment lifecycle,
                // so the callback is dropped once the fragment is destroyed.
                songListViewModel.addNewSongList(songListName).observe(UserCenterFragment.this, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String errorString) {
                        hideProgress();
                        if (!TextUtils.isEmpty(errorString)) {
                            ToastUtils.showShort(errorString);
                        } else {
                            ToastUtils.showShort("新增歌单成功");
                        }
                        // Posted whether or not the creation succeeded; playStateChangeResult in
                        // this class receives it and reloads the strip from page 0.
                        EventBus.getDefault().post(new Shop(), "updateHomeMusicList");  // 更新我的主页信息

                    }
                });
            }
        });
        dialog.show();
    }


    /**
     * On each resume the message observer is replaced, and then either the whole page is reloaded
     * or only the wallet area is updated.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Removing earlier observers first prevents a new duplicate observer from being added on
        // every resume.
        MessageHelper.INSTANCE.getMessageObserver().removeObservers(this);
        MessageHelper.INSTANCE.getMessageObserver().observe(this, new Observer<NewSocketMessageInfo>() {
            @Override
            public void onChanged(@Nullable NewSocketMessageInfo info) {
                checkCommunityReadPoint();
            }
        });
        // A full refresh runs only when a cached profile exists and its identity-verify status is
        // not 1. With no profile, or with status 1, only updateWallet runs.
        if (Session.tryToGetUserInfo() != null && Session.tryToGetUserInfo().getIdentityVerifyStatus() != 1) {
            onRefresh(false);
        } else {
            updateWallet();
        }

    }

    /**
     * Chooses between the earnings row and the wallet icon from isOpenAccountNoCompany: 0 shows
     * the earnings row, 1 shows the wallet icon with one image, and any other value shows it with
     * a second image.
     */
    private void updateWallet() {
        if (isOpenAccountNoCompany() == 0) {
            iv_wallet.setVisibility(View.GONE);
            rl_sy.setVisibility(View.VISIBLE);
        } else if (isOpenAccountNoCompany() == 1) {
            iv_wallet.setVisibility(View.VISIBLE);
            rl_sy.setVisibility(View.GONE);
            iv_wallet.setImageResource(R.drawable.home_me_wdsy_sm);
        } else {
            iv_wallet.setVisibility(View.VISIBLE);
            rl_sy.setVisibility(View.GONE);
            iv_wallet.setImageResource(R.drawable.home_me_wdsy_kh);
        }
        // Tells other EventBus listeners tagged "updateTiShiShiMing" to refresh after every wallet
        // update.
        EventBus.getDefault().post( new UserCenter(0,""),"updateTiShiShiMing");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 刷新待付款，已付款，待确认，已售出及发票的红点
     */
    public void showRedPoint(BuySaleNum buySaleNum) {
        if (buySaleNum.isRedDotDfk()) {
            iv_dfk_num.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the dot's space, so the row layout does not shift
            // when the dot toggles.
            iv_dfk_num.setVisibility(View.INVISIBLE);
        }
        if (buySaleNum.isRedDotYfk()) {
            iv_yfk_num.setVisibility(View.VISIBLE);
        } else {
            iv_yfk_num.setVisibility(View.INVISIBLE);
        }
        if (buySaleNum.isRedDotDqr()) {
            iv_dqr_num.setVisibility(View.VISIBLE);
        } else {
            iv_dqr_num.setVisibility(View.INVISIBLE);
        }

        if (buySaleNum.isRedDotYsc()) {
            iv_ysc_num.setVisibility(View.VISIBLE);
        } else {
            iv_ysc_num.setVisibility(View.INVISIBLE);
        }
        //发票红点显示
        if (buySaleNum.getPendingInvoiceNum() > 0) {
            ivInvoiceRequest.setVisibility(View.VISIBLE);
        } else {
            ivInvoiceRequest.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 在状态文字后显示数量，超过99显示99+
     *
     * @param mTv
     * @param mul
     * @param num
     */
    @SuppressLint("SetTextI18n")
    public static void upStatusNumText(TextView mTv, String mul, int num) {
        // Appends the count after a space and colours the count part from index mul.length()+1 to
        // the end. For example, label "ABC" with 150 gives "ABC 99+" coloured from index 4 to 7,
        // with 5 gives "ABC 5", and with 0 or less gives just "ABC".
        if (num > 99) {
            String all = mul + " " + 99 + "+";
            mTv.setText(Utils.setColorForPosition(all, 0xFF1E1E1E, mul.length() + 1, all.length()));
        } else if (num <= 0) {
            mTv.setText(mul);
        } else {
            String all = mul + " " + num;
            mTv.setText(Utils.setColorForPosition(all, 0xFF1E1E1E, mul.length() + 1, all.length()));
        }
    }

    /**
     * True while onRefresh has a request pending; cleared by whichever of the two responses
     * returns first, success or failure.
     */
    boolean mRequesting = false;
    /**
     * On a connectivity broadcast, reloads the page without the spinner whenever an active network
     * exists and reports itself available. A null active network, meaning none, is ignored.
     */
    private BroadcastReceiver mNetWorkChangeReceiver = new NetworkChangeReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                //获取联网状态的NetworkInfo对象
                NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (info != null) {
                    //如果当前的网络连接成功并且网络连接可用
                    if (info.isAvailable()) {
                        LogUtils.d("接收到网络变为可用广播");
                        onRefresh(false);
                    }
                }
            }
        }
    };

    /**
     * Reloads the song-list strip, profile and order counters. It returns early when the view is
     * gone or no session is open, and in both cases the spinner is stopped and the flag cleared.
     */
    private void onRefresh(boolean showRefresh) {
        if (mSwipeRefreshLayout == null) return;
        if (!Session.isSessionOpend()) {
            if (mSwipeRefreshLayout != null)
                mSwipeRefreshLayout.setRefreshing(false);
            mRequesting = false;
            return;
        }

        // A call made while a request is pending stops the spinner, clears mRequesting and returns
        // without sending anything, so the next call will request again.
        if (mRequesting) {
            if (mSwipeRefreshLayout != null)
                mSwipeRefreshLayout.setRefreshing(false);
            mRequesting = false;
            return;
        }
        mRequesting = true;
        if (showRefresh) mSwipeRefreshLayout.setRefreshing(true);

        // Resets paging to page 0 before loading, so mSongListObserver rebuilds the strip rather
        // than appending. loadSize asks the history database to refresh its data for the
        // recent-plays tile.
        songListPage=0;
        DiscoverHotspotHistoryDataBase.getDatabase(getContext()).loadSize();
        loadSongList();

        // Fetches the account profile for the session's user name with mode 2. The DESTROY_VIEW
        // binding drops the callback once the view is torn down.
        mCommonService.getUserInfo(Session.tryToGetUserInfo().getName(), 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<UserCenterInfo>() {
                    @Override
                    public void onSuccess(UserCenterInfo userCenterInfo) {
                        // Any success stops the spinner and clears the flag before handling the
                        // data; the profile is then stored in Session by getAccountInfoSuccess.
                        if (mSwipeRefreshLayout != null)
                            mSwipeRefreshLayout.setRefreshing(false);
                        mRequesting = false;
                        getAccountInfoSuccess(userCenterInfo);
                        // The callback may arrive off the main thread, so the wallet and avatar
                        // work is posted to the main thread. The avatar tag is set only when
                        // verify status is 1: type 2 and type 3 get their own tags, and any other
                        // type gets the personal tag.
                        getCompanyState(new IndentityVerifyStateCallBack() {
                            @Override
                            public void callBack(boolean finish) {
                                HandlerUtils.getInstance().postMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        updateWallet();
                                        if (Session.tryToGetUserInfo().getIdentityVerifyStatus() == 1) {
                                            if (Session.tryToGetUserInfo().getIdentityVerifyType() == 2) { //  2企业 3个体 否则个人
                                                userAvatar.setCurrTagEnterprise();
                                            } else if (Session.tryToGetUserInfo().getIdentityVerifyType() == 3) {
                                                userAvatar.setCurrTagIndividual();
                                            } else {
                                                userAvatar.setCurrTagPersonal();
                                            }
                                        }

                                    }
                                });
                            }
                        });
                        // userLabelId is a comma-separated id string. For example, "3,7" yields
                        // two UserLabe with ids 3 and 7. Each piece must parse as an int.
                        String userLabel = "";
                        if (TextUtils.isEmpty(userCenterInfo.getAccountInfo().getAccount().getUserLabelId()))
                            userLabel = "";
                        else

                            userLabel = userCenterInfo.getAccountInfo().getAccount().getUserLabelId();
                        userLabels.clear();
                        // When the string is empty, split returns a single empty element, so the
                        // isEmpty check below is what keeps the list empty.
                        String[] aids = userLabel.split(",");
                        if (!TextUtils.isEmpty(userLabel)) {
                            for (int i = 0; i < aids.length; i++) {
                                int id = Integer.parseInt(aids[i]);
                                UserLabe userLabe = new UserLabe();
                                userLabe.setId(id);
                                userLabels.add(userLabe);
                            }


                        }
                        if (userCenterLableAdapter != null) {
                            userCenterLableAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onFailure(String message) {
                        if (mSwipeRefreshLayout != null)
                            mSwipeRefreshLayout.setRefreshing(false);
                        mRequesting = false;
                        if (ResponseCode.isInValidToken(message)) {
                            // token失效
                            SessionHelper.tokenExpired(getActivity(), null);
                        }
                    }
                });

        // Fetched in parallel with the profile request; its result fills the earnings figure, all
        // order counters and the red dots.
        shopService.getBuySaleNum().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<BuySaleNum>() {
                    @Override
                    public void onSuccess(BuySaleNum buySaleNum) {
                        if (mSwipeRefreshLayout != null)
                            mSwipeRefreshLayout.setRefreshing(false);
                        mRequesting = false;
                        // The money is kept in a field so toggling the eye icon can redraw it
                        // later without a new request.
                        money = buySaleNum.getMoney();
                        UserCenterFragment.this.updatePriceUI();
                        upStatusNumText(dfk_num, "待付款", buySaleNum.getDfkAmount());
                        upStatusNumText(yfk_num, "已付款", buySaleNum.getYfkAmount());
                        upStatusNumText(ywc_num, "已完成", buySaleNum.getYwcAmount());
                        upStatusNumText(ytk_num, "已退款", buySaleNum.getYtkAmount());
                        upStatusNumText(kcs_num, "可出售", buySaleNum.getKcsAmount());
                        upStatusNumText(csz_num, "出售中", buySaleNum.getCszAmount());
                        upStatusNumText(dqr_num, "待确认", buySaleNum.getDqrAmount());
                        upStatusNumText(ysc_num, "已售出", buySaleNum.getYscAmount());
                        upStatusNumText(tv_rengong_buyer_num, "验收/签合同", buySaleNum.getBuyerRgdAmount());
                        upStatusNumText(tv_rengong_saler_num, "待签合同", buySaleNum.getSellerRgdAmount());
                        showRedPoint(buySaleNum);
                    }

                    @Override
                    public void onFailure(String message) {
                        if (mSwipeRefreshLayout != null)
                            mSwipeRefreshLayout.setRefreshing(false);
                        mRequesting = false;

                    }
                });
    }

    /**
     * isShow starts false, so earnings are masked until the eye icon is tapped; money holds the
     * last fetched amount as text.
     */
    boolean isShow = false;
    String money = "0.00";

    /**
     * Visible mode formats money through Utils.priceToWan, which also receives the unit view.
     * Masked mode hides both unit views and shows asterisks. The eye icon image follows the mode.
     */
    private void updatePriceUI() {
        if (isShow) {
            tv_price_danwei.setVisibility(View.VISIBLE);

            tv_price.setText(Utils.priceToWan(money, tv_price_wan));
            iv_eye.setImageResource(R.drawable.home_me_wdsy_xs);
        } else {
            tv_price_danwei.setVisibility(View.GONE);
            tv_price_wan.setVisibility(View.GONE);
            tv_price.setText("******");
            iv_eye.setImageResource(R.drawable.home_me_wdsy_yc);
        }
    }

    /**
     * Stores the fetched account detail into Session, returning early when the response or its
     * account info is null.
     */
    private void getAccountInfoSuccess(UserCenterInfo userCenterInfo) {
        if (userCenterInfo == null) return;
        UserInfo userInfo = userCenterInfo.getAccountInfo();
        if (userInfo == null) return;
        UserInfoDetail userInfoDetail = userInfo.getAccount();

        String jsonStr = userInfo.getJson_metadata();
        // The WeChat nickname and avatar URL are taken from the "account" object of json_metadata
        // only when the detail has no WeChat nickname. A JSON parse error is printed and the
        // detail is stored unchanged.
        if (TextUtils.isEmpty(userInfoDetail.getWechatNickName()) && !TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject root = new JSONObject(jsonStr);
                JSONObject accountObject = root.getJSONObject("account");
                if (accountObject.has("wechatNickName")) {
                    String wechatNickName = accountObject.getString("wechatNickName");
                    userInfoDetail.setWechatNickName(wechatNickName);
                }
                if (accountObject.has("wechatHeaderUrl")) {
                    String wechatHeaderUrl = accountObject.getString("wechatHeaderUrl");
                    userInfoDetail.setWechatHeaderUrl(wechatHeaderUrl);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        Session.setUserInfoDetail(getContext(), userInfoDetail);
    }

    /**
     * Loads the avatar for any non-null detail, but replaces the nickname only when the new one is
     * non-empty, so an earlier name stays shown otherwise.
     */
    private void showUserInfoDetail(UserInfoDetail detail) {
        if (detail != null) {
            String headerUrl = detail.getHeaderUrl();
            userAvatar.loadPic(detail.getHeaderUrlLink());
            if (!TextUtils.isEmpty(detail.getNickname())) {
                userNickname.setText(detail.getNickname());
            }
        }
    }


    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void triggerAutoRefresh() {

    }

    @Override
    public int getNavIconResId() {
        return R.drawable.home_tab_user_selector;
    }

    @Override
    public int getNavTextResId() {
        return R.string.home_tab_nav_user_center;
    }

    /**
     * Forwards every activity result to WeChatShardDialog so its share flow can handle the result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WeChatShardDialog.onActivityResult(getContext(), requestCode, resultCode, data);
    }


    /**
     * A withdrawal changes the balance, so the page is reloaded without the spinner.
     */
    @Subscriber
    public void propertyChange(WithdrawEvent event) {
        onRefresh(false);
    }

    /**
     * Reacts to a home-tab refresh event. Position 4 while visible scrolls to the top, reloads,
     * and may show a guide tip on the buy/sell strip; any other position or a hidden fragment
     * cancels that tip.
     */
    @Subscriber
    public void refreshResult(HomeRefreshEvent event) {
        if(event.getPosition()==4&&!isHidden()) {
            scrollview.scrollTo(0,0);
            onRefresh(false);
            if(rv_buy_sale!=null) {
                // The tip is shown only when the view field reports a positive height.
                if(view.getHeight()>0)
                    GuideUtlis.showPersonalTip430(getContext(),rv_buy_sale);

            }
        }else{
           GuideUtlis.cancelRunableTip(rv_buy_sale);
        }
    }

    @SingleClick
    @OnClick({R.id.fl_wallet, R.id.iv_setting, R.id.relative_jl, R.id.relative_cz,
            R.id.user_center_detail, R.id.user_rl_dfk, R.id.user_rl_yfk,
            R.id.user_rl_ywc, R.id.user_rl_ytk, R.id.user_rl_kcs,
            R.id.user_rl_csz, R.id.user_rl_dqr, R.id.user_rl_ysc,
            R.id.iv_eye, R.id.iv_message, R.id.user_rl_rengong,
            R.id.user_rl_rengong_saler, R.id.market_iv_moresonglist})
    void onClick(View view) {
        // Only the message and avatar branches set an action, and only then is a second analytics
        // event logged at the end.
        String action = "";
        if (view.getId() == R.id.market_iv_moresonglist) {
            UserCenterFragment.this.startActivity(new Intent(getActivity(), SongListActivity.class));

        } else if (view.getId() == R.id.iv_eye) {
            isShow = !isShow;
            updatePriceUI();
        } else if (view.getId() == R.id.fl_wallet) {
            // The wallet screen opens only when the identity-verify flow reports finish as true;
            // otherwise nothing opens.
            IdentityVerifyUtils.start((AppCompatActivity) getContext(), true, new IndentityVerifyStateCallBack() {
                @Override
                public void callBack(boolean finish) {
                    if (finish) {
                        UserCenterFragment.this.startActivity(new Intent(getActivity(), MyWalletActivity.class));
                        AnalyticsUtils.getInstance().logEvent("UserCenter", "Click", "我的页_我的收益");
                    }
                }
            });
        } else if (view.getId() == R.id.iv_message) {
            action = "MyMessage";
            // On the test channel, storage read and write permissions are requested first and the
            // message centre opens only when both are granted. Other channels go straight to the
            // session check.
            if (PixgramUtils.isTestAppChannel()) {
                mRxPermissions.
                        request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).
                        subscribe(granted -> {
                            if (granted) {
                                SessionHelper.isSessionOpened(getActivity(), () -> UserCenterFragment.this.startActivity(MessageCenterActivity.genIntent(getContext(), 0)));
                            } else {
                                PixbeToastUtils.showShort(getString(R.string.string_not_open_write_read_premission));
                            }
                        });
            } else {
                SessionHelper.isSessionOpened(getActivity(), () -> UserCenterFragment.this.startActivity(MessageCenterActivity.genIntent(getContext(), 0)));
            }
            AnalyticsUtils.getInstance().logEvent("UserCenter", "Click", "我的页_消息中心");
        } else if (view.getId() == R.id.iv_setting) {
            UserCenterFragment.this.startActivity(new Intent(getActivity(), SettingActivity.class));
        } else if (view.getId() == R.id.relative_cz) {
            UserCenterFragment.this.startActivity(new Intent(getActivity(), CzTypeActivity.class));
        } else if (view.getId() == R.id.relative_jl) {
            ActivityHelper.launchHomePage(getActivity());
        } else if (view.getId() == R.id.user_center_detail) {
            action = "Avatar";
            ActivityHelper.launchHomePage(getActivity());
        } else if (view.getId() == R.id.user_rl_dfk) {
            UserCenterFragment.this.startActivity(new Intent(getActivity(), BuyPendingActivity.class));
        } else if (view.getId() == R.id.user_rl_dqr) {
            //待确认
            UserCenterFragment.this.startActivity(new Intent(getActivity(), SalesConfirmedActivity.class));
            // The red dot is hidden locally on tap; the next onRefresh sets it again from the
            // server's flags.
            iv_dqr_num.setVisibility(View.INVISIBLE);
        } else if (view.getId() == R.id.user_rl_kcs) {
            //可出售
            UserCenterFragment.this.startActivity(new Intent(getActivity(), AllSalesActivity.class));
        } else if (view.getId() == R.id.user_rl_csz) {
            //出售中
            UserCenterFragment.this.startActivity(new Intent(getActivity(), SalesIngActivity.class));
        } else if (view.getId() == R.id.user_rl_yfk) {
            //已付款
            UserCenterFragment.this.startActivity(new Intent(getActivity(), BuyOrderActivity.class));
        } else if (view.getId() == R.id.user_rl_ywc) {
            UserCenterFragment.this.startActivity(new Intent(getActivity(), BuyCompleteActivity.class));
        } else if (view.getId() == R.id.user_rl_ysc) {
                UserCenterFragment.this.startActivity(new Intent(getActivity(), SalesOrderedActivity.class));
            iv_ysc_num.setVisibility(View.INVISIBLE);
        } else if (view.getId() == R.id.user_rl_rengong) {
            //跳转到买方的合同签署页面
            UserCenterFragment.this.startActivity(new Intent(getActivity(), BuyAgreementActivity.class));
        } else if (view.getId() == R.id.user_rl_rengong_saler) {
            //跳转到卖方的合同签署页面
            UserCenterFragment.this.startActivity(new Intent(getActivity(), SalesAgreementActivity.class));
        } else if (view.getId() == R.id.user_rl_ytk) {

            UserCenterFragment.this.startActivity(new Intent(getActivity(), BuyRefundedActivity.class));

        }
        if (!TextUtils.isEmpty(action)) {
            AnalyticsUtils.getInstance().logEvent("UserCenter_ClickAction", "Action", action);
        }

    }

    /**
     * A real-name verification event reloads the page so the verify status, avatar tag and wallet
     * area are redrawn.
     */
    @Subscriber
    public void propertyChange(FddRealNameEvent event) {
        onRefresh(false);
    }

    /**
     * Reloads the song-list strip from page 0, which makes mSongListObserver rebuild it with its
     * fixed tiles.
     */
    @Subscriber(tag = "updateHomeMusicList")
    public void playStateChangeResult(Shop mShop) {
        songListPage = 0;
        loadSongList();
    }
}
