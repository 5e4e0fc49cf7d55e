/*
 * Drives a group detail screen: a collapsing header shows the group's profile, members and join or
 * more-actions buttons above a paged list of posts, with this user's uploads for the group merged
 * in. setupViews reads the launch Intent, either showing a parcelled group at once or keeping only
 * its name, then requests page 1. obtainDetailsSuccess replaces mCircleInfo with the group info
 * from a refresh, redraws the header through showCircleDetail and keeps hotspotList in step with
 * the loaded posts. Upload callbacks hop to the main thread through mDisposable and update view
 * holders found by upload id. Join and exit results update mCircleInfo and the buttons, post a
 * RefreshUserCircleEvent and set the activity result.
 */
package com.brimetro.musicbee.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsTime;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.event.PublishResultEvent;
import com.brimetro.musicbee.event.RefreshCollectionEvent;
import com.brimetro.musicbee.event.RefreshUserCircleEvent;
import com.brimetro.musicbee.event.RemakeNameEvent;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.bean.BasePageListBean;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.account.power.VerifyPowerUtils;
import com.brimetro.musicbee.ui.adapter.HomeDialogAdapter;
import com.brimetro.musicbee.ui.adapter.posts.ListUploadPostsViewHolder;
import com.brimetro.musicbee.ui.groups.GroupDetailActivity;
import com.brimetro.musicbee.ui.groups.GroupMemberActivity;
import com.brimetro.musicbee.ui.groups.GroupsBuildActivity;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.upload.ReUploadListener;
import com.brimetro.musicbee.upload.UploadManager;
import com.brimetro.musicbee.upload.entity.UploadWorkInfo;
import com.brimetro.musicbee.utils.MatisseUtils;
import com.brimetro.musicbee.utils.PageableData;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.utils.TrackUtil;
import com.brimetro.musicbee.widget.PileLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.internal.entity.Item;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * <Pre>
 * 圈子详情
 *
 *
 * </Pre>
 */

public class CircleDetailActivity extends AbstractPictureListActivity
          implements UploadManager.UploadCallBack, MatisseUtils.OnMatisseCallback , ReUploadListener{

    /**
     * Intent extra keys; EXTRA_GROUP_INFO is also the key for the updated group in the result
     * Intent set after a join or an exit.
     */
    public final static String EXTRA_GROUP_NAME = "group_name";
    public final static String EXTRA_GROUP_INFO = "group_info";

    /**
     * Counts loaded pages for analytics only; the requests themselves are driven by pageNumber.
     */
    private PageableData mPageableData;
    protected RxPermissions mRxPermissions;
    private static final int REQUEST_CODE_CHOOSE = 11;
    /**
     * Request code for the group editor; onActivityResult refreshes when the editor returns result
     * code 1000.
     */
    private static final int REQUEST_CODE_EDITOR = 24;
    /**
     * Null until a parcelled group arrives or a refresh returns group info, so most actions check
     * it before use.
     */
    private InterestGroups mCircleInfo;
    /**
     * Group name sent with every list request, set once in setupViews from either the parcel or
     * the name extra.
     */
    private String mGroupName;
    /**
     * View inside the list header that shows the group's item count; it exists only after
     * setupViews inflates the header.
     */
    private TextView mDetailTitle;


    @BindView(R.id.member_avatars) PileLayout mMemberAvatar;
    @BindView(R.id.group_detail_description) TextView mTvContent;
    @BindView(R.id.tv_create_time) TextView mTvCreateTime;
    @BindView(R.id.interest_group_code) ImageView mIvGroupCode;
    @BindView(R.id.btn_join_circle) Button mIvJoinCircle;
    @BindView(R.id.btn_back) ImageView mIvBack;
    @BindView(R.id.img_circle_avatar) ImageView mIvCircleAvatar;
    @BindView(R.id.iv_circle_user_avatar) ImageView mIvUserAvatar;
    @BindView(R.id.tv_circle_member_count) TextView mTvMember;
    @BindView(R.id.tv_circle_user) TextView mTvCircleUser;
    @BindView(R.id.tv_circle_name) TextView mTvName;
    @BindView(R.id.img_next_step) ImageView mBtnNextStep;
    @BindView(R.id.appbarLayout) AppBarLayout appBarLayout;
    @BindView(R.id.multiStateView) MultiStateView multiStateView;//列表状态
    private AppBarLayout.ScrollingViewBehavior appBarBehavior;

    private MaterialDialog exitGroupDialog;
    private CompositeDisposable mDisposable;
    /**
     * Entry-point label from the "From" extra, used as a parameter in several analytics events.
     */
    private String mFrom;//入口

    /**
     * Builds an Intent for GroupDetailActivity carrying the entry label and only the group name,
     * so that screen must load the group itself.
     */
    public static Intent generateIntent(Context context, String groupName, String from) {
        Intent intent = new Intent(context, GroupDetailActivity.class);
        intent.putExtra("From", from);
        intent.putExtra(EXTRA_GROUP_NAME, groupName);
        return intent;
    }

    /**
     * Same as above, but it parcels the whole group so the header can be drawn before the first
     * response arrives.
     */
    public static Intent generateIntent(Context context, InterestGroups circleBean, String from) {
        Intent intent = new Intent(context, GroupDetailActivity.class);
        intent.putExtra("From", from);
        intent.putExtra(EXTRA_GROUP_INFO, circleBean);
        return intent;
    }

    @Override
    void setupViews() {
        // Added as the adapter's header; setHeaderAndEmpty(true) keeps it visible even when an
        // empty or error view replaces the list.
        View footerView = getLayoutInflater().inflate(R.layout.footer_interest_groups_detail, null);
        mDetailTitle = footerView.findViewById(R.id.title);
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.addHeaderView(footerView);
        mAdapter.setUploadListener(this);
        mRxPermissions = new RxPermissions(this);
        mDisposable = new CompositeDisposable();
        mPageableData = new PageableData();
        // The cast assumes the RecyclerView's CoordinatorLayout params carry a
        // ScrollingViewBehavior; any other behavior throws ClassCastException here.
        appBarBehavior = (AppBarLayout.ScrollingViewBehavior) ((CoordinatorLayout.LayoutParams) mRecyclerView.getLayoutParams()).getBehavior();
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Fades the toolbar in as the app bar collapses: alpha = |offset| / (totalScrollRange
            // − (bar height − avatar height)), capped at 1. For example, a 600 px bar with a 200
            // px avatar and a 500 px scroll range gives a divisor of 100, so an offset of −50
            // yields alpha 0.5.
            final int collapsingHeight = appBarLayout.getHeight() - mIvCircleAvatar.getHeight() ;
            float currentScroll = Math.abs(verticalOffset*1.0f);
            float alpha = Math.min(currentScroll / (appBarLayout.getTotalScrollRange() -  collapsingHeight), 1);
            int colorWhite = changeAlpha(getResources().getColor(android.R.color.white), alpha);
            mToolbar.setBackgroundColor(colorWhite);
            // Pull-to-refresh is enabled only while the app bar is fully expanded, so a downward
            // swipe on a collapsed header expands it instead of refreshing.
            if (verticalOffset >= 0) {
                mSwipeRefreshLayout.setEnabled(true);
            } else {
                mSwipeRefreshLayout.setEnabled(false);
            }
            // From half opacity on, the toolbar is mostly white, so the title moves into the
            // toolbar and the icons switch to their dark variants.
            if(alpha >= 0.5){
                mTvTitle.setVisibility(View.VISIBLE);
                mTvName.setVisibility(View.GONE);
                mBtnNextStep.setImageResource(R.drawable.action_bar_black_more_icon);
                mIvGroupCode.setImageResource(R.drawable.share_black_icon);
                mIvBack.setImageResource(R.drawable.back_icon);
            }else {
                mTvTitle.setVisibility(View.GONE);
                mTvName.setVisibility(View.VISIBLE);
                mBtnNextStep.setImageResource(R.drawable.action_bar_white_more_icon);
                mIvGroupCode.setImageResource(R.drawable.share_white_icon);
                mIvBack.setImageResource(R.drawable.back_white_icon);
            }
        });
        initExitGroupDialog();
        Intent intent = getIntent();
        // A parcelled group shows content right away; with a name only, the state view waits for
        // the first response.
        if(intent.hasExtra(EXTRA_GROUP_INFO)) {
            mCircleInfo = intent.getParcelableExtra(EXTRA_GROUP_INFO);
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            mGroupName = mCircleInfo.getGroupName();
            showCircleDetail(mCircleInfo);
        }else {
            mGroupName = intent.getStringExtra(EXTRA_GROUP_NAME);
        }
        // Refreshes in both cases, so even a parcelled group is replaced by the server's group
        // info once page 1 arrives.
        onRefresh();
        mFrom = intent.getStringExtra("From");
        AnalyticsUtils.getInstance().logEvent("CircleDetails_enterPoint","From",mFrom);
        AnalyticsUtils.getInstance().logEvent("WorkList_EnterPoint","From","CircleDetail");
    }

    //修改透明度
    public int changeAlpha(int color, float fraction)
    {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    // 退出圈子提示dialog
    private void initExitGroupDialog() {
        // Built once and reused from the more menu. Confirming checks the session again and exits
        // only when mCircleInfo is loaded; the outcome arrives through exitInterestGroupsSuccess
        // or exitInterestGroupsFailed.
        exitGroupDialog = new MaterialDialog.Builder(this)
                  .title(R.string.general_tips)
                  .content(R.string.string_exit_circle_now)
                  .positiveText(R.string.user_change_withdraw_confirm)
                  .positiveColor(getResources().getColor(R.color.colormusicbee))
                  .onPositive((dialog, which) -> {
                      dialog.dismiss();

                      SessionHelper.isSessionOpened(this, () -> {
                          if (mCircleInfo != null) {
                              mPresenter.exitInterestGroups(mCircleInfo);
                              AnalyticsUtils.getInstance().logEvent("CircleDetails_Actions","Action","CancelCircle");
                          }
                      });
                  })
                  .negativeText(R.string.user_change_withdraw_cancel)
                  .negativeColor(getResources().getColor(R.color.colormusicbee))
                  .onNegative((dialog, which) -> dialog.dismiss())
                  .canceledOnTouchOutside(false)
                  .build();
        PixgramUtils.setDialogAllCaps(exitGroupDialog);
    }

    @Override
    public void onRefresh() {
        // Resets to page 1, so the response is treated as a refresh.
        pageNumber = 1;
        mPresenter.obtainCircleDetailsLists(mGroupName, pageNumber);
    }

    @Override
    protected void loadMore() {
        // The page number is advanced before the request is sent.
        pageNumber++;
        mPresenter.obtainCircleDetailsLists(mGroupName, pageNumber);
    }

    @OnClick({R.id.circle_detail_back, R.id.circle_detail_refresh, R.id.interest_group_code,
              R.id.btn_join_circle, R.id.home_user_publish, R.id.img_next_step, R.id.member_avatars_layout,
              R.id.tv_circle_user, R.id.iv_circle_user_avatar, R.id.btn_back})
    void onClick(final View v) {
        // The share case builds share links from the group name and the current account only when
        // the group is loaded, but it logs the share event in every case.
        switch (v.getId()) {
            case R.id.interest_group_code:
                if(mCircleInfo != null) {
                    String circleUrl = "http://www.app.example/share-card-group?group_name="+mCircleInfo.getGroupName()
                              +"&myAccount=" + Session.tryToGetAccount()+"&platform=3";
                    String url = "http://www.app.example/group/"+mCircleInfo.getGroupName()+"?code="+ Session.tryToGetAccount();
                    url = TrackUtil.getInstance().getAppendTrackCodeUrl(url);
                }
                AnalyticsUtils.getInstance().logEvent("CircleDetails_Actions","Action","ShareCircle");
                break;
            case R.id.btn_back:
            case R.id.circle_detail_back:
                killMyself();
                break;
            case R.id.circle_detail_refresh:
                onRefresh();
                break;
            // Joining waits for an open session and passes isPublish false, so success only
            // updates the UI and does not start publishing. The analytics page name depends on
            // whether the screen was opened from the recommended-circle feed.
            case R.id.btn_join_circle:
                // 加入圈子
                SessionHelper.isSessionOpened(this, () -> {
                    mPresenter.joinInterestGroups(mCircleInfo,false);
                });
                AnalyticsUtils.getInstance().logEvent("CircleDetails_Actions","Action","AddCircle");
                String pagename = "";
                if("CircleDynamicRecommend".equals(mFrom)){
                    pagename = "CircleDynamic";
                }else{
                    pagename = "CircleDetail";
                }
                AnalyticsUtils.getInstance().logEvent("FocusAdd_Circle","Action",pagename);
                break;
            case R.id.img_next_step:
                // 点击next step
                SessionHelper.isSessionOpened(this, () -> {
                    final String[] mArrItem =
                              getResources().getStringArray(R.array.circle_detail_more_action);

                    // Computed once and captured by the dialog's click handler below.
                    boolean owner = Session.isOwnerUser(mCircleInfo.getCreater());
                    if(owner) mArrItem[0] = getString(R.string.circle_detail_edit);
                    new AlertDialog.Builder(this)
                              .setCancelable(true)
                              .setSingleChoiceItems(new HomeDialogAdapter(this, mArrItem, false),
                                        -1, (dialog, which) -> {
                                            dialog.dismiss();
                                            if (which == 0) {
                                                if (owner) {
                                                    startActivityForResult(GroupsBuildActivity.genIntent(this,mCircleInfo),REQUEST_CODE_EDITOR);
                                                } else {
                                                    // exit group
                                                    if (exitGroupDialog != null) exitGroupDialog.show();
                                                }
                                            }
                                        })
                              .show();
                });
                break;
            // Tapping the creator opens the user's own home page if they created the group,
            // otherwise the creator's guest page with their avatar and nickname.
            case R.id.iv_circle_user_avatar:
            case R.id.tv_circle_user:
                if(mCircleInfo != null){
                    if(Session.isOwnerUser(mCircleInfo.getCreater())){
                        ActivityHelper.launchHomePage(CircleDetailActivity.this);
                    }else{
                        ActivityHelper.launchGuestHomePage(CircleDetailActivity.this,mCircleInfo.getCreater(),mCircleInfo.getCreaterHeaderUrl(),mCircleInfo.getCreaterNickName());
                    }
                }
                break;
            case R.id.home_user_publish:
                JoinOrPublish();
                break;
            //查看圈成员
            case R.id.member_avatars_layout:
                if(mCircleInfo != null){
                    SessionHelper.isSessionOpened(this, () -> {
                        startActivity(GroupMemberActivity.genIntent(this,mCircleInfo.getGroupName(),mCircleInfo.getAccountCount()));
                    });
                }
                break;
        }
    }

    /**
     * 加入圈子或发布
     */
    private void JoinOrPublish() {
        // Creators and members go straight to publishWorks. Other users must confirm joining
        // first; that join passes isPublish true, so joinInterestGroupsSuccess continues into
        // publishing.
        if(mCircleInfo !=null){
            SessionHelper.isSessionOpened(this, () -> {
                //如果未加入圈子
                if (!mCircleInfo.isMember()) {
                    //如果用户是圈主，不需要提示加入
                    if (TextUtils.equals(mCircleInfo.getCreater(), Session.tryToGetAccount())) {
                        publishWorks();
                    } else {
                        MaterialDialog joinGroupDialog = new MaterialDialog.Builder(this)
                                .title(R.string.general_tips)
                                .content(R.string.string_join_circle_now)
                                .positiveText(R.string.user_change_withdraw_confirm)
                                .positiveColor(getResources().getColor(R.color.colormusicbee))
                                .onPositive((dialog, which) -> {
                                    dialog.cancel();
                                    mPresenter.joinInterestGroups(mCircleInfo,true);
                                    AnalyticsUtils.getInstance().logEvent("CircleDetails_Actions","Action","PublishAddCircle");
                                })
                                .negativeText(R.string.user_change_withdraw_cancel)
                                .negativeColor(getResources().getColor(R.color.colormusicbee))
                                .onNegative((dialog, which) -> dialog.cancel())
                                .canceledOnTouchOutside(false)
                                .build();
                        PixgramUtils.setDialogAllCaps(joinGroupDialog);
                        joinGroupDialog.show();
                    }
                } else {
                    //已经加入的圈子去发布
                    publishWorks();
                }
            });
        }
    }

    /**
     * Checks the user's power level 0 first and stops if it fails. It then requests both storage
     * permissions. A grant only logs the publish-start event; a denial shows a toast.
     */
    private void publishWorks() {
        SessionHelper.isSessionOpened(this, () -> {
            if (!VerifyPowerUtils.verifyUserPower(this, 0).isValid(this)) {
                return;
            }
            mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                      .subscribe(aBoolean -> {
                          if (aBoolean) {
                              AnalyticsUtils.getInstance().logEvent("Publish_start","From","CircleDetail");
                          } else {
                              PixbeToastUtils.showShort(getString(R.string.string_not_open_write_read_premission));
                          }
                      });
        });
    }

    @Override
    public void onUploadDataChanged(List<IPhotoItem> infoList) {
        // Keeps only uploads tagged with this group's name and puts them ahead of the loaded
        // posts. With no group loaded, every upload is dropped. Each item is cast to
        // UploadWorkInfo, so any other IPhotoItem type throws here.
        List<IPhotoItem> imageBeanList = new ArrayList<>();
        if (infoList != null && infoList.size() > 0) {
            for (IPhotoItem item : infoList) {
                UploadWorkInfo info = (UploadWorkInfo) item;
                String uploadGrounp = info.getGroup();
                if (!TextUtils.isEmpty(uploadGrounp) && mCircleInfo != null) {
                    if (uploadGrounp.equals(mCircleInfo.getGroupName())) {
                        imageBeanList.add(item);
                    }
                }
            }
        }
        List<IPhotoItem> newItems = new ArrayList<>();
        newItems.addAll(imageBeanList);
        newItems.addAll(hotspotList);
        mAdapter.replaceData(newItems);
        // Scrolls to the top so the newly merged uploads at the head of the list are visible.
        mRecyclerView.scrollToPosition(0);
    }

    /**
     * 上传成功
     */
    @Override
    public void onComplete(String uploadId, IPhotoItem result) {
        // Upload callbacks may arrive off the main thread;
        // Observable.just(1).observeOn(mainThread) runs the UI work there. The subscriptions are
        // held in mDisposable so onDestroy can cancel any that are still pending.
        mDisposable.add(Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
            ListUploadPostsViewHolder uploadPostsViewHolder = mAdapter.findUploadHolderByUploadId(uploadId);
            if (uploadPostsViewHolder != null) uploadPostsViewHolder.onComplete();
            if (result != null) {
                DiscoverHotspot discoverHotspot = (DiscoverHotspot) result;
                mAdapter.replaceData(discoverHotspot);
                // The finished post is put at the head of hotspotList so the next
                // onUploadDataChanged merge keeps it above the older posts.
                hotspotList.add(0, discoverHotspot);
            }
        }));

    }

    @Override
    public void onCancel(IPhotoItem info) {
        //do-nothing
    }

    @Override
    public void cancel(UploadWorkInfo info) {

    }

    @Override
    public void reUpload(UploadWorkInfo info) {

    }

    @Override
    public void onFailed(IPhotoItem item, String message) {
        mDisposable.add(Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
            UploadWorkInfo uploadWork = (UploadWorkInfo) item;
            uploadWork.setUploadStatus(3);
            changeStateByUploadId(uploadWork.getUploadId());
            // A repeated-upload message triggers a full refresh. A token message skips the holder
            // update. Any other message is shown on the upload's own view holder.
            if(ResponseCode.isUploadRepet(message)){
                onRefresh();
            }else if(ResponseCode.isInValidToken(message)){
            }else{
                ListUploadPostsViewHolder holder = mAdapter.findUploadHolderByUploadId(uploadWork.getUploadId());
                if (holder != null) holder.onError(uploadWork, message);
            }
        }));
    }

    @Override
    public void onProgressChanged(IPhotoItem info, int progress) {
        // Progress is pushed to the matching holder only if it is currently bound; otherwise the
        // value is dropped.
        mDisposable.add(Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
            UploadWorkInfo uploadWork = (UploadWorkInfo) info;
            uploadWork.setUploadStatus(2);
            ListUploadPostsViewHolder holder = mAdapter.findUploadHolderByUploadId(uploadWork.getUploadId());
            if (holder != null) holder.updateProgressBar(progress);
        }));
    }

    @Override
    int getViewLayoutId() {
        // Layout inflated by the base class; it must contain every view bound above.
        return R.layout.activity_interest_group_detail;
    }

    @Override
    int getType() {
        return 1;
    }

    private void changeStateByUploadId(String uploadId) {

    }

    /**
     * 获取圈详情列表成功
     */
    @Override
    public void obtainDetailsSuccess(BasePageListBean<DiscoverHotspot> data,  boolean pullToRefresh, boolean hasLoadMore) {
        // The base class runs first; after that, a refresh resets the header and page counter,
        // while a load-more advances the counter and logs it under the entry-point label.
        super.obtainDetailsSuccess(data, pullToRefresh, hasLoadMore);
        if(pullToRefresh){
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            // The group info from the server replaces mCircleInfo even when a parcelled group was
            // shown; if the response has none, mCircleInfo becomes null.
            mCircleInfo = data.getGroupInfo();
            if(mCircleInfo != null) {
                showCircleDetail(mCircleInfo);
            }
            mPageableData.setCurrentPage(1);
        }else {
            mPageableData.setCurrentPage(mPageableData.getCurrentPage() + 1);
            AnalyticsUtils.getInstance().logEvent("WorkList_MaxPage", mFrom, mPageableData.getCurrentPage());
        }
        List<DiscoverHotspot> items = data.getList();
        // On refresh, only hotspotList is replaced here. On load-more, items go into both
        // hotspotList and the adapter, so hotspotList keeps mirroring the loaded posts that
        // onUploadDataChanged merges with uploads.
        if(items != null && items.size() > 0) {
            if (pullToRefresh) {
                hotspotList.clear();
                hotspotList.addAll(items);
            } else {
                hotspotList.addAll(items);
                mAdapter.addData(items);
            }
            // hasLoadMore decides whether the adapter keeps offering further pages or shows its
            // end-of-list state.
            if (hasLoadMore) {
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd();
            }
        }else {
            // An empty first page shows a dedicated empty view and drops the item decoration. An
            // empty later page only ends paging.
            if (pullToRefresh) {
                    View emptyView = getLayoutInflater().inflate(R.layout.empty_circle_publish,
                              mRecyclerView, false);
                    TextView textView = emptyView.findViewById(R.id.empty_content);
                    textView.setText(R.string.interest_groups_detail_empty);
                    ImageView imageView = emptyView.findViewById(R.id.empty_image);
                    imageView.setImageResource(R.drawable.circle_detail_no_content);
                    mAdapter.setEmptyView(emptyView);
                    mRecyclerView.removeItemDecoration(mItemDecoration);
                    mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * 获取错误信息
     */
    @Override
    public void obtainDetailsFalied(String info, boolean pullToRefresh) {
        // The error state replaces the screen only when no group info has been loaded, so a failed
        // refresh leaves an already drawn header in place.
        if(mCircleInfo == null) multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        // On an expired token, the refresh is retried through the callback passed to tokenExpired.
        if(ResponseCode.isInValidToken(info)){
            SessionHelper.tokenExpired(this,()->{
                onRefresh();
            });
        }else {
            // A failed refresh shows an error view whose retry button calls onRefresh again; a
            // failed load-more marks paging as failed so the adapter can offer a retry.
            if (pullToRefresh){
                View errorView = getLayoutInflater().inflate(R.layout.groups_detail_error_layout,
                        (ViewGroup)mRecyclerView.getParent(), false);
                Button retry = errorView.findViewById(R.id.re_try);
                retry.setOnClickListener(view -> onRefresh());
                mAdapter.setEmptyView(errorView);
            }else mAdapter.loadMoreFail();

        }
    }

    /**
     * 加入圈子成功
     */
    @Override
    public void joinInterestGroupsSuccess(InterestGroups circle, boolean isPublish) {
        // After joining, the more button is always shown and the join button is hidden.
        circle.setMember(true);
        // The returned group, now marked as a member, replaces mCircleInfo so later menu and
        // publish checks see the membership.
        mCircleInfo = circle;
        if(TextUtils.equals(mCircleInfo.getCreater(),Session.tryToGetAccount())){
            mBtnNextStep.setVisibility(View.VISIBLE);
            mIvJoinCircle.setVisibility(View.GONE);
        }else{
            mBtnNextStep.setVisibility(View.VISIBLE);
            mIvJoinCircle.setVisibility(View.GONE);
        }
        //通知刷新加入的圈子
        EventBus.getDefault().post(new RefreshUserCircleEvent(circle));
        // Only the join confirmed from the publish button passes true, which chains straight into
        // publishing.
        if(isPublish){
            publishWorks();
        }
        // The result carries the updated group so the caller can refresh its own copy of it.
        Intent intent = new Intent();
        intent.putExtra(CircleDetailActivity.EXTRA_GROUP_INFO,circle);
        setResult(RESULT_OK,intent);
    }

    @Override
    public void joinInterestGroupsFailed(String string) {
        // Token expiry is handled with no retry callback; other failures become a toast chosen by
        // the response code.
        if(ResponseCode.isInValidToken(string)){
            SessionHelper.tokenExpired(CircleDetailActivity.this,null);
        }else{
            PixbeToastUtils.showToastByCode(this,string);
        }

    }

    /**
     * 退出圈子成功
     */
    @Override
    public void exitInterestGroupsSuccess(InterestGroups circle) {
        // Clears membership on the returned group and swaps back to the join button; the result
        // Intent mirrors the join case.
        circle.setMember(false);
        mCircleInfo = circle;
        mBtnNextStep.setVisibility(View.GONE);
        mIvJoinCircle.setVisibility(View.VISIBLE);
        //通知刷新加入的圈子
        EventBus.getDefault().post(new RefreshUserCircleEvent(circle));
        Intent intent = new Intent();
        intent.putExtra(CircleDetailActivity.EXTRA_GROUP_INFO,circle);
        setResult(RESULT_OK,intent);
    }

    @Override
    public void exitInterestGroupsFailed(String string) {
        // Same failure handling as a failed join.
        if(ResponseCode.isInValidToken(string)){
            SessionHelper.tokenExpired(CircleDetailActivity.this,null);
        }else{
            PixbeToastUtils.showToastByCode(this,string);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the editor's result code 1000 triggers a refresh; other results from the editor are
        // ignored.
        if (requestCode == REQUEST_CODE_EDITOR) {
            if (resultCode == 1000) {
                onRefresh();
            }
        }
    }

    private void showCircleDetail(InterestGroups circleBean) {
        // Fills the whole header from one group object; it is called both for a parcelled group
        // and after each refresh.
        mTvTitle.setText(circleBean.getGroupNickname());
        // The user's remark for the creator takes precedence over the creator's nickname when it
        // is set.
        mTvCircleUser.setText(TextUtils.isEmpty(circleBean.getFollowingRemark()) ? circleBean.getCreaterNickName() : circleBean.getFollowingRemark());
        if(TextUtils.isEmpty(circleBean.getCreaterHeaderUrl())) {
            mIvUserAvatar.setImageResource(R.drawable.default_avatar);
        } else {
            ImageConfigImpl config = ImageConfigImpl.builder()
                      .isClearMemory(true)
                      .isCircle(true)
                      .url(circleBean.getCreaterHeaderUrl())
                      .placeholder(R.drawable.default_avatar)
                      .errorPic(R.drawable.default_avatar)
                      .imageView(mIvUserAvatar)
                      .build();
            appComponent.imageLoader().loadImage(appComponent.application(), config);
        }
        String creatAccount = circleBean.getCreater();
        // Non-members see only the join button; members, the creator included, see only the more
        // button.
        if(!circleBean.isMember()){
            mBtnNextStep.setVisibility(View.GONE);
            mIvJoinCircle.setVisibility(View.VISIBLE);
        }else{
            //如果用户自己创建的圈子，而且已经加入圈子
            if(TextUtils.equals(creatAccount,Session.tryToGetAccount())){
                mBtnNextStep.setVisibility(View.VISIBLE);
                mIvJoinCircle.setVisibility(View.GONE);
            }else{
                mBtnNextStep.setVisibility(View.VISIBLE);
                mIvJoinCircle.setVisibility(View.GONE);
            }
        }
        // Each count picks the plural form and also fills the format argument.
        mDetailTitle.setText( getResources().getQuantityString(R.plurals.string_circle_things, circleBean.getCommentCount(),
                circleBean.getCommentCount()));
        mTvMember.setText(getResources().getQuantityString(R.plurals.interest_groups_members_number, circleBean.getAccountCount(),
                circleBean.getAccountCount()));
        mTvContent.setText(circleBean.getBrief());
        mTvName.setText(circleBean.getGroupNickname());
        // The creation time is turned into a date string by PixgramUtils before it is formatted
        // into the label.
        mTvCreateTime.setText(String.format(getString(R.string.circle_detial_create_time), PixgramUtils.formatLongToDate(circleBean.getCreateTime())));
        if(TextUtils.isEmpty(circleBean.getGroupHeaderUrl())) {
            mIvCircleAvatar.setImageResource(R.drawable.default_avatar);
        } else {
            ImageConfigImpl config = ImageConfigImpl.builder()
                      .isClearMemory(true)
                      .url(circleBean.getGroupHeaderUrl())
                      .placeholder(R.drawable.default_avatar)
                      .errorPic(R.drawable.default_avatar)
                      .imageView(mIvCircleAvatar)
                      .build();
            appComponent.imageLoader().loadImage(appComponent.application(), config);
        }
        // The member avatars are cleared before rebuilding, so repeated refreshes do not stack
        // duplicate avatars.
        mMemberAvatar.removeAllViews();
        if (circleBean.getMembers()!= null && circleBean.getMembers().size()> 0) {
            for (int i=0;i<circleBean.getMembers().size();i++ ) {
                UserInfoDetail userInfoDetail=circleBean.getMembers().get(i);
                // Each avatar view is inflated without attaching, so it can be added to the pile
                // only after Glide is set to load into it.
                ImageView four = (ImageView) LayoutInflater.from(this).inflate(R.layout.item_praise, mMemberAvatar, false);
                //带配置
                RequestOptions options = new RequestOptions()
                          .error(R.drawable.default_avatar)
                          .placeholder(R.drawable.default_avatar);
                Glide.with(this)
                          .asBitmap()
                          .load(userInfoDetail.getHeaderUrlLink())
                          .apply(options)
                          .into(four);
                mMemberAvatar.addView(four);
            }
        }

    }

    @Override
    protected int getKeyboardOffset() {
        // Collapses the app bar with animation unless it is already fully collapsed; the returned
        // offset is always 0.
        if(Math.abs(appBarLayout.getTop()) < appBarLayout.getTotalScrollRange()){
            appBarLayout.setExpanded(false,true);
        }
        return 0;
    }

    @Subscriber(tag = "CircleDetail")
    public void publishResult(PublishResultEvent event){
        // Fires only for the "CircleDetail" tag. On a pre-upload it scrolls to just past the
        // header rows.
        if(event.isPreUpload()){
            mRecyclerView.scrollToPosition(mAdapter.getHeaderLayoutCount()+1);
        }
    }


    @Subscriber
    public void refreshCollectionResult(RefreshCollectionEvent event){
        // Syncs a post's collection flag with a change made elsewhere. It matches by author and
        // permlink, skips non-post items such as uploads and updates only the first match.
        DiscoverHotspot collectHotspot = event.getDiscoverHotspot();
        for (int i = 0;i < mAdapter.getData().size(); i++ ) {
            if (!(mAdapter.getData().get(i) instanceof DiscoverHotspot)) continue;
            DiscoverHotspot temp = (DiscoverHotspot) mAdapter.getData().get(i);
            if(TextUtils.equals(temp.getAuthor(),collectHotspot.getAuthor()) && TextUtils.equals(temp.getPermlink(),collectHotspot.getPermlink())){
                temp.setCollection(collectHotspot.isCollection());
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onMatisseNextStep(ArrayList<Item> uriList, String type, String detail, String content, String conversionJson) {
        // Returns early when nothing was picked. Otherwise it opens the work editor with the
        // chosen media and this group's name and nickname, which needs mCircleInfo to be loaded.
        if(uriList == null || uriList.size() == 0)return;
        ActivityHelper.launchWorkEditorActivity(CircleDetailActivity.this, type, "", mCircleInfo.getGroupName(),mCircleInfo.getGroupNickname(), uriList);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The disposable is disposed and nulled so any upload callback still pending does not
        // touch destroyed views.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    private long mEnterIntoTime;

    @Override
    protected void onStart() {
        super.onStart();
        // Start time in seconds; onStop subtracts it, so a start at 100 s and a stop at 145 s logs
        // a stay of 45 s.
        mEnterIntoTime = PixgramUtils.formatLongToSeconds(System.currentTimeMillis());
    }

    @Override
    protected void onStop() {
        super.onStop();
        long stoptime = PixgramUtils.formatLongToSeconds(System.currentTimeMillis());
        long staytime = stoptime - mEnterIntoTime;
        analyticsStayTime(staytime);
    }

    //分析页面的停滞时间
    private void analyticsStayTime(long staytime){
        // AnalyticsTime.convertViewTime turns the stay in seconds into a label, which is logged
        // under the entry-point label.
        String formatTime = AnalyticsTime.convertViewTime(staytime);
        AnalyticsUtils.getInstance().logEvent("WorkList_Time",mFrom,formatTime);
    }

    @Override
    public void updateFollowingName(RemakeNameEvent event) {
        // Only a remark change for this group's creator updates the creator label in the header.
        if(mCircleInfo != null && TextUtils.equals(mCircleInfo.getCreater(), event.getAccountName())){
            mTvCircleUser.setText(event.getRemakeName());
        }
    }
}
