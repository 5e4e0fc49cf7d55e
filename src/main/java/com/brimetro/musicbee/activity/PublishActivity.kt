/*
 * Works as a launcher screen: initData makes the activity the one click listener for three bound
 * views, and onClick picks the action by comparing the clicked view with each binding field.
 * Cancel closes the screen, and the two shapes open other screens without finishing this one.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.view.View

import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityPublishBinding
import com.brimetro.musicbee.viewmodel.HomeViewModel

class PublishActivity : BaseActivity<HomeViewModel, ActivityPublishBinding>(), View.OnClickListener {
    override fun initData() {
        mViewBind.ivCancel.setOnClickListener(this)
        mViewBind.shape1.setOnClickListener(this)
        mViewBind.shape2.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            mViewBind.ivCancel -> {
                finish()
            }
            // Passes choose 1, where SaveCertificateActivity passes 2 to the same screen.
            mViewBind.shape1 -> {
                startActivity(
                    Intent(
                        this,
                        UpLoadWorksActivity::class.java
                    ).putExtra("choose", 1)
                )
            }
            mViewBind.shape2 -> {
                startActivity(Intent(this, SaveCertificateActivity::class.java))
            }
        }

    }


}
