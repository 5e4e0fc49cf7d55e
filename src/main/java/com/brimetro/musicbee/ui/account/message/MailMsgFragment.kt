/*
 * Shows mail messages (type 2) using CommunityMsgAdapter in mode 2. It calls
 * MessageHelper.readMessage when the view is set up, and each row tap jumps to that row's
 * targetUri.
 */
package com.brimetro.musicbee.ui.account.message

import com.brimetro.musicbee.jump.JumpUtils
import com.brimetro.musicbee.ui.adapter.CommunityMsgAdapter

class MailMsgFragment : BaseMessageFragment<CommunityMsgAdapter>() {

    override fun createAdapter(): CommunityMsgAdapter {
        return CommunityMsgAdapter(ArrayList(), 2)
    }

    override fun initView() {
        super.initView()
        MessageHelper.readMessage()
        mAdapter?.setOnItemClickListener { _, _, i ->
            val item = mAdapter?.getItem(i)
            JumpUtils.jumpToTarget(activity, item?.targetUri)
        }
    }

    override fun onFirstUserVisible() {
        mPresenter?.initMessage(hasNew, messageType)
    }

    /**
     * 2 selects mail messages when initMessage is called.
     */
    override val messageType: Int
        get() = 2


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
