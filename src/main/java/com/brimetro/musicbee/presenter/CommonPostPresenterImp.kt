/*
 * Turns user actions on a post or feed item into network requests and reports each outcome back to
 * the presenter's view. Follow, forward, delete, collect, report and repost removal go through a
 * shared PostActionBaseModel as RxJava streams that run on the io scheduler, return on the main
 * thread, and are registered with RxNetLife under the view's netKey. Most of these show the view's
 * loading state first and dismiss it before calling the matching view callback, where an empty
 * code means success. Forwarding spends 3 units of user power up front and gives them back when
 * the request does not succeed. Removing a post from a group and setting a group mark use
 * GroupDetailModel with their own blocking progress dialog and announce success through a
 * RefreshTabEvent on EventBus.
 */
package com.brimetro.musicbee.presenter

import android.annotation.SuppressLint
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AlertDialog
import android.text.TextUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.LogUtils
import com.weldera.ccomponent.ApiException
import com.weldera.ccomponent.BasePresenterImp
import com.weldera.ccomponent.RxNetLife
import com.weldera.ccomponent.TokenException
import com.brimetro.musicbee.R
import com.brimetro.musicbee.app.PhotonApplication
import com.brimetro.musicbee.cnet.HandResultFunc
import com.brimetro.musicbee.event.RefreshTabEvent
import com.brimetro.musicbee.model.GroupDetailModel
import com.brimetro.musicbee.model.MentionUserModel
import com.brimetro.musicbee.model.PostActionBaseModel
import com.brimetro.musicbee.model.api.ModelSubscriber
import com.brimetro.musicbee.model.api.ResponseCode
import com.brimetro.musicbee.model.bean.AccountInfo
import com.brimetro.musicbee.model.bean.DeleteMyRePostBean
import com.brimetro.musicbee.model.bean.DiscoverHotspot
import com.brimetro.musicbee.model.bean.ReportPicture
import com.brimetro.musicbee.ui.account.power.UserPowerManager
import com.brimetro.musicbee.ui.fragment.post.recommend.DynamicUserRecommend
import com.brimetro.musicbee.ui.photo.IPhotoItem
import com.brimetro.musicbee.utils.PixbeToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.simple.eventbus.EventBus

/**
 * The view may be null, so every UI call uses a safe call and is simply skipped once the view is
 * gone.
 */
abstract class CommonPostPresenterImp<V : IPostActionBasePresenter.IPostActionBaseView>(view: V?) : BasePresenterImp<V>(view), IPostActionBasePresenter {
    /**
     * One model instance, built from the application's repository manager, serves all the
     * RxJava-based actions below.
     */
    private val postModel = PostActionBaseModel(PhotonApplication.mInstance.appComponent.repositoryManager())

    override fun follow(iPhotoItem: IPhotoItem, position: Int, isFollow: Boolean) {
        LogUtils.e("关注  isFollow = $isFollow")
        // If the item is neither a DiscoverHotspot nor a DynamicUserRecommend, account stays empty
        // and the request is still sent with it.
        var account = ""
        if (iPhotoItem is DiscoverHotspot) {
            // The blog value is used unless it is null or empty, in which case the author is
            // followed instead.
            account = if (TextUtils.isEmpty(iPhotoItem.blog))
                iPhotoItem.author
            else
                iPhotoItem.blog
        } else if (iPhotoItem is DynamicUserRecommend) {
            val userInfos = iPhotoItem.userInfos
            // Out-of-range guard: with 3 users, position 3 is greater than 2, so the method
            // returns before showing loading or sending anything.
            if (position > userInfos.size - 1) {
                return
            }
            account = userInfos[position].name
        }
        view?.showLoading()
        // HandResultFunc maps the response to an AccountInfo before subscribe, so the success
        // branch receives the account and failures reach the error branch.
        val disposable = postModel.follow(account, isFollow)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(HandResultFunc<AccountInfo>())
                .subscribe({ accountInfo ->
                    view?.dismissLoading()
                    view?.onFollowDone(iPhotoItem, position, isFollow, null)
                    // Only an unfollow passes the returned account to MentionUserModel, and this
                    // happens after the view has already been told the action finished.
                    if (!isFollow) {
                        val model = MentionUserModel()
                        model.handleUnFollow(accountInfo)
                    }
                }) { throwable ->
                    view?.dismissLoading()
                    handleError(throwable)
                }
        // Registering under netKey ties the request's disposable to this view.
        RxNetLife.add(view?.netKey, disposable)
    }

    override fun forwardPost(post: DiscoverHotspot, position: Int, isForward: Boolean) {
        LogUtils.e("转发 position = $position")
        // Power is taken before the request is sent, so both failure paths below must restore the
        // same amount (3) to leave the balance unchanged.
        if (isForward) {
            UserPowerManager.getInstance(null).consumeUserPower(3)
        }
        view?.showLoading()
        val disposable = postModel.forwardPost(post, isForward)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ responseBean ->
                    view?.dismissLoading()
                    // On success the server's totalMoney is copied onto the post before the view
                    // is told, so the view sees the updated amount.
                    if (responseBean != null && responseBean.isSuccess) {
                        post.totalMoney = responseBean.data.totalMoney
                        view?.onForwardDone(post, position, isForward, "")
                    } else {
                        // An illegal-work code marks the post with filtration = 1 before the view
                        // receives the code.
                        if (responseBean != null && ResponseCode.isIllegalWork(responseBean.code)) {
                            post.filtration = 1
                        }
                        // A non-success response passes its code to the view, and the view treats
                        // it as a failure because success always passes an empty string.
                        view?.onForwardDone(post, position, isForward, responseBean.code ?: "")
                        if (isForward) {
                            UserPowerManager.getInstance(null).restoreUserPower(3)
                        }
                    }
                }) { throwable ->
                    view?.dismissLoading()
                    // The extra block runs inside handleError so that transport or API errors also
                    // return the power consumed above.
                    handleError(throwable) {
                        if (isForward) {
                            UserPowerManager.getInstance(null).restoreUserPower(3)
                        }
                    }
                }
        RxNetLife.add(view?.netKey, disposable)
    }

    override fun deletePost(post: DiscoverHotspot, position: Int) {
        LogUtils.e("删除 position = $position")
        view?.showLoading()
        val disposable = postModel.deletePost(post)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(HandResultFunc<String>())
                .subscribe(Consumer<String> {
                    view?.dismissLoading()
                    view?.onDeletePostDone(post, position, "")
                }, errorHandler)
        RxNetLife.add(view?.netKey, disposable)
    }

    override fun collectPost(post: DiscoverHotspot, position: Int, isCollect: Boolean) {
        LogUtils.e("收藏 position = $position")
        view?.showLoading()
        val disposable = postModel.collectPost(post, isCollect)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ responseBean ->
                    view?.dismissLoading()
                    // This follows the same success and failure split as forwardPost but involves
                    // no user power.
                    if (responseBean != null && responseBean.isSuccess) {
                        view?.onCollectDone(post, position, isCollect, "")
                    } else {
                        if (responseBean != null && ResponseCode.isIllegalWork(responseBean.code)) {
                            // As in forwardPost, an illegal-work code sets filtration to 1 so the
                            // view sees the post as filtered.
                            post.filtration = 1
                        }
                        view?.onCollectDone(post, position, isCollect, responseBean.code ?: "")
                    }
                }) { throwable ->
                    view?.dismissLoading()
                    handleError(throwable)
                }
        RxNetLife.add(view?.netKey, disposable)
    }

    override fun reportPost(post: DiscoverHotspot, position: Int, type: Int) {
        LogUtils.e("举报 position = $position")
        view?.showLoading()
        val disposable = postModel.reportPost(post, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(HandResultFunc<ReportPicture>())
                .subscribe(Consumer { reportPicture ->
                    view?.dismissLoading()
                    // The ReportPicture unwrapped by HandResultFunc goes to the view unchanged,
                    // with an empty code meaning success.
                    view?.onReportDone(post, position, reportPicture, "")
                }, errorHandler)
        RxNetLife.add(view?.netKey, disposable)
    }

    /**
     * No loading state is shown, and errors are not passed to handleError; every outcome, success
     * or failure, ends in onDeletePostDone with a code.
     */
    override fun deleteMyRePostWork(post: DiscoverHotspot?, position: Int) {
        val disposable = postModel.deleteMyRePostWork(post).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(HandResultFunc<DeleteMyRePostBean>())
                .subscribe({ bean ->
                    view?.onDeletePostDone(post, position, "")
                    // onDeletePostDone has already run, so losing the view or its context here
                    // only skips the tip message.
                    val context = view?.viewContext ?: return@subscribe
                    // With transmitCount 2 the success message is formatted with 2; with 0 the
                    // separate end message is shown instead.
                    if (bean.transmitCount > 0) {
                        view?.showTipMessage(context.getString(R.string.string_delete_re_post_success, bean.transmitCount))
                    } else {
                        view?.showTipMessage(context.getString(R.string.string_delete_re_post_end))
                    }
                }) { throwable ->
                    if (throwable is ApiException) {
                        // Error codes map as follows: an ApiException keeps its own code, a
                        // TokenException becomes "403", and any other error becomes "1000".
                        view?.onDeletePostDone(post, position, (throwable as ApiException).code)
                    } else if (throwable is TokenException) {
                        view?.onDeletePostDone(post, position, "403")
                    } else {
                        view?.onDeletePostDone(post, position, "1000")
                    }
                }
        RxNetLife.add(view?.netKey, disposable)
    }

    /**
     * Shared by shieldPost and setGroupMark and rebuilt at the start of each call, so a later call
     * replaces the reference held by an earlier one; reading it before either call has run throws.
     */
    internal lateinit var loadingDialog: MaterialDialog

    /**
     * The subscription result is not kept, so unlike the actions above this request is not
     * registered with RxNetLife.
     */
    @SuppressLint("CheckResult")
    override fun shieldPost(post: DiscoverHotspot?, position: Int, activity: FragmentActivity) {
        if (post == null)
            return
        // The indeterminate progress dialog can't be cancelled by touch or back, so it stays up
        // until onSuccess or onFailure dismisses it.
        loadingDialog = MaterialDialog.Builder(activity).progress(true, 0).build()
        loadingDialog.setCanceledOnTouchOutside(false)
        loadingDialog.setCancelable(false)
        // Nothing is sent until the user confirms; the cancel button only closes the dialog.
        AlertDialog.Builder(activity)
                .setMessage(R.string.string_remove_from_group_confirm)
                .setPositiveButton(R.string.string_remove) { dialog, _ ->
                    dialog.dismiss()
                    // The progress dialog appears only after the confirmation dialog has closed.
                    loadingDialog.show()
                    val model = GroupDetailModel()
                    model.shieldGroupPost(post.author, post.permlink, post.group)
                            .subscribe(object : ModelSubscriber<Any>() {
                                override fun onSuccess(data: Any?) {
                                    loadingDialog.dismiss()
                                    PixbeToastUtils.showShort(activity.getString(R.string.string_remove_success))
                                    // The event carries the removed post to EventBus subscribers
                                    // of TYPE_SHIELD.
                                    val event = RefreshTabEvent(RefreshTabEvent.TYPE_SHIELD)
                                    event.post = post
                                    EventBus.getDefault().post(event)
                                }

                                override fun onFailure(errorCode: String?) {
                                    loadingDialog.dismiss()
                                    // The failure toast is chosen from the error code, and the
                                    // post is left unchanged.
                                    PixbeToastUtils.showToastByCode(activity, errorCode)
                                }
                            })

                }.setNegativeButton(R.string.string_cancel) { dialog, _ -> dialog.dismiss() }
                .create().show()


    }

    @SuppressLint("CheckResult")
    override fun setGroupMark(post: DiscoverHotspot?, position: Int, isSetMark: Boolean, activity: FragmentActivity) {
        if (post == null)
            return
        loadingDialog = MaterialDialog.Builder(activity).progress(true, 0).build()
        loadingDialog.setCanceledOnTouchOutside(false)
        loadingDialog.setCancelable(false)
        // Unlike shieldPost, there is no confirmation step, so the progress dialog shows and the
        // request starts at once.
        loadingDialog.show()
        val model = GroupDetailModel()
        model.setGroupMark(post.group, post.author, post.permlink, isSetMark)
                .subscribe(object : ModelSubscriber<String>() {
                    override fun onSuccess(data: String?) {
                        loadingDialog.dismiss()
                        // The success toast matches the direction of the change, either marked or
                        // unmarked.
                        if (isSetMark) {
                            PixbeToastUtils.showShort(R.string.grou_mark_success)
                        } else {
                            PixbeToastUtils.showShort(R.string.grou_un_mark_success)
                        }
                        val event = RefreshTabEvent(RefreshTabEvent.TYPE_MARK_CHANGE)
                        // groupMark changes only on success, to 1 when marked and 0 when unmarked,
                        // and it is set before the event is posted so subscribers read the new
                        // state.
                        if (isSetMark) {
                            post.groupMark = 1
                        } else {
                            post.groupMark = 0
                        }
                        event.post = post
                        EventBus.getDefault().post(event)
                    }

                    // On failure the post's groupMark is left as it was, and the error code picks
                    // the toast.
                    override fun onFailure(errorCode: String?) {
                        loadingDialog.dismiss()
                        PixbeToastUtils.showToastByCode(activity, errorCode)
                    }
                })

    }

}
