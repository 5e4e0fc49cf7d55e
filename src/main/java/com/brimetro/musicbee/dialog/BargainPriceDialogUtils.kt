/*
 * Shows a bottom-anchored input dialog with a text field and a price field, then passes both
 * entries to an InputDialogListener when the confirm button is pressed. Every constructor stores
 * the context and runs initDialog. initDialog inflates the layout, wires the buttons and a price
 * watcher, and shows the dialog at once, so constructing the dialog is enough to display it. The
 * show and dismiss overrides open or hide the soft keyboard and toggle whether the text field can
 * take focus.
 */
package com.brimetro.musicbee.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.hjq.shape.view.ShapeTextView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.util.dp2px

open class BargainPriceDialogUtils : Dialog {
    /**
     * 输入框
     */
    private var editText: EditText? = null
    var editQuery: EditText? = null
    var tvSure: ShapeTextView? = null
    var tvY: TextView? = null

    /**
     * 回调接口
     */
    var listener: InputDialogListener? = null

    /**
     * mContext must be set before initDialog, which inflates with it. Otherwise the lateinit
     * access throws.
     */
    constructor(context: Context) : super(context) {
        mContext = context
        initDialog()
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        mContext = context
        initDialog()
    }

    protected constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(
        context, cancelable, cancelListener
    ) {
        mContext = context
        initDialog()
    }

    private fun initDialog() {
        val view = LinearLayout.inflate(mContext, R.layout.dialog_bargain_price, null)
        setContentView(view)
        editText = view.findViewById(R.id.sessionInputEd)
        editQuery = view.findViewById(R.id.edit_query)
        tvSure = view.findViewById(R.id.tv_sure)
        tvY = view.findViewById(R.id.tvY)
        val dialogWindow = getWindow()!!
        dialogWindow.setGravity(Gravity.BOTTOM) //设置窗口在底部
        view.findViewById<View>(R.id.ivCancel).setOnClickListener { dismiss() }


        // Without a listener the entries are dropped. With one, both strings are delivered and the
        // text field is cleared for the next use. The dialog closes in both cases.
        view.findViewById<View>(R.id.tv_sure).setOnClickListener {
            if (listener != null) {
                //返回输入框中输入的值
                listener?.getInputTxt(editText?.text.toString(), editQuery?.text.toString())
                if (editText != null) {

                    editText!!.setText("")
                }
            }
            dismiss()
        }
        view.findViewById<View>(R.id.ivCancel).setOnClickListener { dismiss() }

        editQuery?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Any non-empty price switches the price text, the tvY label and the confirm button to
            // highlight colors. Clearing the field restores the muted ones.
            override fun afterTextChanged(s: Editable) {
                if (s.length > 0) {
                    editQuery?.setTextColor(Color.parseColor("#FF414C"))
                    tvY?.setTextColor(Color.parseColor("#FF414C"))
                    tvSure?.getShapeDrawableBuilder()?.setSolidColor(Color.parseColor("#FFE611"))
                        ?.intoBackground()
                } else {
                    tvY?.setTextColor(Color.parseColor("#991E1E1E"))
                    editQuery?.setTextColor(Color.parseColor("#991E1E1E"))
                    tvSure?.getShapeDrawableBuilder()?.setSolidColor(Color.parseColor("#E6E6E6"))
                        ?.intoBackground()
                }
            }

        })

        //显示输入框
        setCancelable(true)
        // Showing from inside initDialog runs the overridden show, which needs editText already
        // looked up above.
        show()
        //获得窗口属性，设置窗口宽度为充满全屏
        val lp = window!!.attributes
        lp.width = ScreenUtils.getScreenWidth()
        lp.height = dp2px(330f)
        window!!.attributes = lp
    }

    fun setListener1(listener: InputDialogListener?) {
        this.listener = listener
    }

    /**
     * Hides the keyboard and turns off focus and the on-focus keyboard for the text field before
     * closing.
     */
    override fun dismiss() {
        KeyboardUtils.hideSoftInput(editText!!)
        editText!!.isFocusable = false
        editText!!.showSoftInputOnFocus = false
        editText!!.isFocusableInTouchMode = false
        editText!!.requestFocus()
        super.dismiss()
    }

    /**
     * Mirrors dismiss: asks for the keyboard and makes the text field focusable and focused before
     * the window appears.
     */
    override fun show() {
        KeyboardUtils.showSoftInput()
        editText!!.isFocusable = true
        editText!!.showSoftInputOnFocus = true
        editText!!.isFocusableInTouchMode = true
        editText!!.requestFocus()
        super.show()
    }

    interface InputDialogListener {
        fun getInputTxt(editText: String, price: String)
    }

    private lateinit var mContext: Context

}
