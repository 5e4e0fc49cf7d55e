/*
 * Shows the user's shopping cart as a paged list with pull-to-refresh and load-more, and removes
 * an item after the user confirms. getShop fetches a page into shopLists, which the adapter
 * renders; refresh resets page to 0 and load-more increments it. A confirmed removal calls
 * removeShoppingCart, drops the matching entry and posts the updated Shop on the
 * "eventbus_want_buy" tag. onDestroy disposes the pending list request, releases the player helper
 * and cancels any open dialog.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.model.market.Shop;
import com.brimetro.musicbee.model.market.ShopList;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.home.adapter.MarketNewAdapter;
import com.brimetro.musicbee.ui.home.bean.ShoppingCarState;
import com.brimetro.musicbee.ui.home.viewholder.MarketNewViewHolder;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.utils.PlayerAnimUtils;
import com.brimetro.musicbee.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 购物车 界面
 */
public class ShoppingCarActivity extends BaseActivity {

    @BindView(R.id.prefecture_iv_back)
    ImageView iv_back;
    @BindView(R.id.prefecture_status_view)
    MultiStateView mStateView;
    @BindView(R.id.prefecture_smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.prefecture_recyclerView)
    RecyclerView recyclerView;


    /**
     * The adapter holds the same shopLists instance, so every change to the list is followed by
     * notifyDataSetChanged.
     */
    private MarketNewAdapter marketAdapter;
    private List<Shop> shopLists = new ArrayList<>();
    /**
     * Zero-based page index; page 0 replaces the list, higher pages append to it.
     */
    private int page = 0;
    private int pageSize = 20;

    /**
     * Kept so getShop can dispose the previous request before starting a new one, letting only the
     * latest response change the list.
     */
    private ModelSubscriber<ShopList> shopListModelSubscriber;

    // alert弹窗
    private AlertDialog alertDialog;

    private PlayerAnimUtils playerAnimUtils;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a visit on every resume, not only on first creation.
        AnalyticsUtils.getInstance().logEvent("ShoppingCart", "Visit", "购物车_进入购物车");
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        playerAnimUtils = new PlayerAnimUtils(this);
        // 刷新 is_show_shoppingcar_red
        EventBus.getDefault().post(new ShoppingCarState(false), "is_show_shoppingcar_red");

        // The adapter and the list click handler both read shopLists.
        marketAdapter = new MarketNewAdapter(this, shopLists, true);
        recyclerView.setAdapter(marketAdapter);
        // Only showRestart acts on this screen; the collection and delete callbacks are left
        // empty.
        marketAdapter.setMarketClickListener(new MarketNewViewHolder.MarketClickListener() {
            @Override
            public void setColloctionShop(Shop shop, int goodId, View view, boolean isCollection) {

            }

            @Override
            public void delSongList(int goodId) {

            }

            @Override
            public void showRestart(Shop shop, int goodId) {
                // The removal request and the list lookup both use shop.getGoodsId().
                ShoppingCarActivity.this.showRestart("是否移除该作品？", shop.getGoodsId(), shop, goodId);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        marketAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (playerAnimUtils != null) {
                    // Utils.addTagEvent(13) is recorded only when playerClick returns true.
                    if (playerAnimUtils.playerClick(16, position, view, shopLists)) {
                        Utils.addTagEvent(13);
                    }
                }
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                getShop();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // An empty list has nothing to page from, so load-more ends with no-more-data
                // instead of requesting the next page.
                if (shopLists.size() > 0) {
                    page++;
                    getShop();
                } else {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        page = 0;
        // autoRefresh fires onRefresh, which performs the first load.
        smartRefreshLayout.autoRefresh();

        iv_back.setOnClickListener(v -> {
            if (!FastClickUtils.safeClick()) return;
            finish();
        });
    }

    /**
     * 购物车列表
     */
    private void getShop() {
        if (shopListModelSubscriber != null && !shopListModelSubscriber.isDisposed()) {
            shopListModelSubscriber.dispose();
        }
        shopListModelSubscriber = new ModelSubscriber<ShopList>() {
            @Override
            public void onSuccess(ShopList shopList) {
                // An empty or null page marks no more data, but the list still ends as empty on a
                // first-page refresh.
                if (page == 0) {
                    shopLists.clear();
                }
                if (shopList != null && shopList.getList() != null && !shopList.getList().isEmpty()) {
                    shopLists.addAll(shopList.getList());
                } else {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }

                if (shopLists.size() > 0) {
                    mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                } else {
                    mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                }
                // Load-more stays enabled while the total list holds at least 19 items, for
                // example a full first page of 20 enables it and 5 items disable it.
                smartRefreshLayout.setEnableLoadMore(shopLists.size() >= 19);
                marketAdapter.notifyDataSetChanged();
                // Both finish calls run because the same subscriber serves refresh and load-more.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(String msg) {
                // A failed later page stops further loading; a failed first page only ends the
                // refresh animation and keeps the current list.
                if (page > 0) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    smartRefreshLayout.finishRefresh();
                }
            }
        };

        // Requests pageSize items, 20, for the current account and page.
        BuildAPI.INSTANCE.buildAPISevers3(ShopService.class)
                .getShoppingCartInfo(Session.tryToGetAccount(), page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shopListModelSubscriber);
    }

    /**
     * 移除
     *
     * @param message
     * @param goodsId
     * @param position
     */
    public void showRestart(String message, int goodsId, Shop shop, int position) {

        // Each button closes the dialog and nulls alertDialog; only the user_banned_sure button
        // calls removeCollection.
        alertDialog = new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_cancle, (dialog, which) -> {
                    alertDialog.dismiss();
                    alertDialog.cancel();
                    alertDialog = null;
                })
                .setNegativeButton(R.string.user_banned_sure, (dialog, which) -> {

                    removeCollection(shop, goodsId, position);
                    alertDialog.dismiss();
                    alertDialog.cancel();
                    alertDialog = null;
                })
                .create();
        // Taps outside do not close the dialog, so the user must choose a button.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * 移除购物车
     */
    public void removeCollection(final Shop shop, int goodsId, final int position) {
        // Bound to the DESTROY event so the result is not delivered after the activity is
        // destroyed.
        BuildAPI.INSTANCE.buildAPISevers3(ShopService.class)
                .removeShoppingCart(goodsId + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showShort("移除成功");
                        // Removes only the first entry whose goodsId matches, then stops.
                        for (int i = 0; i < shopLists.size(); i++) {
                            if (shopLists.get(i).getGoodsId() == goodsId) {
                                shopLists.remove(i);
                                break;
                            }
                        }
                        marketAdapter.notifyDataSetChanged();

                        // The flag is cleared before the shop is posted, so subscribers on
                        // "eventbus_want_buy" receive the shop already out of the cart.
                        shop.setShoppingCartFlag(false);
                        EventBus.getDefault().post(shop, "eventbus_want_buy");

                        AnalyticsUtils.getInstance().logEvent("ShoppingCart", "Click", "移除购物车");
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.showShort("移除失败：" + msg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing the list request first stops a late response from touching views after
        // destruction.
        if (shopListModelSubscriber != null && !shopListModelSubscriber.isDisposed()) {
            shopListModelSubscriber.dispose();
        }

        if (playerAnimUtils != null) {
            playerAnimUtils.release();
            playerAnimUtils = null;
        }
        super.onDestroy();

        // Cancels a dialog still on screen and clears the reference.
        if (alertDialog != null) {
            alertDialog.cancel();
            alertDialog = null;
        }
    }

    @Override
    public boolean isAddBottom() {
        return true;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_shopping_car;
    }
}
