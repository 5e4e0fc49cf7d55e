/*
 * Contract for a group member list that holds header rows and members as MultiItemEntity items.
 * initData sets the group and its creator, then members are paged through refresh, loadMore or
 * search. Single members are removed, followed or offered a long-click dialog by adapter position.
 * getAdapterData lets the presenter read the rows the view currently holds.
 */
package com.brimetro.musicbee.contract

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.weldera.ccomponent.BasePresenter
import com.weldera.ccomponent.BaseView
import com.brimetro.musicbee.model.bean.UserInfoDetail

interface NewGroupMemberContract {

    interface Presenter : BasePresenter {

        fun initData(groupName: String, creator: String)

        fun refreshMember(isFirst: Boolean = false)

        fun loadMoreMember()

        /**
         * Defaults to an empty key and a first page. Passing isLoadMore as true asks for the next
         * page of the same search.
         */
        fun search(searchKey: String? = "", isLoadMore: Boolean = false)

        fun removeMember(member: UserInfoDetail, position: Int)

        fun followUser(member: UserInfoDetail, position: Int)

        fun handApplyShouldAdded()

        fun handleItemLongClick(member: UserInfoDetail, position: Int)

        fun handleDialogClick(type: Int, member: UserInfoDetail, position: Int)
    }

    interface View : BaseView {

        /**
         * The two flags decide which header rows, apply or invite, the view adds above the
         * members.
         */
        fun addHeaders(hasApply: Boolean, hasInvite: Boolean)

        fun setNewData(data: MutableList<MultiItemEntity>)

        fun addData(data: MutableList<MultiItemEntity>)

        fun getAdapterData(): MutableList<MultiItemEntity>

        fun loadMoreEnd()

        fun loadMoreComplete()

        fun showError()

        fun setRefresh(isRefresh: Boolean)

        fun notifyItem(position: Int)

        fun addApplyDealHeader()

        fun addInviteHeader()

        fun removeHeader()

        fun showSearchPop()

        /**
         * titles is a list of Int values. The chosen option returns through handleDialogClick with
         * a type and the same member and position.
         */
        fun showLongClickDialog(titles: List<Int>, member: UserInfoDetail, position: Int)

        fun removeItem(position: Int)

        fun jumpToPermissionPage(groupName: String)

    }
}
