/*
 * Content view for PublishPopUpwindow whose behaviour lives in toggleAnmi, which calls
 * publishAudio on the current listener, if one is set, and logs a publish click event. setViewMode
 * stores the mode and runs toggleAnmi at once, so a call made before any listener is set only
 * logs.
 */
package com.brimetro.musicbee.widget

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.brimetro.musicbee.analytics.AnalyticsUtils

class PublishChoiceView(context: Context?, val popUpwindow: PublishPopUpwindow) : FrameLayout(context) {

    companion object {
        const val MODE_HOME = 1
        const val MODE_CENTER = 2
    }

    private var achorView: View? = null

    //发布方式监听
    var listener: PuiblishCHoiceListener? = null

    /**
     * Defaults to 1, the MODE_HOME value.
     */
    var mode = 1

    fun setViewMode(choice: Int) {
        mode = choice
        initLayout()
    }

    private fun initLayout() {
        toggleAnmi()
    }

    //发布音频
    fun toggleAnmi() {
        listener?.publishAudio()
        AnalyticsUtils.getInstance().logEvent("Publish_VideoApply", "Click", 0)
    }


    fun getAchorView(): View? = achorView

    fun setAchorView(achorView: View?) {
        this.achorView = achorView
    }

    fun setachorView(achorView: View) {
        this.achorView = achorView
    }

    interface PuiblishCHoiceListener {
        fun publishAudio()
        fun publishImage()
    }
}
