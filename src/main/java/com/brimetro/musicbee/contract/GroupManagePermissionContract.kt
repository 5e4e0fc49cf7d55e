/*
 * Contract for a group's manager and permission settings screen. The view shows managers and a
 * mixed-type permission list built from MultiItemEntity rows. The presenter changes one permission
 * or removes a manager.
 */
package com.brimetro.musicbee.contract

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.weldera.ccomponent.BasePresenter
import com.weldera.ccomponent.BaseView
import com.brimetro.musicbee.ui.groups.item.GroupManagerItem

interface GroupManagePermissionContract {

    interface View : BaseView {

        fun addManagerData(list: List<GroupManagerItem>)

        fun setPermissionList(list: MutableList<MultiItemEntity>)

        /**
         * Takes the same account and groupName that deleteManager needs after the user confirms.
         */
        fun showConfirmDialog(account: String, groupName: String)

        fun toggleSwitch(position: Int)

        fun jumpToChooseMember()

    }

    interface Presenter : BasePresenter {

        fun initData(groupName: String)

        /**
         * position lets the view flip the matching switch through toggleSwitch.
         */
        fun changePermission(groupName: String, id: Int, isOpen: Boolean, position: Int)

        fun deleteManager(account: String, groupName: String)

    }

}
