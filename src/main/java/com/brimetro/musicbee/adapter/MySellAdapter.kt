/*
 * Binds each sale order record to a row that shows the cover, title, price, counts and review
 * label, switches action views by order status, and runs an expiry countdown in the row.
 * Countdowns are created in convert and kept in countDownTimers, keyed by the row's TextView, so
 * rebinding a reused row cancels its previous timer first. A shared Handler and runnable are
 * handed to every timer. setGetTime supplies referenceTime before binding, and removeAdapter,
 * called when the list goes away, drops the runnable's callbacks and cancels every timer.
 */
package com.brimetro.musicbee.adapter

import android.graphics.Color
import android.os.Handler
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.MusicOrderListBean
import com.brimetro.musicbee.util.MCountDownTimer
import com.brimetro.musicbee.util.MathUtils
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

/**
Description: 我的发售
 */
class MySellAdapter : BaseQuickAdapter<MusicOrderListBean.RecordsBean, BaseViewHolder>(R.layout.item_my_sell) {
    /**
     * Holds only the timer made by the latest convert call; each bind overwrites it, and the
     * per-row timers live in countDownTimers.
     */
    private var mCountDownTimer: MCountDownTimer? = null
    private var referenceTime: Long = 0
    /**
     * One entry per countdown TextView; since rows are recycled, the key stands for a row view,
     * not a record.
     */
    private val countDownTimers = ConcurrentHashMap<TextView, MCountDownTimer>()
    private val systemDate = Date()

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the adapter.
     */
    private val handler: Handler = Handler()
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            // Each run advances systemDate by one second and reposts itself one second later,
            // until resetAdapter removes it.
            systemDate.time += 1000
            handler.postDelayed(this, 1 * 1000.toLong())
        }
    }

    /**
     * Registering these ids lets the library's child click listener receive taps on the follow-up,
     * review and buyer views.
     */
    init {
        addChildClickViewIds(R.id.tvGj)
        addChildClickViewIds(R.id.tvComment)
        addChildClickViewIds(R.id.tvBuyer)
    }

    override fun convert(helper: BaseViewHolder, item: MusicOrderListBean.RecordsBean) {
        //封面
        val img = helper.getView<RoundedImageView>(R.id.img)
        Glide.with(context).load("https://ll-musicbee-image.obs.cn-north-4.myhuaweicloud.com/" + item.cover).into(img)
        //标题
        helper.setText(R.id.tvTitle, item.musicName)
        // The price is divided by 100 through MathUtils.divide on string operands, so 1990 shows
        // as the quotient 19.9, in the form that helper returns.
        helper.setText(R.id.tvPrice, "¥" + MathUtils.divide("" + item.price, "100"))
        helper.setText(R.id.tvCollectNum, "" + item.collect + "人收藏")
        helper.setText(R.id.tvView, "" + item.pageView + "人浏览")
        if (item.review) { //已评价
            helper.setText(R.id.tvComment, "查看评价")
        } else {//去评价
            helper.setText(R.id.tvComment, "去评价")
        }
        // Status 2 or 3 and status 5 show opposite sets of views; any other status leaves these
        // views as the reused row last had them.
        if (item.status == 3 || item.status == 2) {
            helper.setGone(R.id.linear, false)
            helper.setGone(R.id.tvShare, true)
            helper.setGone(R.id.tvComment, true)
            helper.setGone(R.id.tvBuyer, false)
            helper.setGone(R.id.tvGj, false)
        } else if (item.status == 5) {
            helper.setGone(R.id.linear, true)
            helper.setGone(R.id.tvShare, false)
            helper.setGone(R.id.tvComment, false)
            helper.setGone(R.id.tvBuyer, true)
            helper.setGone(R.id.tvGj, true)
        }
        //倒计时
        val tvCutDown = helper.getView<TextView>(R.id.tvCutDown)
        val tvStr = helper.getView<TextView>(R.id.tvStr)
        // Reset on every bind because onFinish hides tvStr and recolours the countdown text, and a
        // reused row would otherwise keep that expired look.
        tvStr.visibility = View.VISIBLE
        tvCutDown.setTextColor(Color.parseColor("#FF1D42"))
        // The referenceTime terms cancel, so this is expireTime minus now. For example, expireTime
        // 10000, referenceTime 1000 and now 4000 give 9000 - 3000 = 6000 ms.
        var remainingMillis = item.expireTime - referenceTime - (System.currentTimeMillis() - referenceTime)
        //当前控件对应倒计时是否存在
        val previousTimer = countDownTimers[tvCutDown]
        // Stopping and detaching the old timer before replacing it keeps one running timer per
        // TextView.
        if (previousTimer != null) {
            previousTimer.cancel()
            previousTimer.detach()
            countDownTimers.remove(tvCutDown)
        }

        mCountDownTimer = MCountDownTimer(remainingMillis, false, handler, runnable, tvCutDown)
        mCountDownTimer?.setOnClickListener(object: MCountDownTimer.OnClickListener{
            override fun onFinish() {
                tvCutDown.text = "订单已过期"
                tvCutDown.setTextColor(Color.parseColor("#80121212"))
                tvStr.visibility = View.GONE
            }
        })
        val start = mCountDownTimer?.start()
        // Registers the started timer so a later rebind of this row, or cancelAllTimer, can stop
        // it.
        countDownTimers[tvCutDown] = start as MCountDownTimer
    }

    fun setGetTime(referenceTime: Long) {
        this.referenceTime = referenceTime
    }

    /**
     * Removes pending posts of the shared runnable so it stops reposting itself.
     */
    private fun resetAdapter() {
        if (handler != null) {
            handler.removeCallbacks(runnable)
        }
    }

    /**
     * 释放adapter对其他资源的引用
     */
    fun removeAdapter() {
        resetAdapter()
        cancelAllTimer()
    }

    /**
     * 释放所有倒计时
     */
    private fun cancelAllTimer() {
        // An empty map means there is nothing to cancel, so the method returns early.
        if (countDownTimers == null || countDownTimers!!.size <= 0) {
            return
        }
        for ((_, value) in countDownTimers!!) {
            if (value == null) {
                continue
            }
            value!!.cancel()
        }
        countDownTimers!!.clear()
    }

}
