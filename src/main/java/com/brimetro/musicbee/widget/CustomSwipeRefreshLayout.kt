/*
 * Adapts SmartRefreshLayout so callers can drive it through an isRefreshing property and a
 * support-library SwipeRefreshLayout listener. Construction turns off load-more and installs an
 * empty listener. That call goes through the overriding setOnRefreshListener, so every refresh
 * event passes through the wrapper that checks isRefreshing before calling both listeners.
 */
package com.brimetro.musicbee.widget

import android.content.Context
import android.util.AttributeSet
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 替代下拉刷新
 */
open class CustomSwipeRefreshLayout : SmartRefreshLayout {

    private val smartRefreshLayout: SmartRefreshLayout = this

    init {
        smartRefreshLayout.setEnableLoadMore(false)
        smartRefreshLayout.setOnRefreshListener(OnRefreshListener { })
    }

    private var mListener: android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener? = null

    var isRefreshing: Boolean = false
        set(value) {
            // Setting true starts the library's automatic refresh, and setting false ends both
            // refresh and load-more; the backing field is written only after the library call.
            if (value) smartRefreshLayout.autoRefresh()
            else {
                smartRefreshLayout.finishRefresh()
                smartRefreshLayout.finishLoadMore()
            }
            field = value
        }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    fun setOnRefreshListener(listener: android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) {
        mListener = listener
    }

    override fun setOnRefreshListener(refreshListener: OnRefreshListener?): RefreshLayout? {
        super.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh arriving while isRefreshing is true resets the flag through the
                // setter, which finishes it, and reaches neither listener; otherwise the
                // support-library listener runs before the one passed here.
                if (isRefreshing) {
                    isRefreshing = false
                    return
                }
                mListener?.onRefresh()
                refreshListener?.onRefresh(refreshLayout)
            }

        })
        return this
    }

}
