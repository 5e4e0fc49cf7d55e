/*
 * Puts a horizontal RecyclerView of frames inside a FrameLayout and draws the shade, handles,
 * border lines and play line over it in dispatchDraw. Positions are kept as pixels of the visible
 * strip and turned into milliseconds with msPerPx plus the scroll offset gathered from the list.
 * setVideoDuration has to come before computeWithDataComplete, which derives msPerPx and sets
 * ready. Until then touches fall through and nothing is drawn over the frames. The cut is reported
 * when a scroll settles, a handle is released or a listener is set.
 */
package com.brimetro.musicbee.ui.media.video.editor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import com.blankj.utilcode.util.SizeUtils
import com.brimetro.musicbee.ui.media.VideoFramItemAdapter

/**
 * The trimming strip of the video editor: a scrollable row of frames between a left and a right
 * handle. The handles choose the part of the video to keep (at most maxDuration long); the row
 * scrolls when the video is longer than that. A vertical line shows the play position and can be
 * dragged to seek.
 */
class VideoCutLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * onDragDown gets the time under the finger; onDragMove and onDragUp get playTime after moveTo
     * has clamped it between the handles.
     */
    interface OnProgressChangedListener {
        fun onDragDown(timeMs: Long)
        fun onDragMove(timeMs: Long)
        fun onDragUp(timeMs: Long)
    }

    private val handleWidth = SizeUtils.dp2px(16f)
    private val touchSlop = SizeUtils.dp2px(12f)
    private val frameList = RecyclerView(context)
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val shadePaint = Paint().apply { color = 0x99000000.toInt() }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = SizeUtils.dp2px(2f).toFloat()
    }

    private var duration = 0L
    private var maxDuration = 0L
    private var itemWidth = 0
    /**
     * Milliseconds per strip pixel; it stays 0 until computeWithDataComplete, and while it is 0
     * every time conversion gives 0.
     */
    private var msPerPx = 0f
    /**
     * Sum of every horizontal scroll step of the list, so scrolledPx + x is a pixel offset into
     * the whole row of frames.
     */
    private var scrolledPx = 0
    /** Handle positions in pixels from the start of the visible strip. */
    private var leftPos = 0f
    private var rightPos = 0f
    private var playTime = 0L
    private var ready = false
    private var dragging = STATE_IDLE
    private var dragSide = 0

    private var cutListener: ((Long, Long, Int, Int) -> Unit)? = null
    private var progressListener: OnProgressChangedListener? = null

    init {
        setWillNotDraw(false)
        frameList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Padding of one handle width keeps the first and last frames between the handles;
        // clipToPadding false lets frames scroll under them.
        frameList.setPadding(handleWidth, 0, handleWidth, 0)
        frameList.clipToPadding = false
        frameList.overScrollMode = OVER_SCROLL_NEVER
        addView(frameList, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        frameList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrolledPx += dx
                invalidate()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) notifyCut()
            }
        })
    }

    /** Width of the left (0) or right (1) handle. */
    fun getBitmapWidth(index: Int): Int = handleWidth

    fun setVideoDuration(duration: Long, maxDuration: Long) {
        this.duration = duration
        this.maxDuration = maxDuration
    }

    fun setFrameAdapter(adapter: VideoFramItemAdapter) {
        frameList.adapter = adapter
    }

    /**
     * Called once all frames are loaded: the handles span the first maxDuration (or the whole
     * video when shorter), then [onComplete] runs.
     */
    fun computeWithDataComplete(itemWidth: Int, onComplete: Runnable) {
        this.itemWidth = itemWidth
        val visible = stripWidth()
        // Example: duration 60000, maxDuration 15000 and a 300 px strip give 50 ms per px, so the
        // full strip spans 15 s. A 10000 ms video gives about 33.3, so the strip spans the whole
        // video. With no width yet the value stays 0.
        msPerPx = if (visible > 0) minOf(duration, maxDuration) / visible else 0f
        leftPos = 0f
        rightPos = visible
        ready = true
        onComplete.run()
        invalidate()
    }

    fun setOnCutDurationListener(listener: (Long, Long, Int, Int) -> Unit) {
        cutListener = listener
        notifyCut()
    }

    fun setOnProgressListener(listener: OnProgressChangedListener?) {
        progressListener = listener
    }

    fun updatePlayTime(time: Long) {
        // Player updates are ignored during a drag so the line follows the finger instead of
        // jumping back.
        if (dragging != STATE_IDLE) return
        playTime = time
        invalidate()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Takes the gesture only when the down lands on a handle or the play line, and keeps it
        // while a drag runs; any other touch stays with the list so it can scroll.
        if (!ready || ev.actionMasked != MotionEvent.ACTION_DOWN) return dragging != STATE_IDLE
        dragSide = sideAt(ev.x)
        return dragSide != 0
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!ready) return false
        val x = (event.x - handleWidth).coerceIn(0f, stripWidth())
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragSide = sideAt(event.x)
                if (dragSide == 0) return false
                dragging = STATE_MOVE
                parent?.requestDisallowInterceptTouchEvent(true)
                if (dragSide == LINE) progressListener?.onDragDown(timeAt(x))
            }
            MotionEvent.ACTION_MOVE -> {
                moveTo(x)
                if (dragSide == LINE) progressListener?.onDragMove(playTime)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                moveTo(x)
                dragging = STATE_IDLE
                // A handle release reports the new cut; a line release reports the chosen time
                // instead.
                if (dragSide == LINE) progressListener?.onDragUp(playTime) else notifyCut()
                dragSide = 0
            }
        }
        invalidate()
        return true
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (!ready) return
        val h = height.toFloat()
        val left = handleWidth + leftPos
        val right = handleWidth + rightPos
        canvas.drawRect(0f, 0f, left, h, shadePaint)
        canvas.drawRect(right, 0f, width.toFloat(), h, shadePaint)
        canvas.drawRect(left - handleWidth, 0f, left, h, handlePaint)
        canvas.drawRect(right, 0f, right + handleWidth, h, handlePaint)
        canvas.drawLine(left, 0f, right, 0f, linePaint)
        canvas.drawLine(left, h, right, h, linePaint)
        if (msPerPx > 0f) {
            // playTime / msPerPx is the offset into the whole row; subtracting the scroll and
            // adding the padding gives the view x. Example: 20000 ms at 50 ms/px is 400 px, and
            // with 200 px scrolled the line sits at handleWidth + 200.
            val lineX = handleWidth + playTime / msPerPx - scrolledPx
            if (lineX in left..right) canvas.drawLine(lineX, 0f, lineX, h, linePaint)
        }
    }

    private fun stripWidth(): Float = (width - 2 * handleWidth).coerceAtLeast(0).toFloat()

    /**
     * Example: scrolledPx 200, x 100 and 50 ms/px give 15000 ms, kept as long as duration is at
     * least that, since the result is clamped to 0..duration.
     */
    private fun timeAt(x: Float): Long = ((scrolledPx + x) * msPerPx).toLong().coerceIn(0, duration)

    private fun indexAt(x: Float): Int = if (itemWidth <= 0) 0 else ((scrolledPx + x) / itemWidth).toInt()

    /**
     * Each zone is widened by touchSlop. They are tested left handle, right handle, play line in
     * that order, so where zones overlap the left handle wins.
     */
    private fun sideAt(touchX: Float): Int {
        val left = handleWidth + leftPos
        val right = handleWidth + rightPos
        val lineX = if (msPerPx > 0f) handleWidth + playTime / msPerPx - scrolledPx else -1f
        return when {
            touchX in (left - handleWidth - touchSlop)..(left + touchSlop) -> ORIENTATION_LEFT
            touchX in (right - touchSlop)..(right + handleWidth + touchSlop) -> ORIENTATION_RIGHT
            Math.abs(touchX - lineX) <= touchSlop -> LINE
            else -> 0
        }
    }

    private fun moveTo(x: Float) {
        // maxDuration in strip pixels, e.g. 15000 / 50 = 300 px; before msPerPx is known it is the
        // whole strip.
        val maxSpan = if (msPerPx > 0f) maxDuration / msPerPx else stripWidth()
        when (dragSide) {
            // The left handle stays within maxSpan of the right one and at least one frame width
            // before it; that gap shrinks when rightPos is under a frame. Example: rightPos 300,
            // itemWidth 60 and maxSpan 300 allow leftPos 0..240.
            ORIENTATION_LEFT -> leftPos = x.coerceIn(maxOf(0f, rightPos - maxSpan), rightPos - itemWidth.coerceAtMost(rightPos.toInt()))
            ORIENTATION_RIGHT -> rightPos = x.coerceIn(leftPos + itemWidth.coerceAtMost((stripWidth() - leftPos).toInt()), minOf(stripWidth(), leftPos + maxSpan))
            LINE -> playTime = timeAt(x.coerceIn(leftPos, rightPos))
        }
    }

    private fun notifyCut() {
        if (!ready) return
        // Times and indices both include the scroll, so they refer to the whole video rather than
        // the visible part.
        cutListener?.invoke(timeAt(leftPos), timeAt(rightPos), indexAt(leftPos), indexAt(rightPos))
    }

    private companion object {
        /** Touch on the play line rather than a handle. */
        const val LINE = 1
    }
}
