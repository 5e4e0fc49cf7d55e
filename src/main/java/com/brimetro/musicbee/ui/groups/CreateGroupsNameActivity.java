/*
 * Lets a user type a name for a new interest group and, while they type, searches existing groups
 * matching that name. It shows a paged result list and a tip that decides whether the Next button
 * is enabled. Each text change restarts the search at page 1 and disposes any request still in
 * flight. Scrolling asks for further pages through the adapter's load-more callback, guarded by
 * `mIsRequesting` and `PageableData`. The status code of a refresh response sets the tip and the
 * button. Next opens `GroupsBuildActivity` for a result, and that result code either opens the new
 * group's detail screen or closes this one.
 */
package com.brimetro.musicbee.ui.groups;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.event.RefreshUserCircleEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.CircleService;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.CommonTipsBean;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.GroupPageInfo;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.activity.CircleDetailActivity;
import com.brimetro.musicbee.ui.groups.adapter.GroupsAdapter;
import com.brimetro.musicbee.ui.groups.item.CreateGroupsTitleItem;
import com.brimetro.musicbee.utils.FollowListener;
import com.brimetro.musicbee.utils.FormatUtils;
import com.brimetro.musicbee.utils.PageableData;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.widget.XEditText;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CreateGroupsNameActivity extends BaseActivity implements FollowListener<InterestGroups>, GroupsListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.setting_groups_name_edittext)
    XEditText etInputName;
    @BindView(R.id.setting_groups_name_tips)
    TextView mGroupsNameTips;
    @BindView(R.id.setting_groups_name_commit)
    Button mNextBtn;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * This backing list is shared with the adapter through `setNewData`. After a refresh it holds
     * a `CreateGroupsTitleItem` followed by that page's groups, and later pages are appended to it
     * in place.
     */
    private List<MultiItemEntity> mList;
    /**
     * This view and the next two are swapped in as the adapter's empty view: no results, loading
     * during a refresh, and a network error whose retry button refreshes.
     */
    private View mNoContentView;
    private View mLoadingView;
    private View mNetErrorView;
    private GroupsAdapter mGroupsAdapter;
    /**
     * A modal progress dialog shown while a join request runs; it cannot be cancelled by back or
     * an outside touch.
     */
    private MaterialDialog mDialog;
    /**
     * Holds the page number to request next, starting at 1, and whether the last page has been
     * reached.
     */
    private PageableData mPageableData;
    /**
     * The subscriber of the pending search. It is non-null only while a request is outstanding and
     * is cleared in both callbacks, so later code can dispose it without touching a finished
     * request.
     */
    private ModelSubscriber<GroupPageInfo> modelSubscriber;
    /**
     * The request code for `GroupsBuildActivity`, matched in `onActivityResult`.
     */
    private final int REQUEST_EDIT_GROUPS_CODE = 1111;
    private CircleService mCircleService;
    /**
     * 用以标识是否正在发起请求
     */
    private boolean mIsRequesting = false;


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // This Retrofit service serves both the keyword search and joining a group.
        mCircleService = appComponent.repositoryManager().obtainRetrofitService(CircleService.class);
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_interest_groups_name;
    }

    @Override
    public void initData(Bundle bundle) {
        mList = new ArrayList<>();

        mPageableData = new PageableData(1);
        mNoContentView = getLayoutInflater().inflate(R.layout.empty_user_search, null);
        mLoadingView = getLayoutInflater().inflate(R.layout.common_loading_view, null);
        mNetErrorView = getLayoutInflater().inflate(R.layout.error_net_work, null);
        // Retry starts over from page 1 with the current text.
        mNetErrorView.findViewById(R.id.bt_retry).setOnClickListener(view -> getGroupsInfoByTerm(true));
        /*init toolbar*/
        toolbarTitle.setText(R.string.interest_groups_name_title);
        mToolbar.setNavigationIcon(R.drawable.back_icon);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(v -> finish());
        /* dialog */
        mDialog = new MaterialDialog.Builder(this).progress(true, 0).build();
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);

        // The button stays disabled until a refresh response returns status 0.
        mNextBtn.setEnabled(false);

        etInputName.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Text that is only whitespace counts as empty. Every other change starts a fresh
                // page-1 search, which cancels the previous one.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    getGroupsInfoByTerm(true);
                } else {
                    // Blank input hides the tip, empties the list and disables Next.
                    mGroupsNameTips.setVisibility(View.GONE);
                    mGroupsAdapter.setNewData(null);
                    // A bare `View` replaces the loading or no-content view so the empty list
                    // shows nothing.
                    mGroupsAdapter.setEmptyView(new View(CreateGroupsNameActivity.this));
                    mNextBtn.setEnabled(false);
                    // The pending search is disposed and the flag reset, so a late response cannot
                    // fill the cleared list and load-more is not left blocked.
                    if(modelSubscriber != null) {
                        modelSubscriber.dispose();
                    }
                    mIsRequesting = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        /*recyclerview*/
        mGroupsAdapter = new GroupsAdapter();
        mGroupsAdapter.setFollowListener(this);
        mGroupsAdapter.setGroupsListener(this);
        // Load-more asks for the next page without resetting the paging state.
        mGroupsAdapter.setOnLoadMoreListener(() -> getGroupsInfoByTerm(false), recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mGroupsAdapter);
    }

    /**
     * Requests one page of groups matching the trimmed input. With `isRefresh` true it resets
     * paging to page 1, clears the list, shows the loading view and disposes the pending request,
     * so the newest text wins. With `isRefresh` false it fetches the next page to append, unless a
     * request is running or the last page was already reached.
     */
    private void getGroupsInfoByTerm(boolean isRefresh) {

        // A refresh is not blocked by a pending request because the refresh branch below disposes
        // that request.
        if(!isRefresh && mIsRequesting) { // 防抖
            return;
        }

        // When the last page has been reached, load-more only tells the adapter there is nothing
        // more.
        if (!isRefresh && mPageableData.isLastPage()) {
            mGroupsAdapter.loadMoreEnd();
            return;
        } else if (isRefresh) {
            mPageableData.setCurrentPage(1);
            mPageableData.setLastPage(false);
            mGroupsAdapter.setNewData(null);
            mList.clear();
            mGroupsAdapter.setEmptyView(mLoadingView);

            if (modelSubscriber != null && !modelSubscriber.isDisposed()) {
                modelSubscriber.dispose();
            }
        }

        mIsRequesting = true;

        // The keyword is captured at request time, so the callbacks label their results with the
        // text that produced them even if the field has changed since.
        String keyWord = etInputName.getText().toString().trim();

        modelSubscriber = new ModelSubscriber<GroupPageInfo>() {
            @Override
            public void onSuccess(GroupPageInfo groupsInfo) {

                mIsRequesting = false;
                // Clearing the field marks that no request is pending anymore.
                modelSubscriber = null;

                getGroupsInfoSuccess(groupsInfo, keyWord, isRefresh);
            }

            @Override
            public void onFailure(String message) {
                mIsRequesting = false;
                modelSubscriber = null;
                getGroupsInfoFailure(keyWord, message);
            }
        };

        // Queries with the keyword and the current page number; the last two arguments are fixed.
        // The work runs on the io scheduler, results arrive on the main thread, and the
        // subscription ends when the activity is destroyed.
        mCircleService.getGroupsByTerms(keyWord, mPageableData.getCurrentPage(), 12, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(modelSubscriber);
    }


    /**
     * Applies one search page. A null or empty list marks the last page. Otherwise the page
     * counter advances and the groups are stored: a refresh rebuilds `mList` with a title item
     * first, and load-more appends and notifies only the inserted range.
     */
    private void getGroupsInfoSuccess(GroupPageInfo groupPageInfo, String keyWord, boolean isRefresh) {
        if (groupPageInfo == null || groupPageInfo.getList() == null || groupPageInfo.getList().size() <= 0) {
            mPageableData.setLastPage(true);
        } else {
            mPageableData.setLastPage(false);
            mPageableData.setCurrentPage(mPageableData.getCurrentPage() + 1);
            if (isRefresh) {
                mList.clear();
                mList.add(new CreateGroupsTitleItem(keyWord));
                mList.addAll(groupPageInfo.getList());
            } else {
                int oldSize = mList.size();
                mList.addAll(groupPageInfo.getList());
                // The insert position is offset by the header count because adapter positions
                // include headers. For example, with 1 header, 13 items already present and 12 new
                // ones, the range starts at 14 with a count of 12.
                mGroupsAdapter.notifyItemRangeInserted(mGroupsAdapter.getHeaderLayoutCount() + oldSize, groupPageInfo.getList().size());
            }

        }

        /*以下都是根据返回的code对页面的显示进行处理*/
        if (isRefresh && groupPageInfo != null) {
            mGroupsNameTips.setVisibility(View.VISIBLE);
            float createGroupPixt = groupPageInfo.getCreateGroupPixt();
            int code = groupPageInfo.getStatus();
            if (code == 1) { // 输入的group已存在
                mNextBtn.setEnabled(false);
                mGroupsNameTips.setText(getString(R.string.interest_groups_search_tips_existing, keyWord));

            } else if (code == 2) { // 输入的group允许创建,但是当前余额不足
                mNextBtn.setEnabled(false);
                // The plural count is the number of the group about to be created, one more than
                // `getCreateGroupCount`: 2 groups already created gives 3.
                int groupCount = groupPageInfo.getCreateGroupCount() + 1;
                String count = getResources().getQuantityString(R.plurals.interest_groups_created_number, groupCount, groupCount);
                mGroupsNameTips.setText(getString(R.string.interest_groups_search_tips_not_enough, count, FormatUtils.formatPIXT(createGroupPixt)));
            } else if (code == 3) { // 达到了上限
                mNextBtn.setEnabled(false);
                mGroupsNameTips.setText(getString(R.string.interest_grpups_search_tips_limit, FormatUtils.formatPIXT(createGroupPixt)));
            } else if (code == 0) { // 正常输入
                mNextBtn.setEnabled(true);
                int groupCount = groupPageInfo.getCreateGroupCount() + 1;
                String count = getResources().getQuantityString(R.plurals.interest_groups_created_number, groupCount, groupCount);
                String tips = getString(R.string.interest_groups_search_tips_create, FormatUtils.formatPIXT(createGroupPixt), count, keyWord);
                SpannableStringBuilder mSpan = new SpannableStringBuilder(tips);

                // If the formatted tip does not contain the keyword, `indexOf` returns -1 and no
                // span is set.
                int start = tips.indexOf(keyWord);
                int end = start + keyWord.length();
                if (start != -1) {
                    // The span draws the keyword in `mention_color` and turns its underline off.
                    mSpan.setSpan(new UnderlineSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ContextCompat.getColor(CreateGroupsNameActivity.this, R.color.mention_color));
                            ds.setUnderlineText(false);
                        }
                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                mGroupsNameTips.setText(mSpan);
            } else if (code == 4) {
                mNextBtn.setEnabled(false);
                mGroupsNameTips.setText(R.string.response_error_code_206);
            } else {
                mNextBtn.setEnabled(false);
                mGroupsNameTips.setVisibility(View.GONE);
            }

            mGroupsAdapter.setKeyWord(keyWord); // 关键词
            // An empty refresh result publishes an empty list, so no rows and no title item remain
            // from earlier searches.
            if (groupPageInfo.getList() != null && groupPageInfo.getList().size() > 0) {
                mGroupsAdapter.setNewData(mList);
            } else {
                mList.clear();
                mGroupsAdapter.setNewData(mList);
            }
        }

        // With nothing to show, the no-content view replaces the loading view set by the refresh.
        if(mList.size() <= 0) {
            mGroupsAdapter.setEmptyView(mNoContentView);
        }

        // Tells the adapter whether more pages remain, which either re-arms load-more or stops it.
        if (mPageableData.isLastPage()) {
            mGroupsAdapter.loadMoreEnd();
        } else {
            mGroupsAdapter.loadMoreComplete();
        }
    }

    /**
     * Republishes `mList` after a failed request. If nothing is loaded, it shows the network-error
     * view with its retry button; otherwise it marks the current load-more as failed. An
     * invalid-token message also triggers the session-expired handling.
     */
    private void getGroupsInfoFailure(String keyWorld, String message) {
        mGroupsAdapter.setKeyWord(keyWorld);
        mGroupsAdapter.setNewData(mList);
        if(mList.size() <= 0) {
            mGroupsAdapter.setEmptyView(mNetErrorView);
        } else{
            mGroupsAdapter.loadMoreFail();
        }
        if (ResponseCode.isInValidToken(message)) {
            SessionHelper.tokenExpired(this, null);
        }
    }


    @OnClick(R.id.setting_groups_name_commit)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_groups_name_commit: {
                // Blank names are ignored; the trimmed name is the one passed on to the build
                // screen.
                String groupsName = etInputName.getText().toString().trim();
                if (TextUtils.isEmpty(groupsName)) {
                    return;
                }

                // The build screen opens only through the session check, and its result is handled
                // in `onActivityResult`.
                SessionHelper.isSessionOpened(this,
                        () -> startActivityForResult(GroupsBuildActivity.genIntent(CreateGroupsNameActivity.this, groupsName), REQUEST_EDIT_GROUPS_CODE)
                );
            }
            break;
            default:
                break;
        }
    }


    @Override
    public void onChangePopularBtnClick() {

    }

    @Override
    public void onTipsClosed(CommonTipsBean commonTipsBean, int position) {
        // Defers to the default behaviour in `FollowListener`.
        FollowListener.super.onTipsClosed(commonTipsBean, position);
    }

    @Override
    public void onRecommendMoreBtnClick() {

    }

    @Override
    public void onGroupsItemClick(boolean isMember, InterestGroups groups) {
        // Opens the group's detail screen whether or not the user is a member, passing an empty
        // string as the third argument.
        startActivity(CircleDetailActivity.generateIntent(this, groups, ""));
    }

    @Override
    public void onGroupsWorkItemClick(DiscoverHotspot recommendWorkItem) {

    }

    @Override
    public void onFollowUserClick(InterestGroups groups, int position) {
        // The join runs through the session check, and the analytics event is logged right after
        // that call, independent of whether the join runs.
        SessionHelper.isSessionOpened(this, () -> joinCircle(groups, position));
        AnalyticsUtils.getInstance().logEvent("FocusAdd_Circle", "From", "CircleCreate");
    }

    /**
     * Shows the blocking dialog for the whole join request. Both outcomes dismiss it before their
     * result handler runs.
     */
    private void joinCircle(InterestGroups groups, int position) {
        mDialog.show();

        mCircleService.joinInterestGroups(groups.getGroupName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<AccountInfo>() {
                    @Override
                    public void onSuccess(AccountInfo accountInfo) {
                        mDialog.dismiss();
                        joinInterestGroupsSuccess(groups, position);
                    }

                    @Override
                    public void onFailure(String message) {
                        mDialog.dismiss();
                        joinInterestGroupsFailed(message);
                    }
                });
    }


    /**
     * Updates the item locally by setting membership to true and the member count up by one. It
     * then redraws the row at the clicked position and posts `RefreshUserCircleEvent` with the
     * updated group.
     */
    private void joinInterestGroupsSuccess(InterestGroups groups, int position) {
        groups.setMember(true);
        groups.setAccountCount(groups.getAccountCount() + 1);
        mGroupsAdapter.notifyItemChanged(position);
        EventBus.getDefault().post(new RefreshUserCircleEvent(groups));
    }

    private void joinInterestGroupsFailed(String message) {
        // Token errors go to the session-expired handling instead of a toast.
        if (ResponseCode.isInValidToken(message)) {
            SessionHelper.tokenExpired(this, null);
            return;
        }
        PixbeToastUtils.showToastByCode(this, message);
    }

    @Override
    public void onUserClick() {
        FollowListener.super.onUserClick();
    }

    @Override
    public void onTagItemClick() {
        FollowListener.super.onTagItemClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the login flow started from this screen is cancelled, this screen closes.
        SessionHelper.checkIsOtherAccountOnActivityResult(this, requestCode, resultCode, data, new SessionHelper.LoginResultCallback() {
            @Override
            public void onResultCancel() {
                finish();
            }

            @Override
            public void onResultOk() {}
        });

        // Result 1000 opens the detail screen of the group returned under "result_groups_info" and
        // closes this screen. Result 1001 only closes it, and any other code leaves it open.
        if (requestCode == REQUEST_EDIT_GROUPS_CODE) {
            if (resultCode == 1000) {
                startActivity(CircleDetailActivity.generateIntent(this, (InterestGroups) data.getParcelableExtra("result_groups_info"), ""));
                finish();
            } else if (resultCode == 1001) {
                finish();
            }
        }
    }


    /**
     * Handles `RefreshUserCircleEvent` posts by letting the adapter swap in the updated group
     * details.
     */
    @Subscriber
    public void refreshUserCircle(RefreshUserCircleEvent event) {
        mGroupsAdapter.replaceGroupInfo(event.getDetail());
    }
}
