/*
 * Hosts popup content in a FrameLayout that slides down into place and back up, dismissing its
 * PopupWindow once the upward animation ends. sideIn animates the Y property from minus the
 * index-1 value of Utils.unDisPlayViewSize(this) to 0, and when needAutoClose is set it schedules
 * sideOut 3000 ms after that animation finishes. dispatchTouchEvent watches each gesture and
 * starts sideOut when the finger moves up far enough. The slidingOut flag is shared between the
 * two: a swipe sets it so one gesture starts only one exit, and sideIn clears it.
 */
package com.brimetro.musicbee.widget.share

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow

import com.brimetro.musicbee.utils.Utils

open class TopPopView(context: Context?,private var popupWindow: PopupWindow) :FrameLayout(context) {
    open val TAG: String = "TopPopView"
    private var downY = 0f
    private var nowY = 0f
    /**
     * Set by the swipe handler so repeated ACTION_MOVE events start sideOut only once; only sideIn
     * clears it.
     */
    private var slidingOut = false
    /**
     * sideIn sideOut 是否需要自动关闭一段时间之后
     */
    var needAutoClose = false
    /*
     * 弹窗从上向下弹出
     */
    fun sideIn() {
        Log.d(TAG, "sideIn")
        // Cleared here so a view that is shown again can be swiped closed again.
        slidingOut = false
        var anim = ObjectAnimator.ofFloat(
            this,
            View.Y,
            -Utils.unDisPlayViewSize(this)[1] * 1.0f,
            0f
        )

        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator?) {
                if (needAutoClose) {
                    // Handler() binds to the current thread's Looper, and animator callbacks run
                    // on the thread that started the animation, so the delayed sideOut runs there
                    // too.
                    Handler().postDelayed(Runnable {
                        sideOut()
                    }, 3000)
                }
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        anim.start()
    }

    /*
     * 弹窗从下向上移动
     */
    fun sideOut() {

        var anim = ObjectAnimator.ofFloat(
            this,
            View.Y,
            0f,
            -Utils.unDisPlayViewSize(this)[1] * 1.0f
        )

        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator?) {
                // The popup is dismissed only after the exit animation has run, so the slide stays
                // visible.
                close()
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        anim.start()
    }

    fun close() {
        popupWindow.dismiss()
    }

    /*
     * 手动上滑关闭弹窗
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                Log.d(TAG,"onTouchEvent ACTION_DOWN ${downY}")
            }
            MotionEvent.ACTION_MOVE -> {
                nowY = event.y
                Log.d(TAG,"onTouchEvent ACTION_MOVE ${nowY} 1/2 高度 ${Utils.unDisPlayViewSize(this)[1]/2}")
                // Y grows downward, so a positive difference means an upward swipe. For example,
                // if the index-1 size is 400, the finger must travel more than 100 px up from
                // ACTION_DOWN.
                if(downY - nowY > (Utils.unDisPlayViewSize(this)[1]/4)) {
                    if (!slidingOut) {
                        slidingOut = true
                        sideOut()
                        Log.d(TAG,"onTouchEvent ACTION_MOVE滑动关闭弹窗")
                    }
                    // Once the threshold is passed, every later move in the gesture is consumed
                    // here and is no longer passed to child views.
                    return true
                }
            }

        }
        // ACTION_DOWN, small moves and all other actions follow normal dispatch, so taps on child
        // views still work.
        return super.dispatchTouchEvent(event)
    }
}
