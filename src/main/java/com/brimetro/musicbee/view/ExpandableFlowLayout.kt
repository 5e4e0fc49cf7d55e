/*
 * Lays out adapter-supplied views left to right, wrapping to a new row when the next one would
 * pass the available width, and shows a trailing toggle view once the items need more than
 * defaultShowRow rows. setAdapter fills the children and appends the toggle last, and onMeasure
 * and onLayout both treat the last child as the toggle and walk only the ones before it. onMeasure
 * stores in measureNeedExpandView whether the toggle is needed, and onLayout reads it. Clicking
 * the toggle flips expand, so collapsed only the first rows show and expanded every item does.
 */
package com.brimetro.musicbee.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.util.dp2px

class ExpandableFlowLayout<T> : ViewGroup {

    /**
     * Read once when the object is built, so padding changed later is not reflected here.
     */
    private val defaultVerticalSpace = 0 + paddingTop + paddingBottom
    private val defaultHorizontalSpace = 0 + paddingStart + paddingEnd
    private var horizontalMargin = 8f.dp2px()
    private var verticalMargin = 12f.dp2px()
    private var defaultShowRow = 2
    private var expand = false
    /**
     * Set by onMeasure and read by onLayout, so it only holds after a measure pass.
     */
    private var measureNeedExpandView = false
    private var onFlowItemClickListener: OnFlowItemClickListener<T>? = null

    // Trailing "show all / collapse" toggle, always added as the last child
    private lateinit var expandView: View

    init {
        // Inflated without a parent, so layout params are set by hand below because measureChild
        // reads them.
        val customView = LayoutInflater.from(context).inflate(R.layout.item_search_history, null, false)
        customView.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        val moreText = customView.findViewById<TextView>(R.id.tv_more_text)
        val moreArrow = customView.findViewById<ImageView>(R.id.iv_more_arrow)
        moreArrow.setImageResource(R.mipmap.iv_trade_bg3)
        moreText.text = if (!expand) "全部" else "收起"
        moreArrow.rotation = if (!expand) 0f else 180f
        // requestLayout travels up to this layout, so onMeasure and onLayout rerun with the
        // flipped expand state.
        customView.setOnClickListener {
            expand = !expand
            moreText.text = if (!expand) "全部" else "收起"
            moreArrow.rotation = if (!expand) 0f else 180f
            customView.requestLayout()
        }
        expandView = customView
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth: Int = View.MeasureSpec.getSize(widthMeasureSpec)
        var width = defaultHorizontalSpace
        var height = defaultVerticalSpace
        // Measured before the loop so its size is ready for the expanded last-row check.
        measureChild(expandView, widthMeasureSpec, heightMeasureSpec)
        var lines = 1
        for (i in 0 until childCount - 1) {
            val child = getChildAt(i) ?: continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            val itemWidth = childWidth + horizontalMargin
            val itemHeight = childHeight + verticalMargin
            // The first row's height comes from the first item, and each later row adds the height
            // of the item that opened it. For example, with no padding, maxWidth 300 and items 120
            // wide with margin, widths run 120 and 240, then 360 > 300, so the third item opens
            // row 2.
            if (height == defaultVerticalSpace) {
                height += itemHeight
            }
            if (width + itemWidth > maxWidth) {
                lines++
                if (!expand && lines > defaultShowRow) {
                    break
                }
                width = defaultHorizontalSpace
                height += itemHeight
            }
            width += itemWidth

            //  倒数第二个宽度 如果加上查看更多控件的宽度超过总宽度 则把更多控件换到下一行
            if (i == childCount - 2 && expand && lines > defaultShowRow) {
                if (width + expandView.measuredWidth > maxWidth) {
                    height += expandView.measuredHeight + verticalMargin
                }
            }
        }
        measureNeedExpandView = lines > defaultShowRow
        // The full spec width is always claimed, and heightMeasureSpec is only passed on to the
        // children.
        setMeasuredDimension(maxWidth, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxWidth = r - l
        var left = defaultHorizontalSpace
        // x is the real draw position starting at paddingStart, while left also counts paddingEnd
        // and is only used for fit checks.
        var x: Int = paddingStart
        var y: Int = paddingTop
        var lines = 1
        for (i in 0 until childCount - 1) {
            val child = getChildAt(i) ?: continue
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            val itemWidth = childWidth + horizontalMargin
            val itemHeight = childHeight + verticalMargin
            // On the last visible row while collapsed, room is kept for the toggle. With left 240,
            // an item of 50 and a toggle of 40, 330 > 300 pushes that item past the visible rows.
            val space = if (!expand && lines == defaultShowRow) {
                itemWidth + left + if (measureNeedExpandView) expandView.measuredWidth else 0
            } else {
                itemWidth + left
            }
            if (space > maxWidth) {
                lines++
                if (!expand && lines > defaultShowRow) {
                    // Every item from the first one past the visible rows gets a zero-size
                    // layout, and layout stops there.
                    for (j in i until childCount - 1) {
                        getChildAt(j)?.layout(0, 0, 0, 0)
                    }
                    break
                }
                left = defaultHorizontalSpace
                x = paddingStart
                y += itemHeight
            }
            child.layout(x, y, x + childWidth, y + childHeight)
            x += itemWidth
            left += itemWidth
            if (i == childCount - 2 && expand && lines > defaultShowRow) {
                if (left + expandView.measuredWidth > maxWidth) {
                    x = paddingStart
                    y += itemHeight
                }
            }
        }
        // The toggle goes where the next item would have been placed. When it is not needed it
        // stays a child but gets no area.
        if (measureNeedExpandView) {
            expandView.layout(x, y, x + expandView.measuredWidth, y + expandView.measuredHeight)
        } else {
            expandView.layout(0, 0, 0, 0)
        }
    }

    fun setOnItemClickListener(listener: OnFlowItemClickListener<T>) {
        onFlowItemClickListener = listener
    }

    fun setAdapter(adapter: FlowAdapter<T>) {
        // The toggle must be added after the items because measure and layout treat the last child
        // as the toggle, and expand keeps its value across calls.
        removeAllViews()
        val list = adapter.data
        for (i in list.indices) {
            adapter.getView(this, list[i], i)?.apply {
                setOnClickListener {
                    // The listener is read at click time, so it can be set before or after
                    // setAdapter.
                    onFlowItemClickListener?.onItemClick(list[i], i)
                }
                addView(this)
            }
        }
        addView(expandView)
    }

    interface OnFlowItemClickListener<T> {
        fun onItemClick(item: T, position: Int)
    }

    abstract class FlowAdapter<T>(data: List<T>) {

        val data: List<T>

        init {
            this.data = data
        }

        abstract fun getView(parent: ExpandableFlowLayout<T>, data: T, position: Int): View
    }
}
