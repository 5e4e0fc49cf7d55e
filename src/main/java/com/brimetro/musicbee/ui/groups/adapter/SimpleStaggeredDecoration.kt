package com.brimetro.musicbee.ui.groups.adapter

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View

/**
 * Spaces the cells of a staggered grid: [space] pixels between columns and between rows, and
 * [space] along the outer edges, split so that every column gets the same width.
 */
class SimpleStaggeredDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
        val spanCount = (parent.layoutManager as? StaggeredGridLayoutManager)?.spanCount ?: 1
        if (params.isFullSpan) {
            outRect.set(space, 0, space, space)
            return
        }
        val column = params.spanIndex
        // Each column keeps (spanCount + 1) * space / spanCount of horizontal space in total.
        outRect.left = space - column * space / spanCount
        outRect.right = (column + 1) * space / spanCount
        outRect.top = if (parent.getChildAdapterPosition(view) < spanCount) space else 0
        outRect.bottom = space
    }
}
