/*
 * Shows a tip dialog whose experience button opens CreateLyricActivity and then closes the dialog.
 * A checkbox state is tracked only from user presses. On any dismissal with that state set, the
 * current epoch milliseconds are stored under TIP_TIME in the default SPUtils preferences.
 */
package com.brimetro.musicbee.ui.ai.dialog

import android.content.Context
import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.hjq.shape.view.ShapeCheckBox
import com.brimetro.musicbee.R
import com.brimetro.musicbee.ui.ai.activity.CreateLyricActivity
import com.brimetro.musicbee.widget.address.BaseDialog

class TipDialog {

    class Builder(context: Context) : BaseDialog.Builder<InstructionsDialog.Builder>(context) {

        /**
         * Starts false, so dismissing without touching the box writes nothing.
         */
        private var isCheck = false

        init {
            setContentView(R.layout.dialog_tip)
            findViewById<View>(R.id.tv_experience).setOnClickListener { 
                context.startActivity(Intent(context, CreateLyricActivity::class.java))
                dismiss()
            }
            findViewById<ShapeCheckBox>(R.id.cb_warn).setOnCheckedChangeListener { buttonView, isChecked ->
                // Only react to changes made by the user
                if (buttonView.isPressed) {
                    isCheck = isChecked
                }
            }
            // Runs on every dismissal path, including the experience button, so the timestamp is
            // saved whenever the box was left checked.
            setOnDismissListener {
                if (isCheck) {
                    SPUtils.getInstance().put("TIP_TIME", System.currentTimeMillis())
                }
            }
        }
    }
}
