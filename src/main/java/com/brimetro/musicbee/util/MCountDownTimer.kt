/*
 * Counts down from millisInFuture in one-second ticks and writes the remaining time on each tick.
 * When isHome is set, the time goes into four day, hour, minute and second views through
 * getMinuteSecond; otherwise it goes into one view through formatCountDown. Each constructor also
 * schedules the given runnable once after one second. onFinish is passed on to the listener set
 * through setOnClickListener.
 */
package com.brimetro.musicbee.util

import android.os.CountDownTimer
import android.os.Handler
import android.widget.TextView

class MCountDownTimer : CountDownTimer {
    private var isHome = false
    private var tv_day: TextView? = null
    private var tv_hour: TextView? = null
    private var tv_m: TextView? = null
    private var tv_s: TextView? = null
    private var tvTimer: TextView? = null
    private var onClickListener: OnClickListener? = null

    constructor(
        millisInFuture: Long,
        isHome: Boolean,
        handler: Handler,
        runnable: Runnable,
        tvTimer: TextView?
    ) : super(millisInFuture, 1000) {
        this.isHome = isHome
        this.tvTimer = tvTimer
        // Removing first means repeated construction leaves only one pending post of this
        // runnable.
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, 1000)
    }

    constructor(
        millisInFuture: Long,
        isHome: Boolean,
        handler: Handler,
        runnable: Runnable,
        tv_day: TextView?,
        tv_hour: TextView?,
        tv_m: TextView?,
        tv_s: TextView?
    ) : super(millisInFuture, 1000) {
        this.isHome = isHome
        this.tv_day = tv_day
        this.tv_hour = tv_hour
        this.tv_m = tv_m
        this.tv_s = tv_s
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, 1000)
    }

    override fun onTick(millisUntilFinished: Long) {
        if (isHome) {
            // Expects the four-view constructor; the !! throws if isHome was given to the
            // single-view one.
            getMinuteSecond(tv_day!!, tv_hour!!, tv_m!!, tv_s!!, millisUntilFinished)
        } else {
            tvTimer?.text = formatCountDown(millisUntilFinished)
        }
    }

    override fun onFinish() {
        onClickListener?.onFinish()
    }

    // 释放对 TextView 的引用
    fun detach() {
        // Only the single view is cleared; after this, non-home ticks write nothing.
        tvTimer = null
    }

    interface OnClickListener {
        fun onFinish()
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }
}
