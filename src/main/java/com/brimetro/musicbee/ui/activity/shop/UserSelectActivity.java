/*
 * Runs a user picker: the user searches other users by nickname and checks one or several, and the
 * picks go back to the caller as comma-joined account and name strings. initData parses the
 * incoming extras into the accounts and names lists. The IME search action or a tap on a history
 * tag posts searchRunnable, which saves the keyword, clears the selection and refreshes. loadData
 * then turns each result page into rows, and row taps edit the two lists. Search history lives in
 * tagList: it is read from preferences as JSON on start, capped at 20 entries and rewritten on an
 * io thread.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.PageInfo;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.SearchResult;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseListActivity;
import com.brimetro.musicbee.ui.adapter.UserSelectAdapter;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.utils.HandlerUtils;
import com.brimetro.musicbee.utils.SharePreferenceUtils;
import com.zhy.view.flowlayout.FlowLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserSelectActivity extends BaseListActivity<UserSelectAdapter.ItemBean> {

    public static final String KEY_RESULT_ACCOUNTS = "accounts";
    public static final String KEY_RESULT_NAMES = "names";
    public static final String KEY_SINGLE = "single";
    /**
     * Separator used both to split incoming extras and to join results, so "a1,a2" becomes the
     * entries a1 and a2, and a name that itself contains a comma becomes two entries the next time
     * the screen opens.
     */
    public static final String KEY_SPLIT = ",";

    private UserSelectAdapter myProductsAdapter;
    public EditText mSearchInput;
    public View iv_input_close;
    public View tv_submit;
    public View rlHistory;
    public LinearLayout llDelete;
    public FlowLayout flowlayout;
    public String keyInput = "";
    /**
     * Keyword of the last search. Paging and refresh use it, since picking a row puts the
     * picked name into the input.
     */
    private String searchKey = "";
    private ArrayList<String> accounts;
    private ArrayList<String> names;
    private boolean single = true;// 单选

    private List<String> tagList = new ArrayList<>();
    private Handler handler = new Handler(Looper.getMainLooper());

    public static void start(Context context, String account, String name) {
        context.startActivity(startIntent(context, account, name, true));
    }

    public static void start(Context context, String account, String name, boolean single) {
        context.startActivity(startIntent(context, account, name, single));
    }

    /**
     * Both account and name are comma-joined strings and may be empty. With single set to true,
     * only one row can be checked at a time.
     */
    public static Intent startIntent(Context context, String account, String name, boolean single) {
        Intent intent = new Intent(context, UserSelectActivity.class);
        intent.putExtra(KEY_RESULT_ACCOUNTS, account);
        intent.putExtra(KEY_RESULT_NAMES, name);
        intent.putExtra(KEY_SINGLE, single);
        return intent;
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {

        myProductsAdapter = new UserSelectAdapter(this, mList);
        myProductsAdapter.setSingle(single);
        // In single mode every row is unchecked, the tapped row is checked and the whole list is
        // redrawn. In multi mode only the tapped row toggles and only that row is redrawn.
        myProductsAdapter.setItemClickListener(position -> {
            if (single) {
                for (UserSelectAdapter.ItemBean itemBean : mList) {
                    itemBean.isCheck = false;
                }
                mList.get(position).isCheck = true;
                myProductsAdapter.notifyDataSetChanged();
            } else {
                mList.get(position).isCheck = !mList.get(position).isCheck;
                myProductsAdapter.notifyItemChanged(position);
            }
            // Clearing in single mode leaves the lists holding just the tapped user.
            if (single) {
                accounts.clear();
                names.clear();
            }
            // Removal goes by value, and List.remove(Object) drops only the first equal entry.
            if (mList.get(position).isCheck) {
                accounts.add(mList.get(position).account);
                names.add(mList.get(position).name);
            } else {
                accounts.remove(mList.get(position).account);
                names.remove(mList.get(position).name);
            }
            // Putting the name in the input fires afterTextChanged, which overwrites keyInput;
            // searchKey keeps the real query for paging.
            mSearchInput.setText(mList.get(position).name);
            mSearchInput.setSelection(mSearchInput.getText().toString().length());
            upStatusSubmit();
        });
        return myProductsAdapter;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData(Bundle savedInstanceState) {
        // Arrays.asList gives a fixed-size list, so it is wrapped in an ArrayList to allow the
        // later clear and add calls. A null or empty extra gives an empty list. Both lists are
        // filled before super.initData runs.
        String stringExtra = getIntent().getStringExtra(KEY_RESULT_ACCOUNTS);
        if (TextUtils.isEmpty(stringExtra)) {
            accounts = new ArrayList();
        } else {
            accounts = new ArrayList(Arrays.asList(stringExtra.split(KEY_SPLIT)));
        }

        stringExtra = getIntent().getStringExtra(KEY_RESULT_NAMES);
        if (TextUtils.isEmpty(stringExtra)) {
            names = new ArrayList();
        } else {
            names = new ArrayList(Arrays.asList(stringExtra.split(KEY_SPLIT)));
        }


        super.initData(savedInstanceState);
        mSearchInput = findViewById(R.id.search_input);
        tv_submit = findViewById(R.id.tv_submit);
        iv_input_close = findViewById(R.id.iv_input_close);
        rlHistory = findViewById(R.id.rl_history);
        llDelete = findViewById(R.id.ll_delete);
        flowlayout = findViewById(R.id.flowlayout);
        initListenerInput();
        // When a name was passed in, the first one is shown in a disabled input, and the history,
        // the result list and the submit button are all hidden. onClearInputClick undoes this.
        if (!names.isEmpty()) {
            mSearchInput.setEnabled(false);
            mSearchInput.setText(names.get(0));
            mList.clear();
            myProductsAdapter.notifyDataSetChanged();
            rlHistory.setVisibility(View.GONE);
            mRefreshView.setVisibility(View.GONE);
            tv_submit.setVisibility(View.GONE);
        }
    }

    // 获取数据
    private Disposable subscribe;

    @SuppressLint("CheckResult")
    private void initListenerInput() {
        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty input always falls back to the history view, and the submit and clear
                // states are recomputed on every edit.
                keyInput = s.toString();
                if ("".equals(keyInput) || TextUtils.isEmpty(keyInput)) {
                    showHistoryView();
                }
                upStatusSubmit();
            }
        });
        mSearchInput.setOnEditorActionListener((v, actionId, event) -> {
            // IME_NULL covers a hardware Enter key. The search is posted only when
            // FastClickUtils.safeClick() returns true. Returning false leaves the event
            // unconsumed.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                if (FastClickUtils.safeClick()) {
                    handler.post(searchRunnable);
                }
            }
            return false;
        });
        // Loads the saved history once. If the JSON fails to parse, the exception is swallowed and
        // an empty list is emitted, so the tag area simply starts blank.
        subscribe = addSubscribe(Observable.create((ObservableOnSubscribe<List<String>>) emitter -> {
            String searchList = SharePreferenceUtils.getUserSearchList(UserSelectActivity.this);
            List<String> lists = new ArrayList<>();
            try {

                List<String> list = new Gson().fromJson(searchList, new TypeToken<List<String>>() {
                }.getType());
                if (searchList != null) {
                    lists.addAll(list);
                }
            } catch (Exception e) {

            }
            emitter.onNext(lists);
            emitter.onComplete();
        })).subscribe(strings -> {
            tagList.clear();
            tagList.addAll(strings);
            initTagView();
        });
    }

    /**
     * Holds the history write started in saveTagHistory so onDestroy can dispose it.
     */
    private Disposable subscribe1;

    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            // A new search drops any previous selection.
            if ("".equals(keyInput) || TextUtils.isEmpty(keyInput)) {
                showHistoryView();
            } else {
                // searchKey is set before onRefresh so that loadData requests the new keyword
                // rather than the previous one.
                saveTagHistory();
                showRecyclerView();
                accounts.clear();
                names.clear();
                searchKey = keyInput;
                onRefresh(mRefreshView);
            }
        }
    };

    @SingleClick
    public void onSubmitClick(View view) {
        submitData();
    }

    /**
     * Setting empty text fires afterTextChanged, which brings back the history view. The selection
     * is dropped, and the submit button hidden by initData is shown again.
     */
    public void onClearInputClick(View view) {
        mSearchInput.setText("");
        mSearchInput.setEnabled(true);
        names.clear();
        accounts.clear();
        tv_submit.setVisibility(View.VISIBLE);
    }

    /**
     * Empties the history both in memory and in preferences, the latter written on the calling
     * thread, then hides the delete control because tagList is now empty.
     */
    public void onDeletedClick(View view) {
        tagList.clear();
        SharePreferenceUtils.saveUserSearchList(this, new Gson().toJson(tagList));
        flowlayout.removeAllViews();
        upStatusClear();
    }

    @Override
    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // callNull finishes the activity with a result before the base back handling runs.
        callNull();
        super.onBackPressed();
    }

    /**
     * Hands back exactly the extras the screen was opened with, still as RESULT_OK, so backing out
     * leaves the caller's previous choice unchanged.
     */
    private void callNull() {
        Intent intent = new Intent();
        intent.putExtra(UserSelectActivity.KEY_RESULT_ACCOUNTS, getIntent().getStringExtra(KEY_RESULT_ACCOUNTS));
        intent.putExtra(UserSelectActivity.KEY_RESULT_NAMES, getIntent().getStringExtra(KEY_RESULT_NAMES));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    @Override
    protected void loadData(int pageNo, int pageSize) {
        // Without a searched keyword an empty page is shown instead of a request.
        if (TextUtils.isEmpty(searchKey)) {
            refreshData(new ArrayList());
            return;
        }
        addSubscribe(BuildAPI.INSTANCE.buildAPISevers(HomeService.class)
                .searchNickname(searchKey, pageNo, pageSize))
                .subscribe(new ModelSubscriber<PageInfo<SearchResult>>() {
                    @Override
                    public void onSuccess(PageInfo<SearchResult> pageInfo) {
                        List itemBeans = new ArrayList();
                        if (pageInfo != null && pageInfo.getList() != null && !pageInfo.getList().isEmpty()) {
                            for (SearchResult searchResult : pageInfo.getList()) {
                                // The signed-in user's own account is left out of the results.
                                if (TextUtils.equals(searchResult.getAuthor(), Session.tryToGetAccount())) {
                                    continue;
                                }
                                UserSelectAdapter.ItemBean itemBean = new UserSelectAdapter.ItemBean(
                                        searchResult.getAuthor(),
                                        searchResult.getHeaderUrlLink(),
                                        searchResult.getNickName());
                                // A row is marked checked when its account is already in accounts,
                                // so users who were picked earlier stay checked on later pages and
                                // refreshes.
                                itemBean.isCheck = accounts.contains(searchResult.getAuthor());
                                itemBeans.add(itemBean);
                            }
                        }
                        refreshData(itemBeans);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failed request goes to the base error handling. The current accounts
                        // and names are left as they are.
                        refreshDataError();
                    }
                });
    }

    /**
     * After the base class applies the page, load-more is re-enabled and the no-more-data flag is
     * reset on the main thread. The null check covers a refresh view that was never bound.
     */
    @Override
    public void refreshData(List<UserSelectAdapter.ItemBean> data) {
        super.refreshData(data);
        if (mRefreshView == null) {
            return;
        }
        HandlerUtils.getInstance().postMain(() -> {
            mRefreshView.setNoMoreData(false);
            mRefreshView.setEnableLoadMore(true);
        });
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_user_select;
    }

    @Override
    protected String getEmptyText() {
        return "未搜索到用户";
    }

    @Override
    protected int getEmptyRes() {
        return R.drawable.follow_no_content;
    }

    @Override
    protected int getPageSize() {
        // Size of each nickname search page.
        return 20;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * The result comes from the adapter's selected items, not from the accounts and names lists.
     * For example, accounts a and b build "a,b,", and the trailing separator is cut to give "a,b".
     * An empty selection still returns RESULT_OK with two empty strings.
     */
    private void submitData() {
        StringBuilder accountBuilder = new StringBuilder();
        StringBuilder nameBuilder = new StringBuilder();
        if (myProductsAdapter != null && !myProductsAdapter.getSelectList().isEmpty()) {
            for (UserSelectAdapter.ItemBean item : myProductsAdapter.getSelectList()) {
                accountBuilder.append(item.account).append(KEY_SPLIT);
                nameBuilder.append(item.name).append(KEY_SPLIT);
            }
            if (accountBuilder.length() > 0) {
                accountBuilder.replace(accountBuilder.length() - 1, accountBuilder.length(), "");
            }
            if (nameBuilder.length() > 0) {
                nameBuilder.replace(nameBuilder.length() - 1, nameBuilder.length(), "");
            }
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT_ACCOUNTS, accountBuilder.toString());
        intent.putExtra(KEY_RESULT_NAMES, nameBuilder.toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Rebuilds one TextView per history entry. All of them share a single params object with a
     * 12dp top margin and a 6dp right margin, and each gets 12dp horizontal and 4dp vertical
     * padding.
     */
    private void initTagView() {
        flowlayout.removeAllViews();
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int dimensionPixelSize = this.getResources().getDimensionPixelSize(R.dimen.design_12dp);
        int dimensionPixelSize1 = this.getResources().getDimensionPixelSize(R.dimen.design_4dp);
        int dimensionPixelSize2 = this.getResources().getDimensionPixelSize(R.dimen.design_6dp);
        layoutParams.setMargins(0, dimensionPixelSize, dimensionPixelSize2, 0);

        for (int i = 0; i < tagList.size(); i++) {
            TextView textView = new TextView(this);
            // A tag tap copies its text into the input, which updates keyInput through the
            // watcher, and then posts the same search as the IME action.
            textView.setOnClickListener(v -> {
                mSearchInput.setText(((TextView) v).getText().toString());
                mSearchInput.setSelection(mSearchInput.getText().length());
                if (FastClickUtils.safeClick()) {
                    handler.post(searchRunnable);
                }
            });
            textView.setLayoutParams(layoutParams);
            textView.setPadding(dimensionPixelSize, dimensionPixelSize1, dimensionPixelSize, dimensionPixelSize1);
            textView.setBackgroundResource(R.drawable.shape_fa_12);
            textView.setText("" + tagList.get(i));
            textView.setTextColor(Color.parseColor("#999999"));
            flowlayout.addView(textView);
        }
        upStatusClear();
    }

    private void upStatusClear() {
        llDelete.setVisibility(tagList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @SuppressLint("CheckResult")
    private void saveTagHistory() {
        // A new keyword goes to the front. A keyword already in the list keeps its old place and
        // is not added a second time.
        if (!tagList.contains(keyInput) && !TextUtils.isEmpty(keyInput) && !"".equals(keyInput)) {
            tagList.add(0, keyInput);
        }
        // For example, 20 saved entries plus one new keyword make 21, so the oldest entry at the
        // end is dropped.
        if (tagList.size() > 20) {
            // A copy of the first 20 entries replaces the list.
            tagList = new ArrayList<>(tagList.subList(0, 20));
        }
        // The JSON is built on the calling thread, so the io-thread write stores this snapshot
        // even if tagList changes afterwards.
        String json = new Gson().toJson(tagList);
        subscribe1 = Observable.just(1).subscribeOn(Schedulers.io()).subscribe(integer -> {
            SharePreferenceUtils.saveUserSearchList(UserSelectActivity.this, json);
        });
    }

    private void showHistoryView() {
        mRefreshView.setVisibility(View.GONE);
        rlHistory.setVisibility(View.VISIBLE);
        initTagView();
    }

    private void showRecyclerView() {
        mRefreshView.setVisibility(View.VISIBLE);
        rlHistory.setVisibility(View.GONE);
    }

    /**
     * Submit is enabled only when the trimmed input is non-empty and both selection lists are
     * non-empty. The clear icon follows the input alone.
     */
    private void upStatusSubmit() {
        String key = mSearchInput.getText().toString().trim();
        boolean enable = !TextUtils.isEmpty(key) && !names.isEmpty() && !accounts.isEmpty();
        tv_submit.setEnabled(enable);
        iv_input_close.setVisibility(TextUtils.isEmpty(key) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the history load and any pending history write.
        if (null != subscribe && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        if (null != subscribe1 && !subscribe1.isDisposed()) {
            subscribe1.dispose();
        }
    }
}
