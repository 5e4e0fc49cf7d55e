/*
 * Declares the view and presenter interfaces of a message list screen split in MVP style. The
 * presenter loads pages by id with a refresh flag and an add type, and handles refresh, load-more
 * and local-cache fetches. It pushes results back through the view's setMessageData, setLocalData
 * and setNewMessageData, while setRefresh and setLoadMoreState drive the list's loading
 * indicators.
 */
package com.brimetro.musicbee.contract

import com.weldera.ccomponent.BasePresenter
import com.weldera.ccomponent.BaseView
import com.brimetro.musicbee.ui.account.message.pojo.ApiMessageItem

interface MessageCenterContract {

    interface View : BaseView {
        /**
         * 设置刷新状态
         * @param isRefresh
         */
        fun setRefresh(isRefresh: Boolean)

        /**
         * 设置数据
         * @param messages
         * @param isRefresh
         */
        fun setMessageData(messages: List<ApiMessageItem>, isRefresh: Boolean)

        /**
         * 释放加载标识
         * @param isSuccessful
         */
        fun setLoadMoreState(isSuccessful: Boolean = true, isEnd: Boolean = false)

        /**
         * 获取最后一条评论的 Id 用于加载下一页评论
         * @return
         */
        @Deprecated("s30 不需要最后一条数据了")
        fun getLastAdapterDataId(): Long

        /**
         * 设置本地缓存
         */
        fun setLocalData(result: List<ApiMessageItem>?)

        /**
         * 设置最新评论数据
         */
        fun setNewMessageData(result: List<ApiMessageItem>?)
    }

    interface Presenter : BasePresenter {
        /**
         * 加载评论列表
         * @param id
         * @param isRefresh
         * @param addType
         */
        fun loadMessageList(id: Long, isRefresh: Boolean, addType: Int)

        /**
         * 刷新
         */
        fun handleRefresh()

        /**
         * 上滑加载更多
         */
        fun handleLoadMore()

        /**
         * 初始化一系列数据
         */
        fun initMessage()

        /**
         * Overload of the no-argument initMessage that also takes an init flag and a load type;
         * implementers must provide both.
         */
        fun initMessage(init: Boolean, loadType: Int)

        fun onViewMoreClick()

        /**
         * Declared without parameters or a return value, so any cached result has to reach the
         * view through its own callbacks, such as setLocalData.
         */
        fun fetchLocalData()
    }

}
