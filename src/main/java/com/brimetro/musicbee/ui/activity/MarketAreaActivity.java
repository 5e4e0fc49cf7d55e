/*
 * Shows a paged list of shop items for one market area and lets the user play them, mark them for
 * the cart, open the cart and share the area. Static factories put a title, area id, background
 * image, content text and an area type into an Intent, and getAdapter reads them back. loadData
 * uses that type to pick one of three ShopService requests, then clears or appends to the shared
 * mList for each page. initViewData sets up the header, cart badge and listeners, and it relies on
 * the fields and adapter that getAdapter sets. The cart badge is read from SPUtils at start and
 * then updated by EventBus events.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.CheckLogin;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.market.Shop;
import com.brimetro.musicbee.model.market.ShopList;
import com.brimetro.musicbee.ui.BaseListActivity;
import com.brimetro.musicbee.ui.activity.shop.ShoppingCarActivity;
import com.brimetro.musicbee.ui.home.adapter.MarketNewAdapter;
import com.brimetro.musicbee.ui.home.bean.ShoppingCarState;
import com.brimetro.musicbee.ui.home.viewholder.MarketNewViewHolder;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.PlayerAnimUtils;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.dialog.WeChatShardDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import butterknife.BindView;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 功能描述: 分类列表
 */
public class MarketAreaActivity extends BaseListActivity<Shop> implements MarketNewViewHolder.MarketClickListener {

    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.iv_shopping_car)
    ImageView iv_shopping_car;
    @BindView(R.id.iv_shopping_share)
    ImageView iv_shopping_share;
    @BindView(R.id.tv_title_all)
    TextView tv_title_all;
    /**
     * Created in initViewData and released and nulled in onDestroy, so every caller checks it for
     * null first.
     */
    PlayerAnimUtils playerAnimUtils;
    private MarketNewAdapter adapter;
    /**
     * Kept so a request still in flight can be cancelled when loadData is called again.
     */
    private ModelSubscriber<ShopList> shopListModelSubscriber;
    private String titleStr;
    private String contentStr;
    private String areaId;
    private String bgSrc;
    /**
     * Set by the factories below: 0 for startStyleArea, 1 and 3 for the two start overloads, and 2
     * for startBannerArea. It picks the request in loadData and whether the share button is shown.
     */
    private int areaType;

    /**
     * Every factory goes through here, so the extra keys must match the ones read in getAdapter.
     */
    public static Intent createIntent(Context context, String title, String areaId, String bgSrc,int areaType, String content) {
        Intent intent = new Intent(context, MarketAreaActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("areaId", areaId);
        intent.putExtra("bgSrc", bgSrc);
        intent.putExtra("content", content);
        intent.putExtra("areaType", areaType);
        return intent;
    }

    public static void start(Context context, String title, String areaId, String bgSrc, String content) {
        context.startActivity(createIntent(context, title, areaId, bgSrc,1, content));
    }
   /**
    * Passes an empty bgSrc, so no background is loaded, and type 3, which makes getAdapter show
    * the share button.
    */
   public static void start(Context context, String title, String areaId, String content) {
        context.startActivity(createIntent(context, title, areaId, "",3, content));
    }

    public static void startStyleArea(Context context, String title, String areaId) {
        context.startActivity(createIntent(context, title, areaId, "",0, ""));
    }

    /**
     * Unlike the other factories, this returns the Intent without starting it, so the caller
     * launches it.
     */
    public static Intent startBannerArea(Context context, String title, String areaId, String bgSrc, String content) {
        return createIntent(context, title, areaId, bgSrc,2, content);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // Along with the adapter, this fills the fields from the Intent extras that loadData and
        // initViewData read later.
        adapter = new MarketNewAdapter(this, mList);
        adapter.setMarketClickListener(this);
        Intent intent = getIntent();
        titleStr = intent.getStringExtra("title");
        areaId = intent.getStringExtra("areaId");
        bgSrc = intent.getStringExtra("bgSrc");
        // A missing areaType defaults to 0, so the activity then loads as a style area.
        areaType = intent.getIntExtra("areaType",0);
        contentStr = intent.getStringExtra("content");
        if(areaType==3){
            iv_shopping_share.setVisibility(View.VISIBLE);
        }
        return adapter;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_market_area_list;
    }

    @Override
    public boolean isAddBottom() {
        return true;
    }

    /**
     * Pages start at zero, and loadData compares against this value to tell a fresh load from a
     * load-more.
     */
    @Override
    protected int getPageDefault() {
        return 0;
    }

    @Override
    protected void loadData(final int page, int pageSize) {
        // Cancels the previous request so a slow older page can't land after a newer one and mix
        // up mList.
        if (shopListModelSubscriber != null && !shopListModelSubscriber.isDisposed()) {
            shopListModelSubscriber.dispose();
        }
        shopListModelSubscriber = new ModelSubscriber<ShopList>() {
            @Override
            public void onSuccess(ShopList data) {
                // A null payload, or a refresh view that is already gone, is ignored, and the list
                // stays as it was.
                if (data != null && mRefreshView != null) {
                    // A first-page response replaces the list, and later pages append to it.
                    if (page == getPageDefault()) {
                        mList.clear();
                    }
                    // An empty page adds nothing but still finishes the refresh, so an empty first
                    // page leaves the list cleared.
                    if (data != null && (data.getList() != null && !data.getList().isEmpty())) {
                        mList.addAll(data.getList());
                    }
                    mRefreshView.setEnableRefresh(true);
                    // Load-more stays on only while pages remain. For example, totalPage 3 with
                    // currentPage 2 allows another load, while 3 and 3 turns it off.
                    mRefreshView.setEnableLoadMore(data.getTotalPage() > data.getCurrentPage());
                    adapter.notifyDataSetChanged();
                    mRefreshView.finishRefresh();
                    mRefreshView.finishLoadMore();
                    stateViewRefresh();
                }
            }

            @Override
            public void onFailure(String msg) {
                refreshDataError();
            }
        };
        Observable<BaseResponseBean<ShopList>> shop;
        if (areaType == 0) {
            JSONObject jsonObject = new JSONObject();
            // For style areas, the area id is wrapped in a one-entry JSON object, and its
            // serialized text is sent as a filter to the generic shop query.
            jsonObject.put("1", areaId);
            shop = BuildAPI.INSTANCE.buildAPISevers3(ShopService.class).getShop("", 0, page, pageSize, "", jsonObject.toJSONString(), 0);
        }else{
            if(areaType == 2){
                // 单独的BANNER专区的数据
                shop = BuildAPI.INSTANCE.buildAPISevers3(ShopService.class).getMallMarketBannerSong(areaId, page, pageSize);
            }else{
                // 商品专区
                shop = BuildAPI.INSTANCE.buildAPISevers3(ShopService.class).getMallAreaDetailsVoList(areaId, page, pageSize);
            }

        }

        // The request runs on the IO scheduler and delivers on the main thread. It is disposed
        // when the activity is destroyed, so callbacks never touch views after that.
        shop.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(shopListModelSubscriber);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void initViewData() {
        super.initViewData();
        // The content text view is only filled when content was passed, so it keeps its layout
        // default otherwise.
        if(!TextUtils.isEmpty(contentStr)){
            TextView  textView = findViewById(R.id.tv_content_all);
            textView.setText(contentStr);
        }
        playerAnimUtils = new PlayerAnimUtils(this);
        EventBus.getDefault().register(this);
        // Restores the last cart badge state saved by showShoppingCarState, so it holds across
        // launches.
        boolean flag = SPUtils.getInstance().getBoolean("is_show_shoppingcar_red", false);
        upStatus(flag);

        iv_shopping_car.setOnClickListener(new CartClickListener());
        iv_shopping_share.setOnClickListener(new ShareClickListener());
        tv_title_all.setText(titleStr);
        // Factories that pass an empty bgSrc skip the image load, and the layout background stays.
        if (!TextUtils.isEmpty(bgSrc)) {
            Glide.with(this).asBitmap().load(bgSrc).apply(Utils.defaultOptions).into(iv_bg);
        }
        adapter.setOnItemClickListener(new ItemClickListener());
    }

    /**
     * 分享专区链接
     */
    WeChatShardDialog shardDialog;

    /**
     * Cancels any dialog that is still open before making a new one, so only one share dialog
     * exists at a time. Title and content are URI-encoded before they go into the query string.
     */
    public void shareArea() {
        if (shardDialog != null) {
            shardDialog.cancel();
            shardDialog = null;
        }
        String url = "http://www.share-site.example/authorizedArea?shareId="+areaId+"&title="+Uri.encode(titleStr)+"&content="+Uri.encode(contentStr);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        shardDialog = WeChatShardDialog.showShardDialogWebUrl(this, titleStr+"，好听又划算", "pick你的最爱", url, bitmap);
        shardDialog.setValuePoint(titleStr+"页面分享"+areaId);
    }


    @Override
    public void showRestart(Shop song, int position) {
    }

    @Override
    public void delSongList(int position) {
    }

    @Override
    public void setColloctionShop(Shop shop, int pos, View view, boolean isAdd) {
        // When an item is added, its cover flies from the tapped view to the cart icon, and the
        // item's cart flag is set. When it is removed, only the flag is cleared. pos must be a
        // valid index into mList.
        if (isAdd) {
            if (playerAnimUtils != null) {
                playerAnimUtils.flying(Constant.getUrlPicPrefix(shop.getCover()), view, iv_shopping_car);
            }
            mList.get(pos).setShoppingCartFlag(true);
        } else {
            mList.get(pos).setShoppingCartFlag(false);
        }
    }

    @SingleClick
    public void clickPlayerAll(View v) {
        if (playerAnimUtils != null) {
            // Plays the whole current list. The tag event is only recorded when playback starts.
            boolean isSuccessPlayer = playerAnimUtils.setPlayMusicList(8, 0, null, mList);
            if (isSuccessPlayer) {
                Utils.addTagEvent(6);
            }
        }
    }

    class CartClickListener implements View.OnClickListener {

        /**
         * Opens the cart screen, guarded by the login and single-click annotations.
         */
        @CheckLogin
        @SingleClick
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(MarketAreaActivity.this, ShoppingCarActivity.class);
            startActivity(intent);
        }
    }

    class ShareClickListener implements View.OnClickListener {

        @SingleClick
        @Override
        public void onClick(View view) {
            shareArea();//分享
        }
    }

    class ItemClickListener implements BaseQuickAdapter.OnItemClickListener {

        @SingleClick
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (playerAnimUtils != null) {
                // Plays the tapped item from mList by its adapter position and records the tag
                // event only on success.
                boolean isSuccessPlayer = playerAnimUtils.playerClick(position, view, mList);
                if (isSuccessPlayer) {
                    Utils.addTagEvent(6);
                }
            }
        }
    }

    /**
     * The tag matches the SPUtils key, so each event both saves the state and redraws the badge.
     */
    @Subscriber(tag = "is_show_shoppingcar_red")
    private void showShoppingCarState(ShoppingCarState shoppingCarState) {
        SPUtils.getInstance().put("is_show_shoppingcar_red", shoppingCarState.isRead());
        upStatus(shoppingCarState.isRead());
    }

    private void upStatus(boolean isRed) {
        // true shows the marked cart drawable, and false shows the plain one.
        if (isRed) {
            iv_shopping_car.setImageResource(R.drawable.shoppingcar2_fff);
        } else {
            iv_shopping_car.setImageResource(R.drawable.shoppingcar_fff);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playerAnimUtils != null) {
            // Releases the helper and nulls it so later clicks skip it through their null checks.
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
