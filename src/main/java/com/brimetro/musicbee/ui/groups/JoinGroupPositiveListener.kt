/*
 * Positive button of the join prompt built by JoinOrPublishCallback: closes the dialog, asks the
 * presenter to join the activity's group and logs a PublishAddCircle event.
 */
package com.brimetro.musicbee.ui.groups

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.brimetro.musicbee.analytics.AnalyticsUtils

internal class JoinGroupPositiveListener(private val callback: JoinOrPublishCallback) : MaterialDialog.SingleButtonCallback {

    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        dialog.cancel()
        // A null presenter skips the join, but the analytics event below is still logged.
        callback.activity.mPresenter?.joinGroup(callback.activity.mGroupName, true)
        AnalyticsUtils.getInstance().logEvent("CircleDetails_Actions", "Action", "PublishAddCircle")
    }
}
