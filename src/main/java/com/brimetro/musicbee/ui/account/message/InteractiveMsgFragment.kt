/*
 * Shows interactive messages (type 0) and routes taps on the parts of each row. An avatar tap
 * reads the comma-separated icons: a single entry opens the sender's guest page, and several
 * entries open MessageExpandAct with aggsId as "id". When icons is empty it falls back to the
 * sender. An image tap opens the same expand page for aggregated messages (type 33 with an aggsId)
 * and otherwise forwards the tap to the adapter's item click listener. Title and whole-row taps
 * jump to targetUri.
 */
package com.brimetro.musicbee.ui.account.message

import android.content.Intent
import android.text.TextUtils
import com.brimetro.musicbee.R
import com.brimetro.musicbee.helper.ActivityHelper
import com.brimetro.musicbee.jump.JumpUtils
import com.brimetro.musicbee.ui.adapter.InteractiveMsgAdapter

class InteractiveMsgFragment : BaseMessageFragment<InteractiveMsgAdapter>() {

    override fun createAdapter(): InteractiveMsgAdapter {
        return InteractiveMsgAdapter(ArrayList())
    }

    override fun initView() {
        super.initView()
        mAdapter?.setOnItemChildClickListener { _, view, i ->
            val item = mAdapter?.getItem(i)
            when (view.id) {
                R.id.item_msg_interactive_avatar -> item?.let {
                    // A non-empty icons value takes priority over sender. When both are empty, the
                    // tap does nothing.
                    if (!TextUtils.isEmpty(it.icons)) {
                        try {
                            // For example, "a" gives one entry and opens the sender's page, while
                            // "a,b" gives two entries and opens the aggregate page.
                            val list = it.icons.split(",")
                            if (list.isNotEmpty()) {
                                if (list.size <= 1) {
                                    ActivityHelper.launchGuestHomePage(
                                        activity,
                                        it.sender,
                                        "",
                                        ""
                                    )
                                } else {
                                    val intent = Intent(activity, MessageExpandAct::class.java)
                                    intent.putExtra("id", it.aggsId)
                                    startActivity(intent)
                                }
                            }
                        } catch (e: Exception) {
                            // Any failure is only printed, and the tap is dropped.
                            e.printStackTrace()
                        }
                    } else if (!TextUtils.isEmpty(it.sender)) {
                        ActivityHelper.launchGuestHomePage(
                            activity,
                            it.sender,
                            "",
                            ""
                        )
                    }
                }

                R.id.item_msg_interactive_img -> item?.let {
                    if (!TextUtils.isEmpty(it.aggsId) && 33 == it.type) {
                        //如果是聚合消息，跳转到聚合详情页
                        val intent = Intent(activity, MessageExpandAct::class.java)
                        intent.putExtra("id", it.aggsId)
                        startActivity(intent)
                    } else {
                        // Reuses whatever item click listener the adapter holds; if none is set,
                        // nothing happens.
                        mAdapter?.onItemClickListener?.onItemClick(mAdapter, view, i)
                    }
                }

                R.id.item_msg_interactive_title -> item?.let {
                    JumpUtils.jumpToTarget(activity, it.targetUri)
                }
                // Tapping the row container behaves the same as tapping the title.
                R.id.ll_all -> item?.let {
                    JumpUtils.jumpToTarget(activity, it.targetUri)
                }
            }
        }
    }

    override fun onFirstUserVisible() {
        mPresenter?.initMessage(hasNew, messageType)
    }

    /**
     * 0 selects interactive messages when initMessage is called.
     */
    override val messageType: Int
        get() = 0


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
