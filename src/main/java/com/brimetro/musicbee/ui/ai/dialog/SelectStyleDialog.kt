/*
 * Shows a bottom-anchored, full-width picker listing option strings for one of five lyric
 * attributes, selected by an integer type. The lazy adapter and the views are wired in init, and
 * setType is then called to set the header image and title and to load the options. The stored
 * type lets each tap report both the picked string and that type. Picking a row notifies
 * onItemClickListener and closes the dialog, while cancel closes it without a callback.
 */
package com.brimetro.musicbee.ui.ai.dialog

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brimetro.musicbee.R
import com.brimetro.musicbee.ui.ai.adapter.SelectStyleAdapter
import com.brimetro.musicbee.widget.address.BaseDialog

class SelectStyleDialog {

    class Builder(context: Context) : BaseDialog.Builder<SelectStyleDialog.Builder>(context), BaseQuickAdapter.OnItemClickListener {

        private lateinit var ivTip: ImageView
        private lateinit var ivTitle: TextView
        /**
         * Created on first access in init, where it is attached to the list and given this builder
         * as its item click handler.
         */
        private val selectStyleAdapter: SelectStyleAdapter by lazy {
            SelectStyleAdapter()
        }
        /**
         * Remembered from setType and echoed back in each selection callback, and stays 0 if
         * setType is never called.
         */
        private var type: Int = 0
        var onItemClickListener: ((String, Int) -> Unit)? = null

        init {
            setContentView(R.layout.dialog_select_style)
            setGravity(Gravity.BOTTOM)
            setWidth(WindowManager.LayoutParams.MATCH_PARENT)
            findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                dismiss()
            }
            ivTip = findViewById(R.id.iv_tip)
            ivTitle = findViewById(R.id.tv_title)
            val rvList = findViewById<RecyclerView>(R.id.rv_list)
            rvList.layoutManager = LinearLayoutManager(context)
            rvList.adapter = selectStyleAdapter
            selectStyleAdapter.onItemClickListener = this
        }

        /**
         * Types 0 through 4 each set their own header image and title. Any other value leaves the
         * header as it was but still stores the type and replaces the list. For example,
         * setType(3, options) shows the type-3 header and reports 3 with each pick.
         */
        fun setType(type: Int, list: MutableList<String>) {
            this.type = type
            when (type) {
                0 -> {
                    ivTip.setBackgroundResource(R.drawable.ic_fg)
                    ivTitle.text = "请选择歌词风格"
                }
                1 -> {
                    ivTip.setBackgroundResource(R.drawable.ic_qx)
                    ivTitle.text = "请选择表达情绪"
                }
                2 -> {
                    ivTip.setBackgroundResource(R.drawable.ic_zt)
                    ivTitle.text = "请选择音乐主题"
                }
                3 -> {
                    ivTip.setBackgroundResource(R.drawable.ic_yj)
                    ivTitle.text = "请选择歌词韵脚"
                }
                4 -> {
                    ivTip.setBackgroundResource(R.drawable.ic_jg)
                    ivTitle.text = "请选择歌词结构"
                }
            }
            // Replaces the adapter's data with this list and refreshes the rows.
            selectStyleAdapter.setNewData(list)
        }

        /**
         * The picked string comes from the adapter's current data at the clicked position, so it
         * matches the last list given to setType. The dialog closes whether or not a listener is
         * set.
         */
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            if (onItemClickListener !=null){
                onItemClickListener?.invoke(selectStyleAdapter.data[position],type)
            }
            dismiss()
        }
    }
}
