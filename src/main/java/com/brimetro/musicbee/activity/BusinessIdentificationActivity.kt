/*
 * Shows the current opening status fetched from the view model and lets the user toggle between
 * two options, shape1 and shape2. The status is fetched again on every resume, so it is fresh
 * after returning from Business1Activity. Only status "0" lets the confirm button open
 * Business1Activity.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import com.brimetro.musicbee.R
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityBusinessIdentificationBinding
import com.brimetro.musicbee.viewmodel.BusinessViewModel

class BusinessIdentificationActivity : BaseActivity<BusinessViewModel, ActivityBusinessIdentificationBinding>() {

    /**
     * Starts as "" and takes the last non-null status from the server, so a tap on confirm before
     * the first reply does nothing.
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
        openitStatus()
    }


    override fun onClick(v: View?) {
        when (v) {
            mViewBind.ivBack -> {
                finish()
            }
            // Changes only the appearance of the two options: the stroke colours and images switch
            // to mark shape1. Nothing records which option was picked.
            mViewBind.shape1 -> {
                mViewBind.shape1.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#66de2325")).intoBackground()
                mViewBind.shape2.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#E5E5E5")).intoBackground()
                mViewBind.ivChoose1.setImageResource(R.mipmap.iv_login_bg3)
                mViewBind.ivChoose2.setImageResource(R.mipmap.iv_login_bg2)
                mViewBind.ivFlag1.setImageResource(R.mipmap.iv_business_bg3)
                mViewBind.ivFlag2.setImageResource(R.mipmap.iv_business_bg4)
            }
            mViewBind.shape2 -> {
                mViewBind.shape1.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#E5E5E5")).intoBackground()
                mViewBind.shape2.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#66de2325")).intoBackground()
                mViewBind.ivChoose1.setImageResource(R.mipmap.iv_login_bg2)
                mViewBind.ivChoose2.setImageResource(R.mipmap.iv_login_bg3)
                mViewBind.ivFlag1.setImageResource(R.mipmap.iv_business_bg5)
                mViewBind.ivFlag2.setImageResource(R.mipmap.iv_business_bg6)
            }
            mViewBind.tvSure -> {
                // Status "2" leaves the button enabled, but a tap still does nothing here, because
                // only "0" starts Business1Activity.
                if (status == "0") {
                    startActivity(Intent(this, Business1Activity::class.java))

                }
            }

        }

    }


    //开通状态  0未开通 1审核中 2审核失败
    private fun openitStatus() {
        showDialog()
        // Resets the label and the button to the enabled state first, so a status from an earlier
        // resume does not stay shown if the new status differs.
        mViewBind.tvStatus.setVisibility(View.GONE)
        mViewBind.tvSure.setEnabled(true)
        mViewBind.tvSure.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#FF4B4D")).intoBackground()
        viewModel.openitStatus().observe(this) {
            hideDialog()
            // A null reply keeps the reset state and the previous value of status.
            it?.let {
                status = it
                if (it == "1") {
                    mViewBind.tvStatus.setText("审核中")
                    mViewBind.tvSure.setEnabled(false)
                    // The same red with a lower alpha shows the button as disabled while the
                    // status is under review.
                    mViewBind.tvSure.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#80FF4B4D")).intoBackground()
                    mViewBind.tvStatus.setVisibility(View.VISIBLE)
                } else if (it == "2") {
                    mViewBind.tvStatus.setText("审核失败")
                    mViewBind.tvStatus.setVisibility(View.VISIBLE)
                }
            }
        }
    }


}
