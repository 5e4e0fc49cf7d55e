/*
 * Serves as both the refresh header and the load-more footer of a SmartRefreshLayout. It shows a
 * looping Lottie animation that starts in onStartAnimator and is stopped in onFinish.
 * setNoMoreData flips a flag and hides the animation. dispatchDraw then paints a centred "no more
 * data" string in its place.
 */
package com.brimetro.musicbee.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.brimetro.musicbee.R
import com.brimetro.musicbee.util.dp2px
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class RefreshLoadHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), RefreshHeader,RefreshFooter {
    private val lottieAnimationView: LottieAnimationView
    private val mTextWidth:Float
    private val mPaint :Paint
    /**
     * Written only by setNoMoreData and read in dispatchDraw to decide whether the text is
     * painted.
     */
    private var mNoMoreData:Boolean=false

    init {
        // Matches the 50dp animation height so the header never collapses smaller than its
        // content.
        minimumHeight=dp2px(50f)
        lottieAnimationView = LottieAnimationView(context, attrs, defStyleAttr).apply {
            layoutParams=ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(50f))
            setAnimation("loading_1.json")
            // Loops without end, so the animation keeps running until onFinish cancels it.
            repeatCount=LottieDrawable.INFINITE
            addView(this)
        }
        mPaint = Paint()
        mPaint.color=Color.WHITE
        mPaint.style=Paint.Style.FILL
        mPaint.isAntiAlias=true
        // Converts 14sp to pixels, so the text follows the user's font scale.
        mPaint.textSize=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
        // Measured once here and reused for horizontal centring; the string and text size must
        // stay in step with this width.
        mTextWidth=mPaint.measureText(context.getString(R.string.common_no_more_data))
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        lottieAnimationView?.playAnimation()
    }

    /**
     * Stops and clears the animation; returning 0 asks the layout for no extra delay before it
     * closes.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        lottieAnimationView?.cancelAnimation()
        lottieAnimationView?.clearAnimation()
        return 0
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the header move together with the content as it is pulled.
        return SpinnerStyle.Translate
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }


    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }


    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean {
        return false
    }

    /**
     * The text is drawn after the children, so it sits above them. Its baseline y is (height +
     * textSize)/2, so with height 150px and textSize 42px it lands at 96px. Its x is (width −
     * mTextWidth)/2.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val width=getWidth()
        val height=getHeight()
        if (mNoMoreData){
            // The paint colour is set on every draw and stays set afterwards.
            mPaint.color=-7763575
            canvas.drawText(context.getString(R.string.common_no_more_data),(width-mTextWidth)/2f,(height+mPaint.textSize)/2f,mPaint)
        }
    }

    /**
     * Hiding the animation leaves only the drawn text; passing false restores it. Returning true
     * reports that this footer handles the state itself.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
       mNoMoreData=noMoreData
        lottieAnimationView?.visibility=if (noMoreData)GONE else VISIBLE
        return true
    }
}
