/*
 * Screen contract a presenter drives: loading, tips and one handler per error type, with netKey
 * grouping the screen's subscriptions.
 */
package com.weldera.ccomponent

import android.content.Context

/**
 * TODO 基础View
 */
interface BaseView {

    val viewContext: Context?

    val netKey: String?

    fun initView()

    fun showLoading()

    fun dismissLoading()

    fun showTipMessage(msg: String)

    fun showTipMessage(resId: Int)

    // 异常提示
    fun showNetErrorMsg(th: Throwable)

    // 业务异常提示
    fun handleApiExp(e: ApiException)

    fun handleTokenExp(e: TokenException)

}
