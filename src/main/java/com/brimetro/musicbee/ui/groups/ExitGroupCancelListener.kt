/*
 * Button callback that only dismisses the MaterialDialog, so pressing it leaves the group state
 * untouched.
 */
package com.brimetro.musicbee.ui.groups

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

internal object ExitGroupCancelListener : MaterialDialog.SingleButtonCallback {

    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        dialog.dismiss()
    }
}
