/*
 * Shows a name and a card number passed in the starting intent; both the confirm button and the
 * back button just close the screen.
 */
package com.brimetro.musicbee.activity

import android.view.View
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityBusinessSuccessBinding
import com.brimetro.musicbee.viewmodel.UserViewModel

class BusinessSuccessActivity : BaseActivity<UserViewModel, ActivityBusinessSuccessBinding>() {
    override fun initData() {
        mViewBind.tvSure.setOnClickListener(this)
        mViewBind.ivBack.setOnClickListener(this)
        // Both values come from the "name" and "card" intent extras; this class does not read them
        // from anywhere else.
        mViewBind.editName.setText(intent.getStringExtra("name"))
        mViewBind.editCard.setText(intent.getStringExtra("card"))
    }

    override fun onClick(v: View?) {
        when (v) {
            mViewBind.tvSure -> {
                finish()
            }
            mViewBind.ivBack -> {
                finish()
            }
        }


    }
}
