/*
 * Shows a paged list of preference groups from CircleService, with pull-to-refresh, load-more, a
 * join button on each item and a tap-through to the group detail screen. Each list request sends
 * the cursor pair lastFlag/snap. A refresh resets the cursor to empty strings, and each response
 * advances it. A null lastFlag ends paging. The mIsRequesting flag keeps list requests from
 * overlapping. Joining a group runs as its own request behind a blocking progress dialog and marks
 * the item as a member locally. Session changes reload the list, and results from the detail
 * screen copy membership back into the opened item.
 */
package com.brimetro.musicbee.ui.groups;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.app.session.SessionChangedReceiver;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.PreferencePageInfo;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.CircleService;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.model.bean.PreferenceGroupModel;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.activity.CircleDetailActivity;
import com.brimetro.musicbee.ui.groups.adapter.PreferenceGroupAdapter;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GroupPreferenceActivity extends BaseActivity implements PreferenceGroupAdapter.PreferenceGroupListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.pix_swipe_refresh_layout)
    PixSwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.preference_group_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.multi_view)
    MultiStateView multiStateView;

    @BindView(R.id.retry_preference_btn)
    Button mRetryBtn;

    private CircleService mCircleService;

    private MaterialDialog mDialog;

    private PreferenceGroupAdapter mAdapter;

    /**
     * Set when a list request starts and cleared in its success and failure callbacks, and on the
     * early load-more-end return, so only one list request is in flight at a time.
     */
    private boolean mIsRequesting = false;

    /**
     * Paging cursor taken from the last response: an empty string asks for the first page, and
     * null means there are no more pages.
     */
    private String lastFlag;
    private String snap;

    /**
     * Item last opened in the detail screen; onActivityResult writes the returned membership into
     * this same object. The pGroupInfo parameters of the list callbacks below shadow this field.
     */
    private PreferenceGroupModel pGroupInfo;

    private static final int REQUEST_CODE_PREFERENCE_CODE = 999;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        mCircleService = appComponent.repositoryManager().obtainRetrofitService(CircleService.class);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setUpViews();
        // Views must be set up first because the request path uses the adapter, the swipe layout
        // and the dialog.
        getDataFirst();
    }

    private void setUpViews() {
        toolbarTitle.setText(R.string.string_preference_group_navi_title);
        mToolbar.setNavigationIcon(R.drawable.back_icon);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(v -> finish());

        mSwipeRefreshLayout.setOnRefreshListener(() -> getPreferenceGroupData(true));
        // Indeterminate progress dialog that the user can't dismiss. It is shown only by
        // enterGroup and dismissed on every success and failure path.
        mDialog=new MaterialDialog.Builder(this).progress(true, 0).build();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mAdapter = new PreferenceGroupAdapter();
        // Load-more calls the fetch with isRefresh false, so results are appended with the current
        // cursor.
        mAdapter.setOnLoadMoreListener(() -> {
            getPreferenceGroupData(false);
        }, mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            pGroupInfo=(PreferenceGroupModel) adapter.getItem(position);
            // Started for a result so that onActivityResult can sync the membership change made on
            // the detail screen.
            startActivityForResult(CircleDetailActivity.generateIntent(this, pGroupInfo,""),REQUEST_CODE_PREFERENCE_CODE);
        });
        mAdapter.setpGroupListener(this);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Retry goes through getDataFirst so the error page is replaced before the new request.
        mRetryBtn.setOnClickListener(v -> getDataFirst());
        EmptyContentHandler contentHandler = new EmptyContentHandler(this);
        contentHandler.setImageResId(R.drawable.home_user_no_upload);
        contentHandler.setText(R.string.empty_user_earnings);
        multiStateView.setViewForState(contentHandler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);

        // Registered here and unregistered in onDestroy.
        changedReceiver=new SessionChangedReceiver() {
            @Override
            public void onSessionChanged(@Nullable Session session, int changedType) {
                // For TYPE_OPEN the list reloads only when the account differs. For TYPE_CLOSE
                // it always reloads. Other types are ignored.
                if(changedType==TYPE_OPEN){
                    if(SessionHelper.isChangeAccount()){
                        getDataFirst();
                    }
                }else if(changedType==TYPE_CLOSE){
                    getDataFirst();
                }
            }
        };
        changedReceiver.registerReceiver(this);
    }

    SessionChangedReceiver changedReceiver;

    @Override
    protected void onDestroy() {
        changedReceiver.unRegisterReceiver(this);
        super.onDestroy();
    }

    /**
     * 列表处于错误页面时重新加载
     */
    private void refreshPreferenceGroupIfNeed() {
        // Reloads only while the error page is showing; a list that already has content is left as
        // is.
        if(multiStateView.getViewState()==MultiStateView.VIEW_STATE_ERROR){
            getDataFirst();
        }
    }

    public void getDataFirst() {
        // Clears any error or empty page before fetching; the result callbacks set the final
        // state.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        getPreferenceGroupData(true);
    }

    public void getPreferenceGroupData(final boolean isRefresh) {
        // Calls made while a request is in flight are dropped, not queued, so a pull-to-refresh
        // during a load-more is ignored.
        if (mIsRequesting) return;
        mIsRequesting = true;
        // A load-more after a response with null lastFlag ends paging without a request.
        if (!isRefresh && lastFlag == null) {
            //no more loading
            mAdapter.loadMoreEnd();
            mIsRequesting = false;
            return;
        }
        if (isRefresh) {
            // Resetting both cursor parts to empty strings requests the first page again.
            lastFlag = "";
            snap = "";
            mSwipeRefreshLayout.setRefreshing(true);
        }
        // Runs on the io scheduler, delivers on the main thread and is disposed at DESTROY, so the
        // callbacks never touch views after the activity is destroyed.
        mCircleService.getPreferenceGroupsInfo(lastFlag, 12, snap, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<PreferencePageInfo<PreferenceGroupModel>>() {
                    @Override
                    public void onSuccess(PreferencePageInfo<PreferenceGroupModel> pGroupInfo) {
                        mIsRequesting = false;
                        getPreferenceGroupSuccess(pGroupInfo, isRefresh);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        mIsRequesting = false;
                        getPreferenceGroupFailure(errorMsg);
                    }
                });
    }

    private void getPreferenceGroupSuccess(PreferencePageInfo<PreferenceGroupModel> pGroupInfo, boolean isRefresh) {
        List<PreferenceGroupModel> data = new ArrayList<>();
        // A null response or an empty list gives empty data, which on a refresh still clears the
        // adapter through replaceData.
        if (pGroupInfo != null && pGroupInfo.getList() != null && pGroupInfo.getList().size() > 0) {
            data.addAll(pGroupInfo.getList());
        }
        if (pGroupInfo != null) {
            // The cursor is updated only when a response object arrives, so a null response keeps
            // the previous cursor.
            lastFlag = pGroupInfo.getLastFlag();
            snap = pGroupInfo.getSnap();
        }
        if (isRefresh) {
            mAdapter.replaceData(data);
        } else {
            mAdapter.addData(data);
        }

        List<PreferenceGroupModel> adapterData = mAdapter.getData();
        // The page state follows the whole adapter, not this page: an empty later page still
        // leaves CONTENT when earlier items exist.
        if (adapterData != null && adapterData.size() > 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }

        // For example, a response with lastFlag "abc" calls loadMoreComplete and allows the next
        // load-more, while a response with null lastFlag calls loadMoreEnd and the next load-more
        // returns early.
        if (lastFlag == null) {
            //no more loading
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        mSwipeRefreshLayout.setRefreshing(false);
        mDialog.dismiss();

    }

    private void getPreferenceGroupFailure(String errorMsg) {
        //有内容原样显示，没有内容显示错误页面
        List<PreferenceGroupModel> data = mAdapter.getData();
        // On failure, loaded items stay on screen and the error page appears only when the list is
        // empty.
        if (data != null && data.size() > 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
        if (ResponseCode.isInValidToken(errorMsg)) {
            // For an invalid-token error, passes SessionHelper a callback that refetches the first
            // page.
            SessionHelper.tokenExpired(this, () -> getPreferenceGroupData(true));
        }
        mSwipeRefreshLayout.setRefreshing(false);
        mDialog.dismiss();
    }

    @Override
    public void onPreferenceGroupEnterClick(PreferenceGroupModel pGroupInfo) {
        // Joining runs only through the session check's callback; the analytics event is logged
        // whether or not that callback runs.
        SessionHelper.isSessionOpened(this, () -> enterGroup(pGroupInfo));
        AnalyticsUtils.getInstance().logEvent("FocusAdd_Circle","From","Banner_RecommendCircle");
    }

    private void enterGroup(final PreferenceGroupModel pGroupInfo) {
        // Shown before the request and dismissed in enterGroupSuccess or enterGroupFailed.
        mDialog.show();
        mCircleService.joinInterestGroups(pGroupInfo.getGroupName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<AccountInfo>() {
                    @Override
                    public void onSuccess(AccountInfo accountInfo) {
                        LogUtils.d("join circle success.");
                        enterGroupSuccess(pGroupInfo);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        LogUtils.e("join circle failure.");
                        enterGroupFailed(errorMsg,pGroupInfo);
                    }
                });
    }

    private void enterGroupSuccess(PreferenceGroupModel pGroupInfo) {
        //update the ui without request
        pGroupInfo.setMember(true);
        // Marks the item as a member locally instead of reloading the list.
        mAdapter.updateItem(pGroupInfo);
        mDialog.dismiss();
    }

    private void enterGroupFailed(String errorStr, PreferenceGroupModel pGroupInfo) {
        // Three outcomes: an invalid token passes a callback that reloads the list only if it is
        // on the error page; a repeat join is handled as a success because the user is already in
        // the group; anything else shows the error text.
        if (ResponseCode.isInValidToken(errorStr)) {
            //refresh the list
            SessionHelper.tokenExpired(this, () -> refreshPreferenceGroupIfNeed());
        } else if (ResponseCode.isRepeatJoinGroups(errorStr)) {
            //update the list,you have joined this group
            enterGroupSuccess(pGroupInfo);
        } else {
            ToastUtils.showShort(errorStr);
        }
        // On the repeat-join path the dialog is dismissed twice, once in enterGroupSuccess and
        // once here.
        mDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the detail screen started by an item click is handled; the
        // group_info extra's membership is copied into the item that was opened.
        if (requestCode == REQUEST_CODE_PREFERENCE_CODE && resultCode == Activity.RESULT_OK) {
            InterestGroups interestGroups = data.getParcelableExtra("group_info");
            pGroupInfo.setMember(interestGroups.isMember());
            mAdapter.updateItem(pGroupInfo);
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout inflated for this screen; its view ids are the ones bound to the fields above.
        return R.layout.activity_preference_group;
    }
}
