/*
 * Shows a confirmation after an invoice request has been accepted. Both the back arrow and the
 * confirm button only finish this screen, and the invoicing form has already finished before this
 * screen opens.
 */
package com.brimetro.musicbee.activity

import android.view.View
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityInvoicingSuccessBinding
import com.brimetro.musicbee.viewmodel.OrderListViewModel

class InvoicingSuccessActivity: BaseActivity<OrderListViewModel, ActivityInvoicingSuccessBinding>() {

    override fun initData() {
        mViewBind.apply {

            ivBack.setOnClickListener(this@InvoicingSuccessActivity)

            tvSure.setOnClickListener(this@InvoicingSuccessActivity)
        }
    }

    override fun onClick(v: View) {
        if (v == mViewBind.ivBack || v == mViewBind.tvSure) {
            finish()
        }
    }

}
