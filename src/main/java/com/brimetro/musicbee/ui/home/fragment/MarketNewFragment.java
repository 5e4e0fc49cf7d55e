/*
 * Shows a paged, filterable list of shop items in a RecyclerView inside a pull-to-refresh layout,
 * with a screening view for sort order and tag filters and a shopping-cart icon. Every load goes
 * through loadData, which resets paging and calls getBiaoQian; that method fetches the tag groups
 * until one response has been stored, and each of its paths ends in getShop. getShop requests one
 * page using the shared orderType, page, pageSize and filterTags fields, then replaces or appends
 * to shopLists, the list the adapter also holds. EventBus subscriptions, the session receiver and
 * the player animation helper are set up in initData and released in onDestroyView.
 */
package com.brimetro.musicbee.ui.home.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.CheckLogin;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.app.session.SessionChangedReceiver;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.event.HomeRefreshEvent;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.model.market.BiaoQian;
import com.brimetro.musicbee.model.market.Shop;
import com.brimetro.musicbee.model.market.ShopList;
import com.brimetro.musicbee.ui.activity.shop.MarketMoreSelectActivity;
import com.brimetro.musicbee.ui.activity.shop.ShoppingCarActivity;
import com.brimetro.musicbee.ui.fragment.BaseHomeFragment;
import com.brimetro.musicbee.ui.fragment.square.DiscoverActivityFragment;
import com.brimetro.musicbee.ui.home.adapter.MarketNewAdapter;
import com.brimetro.musicbee.ui.home.bean.ShoppingCarState;
import com.brimetro.musicbee.ui.home.viewholder.MarketNewViewHolder;
import com.brimetro.musicbee.ui.home.widget.MarketScreeningView;
import com.brimetro.musicbee.ui.song_list.viewmodel.SongListViewModel;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.PlayerAnimUtils;
import com.brimetro.musicbee.utils.Utils;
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

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import butterknife.BindView;

public class MarketNewFragment extends BaseHomeFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.market_select)
    MarketScreeningView market_select;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_shopping_car)
    ImageView iv_shopping_car;

    /**
     * Tag groups from the server, null until the first successful tag fetch; getBiaoQian treats
     * non-null as already loaded, and reset and updateFilterTags iterate it, so they are reached
     * only through the screening listener installed after it is set.
     */
    private List<BiaoQian> dataTag;
    private MarketNewAdapter marketNewAdapter;
    /**
     * Used as the child fragment tag looked up in triggerAutoRefresh.
     */
    private String tagEvent = "活动";

    /**
     * The same list instance is handed to the adapter, so it is changed in place with clear and
     * addAll before notifyDataSetChanged; assigning a new list here would leave the adapter
     * showing the old one.
     */
    List<Shop> shopLists = new ArrayList<>();
    /**
     * Kept so that starting a new page request disposes one still in flight, letting only the
     * latest request update the list.
     */
    private ModelSubscriber<ShopList> shopListModelSubscriber;
    /**
     * Sort code sent to the server: 0 by default, 1 to 6 as set in typeSelect.
     */
    private int orderType = 0;
    /**
     * Page index of the last request; 0 means the result replaces the list, higher values append.
     */
    private int page = 0;
    private int pageSize = 20;
    /**
     * Null until reset or updateFilterTags runs, then either an empty string or a JSON object
     * mapping tag group id to comma-separated selected param ids.
     */
    private String filterTags;

    @Override
    public int getNavIconResId() {
        return R.drawable.home_tab_discover_selector;
    }

    @Override
    public int getNavTextResId() {
        return -1;
    }

    @Override
    public void triggerAutoRefresh() {
        // Only acts when the child fragment found under tagEvent is a DiscoverActivityFragment;
        // otherwise the call does nothing.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tagEvent);
        if (fragment instanceof DiscoverActivityFragment) {
            DiscoverActivityFragment discoverActivityFragment = (DiscoverActivityFragment) fragment;
            discoverActivityFragment.setFragmentIsOpened(true);
            discoverActivityFragment.scrollTop();
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    PlayerAnimUtils playerAnimUtils;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_market_new, container, false);
    }

    private void clearPage() {
        // Also clearing the no-more-data state lets load-more fire again after an earlier
        // finishLoadMoreWithNoMoreData.
        page = 0;
        smartRefreshLayout.resetNoMoreData();
    }

    /**
     * Registered in initData and unregistered in onDestroyView, so reloads triggered here happen
     * only while the view exists.
     */
    private SessionChangedReceiver mSessionReceiver = new SessionChangedReceiver() {
        @Override
        public void onSessionChanged(Session session, int reason) {
            // Session changes TYPE_OPEN, TYPE_CLOSE and TYPE_EXPIRE reload the list from the first
            // page. Other reasons are ignored.
            switch (reason) {
                case TYPE_CLOSE: {
                    clearPage();
                    songListPage = 0;
                    loadData();
                    break;
                }
                case TYPE_OPEN: {
                    clearPage();
                    songListPage = 0;
                    loadData();
                    break;
                }
                case TYPE_EXPIRE: {
                    clearPage();
                    songListPage = 0;
                    loadData();
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        // Created before the listeners that check it for null; onDestroyView releases and nulls
        // it, which makes those listeners skip the animation.
        playerAnimUtils = new PlayerAnimUtils(getContext());
        EventBus.getDefault().register(this);
        mSessionReceiver.registerReceiver(getContext());
        songListViewModel = ViewModelProviders.of(this).get(SongListViewModel.class);
        // Restores the cart icon state saved by showShoppingCarState, defaulting to the plain icon
        // when nothing is stored.
        upStatus(SPUtils.getInstance().getBoolean("is_show_shoppingcar_red", false));
        initMarketAdapter();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more advances the page only when something is already listed; for example
                // with 20 items shown, page goes from 0 to 1 and getShop appends the next 20,
                // while an empty list just marks no more data.
                if (shopLists.size() > 0) {
                    page += 1;
                    getShop();
                } else {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        iv_shopping_car.setOnClickListener(new View.OnClickListener() {
            @CheckLogin
            @SingleClick()
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ShoppingCarActivity.class);
                startActivity(intent);
            }
        });

        // Initial load; loadData repeats these resets itself before fetching.
        clearPage();
        songListPage = 0;
        loadData();
    }

    private void initMarketAdapter() {
        marketNewAdapter = new MarketNewAdapter(getActivity(), shopLists);
        marketNewAdapter.bindToRecyclerView(recyclerView);
        marketNewAdapter.setMarketClickListener(new MarketNewViewHolder.MarketClickListener() {
            @Override
            public void setColloctionShop(Shop shop, int posisition, View v, boolean status) {
                if (status) {
                    if (playerAnimUtils != null) {
                        playerAnimUtils.flying(Constant.getUrlPicPrefix(shop.getCover()), v, iv_shopping_car);
                    }
                    shopLists.get(posisition).setShoppingCartFlag(true);
                } else {
                    shopLists.get(posisition).setShoppingCartFlag(false);
                }
            }

            @Override
            public void showRestart(Shop shop, int position) {

            }

            @Override
            public void delSongList(int id) {

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        marketNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @SingleClick
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                if (playerAnimUtils != null) {
                    // The tag event is recorded only when playerClick reports true.
                    if (playerAnimUtils.playerClick(position, view, shopLists)) {
                        Utils.addTagEvent(12);
                    }
                }
            }
        });

        // Empty view with an image and text; setHeaderFooterEmpty(true, true) lets it show
        // alongside any header and footer.
        EmptyContentHandler handler = new EmptyContentHandler(getActivity());
        handler.setImageResId(R.drawable.no_market);
        handler.setText("暂无数据");
        View view = handler.getContentView();
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        marketNewAdapter.setEmptyView(view);
        marketNewAdapter.setHeaderFooterEmpty(true, true);
    }

    private void getShop() {
        // Disposing the earlier request keeps a slow response for old settings, such as page 1
        // loading while a filter changes, from landing after the new one.
        if (shopListModelSubscriber != null && !shopListModelSubscriber.isDisposed()) {
            shopListModelSubscriber.dispose();
        }
        shopListModelSubscriber = new ModelSubscriber<ShopList>() {

            @Override
            public void onSuccess(ShopList shopList) {
                // A null result only stops the refresh and load-more indicators before returning,
                // so the list and the count shown in the screening view stay as they were.
                if (shopList == null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                    return;
                }
                // The total count in the screening view is updated on every non-null result,
                // before the page is merged.
                market_select.setAllNum(shopList.getTotalRecord());
                if (page == 0) {
                    shopLists.clear();
                }
                if (shopList.getList() != null && !shopList.getList().isEmpty()) {
                    shopLists.addAll(shopList.getList());
                }

                // Load-more stays enabled only while pages remain; for example totalPage 3 with
                // currentPage 2 keeps it on, while currentPage 3 turns it off.
                smartRefreshLayout.setEnableLoadMore(shopList.getTotalPage() > shopList.getCurrentPage());
                marketNewAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(String errorMessage) {
                // A failed later page ends load-more with no more data, and page keeps its
                // incremented value until clearPage resets both; a failed first page only stops
                // the refresh indicator.
                if (page > 0) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    smartRefreshLayout.finishRefresh();
                }
            }
        };
        // The empty strings and trailing 0 are sent as fixed arguments; binding to DESTROY_VIEW
        // stops delivery once the view is torn down, before onDestroyView's cleanup matters.
        BuildAPI.INSTANCE.buildAPISevers3(ShopService.class).getShop("", orderType, page, pageSize, "", filterTags, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(shopListModelSubscriber);
    }


    /**
     * With tags already stored this just loads the list; otherwise it fetches the tags first, and
     * both the success and failure paths still call getShop, so the list loads even when the tag
     * fetch fails.
     */
    void getBiaoQian() {
        if (dataTag != null) {
            getShop();
            return;
        }
        BuildAPI.INSTANCE.buildAPISevers3(ShopService.class).getMarketBiaoQian()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<List<BiaoQian>>() {

                    @Override
                    public void onSuccess(List<BiaoQian> data) {
                        // getShop runs before the stored-tags check, so every successful response
                        // loads the list even if an earlier overlapping fetch already stored tags.
                        getShop();

                        // Ensures the tag data and the screening listener are bound only once, by
                        // the first successful response.
                        if (MarketNewFragment.this.dataTag != null) {
                            return;
                        }
                        MarketNewFragment.this.dataTag = data;
                        market_select.bindParentView(smartRefreshLayout);
                        market_select.setEventListener(new MarketScreeningView.EventListener() {
                            @Override
                            public void typeSelect(int position, MarketScreeningView.TitleType titleType) {
                                if (TextUtils.equals(titleType.titleName, "价格")) {
                                    if (titleType.flagDownAndUp) {
                                        orderType = 1;
                                    } else {
                                        orderType = 2;
                                    }
                                } else if (TextUtils.equals(titleType.titleName, "上架时间")) {
                                    if (titleType.flagDownAndUp) {
                                        orderType = 3;
                                    } else {
                                        orderType = 4;
                                    }
                                } else if (TextUtils.equals(titleType.titleName, "热度指数")) {
                                    if (titleType.flagDownAndUp) {
                                        orderType = 5;
                                    } else {
                                        orderType = 6;
                                    }
                                } else {
                                    orderType = 0;
                                }
                                // Reloads from page 0 through getShop instead of loadData, so the
                                // stored tags and current filterTags stay as they are.
                                clearPage();
                                getShop();
                            }

                            @Override
                            public void styleSelect(int priceStart, int priceEnd) {
                                updateFilterTags();
                                clearPage();
                                getShop();
                            }

                            @Override
                            public void clickMutil() {
                                // Opens the multi-select screen with the current sort code and
                                // filter string; nothing here reads a result back from it.
                                MarketMoreSelectActivity.start(getActivity(), orderType, filterTags);
                            }

                            @Override
                            public void selectScreen(int startPrice, int endPrice) {
                                updateFilterTags();
                                clearPage();
                                getShop();
                            }

                            @Override
                            public void resetAll() {
                                // Clears every check flag and filterTags and resets the screening
                                // titles before reloading page 0; orderType itself is not changed
                                // here.
                                reset();
                                market_select.resetTitleTypeAdapter();
                                clearPage();
                                getShop();
                            }

                            @Override
                            public void resetSingle() {
                                updateFilterTags();
                                clearPage();
                                getShop();
                            }
                        });
                        market_select.setDataType();
                        market_select.setDataTag(data);
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        getShop();
                        if (page > 0) {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefreshLayout.finishRefresh();
                        }
                    }
                });
    }

    /**
     * Scratch map reused by reset and updateFilterTags, cleared at the start of each.
     */
    Map<String, String> stringMap = new HashMap<>();

    /**
     * Requires dataTag to be non-null; skips null groups or groups without params, unchecks every
     * param, and leaves filterTags empty so the next request carries no tag filter.
     */
    private void reset() {
        stringMap.clear();
        for (int i = 0; i < dataTag.size(); i++) {
            if (dataTag.get(i) == null || dataTag.get(i).getSjParamVOList() == null) {
                continue;
            }
            for (int j = 0; j < dataTag.get(i).getSjParamVOList().size(); j++) {
                if (dataTag.get(i).getSjParamVOList().get(j).check) {
                    dataTag.get(i).getSjParamVOList().get(j).check = false;
                }
            }
        }
        filterTags = "";
    }


    /**
     * Builds filterTags from checked params; for example group id 7 with params 3 and 5 checked
     * gives "3,5," trimmed to "3,5", the map {"7":"3,5"}, and the JSON string {"7":"3,5"}; with
     * nothing checked the result is an empty string.
     */
    private void updateFilterTags() {
        stringMap.clear();
        for (int i = 0; i < dataTag.size(); i++) {
            if (dataTag.get(i) == null || dataTag.get(i).getSjParamVOList() == null) {
                continue;
            }
            StringBuilder stringBuilder = new StringBuilder();
            for (int j = 0; j < dataTag.get(i).getSjParamVOList().size(); j++) {
                if (dataTag.get(i).getSjParamVOList().get(j).check) {
                    stringBuilder.append(dataTag.get(i).getSjParamVOList().get(j).getId() + ",");
                }
            }
            // Only groups with at least one checked param are added, and substring drops the
            // trailing comma.
            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                stringMap.put(dataTag.get(i).getId() + "", stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1));
            }
        }
        if (stringMap.size() > 0) {
            filterTags = JSON.toJSONString(stringMap);
        } else {
            filterTags = "";
        }
    }

    @SingleClick
    public void clickBack(View view) {
        getActivity().finish();
    }

    @SingleClick
    public void clickPlayerAll(View view) {
        // The tag event is recorded only when the helper exists and setPlayMusicList reports true
        // for the current shopLists.
        if (playerAnimUtils != null && playerAnimUtils.setPlayMusicList(8, 0, null, shopLists)) {
            Utils.addTagEvent(12);
        }
    }

    SongListViewModel songListViewModel;
    int songListPage = 0;

    /**
     * Resets both page counters and then goes through getBiaoQian, which either reuses stored tags
     * or fetches them; either way the request ends in getShop for page 0.
     */
    void loadData() {
        songListPage = 0;
        clearPage();
        getBiaoQian();
    }

    @Override
    public void onFragmentOpened() {
        LogUtils.d("市集 全部 onFragmentOpened");
    }

    @Override
    public void onFragmentClosed() {
        LogUtils.d("市集 全部 onFragmentClosed");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Receives cart badge changes tagged on EventBus, saves them under the key initData reads at
     * startup, and updates the icon at once; isRead true selects the second cart drawable.
     */
    @Subscriber(tag = "is_show_shoppingcar_red")
    private void showShoppingCarState(ShoppingCarState shoppingCarState) {
        SPUtils.getInstance().put("is_show_shoppingcar_red", shoppingCarState.isRead());
        upStatus(shoppingCarState.isRead());
    }

    private void upStatus(boolean shoppingCarState) {
        if (shoppingCarState) {
            iv_shopping_car.setImageResource(R.drawable.shoppingcar2_fff);
        } else {
            iv_shopping_car.setImageResource(R.drawable.shoppingcar_fff);
        }
    }

    @Subscriber
    public void refreshResult(HomeRefreshEvent refreshEvent) {
        // Reacts only to position 2 and only while this fragment is not hidden; autoRefresh starts
        // the refresh listener set in initData, which calls loadData.
        if (refreshEvent.getPosition() == 2) {
            if (!isHidden()) {
                smartRefreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes the EventBus and session registrations made in initData, so no reload or icon
        // update runs against a destroyed view.
        EventBus.getDefault().unregister(this);
        mSessionReceiver.unRegisterReceiver(getContext());
        if (null != playerAnimUtils) {
            playerAnimUtils.release();
            playerAnimUtils = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Subscriber(tag = "updateHomeMusicList")
    public void playStateChangeResult(Shop shop) {
        songListPage = 0;
    }
}
