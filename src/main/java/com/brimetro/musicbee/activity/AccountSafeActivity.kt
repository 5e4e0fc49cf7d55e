/*
 * Account security menu with two entries. One opens phone verification; the other opens
 * ZhuXiaoActivity for a result with request code 101. When a launched screen returns result code
 * 102, this screen finishes as well.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.view.View
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityAccountSafeBinding
import com.brimetro.musicbee.viewmodel.HomeViewModel

class AccountSafeActivity : BaseActivity<HomeViewModel, ActivityAccountSafeBinding>() {
    override fun initData() {
        mViewBind.relative1.setOnClickListener(this)
        mViewBind.relative2.setOnClickListener(this)
        mViewBind.ivBack.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if(v==mViewBind.ivBack){
            finish()
        }else if(v==mViewBind.relative1){
            startActivity(Intent(context,PhoneVerifyActivity::class.java))
        }else if(v==mViewBind.relative2){
            startActivityForResult(Intent(context,ZhuXiaoActivity::class.java),101)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode is checked, not requestCode, so 102 from any screen started for a result
        // closes this one.
        if(resultCode==102){
            finish()
        }
    }
}
