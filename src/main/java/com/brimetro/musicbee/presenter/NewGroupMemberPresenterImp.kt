/*
 * Drives a group member list screen. It pages members from the model by a name cursor and turns
 * each page into level title rows and member rows for the view. It also switches to a separate,
 * page-numbered search mode. Entering search copies the adapter's current rows into mCacheData,
 * and clearing the key puts them back. Because of that, edits made during search (manager changes,
 * follows, removals) are also applied to the cached copy through handleEventInSearch. The
 * permission helper util is built from a refreshed page and gates the headers, the long-click
 * options and removal. initData must run first, since it sets the group name that every request
 * uses.
 */
package com.brimetro.musicbee.presenter

import android.support.v7.app.AlertDialog
import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.weldera.ccomponent.BasePresenterImp
import com.brimetro.musicbee.R
import com.brimetro.musicbee.analytics.AnalyticsUtils
import com.brimetro.musicbee.contract.NewGroupMemberContract
import com.brimetro.musicbee.model.NewGroupMemberModel
import com.brimetro.musicbee.model.bean.UserInfoDetail
import com.brimetro.musicbee.model.bean.token.Session
import com.brimetro.musicbee.ui.adapter.provider.LevelTitleBean
import com.brimetro.musicbee.ui.groups.GroupPermissionUtil
import com.brimetro.musicbee.utils.PageableData

class NewGroupMemberPresenterImp(view: NewGroupMemberContract.View) :
    BasePresenterImp<NewGroupMemberContract.View>(view), NewGroupMemberContract.Presenter {
    /**
     * Cursor paging for the normal list: the cursor is the name of the last member loaded, and an
     * empty cursor starts from the top.
     */
    internal val page = PageableData("")
    private val model = NewGroupMemberModel()
    internal var mGroupName = ""
    internal var mCreator = ""
    /**
     * Level of the last title row emitted. It carries across pages so that a level continuing onto
     * the next page gets no second title; -1 means no title yet.
     */
    internal var lastLevel = -1
    internal var userPermission = -1
    internal var util: GroupPermissionUtil? = null
    /**
     * Snapshot of the normal list, taken when search starts and shown again when the search key is
     * cleared.
     */
    internal var mCacheData: MutableList<MultiItemEntity> = mutableListOf()
    /**
     * Search pages are numbered from 1, unlike the cursor paging of the member list.
     */
    internal var searchPage = PageableData(1)
    private var isSearch = false
    private var mSearchKey = ""
    /**
     * These string ids double as action ids: handleItemLongClick puts them in the dialog list, and
     * handleDialogClick matches the chosen one against them.
     */
    private val setManage = com.brimetro.musicbee.R.string.group_set_manage
    private val setManageNot = com.brimetro.musicbee.R.string.group_set_manage_not
    private val removeMember = com.brimetro.musicbee.R.string.string_kick

    private val cancel = com.brimetro.musicbee.R.string.string_cancel
    override fun initData(groupName: String, creator: String) {
        mGroupName = groupName
        mCreator = creator
        refreshMember(true)
    }

    override fun refreshMember(isFirst: Boolean) {
        // Pull-to-refresh does nothing in search mode; it only stops the spinner.
        if (isSearch) {
            view?.setRefresh(false)
            return
        }
        view?.setRefresh(true)
        page.currentCursor = ""
        page.isLastPage = false
        // Reset so the first page builds its titles from scratch.
        lastLevel = -1
        loadData(true, isFirst)
    }

    override fun loadMoreMember() {
        // In search, load-more advances the page number before the request, and a failed request
        // steps it back.
        if (isSearch) {
            searchPage.addPage()
            search(mSearchKey, true)
            return
        }
        loadData(false, false)
    }

    private fun loadData(isRefresh: Boolean, isFirst: Boolean) {
        // The subscription is tied to the presenter's lifecycle through addToLife.
        addToLife(model.loadMember(mGroupName, page.currentCursor)
            .subscribe({ wrapper ->
                view?.setRefresh(false)
                // A null or empty page marks the list as finished; any returned member keeps
                // paging open.
                var isLast = true
                val list = mutableListOf<MultiItemEntity>()
                if (wrapper != null && wrapper.list != null && !wrapper.list.isNullOrEmpty()) {
                    isLast = false
                    if (isRefresh) {
                        // Permissions are read only on refresh, so util reflects the latest first
                        // page.
                        userPermission = wrapper.groupPermissions
                        util = GroupPermissionUtil(userPermission)
                        addHeaderIfNeed()
                        if (TextUtils.isEmpty(mCreator)) {
                            // When no creator name was passed in, the first member on the first
                            // page is taken as creator if its level is 2.
                            if (wrapper.list.first().memberLevel == 2) {
                                mCreator = wrapper.list.first().name
                            }
                        }
                    }
                    if (isFirst) {
                        // Analytics value: 3 for the creator, 2 for a manager, otherwise 1, logged
                        // only on the first load.
                        var permission = 1
                        util?.let {
                            if (it.isCreator(mCreator)) permission = 3
                            else if (it.isManager()) permission = 2
                        }
                        AnalyticsUtils.getInstance()
                            .logEvent("CircleMemberList_Action", "Show", permission)
                    }

                    // If there is still no creator, a level 2 title and a placeholder row are
                    // inserted. lastLevel is set to 2 so the loop below adds no second level 2
                    // title.
                    if (isRefresh && TextUtils.isEmpty(mCreator)) {
                        var bean = LevelTitleBean().apply {
                            level = 2
                        }
                        list.add(bean)
                        var lastDetail = UserInfoDetail()

                        lastDetail.nickname = view?.viewContext?.getString(R.string.string_no_group_creator)
                        lastDetail.headerUrl = ""
                        lastDetail.isShowSpaceLine = false
                        list.add(lastDetail)

                        lastLevel = 2
                    }

                    wrapper.list.forEachIndexed { index, detail ->
                        if (detail.memberLevel != lastLevel && detail.memberLevel + lastLevel != 5) {
                            var bean = LevelTitleBean().apply {
                                level = detail.memberLevel
                            }
                            lastLevel = detail.memberLevel
                            // Only the creator gets the subtitle and the click to the permission
                            // page on the level 2 title.
                            if (lastLevel == 2 &&
                                util?.isCreator(mCreator) == true
                            ) {
                                bean.subTitle =
                                    view?.viewContext?.getString(R.string.string_group_manager_sub_title)
                                bean.click = Runnable { view?.jumpToPermissionPage(mGroupName) }
                            }
                            list.add(bean)

                            // 新分组标题前的一项显示分割线，首项不显示
                            if (index == 0) detail.isShowSpaceLine = false
                            else wrapper.list[index - 1].isShowSpaceLine = true
                        }
                        list.add(detail)
                    }
                    // The next page continues after this member's name.
                    page.currentCursor = wrapper.list.last().name
                }
                page.isLastPage = isLast
                // A refresh replaces the adapter rows; load-more appends to them.
                if (isRefresh) view?.setNewData(list) else view?.addData(list)
                if (page.isLastPage) {
                    view?.loadMoreEnd()
                } else {
                    view?.loadMoreComplete()
                }
            }, {
                view?.setRefresh(false)
                view?.showError()
            }))
    }

    /**
     * Both flags come from util, so while util is still null no header is requested.
     */
    internal fun addHeaderIfNeed() {
        val hasApply = util?.hasPermissionById(GroupPermissionUtil.idApplyDeal) == true
        val hasInvite = util?.hasPermissionById(GroupPermissionUtil.idInviteMember) == true
        view?.addHeaders(hasApply, hasInvite)
    }

    override fun handleDialogClick(
        titleId: Int,
        userInfo: UserInfoDetail,
        position: Int
    ) {
        when (titleId) {
            setManage -> {
                AnalyticsUtils.getInstance()
                    .logEvent("CircleMemberList_Action", "Click", "Administrator")
                // Type 0 grants manager and type 1 revokes it. On success the local level is
                // updated and the item is redrawn. The cached copy is updated too, so the change
                // survives leaving search; when no cached row matches, detail is null and nothing
                // changes.
                setManage(userInfo.name, 0, R.string.group_set_manage_success) {
                    userInfo.memberLevel = 3
                    view?.notifyItem(position)
                    handleEventInSearch(userInfo) { _, detail ->
                        detail?.memberLevel = 3
                    }
                }
            }
            setManageNot -> {
                setManage(userInfo.name, 1, R.string.group_set_manage_not_success) {
                    userInfo.memberLevel = 0
                    view?.notifyItem(position)
                    handleEventInSearch(userInfo) { _, detail ->
                        detail?.memberLevel = 0
                    }
                }
            }
            removeMember -> {
                // Without a context no dialog can be built, so nothing happens.
                val context = view?.viewContext ?: return
                // Permission is checked before the confirm dialog; without it only a tip is shown.
                if (util?.hasPermissionById(GroupPermissionUtil.idRemoveMember) != true) {
                    view?.showTipMessage(R.string.response_error_code_234)
                    return
                }
                AlertDialog.Builder(context).setMessage(R.string.group_member_manage_remove_title)
                    .setPositiveButton(
                        R.string.string_kick
                    ) { dialog, _ ->
                        dialog.dismiss()
                        AnalyticsUtils.getInstance()
                            .logEvent("CircleMemberList_Action", "Click", "Delete")
                        removeMember(userInfo, position)
                    }.setNegativeButton(R.string.general_cancel, { dialog, _ ->
                        dialog.dismiss()
                    }).show()
            }
        }
    }

    override fun handleItemLongClick(
        userInfo: UserInfoDetail,
        position: Int
    ) {
        // The current user and level 2 members get no actions, and only managers see the dialog.
        if (Session.isOwnerUser(userInfo.name) || userInfo.memberLevel == 2) return
        if (util?.isManager() == true) {
            val list = arrayListOf<Int>()
            // Only the creator can toggle manager status: levels 0 and 1 are offered set-manager,
            // and any other level is offered revoke.
            if (util!!.isCreator(mCreator)) {
                list.add(if (userInfo.memberLevel == 0 || userInfo.memberLevel == 1) setManage else setManageNot)
            }
            list.add(removeMember)
            list.add(cancel)
            view?.showLongClickDialog(list, userInfo, position)
        }
    }

    override fun removeMember(userInfo: UserInfoDetail, position: Int) {
        view?.showLoading()
        // On success the row is removed from the adapter by position and from the cache by matched
        // name. The index is -1 when no cached row matches, which the bounds check skips.
        addToLife(model.removeMember(userInfo.name, mGroupName).subscribe({
            view?.dismissLoading()
            view?.removeItem(position)
            handleEventInSearch(userInfo) { i, _ ->
                if (i >= 0 && mCacheData.size > i) {
                    mCacheData.removeAt(i)
                }
            }
        }, errorHandler))
    }

    override fun followUser(userInfo: UserInfoDetail, position: Int) {
        view?.showLoading()
        addToLife(model.followUser(userInfo.name).subscribe({
            view?.dismissLoading()
            userInfo.isFollow = true
            view?.notifyItem(position)
            // Here the cache is updated only in search mode, unlike manager changes.
            if (isSearch) {
                handleEventInSearch(userInfo) { _, detail ->
                    detail?.isFollow = true
                }
            }

        }, errorHandler))
    }

    /**
     * action runs only on success; failures go to errorHandler.
     */
    private fun setManage(
        userName: String,
        type: Int,
        toast: Int,
        action: () -> Unit
    ) {
        view?.showLoading()
        addToLife(model.setUserToManage(userName, mGroupName, type)
            .subscribe({
                view?.dismissLoading()
                view?.showTipMessage(toast)
                action()
            }, errorHandler))
    }

    override fun search(key: String?, isLoadMore: Boolean) {
        // A blank or null key leaves search. It restores the cached rows and the headers and shows
        // the search pop.
        if (key.isNullOrBlank()) {
            isSearch = false
            mSearchKey = ""
            view?.setNewData(mCacheData)
            addHeaderIfNeed()
            view?.loadMoreComplete()
            view?.showSearchPop()
            return
        }

        // A new key restarts at page 1 and clears the last-page flag.
        if (!isLoadMore) {
            mSearchKey = key
            searchPage.currentPage = 1
            searchPage.isLastPage = false
            view?.loadMoreComplete()
        }
        // The snapshot is taken only when moving from the normal list into search, so a second key
        // does not overwrite the cache with search results.
        if (!isLoadMore && !isSearch) {
            mCacheData.clear()
            mCacheData.addAll(view?.getAdapterData() ?: mutableListOf())
        }
        addToLife(model.search(key, mGroupName, searchPage.currentPage)
            .subscribe({
                var list = ArrayList<MultiItemEntity>()
                var isLastPage = true
                // isSearch turns true only when a search response arrives; until then refresh and
                // load-more still act on the member list.
                isSearch = true
                if (it != null && !it.list.isNullOrEmpty()) {
                    isLastPage = false
                    for (user in it.list) {
                        list.add(user)
                    }
                }
                searchPage.isLastPage = isLastPage
                // Headers are hidden while results show; addHeaderIfNeed brings them back on exit.
                view?.removeHeader()
                if (isLoadMore) {
                    view?.addData(list)
                } else {
                    view?.setNewData(list)
                }
                if (searchPage.isLastPage) view?.loadMoreEnd() else view?.loadMoreComplete()
            }, {
                handleError(it) {
                    // Rolls back the page advanced by loadMoreMember, so the next load-more
                    // retries the same page.
                    if (isLoadMore) searchPage.minusPage()
                }
            }))
    }

    /**
     * Finds the cached row with the same name and passes its index (-1 if none) and the row, or
     * null, to action.
     */
    internal fun handleEventInSearch(
        userInfo: UserInfoDetail,
        action: (Int, UserInfoDetail?) -> Unit
    ) {
        val index = mCacheData.indexOfFirst {
            it is UserInfoDetail && TextUtils.equals(it.name, userInfo.name)
        }
        val user = mCacheData.getOrNull(index) as? UserInfoDetail
        action(index, user)
    }

    /**
     * Adds the apply header only when util exists and grants apply handling.
     */
    override fun handApplyShouldAdded() {
        util?.let {
            if (it.hasPermissionById(GroupPermissionUtil.idApplyDeal)) {
                view?.addApplyDealHeader()
            }
        }
    }


}
