/*
 * Shows the current group sort order, by time or by hot, in a header row and lets the user switch
 * it from a dropdown popup opened by the label or the icon. The order lives in
 * GroupOrder.newInstance() and is read from there at each use, not kept in this holder. The popup
 * is built on first open and reused; its option clicks update the check marks, store the new
 * order, call OrderListener only when the order really changes, log an analytics event and close.
 * While the popup shows, the host window is dimmed, which requires context to be an Activity.
 */
package com.brimetro.musicbee.ui.groups.holder

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.brimetro.musicbee.R
import com.brimetro.musicbee.analytics.AnalyticsUtils
import com.brimetro.musicbee.model.bean.GroupOrder

class GroupOrderVH(itemView: View, var context: Context) : BaseViewHolder(itemView) {
    private var tvOrder: TextView = itemView.findViewById(R.id.tv_order)
    private var icOrder: ImageView = itemView.findViewById(R.id.icon_order)
    /**
     * Created on first open and kept for later opens, so the option listeners are wired only once.
     */
    private var popupWindow: PopupWindow? = null
    private var listener: OrderListener? = null
    fun setOrderListener(listener: OrderListener) {
        this.listener = listener
    }

    private fun showPopUpwindow() {
        if (popupWindow == null) {
            val view = View.inflate(itemView.context, R.layout.pop_grouporder, null)
            val orderTimeCheck = view.findViewById<ImageView>(R.id.order_time_check)
            val orderHotCheck = view.findViewById<ImageView>(R.id.order_hot_check)
            popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            popupWindow!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
            // Focusable lets the popup receive key events such as back, which dismisses it.
            popupWindow!!.isFocusable = true //获取焦点
            popupWindow!!.isOutsideTouchable = true //设置非PopupWindow区域可触摸 如果不设置 点击其他区域无任何响应
            val timeorder = view.findViewById<View>(R.id.ll_time_order)
            timeorder.setOnClickListener {
                orderTimeCheck.visibility = View.VISIBLE
                orderHotCheck.visibility = View.GONE
                // Only a real change stores the order and calls orderChange; picking the current
                // option just closes the popup.
                if (!GroupOrder.newInstance().isOrderTypeByTime) {
                    GroupOrder.newInstance().setOrderTypeByTime(true)
                    if (listener != null) {
                        listener!!.orderChange()
                    }
                    tvOrder!!.text = context.getString(if (GroupOrder.newInstance().isOrderTypeByTime) R.string.time_sort else R.string.hot_sort)
                }
                // Logged on every option tap, whether or not the order changed.
                AnalyticsUtils.getInstance().logEvent("Circle_ClickAction", "Action", "Change")
                popupWindow!!.dismiss()
            }
            val hotorder = view.findViewById<View>(R.id.ll_time_hot)
            hotorder.setOnClickListener {
                orderTimeCheck.visibility = View.GONE
                orderHotCheck.visibility = View.VISIBLE
                if (GroupOrder.newInstance().isOrderTypeByTime) {
                    GroupOrder.newInstance().setOrderTypeByTime(false)
                    if (listener != null) {
                        listener!!.orderChange()
                    }
                }
                AnalyticsUtils.getInstance().logEvent("Circle_ClickAction", "Action", "Change")
                popupWindow!!.dismiss()
            }
            // Initial check marks follow the stored order when the popup is first built.
            if (GroupOrder.newInstance().isOrderTypeByTime) {
                orderTimeCheck.visibility = View.VISIBLE
                orderHotCheck.visibility = View.GONE
            } else {
                orderTimeCheck.visibility = View.GONE
                orderHotCheck.visibility = View.VISIBLE
            }
            // Restores full window opacity whenever the popup closes, undoing the dimming applied
            // after it is shown.
            popupWindow!!.setOnDismissListener {
                val params = (context as Activity).window.attributes
                params.alpha = 1f
                (context as Activity).window.attributes = params
            }
        }

        // Drops the popup below the icon, offset 9dp further down.
        popupWindow!!.showAsDropDown(icOrder, 0, SizeUtils.dp2px(9f))
        val params = (context as Activity).window.attributes
        // Dims the activity window to 80 percent opacity while the popup is open.
        params.alpha = 0.8f
        (context as Activity).window.attributes = params
        tvOrder!!.text = context.getString(if (GroupOrder.newInstance().isOrderTypeByTime) R.string.time_sort else R.string.hot_sort)
    }

    /**
     * Syncs the label with the stored order each time the holder is bound.
     */
    fun bindView() {
        tvOrder.text = context.getString(if (GroupOrder.newInstance().isOrderTypeByTime) R.string.time_sort else R.string.hot_sort)
    }

    interface OrderListener {
        fun orderChange()
    }

    init {
        // Icon and label share one toggle: a tap closes an open popup, otherwise it opens one.
        icOrder.setOnClickListener {
            if (popupWindow != null && popupWindow!!.isShowing) {
                popupWindow!!.dismiss()
            } else {
                showPopUpwindow()
            }
        }
        tvOrder.setOnClickListener {
            if (popupWindow != null && popupWindow!!.isShowing) {
                popupWindow!!.dismiss()
            } else {
                showPopUpwindow()
            }
        }
    }
}
