/*
 * Collects invoice details for one order and submits them. initData reads the order number from
 * the launching Intent, wires the clicks, and attaches watchers so that every edit or type choice
 * re-runs setUi, which decides whether tvSure can be pressed. Tapping tv1 opens a picker dialog,
 * and the chosen option becomes tv1's text. Tapping tvSure builds a request map from the form and
 * passes it to the view model, whose observed result leads to the success screen.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityInvoicingBinding
import com.brimetro.musicbee.dialog.InvoicingDialog
import com.brimetro.musicbee.viewmodel.OrderListViewModel

class InvoicingActivity : BaseActivity<OrderListViewModel, ActivityInvoicingBinding>() {

    /**
     * Created on first access and then reused for every opening of the picker, so the click
     * listener set in initData stays attached.
     */
    private val invoicingDialog: InvoicingDialog.Builder by lazy { InvoicingDialog.Builder(this) }

    private var orderNo = ""

    override fun initData() {
        orderNo = "${intent.getStringExtra("orderNo")}"

        mViewBind.apply {

            ivBack.setOnClickListener(this@InvoicingActivity)

            tv1.setOnClickListener(this@InvoicingActivity)
            tvSure.setOnClickListener(this@InvoicingActivity)
        }

        // The picked text is written into tv1, and the button state is recomputed because tv1 is
        // one of the required fields.
        invoicingDialog.setOnClickListener {
            mViewBind.tv1.text = it
            invoicingDialog.dismiss()
            setUi()
        }

        mViewBind.edit1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // afterTextChanged fires after each edit, so the button state follows the text as it
            // is typed; the watchers on edit2 and edit3 do the same.
            override fun afterTextChanged(s: Editable?) {
                setUi()
            }
        })
        mViewBind.edit2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                setUi()
            }
        })
        mViewBind.edit3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                setUi()
            }
        })
    }

    /**
     * The button is enabled only when tv1, edit1, edit2 and edit3 are all non-empty; edit4 is not
     * checked, so the remark is optional. For example, with the title, duty number and email
     * filled in but no type chosen, the button stays disabled with the translucent colour.
     */
    private fun setUi() {
        if (
            mViewBind.tv1.text.toString().isNotEmpty() &&
            mViewBind.edit1.text.toString().isNotEmpty() &&
            mViewBind.edit2.text.toString().isNotEmpty() &&
            mViewBind.edit3.text.toString().isNotEmpty()
        ) {
            mViewBind.tvSure.apply {
                isEnabled = true
                shapeDrawableBuilder.setSolidColor(Color.parseColor("#FF4B4D")).intoBackground()
            }
        } else {
            mViewBind.tvSure.apply {
                isEnabled = false
                shapeDrawableBuilder.setSolidColor(Color.parseColor("#80FF4B4D")).intoBackground()
            }
        }
    }

    private fun submitInvoiceOrder() {
        showDialog()
        val map = mutableMapOf<String, Any>()
        map["businessOrderNo"] = orderNo
        // The type is 1 only when tv1's text is exactly "企业"; any other text, including "个人",
        // sends 2.
        map["type"] = if (mViewBind.tv1.text.toString() == "企业") 1 else 2
        map["title"] = mViewBind.edit1.text.toString()
        map["dutyNumber"] = mViewBind.edit2.text.toString()
        map["email"] = mViewBind.edit3.text.toString()
        // This may be an empty string, since setUi does not require a remark.
        map["remark"] = mViewBind.edit4.text.toString()

        // Each emission hides the progress dialog; an accepted request opens the success screen
        // (a refused one keeps the form, with the server's message). This screen then finishes,
        // so going back does not return to the filled form.
        viewModel.submitInvoiceOrder(map).observe(this@InvoicingActivity) {
            hideDialog()
            // A null result only hides the dialog, which happened on the line above, and the form
            // stays open.
            if (it == null) return@observe
            startActivity(
                Intent(
                    this,
                    InvoicingSuccessActivity::class.java
                )
            )

            finish()
        }

    }

    /**
     * The handler matches the clicked view against the bound views, and any other view does
     * nothing.
     */
    override fun onClick(v: View) {
        if (v == mViewBind.ivBack) {
            finish()
        } else if (v == mViewBind.tv1) {
            // The options are set again before each show, so the picker always lists these two
            // entries.
            invoicingDialog.setData(listOf("企业", "个人"))
            invoicingDialog.show()
        } else if (v == mViewBind.tvSure) {
            submitInvoiceOrder()
        }
    }
}
