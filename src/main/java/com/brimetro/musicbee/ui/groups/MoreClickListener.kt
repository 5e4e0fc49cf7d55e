/*
 * Handles taps on the more view by opening the more-options dialog, but only after the session
 * check; fast repeated taps are not filtered here.
 */
package com.brimetro.musicbee.ui.groups

import android.view.View

import com.brimetro.musicbee.helper.SessionHelper

internal class MoreClickListener(val activity: GroupDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        SessionHelper.isSessionOpened(activity, MoreClickSessionCallback(this))
    }
}
