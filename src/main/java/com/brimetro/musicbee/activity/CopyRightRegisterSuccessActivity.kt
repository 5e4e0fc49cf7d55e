package com.brimetro.musicbee.activity

import android.content.Intent
import android.view.View
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityCopyrightRegisterSuccessBinding
import com.brimetro.musicbee.viewmodel.CopyrightRegisterViewModel

/**
 * des:版权注册成功页面
 */

class CopyRightRegisterSuccessActivity :
    BaseActivity<CopyrightRegisterViewModel, ActivityCopyrightRegisterSuccessBinding>() {
    override fun onClick(v: View) {
    }

    override fun initData() {
        mViewBind.tvSure.setOnClickListener {
            startActivity(Intent(context, CopyrightActivity::class.java))
            finish()
        }
    }
}
