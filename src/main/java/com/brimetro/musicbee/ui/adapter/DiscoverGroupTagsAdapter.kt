/*
 * Shows tag titles with one selected row drawn bold on white and every other row drawn normal on
 * light grey. select stores the chosen position and redraws every row, so the previous highlight
 * is cleared.
 */
package com.brimetro.musicbee.ui.adapter

import android.graphics.Typeface
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brimetro.musicbee.R
import com.brimetro.musicbee.model.bean.DiscoverGroupTag

class DiscoverGroupTagsAdapter : BaseQuickAdapter<DiscoverGroupTag, BaseViewHolder>(R.layout.item_dis_group_tags) {
    /**
     * This starts at 0, so the first row is highlighted before any select call. It is not checked
     * against the list size.
     */
    private var selectedPos: Int = 0
    override fun convert(helper: BaseViewHolder, item: DiscoverGroupTag) {
        val nameView = helper.getView<TextView>(R.id.name)
        nameView?.text = item.title
        // adapterPosition counts header rows too, so the value passed to select must include them.
        if (selectedPos == helper.adapterPosition) {
            nameView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            nameView.setTextColor(mContext.resources.getColor(R.color.color_1e1e1e))
            nameView.setBackgroundColor(mContext.resources.getColor(R.color.color_ffffff))
        } else {
            nameView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            nameView.setBackgroundColor(mContext.resources.getColor(R.color.color_f5f5f5))
            nameView.setTextColor(mContext.resources.getColor(R.color.color_505050))
        }
    }

    fun select(pos: Int) {
        selectedPos = pos
        // A full refresh restyles both the old and the new selected row.
        notifyDataSetChanged()
    }
}
