/*
 * A RecyclerView whose measured height is limited to 450dp, with width measured as usual.
 */
package com.brimetro.musicbee.ui.ai.view

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.SizeUtils

class MaxHeightRecyclerView : RecyclerView {

    /**
     * Converted from dp to pixels when the view is constructed.
     */
    private var maxHeight = SizeUtils.dp2px(450f)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // The incoming height spec is discarded and replaced. With `AT_MOST`, the view can be
        // shorter than `maxHeight`, but any limit or exact size from the parent is not applied.
        val sizeSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        super.onMeasure(widthSpec, sizeSpec)
    }

}
