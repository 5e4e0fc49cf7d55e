/*
 * A confirmation screen with nothing to load: initData makes this activity the click listener of
 * both buttons, and onClick closes it.
 */
package com.brimetro.musicbee.activity

import android.view.View
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityMusicianAuthenticationSuccessBinding
import com.brimetro.musicbee.viewmodel.UserViewModel

/**
 * Shown once a musician certification was submitted; back and confirm close it.
 */
class MusicianAuthenticationSuccessActivity :
    BaseActivity<UserViewModel, ActivityMusicianAuthenticationSuccessBinding>() {

    override fun initData() {
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.tvSure.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Either button finishes the activity, and no result is set for the caller.
        if (v == mViewBind.ivBack || v == mViewBind.tvSure) {
            finish()
        }
    }
}
