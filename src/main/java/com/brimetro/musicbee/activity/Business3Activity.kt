/*
 * Shows a screen whose only action is the back button, which closes it.
 */
package com.brimetro.musicbee.activity

import android.view.View
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityBusiness3Binding
import com.brimetro.musicbee.viewmodel.UserViewModel

class Business3Activity : BaseActivity<UserViewModel, ActivityBusiness3Binding>() {
    override fun initData() {
        mViewBind.ivBack.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            mViewBind.ivBack -> {
                finish()
            }
        }
    }
}
