/*
 * Shows a tips item's title and forwards taps on its close icon to a listener held by the holder.
 */
package com.brimetro.musicbee.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.brimetro.musicbee.R
import com.brimetro.musicbee.model.bean.CommonTipsBean

class CommonTipsViewHolder(view: View) : BaseViewHolder(view) {
    private var mCloseListener: View.OnClickListener? = null

    private val title: TextView = view.findViewById(R.id.item_common_tips_title)
    private val close: ImageView = view.findViewById(R.id.item_common_tips_close)

    fun bindView(data: CommonTipsBean) {
        title.text = data.title
        // The listener is read at click time, so setting it after bindView still works; with none
        // set, taps do nothing.
        close.setOnClickListener { mCloseListener?.onClick(it) }
    }

    fun setOnCloseListener(listener: View.OnClickListener) {
        mCloseListener = listener
    }
}
