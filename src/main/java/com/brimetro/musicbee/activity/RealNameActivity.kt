/*
 * Shows the name and card text from the "name" and "card" intent extras in two edit fields. Both
 * the confirm button and the back button only call finish, so nothing typed is read or returned.
 */
package com.brimetro.musicbee.activity

import android.view.View
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityRealNameBinding
import com.brimetro.musicbee.viewmodel.UpLoadWorksViewModel

/**
 * 实名认证
 */
class RealNameActivity : BaseActivity<UpLoadWorksViewModel, ActivityRealNameBinding>() {
    override fun initData() {
        mViewBind.tvSure.setOnClickListener(this)
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.editName.setText(intent.getStringExtra("name"))
        mViewBind.editCard.setText(intent.getStringExtra("card"))
    }

    override fun onClick(v: View?) {
        if (v == mViewBind.tvSure) {
            finish()
        } else if (v == mViewBind.ivBack) {
            finish()
        }
    }
}
