/*
 * Once the session is open, asks the presenter to exit the activity's group and logs a
 * CancelCircle analytics event.
 */
package com.brimetro.musicbee.ui.groups

import com.brimetro.musicbee.analytics.AnalyticsUtils
import com.brimetro.musicbee.helper.SessionHelper

internal class ExitGroupSessionCallback(private val owner: ExitGroupConfirmListener) : SessionHelper.SessionOpenCallback {

    override fun sessionOpened() {
        // Skips both the presenter call and the event while group info is null; a null presenter
        // skips only the call.
        if (owner.activity.mCircleInfo != null) {
            owner.activity.mPresenter?.exitGroup(owner.activity.mGroupName)
            AnalyticsUtils.getInstance().logEvent("CircleDetails_Actions", "Action", "CancelCircle")
        }
    }
}
