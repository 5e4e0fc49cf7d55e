/*
 * Shows the activity's more-options dialog once SessionHelper reports that the session is open.
 */
package com.brimetro.musicbee.ui.groups

import com.brimetro.musicbee.helper.SessionHelper

internal class MoreClickSessionCallback(private val owner: MoreClickListener) : SessionHelper.SessionOpenCallback {

    override fun sessionOpened() {
        owner.activity.alertMoreDialog()
    }
}
