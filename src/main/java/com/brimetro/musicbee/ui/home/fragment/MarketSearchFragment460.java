/*
 * Drives a shop search screen with four parts: a row of recent search tags, a two-column
 * recommendation grid, a three-column style grid, and a search field whose hint comes from the
 * arguments, the cache or the server. initData binds the views and builds the tag row and both
 * grids, then shows cached data and requests fresh data. Preference reads run on a worker through
 * HandlerUtils, and their view updates are posted back to the main thread. Searches go through
 * requestData, which records the keyword in tagList and opens SearchActivity. tagList is shared
 * with ClearHistoryClickListener and set to null in onDestroyView, which makes queued tasks return
 * early.
 */
package com.brimetro.musicbee.ui.home.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.event.StartSearchEvent;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.SectionInfo;
import com.brimetro.musicbee.model.market.ShopList;
import com.brimetro.musicbee.ui.activity.SearchActivity;
import com.brimetro.musicbee.ui.fragment.LazyFragment;
import com.brimetro.musicbee.ui.home.adapter.MarketSearchRecommendAdapter;
import com.brimetro.musicbee.ui.home.adapter.MarketSearchStyleAdapter;
import com.brimetro.musicbee.ui.home.bean.MarketSearchRecomendBean;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.utils.HandlerUtils;
import com.brimetro.musicbee.utils.PlayMusicUtil;
import com.brimetro.musicbee.utils.PlayMusiceUtlis;
import com.brimetro.musicbee.utils.SharePreferenceUtils;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.XEditText;
import com.zhy.view.flowlayout.FlowLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MarketSearchFragment460 extends LazyFragment {

    LinearLayout llSearch;
    XEditText marketSearchEnter;
    RelativeLayout rlHistory;
    LinearLayout llDelete;
    FlowLayout flowlayout;
    ConstraintLayout clTemp;
    TextView tvTitleTemp1;
    RecyclerView recyclerview;
    TextView tvTemp1;
    RecyclerView recyclerview2;

    // Bound by MarketSearchFragment460_ViewBinding.
    RecyclerView recyclerView;
    com.kennyc.view.MultiStateView mStateView;
    com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout;
    View scrollView;

    /**
     * Newest search first, persisted as a Gson JSON array of strings. It is null after
     * onDestroyView.
     */
    List<String> tagList = new ArrayList<>();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_market_search_layout, container, false);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {


    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroyView and lets updateSearchResult receive
        // StartSearchEvent.
        EventBus.getDefault().register(this);
        llSearch = (LinearLayout) view.findViewById(R.id.ll_search);
        marketSearchEnter = (XEditText) view.findViewById(R.id.market_search_enter);
        rlHistory = (RelativeLayout) view.findViewById(R.id.rl_history);
        llDelete = (LinearLayout) view.findViewById(R.id.ll_delete);
        flowlayout = (FlowLayout) view.findViewById(R.id.flowlayout);
        clTemp = (ConstraintLayout) view.findViewById(R.id.cl_temp);
        tvTitleTemp1 = (TextView) view.findViewById(R.id.tv_title_temp_1);
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        tvTemp1 = (TextView) view.findViewById(R.id.tv_temp_1);
        recyclerview2 = (RecyclerView) view.findViewById(R.id.recyclerview2);
        // The back icon closes the whole host activity.
        view.findViewById(R.id.iv_click_search).setOnClickListener(v -> {
           getActivity().finish();
        });
        // Both grids must be built before initCache and loadStyle deliver data, since their
        // callbacks drop results while the adapters are null.
        initTagViewData();
        initRecyclerView1();
        initRecyclerView2();
        initCache();
        loadStyle();
        initScreachView();
        // The "input" argument only sets the hint, which the cached or fetched hint can replace
        // later because both also call setHint.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String input = bundle.getString("input");
            if (!TextUtils.isEmpty(input)) {
                marketSearchEnter.setHint(input);
            }
        }
    }


    private void initScreachView() {
        marketSearchEnter.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                if (("".equals(text) || TextUtils.isEmpty(text))) {
                    showHistoryView();
                }
            }
        });
        marketSearchEnter.setOnEditorActionListener((v, actionId, event) -> {
            // IME_NULL covers Enter from a hardware keyboard. Returning true consumes the action
            // so the editor does nothing more with it.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                KeyboardUtils.hideSoftInput(getActivity());
                requestData();
                return true;
            } else {
                return false;
            }
        });
    }

    /**
     * Searches for the field text, or for the hint when the field is blank, copying the hint into
     * the field. Example: empty field with hint "piano" gives field text "piano" with the cursor
     * at the end, then saveTagHistory("piano"), then SearchActivity opens with "piano" and source
     * "HomePage". If both the text and the hint are blank, no search starts.
     */
    public void requestData() {
        // Guards against calls before initData has bound the field.
        if (null == marketSearchEnter) {
            return;
        }
        String keyword = marketSearchEnter.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            keyword = marketSearchEnter.getHint().toString().trim();
            marketSearchEnter.setText(keyword);
            marketSearchEnter.setSelection(marketSearchEnter.getText().length());
        }
        KeyboardUtils.hideSoftInput(marketSearchEnter);
         if ("".equals(keyword) || TextUtils.isEmpty(keyword)) {
            showHistoryView();
         } else {
            saveTagHistory(keyword);
            SearchActivity.startSearchActivity(getContext(), keyword,"HomePage");
            // The lambda needs an effectively final copy, because keyword may be reassigned above.
            String keywordCopy = keyword;
            // saveTagHistory already queues the same insertion. The contains check keeps the
            // keyword from appearing twice, and this task persists the list once more.
            HandlerUtils.getInstance().postMain(() -> {
                if (tagList == null) {
                    return;
                }
                if (!TextUtils.isEmpty(keywordCopy) && !"".equals(keywordCopy) && !(tagList.contains(keywordCopy))) {
                    tagList.add(0, keywordCopy);
                }

                SharePreferenceUtils.saveBazaarSearchList(getContext(), new Gson().toJson(tagList));
            });
        }
    }

    private void showHistoryView() {

    }

    /**
     * Shows the last saved hint, recommendations and styles before the network answers. Preference
     * reads and fastjson parsing run on the worker. Each result is posted to the main thread and
     * dropped if its target is null.
     */
    private void initCache() {
        try {

            HandlerUtils.getInstance().postWork(() -> {
                String hint = SharePreferenceUtils.getBazaarSearchKeyWord(getContext());
                HandlerUtils.getInstance().postMain(() -> {
                    if (null == marketSearchEnter) {
                        return;
                    }
                    marketSearchEnter.setHint(hint);
                });

                String cacheRecommend = SharePreferenceUtils.getBazaarSearchRecommend(getContext());
                if (!TextUtils.isEmpty(cacheRecommend)) {
                    List<MarketSearchRecomendBean> cacheRecommendList = JSON.parseArray(cacheRecommend, MarketSearchRecomendBean.class);
                    HandlerUtils.getInstance().postMain(() -> {
                        if (recommendAdapter == null) {
                            return;
                        }
                        // Cleared and refilled in place, because the adapter holds this same list
                        // object.
                        recommendList.clear();
                        recommendList.addAll(cacheRecommendList);
                        recommendAdapter.notifyDataSetChanged();
                    });
                }

                String cacheStyle = SharePreferenceUtils.getBazaarSearchArea(getContext());
                if (!TextUtils.isEmpty(cacheStyle)) {
                    List<SectionInfo> cacheStyleList = JSON.parseArray(cacheStyle, SectionInfo.class);
                    HandlerUtils.getInstance().postMain(() -> {
                        if (styleAdapter == null) {
                            return;
                        }
                        styleList.clear();
                        styleList.addAll(cacheStyleList);
                        styleAdapter.notifyDataSetChanged();
                    });
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadStyle() {

        // Three independent requests run on the io scheduler and deliver on the main thread: the
        // style dictionary, the default search hint and the recommendations. Each success fills
        // its view and caches the result as JSON, which is what initCache reads on the next visit.
        // Failures are ignored, and server messages are shown as toasts.
        BuildAPI.INSTANCE.buildAPISevers3(CommonService.class)
                .mallDictionaryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<List<SectionInfo>>() {
                    @Override
                    public void onSuccess(List<SectionInfo> t) {
                        // A null body or a missing adapter only logs, leaving any cached styles on
                        // screen.
                        if (null != t && null != styleAdapter) {
                            styleList.clear();
                            styleList.addAll(t);
                            styleAdapter.notifyDataSetChanged();
                            SharePreferenceUtils.saveBazaarSearchArea(getContext(), JSON.toJSONString(t));
                        } else {
                            LogUtils.e("GetSectionListInfo error because data is null");
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {

                    }

                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                        ToastUtils.showShort(message);
                    }
                });

        /*加载输入框的hint字的*/

        BuildAPI.INSTANCE.buildAPISevers3(ShopService.class)
                .getMallSearchBefore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<String>() {
                    @Override
                    public void onSuccess(String t) {
                        // An empty hint from the server is neither shown nor cached, so the
                        // previous hint stays.
                        if (null != marketSearchEnter && null != t && !t.isEmpty()) {
                            marketSearchEnter.setHint(t);
                            SharePreferenceUtils.saveBazaarSearchKeyWord(getContext(), t);
                        }

                    }

                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onFailure(String errorMsg) {

                    }
                });

        BuildAPI.INSTANCE.buildAPISevers3(ShopService.class)
                .getMallRecommend()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<List<MarketSearchRecomendBean>>() {
                    @Override
                    public void onSuccess(List<MarketSearchRecomendBean> t) {
                        if (null == recommendAdapter || null == t) {
                            return;
                        }
                        recommendList.clear();
                        recommendList.addAll(t);
                        recommendAdapter.notifyDataSetChanged();
                        SharePreferenceUtils.saveBazaarSearchRecommend(getContext(), JSON.toJSONString(t));
                    }

                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onFailure(String errorMsg) {

                    }
                });
    }

    private MarketSearchRecommendAdapter recommendAdapter;
    private MarketSearchStyleAdapter styleAdapter;
    private ModelSubscriber<ShopList> shopListModelSubscriber;

    /**
     * The list field is replaced here, before the adapter is built around it, so every later
     * update must change this list in place. Nested scrolling is off so the grid scrolls with its
     * parent.
     */
    private void initRecyclerView1() {
        recommendList = new ArrayList<>();
        recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recommendAdapter = new MarketSearchRecommendAdapter(recommendList);
        recyclerview.setAdapter(recommendAdapter);
        recyclerview.setNestedScrollingEnabled(false);

        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // FastClickUtils gates repeated taps. An item with no click tips starts playback
                // of its goodsId through getOrderInfo; an item with tips only shows them as a
                // toast.
                if(FastClickUtils.safeClick()){
                    MarketSearchRecomendBean bean = recommendList.get(position);
                    if (TextUtils.isEmpty(bean.clickTips) || "".equals(bean.clickTips)) {
                        getOrderInfo(bean.goodsId);
                    } else {
                        ToastUtils.showShort(bean.clickTips);
                    }
                }
            }
        });
    }

    private List<MarketSearchRecomendBean> recommendList = new ArrayList<>();
    private List<SectionInfo> styleList = new ArrayList<>();

    /**
     * Like the recommendation grid, the adapter shares styleList, which is replaced only here.
     * Each item gets 5 dp on both sides and 10 dp below.
     */
    private void initRecyclerView2() {
        styleList = new ArrayList<>();
        recyclerview2.setNestedScrollingEnabled(false);
        recyclerview2.setLayoutManager(new GridLayoutManager(getContext(), 3));
        styleAdapter = new MarketSearchStyleAdapter(styleList);
        recyclerview2.setAdapter(styleAdapter);
        recyclerview2.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = SizeUtils.dp2px(5);
                outRect.right = SizeUtils.dp2px(5);
                outRect.bottom = SizeUtils.dp2px(10);
            }
        });
        styleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SectionInfo bean = styleList.get(position);
                // The name is used when it is non-null, otherwise the title; the text is then
                // searched at once.
                marketSearchEnter.setText(bean.getName() != null?bean.getName():bean.getTitle());
                marketSearchEnter.setSelection(marketSearchEnter.getText().length());
                requestData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        if (tagList != null) {
            tagList.clear();
        }
        tagList = null;
        callBack = null;
    }

    /**
     * Hooks up the clear control, then loads saved history on a worker. Malformed JSON, or a null
     * parse result that makes addAll throw, is caught and leaves the list empty. The main-thread
     * step then replaces tagList's contents and draws the chips.
     */
    private void initTagViewData() {
        llDelete.setOnClickListener(new ClearHistoryClickListener(this));
        HandlerUtils.getInstance().postWork(() -> {
            String saves = SharePreferenceUtils.getBazaarSearchList(getContext());
            List<String> beans = new ArrayList<>();
            if (saves != null) {
                try {
                    beans.addAll(new Gson().fromJson(saves, new TypeToken<List<String>>() {
                    }.getType()));
                } catch (Exception e) {
                }
            }
            HandlerUtils.getInstance().postMain(()->{
                if (tagList == null) {
                    return;
                }
                tagList.clear();
                tagList.addAll(beans);
                initTagView();
            });

        });
    }

    /**
     * Rebuilds every chip from tagList, then syncs the delete control and history row. All chips
     * share one layout params object: top margin from design_12dp, right margin from design_6dp,
     * and padding of design_12dp horizontally and design_4dp vertically.
     */
    private void initTagView() {
        flowlayout.removeAllViews();
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int design12 = getResources().getDimensionPixelSize(R.dimen.design_12dp);
        int design4 = getResources().getDimensionPixelSize(R.dimen.design_4dp);
        int design9 = getResources().getDimensionPixelSize(R.dimen.design_6dp);
        lp.setMargins(0, design12, design9, 0);
        for (int i = 0; i < tagList.size(); i++) {
            TextView tv = new TextView(getContext());
            // Tapping a chip fills the field with its text and searches again. An existing keyword
            // keeps its place, because saveTagHistory adds only text that is absent.
            tv.setOnClickListener(view -> {
                TextView t = (TextView) view;
                marketSearchEnter.setText(t.getText().toString());
                marketSearchEnter.setSelection(marketSearchEnter.getText().length());
                requestData();//自动调用搜索方法
            });
            tv.setLayoutParams(lp);
            tv.setPadding(design12, design4, design12, design4);
            tv.setBackgroundResource(R.drawable.search_bazaar_tag_item_bg);
            tv.setText("" + tagList.get(i));
            flowlayout.addView(tv);
        }
        upStatusClear();
    }

    /**
     * Runs on the main thread. With more than 20 entries the oldest is dropped before adding, so
     * the list peaks at 21. For example, size 21 drops to 20 and grows back to 21, while size 20
     * drops nothing and reaches 21. The list is persisted even when nothing was added. Views are
     * redrawn only when an entry was added.
     */
    final void saveTagHistory(String text) {
        HandlerUtils.getInstance().postMain(() -> {
            if (tagList == null) {
                return;
            }
            int size = tagList.size();
            if (size > 20) {
                tagList.remove(size - 1);
            }
            // Insertion at index 0 keeps the newest first, so the last index always holds the
            // oldest entry.
            if (!tagList.contains(text) && !TextUtils.isEmpty(text) && !"".equals(text)) {
                tagList.add(0, text);
                initTagView();
            }
            SharePreferenceUtils.saveBazaarSearchList(getContext(), new Gson().toJson(tagList));
        });

    }

    /**
     * Hides both the delete control and the whole history row when tagList is empty, and shows
     * both otherwise. tagList must be non-null here.
     */
    final void upStatusClear() {
        llDelete.setVisibility((tagList.isEmpty()) ? View.GONE : View.VISIBLE);
        if (tagList.isEmpty()) {
            rlHistory.setVisibility(View.GONE);
        } else {
            rlHistory.setVisibility(View.VISIBLE);
        }
    }

    private void showRecyclerView() {

    }


    /**
     * Ends the progress started by getOrderInfo. onNo only hides it; onYes2 also opens the player
     * activity and records a tag event.
     */
    private PlayMusiceUtlis.MusicRequestCallBack callBack = new PlayMusiceUtlis.MusicRequestCallBack() {
        @Override
        public void onNo() {
            hideProgressLazy();
        }

        @Override
        public void onYes2(DiscoverHotspot discoverHotspot) {
            hideProgressLazy();
            PlayMusicUtil.openPlayerActivity(getContext(), 1);
            Utils.addTagEvent(7);
        }

    };

    /**
     * Shows progress, then hands the id and callBack to toPlayMall. Only callBack hides the
     * progress again.
     */
    public void getOrderInfo(String orderId) {
        showProgressLazy();
        PlayMusiceUtlis.toPlayMall(orderId, callBack);
    }

    /**
     * Fills the field with the event's text and records it in history. Unlike requestData, this
     * does not start a search.
     */
    @Subscriber
    public void updateSearchResult(StartSearchEvent event) {
        marketSearchEnter.setText(event.getResult());
        marketSearchEnter.setSelection(marketSearchEnter.getText().length());
        saveTagHistory(event.getResult());

    }


    @Override
    public void lazyLoadData() {


    }

}
