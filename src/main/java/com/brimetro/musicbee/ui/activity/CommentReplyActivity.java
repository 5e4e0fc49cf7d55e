/*
 * Shows one comment at the head of a list, followed by its replies, and lets the user like, reply
 * to, copy or delete entries. The data arrives in one of two ways: as a serialized Comment in the
 * intent, or from a presenter request built from author and permlink extras inside SessionHelper's
 * session callback. Both ways end in initCommentData, which rebuilds commentList and the toolbar
 * count. Replies typed in KeyboardInputView are sent through CommentManager. CommentEvent and
 * RemakeNameEvent subscribers feed later changes back into the list. replyComent and
 * commentPosition hold the current reply target and are shared by the click handlers, the keyboard
 * callbacks and commentPicture.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.contract.CommentReplyContract;
import com.brimetro.musicbee.di.component.DaggerCommentReplyComponent;
import com.brimetro.musicbee.di.module.CommentReplyModule;
import com.brimetro.musicbee.event.CommentEvent;
import com.brimetro.musicbee.event.RemakeNameEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.bean.Comment;
import com.brimetro.musicbee.model.bean.HomeFollowLikeBean;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.presenter.CommentReplyPresenter;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.account.CommentManager;
import com.brimetro.musicbee.ui.account.earning.reward.WorkRewardActivity;
import com.brimetro.musicbee.ui.account.power.UserPowerManager;
import com.brimetro.musicbee.ui.account.power.VerifyPowerUtils;
import com.brimetro.musicbee.ui.adapter.CommentReplyAdapter;
import com.brimetro.musicbee.ui.adapter.HomeDialogAdapter;
import com.brimetro.musicbee.utils.HotspotListener;
import com.brimetro.musicbee.utils.NumberFormatUtil;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.widget.InterceptFrameLayout;
import com.brimetro.musicbee.widget.KeyboardInputView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 评论回复列表
 */
public class CommentReplyActivity extends BaseActivity<CommentReplyPresenter> implements CommentReplyContract.View, HotspotListener<Comment>, KeyboardInputView.IKeyboardCallback {

    /**
     * Intent key for a serializable Comment. When it is present, initData shows that comment
     * directly and sends no replies request.
     */
    public static final String EXTRA_COMMENT = "EXTRA_COMMENT";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.commentList)
    RecyclerView recyclerView;
    @BindView(R.id.keyboard_interceptor)
    InterceptFrameLayout interceptFrameLayout;
    @BindView(R.id.keyboard_input_view)
    KeyboardInputView keyboardInputView;
    @BindView(R.id.view_post)
    TextView viewPost;

    /**
     * Root comment shown at index 0. New replies are attached to it, and it supplies the parent
     * author and permlink for the post link and for like events.
     */
    private Comment mComment;
    private ClipboardManager clipboard;
    /**
     * Backing list of the adapter. Index 0 is the root comment and the rest are its replies, so
     * the reply count is size minus one.
     */
    private List<Comment> commentList = new ArrayList<>();
    private CommentReplyAdapter mAdapter;
    private AppComponent mAppComponent;

    private LinearLayoutManager layoutManager;
    /**
     * Comment that the next sent reply answers. onKeyboardOpened falls back to mComment when this
     * is null.
     */
    private Comment replyComent;
    private String permlink;

    /**
     * Adapter position of the chosen reply target. -1 means no row has been chosen yet.
     */
    private int commentPosition = -1;


    /**
     * Read from the "showType" extra. Only the value 1 makes the post link visible.
     */
    private int type;

    //params to request
    private String mAuthor;
    /**
     * Besides being a request parameter, it decides which deleted-reply message is shown,
     * depending on whether it is the signed-in owner.
     */
    private String objAuthor;
    private String objPermlink;

    /**
     * Injects the presenter through a component bound to this view. It also keeps appComponent,
     * because initData reads it to build the adapter and the layout manager.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        this.mAppComponent = appComponent;
        DaggerCommentReplyComponent.builder()
                .appComponent(appComponent)
                .commentReplyModule(new CommentReplyModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_comment_reply;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mToolbar.setNavigationIcon(R.drawable.back_icon);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(v -> finish());
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        viewPost.setText(getString(R.string.review_image_content));
        viewPost.setTextColor(ContextCompat.getColor(this, R.color.color_459cfc));
        mAdapter = new CommentReplyAdapter(this, mAppComponent, commentList, this);
        // Only comments whose status is 0 become the reply target on a row tap. The show flag
        // passed is false, whereas onReplyClick passes true.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Comment comment = (Comment) adapter.getItem(position);
            if (comment.getCommentStatus() == 0) {
                this.replyComent = (Comment) adapter.getItem(position);
                this.commentPosition = position;
                showKeyboard(position, replyComent, false);
            }
        });
        layoutManager = new LinearLayoutManager(mAppComponent.application(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);

        // Touches caught by the interceptor layout are handed to the keyboard view.
        interceptFrameLayout.setInterceptTouchEventDelegate(keyboardInputView);
        keyboardInputView.setKeyboardCallback(this);

        Intent intent = getIntent();
        // A missing extra defaults to 0, which keeps the post link hidden.
        type = intent.getIntExtra("showType", 0);
        if (intent.hasExtra(EXTRA_COMMENT)) {
            mComment = (Comment) intent.getSerializableExtra(EXTRA_COMMENT);
            initCommentData(mComment, false);
        } else {
            mAuthor = intent.getStringExtra("author");
            permlink = intent.getStringExtra("permlink");
            objAuthor = intent.getStringExtra("objAuthor");
            objPermlink = intent.getStringExtra("objPermlink");
            // The request runs only inside the session callback. The bearer token is built from
            // the active session's access token at that moment.
            SessionHelper.isSessionOpened(this, () -> {
                String token = PixgramUtils.generateBearerAuthorization(Session.getActiveSession().getAccessToken().accessToken);
                mPresenter.commentReplies(mAuthor, permlink, objAuthor, objPermlink, token, 60);
            });
        }

        // Indeterminate progress dialog. showDialogLoading and hideDialogLoading use this
        // instance.
        mLoadingDialog = new MaterialDialog.Builder(this).progress(true, 0)
                .build();

    }

    @Override
    public void showMessage(String message) {
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Resets the list to the root followed by its replies. With mergeLocal, child comments held
     * locally by CommentManager for this author and permlink are merged into the replies by
     * reDuplicatedMerge; a replies list is created first so the merge has a target. With three
     * replies, for example, the list holds 4 rows and the title is formatted for quantity 3.
     */
    private void initCommentData(Comment comment, boolean mergeLocal) {
        mComment = comment;
        replyComent = comment;
        mAuthor = comment.getAuthor();
        viewPost.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        commentList.clear();
        commentList.add(comment);
        if (mergeLocal) {
            ArrayList<Comment> localChilds = CommentManager.getInstance().getLocalChilds(comment.getAuthor(), comment.getPermlink());
            if (localChilds != null && localChilds.size() > 0) {
                ArrayList<Comment> childs = comment.getReplies();
                if (childs == null) {
                    childs = new ArrayList<>();
                    comment.setReplies(childs);
                }
                CommentManager.getInstance().reDuplicatedMerge(childs, localChilds);
            }
        }
        // A null replies list becomes empty, so addAll and size() below do not throw and the title
        // reads zero.
        if (comment.getReplies() == null) {
            comment.setReplies(new ArrayList<>());
        }
        commentList.addAll(comment.getReplies());
        String title = getResources().getQuantityString(R.plurals.comment_reply_title,
                comment.getReplies().size(), comment.getReplies().size());
        title = NumberFormatUtil.INSTANCE.formatQuantity(this, title, comment.getReplies().size());
        toolbarTitle.setText(title);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Only server results merge locally held replies; data passed in through the intent does not.
     */
    @Override
    public void commentRepliesSuccess(Comment comment) {
        initCommentData(comment, true);
    }

    @Override
    public void commentRepliesFailed(String errorCode) {
        // The empty view is set before branching, so it shows in every failure case.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_user_search,
                (ViewGroup) recyclerView.getParent(), false);
        mAdapter.setEmptyView(emptyView);
        // There are three outcomes. A deleted work opens a dialog that closes the screen; a
        // deleted reply does the same with an owner-specific message; any other code shows a
        // toast.
        if (ResponseCode.isWorkDeletedCode(errorCode)) {
            showDeleteDialog();
        } else if (ResponseCode.replyDeleted(errorCode)) {
            int messageResId;
            if (Session.isOwnerUser(objAuthor)) {
                messageResId = R.string.string_deleted_reply_self;
            } else {
                messageResId = R.string.string_deleted_reply_other;
            }

            MaterialDialog dialog = new MaterialDialog.Builder(CommentReplyActivity.this).title(R.string.general_tips)
                    .content(getString(messageResId))
                    .positiveText(R.string.general_confirm)
                    .positiveColor(getResources().getColor(R.color.colormusicbee))
                    .onPositive((materialDialog, which) -> {
                        materialDialog.cancel();
                        killMyself();
                    })
                    .build();
            // Keeps the button text as written instead of upper case.
            dialog.getActionButton(DialogAction.POSITIVE).setAllCaps(false);
            // Outside touches do not dismiss the dialog; confirming cancels it and finishes the
            // activity.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            PixbeToastUtils.showToastByCode(this, errorCode);
        }
    }

    /**
     * Picks the self or other message by whether mAuthor is the signed-in owner. The only button
     * cancels the dialog and finishes the activity.
     */
    private void showDeleteDialog() {
        int messageResId;
        if (Session.isOwnerUser(mAuthor)) {
            messageResId = R.string.string_deleted_comment_self;
        } else {
            messageResId = R.string.string_deleted_comment_other;
        }

        MaterialDialog dialog = new MaterialDialog.Builder(this).title(R.string.general_tips)
                .content(getString(messageResId))
                .positiveText(R.string.general_confirm)
                .positiveColor(getResources().getColor(R.color.colormusicbee))
                .onPositive((materialDialog, which) -> {
                    materialDialog.cancel();
                    killMyself();
                })
                .build();
        dialog.getActionButton(DialogAction.POSITIVE).setAllCaps(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Updates the liked comment in place: total money, the like flag, and the like count plus one.
     * It then posts a CommentEvent with code 3, adding the root's parent author and permlink when
     * mComment exists. The adapter is not notified here.
     */
    @Override
    public void likeCommentSuccess(Comment comment, HomeFollowLikeBean likeBean, int position) {
        comment.setTotalMoney(likeBean.getTotalMoney());
        comment.setLike(true);
        comment.setLikeNum(comment.getLikeNum() + 1);
        CommentEvent commentEvent = new CommentEvent(null, comment, 3, this);
        if (mComment != null) {
            commentEvent.setPostAuthor(mComment.getParentAuthor());
            commentEvent.setPostPermlink(mComment.getParentPermlink());
        }
        EventBus.getDefault().post(commentEvent);
    }

    @Override
    public void likeCommentFailed(String errorCode) {
        // Gives back the power reserved for a like; the argument 4 matches the verifyUserPower
        // check in onPhotoClick.
        UserPowerManager.getInstance(this).restoreUserPower(4);
        if (ResponseCode.isInValidToken(errorCode)) {
            SessionHelper.tokenExpired(this, null);
        } else {
            PixbeToastUtils.showToastByCode(this, errorCode);
        }
    }

    @Override
    public void changeFavoriteStatus(Comment comment, boolean favorite, int position) {
        comment.setClickFavorite(favorite);
        // The payload true asks the adapter for a partial rebind of that one row.
        mAdapter.notifyItemChanged(position, true);
    }

    @Override
    public void deleteCommentSuccess(Comment comment) {
        // The list itself is not changed here; it relies on the posted delete event coming back
        // through onCommentChanged.
        EventBus.getDefault().post(CommentEvent.buildDelete(comment, this));
    }

    @Override
    public void deleteCommentFailed(String errorCode) {
        // Only an invalid token is acted on, by starting the token-expired flow. Other error codes
        // produce nothing.
        if (ResponseCode.isInValidToken(errorCode)) {
            SessionHelper.tokenExpired(this, null);
        }
    }

    private MaterialDialog mLoadingDialog;

    /**
     * Intentionally empty; this screen shows progress through mLoadingDialog instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showDialogLoading() {
        mLoadingDialog.show();
    }

    @Override
    public void hideDialogLoading() {
        // hide() keeps the dialog instance so showDialogLoading can show it again.
        mLoadingDialog.hide();
    }

    /**
     * Returns early for an already-liked comment, and with a toast for the user's own comment.
     * Otherwise it needs an open session and a passing power check with 4 before the presenter
     * likes the comment using its master permlink.
     */
    @Override
    public void onPhotoClick(Comment comment, int position) {

        if (comment.isLike()) {
            return;
        }
        //判断这篇评论是不是自己的，自己的评论不需要点赞
        if (comment.getAuthor().equals(Session.tryToGetAccount())) {
            PixbeToastUtils.showShort(getString(R.string.general_error_favorite));
            return;
        }
        SessionHelper.isSessionOpened(this, () -> {
            if (VerifyPowerUtils.verifyUserPower(this, 4).isValid(this)) {
                mPresenter.likePicture(comment, position, comment.getMasterPermlink());
            }
        });
    }

    @Override
    public void onReplyClick(Comment comment, View v, int position) {
        // Tapping the same row again keeps the existing target. Tapping row 2 after row 0, for
        // example, switches the target to row 2's comment.
        if (this.commentPosition != position || this.replyComent == null) {
            this.replyComent = comment;
            this.commentPosition = position;
        }
        showKeyboard(position, replyComent, true);
    }

    @Override
    public void onMoneyClick(Comment comment) {
        WorkRewardActivity.startWorkEarningsActivity(this, comment.getAuthor(), comment.getPermlink(), comment.workStatusIsSettled());
    }

    @Override
    public void onUpvoteClick(Comment comment) {
        // The likes screen gets the permlink under the key "photon", together with the author and
        // the current like count.
        Intent intent = new Intent(this, ProductionLikesActivity.class);
        intent.putExtra("photon", comment.getPermlink());
        intent.putExtra("account", comment.getAuthor());
        intent.putExtra("likeNumber", comment.getLikeNum());
        launchActivity(intent);
    }

    @Override
    public void onReplyCommentClick(Comment replyComment, Comment comment, int position) {
    }

    /**
     * Position 0 is the root, so it gets the comment-reply hint; every other row gets the
     * reply-to-other hint. Both are formatted with the target's nickname.
     */
    private void showKeyboard(int position, Comment comment, boolean showKeyboard) {
        int resId;
        if (position == 0) {
            resId = R.string.home_comment_reply_hint;
        } else {
            resId = R.string.home_picture_reply_other;
        }
        keyboardInputView.updateHint(getString(resId, comment.getNickName()));
        keyboardInputView.showKeyboard(showKeyboard);
    }

    @OnClick({R.id.view_post})
    void onClick(View view) {
        if (view.getId() == R.id.view_post) {
            // Opens the record the root comment belongs to. mComment must already be set.
            Intent intent = new Intent(this, RecordDetailActivity.class);
            intent.putExtra("author", mComment.getParentAuthor());
            intent.putExtra("permlink", mComment.getParentPermlink());
            startActivity(intent);
        }
    }

    /**
     * Does nothing until mComment is loaded. It builds a reply from the input for mComment and
     * replyComent, wraps it in a code-0 event keyed by the root's author and permlink, hands it to
     * CommentManager with the master permlink, and then clears the input.
     */
    private void commentPicture() {
        if (mComment == null) {
            return;
        }
        Comment comment = keyboardInputView.getComment(null, mComment, replyComent);
        CommentEvent commentEvent = new CommentEvent(mComment.getAuthor(), mComment.getPermlink(), null, comment, null, 0, this);
        CommentManager.getInstance().comment(comment, commentEvent, mComment.getMasterPermlink());
        keyboardInputView.hideAndClear();
    }

    @Override
    public void onBeginShowKeyboard(KeyboardInputView keyboardInputView) {

    }

    @Override
    public void onKeyboardOpened(KeyboardInputView keyboardInputView, int keyboardHeight) {
        // With no chosen target, a sent reply goes to the root comment.
        if (replyComent == null) {
            replyComent = mComment;
        }
        // With no row chosen (-1) or the row off screen, the view is null and its height counts as
        // 0.
        View selectLayout = layoutManager.findViewByPosition(commentPosition);
        int selectLayoutHeight = selectLayout != null ? selectLayout.getHeight() : 0;
        // Scrolls so the chosen row ends just above the input. For example, screen 1920 - keyboard
        // 800 - input 150 - 56dp (168 px at 3x) - row 200 gives an offset of 602 px from the list
        // top.
        int offset = ScreenUtils.getScreenHeight() - keyboardHeight - keyboardInputView.getHeight() - SizeUtils.dp2px(56) - selectLayoutHeight;
        layoutManager.scrollToPositionWithOffset(commentPosition, offset);


    }

    @Override
    public void onKeyboardClosed(KeyboardInputView keyboardInputView) {

    }

    @Override
    public void onSendClick(KeyboardInputView keyboardInputView, String reply, CharSequence toReplyHint) {
        // Removes only spaces and newlines, to test for emptiness; "  \n " returns early, while
        // tabs are kept. The text actually sent is read from the view by getComment.
        String trimString = reply.replaceAll(" ", "").replaceAll("\n", "");
        if (TextUtils.isEmpty(trimString)) {
            return;
        }

        SessionHelper.isSessionOpened(this, () -> {
            commentPicture();
        });
    }


    @Subscriber
    public void onCommentChanged(CommentEvent event) {
        // CommentManager decides whether the event touches mComment and updates its replies. The
        // callback then rebuilds the list and titles it with size minus one as the count.
        CommentManager.getInstance().handleCommentChanged(event, mComment, () -> {
            commentList.clear();
            commentList.add(mComment);
            commentList.addAll(mComment.getReplies());

            String title = getResources().getQuantityString(R.plurals.comment_reply_title,
                    commentList.size() - 1, commentList.size() - 1);
            title = NumberFormatUtil.INSTANCE.formatQuantity(this, title, commentList.size() - 1);
            toolbarTitle.setText(title);
            mAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Mention picks are forwarded to the keyboard view. A successful login result from
        // SessionHelper reloads the replies with the new session's token.
        keyboardInputView.handleMentionResult(requestCode, resultCode, data);
        SessionHelper.checkIsOtherAccountOnActivityResult(this, requestCode, resultCode, data, new SessionHelper.LoginResultCallback() {
            @Override
            public void onResultOk() {
                String token = PixgramUtils.generateBearerAuthorization(Session.getActiveSession().getAccessToken().accessToken);
                mPresenter.commentReplies(mAuthor, permlink, objAuthor, objPermlink, token, 60);
            }

            @Override
            public void onResultCancel() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Walks every adapter item and its nested replies. A reply whose own author matches gets the
     * remark; only otherwise is its parent remark set when the parent author matches. The whole
     * list is then redrawn.
     */
    @Subscriber
    public void updateRemakeName(RemakeNameEvent remakeNameEvent) {
        List<Comment> allComments = mAdapter.getData();
        for (Comment comment : allComments) {
            if (comment.getAuthor().equals(remakeNameEvent.getAccountName())) {
                comment.setFollowingRemark(remakeNameEvent.getRemakeName());
            }
            List<Comment> replies = comment.getReplies();
            if (replies != null && replies.size() > 0) {
                for (Comment comment1 : replies) {
                    if (comment1.getAuthor().equals(remakeNameEvent.getAccountName())) {
                        comment1.setFollowingRemark(remakeNameEvent.getRemakeName());
                    } else if (comment1.getParentAuthor().equals(remakeNameEvent.getAccountName())) {
                        comment1.setParentFollowingRemark(remakeNameEvent.getRemakeName());
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Choice 0 copies the reply body. Choice 1 deletes it, but only when the reply is the user's
     * own, behind a session check.
     */
    @Override
    public void onLongReplyCommentClick(Comment replyComment, int position) {
        boolean isSelfComment = PixgramUtils.isSelfComment(replyComment);
        int stringRes;
        if (isSelfComment) {
            stringRes = R.array.picture_detail_comment_self;
        } else {
            stringRes = R.array.picture_detail_comment_other;
        }
        String[] entries = getResources().getStringArray(stringRes);
        new AlertDialog.Builder(this).setCancelable(true)
                .setSingleChoiceItems(new HomeDialogAdapter(this, entries, false), -1, (dialog, which) -> {
                    dialog.cancel();
                    if (which == 0) {
                        //复制回复
                        ClipData mData = ClipData.newPlainText("picture_detail_reply", replyComment.getBody());
                        clipboard.setPrimaryClip(mData);
                        PixbeToastUtils.showShort(getString(R.string.product_block_chain_copy));
                    } else if (which == 1 && isSelfComment) {
                        //删除评论或者回复
                        SessionHelper.isSessionOpened(this, () -> {
                            showDeleteCommentDialog(replyComment);
                        });
                    }
                })
                .show();
    }

    /**
     * Same menu as for replies, applied to the long-pressed comment, with a different clip label.
     */
    @Override
    public void onLongReplyClick(Comment comment, int position) {
        boolean isSelfComment = PixgramUtils.isSelfComment(comment);
        int stringRes;
        if (isSelfComment) {
            stringRes = R.array.picture_detail_comment_self;
        } else {
            stringRes = R.array.picture_detail_comment_other;
        }
        String[] entries = getResources().getStringArray(stringRes);
        new AlertDialog.Builder(this).setCancelable(true)
                .setSingleChoiceItems(new HomeDialogAdapter(this, entries, false), -1, (dialog, which) -> {
                    dialog.cancel();
                    if (which == 0) {
                        //复制评论
                        ClipData mData2 = ClipData.newPlainText("picture_detail_comment", comment.getBody());
                        clipboard.setPrimaryClip(mData2);
                        PixbeToastUtils.showShort(getString(R.string.product_block_chain_copy));
                    } else if (which == 1 && isSelfComment) {
                        //删除评论或者回复
                        SessionHelper.isSessionOpened(this, () -> {
                            showDeleteCommentDialog(comment);
                        });
                    }
                })
                .show();
    }

    /**
     * An empty parent author picks the delete-comment text, otherwise the delete-reply text.
     * Confirm cancels the dialog and asks the presenter to delete; cancel only closes it.
     */
    private void showDeleteCommentDialog(Comment comment) {
        int resId;
        if (TextUtils.isEmpty(comment.getParentAuthor())) {
            resId = R.string.string_delete_comment;
        } else {
            resId = R.string.string_delete_reply;
        }
        MaterialDialog confirmDialog = new MaterialDialog.Builder(this).title(R.string.general_tips)
                .content(getString(resId))
                .positiveText(R.string.user_change_withdraw_confirm)
                .positiveColor(getResources().getColor(R.color.colormusicbee))
                .onPositive((materialDialog, which) -> {
                    materialDialog.cancel();
                    mPresenter.deleteComment(comment);
                })
                .negativeText(R.string.user_change_withdraw_cancel)
                .negativeColor(getResources().getColor(R.color.colormusicbee))
                .positiveColor(getResources().getColor(R.color.colormusicbee))
                .onNegative((materialDialog, which) -> materialDialog.cancel())
                .build();
        confirmDialog.setCanceledOnTouchOutside(false);
        MDButton nativeButton = confirmDialog.getActionButton(DialogAction.NEGATIVE);
        MDButton positiveButton = confirmDialog.getActionButton(DialogAction.POSITIVE);
        nativeButton.setAllCaps(false);
        positiveButton.setAllCaps(false);
        confirmDialog.show();
    }
}
