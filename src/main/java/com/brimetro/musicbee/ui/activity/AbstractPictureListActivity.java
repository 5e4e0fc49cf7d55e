/*
 * Serves as the shared base screen for a scrolling list of posts, with pull-to-refresh, an inline
 * comment box and inline video playback. initData builds the dialogs, video helpers and adapter,
 * then picks a layout manager from getType() before handing over to the subclass's setupViews().
 * Post actions from list rows go to the presenter through PostsActionListener. Results return
 * through the contract callbacks, which patch the affected item and broadcast EventBus events. The
 * EventBus subscribers apply the same kinds of change made on other screens back to this list's
 * items, so lists stay in step without reloading.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.contract.AbstractPictureListContract;
import com.brimetro.musicbee.event.CommentEvent;
import com.brimetro.musicbee.event.DeletePictureEvent;
import com.brimetro.musicbee.event.RefreshCollectionEvent;
import com.brimetro.musicbee.event.RefreshDetailEvent;
import com.brimetro.musicbee.event.RefreshTabEvent;
import com.brimetro.musicbee.event.RefreshUserFollowEvent;
import com.brimetro.musicbee.event.RemakeNameEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.bean.BasePageListBean;
import com.brimetro.musicbee.model.bean.Comment;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.model.bean.ReportPicture;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.presenter.AbstractPictureListPresenter;
import com.brimetro.musicbee.presenter.PostActionBasePresenter;
import com.brimetro.musicbee.ui.account.CommentManager;
import com.brimetro.musicbee.ui.account.power.VerifyPowerUtils;
import com.brimetro.musicbee.ui.adapter.posts.BasePostsListAdapter;
import com.brimetro.musicbee.ui.adapter.posts.ListPostsViewHolder;
import com.brimetro.musicbee.ui.adapter.posts.PostsListAdapter;
import com.brimetro.musicbee.ui.adapter.posts.SimplePostsListActionsListener;
import com.brimetro.musicbee.ui.fragment.post.PostListItemDecoration;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.ui.tips.TipsManager;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.widget.InterceptFrameLayout;
import com.brimetro.musicbee.widget.KeyboardInputView;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;
import com.brimetro.musicbee.widget.video.AdapterDataChangeObserver;
import com.brimetro.musicbee.widget.video.PIxVideoPlayer;
import com.brimetro.musicbee.widget.video.PixVideoManager;
import com.brimetro.musicbee.widget.video.ScrollToPlayHelper;
import com.brimetro.musicbee.widget.video.VideoPresenter;

import butterknife.BindView;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Subclasses supply the list type, the layout and the view setup, and may override the empty hooks
 * for refresh, paging, like and forward. The injected presenter must also be a
 * PostActionBasePresenter, because initData casts it to that type when wiring row actions.
 */
public abstract class AbstractPictureListActivity extends BaseActivity<AbstractPictureListPresenter>
        implements AbstractPictureListContract.View, SwipeRefreshLayout.OnRefreshListener, KeyboardInputView.IKeyboardCallback, BaseQuickAdapter.OnItemClickListener, TipsManager.TipsLanguageChangeListener {

    public static final String EXTRA_FROM = "From";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_LABSID = "labsid";

    protected static final String PARAMS_POSITION = "position";
    protected static final String PARAMS_HAS_NEXT = "has_next";

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.tool_back)
    ImageView toolBack;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.srl)
    PixSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.keyboard_input_view)
    KeyboardInputView keyboardInputView;
    @BindView(R.id.frame_layout)
    InterceptFrameLayout interceptFrameLayout;
    /**
     * Both managers are created in initData, but only one is attached: the linear one for type 7
     * and the staggered grid for every other type.
     */
    protected LinearLayoutManager linearLayoutManager;
    protected StaggeredGridLayoutManager layoutManager;
    protected AppComponent appComponent;
    protected PostsListAdapter mAdapter;
    protected VideoPresenter mVideoPresenter;
    private ScrollToPlayHelper mScrollToPlayHelper;
    protected PostListItemDecoration mItemDecoration;
    protected int pageNumber;
    protected boolean hasNext;
    protected int position;
    /**
     * The delete subscriber removes posts from this list as well as from the adapter, and it casts
     * every entry to DiscoverHotspot.
     */
    protected List<IPhotoItem> hotspotList = new ArrayList<>();
    /**
     * Target of the inline comment box; onCommentClick sets both fields and commentPicture clears
     * them after sending, and -1 marks that no row has been chosen yet.
     */
    protected DiscoverHotspot comment;
    protected int commentPosition = -1;
    /**
     * Shown and hidden by the presenter through onShowDialogLoading/onHideDialogLoading; it
     * ignores outside touches but can still be cancelled with back.
     */
    protected MaterialDialog mPbDialog;//加载的dialog
    /**
     * Shown while a forward request is in flight (onPostForwardUIStatusChanged); it cannot be
     * cancelled at all, so only the status callback dismisses it.
     */
    private MaterialDialog mLoadingDialog;//加载的dialog

    /**
     * Shown when a forward, collect or comment result reports an illegal-work code; its close
     * button also redraws the whole adapter.
     */
    protected MaterialDialog illegalWorkDialog;
    /**
     * Supplies the current playback time that onItemClick stores on the post before opening the
     * detail screen.
     */
    private PixVideoManager mVideoManager;

    /**
     * 下拉刷新监听
     */
    @Override
    public void onRefresh() {

    }

    /**
     * 获取列表的type
     *
     * @return
     */
    abstract int getType();


    /**
     * 获取页面layoutID
     *
     * @return ViewLayoutID
     */
    abstract int getViewLayoutId();

    /**
     * 设置页面view
     */
    abstract void setupViews();

    /**
     * Called after the base favourite handling in PostsActionListener, so a subclass can add its
     * own like logic on top.
     */
    protected void likeClick(DiscoverHotspot hotspot, int position) {

    }

    protected int getKeyboardOffset() {
        return 0;
    }

    /**
     * The adapter's load-more callback lands here; the base does nothing, so paging exists only if
     * a subclass overrides it.
     */
    protected void loadMore() {

    }

    /**
     * 更新我的关注备注备注
     *
     * @param event
     */
    public void updateFollowingName(RemakeNameEvent event) {

    }

    /**
     * Kept for later use: the application context for intents, the app manager's foreground check
     * in onCommentChanged, and Glide's memory clear in onDestroy.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        this.appComponent = appComponent;
    }


    /**
     * Registered on the adapter in initData and unregistered in onDestroy; its change callback is
     * empty here.
     */
    private AdapterDataChangeObserver mDataObserver = new AdapterDataChangeObserver() {
        @Override
        protected void listenerDataChanged() {
        }
    };
    boolean isfirstIn = true;
    /**
     * Set in onItemClick to the clicked post's index with the header count removed, for example 3
     * when position is 4 and there is one header.
     */
    int leavePos = -1;


    /**
     * An indeterminate spinner that ignores both back presses and outside touches.
     */
    private void initLoadDialog() {
        mLoadingDialog = new MaterialDialog.Builder(this)
                .progress(true, 0)
                .build();
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setCancelable(false);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // BaseActivity inflates whatever layout id the subclass returns, before initData runs.
        return getViewLayoutId();
    }

    /**
     * The order matters: mVideoPresenter must exist before ScrollToPlayHelper, which takes it; the
     * adapter must be bound before listeners and the scroll helper attach; setupViews runs last so
     * subclasses see a fully wired list. A non-null saved state triggers onRefresh to reload the
     * data.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initDialog();
        mVideoPresenter = new VideoPresenter(this);
        initLoadDialog();
        mVideoManager = new PixVideoManager();
        mScrollToPlayHelper = new ScrollToPlayHelper(mVideoPresenter);
        // Touches on the frame are first offered to the keyboard view, so it can react to taps
        // outside the input area while it is open.
        interceptFrameLayout.setInterceptTouchEventDelegate(keyboardInputView);
        keyboardInputView.setKeyboardCallback(this);
        layoutManager = new StaggeredGridLayoutManager(3, OrientationHelper.VERTICAL);
        linearLayoutManager = new LinearLayoutManager(this);
        mAdapter = new PostsListAdapter(this, getType(), 0);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.registerAdapterDataObserver(mDataObserver);
        mScrollToPlayHelper.addScrollListener(mRecyclerView);
        // The load-more callback fires early, once the list nears its last six items, rather than
        // at the very end.
        mAdapter.setPreLoadNumber(6);
        mAdapter.setOnLoadMoreListener(() -> {
            loadMore();
        }, mRecyclerView);

        mAdapter.setOnItemClickListener(this);
        // The cast is the precondition on the presenter's type; any other presenter type throws
        // here.
        mAdapter.setActionsListener(new PostsActionListener(this, (PostActionBasePresenter) mPresenter, mAdapter));

        // Unregistered in onDestroy; the registration routes tip-language changes into
        // notifyTipsChanged.
        TipsManager.getInstance(this).registerListener(this);

        // type 7 lists posts one per row, the others in a three-column grid
        if (getType() == 7) {
            mRecyclerView.setLayoutManager(linearLayoutManager);
        } else {
            mRecyclerView.setLayoutManager(layoutManager);
        }


        // With no item animator, the many notifyItemChanged calls redraw rows at once instead of
        // cross-fading them.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setHasFixedSize(true);

        // An empty toolbar title leaves mTvTitle as the only visible title text.
        mToolbar.setTitle("");
        toolBack.setOnClickListener(v -> killMyself());

        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The spinner's end offset is 24dp converted to pixels, for example 72 px on a density-3.0
        // screen.
        mSwipeRefreshLayout.setProgressViewOffset(false, 0,
                (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        24, getResources().getDisplayMetrics())));

        setupViews();
        // A saved state means the activity is being recreated, so the list is reloaded through the
        // subclass's onRefresh.
        if (savedInstanceState != null) {
            onRefresh();
        }
    }

    /**
     * Builds the presenter-driven progress dialog and the illegal-work dialog from a custom
     * layout.
     */
    private void initDialog() {
        mPbDialog = new MaterialDialog.Builder(this)
                .progress(true, 0)
                .build();
        mPbDialog.setCanceledOnTouchOutside(false);

        //异常提示弹窗
        View errorView = LayoutInflater.from(this).inflate(R.layout.fragment_violation_picture, null, false);
        // mAdapter is assigned later in initData, which is fine because the close button can only
        // be clicked once the screen is running.
        errorView.findViewById(R.id.close).setOnClickListener(v -> {
            illegalWorkDialog.dismiss();
            mAdapter.notifyDataSetChanged();
        });
        TextView tvTitle = errorView.findViewById(R.id.title);
        tvTitle.setText(R.string.picture_detail_violation_not_work);

        illegalWorkDialog = new MaterialDialog.Builder(this)
                .cancelable(false)
                .customView(errorView, false)
                .build();
    }

    @Override
    protected void onStop() {
        // Playback stops on stop only while the player's getWechatShare flag is set; otherwise
        // video state is managed by onPause and onRestart.
        if (PIxVideoPlayer.getInstance().getWechatShare()) {
            mVideoPresenter.stop();
        }
        super.onStop();
    }

    @Override
    public void showLoading() {
        // Observable.just hops to the main thread, so the presenter may call this from any thread;
        // the null check skips the update when the view is not bound.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    if (mSwipeRefreshLayout != null)
                        mSwipeRefreshLayout.setRefreshing(true);
                });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    if (mSwipeRefreshLayout != null)
                        mSwipeRefreshLayout.setRefreshing(false);
                });
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * On a refresh the base only resets tips and asks the video presenter to rescan the list;
     * subclasses add the new items themselves.
     */
    @Override
    public void discoverHotspotSuccess(ArrayList<DiscoverHotspot> list, boolean isrefresh, boolean hasMore) {
        if (isrefresh) {
            mAdapter.notifyPrepareTips();
            mVideoPresenter.loadOrRefresh(mRecyclerView);
        }
    }

    @Override
    public void discoverHotspotFailed(String error, boolean isrefresh) {

    }

    @Override
    public void joinInterestGroupsSuccess(InterestGroups interestGroups, boolean isAirdrop) {

    }

    @Override
    public void exitInterestGroupsSuccess(InterestGroups interestGroups) {

    }

    @Override
    public void joinInterestGroupsFailed(String error) {

    }

    @Override
    public void exitInterestGroupsFailed(String error) {

    }

    @Override
    public void obtainDetailsSuccess(BasePageListBean<DiscoverHotspot> data, boolean isrefresh, boolean hasMore) {
        if (isrefresh){
            mAdapter.notifyPrepareTips();
            mVideoPresenter.loadOrRefresh(mRecyclerView);
        }
    }


    @Override
    public void obtainDetailsFalied(String error, boolean isrefresh) {

    }

    @Override
    public void notifyTipsChanged() {
        mAdapter.notifyPrepareTips();
    }


    @Override
    public void onShowDialogLoading() {
        if (mPbDialog != null)
            mPbDialog.show();
    }

    @Override
    public void onHideDialogLoading() {
        if (mPbDialog != null)
            mPbDialog.dismiss();
    }

    /**
     * On success, a post from a blog updates blog_follow and announces the blog account; any other
     * post updates follow and announces its author. The true payload asks for a partial rebind of
     * the single row. An invalid token starts the expired-session flow, which retries through
     * onRefresh.
     */
    @Override
    public void onFollowDone(IPhotoItem source, int position, boolean isFollow, @Nullable String error) {
        if (TextUtils.isEmpty(error)) {
            if (source instanceof DiscoverHotspot) {
                DiscoverHotspot hotspot = (DiscoverHotspot) source;
                ToastUtils.showShort(getString(isFollow ? R.string.string_follow_success : R.string.string_follow_cancel));
                if (!TextUtils.isEmpty(hotspot.getBlog())) {
                    hotspot.setBlog_follow(isFollow);
                    EventBus.getDefault().post(new RefreshUserFollowEvent(hotspot.getBlog(), hotspot.getBlog_headerUrl(), hotspot.getBlog_nickname(), isFollow));
                } else {
                    hotspot.setFollow(isFollow);
                    EventBus.getDefault().post(new RefreshUserFollowEvent(hotspot.getAuthor(), hotspot.getHeaderUrl(), hotspot.getNickName(), isFollow));
                }
                hotspot.setFollowed(isFollow);
                mAdapter.notifyItemRangeChanged(position, 1, true);
            }
        } else {
            if (ResponseCode.isInValidToken(error)) {
                SessionHelper.tokenExpired(this, this::onRefresh);
            } else {
                ToastUtils.showShort(error);
            }
        }
    }

    /**
     * Confirming removes the row and broadcasts the deletion; position counts headers, so they are
     * subtracted, for example position 5 with one header removes data index 4.
     */
    private void showPostsWasBeDeletedError(DiscoverHotspot source, int position) {
        String currentAccount = Session.tryToGetAccount();
        int tipTitleRes;
        if (TextUtils.equals(currentAccount, source.getAuthor())) {
            tipTitleRes = R.string.string_deleted_picture_self;
        } else {
            tipTitleRes = R.string.string_deleted_picture_other;
        }
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title(R.string.general_tips)
                .content(getString(tipTitleRes))
                .positiveText(R.string.general_confirm)
                .positiveColor(getResources().getColor(R.color.colormusicbee))
                .onPositive((d, which) -> {
                    d.cancel();
                    mAdapter.remove(position - mAdapter.getHeaderLayoutCount());
                    EventBus.getDefault().post(new DeletePictureEvent(source.getAuthor(), source.getPermlink()));
                }).build();
        PixgramUtils.setDialogAllCaps(dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Only a failure is handled in detail: an invalid token leads to the session flow, and any
     * other code is shown as a toast.
     */
    @Override
    public void onReportDone(DiscoverHotspot source, int position, ReportPicture response, String errCode) {
        if (TextUtils.isEmpty(errCode)) {
            showMessage(getString(R.string.follow_report_success));
        } else {
            if (ResponseCode.isInValidToken(errCode)) {
                SessionHelper.tokenExpired(this, null);
            } else {
                ToastUtils.showShort(errCode);
            }
        }
    }

    @Override
    public void onForwardDone(DiscoverHotspot source, int position, boolean isForward, @Nullable String errCode) {
        // Repeat-forward and repeat-unforward codes fall into the success branch, so local state
        // still ends up matching the server. For example, a transmitNum of 3 with isForward true
        // becomes 4, and with false becomes 2.
        if (!TextUtils.isEmpty(errCode) && !ResponseCode.isRepeatForwardCode(errCode) && !ResponseCode.isRepeatUnForwardCode(errCode)) {
            if (ResponseCode.isInValidToken(errCode)) {
                SessionHelper.tokenExpired(this, null);
            } else if (ResponseCode.isIllegalWork(errCode)) {
                illegalWorkDialog.show();
            } else {
                ToastUtils.showShort(errCode);
            }
        } else {
            source.setTransmit(isForward);
            source.setTransmitNum(source.getTransmitNum() + (isForward ? 1 : -1));

            if (mAdapter != null) {
                mAdapter.notifyItemChanged(position);
            }
            EventBus.getDefault().post(new RefreshDetailEvent(source));
            if (isForward) {
                ToastUtils.showShort(getString(R.string.transmit_success));
            } else {
                ToastUtils.showShort(getString(R.string.repeal_transmit_success));
            }
        }
    }

    /**
     * While a forward runs, the row's clickTransmit flag is set, and onItemClick refuses to open
     * that post.
     */
    @Override
    public void onPostForwardUIStatusChanged(DiscoverHotspot row, int position, boolean isChecked) {
        if (isChecked) {
            mLoadingDialog.show();
        } else {
            mLoadingDialog.dismiss();
        }
        row.setClickTransmit(isChecked);
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onDeletePostDone(DiscoverHotspot source, int position, String errCode) {
        // Here position is used directly as the data index. The scroll goes to the row before the
        // removed one: position 5 goes to 4, and 0 or 1 go to 0. Video stops so no player stays
        // bound to the removed row.
        if (TextUtils.isEmpty(errCode)) {
            mAdapter.remove(position);
            mRecyclerView.scrollToPosition(position - 1 <= 0 ? 0 : position - 1);
            mVideoPresenter.stop();
            PIxVideoPlayer.getInstance().deletePost(mRecyclerView);
            DeletePictureEvent pictureEvent = new DeletePictureEvent(source.getAuthor(), source.getPermlink(), source.getBlog());
            pictureEvent.setPostType(source.getPostsType());
            EventBus.getDefault().post(pictureEvent);
        } else {
            if (ResponseCode.isInValidToken(errCode)) {
                SessionHelper.tokenExpired(this, null);
            } else if (ResponseCode.postHasExpired(errCode)) {
                PixbeToastUtils.showPostHasExpiredDialog(this);
            } else if (ResponseCode.isDeldeteNoPIXT(errCode)) {
                PixgramUtils.showDeleteNoPIXT(this);
            } else {
                ToastUtils.showShort(errCode);
            }
        }
    }


    /**
     * Only the first post matching both blog and permlink is changed; the notify adds the header
     * count to turn the data index into an adapter position.
     */
    @org.simple.eventbus.Subscriber
    public void syncShieldPost(RefreshTabEvent event) {
        if (event.post == null) {
            return;
        }
        // TYPE_SHIELD: the post was removed from its group, TYPE_MARK_CHANGE: its group mark changed
        if (event.type == RefreshTabEvent.TYPE_SHIELD) {
            DiscoverHotspot shieldPost = event.post;
            int count = mAdapter.getData().size();
            for (int position = 0; position < count; position++) {
                MultiItemEntity source = mAdapter.getData().get(position);
                if (!(source instanceof DiscoverHotspot)) {
                    continue;
                }
                DiscoverHotspot hotspot = (DiscoverHotspot) source;
                if (TextUtils.equals(hotspot.getBlog(), shieldPost.getBlog())
                        && TextUtils.equals(hotspot.getPermlink(), shieldPost.getPermlink())) {
                    // Clearing group, nickname and mark makes the row render as a post with no
                    // group.
                    hotspot.setGroup("");
                    hotspot.setGroupNickName("");
                    hotspot.setGroupMark(0);
                    mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
                    return;
                }
            }
        } else if (event.type == RefreshTabEvent.TYPE_MARK_CHANGE) {
            DiscoverHotspot group = event.post;
            int count = mAdapter.getData().size();
            for (int position = 0; position < count; position++) {
                MultiItemEntity source = mAdapter.getData().get(position);
                if (!(source instanceof DiscoverHotspot)) {
                    continue;
                }
                DiscoverHotspot hotspot = (DiscoverHotspot) source;
                if (TextUtils.equals(hotspot.getBlog(), group.getBlog())
                        && TextUtils.equals(hotspot.getPermlink(), group.getPermlink())) {
                    hotspot.setGroupMark(group.getGroupMark());
                    mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
                    return;
                }
            }
        }
    }

    /**
     * The adapter is not notified here; the RefreshCollectionEvent lets subscribing screens
     * refresh their copies.
     */
    @Override
    public void onCollectDone(DiscoverHotspot row, int position, boolean isCollect, String errCode) {
        if (TextUtils.isEmpty(errCode)) {
            showMessage(getString(isCollect ? R.string.string_collection_succeed : R.string.string_cancel_collection_succeed));
            row.setCollection(isCollect);
            EventBus.getDefault().post(new RefreshCollectionEvent(row));
        } else {
            if (ResponseCode.isInValidToken(errCode)) {
                SessionHelper.tokenExpired(this, null);
            } else if (ResponseCode.isIllegalWork(errCode)) {
                illegalWorkDialog.show();
            } else {
                ToastUtils.showShort(errCode);
            }
        }
    }

    /**
     * Adds screen-specific behaviour on top of SimplePostsListActionsListener, sharing this
     * activity's adapter, presenter and RecyclerView.
     */
    class PostsActionListener extends SimplePostsListActionsListener {

        public PostsActionListener(FragmentActivity activity, PostActionBasePresenter presenter, BasePostsListAdapter adapter) {
            super(presenter, activity, adapter,mRecyclerView);
        }

        @Override
        public void onGroupTagClick(DiscoverHotspot item, int position) {
            // Only the tapped row is rebound, with a true payload, to show the expanded group tag.
            item.setExpand(true);
            mAdapter.notifyItemChanged(position, true);
        }

        @Override
        protected void transmitClick(DiscoverHotspot item, int position) {
            super.transmitClick(item, position);
            onTransmitClicked(item, position);
        }

        @Override
        public void onFavoriteBtnClick(DiscoverHotspot post, int position) {
            super.onFavoriteBtnClick(post, position);
            likeClick(post, position);
        }

        @Override
        public void onCommentClick(DiscoverHotspot source, int position) {
            // After the session check, a second tap on the row that already holds a pending
            // comment closes the keyboard. Any other row becomes the new target and opens it.
            SessionHelper.isSessionOpened(AbstractPictureListActivity.this, () -> {
                boolean isShow;
                if (commentPosition == position && comment != null) {
                    isShow = false;
                } else {
                    comment = source;
                    commentPosition = position;
                    isShow = true;
                }
                keyboardInputView.showKeyboard(isShow);
            });
        }

        @Override
        public void onDescribeClick(ListPostsViewHolder holder) {
            // The video presenter is told first, so playback can continue on the detail screen
            // from the row's holder.
            mVideoPresenter.goDetail(holder);
            Intent intent = new Intent(AbstractPictureListActivity.this, RecordDetailActivity.class);
            intent.putExtra("posts", holder.mData);
            intent.putExtra("continue", true);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Sends only when a target exists and the user passes the power check at level 1. The comment
     * text comes from the keyboard view, not from the send callback's string. Afterwards the
     * target is cleared and the box is emptied and hidden.
     */
    private void commentPicture() {
        if (comment == null) {
            return;
        }
        if (!VerifyPowerUtils.verifyUserPower(this, 1).isValid(this)) {
            return;
        }
        Comment contentWithMentions = keyboardInputView.getComment(comment);
        CommentEvent event = new CommentEvent(comment.getAuthor(), comment.getPermlink(), comment.getBlog(),
                contentWithMentions, null, 0, this);
        CommentManager.getInstance().comment(contentWithMentions, event, comment.getMasterPermlik());
        comment = null;
        commentPosition = 0;
        keyboardInputView.hideAndClear();
    }

    /**
     * Asks for confirmation before calling the presenter's delete; the result comes back through
     * onDeletePostDone.
     */
    private void showDeleteDialog(DiscoverHotspot hotspot, int position) {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title(R.string.general_tips)
                .content(getString(R.string.string_delete_picture))
                .positiveText(R.string.user_change_withdraw_confirm)
                .positiveColor(getResources().getColor(R.color.colormusicbee))
                .onPositive((d, which) -> {
                    d.cancel();
                    mPresenter.deletePost(hotspot, position);
                })
                .negativeText(R.string.user_change_withdraw_cancel)
                .negativeColor(getResources().getColor(R.color.colormusicbee))
                .onNegative((d, which) -> d.cancel())
                .build();
        dialog.setCanceledOnTouchOutside(false);
        PixgramUtils.setDialogAllCaps(dialog);
        dialog.show();
    }

    protected void onTransmitClicked(DiscoverHotspot hotspot, int position) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Mention picks are handed back to the keyboard view, and sign-in results to
        // SessionHelper, with no extra handling for either outcome.
        super.onActivityResult(requestCode, resultCode, data);
        keyboardInputView.handleMentionResult(requestCode, resultCode, data);
        SessionHelper.handleSignInOnActivityResult(this, requestCode, resultCode, data, new SessionHelper.LoginResultCallback() {

            @Override
            public void onResultOk() {

            }

            @Override
            public void onResultCancel() {

            }
        });
    }

    @Override
    protected void onResume() {
        // When the share flag is set, it is cleared before onRestart is called by hand, so
        // onRestart's check passes and video restarts.
        super.onResume();
        mVideoPresenter.setFragmentVisible(true);
        mVideoPresenter.registerListener();
        if (PIxVideoPlayer.getInstance().getWechatShare()) {
            PIxVideoPlayer.getInstance().setWechatShare(false);
            onRestart();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden without animation and video pauses, so neither stays active while
        // the screen is hidden.
        keyboardInputView.hideImmediately();
        mVideoPresenter.videopause();
        mVideoPresenter.setFragmentVisible(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering the observer and the tips listener releases references to this activity;
        // Glide's memory cache is cleared through the application context.
        mAdapter.unregisterAdapterDataObserver(mDataObserver);
        Glide.get(appComponent.application()).clearMemory();
        TipsManager.getInstance(this).unRegisterListener(this);
        mVideoPresenter.stop();
    }


    @org.simple.eventbus.Subscriber
    public void onCommentChanged(CommentEvent event) {
        if (TextUtils.isEmpty(event.getPostAuthor())
                || TextUtils.isEmpty(event.getPostPermlink())) {
            return;
        }

        if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
            return;
        }

        DiscoverHotspot currentPost = null;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            IPhotoItem item = mAdapter.getItem(i);
            if (item instanceof DiscoverHotspot) {
                DiscoverHotspot p = (DiscoverHotspot) item;
                if (event.getPostAuthor().equals(p.getAuthor()) && event.getPostPermlink().equals(p.getPermlink())
                        && ((event.getBlog() == null && p.getBlog() == null) || (event.getBlog() != null && p.getBlog() != null && event.getBlog().equals(p.getBlog())))) {
                    currentPost = p;
                    break;
                }
            }
        }
        if (currentPost != null) {
            if (event.getType() == 4) {
                if (ResponseCode.isIllegalWork(event.getErrorCode()) && appComponent.appManager().getCurrentActivity() == this) {
                    currentPost.setFiltration(1);
                    illegalWorkDialog.show();
                } else {
                    mAdapter.notifyDataSetChanged();
                    mVideoPresenter.loadOrRefresh(mRecyclerView);
                }
            } else {
                CommentManager.getInstance().handleCommentChanged(event, currentPost, new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else {
            LogUtils.iTag(TAG, "we can't found the post with current comment change:" + event.getPostPermlink());
        }
    }

    @org.simple.eventbus.Subscriber
    public void deletePicture(DeletePictureEvent pictureEvent) {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            DiscoverHotspot delDiscoverHotspot = (DiscoverHotspot) mAdapter.getData().get(i);
            if (TextUtils.equals(delDiscoverHotspot.getAuthor(), pictureEvent.getAuthor()) &&
                    TextUtils.equals(delDiscoverHotspot.getPermlink(), pictureEvent.getPermlink()) &&
                    TextUtils.equals(delDiscoverHotspot.getBlog(), pictureEvent.getBlog())) {
                mAdapter.remove(i);
            }
        }
        if (hotspotList != null && hotspotList.size() > 0) {
            for (IPhotoItem item : hotspotList) {
                DiscoverHotspot hotspot = (DiscoverHotspot) item;
                if (TextUtils.equals(hotspot.getPermlink(), pictureEvent.getPermlink()) &&
                        TextUtils.equals(hotspot.getAuthor(), pictureEvent.getAuthor())) {
                    hotspotList.remove(item);
                    break;
                }
            }
        }
    }

    @org.simple.eventbus.Subscriber
    public void refreshUserFollow(RefreshUserFollowEvent userFollowEvent) {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            DiscoverHotspot discoverHotspot = (DiscoverHotspot) mAdapter.getData().get(i);
            if (!TextUtils.isEmpty(discoverHotspot.getBlog())) {
                if (discoverHotspot.getBlog().equals(userFollowEvent.getAccount())) {
                    discoverHotspot.setBlog_follow(userFollowEvent.isStatus());
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                if (discoverHotspot.getAuthor().equals(userFollowEvent.getAccount())) {
                    discoverHotspot.setFollow(userFollowEvent.isStatus());
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    @org.simple.eventbus.Subscriber
    public void refreshDetailResult(RefreshDetailEvent event) {
        DiscoverHotspot discoverHotspot = event.getDiscoverHotspot();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            DiscoverHotspot hotspot = (DiscoverHotspot) mAdapter.getData().get(i);
            if (hotspot.getAuthor().equals(discoverHotspot.getAuthor())) {
                if (hotspot.getPermlink().equals(discoverHotspot.getPermlink())) {
                    mAdapter.setData(i, discoverHotspot);
                    mAdapter.notifyItemRangeChanged(i, 1, true);
                } else {
                    if (hotspot.isFollow() != discoverHotspot.isFollow()) {
                        hotspot.setFollow(discoverHotspot.isFollow());
                        mAdapter.notifyItemRangeChanged(i, 1, true);
                    }
                }
            }
        }
    }


    @Override
    public void onKeyboardClosed(KeyboardInputView keyboardInputView) {
        // The view hides itself completely once the keyboard closes, instead of leaving an empty
        // bar.
        keyboardInputView.setVisibility(View.GONE);
    }

    @Override
    public void onBeginShowKeyboard(KeyboardInputView view) {

    }

    @Override
    public void onKeyboardOpened(KeyboardInputView keyboardInputView, int keyboardHeight) {

    }

    @Override
    public void onSendClick(KeyboardInputView keyboardInputView, String commentStr, CharSequence commentStrSpanned) {
        String trimComment = commentStr.replaceAll(" ", "").replaceAll("\n", "");
        if (TextUtils.isEmpty(trimComment)) {
            return;
        }

        SessionHelper.isSessionOpened(this, () -> {
            commentPicture();
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        IPhotoItem item = mAdapter.getItem(position);
        if (!(item instanceof DiscoverHotspot)) {
            return;
        }
        DiscoverHotspot hotspot = (DiscoverHotspot) item;
        if (hotspot.isClickTransmit() || hotspot.isIllegal()) {
            return;
        }
        leavePos = position - mAdapter.getHeaderLayoutCount();
        Intent intent = new Intent(appComponent.application(), RecordDetailActivity.class);
        // The current playback time travels with the post, so the detail screen can resume from
        // the same point.
        hotspot.setPlayProgress(mVideoManager.getCurTime());
        intent.putExtra("posts", hotspot);
        intent.putExtra("continue", true);

        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(position + adapter.getHeaderLayoutCount());
        mVideoPresenter.goDetail(viewHolder);
        startActivityForResult(intent, 0);
    }

    @org.simple.eventbus.Subscriber
    public void updateRemakeName(RemakeNameEvent event) {
        for (IPhotoItem photoItem : mAdapter.getData()) {
            DiscoverHotspot hotspot = (DiscoverHotspot) photoItem;
            if (hotspot.getAuthor().equals(event.getAccountName())) {
                hotspot.setFollowingRemark(event.getRemakeName());
            }
            List<Comment> replies = hotspot.getReplies();
            if (replies != null && replies.size() > 0) {
                for (Comment comment : replies) {
                    if (comment.getAuthor().equals(event.getAccountName())) {
                        comment.setFollowingRemark(event.getRemakeName());
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        updateFollowingName(event);
    }


    @Override
    protected void onRestart() {
        // Visibility is set before super.onRestart. Video restarts here unless the share flag is
        // still set, in which case onResume clears the flag and calls this method again.
        mVideoPresenter.setFragmentVisible(true);
        super.onRestart();
        if (!PIxVideoPlayer.getInstance().getWechatShare()) {
            mVideoPresenter.videoRestart(mRecyclerView);
        }
    }
}
