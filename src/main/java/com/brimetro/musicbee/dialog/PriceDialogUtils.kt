/*
 * Shows a bottom dialog, as wide as the screen and 207dp high, where the user types an amount
 * filtered by CashierInputFilter. Every constructor calls initDialog, which inflates the layout,
 * wires the buttons and text watcher, and shows the dialog at once, so constructing an instance
 * displays it. Confirm passes the typed text to the InputDialogListener and clears the field. The
 * overridden show and dismiss open and close the soft keyboard around editQuery.
 */
package com.brimetro.musicbee.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.hjq.shape.view.ShapeEditText
import com.hjq.shape.view.ShapeTextView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.util.CashierInputFilter
import com.brimetro.musicbee.util.dp2px

open class PriceDialogUtils : Dialog {
    /**
     * Set in each constructor before initDialog reads it.
     */
    private lateinit var mContext: Context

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
    ) : super(context, cancelable, cancelListener) {
        mContext = context
        initDialog()
    }

    private fun initDialog() {

        val view: View = LinearLayout.inflate(mContext, R.layout.dialog_price_detail, null)
        setContentView(view)
        // These views are looked up before show() runs, because the overridden show dereferences
        // editQuery with !!.
        editQuery = view.findViewById(R.id.edit_query);
        tvSure = view.findViewById(R.id.tv_sure)
        tvY = view.findViewById(R.id.tvY)
        val window: Window = window!!
        window.setGravity(Gravity.BOTTOM)
        view.findViewById<View>(R.id.ivCancel).setOnClickListener {
            dismiss()
        }
        val cf = CashierInputFilter()
        // This array replaces any input filters the layout set on the field.
        var filters: Array<InputFilter> = arrayOf(cf)
        editQuery?.filters = filters

        view.findViewById<View>(R.id.tv_sure).setOnClickListener {
            // An empty field neither calls the listener nor closes the dialog.
            if (editQuery?.text.toString().isEmpty()) {
                return@setOnClickListener
            }
            // Without a listener the text stays in the field, but the dialog still closes.
            if (listener != null) {
                listener!!.getInputTxt(editQuery?.text.toString())
                editQuery?.setText("")
            }
            dismiss()
        }

        editQuery?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Switches the label and confirm button to an active colour while there is text and
            // back to grey when the field is empty.
            override fun afterTextChanged(s: Editable) {
                if (s.length > 0) {
                    tvY?.setTextColor(Color.parseColor("#FF414C"))
                    tvSure?.shapeDrawableBuilder?.setSolidColor(Color.parseColor("#FFE611"))
                        ?.intoBackground()
                } else {
                    tvY?.setTextColor(Color.parseColor("#991E1E1E"))
                    tvSure?.shapeDrawableBuilder?.setSolidColor(Color.parseColor("#E6E6E6"))
                        ?.intoBackground()
                }
            }
        })
        setCancelable(true)
        show()

        val dialogWindow: Window = window!!
        //获得窗体的属性

        val p = dialogWindow.attributes
        p.width = ScreenUtils.getScreenWidth() //宽度

        // The fixed 207dp height is converted to pixels by dp2px.
        p.height = 207f.dp2px()

        dialogWindow.attributes = p //设置生效
    }

    /**
     * Read at confirm time, so it can be assigned after construction, either directly or through
     * setListener1.
     */
    var listener: InputDialogListener? = null


    interface InputDialogListener {
        fun getInputTxt(editText: String)
    }


    var editQuery: ShapeEditText? = null
    var tvSure: ShapeTextView? = null

    var tvY: TextView? = null


    fun setListener1(inputDialogListener: InputDialogListener?) {
        listener = inputDialogListener;
    }


    /**
     * Both the cancel icon and confirm close through here. The keyboard is hidden and the field
     * made unfocusable before the window goes.
     */
    override fun dismiss() {
        KeyboardUtils.hideSoftInput(editQuery!!)
        editQuery!!.setFocusable(false)
        editQuery!!.setShowSoftInputOnFocus(false)
        editQuery!!.setFocusableInTouchMode(false);
        editQuery!!.requestFocus()
        super.dismiss()
    }

    /**
     * Turns focus back on and requests it, which undoes dismiss's focus changes when the dialog is
     * shown again.
     */
    override fun show() {
        KeyboardUtils.showSoftInput()
        editQuery!!.setFocusable(true);
        editQuery!!.setShowSoftInputOnFocus(true)
        editQuery!!.setFocusableInTouchMode(true);
        editQuery!!.requestFocus();

        super.show()
    }
}
