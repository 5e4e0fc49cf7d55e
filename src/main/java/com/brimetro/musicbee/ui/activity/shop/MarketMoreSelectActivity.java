/*
 * Shows a paged list of market items loaded by MoreSelectModel for the order type and tags passed
 * to start, and lets the user tick items and send them to the shopping cart through ShopService or
 * to a song list through SongListDialog. The model's LiveData drive the screen: loaded batches
 * feed refreshData, the all-selected flag rewrites every item's isCheckout, and the single flag
 * moves the refresh view into container2 and switches the adapter's select-all mode. Both send
 * paths build a comma-joined goods id string from the ticked items in mList, skipping items that
 * cannot be sent, and toast the reason when no id is left.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.CheckLogin;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.model.market.Shop;
import com.brimetro.musicbee.ui.BaseListActivity;
import com.brimetro.musicbee.ui.activity.viewmodel.MoreSelectModel;
import com.brimetro.musicbee.ui.home.adapter.MarketNewAdapter;
import com.brimetro.musicbee.ui.home.bean.ShoppingCarState;
import com.brimetro.musicbee.ui.song_list.viewmodel.SongListViewModel;
import com.brimetro.musicbee.utils.HandlerUtils;
import com.brimetro.musicbee.widget.dialog.SongListDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.simple.eventbus.EventBus;

public class MarketMoreSelectActivity extends BaseListActivity<Shop> implements BaseQuickAdapter.OnItemClickListener {


    /**
     * Both extras are read back in initData under ORDER_TYPE and FILTER_TAGS; an absent type
     * becomes 0 there.
     */
    public static void start(Context context, int type,String tags) {
        Intent starter = new Intent(context, MarketMoreSelectActivity.class);
        starter.putExtra(ORDER_TYPE, type);
        starter.putExtra(FILTER_TAGS, tags);
        context.startActivity(starter);
    }

    public static String ORDER_TYPE = "order_type";
    public static String FILTER_TAGS = "filter_tags";

    public ViewGroup container;
    public ViewGroup container2;
    public TextView tv_select_all;
    public View tv_success, rl_bg;

    private SongListViewModel songListViewModel;
    private MoreSelectModel moreSelectModel;
    int orderType;
    String filterTags;
    private MarketNewAdapter adapter;

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // Kept in a field so the observers and upStatusViewSingle can redraw it and change its
        // select-all mode.
        adapter = new MarketNewAdapter(this, mList);
        adapter.setOnItemClickListener(this);
        adapter.setShowMore(true);
        return adapter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        orderType = getIntent().getIntExtra(ORDER_TYPE, 0);
        filterTags = getIntent().getStringExtra(FILTER_TAGS);
        // Both view models are assigned before super.initData, because loadData and the observers
        // read moreSelectModel.
        songListViewModel = ViewModelProviders.of(this).get(SongListViewModel.class);
        moreSelectModel = ViewModelProviders.of(this).get(MoreSelectModel.class);
        super.initData(savedInstanceState);
        // This runs before initListenerView registers the observers, but any value it puts in the
        // single LiveData still reaches upStatusViewSingle, because a LiveData observer receives
        // the latest value when it starts observing.
        moreSelectModel.singleChange();
        initListenerView();
    }


    private void initListenerView() {
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a design_15dp gap under every row.
                outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.design_15dp);
            }
        });

        // Each loaded batch takes the current all-selected state, so after select-all the next
        // page of 20 also arrives ticked and matches the toggle.
        moreSelectModel.getSongListDetail().observe(this, shops -> {
            if (shops != null) {
                for (Shop shop : shops) {
                    shop.isCheckout = moreSelectModel.isAllSelected();
                }
            }

            refreshData(shops);
            // Pull-to-refresh is switched off after every delivery; the null check covers a
            // refresh view that is not set.
            HandlerUtils.getInstance().postMain(() -> {
                if (mRefreshView != null) mRefreshView.setEnableRefresh(false);
            });
        });


        // A null value is ignored; otherwise every loaded item takes the flag and the whole list
        // redraws.
        moreSelectModel.getAllSelectedLiveData().observe(this, aBoolean -> {
                    if (aBoolean == null) return;
                    for (Shop shop : mList) {
                        shop.isCheckout = aBoolean;
                    }
                    adapter.notifyDataSetChanged();
                }
        );
        moreSelectModel.getSingleLiveData().observe(this, aBoolean -> {
                    upStatusViewSingle(aBoolean);
                }
        );
    }

    @Override
    protected void loadData(int page, int size) {
        // Paging starts at page 0 with 20 items per page, as set by getPageDefault and
        // getPageSize.
        moreSelectModel.loadDataSongListDetail(page, size, orderType, filterTags);
    }

    @Override
    protected int getPageSize() {
        return 20;
    }

    @Override
    protected int getPageDefault() {
        return 0;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_market_more_select;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }


    @SingleClick
    public void successClick(View view) {
        finish();
    }

    @CheckLogin
    @SingleClick
    public void addSonglist(View view) {
        addSonglistBody(this, view);
    }

    @CheckLogin
    @SingleClick
    public void addCar(View view) {
        addCarBody(this, view);
    }

    public void selectAll(View view) {
        // The new state comes back through the all-selected observer, which updates mList and
        // redraws.
        moreSelectModel.allSelectChange();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The refresh view is moved from its current parent into container2, so it must already have a
     * parent here. The adapter shows select-all controls only when the screen is not in single
     * mode.
     */
    private void upStatusViewSingle(boolean isSingle) {
        rl_bg.setVisibility(View.VISIBLE);
        ((ViewGroup) mRefreshView.getParent()).removeView(mRefreshView);
        container2.addView(mRefreshView);
        adapter.setShowSelectAll(!isSingle);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // In single mode a click changes nothing here; otherwise only the clicked row flips and
        // redraws.
        if (!moreSelectModel.isSingle()) {
            mList.get(position).isCheckout = !mList.get(position).isCheckout;
            adapter.notifyItemChanged(position);
        }
    }


    /**
     * Ticked items owned by the session account are counted in accountIds, those with a non-empty
     * sellto in count, and the rest add their goods id and a comma. With nothing collected exactly
     * one toast appears, own work before sellto before nothing selected. For example, ticking an
     * own item, a sellto item and goods 7 and 9 sends "7,9" and drops the other two without a
     * message.
     */
    private static final void addCarBody(MarketMoreSelectActivity activity, View view) {
        StringBuilder dealIds = new StringBuilder();
        int accountIds = 0;
        int count = 0;
        for (Shop shop : activity.mList) {
            if (shop.isCheckout) {
                // A null account means no item counts as the user's own.
                if (Session.tryToGetAccount() != null && TextUtils.equals(shop.getAccount(), Session.tryToGetAccount())) {
                    accountIds++;
                    continue;
                }
                if (!TextUtils.isEmpty(shop.getSellto())) {
                    count++;
                    continue;
                }
                dealIds.append(shop.getGoodsId()).append(",");
            }
        }
        if (dealIds.length() == 0) {
            if (accountIds != 0) {
                ToastUtils.showShort("自己的作品不能加入购物车");
                return;
            } else if (count != 0) {
                ToastUtils.showShort("指定可见的作品不能加入购物车");
                return;
            } else {
                ToastUtils.showShort("请选择作品");
                return;

            }
        }
        // Drops the trailing comma; the length check always passes because an empty builder
        // returned above.
        if (dealIds.length() > 0)
            dealIds.replace(dealIds.length() - 1, dealIds.length(), "");
        // The request is bound to the activity's DESTROY event. Success shows a toast, posts
        // ShoppingCarState(true) under the "is_show_shoppingcar_red" tag and closes the screen.
        // Server messages reach the user through resultMsg.
        BuildAPI.INSTANCE.buildAPISevers3(ShopService.class)
                .addShoppingCart(dealIds.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(activity, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<Object>() {

                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showShort("已加入购物车");
                        EventBus.getDefault().post(new ShoppingCarState(true), "is_show_shoppingcar_red");
                        activity.finish();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    /**
     * Same filtering as addCarBody but without the own-account check, so only sellto items are
     * excluded.
     */
    private static final void addSonglistBody(MarketMoreSelectActivity activity, View view) {
        StringBuilder dealIds = new StringBuilder();
        int count = 0;
        for (Shop shop : activity.mList) {
            if (shop.isCheckout) {
                if (!TextUtils.isEmpty(shop.getSellto())) {
                    count++;
                    continue;
                }
                dealIds.append(shop.getGoodsId()).append(",");
            }
        }
        if (dealIds.length() == 0) {
            if (count != 0)
                ToastUtils.showShort("指定可见的作品不能加入歌单");
            else
                ToastUtils.showShort("请选择作品");
            return;
        }
        // 去掉末尾的逗号
        if (dealIds.length() > 0)
            dealIds.replace(dealIds.length() - 1, dealIds.length(), "");
        // The dialog gets the joined ids and the shared songListViewModel, and closing the
        // activity is left to its song-list listener.
        SongListDialog dialog = new SongListDialog(activity, activity.songListViewModel, dealIds.toString());
        dialog.setSongListListener(activity::finish);
        dialog.show();
        // Posted right after the dialog opens, before the user has picked a list.
        EventBus.getDefault().post(new Shop(), "updateHomeMusicList");
    }


    @Override
    protected int getEmptyRes() {
        // Image and text for the empty list state.
        return R.drawable.wwdsc;
    }

    @Override
    protected String getEmptyText() {
        return "暂无内容\n请前往市集添加作品";
    }
}
