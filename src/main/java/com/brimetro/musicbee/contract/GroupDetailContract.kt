/*
 * Defines two view and presenter pairs for a group detail screen. The activity pair loads group
 * info, joins or leaves the group, reports the creator and handles bulletin dialogs. The fragment
 * pair loads paged photo-item lists for the group, its featured selection or one label.
 * FragmentView extends IPostActionBasePresenter.IPostActionBaseView, so any fragment view must
 * also implement that base view's callbacks.
 */
package com.brimetro.musicbee.contract

import com.weldera.ccomponent.BasePresenter
import com.weldera.ccomponent.BaseView
import com.brimetro.musicbee.model.bean.GroupLabelBean
import com.brimetro.musicbee.model.bean.InterestGroups
import com.brimetro.musicbee.presenter.IPostActionBasePresenter
import com.brimetro.musicbee.ui.photo.IPhotoItem

interface GroupDetailContract {

    interface ActivityPresenter : BasePresenter {

        fun loadGroupDetailInfo(groupName: String)

        fun reportGroupCreator(groupName: String, account: String, type: Int)

        /**
         * needPublishOpus matches the isNeedPublishOpus flag that joinGroupSuccess hands back to
         * the view.
         */
        fun joinGroup(groupName: String, needPublishOpus: Boolean)

        fun exitGroup(groupName: String)

        /**
         * 1.系统公告
         * 2.个人公告权限
         */
        fun handleBulletinDialog(group: InterestGroups, isReStart: Boolean = false)
    }

    interface ActivityView : BaseView {

        fun setRefresh(isRefresh: Boolean)

        fun setGroupDetailInfo(group: InterestGroups)

        fun setShowBulletin()

        fun joinByReview(message: String)

        fun showBulletinDialog(message: String)

        fun joinGroupSuccess(isNeedPublishOpus: Boolean)

        fun exitGroupSuccess()
    }

    interface FragmentPresenter : BasePresenter {

        fun loadData(isRefresh: Boolean)

        /**
         * initGroup stores the group name, type and label that loadData reads, because loadData
         * takes only the refresh flag; call it first.
         */
        fun initGroup(groupName: String, groupType: Int, label: GroupLabelBean)

        fun loadGroupWorkList(isRefresh: Boolean)

        fun loadGroupFeaturedList(isRefresh: Boolean)

        fun loadGroupLabelWorkList(isRefresh: Boolean, label: String)

        /**
         * The start time is kept by the presenter as a Long.
         */
        fun setMarkStartTime(startTime: Long)
    }

    interface FragmentView : IPostActionBasePresenter.IPostActionBaseView {

        fun setNewListData(list: MutableList<IPhotoItem>)

        /**
         * A refresh replaces the list through setNewListData, while a later page is appended here.
         */
        fun setLoadMoreData(list: ArrayList<IPhotoItem>)

        fun setLoadMoreState(isSuccess: Boolean, hasMore: Boolean)

        fun getFrom(): String

        fun setEmptyView()
    }
}
