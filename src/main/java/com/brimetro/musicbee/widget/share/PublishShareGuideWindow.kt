/*
 * Full-width popup that hosts a TopPopView at the top of the given window and dims that window
 * while shown. show slides the view in, displays the popup, adds FLAG_DIM_BEHIND and sets the
 * window alpha to 0.8. The dismiss listener restores alpha 1 and clears the flag. setView must be
 * called before show, because show casts the content view to TopPopView.
 */
package com.brimetro.musicbee.widget.share

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.PopupWindow

/**
 * 评论分享引导popupwidow
 *
 */
class PublishShareGuideWindow(context: Context?, var window: Window) : PopupWindow(context) {
    init {
        setBackgroundDrawable(null)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        setOnDismissListener {
            setBackgroundDrawable(null)
            val lp = window.attributes
            lp.alpha = 1f
            window.attributes = lp
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }


    fun setView(view: TopPopView) {
        contentView = view
    }

    fun show() {
        (contentView as TopPopView).sideIn()
        showAtLocation(window.decorView, Gravity.TOP, 0, 0)
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val lp = window.attributes
        lp.alpha = 0.8f
        window.attributes = lp
    }
}
