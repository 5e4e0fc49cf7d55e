package com.brimetro.musicbee.ui.ai.dialog

import android.content.Context
import android.view.View
import com.brimetro.musicbee.R
import com.brimetro.musicbee.widget.address.BaseDialog

/**
 * How lyric creation works: what to choose before the lyric is generated. The button closes it.
 */
class InstructionsDialog {

    class Builder(context: Context) : BaseDialog.Builder<InstructionsDialog.Builder>(context) {

        init {
            setContentView(R.layout.dialog_instructions)
            findViewById<View>(R.id.tv_know).setOnClickListener {
                dismiss()
            }
        }
    }
}
