/*
 * Full-screen popup that wraps a PublishChoiceView built for the given mode and anchor, and clears
 * FLAG_DIM_BEHIND on the host window when dismissed. show() does not display the popup. It runs
 * the choice view's toggleAnmi, which reaches publishAudio only if addChoiceListener was called
 * first, and then logs a show event.
 */
package com.brimetro.musicbee.widget

import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.PopupWindow
import com.brimetro.musicbee.analytics.AnalyticsUtils

class PublishPopUpwindow(window: Window, mode: Int, var achorView: View) : PopupWindow() {

    var window: Window? = window

    private var choiceView: PublishChoiceView? = null

    init {
        choiceView = PublishChoiceView(window.context, this)
        contentView = choiceView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // No listener exists yet during init, so this call only logs the click event.
        choiceView?.setViewMode(mode)
        choiceView?.setachorView(achorView)
        setBackgroundDrawable(null)
        isOutsideTouchable = true
        setOnDismissListener { window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND) }
    }

    fun show() {
        choiceView?.toggleAnmi()
        AnalyticsUtils.getInstance().logEvent("Publish_VideoApply", "Show", 1)
    }

    fun addChoiceListener(listener: PublishChoiceView.PuiblishCHoiceListener) {
        choiceView?.listener = listener
    }

}
