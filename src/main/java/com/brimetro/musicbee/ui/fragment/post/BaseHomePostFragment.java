/*
 * Hosts a scrollable list of posts and connects it to a presenter, a comment keyboard shown as a
 * bottom sheet, inline video playback and event-bus updates. initData must run before anything
 * else, because it builds the dialogs, the video presenter, the keyboard behaviour, the adapter
 * and its listeners, and the layout manager in that order. Visibility changes from
 * setUserVisibleHint, setFragmentVisible and onResume share isFragmentVisible, which gates the
 * one-time onFragmentShowed call and the video state. Presenter callbacks change the affected item
 * in place, refresh it and post bus events, and the @Subscriber methods apply such events to
 * matching items in this list. Commenting is two-step: onCommentClick stores the target post, and
 * a later send in commentPicture consumes and clears it.
 */
package com.brimetro.musicbee.ui.fragment.post;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.contract.PostActionContract;
import com.brimetro.musicbee.db.dao.CacheDatatDao;
import com.brimetro.musicbee.db.database.CommonDatabase;
import com.brimetro.musicbee.event.CommentEvent;
import com.brimetro.musicbee.event.DeletePictureEvent;
import com.brimetro.musicbee.event.HomeFollowKeyboardEvent;
import com.brimetro.musicbee.event.RefreshCollectionEvent;
import com.brimetro.musicbee.event.RefreshDetailEvent;
import com.brimetro.musicbee.event.RefreshTransmitEvent;
import com.brimetro.musicbee.event.RefreshUserFollowEvent;
import com.brimetro.musicbee.event.RemakeNameEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.bean.Comment;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.ReportPicture;
import com.brimetro.musicbee.model.bean.UserInfo;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.UserInfoDetailBean;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.presenter.PostActionBasePresenter;
import com.brimetro.musicbee.ui.account.CommentManager;
import com.brimetro.musicbee.ui.account.message.MessageCenterActivity;
import com.brimetro.musicbee.ui.account.message.MsgInfoManager;
import com.brimetro.musicbee.ui.account.power.VerifyPowerUtils;
import com.brimetro.musicbee.ui.activity.MediaPlayerFSCActivity;
import com.brimetro.musicbee.ui.activity.MediaPlayerFSCGeCiActivity;
import com.brimetro.musicbee.ui.activity.RecordDetailActivity;
import com.brimetro.musicbee.ui.adapter.posts.BasePostsListAdapter;
import com.brimetro.musicbee.ui.adapter.posts.ListPostsViewHolder;
import com.brimetro.musicbee.ui.adapter.posts.SimplePostsListActionsListener;
import com.brimetro.musicbee.ui.fragment.BaseHomeFragment;
import com.brimetro.musicbee.ui.fragment.LazyFragment;
import com.brimetro.musicbee.ui.fragment.post.recommend.DynamicGroupRecommend;
import com.brimetro.musicbee.ui.fragment.post.recommend.DynamicUserRecommend;
import com.brimetro.musicbee.ui.fragment.post.recommend.RecommendActionListener;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.ui.tips.TipsManager;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.InterceptFrameLayout;
import com.brimetro.musicbee.widget.KeyboardInputView;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;
import com.brimetro.musicbee.widget.video.AdapterDataChangeObserver;
import com.brimetro.musicbee.widget.video.PIxVideoPlayer;
import com.brimetro.musicbee.widget.video.PixVideoManager;
import com.brimetro.musicbee.widget.video.ScrollToPlayHelper;
import com.brimetro.musicbee.widget.video.VideoPresenter;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 自定义列表的基础fragment
 * 包括基本item的点击事件处理等操作
 */
public abstract class BaseHomePostFragment<T extends PostActionBasePresenter> extends LazyFragment<T> implements
        PostActionContract.View, SwipeRefreshLayout.OnRefreshListener,
        KeyboardInputView.IKeyboardCallback, TipsManager.TipsLanguageChangeListener, BaseQuickAdapter.OnItemClickListener, MsgInfoManager.MsgInfoListener {
    /**
     * interceptFrameLayout, keyboardInputView, swipeRefreshLayout and mRecyclerView are never
     * assigned in this class, but initData dereferences all of them, so they must already be set
     * when it runs.
     */
    InterceptFrameLayout interceptFrameLayout;
    KeyboardInputView keyboardInputView;
    /**
     * Drives keyboardInputView as a bottom sheet: expanded in onBeginShowKeyboard and collapsed in
     * initData and onKeyboardClosed.
     */
    BottomSheetBehavior mBehavior;
    /**
     * Post chosen for commenting in onCommentClick. commentPicture reads it and then sets it back
     * to null, and a send while it is null is only logged.
     */
    private DiscoverHotspot mCommentPost;
    /**
     * Indeterminate spinner that cannot be cancelled. It is shown and dismissed only by
     * onPostForwardUIStatusChanged while a forward is in progress.
     */
    private MaterialDialog mLoadingDialog;
    /**
     * Adapter position of mCommentPost, starting at -1. onCommentClick compares it with the tapped
     * position to decide whether the keyboard opens or closes.
     */
    private int mCommentPosition = -1;
    /**
     * mDialog is the generic progress dialog behind onShowDialogLoading and onHideDialogLoading.
     * illegalWorkDialog is shown when an error code marks the work as illegal.
     */
    private MaterialDialog mDialog, illegalWorkDialog;
    PixSwipeRefreshLayout swipeRefreshLayout;
    RecyclerView mRecyclerView;
    /**
     * Only controls whether HomeFollowKeyboardEvent is posted. The bottom-sheet and view changes
     * in onKeyboardClosed happen either way.
     */
    private boolean mFragmentIsShow = true;
    protected BasePostsListAdapter mPostAdapter;
    protected LinearLayoutManager mPostLayoutManager;
    /**
     * Obtained from CommonDatabase at the end of initData and left for subclasses, since nothing
     * here reads it.
     */
    protected CacheDatatDao mCacheDataDao;


    /**
     * Parses a recommended user's json_metadata in onFollowDone.
     */
    private Gson mGson;

    /**
     * Created in initData only while still null, and seeded with the current isFragmentVisible.
     * The visibility methods null-check it, but onDeletePostDone, deleteData, onDescribeClick and
     * onStop call it directly, so they rely on initData having run.
     */
    protected VideoPresenter mVideoPresenter;
    /**
     * Stored in setupFragmentComponent and later used by onCommentChanged to check whether this
     * fragment's activity is the one in front.
     */
    private AppComponent mAappComponent;
    private PixVideoManager mVideoManager;
    /**
     * Built from mVideoPresenter and attached to the RecyclerView as a scroll listener in
     * setPostLayoutManger.
     */
    private ScrollToPlayHelper mScrollToPlayHelper;
    /**
     * Created in initData, handed to the adapter and to Utils.setPostsActionListener, and disposed
     * in onDestroy.
     */
    public PostsActionListener mPostsActionListener;

    /**
     * Written by setUserVisibleHint and setFragmentVisible. resume() returns at once while it is
     * false, and onPause only pauses video while it is true.
     */
    protected boolean isFragmentVisible = false;
    /**
     * Registered on the adapter in initData and unregistered in onDestroy so the adapter does not
     * keep a reference to it. Its callback has an empty body.
     */
    private AdapterDataChangeObserver mDataObserver = new AdapterDataChangeObserver() {
        @Override
        protected void listenerDataChanged() {

        }
    };

    /**
     * Makes the forward progress dialog immune to outside touches and the back key, so only the
     * forward status callback can close it.
     */
    private void initLoadDialog() {

        mLoadingDialog = new MaterialDialog.Builder(getContext())
                .progress(true, 0).build();
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setCancelable(false);
    }


    /**
     * Stored flag checked only by the keyboard open and close callbacks before they post
     * HomeFollowKeyboardEvent.
     */
    public void setFragmentIsShow(boolean fragmentIsShow) {
        mFragmentIsShow = fragmentIsShow;
    }

    /**
     * Called exactly once, from initData. The result becomes mPostAdapter, which every list
     * callback and subscriber works on.
     */
    abstract BasePostsListAdapter createAdapter();

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Holds the component for the current-activity check in onCommentChanged.
        mAappComponent = appComponent;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The dialogs are built first so that the error paths reached through adapter callbacks
        // always find them.
        initDialog();
        // A subclass or an earlier call may already have created the presenter. Otherwise it
        // starts with the visibility recorded so far, because setUserVisibleHint can run before
        // initData.
        if (mVideoPresenter == null) {
            mVideoPresenter = new VideoPresenter(getActivity());
            mVideoPresenter.setFragmentVisible(isFragmentVisible);
        }

        initLoadDialog();
        // Matched by unRegisterListener in onDestroy. notifyMsgInfoChanged is the callback that
        // results.
        MsgInfoManager.getInstance(getContext()).registerListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        mGson = new Gson();
        // BottomSheetBehavior.from throws IllegalArgumentException unless the view sits in a
        // CoordinatorLayout with a BottomSheetBehavior, so the layout must provide both.
        mBehavior = BottomSheetBehavior.from(keyboardInputView);
        mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        keyboardInputView.setKeyboardCallback(this);
        // Touch interception on the wrapping layout is handed to the keyboard view, so touches
        // outside the input can be handled while it is open.
        interceptFrameLayout.setInterceptTouchEventDelegate(keyboardInputView);

        mVideoManager = new PixVideoManager();
        // Needs mVideoPresenter from above, and must exist before setPostLayoutManger adds its
        // scroll listener at the end of this method.
        mScrollToPlayHelper = new ScrollToPlayHelper(mVideoPresenter);
        //初始化需要刷新语言时用tips回调函数
        TipsManager.getInstance(getContext()).registerListener(this);

        mPostAdapter = createAdapter();
        // The anonymous subclass copies content only when mRecyclerView exists and is idle. A
        // request that arrives while the list is dragging or settling is dropped.
        mPostsActionListener = new PostsActionListener(getActivity(), mPresenter, mPostAdapter) {
            @Override
            public void onCopyContent(DiscoverHotspot item) {
                if (BaseHomePostFragment.this.mRecyclerView != null
                        && BaseHomePostFragment.this.mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE)

                    super.onCopyContent(item);
            }
        };

        mPostAdapter.setActionsListener(mPostsActionListener);
        Utils.setPostsActionListener(mPostsActionListener);
        // Recommendation cards in the list get a listener of their own, sharing the presenter and
        // the adapter.
        mPostAdapter.setRecommendActionListener(new RecommendActionListener(mPresenter, getActivity(), mPostAdapter));

        mPostAdapter.registerAdapterDataObserver(mDataObserver);
        // Sets the adapter's preload threshold: load-more fires when the list comes within 6 items
        // of its end instead of at the very end.
        mPostAdapter.setPreLoadNumber(6);
        // Has to come after mScrollToPlayHelper is built, because it registers that helper on the
        // RecyclerView.
        setPostLayoutManger();
        mCacheDataDao = CommonDatabase.getDatabase(getContext()).cacheDataDao();
    }

    /**
     * Builds the generic progress dialog and the non-cancelable illegal-work dialog. The close
     * button lambda reads illegalWorkDialog, which is assigned a few lines later; it can only be
     * clicked after the dialog is built.
     */
    private void initDialog() {
        mDialog = new MaterialDialog.Builder(getContext())
                .progress(true, 0)
                .build();

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_violation_picture, null, false);
        contentView.findViewById(R.id.close).setOnClickListener(v -> {
            illegalWorkDialog.dismiss();
            // The whole list is redrawn after closing, so a flag changed before the dialog opened
            // (such as setFiltration in onCommentChanged) shows up.
            mPostAdapter.notifyDataSetChanged();
        });
        TextView textView = contentView.findViewById(R.id.title);
        textView.setText(R.string.picture_detail_violation_not_work);
        illegalWorkDialog = new MaterialDialog.Builder(getActivity())
                .cancelable(false).customView(contentView, false)
                .build();
    }

    /**
     * Sets up a vertical list with one decoration and no item animator, so the many
     * notifyItemChanged calls in this class redraw items without the default change animation.
     */
    private void setPostLayoutManger() {
        mPostLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mPostLayoutManager);
        mRecyclerView.addItemDecoration(new PostListItemDecoration(1));
        mRecyclerView.setItemAnimator(null);
        mScrollToPlayHelper.addScrollListener(mRecyclerView);
    }

    /**
     * Reports true when the first visible item is past position 0, or when item 0 has scrolled up
     * by more than SCROLL_OFFSET. For example, top -50 counts as scrolled only if 50 is greater
     * than the offset. An empty list gives position -1 and a null view, and so false.
     */
    public boolean isUserScrolled() {
        int firstVisibleItemPosition = mPostLayoutManager.findFirstVisibleItemPosition();
        View view = mPostLayoutManager.findViewByPosition(firstVisibleItemPosition);
        return (firstVisibleItemPosition > 0 || view != null && -view.getTop() > BaseHomeFragment.SCROLL_OFFSET);
    }

    /**
     * Headers are how bubble-message tips are shown, so any header means one is present.
     */
    protected boolean checkBubbleMsg(BaseQuickAdapter adapter) {
        return adapter.getHeaderLayoutCount() > 0;
    }

    protected abstract void checkPostsMsgTips(boolean checkUnLogin);

    /**
     * With isScroll false the header list is replaced by view. With isScroll true, header removal
     * waits for the next layout pass. If the first child is partly off screen, the list then
     * scrolls to the next position at the same offset: first visible 2 with top -30 scrolls to
     * position 3 at offset -30, provided 3 is below getItemCount.
     */
    protected void scrollView(RecyclerView recyclerView,
                              LinearLayoutManager manager,
                              BaseQuickAdapter adapter,
                              View view,
                              boolean isScroll) {
        if (isScroll) {
            recyclerView.post(() -> {
                int findFirstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                View firstView = recyclerView.getChildAt(0);
                if (firstView != null) {
                    int top = firstView.getTop();
                    if (top < 0) {
                        adapter.removeAllHeaderView();
                        adapter.notifyDataSetChanged();
                        findFirstVisibleItemPosition = findFirstVisibleItemPosition + 1;
                        if (findFirstVisibleItemPosition < adapter.getItemCount()) {
                            manager.scrollToPositionWithOffset(findFirstVisibleItemPosition, top);
                        }
                    } else {
                        adapter.removeAllHeaderView();
                        adapter.notifyDataSetChanged();

                    }
                }
            });
        } else {
            adapter.removeAllHeaderView();
            adapter.addHeaderView(view);

        }
        // Runs right away, before the posted runnable, so a logged-out session always ends with no
        // headers, whichever branch ran.
        if (!Session.isSessionOpend()) {
            adapter.removeAllHeaderView();
        }
    }

    /**
     * Set to false on the first onResume and not read anywhere else in this class.
     */
    boolean isfirstIn = true;

    @Override
    public void onResume() {
        super.onResume();
        // resume() is called on every onResume, but it does nothing unless the fragment is visible
        // and not yet initialised.
        if (isfirstIn) {
            isfirstIn = false;
        }
        Log.d("lifechange", getClass().getSimpleName() + "onResume() called" + " isFragmentVisible:" + isFragmentVisible);
        resume();
    }

    /**
     * Keeps onFragmentShowed to at most one call per fragment instance.
     */
    private boolean isInitialed;

    /**
     * Shared by onResume, setUserVisibleHint(true) and setFragmentVisible(true). The first of
     * these calls made while visible triggers onFragmentShowed, and later calls return early.
     */
    private void resume() {
        if (!isFragmentVisible) return;
        if (!isInitialed) {
            onFragmentShowed();
            isInitialed = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Video is paused only if this fragment was the visible one. A hidden fragment's player
        // was already told it was invisible when it was hidden.
        if (isFragmentVisible) {

            if (mVideoPresenter != null) {
                mVideoPresenter.videopause();
                mVideoPresenter.setFragmentVisible(false);
            }
        }
    }

    /**
     * Pager-style visibility hint. The presenter may not exist yet, so its state is carried
     * forward through isFragmentVisible, which initData copies into it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.d("lifechange", this + "setUserVisibleHint() called with: " + "isVisibleToUser = [" + isVisibleToUser + "]");
        super.setUserVisibleHint(isVisibleToUser);
        isFragmentVisible = isVisibleToUser;
        if (isVisibleToUser) {
            resume();
            if (mVideoPresenter != null) {
                mVideoPresenter.setFragmentVisible(true);
            }
        } else {
            if (mVideoPresenter != null) {
                mVideoPresenter.setFragmentVisible(false);
            }
            pause();
        }
    }

    /**
     * Host-driven visibility switch. Unlike setUserVisibleHint, it calls the presenter's visible
     * and inVisible methods, and restarts playback only when the list is attached and shown.
     */
    public void setFragmentVisible(boolean visible) {
        Log.d("lifechange", this + "setFragmentVisible() called with: " + "visible = [" + visible + "]");
        isFragmentVisible = visible;
        if (visible) {
            resume();

            if (mVideoPresenter != null && mRecyclerView != null && mRecyclerView.getVisibility() == View.VISIBLE) {
                mVideoPresenter.visible(mRecyclerView);
            }

        } else {
            if (mVideoPresenter != null)
                mVideoPresenter.inVisible();
            pause();
        }
    }

    @Override
    public void onDestroy() {
        // Each singleton registration made in initData is removed here, so the managers stop
        // calling back into a destroyed fragment. This also assumes initData created the listener
        // and the adapter.
        MsgInfoManager.getInstance(getContext()).unRegisterListener(this);
        mPostsActionListener.dispose();
        mPostAdapter.unregisterAdapterDataObserver(mDataObserver);
        if (mVideoPresenter != null) {

            mVideoPresenter.stop();
        }
        TipsManager.getInstance(getContext()).unRegisterListener(this);
        super.onDestroy();
    }


    /**
     * Hook that runs after the keyboard has been toggled for a comment tap. It does nothing by
     * default.
     */
    protected void commentClick(DiscoverHotspot item, int position) {

    }

    abstract void scrollTop();

    @Override
    public void notifyTipsChanged() {
        //通知adapter 刷新tips
        mPostAdapter.notifyPrepareTips();
    }

    /**
     * Opens the message centre with argument 0.
     */
    protected void startMsgCenterActivity() {
        startActivity(MessageCenterActivity.genIntent(getContext(), 0));
    }

    @Override
    public void notifyMsgInfoChanged() {
        // A message-count change re-runs the tips check with checkUnLogin set to true.
        checkPostsMsgTips(true);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

        // Only showMessage does anything among the view contract methods here. The others are left
        // empty.
        PixbeToastUtils.showShort(message);
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is passed to the keyboard's mention handler, including request
        // code 0 from the player launched in onItemClick.
        keyboardInputView.handleMentionResult(requestCode, resultCode, data);
    }

    @Override
    public void onBeginShowKeyboard(KeyboardInputView inputView) {
        // The sheet is expanded before the soft keyboard appears, so the input view is already on
        // screen.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onKeyboardOpened(KeyboardInputView inputView, int keyboardHeight) {
        if (!mFragmentIsShow) return;
        EventBus.getDefault().post(new HomeFollowKeyboardEvent(true));
    }

    @Override
    public void onKeyboardClosed(KeyboardInputView inputView) {
        // The view is hidden and the sheet collapsed before the mFragmentIsShow check, so a hidden
        // fragment still resets its input.
        inputView.setVisibility(View.GONE);
        mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        if (!mFragmentIsShow) return;
        EventBus.getDefault().post(new HomeFollowKeyboardEvent(false));
    }

    @Override
    public void onSendClick(KeyboardInputView inputView, String text, CharSequence rawText) {
        // Only spaces and newlines are stripped for the blank check, so "  \n " is ignored but a
        // tab-only text goes through. The comment body itself is later read from
        // keyboardInputView, not from this text.
        if (text.replaceAll(" ", "").replaceAll("\n", "").equals(""))
            return;
        // Commenting needs a session. The helper handles the logged-out case and runs
        // commentPicture once a session is available.
        SessionHelper.isSessionOpened(getActivity(), () -> commentPicture());
    }

    /**
     * Sends the stored target post's comment after a permission check at level 1. On success it
     * clears the target and empties the keyboard, so the next send needs a new onCommentClick.
     */
    private void commentPicture() {


        if (mCommentPost == null) {
            LogUtils.eTag(TAG, "You don't selected the post, but you are commenting the post");
            return;
        }

        if (!VerifyPowerUtils.verifyUserPower(getContext(), 1).isValid(getActivity())) {
            return;
        }

        Comment comment = keyboardInputView.getComment(mCommentPost);
        CommentEvent commentEvent = new CommentEvent(mCommentPost.getAuthor(), mCommentPost.getPermlink(),
                mCommentPost.getBlog(), comment, null, 0, this);
        // CommentManager sends the comment, and the master permlink is passed alongside the event
        // that describes the target post.
        CommentManager.getInstance().comment(comment, commentEvent, mCommentPost.getMasterPermlik());

        mCommentPosition = 0;
        mCommentPost = null;
        keyboardInputView.hideAndClear();

    }


    /**
     * Abstract tab resource id for each subclass; nothing in this class calls it.
     */
    abstract int getTabResId();

    /**
     * Hook run after the base favourite handling. It does nothing by default.
     */
    protected void likeClick(DiscoverHotspot item, int position) {
    }

    protected void onTransmitClicked(DiscoverHotspot discoverHotspot, int position) {

    }


    /**
     * Non-static inner class, so its overrides can read and change the fragment's comment state,
     * keyboard and adapter directly.
     */
    public class PostsActionListener extends SimplePostsListActionsListener {

        public PostsActionListener(FragmentActivity activity, PostActionBasePresenter presenter, BasePostsListAdapter adapter) {

            // The fragment's mRecyclerView is passed as it stands when the listener is built in
            // initData. The adapter and presenter come from the parameters.
            super(presenter, activity, adapter, mRecyclerView);
        }


        /**
         * Tapping the post that is already targeted closes the keyboard and keeps the target. Any
         * other post becomes the new target. Example: tap 3 opens the keyboard for 3, tap 3 again
         * closes it, tap 5 reopens it for 5. After a send the target is null, so tapping 3 opens
         * it again.
         */
        @Override
        public void onCommentClick(DiscoverHotspot item, int position) {
            SessionHelper.isSessionOpened(BaseHomePostFragment.this.getActivity(), () -> {
                boolean isShow = false;
                if (mCommentPosition == position && mCommentPost != null) {
                    //点击同一个item时，需要隐藏键盘
                    isShow = false;
                } else {
                    isShow = true;
                    mCommentPost = item;
                    mCommentPosition = position;
                }
                keyboardInputView.showKeyboard(isShow);
                commentClick(item, position);
            });
        }

        @Override
        public void onFavoriteBtnClick(DiscoverHotspot item, int position) {
            // The inherited handling runs first, then the fragment's likeClick hook.
            super.onFavoriteBtnClick(item, position);
            likeClick(item, position);
        }

        @Override
        protected void transmitClick(DiscoverHotspot item, int position) {
            // Forwards are handed to the fragment's onTransmitClicked hook in place of any
            // inherited behaviour.
            onTransmitClicked(item, position);

        }

        @Override
        public void onGroupTagClick(DiscoverHotspot item, int position) {
            // Expands the group tag and redraws only this row, using a payload for a partial bind.
            item.setExpand(true);
            BaseHomePostFragment.this.mPostAdapter.notifyItemChanged(position, true);
        }

        @Override
        public void onDescribeClick(ListPostsViewHolder viewHolder) {
            // The video presenter gets the holder before the detail screen opens. The extra
            // "continue" is true so the detail screen receives that flag.
            mVideoPresenter.goDetail(viewHolder);
            Intent intent = new Intent(BaseHomePostFragment.this.getActivity(), RecordDetailActivity.class);
            intent.putExtra("posts", viewHolder.mData);
            intent.putExtra("continue", true);
            BaseHomePostFragment.this.getActivity().startActivity(intent);
        }
    }


    /**
     * Both loading callbacks null-check mDialog because the presenter may call them before
     * initData has built it.
     */
    @Override
    public void onShowDialogLoading() {
        if (mDialog != null) {
            mDialog.show();
        }
    }


    @Override
    public void onHideDialogLoading() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }


    /**
     * While a forward runs, the item is flagged clickTransmit, and onItemClick ignores taps on
     * such items until this is called with false.
     */
    @Override
    public void onPostForwardUIStatusChanged(DiscoverHotspot item, int position, boolean isForwarding) {
        if (isForwarding) {
            mLoadingDialog.show();
        } else {
            mLoadingDialog.dismiss();
        }
        item.setClickTransmit(isForwarding);
        mPostAdapter.notifyItemChanged(position, true);
    }

    /**
     * An empty errorCode means success. A post with a blog updates the blog follow flag, otherwise
     * the author's. Either way a RefreshUserFollowEvent is posted so refreshUserFollow can sync
     * every row for that account.
     */
    @Override
    public void onFollowDone(IPhotoItem iPhotoItem, int position, boolean isFollow, String errorCode) {


        if (TextUtils.isEmpty(errorCode)) {
            if (iPhotoItem instanceof DiscoverHotspot) {
                DiscoverHotspot item = (DiscoverHotspot) iPhotoItem;
                if (TextUtils.isEmpty(item.getBlog())) {
                    item.setFollow(isFollow);
                    EventBus.getDefault().post(new RefreshUserFollowEvent(item.getAuthor(), item.getHeaderUrl(), item.getNickName(), isFollow));
                } else {
                    item.setBlog_follow(isFollow);
                    EventBus.getDefault().post(new RefreshUserFollowEvent(item.getBlog(), item.getBlog_headerUrl(), item.getBlog_nickname(), isFollow));
                }
                String msg = isFollow ? getString(R.string.string_follow_success)
                        : getString(R.string.string_follow_cancel);
                PixbeToastUtils.showShort(msg);

            } else if (iPhotoItem instanceof DynamicUserRecommend) {
                DynamicUserRecommend recommendItem = (DynamicUserRecommend) iPhotoItem;
                // Here position indexes the card's user list, not the adapter. A position past the
                // end is ignored.
                if (position > recommendItem.getUserInfos().size() - 1) {
                    return;
                }
                UserInfo followItem = recommendItem.getUserInfos().get(position);
                followItem.setIs_follow(isFollow);
                // Malformed metadata, a null bean or a null profile is silently dropped: the local
                // follow flag is already set, but no event is posted.
                try {
                    UserInfoDetailBean detailBean = mGson.fromJson(followItem.getJson_metadata(), new TypeToken<UserInfoDetailBean>() {
                    }.getType());
                    UserInfoDetail detail = detailBean.getProFile();
                    EventBus.getDefault().post(new RefreshUserFollowEvent(detail.getName(), detail.getHeaderUrl(), detail.getNickname(), isFollow));

                } catch (Exception e) {
                }
            }

        } else if (ResponseCode.isInValidToken(errorCode)) {
            SessionHelper.tokenExpired(getActivity(), null);
        } else {
            PixbeToastUtils.showToastByCode(getContext(), errorCode);

        }
    }

    /**
     * A repeated forward or repeated un-forward code counts as success, so the local state follows
     * the server. For example, a count of 4 forwarded becomes 5, and un-forwarded becomes 3.
     */
    @Override
    public void onForwardDone(DiscoverHotspot item, int position, boolean isForward, String errorCode) {
        if (TextUtils.isEmpty(errorCode) || ResponseCode.isRepeatForwardCode(errorCode) || ResponseCode.isRepeatUnForwardCode(errorCode)) {
            item.setTransmit(isForward);
            item.setTransmitNum(item.getTransmitNum() + (isForward ? 1 : -1));
            mPostAdapter.notifyItemChanged(position, true);
            if (isForward) {
                PixbeToastUtils.showShort(getString(R.string.transmit_success));
            } else {
                PixbeToastUtils.showShort(getString(R.string.repeal_transmit_success));
            }
            EventBus.getDefault().post(new RefreshTransmitEvent(item));

        } else {
            handleError(errorCode, item, position);
        }
    }

    @Override
    public void onReportDone(DiscoverHotspot item, int position, ReportPicture sourcePicture, String errorCode) {
        // Success only shows a toast. Failures share handleError.
        if (TextUtils.isEmpty(errorCode)) {
            PixbeToastUtils.showShort(getString(R.string.follow_report_success));
        } else {
            handleError(errorCode, item, position);
        }
    }

    /**
     * On success the adapter position becomes a data index by subtracting the header count: with 1
     * header, position 3 removes data item 2. Video is stopped and the player is told to drop the
     * post, then a DeletePictureEvent carrying author, permlink, blog and post type is posted.
     */
    @Override
    public void onDeletePostDone(DiscoverHotspot item, int position, String errorCode) {

        if (TextUtils.isEmpty(errorCode)) {
            // The check below excludes only exactly -1. It is reached when the position equals the
            // header count minus one.
            position = position - mPostAdapter.getHeaderLayoutCount();
            //移除item
            if (position != -1) {

                mPostAdapter.remove(position);
                mVideoPresenter.stop();
                PIxVideoPlayer.getInstance().deletePost(mRecyclerView);
            }

            DeletePictureEvent event = new DeletePictureEvent(item.getAuthor(), item.getPermlink(), item.getBlog());
            event.setPostType(item.getPostsType());
            EventBus.getDefault().post(event);

        } else if (ResponseCode.isInValidToken(errorCode)) {
            SessionHelper.tokenExpired(getActivity(), null);
        } else if (ResponseCode.postHasExpired(errorCode)) {
            PixbeToastUtils.showPostHasExpiredDialog(getContext());
        } else if (ResponseCode.isDeldeteNoPIXT(errorCode)) {
            PixgramUtils.showDeleteNoPIXT(getActivity());
        } else {
            PixbeToastUtils.showToastByCode(getContext(), errorCode);
        }
    }

    /**
     * On success the collection flag is set and a RefreshCollectionEvent goes out for
     * refreshCollectionResult. Failures share handleError.
     */
    @Override
    public void onCollectDone(DiscoverHotspot item, int position, boolean isCollect, String errorCode) {
        if (TextUtils.isEmpty(errorCode)) {
            String msg = getString(isCollect ? R.string.string_collection_succeed : R.string.string_cancel_collection_succeed);
            PixbeToastUtils.showShort(msg);
            item.setCollection(isCollect);
            EventBus.getDefault().post(new RefreshCollectionEvent(item));
        } else {
            handleError(errorCode, item, position);
        }
    }

    /**
     * Checked in order: invalid token, deleted work, illegal work, then a generic toast for the
     * code.
     */
    private void handleError(String result, DiscoverHotspot item, int position) {
        if (ResponseCode.isInValidToken(result)) {
            SessionHelper.tokenExpired(getActivity(), null);
        } else if (ResponseCode.isWorkDeletedCode(result)) {
            showPostsWasBeDeletedError(item, position);
        } else if (ResponseCode.isIllegalWork(result)) {
            illegalWorkDialog.show();
        } else
            PixbeToastUtils.showToastByCode(getContext(), result);
    }

    /**
     * The message depends on whether the logged-in account wrote the post. Confirming removes the
     * row, again turning the adapter position into a data index by subtracting headers, and posts
     * a DeletePictureEvent built from author and permlink.
     */
    private void showPostsWasBeDeletedError(DiscoverHotspot item, int position) {

        String targetName;
        if (TextUtils.equals(Session.tryToGetAccount(), item.getAuthor())) {
            targetName = getString(R.string.string_deleted_picture_self);
        } else {
            targetName = getString(R.string.string_deleted_picture_other);
        }
        MaterialDialog dialog = new MaterialDialog
                .Builder(getActivity())
                .title(R.string.general_tips)
                .content(targetName)
                .positiveText(R.string.general_confirm)
                .positiveColor(getResources().getColor(R.color.colormusicbee))
                .onPositive(((materialDialog, dialogAction) -> {
                    materialDialog.cancel();
                    //移除item
                    mPostAdapter.remove(position - mPostAdapter.getHeaderLayoutCount());
                    EventBus.getDefault().post(new DeletePictureEvent(item.getAuthor(), item.getPermlink()));
                }))
                .build();
        PixgramUtils.setDialogAllCaps(dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Items with view type 3 and group recommendation cards never open anything. Posts with posts
     * type 3 go to the lyric player only when their status is 5 or 99, and otherwise return with
     * no feedback.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        Object object = adapter.getItem(position);
        if (object instanceof IPhotoItem) {
            IPhotoItem item = (IPhotoItem) adapter.getItem(position);
            if (3 == item.getViewType() ||
                    item instanceof DynamicGroupRecommend) {
                return;
            }
            if (item instanceof DiscoverHotspot) {
                DiscoverHotspot post = (DiscoverHotspot) item;
                if (post.getPostsType() == 3) {
                    if (post.getStatus() != 5 && post.getStatus() != 99) {
                        return;
                    }
                    // A missing author is filled in from the account before the ownership check
                    // below and before the post goes into the intent.
                    if (TextUtils.isEmpty(post.getAuthor())) {
                        post.setAuthor(post.getAccount());
                    }
                    // A lyric post needs a logged-in account. Someone other than the author also
                    // needs the post to be shared, or a toast is shown.
                    String account = Session.tryToGetAccount();
                    if (TextUtils.isEmpty(account)) {
                        ToastUtils.showShort(getActivity().getResources().getString(R.string.discover_noshare_geci));
                        return;
                    }
                    if (!TextUtils.isEmpty(account) && !account.equals(post.getAuthor())) {
                        if (!post.isShare()) {
                            ToastUtils.showShort(getActivity().getResources().getString(R.string.discover_noshare_geci));
                            return;
                        }
                    }
                    Intent intent = new Intent(getActivity(), MediaPlayerFSCGeCiActivity.class);
                    intent.putExtra("posts", post);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.anim_popplaylist_in, R.anim.anim_popplaylist_out);

                } else {
                    // Rows that are mid-forward or marked illegal ignore taps. Unshared posts show
                    // a toast.
                    if (post.isClickTransmit() || post.isIllegal()) {
                        return;
                    }
                    if (!post.isShare()) {
                        ToastUtils.showShort(getResources().getString(R.string.discover_noshare));
                        return;
                    }
                    // The post is queued through Utils before the player opens. The player is
                    // started with request code 0, so its result reaches onActivityResult.
                    Utils.getInstance().addOneMusic(post);
                    Intent intent = new Intent(getActivity(), MediaPlayerFSCActivity.class);
                    startActivityForResult(intent, 0);
                    getActivity().overridePendingTransition(R.anim.anim_popplaylist_in, R.anim.anim_popplaylist_out);
                    Utils.addTagEvent(1);
                }
            }
        }
    }

    /**
     * Finds the first post whose author and permlink match the event (blog is not compared) and
     * updates it. Events without those keys, and an empty list, are dropped before the search.
     */
    @Subscriber
    public void onCommentChanged(CommentEvent event) {
        LogUtils.e("BaseHomePostFragment  收到评论事件。 TYPE = " + event.getType());
        if (TextUtils.isEmpty(event.getPostAuthor())
                || TextUtils.isEmpty(event.getPostPermlink())) {
            LogUtils.e("未做评论，return了");
            return;
        }
        if (mPostAdapter.getData() == null || mPostAdapter.getData().size() == 0) {
            LogUtils.e("data 是 null return 了");
            return;
        }
        DiscoverHotspot targetPost = null;
        int changeIndex = -1;
        // The loop uses data indices, and getItem(i) reads the same index, so header rows do not
        // shift the match.
        for (int i = 0; i < mPostAdapter.getData().size(); i++) {
            Object data = mPostAdapter.getItem(i);
            if (!(data instanceof DiscoverHotspot)) continue;
            DiscoverHotspot discoverPost = (DiscoverHotspot) data;
            if (TextUtils.equals(event.getPostAuthor(), discoverPost.getAuthor()) &&
                    TextUtils.equals(event.getPostPermlink(), discoverPost.getPermlink())) {
                targetPost = discoverPost;
                changeIndex = i;
                break;
            }
        }
        LogUtils.e("change index = " + changeIndex);
        if (targetPost != null) {
            // Type 4 is marked as a failed comment. An illegal-work code shows the dialog only
            // when this fragment's activity is the current one, and marks the post filtered so the
            // dialog's close refresh redraws it. Any other failure just refreshes the list.
            if (event.getType() == 4) {//发表评论失败
                if (ResponseCode.isIllegalWork(event.getErrorCode()) && mAappComponent.appManager().getCurrentActivity() == getActivity()) {
                    targetPost.setFiltration(1);
                    illegalWorkDialog.show();
                } else {
                    mPostAdapter.notifyDataSetChanged();
                }
            } else {
                // Every other event type is applied by CommentManager, which calls back to redraw
                // the whole list.
                CommentManager.getInstance().handleCommentChanged(event, targetPost, () -> mPostAdapter.notifyDataSetChanged());
            }
        } else {
            LogUtils.iTag(TAG, "we can't found the post with current comment change:" + event.getPostPermlink());
        }
    }

    /**
     * Checks every post by the event's author, not just the first. A post that isUnique reports
     * against the event copy is replaced and redrawn; otherwise only a differing follow flag is
     * copied and redrawn.
     */
    @Subscriber
    public void refreshDetailResult(RefreshDetailEvent event) {

        DiscoverHotspot discoverHotspot = event.getDiscoverHotspot();
        for (int i = 0; i < mPostAdapter.getData().size(); i++) {
            Object object = mPostAdapter.getData().get(i);
            if (object instanceof DiscoverHotspot) {
                DiscoverHotspot discoverHotspot1 = (DiscoverHotspot) object;
                if (discoverHotspot1.getAuthor().equals(discoverHotspot.getAuthor())) {
                    if (discoverHotspot1.isUnique(discoverHotspot)) {
                        mPostAdapter.setData(i, discoverHotspot);
                        mPostAdapter.notifyItemChanged(i, 1);
                    } else if (discoverHotspot1.isFollow() != discoverHotspot.isFollow()) {
                        discoverHotspot1.setFollow(discoverHotspot.isFollow());
                        mPostAdapter.notifyItemChanged(i, 1);
                    }
                }
            }
        }
    }

    /**
     * Copies the collection flag to the first post matching author and permlink. The whole list is
     * redrawn even when nothing matched.
     */
    @Subscriber
    public void refreshCollectionResult(RefreshCollectionEvent event) {
        DiscoverHotspot discoverHotspot = event.getDiscoverHotspot();

        for (int i = 0; i < mPostAdapter.getData().size(); i++) {
            Object object = mPostAdapter.getData().get(i);
            if (object instanceof DiscoverHotspot) {
                DiscoverHotspot discoverHotspot1 = (DiscoverHotspot) object;
                if (TextUtils.equals(discoverHotspot1.getAuthor(), discoverHotspot.getAuthor())
                        && TextUtils.equals(discoverHotspot1.getPermlink(), discoverHotspot.getPermlink())) {
                    discoverHotspot1.setCollection(discoverHotspot.isCollection());
                    break;
                }
            }
        }
        mPostAdapter.notifyDataSetChanged();
    }

    /**
     * Kept separate so subclasses can override deleteData and still receive the event.
     */
    @Subscriber
    public void deletePicture(DeletePictureEvent event) {

        deleteData(event);
    }

    /**
     * Removes posts matching author, permlink and blog, and re-runs video loading after each
     * removal, since the removed row may have held the playing video.
     */
    protected void deleteData(DeletePictureEvent event) {
        for (int i = 0; i < mPostAdapter.getData().size(); i++) {
            Object object = mPostAdapter.getData().get(i);
            if (object instanceof DiscoverHotspot) {
                DiscoverHotspot discoverHotspot = (DiscoverHotspot) object;
                if (TextUtils.equals(discoverHotspot.getAuthor(), event.getAuthor())
                        && TextUtils.equals(discoverHotspot.getPermlink(), event.getPermlink())
                        && TextUtils.equals(discoverHotspot.getBlog(), event.getBlog())) {
                    mPostAdapter.remove(i);
                    mVideoPresenter.loadOrRefresh(mRecyclerView);
                }
            }
        }
    }

    /**
     * Posts with a blog are matched on the blog account, other posts on the author. In
     * recommendation cards every user with that name gets the new status, and the card is flagged
     * so it rebinds.
     */
    @Subscriber
    public void refreshUserFollow(RefreshUserFollowEvent event) {
        //这里可以优化为只通知发生变动的item
        for (int i = 0; i < mPostAdapter.getData().size(); i++) {
            Object object = mPostAdapter.getData().get(i);
            if (object instanceof DiscoverHotspot) {
                DiscoverHotspot discoverHotspot = (DiscoverHotspot) object;
                if (!TextUtils.isEmpty(discoverHotspot.getBlog())) {
                    if (discoverHotspot.getBlog().equals(event.getAccount())) {
                        discoverHotspot.setBlog_follow(event.isStatus());
                        mPostAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (discoverHotspot.getAuthor().equals(event.getAccount())) {
                        discoverHotspot.setFollow(event.isStatus());
                        mPostAdapter.notifyDataSetChanged();
                    }
                }
            } else if (object instanceof DynamicUserRecommend) {
                DynamicUserRecommend dynamicUser = (DynamicUserRecommend) object;
                List<UserInfo> userInfos = dynamicUser.getUserInfos();
                if (userInfos != null && userInfos.size() > 0) {
                    for (UserInfo user : userInfos) {
                        if (user.getName().equals(event.getAccount())) {
                            user.setIs_follow(event.isStatus());
                            dynamicUser.setFlag(true);
                        }
                    }
                }
            }
        }
        mPostAdapter.notifyDataSetChanged();
    }

    /**
     * Matches posts on author alone. A post with a blog gets setFollowingRemark, one without gets
     * setBlogFollowingRemark, and the whole list is redrawn.
     */
    @Subscriber
    public void updateRemakeName(RemakeNameEvent event) {
        List<IPhotoItem> dataList = mPostAdapter.getData();
        //这里可以优化为只通知发生变动的item
        for (IPhotoItem iPhotoItem : dataList) {
            if (!(iPhotoItem instanceof DiscoverHotspot)) continue;
            DiscoverHotspot itemPosts = (DiscoverHotspot) iPhotoItem;
            if (itemPosts.getAuthor().equals(event.getAccountName())) {
                if (!TextUtils.isEmpty(itemPosts.getBlog())) {
                    itemPosts.setFollowingRemark(event.getRemakeName());
                } else {
                    itemPosts.setBlogFollowingRemark(event.getRemakeName());
                }
            }
        }
        mPostAdapter.notifyDataSetChanged();
    }

    /**
     * Restarts playback only when the presenter exists and the list is attached and shown.
     */
    public void restart() {

        if (mVideoPresenter != null && mRecyclerView != null && mRecyclerView.getVisibility() == View.VISIBLE) {
            mVideoPresenter.videoRestart(mRecyclerView);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Video stops on onStop only while the player's WeChat share flag is set. Otherwise
        // playback is left to onPause and the visibility methods.
        if (PIxVideoPlayer.getInstance().getWechatShare())
            mVideoPresenter.stop();
    }

    /**
     * Called at most once, by resume(), the first time the fragment is resumed or shown while
     * visible.
     */
    abstract void onFragmentShowed();

    /**
     * Called whenever the fragment is hidden. It has no body.
     */
    private void pause() {

    }
}
