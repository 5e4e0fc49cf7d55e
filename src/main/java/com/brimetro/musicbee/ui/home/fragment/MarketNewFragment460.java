/*
 * Builds the market tab of the home screen: it wires the search box, a page banner, a five-column
 * zone grid, three featured tiles, a marquee, a pager of rank pages and the cart icon, then fills
 * them from six network requests. Each open of the tab fires all six requests, and each one sends
 * only while its firstN flag is set, so repeat opens skip sections that already loaded. Replies
 * arrive on the main thread, are disposed when the view is destroyed, and refill lists that are
 * shared by reference with the banner, grid adapter and pager adapter. Pull-to-refresh re-arms
 * only the banner, grid, tiles and hint flags, so it does not reload the marquee or the rank
 * pages. The cart icon comes from a saved preference at setup and from EventBus events afterwards,
 * and onDestroyView unregisters the bus and drops every view reference.
 */
package com.brimetro.musicbee.ui.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.ms.banner.Banner;
import com.ms.banner.Transformer;
import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.listener.OnBannerClickListener;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.jump.JumpUtils;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.ui.activity.MarketActivity;
import com.brimetro.musicbee.ui.activity.MarketAreaActivity;
import com.brimetro.musicbee.ui.activity.MarketAreaSActivity;
import com.brimetro.musicbee.ui.activity.MarketSearchActivity460;
import com.brimetro.musicbee.ui.activity.shop.ShoppingCarActivity;
import com.brimetro.musicbee.ui.bangdan.BangDan;
import com.brimetro.musicbee.ui.fragment.BaseHomeFragment;
import com.brimetro.musicbee.ui.home.adapter.MarketAdapter460;
import com.brimetro.musicbee.ui.home.bean.HomeDynamicInfo;
import com.brimetro.musicbee.ui.home.bean.HomeMallMarketBannerBean;
import com.brimetro.musicbee.ui.home.bean.HomeMarketAreaBean;
import com.brimetro.musicbee.ui.home.bean.ShoppingCarState;
import com.brimetro.musicbee.ui.home.marquee.MarqueeViewMarket;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.utils.SharePreferenceUtils;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.NestedViewPager;
import com.brimetro.musicbee.widget.RoundCornerImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Tab fragment whose initData looks up widgets on the inherited view field, so that field must
 * already hold the layout inflated by initView before initData runs.
 */
public class MarketNewFragment460 extends BaseHomeFragment {
    private ImageView iv_shopping_car;
    private TextView market_search_enter;
    private View ll_search;
    private Banner banner;
    private RecyclerView recyclerView;
    /**
     * The same list instance is handed to banner.setPages and later to banner.update. The banner
     * request therefore clears and refills it in place rather than replacing it, and onDestroyView
     * empties it and sets it to null.
     */
    private List<HomeMallMarketBannerBean> mListBanner;

    private NestedViewPager viewPager_rank;
    /**
     * Shared by reference with marketRank460Adapter, so the rank request rebuilds the pager's
     * pages simply by clearing and refilling this list and then notifying the adapter.
     */
    private List<Fragment> mListRankFragment;
    private MarketRank460Adapter marketRank460Adapter;
    /**
     * One label per rank page, appended in the same order as the pages in mListRankFragment.
     */
    private List<String> title;

    ImageView iv_s_view_1;
    ImageView iv_s_view_2;
    ImageView iv_s_view_3;
    View cl_view_1;
    View cl_view_2;
    View cl_view_3;
    SmartRefreshLayout smartRefreshLayout;
    private MarqueeViewMarket<HomeDynamicInfo.ListBean> marqueeView;

    //专区
    private MarketAdapter460 marketAdapter460;
    /**
     * Backing list of marketAdapter460. The grid's click handler treats whatever sits at its last
     * index as the entry to the full market list, not as a zone.
     */
    private List<HomeMarketAreaBean> mListSong;

    /**
     * Each firstN flag guards one request: it is cleared before the call, so a second open or
     * refresh while a call is in flight sends nothing. It is set back to true on a failed result
     * or a missed update, so the next open retries. A flag left false after success keeps that
     * section from loading again until toRefreshData or a new view re-arms it.
     */
    boolean first0 = true;
    /**
     * first0 guards the marquee, first1 the rank pages, first2 the banner, first3 the zone grid,
     * first4 the three featured tiles and first5 the search hint.
     */
    boolean first1 = true;
    boolean first2 = true;
    boolean first3 = true;
    boolean first4 = true;
    boolean first5 = true;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_market_new460, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registration is what lets showShoppingCarState receive cart events. onDestroyView
        // unregisters it, and the two calls must stay paired, since each new view runs initData
        // again.
        EventBus.getDefault().register(this);
        iv_shopping_car = (ImageView) view.findViewById(R.id.iv_shopping_car);
        market_search_enter = (TextView) view.findViewById(R.id.market_search_enter);
        ll_search = view.findViewById(R.id.ll_search);
        banner = (Banner) view.findViewById(R.id.banner);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        viewPager_rank = (NestedViewPager) view.findViewById(R.id.viewPager_rank);
        iv_s_view_1 = (ImageView) view.findViewById(R.id.iv_s_view_1);
        iv_s_view_2 = (ImageView) view.findViewById(R.id.iv_s_view_2);
        iv_s_view_3 = (ImageView) view.findViewById(R.id.iv_s_view_3);
        cl_view_1 = view.findViewById(R.id.cl_view_1);
        cl_view_2 = view.findViewById(R.id.cl_view_2);
        cl_view_3 = view.findViewById(R.id.cl_view_3);
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        // Unchecked cast: the element type is erased at runtime, so only the view class is checked
        // here.
        marqueeView = (MarqueeViewMarket<HomeDynamicInfo.ListBean>) view.findViewById(R.id.marqueeView);
        // Turns off the grid's own nested scrolling so that drags inside it move the outer
        // scrolling layout.
        recyclerView.setNestedScrollingEnabled(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull re-arms four of the six flags before sending, so the marquee and the rank
                // pages are not reloaded by a pull.
                toRefreshData();
            }
        });
        // Restores the cart icon from the last saved event. When nothing has been saved yet the
        // default false shows the plain icon.
        upStatus(SPUtils.getInstance().getBoolean("is_show_shoppingcar_red", false));
        iv_shopping_car.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ShoppingCarActivity.class);
                startActivity(intent);
            }
        });
        //搜索框为空时用提示文字搜索
        view.findViewById(R.id.iv_click_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Searches the typed or server-set text. When it is blank, the hint is searched
                // instead. For example, if the field is empty and its hint reads "guitar", the
                // search opens with "guitar".
                String keyword = market_search_enter.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    MarketSearchActivity460.start(getContext(), market_search_enter.getHint().toString().trim());
                } else {
                    MarketSearchActivity460.start(getContext(), keyword);
                }
            }
        });
        ll_search.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Unlike the search icon, tapping the bar opens the search screen with an empty
                // keyword.
                MarketSearchActivity460.start(getContext(), "");
            }
        });
        //Banner
        mListBanner = new ArrayList<>();
        // The banner starts with the empty list; requestDataBanner fills it later and calls
        // banner.update.
        banner.setPages(mListBanner, new MarketBanner460())
                .setBannerAnimation(Transformer.Default).setBannerStyle(0)
                .start();
        banner.setOnBannerClickListener(new OnBannerClickListener<HomeMallMarketBannerBean>() {
            @Override
            @SingleClick
            public void onBannerClick(List<HomeMallMarketBannerBean> data, int position) {
                // data is the list the banner was given and position is the tapped page, so the
                // tap follows that item's jumpUrl.
                HomeMallMarketBannerBean homeMallMarketBannerBean = data.get(position);
                JumpUtils.jumpToTarget(getActivity(), homeMallMarketBannerBean.jumpUrl);
            }
        });
        //专区
        mListSong = new ArrayList<>();
        marketAdapter460 = new MarketAdapter460(mListSong);
        // Five columns, so ten zones fill two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerView.setAdapter(marketAdapter460);
        marketAdapter460.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click is acted on only when safeClick returns true.
                if (FastClickUtils.safeClick()) {
                    //最后一项进入市集列表
                    if (position == mListSong.size() - 1) {
                        MarketNewFragment460.this.startActivity(new Intent(mContext, MarketActivity.class));
                    } else {
                        HomeMarketAreaBean bean = mListSong.get(position);
                        MarketAreaActivity.start(MarketNewFragment460.this.getContext(), bean.name, bean.id, "", bean.content);
                    }
                }
            }
        });

        //商圈精选
        Glide.with(getContext()).load("").apply(Utils.defaultOptions).into(iv_s_view_1);
        Glide.with(getContext()).load("").apply(Utils.defaultOptions).into(iv_s_view_2);
        Glide.with(getContext()).load("").apply(Utils.defaultOptions).into(iv_s_view_3);
        // The three featured tiles stay hidden until requestDataAreaType2 reveals one tile per
        // returned item, up to three.
        cl_view_1.setVisibility(View.GONE);
        cl_view_2.setVisibility(View.GONE);
        cl_view_3.setVisibility(View.GONE);
        //榜单
        // A new view starts with every section empty, so all requests are armed again.
        first0 = true;
        first1 = true;
        first2 = true;
        first3 = true;
        first4 = true;
        first5 = true;
        // New lists are made for each view, and the adapter uses the child fragment manager so the
        // rank pages are nested inside this fragment.
        mListRankFragment = new ArrayList<>();
        title = new ArrayList<>();
        marketRank460Adapter = new MarketRank460Adapter(mListRankFragment, getChildFragmentManager());
        viewPager_rank.setAdapter(marketRank460Adapter);
        // Called while the list is still empty, so size() is 0 here. ViewPager treats any limit
        // below 1 as 1.
        viewPager_rank.setOffscreenPageLimit(mListRankFragment.size());

    }

    /**
     * 更新购物车UI
     *
     * @param isShow
     */
    private void upStatus(boolean isShow) {
        if (isShow) {
            iv_shopping_car.setImageResource(R.drawable.shoppingcar2);
        } else {
            iv_shopping_car.setImageResource(R.drawable.shoppingcar);
        }
    }

    /**
     * 显示购物车状态
     */
    @Subscriber(tag = "is_show_shoppingcar_red")
    private void showShoppingCarState(ShoppingCarState state) {
        // iv_shopping_car is null once onDestroyView has run, so an event that arrives after that
        // changes nothing and is not saved.
        if (iv_shopping_car == null) {
            return;
        }
        //存到本地 每次进入的时候标记一下
        SPUtils.getInstance().put("is_show_shoppingcar_red", state.isRead());
        upStatus(state.isRead());
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public void setData(Object data) {

    }


    @Override
    public int getNavIconResId() {
        return R.drawable.home_tab_discover_selector;
    }

    @Override
    public int getNavTextResId() {
        return -1;
    }

    @Override
    public void onFragmentClosed() {
        LogUtils.d("市集 onFragmentClosed");
    }

    /**
     * Only first2 to first5 are re-armed here. The pull-to-refresh spinner is ended by a success
     * of requestDataAreaType2 or by a failure of the banner, grid or tiles request.
     */
    private void toRefreshData() {
        first2 = true;
        first3 = true;
        first4 = true;
        first5 = true;
        requestDataBanner();
        requestDataAreaType1();
        requestDataAreaType2();
        requestInputHint();
    }

    @Override
    public void onFragmentOpened() {
        LogUtils.d("市集 onFragmentOpened");
        if (smartRefreshLayout != null) {
            // Ends any refresh animation left running from before the tab was last closed.
            smartRefreshLayout.finishRefresh();
        }
        // Each request returns at once when its flag is false, so on a repeat open only the
        // sections whose flag was re-armed are sent again.
        requestNoticeData();
        requestData();
        requestDataBanner();
        requestDataAreaType1();
        requestDataAreaType2();
        requestInputHint();
    }

    /**
     * 间隔跑马灯
     */
    private void requestNoticeData() {
        if (!first0) {
            return;
        }
        // The flag is cleared before subscribing, so a second call made while this one is in
        // flight returns at its guard.
        first0 = false;
        BuildAPI.INSTANCE.buildAPISevers3(HomeService.class)
                .getRollingHomePageDynamicInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<List<HomeDynamicInfo.ListBean>>() {

                    @Override
                    public void onSuccess(List<HomeDynamicInfo.ListBean> t) {
                        // If the fragment is detached or the marquee is gone, the list is dropped
                        // and the flag is re-armed so the next open asks again.
                        if (isAdded() && marqueeView != null) {
                            marqueeView.startWithList(t);
                        } else {
                            first0 = true;
                        }
                    }

                    @Override
                    public void onFailure(String message) {

                    }

                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                        // A detached fragment does not re-arm, since the next initData re-arms
                        // every flag anyway.
                        if (!isAdded()) {
                            return;
                        }
                        first0 = true;
                    }
                });
    }

    /**
     * 榜单
     */
    private void requestData() {
        if (!first1) {
            return;
        }
        first1 = false;
        BuildAPI.INSTANCE.buildAPISevers3(HomeService.class)
                .getHomePageRank()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<BangDan>() {
                    @Override
                    public void onSuccess(BangDan t) {
                        if (!isAdded()) {
                            return;
                        }
                        // The page and title lists are cleared before refilling, so a repeated
                        // success does not stack duplicate pages.
                        mListRankFragment.clear();
                        title.clear();

                        //展示3个，没有热度榜展示两个，没有交易榜展示两个
                        if (t.getRmzsVOMap() != null && t.getRmzsVOMap().getRmzsList() != null && !t.getRmzsVOMap().getRmzsList().isEmpty()) {
                            HeatRankFragment heatRankFragment = new HeatRankFragment();
                            mListRankFragment.add(heatRankFragment);
                            // The heat page receives a null data list; only its update text is
                            // passed, together with the argument 1.
                            heatRankFragment.setDataList(null);
                            heatRankFragment.updateShow(t.getRmzsVOMap().getUpdateShow(), 1);
                            title.add("热度榜");
                        }

                        //只添加活跃榜
                        if (t.getHyzsVOMap() != null && t.getHyzsVOMap().getHyzsList() != null && !t.getHyzsVOMap().getHyzsList().isEmpty()) {
                            // The active and trade pages use the same fragment class and differ
                            // only in the number passed to create, 2 here and 1 below.
                            TransactionRankFragment transactionRankFragment = TransactionRankFragment.create(2);
                            mListRankFragment.add(transactionRankFragment);
                            transactionRankFragment.setDataList(t.getHyzsVOMap().getHyzsList());
                            transactionRankFragment.updateShow(t.getHyzsVOMap().getUpdateShow());
                            title.add("活跃榜");
                        }

                        //只添加交易榜
                        if (t.getJyzsVOMap() != null && t.getJyzsVOMap().getJyzsList() != null && !t.getJyzsVOMap().getJyzsList().isEmpty()) {
                            TransactionRankFragment transactionRankFragment = TransactionRankFragment.create(1);
                            mListRankFragment.add(transactionRankFragment);
                            transactionRankFragment.setDataList(t.getJyzsVOMap().getJyzsList());
                            transactionRankFragment.updateShow(t.getJyzsVOMap().getUpdateShow());
                            title.add("交易榜");
                        }

                        marketRank460Adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String message) {

                    }

                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                        if (!isAdded()) {
                            return;
                        }
                        // The server message is shown to the user before the rank request is
                        // re-armed.
                        ToastUtils.showShort(message);
                        first1 = true;
                    }
                });
    }

    /**
     * 顶部Banner
     */
    private void requestDataBanner() {
        if (!first2) {
            return;
        }
        first2 = false;
        BuildAPI.INSTANCE.buildAPISevers3(HomeService.class)
                .getMallMarketBannerList()
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<List<HomeMallMarketBannerBean>>() {
                    @Override
                    public void onSuccess(List<HomeMallMarketBannerBean> t) {
                        if (!isAdded()) {
                            return;
                        }
                        // The list is refilled in place because the banner already holds this
                        // instance; update then redraws the pages from it.
                        mListBanner.clear();
                        mListBanner.addAll(t);
                        banner.update(mListBanner);
                    }

                    @Override
                    public void onFailure(String message) {
                        // Ending the refresh on failure keeps a failed pull from spinning forever.
                        // A successful banner load leaves the spinner to the tiles request.
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                        if (!isAdded()) {
                            return;
                        }
                        first2 = true;
                    }
                });
    }

    /**
     * 专区
     */
    private void requestDataAreaType1() {
        if (!first3) {
            return;
        }
        first3 = false;
        BuildAPI.INSTANCE.buildAPISevers3(HomeService.class)
                .getAreaList(1)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<List<HomeMarketAreaBean>>() {

                    @Override
                    public void onSuccess(List<HomeMarketAreaBean> t) {
                        if (!isAdded()) {
                            return;
                        }
                        // The list is refilled in place so the adapter, which holds this list,
                        // sees the new zones when it is notified.
                        mListSong.clear();
                        mListSong.addAll(t);
                        marketAdapter460.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String message) {
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                        if (!isAdded()) {
                            return;
                        }
                        first3 = true;
                    }
                });

    }

    /**
     * 商圈
     */
    private void requestDataAreaType2() {
        if (!first4) {
            return;
        }
        first4 = false;
        BuildAPI.INSTANCE.buildAPISevers3(HomeService.class)
                .getAreaList(2)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<List<HomeMarketAreaBean>>() {
                    @Override
                    public void onSuccess(List<HomeMarketAreaBean> homeMarketAreaBeans) {
                        if (!isAdded()) {
                            return;
                        }
                        // This is the only success path in this fragment that ends the
                        // pull-to-refresh animation.
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                        // Each tile is shown only when its index exists: size 0 leaves all three
                        // hidden, and size 2 shows the first two tiles.
                        int size = homeMarketAreaBeans.size();
                        if (size > 0) {
                            HomeMarketAreaBean bean = homeMarketAreaBeans.get(0);
                            Glide.with(getContext()).load(Constant.getUrlPicPrefix(bean.url)).apply(Utils.defaultOptions).into(iv_s_view_1);
                            cl_view_1.setVisibility(View.VISIBLE);
                            // The first tile uses its item only for the image; a tap opens
                            // MarketAreaSActivity, while the second and third tiles open their own
                            // zone.
                            cl_view_1.setOnClickListener(new View.OnClickListener() {
                                @SingleClick
                                @Override
                                public void onClick(View v) {
                                    MarketAreaSActivity.start(getContext());
                                }
                            });
                        }
                        if (size > 1) {
                            // Declared final so the anonymous click listener can capture it.
                            final HomeMarketAreaBean bean = homeMarketAreaBeans.get(1);
                            Glide.with(getContext()).load(Constant.getUrlPicPrefix(bean.url)).apply(Utils.defaultOptions).into(iv_s_view_2);
                            cl_view_2.setVisibility(View.VISIBLE);
                            cl_view_2.setOnClickListener(new View.OnClickListener() {
                                @SingleClick
                                @Override
                                public void onClick(View v) {
                                    MarketAreaActivity.start(getContext(), bean.name, bean.id, "", bean.content);
                                }
                            });
                        }
                        if (size > 2) {
                            final HomeMarketAreaBean bean = homeMarketAreaBeans.get(2);
                            Glide.with(getContext()).load(Constant.getUrlPicPrefix(bean.url)).apply(Utils.defaultOptions).into(iv_s_view_3);
                            cl_view_3.setVisibility(View.VISIBLE);
                            cl_view_3.setOnClickListener(new View.OnClickListener() {
                                @SingleClick
                                @Override
                                public void onClick(View v) {
                                    MarketAreaActivity.start(getContext(), bean.name, bean.id, "", bean.content);
                                }
                            });
                        }

                    }

                    @Override
                    public void onFailure(String message) {
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                        if (!isAdded()) {
                            return;
                        }
                        first4 = true;
                    }
                });

    }

    private void requestInputHint() {
        if (!first5) {
            return;
        }
        first5 = false;
        BuildAPI.INSTANCE.buildAPISevers3(ShopService.class).getMallSearchBefore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<String>() {

                    @Override
                    public void onSuccess(String t) {
                        // Only a non-null, non-empty reply is written into the field, and the
                        // trimmed text is saved to preferences. An empty or null reply, or a
                        // destroyed view, re-arms the flag instead.
                        if (market_search_enter != null && t != null && !t.isEmpty()) {
                            market_search_enter.setText(t);
                            SharePreferenceUtils.saveBazaarSearchKeyWord(getContext(), market_search_enter.getText().toString().trim());
                            return;
                        }
                        first5 = true;
                    }

                    @Override
                    public void onFailure(String message) {

                    }

                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                        // Unlike the other requests, this re-arms the flag without checking
                        // isAdded.
                        first5 = true;
                    }
                });
    }

    /**
     * Builds one view per banner page: a rounded image that fills the page, with a 20dp design
     * margin on each side and a 10dp corner, center-cropped and loaded from the item's url after
     * Constant.getUrlPicPrefix.
     */
    public static class MarketBanner460 implements BannerViewHolder<HomeMallMarketBannerBean> {
        @Override
        public View createView(Context context, int position, HomeMallMarketBannerBean data) {
            RoundCornerImageView imageView = new RoundCornerImageView(context);
            // RecyclerView.LayoutParams.MATCH_PARENT is the same constant as ViewGroup's, so this
            // requests full width and height.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
            layoutParams.setMarginStart(context.getResources().getDimensionPixelOffset(R.dimen.design_20dp));
            layoutParams.setMarginEnd(context.getResources().getDimensionPixelOffset(R.dimen.design_20dp));
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setCornerRadius(SizeUtils.dp2px(10));
            Glide.with(context)
                    .asBitmap()
                    .load(Constant.getUrlPicPrefix(data.url))
                    .apply(Utils.defaultOptions)
                    .into(imageView);
            return imageView;
        }

        @Override
        public void destroyView(int position, Object data) {

        }

        @Override
        public void clearData() {

        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void triggerAutoRefresh() {

    }

    @Override
    public void onDestroyView() {
        // Unregistering first pairs with the register call in initData and stops cart events
        // before the icon reference is dropped.
        EventBus.getDefault().unregister(this);
        iv_shopping_car = null;
        ll_search = null;
        if (banner != null) {
            // Removing the click listener drops the anonymous listener, which refers back to this
            // fragment.
            banner.setOnBannerClickListener(null);
            banner = null;
        }

        recyclerView = null;
        // The banner list is emptied and dropped. The banner request's callbacks are already
        // disposed at DESTROY_VIEW, so they do not reach this null list.
        if (mListBanner != null) {
            mListBanner.clear();
            mListBanner = null;
        }
        viewPager_rank = null;
        iv_s_view_1 = null;
        iv_s_view_2 = null;
        iv_s_view_3 = null;
        cl_view_1 = null;
        cl_view_2 = null;
        cl_view_3 = null;
        marqueeView = null;
        market_search_enter = null;
        super.onDestroyView();
        //记得 最后再释放 smartRefreshLayout
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setOnRefreshListener(null);
            smartRefreshLayout = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * ViewPage  PagerAdapter
     */
    public static class MarketRank460Adapter extends FragmentPagerAdapter {
        List<Fragment> list;

        public MarketRank460Adapter(List<Fragment> list, FragmentManager fm) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages instead of failing.
            return list == null ? 0 : list.size();
        }

        @Override
        public float getPageWidth(int position) {
            // Each page takes 90% of the pager's width, so the edge of the next page shows beside
            // the current one.
            return 0.9f;
        }
    }
}
