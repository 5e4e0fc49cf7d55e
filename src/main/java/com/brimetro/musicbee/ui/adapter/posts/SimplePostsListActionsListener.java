/*
 * Handles the user actions on a list of DiscoverHotspot posts in a RecyclerView, as an abstract
 * base that subclasses extend. onMoreBtnClick builds a menu of string resource ids from the
 * viewer's account and role limits, and handleMore routes the chosen id to presenter calls,
 * UserRoleLimitUtils requests or dialogs. Many actions first pass through
 * SessionHelper.isSessionOpened. The requests that report back through a callback show the shared
 * loadingDialog, update the model, notify the adapter at the given position and map error strings
 * to toasts, token expiry or the violation dialog. Like results arrive through the
 * PhotoLikeListener callbacks, registered in the constructor and unregistered by dispose.
 */
package com.brimetro.musicbee.ui.adapter.posts;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.event.RefreshDetailEvent;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.helper.LoginHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.DiscoverHotspotAuditType;
import com.brimetro.musicbee.model.bean.DiscoverHotspotType;
import com.brimetro.musicbee.model.bean.PreViewInfo;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.presenter.IPostActionBasePresenter;
import com.brimetro.musicbee.ui.account.earning.reward.WorkRewardActivity;
import com.brimetro.musicbee.ui.account.power.VerifyPowerUtils;
import com.brimetro.musicbee.ui.account.share.ShareActivity;
import com.brimetro.musicbee.ui.account.share.ShareParamUtils;
import com.brimetro.musicbee.ui.account.share.ShareParams;
import com.brimetro.musicbee.ui.activity.BlockchainActivity;
import com.brimetro.musicbee.ui.activity.ProductionLikesActivity;
import com.brimetro.musicbee.ui.activity.RecordDetailActivity;
import com.brimetro.musicbee.ui.activity.TransmitListActivity;
import com.brimetro.musicbee.ui.adapter.HomeDialogAdapter;
import com.brimetro.musicbee.ui.adapter.posts.actions.IPostsAction;
import com.brimetro.musicbee.ui.adapter.posts.actions.ShareAction;
import com.brimetro.musicbee.ui.adapter.posts.actions.TransmitAction;
import com.brimetro.musicbee.ui.photo.like.PhotoLikeListener;
import com.brimetro.musicbee.ui.photo.like.PhotoLikeManager;
import com.brimetro.musicbee.ui.tags.TagGalleryActivity;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.utils.UserRoleLimitUtils;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.video.PIxVideoPlayer;
import com.previewlibrary.GPreviewBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * @Description MusicBee 共用Post事件处理
 */
public abstract class SimplePostsListActionsListener implements IPostsActionsListener<DiscoverHotspot>, PhotoLikeListener {

    /**
     * Hosting activity, used for dialogs, resources, string lookups and launching screens, and
     * passed to PhotoLikeManager.getInstance; subclasses can read both of these protected fields.
     */
    protected FragmentActivity mActivity;
    /**
     * Receives the follow, collect, delete, report, shield, group mark and forward requests, each
     * with the model and its adapter position.
     */
    protected IPostActionBasePresenter mPresenter;

    /**
     * Notified for a single position after a moderation request succeeds, and for the whole list
     * after like callbacks; the like callbacks act only when it is a BasePostsListAdapter.
     */
    private RecyclerView.Adapter mAdapter;
    /**
     * Used only so PIxVideoPlayer can check for and play the first video again after a filtration
     * change.
     */
    private RecyclerView mRecyclerView;
    /**
     * @see {@link R.array.home_report_more}
     */
    private static final int ACTION_REPORT = R.string.action_report;

    /**
     * Each of these constants is a string resource id that does two jobs: onMoreBtnClick turns it
     * into a menu label and handleMore switches on it. ACTION_CANCEL has no case in that switch,
     * so picking it only closes the menu.
     */
    private static final int ACTION_CANCEL = R.string.action_cancel;
    private static final int ACTION_FOLLOW = R.string.action_follow;
    private static final int ACTION_UNFOLLOW = R.string.action_unfollow;
    private static final int ACTION_COLLECT = R.string.action_collect;
    private static final int ACTION_RECOLLECT = R.string.action_recollect;
    private static final int ACTION_SHARE = R.string.action_share;
    private static final int ACTION_DELETE_REPOST = R.string.action_delete_re_post;
    private static final int ACTION_UNREPOST = R.string.action_un_repost;
    private static final int ACTION_DELETE = R.string.action_delete;
    private static final int ACTION_ADDREPOST = R.string.action_add_repost;
    private static final int ACTION_ADDHOT = R.string.action_add_hot;
    private static final int ACTION_ADD_UN_HOT = R.string.action_add_un_hot;
    private static final int ACTION_SET_POST_SHOW = R.string.string_set_post_show;
    private static final int ACTION_SET_POST_HIDE = R.string.string_set_post_hide;
    private static final int ACTION_BANNED_WORK = R.string.string_banned_work;
    private static final int ACTION_BANNED_NOT_WORK = R.string.string_banned_no_work;
    private static final int ACTION_ADDINSPIRE = R.string.action_add_inspire;
    private static final int ACTION_ADD_UN_INSPIRE = R.string.action_add_un_inspire;
    private static final int ACTION_SHIELD = R.string.string_shield;
    /**
     * 当前点赞中的作品
     */
    protected Map<String, String> mCurrentLikeList = new HashMap<>();
    /**
     * Built once in initDialog and shown again by each result handler here that gets an
     * illegal-work code.
     */
    private MaterialDialog mViolationDialog;
    /**
     * Cover image handed in by the latest onMoreBtnClick; the share branch of handleMore
     * compresses it to JPEG at quality 100 for the share thumbnail.
     */
    Bitmap bitmap;
    /**
     * 是否为群创建
     */
    private boolean isGroupCreate = false;

    /**
     * Delegates with isGroupCreate set to false.
     */
    public SimplePostsListActionsListener(IPostActionBasePresenter presenter, FragmentActivity activity, RecyclerView.Adapter adapter, RecyclerView recyclerView) {
        this(presenter, activity, adapter, recyclerView, false);
    }

    /**
     * Main-looper handler; the PhotoLikeListener callbacks post their work through it so adapter
     * and view holder updates run on the UI thread.
     */
    protected Handler mHandler;


    /**
     * mActivity must be assigned before initDialog, which inflates layouts and builds both dialogs
     * with it. The PhotoLikeManager registration made here is undone only by dispose.
     */
    public SimplePostsListActionsListener(IPostActionBasePresenter presenter, FragmentActivity activity, RecyclerView.Adapter adapter, RecyclerView recyclerView, boolean isGroupCreate) {
        this.mActivity = activity;
        this.mPresenter = presenter;
        this.mAdapter = adapter;
        this.mRecyclerView = recyclerView;
        mHandler = new Handler(Looper.getMainLooper());
        initDialog();
        PhotoLikeManager.getInstance(mActivity).registerLikeListener(this);
        this.isGroupCreate = isGroupCreate;
    }

    /**
     * The close button's lambda reads mViolationDialog when it is clicked, not when it is created,
     * so it sees the dialog built on the next statement. loadingDialog is an indeterminate
     * progress dialog that back and outside touches cannot cancel; the request callbacks are what
     * dismiss it.
     */
    private void initDialog() {
        View customView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_violation_picture, null);
        View close = customView.findViewById(R.id.close);
        close.setOnClickListener(view -> mViolationDialog.dismiss());
        TextView title = (TextView) customView.findViewById(R.id.title);
        title.setText(R.string.picture_detail_violation_not_work);
        mViolationDialog = new MaterialDialog.Builder(mActivity)
                .customView(customView, false)
                .dismissListener(dialog -> {

                })
                .build();
        loadingDialog = new MaterialDialog.Builder(mActivity)
                .progress(true, 0)
                .build();
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
    }


    /**
     * Unregisters from PhotoLikeManager, so like results stop reaching this listener.
     */
    public void dispose() {
        PhotoLikeManager.getInstance(mActivity).unRegisterLikeListener(this);
    }


    /**
     * Routes a menu choice by its string resource id. Most cases hand off to a helper with the
     * model and position; the share case checks audit state and status inline before it builds the
     * share link.
     */
    private void handleMore(DiscoverHotspot model, int position, int action) {
        switch (action) {
            case ACTION_REPORT:
                showReportDialog(model, position);
                break;
            case ACTION_FOLLOW:
                onActionFollow(model, position, true);
                break;
            case ACTION_UNFOLLOW:
                onActionFollow(model, position, false);
                break;
            case ACTION_COLLECT:
                onActionCollect(model, position, true);
                break;
            case ACTION_RECOLLECT:
                onActionCollect(model, position, false);
                break;
            case ACTION_DELETE_REPOST:
                showDeleteRePostDialog(model, position);
                break;
            case ACTION_DELETE:
                showDeleteDialog(model, position);
                break;
            case ACTION_UNREPOST:
                onActionUnReport(model, position);
                break;
            case ACTION_ADDREPOST:
                onAddRepost(model, position);
                break;
            case ACTION_ADDHOT:
                onAddHot(model, position, true);
                break;
            case ACTION_ADD_UN_HOT:
                onAddHot(model, position, false);
                break;
            case ACTION_ADDINSPIRE:
                onAddInspire(model, position, true);
                break;
            case ACTION_ADD_UN_INSPIRE:
                onAddInspire(model, position, false);
                break;
            case ACTION_SET_POST_SHOW:
                onSetPostShow(model, position, true);
                break;
            case ACTION_SET_POST_HIDE:
                onSetPostShow(model, position, false);
                break;
            case ACTION_BANNED_WORK:
                onBannedWork(model, position, true);
                break;
            case ACTION_BANNED_NOT_WORK:
                onBannedWork(model, position, false);
                break;
            // An unpassed audit shows its refusal toast. An unaudited work gets a message for
            // status 2, for FORMATERROR, or the approving message for any other status.
            case ACTION_SHARE:
                if (model.getAuditState() == DiscoverHotspotAuditType.AUDIT_UNPASS.getType()) {
                    ToastUtils.showShort(R.string.works_approve_refuse_comment);
                } else if (model.getAuditState() == DiscoverHotspotAuditType.AUDIT_NONE.getType()) {
                    if (model.getStatus() == 2) {
                        ToastUtils.showShort(R.string.works_clockchain_fail);
                    } else if (model.getStatus() == DiscoverHotspotType.FORMATERROR.getType()) {
                        ToastUtils.showShort(R.string.works_form_error);
                    } else {
                        ToastUtils.showShort(R.string.works_approveing_comment);
                    }
                } else if (model.getAuditState() == 1 ||
                        model.getAuditState() == 2) {
                    if (model.getStatus() == 6) {
                        ToastUtils.showShort(R.string.works_out_shelf);
                    } else if (model.getStatus() == 4) {
                        ToastUtils.showShort(R.string.works_approveing_comment);
                    } else {
                        // The link joins the block URL prefix with the work's conf_type_id,
                        // relate_id and author as query parameters.
                        String link = Constant.BLOCKURLPREFIX + "music/newMusicPlayInMobile" + "?type=2&conf_type_id=" + model.getConf_type_id() + "&id=" + model.getRelate_id() + "&account=" + model.getAuthor();
                        // The generated params are then overwritten: the title is built from the
                        // work title and performer name, the description comes from the slogan
                        // resource, and the share URL is set again to the same link.
                        ShareParams shareParams = ShareParamUtils.INSTANCE.genShareLinkParam(link, model.getTitle(), model.getAuthor(), null);
                        shareParams.setTitle("音乐蜜蜂 存证作品 《" + model.getTitle() + "》 -" + getPerformername(model));
                        shareParams.setDescription(mActivity.getResources().getString(R.string.musicbee_slogan));
                        shareParams.setShareUrl(link);
                        // Depends on the bitmap stored by the onMoreBtnClick that opened this
                        // menu.
                        shareParams.setThumbData(ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG, 100));

                        ShareActivity.launchActivityByMusic(mActivity, 10, model, shareParams, "JS", "");
                    }

                } else {
                    ToastUtils.showShort(R.string.works_no_publish);
                }
                break;
            // Shields the post through the presenter after a session check, then falls through
            // into the empty default.
            case ACTION_SHIELD:
                onShield(model, position);
            default:
        }
    }

    /**
     * Derives the performer name from the work's sign field through Utils; the share title uses
     * it.
     */
    public String getPerformername(DiscoverHotspot item) {
        return Utils.getPerformername(item.getSign());
    }

    /**
     * Asks for confirmation before hiding the viewer's own repost. The presenter is called only
     * from the positive button, and only when one was supplied.
     */
    private void showDeleteRePostDialog(final DiscoverHotspot model, final int position) {
        SessionHelper.isSessionOpened(mActivity, () -> {
            new AlertDialog.Builder(mActivity)
                    .setTitle(R.string.string_hide_repost_title)
                    .setMessage(R.string.string_hide_repost_message)
                    .setPositiveButton(R.string.string_action_hide, (dialog, whichButton) -> {
                        if (mPresenter != null) {
                            mPresenter.deleteMyRePostWork(model, position);
                        }

                    })
                    .setNegativeButton(R.string.action_cancel, (dialog, whichButton) -> {
                        dialog.dismiss();
                    })
                    .show();

        });

    }

    /**
     * Removes a repost through UserRoleLimitUtils. The callback gets an error string that is empty
     * on success; the item is refreshed, then removeRepostDone dismisses the loading dialog and
     * applies the outcome.
     */
    private void onActionUnReport(DiscoverHotspot model, int position) {
        SessionHelper.isSessionOpened(mActivity, () -> {
            loadingDialog.show();
            UserRoleLimitUtils.Companion.removeRepost(model.getAuthor(), model.getPermlink(), s -> {
                mAdapter.notifyItemChanged(position);
                removeRepostDone(model, s);
                return null;
            });
        });
    }

    /**
     * Shielding, like the presenter wrappers below it, is deferred until SessionHelper confirms a
     * session.
     */
    private void onShield(DiscoverHotspot model, int position) {
        SessionHelper.isSessionOpened(mActivity, () -> {
            mPresenter.shieldPost(model, position, mActivity);
        });
    }

    /**
     * follow is true for the follow item and false for unfollow, and the presenter receives it
     * unchanged.
     */
    private void onActionFollow(DiscoverHotspot model, int position, boolean follow) {
        SessionHelper.isSessionOpened(mActivity, () -> {
            mPresenter.follow(model, position, follow);
        });
    }

    /**
     * The parameter named follow carries collect (true) or recollect (false).
     */
    private void onActionCollect(DiscoverHotspot model, int position, boolean follow) {
        SessionHelper.isSessionOpened(mActivity, () -> {
            mPresenter.collectPost(model, position, follow);
        });
    }

    /**
     * Reached from both confirmation dialogs in showDeleteDialog.
     */
    private void onActionDelete(DiscoverHotspot model, int position) {
        SessionHelper.isSessionOpened(mActivity, () -> {
            mPresenter.deletePost(model, position);
        });
    }

    /**
     * type is the row index chosen in showReportDialog.
     */
    private void onActionReport(DiscoverHotspot model, int position, int type) {
        SessionHelper.isSessionOpened(mActivity, () -> {
            mPresenter.reportPost(model, position, type);
        });
    }

    /**
     * Shared progress dialog shown before each UserRoleLimitUtils request in this class and
     * dismissed in that request's callback.
     */
    private MaterialDialog loadingDialog;

    /**
     * Follows the same path as the removal: loading dialog, item refresh, then addRepostDone
     * handles the result string.
     */
    private void onAddRepost(DiscoverHotspot model, int position) {
        SessionHelper.isSessionOpened(mActivity, () -> {
            loadingDialog.show();
            UserRoleLimitUtils.Companion.addRepost(model.getAuthor(), model.getPermlink(), s -> {
                mAdapter.notifyItemChanged(position);
                addRepostDone(model, s);
                return null;
            });

        });
    }

    /**
     * An empty errorMsg means success and sets transmitSchedule to 0, which makes the next menu
     * offer ACTION_ADDREPOST. Error strings are tested in order: invalid token, illegal work,
     * repeat forward, add-repost error; anything else is shown as raw text.
     */
    private void removeRepostDone(DiscoverHotspot model, String errorMsg) {
        loadingDialog.dismiss();
        if (TextUtils.isEmpty(errorMsg)) {
            model.setTransmitSchedule(0);
            ToastUtils.showShort(R.string.toast_un_repost_success);
        } else {
            if (ResponseCode.isInValidToken(errorMsg)) {
                SessionHelper.tokenExpired(mActivity, null);
            } else if (ResponseCode.isIllegalWork(errorMsg)) {
                mViolationDialog.show();
            } else if (ResponseCode.isRepeatForwardCode(errorMsg)) {
                ToastUtils.showShort(mActivity.getString(R.string.add_repost_repeat));
            } else if (ResponseCode.isAddRepostError(errorMsg)) {
                ToastUtils.showShort(mActivity.getString(R.string.add_repost_error));
            } else {
                ToastUtils.showShort(errorMsg);
            }
        }
    }


    /**
     * Success sets transmitSchedule to 1, so the next onMoreBtnClick offers ACTION_UNREPOST
     * instead; the error mapping is the same as in removeRepostDone.
     */
    private void addRepostDone(DiscoverHotspot model, String errorMsg) {
        loadingDialog.dismiss();
        if (TextUtils.isEmpty(errorMsg)) {
            model.setTransmitSchedule(1);
            ToastUtils.showShort(mActivity.getString(R.string.add_repost_success));
        } else {
            if (ResponseCode.isInValidToken(errorMsg)) {
                SessionHelper.tokenExpired(mActivity, null);
            } else if (ResponseCode.isIllegalWork(errorMsg)) {
                mViolationDialog.show();
            } else if (ResponseCode.isRepeatForwardCode(errorMsg)) {
                ToastUtils.showShort(mActivity.getString(R.string.add_repost_repeat));
            } else if (ResponseCode.isAddRepostError(errorMsg)) {
                ToastUtils.showShort(mActivity.getString(R.string.add_repost_error));
            } else {
                ToastUtils.showShort(errorMsg);
            }
        }
    }

    /**
     * Sends the group mark request, with the activity, to the presenter; add separates the inspire
     * item from its undo.
     */
    private void onAddInspire(DiscoverHotspot model, int position, boolean add) {
        SessionHelper.isSessionOpened(mActivity, () -> {
            mPresenter.setGroupMark(model, position, add,mActivity);
        });
    }


    /**
     * No session check runs before this request. add becomes 1 or 0 for both the request and
     * hotState; onMoreBtnClick offers ACTION_ADDHOT for 0, ACTION_ADD_UN_HOT for 1, and neither
     * for any other value. Errors other than invalid token or illegal work are shown as raw text.
     */
    private void onAddHot(DiscoverHotspot model, int position, boolean add) {
        loadingDialog.show();
        UserRoleLimitUtils.Companion.addToHot(model.getAuthor(), model.getPermlink(), add ? 1 : 0, s -> {
            loadingDialog.dismiss();
            if (TextUtils.isEmpty(s)) {
                model.setHotState(add ? 1 : 0);
                mAdapter.notifyItemChanged(position);
                ToastUtils.showShort(add ? R.string.string_add_hot_success : R.string.string_add_un_hot_success);
            } else {
                if (ResponseCode.isInValidToken(s)) {
                    SessionHelper.tokenExpired(mActivity, null);
                } else if (ResponseCode.isIllegalWork(s)) {
                    mViolationDialog.show();
                } else {
                    ToastUtils.showShort(s);
                }
            }
            return null;
        });
    }


    /**
     * show becomes 1 or 0 for both the request and the model's show field; the menu offers
     * ACTION_SET_POST_SHOW when show is 0 and ACTION_SET_POST_HIDE for any other value.
     */
    private void onSetPostShow(DiscoverHotspot model, int position, boolean show) {
        loadingDialog.show();
        UserRoleLimitUtils.Companion.setPostShow(model.getAuthor(), model.getPermlink(), show ? 1 : 0, s -> {
            loadingDialog.dismiss();
            if (TextUtils.isEmpty(s)) {
                model.setShow(show ? 1 : 0);
                mAdapter.notifyItemChanged(position);
                ToastUtils.showShort(show ? R.string.string_string_set_post_show_success : R.string.string_set_post_hide_success);
            } else {
                if (ResponseCode.isInValidToken(s)) {
                    SessionHelper.tokenExpired(mActivity, null);
                } else if (ResponseCode.isIllegalWork(s)) {
                    mViolationDialog.show();
                } else {
                    ToastUtils.showShort(s);
                }
            }
            return null;
        });
    }

    /**
     * On success, besides refreshing the item, this posts a RefreshDetailEvent carrying the model
     * on the default EventBus and has PIxVideoPlayer check mRecyclerView for the first video to
     * play.
     */
    private void onBannedWork(DiscoverHotspot model, int position, boolean banned) {
        loadingDialog.show();
        UserRoleLimitUtils.Companion.setPostFiltration(model.getAuthor(), model.getPermlink(), banned ? 1 : 0, s -> {
            loadingDialog.dismiss();
            if (TextUtils.isEmpty(s)) {
                model.setFiltration(banned ? 1 : 0);
                mAdapter.notifyItemChanged(position);
                EventBus.getDefault().post(new RefreshDetailEvent(model));
                ToastUtils.showShort(banned ? R.string.string_banned_work_success : R.string.string_banned_not_work_success);
                PIxVideoPlayer.getInstance().checkAndPlayFirstVideo(mRecyclerView);
            } else {
                if (ResponseCode.isInValidToken(s)) {
                    SessionHelper.tokenExpired(mActivity, null);
                } else if (ResponseCode.isIllegalWork(s)) {
                    mViolationDialog.show();
                } else {
                    ToastUtils.showShort(s);
                }
            }
            return null;
        });
    }

    /**
     * Rows come from R.array.home_report_more, and the chosen row index is sent on as the report
     * type; index 4 closes the dialog without reporting. The custom title names the post owner's
     * nickname.
     */
    private void showReportDialog(final DiscoverHotspot model, final int position) {
        String[] items = mActivity.getResources().getStringArray(R.array.home_report_more);
        View customView = LayoutInflater.from(mActivity).inflate(R.layout.footer_report_picture_tilte, null, false);
        TextView title = (TextView) customView.findViewById(R.id.title);
        title.setText(mActivity.getString(R.string.picture_detail_report_title, model.getNickName()));
        new AlertDialog.Builder(mActivity)
                .setCancelable(true)
                .setCustomTitle(customView)
                .setSingleChoiceItems(new HomeDialogAdapter(mActivity, items, true), -1, (dialog, which) -> {
                    dialog.dismiss();
                    if (which != 4) {
                        SessionHelper.isSessionOpened(mActivity, () -> {
                            onActionReport(model, position, which);
                        });
                    }
                }).show();
    }

    /**
     * Status 5 gets a dialog titled string_dialog_title_dilete_post with a delete button; every
     * other status gets the general tips dialog with confirm text. Both delete through
     * onActionDelete on confirm, and an outside touch does not close either of them.
     */
    private void showDeleteDialog(final DiscoverHotspot model, final int position) {
        if (model.getStatus() != 5) {
            MaterialDialog dialog = new MaterialDialog.Builder(mActivity)
                    .title(R.string.general_tips)
                    .content(mActivity.getString(R.string.string_delete_picture))
                    .positiveText(R.string.user_change_withdraw_confirm)
                    .positiveColor(mActivity.getResources().getColor(R.color.colormusicbee))
                    .onPositive((dialog1, which) -> {
                        dialog1.cancel();
                        onActionDelete(model, position);
                    })
                    .negativeText(R.string.user_change_withdraw_cancel)
                    .negativeColor(mActivity.getResources().getColor(R.color.colormusicbee))
                    .onNegative((dialog1, which) -> dialog1.cancel()).build();
            dialog.setCanceledOnTouchOutside(false);
            PixgramUtils.setDialogAllCaps(dialog);
            dialog.show();
        } else {
            MaterialDialog dialog = new MaterialDialog.Builder(mActivity)
                    .title(R.string.string_dialog_title_dilete_post)
                    .positiveText(R.string.action_delete)
                    .positiveColor(mActivity.getResources().getColor(R.color.colormusicbee))
                    .onPositive((dialog1, which) -> {
                        dialog1.cancel();
                        onActionDelete(model, position);
                    })
                    .negativeText(R.string.user_change_withdraw_cancel)
                    .negativeColor(mActivity.getResources().getColor(R.color.colormusicbee))
                    .onNegative((dialog1, which) -> dialog1.cancel()).build();
            dialog.setCanceledOnTouchOutside(false);
            PixgramUtils.setDialogAllCaps(dialog);
            dialog.show();
        }
    }


    /**
     * Builds the menu as a list of action ids, so the row chosen in the dialog maps straight back
     * to an id for handleMore. With no blog the viewer owns the post when they are its author;
     * with a blog set, the viewer owns it when they are that blog account.
     */
    @Override
    public final void onMoreBtnClick(final DiscoverHotspot model, final int position, Bitmap bitmap) {
        this.bitmap = bitmap;
        String me = Session.tryToGetAccount();
        List<Integer> items = new ArrayList<>();
        boolean isOwner = TextUtils.isEmpty(model.getBlog()) && TextUtils.equals(me, model.getAuthor());
        boolean isBlogOwner = !TextUtils.isEmpty(model.getBlog()) && TextUtils.equals(me, model.getBlog());
        if (isOwner || isBlogOwner) {
            items.add(ACTION_SHARE);
            if (isOwner) {
                items.add(ACTION_DELETE);
            } else {
                items.add(ACTION_REPORT);
                items.add(ACTION_DELETE_REPOST);
            }
            // Collect is offered when no account is logged in, or when the viewer is neither the
            // author nor the account. For example, viewer "alice" on a post with an empty blog and
            // author "alice" is the owner, so she gets share and delete but no collect item.
            if (TextUtils.isEmpty(me) || (!me.equals(model.getAuthor()) && !me.equals(model.getAccount()))) {
                items.add(model.isCollection() ? ACTION_RECOLLECT : ACTION_COLLECT);
            }
        } else {
            // Follow state is read from the blog account when a blog is set, and from the author
            // otherwise, as onFollowClick does.
            boolean isFind = !TextUtils.isEmpty(model.getBlog()) ? model.isBlog_follow() : model.isFollow();
            items.add(isFind ? ACTION_UNFOLLOW : ACTION_FOLLOW);
            if (TextUtils.isEmpty(me) || (!me.equals(model.getAuthor()) && !me.equals(model.getAccount()))) {
                items.add(model.isCollection() ? ACTION_RECOLLECT : ACTION_COLLECT);
            }
            items.add(ACTION_SHARE);
            items.add(ACTION_REPORT);
        }
        // Role-gated items come next: the repost toggle depends on transmitSchedule, then role
        // types 8, 32 and 64 add the hot, show/hide and filtration toggles, each chosen from the
        // model's current field.
        if (UserRoleLimitUtils.Companion.hasRoleLimitWithType(UserRoleLimitUtils.Companion.getUserRoleLimitTypeAddRepost())) {
            if (model.getTransmitSchedule() == 1) {
                items.add(ACTION_UNREPOST);
            } else {
                items.add(ACTION_ADDREPOST);
            }
        }
        if (UserRoleLimitUtils.hasRoleLimitWithType(8)) {
            if (model.getHotState() == 0) {
                items.add(ACTION_ADDHOT);
            } else if (model.getHotState() == 1) {
                items.add(ACTION_ADD_UN_HOT);
            }
        }
        if (UserRoleLimitUtils.hasRoleLimitWithType(32)) {
            if (model.getShow() == 0) {
                items.add(ACTION_SET_POST_SHOW);
            } else {
                items.add(ACTION_SET_POST_HIDE);
            }
        }
        if (UserRoleLimitUtils.hasRoleLimitWithType(64)) {
            if (model.getFiltration() == 0) {
                items.add(ACTION_BANNED_WORK);
            } else {
                items.add(ACTION_BANNED_NOT_WORK);
            }
        }

        // Cancel is added last, so it is always the final row.
        items.add(ACTION_CANCEL);
        // Labels are resolved in the same order as items, so row which of the dialog is
        // items.get(which).
        int size = items.size();
        String[] strings = new String[size];
        for (int i = 0; i < size; i++) {
            strings[i] = mActivity.getString(items.get(i));
        }

        new AlertDialog.Builder(mActivity)
                .setCancelable(true)
                .setSingleChoiceItems(new HomeDialogAdapter(mActivity, strings, false), -1, (dialog, which) -> {
                    dialog.cancel();
                    int action = items.get(which);
                    handleMore(model, position, action);
                }).show();
    }

    /**
     * Reuses the delete confirmation, so the dialog is chosen by status here just as on the menu's
     * delete path.
     */
    @Override
    public void onIllegalDeleteClick(final DiscoverHotspot model, final int position) {
        showDeleteDialog(model, position);
    }

    /**
     * When a blog is set, the blog account comes before the author as the profile to open. The
     * viewer's own account goes to their home page; any other account goes to a guest page with
     * that account's header URL and nickname.
     */
    @Override
    public final void onAvatarClick(DiscoverHotspot model) {
        String user = !TextUtils.isEmpty(model.getBlog()) ? model.getBlog() : model.getAuthor();
        if (Session.isOwnerUser(user)) {
            ActivityHelper.launchHomePage(mActivity);
        } else {
            boolean fromBlog = !TextUtils.isEmpty(model.getBlog());
            ActivityHelper.launchGuestHomePage(mActivity,
                    fromBlog ? model.getBlog() : model.getAuthor(),
                    fromBlog ? model.getBlog_headerUrl() : model.getHeaderUrlLink(),
                    fromBlog ? model.getBlog_nickname() : model.getNickName()
            );
        }
    }

    /**
     * Re-liking is refused with a cancel-liked message, and liking one's own work is refused too;
     * both checks run before the session check. Settled works skip the power check, and others
     * need verifyUserPower with 2 to be valid. The permalink goes into mCurrentLikeList just
     * before likePhoto, so likePhotoFailure can tell the likes started here.
     */
    @Override
    public void onFavoriteBtnClick(final DiscoverHotspot model, final int position) {
        if (model.isLike()) {
            ToastUtils.showShort(mActivity.getString(R.string.general_cancel_liked_photo));
            return;
        }

        // getAuthor is dereferenced here, so the model's author must not be null.
        if (model.getAuthor().equals(Session.tryToGetAccount())) {
            ToastUtils.showShort(mActivity.getString(R.string.general_error_favorite));
            return;
        }
        SessionHelper.isSessionOpened(mActivity, () -> {
            if (model.workStatusIsSettled()) {
                mCurrentLikeList.put(model.getPermlink(), model.getPermlink());
                PhotoLikeManager.getInstance(mActivity).likePhoto(model.getAuthor(), model.getPermlink(), model);
            } else {
                VerifyPowerUtils.VerifyPowerResult result = VerifyPowerUtils.verifyUserPower(mActivity, 2);
                if (!result.isValid(mActivity)) {
                    return;
                }
                mCurrentLikeList.put(model.getPermlink(), model.getPermlink());
                PhotoLikeManager.getInstance(mActivity).likePhoto(model.getAuthor(), model.getPermlink(), model);
            }
        });
    }

    /**
     * Posts to the main looper and looks up the view holder for the permalink through
     * BasePostsListAdapter.
     */
    @Override
    public void preLikePhoto(String permalink) {
        mHandler.post(() -> {
            if (mAdapter instanceof BasePostsListAdapter) {
                final BasePostsListAdapter adapter = (BasePostsListAdapter) mAdapter;
                ListPostsViewHolder viewHolder = adapter.findListPostViewHolder(permalink);
            }
        });
    }

    /**
     * Updates the matching holder when one is bound, then notifyDataSetChanged rebinds every row.
     * The mCurrentLikeList entry is left in place on success.
     */
    @Override
    public void likePhotoSuccess(String permalink) {
        mHandler.post(() -> {
            if (mAdapter instanceof BasePostsListAdapter) {
                final BasePostsListAdapter adapter = (BasePostsListAdapter) mAdapter;
                ListPostsViewHolder viewHolder = adapter.findListPostViewHolder(permalink);
                if (viewHolder != null) {
                    viewHolder.updateLikeSuccess();
                }
                adapter.notifyDataSetChanged();
            }

        });
    }

    /**
     * The error toast is shown only when mCurrentLikeList holds the permalink, which means this
     * listener's onFavoriteBtnClick started the like. The entry is then removed, so another
     * failure for that permalink stays silent unless it is liked again here. All of this is
     * skipped when the adapter is not a BasePostsListAdapter.
     */
    @Override
    public void likePhotoFailure(String permalink, String errorMsg) {
        mHandler.post(() -> {
            if (mAdapter instanceof BasePostsListAdapter) {
                if (!TextUtils.isEmpty(mCurrentLikeList.get(permalink))) {
                    showLikePhotoErrorToast(errorMsg);
                }
                mCurrentLikeList.remove(permalink);
                final BasePostsListAdapter adapter = (BasePostsListAdapter) mAdapter;
                ListPostsViewHolder viewHolder = adapter.findListPostViewHolder(permalink);
                if (viewHolder != null) {
                    viewHolder.updateLikeFailure(errorMsg);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Subclasses may override it. An invalid token calls SessionHelper.tokenExpired with an empty
     * callback, illegal work shows the violation dialog, and anything else is shown as raw text.
     */
    protected void showLikePhotoErrorToast(String errorMgs) {
        if (ResponseCode.isInValidToken(errorMgs)) {
            SessionHelper.tokenExpired(mActivity, () -> {
            });
        } else if (ResponseCode.isIllegalWork(errorMgs)) {
            mViolationDialog.show();
        } else {
            ToastUtils.showShort(errorMgs);
        }
    }

    /**
     * Opens the likes list after a session check, passing the permlink as photon, the author as
     * account and the like count as likeNumber.
     */
    @Override
    public final void onFavoritedClick(DiscoverHotspot model) {
        SessionHelper.isSessionOpened(mActivity, () -> {
            Intent intent = new Intent(mActivity, ProductionLikesActivity.class);
            intent.putExtra("photon", model.getPermlink());
            intent.putExtra("account", model.getAuthor());
            intent.putExtra("likeNumber", model.getLikeNum());
            mActivity.startActivity(intent);
        });
    }

    /**
     * Opens the tag gallery directly, with no session check.
     */
    @Override
    public final void onTagItemClick(final String tag) {
        TagGalleryActivity.startTagGallery(mActivity, tag);
    }

    /**
     * Empty hooks; these three are not final, so subclasses can supply behaviour.
     */
    @Override
    public void onGroupTagClick(DiscoverHotspot model, int position) {

    }

    @Override
    public void onCommentClick(DiscoverHotspot model, int position) {

    }

    @Override
    public void onDescribeClick(ListPostsViewHolder holder) {
    }

    /**
     * Flips the current follow state, read from the blog account when a blog is set and from the
     * author otherwise.
     */
    @Override
    public final void onFollowClick(final DiscoverHotspot model, final int position) {
        SessionHelper.isSessionOpened(mActivity, () -> {
            boolean find = !TextUtils.isEmpty(model.getBlog()) ? model.isBlog_follow() : model.isFollow();
            mPresenter.follow(model, position, !find);
        });
    }

    /**
     * Opens earnings with the author, permlink and workStatusIsSettled, with no session check.
     */
    @Override
    public final void onMoneyClick(final DiscoverHotspot model) {
        WorkRewardActivity.startWorkEarningsActivity(mActivity, model.getAuthor(), model.getPermlink(), model.workStatusIsSettled());
    }

    @Override
    public final void onBlockchainClick(DiscoverHotspot model) {
        BlockchainActivity.startBlockChainActivity(mActivity, model);
    }

    /**
     * Opens the detail screen for a result with request code 0, passing the model, showType 1,
     * continue true and whether PIxVideoPlayer is playing at that moment.
     */
    @Override
    public final void onMoreCommentClick(DiscoverHotspot model) {
        SessionHelper.isSessionOpened(mActivity, () -> {
            Intent intent = new Intent(mActivity, RecordDetailActivity.class);
            intent.putExtra("posts", model);
            intent.putExtra("showType", 1);
            intent.putExtra("continue", true);
            intent.putExtra("play", PIxVideoPlayer.getInstance().isPlaying());
            mActivity.startActivityForResult(intent, 0);
        });
    }

    @Override
    public final void onTransmitClick(final DiscoverHotspot model, final int position) {
        SessionHelper.isSessionOpened(mActivity, () -> {
        });
    }

    /**
     * ShareAction opens the share screen with source PersonalPost when the model's nickname equals
     * the logged-in user's nickname, and OtherPost otherwise; it then pauses the player with the
     * play button flagged. TransmitAction refuses forwarding one's own work or an already
     * forwarded one, requires verifyUserPower with 3 and false to be valid, then forwards and
     * calls transmitClick.
     */
    @Override
    public void onActionClick(DiscoverHotspot model, int position, IPostsAction action) {
        if (action instanceof ShareAction) {
            ShareParams shareParams = ShareParamUtils.INSTANCE.genShareWorkParam("share_type_unknown", model.getNickName());
            ShareActivity.launchActivity(mActivity, 1, model, shareParams, Session.tryToGetUserInfo() != null && TextUtils.equals(model.getNickName(), Session.tryToGetUserInfo().getNickname()) ? "PersonalPost" : "OtherPost");
            PIxVideoPlayer.getInstance().setNeedPlayBtn(true);
            PIxVideoPlayer.getInstance().pause();
        } else if (action instanceof TransmitAction) {
            SessionHelper.isSessionOpened(mActivity, () -> {
                if (model.getAuthor().equals(Session.tryToGetAccount())) {
                    ToastUtils.showShort(mActivity.getString(R.string.general_error_transmit));
                    return;
                }

                if (model.isTransmit()) {
                    ToastUtils.showShort(R.string.string_transmited_cant_cancel);
                } else {
                    VerifyPowerUtils.VerifyPowerResult result = VerifyPowerUtils.verifyUserPower(mActivity, 3, false);
                    if (!model.isTransmit() && !result.isValid(mActivity)) {
                        return;
                    }
                    mPresenter.forwardPost(model, position, !model.isTransmit());
                    transmitClick(model, position);
                }
            });
        }
    }

    /**
     * Hook run right after forwardPost is requested; empty here, for subclasses.
     */
    protected void transmitClick(DiscoverHotspot model, int position) {

    }

    /**
     * Opens the forward list with the same extra keys as the likes screen, with the forward count
     * under likeNumber.
     */
    @Override
    public final void onTransmitedClick(DiscoverHotspot model) {
        SessionHelper.isSessionOpened(mActivity, () -> {
            Intent intent = new Intent(mActivity, TransmitListActivity.class);
            intent.putExtra("photon", model.getPermlink());
            intent.putExtra("account", model.getAuthor());
            intent.putExtra("likeNumber", model.getTransmitNum());
            mActivity.startActivity(intent);
        });
    }

    /**
     * Only row 0 of R.array.picture_detail_comment_other has an effect: it copies the description
     * to the clipboard as plain text and shows a toast. Any other row just closes the dialog.
     */
    @Override
    public void onCopyContent(final DiscoverHotspot model) {
        String copyItems[] = mActivity.getResources().getStringArray(R.array.picture_detail_comment_other);
        new AlertDialog.Builder(mActivity)
                .setCancelable(true)
                .setSingleChoiceItems(new HomeDialogAdapter(mActivity, copyItems, false), -1, (dialog, which) -> {
                    dialog.cancel();
                    switch (which) {
                        case 0:
                            ClipData clip = ClipData.newPlainText("picture_detail_content", model.getDescription());
                            ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Activity.CLIPBOARD_SERVICE);
                            clipboard.setPrimaryClip(clip);
                            ToastUtils.showShort(mActivity.getString(R.string.product_block_chain_copy));
                            break;
                    }
                }).show();
    }

    /**
     * Opens the image previewer at the tapped index with dot indicators, and logs an EXIF_Click
     * analytics event when the EXIF view is tapped.
     */
    @Override
    public final void onPhotoClick(List<PreViewInfo> datas, int position) {
        GPreviewBuilder.from(mActivity).setData(datas).setCurrentIndex(position).setType(GPreviewBuilder.IndicatorType.Dot).setExifShowListener(view -> {
            AnalyticsUtils.getInstance().logEvent("EXIF_Click");
        }).setSingleShowType(false).setSingleFling(true).start();
    }

}
