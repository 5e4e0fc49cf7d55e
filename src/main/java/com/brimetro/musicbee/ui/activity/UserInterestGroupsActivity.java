/*
 * Shows a paged list of one account's interest groups and, when opened from the publish page, lets
 * the user pick one group and return it as the activity result. Normal loading goes through the
 * presenter: onRefresh and loadMore request a page, and the presenter answers through
 * obtainUserInterestGroupsSuccess or obtainUserInterestGroupsFailed, which advance the name-based
 * cursor in mPageableData and fill the adapter. The owner can also search. Search calls
 * CircleService directly with page numbers, parks the normal rows in followData and restores them
 * in endSearch. A non-null searchPageableData marks search mode, and most callbacks check it so
 * normal-list results do not overwrite search results. Event-bus subscribers reload the list or
 * update the last clicked row.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.KeyboardUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.contract.UserInterestGroupsContract;
import com.brimetro.musicbee.di.component.DaggerUserInterestGroupsComponent;
import com.brimetro.musicbee.di.module.UserInterestGroupsModule;
import com.brimetro.musicbee.event.RefreshTabEvent;
import com.brimetro.musicbee.event.RefreshUserCircleEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.CircleService;
import com.brimetro.musicbee.model.bean.BasePageListBean;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.presenter.UserInterestGroupsPresenter;
import com.brimetro.musicbee.ui.adapter.UserInterestGroupsAdapter;
import com.brimetro.musicbee.ui.groups.GroupApplyDotHelper;
import com.brimetro.musicbee.ui.groups.GroupExplainActivity;
import com.brimetro.musicbee.utils.PageableData;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 我的圈子列表页
 */
public class UserInterestGroupsActivity extends BaseActivity<UserInterestGroupsPresenter> implements UserInterestGroupsContract.View, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Key for the account whose groups are listed; initData reads it back and compares it with the
     * session to set isOwner.
     */
    public static final String EXTRA_ACCOUNT = "extra_account";
    /**
     * Key for a boolean extra; when true, a row click returns the group to the caller instead of
     * opening its detail page.
     */
    private static final String PARAMS_FROM_PUBLISH_PAGE = "from_publish_page";
    private AppComponent appComponent;
    private UserInterestGroupsAdapter mAdapter;
    private MaterialDialog mDialog;
    private String mCurrentAccount;
    private boolean isOwner;
    /**
     * Cursor paging for the normal list. The cursor is the group name of the last row received,
     * and an empty cursor asks for the first page.
     */
    private PageableData mPageableData;
    /**
     * Null outside search, and its being non-null is the search-mode flag checked throughout. It
     * pages by number, starting at 1 on each new query.
     */
    private PageableData searchPageableData;
    /**
     * Last empty or error view built for the normal list; endSearch reinstalls it when the search
     * view is torn down.
     */
    private View emptyView;
    /**
     * Set when the owner's list failed and nothing was shown, so startSearch does not stash an
     * empty or broken list.
     */
    private boolean loadGroupFail;
    private boolean isFromPublishPage = false;
    /**
     * Holds the normal list while a search is showing. endSearch puts it back, and an owner
     * refresh during search writes here instead of to the adapter.
     */
    List<InterestGroups> followData;
    @BindView(R.id.not_choice_group)
    TextView tvChoiceGroup;
    @BindView(R.id.toolbar_back)
    ImageView backButton;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    PixSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.search_view)
    View searchView;
    /**
     * The in-flight search request. It is disposed before each new search, when the input is
     * cleared, on endSearch and on destroy, so only the latest query can touch the adapter.
     */
    ModelSubscriber<BasePageListBean<InterestGroups>> searchSubscriber;
    @BindView(R.id.search_input)
    EditText searchInput;
    /**
     * Used only by searchGroup, which bypasses the presenter; obtained from the repository manager
     * in setupActivityComponent.
     */
    CircleService circleService;
    /**
     * @param from_publish_page 是否从发文界面进入
     * @param account          当前用户id
     * @return intent
     */
    public static Intent genIntent(Context context, boolean from_publish_page, String account) {
        Intent intent = new Intent(context, UserInterestGroupsActivity.class);
        intent.putExtra(PARAMS_FROM_PUBLISH_PAGE, from_publish_page);
        intent.putExtra(EXTRA_ACCOUNT, account);
        return intent;
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void showLoading() {
        // Emitting a dummy value observed on the main thread runs the lambda on the UI thread
        // whichever thread the presenter calls from. The null check covers the view not being
        // bound.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void killMyself() {
        // Used by the "no group" button; the toolbar back button returns RESULT_OK with no data
        // instead.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        circleService = appComponent.repositoryManager().obtainRetrofitService(CircleService.class);
        DaggerUserInterestGroupsComponent
                .builder()
                .appComponent(appComponent)
                .userInterestGroupsModule(new UserInterestGroupsModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here keeps a late search response from touching the adapter of a destroyed
        // activity.
        if (searchSubscriber != null && !searchSubscriber.isDisposed()) {
            searchSubscriber.dispose();
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume the list is shown and the search overlay hidden; only visibility
        // changes, and searchPageableData and the adapter rows stay as they are.
        visibleAndGone(false);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_user_interest_groups;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //获取当前user
        mCurrentAccount = getIntent().getStringExtra(EXTRA_ACCOUNT);
        // Owner status turns on search and the synthetic manage row, and makes requests use the
        // session account instead of the extra.
        isOwner = Session.isOwnerUser(mCurrentAccount);
        if (!isOwner){
            searchInput.setVisibility(View.GONE);
        }else{
            initSearch();
        }
        // Indeterminate progress dialog that cannot be dismissed by the user; the presenter
        // toggles it through showDialog and hideDialog.
        mDialog = new MaterialDialog.Builder(this)
                .progress(true, 0)
                .build();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        isFromPublishPage = getIntent().getBooleanExtra(PARAMS_FROM_PUBLISH_PAGE, false);
        tvChoiceGroup.setVisibility(isFromPublishPage ? View.VISIBLE : View.GONE);

        backButton.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(this);
            // No result intent is attached, so a caller gets RESULT_OK with null data here, unlike
            // resultOk.
            UserInterestGroupsActivity.this.setResult(RESULT_OK);
            UserInterestGroupsActivity.this.finish();
        });

        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarTitle.setText(R.string.group_list);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mAdapter = new UserInterestGroupsAdapter(this);
        // The adapter calls loadMore when the list bottom is reached; loadMore itself decides
        // between list paging and search paging.
        mAdapter.setOnLoadMoreListener(() -> loadMore(), recyclerView);
        mAdapter.setCurrentAccount(mCurrentAccount);
        mAdapter.setUserGroupsListener(new UserInterestGroupsAdapter.UserGroupsListener() {
            @Override
            public void onItemClick(InterestGroups item, int position) {
                // Remembered so a later RefreshTabEvent can update this row in place.
                currentPosition = position;
                // When picking for a post, only groups that passed audit are returned; tapping any
                // other row only hides the keyboard.
                if (isFromPublishPage){
                    hideSoftInput();
                    if (item.groupIsAuditSuccess()) {
                        resultOk(item);
                    }
                }else {
                    // Status 3 is the row that obtainUserInterestGroupsSuccess prepends for the
                    // owner; it opens GroupExplainActivity rather than a group page.
                    if (item.getStatus()==3){
                        Intent intent=new Intent(UserInterestGroupsActivity.this,GroupExplainActivity.class);
                        startActivity(intent);
                    }else{
                        if (item.groupIsAuditSuccess()) {
                            Intent intent = CircleDetailActivity.generateIntent(UserInterestGroupsActivity.this, item, "");
                            startActivity(intent);
                        } else {
                            //未加入圈子或审核中圈子
                            if (item.getType() == 2) {
                                Intent intent = CircleDetailActivity.generateIntent(UserInterestGroupsActivity.this, item, "");
                                startActivity(intent);
                            } else{
                                // DetailActivity always receives a string key: a checkId of 57
                                // gives "57", and a checkId of 0 or less falls back to the group
                                // name.
                                String key;
                                if (item.getCheckId() > 0) {
                                    //审核中圈子，详情页传checkid
                                    key = String.valueOf(item.getCheckId());
                                } else {
                                    key = item.getGroupName();
                                }
                                Intent intent = DetailActivity.genIntent(UserInterestGroupsActivity.this, key, 1);
                                startActivity(intent);
                            }
                        }
                    }
                }
            }

            @Override
            public void onItemMoreClick(InterestGroups item, int position) {

            }

            @Override
            public void onItemImmediateAddClick(InterestGroups item, int position) {

            }

            @Override
            public void onItemAddClick(InterestGroups item, int position) {

            }

            @Override
            public void onDeleteBtnClick(InterestGroups item, int position) {
                // Deletion only happens after the user confirms in the dialog.
                confirmDeleteDialog(item, position);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Empty cursor means the first page; onRefresh resets it to this again.
        mPageableData = new PageableData("");
        onRefresh();

    }

    private void confirmDeleteDialog(InterestGroups item, int position) {
        MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .content(R.string.group_delete_dialog_content_text)
                .positiveText(R.string.action_delete)
                .positiveColor(getResources().getColor(R.color.colormusicbee))
                .onPositive((dialog1, p1) -> {
                    dialog1.dismiss();
                    //deleteGroup
                    mPresenter.deleteGroupByName(item.getGroupName(), item.getCheckId(), position);

                })
                .negativeText(R.string.general_cancel)
                .negativeColor(getResources().getColor(R.color.colormusicbee))
                .onNegative((dialog12, which) -> dialog12.dismiss())
                .build();
        PixgramUtils.setDialogAllCaps(materialDialog);
        materialDialog.show();
    }

    private void resultOk(InterestGroups item) {
        Intent intent = new Intent();
        // Callers read the pick from the "group_name" and "group_nick_name" extras.
        intent.putExtra("group_name", item.getGroupName());
        intent.putExtra("group_nick_name", item.getGroupNickname());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRefresh() {
        // Resets the cursor and the failure flag, then asks for the first page with isRefresh true
        // so the success callback replaces rows. The last argument is 1 from the publish page and
        // 0 otherwise.
        mPageableData.setCurrentCursor("");
        loadGroupFail = false;
        mPresenter.obtainUserInterestGroups(isOwner ? Session.tryToGetAccount() : mCurrentAccount, mPageableData.getCurrentCursor(), true, isFromPublishPage ? 1 : 0);
    }

    private void loadMore() {
        if (searchPageableData == null) {
            loadGroupFail = false;
            // Outside search, continues from the cursor: the name of the last group already
            // loaded. In search mode it loads the next search page for the current trimmed text.
            mPresenter.obtainUserInterestGroups(isOwner ? Session.tryToGetAccount() : mCurrentAccount, mPageableData.getCurrentCursor(), false, isFromPublishPage ? 1 : 0);
        } else {
            searchGroup(searchInput.getText().toString().trim(), false);
        }
    }

    @Override
    public void obtainMoreInterestGroupsFailed(String errorCode) {

    }

    @Override
    public void obtainMoreInterestGroupsSuccess(BasePageListBean<InterestGroups> groupCards, boolean isRefresh) {
    }
    @Override
    public void obtainUserInterestGroupsSuccess(BasePageListBean<InterestGroups> groupCards, boolean isRefresh) {
        // While searching, normal-list results are dropped, except an owner refresh, which still
        // lands in followData so endSearch shows fresh rows.
        if (searchPageableData != null && !(isOwner && isRefresh)) {
            return;
        }
        List<InterestGroups> responseData = new ArrayList<>();
        // A null or empty page marks the last page and leaves the cursor where it was.
        if (groupCards == null || groupCards.getList() == null || groupCards.getList().size() <= 0) {
            mPageableData.setLastPage(true);
        } else {
            List<InterestGroups> result = groupCards.getList();
            responseData.addAll(result);
            // The next page starts after this name. If a page ends with a group named "jazz", the
            // next loadMore sends "jazz" as the cursor.
            InterestGroups item = result.get(result.size() - 1);
            mPageableData.setCurrentCursor(item.getGroupName());
            mPageableData.setLastPage(false);
        }
        if (isRefresh) {
            // For the owner, outside the publish page, a synthetic row with status 3 and the
            // manage label is placed at index 0, ahead of the server rows.
            if (isOwner) {
                List<InterestGroups> newData=new ArrayList<>();
                if (!isFromPublishPage){
                    InterestGroups interestGroups=new InterestGroups();
                    interestGroups.setCreater(Session.tryToGetAccount());
                    interestGroups.setStatus(3);
                    interestGroups.setGroupNickname(getString(R.string.group_apply_manage));
                    newData.add(interestGroups);
                }
                newData.addAll(responseData);
                if (searchPageableData == null) {
                    mAdapter.replaceData(newData);
                } else {
                    // In search mode the fresh list is parked instead of replacing the visible
                    // search results.
                    followData = newData;
                }
            } else {
                mAdapter.replaceData(responseData);
            }
        } else {
            mAdapter.addData(responseData);
        }
        // The synthetic row counts here, so an owner refresh outside the publish page takes this
        // branch even when the server returned no groups.
        List<InterestGroups> addedData = mAdapter.getData();
        if (addedData != null && addedData.size() > 0) {
            // In search mode the load-more state belongs to the search subscriber, so it is left
            // alone.
            if (searchPageableData != null) {
                return;
            }
            if (mPageableData.isLastPage()) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
            if (isRefresh) {
                //显示圈子管理红点
                GroupApplyDotHelper.INSTANCE.getGroupMessageObserver().removeObservers(this);
                GroupApplyDotHelper.INSTANCE.getGroupMessageObserver().observe(this, dotMap -> {
                    List<InterestGroups> datas = mAdapter.getData();
                    // The map is keyed by group name, so each row gets a dot only if its name is a
                    // key; a null or empty map clears every dot.
                    if (dotMap != null && !dotMap.isEmpty()) {
                        for (InterestGroups item : datas) {
                            item.setHasDot(dotMap.containsKey(item.getGroupName()));
                        }
                    } else {//无newMsg，取消红点显示
                        for (InterestGroups item : datas) {
                            item.setHasDot(false);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                });
            }
        } else {
            if (isOwner) {
                // Inflated against the list's parent for layout params without attaching it. The
                // text depends on the publish-page flag, and the add button opens
                // GroupExplainActivity but is hidden when picking for a post.
                emptyView = getLayoutInflater().inflate(R.layout.empty_user_interest_groups,
                        (ViewGroup) recyclerView.getParent(), false);
                ((TextView)emptyView.findViewById(R.id.empty_content)).setText(isFromPublishPage?R.string.string_have_no_group:R.string.interest_groups_dynamic_empty);
                ((ImageView)emptyView.findViewById(R.id.empty_image)).setImageResource(R.drawable.interest_group_dynamic_no_content);
                Button addInterestGroup=(Button) emptyView.findViewById(R.id.empty_add_group);
                addInterestGroup.setOnClickListener(view -> {
                    Intent intent=new Intent(appComponent.application(), GroupExplainActivity.class);
                    startActivity(intent);
                });
                addInterestGroup.setVisibility(isFromPublishPage?View.GONE:View.VISIBLE);

                // During search the view is only kept in emptyView; endSearch installs it later.
                if (searchPageableData == null) {
                    mAdapter.setEmptyView(emptyView);
                }
            } else {
                emptyView = getLayoutInflater().inflate(R.layout.empty_user_message, null);
                mAdapter.setEmptyView(emptyView);
            }
            if (searchPageableData == null) {
                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void obtainUserInterestGroupsFailed(String code) {
        // Non-owners have the search input hidden, so this only drops failures for a search state
        // that did not come from the input.
        if (searchPageableData != null && !isOwner) {
            return;
        }
        // SessionHelper gets onRefresh as the callback to run after handling the invalid token.
        if (ResponseCode.isInValidToken(code)) {
            SessionHelper.tokenExpired(this, this::onRefresh);
        } else if (TextUtils.equals(code, "1000")) {
            emptyView = getLayoutInflater().inflate(R.layout.error_net_work, null);
            emptyView.findViewById(R.id.reload_btn).setOnClickListener(v -> onRefresh());
            if (searchPageableData == null) {
                mAdapter.setEmptyView(emptyView);
            }
        } else if (isOwner) {
            // With rows already showing, a failed owner request just ends load-more. With none,
            // the error view is shown and loadGroupFail keeps a later search from stashing the
            // empty list.
            List<InterestGroups> addedData = mAdapter.getData();
            if (addedData != null && addedData.size() > 0) {
                if (searchPageableData == null) {
                    mAdapter.loadMoreEnd();
                }
            } else {
                emptyView = getLayoutInflater().inflate(R.layout.error_net_work, null);
                emptyView.findViewById(R.id.reload_btn).setOnClickListener(v -> onRefresh());
                if (searchPageableData == null) {
                    mAdapter.setEmptyView(emptyView);
                }
                loadGroupFail = true;
            }
        } else {
            emptyView = getLayoutInflater().inflate(R.layout.empty_user_message, null);
            mAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void afterDeleteGroup(String error, int position) {
        if (TextUtils.isEmpty(error)) {
            // Removing the same-named group from followData keeps it from coming back when the
            // search ends. The break stops the loop right after remove, before the modified list
            // is iterated again.
            if (searchPageableData != null && followData != null) {
                InterestGroups item = mAdapter.getData().get(position);
                for (InterestGroups tempItem : followData) {
                    if (TextUtils.equals(tempItem.getGroupName(), item.getGroupName())) {
                        followData.remove(tempItem);
                        break;
                    }
                }
            }
            // The position is the adapter index captured at click time and passed through the
            // presenter.
            mAdapter.remove(position);
            // If the last search hit was deleted, the empty view's click leaves search mode.
            if (searchPageableData != null && mAdapter.getData().size() <= 0) {
                View view = getLayoutInflater().inflate(R.layout.empty_user_search, null);
                view.setOnClickListener(view1 -> endSearch());
                mAdapter.setEmptyView(view);
            }
        } else {
            if (ResponseCode.isInValidToken(error)) {
                SessionHelper.tokenExpired(this, null);
            } else {
                PixbeToastUtils.showToastByCode(this, error);
            }
        }
    }

    @Override
    public void showDialog() {
        mDialog.show();
    }

    @Override
    public void hideDialog() {
        mDialog.dismiss();
    }

    private void initSearch() {
        //点击状态，空布局，点空结束
        searchView.setOnClickListener(v -> endSearch());
        searchView.setVisibility(View.GONE);
        // Each touch enters search with the current text. Returning false lets the EditText still
        // take focus and place the cursor.
        searchInput.setOnTouchListener((v, event) -> {
            startSearch(searchInput.getText().toString());
            return false;
        });
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // Search and unspecified editor actions only hide the keyboard; returning false keeps
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                KeyboardUtils.hideSoftInput(this);
            }
            return false;
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty change runs a fresh page-1 search. Clearing the text cancels the
                // request and shows the overlay, but stays in search mode.
                if (s.length() > 0) {
                    startSearch(s.toString().trim());
                } else {
                    if (searchSubscriber != null && !searchSubscriber.isDisposed()) {
                        searchSubscriber.dispose();
                    }
                    searchView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Pressing delete on an already empty input leaves search mode.
        if (keyCode == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(searchInput.getText().toString())) {
            endSearch();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void startSearch(String s) {
        // Only the first entry sets up search: paging, disabled pull-to-refresh, overlay and
        // keywords. The current rows are moved into followData unless the list had failed to load.
        if (searchPageableData == null) {
            searchPageableData = new PageableData();
            searchInput.setCursorVisible(true);
            mSwipeRefreshLayout.setEnabled(false);
            visibleAndGone(true);
            mAdapter.setKeywords(s);
            if (mAdapter.getData() != null && !loadGroupFail) {
                if (followData == null) {
                    followData = new ArrayList<>();
                }
                followData.clear();
                if (mAdapter != null) {
                    // Copies the entries so the clear below does not empty followData as well.
                    followData.addAll(mAdapter.getData());
                }
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
        }
        // Every call starts from page 1 of the given text.
        searchGroup(s, true);
    }

    private void endSearch() {
        // A no-op outside search; otherwise it undoes startSearch and restores followData together
        // with the list's load-more state from mPageableData.
        if (searchPageableData != null) {
            if (searchSubscriber != null && !searchSubscriber.isDisposed()) {
                searchSubscriber.dispose();
            }
            searchPageableData = null;
            searchInput.setCursorVisible(false);
            mSwipeRefreshLayout.setEnabled(true);
            KeyboardUtils.hideSoftInput(this);
            visibleAndGone(false);
            mAdapter.setKeywords(null);
            if (emptyView != null) {
                mAdapter.setEmptyView(emptyView);
            }
            if (followData != null) {
                mAdapter.replaceData(followData);
                if (mPageableData.isLastPage()) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            } else {
                // With nothing stashed, the list stays empty after leaving search.
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreComplete();
            }
        }
    }

    private void searchGroup(String input, boolean refresh) {
        // Empty input cancels any pending search and stops the spinner, without changing the page.
        if (input.length() == 0) {
            if (searchSubscriber != null && !searchSubscriber.isDisposed()) {
                searchSubscriber.dispose();
            }
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        // A new query resets to page 1; load-more advances one page, and onFailure steps it back.
        if (refresh) {
            searchPageableData.setCurrentPage(1);
            searchPageableData.setLastPage(false);
        } else {
            searchPageableData.setCurrentPage(searchPageableData.getCurrentPage() + 1);
        }
        mAdapter.setKeywords(input);
        // The previous request is cancelled so results from an older query never arrive after a
        // newer one.
        if (searchSubscriber != null && !searchSubscriber.isDisposed()) {
            searchSubscriber.dispose();
        }
        searchSubscriber = new ModelSubscriber<BasePageListBean<InterestGroups>>() {
            @Override
            public void onSuccess(BasePageListBean<InterestGroups> data) {
                visibleAndGone(false);
                mSwipeRefreshLayout.setRefreshing(false);
                List<InterestGroups> tmp;
                // An empty or null page marks the end: if page 3 returns nothing, nothing is
                // appended and loadMoreEnd stops further requests.
                if (data == null || data.getList() == null || data.getList().size() <= 0) {
                    tmp = new ArrayList<>();
                    searchPageableData.setLastPage(true);
                } else {
                    tmp = data.getList();
                    searchPageableData.setLastPage(false);
                }
                if (refresh) { //刷新
                    mAdapter.replaceData(tmp);
                } else {
                    //加载更多添加到末尾
                    mAdapter.addData(tmp);
                }
                // Here the empty view only hides the keyboard, whereas the delete path's empty
                // view ends the search.
                if (mAdapter.getData().size() <= 0) {
                    View view = getLayoutInflater().inflate(R.layout.empty_user_search, null);
                    view.setOnClickListener(view1 -> hideSoftInput());
                    mAdapter.setEmptyView(view);
                }
                if(searchPageableData.isLastPage()){
                    mAdapter.loadMoreEnd();
                }else{
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onFailure(String code) {
                visibleAndGone(false);
                mSwipeRefreshLayout.setRefreshing(false);
                List<InterestGroups> groups;
                // A failed new query clears the rows so the error view can show; its reload button
                // retries with the same refresh flag.
                if (refresh) {
                    groups = new ArrayList<>();
                    mAdapter.replaceData(groups);
                }
                if (mAdapter.getData().size() <= 0) {
                    View emptyView = getLayoutInflater().inflate(R.layout.error_net_work, null);
                    emptyView.findViewById(R.id.reload_btn)
                            .setOnClickListener(v -> searchGroup(searchInput.getText().toString().trim(), refresh));
                    mAdapter.setEmptyView(emptyView);
                }
                if (ResponseCode.isInValidToken(code)) {
                    tokenExpired();
                }
                // Rolls the page back so a retry asks for the same page: if page 2 fails, the
                // counter returns to 1 and the next load-more requests 2 again.
                if (!refresh) {
                    searchPageableData.setCurrentPage(searchPageableData.getCurrentPage() - 1);
                    mAdapter.loadMoreFail();
                }
            }
        };
        // Asks for 12 groups per page; the second argument is 1 from the publish page and 0
        // otherwise, as for the normal list.
        circleService.searchUserInterestGroups(input, isFromPublishPage ? 1 : 0, searchPageableData.getCurrentPage(), 12)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchSubscriber);
    }

    /**
     * 切换搜索视图与列表的显示
     *
     * @param b 是否搜索 true ; 否则 false
     */
    private void visibleAndGone(boolean b) {
        // Entering search hides the list, shows the overlay and logs an analytics event each time.
        if (b) {
            recyclerView.setVisibility(View.GONE);
            searchView.setVisibility(View.VISIBLE);
            AnalyticsUtils.getInstance().logEvent(
                    "Search_enterPoint",
                    "From", "MyCircle");
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.GONE);
        }
    }

    private void hideSoftInput() {
        KeyboardUtils.hideSoftInput(this);
    }

    private void tokenExpired() {
        SessionHelper.tokenExpired(this, null);
    }

    @OnClick({R.id.not_choice_group})
    void onClick(View view) {
        // Only the "no group" button is bound; it hides the keyboard and finishes with
        // RESULT_CANCELED.
        switch (view.getId()) {
            case R.id.not_choice_group://不选圈子
                KeyboardUtils.hideSoftInput(this);
                killMyself();
                break;
            default:
                break;
        }
    }

    @Subscriber
    public void refreshUserCircle(RefreshUserCircleEvent event) {
        // Reloads from the first page whenever this event is posted on the event bus.
        onRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SessionHelper examines the result and calls back: on OK the list reloads, and on cancel
        // the activity closes.
        SessionHelper.checkIsOtherAccountOnActivityResult(this, requestCode, resultCode, data, new SessionHelper.LoginResultCallback() {
            @Override
            public void onResultOk() {
                onRefresh();
            }

            @Override
            public void onResultCancel() {
                finish();
            }
        });

    }

    @Subscriber
    public void refresh(RefreshTabEvent event) {
        // currentPosition is -1 until a row is clicked. Only TYPE_REFRESH_GROUP events that carry
        // group data update that row.
        if (currentPosition != -1){
            if (event.type==RefreshTabEvent.TYPE_REFRESH_GROUP&&event.groupData != null) {
                mAdapter.notifyDataItem(currentPosition, event);
            }
        }
    }

    /**
     * Assigned only in onItemClick and never reset, so it keeps pointing at the last clicked
     * index.
     */
    int currentPosition=-1;

}
