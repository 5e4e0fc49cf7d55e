/*
 * Button callback that first dismisses the dialog, then checks the session; only with an open
 * session does ExitGroupSessionCallback go on to leave the group.
 */
package com.brimetro.musicbee.ui.groups

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.brimetro.musicbee.helper.SessionHelper

internal class ExitGroupConfirmListener(val activity: GroupDetailActivity) : MaterialDialog.SingleButtonCallback {

    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        dialog.dismiss()
        SessionHelper.isSessionOpened(activity, ExitGroupSessionCallback(this))
    }
}
