/*
 * Button callback that cancels the MaterialDialog rather than dismissing it, so any cancel
 * listener on the dialog also fires.
 */
package com.brimetro.musicbee.ui.groups

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

internal object JoinGroupCancelListener : MaterialDialog.SingleButtonCallback {

    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        dialog.cancel()
    }
}
