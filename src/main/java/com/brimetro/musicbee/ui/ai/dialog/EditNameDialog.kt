/*
 * Builds a bottom-anchored, full-width dialog where the user types a song name. The commit button
 * passes non-empty text to onItemClickListener, while empty text shows a prompt toast instead.
 * Commit does not dismiss the dialog, so the listener's owner decides when to close it.
 */
package com.brimetro.musicbee.ui.ai.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.hjq.shape.view.ShapeEditText
import com.hjq.toast.ToastUtils
import com.brimetro.musicbee.R
import com.brimetro.musicbee.widget.address.BaseDialog

class EditNameDialog {

    class Builder(context: Context) : BaseDialog.Builder<InstructionsDialog.Builder>(context) {

        /**
         * If this is still null when commit is tapped, a valid name is silently ignored.
         */
        var onItemClickListener: ((String) -> Unit)? = null

        init {
            setContentView(R.layout.dialog_edit_name)
            setGravity(Gravity.BOTTOM)
            setWidth(WindowManager.LayoutParams.MATCH_PARENT)
            val text = findViewById<ShapeEditText>(R.id.et_name)
            findViewById<View>(R.id.iv_close).setOnClickListener {
                dismiss()
            }

            findViewById<View>(R.id.tv_commit).setOnClickListener {
                // The text is read at tap time, so whitespace-only input counts as non-empty and
                // is passed on unchanged.
                val string = text.text.toString()
                when {
                    string.isEmpty() -> ToastUtils.show("请输入歌名")
                    else -> {
                        onItemClickListener?.invoke(string)
                    }
                }
            }
        }
    }
}
