/*
 * Adapts a Kotlin function to DialogInterface.OnClickListener, passing the dialog and clicked
 * index straight through.
 */
package com.brimetro.musicbee.ui.groups

import android.content.DialogInterface

class DialogClickAdapter(private val function: (DialogInterface, Int) -> Unit) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, which: Int) {
        function(di, which)
    }
}
