/*
 * Contract for handling join applications to a group. initData supplies the group name,
 * refreshData and loadMore fetch pages of applicants, and agreeClick or denyClick acts on one
 * applicant at its list position.
 */
package com.brimetro.musicbee.contract

import com.weldera.ccomponent.BasePresenter
import com.weldera.ccomponent.BaseView
import com.brimetro.musicbee.model.bean.GroupMemberManageUser

interface GroupApplyDealContract {

    interface View : BaseView {

        fun setNewData(data: List<GroupMemberManageUser>)

        /**
         * The position and type come back from agreeClick or denyClick, so they must still match
         * the row in the view's list.
         */
        fun clickSuccess(position: Int, type: Int)

        fun addData(list: List<GroupMemberManageUser>)

        /**
         * isEnd tells the view whether another page can be requested.
         */
        fun loadMoreComplete(isSuccess: Boolean, isEnd: Boolean)

        fun setRefresh(isRefresh: Boolean)

        fun removeItem(position: Int)
    }

    interface Presenter : BasePresenter {

        fun refreshData()

        fun loadMore()

        fun agreeClick(user: GroupMemberManageUser, position: Int)

        fun denyClick(user: GroupMemberManageUser, position: Int)

        fun initData(groupName: String)

    }

}
