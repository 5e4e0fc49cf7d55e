/*
 * Carries out the user's actions on a post or a user card: follow, forward, delete, collect,
 * report, remove a re-post, shield a post from a group and set a group mark. Most methods get an
 * Observable from the model and pass it to commonObserver with two view callbacks around the
 * request and a ModelSubscriber. That subscriber always ends in the matching on…Done view call,
 * with null on success and the failure message otherwise. Shield and group-mark work differently:
 * they build their own blocking dialog in loadingDialog, call GroupDetailModel directly, show
 * toasts and post a RefreshTabEvent on the default EventBus.
 */
package com.brimetro.musicbee.presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.contract.PostActionContract;
import com.brimetro.musicbee.event.RefreshTabEvent;
import com.brimetro.musicbee.model.GroupDetailModel;
import com.brimetro.musicbee.model.MentionUserModel;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.DeleteMyRePostBean;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.HomeFollowLikeBean;
import com.brimetro.musicbee.model.bean.ReportPicture;
import com.brimetro.musicbee.model.bean.UserInfo;
import com.brimetro.musicbee.ui.account.power.UserPowerManager;
import com.brimetro.musicbee.ui.fragment.post.recommend.DynamicUserRecommend;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.utils.PixbeToastUtils;

import io.reactivex.Observable;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Generic over the contract's model and view, so concrete presenters reuse these actions and
 * supply their own model and view through the constructor.
 */
public abstract class PostActionBasePresenter<M extends PostActionContract.Model, V extends PostActionContract.View>
        extends BaseActionPresenter<M, V> implements IPostActionBasePresenter {

    /**
     * A spinner that cannot be cancelled, shared by shieldPost and setGroupMark; each call builds
     * a new one into this field, so only the latest dialog is referenced.
     */
    private MaterialDialog loadingDialog;

    public PostActionBasePresenter(M model, V rootView) {
        super(model, rootView);
    }

    @Override
    public void follow(IPhotoItem iPhotoItem, final int position, final boolean isFollow) {
        // Picks the account to follow. For a hotspot the blog name is used when present, with the
        // author as fallback: blog null and author "bob" gives "bob", while blog "studio" gives
        // "studio".
        String followIndex = "";
        if (iPhotoItem instanceof DiscoverHotspot) {
            DiscoverHotspot hotspot = (DiscoverHotspot) iPhotoItem;
            followIndex = TextUtils.isEmpty(hotspot.getBlog()) ? hotspot.getAuthor() : hotspot.getBlog();
        }
        if (iPhotoItem instanceof DynamicUserRecommend) {
            List<UserInfo> userInfos = ((DynamicUserRecommend) iPhotoItem).getUserInfos();
            // Guards against a stale position. With 3 recommended users only positions 0 to 2 are
            // valid, so position 3 returns without a request or any view callback.
            if (position > userInfos.size() - 1) {
                return;
            }
            followIndex = userInfos.get(position).getName();
        }
        Observable<BaseResponseBean<AccountInfo>> observable = mModel.follow(followIndex, isFollow);
        commonObserver(observable, disposable -> mRootView.onShowDialogLoading(), () -> mRootView.onHideDialogLoading(),
                new ModelSubscriber<AccountInfo>() {
                    @Override
                    public void onSuccess(AccountInfo t) {
                        // Only an unfollow updates the local mention-user data from the returned
                        // account; a follow just reports success.
                        if (!isFollow) {
                            MentionUserModel mentionUserModel = new MentionUserModel();
                            mentionUserModel.handleUnFollow(t);
                        }
                        mRootView.onFollowDone(iPhotoItem, position, isFollow, null);
                    }

                    @Override
                    public void onFailure(String message) {
                        mRootView.onFollowDone(iPhotoItem, position, isFollow, message);
                    }
                });
    }

    @Override
    public void forwardPost(DiscoverHotspot post, int position, boolean isForward) {
        // Power is deducted before the request and only when forwarding; undoing a forward costs
        // nothing, so the restore below is limited to the same case and the same amount.
        if (isForward) {
            UserPowerManager.getInstance(null).consumeUserPower(3);
        }
        Observable<BaseResponseBean<HomeFollowLikeBean>> observable = mModel.forwardPost(post, isForward);
        // Here the two callbacks call onPostForwardUIStatusChanged, first with true and then with
        // false, instead of using the shared loading dialog.
        commonObserver(observable, disposable -> mRootView.onPostForwardUIStatusChanged(post, position, true),
                () -> mRootView.onPostForwardUIStatusChanged(post, position, false),
                new ModelSubscriber<HomeFollowLikeBean>() {
                    @Override
                    public void onSuccess(HomeFollowLikeBean homeFollowLikeBean) {
                        // The server's new money total is written into the same post object, which
                        // is then handed to the view.
                        post.setTotalMoney(homeFollowLikeBean.getTotalMoney());
                        mRootView.onForwardDone(post, position, isForward, null);
                    }

                    @Override
                    public void onFailure(String message) {
                        // A message flagged as illegal work marks the post as filtered (1) before
                        // the view is called, so the view already sees the updated flag.
                        if (ResponseCode.isIllegalWork(message)) {
                            post.setFiltration(1);
                        }
                        mRootView.onForwardDone(post, position, isForward, message);
                        // give back the power consumed before the request
                        if (isForward) {
                            UserPowerManager.getInstance(null).restoreUserPower(3);
                        }
                    }
                });
    }

    @Override
    public void deletePost(DiscoverHotspot post, int position) {
        Observable<BaseResponseBean<String>> observable = mModel.deletePost(post);
        commonObserver(observable, disposable -> mRootView.onShowDialogLoading(), () -> mRootView.onHideDialogLoading(),
                new ModelSubscriber<String>() {
                    @Override
                    public void onSuccess(String t) {
                        mRootView.onDeletePostDone(post, position, null);
                    }

                    @Override
                    public void onFailure(String message) {
                        mRootView.onDeletePostDone(post, position, message);
                    }
                });
    }

    @Override
    public void collectPost(DiscoverHotspot post, int position, boolean isCollect) {
        Observable<BaseResponseBean<String>> observable = mModel.collectPost(post, isCollect);
        commonObserver(observable, disposable -> mRootView.onShowDialogLoading(), () -> mRootView.onHideDialogLoading(),
                new ModelSubscriber<String>() {
                    @Override
                    public void onSuccess(String t) {
                        mRootView.onCollectDone(post, position, isCollect, null);
                    }

                    @Override
                    public void onFailure(String message) {
                        // Same illegal-work handling as forwarding: the post is flagged before
                        // onCollectDone runs.
                        if (ResponseCode.isIllegalWork(message)) {
                            post.setFiltration(1);
                        }
                        mRootView.onCollectDone(post, position, isCollect, message);
                    }
                });
    }

    @Override
    public void reportPost(DiscoverHotspot post, int position, int index) {
        // index goes to the model unchanged along with the post; on failure the view gets a null
        // ReportPicture together with the message.
        Observable<BaseResponseBean<ReportPicture>> observable = mModel.reportPost(post, index);
        commonObserver(observable, disposable -> mRootView.onShowDialogLoading(), () -> mRootView.onHideDialogLoading(),
                new ModelSubscriber<ReportPicture>() {
                    @Override
                    public void onSuccess(ReportPicture reportPicture) {
                        mRootView.onReportDone(post, position, reportPicture, null);
                    }

                    @Override
                    public void onFailure(String message) {
                        mRootView.onReportDone(post, position, null, message);
                    }
                });
    }

    @Override
    public void deleteMyRePostWork(DiscoverHotspot post, int position) {
        Observable<BaseResponseBean<DeleteMyRePostBean>> observable = mModel.deleteMyRePostWork(post);
        commonObserver(observable, disposable -> mRootView.onShowDialogLoading(), () -> mRootView.onHideDialogLoading(),
                new ModelSubscriber<DeleteMyRePostBean>() {
                    @Override
                    public void onSuccess(DeleteMyRePostBean deleteMyRePostBean) {
                        // Reuses the view's delete callback for removing a re-post; the message
                        // shown next depends on the transmit count that comes back.
                        mRootView.onDeletePostDone(post, position, "");
                        // Uses the application context, so the strings resolve without a view
                        // context.
                        final Context appContext = PhotonApplication.mInstance.getApplicationContext();
                        // A positive transmitCount is formatted into the success string (2 fills
                        // in 2); zero or less shows the end-of-re-posts string instead.
                        if (deleteMyRePostBean.transmitCount > 0) {
                            mRootView.showMessage(appContext.getString(R.string.string_delete_re_post_success, deleteMyRePostBean.transmitCount));
                        } else {
                            mRootView.showMessage(appContext.getString(R.string.string_delete_re_post_end));
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        mRootView.onDeletePostDone(post, position, message);
                    }
                });
    }

    @Override
    public void shieldPost(DiscoverHotspot post, int position, FragmentActivity context) {
        // The dialog is built before the null check, so a null post still replaces loadingDialog
        // but shows nothing.
        loadingDialog = new MaterialDialog.Builder(context)
                .progress(true, 0)
                .build();
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        if (post == null) {
            return;
        }
        // No request is sent until the user confirms; the negative button only dismisses.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(R.string.string_remove_from_group_confirm)
                .setPositiveButton(R.string.string_remove, (dialog1, which) -> {
                    dialog1.dismiss();
                    // The blocking spinner replaces the confirm dialog during the request, and
                    // both outcomes dismiss it.
                    loadingDialog.show();
                    GroupDetailModel groupDetailModel = new GroupDetailModel();
                    // Subscribed directly rather than through commonObserver, so the view's
                    // loading callbacks are not used; the post is identified by author, permlink
                    // and group.
                    groupDetailModel.shieldGroupPost(post.getAuthor(), post.getPermlink(), post.getGroup()).subscribe(new ModelSubscriber<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            loadingDialog.dismiss();
                            PixbeToastUtils.showShort(context.getString(R.string.string_remove_success));
                            // A TYPE_SHIELD event carrying the post lets subscribers of the
                            // default EventBus react to the removal.
                            RefreshTabEvent event = new RefreshTabEvent(RefreshTabEvent.TYPE_SHIELD);
                            event.post = post;
                            EventBus.getDefault().post(event);
                        }

                        @Override
                        public void onFailure(String message) {
                            loadingDialog.dismiss();
                            PixbeToastUtils.showToastByCode(context, message);
                        }
                    });
                })
                .setNegativeButton(R.string.string_cancel, (dialog12, which) -> dialog12.dismiss())
                .create();
        dialog.show();
    }

    @Override
    public void setGroupMark(DiscoverHotspot post, int position, boolean mark, FragmentActivity activity) {
        // Unlike shieldPost, a null post returns before any dialog is built.
        if (post == null) {
            return;
        }
        loadingDialog = new MaterialDialog.Builder(activity)
                .progress(true, 0)
                .build();
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        GroupDetailModel groupDetailModel = new GroupDetailModel();
        // Argument order here is group, author, permlink, which differs from shieldGroupPost.
        groupDetailModel.setGroupMark(post.getGroup(), post.getAuthor(), post.getPermlink(), mark).subscribe(new ModelSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                loadingDialog.dismiss();
                if (mark) {
                    PixbeToastUtils.showShort(R.string.grou_mark_success);
                } else {
                    PixbeToastUtils.showShort(R.string.grou_un_mark_success);
                }
                RefreshTabEvent event = new RefreshTabEvent(RefreshTabEvent.TYPE_MARK_CHANGE);
                // The local mark flag (1 marked, 0 not) is set before the event is posted, so
                // subscribers read the new state from event.post.
                post.setGroupMark(mark ? 1 : 0);
                event.post = post;
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(String message) {
                loadingDialog.dismiss();
                PixbeToastUtils.showToastByCode(activity, message);
            }
        });
    }
}
