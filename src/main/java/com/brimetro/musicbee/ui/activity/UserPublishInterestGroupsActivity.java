/*
 * Shows a user's interest groups in a paged list and lets the owner search all groups, open a
 * per-section "more" list, join or delete groups, and, when opened from the publish flow, return a
 * picked group as the activity result. The presenter loads the main and "more" lists and reports
 * back through the obtain...Success and obtain...Failed callbacks. Searches and joins call
 * CircleService directly through RxJava on the io scheduler and deliver on the main thread. Shared
 * state decides which list is live: a non-null searchPageableData means search mode, and a true
 * backFlag means the "more" list is shown in place of the main container. While searching, the
 * main adapter holds search rows, and the user's own list waits in followData until endSearch puts
 * it back.
 */
package com.brimetro.musicbee.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.contract.UserInterestGroupsContract;
import com.brimetro.musicbee.di.component.DaggerPublishUserInterestGroupsComponent;
import com.brimetro.musicbee.di.module.PublishUserInterestGroupsModule;
import com.brimetro.musicbee.event.NoviceTaskEvent;
import com.brimetro.musicbee.event.RefreshTabEvent;
import com.brimetro.musicbee.event.RefreshUserCircleEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.CircleService;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.BasePageListBean;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.model.bean.InterestGroupsContain;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.presenter.UserInterestGroupsPresenter;
import com.brimetro.musicbee.ui.adapter.UserInterestGroupsAdapter;
import com.brimetro.musicbee.ui.adapter.UserInterestGroupsAdapter2;
import com.brimetro.musicbee.ui.groups.GroupExplainActivity;
import com.brimetro.musicbee.utils.PageableData;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as the presenter's view and as the refresh listener for the main swipe layout. The "more"
 * swipe layout gets its own lambda listener in initData instead.
 */
public class UserPublishInterestGroupsActivity extends BaseActivity<UserInterestGroupsPresenter> implements UserInterestGroupsContract.View, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Intent extra keys: genIntent writes both and initData reads both back, so the strings must
     * match on each side.
     */
    private static final String PARAMS_FROM_PUBLISH_PAGE = "from_publish_page";
    public static final String EXTRA_ACCOUNT = "extra_account";
    @BindView(R.id.titlebar_left_button)
    ImageView backButton;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerviewmore)
    RecyclerView recyclerViewMore;
    @BindView(R.id.search_input)
    EditText searchInput;
    @BindView(R.id.swipe_refresh_layout)
    PixSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.swipeRefreshLayoutmore)
    PixSwipeRefreshLayout mSwipeRefreshLayoutMore;
    @BindView(R.id.titlebar_title)
    TextView toolbarTitle;
    @BindView(R.id.not_choice_group)
    TextView tvChoiceGroup;
    /**
     * Blocking progress dialog that can't be dismissed by touch or back. The join methods show it,
     * and the presenter drives it through showDialog and hideDialog.
     */
    private MaterialDialog mDialog;
    /**
     * Read once in initData. It turns row taps into returning the group as the result, shows the
     * "no group" choice, and changes the mode numbers sent to the presenter.
     */
    private boolean isFromPublishPage = false;
    /**
     * Main list adapter. In search mode it holds the search rows instead of the user's groups.
     */
    private UserInterestGroupsAdapter2 mAdapter;
    /**
     * True when the listed account is the session user. Search is wired up only then, and several
     * failure paths behave differently for owners.
     */
    private boolean isOwner;
    private String mCurrentAccount;
    /**
     * Set when the owner's load fails while the list is empty. startSearch then skips copying the
     * main rows into followData.
     */
    private boolean loadGroupFail;
    /**
     * Cursor paging for the main list. The cursor is the group name of the last row of the
     * previous page.
     */
    private PageableData mPageableData;
    private View emptyView;
    /**
     * Non-null exactly while search mode is on: startSearch creates it and endSearch clears it.
     * Many callbacks check it to drop results or redirect them into followData.
     */
    private PageableData searchPageableData;
    /**
     * Page-number paging for the "more" list. onItemMoreClick swaps in a fresh instance each time
     * a section is opened.
     */
    private PageableData morePageableData;
    private UserInterestGroupsAdapter2 mMoreAdapter;
    private boolean moreloadGroupFail;
    private AppComponent appComponent;
    /**
     * Adapter index of the row last tapped through toPublishBack. -1 means nothing was tapped yet,
     * and refresh then skips its update.
     */
    int currentPosition = -1;
    /**
     * True when currentPosition is an index into the "more" list rather than the main list.
     */
    boolean currentInMore = false;
    /**
     * True while the "more" list is showing. Both the title-bar back button and system back then
     * return to the main container instead of finishing.
     */
    boolean backFlag = false;
    @BindView(R.id.fl_container)
    FrameLayout frameLayoutContainer;
    //更多进来并且是我的群组或者其它群组
    private int mMoreMyGroupsOrMoreOtherGroups = 0;
    /**
     * Ensure each section title is added at most once per refresh. They are reset to true at the
     * start of every non-empty refresh page and cleared when a title is added.
     */
    private boolean managerFlag = true;
    private boolean joinFlag = true;
    /**
     * The search request in flight. It is disposed before each new search, on empty input, in
     * endSearch and in onDestroy, so a stale reply never reaches the adapter.
     */
    ModelSubscriber<InterestGroupsContain> searchSubscriber;
    @BindView(R.id.search_view)
    View searchView;
    /**
     * Obtained from the repository manager in setupActivityComponent and used for joins and search
     * without going through the presenter.
     */
    CircleService circleService;
    /**
     * Last trimmed non-empty search text, set in onTextChanged. It is reused as the keyword for
     * every "more" list request and for highlighting.
     */
    String words;
    /**
     * Snapshot of the main list while searching. endSearch restores it, and an owner refresh
     * during search lands here instead of on screen.
     */
    List<InterestGroups> followData;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_user_interest_groups;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Kept so the empty view's add-group button can build its Intent from the application
        // context.
        this.appComponent = appComponent;
        circleService = appComponent.repositoryManager().obtainRetrofitService(CircleService.class);
        // Dagger supplies mPresenter, bound to this activity as its view through the module.
        DaggerPublishUserInterestGroupsComponent
                .builder()
                .appComponent(appComponent)
                .publishUserInterestGroupsModule(new PublishUserInterestGroupsModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the pending search stops its callback from touching the views of a destroyed
        // activity.
        if (searchSubscriber != null && !searchSubscriber.isDisposed()) {
            searchSubscriber.dispose();
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Required by the view contract; this screen does nothing with these calls and shows its
     * messages through ToastUtils in the callbacks instead.
     */
    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    protected void onResume() {
        // Returning to the screen shows the main list and hides the search overlay.
        // searchPageableData is not reset here, so search mode stays on.
        super.onResume();
        visibleAndGone(false);
    }

    /**
     * Builds the launch Intent. account picks whose groups are listed, and isFromPublishPage turns
     * on pick-and-return mode.
     */
    public static Intent genIntent(Context from, boolean isFromPublishPage, String account) {
        Intent intent = new Intent(from, UserPublishInterestGroupsActivity.class);
        intent.putExtra(PARAMS_FROM_PUBLISH_PAGE, isFromPublishPage);
        intent.putExtra(EXTRA_ACCOUNT, account);
        return intent;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Ownership comes from the passed account. Non-owners never get search wired up, and their
        // search box is hidden.
        mCurrentAccount = getIntent().getStringExtra(EXTRA_ACCOUNT);
        isOwner = Session.isOwnerUser(mCurrentAccount);
        if (!isOwner) {
            searchInput.setVisibility(View.GONE);
        } else {
            initSearch();
        }
        // Progress dialog built once and reused by joins and by the presenter.
        mDialog = new MaterialDialog.Builder(this).progress(true, 0).build();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        isFromPublishPage = getIntent().getBooleanExtra(PARAMS_FROM_PUBLISH_PAGE, false);
        tvChoiceGroup.setVisibility(isFromPublishPage ? View.VISIBLE : View.GONE);
        // Same two-way logic as onBackPressed: leave the "more" list if it is open, otherwise
        // finish with RESULT_OK and no group data.
        backButton.setOnClickListener(v -> {
            if (backFlag) {
                backFlag = false;
                KeyboardUtils.hideSoftInput(this);
                frameLayoutContainer.setVisibility(View.VISIBLE);
                mSwipeRefreshLayoutMore.setVisibility(View.GONE);
                tvChoiceGroup.setVisibility(isFromPublishPage ? View.VISIBLE : View.GONE);
                searchInput.setVisibility(View.VISIBLE);
                toolbarTitle.setText(R.string.group_list);
            } else {
                KeyboardUtils.hideSoftInput(this);
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarTitle.setText(R.string.group_list);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Starts with null data; the first onRefresh at the end of initData fills it.
        mAdapter = new UserInterestGroupsAdapter2(null, this);
        // Reaching the end of the main list calls loadMore, which pages either the user's groups
        // or the search, depending on mode.
        mAdapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        mAdapter.setCurrentAccount(mCurrentAccount);
        // Row callbacks for the main list. Every position here is an index into mAdapter's data.
        mAdapter.setUserGroupsListener(new UserInterestGroupsAdapter.UserGroupsListener() {
            @Override
            public void onItemClick(InterestGroups interestGroups, int currentPosition) {
                UserPublishInterestGroupsActivity.this.toPublishBack(interestGroups, currentPosition);
            }

            @Override
            public void onDeleteBtnClick(InterestGroups interestGroups, int currentPosition) {
                confirmDeleteDialog(interestGroups, currentPosition);
            }

            // The switch compares currentPosition with MY_GROUPS and OTHER_GROUPS, the tags
            // searchGroup puts on its two "more" rows. Any other value still sets backFlag and
            // hides the search box.
            @Override
            public void onItemMoreClick(InterestGroups interestGroups, int currentPosition) {
                morePageableData = null;
                // A fresh paging object starts the chosen section at its first page.
                morePageableData = new PageableData("");
                // Old rows are cleared at once, so the previously opened section doesn't show
                // while the new one loads.
                mMoreAdapter.getData().clear();
                mMoreAdapter.notifyDataSetChanged();
                if (mSwipeRefreshLayoutMore != null) {
                    mSwipeRefreshLayoutMore.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayoutMore.setRefreshing(true);
                }
                switch (currentPosition) {
                    case InterestGroups.MY_GROUPS:
                        frameLayoutContainer.setVisibility(View.GONE);
                        mMoreMyGroupsOrMoreOtherGroups = 1;
                        // pullToRefresh is true so the reply replaces rows and resets paging to
                        // page 1.
                        mPresenter.obtainMoreInterestGroups(words, isFromPublishPage ? 1 : 0, morePageableData.getCurrentPage(), true);
                        toolbarTitle.setText(getResources().getString(R.string.choise_my_groups));
                        break;
                    case InterestGroups.OTHER_GROUPS:
                        frameLayoutContainer.setVisibility(View.GONE);
                        mSwipeRefreshLayoutMore.setVisibility(View.VISIBLE);
                        mMoreMyGroupsOrMoreOtherGroups = 2;
                        mPresenter.obtainMoreInterestGroups(words, isFromPublishPage ? 2 : 0, morePageableData.getCurrentPage(), true);
                        toolbarTitle.setText(getResources().getString(R.string.choise_other_groups));
                        break;
                }
                backFlag = true;
                tvChoiceGroup.setVisibility(View.GONE);
                searchInput.setVisibility(View.GONE);
            }

            @Override
            public void onItemAddClick(InterestGroups interestGroups, int currentPosition) {
                // Rows tagged ITEM_MY_JOIN_FAILED or ITEM_MY_JOIN_ING only get the
                // groups_need_check notice; no join is sent for them.
                if (interestGroups.getTag() == InterestGroups.ITEM_MY_JOIN_FAILED || interestGroups.getTag() == InterestGroups.ITEM_MY_JOIN_ING) {
                    // The notice has only an OK button and can't be cancelled by back or outside
                    // touch.
                    AlertDialog.Builder builder = new AlertDialog.Builder(UserPublishInterestGroupsActivity.this);
                    builder.setTitle(getResources().getString(R.string.groups_need_check));
                    builder.setCancelable(false);
                    builder.setPositiveButton(getResources().getString(R.string.general_OK), (dialog, which) -> {
                        dialog.dismiss();
                    });
                    builder.show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(UserPublishInterestGroupsActivity.this);
                    builder.setTitle(getResources().getString(R.string.publish_groups_add_title));
                    builder.setCancelable(false);
                    builder.setPositiveButton(getResources().getString(R.string.publish_groups_add_positive), (dialog, which) -> {
                        // A confirmed join, on success, goes through toPublishBack: in publish
                        // mode it returns the group, otherwise it opens it.
                        joinGroups(interestGroups, currentPosition, true);
                    });
                    builder.setNegativeButton(getResources().getString(R.string.button_cancel), (dialog, which) -> {
                        dialog.dismiss();
                    });
                    builder.show();
                }
            }

            @Override
            public void onItemImmediateAddClick(InterestGroups interestGroups, int currentPosition) {
                // Immediate add has no confirmation. On success it retags the row as added and
                // stays on this screen.
                joinGroups(interestGroups, currentPosition, false);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mPageableData = new PageableData("");
        // Pull-to-refresh on the "more" list resets its cursor and paging and reloads page 1. Any
        // section value other than 1 is treated as other groups.
        mSwipeRefreshLayoutMore.setOnRefreshListener(() -> {
            morePageableData.setCurrentCursor("");
            moreloadGroupFail = false;
            morePageableData.setCurrentPage(1);
            if (mMoreMyGroupsOrMoreOtherGroups == 1) {
                mPresenter.obtainMoreInterestGroups(words, isFromPublishPage ? 1 : 0, morePageableData.getCurrentPage(), true);
            } else {
                mPresenter.obtainMoreInterestGroups(words, isFromPublishPage ? 2 : 0, morePageableData.getCurrentPage(), true);
            }
        });
        // Second adapter for the "more" list. It shares the row callbacks' meaning, but its
        // positions index mMoreAdapter's data.
        mMoreAdapter = new UserInterestGroupsAdapter2(null, this);
        // Reaching the end of the "more" list calls onMoreRefresh, which advances the page number
        // before asking.
        mMoreAdapter.setOnLoadMoreListener(this::onMoreRefresh, recyclerViewMore);
        mMoreAdapter.setCurrentAccount(mCurrentAccount);
        mMoreAdapter.setUserGroupsListener(new UserInterestGroupsAdapter.UserGroupsListener() {
            @Override
            public void onItemClick(InterestGroups interestGroups, int currentPosition) {
                toPublishBack(interestGroups, currentPosition);
            }

            @Override
            public void onDeleteBtnClick(InterestGroups interestGroups, int currentPosition) {
                confirmDeleteDialog(interestGroups, currentPosition);
            }

            // Rows loaded into the "more" list are all typed ITEM, so this callback is left empty.
            @Override
            public void onItemMoreClick(InterestGroups interestGroups, int currentPosition) {

            }

            @Override
            public void onItemAddClick(InterestGroups interestGroups, int currentPosition) {
                if (interestGroups.getTag() == InterestGroups.ITEM_MY_JOIN_FAILED || interestGroups.getTag() == InterestGroups.ITEM_MY_JOIN_ING) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(UserPublishInterestGroupsActivity.this);
                    builder.setTitle(getResources().getString(R.string.groups_need_check));
                    builder.setCancelable(false);
                    builder.setPositiveButton(getResources().getString(R.string.general_OK), (dialog, which) -> {
                        dialog.dismiss();
                    });
                    builder.show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(UserPublishInterestGroupsActivity.this);
                    builder.setTitle(getResources().getString(R.string.publish_groups_add_title));
                    builder.setCancelable(false);
                    builder.setPositiveButton(getResources().getString(R.string.publish_groups_add_positive), (dialog, which) -> {
                        // Same confirm-then-join flow as the main list, using the variant that
                        // also keeps the main list's row in step.
                        joinMoreGroups(interestGroups, currentPosition, true);
                    });
                    builder.setNegativeButton(getResources().getString(R.string.button_cancel), (dialog, which) -> {
                        dialog.dismiss();
                    });
                    builder.show();
                }
            }

            @Override
            public void onItemImmediateAddClick(InterestGroups interestGroups, int currentPosition) {
                joinMoreGroups(interestGroups, currentPosition, false);
            }

        });
        recyclerViewMore.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewMore.setAdapter(mMoreAdapter);
        // Set here so the swipe listener has an object; onItemMoreClick later replaces it.
        morePageableData = new PageableData("");
        // Any scroll state change on either list hides the keyboard, so results aren't hidden
        // behind it.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                KeyboardUtils.hideSoftInput(recyclerView);
            }
        });
        recyclerViewMore.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                KeyboardUtils.hideSoftInput(recyclerView);
            }
        });
        // First load of the main list; the presenter callbacks fill mAdapter.
        onRefresh();
    }

    /**
     * Records the tapped row so a later RefreshTabEvent can update it, then either returns the
     * group (publish mode, audit-successful groups only) or opens a screen. Example outside
     * publish mode: a row with status 3, such as the apply-manage row built on refresh, opens
     * GroupExplainActivity; an audit-successful group or an unaudited type 2 group opens
     * CircleDetailActivity; any other unaudited group opens DetailActivity by check id when it is
     * positive, else by group name.
     */
    private void toPublishBack(InterestGroups interestGroups, int currentPosition) {
        this.currentPosition = currentPosition;
        // backFlag tells which adapter the position belongs to, so refresh later updates the right
        // list.
        currentInMore = backFlag;
        if (isFromPublishPage) {
            hideSoftInput();
            // In publish mode, a group that isn't audit-successful only hides the keyboard and
            // stays on screen.
            if (interestGroups.groupIsAuditSuccess()) {
                resultOk(interestGroups);
            }
        } else {
            if (interestGroups.getStatus() == 3) {
                startActivity(new Intent(this, GroupExplainActivity.class));
            } else {
                if (interestGroups.groupIsAuditSuccess()) {
                    startActivity(CircleDetailActivity.generateIntent(this, interestGroups, ""));
                } else {
                    if (interestGroups.getType() == 2) {
                        startActivity(CircleDetailActivity.generateIntent(this, interestGroups, ""));
                    } else {
                        startActivity(DetailActivity.genIntent(this, interestGroups.getCheckId() > 0 ? String.valueOf(interestGroups.getCheckId()) : interestGroups.getGroupName(), 1));
                    }
                }
            }
        }
    }

    /**
     * Shared failure path for both join methods. An invalid-token message triggers re-login with
     * an empty callback; any other message is toasted.
     */
    private void joinInterestGroupsFailed(String message) {
        mDialog.dismiss();
        if (ResponseCode.isInValidToken(message)) {
            SessionHelper.tokenExpired(this, () -> {});
        } else {
            ToastUtils.showShort(message);
        }
    }

    /**
     * Joins a group tapped in the "more" list. With toPublishBack true it returns or opens the
     * group; otherwise it retags the row as added in the "more" list and in the main search rows.
     * Both paths post RefreshUserCircleEvent and NoviceTaskEvent.
     */
    private void joinMoreGroups(InterestGroups interestGroups, int currentPosition, boolean toPublishBack) {
        mDialog.show();
        // The request runs on io and is observed on the main thread, so the success handler can
        // touch the adapters and dialog directly.
        Observable<BaseResponseBean<AccountInfo>> accountInfoObservable = circleService.joinInterestGroups(interestGroups.getGroupName());
        accountInfoObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ModelSubscriber<AccountInfo>() {
            @Override
            public void onSuccess(AccountInfo data) {
                mDialog.dismiss();
                if (!toPublishBack) {
                    // Relies on currentPosition still pointing at the tapped row when the reply
                    // arrives.
                    mMoreAdapter.getData().get(currentPosition).setTag(InterestGroups.ITEM_ORTHER_GROUPS_ADD);
                    mMoreAdapter.notifyItemChanged(currentPosition);
                    // The same group may also be on the main search list under ITEM_ORTHER_GROUPS.
                    // Retagging it there as well keeps both lists in agreement; only the first
                    // match is changed.
                    List<InterestGroups> accounts = mAdapter.getData();
                    for (int i = 0; i < accounts.size(); i++) {
                        if (accounts.get(i).getTag() == InterestGroups.ITEM_ORTHER_GROUPS && accounts.get(i).getGroupName().equals(mMoreAdapter.getData().get(currentPosition).getGroupName())) {
                            mAdapter.getData().get(i).setTag(InterestGroups.ITEM_ORTHER_GROUPS_ADD);
                            mAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                } else {
                    toPublishBack(interestGroups, currentPosition);
                }
                EventBus.getDefault().post(new RefreshUserCircleEvent(interestGroups));
                EventBus.getDefault().post(new NoviceTaskEvent(5));
            }

            @Override
            public void onFailure(String errorMessage) {
                joinInterestGroupsFailed(errorMessage);
            }
        });

    }

    /**
     * Main-list join. Confirmed joins log the analytics event and go through toPublishBack;
     * immediate joins retag only the main-list row as added.
     */
    private void joinGroups(InterestGroups interestGroups, int currentPosition, boolean toPublishBack) {
        mDialog.show();
        Observable<BaseResponseBean<AccountInfo>> accountInfoObservable = circleService.joinInterestGroups(interestGroups.getGroupName());
        accountInfoObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ModelSubscriber<AccountInfo>() {
            @Override
            public void onSuccess(AccountInfo data) {
                mDialog.dismiss();
                if (toPublishBack) {
                    AnalyticsUtils.getInstance().logEvent("FocusAdd_Circle", "From", "Publish");
                    toPublishBack(interestGroups, currentPosition);
                } else {
                    // Uses the same position the row callback reported; no reload happens between
                    // the tap and this reply.
                    mAdapter.getData().get(currentPosition).setTag(InterestGroups.ITEM_ORTHER_GROUPS_ADD);
                    mAdapter.notifyItemChanged(currentPosition);
                }
                EventBus.getDefault().post(new RefreshUserCircleEvent(interestGroups));
                EventBus.getDefault().post(new NoviceTaskEvent(5));
            }

            @Override
            public void onFailure(String errorMessage) {
                joinInterestGroupsFailed(errorMessage);
            }
        });

    }


    /**
     * Asks before deleting. On confirm the presenter deletes by name and check id and later calls
     * afterDeleteGroup with the same position. The local mDialog hides the progress-dialog field
     * inside this method.
     */
    private void confirmDeleteDialog(final InterestGroups group, int currentPosition) {
        MaterialDialog mDialog = new MaterialDialog.Builder(this)
                .content(R.string.group_delete_dialog_content_text)
                .positiveText(R.string.action_delete)
                .positiveColor(getResources().getColor(R.color.colormusicbee))
                .onPositive((dialog1, which) -> {
                    dialog1.dismiss();
                    mPresenter.deleteGroupByName(group.getGroupName(), group.getCheckId(), currentPosition);
                })
                .negativeText(R.string.general_cancel)
                .negativeColor(getResources().getColor(R.color.colormusicbee))
                .onNegative((dialog12, which) -> dialog12.dismiss())
                .build();
        PixgramUtils.setDialogAllCaps(mDialog);
        mDialog.show();
    }


    /**
     * Publish-mode result: the caller reads group_name and group_nick_name from the returned
     * Intent.
     */
    private void resultOk(InterestGroups interestGroups) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("group_name", interestGroups.getGroupName());
        resultIntent.putExtra("group_nick_name", interestGroups.getGroupNickname());
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts from an empty cursor, which asks for the first page.
        mPageableData.setCurrentCursor("");
        loadGroupFail = false;
        // Owners are queried with the session account rather than the passed one; the last
        // argument is 1 in publish mode and 0 otherwise.
        mPresenter.obtainUserInterestGroups(isOwner ? Session.tryToGetAccount() : mCurrentAccount, mPageableData.getCurrentCursor(), true, isFromPublishPage ? 1 : 0);
    }

    /**
     * Load-more for the "more" list. The page number is bumped before the request, so page 1
     * becomes 2, and the reply appends through obtainMoreInterestGroupsSuccess with pullToRefresh
     * false.
     */
    public void onMoreRefresh() {
        morePageableData.setCurrentPage(morePageableData.getCurrentPage() + 1);
        if (mMoreMyGroupsOrMoreOtherGroups == 1) {
            mPresenter.obtainMoreInterestGroups(words, isFromPublishPage ? 1 : 0, morePageableData.getCurrentPage(), false);
        } else {
            mPresenter.obtainMoreInterestGroups(words, isFromPublishPage ? 2 : 0, morePageableData.getCurrentPage(), false);
        }
    }

    /**
     * Outside search, fetches the next main page from the saved cursor. In search mode it reruns
     * the search on the typed text as a next page.
     */
    private void loadMore() {
        if (searchPageableData == null) {
            loadGroupFail = false;
            mPresenter.obtainUserInterestGroups(isOwner ? Session.tryToGetAccount() : mCurrentAccount, mPageableData.getCurrentCursor(), false, isFromPublishPage ? 1 : 0);
        } else {
            searchGroup(searchInput.getText().toString(), false);
        }
    }

    /**
     * The one-item Observable moves the spinner change onto the main thread, whatever thread calls
     * this; the null check covers views that are no longer bound.
     */
    @Override
    public void showLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Finishes with RESULT_CANCELED; the "no group" choice uses this to leave the picker without
     * picking.
     */
    @Override
    public void killMyself() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * During search, results for non-owners and load-more pages are dropped, and an owner refresh
     * is saved to followData only. Rows whose original type is 0 come under the "create" title and
     * all others under the "join" title. Both become type ITEM, and titles are type TITLE. Example:
     * a refresh with A and B (type 0) and C (type 2) gives title, A, B, title, C, and the cursor
     * becomes "C". Titles are added only on refresh, so a load-more page never adds one.
     */
    @Override
    public void obtainUserInterestGroupsSuccess(BasePageListBean<InterestGroups> page, boolean pullToRefresh) {
        // A refresh during search by an owner passes on, but only so its rows can be kept in
        // followData.
        if (searchPageableData != null) {
            if (!isOwner || !pullToRefresh) {
                return;
            }
        }
        List<InterestGroups> temp = new ArrayList<>();
        // A null or empty page marks the main list as finished and adds no rows.
        if (page != null && page.getList() != null && page.getList().size() > 0) {
            if (pullToRefresh) {
                managerFlag = true;
                joinFlag = true;
            }
            List<InterestGroups> datas = page.getList();
            for (InterestGroups groups : datas) {
                if (groups.getType() == 0) {
                    if (pullToRefresh && managerFlag) {
                        managerFlag = false;
                        InterestGroups titleGroups = new InterestGroups();
                        titleGroups.setTitle(getResources().getString(R.string.interest_groups_type_create));
                        titleGroups.setType(InterestGroups.TITLE);
                        temp.add(titleGroups);
                    }
                    groups.setType(InterestGroups.ITEM);
                } else {
                    if (pullToRefresh && joinFlag) {
                        joinFlag = false;
                        InterestGroups titleGroups = new InterestGroups();
                        titleGroups.setTitle(getResources().getString(R.string.interest_groups_type_join));
                        titleGroups.setType(InterestGroups.TITLE);
                        temp.add(titleGroups);
                    }
                    groups.setType(InterestGroups.ITEM);
                }
                temp.add(groups);
            }
            // The last row's group name becomes the cursor for the next loadMore.
            mPageableData.setCurrentCursor(datas.get(datas.size() - 1).getGroupName());
            mPageableData.setLastPage(false);
        } else {
            mPageableData.setLastPage(true);
        }
        if (pullToRefresh) {
            // On refresh, owners outside publish mode get an apply-manage row (status 3) at the
            // top; toPublishBack sends its taps to GroupExplainActivity.
            if (isOwner) {
                List<InterestGroups> loadTemp = new ArrayList<>();
                if (!isFromPublishPage) {
                    InterestGroups item = new InterestGroups();
                    item.setCreater(Session.tryToGetAccount());
                    item.setStatus(3);
                    item.setGroupNickname(getString(R.string.group_apply_manage));
                    item.setType(InterestGroups.ITEM);
                    loadTemp.add(item);
                }
                loadTemp.addAll(temp);
                // While searching, the screen shows search rows, so the refreshed list goes to
                // followData for endSearch to restore.
                if (searchPageableData == null) {
                    mAdapter.replaceData(loadTemp);
                } else {
                    followData = loadTemp;
                }
            } else {
                mAdapter.replaceData(temp);
            }
        } else {
            mAdapter.addData(temp);
        }
        List<InterestGroups> data = mAdapter.getData();
        // With rows present, the load-more state follows the last-page flag. During search it is
        // left alone, since the adapter then holds search rows with their own paging.
        if (data != null && data.size() > 0) {
            if (searchPageableData != null) {
                return;
            }
            if (mPageableData.isLastPage()) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
            return;
        } else {
            // Owners get an empty view whose text depends on publish mode and whose add button is
            // hidden there. It is stored in emptyView even during search, so endSearch can show it
            // later.
            if (isOwner) {
                emptyView = getLayoutInflater().inflate(R.layout.empty_user_interest_groups, (ViewGroup) recyclerView.getParent(), false);
                ((TextView) emptyView.findViewById(R.id.empty_content)).setText(isFromPublishPage ? R.string.string_have_no_group : R.string.interest_groups_dynamic_empty);
                ((ImageView) emptyView.findViewById(R.id.empty_image)).setImageResource(R.drawable.interest_group_dynamic_no_content);
                Button addGroup = emptyView.findViewById(R.id.empty_add_group);
                addGroup.setOnClickListener((view) -> {
                    startActivity(new Intent(appComponent.application(), GroupExplainActivity.class));
                });
                addGroup.setVisibility(isFromPublishPage ? View.GONE : View.VISIBLE);
                if (searchPageableData == null) {
                    mAdapter.setEmptyView(emptyView);
                }
            } else {
                // Non-owners get a plain empty-message view.
                emptyView = getLayoutInflater().inflate(R.layout.empty_user_message, null);
                mAdapter.setEmptyView(emptyView);
            }
        }
        if (searchPageableData == null) {
            mAdapter.loadMoreComplete();
        }
    }


    @Override
    public void obtainUserInterestGroupsFailed(String e) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // During search, failures for non-owners are ignored; owner failures still fall through.
        if (searchPageableData != null) {
            if (!isOwner) {
                return;
            }
        }
        // On an invalid token, re-login then reruns onRefresh.
        if (ResponseCode.isInValidToken(e)) {
            SessionHelper.tokenExpired(this, this::onRefresh);
            return;
        } else if (TextUtils.equals(e, "1000")) {
            emptyView = getLayoutInflater().inflate(R.layout.error_net_work, null);
            ((Button) emptyView.findViewById(R.id.error_network_bt)).setOnClickListener((view) -> {
                onRefresh();
            });
            if (searchPageableData == null) {
                mAdapter.setEmptyView(emptyView);
            }
            return;
        } else {
            // Owners with rows already shown just stop load-more. With nothing shown they get the
            // retry view, and loadGroupFail makes startSearch skip saving the empty list.
            if (isOwner) {
                List<InterestGroups> data = mAdapter.getData();
                if (data != null && data.size() > 0) {
                    if (searchPageableData != null) {
                        return;
                    }
                    mAdapter.loadMoreEnd();
                } else {
                    emptyView = getLayoutInflater().inflate(R.layout.error_net_work, null);
                    ((Button) emptyView.findViewById(R.id.error_network_bt)).setOnClickListener((view) -> {
                        onRefresh();
                    });
                    if (searchPageableData == null) {
                        mAdapter.setEmptyView(emptyView);
                    }
                    loadGroupFail = true;
                }
            } else {
                // Non-owners see the empty-message view on any other failure.
                emptyView = getLayoutInflater().inflate(R.layout.empty_user_message, null);
                mAdapter.setEmptyView(emptyView);
            }
        }
    }

    @Override
    public void obtainMoreInterestGroupsSuccess(BasePageListBean<InterestGroups> value, boolean pullToRefresh) {
        // The spinner stops before anything else, for refreshes and load-more alike.
        if (mSwipeRefreshLayoutMore != null) {
            mSwipeRefreshLayoutMore.setRefreshing(false);
        }
        List<InterestGroups> temp = new ArrayList<>();
        if (value != null && value.getList() != null && value.getList().size() > 0) {
            List<InterestGroups> datas = value.getList();
            for (InterestGroups groups : datas) {
                groups.setType(InterestGroups.ITEM);
                // Every row gets its tag from the open section: 2 gives ITEM_ORTHER_GROUPS, any
                // other value ITEM_MY_GROUPS. joinMoreGroups matches main-list rows by
                // ITEM_ORTHER_GROUPS.
                if (mMoreMyGroupsOrMoreOtherGroups == 2) {
                    groups.setTag(InterestGroups.ITEM_ORTHER_GROUPS);
                } else {
                    groups.setTag(InterestGroups.ITEM_MY_GROUPS);
                }
                temp.add(groups);
            }
            // The cursor is recorded, but requests for this list go by page number.
            morePageableData.setCurrentCursor(datas.get(datas.size() - 1).getGroupName());
            morePageableData.setLastPage(false);
        } else {
            morePageableData.setLastPage(true);
        }
        // Refresh replaces the rows and sets paging back to page 1; load-more appends its rows to
        // the page onMoreRefresh already advanced.
        if (pullToRefresh) {
            morePageableData.setCurrentPage(1);
            // The last-page flag is cleared after every refresh, even an empty one. Example: an
            // empty refresh sets it to true, then back to false, so loadMoreComplete runs rather
            // than loadMoreEnd.
            morePageableData.setLastPage(false);
            mMoreAdapter.replaceData(temp);
        } else {
            mMoreAdapter.addData(temp);
        }
        // Passes the search text to the adapter, as the main list does during search.
        mMoreAdapter.setKeywords(words);
        if (morePageableData.isLastPage()) {
            mMoreAdapter.loadMoreEnd();
        } else {
            mMoreAdapter.loadMoreComplete();
        }
    }

    @Override
    public void obtainMoreInterestGroupsFailed(String e) {
        if (mSwipeRefreshLayoutMore != null) {
            mSwipeRefreshLayoutMore.setRefreshing(false);
        }
        if (morePageableData != null) {
            if (!isOwner) {
                return;
            }
        }
        // The re-login callback reruns reloadMore instead of the main list's onRefresh.
        if (ResponseCode.isInValidToken(e)) {
            // After re-login the "more" list requests the same page again.
            SessionHelper.tokenExpired(this, this::reloadMore);
            return;
        } else if (TextUtils.equals(e, "1000")) {
            // A view of its own: the emptyView field belongs to the main list, and endSearch puts
            // it back there.
            View errorView = getLayoutInflater().inflate(R.layout.error_net_work, null);
            ((Button) errorView.findViewById(R.id.error_network_bt)).setOnClickListener((view) -> {
                reloadMore();
            });
            mMoreAdapter.setEmptyView(errorView);
            mMoreAdapter.loadMoreEnd();
            return;
        } else {
            // Owners with rows already shown only stop load-more; with nothing shown they get a
            // retry view that calls reloadMore.
            if (isOwner) {
                List<InterestGroups> data = mMoreAdapter.getData();
                if (data != null && data.size() > 0) {
                    mMoreAdapter.loadMoreEnd();
                } else {
                    View errorView = getLayoutInflater().inflate(R.layout.error_net_work, null);
                    ((Button) errorView.findViewById(R.id.error_network_bt)).setOnClickListener((view) -> {
                        reloadMore();
                    });
                    mMoreAdapter.setEmptyView(errorView);
                }
            } else {
                // This assigns the shared emptyView field, which endSearch later attaches to the
                // main list.
                emptyView = getLayoutInflater().inflate(R.layout.empty_user_message, null);
                mMoreAdapter.setEmptyView(emptyView);
            }
        }
    }

    /**
     * Requests the "more" list's current page again; page 1 or below reloads it as a refresh.
     */
    private void reloadMore() {
        // The mode is 1 or 2 in publish mode by section, and 0 otherwise, matching the other
        // "more" requests. Example: after onMoreRefresh moved to page 3 and that load failed, a
        // retry asks for page 3 again as a load-more.
        int mode = mMoreMyGroupsOrMoreOtherGroups == 1 ? (isFromPublishPage ? 1 : 0) : (isFromPublishPage ? 2 : 0);
        mPresenter.obtainMoreInterestGroups(words, mode, morePageableData.getCurrentPage(), morePageableData.getCurrentPage() <= 1);
    }

    @Override
    public void afterDeleteGroup(String e, int currentPosition) {
        // An empty message means the delete succeeded.
        if (TextUtils.isEmpty(e)) {
            if (searchPageableData != null) {
                if (followData != null) {
                    // Read before mAdapter.remove, so the name still belongs to the deleted row.
                    // Removing it from followData by name keeps endSearch from restoring the
                    // deleted group.
                    InterestGroups interestGroups = mAdapter.getData().get(currentPosition);
                    for (InterestGroups group : followData) {
                        if (TextUtils.equals(group.getGroupName(), interestGroups.getGroupName())) {
                            followData.remove(group);
                            break;
                        }
                    }
                }
            }
            mAdapter.remove(currentPosition);
            // A search list emptied by deletes gets the search empty view; tapping it leaves
            // search.
            if (searchPageableData != null) {
                if (mAdapter.getData().size() <= 0) {
                    View searchEmptyView = getLayoutInflater().inflate(R.layout.empty_user_search, null);
                    searchEmptyView.setOnClickListener(view -> {
                        endSearch();
                    });
                    mAdapter.setEmptyView(searchEmptyView);
                }
            }
        } else if (ResponseCode.isInValidToken(e)) {
            // Re-login after an invalid token; the list is not reloaded here.
            tokenExpired();
        } else {
            ToastUtils.showShort(e);
        }
    }

    /**
     * Presenter-driven, using the same progress dialog as the joins.
     */
    @Override
    public void showDialog() {
        mDialog.show();
    }

    @Override
    public void hideDialog() {
        mDialog.dismiss();
    }


    /**
     * Wires the search box for owners: touching or typing enters search, clearing the text shows
     * searchView without ending search, and tapping searchView ends search.
     */
    private void initSearch() {
        searchView.setOnClickListener(view -> {
            endSearch();
        });
        searchView.setVisibility(View.GONE);
        // Returns false, so the EditText still handles the touch and takes focus normally.
        searchInput.setOnTouchListener((v, event2) -> {
            startSearch(searchInput.getText().toString());
            return false;
        });

        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // Search or a plain editor action only hides the keyboard; the search itself already
            // runs on every text change.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                KeyboardUtils.hideSoftInput(this);
            }
            return false;
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty change starts a search. searchGroup disposes the previous request
                // first, so only the reply for the latest text is shown.
                if (s.length() > 0) {
                    words = s.toString().trim();
                    startSearch(s.toString().trim());
                } else {
                    // Clearing the text cancels the pending search but keeps search mode on;
                    // endSearch runs from the delete key or a tap on searchView.
                    if (searchSubscriber != null && !searchSubscriber.isDisposed()) {
                        searchSubscriber.dispose();
                    }
                    searchView.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Delete on an already empty box leaves search mode.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (TextUtils.isEmpty(searchInput.getText().toString())) {
                endSearch();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The first call enters search: it disables pull-to-refresh, shows searchView, saves the main
     * rows into followData unless the last main load failed, and clears the adapter. Later calls
     * only run the search.
     */
    private void startSearch(String words) {
        if (searchPageableData == null) {
            searchPageableData = new PageableData();
            searchInput.setCursorVisible(true);
            mSwipeRefreshLayout.setEnabled(false);
            visibleAndGone(true);
            mAdapter.setKeywords(words);
            if (mAdapter.getData() != null) {
                // After a failed load the adapter holds no real rows, so followData keeps its
                // previous content.
                if (!loadGroupFail) {
                    if (followData == null) {
                        followData = new ArrayList<>();
                    }
                    followData.clear();
                    if (mAdapter != null) {
                        followData.addAll(mAdapter.getData());
                    }
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
        // Only covers a null; initData already created it.
        if (morePageableData == null) {
            morePageableData = new PageableData();
        }
        searchGroup(words, true);
    }

    /**
     * Reverse of startSearch. It cancels the request, re-enables refresh, restores the kept empty
     * view and followData with its load-more state, or an empty list if nothing was saved. It does
     * nothing outside search mode.
     */
    private void endSearch() {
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
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreComplete();
            }
        }
    }

    private void searchGroup(String words, boolean pullToRefresh) {
        // Empty text cancels any request and stops the spinner without changing rows, which also
        // covers loadMore when the box is empty.
        if (words.length() == 0) {
            if (searchSubscriber != null && !searchSubscriber.isDisposed()) {
                searchSubscriber.dispose();
            }
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }

        // Search paging resets on refresh and advances otherwise, but the request sends only the
        // words and every reply is marked as the last page.
        if (pullToRefresh) {
            searchPageableData.setCurrentPage(1);
            searchPageableData.setLastPage(false);
        } else {
            searchPageableData.setCurrentPage(searchPageableData.getCurrentPage() + 1);
        }
        mAdapter.setKeywords(words);
        // The previous request is dropped, so an older reply can't overwrite newer results.
        if (searchSubscriber != null && !searchSubscriber.isDisposed()) {
            searchSubscriber.dispose();
        }
        // On success the rows are laid out as: title, own groups (tag ITEM_MY_GROUPS), "more" row
        // (type MORE, tag MY_GROUPS), divider (type DIVIDER), then title, other groups (tag
        // ITEM_ORTHER_GROUPS), "more" row (tag OTHER_GROUPS). Example: 2 own groups and 1 other
        // gives 5 + 3 = 8 rows. A section with no groups is left out completely.
        searchSubscriber = new ModelSubscriber<InterestGroupsContain>() {
            @Override
            public void onSuccess(InterestGroupsContain data) {
                visibleAndGone(false);
                mSwipeRefreshLayout.setRefreshing(false);
                List<InterestGroups> temp = new ArrayList<>();
                if (data != null && data.getGroups() != null && data.getGroups().size() > 0) {
                    InterestGroups titleGroups = new InterestGroups();
                    titleGroups.setTitle(getResources().getString(R.string.user_setting_interest_groups));
                    titleGroups.setType(InterestGroups.TITLE);
                    temp.add(titleGroups);
                    List<InterestGroups> datas = data.getGroups();
                    for (InterestGroups groups : datas) {
                        groups.setType(InterestGroups.ITEM);
                        groups.setTag(InterestGroups.ITEM_MY_GROUPS);
                        temp.add(groups);
                    }
                    InterestGroups morePageInterestGroups = new InterestGroups();
                    morePageInterestGroups.setType(InterestGroups.MORE);
                    morePageInterestGroups.setTag(InterestGroups.MY_GROUPS);
                    temp.add(morePageInterestGroups);
                    InterestGroups lineInterestGroups = new InterestGroups();
                    lineInterestGroups.setType(InterestGroups.DIVIDER);
                    temp.add(lineInterestGroups);
                }
                if (data != null && data.getOtherGroups() != null && data.getOtherGroups().size() > 0) {
                    InterestGroups titleGroups = new InterestGroups();
                    titleGroups.setTitle(getResources().getString(R.string.user_orther_interest_groups));
                    titleGroups.setType(InterestGroups.TITLE);
                    temp.add(titleGroups);
                    List<InterestGroups> datas = data.getOtherGroups();
                    for (InterestGroups groups : datas) {
                        groups.setType(InterestGroups.ITEM);
                        groups.setTag(InterestGroups.ITEM_ORTHER_GROUPS);
                        temp.add(groups);
                    }
                    InterestGroups morePageInterestGroups = new InterestGroups();
                    morePageInterestGroups.setType(InterestGroups.MORE);
                    morePageInterestGroups.setTag(InterestGroups.OTHER_GROUPS);
                    temp.add(morePageInterestGroups);
                }
                // Each reply is the whole result, so load-more always ends after a search reply.
                searchPageableData.setLastPage(true);
                mAdapter.replaceData(temp);
                if (mAdapter.getData().size() <= 0) {
                    // An empty result shows the search empty view; tapping it only hides the
                    // keyboard.
                    View searchEmptyView = getLayoutInflater().inflate(R.layout.empty_user_search, null);
                    searchEmptyView.setOnClickListener(view -> {
                        hideSoftInput();
                    });
                    mAdapter.setEmptyView(searchEmptyView);
                }
                if (searchPageableData.isLastPage()) {
                    mAdapter.loadMoreEnd(true);
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onFailure(String e) {
                visibleAndGone(false);
                mSwipeRefreshLayout.setRefreshing(false);
                // A failed new search clears the old results; a failed next page keeps them and
                // marks load-more as failed.
                if (pullToRefresh) {
                    mAdapter.replaceData(new ArrayList<>());
                }
                if (mAdapter.getData().size() <= 0) {
                    View errorView = getLayoutInflater().inflate(R.layout.error_net_work, null);
                    ((Button) errorView.findViewById(R.id.error_network_bt)).setOnClickListener((view) -> {
                        // Retry repeats the same kind of request with whatever text is in the box
                        // at that moment.
                        searchGroup(searchInput.getText().toString(), pullToRefresh);
                    });
                    mAdapter.setEmptyView(errorView);
                }
                if (ResponseCode.isInValidToken(e)) {
                    tokenExpired();
                }
                if (!pullToRefresh) {
                    mAdapter.loadMoreFail();
                }
            }
        };
        Observable<BaseResponseBean<InterestGroupsContain>> searchAllInterestGroups = circleService.searchAllInterestGroups(words);
        searchAllInterestGroups.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(searchSubscriber);
    }

    /**
     * Switches between the main list and searchView; only entering search logs the analytics
     * event.
     */
    private void visibleAndGone(boolean search) {
        if (search) {
            recyclerView.setVisibility(View.GONE);
            searchView.setVisibility(View.VISIBLE);
            AnalyticsUtils.getInstance().logEvent("Search_enterPoint", "From", "Publish ");
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.GONE);
        }
    }

    private void hideSoftInput() {
        KeyboardUtils.hideSoftInput(this);
    }

    /**
     * Re-login with no follow-up action.
     */
    private void tokenExpired() {
        SessionHelper.tokenExpired(this, null);
    }

    /**
     * The "no group" choice in publish mode: hides the keyboard and leaves with RESULT_CANCELED.
     */
    @OnClick({R.id.not_choice_group})
    void onClick(View v) {
        if (v.getId() == R.id.not_choice_group) {
            KeyboardUtils.hideSoftInput(this);
            killMyself();
        }
    }

    /**
     * Any RefreshUserCircleEvent, including those posted by the join methods, reloads the main
     * list from its first page.
     */
    @Subscriber
    public void refreshUserCircle(RefreshUserCircleEvent event) {
        onRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SessionHelper checks the result; onResultOk reloads the list and onResultCancel closes
        // the screen.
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

    /**
     * Forwards a RefreshTabEvent to the row last opened through toPublishBack, in the adapter it
     * was tapped in.
     */
    @Subscriber
    public void refresh(RefreshTabEvent event) {
        if (currentPosition != -1) {
            (currentInMore ? mMoreAdapter : mAdapter).notifyDataItem(currentPosition, event);
        }
    }

    /**
     * Mirrors the title-bar back button: from the "more" list it returns to the main container and
     * restores title, search box and "no group" choice; otherwise it finishes with RESULT_OK and
     * no group data, unlike killMyself's RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        if (backFlag) {
            backFlag = false;
            KeyboardUtils.hideSoftInput(this);
            frameLayoutContainer.setVisibility(View.VISIBLE);
            mSwipeRefreshLayoutMore.setVisibility(View.GONE);
            tvChoiceGroup.setVisibility(isFromPublishPage ? View.VISIBLE : View.GONE);
            searchInput.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.group_list);
        } else {
            KeyboardUtils.hideSoftInput(this);
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
