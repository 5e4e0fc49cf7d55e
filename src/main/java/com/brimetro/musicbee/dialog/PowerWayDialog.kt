/*
 * Shows a bottom sheet of selectable PowerWayBean tags laid out in a flow. The selection is kept
 * in each item's choose flag and mirrored into two comma-joined strings: one of tab indexes and
 * one of tab names. Item taps toggle one tag and rebuild both strings from the whole adapter list.
 * The all button selects every tag, and cancel clears them. Confirm passes both strings to the
 * caller's callback only when at least one tag is chosen.
 */
package com.brimetro.musicbee.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brimetro.musicbee.R
import com.brimetro.musicbee.adapter.PowerWayAdapter
import com.brimetro.musicbee.bean.PowerWayBean
import com.brimetro.musicbee.util.dp2px
import com.brimetro.musicbee.view.FlowLayoutManager
import com.brimetro.musicbee.view.SpaceItemDecoration2

import me.jingbin.bymvvm.base.BaseDialog

/**
 *    desc    : 途径弹窗
 */
class PowerWayDialog {

    class Builder(context: Context, list: List<PowerWayBean>) : BaseDialog.Builder<Builder>(context) {
        private val tvCancel: TextView
        private val tvSure: TextView
        private val tvAll: TextView
        private val recyclerview: RecyclerView
        private val powerWayAdapter = PowerWayAdapter()
        /**
         * setChooseData matches this list by position against the adapter data, so both must have
         * the same size and order.
         */
        var list: List<PowerWayBean> = list
        private var tab = "" //标签下标
        private var tabStr = "" //标签名称
        /**
         * Receives the comma-joined indexes and names, for example "1,3" and "A,C".
         */
        private var onClickListener: ((tab: String, title: String) -> Unit)? = null
        fun setOnClickListener(onClickListener: ((tab: String, title: String) -> Unit)?) {
            this.onClickListener = onClickListener
        }


        init {
            setContentView(R.layout.dialog_power_way)
            setAnimStyle(android.R.style.Animation_Toast)
            setGravity(Gravity.BOTTOM)
            tvCancel = findViewById(R.id.tvCancel)
            tvSure = findViewById(R.id.tvSure)
            tvAll = findViewById(R.id.tvAll)
            recyclerview = findViewById(R.id.recyclerview)
            // The builder itself handles all three buttons in onClick below.
            tvCancel.setOnClickListener(this)
            tvSure.setOnClickListener(this)
            tvAll.setOnClickListener(this)
            recyclerview.addItemDecoration(SpaceItemDecoration2(2f.dp2px(), 12f.dp2px()))
            recyclerview.layoutManager = FlowLayoutManager()
            recyclerview.adapter = powerWayAdapter
            powerWayAdapter.setList(list)
            // Both strings are rebuilt from scratch on every toggle, so their order always follows
            // adapter order. Choosing items 0 and 2 with tabIndex 1 and 3 gives tab "1,3".
            powerWayAdapter.setOnItemClickListener { _, _, position ->
                powerWayAdapter.data[position].choose = !powerWayAdapter.data[position].choose
                powerWayAdapter.notifyDataSetChanged()
                tab = ""
                tabStr = ""
                for (i in 0 until powerWayAdapter.data.size) {
                    if (powerWayAdapter.data[i].choose) {
                        tab += powerWayAdapter.data[i].tabIndex.toString() + ","
                        tabStr += powerWayAdapter.data[i].tab + ","
                    }
                }
                // Drops the trailing comma left by the loop. It is skipped when nothing is chosen,
                // so substring never gets a negative end.
                if (tab.isNotEmpty()) {
                    tab = tab.substring(0, tab.length - 1)
                    tabStr = tabStr.substring(0, tabStr.length - 1)
                }
            }
        }

        /**
         * Takes one index or a comma-separated list: "2,5" marks the items whose tabIndex is 2 or
         * 5. It only sets choose to true and never clears earlier choices. The tab strings are
         * left as they are until a tap or the all button rebuilds them.
         */
        fun setChooseData(tabIndex: String): Builder {
            for (i in 0 until list.size) {
                if (tabIndex.contains(",")) {
                    for (j in tabIndex.split(",").indices) {
                        if (list[i].tabIndex == tabIndex.split(",")[j]) {
                            powerWayAdapter.data[i].choose = true
                        }
                    }
                } else {
                    if (list[i].tabIndex == tabIndex) powerWayAdapter.data[i].choose = true
                }
            }
            powerWayAdapter.notifyDataSetChanged()
            return this
        }


        /**
         * Resets the flags and strings without calling notifyDataSetChanged, so visible rows keep
         * their old look until the next refresh.
         */
        fun setClearData(): Builder {
            tab = ""
            tabStr = ""
            for (i in 0 until powerWayAdapter.data.size) {
                powerWayAdapter.data[i].choose = false
            }
            return this
        }

        override fun onClick(view: View) {
            super.onClick(view)
            when {
                view === tvCancel -> {
                    for (i in 0 until powerWayAdapter.data.size) {
                        powerWayAdapter.data[i].choose = false
                    }
                    powerWayAdapter.notifyDataSetChanged()
                    tab = ""
                    tabStr = ""
                }
                view === tvSure -> {
                    // Confirm does nothing when nothing is chosen. It does not dismiss the dialog
                    // in either case.
                    if (tab.isEmpty()) {
                        return
                    }
                    onClickListener?.invoke(tab, tabStr)
                }
                // Selects every item and builds both strings in the same pass, with the same
                // trailing-comma trim.
                view === tvAll -> {
                    tab = ""
                    tabStr = ""
                    for (i in 0 until powerWayAdapter.data.size) {
                        powerWayAdapter.data[i].choose = true
                        tab += powerWayAdapter.data[i].tabIndex.toString() + ","
                        tabStr += powerWayAdapter.data[i].tab + ","
                    }
                    if (tab.isNotEmpty()) {
                        tab = tab.substring(0, tab.length - 1)
                        tabStr = tabStr.substring(0, tabStr.length - 1)
                    }
                    powerWayAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
