/*
 * Shows a paged list of interactive messages for the message id passed in the "id" intent extra.
 * It loads the pages through MessageCenterModel into an InteractiveMsgAdapter. initView sets up
 * the toolbar, the list and the click handlers, then requests the first page. Each later page is
 * requested by the adapter's load-more callback, which calls loadData again. Every load shares
 * pageData to track the current page and whether the last page has been reached.
 */
package com.brimetro.musicbee.ui.account.message

import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import com.weldera.ccomponent.ApiException
import com.weldera.ccomponent.BasePresenter
import com.weldera.ccomponent.RxNetLife
import com.weldera.ccomponent.TokenException
import com.kennyc.view.MultiStateView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.helper.ActivityHelper
import com.brimetro.musicbee.helper.SessionHelper
import com.brimetro.musicbee.jump.JumpUtils
import com.brimetro.musicbee.model.MessageCenterModel
import com.brimetro.musicbee.ui.PBaseActivity
import com.brimetro.musicbee.ui.adapter.InteractiveMsgAdapter
import com.brimetro.musicbee.utils.PageableData
import kotlinx.android.synthetic.main.activity_message_expand.*

/**
 * 消息中心混合消息展开列表
 */

class MessageExpandAct : PBaseActivity<BasePresenter>() {

    private val mModel by lazy { MessageCenterModel() }

    private val pageData by lazy { PageableData(1) }

    private val mAdapter: InteractiveMsgAdapter by lazy {
        InteractiveMsgAdapter(mutableListOf())
    }

    // Stays empty when the extra is missing, and in that case initView returns before the list is
    // ever wired.
    private var mMessageId: String = ""

    override fun setContentViewId(): Int {
        return R.layout.activity_message_expand
    }

    override fun createPresenter(): BasePresenter? {
        return null
    }

    override fun initView() {
        message_expand_toolbar.setNavigationIcon(R.drawable.back_icon)
        message_expand_toolbar.title = ""
        setSupportActionBar(message_expand_toolbar)
        message_expand_toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        val it: String? = intent.getStringExtra("id")
        mMessageId = it ?: ""
        // With no id, the list gets no layout manager or adapter and loadData never runs, so the
        // screen only shows the toolbar.
        if (TextUtils.isEmpty(it)) {
            return
        }

        val layoutManager = LinearLayoutManager(this)
        message_expand_list.layoutManager = layoutManager
        message_expand_list.adapter = mAdapter
        mAdapter.setEnableLoadMore(true)
        // Each load-more event calls loadData, which requests pageData.currentPage; that value has
        // already been advanced by the previous successful load.
        mAdapter.setOnLoadMoreListener({ loadData() }, message_expand_list)
        mAdapter.setOnItemChildClickListener { _, view, i ->
            if (view.id == R.id.item_msg_interactive_avatar) {
                val data = mAdapter.getItem(i)
                if (data != null) {
                    ActivityHelper.launchGuestHomePage(this, data.sender, "", "")
                }
            } else if (view.id == R.id.item_msg_interactive_img) {
                // A tap on the image is forwarded to the row's item click listener, so it does the
                // same thing as tapping the row. That listener is set just below, before any tap
                // can occur.
                mAdapter.onItemClickListener.onItemClick(mAdapter, view, i)
            }
        }
        mAdapter.setOnItemClickListener { adapter, view, i ->
            val data = mAdapter.getItem(i)
            if (data != null) {
                // The jump to targetUri is not called directly here; it is passed as a callback to
                // SessionHelper.isSessionOpened.
                SessionHelper.isSessionOpened(this, {
                    JumpUtils.jumpToTarget(this, data.targetUri)
                })
            }
        }
        loadData()
    }

    private fun loadData() {
        val disposable =
            mModel.getMessageExpandList(pageData.currentPage, mMessageId).subscribe({
                // The page advances after every success, including an empty one. A null or empty
                // result marks the last page, so loadMoreEnd stops any further load-more calls.
                pageData.addPage()
                if (it.isNullOrEmpty()) {
                    pageData.isLastPage = true
                } else {
                    mAdapter.addData(it)
                }
                mAdapter.loadMoreComplete()
                if (pageData.isLastPage) {
                    mAdapter.loadMoreEnd()
                }
                message_expand_msv?.viewState = MultiStateView.VIEW_STATE_CONTENT
            }) {
                it.printStackTrace()
                mAdapter.loadMoreFail()
                // The error state only replaces the list when nothing has loaded yet; rows that
                // are already shown stay visible, and load-more shows a failure instead.
                if (mAdapter.data.isEmpty()) {
                    message_expand_msv?.viewState = MultiStateView.VIEW_STATE_ERROR
                }
                when (it) {
                    is TokenException -> handleTokenExp(it)
                    is ApiException -> handleApiExp(it)
                    else -> showNetErrorMsg(it)
                }
            }
        // The subscription is registered with RxNetLife under this screen's netKey.
        RxNetLife.add(netKey, disposable)
    }
}
