/*
 * Shows a completion screen whose only button closes it; the HomeViewModel type parameter is not
 * used by anything in this class.
 */
package com.brimetro.musicbee.activity

import android.view.View
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityBusinessCompleteBinding
import com.brimetro.musicbee.viewmodel.HomeViewModel

class BusinessCompleteActivity : BaseActivity<HomeViewModel, ActivityBusinessCompleteBinding>() {
    override fun initData() {
        mViewBind.tvSure.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            mViewBind.tvSure -> {
                finish()
            }
        }
    }


}
