/*
 * Drives the search landing screen: it shows the signed-in user's stored search history and
 * server-provided hot tags, fetches live suggestions while the user types, and turns any chosen
 * keyword into a search launch. Text changes call loadSearchAssociate, and its replies fill
 * mAdapter only if the box still holds the same text. History tags, hot tags, suggestion taps and
 * the keyboard search action all end in startToSearchResult. That method collapses spaces, then
 * either opens a fixed web page or starts SearchActivity and posts a sticky StartSearchEvent, and
 * finally hides the keyboard and the suggestion list. onResume rebuilds the history and empties
 * the input, which through the text watcher also clears the suggestions.
 */
package com.brimetro.musicbee.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.event.StartSearchEvent;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.activity.SearchActivity;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.webview.WebViewActivity;
import com.brimetro.musicbee.widget.XEditText;
import com.nex3z.flowlayout.FlowLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;

/**
 * Acts as its own item-click listener for the suggestion RecyclerView; initData registers it on
 * mAdapter.
 */
public class SearchHomeActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {


    /**
     * Retrofit service used for both the hot-tag request and the suggestion request; assigned in
     * setupActivityComponent.
     */
    private HomeService mHomeService;

    @BindView(R.id.multi_State_View)
    MultiStateView mMultiStateView;
    @BindView(R.id.search_container)
    LinearLayout mSearchContainer;//搜索历史 &  热门搜索 总 容器
    @BindView(R.id.hot_search_container)
    LinearLayout mHotSearchContainer;//热门搜索 容器
    @BindView(R.id.et_search_input)
    XEditText mSearchInput;   //搜索输入栏
    @BindView(R.id.tv_search_cancel)
    TextView mTvSearchCancel; //取消搜索
    @BindView(R.id.fl_search_history)
    FlowLayout mSearchHistoryLayout; //搜索历史标签布局
    @BindView(R.id.fl_hot_search)
    FlowLayout mHotSearchLayout; //热门搜索标签布局


    @BindView(R.id.search_matching_container)
    LinearLayout mMatchingContainer; //点击搜索历史,搜索输联想 容器
    @BindView(R.id.search_history_container)
    LinearLayout mHistoryContainer;

    @BindView(R.id.rv_matching)
    RecyclerView mRvMatching;
    /**
     * Holds the suggestion rows; setNewData(null) empties it.
     */
    private SearchMatchingAdapter mAdapter;
    public static final String PARAMS_TAB_POSITION = "tab_position";

    public static final String EXTRA_FROM = "From";
    public static final String TYPE_USER = "local_user";
    /**
     * Origin label read from EXTRA_FROM in initData; it is null when the one-argument starter is
     * used, and it is forwarded to analytics and to SearchActivity.
     */
    private String from;

    /**
     * Starts the screen with no extras, so from stays null.
     */
    public static void startSearchHomeActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SearchHomeActivity.class));
    }

    public static void startSearchHomeActivity(Activity activity, int tabPosition, String from) {
        Intent intent = new Intent(activity, SearchHomeActivity.class);
        intent.putExtra(PARAMS_TAB_POSITION, tabPosition);
        intent.putExtra(EXTRA_FROM, from);
        activity.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        mHomeService = appComponent.repositoryManager().obtainRetrofitService(HomeService.class);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_search_home;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The content state is set directly, and neither request failure below switches the
        // MultiStateView to another state.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        // The adapter must exist before initSearch, because the text watcher calls
        // mAdapter.setNewData when the box becomes empty.
        mAdapter = new SearchMatchingAdapter();
        mRvMatching.setAdapter(mAdapter);
        mRvMatching.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnItemClickListener(this);
        initSearch();
        loadHotSearch();
        from = getIntent().getStringExtra(EXTRA_FROM);
        AnalyticsUtils.getInstance().logEvent("Search_enterPoint","From",from);
    }

    private void initSearch() {
        //搜索框的文本变化实时监听
        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change that leaves non-empty text issues a new request; stale replies are
                // not cancelled here but dropped in loadSearchAssociate.
                if (s.length()>0 ){
                    mMatchingContainer.setVisibility(View.VISIBLE);
                    loadSearchAssociate(s.toString());
                } else {
                    mAdapter.setNewData(null);
                    mMatchingContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mSearchInput.setOnEditorActionListener((v, actionId, event) -> {
            // The search action is handled with or without a key event; an unspecified action only
            // when it carries one. Otherwise, false lets the default editor action run.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && actionId == EditorInfo.IME_ACTION_UNSPECIFIED)) {
                // With a key event, only the release runs the search; the press is consumed, so
                // one key stroke starts one search.
                if (event != null && event.getAction() != KeyEvent.ACTION_UP) {
                    return true;
                }
                String key = mSearchInput.getTrimmedString();
                // The tag holds the hint text stored by loadHotSearch when a recommended keyword
                // arrived, or nothing if none did.
                String autoKey = mSearchInput.getTag() == null ? "" : mSearchInput.getTag().toString();
                // Example: with an empty box and tag "jazz", key becomes "jazz"; with typed text
                // "rock", the typed text wins.
                key = TextUtils.isEmpty(key) ? autoKey : key;
                startToSearchResult(key);

                // Logged only when the searched key equals the stored hint, as in the empty-box
                // case above; when both the box and the tag are empty, the two empty strings also
                // match.
                if (TextUtils.equals(autoKey,key)){
                    AnalyticsUtils.getInstance().logEvent("Search_Conversion","search",key);
                }
                return true;
            }
            return false;
        });
    }

    private void addLocalHistory() {
        // Cleared first because onResume calls this each time the screen returns, and tags would
        // otherwise pile up.
        mSearchHistoryLayout.removeAllViews();
        UserInfoDetail userInfoDetail = Session.tryToGetUserInfo();
        if (userInfoDetail != null) {
            // History is stored per nickname; with no signed-in user, or an empty or null list,
            // the whole history section is hidden.
            List<String> search = PixgramUtils.getDataList(userInfoDetail.getNickname());
            if (search != null && search.size() > 0) {
                mHistoryContainer.setVisibility(View.VISIBLE);
                for (String s : search) {
                    View tagView = LayoutInflater.from(this).inflate(R.layout.item_home_search, null, false);
                    TextView tvTag = tagView.findViewById(R.id.tv_home_search);
                    tvTag.setText(s);
                    tvTag.setOnClickListener((view) -> startToSearchResult(s));
                    mSearchHistoryLayout.addView(tagView);
                }
            } else {
                mHistoryContainer.setVisibility(View.GONE);
            }
        } else {
            mHistoryContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        addLocalHistory();
        // Emptying the box fires onTextChanged with length 0, which clears the suggestion list and
        // hides its container.
        mSearchInput.setText("");
    }

    private void addRecommendSearch(RecommendSearch recommendSearch) {
        // Hot keywords come first, then hot searches, in one index run; the first hotTags.size()
        // entries get the tall red style and icon. With 2 hot keywords and 3 hot searches, indices
        // 0 and 1 are styled and 2 to 4 are plain.
        mHotSearchLayout.removeAllViews();
        List<String> tags = new ArrayList<>();
        List<String> hotTags = recommendSearch.getHotKeywordRecommend();
        List<String> tagns = recommendSearch.getHotSearch();
        tags.addAll(hotTags);
        tags.addAll(tagns);
        for (int i = 0; i < tags.size(); i++) {
            String s = tags.get(i);
            View tagView = LayoutInflater.from(this).inflate(R.layout.item_home_search, null, false);
            TextView tvTag = tagView.findViewById(R.id.tv_home_search);
            if (i < hotTags.size()) {
                tvTag.setHeight((int) getResources().getDimension(R.dimen.guide_margin_top_30));
                tvTag.setBackground(getResources().getDrawable(R.drawable.tag_bg_red_15));
                tvTag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_search_hot, 0, 0, 0);
            }
            tvTag.setText(s);
            // Unlike history tags, these clicks also log a conversion event carrying the tag text.
            tvTag.setOnClickListener((view) -> {
                startToSearchResult(s);
                AnalyticsUtils.getInstance().logEvent("Search_Conversion","RecommendTag",s);
            });
            mHotSearchLayout.addView(tagView);
        }
    }

    /**
     * 加载热门搜索
     */
    private void loadHotSearch() {
        // The request runs on a new thread and delivers on the main thread; the subscription ends
        // at DESTROY, so no callback touches views after the screen is gone.
        mHomeService
                .recommendSearch()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<RecommendSearch>() {
                    @Override
                    public void onSuccess(RecommendSearch result) {
                        // A null result leaves the hot section as it is in the layout.
                        if (result == null) return;
                        RecommendSearch.InputKeyBean keyBean = result.getInputKeywordRecommendVo();
                        if (keyBean != null) {
                            AnalyticsUtils.getInstance().logEvent("Search_Conversion","show",keyBean.inputKeyword);
                            // The current hint text is stored as the tag, and the search action
                            // uses it when the box is empty.
                            mSearchInput.setTag(mSearchInput.getHint().toString());
                        }
                        addRecommendSearch(result);
                    }

                    @Override
                    public void onFailure(String message) {
                        // Only the hot section is hidden on failure; the history section is
                        // unaffected.
                        mHotSearchContainer.setVisibility(View.GONE);
                    }

                });
    }


    private void loadSearchAssociate(String key) {
        mHomeService
                .associateSearch(key)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<List<MatchingSearchResult>>() {
                    @Override
                    public void onSuccess(List<MatchingSearchResult> result) {
                        // Replies for text that is no longer in the box are discarded.
                        if (!TextUtils.equals(key, mSearchInput.getText().toString())) return;
                        // The container is shown even when the result is empty. The suggestion
                        // list is then cleared.
                        mMatchingContainer.setVisibility(View.VISIBLE);
                        if (result != null && result.size() > 0) {
                            mAdapter.setMatchingKeyWords(key);
                            List<ISearchResult> list = new ArrayList<>();
                            list.addAll(result);
                            mAdapter.setNewData(list);
                        } else {
                            mAdapter.setNewData(null);
                        }
                    }

                    // Failures are ignored, so any earlier suggestions stay on screen.
                    @Override
                    public void onFailure(String message) {

                    }

                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The rows are MatchingSearchResult, the only type loadSearchAssociate puts into the
        // adapter.
        MatchingSearchResult keyWordsBean = (MatchingSearchResult) adapter.getItem(position);
        if (keyWordsBean == null) return;
        startToSearchResult(keyWordsBean.getAssociateWord());
    }

    private void startToSearchResult(String key) {
        // Runs of spaces collapse to one, e.g. "lo   fi" becomes "lo fi"; a single leading or
        // trailing space remains.
        String code = key.replaceAll(" +", " ");
        // An empty key or one fixed keyword opens a web page instead of starting a search.
        if (TextUtils.isEmpty(code) || TextUtils.equals(code, "\u5927\u8fd0\u4f1a\u97f3\u4e50\u5408\u4f5c")) {
            String lang = Locale.getDefault().getLanguage();
            // The page language is the device language only if it contains zh or en; otherwise zh
            // is used, so a French device gets zh.
            lang = (lang.contains("zh") || lang.contains("en")) ? lang : "zh";
            Integer resId = R.drawable.home_banner_l;
            // The top activity serves both as the Intent context and as the starter.
            Intent intent = new Intent(ActivityUtils.getTopActivity(), WebViewActivity.class);
            intent.putExtra("extra_link_url", Utils.addUrlParameter("http://www.app-portal.example/universiade?lang=" + lang, "activityId", "1"));
            intent.putExtra("extra_title", "\u5927\u8fd0\u4f1a");
            intent.putExtra("pic", resId.toString());
            intent.putExtra("extra_id", "1");
            intent.putExtra("extra_show_share", true);
            ActivityUtils.getTopActivity().startActivity(intent);
        } else {
            SearchActivity.startSearchActivity(this, code,from);
            // The event is sticky, so a subscriber registered after this post still receives the
            // keyword.
            EventBus.getDefault().postSticky(new StartSearchEvent(code));
        }
        // Runs on both branches, so the keyboard and the suggestion list are gone when the user
        // returns.
        KeyboardUtils.hideSoftInput(this);
        mMatchingContainer.setVisibility(View.GONE);
    }


    @OnClick({R.id.tv_search_cancel, R.id.btn_clean_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search_cancel: //取消
                finish();
                break;
            case R.id.btn_clean_history: //清除搜索记录
                UserInfoDetail userInfoDetail = Session.tryToGetUserInfo();
                if (userInfoDetail != null) {
                    // Overwrites the stored list with an empty one; with no signed-in user nothing
                    // is written, but the section is still hidden.
                    PixgramUtils.setDataList(userInfoDetail.getNickname(), new ArrayList<>());
                }
                // The tag views are not removed here; the next onResume rebuilds them from the
                // empty list and keeps the section hidden.
                mHistoryContainer.setVisibility(View.GONE);
                break;
        }
    }


}
