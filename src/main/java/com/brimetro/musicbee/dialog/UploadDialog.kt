/*
 * A bottom-anchored dialog lets the user pick audio to upload and confirm a name for it. The
 * Builder inflates the layout and routes its three clickable views to its own onClick. A text
 * watcher on the name field switches the confirm button between enabled with a full-opacity
 * gradient and disabled with the same colours at half alpha. The button is enabled only when the
 * field is non-empty and isUpload is true, and only setAssignmentWorks sets isUpload. Callers
 * register two callbacks: the upload area fires the first, and the confirm button passes the
 * current field text to the second.
 */
package com.brimetro.musicbee.dialog

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.hjq.shape.layout.ShapeRelativeLayout
import com.hjq.shape.view.ShapeTextView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.AssignmentWorksBean
import me.jingbin.bymvvm.base.BaseDialog

class UploadDialog {
    class Builder(context: Context) : BaseDialog.Builder<Builder>(context) {
        private lateinit var tvSongName: TextView
        private lateinit var tvType: TextView
        private lateinit var ivCancel: ImageView
        private lateinit var edit: EditText
        private lateinit var shapeUpload: ShapeRelativeLayout
        private lateinit var shapeSure: ShapeTextView
        private lateinit var ivImg: ImageView
        /**
         * Stays false until a work is attached, so typing alone never enables confirm.
         */
        private var isUpload = false
        private var onClickListener: (() -> Unit)? = null
        fun setOnClickListener(onClickListener: (() -> Unit)?) {
            this.onClickListener = onClickListener
        }
        private var onClickListener2: ((String) -> Unit)? = null
        fun setOnClickListener2(onClickListener2: ((String) -> Unit)?) {
            this.onClickListener2 = onClickListener2
        }

        init {
            setContentView(R.layout.dialog_upload)
            setAnimStyle(BaseDialog.ANIM_BOTTOM)
            setGravity(Gravity.BOTTOM)
            ivCancel = findViewById(R.id.ivCancel)
            edit = findViewById(R.id.edit)
            shapeUpload = findViewById(R.id.shapeUpload)
            shapeSure = findViewById(R.id.shapeSure)
            ivImg = findViewById(R.id.ivImg)
            tvSongName = findViewById(R.id.tvSongName)
            tvType = findViewById(R.id.tvType)
            // All three listeners are the Builder itself, so taps land in onClick below, which
            // tells the views apart by reference.
            ivCancel.setOnClickListener(this)
            shapeUpload.setOnClickListener(this)
            shapeSure.setOnClickListener(this)
            //首先对EditText设置内容监听器
            edit.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // For example, typing "a" before any work is set leaves confirm disabled.
                    // After setAssignmentWorks, the same "a" enables it, and clearing the field
                    // disables it again.
                    if (s.toString().length > 0 && isUpload) {
                        shapeSure.isEnabled = true
                        shapeSure.shapeDrawableBuilder
                            .setSolidGradientColors(
                                Color.parseColor("#FF2B36"),
                                Color.parseColor("#C513D7")
                            )
                            .intoBackground()
                    } else {
                        shapeSure.isEnabled = false
                        shapeSure.shapeDrawableBuilder
                            .setSolidGradientColors(
                                Color.parseColor("#80FF2B36"),
                                Color.parseColor("#80C513D7")
                            )
                            .intoBackground()

                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }


                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })

        }





        fun setAssignmentWorks(assignmentWorksBean: AssignmentWorksBean): Builder {
            // Set before setText so that the watcher run by setText already sees the work as
            // present and enables confirm for a non-empty name.
            isUpload = true
            ivImg.setImageResource(R.mipmap.iv_ai_bg39)
            tvSongName.text = assignmentWorksBean.name
            tvType.text = assignmentWorksBean.type
            edit.setText(assignmentWorksBean.name)
            shapeSure.shapeDrawableBuilder
                .setSolidGradientColors(Color.parseColor("#FF2B36"), Color.parseColor("#C513D7"))
                .intoBackground()
            return this
        }

        fun setTitle(str: String): Builder {
            // This setText also runs the watcher, which keeps confirm disabled unless isUpload was
            // already set.
            edit.setText(str)
            ivImg.setImageResource(R.mipmap.iv_ai_bg12)
            tvSongName.text = "上传音乐进行创作"
            tvType.text = "支持音频文件mp3/wav格式"
            return this
        }

        override fun onClick(view: View) {
            super.onClick(view)
            if (view === ivCancel) {
                dismiss()
            } else if (view === shapeUpload) {
                onClickListener?.invoke()
            } else if (view === shapeSure) {
                // Reads the field at tap time, so the callback receives any edits made after
                // setAssignmentWorks.
                onClickListener2?.invoke(edit.text.toString())
            }
        }
    }
}
