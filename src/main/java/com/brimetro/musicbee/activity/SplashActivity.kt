/*
 * Decides on launch whether to open the main screen directly or to ask for privacy consent first,
 * based on the stored "privacy" boolean. When consent is already stored, a countdown run in
 * lifecycleScope opens MainActivity and finishes this screen when it ends. Otherwise the privacy
 * dialog is shown: refusing finishes the activity, while agreeing records consent, grants
 * collection authorization, reruns the application's onCreate and then moves on.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.jiguang.api.utils.JCollectionAuth
import com.blankj.utilcode.util.SPUtils
import com.brimetro.musicbee.AppApplication
import com.brimetro.musicbee.MainActivity
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivitySplashBinding
import com.brimetro.musicbee.dialog.PrivacyDialog
import com.brimetro.musicbee.util.countDownCoroutine
import com.brimetro.musicbee.viewmodel.HomeViewModel
import kotlinx.coroutines.Job

class SplashActivity : BaseActivity<HomeViewModel, ActivitySplashBinding>() {

    /**
     * Handle to the countdown; it runs in lifecycleScope, so it is tied to this activity's
     * lifecycle.
     */
    private var mCountdownJob: Job? = null
    private val privacyDialog by lazy {
        PrivacyDialog.Builder(this)
    }

    override fun onClick(v: View) {
    }

    override fun initData() {

        if (SPUtils.getInstance().getBoolean("privacy")) {
            // Only onEnd does any work, so the splash just waits for the countdown to finish and
            // then replaces itself with MainActivity.
            mCountdownJob = countDownCoroutine(
                2,
                1,
                lifecycleScope,
                onStart = {
                },
                onTick = {
                }, onEnd = {
                    startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                    finish()
                }
            )
        } else {
            privacyDialog.setCancelText("拒绝")
            privacyDialog.setSureText("同意")
            privacyDialog.setTitle("用户信息保护指引")

            privacyDialog.show()
            privacyDialog.setOnClickListener2 {
                finish()
            }
            // Storing the flag is what sends the next launch down the countdown branch instead of
            // showing this dialog again.
            privacyDialog.setOnClickListener {
                JCollectionAuth.setAuth(this, true)
                SPUtils.getInstance().put("privacy", true)
                AppApplication.mInstance?.onCreate()
                privacyDialog.dismiss()
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                finish()
            }
        }
    }
}
