/*
 * Shows a group's members as a paged, pull-to-refresh list grouped under level header rows, and
 * lets a signed-in viewer follow a member from that list. initData reads the group name and
 * creator from the launching Intent, builds the views in init, then loads the first page. Refresh,
 * retry, re-login and load-more all go through getGroupMemberInfo, which allows one request at a
 * time and pages by a name cursor kept in mPageableData. getGroupMemberSuccess turns each page
 * into header and member rows, carrying lastLevel across pages so that a header appears only where
 * the level changes. The two @Subscriber methods patch follow state and remark names into rows
 * already in the adapter.
 */
package com.brimetro.musicbee.ui.groups;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.event.RefreshUserFollowEvent;
import com.brimetro.musicbee.event.RemakeNameEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.PageInfo;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.CircleService;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.GroupMemberWrapper;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.adapter.CircleMemberItemAdapter;
import com.brimetro.musicbee.ui.adapter.provider.LevelTitleBean;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.PageableData;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class GroupMemberActivity extends BaseActivity {
    private static final String PARAMS_GROUP_NAME = "group_name";
    private static final String PARAMS_GROUP_MEMBER_NUMBER = "group_member_number";
    public static final String PARAMS_SHOW_VIEW_GROUP_BTN = "show_view_group_btn";
    private static final String PARAMS_GROUP_CREATOR = "params_group_creator";

    /**
     * Delegates with the view-group flag set to false.
     */
    public static Intent genIntent(Context context, String groupName, int month) {
        return genIntent(context, groupName, month, false);
    }

    /**
     * Neither int overload sets the creator extra, so initData reads a null creator and
     * addNoCreator's empty-creator branch applies on every refresh.
     */
    public static Intent genIntent(Context context, String groupName, int month, boolean showViewCircle) {
        Intent intent = new Intent(context, GroupMemberActivity.class);
        intent.putExtra(PARAMS_GROUP_NAME, groupName);
        intent.putExtra(PARAMS_GROUP_MEMBER_NUMBER, month);
        intent.putExtra(PARAMS_SHOW_VIEW_GROUP_BTN, showViewCircle);
        return intent;
    }

    /**
     * The creator passed here decides whether the invite button is shown and whether the
     * placeholder creator row is added.
     */
    public static Intent genIntent(Context context, String groupName, String groupCreator) {
        Intent intent = new Intent(context, GroupMemberActivity.class);
        intent.putExtra(PARAMS_GROUP_NAME, groupName);
        intent.putExtra(PARAMS_SHOW_VIEW_GROUP_BTN, false);
        intent.putExtra(PARAMS_GROUP_CREATOR, groupCreator);
        return intent;
    }

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.swipe_refresh_layout)
    PixSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_circle_member)
    RecyclerView mRecyclerView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.retryBtn)
    Button mRetryBtn;
    @BindView(R.id.view_group_btn)
    TextView mViewGroupBtn;

    private MaterialDialog mDialog;
    private CircleMemberItemAdapter mAdapter;
    private HomeService mHomeService;
    private String mGroupName;
    private CircleService mCircleService;
    private PageableData mPageableData;
    /**
     * -1 means no header has been emitted yet, so the first member of a fresh load always gets a
     * header; it is reset on each refresh and set to 2 by addNoCreator.
     */
    private int lastLevel = -1; //上一个成员的等级

    /**
     * Blocks overlapping loads; both request callbacks clear it, and if it stayed true every later
     * refresh and load-more would be dropped.
     */
    private boolean mIsRequesting = false;
    private String mGroupCreator;

    @Override
    public void setupActivityComponent(@NotNull AppComponent appComponent) {
        mCircleService = appComponent.repositoryManager().obtainRetrofitService(CircleService.class);
        mHomeService = appComponent.repositoryManager().obtainRetrofitService(HomeService.class);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mGroupName = intent.getStringExtra(PARAMS_GROUP_NAME);
        mGroupCreator = intent.getStringExtra(PARAMS_GROUP_CREATOR);

        // The invite entry is offered only when the session owner is the group creator.
        if (Session.isOwnerUser(mGroupCreator)) {
            mViewGroupBtn.setVisibility(View.VISIBLE);
            mViewGroupBtn.setOnClickListener(v -> {
                inviteMember();
            });

        } else {
            mViewGroupBtn.setVisibility(View.GONE);
        }

        // The cursor starts empty, so the first request asks for the first page.
        mPageableData = new PageableData("");
        // init must run before the first load, because it creates mAdapter, which the load and its
        // callbacks use.
        init();

        getGroupMemberInfo(true);
        setGroupsMemberNum();
    }

    private void inviteMember() {
        Intent intent = new Intent(this, GroupInviteMemberAct.class);
        intent.putExtra("groupName", mGroupName);
        startActivity(intent);
    }

    private void init() {
        mToolbar.setNavigationIcon(R.drawable.back_icon);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(v -> finish());

        mSwipeRefreshLayout.setOnRefreshListener(() -> getGroupMemberInfo(true));

        // The progress dialog is shown while a follow request is in flight and is dismissed in
        // both follow callbacks; turning off cancel and outside taps keeps it from being closed
        // early.
        mDialog = new MaterialDialog.Builder(this)
                .progress(true, 0)
                .build();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);

        mAdapter = new CircleMemberItemAdapter(new ArrayList<>());
        // Fires when the list scrolls to its end and requests the next page after the current
        // cursor.
        mAdapter.setOnLoadMoreListener(() -> getGroupMemberInfo(false), mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(GroupMemberActivity.this));
        // Only member rows react to child clicks; header rows are ignored, and the follow runs
        // only once SessionHelper confirms that a session is open.
        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            MultiItemEntity data = mAdapter.getItem(position);
            if (data instanceof UserInfoDetail) {
                UserInfoDetail detail = (UserInfoDetail) data;
                SessionHelper.isSessionOpened(GroupMemberActivity.this,
                        () -> followUser(detail));
            }
        });
        mRetryBtn.setOnClickListener(v -> getGroupMemberInfo(true));

        EmptyContentHandler emptyContentHandler = new EmptyContentHandler(this);
        emptyContentHandler.setImageResId(R.drawable.home_user_no_upload);
        emptyContentHandler.setText(R.string.empty_user_earnings);
        // Replaces the default empty-state view with an image and message.
        multiStateView.setViewForState(emptyContentHandler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
    }

    private void setGroupsMemberNum() {
        toolbarTitle.setText(R.string.menber_title);
    }

    /**
     * Shared entry for every load: it returns at once while a request is running, ends load-more
     * when the last page is already known, and on refresh resets the cursor, the last-page flag
     * and lastLevel before fetching 12 members after the cursor.
     */
    private void getGroupMemberInfo(boolean isRefresh) {
        if (mIsRequesting) {
            return;
        }

        if (!isRefresh && mPageableData.isLastPage()) {
            mAdapter.loadMoreEnd();
            return;
        }

        // Resetting lastLevel here makes the first row of the new list start with a header, even
        // if its level matches the last row of the old list.
        if (isRefresh) {
            mPageableData.setCurrentCursor("");
            mPageableData.setLastPage(false);
            lastLevel = -1;
            mSwipeRefreshLayout.setRefreshing(true);
        }

        mIsRequesting = true;

        mCircleService.getGroupMemberInfo(mGroupName, mPageableData.getCurrentCursor(), 12)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<GroupMemberWrapper<UserInfoDetail>>() {
                    @Override
                    public void onSuccess(GroupMemberWrapper<UserInfoDetail> groupMemberWrapper) {
                        // The flag is cleared before the result is handled so that the next
                        // load-more is accepted.
                        mIsRequesting = false;
                        mSwipeRefreshLayout.setRefreshing(false);
                        getGroupMemberSuccess(groupMemberWrapper, isRefresh);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        mIsRequesting = false;
                        mSwipeRefreshLayout.setRefreshing(false);
                        getGroupMemberFailure(errorMsg);
                    }
                });
    }

    /**
     * Builds the rows for one page. An empty or null page marks the end of the list. For a
     * non-empty page, a header is inserted wherever the level changes. With lastLevel at -1 and
     * levels 2, 2, 1 for A, B and C, the rows are H2, A, B, H1, C; A gets the space line because
     * it starts the list, and B gets it because it comes just before a new header.
     */
    private void getGroupMemberSuccess(PageInfo<UserInfoDetail> data, boolean isRefresh) {
        List<MultiItemEntity> list = new ArrayList<>();
        if (data == null || data.getList() == null || data.getList().size() <= 0) {
            // The placeholder creator row is still added on an empty first page, so a group with
            // no members and no creator shows that row.
            addNoCreator(isRefresh, list);
            mPageableData.setLastPage(true);
        } else {
            List<UserInfoDetail> memberList = data.getList();
            addNoCreator(isRefresh, list);
            for (int i = 0, size = memberList.size(); i < size; i++) {
                UserInfoDetail detail = memberList.get(i);
                if (detail.getMemberLevel() != lastLevel) {
                    LevelTitleBean titleBean = new LevelTitleBean();
                    titleBean.setLevel(detail.getMemberLevel());
                    list.add(titleBean);
                    lastLevel = detail.getMemberLevel();
                    // When the level changes on the first member of a later page, the space line
                    // goes on that member itself and not on the last row of the previous page.
                    if (i == 0) {
                        detail.setShowSpaceLine(true);
                    } else {
                        memberList.get(i - 1).setShowSpaceLine(true);
                    }
                }
                list.add(detail);
            }
            // A non-empty page is never treated as the last one, so the end is found only when a
            // later request comes back empty; the next request continues after the last member's
            // name.
            mPageableData.setLastPage(false);
            mPageableData.setCurrentCursor(memberList.get(memberList.size() - 1).getName());
        }

        // A refresh swaps out all rows, while load-more appends.
        if (isRefresh) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }

        // The state is chosen from the adapter's whole list, so an empty later page still leaves
        // earlier rows visible.
        List<MultiItemEntity> adapterData = mAdapter.getData();
        if (adapterData != null && adapterData.size() > 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }

        if (mPageableData.isLastPage()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }

        // After a refresh, if the list holds exactly one level-2 header and one level-2 member,
        // the load-more view is hidden and a footer with an invite link is shown instead.
        if (isRefresh) {
            List<MultiItemEntity> mData = mAdapter.getData();
            if (mData.size() == 2) {
                MultiItemEntity itemEntity1 = mData.get(0);
                MultiItemEntity itemEntity2 = mData.get(1);
                if (itemEntity1 instanceof LevelTitleBean && ((LevelTitleBean) itemEntity1).getLevel() == 2
                        && itemEntity2 instanceof UserInfoDetail && ((UserInfoDetail) itemEntity2).getMemberLevel() == 2) {
                    mAdapter.removeAllFooterView();
                    mAdapter.loadMoreEnd(true);
                    View view = getLayoutInflater().inflate(R.layout.footer_group_invite, null, false);
                    TextView tv = view.findViewById(R.id.invite_group_member);
                    tv.setOnClickListener(v -> inviteMember());
                    mAdapter.addFooterView(view);
                }
            }
        }
    }

    /**
     * Adds the placeholder row only on refresh and only when the creator is empty. Setting
     * lastLevel to 2 means that a first real member at level 2 falls under this header and does
     * not get a second one, while a member at level 1 still gets its own header.
     */
    private void addNoCreator(boolean isRefresh, List<MultiItemEntity> list) {
        //group：显示“创建者账号丢失”
        if (TextUtils.isEmpty(mGroupCreator) && isRefresh) {
            lastLevel = 2;
            LevelTitleBean titleBean = new LevelTitleBean();
            titleBean.setLevel(lastLevel);
            list.add(titleBean);
            UserInfoDetail detail = new UserInfoDetail();
            detail.setNickname(getString(R.string.string_no_group_creator));
            detail.setHeaderUrl("");
            detail.setShowSpaceLine(true);
            list.add(detail);
        }
    }

    /**
     * Keeps the rows already loaded if there are any, and otherwise shows the error state with its
     * retry button. When the error reports an invalid token, SessionHelper is asked to handle the
     * expired session and the list is reloaded from the first page afterwards.
     */
    private void getGroupMemberFailure(String errorMsg) {
        List<MultiItemEntity> data = mAdapter.getData();
        if (data != null && data.size() > 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
        mAdapter.loadMoreFail();

        if (ResponseCode.isInValidToken(errorMsg)) {
            SessionHelper.tokenExpired(this, () -> getGroupMemberInfo(true));
        }
    }

    /**
     * Logs two analytics events, shows the blocking dialog and sends a follow request for the
     * member's account name; both results run on the main thread and are dropped once the activity
     * is destroyed.
     */
    private void followUser(UserInfoDetail userInfoDetail) {
        AnalyticsUtils.getInstance().logEvent("FocusAdd_User", "Action", "1");
        AnalyticsUtils.getInstance().logEvent("FocusAdd_User", "From", "CircleMemberList");

        mDialog.show();

        mHomeService.followUser(userInfoDetail.getName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<AccountInfo>() {
                    @Override
                    public void onSuccess(AccountInfo accountInfo) {
                        followUserSuccess(userInfoDetail);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        followUserFailed(errorMsg);
                    }
                });
    }

    /**
     * Broadcasts the new follow status as true, along with the member's account, avatar and
     * nickname.
     */
    private void followUserSuccess(UserInfoDetail userInfoDetail) {
        mDialog.dismiss();
        //当前页面做关注操作， 就必须通知其他页面， 同步关注功能
        EventBus.getDefault().post(new RefreshUserFollowEvent(userInfoDetail.getName(),
                userInfoDetail.getHeaderUrl(), userInfoDetail.getNickname(), true));
    }

    /**
     * An invalid token is handed to session handling with no retry callback, so the follow is not
     * sent again; any other error is shown as a short toast.
     */
    private void followUserFailed(String errorMsg) {
        mDialog.dismiss();
        if (ResponseCode.isInValidToken(errorMsg)) {
            SessionHelper.tokenExpired(this, null);
        } else {
            ToastUtils.showShort(errorMsg);
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_circle_member;
    }

    /**
     * Handles the result of a login flow: on success the list reloads from its first page, and on
     * cancel the screen closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SessionHelper.checkIsOtherAccountOnActivityResult(this, requestCode, resultCode, data, new
                SessionHelper.LoginResultCallback() {
                    @Override
                    public void onResultOk() {
                        getGroupMemberInfo(true);
                    }

                    @Override
                    public void onResultCancel() {
                        finish();
                    }
                });
    }

    @Subscriber
    public void updateFollowResult(RefreshUserFollowEvent refreshUserFollow) {
        if (!TextUtils.isEmpty(refreshUserFollow.getAccount())) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i) instanceof UserInfoDetail) {
                    UserInfoDetail UserInfoDetail = (UserInfoDetail) mAdapter.getData().get(i);
                    if (TextUtils.equals(UserInfoDetail.getName(), refreshUserFollow.getAccount()) && UserInfoDetail.isFollow() != refreshUserFollow.isStatus()) {
                        UserInfoDetail.setFollow(refreshUserFollow.isStatus());
                        UserInfoDetail.setFansCount(refreshUserFollow.isStatus() ? UserInfoDetail.getFansCount() + 1 : UserInfoDetail.getFansCount() - 1);
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

    @Subscriber
    public void updateRemakeName(RemakeNameEvent remakeNameEvent) {
        for (MultiItemEntity itemEntity : mAdapter.getData()) {
            if (itemEntity instanceof UserInfoDetail) {
                UserInfoDetail userInfoDetail = (UserInfoDetail) itemEntity;
                if (remakeNameEvent.getAccountName().equals(userInfoDetail.getName())) {
                    userInfoDetail.setFollowingRemark(remakeNameEvent.getRemakeName());
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
