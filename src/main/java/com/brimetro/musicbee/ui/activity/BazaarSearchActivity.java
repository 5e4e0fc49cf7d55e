/*
 * Runs the music mall search screen. The query box either shows saved search-history chips or,
 * once a search runs, a paged and sortable list of shop items fetched from ShopService. Typing
 * then pressing the keyboard search action, or tapping a history chip, ends in searchRunnable,
 * which saves the query to tagList and preferences and calls getShop(true). getShop builds each
 * request from the shared fields search, orderType, page and pageSize and passes results to
 * setShop, which appends to shopLists and creates the adapter lazily. Tapping an item plays it
 * through setPlayMusicList, which first fetches playback details with getOrderInfo when the item
 * has no permlink.
 */
package com.brimetro.musicbee.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.event.MusicPauseEvent;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.market.PriceLimit;
import com.brimetro.musicbee.model.market.Shop;
import com.brimetro.musicbee.model.market.Shop2;
import com.brimetro.musicbee.model.market.ShopList;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.home.adapter.MarketNewAdapter;
import com.brimetro.musicbee.ui.home.viewholder.MarketNewViewHolder;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.utils.SharePreferenceUtils;
import com.brimetro.musicbee.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.view.flowlayout.FlowLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * @explain 音乐商城搜索界面
 */
public class BazaarSearchActivity extends BaseActivity implements MarketNewViewHolder.MarketClickListener {

    @BindView(R.id.et_search_input)
    EditText etSearchInput;
    @BindView(R.id.flowlayout)
    FlowLayout flowlayout;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.market_iv_time)
    ImageView iv_time;
    @BindView(R.id.market_iv_jiage)
    ImageView iv_jiage;
    @BindView(R.id.market_smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.market_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.market_tv_time)
    TextView tv_time;
    @BindView(R.id.market_tv_jiage)
    TextView tv_jiage;
    @BindView(R.id.market_ll_jiage)
    LinearLayout ll_jiage;
    @BindView(R.id.market_ll_time)
    LinearLayout ll_time;
    @BindView(R.id.market_status_view)
    MultiStateView mStateView;
    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;

    /**
     * Zero-based page index sent to the server. Every refresh resets it to 0 and each load-more
     * raises it by one.
     */
    int page = 0;
    int pageSize = 10;
    /**
     * Trimmed query text. The TextWatcher updates it on every edit, searchRunnable tests it, and
     * getShop sends it as the keyword.
     */
    String search ="";
    /**
     * Set at the end of each header tap, so the next tap on the same header flips direction
     * instead of selecting it.
     */
    private int jiageOrTime = 0;// 0：没选；1：按价格排序；2：按时间排序
    private int jiageShenJiang=0;// 1：价格升序；2：价格降序
    private int timeShenJiang=0; // 1：时间升序；2：时间降序
    ShopService shopService;
    /**
     * Starts at 0, so any search run before a sort header is tapped sends 0.
     */
    private int orderType = 0; //1、2--按价格排序；3、4--按时间排序

    /**
     * Created on the first non-empty result and reused afterwards. It wraps shopLists itself, so
     * the screen updates by changing that list and then notifying the adapter.
     */
    private MarketNewAdapter marketAdapter;
    private List<Shop> shopLists = new ArrayList<>();

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_search_bazaar;
    }
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Every network call in this class goes through this one ShopService instance.
        shopService = BuildAPI.INSTANCE.buildAPISevers2(ShopService.class);
    }

    /**
     * Kept so getShop can dispose a request still in flight before starting the next, so an older
     * page cannot land after a newer one.
     */
    private ModelSubscriber<ShopList> shopListModelSubscriber;
    /**
     * Kept so getOrderInfo can drop an earlier detail lookup when another item is tapped.
     */
    private ModelSubscriber<Shop2> shopModelSubscriber;

    /**
     * Subscription for loading the saved history in initListener.
     */
    private Disposable subscribe;
    /**
     * Subscription for the most recent history write in saveTagHistory.
     */
    private Disposable subscribe1;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each subscription is disposed only if it exists and is still live, so no callback
        // updates views after the activity is destroyed.
        if (subscribe != null && !subscribe.isDisposed()) subscribe.dispose();
        if (subscribe1 != null && !subscribe1.isDisposed()) subscribe1.dispose();
        if (shopListModelSubscriber != null && !shopListModelSubscriber.isDisposed()) shopListModelSubscriber.dispose();
        if (shopModelSubscriber != null && !shopModelSubscriber.isDisposed()) shopModelSubscriber.dispose();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Pull-to-refresh is off. Only bottom load-more is used, and new searches reload through
        // getShop(true).
        smartRefreshLayout.setEnableRefresh(false);
        // The MultiStateView's empty state is replaced by a white page with a no-data image and
        // text. setShop shows it when a search leaves shopLists empty.
        EmptyContentHandler emptyContentHandler = new EmptyContentHandler(this);
        View view = emptyContentHandler.getContentView();
        view.setBackgroundColor(Color.parseColor("#ffffff"));
        mStateView.setViewForState(view, MultiStateView.VIEW_STATE_EMPTY);
        emptyContentHandler.setImageResId(R.drawable.search_no_data);
        emptyContentHandler.setText("暂无结果");

        initListener();
    }

    /**
     * Search history, newest first. initListener loads it from preferences, saveTagHistory adds to
     * the front, and the delete control empties it.
     */
    private List<String> tagList = new ArrayList<>();
    /**
     * Searches are posted to the main looper, so they run after the current click or editor
     * callback returns.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * An empty query shows the history. Any other query is recorded, the result list is shown, and
     * the list reloads from page 0.
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            if ("".equals(search) || TextUtils.isEmpty(search)) {
                showHistoryView();
            } else {
                saveTagHistory();
                showRecyclerView();
                getShop(true);
            }
        }
    };

    /**
     * Rebuilds every history chip from tagList. All chips share one MarginLayoutParams: the
     * design_12dp value sets the top margin and horizontal padding, design_6dp the right margin,
     * and design_4dp the vertical padding.
     */
    private void initTagView() {
        flowlayout.removeAllViews();
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int padding = getResources().getDimensionPixelSize(R.dimen.design_12dp);
        int paddingTop = getResources().getDimensionPixelSize(R.dimen.design_4dp);
        int tb = getResources().getDimensionPixelSize(R.dimen.design_6dp);
        layoutParams.setMargins(0, padding, tb, 0);
        for (int i = 0; i < tagList.size(); i++) {
            TextView view = new TextView(this);
            // setText fires the TextWatcher, which updates search before the posted searchRunnable
            // reads it. The cursor is then moved to the end of the text.
            view.setOnClickListener(v -> {
                TextView textView = (TextView) v;
                etSearchInput.setText(textView.getText().toString());
                etSearchInput.setSelection(etSearchInput.getText().length());
                if (FastClickUtils.safeClick()) handler.post(searchRunnable);
            });
            view.setLayoutParams(layoutParams);
            view.setPadding(padding, paddingTop, padding, paddingTop);
            view.setBackgroundResource(R.drawable.search_bazaar_tag_item_bg);
            view.setText("" + tagList.get(i));
            flowlayout.addView(view);
        }
        // Runs after the rebuild, so the delete control matches the new tagList.
        upStatusClear();
    }

    /**
     * The delete-all control is visible only while there is history to delete.
     */
    private void upStatusClear() {
        llDelete.setVisibility(tagList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void initListener() {
        // Price header. The first sort tap selects ascending price (orderType 1). Each later tap
        // while price is active flips it, for example 1 to 2, and turns the arrow 180 degrees.
        // Coming back from time reuses the last price direction, so a price left descending sends
        // orderType 2 again.
        ll_jiage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jiageOrTime == 0) {
                    jiageShenJiang=1;
                    tv_jiage.setTextColor(Color.parseColor("#FF1E1E1E"));
                    tv_time.setTextColor(Color.parseColor("#FFB5B5B5"));
                    orderType = 1;
                } else if (jiageOrTime == 1) {
                    if (jiageShenJiang==1){
                        jiageShenJiang=2;
                        orderType = 2;
                        iv_jiage.setRotation(180);
                    }
                    else if (jiageShenJiang==2){
                        jiageShenJiang=1;
                        orderType = 1;
                        iv_jiage.setRotation(0);
                    }
                } else if (jiageOrTime == 2) {
                    tv_jiage.setTextColor(Color.parseColor("#FF1E1E1E"));
                    tv_time.setTextColor(Color.parseColor("#FFB5B5B5"));
                    if (jiageShenJiang==0){
                        jiageShenJiang=1;
                        orderType=1;
                    }
                    else if (jiageShenJiang==1){
                        orderType = 1;
                    }
                    else if (jiageShenJiang==2){
                        orderType = 2;
                    }
                }
                // Reloads from page 0 using the orderType just chosen. Price is then marked as the
                // active header.
                getShop(true);
                jiageOrTime = 1;
            }
        });
        // Time header, mirroring the price header with orderType 3 for ascending and 4 for
        // descending. For example, no sort selected gives 3, a second tap gives 4 with the arrow
        // turned, and switching away from price keeps the last time direction.
        ll_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jiageOrTime == 0) {
                    timeShenJiang=1;
                    tv_time.setTextColor(Color.parseColor("#FF1E1E1E"));
                    tv_jiage.setTextColor(Color.parseColor("#FFB5B5B5"));
                    orderType = 3;
                } else if (jiageOrTime == 1) {
                    tv_time.setTextColor(Color.parseColor("#FF1E1E1E"));
                    tv_jiage.setTextColor(Color.parseColor("#FFB5B5B5"));
                    if (timeShenJiang==0){
                        timeShenJiang=1;
                        orderType=3;
                    }
                    else if (timeShenJiang==1){
                        orderType = 3;
                    }
                    else if (timeShenJiang==2){
                        orderType = 4;
                    }
                } else if (jiageOrTime == 2) {
                    if (timeShenJiang==1){
                        timeShenJiang=2;
                        orderType = 4;
                        iv_time.setRotation(180);
                    }
                    else if( timeShenJiang==2){
                        timeShenJiang=1;
                        orderType = 3;
                        iv_time.setRotation(0);
                    }
                }
                page = 0;
                getShop(true);
                // Marks time as the active header after the reload has been requested.
                jiageOrTime = 2;
            }
        });
        // Load-more asks for the next page only when rows are already shown. Otherwise it just
        // ends the loading footer.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (shopLists.size() > 0) {
                    getShop(false);
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });

        etSearchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Keeps search in sync on every edit. Clearing the box returns to the history at once,
            // while a non-empty query waits for the search action or a chip tap.
            @Override
            public void afterTextChanged(Editable s) {
                search = etSearchInput.getText().toString().trim();
                if ("".equals(search) || TextUtils.isEmpty(search)) {
                    showHistoryView();
                }
            }
        });
        // Only the keyboard search action starts a search. Returning false leaves the editor's
        // default handling in place, and safeClick filters repeated taps.
        etSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (FastClickUtils.safeClick()) handler.post(searchRunnable);
                }
                return false;
            }
        });

        // Reads the saved history JSON and parses it into a list of strings. Any parse exception
        // is swallowed, which yields an empty list. The result replaces tagList and rebuilds the
        // chips.
        subscribe = addSubscribe(Observable.create((ObservableOnSubscribe<List<String>>) emitter -> {
            String bazaarSearchList = SharePreferenceUtils.getBazaarSearchList(BazaarSearchActivity.this);
            List<String> list = new ArrayList<>();
            try {
                Type type = new TypeToken<List<String>>() {
                }.getType();
                List<String> o = new Gson().fromJson(bazaarSearchList, type);
                // With nothing saved, the stored string is null and Gson returns null, so the list
                // is left empty.
                if (bazaarSearchList != null) {
                    list.addAll(o);
                }
            } catch (Exception e) {

            }
            emitter.onNext(list);
            emitter.onComplete();
        })).subscribe(strings -> {
            tagList.clear();
            tagList.addAll(strings);
            initTagView();
        });
    }

    /**
     * Adds the query to the front only when it is absent, so repeating an older query keeps its
     * old position. The whole list is then written as JSON on the io scheduler. The JSON string is
     * built before the background write, so later changes to tagList do not alter what this call
     * stores.
     */
    private void saveTagHistory() {
        if (!tagList.contains(search) && !TextUtils.isEmpty(search) && !"".equals(search))
            tagList.add(0, search);
        String json = new Gson().toJson(tagList);
        subscribe1 = Observable.just(1)
                .subscribeOn(Schedulers.io())
                .subscribe(integer -> {
                    SharePreferenceUtils.saveBazaarSearchList(BazaarSearchActivity.this, json);
                });
    }

    /**
     * Hides the results and shows the history. The chips are rebuilt each time, so newly saved
     * queries appear.
     */
    private void showHistoryView() {
        smartRefreshLayout.setVisibility(View.GONE);
        rlHistory.setVisibility(View.VISIBLE);
        initTagView();
    }

    /**
     * Shows the results area and hides the history.
     */
    private void showRecyclerView() {
        smartRefreshLayout.setVisibility(View.VISIBLE);
        rlHistory.setVisibility(View.GONE);
    }

    /**
     * The close icon finishes the screen. The delete control empties the history, saves the empty
     * list as "[]" on the calling thread, removes every chip and hides itself.
     */
    @OnClick({R.id.iv_input_close, R.id.ll_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_input_close:
                finish();
                break;
            case R.id.ll_delete:
                tagList.clear();
                SharePreferenceUtils.saveBazaarSearchList(this, new Gson().toJson(tagList));
                flowlayout.removeAllViews();
                upStatusClear();
                break;
        }
    }

    /**
     * A refresh sets page to 0, empties shopLists, notifies the adapter so old rows vanish at
     * once, and shows progress. A load-more only advances page. For example, after a refresh two
     * load-mores request pages 1 and 2. If page 2 fails, page drops back to 1, so the next
     * load-more asks for 2 again.
     */
    private void getShop(boolean refresh) {
        if (shopListModelSubscriber != null && !shopListModelSubscriber.isDisposed()) {
            shopListModelSubscriber.dispose();
        }
        if (refresh) {
            page = 0;
            shopLists.clear();
            if (marketAdapter != null) marketAdapter.notifyDataSetChanged();
            showProgress();
        } else {
            page += 1;
        }
        shopListModelSubscriber = new ModelSubscriber<ShopList>() {
            @Override
            public void onSuccess(ShopList result) {
                hideProgress();
                // The footer is finished only when page is above 0, which means only for load-more
                // requests.
                if (page > 0) {
                    smartRefreshLayout.finishLoadMore();
                }
                setShop(result);
            }

            @Override
            public void onFailure(String errorMsg) {
                hideProgress();
                if (!refresh) page -= 1;
                // Ends the footer in its failed state. On a failed refresh, the cleared list stays
                // empty.
                smartRefreshLayout.finishLoadMore(false);
            }

            @Override
            protected void resultMsg(String msg) {
                super.resultMsg(msg);
                ToastUtils.showShort("" + msg);
            }
        };

        // The request runs on the io scheduler and results arrive on the main thread, so setShop
        // can change views directly.
        shopService.getShop("", orderType, page, pageSize, search, "", 0).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shopListModelSubscriber);
    }

    /**
     * Non-empty pages are appended. Content is shown whenever shopLists has rows, so an empty
     * later page leaves earlier rows visible. The empty page appears only when nothing has
     * accumulated.
     */
    private void setShop(ShopList result) {
        if (result != null && result.getList() != null && result.getList().size() > 0) {
            shopLists.addAll(result.getList());
        }

        if (shopLists.size() > 0) {
            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            // The first non-empty result builds the adapter, registers this activity for row
            // actions, and attaches a vertical LinearLayoutManager. Later results only notify the
            // adapter.
            if (marketAdapter == null) {
                marketAdapter = new MarketNewAdapter(this, shopLists);
                marketAdapter.setMarketClickListener(BazaarSearchActivity.this);
                marketAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // An item tap plays the row at this position, always passing 0 as
                        // materialPosition.
                        BazaarSearchActivity.this.setPlayMusicList(0, position);
                    }
                });
                recyclerView.setAdapter(marketAdapter);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
            } else {
                marketAdapter.notifyDataSetChanged();
            }
        } else {
            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
    }

    @Override
    public void delSongList(int position) {
    }

    /**
     * Toggles the item's collection state on the server according to its current flag. On success,
     * both the passed shop and the row at position in shopLists get the new flag, and a "colloct"
     * event carries the shop. The application-wide num_cart counter moves by one, and a "cartNum"
     * event follows. Failures change nothing.
     */
    @Override
    public void setColloctionShop(Shop shop, int position, View view, boolean isShoppingCar) {
        if (shop.isCollectionFlag()) {
            shopService.removeCollection(shop.getGoodsId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ModelSubscriber<Object>() {
                @Override
                public void onSuccess(Object result) {
                    shop.setCollectionFlag(false);
                    EventBus.getDefault().post(shop, "colloct");
                    shopLists.get(position).setCollectionFlag(false);
                    PhotonApplication.mInstance.setNum_cart(PhotonApplication.mInstance.getNum_cart() - 1);
                    EventBus.getDefault().post(new PriceLimit(), "cartNum");
                }

                @Override
                public void onFailure(String errorMsg) {

                }
            });
        } else {
            shopService.addCollection(shop.getGoodsId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ModelSubscriber<Object>() {
                @Override
                public void onSuccess(Object result) {
                    shop.setCollectionFlag(true);
                    EventBus.getDefault().post(shop, "colloct");
                    shopLists.get(position).setCollectionFlag(true);
                    PhotonApplication.mInstance.setNum_cart(PhotonApplication.mInstance.getNum_cart() + 1);
                    EventBus.getDefault().post(new PriceLimit(), "cartNum");
                }

                @Override
                public void onFailure(String errorMsg) {

                }
            });
        }
    }

    /**
     * Plays the tapped row. Items without a permlink first fetch their details through
     * getOrderInfo. If the item's permlink is the one already playing, a MusicPauseEvent(false) is
     * posted. Anything else is converted to a DiscoverHotspot and passed to addOneMusic. Nothing
     * happens when safeClick rejects the tap or MediaService.mHandler is null.
     */
    public void setPlayMusicList(int materialPosition, int position) {
        Shop shop = shopLists.get(position);
        if (!FastClickUtils.safeClick()) {
            return;
        }
        if (TextUtils.isEmpty(shop.getPermlink())) {
            getOrderInfo(shop, shop.getGoodsId());
            return;
        }
        // All three checks must hold: a current permlink exists, it equals this item's permlink,
        // and the player reports that it is playing.
        if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && TextUtils.equals(shop.getPermlink(), MediaInfoPresenter.getInstance().getPermlink()) &&
                MediaInfoPresenter.getInstance().getIsPlaying()) {
            EventBus.getDefault().post(new MusicPauseEvent(false));
        } else {
            if (MediaService.mHandler == null) {
                return;
            }
            DiscoverHotspot platformHotspot = new DiscoverHotspot();
            platformHotspot.setAuthor(shop.getAccount());
            platformHotspot.setId(shop.getGoodsId());
            platformHotspot.setRelate_id(shop.getSellFlag());

            platformHotspot.setPermlink(shop.getPermlink());
            platformHotspot.setMusic_encode_url(shop.getMusicEncodeUrl());
            platformHotspot.setCover(shop.getCover());
            platformHotspot.setLyric_url(shop.getLyric());
            platformHotspot.setDuration(shop.getDuration() + "");
            platformHotspot.setTitle(shop.getName());
            // An empty price is parsed as "0". For example, "" gives 0.0 and "2.5" gives 2.5.
            platformHotspot.setTotalMoney(Float.parseFloat(TextUtils.isEmpty(shop.getPrice()) ? "0" : shop.getPrice()));
            platformHotspot.setCollection(shop.isCollectionFlag());
            platformHotspot.setInspiration("-musicmall-");
            Utils.getInstance().addOneMusic(platformHotspot);

        }
    }

    @Override
    public void showRestart(Shop shop, int position) {

    }

    /**
     * Fetches the playback details for goodsId, showing progress and dropping any earlier lookup.
     * It then either plays the result or posts a pause event.
     */
    public void getOrderInfo(Shop shop, int goodsId) {
        showProgress();
        if (shopModelSubscriber != null) {
            if (!shopModelSubscriber.isDisposed()) {
                shopModelSubscriber.dispose();
            }
        }
        shopModelSubscriber = new ModelSubscriber<Shop2>() {
            @Override
            public void onSuccess(Shop2 result) {
                // The fetched permlink and lyric are copied onto the row only when the ids match.
                // A later tap on the same row then skips this lookup in setPlayMusicList.
                if (result.getId() == shop.getGoodsId()) {
                    shop.setPermlink(result.getPermlink());
                    shop.setLyric(result.getLyric());
                }
                BazaarSearchActivity.this.hideProgress();
                // This is the inverse of the already-playing test in setPlayMusicList. The result
                // is played unless its permlink is the one currently playing.
                if (TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) ||
                        !TextUtils.equals(result.getPermlink(), MediaInfoPresenter.getInstance().getPermlink()) ||
                        !MediaInfoPresenter.getInstance().getIsPlaying()) {
                    if (MediaService.mHandler == null) {
                        return;
                    }
                    DiscoverHotspot platformHotspot = new DiscoverHotspot();
                    platformHotspot.setAuthor(result.getAccount());
                    platformHotspot.setId(result.getId());
                    platformHotspot.setRelate_id(result.getPlayFlag());
                    platformHotspot.setPermlink(result.getPermlink());
                    platformHotspot.setMusic_encode_url(result.getMusicEncodeUrl());
                    platformHotspot.setCover(result.getCover());
                    platformHotspot.setLyric_url(result.getLyric());
                    platformHotspot.setDuration(result.getDuration() + "");
                    platformHotspot.setTitle(result.getTitle());
                    platformHotspot.setTotalMoney(Float.parseFloat(TextUtils.isEmpty(result.getPrice()) ? "0" : result.getPrice()));
                    // The server's integer flag maps to a boolean, with 1 as collected and any
                    // other value as not collected.
                    platformHotspot.setCollection(result.getCollectionFlag() == 1 ? true : false);
                    platformHotspot.setInspiration("-musicmall-");
                    Utils.getInstance().addOneMusic(platformHotspot);

                } else {
                    EventBus.getDefault().post(new MusicPauseEvent(false));
                }


            }

            @Override
            public void onFailure(String errorMsg) {
                hideProgress();
            }

            @Override
            protected void resultMsg(String msg) {
                super.resultMsg(msg);
                ToastUtils.showShort(msg);
            }
        };

        shopService.getMusicPlayByGoodsId("" + goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shopModelSubscriber);
    }

    /**
     * Returns this activity itself as the context.
     */
    public Activity getContext() {
        return this;
    }
}
