/*
 * Collects a comment's text plus one of three ratings in a dialog anchored to the bottom of the
 * screen, and passes both to an InputDialogListener. Constructing it runs initDialog, which
 * inflates the layout, finds the field and the three rating images, wires their clicks and shows
 * the dialog at full screen width. The rating images share the type field: each tap stores 0, 1 or
 * 2 and repaints all three images so only the chosen one shows its highlighted image. Submitting
 * reads type at the moment of the tap, and show and dismiss switch the soft keyboard together with
 * the field's focusability.
 */
package com.brimetro.musicbee.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.shape.view.ShapeEditText
import com.hjq.shape.view.ShapeTextView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.util.dp2px

open class CommentDialogUtils : Dialog {
    private lateinit var mContext: Context
    /**
     * Selected rating, 0 to 2. It starts at 0 (the first image) and is not reset after a submit,
     * so the same instance reuses the last choice.
     */
    private  var type = 0
    private var editQuery: ShapeEditText? = null
    private var ivComment1: ImageView? = null
    private var ivComment2: ImageView? = null
    private var ivComment3: ImageView? = null
    private  var listener: InputDialogListener? = null
    private  var tvSure: ShapeTextView? = null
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

    private fun initDialog() {
        val view: View = LinearLayout.inflate(mContext, R.layout.dialog_comment, null)
        setContentView(view)
        editQuery = view.findViewById(R.id.edit_query)
        tvSure = view.findViewById(R.id.tvSure)
        ivComment1 = view.findViewById(R.id.ivComment1)
        ivComment2 = view.findViewById(R.id.ivComment2)
        ivComment3 = view.findViewById(R.id.ivComment3)
        window!!.setGravity(Gravity.BOTTOM)
        view.findViewById<View>(R.id.tvSure).setOnClickListener {
            // Empty text shows a short toast and keeps the dialog open.
            if (editQuery?.getText().toString().length == 0) {
                ToastUtils.showShort("请填写评价内容")
                return@setOnClickListener
            }
            // Text is sent and cleared only when a listener is set; dismiss runs either way.
            if (listener != null) {
                listener!!.getInputTxt(editQuery?.getText().toString(),type)
                editQuery?.setText("")
            }
            dismiss()
        }
        // Each rating handler sets type and highlights one image. For example, tapping the second
        // image gives type 1, puts bg5 on it and puts the normal bg1 and bg3 on the other two.
        ivComment1?.setOnClickListener {
            type = 0
            ivComment1?.setImageResource(R.mipmap.iv_comment_bg4)
            ivComment2?.setImageResource(R.mipmap.iv_comment_bg2)
            ivComment3?.setImageResource(R.mipmap.iv_comment_bg3)
        }
        ivComment2?.setOnClickListener {
            type = 1
            ivComment1?.setImageResource(R.mipmap.iv_comment_bg1)
            ivComment2?.setImageResource(R.mipmap.iv_comment_bg5)
            ivComment3?.setImageResource(R.mipmap.iv_comment_bg3)
        }
        ivComment3?.setOnClickListener {
            type = 2
            ivComment1?.setImageResource(R.mipmap.iv_comment_bg1)
            ivComment2?.setImageResource(R.mipmap.iv_comment_bg2)
            ivComment3?.setImageResource(R.mipmap.iv_comment_bg6)
        }
        setCancelable(true)
        // show() is called only after editQuery has been found, because the overridden show uses
        // it with !!.
        show()
        // full screen width, fixed height
        val params = window!!.attributes
        params.width = ScreenUtils.getScreenWidth()
        // Height is 122 passed through dp2px; width is the full screen width in pixels.
        params.height = 122f.dp2px()
        window!!.attributes = params
    }

    fun setListener1(inputDialogListener: InputDialogListener?) {
        listener = inputDialogListener
    }

    interface InputDialogListener {
        fun getInputTxt(editText: String,type :Int)
    }

    /**
     * Hides the keyboard and turns off the field's focus and soft-input-on-focus before closing.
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
     * Turns focus and soft input back on and focuses the field before the dialog appears.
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
