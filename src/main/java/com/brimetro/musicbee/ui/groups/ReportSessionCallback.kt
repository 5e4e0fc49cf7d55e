/*
 * Asks the presenter to report the group's creator for the chosen index once the session is open.
 */
package com.brimetro.musicbee.ui.groups

import com.brimetro.musicbee.helper.SessionHelper

internal class ReportSessionCallback(private val owner: ReportDialogClickListener, private val which: Int) : SessionHelper.SessionOpenCallback {

    override fun sessionOpened() {
        // With no group info loaded, an empty creator string is sent.
        owner.activity.mPresenter?.reportGroupCreator(owner.activity.mGroupName,
                owner.activity.mCircleInfo?.creater ?: "", which)
    }
}
