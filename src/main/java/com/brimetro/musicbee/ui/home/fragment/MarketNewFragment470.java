/*
 * Shows a paged shop listing in one RecyclerView and a four-column grid of area entries in a
 * second one, both filled from BuildAPI service calls. initData registers for EventBus and session
 * changes, builds both adapters and the refresh listeners, then calls loadData. loadData resets
 * paging, calls getBiaoQian (which fetches the filter groups once, wires the MarketScreeningView,
 * then calls getShop) and getHomeDynamicList (which fills area1). Sort and filter callbacks change
 * orderType or filterTags, reset page to 0 and call getShop again, whose response replaces or
 * extends shopLists. onDestroyView undoes the registrations made in initData.
 */
package com.brimetro.musicbee.ui.home.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.app.session.SessionChangedReceiver;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.event.HomeRefreshEvent;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.model.market.BiaoQian;
import com.brimetro.musicbee.model.market.Shop;
import com.brimetro.musicbee.model.market.ShopList;
import com.brimetro.musicbee.ui.account.message.MsgInfoManager;
import com.brimetro.musicbee.ui.activity.MarketAreaActivity;
import com.brimetro.musicbee.ui.activity.shop.MarketMoreSelectActivity;
import com.brimetro.musicbee.ui.fragment.BaseHomeFragment;
import com.brimetro.musicbee.ui.fragment.square.DiscoverActivityFragment;
import com.brimetro.musicbee.ui.home.adapter.MarketAdapter460;
import com.brimetro.musicbee.ui.home.adapter.MarketNewAdapter;
import com.brimetro.musicbee.ui.home.bean.HomeMarketAreaBean;
import com.brimetro.musicbee.ui.home.bean.ShoppingCarState;
import com.brimetro.musicbee.ui.home.bean.UserCenter;
import com.brimetro.musicbee.ui.home.viewholder.MarketNewViewHolder;
import com.brimetro.musicbee.ui.home.widget.MarketScreeningView;
import com.brimetro.musicbee.ui.song_list.viewmodel.SongListViewModel;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.utils.PlayerAnimUtils;
import com.brimetro.musicbee.utils.SharePreferenceUtils;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.zhongjin.IdentityVerifyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MarketNewFragment470 extends BaseHomeFragment {
    private PlayerAnimUtils playerAnimUtils;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.market_select)
    MarketScreeningView market_select;
    private MarketNewAdapter marketNewAdapter;
    private MarketAdapter460 marketAdapter460;
    /**
     * Tag used to look up a DiscoverActivityFragment child in onFragmentOpened, onFragmentClosed
     * and triggerAutoRefresh; when no child has this tag those lookups do nothing.
     */
    private String tagEvent = "活动";
    /**
     * The same list instance is handed to MarketNewAdapter, so adding to or clearing it and then
     * calling notifyDataSetChanged is what updates the rows; it is cleared only when a page-0
     * response arrives.
     */
    private List<Shop> shopLists = new ArrayList<>();
    // 0 综合  1、2 价格  3、4 上架时间  5、6 热度指数
    private int orderType = 0;
    /**
     * Zero-based page index: clearPage sets it to 0, load-more increments it before calling
     * getShop, and a failed load-more does not roll it back.
     */
    private int page = 0;
    private int pageSize = 20;

    /**
     * Backing list of marketAdapter460; getHomeDynamicList clears and refills this same instance
     * so the adapter keeps pointing at it.
     */
    private List<HomeMarketAreaBean> area1 = new ArrayList<>();

    @BindView(R.id.iv_tishi_renzheng)
    View iv_tishi_renzheng;
    int songListPage = 0;

    /** true 时验证开户银行 */
    boolean isVerifyBank = true;

    /**
     * Stays null until the first successful filter-group request; a non-null value makes
     * getBiaoQian skip the request and keeps the screening view from being wired twice.
     */
    private List<BiaoQian> dataTag;//标签集合
    /**
     * Rebuilt from scratch by updateFilterTags: key is a group id as text, value is the
     * comma-joined ids of that group's checked entries.
     */
    Map<String, String> stringMap = new HashMap<>();//存储筛选项的map
    /**
     * Null at first, an empty string after reset or when nothing is checked, otherwise the JSON
     * form of stringMap; passed as the filter argument of getShop.
     */
    private String filterTags;

    private SessionChangedReceiver mSessionReceiver = new SessionChangedReceiver() {
        @Override
        public void onSessionChanged(Session session, int type) {
            // Any of these three session changes reloads both lists from page 0; other change
            // types are ignored.
            if (type == TYPE_CLOSE || type == TYPE_OPEN || type == TYPE_EXPIRE) {
                clearPage();
                songListPage = 0;
                loadData();
            }
        }
    };


    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_market_new_470, container, false);
    }

    /**
     * Must run before a page-0 request so onSuccess clears the old rows; resetNoMoreData
     * re-enables loading more after an earlier finishLoadMoreWithNoMoreData.
     */
    private void clearPage() {
        page = 0;
        smartRefreshLayout.resetNoMoreData();
    }
    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        playerAnimUtils = new PlayerAnimUtils(getContext());
        // Paired with unregister in onDestroyView; the @Subscriber methods below only receive
        // events between the two.
        EventBus.getDefault().register(this);

        mSessionReceiver.registerReceiver(getContext());
        songListViewModel = ViewModelProviders.of(this).get(SongListViewModel.class);

        // 是否显示购物车红点
        final boolean isShowShopCart = SPUtils.getInstance().getBoolean("is_show_shoppingcar_red", false);
        upStatus(isShowShopCart);

        // Stops the area grid from passing nested scroll events to its parent.
        recyclerView2.setNestedScrollingEnabled(false);

        initMarketAdapter();


        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh goes through loadData, so it resets page to 0 and reloads both
                // the shop list and the area grid.
                loadData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more only advances when rows are already shown; for example, after page 0
                // returned 20 shops a pull-up sets page to 1 and getShop appends. With an empty
                // list it marks no more data instead.
                if (shopLists.size() > 0) {
                    page = page + 1;
                    getShop(false);
                } else {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });


        iv_tishi_renzheng.setOnClickListener(new IdentityVerifyClickListener());

        // GridView的展示效果
        recyclerView2.setLayoutManager(new GridLayoutManager(getContext(), 4));

        marketAdapter460 = new MarketAdapter460(area1);
        recyclerView2.setAdapter(marketAdapter460);
        marketAdapter460.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns early when FastClickUtils.safeClick reports false, so a repeated tap
                // opens no second screen.
                if (!FastClickUtils.safeClick()) {
                    return;
                }
                if (area1 == null) {
                    return;
                }

                // The position indexes area1 directly because marketAdapter460 was built over that
                // same list.
                HomeMarketAreaBean areaBean = area1.get(position);
                MarketAreaActivity.start(getActivity(), areaBean.name, areaBean.id, "", areaBean.content);

                AnalyticsUtils.getInstance().logEvent("HomePage", "Click", "金刚区_" + areaBean.name);
            }
        });

        clearPage();
        songListPage = 0;
        loadData();
    }

    private void initMarketAdapter() {
        // Binding the adapter to recyclerView before setting click listeners and the empty view
        // lets those attach to the bound list.
        marketNewAdapter = new MarketNewAdapter(getActivity(), shopLists);
        marketNewAdapter.bindToRecyclerView(recyclerView);
        marketNewAdapter.setMarketClickListener(new MarketNewViewHolder.MarketClickListener() {
            @Override
            public void setColloctionShop(Shop shop, int postion, View view, boolean isCollection) {
                // Stores the new cart flag on the Shop at that position in shopLists, so the next
                // notifyDataSetChanged rebinds the row with the toggled state, then logs an add or
                // remove event.
                if (!isCollection) {
                    shopLists.get(postion).setShoppingCartFlag(false);
                } else {
                    shopLists.get(postion).setShoppingCartFlag(true);
                }
                AnalyticsUtils.getInstance().logEvent("BuyMusic", "Click", isCollection ? "加入购物车" : "移除购物车");
            }

            @Override
            public void showRestart(Shop songsheet, int position) {

            }

            @Override
            public void delSongList(int position) {

            }

        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        marketNewAdapter
                .setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // playerAnimUtils is set to null in onDestroyView, so this check skips
                        // clicks that arrive after that; the tag event is recorded only when
                        // playerClick returns true.
                        if (null != playerAnimUtils) {
                            if (playerAnimUtils.playerClick(position, view, shopLists)) {
                                Utils.addTagEvent(12);
                            }
                        }
                    }
                });


        // Placeholder shown when shopLists is empty; setHeaderFooterEmpty(true, true) keeps
        // headers and footers visible alongside it.
        EmptyContentHandler emptyView = new EmptyContentHandler(getActivity());
        emptyView.setImageResId(R.drawable.no_market);
        emptyView.setText("暂无数据");
        View contentView = emptyView.getContentView();
        contentView.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        marketNewAdapter.setEmptyView(contentView);
        marketNewAdapter.setHeaderFooterEmpty(true, true);

    }


    /**
     * Holds the in-flight shop request so the next getShop can dispose it and only the newest page
     * or filter response reaches onSuccess.
     */
    private ModelSubscriber<ShopList> shopListModelSubscriber;

    /**
     * isCondition only decides whether a successful response logs the filter-success analytics
     * event; paging and filters come from the fields.
     */
    private void getShop(boolean isCondition) {
        if (shopListModelSubscriber != null && !shopListModelSubscriber.isDisposed()) {
            shopListModelSubscriber.dispose();
        }
        shopListModelSubscriber = new ModelSubscriber<ShopList>() {
            @Override
            public void onSuccess(ShopList music) {
                // A null body ends both the refresh and load-more indicators and leaves the list
                // untouched.
                if(music==null){
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                    return;
                }
                // Returns before touching shopLists when the screening view is not bound.
                if(market_select==null){
                    return;
                }
                market_select.setAllNum(music.getTotalRecord());
                // Page 0 replaces the rows, later pages append to them.
                if (page == 0) {
                    shopLists.clear();
                }
                if (music != null) {
                    if (music.getList() == null || music.getList().isEmpty()) {
                        //返回数据为空
                    } else {
                        shopLists.addAll(music.getList());
                    }
                }
                smartRefreshLayout.setEnableLoadMore(music.getTotalPage()>=music.getCurrentPage());
                marketNewAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Only sort and filter callbacks pass true, so resets, load-more and refresh never
                // log this event.
                if(isCondition){  //筛选成功的事件
                    AnalyticsUtils.getInstance().logEvent("BuyMusic", "Click", "筛选成功");
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failed load-more (page above 0) marks no more data, so further pull-ups stop
                // until clearPage runs; a failed first page only ends the refresh indicator.
                if (page > 0) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    smartRefreshLayout.finishRefresh();
                }

            }

        };
        // Requests pageSize (20) rows for the current page with orderType and filterTags; the call
        // runs on the io scheduler and results arrive on the main thread, where the callbacks
        // change views.
        BuildAPI.INSTANCE.buildAPISevers3(ShopService.class)
                .getShop("", orderType, page, pageSize, "", filterTags, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shopListModelSubscriber);
    }

    /**
     * Always ends in one getShop call: directly when dataTag is already loaded, otherwise from the
     * response callback, whether it succeeds or fails.
     */
    void getBiaoQian(){
        if(dataTag != null){
            getShop(false);
            return;
        }
        // Bound until DESTROY_VIEW, so a response arriving after the view is torn down is not
        // delivered.
        BuildAPI.INSTANCE.buildAPISevers3(ShopService.class)
                .getMarketBiaoQian()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<List<BiaoQian>>() {
                    @Override
                    public void onSuccess(List<BiaoQian> data) {
                        // getShop runs before the guard, so each response still loads the listing
                        // even when another request already stored dataTag.
                        getShop(false);
                        // If two overlapping requests both succeed, only the first stores its data
                        // and wires the screening view.
                        if(dataTag != null){
                            return;
                        }
                        dataTag = data;
                        market_select.bindParentView(smartRefreshLayout);
                        market_select.setEventListener(new MarketScreeningView.EventListener() {

                            @Override
                            public void typeSelect(int postion, MarketScreeningView.TitleType type) {
                                // Each named title maps to a pair of codes chosen by
                                // flagDownAndUp: for example price with the flag true gives 1 and
                                // false gives 2; any other title gives 0. The list then reloads
                                // from page 0.
                                if(TextUtils.equals(type.titleName,"价格")){
                                    if(type.flagDownAndUp){
                                        orderType = 1 ;
                                    }else {
                                        orderType = 2 ;
                                    }
                                }else if(TextUtils.equals(type.titleName,"上架时间")){
                                    if(type.flagDownAndUp){
                                        orderType = 3 ;
                                    }else {
                                        orderType = 4 ;
                                    }
                                }else if(TextUtils.equals(type.titleName,"热度指数")){
                                    if(type.flagDownAndUp){
                                        orderType = 5 ;
                                    }else {
                                        orderType = 6 ;
                                    }
                                }else {
                                    orderType = 0 ;
                                }

                                clearPage();
                                getShop(true);
                            }

                            @Override
                            public void clickMutil() {
                                // Passes the current sort code and filter string to
                                // MarketMoreSelectActivity.
                                MarketMoreSelectActivity.start(getActivity(), orderType, filterTags);
                            }

                            @Override
                            public void styleSelect(int position, int clickStatus) {
                                // Rebuilds filterTags from the check flags now held in dataTag,
                                // then reloads from page 0 and logs the filter-success event.
                                updateFilterTags();
                                clearPage();
                                getShop(true);
                            }

                            @Override
                            public void selectScreen(int position, int clickStatus) {
                                // Same steps as styleSelect: rebuild filterTags from the flags,
                                // reload from page 0, log success.
                                updateFilterTags();
                                clearPage();
                                getShop(true);
                            }

                            @Override
                            public void resetAll() {
                                // Clears every check flag and filterTags, resets the title
                                // adapter, then reloads page 0 without the success event.
                                reset();
                                market_select.resetTitleTypeAdapter();
                                clearPage();
                                getShop(false);
                            }

                            @Override
                            public void resetSingle() {
                                // Rebuilds filterTags from whatever flags remain set, then reloads
                                // page 0 without the success event.
                                updateFilterTags();
                                clearPage();
                                getShop(false);
                            }

                        });
                        market_select.setDataType();
                        market_select.setDataTag(data);
                    }
                    @Override
                    public void onFailure(String msg) {
                        getShop(false);
                        if (page > 0) {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefreshLayout.finishRefresh();
                        }
                    }
                });
    }

    /**
     * 重置筛选条件
     */
    private void reset(){
        // Needs dataTag to be non-null; it is only reached through the listener installed after
        // dataTag is stored. Groups that are null or have a null entry list are skipped.
        stringMap.clear();
        for(int i = 0; i < dataTag.size(); i++){
            if(dataTag.get(i)==null){
                continue;
            }
            if(dataTag.get(i).getSjParamVOList()==null){
                continue;
            }
            for(int j = 0; j < dataTag.get(i).getSjParamVOList().size(); j++){
                if(dataTag.get(i).getSjParamVOList().get(j).check){
                    dataTag.get(i).getSjParamVOList().get(j).check = false;
                }
            }
        }
        // An empty string, not null, is what getShop sends after a full reset.
        filterTags = "";
    }

    /**
     * 根据筛选条件更新 filterTags
     */
    private void updateFilterTags(){
        stringMap.clear();
        for(int i = 0; i < dataTag.size(); i++){
            if(dataTag.get(i)==null){
                continue;
            }
            if(dataTag.get(i).getSjParamVOList()==null){
                continue;
            }
            // One builder per group: for example, group id 7 with entries 3 and 5 checked builds
            // "3,5,", the trailing comma is cut, and the map gets "7" to "3,5".
            StringBuilder stringBuilder = new StringBuilder();
            for(int j = 0; j < dataTag.get(i).getSjParamVOList().size(); j++){
                if(dataTag.get(i).getSjParamVOList().get(j).check){
                    stringBuilder.append(dataTag.get(i).getSjParamVOList().get(j).getId()+",");
                }
            }
            // Groups with nothing checked add no key, so when every group is empty filterTags
            // becomes an empty string instead of "{}".
            if(!TextUtils.isEmpty(stringBuilder.toString())) {
                stringMap.put(dataTag.get(i).getId() + "", stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1));
            }
        }
        if(stringMap.size()>0){
            // With groups 7 and 9 checked this gives a JSON object such as {"7":"3,5","9":"2"}.
            filterTags = JSON.toJSONString(stringMap);
        }else{
            filterTags = "";
        }
    }

    /**
     * Fetches a search hint and stores it through SharePreferenceUtils; a failure leaves the
     * stored value as it was.
     */
    private void requestInputHint() {
        BuildAPI.INSTANCE.buildAPISevers3(ShopService.class)
                .getMallSearchBefore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this,
                        FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<String>() {
                    @Override
                    public void onSuccess(String data) {
                        SharePreferenceUtils.saveBazaarSearchKeyWord(getContext(), data);
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    SongListViewModel songListViewModel;


    /**
     * Both requests run on their own; the area grid does not wait for the shop list or the filter
     * groups.
     */
    void loadData() {
        songListPage = 0;
        clearPage();
        getBiaoQian();
        //获取分区数据
        getHomeDynamicList();

    }

    /**
     * Clears messages of type 5, marks the child fragment opened, and starts the page-view timer
     * that pageViewEnd in onFragmentClosed stops.
     */
    @Override
    public void onFragmentOpened() {
        LogUtils.d("活动 onFragmentOpened");
        MsgInfoManager.getInstance(getActivity()).clearMessageByMsgType(5);
        Fragment fragments = getChildFragmentManager().findFragmentByTag(tagEvent);
        if (fragments instanceof DiscoverActivityFragment) {
            DiscoverActivityFragment discoverActivityFragment = (DiscoverActivityFragment) fragments;
            discoverActivityFragment.setFragmentIsOpened(true);
        }
        AnalyticsUtils.getInstance().pageViewStart("HomePage", "Visit_Buy_Page_Time");
        AnalyticsUtils.getInstance().logEvent("BuyMusic", "Visit", "买歌页_进入买歌页");
    }

    /**
     * Reverses onFragmentOpened: marks the child fragment closed and ends the page-view timer.
     */
    @Override
    public void onFragmentClosed() {
        LogUtils.d("活动 onFragmentClosed");
        Fragment fragments = getChildFragmentManager().findFragmentByTag(tagEvent);
        if (fragments instanceof DiscoverActivityFragment) {
            DiscoverActivityFragment discoverActivityFragment = (DiscoverActivityFragment) fragments;
            discoverActivityFragment.setFragmentIsOpened(false);
        }
        AnalyticsUtils.getInstance().pageViewEnd("HomePage", "Visit_Buy_Page_Time");
    }

    @Override
    public void setupFragmentComponent(@io.reactivex.annotations.NonNull AppComponent appComponent) {

    }

    @Subscriber
    public void refreshResult(HomeRefreshEvent event) {
        if (event.getPosition() == 2) {
            if (isHidden()) {
                return;
            }
        }
    }

    @Override
    public void triggerAutoRefresh() {
        // Only acts on the child fragment: marks it opened and scrolls it to the top; the market
        // lists are not reloaded.
        Fragment fragments = getChildFragmentManager().findFragmentByTag(tagEvent);
        if (fragments instanceof DiscoverActivityFragment) {
            ((DiscoverActivityFragment) fragments).setFragmentIsOpened(true);
            ((DiscoverActivityFragment) fragments).scrollTop();
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the animation helper and clears the field so item clicks after this point do
        // nothing.
        if (null != playerAnimUtils) {
            playerAnimUtils.release();
            playerAnimUtils = null;
        }
        // Unregisters the EventBus and session receiver registered in initData before the view is
        // torn down.
        EventBus.getDefault().unregister(this);

        mSessionReceiver.unRegisterReceiver(getContext());
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscriber(tag = "updateHomeMusicList")
    public void playStateChangeResult(Shop playerState) {
        // Only resets songListPage; the shop list is neither changed nor reloaded.
        songListPage = 0;
    }


    @Override
    public int getNavIconResId() {
        return R.drawable.home_tab_buy_song_selector;
    }

    @Override
    public int getNavTextResId() {
        return R.string.home_tab_nav_buy_song;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Recomputes the verification hint on each resume.
        updateTiShiShiMing(null);
    }

    /**
     * The event argument is not read; the hint is driven only by session state and
     * isOpenAccountNoCompany.
     */
    @Subscriber(tag = "updateTiShiShiMing")
    public void updateTiShiShiMing(UserCenter result) {
        if (iv_tishi_renzheng == null) {
            return;
        }
        // Reset to true on every call and set to false only when the result is 2, so the click
        // listener always gets a value that matches the latest check.
        isVerifyBank = true;
        // Signed out always hides the hint; signed in, a result of 0 or 2 hides it and any other
        // value shows it.
        if (Session.isSessionOpend()) {
            if (isOpenAccountNoCompany() == 0) {
                iv_tishi_renzheng.setVisibility(View.GONE);
            } else if (isOpenAccountNoCompany() == 1) {
                iv_tishi_renzheng.setVisibility(View.VISIBLE);
            } else if (isOpenAccountNoCompany() == 2) {
                iv_tishi_renzheng.setVisibility(View.GONE);
                isVerifyBank = false;
            } else {
                iv_tishi_renzheng.setVisibility(View.VISIBLE);
            }
        } else {
            iv_tishi_renzheng.setVisibility(View.GONE);
        }
    }

    /** 监听购物车状态变化 */
    @Subscriber(tag = "is_show_shoppingcar_red")
    private void showShoppingCarState(ShoppingCarState event) {
    }

    private void upStatus(boolean isShown) {
    }


    /** 身份认证 */
    private class IdentityVerifyClickListener implements View.OnClickListener {

        @SingleClick
        @Override
        public void onClick(View v) {
            // Casts the context, so the fragment must be hosted in an AppCompatActivity;
            // isVerifyBank carries the flag from the last updateTiShiShiMing call.
            IdentityVerifyUtils.start((AppCompatActivity) getContext(), isVerifyBank, null);
        }
    }

    /** 获取首页 分区数据 */
    private void getHomeDynamicList() {
        // Requests area list 1 on the single scheduler and delivers on the main thread; a failure
        // leaves the previous entries in area1.
        BuildAPI.INSTANCE.buildAPISevers3(HomeService.class)
                .getAreaList(1)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<List<HomeMarketAreaBean>>() {
                    @Override
                    public void onSuccess(List<HomeMarketAreaBean> data) {
                        // Clearing and refilling area1 in place keeps marketAdapter460 on the same
                        // list, so notifyDataSetChanged is enough to redraw the grid.
                        area1.clear();
                        area1.addAll(data);
                        marketAdapter460.notifyDataSetChanged();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                    }


                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

}
