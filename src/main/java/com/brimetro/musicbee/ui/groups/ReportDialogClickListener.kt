/*
 * Handles a choice in the report list dialog: dismisses it, and for every index except 4 reports
 * after a session check, passing the index on.
 */
package com.brimetro.musicbee.ui.groups

import android.content.DialogInterface

import com.brimetro.musicbee.helper.SessionHelper

internal class ReportDialogClickListener(val activity: GroupDetailActivity) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, which: Int) {
        di.dismiss()
        if (which != 4) {
            SessionHelper.isSessionOpened(activity, ReportSessionCallback(this, which))
        }
    }
}
