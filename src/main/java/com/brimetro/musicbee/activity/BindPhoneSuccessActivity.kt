/*
 * Confirms a completed phone binding: tapping tvSure sets result 101 and closes, and
 * BindPhoneActivity answers that by passing 101 to its own caller and finishing.
 */
package com.brimetro.musicbee.activity

import android.view.View
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityBindPhoneSuccessBinding
import com.brimetro.musicbee.viewmodel.OrderListViewModel

class BindPhoneSuccessActivity :
    BaseActivity<OrderListViewModel, ActivityBindPhoneSuccessBinding>() {
    override fun initData() {
        mViewBind.tvSure.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v === mViewBind.tvSure) {
            setResult(101)
            finish()
        }
    }
}
