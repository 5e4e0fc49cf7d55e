/*
 * Shows a pageable list of S-level works (MarketAreaSBean), giving BaseListActivity an adapter
 * over mList and a loadData that fetches one page at a time, starting from page 0. Each page is
 * requested from ShopService on an IO thread and delivered on the main thread. The first page
 * replaces the list, later pages are appended, and load-more stays enabled only while more pages
 * remain. The adapter reports cart toggles and play taps back through the ClickListener methods,
 * which update mList entries and pass playback and the fly-to-cart animation to PlayerAnimUtils.
 * The cart icon's badge is read from SPUtils at setup and updated by EventBus events that use the
 * same key.
 */
package com.brimetro.musicbee.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.CheckLogin;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.PageInfo;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.market.Shop;
import com.brimetro.musicbee.ui.BaseListActivity;
import com.brimetro.musicbee.ui.activity.shop.ShoppingCarActivity;
import com.brimetro.musicbee.ui.home.adapter.MarketAreaSAdapter;
import com.brimetro.musicbee.ui.home.bean.MarketAreaSBean;
import com.brimetro.musicbee.ui.home.bean.ShoppingCarState;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.PlayerAnimUtils;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.dialog.WeChatShardDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * S级作品列表
 */
public class MarketAreaSActivity extends BaseListActivity<MarketAreaSBean> implements MarketAreaSAdapter.ClickListener  {

    @BindView(R.id.iv_shopping_car)
    ImageView iv_shopping_car;
    @BindView(R.id.iv_shopping_share)
    ImageView iv_shopping_share;
    /**
     * Holds the page request that is still running, so a newer loadData call can dispose of it.
     */
    private ModelSubscriber shopListModelSubscriber;

    /**
     * Kept so that shareAreaS can cancel the previous dialog before it opens another.
     */
    WeChatShardDialog shardDialog;
    private MarketAreaSAdapter adapter;
    private PlayerAnimUtils playerAnimUtils;


    public static Intent createIntent(Context context) {
        return new Intent(context, MarketAreaSActivity.class);
    }

    public static void start(Context context) {
        context.startActivity(createIntent(context));
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_market_area_s_list;
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // loadData edits mList and then calls notifyDataSetChanged on this same instance, so the
        // adapter field must be set here.
        adapter = new MarketAreaSAdapter(mList);
        adapter.setClickListener(this);
        return adapter;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    protected int getPageDefault() {
        // loadData compares the requested page with this value to decide whether a response
        // replaces the list or extends it.
        return 0;
    }

    @Override
    protected void loadData(int page, int pagerSize) {
        // Disposing of the earlier request stops a slow earlier page from arriving after a refresh
        // and mixing stale items into mList.
        if (shopListModelSubscriber != null && !shopListModelSubscriber.isDisposed()) {
            shopListModelSubscriber.dispose();
        }
        shopListModelSubscriber = new ModelSubscriber<PageInfo<MarketAreaSBean>>() {
            @Override
            public void onSuccess(PageInfo<MarketAreaSBean> framePageInfo) {
                // The response is dropped when the body is missing or the refresh view is already
                // gone.
                if (framePageInfo == null || mRefreshView == null) {
                    return;
                }
                // A refresh (page 0) clears the old items first; loading page 2, for example,
                // keeps the items from pages 0–1 and appends to them.
                if (page == getPageDefault()) {
                    mList.clear();
                }
                if (framePageInfo != null && framePageInfo.getList() != null && !framePageInfo.getList().isEmpty()) {
                    mList.addAll(framePageInfo.getList());
                }
                mRefreshView.setEnableRefresh(true);
                // If totalPage is 5 and currentPage is 3, load-more stays on; once currentPage
                // reaches 5 it is switched off.
                mRefreshView.setEnableLoadMore(framePageInfo.getTotalPage() > framePageInfo.getCurrentPage());
                adapter.notifyDataSetChanged();
                mRefreshView.finishRefresh();
                mRefreshView.finishLoadMore();
                stateViewRefresh();
            }

            @Override
            public void onFailure(String errMsg) {
                refreshDataError();
            }
        };
        // The request runs on the io scheduler and its callbacks run on the main thread, because
        // they touch views. Binding until DESTROY ends the subscription when the activity is
        // destroyed.
        BuildAPI.INSTANCE.buildAPISevers3(ShopService.class)
                .getMallAreaDetailsSVoList(page, pagerSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(shopListModelSubscriber);
    }

    @Override
    protected void initViewData() {
        super.initViewData();
        playerAnimUtils = new PlayerAnimUtils(this);
        mRecyclerView.setNestedScrollingEnabled(false);
        EventBus.getDefault().register(this);
        // The badge state defaults to false. It uses the same key as the EventBus tag handled in
        // showShoppingCarState, so the state survives a restart.
        boolean isRed = SPUtils.getInstance().getBoolean("is_show_shoppingcar_red", false);
        upStatus(isRed);
        iv_shopping_car.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            @CheckLogin
            public void onClick(View v) {
                Intent intent = new Intent(MarketAreaSActivity.this, ShoppingCarActivity.class);
                startActivity(intent);
            }
        });


        iv_shopping_share.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                shareAreaS();
            }
        });
    }


    /**
     * S级页面分享
     */
    public void shareAreaS(){
        // Cancelling the existing dialog first keeps repeated taps from stacking share dialogs.
        if(shardDialog!=null){
            shardDialog.cancel();
            shardDialog = null;
        }
        shardDialog = WeChatShardDialog.showShardDialogWebUrl(this,"S级作品，爆款制造机","pick你的最爱","http://www.app-site.example/SSongList",BitmapFactory.decodeResource(
                getResources(), R.mipmap.logo));
        shardDialog.setValuePoint("S页面分享");
    }

    @Override
    public void setColloctionShop(Shop shop, final int position, View view, boolean isColloction) {
        // When the item is removed from the cart, only its flag is cleared. When it is added, the
        // cover flies from the tapped view to the cart icon first. Both branches index mList by
        // position, so position must be valid for mList.
        if (!isColloction) {
            mList.get(position).setShoppingCartFlag(false);
        } else {
            if (playerAnimUtils != null) {
                playerAnimUtils.flying(Constant.getUrlPicPrefix(shop.getCover()), view, iv_shopping_car);
            }
            mList.get(position).setShoppingCartFlag(true);
        }
    }

    @Override
    public void playClick(View shop, int position) {
        if (playerAnimUtils != null) {
            // Tag event 10 is recorded only when playerClick returns true.
            if (playerAnimUtils.playerClick(position, shop, mList)) {
                Utils.addTagEvent(10);
            }
        }
    }

    @Override
    public void playOtherClick(View shop, int position) {
        // Opens the detail screen using the tapped item's id and sort values from mList.
        MarketAreaSDetailActivity.startDetail(MarketAreaSActivity.this, mList.get(position).id, mList.get(position).sort);
    }

        @Override
    public boolean isAddBottom() {
        return true;
    }


    @SuppressLint("CheckResult")
    @SingleClick
    @OnClick({R.id.iv_player_all})
    public void clickPlayerAll(View view) {
        if (playerAnimUtils != null) {
            // Queues the whole current mList for playback and logs tag event 10 only when
            // setPlayMusicList returns true.
            if (playerAnimUtils.setPlayMusicList(8, 0, null, mList)) {
                Utils.addTagEvent(10);
            }
        }
    }

    /**
     * Persists the flag from each tagged ShoppingCarState before redrawing, so the next launch's
     * initViewData shows the same badge.
     */
    @Subscriber(tag = "is_show_shoppingcar_red")
    private void showShoppingCarState(ShoppingCarState carState) {
        SPUtils.getInstance().put("is_show_shoppingcar_red", carState.isRead());
        upStatus(carState.isRead());
    }


    /**
     * 修改状态
     */
    private void upStatus(boolean isRead) {
        // true shows the shoppingcar2_fff drawable; false shows the plain shoppingcar_fff one.
        if (isRead) {
            iv_shopping_car.setImageResource(R.drawable.shoppingcar2_fff);
        } else {
            iv_shopping_car.setImageResource(R.drawable.shoppingcar_fff);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the helper to null makes the null checks in setColloctionShop, playClick and
        // clickPlayerAll skip their work after release.
        if (playerAnimUtils != null) {
            playerAnimUtils.release();
            playerAnimUtils = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utils.setRelativeLayout(getContentView());
    }
}
