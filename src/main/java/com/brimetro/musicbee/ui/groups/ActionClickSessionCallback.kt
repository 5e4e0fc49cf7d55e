/*
 * Runs the activity's action button handler once SessionHelper reports an open session.
 */
package com.brimetro.musicbee.ui.groups

import com.brimetro.musicbee.helper.SessionHelper

internal class ActionClickSessionCallback(private val owner: ActionClickListener) : SessionHelper.SessionOpenCallback {

    override fun sessionOpened() {
        owner.activity.actionBtnClick()
    }
}
