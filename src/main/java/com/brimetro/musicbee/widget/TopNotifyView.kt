/*
 * A top banner that slides in under the status bar and dismisses itself. slidIn stores the parent
 * and adds the view as the parent's last child. It then fades the view from 0.1 to full alpha
 * while moving it down by the status-bar height over 400 ms, and posts a message that calls
 * slidOut 3000 ms later. An upward scroll cancels that message and slides out early, and a single
 * tap opens this app's details settings page.
 */
package com.brimetro.musicbee.widget

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.support.v4.view.GestureDetectorCompat
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.LinearLayout
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.brimetro.musicbee.R
import com.brimetro.musicbee.utils.callback.SimpleAnimatorCallback

class TopNotifyView : LinearLayout {
    /**
     * Set when an exit animation starts and cleared when it ends, so repeated slidOut calls during
     * the animation return at once.
     */
    private var isOuting = false

    /**
     * Named apart from android.view.View's own mParent field, which the lambdas below would
     * otherwise resolve to.
     */
    private var mParentGroup: ViewGroup? = null

    /**
     * Identifies the delayed dismiss message, so mCallback can match it and removeMessages can
     * cancel it.
     */
    private val mWhat = 0x123
    private val mCallback = Handler.Callback { message ->
        if (message.what == mWhat) {
            slidOut(mParentGroup)
        }
        true
    }

    /**
     * Declared after mCallback because property initializers run top to bottom. With no explicit
     * Looper, it posts to the thread that constructs the view.
     */
    private val mHandler = Handler(mCallback)

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    private fun initView(context: Context) {
        isEnabled = true
        // A clickable view makes super.onTouchEvent consume the down event, so the later events of
        // the gesture keep reaching the detector.
        isClickable = true
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val mInflate = LayoutInflater.from(context).inflate(R.layout.view_top_notify, this, false)
        val margin = SizeUtils.dp2px(10f)
        params.setMargins(margin, margin, margin, 0)
        this.addView(mInflate, params)
    }

    private val listener = object : GestureDetector.SimpleOnGestureListener() {


        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            // distanceY is the previous Y minus the current Y, so a finger moving up by more than
            // 30px between scroll events counts as a dismiss.
            if (distanceY > 30) {
                mHandler.removeMessages(mWhat)
                slidOut(mParentGroup)
            }
            return true
        }

        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            val intent = IntentUtils.getLaunchAppDetailsSettingsIntent(AppUtils.getAppPackageName(), true)
            context.startActivity(intent)
            return true
        }

    }


    /**
     * Declared after listener, which is passed here and would still be null if the order were
     * swapped.
     */
    private val detector = GestureDetectorCompat(context, listener)


    override fun onTouchEvent(event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        return super.onTouchEvent(event)
    }


    fun slidIn(parent: ViewGroup?) {
        mParentGroup = parent
        alpha = 0.1f
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Adding at index childCount puts the banner after every sibling; with a null parent the
        // view is animated but never added.
        parent?.addView(this, parent.childCount, params)
        animate().translationYBy(BarUtils.getStatusBarHeight().toFloat())
                .alpha(1.0f)
                .setDuration(400)
                .setListener(object : SimpleAnimatorCallback() {
                    override fun onAnimationEnd(animation: Animator) {
                        val message = mHandler.obtainMessage(mWhat)
                        mHandler.sendMessageDelayed(message, 3000)
                    }
                }).start()

    }


    private fun slidOut(parent: ViewGroup?) {
        if (isOuting) return else isOuting = true
        LogUtils.e("slidOut")
        // setListener replaces the listener set in slidIn, so this exit schedules no new dismiss.
        // After one slidIn from 0 with a 72px status bar, translation goes from 72 back to 0.
        animate().translationYBy(-BarUtils.getStatusBarHeight().toFloat())
                .alpha(0.1f)
                .setDuration(400)
                .setListener(object : SimpleAnimatorCallback() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (parent != null) parent.removeView(this@TopNotifyView)
                        isOuting = false
                    }
                })
                .start()
    }

}
