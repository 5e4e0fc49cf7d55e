/*
 * A seek bar that shows progress but cannot be moved by touch; its constructors pass through so it
 * works from code or XML.
 */
package com.brimetro.musicbee.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatSeekBar

class NonDraggableSeekBar: AppCompatSeekBar {
    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context, attrs, defStyleAttr)

    /**
     * Returning false consumes nothing, so the thumb never moves and touches fall through to the
     * parent.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }
}
