/*
 * Shows one music post as the header of a RecyclerView, with its comment thread below, and handles
 * liking, collecting, forwarding, following, commenting, replying and deleting comments. The post
 * arrives either as a Parcelable extra or through the presenter's obtainDiscoverHotspot. Presenter
 * callbacks then change the shared `posts` object and call notifiDataChanged, which redraws the
 * sticky comment count and the adapter. Click handlers set the reply target (clickComment,
 * parentComment, commentPosition, commentSelectHeight) before opening the keyboard, and
 * commentPicture and onKeyboardOpened read that target. EventBus subscribers apply changes made on
 * other screens to `posts` and the header views, and the play button and onBackPressed drive
 * MediaService through its handler.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.contract.RecordDetailContract;
import com.brimetro.musicbee.di.component.DaggerRecordDetailComponent;
import com.brimetro.musicbee.di.module.RecordDetailModule;
import com.brimetro.musicbee.event.CommentEvent;
import com.brimetro.musicbee.event.DeletePictureEvent;
import com.brimetro.musicbee.event.MusicPauseEvent;
import com.brimetro.musicbee.event.PlayStateChangeEvent;
import com.brimetro.musicbee.event.RefreshCollectionEvent;
import com.brimetro.musicbee.event.RefreshDetailEvent;
import com.brimetro.musicbee.event.RefreshTabEvent;
import com.brimetro.musicbee.event.RefreshUserFollowEvent;
import com.brimetro.musicbee.event.RemakeNameEvent;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.Comment;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.DiscoverHotspotAuditType;
import com.brimetro.musicbee.model.bean.DiscoverHotspotType;
import com.brimetro.musicbee.model.bean.HomeFollowLikeBean;
import com.brimetro.musicbee.model.bean.ReportPicture;
import com.brimetro.musicbee.model.bean.UserInfo;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.presenter.PostActionBasePresenter;
import com.brimetro.musicbee.presenter.RecordDetailPresenter;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.account.CommentManager;
import com.brimetro.musicbee.ui.account.earning.reward.WorkRewardActivity;
import com.brimetro.musicbee.ui.account.power.UserPowerManager;
import com.brimetro.musicbee.ui.account.power.VerifyPowerUtils;
import com.brimetro.musicbee.ui.adapter.CommentAdapter;
import com.brimetro.musicbee.ui.adapter.HomeDialogAdapter;
import com.brimetro.musicbee.ui.adapter.posts.ListPostsImageViewHolder;
import com.brimetro.musicbee.ui.adapter.posts.ListPostsVideoViewHolder;
import com.brimetro.musicbee.ui.adapter.posts.ListPostsViewHolder;
import com.brimetro.musicbee.ui.adapter.posts.SimplePostsListActionsListener;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.ui.photo.like.PhotoLikeManager;
import com.brimetro.musicbee.utils.BitmapUtils;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.utils.HotspotListener;
import com.brimetro.musicbee.utils.NumberFormatUtil;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.AvatarImageTagView;
import com.brimetro.musicbee.widget.InterceptFrameLayout;
import com.brimetro.musicbee.widget.KeyboardInputView;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;
import com.brimetro.musicbee.widget.decoration.HeaderStickyDecoration;
import com.brimetro.musicbee.widget.textviewfix.QMUITouchableSpan;
import com.brimetro.musicbee.widget.video.AdapterDataChangeObserver;
import com.brimetro.musicbee.widget.video.PIxVideoPlayer;
import com.brimetro.musicbee.widget.video.PixVideoManager;
import com.brimetro.musicbee.widget.video.RecordDetailVideoPresenter;
import com.brimetro.musicbee.widget.video.ScrollToPlayHelper;
import com.brimetro.musicbee.widget.video.SimpleVideoViewActionListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import butterknife.BindView;
import butterknife.OnClick;

public class RecordDetailActivity extends BaseActivity<RecordDetailPresenter> implements RecordDetailContract.View, SwipeRefreshLayout.OnRefreshListener
        , HotspotListener<Comment>, KeyboardInputView.IKeyboardCallback, CommentAdapter.HeaderViewHolderListener {

    /**
     * Intent extra key read into fromType; only the value 1 turns on the circle-detail analytics
     * events logged on keyboard opening, liking and forwarding.
     */
    public static final String FROM_TYPE = "fromtype";
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.swipe_refresh_layout)
    PixSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbar_title;
    @BindView(R.id.keyboard_input_view)
    KeyboardInputView keyboardInputView;
    @BindView(R.id.container)
    InterceptFrameLayout interceptFrameLayout;
    /**
     * Indeterminate progress dialog built in initDialog and toggled by onShowDialogLoading and
     * onHideDialogLoading; separate from mLoadingDialog, which only covers forwarding.
     */
    private MaterialDialog loadDialog;
    /**
     * Comment the next sent text replies to; null means the reply goes to the post itself. Set by
     * the item click, onReplyClick and onReplyCommentClick, and cleared after commentPicture
     * sends.
     */
    private Comment clickComment;
    private CommentAdapter mAdapter;
    private AppComponent mAppComponent;
    /**
     * Post being shown; null until the "posts" extra or obtainDiscoverHotspotSuccess supplies it.
     * Most callbacks and subscribers read it directly, and loadMore and onRefresh do nothing while
     * it is null.
     */
    private DiscoverHotspot posts;
    /**
     * Adapter data index of the comment being replied to, not counting header rows, or -1 when
     * replying to the post; onKeyboardOpened adds the header count before scrolling.
     */
    private int commentPosition = -1;
    private int fromType = -1;
    /**
     * Top-level comment that owns clickComment when the target is a nested reply; null when
     * replying to a top-level comment or to the post.
     */
    private Comment parentComment;
    /**
     * Non-cancelable progress dialog shown while a forward request is in flight, driven by
     * onPostForwardUIStatusChanged.
     */
    private MaterialDialog mLoadingDialog;
    private PostsActionListener mPostsActionListener;
    /**
     * Video or image holder for the post header, rebuilt in every non-cache setupViews and bound
     * in bindView.
     */
    private ListPostsViewHolder mHeaderViewHolder;
    /**
     * Second header row, inflated in setupViews, that carries mCommentNumber and is pinned by
     * mStickyDecoration.
     */
    private View stickyHeader;
    private HeaderStickyDecoration mStickyDecoration;
    private TextView mCommentNumber;
    /**
     * The header view references below are filled by setUpHeaderViews and stay null until
     * setupViews first runs without cache, so subscribers that touch them rely on a post having
     * been shown.
     */
    AvatarImageTagView avatar;
    TextView name;
    TextView time;
    ImageView player_btn;
    ConstraintLayout container;
    TextView mark;
    private TextView title;
    TextView tv_songname;
    ImageView cover_img_view;
    Button follow_button;

    private ClipboardManager clipboard;
    /**
     * Performer text from the extras; when non-empty it replaces the name derived from the post's
     * sign in tv_songname.
     */
    private String performer;
    /**
     * Violation notice built in initDialog; its dismiss listener calls killMyself, so dismissing
     * it closes the screen.
     */
    private MaterialDialog violationDialog;

    ImageView follow_favorite_status;

    ConstraintLayout post_item_header;
    TextView favorite_number;
    TextView comment_number;

    TextView transmit_number;
    ConstraintLayout follow_favorite_layout;
    ConstraintLayout follow_collection_layout;
    ConstraintLayout follow_comment_layout;
    ConstraintLayout follow_transmit_layout;

    ImageView follow_collection_picture;
    ImageView follow_production_block;
    ImageView follow_more;

    private LinearLayoutManager layoutManager;

    /**
     * Value of the "showType" extra; 1 makes setupViews scroll to the first comment once comments
     * exist, then it drops to 0 so later refreshes do not jump again.
     */
    private int type;
    /**
     * author and permlink identify the post when no Parcelable was passed; objAuthor and
     * objPermlink are forwarded to every obtainDiscoverHotspot call, and objAuthor also picks the
     * wording in showCommentDelete.
     */
    private String author;
    private String permlink;
    private String title1;
    private String objAuthor;
    private String objPermlink;

    /**
     * Pixel height of the selected comment row, used by onKeyboardOpened to keep that row visible
     * above the input; 0 when the reply goes to the post.
     */
    private int commentSelectHeight = 0;
    /**
     * Observer whose callback is empty; it is registered in initData and must be unregistered in
     * onDestroy.
     */
    private AdapterDataChangeObserver mDataObserver = new AdapterDataChangeObserver() {
        @Override
        protected void listenerDataChanged() {
        }
    };
    private HomeService mHomeService;
    /**
     * Permlinks for which the header like button has started a like request; each key maps to
     * itself.
     */
    private Map<String, String> mCurrentLikeList = new HashMap<>();
    private ScrollToPlayHelper mScrollToPlayHelper;
    private PixVideoManager mVideoManager;

    private RecordDetailVideoPresenter mVideoPresenter;
    /**
     * Playlist position from the extras; -1 makes the play button add a single song, and any other
     * value sends ADDSONGTOPLAYLISTANDPLAY with this position. onBackPressed also passes it when
     * restoring a song.
     */
    private int playPosition = -1;
    /**
     * Song that onBackPressed re-queues when isFSC is set and a different song is current.
     */
    private String playAuthor;
    private String playPermlink;
    /**
     * When true, onBackPressed compares playPermlink with the current media permlink, so
     * playPermlink must then be non-null.
     */
    private boolean isFSC = false;
    /**
     * When true, the header play button ignores every tap.
     */
    private boolean geci = false;
    boolean isfirstin = true;
    /**
     * Not reassigned in this class, so onBackPressed passes false to setNeedshowPlayBtn.
     */
    boolean isplaying = true;
    /**
     * Lets the first bindView skip reading the video view's playing state; later calls copy it
     * into mVideoPresenter.
     */
    boolean firstLoad = true;

    @BindView(R.id.multiple_states)
    MultiStateView multiStateView;

    /**
     * Progress dialog that neither back nor an outside touch can close, so it stays up until
     * onPostForwardUIStatusChanged reports the forward finished.
     */
    private void initLoadDialog() {
        mLoadingDialog = new MaterialDialog.Builder(this)
                .progress(true, 0).build();
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setCancelable(false);
    }

    /**
     * Injects the presenter through Dagger and keeps appComponent, which the adapter and
     * notifiDataChanged use later.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        mAppComponent = appComponent;
        DaggerRecordDetailComponent
                .builder()
                .appComponent(appComponent)
                .recordDetailModule(new RecordDetailModule(this))
                .build()
                .inject(this);
        mHomeService = appComponent.repositoryManager().obtainRetrofitService(HomeService.class);
    }

    /**
     * Returning false keeps the soft keyboard up when focus moves; the KeyboardInputView hides it
     * itself, as in onPause.
     */
    @Override
    protected boolean hideKeyboardWhenLoseFocus() {
        return false;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_record_detail;
    }

    /**
     * Reads the extras, wires the toolbar, input and list, then either draws the passed post and
     * refreshes it, or asks the presenter to fetch it. EventBus registration comes last, after the
     * views it updates exist.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        EmptyContentHandler emptyContentHandler = new EmptyContentHandler(this);
        mVideoPresenter = new RecordDetailVideoPresenter(this);
        multiStateView.setViewForState(emptyContentHandler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        Intent extras = getIntent();
        fromType = extras.getIntExtra(FROM_TYPE, -1);
        posts = extras.getParcelableExtra("posts");
        type = extras.getIntExtra("showType", 0);
        author = extras.getStringExtra("author");
        permlink = extras.getStringExtra("permlink");
        title1 = extras.getStringExtra("title");
        performer = extras.getStringExtra("performer");
        objAuthor = extras.getStringExtra("objAuthor");
        objPermlink = extras.getStringExtra("objPermlink");
        playPosition = extras.getIntExtra("playPosition", -1);
        playAuthor = extras.getStringExtra("playAuthor");
        playPermlink = extras.getStringExtra("playPermlink");
        isFSC = extras.getBooleanExtra("isFSC", false);
        geci = extras.getBooleanExtra("geci", false);
        // With "continue" set, the video presenter starts from the shared player's current playing
        // state instead of its own default.
        boolean isContinue = extras.getBooleanExtra("continue", false);

        mToolbar.setNavigationIcon(R.drawable.back_icon);
        mToolbar_title.setText(title1);

        if (isContinue) {
            mVideoPresenter.setIsplaying(PIxVideoPlayer.getInstance().isPlaying());

        }

        initLoadDialog();
        setSupportActionBar(mToolbar);

        keyboardInputView.setKeyboardCallback(this);
        // Touch interception in the container is delegated to keyboardInputView, which lets the
        // input react to taps outside itself.
        interceptFrameLayout.setInterceptTouchEventDelegate(keyboardInputView);
        mToolbar.setNavigationOnClickListener(v -> killMyself());
        // The image back button drops repeated taps through FastClickUtils.safeClick; the toolbar
        // navigation icon closes at once. Both go through killMyself, so the playlist restore in
        // onBackPressed runs either way.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtils.safeClick()) {
                    killMyself();
                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The refresh spinner is drawn 24dp from the top instead of its default offset.
        mSwipeRefreshLayout.setProgressViewOffset(false, 0, SizeUtils.dp2px(24));
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // With no item animator, the frequent notifyDataSetChanged and notifyItemChanged calls
        // redraw rows without change animations.
        recyclerView.setItemAnimator(null);
        mVideoManager = new PixVideoManager();
        mScrollToPlayHelper = new ScrollToPlayHelper(null);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        mAdapter = new CommentAdapter(this, mAppComponent, null, this);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setHeaderViewHolderListener(this);
        mAdapter.registerAdapterDataObserver(mDataObserver);
        // A row tap needs an open session and ignores comments held only locally by
        // CommentManager. Otherwise it targets that comment, with no parent. commentSelectHeight
        // is the row height minus its nested replies, so only the comment's own part is kept above
        // the keyboard.
        mAdapter.setOnItemClickListener((adapter1, view, position) -> SessionHelper.isSessionOpened(RecordDetailActivity.this, () -> {
            Comment commentOne = (Comment) adapter1.getItem(position);
            if (!CommentManager.getInstance().isLocalData(commentOne)) {
                parentComment = null;
                clickComment = (Comment) adapter1.getItem(position);
                commentPosition = position;
                commentSelectHeight = view.getHeight() - mAdapter.getItemChildsHeight(view);
                keyboardInputView.updateHint(getString(R.string.home_picture_reply_other, clickComment.getNickName()));
                keyboardInputView.showKeyboard(false);
            }
        }));
        // Paging callback; the adapter calls loadMore when the list nears its end.
        mAdapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        // The presenter is cast to PostActionBasePresenter, so RecordDetailPresenter has to be one
        // for this to run.
        mPostsActionListener = new PostsActionListener(this, (PostActionBasePresenter) mPresenter, mAdapter);
        // Inflated against the list's parent for layout params but not attached; the adapter owns
        // it after setEmptyView.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_user_comment, (ViewGroup) recyclerView.getParent(), false);
        Button followDiscover = emptyView.findViewById(R.id.no_follow_discover);

        // Audit state and status decide between a toast and opening the keyboard. AUDIT_UNPASS
        // shows the refusal toast. AUDIT_NONE shows the chain-failure toast for status 2, the
        // format-error toast for FORMATERROR, and the reviewing toast otherwise. Audit 1 or 2
        // shows off-shelf for status 6, reviewing for status 4, and otherwise opens a reply to the
        // post. Any other audit state shows "not published". posts is read at tap time, so this
        // follows the latest loaded object.
        followDiscover.setOnClickListener(v -> {

            if (posts.getAuditState() == DiscoverHotspotAuditType.AUDIT_UNPASS.getType()) {
                ToastUtils.showShort(R.string.works_approve_refuse_comment);
            } else if (posts.getAuditState() == DiscoverHotspotAuditType.AUDIT_NONE.getType()) {
                if (posts.getStatus() == 2) {
                    ToastUtils.showShort(R.string.works_clockchain_fail);
                } else if (posts.getStatus() == DiscoverHotspotType.FORMATERROR.getType()) {
                    ToastUtils.showShort(R.string.works_form_error);
                } else {
                    ToastUtils.showShort(R.string.works_approveing_comment);
                }

            } else if (posts.getAuditState() == 1 || posts.getAuditState() == 2) {
                if (posts.getStatus() == 6) {
                    ToastUtils.showShort(R.string.works_out_shelf);

                } else if (posts.getStatus() == 4) {
                    ToastUtils.showShort(R.string.works_approveing_comment);

                } else {
                    commentSelectHeight = 0;
                    keyboardInputView.updateHint(getString(R.string.home_picture_reply_hint));
                    keyboardInputView.showKeyboard(true);
                }

            } else {
                ToastUtils.showShort(R.string.works_no_publish);
            }


        });
        mAdapter.setEmptyView(emptyView);
        mAdapter.setHeaderAndEmpty(true);
        initDialog();

        // Two start paths: a passed post is drawn at once and then refreshed from the server,
        // while without it the screen waits for obtainDiscoverHotspotSuccess.
        if (posts != null) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            setupViews(posts, false);
            onRefresh();
        } else {
            mPresenter.obtainDiscoverHotspot(author, permlink, objAuthor, objPermlink, Session.tryToGetAccount(), "");
        }

        // Paging is reset before the first loadMore. When posts is still null, loadMore does
        // nothing and obtainDiscoverHotspotSuccess loads the comments later.
        if (mPresenter != null) {
            mPresenter.resetPageFlag();
        }
        loadMore();

        // Sticky registration also delivers sticky events posted before this screen existed;
        // onDestroy removes the sticky RefreshUserFollowEvent.
        EventBus.getDefault().registerSticky(this);

    }


    /**
     * Builds the violation dialog and loadDialog once. The close button refreshes the list and
     * dismisses, and the dismiss listener then finishes the screen. title is kept in a field
     * because onForwardDone and onCollectDone set its text before showing.
     */
    private void initDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.fragment_violation_picture, null, false);
        view.findViewById(R.id.close).setOnClickListener(view1 -> {
            mAdapter.notifyDataSetChanged();
            violationDialog.dismiss();
        });
        title = view.findViewById(R.id.title);
        title.setText(R.string.picture_detail_violation_not_work);
        violationDialog = new MaterialDialog.Builder(this).customView(view, false).cancelable(false).dismissListener(dialog -> killMyself()).build();
        loadDialog = new MaterialDialog.Builder(this).progress(true, 0).build();
    }

    /**
     * Falls back to the post's account when its author is empty, passes the blog for blog posts,
     * and resets paging so the comment list restarts. onActivityResult also calls it after a
     * sign-in succeeds.
     */
    @Override
    public void onRefresh() {
        if (posts != null && mPresenter != null) {
            String author = posts.getAuthor();
            String permlink = posts.getPermlink();
            if (TextUtils.isEmpty(posts.getAuthor())) {
                author = posts.getAccount();
            }
            mPresenter.obtainDiscoverHotspot(author, permlink, objAuthor, objPermlink, Session.tryToGetAccount(), posts.getBlog());
            mPresenter.resetPageFlag();
        }
    }

    /**
     * Asks for the next page of top-level comments; the paging cursor lives in the presenter, and
     * deleteCommentSuccess moves it.
     */
    private void loadMore() {
        if (mPresenter != null && posts != null) {
            mPresenter.pictureMoreComments(posts.getAuthor(), posts.getPermlink());
        }
    }

    /**
     * Observable.just(...).observeOn(mainThread) moves the spinner change onto the main thread, so
     * presenters can call it from any thread; the null check covers views that are not bound.
     */
    @Override
    public void showLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });

    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * loadDialog is null after onDestroy, so late presenter calls do nothing.
     */
    @Override
    public void onShowDialogLoading() {
        if (loadDialog != null) {
            loadDialog.show();
        }
    }

    @Override
    public void onHideDialogLoading() {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        ArmsUtils.startActivity(intent);
    }

    /**
     * Goes through onBackPressed instead of finish, so closing from a dialog also runs the song
     * restore there.
     */
    @Override
    public void killMyself() {
        onBackPressed();
    }

    /**
     * ButterKnife click for no_follow_discover in the activity layout; it retries fetching the
     * post from the extra identifiers with an empty blog, after the session check.
     */
    @OnClick({R.id.no_follow_discover})
    void onClick(View v) {
        String loginName = Session.tryToGetAccount();
        switch (v.getId()) {
            case R.id.no_follow_discover:
                SessionHelper.isSessionOpened(RecordDetailActivity.this, () -> mPresenter.obtainDiscoverHotspot(author, permlink, objAuthor, objPermlink, loginName, ""));

                break;

            default:
                break;
        }
    }

    /**
     * Wording depends on whether the comment's parent permlink is the post's. With post "p1", a
     * comment whose parent is "p1" gets the delete-comment text, and one whose parent is another
     * comment gets the delete-reply text. The extra permlink is the fallback while posts is null.
     * Confirming hands the comment to the presenter, which answers through deleteCommentSuccess or
     * deleteCommentFailed.
     */
    private void showDeleteCommentDialog(Comment comment) {
        String permlink = posts != null ? posts.getPermlink() : this.permlink;
        int content =
                TextUtils.equals(comment.getParentPermlink(), permlink) ?
                        R.string.string_delete_comment :
                        R.string.string_delete_reply;
        MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .title(R.string.general_tips)
                .content(getString(content))
                .positiveText(R.string.user_change_withdraw_confirm)
                .positiveColor(getResources().getColor(R.color.colormusicbee))
                .onPositive((dialog, which) -> {
                    dialog.cancel();
                    mPresenter.deleteComment(comment);
                })
                .negativeText(R.string.user_change_withdraw_cancel)
                .negativeColor(getResources().getColor(R.color.colormusicbee))
                .onNegative((dialog, which) -> dialog.cancel())
                .build();
        materialDialog.setCanceledOnTouchOutside(false);
        PixgramUtils.setDialogAllCaps(materialDialog);
        materialDialog.show();
    }

    /**
     * Stops unless power check 1 passes. The keyboard view builds the comment from its text and
     * the current reply target, and CommentManager sends it with a CommentEvent keyed by the post.
     * The reply target is cleared only after getComment has read it, so the next send goes to the
     * post again.
     */
    private void commentPicture() {
        VerifyPowerUtils.VerifyPowerResult result = VerifyPowerUtils.verifyUserPower(this, 1);
        if (!result.isValid(this)) {
            return;
        }
        Comment comment = keyboardInputView.getComment(posts, parentComment, clickComment);
        CommentEvent commentEvent = new CommentEvent(posts.getAuthor(), posts.getPermlink(), posts.getBlog(), comment, null, 0, this);
        CommentManager.getInstance().comment(comment, commentEvent, posts.getPermlink());
        keyboardInputView.updateHint(getString(R.string.home_picture_reply_hint));
        commentPosition = -1;
        clickComment = null;
        parentComment = null;

        keyboardInputView.hideAndClear();
        mAdapter.loadMoreEnd();
        // Analytics event for a sent reply; the label string is passed through unchanged.
        AnalyticsUtils.getInstance().logEvent("Player", "Click", "回复成功");
    }

    /**
     * Only DiscoverHotspot items count. On success the flag is stored and RefreshUserFollowEvent
     * is broadcast, which refreshUserFollow in this activity also receives and uses to redraw the
     * follow button.
     */
    @Override
    public void onFollowDone(IPhotoItem post, int position, boolean isFollow, String errorCode) {
        if (post instanceof DiscoverHotspot) {
            if (TextUtils.isEmpty(errorCode)) {
                ToastUtils.showShort(isFollow ? getString(R.string.string_follow_success) :
                        getString(R.string.string_follow_cancel));
                posts.setFollow(isFollow);

                EventBus.getDefault().post(new RefreshUserFollowEvent(posts.getAuthor(), posts.getHeaderUrl(), posts.getNickName(), isFollow));

            } else if (ResponseCode.isInValidToken(errorCode)) {
                SessionHelper.tokenExpired(RecordDetailActivity.this, null);
            } else {
                PixbeToastUtils.showToastByCode(this, errorCode);
            }


        }
    }


    /**
     * For blog posts only the blog_follow flag changes, and the button is redrawn at the next
     * setupViews. For other posts a match on author updates the button at once.
     */
    @Subscriber
    public void refreshUserFollow(RefreshUserFollowEvent event) {
        if (posts != null) {
            if (!TextUtils.isEmpty(posts.getBlog())) {
                if (posts.getBlog().equals(event.getAccount())) {
                    posts.setBlog_follow(event.isStatus());
                }
            } else {
                if (posts.getAuthor().equals(event.getAccount())) {
                    checkFollowState(event.isStatus());
                }
            }
            notifiDataChanged();
        }
    }

    /**
     * Followed shows the button disabled with the followed label and its color; not followed shows
     * it enabled. Both branches leave it visible.
     */
    private void checkFollowState(boolean isFollow) {
        if (isFollow) {
            follow_button.setVisibility(View.VISIBLE);
            follow_button.setEnabled(false);
            follow_button.setTextColor(Color.parseColor("#FF4F48"));
            follow_button.setText("已关注");
        } else {
            follow_button.setVisibility(View.VISIBLE);
            follow_button.setEnabled(true);
            follow_button.setText("关注");
            follow_button.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Repeat-forward and repeat-unforward codes count as success, so local state follows the
     * request even when the server already had it. The count moves by one: transmitNum 5 with
     * isForward true becomes 6. An illegal-work code marks the work as violating, and the dialog's
     * dismissal then closes the screen.
     */
    @Override
    public void onForwardDone(DiscoverHotspot post, int position, boolean isForward, String errorCode) {
        if (TextUtils.isEmpty(errorCode) || ResponseCode.isRepeatForwardCode(errorCode) || ResponseCode.isRepeatUnForwardCode(errorCode)) {
            post.setTransmit(isForward);
            post.setTransmitNum(post.getTransmitNum() + (isForward ? 1 : -1));
            EventBus.getDefault().post(new RefreshDetailEvent(post));
            notifiDataChanged();
            if (isForward) {
                ToastUtils.showShort(getString(R.string.transmit_success));
            } else {
                ToastUtils.showShort(getString(R.string.repeal_transmit_success));
            }

        } else if (ResponseCode.isInValidToken(errorCode)) {
            SessionHelper.tokenExpired(RecordDetailActivity.this, null);
        } else if (ResponseCode.isIllegalWork(errorCode)) {
            EventBus.getDefault().post(new RefreshDetailEvent(posts));
            title.setText(R.string.picture_detail_violation_not_work);
            violationDialog.show();

        } else {
            PixbeToastUtils.showToastByCode(this, errorCode);
        }

    }

    /**
     * Same flow as forwarding without the repeat codes; success broadcasts RefreshCollectionEvent,
     * which refreshCollectionResult here also receives.
     */
    @Override
    public void onCollectDone(DiscoverHotspot post, int position, boolean isCollect, String errorCode) {
        if (TextUtils.isEmpty(errorCode)) {
            showMessage(isCollect ? getString(R.string.string_collection_succeed) :
                    getString(R.string.string_cancel_collection_succeed));
            post.setCollection(isCollect);

            EventBus.getDefault().post(new RefreshCollectionEvent(post));

            notifiDataChanged();
        } else if (ResponseCode.isInValidToken(errorCode)) {
            SessionHelper.tokenExpired(RecordDetailActivity.this, null);
        } else if (ResponseCode.isIllegalWork(errorCode)) {
            EventBus.getDefault().post(new RefreshDetailEvent(posts));
            title.setText(R.string.picture_detail_violation_not_work);
            violationDialog.show();

        } else {
            PixbeToastUtils.showToastByCode(this, errorCode);
        }
    }

    /**
     * isForward true means a request has started: the blocking dialog appears and clickTransmit
     * marks the post as busy until false arrives.
     */
    @Override
    public void onPostForwardUIStatusChanged(DiscoverHotspot post, int position, boolean isForward) {
        if (isForward) {
            mLoadingDialog.show();
        } else {
            mLoadingDialog.dismiss();
        }
        post.setClickTransmit(isForward);
        notifiDataChanged();
    }

    /**
     * Applies the like locally: totalMoney comes from the server bean when present, and the count
     * goes up by one. A type 3 CommentEvent tagged with the post's author and permlink lets other
     * screens update.
     */
    @Override
    public void likeCommentSuccess(Comment comment, HomeFollowLikeBean likeBean, int position) {
        if (likeBean != null) {
            comment.setTotalMoney(likeBean.getTotalMoney());
        }

        comment.setLike(true);
        comment.setLikeNum(comment.getLikeNum() + 1);

        CommentEvent commentEvent = new CommentEvent(null, comment, 3, this);
        if (posts != null) {
            commentEvent.setPostAuthor(posts.getAuthor());
            commentEvent.setPostPermlink(posts.getPermlink());
        }
        EventBus.getDefault().post(commentEvent);
    }

    /**
     * Gives back the power taken by verifyUserPower(this, 4) in onPhotoClick before reporting the
     * error.
     */
    @Override
    public void likeCommentFailed(String errorCode) {
        UserPowerManager.getInstance(this).restoreUserPower(4);
        if (ResponseCode.isInValidToken(errorCode)) { //无效toke弹框
            SessionHelper.tokenExpired(RecordDetailActivity.this, null);
        } else {
            PixbeToastUtils.showToastByCode(this, errorCode);
        }
    }

    @Override
    public void onReportDone(DiscoverHotspot post, int position, ReportPicture reportPicture, String error) {
        if (TextUtils.isEmpty(error)) {
            ToastUtils.showShort(getString(R.string.follow_report_success));
        } else if (ResponseCode.isInValidToken(error)) { //无效toke弹框
            SessionHelper.tokenExpired(RecordDetailActivity.this, null);
        } else {
            PixbeToastUtils.showToastByCode(this, error);
        }
    }


    /**
     * hasCache first rebuilds the list from posts' stored replies. Each incoming comment is then
     * added only if no existing reply has the same permlink, so overlapping pages do not
     * duplicate. Pages hold 12: with 12 returned more may follow and loading stays on; with 7 it
     * ends. A null or empty page also ends loading.
     */
    @Override
    public void pictureCommentsSuccess(ArrayList<Comment> comments, boolean hasCache, boolean isLoadMore) {
        if (hasCache) {
            setupViews(posts, true);
        }
        if (comments != null && comments.size() > 0) {
            for (Comment existComment : comments) {
                boolean isExist = false;
                if (posts.getReplies() != null && posts.getReplies().size() > 0) {
                    for (Comment existPost : posts.getReplies()) {
                        if (TextUtils.equals(existComment.getPermlink(), existPost.getPermlink())) {
                            isExist = true;
                            break;
                        }
                    }
                }

                // Nothing is appended when posts has no replies list, so setupViews with cache,
                // which creates one, has to run first for new comments to appear.
                if (!isExist && posts.getReplies() != null) {
                    posts.getReplies().add(existComment);
                }
            }

            mergeLocalDatas();
            notifiDataChanged();

            if (comments.size() >= 12) {
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd();
            }
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    /**
     * Merges comments CommentManager holds locally into the top-level list and into each top-level
     * comment's replies. repliesNum grows by the size of the list the first merge returns.
     * posts.getReplies() must be non-null here, since its size is read without a check.
     */
    private void mergeLocalDatas() {
        ArrayList<Comment> commentList = posts.getReplies();
        ArrayList<Comment> childComments = CommentManager.getInstance().getLocalChilds(posts.getAuthor(), posts.getPermlink());
        if (childComments != null && childComments.size() > 0) {
            ArrayList<Comment> mergedComments = CommentManager.getInstance().reDuplicatedMerge(commentList, childComments);
            posts.setRepliesNum(posts.getRepliesNum() + mergedComments.size());
        }

        if (commentList.size() > 0) {
            for (Comment parent : posts.getReplies()) {
                ArrayList<Comment> localComments = CommentManager.getInstance().getLocalChilds(parent.getAuthor(), parent.getPermlink());
                if (localComments != null && localComments.size() > 0) {
                    ArrayList<Comment> replies = parent.getReplies();
                    // A top-level comment without replies gets an empty list, so its local replies
                    // have somewhere to go.
                    if (replies == null) {
                        replies = new ArrayList<>();
                        parent.setReplies(replies);
                    }
                    CommentManager.getInstance().reDuplicatedMerge(replies, localComments);
                }
            }
        }
    }

    /**
     * A failed refresh replaces the empty view with one whose button opens a reply to the post
     * without the audit checks in initData. A failed page keeps the rows and switches the footer
     * to its failed state through loadMoreFail.
     */
    @Override
    public void pictureCommentsFailed(String errorCode, boolean isRefresh) {
        if (ResponseCode.isInValidToken(errorCode)) { //无效toke弹框
            SessionHelper.tokenExpired(RecordDetailActivity.this, null);
            mAdapter.loadMoreEnd();
        } else {
            if (isRefresh) {
                View emptyView = getLayoutInflater().inflate(R.layout.empty_user_comment, (ViewGroup) recyclerView.getParent(), false);
                emptyView.findViewById(R.id.no_follow_discover).setOnClickListener(v -> {

                    commentSelectHeight = 0;
                    commentPosition = -1;
                    keyboardInputView.updateHint(getString(R.string.home_picture_reply_hint));
                    keyboardInputView.showKeyboard(false);
                });

                mAdapter.setEmptyView(emptyView);
            } else {
                mAdapter.loadMoreFail();
            }
        }
    }

    /**
     * Liking a comment: an already liked one is ignored, one's own comment gets a toast, and
     * otherwise power check 4 must pass before the presenter sends the like.
     */
    @Override
    public void onPhotoClick(Comment post, int position) {
        if (!post.isLike()) {
            if (post.getAuthor().equals(Session.tryToGetAccount())) {
                ToastUtils.showShort(getString(R.string.general_error_favorite));
            } else {
                SessionHelper.isSessionOpened(RecordDetailActivity.this, () -> {
                    VerifyPowerUtils.VerifyPowerResult result = VerifyPowerUtils.verifyUserPower(this, 4);
                    if (!result.isValid(this)) {
                        return;
                    }
                    mPresenter.likeComment(post, position);
                });
            }

        }

    }

    /**
     * Targets a nested reply: parentComment is its top-level comment. commentSelectHeight is not
     * updated, so onKeyboardOpened uses the last value set.
     */
    @Override
    public void onReplyCommentClick(Comment post, Comment replay, int position) {
        SessionHelper.isSessionOpened(RecordDetailActivity.this, () -> {
            parentComment = post;
            clickComment = replay;
            commentPosition = position;
            keyboardInputView.updateHint(getString(R.string.home_picture_reply_other, replay.getNickName()));
            keyboardInputView.showKeyboard(false);
        });

    }

    /**
     * Long-press menu: index 0 copies the body to the clipboard, and index 1 deletes only when the
     * comment is the user's own. Other entries only close the dialog.
     */
    @Override
    public void onLongReplyClick(Comment item, int position) {
        SessionHelper.isSessionOpened(RecordDetailActivity.this, () -> {
            boolean isSelf = PixgramUtils.isSelfComment(item);
            int stringArrayResId = isSelf ? R.array.picture_detail_comment_self : R.array.picture_detail_comment_other;
            String[] strings = getResources().getStringArray(stringArrayResId);
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setCancelable(true)
                    .setSingleChoiceItems(new HomeDialogAdapter(this, strings, false), -1, (dialog1, which) -> {
                        dialog1.cancel();
                        if (which == 0) {
                            ClipData clipData = ClipData.newPlainText("picture_detail_comment", item.getBody());
                            clipboard.setPrimaryClip(clipData);
                            ToastUtils.showShort(getString(R.string.product_block_chain_copy));
                        } else if (which == 1 && isSelf) {
                            SessionHelper.isSessionOpened(RecordDetailActivity.this, () -> showDeleteCommentDialog(item));
                        }
                    }).create();
            dialog.show();
        });

    }

    /**
     * Same menu as onLongReplyClick for nested replies, differing only in the clip label.
     */
    @Override
    public void onLongReplyCommentClick(Comment comment, int position) {
        SessionHelper.isSessionOpened(RecordDetailActivity.this, () -> {
            boolean isSelf = PixgramUtils.isSelfComment(comment);
            int stringArrayResId = isSelf ? R.array.picture_detail_comment_self : R.array.picture_detail_comment_other;
            String[] strings = getResources().getStringArray(stringArrayResId);
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setCancelable(true)
                    .setSingleChoiceItems(new HomeDialogAdapter(this, strings, false), -1, (dialog1, which) -> {
                        dialog1.cancel();
                        if (which == 0) {
                            ClipData clipData = ClipData.newPlainText("picture_detail_reply", comment.getBody());
                            clipboard.setPrimaryClip(clipData);
                            ToastUtils.showShort(getString(R.string.product_block_chain_copy));
                        } else if (which == 1 && isSelf) {
                            SessionHelper.isSessionOpened(RecordDetailActivity.this, () -> showDeleteCommentDialog(comment));
                        }
                    }).create();
            dialog.show();
        });

    }

    @Override
    public void onMoneyClick(Comment post) {
        WorkRewardActivity.startWorkEarningsActivity(this, post.getAuthor(), post.getPermlink(), post.workStatusIsSettled());
    }

    /**
     * Opens the list of likers with the comment's permlink, author and like count.
     */
    @Override
    public void onUpvoteClick(Comment post) {
        SessionHelper.isSessionOpened(RecordDetailActivity.this, () -> {
            Intent intent = new Intent(this, ProductionLikesActivity.class);
            intent.putExtra("photon", post.getPermlink());
            intent.putExtra("account", post.getAuthor());
            intent.putExtra("likeNumber", post.getLikeNum());
            launchActivity(intent);
        });
    }

    /**
     * Tapping reply on the comment that is already the target, at the same position with
     * clickComment set, passes false to showKeyboard and keeps target and hint. Any other comment
     * becomes the new top-level target. Row height minus nested replies is measured in both cases.
     */
    @Override
    public void onReplyClick(Comment post, View view, int position) {
        SessionHelper.isSessionOpened(RecordDetailActivity.this, () -> {
            boolean isShow = true;
            if (commentPosition == position && clickComment != null) {
                isShow = false;
            } else {
                parentComment = null;
                clickComment = post;
                commentPosition = position;
                keyboardInputView.updateHint(getString(R.string.home_picture_reply_other, post.getNickName()));
            }
            commentSelectHeight = view.getHeight() - mAdapter.getItemChildsHeight(view);
            keyboardInputView.showKeyboard(isShow);

        });
    }

    /**
     * Top-level comments (type 0) and nested replies keep separate pressed flags; only the given
     * adapter position is redrawn.
     */
    @Override
    public void changeFavoriteStatus(Comment comment, boolean isclick, int position) {
        if (comment.getType() == 0) {
            comment.setClickFavorite(isclick);
        } else {
            comment.setClickChildFavorite(isclick);
        }
        mAdapter.notifyItemChanged(position);
    }

    /**
     * A filtration value of 1 marks a violating work: the empty state shows with the violation
     * dialog and the post is not stored. Otherwise the post is broadcast, replaces posts, rebuilds
     * the header and loads comments. A null post shows the empty state.
     */
    @Override
    public void obtainDiscoverHotspotSuccess(DiscoverHotspot post) {
        if (post != null) {
            if (post.getFiltration() == 1) { //是否违规
                multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                violationDialog.show();
            } else {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                EventBus.getDefault().post(new RefreshDetailEvent(post));
                posts = post;
                setupViews(posts, false);
                loadMore();
            }

        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }


    }

    /**
     * Wording depends on whether the signed-in account equals the author extra; confirming closes
     * the screen.
     */
    private void showDeleteDialog() {
        boolean isSelfDelete = TextUtils.equals(Session.tryToGetAccount(), author);
        int contentResId = isSelfDelete ? R.string.string_deleted_picture_self : R.string.string_deleted_picture_other;
        MaterialDialog deleteDialog = new MaterialDialog.Builder(this)
                .title(R.string.general_tips)
                .content(getString(contentResId))
                .positiveText(R.string.general_confirm)
                .positiveColor(getResources().getColor(R.color.colormusicbee))
                .onPositive((dialog, which) -> {
                    dialog.cancel();
                    killMyself();
                }).build();
        PixgramUtils.setDialogAllCaps(deleteDialog);
        deleteDialog.setCanceledOnTouchOutside(false);
        deleteDialog.show();
    }

    /**
     * Marks the comment deleted (status 1) and removes it either from the top-level list or from
     * the first top-level comment whose replies contain it. Only a top-level removal lowers
     * repliesNum. The presenter then gets the last remaining top-level comment as its start point:
     * with [A, B, C] and C deleted, it gets B's author and permlink.
     */
    @Override
    public void deleteCommentSuccess(Comment comment) {
        boolean needCommentNumMinusOne = false;
        comment.setCommentStatus(1);
        for (Iterator<Comment> iterator = posts.getReplies().iterator(); iterator.hasNext(); ) {
            Comment replyComment = iterator.next();
            if (TextUtils.equals(replyComment.getPermlink(), comment.getPermlink())) {
                iterator.remove();
                needCommentNumMinusOne = true;
                break;
            } else {
                if (replyComment.getReplies() != null && replyComment.getReplies().size() > 0) {
                    for (Iterator<Comment> iterator1 = replyComment.getReplies().iterator(); iterator1.hasNext(); ) {
                        Comment localDataComment = iterator1.next();
                        if (TextUtils.equals(localDataComment.getPermlink(), comment.getPermlink())) {
                            iterator1.remove();
                            break;
                        }
                    }
                }
            }

        }

        // No start point is handed over when the list is empty.
        if (posts.getReplies().size() > 0) {
            Comment lastComment = posts.getReplies().get(posts.getReplies().size() - 1);
            mPresenter.setStart_author(lastComment.getAuthor());
            mPresenter.setStart_permlink(lastComment.getPermlink());
        }

        EventBus.getDefault().post(new RefreshDetailEvent(posts));

        if (needCommentNumMinusOne) {
            posts.setRepliesNum(posts.getRepliesNum() - 1);
        }
        EventBus.getDefault().post(CommentEvent.buildDelete(comment, this));
        notifiDataChanged();
    }

    @Override
    public void deleteCommentFailed(String errorCode) {

        if (ResponseCode.isInValidToken(errorCode)) { //无效toke弹框
            SessionHelper.tokenExpired(RecordDetailActivity.this, null);
        } else {
            PixbeToastUtils.showToastByCode(this, errorCode);
        }
    }

    /**
     * Success stops the shared video player, shows the empty state, hides the input and broadcasts
     * DeletePictureEvent with the post type so other lists can drop it. The other codes pick a
     * token, expiry or balance dialog, or a toast.
     */
    @Override
    public void onDeletePostDone(DiscoverHotspot post, int position, String errorCode) {
        if (TextUtils.isEmpty(errorCode)) {
            PIxVideoPlayer.getInstance().stop();
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            keyboardInputView.setVisibility(View.GONE);
            DeletePictureEvent deletePictureEvent = new DeletePictureEvent(post.getAuthor(), post.getPermlink(), post.getBlog());
            deletePictureEvent.setPostType(post.getPostsType());
            EventBus.getDefault().post(deletePictureEvent);
        } else if (ResponseCode.isInValidToken(errorCode)) {
            SessionHelper.tokenExpired(RecordDetailActivity.this, null);
        } else if (ResponseCode.postHasExpired(errorCode)) {
            PixbeToastUtils.showPostHasExpiredDialog(this);
        } else if (ResponseCode.isDeldeteNoPIXT(errorCode)) {
            PixgramUtils.showDeleteNoPIXT(this);
        } else {
            PixbeToastUtils.showToastByCode(this, errorCode);
        }
    }

    /**
     * Finds the header views, hides the header row and content frame, then fills icons, counters,
     * click handlers, follow state, genre tags, titles and images from post. The handlers capture
     * this post object, so a new post needs another call through setupViews.
     */
    private void setUpHeaderViews(DiscoverHotspot post, View view) {
        avatar = view.findViewById(R.id.follow_avatar);
        name = view.findViewById(R.id.follow_account_name);
        time = view.findViewById(R.id.follow_publish_time);
        player_btn = view.findViewById(R.id.player_btn);
        container = view.findViewById(R.id.detail_player);
        mark = view.findViewById(R.id.mark);
        tv_songname = view.findViewById(R.id.tv_songname);
        cover_img_view = view.findViewById(R.id.cover_img_view);
        follow_button = view.findViewById(R.id.follow_button);
        follow_favorite_status = view.findViewById(R.id.follow_favorite_status);
        post_item_header = view.findViewById(R.id.post_item_header);
        post_item_header.setVisibility(View.GONE);
        FrameLayout follow_content_layout = view.findViewById(R.id.follow_content_layout);
        follow_content_layout.setVisibility(View.GONE);

        favorite_number = view.findViewById(R.id.follow_favorite_number);
        comment_number = view.findViewById(R.id.follow_comment_number);
        transmit_number = view.findViewById(R.id.follow_transmit_number);
        collection_number = view.findViewById(R.id.follow_collection_number);
        follow_favorite_layout = view.findViewById(R.id.follow_favorite_layout); //点赞
        follow_collection_layout = view.findViewById(R.id.follow_collection_layout); //收藏
        follow_comment_layout = view.findViewById(R.id.follow_comment_layout);  //评论
        follow_transmit_layout = view.findViewById(R.id.follow_transmit_layout); //转发

        follow_production_block = view.findViewById(R.id.follow_production_block);
        follow_collection_picture = view.findViewById(R.id.follow_collection_picture);
        follow_more = view.findViewById(R.id.follow_more);

        // Posts of type 3 get a fixed icon. Otherwise the pause icon shows only when
        // MediaInfoPresenter's current permlink is this post's and it is playing; every other case
        // shows the play icon.
        if (post.getPostsType() == 3) {
            player_btn.setImageResource(R.drawable.ic_addlistandlyric_3x);
        } else {
            if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && TextUtils.equals(post.getPermlink(), MediaInfoPresenter.getInstance().getPermlink()) && !MediaInfoPresenter.getInstance().getIsPlaying()) {
                player_btn.setImageResource(R.drawable.ic_addlistplay_recpommed_2x);
            } else if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && TextUtils.equals(post.getPermlink(), MediaInfoPresenter.getInstance().getPermlink()) && MediaInfoPresenter.getInstance().getIsPlaying()) {
                player_btn.setImageResource(R.drawable.ic_addlistrecommendpause_2x);
            } else {
                player_btn.setImageResource(R.drawable.ic_addlistplay_recpommed_2x);
            }
        }


        // The counters and every counter click handler are set up only when the layout has all
        // three number views.
        if (favorite_number != null && comment_number != null && transmit_number != null) {
            int likeCount = post.getLikeNum();
            int transfromCount = post.getTransmitNum();
            // With no replies loaded the count is commentNum alone; otherwise the larger of loaded
            // replies and repliesNum is added. commentNum 2, 5 loaded, repliesNum 8 gives 10.
            // notifiDataChanged instead adds commentNum and repliesNum directly.
            int commentCount = post.getCommentNum() + (post.getReplies() == null || post.getReplies().size() == 0 ? 0 :
                    Math.max(post.getReplies().size(), post.getRepliesNum()));
            // Counts above 999 show the maxnum999 string; zero or negative values show "0".
            if (likeCount > 999) {
                favorite_number.setText(R.string.maxnum999);
            } else if (likeCount > 0) {
                favorite_number.setText(likeCount + "");
            } else {

                favorite_number.setText("0");
            }


            if (post.isLike()) {
                follow_favorite_status.setSelected(true);
            } else {
                follow_favorite_status.setSelected(false);
            }
            if (post.isCollection()) {
                follow_collection_picture.setSelected(true);
            } else {
                follow_collection_picture.setSelected(false);
            }
            if (commentCount == 0) {
                comment_number.setText("0");
            } else if (commentCount > 999) {
                comment_number.setText(R.string.maxnum999);
            } else {
                comment_number.setText(commentCount + "");
            }
            if (post.getTransmitNum() > 999) {
                transmit_number.setText(R.string.maxnum999);
            } else if (post.getTransmitNum() > 0) {
                transmit_number.setText(post.getTransmitNum() + "");
            } else {
                transmit_number.setText("0");
            }

            // Forwarding passes the same audit gate as commenting, with forward-specific toasts.
            // In the open case it needs a session, rejects already forwarded posts, needs power
            // check 3, and refuses when the user is the post's account or author; only then does
            // the presenter forward.
            follow_transmit_layout.setOnClickListener(v -> {
                if (post.getAuditState() == DiscoverHotspotAuditType.AUDIT_UNPASS.getType()) {
                    ToastUtils.showShort(R.string.works_approve_refuse_comment);
                } else if (post.getAuditState() == DiscoverHotspotAuditType.AUDIT_NONE.getType()) {
                    if (post.getStatus() == 2) {
                        ToastUtils.showShort(R.string.works_clockchain_fail);
                    } else if (post.getStatus() == DiscoverHotspotType.FORMATERROR.getType()) {
                        ToastUtils.showShort(R.string.works_form_error);
                    } else {
                        ToastUtils.showShort(R.string.works_approveing_trans);
                    }

                } else if (post.getAuditState() == 1 || post.getAuditState() == 2) {
                    if (post.getStatus() == 6) {
                        ToastUtils.showShort(R.string.works_out_shelf);

                    } else if (post.getStatus() == 4) {
                        ToastUtils.showShort(R.string.works_approveing_trans);

                    } else {
                        SessionHelper.isSessionOpened(RecordDetailActivity.this, () -> {
                            if (post.isTransmit()) {
                                ToastUtils.showShort(R.string.string_transmited_cant_cancel);
                            } else {
                                VerifyPowerUtils.VerifyPowerResult result = VerifyPowerUtils.verifyUserPower(this, 3, false);
                                // isTransmit is false in this branch, so the outcome rests on
                                // result.isValid.
                                if (post.isTransmit() || result.isValid(this)) {
                                    if (Session.tryToGetAccount().equals(post.getAccount()) || Session.tryToGetAccount().equals(post.getAuthor())) { //自己不能转发
                                        ToastUtils.showShort(getString(R.string.general_error_transmit));
                                    } else {
                                        mPresenter.forwardPost(post, 0, !post.isTransmit());
                                    }
                                }
                            }

                        });
                    }

                }else {
                    ToastUtils.showShort(R.string.works_no_publish);
                }

            });
            // A like is refused when the post is liked or PhotoLikeManager already holds like info
            // for it, and refused on one's own post. Settled works skip power check 2. Both paths
            // record the permlink in mCurrentLikeList before PhotoLikeManager sends the like.
            follow_favorite_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SessionHelper.isSessionOpened(RecordDetailActivity.this, () -> {
                        HomeFollowLikeBean followBean = PhotoLikeManager.getInstance(RecordDetailActivity.this).getLikeInfo(post.getPermlink());

                        if (post.isLike() || followBean != null) {
                            ToastUtils.showShort(R.string.general_cancel_liked_photo);
                        } else {

                            if (Session.isOwnerUser(post.getAuthor())) { //不能给自己点赞
                                ToastUtils.showShort(getString(R.string.general_error_favorite));
                            } else {
                                if (post.workStatusIsSettled()) {
                                    mCurrentLikeList.put(post.getPermlink(), post.getPermlink());
                                    PhotoLikeManager.getInstance(RecordDetailActivity.this).likePhoto(post.getAuthor(), post.getPermlink(), post);
                                } else {
                                    VerifyPowerUtils.VerifyPowerResult result = VerifyPowerUtils.verifyUserPower(RecordDetailActivity.this, 2);
                                    if (!result.isValid(RecordDetailActivity.this)) {
                                        return;
                                    }
                                    mCurrentLikeList.put(post.getPermlink(), post.getPermlink());
                                    PhotoLikeManager.getInstance(RecordDetailActivity.this).likePhoto(post.getAuthor(), post.getPermlink(), post);
                                }

                            }
                        }


                    });


                }
            });
            // Toggles collection with the inverse of the current flag; the outcome comes back in
            // onCollectDone.
            follow_collection_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SessionHelper.isSessionOpened(RecordDetailActivity.this, () -> {
                        mPresenter.collectPost(post, 0, !post.isCollection());
                    });

                }
            });
            // Opens the user's own home page for their own post and the guest page otherwise,
            // though the header row is hidden just above.
            post_item_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Session.isOwnerUser(post.getAuthor())) {
                        ActivityHelper.launchHomePage(RecordDetailActivity.this);
                    } else {
                        ActivityHelper.launchGuestHomePage(RecordDetailActivity.this, post.getAuthor(), null, null);
                    }

                }
            });

            // Same audit gate as the empty-view button, ending in a reply to the post.
            follow_comment_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (post.getAuditState() == DiscoverHotspotAuditType.AUDIT_UNPASS.getType()) {
                        ToastUtils.showShort(R.string.works_approve_refuse_comment);
                    } else if (post.getAuditState() == DiscoverHotspotAuditType.AUDIT_NONE.getType()) {
                        if (post.getStatus() == 2) {
                            ToastUtils.showShort(R.string.works_clockchain_fail);
                        } else if (post.getStatus() == DiscoverHotspotType.FORMATERROR.getType()) {
                            ToastUtils.showShort(R.string.works_form_error);
                        } else {
                            ToastUtils.showShort(R.string.works_approveing_comment);
                        }

                    } else if (post.getAuditState() == 1 || post.getAuditState() == 2) {
                        if (post.getStatus() == 6) {
                            ToastUtils.showShort(R.string.works_out_shelf);

                        } else if (post.getStatus() == 4) {
                            ToastUtils.showShort(R.string.works_approveing_comment);

                        } else {
                            commentSelectHeight = 0;
                            keyboardInputView.updateHint(getString(R.string.home_picture_reply_hint));
                            keyboardInputView.showKeyboard(true);
                        }

                    }else {
                        ToastUtils.showShort(R.string.works_no_publish);
                    }

                }
            });

            // Same audit gate with certificate-specific toasts; the open case opens
            // BlockchainActivity for the post.
            follow_production_block.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (post.getAuditState() == DiscoverHotspotAuditType.AUDIT_UNPASS.getType()) {
                        ToastUtils.showShort(R.string.works_approve_refuse_comment);
                    } else if (post.getAuditState() == DiscoverHotspotAuditType.AUDIT_NONE.getType()) {
                        if (post.getStatus() == 2) {
                            ToastUtils.showShort(R.string.works_clockchain_fail);
                        } else if (post.getStatus() == DiscoverHotspotType.FORMATERROR.getType()) {
                            ToastUtils.showShort(R.string.works_form_error);
                        } else {
                            ToastUtils.showShort(R.string.works_approveing_certificate);
                        }

                    } else if (post.getAuditState() == 1 || post.getAuditState() == 2) {
                        if (post.getStatus() == 6) {
                            ToastUtils.showShort(R.string.works_out_shelf);

                        } else if (post.getStatus() == 4) {
                            ToastUtils.showShort(R.string.works_approveing_certificate);

                        } else {
                            BlockchainActivity.startBlockChainActivity(RecordDetailActivity.this, post);
                        }

                    }else {
                        ToastUtils.showShort(R.string.works_no_publish);
                    }

                }
            });
            // Captures cover_img_view as a bitmap at tap time and hands it with the post to
            // onMoreBtnClick.
            follow_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bitmap backGroudBitmap = BitmapUtils.createBitmap(cover_img_view);
                    mPostsActionListener.onMoreBtnClick(post, 0, backGroudBitmap);

                }
            });
        }
        // If this post is the one playing, it pauses through MusicPauseEvent. Otherwise it stops
        // when MediaService's handler is missing or either Utils check returns 0, then adds the
        // single song or, with a playlist position, messages MediaService to insert and play it.
        player_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.safeClick()) {
                    if (geci) {
                        return;
                    }
                    if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && TextUtils.equals(post.getPermlink(), MediaInfoPresenter.getInstance().getPermlink()) && MediaInfoPresenter.getInstance().getIsPlaying()) {
                        EventBus.getDefault().post(new MusicPauseEvent(false));
                    } else {
                        if (MediaService.mHandler == null) {
                            return;
                        }
                        if (Utils.isCanPlayMusic(post) == 0) {
                            return;
                        }

                        if (Utils.isShenHe(post, true) == 0) {
                            return;
                        }

                        if (playPosition == -1) {
                            Utils.getInstance().addOneMusic(post);
                        } else {
                            String author = post.getAuthor();
                            String permlink = post.getPermlink();
                            // The Bundle carries author, permlink and position; MediaService's
                            // handler reads them under the ADDSONGTOPLAYLISTANDPLAY code.
                            Message msg = MediaService.mHandler.obtainMessage();
                            msg.what = MediaService.ADDSONGTOPLAYLISTANDPLAY;
                            Bundle data = new Bundle();
                            data.putString("author", author);
                            data.putString("permlink", permlink);
                            data.putInt("position", playPosition);
                            msg.setData(data);
                            msg.sendToTarget();
                        }
                    }
                }

            }
        });
        // Tapping the player area leaves the screen through onBackPressed.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Blog posts use blog_follow and the blog name; other posts use follow and the author. The
        // button is hidden when that name is the signed-in user.
        boolean isfollow = false;
        if (!TextUtils.isEmpty(post.getBlog())) {
            isfollow = post.isBlog_follow();
        } else {
            isfollow = post.isFollow();
        }
        String nickName = TextUtils.isEmpty(post.getBlog()) ? post.getAuthor() : post.getBlog();
        if (Session.isOwnerUser(nickName)) {  //自己不可关注
            follow_button.setVisibility(View.GONE);
        } else {
            checkFollowState(isfollow);
        }


        // Always asks to follow (true). Unfollowing is not offered because checkFollowState
        // disables the button once followed.
        follow_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionHelper.isSessionOpened(RecordDetailActivity.this, () -> mPresenter.follow(post, 0, true));

            }
        });

        name.setText(post.getNickName());
        time.setText(PixgramUtils.getFriendlyTimeSpanByNow(RecordDetailActivity.this, post.getCreatedTime()));
        // Splits genre names on commas and shows at most the first three as touchable "#name"
        // spans. "pop,rock,jazz,folk" becomes "#pop#rock#jazz". The click handler is empty, so a
        // tap only shows the pressed colors.
        String genreNames = post.getMusic_genre_name();
        if (genreNames != null) {
            String[] genreName = genreNames.split(",");

            SpannableStringBuilder builder = new SpannableStringBuilder("");

            if (genreName.length > 0) {
                int size = Math.min(3, genreName.length);
                for (int i = 0; i < size; i++) {
                    final int start = builder.length();
                    builder.append("#" + genreName[i]);
                    final int end = builder.length();
                    builder.setSpan(new QMUITouchableSpan(ContextCompat.getColor(this, R.color.mention_color),
                                    ContextCompat.getColor(this, R.color.mention_color),
                                    ContextCompat.getColor(this, R.color.white_color),
                                    ContextCompat.getColor(this, R.color.white_color)) {
                                @Override
                                public void onSpanClick(View widget) {

                                }
                            },
                            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            mark.setText(builder);
            // LinkMovementMethod is what routes touches to the spans; without it the pressed
            // colors never show.
            mark.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            mark.setText("");
        }

        if (TextUtils.isEmpty(performer)) {
            if (post != null) {
                tv_songname.setText(Utils.getPerformername(post.getSign()));
            }
        } else {
            tv_songname.setText(performer);
        }

        // The title extra wins; the post's own title is used only when the extra is empty.
        if (TextUtils.isEmpty(title1) && post != null) {
            if (post != null) {
                mToolbar_title.setText(post.getTitle());
            }
        } else {
            mToolbar_title.setText(title1);
        }

        // The cover uses the default drawable both while loading and when loading fails.
        avatar.loadPic(post.getHeaderUrlLink());
        Glide.with(this).load(post.getCoverurl()).apply(
                new RequestOptions().placeholder(R.drawable.cover_default).error(R.drawable.cover_default)
        ).into(cover_img_view);
    }

    private void followUser(UserInfo user, int position) {

    }

    /**
     * With cache it only points the adapter at the post's replies, creating the list and merging
     * local comments first. Without cache it rebuilds both headers: a video holder for type 0, an
     * image holder otherwise. The old headers and sticky decoration are removed first, so repeated
     * calls do not stack them.
     */
    private void setupViews(DiscoverHotspot post, boolean hasCache) {
        if (hasCache) {
            ArrayList<Comment> comments = post.getReplies();
            if (comments == null) {
                comments = new ArrayList<>();
                post.setReplies(comments);
            }
            mergeLocalDatas();
            mAdapter.setNewData(comments);
            return;
        }
        View headerView = LayoutInflater.from(this).inflate(R.layout.posts_list_item, null);
        if (post.getPostsType() == 0) { // 视频
            mHeaderViewHolder = new ListPostsVideoViewHolder(this, 5, headerView, 1);
            ((ListPostsVideoViewHolder) mHeaderViewHolder).setVideoViewListener(new SimpleVideoViewActionListener(this));
        } else {
            mHeaderViewHolder = new ListPostsImageViewHolder(this, 5, headerView, 1);
        }


        mHeaderViewHolder.setItemListener(mPostsActionListener);
        mAdapter.setListPostsHolder(mHeaderViewHolder);
        stickyHeader = LayoutInflater.from(this).inflate(R.layout.item_posts_detail_sticky_header, null);
        mCommentNumber = stickyHeader.findViewById(R.id.posts_detail_comment_number);
        mAdapter.removeAllHeaderView();

        setUpHeaderViews(post, headerView);
        mAdapter.addHeaderView(headerView);
        mAdapter.addHeaderView(stickyHeader);

        if (mStickyDecoration != null) {
            recyclerView.removeItemDecoration(mStickyDecoration);
        }
        mStickyDecoration = new HeaderStickyDecoration(stickyHeader);
        recyclerView.addItemDecoration(mStickyDecoration);

        notifiDataChanged();
        // The jump to the first comment happens only when a row exists past the headers; type is
        // then set to 0 so later rebuilds stay where they are.
        if (type == 1) {
            if (mAdapter.getItemCount() > mAdapter.getHeaderLayoutCount()) {
                type = 0;
                layoutManager.scrollToPosition(mAdapter.getHeaderLayoutCount());
            }
        }
    }

    /**
     * Restarts video on return unless the share flag is set; onResume handles that case.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!PIxVideoPlayer.getInstance().getWechatShare()) {
            mVideoPresenter.videoRestart(null);

        }

    }

    /**
     * While the share flag is set, stopping the screen also stops video.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (PIxVideoPlayer.getInstance().getWechatShare()) {
            mVideoPresenter.stop();

        }
    }

    /**
     * A pending share flag is cleared before calling onRestart directly, so the restart check
     * there passes and video resumes once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mVideoPresenter.setVisible(true);
        if (PIxVideoPlayer.getInstance().getWechatShare()) {
            PIxVideoPlayer.getInstance().setWechatShare(false);
            onRestart();
        }
    }

    /**
     * The error state is set first. Deleted work, deleted reply and violation codes then switch to
     * the loading state behind a dialog that closes the screen; the token code shows the sign-in
     * prompt.
     */
    @Override
    public void obtainDiscoverHotspotFailed(String errorCode) {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        if (ResponseCode.isInValidToken(errorCode)) {
            SessionHelper.tokenExpired(RecordDetailActivity.this, null);
        } else if (ResponseCode.isWorkDeletedCode(errorCode)) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            showDeleteDialog();
        } else if (ResponseCode.replyDeleted(errorCode)) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            showCommentDelete();
        } else if (ResponseCode.isViolationWork(errorCode)) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            showViolationDialog();
        } else {
            PixbeToastUtils.showToastByCode(this, errorCode);
        }
    }

    /**
     * Built on each call and held in a local that shadows the violationDialog field; OK dismisses
     * it and closes the screen.
     */
    private void showViolationDialog() {
        AlertDialog violationDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.general_tips)
                .setCancelable(false)
                .setMessage(R.string.work_violation_dialog_content)
                .setPositiveButton(R.string.general_OK, (dialog, which) -> {
                    dialog.dismiss();
                    killMyself();

                })
                .create();
        violationDialog.setCanceledOnTouchOutside(false);
        violationDialog.show();
    }

    /**
     * Wording depends on whether the signed-in account equals objAuthor, the comment's author from
     * the extras.
     */
    private void showCommentDelete() {
        boolean isSelfDelete = TextUtils.equals(Session.tryToGetAccount(), objAuthor);
        int contentResId;
        if (isSelfDelete) {
            contentResId = R.string.string_deleted_comment_self;
        } else {
            contentResId = R.string.string_deleted_comment_other;
        }
        MaterialDialog deleteDialog = new MaterialDialog.Builder(this)
                .title(R.string.general_tips)
                .content(getString(contentResId))
                .positiveText(R.string.general_confirm)
                .positiveColor(getResources().getColor(R.color.colormusicbee))
                .onPositive((dialog, which) -> {
                    dialog.cancel();
                    killMyself();
                }).build();
        PixgramUtils.setDialogAllCaps(deleteDialog);
        deleteDialog.setCanceledOnTouchOutside(false);
        deleteDialog.show();
    }


    /**
     * Type 4 with an illegal-work code only refreshes when another activity is in front, and shows
     * the violation dialog when this one is current. Type 4 with any other code refreshes. Other
     * types go to CommentManager with posts, which calls back to refresh.
     */
    @Subscriber
    public void onCommentChanged(CommentEvent event) {
        if (event.getType() == 4) {
            if (ResponseCode.isIllegalWork(event.getErrorCode())) {
                if (mAppComponent.appManager().getCurrentActivity() != this) {
                    notifiDataChanged();
                } else {
                    violationDialog.show();
                }
            } else {
                notifiDataChanged();
            }
        } else {
            CommentManager.getInstance().handleCommentChanged(event, posts, () -> notifiDataChanged());
        }

    }

    /**
     * Mention picker results go to the input first; a successful sign-in then refreshes the post
     * so user-specific flags update.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        keyboardInputView.handleMentionResult(requestCode, resultCode, data);
        SessionHelper.handleSignInOnActivityResult(this, requestCode, resultCode, data, new SessionHelper.LoginResultCallback() {
            @Override
            public void onResultOk() {
                onRefresh();
            }

            @Override
            public void onResultCancel() {

            }
        });
    }

    /**
     * Releases in reverse of setup: the action listener, the adapter observer, the header video
     * holder, the sticky follow event, then each dialog, nulled so late callbacks skip them.
     */
    @Override
    protected void onDestroy() {
        mPostsActionListener.dispose();

        mAdapter.unregisterAdapterDataObserver(mDataObserver);
        if (mHeaderViewHolder instanceof ListPostsVideoViewHolder) {
            ((ListPostsVideoViewHolder) mHeaderViewHolder).onViewRecycled();
        }
        EventBus.getDefault().removeStickyEvent(RefreshUserFollowEvent.class);
        if (mLoadingDialog != null) {
            mLoadingDialog.cancel();
            mLoadingDialog = null;
        }

        if (violationDialog != null) {
            violationDialog.cancel();
            violationDialog = null;
        }
        if (loadDialog != null) {
            loadDialog.cancel();
            loadDialog = null;
        }
        super.onDestroy();
    }


    /**
     * The keyboard is hidden at once and video paused; the shared player's view holder is unbound
     * and shows its cover.
     */
    @Override
    public void onPause() {
        super.onPause();
        keyboardInputView.hideImmediately();
        mVideoPresenter.setVisible(false);
        mVideoPresenter.videopause();
        if (PIxVideoPlayer.getInstance().getPlayViewHolder() != null) {
            PIxVideoPlayer.getInstance().getPlayViewHolder().unbindAndShowCover();
        }

    }

    @Override
    public void onBeginShowKeyboard(KeyboardInputView keyboardInputView) {

    }

    /**
     * Scrolls so the target sits just above the input. totalHeight is the screen minus a 56dp
     * toolbar. Screen 2000, toolbar 168, input 150, keyboard 800 and a 200px comment give
     * 2000-168-950-200=682, so the row's top lands 682px down. Replying to the post uses position
     * 0, the header holder, with its full height.
     */
    @Override
    public void onKeyboardOpened(KeyboardInputView keyboardInputView, int keyboardHeight) {
        if (mHeaderViewHolder != null && mHeaderViewHolder.itemView != null) {
            int toolbarHeight = SizeUtils.dp2px(56);
            int totalHeight = ScreenUtils.getScreenHeight() - toolbarHeight;
            int offset;
            int position;
            int height;
            if (commentPosition != -1) {
                // Adapter positions include the header rows, so the data index is shifted by their
                // count.
                position = commentPosition + mAdapter.getHeaderLayoutCount();
                height = commentSelectHeight;
            } else {
                position = 0;
                height = mHeaderViewHolder.itemView.getHeight();
            }

            offset = totalHeight - (keyboardInputView.getInputHeight() + keyboardHeight) - height;
            layoutManager.scrollToPositionWithOffset(position, offset);
            if (fromType == 1) {

                AnalyticsUtils.getInstance().logEvent("CircleDetails_Actions", "Action", "comment_" + posts.getGroup());
            }
        }
    }

    @Override
    public void onKeyboardClosed(KeyboardInputView keyboardInputView) {

    }

    /**
     * Spaces and newlines are removed only to reject blank input; the text actually sent is read
     * again from the keyboard view in commentPicture.
     */
    @Override
    public void onSendClick(KeyboardInputView keyboardInputView, String input, CharSequence charSequence) {
        //发布评论
        String comment1 = input.replaceAll(" ", "");
        String comment2 = comment1.replaceAll("\n", "");
        if (TextUtils.isEmpty(comment2)) {
            return;
        }
        SessionHelper.isSessionOpened(RecordDetailActivity.this, () -> commentPicture());
    }

    /**
     * The sticky header shows commentNum plus repliesNum, abbreviated by NumberFormatUtil, then
     * every row is redrawn. It needs setupViews to have run (for mCommentNumber) and posts to be
     * set.
     */
    private void notifiDataChanged() {
        mCommentNumber.setText(mAppComponent.application().getString(R.string.home_picture_reply_comment, NumberFormatUtil.INSTANCE.quantityAbbreviation(this, posts.getCommentNum() + posts.getRepliesNum())));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Applies a new remark to the post author and to every comment and nested reply by that
     * account. For replies by someone else whose parent author matches, it sets the parent remark
     * instead. Every author and parent author is compared with equals, so none may be null.
     */
    @Subscriber
    public void updateRemakeName(RemakeNameEvent event) {
        if (mHeaderViewHolder != null && posts != null) {
            if (TextUtils.equals(posts.getAuthor(), event.getAccountName())) {
                posts.setFollowingRemark(event.getRemakeName());
            }
        }

        List<Comment> commentList = mAdapter.getData();
        for (Comment comment : commentList) {
            if (comment.getAuthor().equals(event.getAccountName())) {
                comment.setFollowingRemark(event.getRemakeName());
            }
            ArrayList<Comment> childList = comment.getReplies();
            if (childList == null || childList.size() <= 0) continue;
            for (Comment chilComment : childList) {
                if (chilComment.getAuthor().equals(event.getAccountName())) {
                    chilComment.setFollowingRemark(event.getRemakeName());
                } else if (chilComment.getParentAuthor().equals(event.getAccountName())) {
                    chilComment.setParentFollowingRemark(event.getRemakeName());
                }
            }
        }

        notifiDataChanged();
    }

    /**
     * Called from the adapter through HeaderViewHolderListener and from syncShieldPost. It binds
     * the current post to the header holder and gives the holder to the video presenter. The first
     * call keeps the presenter's existing playing state.
     */
    @Override
    public void bindView() {
        if (mHeaderViewHolder != null && posts != null) {
            if (!firstLoad) {
                mVideoPresenter.setIsplaying(PIxVideoPlayer.getInstance().getMPixVideoView().isPlaying());
            }
            firstLoad = false;

            mHeaderViewHolder.bindData(posts);
            mVideoPresenter.setVh(mHeaderViewHolder);

        }
    }


    /**
     * The instanceof test doubles as a null check on posts. Both branches redraw the header
     * through bindView.
     */
    @Subscriber
    public void syncShieldPost(RefreshTabEvent event) {
        if (event.post == null)
            return;
        // TYPE_SHIELD clears the group on the matching post, and TYPE_MARK_CHANGE copies its group
        // mark. The match uses blog and permlink.
        if (event.type == RefreshTabEvent.TYPE_SHIELD) { //屏蔽
            DiscoverHotspot post = event.post;
            if (posts instanceof DiscoverHotspot) {
                DiscoverHotspot mHomeData = posts;
                if (TextUtils.equals(mHomeData.getBlog(), post.getBlog()) &&
                        TextUtils.equals(mHomeData.getPermlink(), post.getPermlink())) {
                    mHomeData.setGroup("");
                    mHomeData.setGroupNickName("");
                    mHomeData.setGroupMark(0);
                    bindView();
                }
            }

        } else if (event.type == RefreshTabEvent.TYPE_MARK_CHANGE) {
            DiscoverHotspot post = event.post;
            if (posts instanceof DiscoverHotspot) {
                DiscoverHotspot mHomeData = posts;
                if (TextUtils.equals(mHomeData.getBlog(), post.getBlog()) &&
                        TextUtils.equals(mHomeData.getPermlink(), post.getPermlink())) {
                    mHomeData.setGroupMark(post.getGroupMark());
                    bindView();
                }
            }
        }
    }

    /**
     * With isFSC set and another song current, it re-queues the song from the extras at
     * playPosition. homestart is added only when nothing is playing. The message goes out before
     * super, so the song is queued before the screen finishes.
     */
    @Override
    public void onBackPressed() {
        PIxVideoPlayer.getInstance().getMPixVideoView().setNeedshowPlayBtn(!isplaying);
        if (isFSC && !playPermlink.equals(MediaInfoPresenter.getInstance().getPermlink())) {
            Message msg = MediaService.mHandler.obtainMessage();
            msg.what = MediaService.ADDSONGTOPLAYLISTANDPLAY;
            Bundle data = new Bundle();
            data.putString("author", playAuthor);
            data.putString("permlink", playPermlink);
            data.putInt("position", playPosition);
            if (!MediaInfoPresenter.getInstance().getIsPlaying()) {
                data.putBoolean("homestart", true);
            }
            msg.setData(data);
            msg.sendToTarget();
        }
        super.onBackPressed();
    }

    /**
     * The icon changes only when the current media is this post; events about other songs leave it
     * as it is.
     */
    @Subscriber
    public void playStateChangeResult(PlayStateChangeEvent event) {

        if (player_btn != null && posts != null) {
            if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && TextUtils.equals(posts.getPermlink(), MediaInfoPresenter.getInstance().getPermlink()) && MediaInfoPresenter.getInstance().getIsPlaying()) {
                player_btn.setImageResource(R.drawable.ic_addlistrecommendpause_2x);
            } else if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && TextUtils.equals(posts.getPermlink(), MediaInfoPresenter.getInstance().getPermlink()) && !MediaInfoPresenter.getInstance().getIsPlaying()) {
                player_btn.setImageResource(R.drawable.ic_addlistplay_recpommed_2x);
            }
        }

    }

    /**
     * Filled in setUpHeaderViews with the other header counters.
     */
    TextView collection_number;

    /**
     * Matches on author and permlink, including events this activity posts itself. A liked post
     * updates the icon and count; an unliked one only clears the icon and keeps the shown number.
     */
    @Subscriber
    public void refreshDetailResult(RefreshDetailEvent event) {
        DiscoverHotspot post = event.getDiscoverHotspot();
        if (posts.getAuthor().equals(post.getAuthor()) && posts.getPermlink().equals(post.getPermlink())) {
            if (post.isLike()) {
                follow_favorite_status.setSelected(true);
                favorite_number.setText(post.getLikeNum() + "");
            } else {
                follow_favorite_status.setSelected(false);
            }

        }
    }

    /**
     * Matches on permlink alone, then mirrors the collection flag in the header icon.
     */
    @Subscriber
    public void refreshCollectionResult(RefreshCollectionEvent event) {
        DiscoverHotspot post = event.getDiscoverHotspot();
        if (posts.getPermlink().equals(post.getPermlink())) {
            if (post.isCollection()) {
                follow_collection_picture.setSelected(true);
            } else {
                follow_collection_picture.setSelected(false);
            }

        }
    }

    /**
     * Adapts the shared post-action listener to this screen, reaching into the outer activity's
     * input, adapter and header holder.
     */
    public class PostsActionListener extends SimplePostsListActionsListener {
        public PostsActionListener(FragmentActivity activity, PostActionBasePresenter presenter, RecyclerView.Adapter adapter) {
            super(presenter, activity, adapter, recyclerView);
        }

        /**
         * Opens a reply to the post with a cleared reply position; unlike the header comment
         * button, no audit check applies.
         */
        @Override
        public void onCommentClick(DiscoverHotspot dataItem, int position) {
            SessionHelper.isSessionOpened(mActivity, () -> {
                commentPosition = -1;
                commentSelectHeight = 0;
                keyboardInputView.updateHint(getString(R.string.home_picture_reply_hint));
                keyboardInputView.showKeyboard(true);
            });
        }

        /**
         * Passes true as the payload so the adapter can redraw only that row instead of the whole
         * list.
         */
        @Override
        public void onGroupTagClick(DiscoverHotspot dataItem, int position) {
            dataItem.setExpand(true);
            mAdapter.notifyItemChanged(position, true);
        }

        /**
         * mHandler comes from the superclass; posting through it lets callers on other threads
         * request the progress update.
         */
        @Override
        public void preLikePhoto(String photoId) {
            mHandler.post(() -> {
                if (mHeaderViewHolder != null) {
                    mHeaderViewHolder.updateProgressUI();
                }
            });
        }

        //点赞
        @Override
        public void onFavoriteBtnClick(DiscoverHotspot data, int position) {
            // The shared like handling runs first; the circle analytics event follows only when
            // opened with fromType 1.
            super.onFavoriteBtnClick(data, position);

            if (fromType == 1) {
                AnalyticsUtils.getInstance().logEvent("CircleDetails_Actions", "Action", "like_" + posts.getGroup());
            }


        }

        //转发
        @Override
        protected void transmitClick(DiscoverHotspot data, int position) {
            // Same order as liking: shared forwarding first, then the analytics event for fromType
            // 1.
            super.transmitClick(data, position);

            if (fromType == 1) {
                AnalyticsUtils.getInstance().logEvent("CircleDetails_Actions", "Action", "transmit_" + posts.getGroup());
            }
        }

        /**
         * The header holder shows the like as done and the whole list is redrawn; with no holder
         * nothing changes.
         */
        @Override
        public void likePhotoSuccess(String photoId) {
            if (mHeaderViewHolder != null) {
                mHeaderViewHolder.updateLikeSuccess();
                mAdapter.notifyDataSetChanged();
            }
        }

        /**
         * The error toast always shows, and the list is redrawn even when no header holder exists.
         */
        @Override
        public void likePhotoFailure(String photoId, String errorCode) {
            showLikePhotoErrorToast(errorCode);
            if (mHeaderViewHolder != null) {
                mHeaderViewHolder.updateLikeFailure(errorCode);
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}
