/*
 * Introduces the separation feature behind an opt-in checkbox. Tapping linearFlag flips choose and
 * its icon. The create button always opens AiSeparateActivity; when checked, it also stores
 * "aiIntroduce3" as true and closes this screen. The points link opens MyIntegralActivity, and
 * back closes the screen.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.brimetro.musicbee.R
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityAiIntroduce3Binding
import com.brimetro.musicbee.viewmodel.UpLoadWorksViewModel

class AiIntroduceActivity3 : BaseActivity<UpLoadWorksViewModel, ActivityAiIntroduce3Binding>() {
    override fun initData() {
        mViewBind.tvMyIntegral.setOnClickListener(this)
        mViewBind.shapeSc.setOnClickListener(this)
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.linearFlag.setOnClickListener(this)
    }

    private var choose = false
    override fun onClick(v: View) {
        if (v === mViewBind.tvMyIntegral) {
            startActivity(Intent(this, MyIntegralActivity::class.java))
        } else if (v === mViewBind.shapeSc) {
            // finish runs only when checked, while the startActivity below runs either way.
            if (choose) {
                SPUtils.getInstance().put("aiIntroduce3", true)
                finish()
            }
            startActivity(Intent(context, AiSeparateActivity::class.java))
        } else if (v === mViewBind.ivBack) {
            finish()
        } else if (v === mViewBind.linearFlag) {
            // iv_order_bg1 shows unchecked and iv_order_bg2 shows checked.
            if (choose) {
                choose = false
                mViewBind.ivChoose.setImageResource(R.mipmap.iv_order_bg1)
            } else {
                choose = true
                mViewBind.ivChoose.setImageResource(R.mipmap.iv_order_bg2)
            }
        }
    }
}
