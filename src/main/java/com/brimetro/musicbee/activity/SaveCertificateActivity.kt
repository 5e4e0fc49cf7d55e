/*
 * Offers four shapes that each open an upload screen, plus a drafts icon and a back icon. All six
 * views share the activity as their click listener, set in initData, and onClick matches the
 * clicked view by identity. shape1 and shape2 open UpLoadWorksActivity and shape3 and shape4 open
 * UpLoadLyricActivity, each with choose set to 2 and a different confTypeId.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.view.View

import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivitySaveCertificateBinding
import com.brimetro.musicbee.viewmodel.HomeViewModel

class SaveCertificateActivity :
    BaseActivity<HomeViewModel, ActivitySaveCertificateBinding>(), View.OnClickListener {
    override fun initData() {
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.shape1.setOnClickListener(this)
        mViewBind.shape2.setOnClickListener(this)
        mViewBind.shape3.setOnClickListener(this)
        mViewBind.shape4.setOnClickListener(this)
        mViewBind.ivDrafts.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A view not registered in initData, or a null v, matches no branch, so nothing happens.
        when (v) {
            // Only the confTypeId value tells shape1 apart from shape2, since both start the same
            // activity with the same choose value.
            mViewBind.shape1 -> {
                startActivity(
                    Intent(this, UpLoadWorksActivity::class.java).putExtra(
                        "choose", 2
                    )
                        .putExtra("confTypeId", 8)
                )
            }
            mViewBind.shape2 -> {
                startActivity(
                    Intent(this, UpLoadWorksActivity::class.java).putExtra(
                        "choose", 2
                    )
                        .putExtra("confTypeId", 1)
                )
            }
            mViewBind.shape3 -> {
                startActivity(
                    Intent(this, UpLoadLyricActivity::class.java).putExtra(
                        "choose", 2
                    )
                        .putExtra("confTypeId", 3)
                )
            }
            mViewBind.shape4 -> {
                startActivity(
                    Intent(this, UpLoadLyricActivity::class.java).putExtra(
                        "choose", 2
                    )
                        .putExtra("confTypeId", 13)
                )
            }
            mViewBind.ivDrafts -> {
                startActivity(
                    Intent(this, DraftsActivity::class.java)
                )
            }
            // Back finishes only this screen, and the other branches start screens without
            // finishing it, so leaving those screens returns here.
            mViewBind.ivBack -> {
                finish()
            }
        }
    }


}
