/*
 * A vertical, horizontally centred container for a single TextView that appends a tappable arrow
 * once the text runs past three lines. After XML inflation, onFinishInflate checks the child and
 * initLayout builds a global-layout listener that is kept in layoutListener. Attaching registers
 * that listener and detaching removes it, so the arrow is added or dropped on each layout pass.
 * Tapping the arrow switches the text between 3 and 100 max lines, then notifies ExpandListener.
 */
package com.brimetro.musicbee.widget

import android.content.Context
import android.support.v7.widget.LinearLayoutCompat
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.brimetro.musicbee.R

/**
 * 文本展开收起控件
 */
class ExpandLayout : LinearLayoutCompat {
    /**
     * Starts false; changeExpand reads it to choose the next line limit and icon, then flips it.
     */
    private var isExpand = false
    private var expandListener: ExpandListener? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    constructor(context: Context) : super(context) {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // An empty layout gets no listener; more than one child, or a child that is not a
        // TextView, makes inflation fail with an exception.
        if (childCount == 0) return
        if (childCount > 1) throw IllegalStateException("只支持单个TextView")
        if (getChildAt(0) !is TextView) throw IllegalStateException("只支持单个TextView")
        initLayout()
    }

    private fun initLayout() {
        if (childCount <= 0) return
        val childAt = getChildAt(0) ?: return
        if (childAt !is TextView) return

        // Runs on every layout pass while attached to a window, so the arrow follows the current
        // line count: added above 3 lines, removed at 3 or fewer.
        val g = ViewTreeObserver.OnGlobalLayoutListener {
            if (childAt.getLineCount() > 3) {
                addArrow()
            } else {
                // addArrow appends the arrow at the end, so only the last child is checked, and it
                // is removed only if it is an ImageView tagged "arrow".
                val view: View? = getChildAt(childCount - 1)
                if (view is ImageView
                        && view.tag is String
                        && TextUtils.equals(view.tag.toString(), "arrow")) {
                    removeView(view)
                }
            }
        }
        layoutListener = g
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        layoutListener?.let { viewTreeObserver.addOnGlobalLayoutListener(it) }
    }

    override fun onDetachedFromWindow() {
        layoutListener?.let { viewTreeObserver.removeOnGlobalLayoutListener(it) }
        super.onDetachedFromWindow()
    }


    private fun addArrow() {
        // The listener calls this on every layout pass with more than three lines, and this tag
        // lookup keeps the layout to one arrow.
        if (findViewWithTag<ImageView>("arrow") != null) return
        val imageView = ImageView(context)
        val width = SizeUtils.dp2px(24f)
        val height = SizeUtils.dp2px(24f)
        // Builds a 24dp square icon placed 6dp below the text.
        val layoutParams = LayoutParams(width, height)
        layoutParams.topMargin = SizeUtils.dp2px(6f)
        imageView.setImageResource(R.drawable.arrow_down)
        imageView.tag = "arrow"
        addView(imageView, layoutParams)
        imageView.setOnClickListener {
            changeExpand()
            expandListener?.changed()
        }
    }

    /**
     * Acts only with exactly two children, a TextView followed by an ImageView. When collapsed
     * (isExpand false) it sets 100 max lines and the up arrow; when expanded it restores 3 lines
     * and the down arrow.
     */
    private fun changeExpand() {
        if (childCount == 2) {
            val textView = getChildAt(0) ?: return
            val imageView = getChildAt(1) ?: return
            if (textView is TextView && imageView is ImageView) {
                val values = if (isExpand) {
                    arrayOf(3, R.drawable.arrow_down)
                } else {
                    arrayOf(100, R.drawable.arrow_up)
                }
                isExpand = !isExpand
                textView.maxLines = values[0]
                imageView.setImageResource(values[1])
                // Remeasures for the new line limit; the layout pass that follows also reruns the
                // arrow listener.
                requestLayout()
            }
        }
    }

    fun setExpandListener(l: ExpandListener) {
        expandListener = l
    }

    /**
     * Called after each arrow tap, once the toggle has been applied.
     */
    interface ExpandListener {
        fun changed()
    }
}
