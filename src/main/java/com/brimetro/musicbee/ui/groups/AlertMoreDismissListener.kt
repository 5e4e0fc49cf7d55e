/*
 * Dialog click function that only dismisses the dialog, whichever button was pressed.
 */
package com.brimetro.musicbee.ui.groups

import android.content.DialogInterface

object AlertMoreDismissListener : Function2<DialogInterface, Int, Unit> {

    override fun invoke(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

}
