package com.brimetro.musicbee.utils.itemtouch

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import com.brimetro.musicbee.ui.groups.adapter.GroupLabelEditAdapter
import java.util.Collections

/**
 * Reorders a group's labels by long-press drag, up and down, while the adapter is in edit mode.
 * Swiping is off. Rows only move among rows of their own view type, so the footer stays last.
 */
class GroupLabelTouchHelperCallBack(private val adapter: GroupLabelEditAdapter) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = if (adapter.isEditModel()) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        if (source.itemViewType != target.itemViewType) return false
        val from = source.adapterPosition - adapter.headerLayoutCount
        val to = target.adapterPosition - adapter.headerLayoutCount
        val data = adapter.data
        if (from !in data.indices || to !in data.indices) return false
        Collections.swap(data, from, to)
        adapter.notifyItemMoved(source.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun isLongPressDragEnabled(): Boolean = adapter.isEditModel()
}
