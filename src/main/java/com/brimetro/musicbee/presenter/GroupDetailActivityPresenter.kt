/*
 * Presenter for the group detail screen. Each action sets the view's loading or refresh indicator,
 * subscribes to a GroupDetailModel call, and reports the outcome back through
 * GroupDetailContract.ActivityView. Every subscription is passed to RxNetLife under the view's
 * netKey. A successful detail load also posts NewGroupPostReadedEvent and checks whether a
 * member's bulletin changed. Error handlers test for token expiry before other API codes, and send
 * non-API errors to handleError.
 */
package com.brimetro.musicbee.presenter

import com.weldera.ccomponent.ApiException
import com.weldera.ccomponent.BasePresenterImp
import com.weldera.ccomponent.RxNetLife
import com.weldera.ccomponent.TokenException
import com.brimetro.musicbee.R
import com.brimetro.musicbee.contract.GroupDetailContract
import com.brimetro.musicbee.event.NewGroupPostReadedEvent
import com.brimetro.musicbee.model.GroupDetailModel
import com.brimetro.musicbee.model.api.ResponseCode
import com.brimetro.musicbee.model.bean.AccountInfo
import com.brimetro.musicbee.model.bean.InterestGroups
import com.brimetro.musicbee.ui.groups.GroupApplyDotHelper
import com.blankj.utilcode.util.LogUtils
import io.reactivex.functions.Consumer
import org.simple.eventbus.EventBus
import retrofit2.HttpException
import java.net.UnknownHostException

class GroupDetailActivityPresenter(view: GroupDetailContract.ActivityView?) : BasePresenterImp<GroupDetailContract.ActivityView>(view), GroupDetailContract.ActivityPresenter {
    /**
     * Assigned once in init, so it exists before any action method can run.
     */
    private val model: GroupDetailModel

    override fun loadGroupDetailInfo(groupName: String) {
        view?.setRefresh(true)
        // If the model returns no stream, nothing is subscribed and the refresh indicator stays
        // on.
        val subscribe = model.getGroupDetailInfo(groupName)?.subscribe(
                Consumer {
                    // A null result skips the event, the view update and the bulletin check, but
                    // the indicator below is still cleared.
                    if (it != null) {
                        view?.setGroupDetailInfo(it)
                        EventBus.getDefault().post(NewGroupPostReadedEvent(it.groupName))
                        handleBulletinDialog(it)
                    }
                    view?.setRefresh(false)
                }, Consumer<Throwable> { e: Throwable ->
            view?.setRefresh(false)
            // network failures are not reported to the user here
            if (e is HttpException || e is UnknownHostException) {
                return@Consumer

            }
            // Errors other than HttpException or UnknownHostException, such as API errors, reach
            // the inherited handleError.
            handleError(e)
        })
        RxNetLife.add(view?.netKey, subscribe)
    }

    override fun joinGroup(groupName: String, needPublish: Boolean) {
        view?.showLoading()
        val joinGroup = model.joinGroup(groupName).subscribe(
                Consumer<AccountInfo>{
                    this.view?.dismissLoading()
                    view?.joinGroupSuccess(needPublish)
                }, Consumer<Throwable> {
            view?.dismissLoading()
            if (it is ApiException) {
                // Token expiry is checked first, so an expired token never reaches the join-review
                // or generic branches.
                if (ResponseCode.isInValidToken(it.code)) {
                    view?.handleTokenExp(TokenException(it.code))
                } else if (ResponseCode.isJoinGroupApply(it.code)) {
                    // The server asked for an application review instead of joining directly, so
                    // the view gets the code to handle that flow.
                    view?.joinByReview(it.code)
                } else {
                    view?.handleApiExp(it)
                }
                it.printStackTrace()
            } else handleError(it)
        }
        )
        RxNetLife.add(view?.netKey, joinGroup)
    }

    override fun exitGroup(groupName: String) {
        view?.showLoading()
        val exitGroup = model.exitGroup(groupName).subscribe(
                { t: AccountInfo?->
                    view?.dismissLoading()
                    view?.exitGroupSuccess()
                    // The stored bulletin and the apply dot are cleared only after the server
                    // confirms the exit, so a failed exit keeps them.
                    model.deleteBulletin(view?.viewContext, groupName)
                    GroupApplyDotHelper.handExit(groupName)

                }, Consumer<Throwable> { e: Throwable ->
            view?.dismissLoading()
            if (e is ApiException) {
                e.printStackTrace()
                val apiException = e
                if (ResponseCode.isInValidToken(apiException.code)) {
                    view?.handleTokenExp(TokenException(apiException.code))
                } else {
                    view?.handleApiExp(apiException)
                }
            } else handleError(e)
        }
        )
        RxNetLife.add(view?.netKey, exitGroup)
    }

    override fun handleBulletinDialog(info: InterestGroups, isReStart: Boolean) {
        // Non-members get no bulletin check and nothing is subscribed.
        if (info.isMember) {
            val disposable = model.bulletinHasChanged(view?.viewContext, info)
                    .subscribe({
                        if (it) {
                            // When isReStart is true, the view is only flagged to show the
                            // bulletin later. Otherwise the dialog opens now, with an empty string
                            // if the announcement is null.
                            if (isReStart) {
                                view?.setShowBulletin()
                            } else {
                                view?.showBulletinDialog(info.announcement ?: "")

                            }
                        }
                    },  {
                        // A failure here is only logged, and the view is never told.
                        LogUtils.e("处理公告，数据库异常。")
                        it.printStackTrace()
                    })
            RxNetLife.add(view?.netKey, disposable)
        }
    }

    override fun reportGroupCreator(groupName: String, creator: String, type: Int) {
        view?.showLoading()
        // The success value is ignored. Failures go to the inherited errorHandler instead of a
        // custom branch.
        val disposable = model.reportCreator(groupName, creator, type).subscribe({
            view?.dismissLoading()
            view?.showTipMessage(R.string.follow_report_success)
        }, errorHandler)
        RxNetLife.add(view?.netKey, disposable)
    }

    init {
        model = GroupDetailModel()
    }
}
