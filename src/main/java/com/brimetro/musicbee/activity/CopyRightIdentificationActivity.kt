/*
 * Lets the user choose between two registration cards and opens the matching register screen for a
 * result. switch_ records the choice: 1, the default, means the second card and person
 * registration, and 2 means the first card and business registration. Each card tap restyles both
 * cards so only the chosen one looks highlighted. When the opened screen finishes with result code
 * 101, this screen finishes too, and a status query can lock the confirm button while status "1"
 * is reported.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.graphics.Color
import android.view.View

import com.brimetro.musicbee.R
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityCopyrightIdentificationBinding
import com.brimetro.musicbee.viewmodel.BusinessViewModel

class CopyRightIdentificationActivity :
    BaseActivity<BusinessViewModel, ActivityCopyrightIdentificationBinding>() {

    /**
     * Defaults to 1, so confirming without tapping a card opens the person registration screen.
     */
    private var switch_ = 1
    /**
     * Last status string from openitStatus; stays empty until a reply arrives.
     */
    var status = ""
    override fun initData() {
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.shape1.setOnClickListener(this)
        mViewBind.shape2.setOnClickListener(this)
        mViewBind.tvSure.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onClick(v: View?) {
        when (v) {
            mViewBind.ivBack -> {
                finish()
            }
            // The first card selects business; its stroke and icons switch to the highlighted set
            // and the second card's are reset, and shape2 does the reverse.
            mViewBind.shape1 -> {
                switch_ = 2
                mViewBind.shape1.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#66de2325"))
                    .intoBackground()
                mViewBind.shape2.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#E5E5E5"))
                    .intoBackground()
                mViewBind.ivChoose1.setImageResource(R.mipmap.iv_login_bg3)
                mViewBind.ivChoose2.setImageResource(R.mipmap.iv_login_bg2)
                mViewBind.ivFlag1.setImageResource(R.mipmap.iv_business_bg3)
                mViewBind.ivFlag2.setImageResource(R.mipmap.iv_business_bg4)
            }
            mViewBind.shape2 -> {
                switch_ = 1
                mViewBind.shape1.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#E5E5E5"))
                    .intoBackground()
                mViewBind.shape2.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#66de2325"))
                    .intoBackground()
                mViewBind.ivChoose1.setImageResource(R.mipmap.iv_login_bg2)
                mViewBind.ivChoose2.setImageResource(R.mipmap.iv_login_bg3)
                mViewBind.ivFlag1.setImageResource(R.mipmap.iv_business_bg5)
                mViewBind.ivFlag2.setImageResource(R.mipmap.iv_business_bg6)
            }
            // Both targets use request code 101; only the result code is checked on return.
            mViewBind.tvSure -> {
                if (switch_ == 1) {
                    startActivityForResult(
                        Intent(this, CopyRightPersonRegisterActivity::class.java),
                        101
                    )
                } else if (switch_ == 2) {
                    startActivityForResult(
                        Intent(this, CopyRightBusinessRegisterActivity::class.java),
                        101
                    )
                }
            }
        }
    }

    /**
     * Resets the button to enabled before the query so an earlier lock does not stay; a reply of
     * "1" disables it and shows the status text, "2" only shows the text, and null or any other
     * value leaves it enabled with the text hidden.
     */
    private fun openitStatus() {
        showDialog()
        mViewBind.tvStatus.visibility = View.GONE
        mViewBind.tvSure.isEnabled = true
        mViewBind.tvSure.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FF4B4D"))
            .intoBackground()
        viewModel.openitStatus().observe(this) {
            hideDialog()
            if (it != null) {
                status = it
                if (it == "1") {
                    mViewBind.tvStatus.text = "审核中"
                    mViewBind.tvSure.isEnabled = false
                    mViewBind.tvSure.shapeDrawableBuilder.setSolidColor(Color.parseColor("#80FF4B4D"))
                        .intoBackground()
                    mViewBind.tvStatus.visibility = View.VISIBLE
                } else if (it == "2") {
                    mViewBind.tvStatus.text = "审核失败"
                    mViewBind.tvStatus.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 101) {
            finish()
        }
    }
}
