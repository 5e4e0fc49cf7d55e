/*
 * Binds purchase-order records to item_my_buy rows. Each row gets the seller header, cover, level
 * icon, labels and price, and then a status switch picks the tip text and the visible action
 * buttons. Statuses 0 and 2 also run a countdown in tvCutDown through MCountDownTimer. Each timer
 * is stored in countDownTimers under that TextView, so the timer left on a recycled row is
 * cancelled before the row is bound again. All timers share one Handler and tick runnable owned by
 * the adapter, and removeAdapter cancels them together.
 */
package com.brimetro.musicbee.adapter

import android.graphics.Color
import android.os.Handler
import android.view.View
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.makeramen.roundedimageview.RoundedImageView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.MusicOrderListBean
import com.brimetro.musicbee.util.MCountDownTimer
import com.brimetro.musicbee.util.MathUtils

import java.util.Date
import java.util.concurrent.ConcurrentHashMap

class MyBuyAdapter :
    BaseQuickAdapter<MusicOrderListBean.RecordsBean, BaseViewHolder>(R.layout.item_my_buy) {
    /**
     * Holds only the timer created most recently; the timers for each row are tracked in
     * countDownTimers.
     */
    private var mCountDownTimer: MCountDownTimer? = null

    private var referenceTime: Long = 0
    /**
     * Keyed by the countdown TextView, so a holder reused for another item can find and cancel the
     * timer still writing to that view.
     */
    private val countDownTimers = ConcurrentHashMap<TextView, MCountDownTimer>()

    fun setGetTime(referenceTime: Long) {
        this.referenceTime = referenceTime
    }

    init {
        addChildClickViewIds(R.id.tvMore)
        addChildClickViewIds(R.id.tvCancel)
        addChildClickViewIds(R.id.tvPay)
        addChildClickViewIds(R.id.tvCheckContract)
        addChildClickViewIds(R.id.tvContactBuyer)
        addChildClickViewIds(R.id.tvComment)
        addChildClickViewIds(R.id.tvLookContract)
        addChildClickViewIds(R.id.tvDownload)
        addChildClickViewIds(R.id.tvOrderCertificate)
    }

    override fun convert(helper: BaseViewHolder, item: MusicOrderListBean.RecordsBean) {
        // review decides whether the comment button offers to view an existing review or to write
        // one.
        if (item.review) {
            helper.setText(R.id.tvComment, "查看评价")
        } else {
            helper.setText(R.id.tvComment, "去评价")
        }

        val head: RoundedImageView = helper.getView(R.id.head)
        val img: RoundedImageView = helper.getView(R.id.img)
        val cutDown: TextView = helper.getView(R.id.tvCutDown)
        Glide.with(context).load(item.header).into(head)
        // header is loaded as given, while cover is always appended to a fixed image host.
        Glide.with(context).load("https://images.example/" + item.cover).into(img)

        // Only levels 0 to 5 have icons; any other lv leaves the icon from the holder's previous
        // bind.
        when (item.lv) {
            0 -> helper.setImageResource(R.id.ivVip, R.mipmap.icon_vip0)
            1 -> helper.setImageResource(R.id.ivVip, R.mipmap.icon_vip1)
            2 -> helper.setImageResource(R.id.ivVip, R.mipmap.icon_vip2)
            3 -> helper.setImageResource(R.id.ivVip, R.mipmap.icon_vip3)
            4 -> helper.setImageResource(R.id.ivVip, R.mipmap.icon_vip4)
            5 -> helper.setImageResource(R.id.ivVip, R.mipmap.icon_vip5)
        }
        helper.setText(R.id.tvName, item.nickname)
        // musicLabelString is parsed as a JSON array of strings. Its entries are joined with "/"
        // and the trailing slash is cut: ["pop","rock"] gives "pop/rock/" and then "pop/rock". A
        // null string or an empty array clears the tag.
        if (item.musicLabelString != null) {
            val list: List<String> = Gson().fromJson(
                item.musicLabelString,
                object : TypeToken<List<String>>() {}.type
            )
            var tag = ""
            if (list.isNotEmpty()) {
                for (i in list.indices) {
                    tag += "${list[i]}/"
                }
                val labels = tag.substring(0, tag.length - 1)
                helper.setText(R.id.tvTag, labels)
            } else {
                helper.setText(R.id.tvTag, "")
            }
        } else {
            helper.setText(R.id.tvTag, "")
        }

        helper.setText(R.id.tvTitle, item.musicName)
        // Both price views show item.price divided by 100 through MathUtils.divide, after a ¥
        // sign.
        helper.setText(
            R.id.tvPrice,
            "¥" + MathUtils.divide(item.price.toString(), "100")
        )

        helper.setText(
            R.id.tvPrice2,
            "¥" + MathUtils.divide(item.price.toString(), "100")
        )

        // The colour and tvStr visibility are reset first, because the expiry callback of status 0
        // greys the text and hides tvStr, and a recycled holder would otherwise keep that look.
        cutDown.setTextColor(Color.parseColor("#FF1D42"))
        val tvStr: TextView = helper.getView(R.id.tvStr)
        tvStr.visibility = View.VISIBLE
        // Removes, cancels and detaches the timer left on this TextView by an earlier bind before
        // any branch runs. This way statuses 3, 4 and 5 leave no countdown running on the row, and
        // statuses 0 and 2 never stack two timers on it.
        countDownTimers.remove(cutDown)?.let {
            it.cancel()
            it.detach()
        }
        // A status other than 0, 2, 3, 4 or 5 matches no branch, so the tip and button visibility
        // stay as the holder's previous bind left them.
        when (item.status) {
            0 -> {
                //已创建订单
                val cutDownTime = (item.createTime + 300000) - referenceTime
                // referenceTime cancels out, so the remaining time is createTime + 300000 - now.
                // With createTime 1,000,000 and now 1,120,000 this gives 180,000 ms, three minutes
                // left of a five-minute window. Status 0 creates the timer even when the value is
                // zero or negative.
                val differTime = cutDownTime - (System.currentTimeMillis() - referenceTime)
                val existTimer = countDownTimers[cutDown]
                if (existTimer != null) {
                    existTimer.cancel()
                    existTimer.detach()
                    countDownTimers.remove(cutDown)
                }
                // The timer receives the shared handler, the tick runnable and the TextView it
                // writes to. start() returns the instance that is stored for later cancellation.
                mCountDownTimer = MCountDownTimer(differTime, false, handler, runnable, cutDown)
                mCountDownTimer!!.setOnClickListener(object : MCountDownTimer.OnClickListener {
                    // On expiry the row shows the expired text in a semi-transparent grey and
                    // hides tvStr.
                    override fun onFinish() {
                        cutDown.text = "订单已过期"
                        cutDown.setTextColor(Color.parseColor("#80121212"))
                        tvStr.visibility = View.GONE
                    }
                })
                val countDownTimer = mCountDownTimer!!.start() as MCountDownTimer
                countDownTimers[cutDown] = countDownTimer

                helper.setText(R.id.tvTip, "等待买家付款")

                helper.setTextColor(R.id.tvCutDown, Color.parseColor("#FF1D42"))
                helper.setGone(R.id.tvContactBuyer, true)
                helper.setGone(R.id.tvCheckContract, true)
                helper.setGone(R.id.tvCancel, false)
                helper.setGone(R.id.tvPay, false)

                helper.setGone(R.id.tvComment, true)
                helper.setGone(R.id.tvLookContract, true)
                helper.setGone(R.id.tvOrderCertificate, true)
                helper.setGone(R.id.tvDownload, true)

                helper.setGone(R.id.tvStr, false)
                helper.setGone(R.id.linear, false)
                // setVisible(false) hides tvMore but keeps its space, unlike setGone.
                helper.setVisible(R.id.tvMore, false)
            }
            2 -> {
                // Uses the same arithmetic as status 0 but against expireTime, so the remainder is
                // expireTime - now. Only a positive remainder starts a timer; otherwise the
                // countdown text is cleared. For example, an expireTime 5,000 ms in the past gives
                // -5,000 and an empty label.
                val cutDownTime = item.expireTime - referenceTime
                val differTime = cutDownTime - (System.currentTimeMillis() - referenceTime)

                if (differTime > 0) {
                    val existTimer = countDownTimers[cutDown]
                    if (existTimer != null) {
                        existTimer.cancel()
                        existTimer.detach()
                        countDownTimers.remove(cutDown)
                    }
                    mCountDownTimer = MCountDownTimer(differTime, false, handler, runnable, cutDown)
                    mCountDownTimer!!.setOnClickListener(object : MCountDownTimer.OnClickListener {
                        override fun onFinish() {
                        }
                    })
                    val countDownTimer = mCountDownTimer!!.start() as MCountDownTimer
                    countDownTimers[cutDown] = countDownTimer
                } else {
                    cutDown.text = ""
                }

                helper.setText(R.id.tvTip, "等待买家验收签合同")

                helper.setTextColor(R.id.tvCutDown, Color.parseColor("#FF1D42"))
                helper.setGone(R.id.tvContactBuyer, false)
                helper.setGone(R.id.tvCheckContract, false)
                helper.setGone(R.id.tvCancel, true)
                helper.setGone(R.id.tvPay, true)

                helper.setGone(R.id.tvComment, true)
                helper.setGone(R.id.tvLookContract, true)
                helper.setGone(R.id.tvOrderCertificate, true)
                helper.setGone(R.id.tvDownload, true)

                helper.setGone(R.id.tvStr, false)
                helper.setGone(R.id.linear, false)
                helper.setVisible(R.id.tvMore, false)
            }
            3 -> {
                // Statuses 3 and 4 show fixed deadline text instead of a live countdown, and they
                // hide tvStr.
                helper.setText(R.id.tvTip, "等待卖家验收签合同")

                helper.setText(R.id.tvCutDown, "请在3天内验收文件并签署在线合同")
                helper.setTextColor(R.id.tvCutDown, Color.parseColor("#FF1D42"))
                helper.setGone(R.id.tvContactBuyer, false)
                helper.setGone(R.id.tvCheckContract, false)
                helper.setGone(R.id.tvCancel, true)
                helper.setGone(R.id.tvPay, true)

                helper.setGone(R.id.tvComment, true)
                helper.setGone(R.id.tvLookContract, true)
                helper.setGone(R.id.tvOrderCertificate, true)
                helper.setGone(R.id.tvDownload, true)

                helper.setGone(R.id.tvStr, true)
                helper.setGone(R.id.linear, false)
                helper.setVisible(R.id.tvMore, false)

            }
            4 -> {
                helper.setText(R.id.tvTip, "买家已付款")

                helper.setText(R.id.tvCutDown, "卖家预计会在3天内确认发货")
                // Status 4 uses dark text instead of the red used by the other countdown states.
                helper.setTextColor(R.id.tvCutDown, Color.parseColor("#1E1E1E"))
                helper.setGone(R.id.tvContactBuyer, false)
                helper.setGone(R.id.tvCheckContract, true)
                helper.setGone(R.id.tvCancel, true)
                helper.setGone(R.id.tvPay, true)

                helper.setGone(R.id.tvComment, true)
                helper.setGone(R.id.tvLookContract, true)
                helper.setGone(R.id.tvOrderCertificate, true)
                helper.setGone(R.id.tvDownload, true)

                helper.setGone(R.id.tvStr, true)
                helper.setGone(R.id.linear, false)
                helper.setVisible(R.id.tvMore, false)
            }
            5 -> {
                //交易成功
                helper.setText(R.id.tvTip, "交易成功")

                helper.setGone(R.id.tvContactBuyer, true)
                helper.setGone(R.id.tvCheckContract, true)
                helper.setGone(R.id.tvCancel, true)
                helper.setGone(R.id.tvPay, true)

                helper.setGone(R.id.tvComment, false)
                helper.setGone(R.id.tvLookContract, false)
                helper.setGone(R.id.tvOrderCertificate, true)
                helper.setGone(R.id.tvDownload, false)

                helper.setGone(R.id.tvStr, true)
                helper.setGone(R.id.linear, true)

                // The more button appears only when invoiceStatus is 0.
                if (item.invoiceStatus == 0) {
                    helper.setVisible(R.id.tvMore, true)
                } else {
                    helper.setVisible(R.id.tvMore, false)
                }
            }
        }
    }

    private val systemDate = Date()
    /**
     * Handler() binds to the Looper of the thread that constructs the adapter, so construction
     * needs a Looper thread, normally the main thread. These fields are initialized after the init
     * block, which is fine because convert runs only after construction.
     */
    private val handler = Handler()
    /**
     * Once run, it moves systemDate forward one second and reposts itself every 1000 ms, until
     * resetAdapter removes it from the handler.
     */
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            // 倒计时1秒
            systemDate.time = systemDate.time + 1000
            handler.postDelayed(this, 1000)
        }
    }

    private fun resetAdapter() {
        handler.removeCallbacks(runnable)
    }

    /**
     * Stops the tick runnable and cancels every stored timer. The adapter never calls this itself,
     * so the host calls it when the list is torn down.
     */
    fun removeAdapter() {
        resetAdapter()
        cancelAllTimer()
    }

    /**
     * 取消所有的定时器
     */
    private fun cancelAllTimer() {
        // Every stored timer is cancelled and the map is cleared, so a later convert starts with
        // no timers tracked.
        if (countDownTimers.isNotEmpty()) {
            for ((_, value) in countDownTimers) {
                value.cancel()
            }
            countDownTimers.clear()
        }
    }
}
