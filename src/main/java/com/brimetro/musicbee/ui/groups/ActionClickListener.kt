/*
 * Handles a tap on the group detail action view: repeated fast taps are dropped, and the action
 * runs only after a session check.
 */
package com.brimetro.musicbee.ui.groups

import android.view.View

import com.brimetro.musicbee.helper.SessionHelper
import com.brimetro.musicbee.utils.FastClickUtils

internal class ActionClickListener(val activity: GroupDetailActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (!FastClickUtils.safeClick())
            return
        SessionHelper.isSessionOpened(activity, ActionClickSessionCallback(this))
    }
}
