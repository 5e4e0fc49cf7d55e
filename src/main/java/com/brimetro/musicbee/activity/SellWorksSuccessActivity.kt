package com.brimetro.musicbee.activity

import android.content.Intent
import android.view.View
import com.brimetro.musicbee.MainActivity
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivitySellWorksSuccessBinding
import com.brimetro.musicbee.viewmodel.CopyrightRegisterViewModel

class SellWorksSuccessActivity :
    BaseActivity<CopyrightRegisterViewModel, ActivitySellWorksSuccessBinding>(){
    override fun initData() {
        mViewBind.tvSure2.setOnClickListener {
            startActivity(Intent(context, MainActivity::class.java))
            startActivity(Intent(context, CopyrightActivity::class.java))
            finish()
        }
        mViewBind.tvSure.setOnClickListener{
            startActivity(Intent(context, MainActivity::class.java))
            finish()
        }
        // Opens WebViewActivity with the page URL and title passed as extras.
        mViewBind.tvXz.setOnClickListener{
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("url","https://www.shop.example/administrativeRegistrationDesc")
            intent.putExtra("title","为什么要行政登记")
            startActivity(intent)
        }
    }

    override fun onClick(v: View) {}
}
