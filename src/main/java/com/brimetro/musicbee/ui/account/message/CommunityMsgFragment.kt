/*
 * Shows community messages (type 1) in a list backed by a CommunityMsgAdapter built in mode 1, and
 * loads them through the presenter the first time the page becomes visible. Tapping a row shows a
 * shared progress dialog and hands the row's url to JumpUtils.jumpToTargetSystemMessage with a
 * callback. Both callback branches hide the dialog. onYes2 also opens the full-screen player when
 * the result reports heard_total of 1.
 */
package com.brimetro.musicbee.ui.account.message

import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.brimetro.musicbee.jump.JumpUtils
import com.brimetro.musicbee.model.bean.DiscoverHotspot
import com.brimetro.musicbee.ui.activity.MediaPlayerFSCActivity
import com.brimetro.musicbee.ui.adapter.CommunityMsgAdapter
import com.brimetro.musicbee.utils.PlayMusiceUtlis
import com.brimetro.musicbee.widget.dialog.UploadProgressDialog

class CommunityMsgFragment : BaseMessageFragment<CommunityMsgAdapter>() {
    /**
     * Built lazily by showProgress and reused on later taps, so it stays null until the first tap.
     */
    internal var uploadProgressDialog: UploadProgressDialog? = null

    override fun createAdapter(): CommunityMsgAdapter {
        return CommunityMsgAdapter(ArrayList(), 1)
    }

    override fun initView() {
        super.initView()
        mAdapter?.setOnItemClickListener { _, _, i ->
            val item = mAdapter?.getItem(i)
            showProgress()
            JumpUtils.jumpToTargetSystemMessage(activity, item?.url, object :
                PlayMusiceUtlis.MusicRequestCallBack {
                override fun onYes2(data: DiscoverHotspot?) {
                    hideProgress()
                    // Only a heard_total of exactly 1 opens the player; any other value just
                    // closes the dialog.
                    if (data!!.heard_total == 1) {
                        val intent =
                            Intent(
                                ActivityUtils.getTopActivity(),
                                MediaPlayerFSCActivity::class.java
                            )
                        // Launches from the current top activity, not from this fragment's host
                        // activity.
                        ActivityUtils.getTopActivity().startActivity(intent)
                    }
                }

                override fun onNo() {
                    hideProgress()
                }
            })
        }
    }

    override fun onFirstUserVisible() {
        mPresenter?.initMessage(hasNew, messageType)
    }

    fun showProgress() {
        if (uploadProgressDialog == null) {
            uploadProgressDialog = UploadProgressDialog(context)
        }
        uploadProgressDialog!!.show()
    }

    fun hideProgress() {
        if (null != uploadProgressDialog) {
            uploadProgressDialog!!.cancel()
        }
    }

    /**
     * The same value 1 is passed to the adapter and to initMessage.
     */
    override val messageType: Int
        get() = 1

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
