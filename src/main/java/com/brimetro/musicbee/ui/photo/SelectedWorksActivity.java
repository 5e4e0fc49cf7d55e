/*
 * Shows the editor-picked works as one scrolling list in which each section header is followed by
 * its posts, loaded a page at a time from CommonService. initData wires retry, load-more and
 * pull-to-refresh to getSelectedWorksList with load types 0, 1 and 2, and that method picks the
 * anchor section id from the list before each call. mIsRequesting and mPageableData are the shared
 * state: the first lets only one request run at a time, the second holds the anchor id and the
 * last-page flag. Event-bus subscribers and the sign-in result patch or reload rows already shown.
 */
package com.brimetro.musicbee.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.event.RefreshDetailEvent;
import com.brimetro.musicbee.event.RefreshUserFollowEvent;
import com.brimetro.musicbee.event.RemakeNameEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.PageInfo;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.SelectedWorksInfo;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.PageableData;
import com.brimetro.musicbee.utils.SharePreferenceUtils;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * description:编辑精选作品集
 */
public class SelectedWorksActivity extends BaseActivity {

    /**
     * These six views are assigned by SelectedWorksActivity_ViewBinding and set back to null by
     * its unbind; initData dereferences them without null checks, so they must be bound before it
     * runs.
     */
    Toolbar mToolbar;
    TextView toolbarTitle;
    MultiStateView mStateView;
    Button mRetryBtn;
    RecyclerView mRecyclerView;
    PixSwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Holds the flat list of SelectedWorksSection headers and DiscoverHotspot posts that every
     * load and event handler reads and edits.
     */
    private SelectedWorksAdapter mAdapter;

    /**
     * Intent extra key: getIntent(Context, String) writes it, and initData and onActivityResult
     * read it back as a string.
     */
    private static final String PARAMS_SECTION_ID = "section_id";

    private CommonService mCommonService;
    /**
     * Set just before a request is sent and cleared in both onSuccess and onFailure; while true,
     * getSelectedWorksList returns at once, so retry, refresh and load-more never overlap.
     */
    private boolean mIsRequesting = false;
    /**
     * Anchor section id sent as the page argument, plus the last-page flag that stops load-more.
     */
    private PageableData mPageableData;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        mCommonService = appComponent.repositoryManager().obtainRetrofitService(CommonService.class);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout for this screen; it must contain the six ids SelectedWorksActivity_ViewBinding
        // looks up.
        return R.layout.activity_selected_works;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitle.setText(R.string.selected_works_title);
        mToolbar.setNavigationIcon(R.drawable.back_icon);
        // Clears the toolbar's own title so only toolbarTitle shows text.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(view -> finish());
        String sectionIdStr = getIntent().getStringExtra(PARAMS_SECTION_ID);
        // A missing extra leaves -1; "12" gives 12, and "abc" fails parsing and also gives -1.
        int sectionId = -1;
        if (sectionIdStr != null) {
            // 非数字的section id 按默认值-1 处理
            try {
                sectionId = Integer.parseInt(sectionIdStr);
            } catch (NumberFormatException e) {
                sectionId = -1;
            }
        }
        // The parsed id is the first anchor, so the initial load asks for this section, or for -1
        // when none was given.
        mPageableData = new PageableData(sectionId);

        EmptyContentHandler emptyContentHandler = new EmptyContentHandler(this);
        emptyContentHandler.setText(R.string.string_empty_data);
        emptyContentHandler.setIconVisible(View.GONE);
        mStateView.setViewForState(emptyContentHandler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        // Retry starts over as an initial load and shows the spinner until the response arrives.
        mRetryBtn.setOnClickListener(view -> {
            mSwipeRefreshLayout.setRefreshing(true);
            getSelectedWorksList(0);
        });
        // Refresh anchors on the first section header in the list; its results are inserted at the
        // top in onSuccess.
        mSwipeRefreshLayout.setOnRefreshListener(() -> getSelectedWorksList(2));
        mAdapter = new SelectedWorksAdapter(this);
        // Keeps the default follow handling from SimpleSelectedWorksListener and then logs an
        // analytics event tagged as coming from this list.
        mAdapter.setWorksListener(new SimpleSelectedWorksListener(this, this) {
            @Override
            public void onFollowBtnClick(DiscoverHotspot discoverHotspot, boolean isFollowed) {
                super.onFollowBtnClick(discoverHotspot, isFollowed);
                AnalyticsUtils.getInstance().logEvent("FocusAdd_User", "From", "EditorChoice");
            }
        });
        // Load-more anchors on the last section header and appends what comes back.
        mAdapter.setOnLoadMoreListener(() -> getSelectedWorksList(1), mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // With no item animator, inserts and the single-row payload updates in refreshDetailResult
        // redraw without animation.
        mRecyclerView.setItemAnimator(null);
        mSwipeRefreshLayout.setRefreshing(true);
        getSelectedWorksList(0);
    }

    /**
     * Shows a one-time pop-up beside the follow/favorite control of the first post after an
     * initial load; skipped once the preference says it was shown or when
     * PhotonApplication.mInstance.isUpdate is false.
     */
    private void showGuideIfNeed() {
        if (!SharePreferenceUtils.getGuideSelectWork(this) && PhotonApplication.mInstance.isUpdate) {
            ViewTreeObserver treeObserver = getWindow().getDecorView().getViewTreeObserver();
            // Waits for the next layout pass so the newly replaced rows have views and screen
            // positions to measure.
            treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed on the first callback, so the guide is tried once per initial load
                    // rather than on every later layout.
                    treeObserver.removeOnGlobalLayoutListener(this);
                    int workPosition = mAdapter.getFirstWorkView();
                    // With no post, or no laid-out control, it returns without saving the
                    // preference, so a later initial load can try again.
                    if (workPosition == -1) {
                        return;
                    }
                    View targetView = mAdapter.getViewByPosition(workPosition, R.id.follow_favorite_status);
                    if (targetView == null) {
                        return;
                    }
                    int[] viewLocation = new int[]{0, 0};
                    targetView.getLocationOnScreen(viewLocation);
                    // Scrolls just enough to bring the control's bottom edge on screen; e.g. a
                    // bottom at 2000 px on a 1920 px screen scrolls by 80 px.
                    int endY = viewLocation[1] + targetView.getMeasuredHeight();
                    if (endY > ScreenUtils.getScreenHeight()) {
                        mRecyclerView.scrollBy(0, endY - ScreenUtils.getScreenHeight());
                    }
                    View view = View.inflate(SelectedWorksActivity.this, R.layout.pop_guide_select_mark, null);
                    PopupWindow popupWindow = new PopupWindow();
                    popupWindow.setBackgroundDrawable(null);
                    popupWindow.setOutsideTouchable(true);//以外处可关闭
                    popupWindow.setContentView(view);
                    popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Shifted 23 dp left and up by the control's height plus 55 dp, which moves
                    // the pop-up's top edge 55 dp above the control's top instead of below it.
                    popupWindow.showAsDropDown(targetView, -SizeUtils.dp2px(23), -targetView.getMeasuredHeight() - SizeUtils.dp2px(55));
                    // Saved only after the pop-up is shown, so the guide appears at most once.
                    SharePreferenceUtils.putGuideSelectWork(SelectedWorksActivity.this, true);
                }
            });
        }

    }

    /**
     * 获取精选列表
     *
     * @param loadType 0 初始化，1 加载更多，2 刷新
     */
    private void getSelectedWorksList(final int loadType) {
        // A call made while one is in flight is dropped, not queued.
        if (mIsRequesting) {
            return;
        }
        // Load-more after the last page just ends the footer without a request; the flag is set in
        // onSuccess and reset by each initial load.
        if (loadType == 1 && mPageableData.isLastPage()) {
            mAdapter.loadMoreEnd();
            return;
        }
        mIsRequesting = true;
        // Refresh takes the first header's id and load-more the last header's id; an initial load
        // keeps the id already in mPageableData, and so does any type when no header is found.
        if (null != mAdapter.getData() && mAdapter.getData().size() > 0) {
            SelectedWorksSection section = null;
            if (loadType == 2) {
                for (MultiItemEntity entity : mAdapter.getData()) {
                    if (entity instanceof SelectedWorksSection) {
                        section = (SelectedWorksSection) entity;
                        break;
                    }
                }
            } else if (loadType == 1) {
                for (int i = mAdapter.getData().size() - 1; i >= 0; i--) {
                    if (mAdapter.getData().get(i) instanceof SelectedWorksSection) {
                        section = (SelectedWorksSection) mAdapter.getData().get(i);
                        break;
                    }
                }
            }

            if (null != section) {
                mPageableData.setCurrentPage(section.getId());
            }
        }
        // The anchor id and loadType both go to the server; the response is handled on the main
        // thread and the subscription ends when the activity is destroyed.
        mCommonService.getSelectedWorksList(mPageableData.getCurrentPage(), loadType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<PageInfo<SelectedWorksInfo>>() {
                    @Override
                    public void onSuccess(PageInfo<SelectedWorksInfo> pageInfo) {
                        // Spinner and request guard are cleared first, whatever the response
                        // holds.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mIsRequesting = false;
                        boolean result = false;
                        // Each SelectedWorksInfo becomes one header followed by its posts; e.g.
                        // two sections with 3 and 2 posts give 7 entries.
                        List<MultiItemEntity> datas = new ArrayList<>();
                        if (pageInfo != null) {
                            if (pageInfo.getList() != null && pageInfo.getList().size() > 0) {
                                result = true;
                            }
                            // Only load-more treats an empty or null page as the end; an empty
                            // refresh or initial load leaves the flag alone.
                            if (!result && loadType == 1) {
                                mPageableData.setLastPage(true);
                            }
                            if (result) {
                                for (SelectedWorksInfo detailInfo : pageInfo.getList()) {
                                    SelectedWorksSection sectionInfo = new SelectedWorksSection(detailInfo.getId(), detailInfo.getSection(), detailInfo.getReleaseTime());
                                    datas.add(sectionInfo);
                                    datas.addAll(detailInfo.getPosts());
                                }
                            }
                        } else {
                            if (loadType == 1) {
                                mPageableData.setLastPage(true);
                            }
                        }
                        // Initial load clears the end flag, replaces every row and then tries the
                        // one-time guide.
                        if (loadType == 0) {
                            mPageableData.setLastPage(false);
                            mAdapter.replaceData(datas);
                            showGuideIfNeed();
                        } else if (loadType == 2) {
                            // Refresh inserts above the existing rows and scrolls the content by
                            // -200 px to bring the new top rows into view.
                            mAdapter.addData(0, datas);
                            mRecyclerView.scrollBy(0, -200);
                        } else if (loadType == 1) {
                            mAdapter.addData(datas);
                        }

                        // The state view follows the whole list, not this page, so an empty
                        // refresh keeps earlier content on screen.
                        List<MultiItemEntity> data = mAdapter.getData();
                        if (null != data && data.size() > 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }

                        if (mPageableData.isLastPage()) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // Rows already shown stay and only the load-more footer shows failure;
                        // with no rows the error state is shown instead.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mIsRequesting = false;
                        List<MultiItemEntity> data = mAdapter.getData();
                        if (null != data && data.size() > 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            mAdapter.loadMoreFail();
                        } else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                    }
                });
    }

    /**
     * 点击Follow之后刷新精选列表中 Follow 状态
     *
     * @param event
     */
    @Subscriber
    public void refreshUserFollow(RefreshUserFollowEvent event) {
        // Applies a follow change for an account to every matching post in the list, then rebinds
        // all rows.
        List<MultiItemEntity> multiItemEntities = mAdapter.getData();
        if (multiItemEntities != null && multiItemEntities.size() > 0) {
            for (MultiItemEntity entity : multiItemEntities) {
                if (entity instanceof DiscoverHotspot) {
                    DiscoverHotspot data = (DiscoverHotspot) entity;
                    // Shared posts match the account on blog and update blog_follow; other posts
                    // match on author and update follow.
                    if (!TextUtils.isEmpty(data.getBlog())) {
                        //分享动态
                        if (data.getBlog().equals(event.getAccount())) {
                            data.setBlog_follow(event.isStatus());
                        }
                    } else {
                        if (data.getAuthor().equals(event.getAccount())) {
                            data.setFollow(event.isStatus());
                        }
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理用户登录后的刷新
        SessionHelper.handleSignInOnActivityResult(SelectedWorksActivity.this, requestCode, resultCode, data, new SessionHelper.LoginResultCallback() {
            @Override
            public void onResultOk() {
                // After sign-in the anchor is reset from the intent as in initData and the list
                // reloads from scratch; a missing or non-numeric extra gives -1, and an extra
                // holding null also lands in the catch because Integer.parseInt(null) throws
                // NumberFormatException.
                if (getIntent().hasExtra(PARAMS_SECTION_ID)) {
                    try {
                        int currentPage = Integer.parseInt(getIntent().getStringExtra(PARAMS_SECTION_ID));
                        mPageableData.setCurrentPage(currentPage);
                        getSelectedWorksList(0);
                    } catch (NumberFormatException e) {
                        mPageableData.setCurrentPage(-1);
                        getSelectedWorksList(0);
                    }
                } else {
                    mPageableData.setCurrentPage(-1);
                    getSelectedWorksList(0);
                }
            }

            // A cancelled sign-in leaves the list as it is.
            @Override
            public void onResultCancel() {

            }
        });
    }

    /**
     * Static factory whose name overloads Activity.getIntent(); the no-argument getIntent() calls
     * in this class still return the launching intent.
     */
    public static Intent getIntent(Context context, String sectionId) {
        Intent intent = new Intent(context, SelectedWorksActivity.class);
        intent.putExtra(PARAMS_SECTION_ID, sectionId);
        return intent;
    }


    /**
     * 修改备注后刷新精选列表界面
     *
     * @param event
     */
    @Subscriber
    public void updateRemakeName(RemakeNameEvent event) {
        // Sets the following remark on each post whose author equals the renamed account, then
        // rebinds every row.
        for (MultiItemEntity entity : mAdapter.getData()) {
            if (entity instanceof DiscoverHotspot) {
                DiscoverHotspot data = (DiscoverHotspot) entity;
                if (data.getAuthor().equals(event.getAccountName())) {
                    data.setFollowingRemark(event.getRemakeName());
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新用户点赞和评论的结果
     *
     * @param event
     */
    @Subscriber
    public void refreshDetailResult(RefreshDetailEvent event) {
        // Rows are matched by author: the one with the same permlink is replaced by the event's
        // object, and that author's other posts only copy its follow flag when it differs.
        DiscoverHotspot messageDiscoverHotspot = event.getDiscoverHotspot();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i) instanceof DiscoverHotspot) {
                DiscoverHotspot selectHotspot = (DiscoverHotspot) mAdapter.getData().get(i);
                if (selectHotspot.getAuthor().equals(messageDiscoverHotspot.getAuthor())) {
                    if (selectHotspot.getPermlink().equals(messageDiscoverHotspot.getPermlink())) {
                        mAdapter.setData(i, messageDiscoverHotspot);
                        // Data index i is adapter position i plus the header count; e.g. one
                        // header view and index 4 give position 5, and the true payload asks for a
                        // partial rebind of that row.
                        mAdapter.notifyItemRangeChanged(mAdapter.getHeaderLayoutCount() + i, 1, true);
                    } else {
                        if (selectHotspot.isFollow() != messageDiscoverHotspot.isFollow()) {
                            selectHotspot.setFollow(messageDiscoverHotspot.isFollow());
                            mAdapter.notifyItemRangeChanged(mAdapter.getHeaderLayoutCount() + i, 1, true);
                        }
                    }
                }
            }
        }
    }
}
