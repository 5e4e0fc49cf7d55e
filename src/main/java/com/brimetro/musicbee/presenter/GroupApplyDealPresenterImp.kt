/*
 * Lists pending join applications for a group page by page and sends approve or reject decisions
 * for them. initData stores the group name that every later request uses, so it has to run before
 * loadMore or the click handlers. refreshData resets the shared PageableData to page 1, and
 * loadData treats page 1 as a refresh that replaces the list instead of appending to it.
 * agreeClick and denyClick both go through requestApply, reporting the outcome to the view by list
 * position and logging an analytics event; every subscription is handed to addToLife.
 */
package com.brimetro.musicbee.presenter

import com.weldera.ccomponent.ApiException
import com.weldera.ccomponent.BasePresenterImp
import com.brimetro.musicbee.analytics.AnalyticsUtils
import com.brimetro.musicbee.contract.GroupApplyDealContract
import com.brimetro.musicbee.model.NewGroupMemberModel
import com.brimetro.musicbee.model.api.PageInfo
import com.brimetro.musicbee.model.api.ResponseCode
import com.brimetro.musicbee.model.bean.GroupMemberManageUser
import com.brimetro.musicbee.utils.PageableData
import io.reactivex.functions.Consumer

class GroupApplyDealPresenterImp(view: GroupApplyDealContract.View) :
    BasePresenterImp<GroupApplyDealContract.View>(view), GroupApplyDealContract.Presenter {
    private var mGroupName = ""
    /**
     * The page starts at 1, the same value refreshData restores, and loadData decides between
     * replacing and appending from currentPage == 1.
     */
    private val page = PageableData(1)
    private val model = NewGroupMemberModel()

    override fun initData(groupName: String) {
        mGroupName = groupName
        refreshData()
    }

    override fun loadMore() {
        loadData()
    }

    override fun refreshData() {
        page.currentPage = 1
        page.isLastPage = false
        loadData()
    }

    private fun loadData() {
        // Refresh is inferred from the page number alone, so a loadMore made while currentPage is
        // still 1 also replaces the list.
        val isRefresh = page.currentPage == 1
        if (isRefresh) view?.setRefresh(true)
        model.getApplyMemberList(mGroupName, page.currentPage).subscribe(
            Consumer<PageInfo<GroupMemberManageUser>> { info ->
                view?.setRefresh(false)
                var resultIsEmpty = false
                if (info?.list.isNullOrEmpty()) {
                    resultIsEmpty = true
                } else {
                    if (isRefresh) {
                        view?.setNewData(info!!.list)
                    } else {
                        view?.addData(info!!.list)
                    }
                }
                // addPage runs whether or not the result was empty. That emptiness is then stored
                // as isLastPage and passed to loadMoreComplete as its second argument.
                page.addPage()
                page.isLastPage = resultIsEmpty
                view?.loadMoreComplete(true, resultIsEmpty)
            }, Consumer<Throwable> { e ->
                handleError(e)
                view?.setRefresh(false)
                // On failure the page is neither advanced nor marked last, so the next loadMore
                // requests the same page again.
                view?.loadMoreComplete(false, false)
            }
        ).also { addToLife(it) }
    }

    override fun agreeClick(user: GroupMemberManageUser, position: Int) {
        requestApply(user, position, 0)
        AnalyticsUtils.getInstance().logEvent(
            "CircleMemberList_Action",
            "MemberManage",
            "Yes"
        )
    }

    override fun denyClick(user: GroupMemberManageUser, position: Int) {
        requestApply(user, position, 1)
        AnalyticsUtils.getInstance().logEvent(
            "CircleMemberList_Action",
            "MemberManage",
            "No"
        )
    }

    /**
     * type is 0 for agree and 1 for deny. The same value goes to clickSuccess, so the view can
     * tell which decision succeeded for the item at position.
     */
    private fun requestApply(user: GroupMemberManageUser, position: Int, type: Int) {
        view?.showLoading()
        model.handleApply(user.name, mGroupName, type).subscribe(
            Consumer<String> {
                view?.dismissLoading()
                view?.clickSuccess(position, type)
            }, Consumer<Throwable> { e ->
                view?.dismissLoading()
                // handleError runs for every failure, and the removal below applies only to the
                // already-handled response code.
                handleError(e)
                // The application was already handled elsewhere, so drop it from the list
                if (e is ApiException && ResponseCode.isApplyed(e.code)) {
                    view?.removeItem(position)
                }
            }
        ).also { addToLife(it) }
    }
}
