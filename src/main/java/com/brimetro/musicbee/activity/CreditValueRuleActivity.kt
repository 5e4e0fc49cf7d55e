package com.brimetro.musicbee.activity

import android.view.View
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityCreditValueRuleBinding
import com.brimetro.musicbee.viewmodel.UserViewModel

/**
 * The rules of the credit value (its text is part of the layout).
 */
class CreditValueRuleActivity : BaseActivity<UserViewModel, ActivityCreditValueRuleBinding>() {

    override fun initData() {
        mViewBind.ivBack.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v == mViewBind.ivBack) {
            finish()
        }
    }
}
