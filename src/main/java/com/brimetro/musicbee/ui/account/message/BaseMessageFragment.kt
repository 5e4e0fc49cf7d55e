/*
 * Shows one list of messages through a subclass-made quick adapter and a MessageCenterPresenter,
 * with pull-to-refresh, paged load-more and a status view for content and error states. The
 * fragment sends refresh, load-more, view-more and init requests to the presenter, which answers
 * through the view callbacks here. setLocalData and setMessageData replace or append the list, and
 * setNewMessageData puts new messages on top with a show-old-message footer. setLoadMoreState and
 * setRefresh drive the indicators, and only setLoadMoreState switches load-more back on.
 */
package com.brimetro.musicbee.ui.account.message

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kennyc.view.MultiStateView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.analytics.AnalyticsUtils
import com.brimetro.musicbee.contract.MessageCenterContract
import com.brimetro.musicbee.helper.SessionHelper
import com.brimetro.musicbee.jump.JumpUtils
import com.brimetro.musicbee.presenter.MessageCenterPresenter
import com.brimetro.musicbee.ui.PBaseFragment
import com.brimetro.musicbee.ui.account.message.pojo.ApiMessageItem
import kotlinx.android.synthetic.main.fragment_msg_center_layout.*
import kotlinx.android.synthetic.main.item_earlier_data_layout.view.*

/**
 * @Description: 消息中心 基础fragment
 */
abstract class BaseMessageFragment<A : BaseQuickAdapter<ApiMessageItem, BaseViewHolder>> : PBaseFragment<MessageCenterContract.Presenter>()
        , MessageCenterContract.View {


    //是否有可能拉取到更新没读的数
    protected var hasNew = false
    // Stays null until initView calls createAdapter, so every use of it is null-safe.
    protected var mAdapter: A? = null

    override fun createPresenter(): MessageCenterContract.Presenter = MessageCenterPresenter(this)

    override fun setFragmentView(): Int = R.layout.fragment_msg_center_layout

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        args?.let {
            // Read each time arguments are set; a missing hasNew key leaves it false.
            hasNew = it.getBoolean("hasNew", false)
        }
    }


    override fun initView() {
        mAdapter = createAdapter()
        msg_center_recycler?.layoutManager = LinearLayoutManager(viewContext, LinearLayoutManager.VERTICAL, false)
        msg_center_recycler?.adapter = mAdapter
        msg_center_refresh_view?.setOnRefreshListener {
            mPresenter?.handleRefresh()
            // Load-more is paused here so it cannot start while the refresh is running.
            mAdapter?.setEnableLoadMore(false)
        }


        mAdapter?.setEnableLoadMore(false)
        mAdapter?.disableLoadMoreIfNotFullPage(msg_center_recycler)
        mAdapter?.setOnItemClickListener { adapter, view, position ->

            val `object` = mAdapter?.getItem(position)
            `object`?.let {
                //先判断是否登录账号
                SessionHelper.isSessionOpened(activity, {
                    JumpUtils.jumpToTarget(activity, it.targetUri)
                })
                // The jump is passed to SessionHelper.isSessionOpened as a callback, but the
                // analytics event is logged for messageType 1 without waiting on that check.
                if (messageType == 1)
                    AnalyticsUtils.getInstance().logEvent("Message_Click", "Click", it.type)
            }
        }
        mAdapter?.setOnLoadMoreListener({
            LogUtils.e("执行loadMore")
            // Stops the pull-to-refresh spinner before asking the presenter for the next page.
            setRefresh(false)
            mPresenter?.handleLoadMore()
        }, msg_center_recycler)
    }

    /**
     * 设置拉取到的新消息
     */
    override fun setNewMessageData(data: List<ApiMessageItem>?) {
        // Null or empty input only installs the empty view and leaves the existing items
        // untouched.
        if (data.isNullOrEmpty()) setEmptyView()
        else {
            // New items go ahead of the current ones, so 3 new over 10 old gives 13 rows with the
            // new ones at positions 0 to 2. The list is then scrolled back to the top.
            mAdapter?.addData(0, data)
            //设置禁止上拉加载
            mAdapter?.setEnableLoadMore(false)
            mAdapter?.setHeaderFooterEmpty(true, true)
            msg_center_recycler?.scrollToPosition(0)
            (msg_center_recycler?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
            // The footer is added at most once; when one is already present the method returns
            // here, before the status view is set.
            if ((mAdapter?.footerLayoutCount ?: 0) > 0) return
            val view = layoutInflater.inflate(R.layout.item_earlier_data_layout, null, false)
            view.load_earlier_data_btn.run {
                setText(R.string.string_show_old_message)
                setOnClickListener {
                    mPresenter?.onViewMoreClick()
                    mAdapter?.setEnableLoadMore(false)
                }
            }
            mAdapter?.addFooterView(view)
            msg_center_status_view?.viewState = MultiStateView.VIEW_STATE_CONTENT
            LogUtils.e("执行 newMsg 时候设置数据方法")
        }
    }

    /**
     * 设置拉取到的数据
     */
    override fun setMessageData(data: List<ApiMessageItem>, isRefresh: Boolean) {
        // Drops the show-old-message footer that setNewMessageData may have added, since regular
        // paged data follows.
        mAdapter?.removeAllFooterView()
        if (isRefresh) {
            mAdapter?.setNewData(data)
            // After a refresh the empty view is installed, so an empty result still has something
            // to show.
            setEmptyView()
            LogUtils.e("执行 刷新添加数据方法")
        } else {
            mAdapter?.addData(data)
            LogUtils.e("执行 加载更多数据方法")
        }
        //设置状态
        msg_center_status_view?.viewState = MultiStateView.VIEW_STATE_CONTENT
    }

    private fun setEmptyView() {
        // The empty layout is inflated only the first time; later calls keep the existing view.
        if (mAdapter?.emptyView == null) {
            mAdapter?.emptyView = layoutInflater.inflate(R.layout.empty_user_message, null, false)
            mAdapter?.notifyDataSetChanged()
        }
    }


    /**
     * 获取 adapter data 第一条数据的 id
     */
    @Deprecated("s30 不需要最后一条数据了")
    override fun getLastAdapterDataId(): Long {
        if (mAdapter == null) return -1
        val data = mAdapter?.data
        // Despite its name this returns the id of the first item, or -1 when there is no adapter
        // or no data.
        return if (data.isNullOrEmpty()) -1 else data[0].id
    }


    override fun setRefresh(isRefresh: Boolean) {
        msg_center_refresh_view?.isRefreshing = isRefresh
    }

    override fun setLoadMoreState(isSuccess: Boolean, noMoreData: Boolean) {
        // For example, a successful page with noMoreData true is marked complete, then paging is
        // disabled and the end state is shown; with noMoreData false, paging is enabled again.
        if (isSuccess) mAdapter?.loadMoreComplete() else mAdapter?.loadMoreFail()
        if (noMoreData) {
            mAdapter?.setEnableLoadMore(false)
            mAdapter?.loadMoreEnd()
        } else {
            mAdapter?.setEnableLoadMore(true)
        }
    }

    override fun showNetErrorMsg(throwable: Throwable) {
        // Replaces the base fragment's toast with the error state of the status view.
        msg_center_status_view?.viewState = MultiStateView.VIEW_STATE_ERROR
    }

    override fun setLocalData(data: List<ApiMessageItem>?) {
        LogUtils.e("加载本地数据 size = ${data?.size}")
        // Cached data replaces the whole list and ends any refresh indicator.
        setRefresh(false)
        mAdapter?.setNewData(data)
        setEmptyView()
    }

    /**
     * 获取消息类型
     */
    abstract val messageType: Int

    abstract fun createAdapter(): A

    fun onNewIntent() {
        // Hands re-initialisation of the list to the presenter's initMessage.
        mPresenter?.initMessage()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
