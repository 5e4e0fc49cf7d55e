/*
 * Hosts a search screen where one text field drives two things: a live suggestion list fetched
 * from HomeService, and a pager of result fragments. The fragments learn the current term through
 * StartSearchEvent posts on the shared EventBus. initData builds the pages, registers their
 * indexes in SearchGlobalParamter and attaches every input listener. After that, typing,
 * suggestion taps, tab changes and incoming SearchEvent posts each lead to a StartSearchEvent.
 * Terms are kept as a most-recent-first history list through PixgramUtils. When launched with the
 * group-only origin, the screen shows just a group search page, with tabs and suggestions hidden.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.event.SearchEvent;
import com.brimetro.musicbee.event.SearchTabEvent;
import com.brimetro.musicbee.event.StartSearchEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.adapter.LocalListAdapter;
import com.brimetro.musicbee.ui.fragment.SearchGroupsNetworkFragment;
import com.brimetro.musicbee.ui.fragment.SearchNetworkResultFragment;
import com.brimetro.musicbee.ui.fragment.SearchPostFragment;
import com.brimetro.musicbee.ui.search.ISearchResult;
import com.brimetro.musicbee.ui.search.MatchingSearchResult;
import com.brimetro.musicbee.ui.search.SearchCompositeFragment;
import com.brimetro.musicbee.ui.search.SearchGlobalParamter;
import com.brimetro.musicbee.ui.search.SearchMarketFragment470;
import com.brimetro.musicbee.ui.search.SearchMatchingAdapter;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.widget.XEditText;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SearchActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    RecyclerView mRecyclerView;
    public static final String EXTRA_FROM = "From";
    public static final String EXTRA_DATA = "data";
    public static final String PARAMS_TAB_POSITION = "tab_position";
    public static final String DEFAULT_SEARCH_HISTORY = "search_history";

    private HomeService mHomeService;
    /**
     * Static, so it is shared by every instance; onDestroy logs only while it still equals "OO".
     */
    public static String keyWordType = "OO";
    /**
     * Index of the selected page, taken from the launch intent and updated by onPageSelected.
     */
    private int curposition = 0;
    private String keyWord = "";
    private SearchCompositeFragment compositeFragment;
    private SearchNetworkResultFragment userFragment;
    private SearchGroupsNetworkFragment groupsFragment;
    /**
     * Origin value that switches the screen into group-only mode; loadSearchAssociate compares
     * against the same literal.
     */
    private static final String fromGroupOnly = "CircleRecommend";

    /**
     * When false, afterTextChanged clears the suggestion list instead of requesting suggestions.
     * onItemClick sets it false and updateSearchResult sets it back to true.
     */
    private boolean mNeedAssociate = true;

    /**
     * Opens on a given page index; an index past the last page falls back to 0 in initData.
     */
    public static void startSearchActivity(Context context, int position, String from) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(PARAMS_TAB_POSITION, position);
        intent.putExtra(EXTRA_FROM, from);
        context.startActivity(intent);
    }

    /**
     * Opens with a term that initData writes into the field and searches at once.
     */
    public static void startSearchActivity(Context context, String data, String from) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra(EXTRA_FROM, from);
        context.startActivity(intent);
    }

    public static void startSearchForGroup(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(EXTRA_FROM, fromGroupOnly);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        mHomeService = appComponent.repositoryManager().obtainRetrofitService(HomeService.class);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A non-empty term is searched before the pages exist. It is also handed to the composite
        // and market pages through newInstance.
        String searchData = getIntent().getStringExtra(EXTRA_DATA);
        if (!TextUtils.isEmpty(searchData)) {
            searchInput.setText(searchData);
            startSearch(searchData);
            addToSearchHistory(searchData);
        }
        mFrom = getIntent().getStringExtra(EXTRA_FROM);
        compositeFragment = SearchCompositeFragment.newInstance(searchData);
        userFragment = SearchNetworkResultFragment.newInstance(2);
        groupsFragment = SearchGroupsNetworkFragment.newInstance();
        SearchPostFragment postFragment = SearchPostFragment.newInstance();

        mFragments =
                new ArrayList<>();
        mFragments.add(compositeFragment);
        // Registers each page's class simple name with its pager index so that
        // SearchGlobalParamter can be asked which page is current. The market page is registered
        // under a literal name.
        SearchGlobalParamter.getInstance().
                SetFragmentIndex(compositeFragment.getClass().getSimpleName(), 0);
        mFragments.add(SearchMarketFragment470.newInstance(searchData));
        SearchGlobalParamter.getInstance().
                SetFragmentIndex("SearchMarketFragment470", 1);
        mFragments.add(postFragment);
        SearchGlobalParamter.getInstance().
                SetFragmentIndex(postFragment.getClass().getSimpleName(), 2);
        mFragments.add(userFragment);
        SearchGlobalParamter.getInstance().
                SetFragmentIndex(userFragment.getClass().getSimpleName(), 3);

        // Group-only mode replaces the four pages with the single groups page. The indexes
        // registered above are left as they were.
        if (TextUtils.equals(fromGroupOnly, mFrom)) {
            mFragments.clear();
            mFragments.add(groupsFragment);
            mTabLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        }
        mViewPager.setAdapter(new LocalListAdapter(this, getSupportFragmentManager(), mFragments));
        // An offscreen limit equal to the page count (4 normally, 1 in group-only mode) keeps
        // every page created instead of recreating it while swiping.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mTabLayout.setViewPager(mViewPager);

        curposition = getIntent().getIntExtra(PARAMS_TAB_POSITION, 0);
        // Clamps the requested page: in group-only mode a requested index of 2 against one page
        // becomes 0.
        if (curposition >= mFragments.size()) {
            curposition = 0;
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                AnalyticsUtils.getInstance().logEvent("Search_Conversion", "Click", i);
                curposition = i;
                boolean bSame = false;
                // Searches again only when the index differs from the one last stored in
                // SearchGlobalParamter. For example, with 1 stored, selecting 3 searches the
                // trimmed field text, while selecting 1 again does nothing.
                if (SearchGlobalParamter.getInstance().getM_nCurPos() == i) {
                    bSame = true;
                }
                SearchGlobalParamter.getInstance().setM_nCurPos(i);
                if (!bSame) {
                    String current = searchInput.getTrimmedString();
                    startSearch(current);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The page listener is already attached here, so a nonzero start index fires
        // onPageSelected and runs a search with the current field text.
        mViewPager.setCurrentItem(curposition);
        AnalyticsUtils.getInstance().logEvent("Search_Conversion", "Click", curposition);
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // Treats both the search action and an unspecified action (such as a hardware Enter)
            // as submit. Returning false for empty text leaves the event unconsumed.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                final String search = searchInput.getTrimmedString();
                if (!TextUtils.isEmpty(search)) {
                    keyTag = search;
                    KeyboardUtils.hideSoftInput(this);
                    startSearch(keyTag);

                    AnalyticsUtils.getInstance().logEvent("Search_Conversion", "search", keyTag);

                    mRecyclerView.setVisibility(View.GONE);
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every non-empty change posts the trimmed text, so the result pages follow the
                // typing keystroke by keystroke.
                if (s.length() != 0) {
                    EventBus.getDefault().post(new StartSearchEvent(s.toString().trim()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Suggestions are requested for the untrimmed text. Right after a suggestion is
                // picked, mNeedAssociate is false and the list is cleared instead.
                if (s.length() > 0 && mNeedAssociate) {
                    loadSearchAssociate(s.toString());
                } else {
                    mAdapter.setNewData(null);
                }
                String str = s.toString().trim();

                // Text that trims to empty (for example "   ") posts an empty term and closes the
                // screen. This covers deleting the last character as well as programmatic
                // clearing.
                if ("".equals(str) || TextUtils.isEmpty(str)) {
                    EventBus.getDefault().post(new StartSearchEvent(""));
                    finish();
                }

            }
        });

        // The field's clear button has the same effect as emptying the text: an empty term is
        // posted and the screen closes.
        searchInput.setOnTextCleanClickListener(new XEditText.OnTextCleanClickListener() {
            @Override
            public void onTextCleanClick() {

                EventBus.getDefault().post(new StartSearchEvent(""));
                finish();
            }
        });
        AnalyticsUtils.getInstance().logEvent("Search_enterPoint", "From", mFrom);

        // The suggestion adapter is created after the text listeners are attached. Its click
        // handler is this activity's onItemClick.
        mAdapter = new SearchMatchingAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnItemClickListener(this);
        searchInput.requestFocus();
    }

    private String mFrom;
    ViewPager mViewPager;
    SlidingTabLayout mTabLayout;
    XEditText searchInput;
    private String keyTag;
    private List<Fragment> mFragments;


    /**
     * Moves the term to the front of the stored history without duplicating it: [a, b, c] plus b
     * gives [b, a, c], and plus d gives [d, a, b, c]. History is keyed by the user's nickname, or
     * by a shared default key when no user info is available. No length limit is applied here.
     */
    private void addToSearchHistory(final String keyTag) {
        UserInfoDetail userInfo = Session.tryToGetUserInfo();

        String key;
        if (userInfo != null) {
            key = userInfo.getNickname();
        } else {
            key = DEFAULT_SEARCH_HISTORY;
        }
        List<String> list = PixgramUtils.getDataList(key);

        if (list.contains(keyTag)) {
            list.remove(keyTag);
        }
        list.add(0, keyTag);
        PixgramUtils.setDataList(key, list);
    }

    /**
     * Handles only the cancel view, hiding the keyboard before closing so it does not stay open
     * over the previous screen.
     */
    void oncClick(View view) {
        if (view.getId() == R.id.search_cancel) {
            KeyboardUtils.hideSoftInput(this);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Logs the last searched term joined with keyWordType, e.g. "song_OO".
        if (keyWordType.equals("OO")) {
            AnalyticsUtils.getInstance().logEvent("Search_Conversion", "ResultAction", keyWord + "_" + keyWordType);
        }
    }

    /**
     * Puts the event's term into the field with the cursor at the end, then searches. Setting the
     * text also fires the text watcher, which posts its own StartSearchEvent and may request
     * suggestions.
     */
    @Subscriber
    public void startSearch(SearchEvent event) {
        String result = event.getResult();
        searchInput.setText(result);
        searchInput.setSelection(result.length());
        startSearch(result);
    }

    @Subscriber
    public void currentTab(SearchTabEvent event) {
        int position = event.getPosition();
        if (position == 8) {
            mViewPager.setCurrentItem(1, false);
        } else if (position == 6) {
            mViewPager.setCurrentItem(2, false);
        } else if (position == 1) {
            mViewPager.setCurrentItem(3, false);
        }
    }

    /**
     * Records history only when user info is available, under the nickname. It then posts the term
     * to every subscriber and keeps it in keyWord for the analytics logged in onDestroy.
     */
    private void startSearch(String currentItem) {
        UserInfoDetail userInfoDetail = Session.tryToGetUserInfo();
        if (userInfoDetail != null) {
            List<String> list = PixgramUtils.getDataList(userInfoDetail.getNickname());
            if (list.contains(currentItem)) {
                list.remove(currentItem);
            }
            list.add(0, currentItem);
            PixgramUtils.setDataList(userInfoDetail.getNickname(), list);
        }

        StartSearchEvent searchEvent = new StartSearchEvent(currentItem);
        EventBus.getDefault().post(searchEvent);
        keyWord = currentItem;
        AnalyticsUtils.getInstance().logEvent("Search", "Click", "搜索_进入搜索页_搜索成功");
        AnalyticsUtils.getInstance().logEvent("Search", "Search_Content", keyWord);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both callbacks are empty, so the result is only handed to SessionHelper for its account
        // check.
        SessionHelper.checkIsOtherAccountOnActivityResult(this, requestCode, resultCode, data, new SessionHelper.LoginResultCallback() {
            @Override
            public void onResultOk() {

            }

            @Override
            public void onResultCancel() {

            }
        });
    }

    /**
     * Holds the latest suggestion request so that the next keystroke can cancel it.
     */
    private ModelSubscriber<List<MatchingSearchResult>> modelSubscriber;

    private void loadSearchAssociate(String keyWord) {
        // Cancelling the previous request means a slow response for older text never overwrites
        // suggestions for newer text.
        if (modelSubscriber != null && !modelSubscriber.isDisposed()) {
            modelSubscriber.dispose();
        }
        modelSubscriber = new ModelSubscriber<List<MatchingSearchResult>>() {
            @Override
            public void onSuccess(List<MatchingSearchResult> matchingResult) {
                // The suggestion list stays hidden in group-only mode even when results arrive.
                if (TextUtils.equals("CircleRecommend", mFrom)) {
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
                // The matched keyword is set before the data so rows can use it. A null or empty
                // result clears the list.
                if (matchingResult != null && matchingResult.size() > 0) {
                    mAdapter.setMatchingKeyWords(keyWord);

                    List<ISearchResult> results = new ArrayList<>();
                    results.addAll(matchingResult);
                    mAdapter.setNewData(results);
                } else {
                    mAdapter.setNewData(null);
                }

            }

            @Override
            public void onFailure(String errorMsg) {
                mAdapter.setNewData(null);
            }
        };
        // The request runs on a new thread and delivers on the main thread. It is disposed
        // automatically when the activity is destroyed.
        mHomeService.associateSearch(keyWord)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this,
                        ActivityEvent.DESTROY))
                .subscribe(modelSubscriber);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MatchingSearchResult matchingResult = (MatchingSearchResult) adapter.getItem(position);
        // A tap on a row with no item does nothing.
        if (matchingResult == null) {
            return;
        }
        mRecyclerView.setVisibility(View.GONE);
        // Set before setText so the text watcher does not fetch suggestions for the word just
        // chosen. It stays false until updateSearchResult resets it.
        mNeedAssociate = false;
        EventBus.getDefault().post(new StartSearchEvent(matchingResult.getAssociateWord()));
        searchInput.setText(matchingResult.getAssociateWord());
        // If setting the cursor fails with an index error, the error is ignored and the cursor
        // stays where setText left it.
        try {
            searchInput.setSelection(matchingResult.getAssociateWord().length());
        } catch (IndexOutOfBoundsException e) {
        }
        KeyboardUtils.hideSoftInput(this);
        keyWord = matchingResult.getAssociateWord();
        addToSearchHistory(matchingResult.getAssociateWord());
    }

    @Subscriber
    public void updateSearchResult(StartSearchEvent event) {
        // Acts only when SearchGlobalParamter reports this class's simple name as current;
        // otherwise the event is ignored here.
        if (!SearchGlobalParamter.getInstance().IsCurFragment(this.getClass().getSimpleName())) {
            return;
        }

        mNeedAssociate = true;
        // An empty term clears the suggestions and cancels any pending suggestion request.
        if (TextUtils.isEmpty(event.getResult())) {
            mAdapter.setNewData(null);

            if (modelSubscriber != null) {
                modelSubscriber.dispose();
            }
        }
    }

    private SearchMatchingAdapter mAdapter;

    @Override
    protected void onResume() {
        super.onResume();
        // In group-only mode the keyboard is shown on every resume so the user can type at once.
        if (TextUtils.equals(mFrom, fromGroupOnly)) {
            KeyboardUtils.showSoftInput(SearchActivity.this);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The keyboard is shown again on regaining window focus, but only in group-only mode while
        // the field itself has focus.
        if (hasFocus && TextUtils.equals(mFrom, fromGroupOnly)) {
            if (searchInput != null && searchInput.hasFocus())
                KeyboardUtils.showSoftInput(SearchActivity.this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Pressing delete on an empty field acts like back. The key is still passed to the
        // superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(searchInput.getText())) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }
}
