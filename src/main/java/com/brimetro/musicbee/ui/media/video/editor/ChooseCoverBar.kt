/*
 * A FrameLayout that stacks a horizontal RecyclerView of frames under an ImageView thumb, with the
 * thumb's left edge moved through translationX. Touches are taken from the children and turned
 * into a thumb position between 0 and the width minus one frame. That position maps linearly to a
 * time in 0..duration and to a frame index. Until computeWithDataComplete sets the frame width,
 * the thumb has zero width and the track spans the whole view.
 */
package com.brimetro.musicbee.ui.media.video.editor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.brimetro.musicbee.ui.media.VideoFramItemAdapter

/**
 * The cover chooser under the video: a row of frames of the whole video and, on top of it, a
 * thumb showing the chosen cover. Dragging across the row moves the thumb; the listener gets the
 * time under the finger and the index of the frame there.
 */
class ChooseCoverBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnChooseListener {
        fun onChooseDown(time: Long)
        fun onChooseMove(time: Long, index: Int)
        fun onChooseUp(time: Long, index: Int)
    }

    private val frameList = RecyclerView(context)
    private val coverView = ImageView(context)
    private var listener: OnChooseListener? = null
    private var duration: Long = 0
    private var itemWidth = 0

    init {
        frameList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        frameList.overScrollMode = OVER_SCROLL_NEVER
        addView(frameList, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        coverView.scaleType = ImageView.ScaleType.CENTER_CROP
        // Width 0 until computeWithDataComplete sets it to one frame.
        addView(coverView, LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun setChooseListener(listener: OnChooseListener) {
        this.listener = listener
    }

    fun setVideoDuration(duration: Long) {
        this.duration = duration
    }

    fun setFrameAdapter(adapter: VideoFramItemAdapter?) {
        frameList.adapter = adapter
    }

    /**
     * Called once all frames are in: the thumb takes one frame's width and shows [first].
     */
    fun computeWithDataComplete(itemWidth: Int, first: Bitmap?) {
        this.itemWidth = itemWidth
        // Assigning layoutParams again requests a new layout, which applies the new width.
        coverView.layoutParams = coverView.layoutParams.apply { width = itemWidth }
        updateCover(first)
        moveThumbTo(0f)
    }

    fun updateCover(bitmap: Bitmap?) {
        coverView.setImageBitmap(bitmap)
    }

    /**
     * Puts the thumb where [time] falls on the row.
     */
    fun updateCoverByTime(time: Long) {
        if (duration <= 0) return
        // Times are clamped to 0..duration, and a duration of 0 or less leaves the thumb where it
        // is. Example: width 1000 and itemWidth 100 give a 900 track; with duration 10000 and time
        // 2500, x = 900 * 2500 / 10000 = 225.
        moveThumbTo(trackWidth() * time.coerceIn(0, duration) / duration.toFloat())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The finger is treated as the thumb's centre, so half a frame is subtracted before
        // clamping to the track. With width 1000 and itemWidth 100, a touch at 30 gives 0 and a
        // touch at 990 gives 900.
        val x = (event.x - itemWidth / 2f).coerceIn(0f, trackWidth())
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                // Down reports only a time, and it is reported before the thumb moves.
                listener?.onChooseDown(timeAt(x))
                moveThumbTo(x)
            }
            MotionEvent.ACTION_MOVE -> {
                moveThumbTo(x)
                listener?.onChooseMove(timeAt(x), indexAt(x))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                moveThumbTo(x)
                listener?.onChooseUp(timeAt(x), indexAt(x))
            }
        }
        // Always true, so every event of the gesture arrives here.
        return true
    }

    /**
     * Every touch is intercepted, so the RecyclerView never scrolls under the finger.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = true

    private fun trackWidth(): Float = (width - itemWidth).coerceAtLeast(0).toFloat()

    private fun timeAt(x: Float): Long {
        val track = trackWidth()
        // A zero track gives time 0. Example: track 900, duration 10000, x 450 gives 5000.
        return if (track <= 0f) 0 else (duration * (x / track)).toLong()
    }

    /**
     * Picks the frame under the thumb's centre. With x 225 and itemWidth 100: (225 + 50) / 100 =
     * 2.75, so index 2.
     */
    private fun indexAt(x: Float): Int = if (itemWidth <= 0) 0 else ((x + itemWidth / 2f) / itemWidth).toInt()

    private fun moveThumbTo(x: Float) {
        coverView.translationX = x
    }
}
