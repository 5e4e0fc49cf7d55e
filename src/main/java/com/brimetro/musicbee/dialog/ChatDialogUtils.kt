/*
 * Builds a text input dialog anchored to the bottom of the screen, shows it while the object is
 * being constructed, and passes typed text or an album request to an InputDialogListener set
 * through setListener1. Each constructor stores the context and calls initDialog, which inflates
 * the layout, wires the send and choose buttons and sizes the window. The overridden show and
 * dismiss tie the dialog's visibility to the soft keyboard and to whether the input field can take
 * focus, so editQuery must be found before either of them runs.
 */
package com.brimetro.musicbee.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.hjq.shape.view.ShapeEditText
import com.hjq.shape.view.ShapeTextView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.util.dp2px

open class ChatDialogUtils : Dialog {
    private  var editQuery: ShapeEditText? = null
    private lateinit var mContext: Context
    constructor(context: Context) : super(context){
        this.mContext = context;
        initDialog()
    }
    constructor(context: Context, themeResId: Int):super(context,themeResId){
        this.mContext = context;
        initDialog()
    }
    protected constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener){
        this.mContext = context;
        initDialog()
    }
    private  var listener: InputDialogListener? = null
    private  var tvSure: ShapeTextView? = null

    /**
     * editQuery is assigned before the show() call further down because the overridden show
     * dereferences it with !!.
     */
    private fun initDialog() {
        val view: View = LinearLayout.inflate(mContext, R.layout.dialog_chat, null)
        setContentView(view)
        editQuery = view.findViewById(R.id.edit_query)
        tvSure = view.findViewById(R.id.tvSure)
        window!!.setGravity(Gravity.BOTTOM)
        view.findViewById<View>(R.id.tvSure).setOnClickListener {
            // Empty input is ignored and the dialog stays open.
            if (editQuery?.getText().toString().length == 0) {
                return@setOnClickListener
            }
            // With no listener the text is neither delivered nor cleared, but the dialog still
            // dismisses.
            if (listener != null) {
                listener!!.getInputTxt(editQuery?.getText().toString())
                editQuery?.setText("")
            }
            dismiss()
        }
        view.findViewById<View>(R.id.ivChoose).setOnClickListener {
            if (listener != null) {
                listener!!.openAlbum()
            }
        }
        setCancelable(true)
        show()
        // full screen width, fixed height
        val params = window!!.attributes
        // Width is the full screen width in pixels; height is 81 passed through dp2px.
        params.width = ScreenUtils.getScreenWidth()
        params.height = 81f.dp2px()
        window!!.attributes = params
    }

    fun setListener1(inputDialogListener: InputDialogListener?) {
        listener = inputDialogListener
    }

    interface InputDialogListener {
        fun openAlbum()
        fun getInputTxt(editText: String)
    }

    /**
     * Hides the keyboard and turns off the field's focusability and soft-input-on-focus before the
     * window closes.
     */
    override fun dismiss() {
        KeyboardUtils.hideSoftInput(editQuery!!)
        editQuery!!.isFocusable = false
        editQuery!!.showSoftInputOnFocus = false
        editQuery!!.isFocusableInTouchMode = false
        editQuery!!.requestFocus()
        super.dismiss()
    }

    /**
     * Reverses dismiss: focus and soft input are enabled on the field again and it is focused
     * before the dialog appears.
     */
    override fun show() {
        KeyboardUtils.showSoftInput()
        editQuery!!.isFocusable = true
        editQuery!!.showSoftInputOnFocus = true
        editQuery!!.isFocusableInTouchMode = true
        editQuery!!.requestFocus()
        super.show()
    }
}
