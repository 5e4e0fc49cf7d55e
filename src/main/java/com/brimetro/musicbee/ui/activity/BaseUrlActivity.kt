/*
 * Provides a developer screen to override the API and web page base URLs stored in shared
 * preferences, then restart the app. Each button writes through SharePreferenceUtils, and the
 * toasts tell the user that changes apply only after a restart. The restart button hides the
 * keyboard, schedules the app's launch intent with AlarmManager 500 ms ahead, and then ends the
 * process.
 */
package com.brimetro.musicbee.ui.activity

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View

import butterknife.ButterKnife

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.brimetro.musicbee.R
import com.brimetro.musicbee.utils.Constant
import com.brimetro.musicbee.utils.SharePreferenceUtils

import kotlinx.android.synthetic.main.activity_base_url.*

class BaseUrlActivity : AppCompatActivity(), View.OnClickListener {

	override fun onClick(v: View?) {
		when (v?.id) {
		// 修改baseUrl
			R.id.btn_baseurl -> {
				// Both URL buttons also set the has-changed flag to true.
				SharePreferenceUtils.setBaseUrl(this, "debug_baseurl", et_baseurl.text.toString())
				SharePreferenceUtils.setHasChangeUrl(this, true)
				ToastUtils.showShort("修改成功 请重启")
			}
		// 修改baseWebPageUrl
			R.id.btn_basewebpageurl -> {
				SharePreferenceUtils.setBaseUrl(this, "debug_webpageurl", et_basewebpageurl.text.toString())
				SharePreferenceUtils.setHasChangeUrl(this, true)
				ToastUtils.showShort("修改成功 请重启")
			}
		// 重置
			R.id.btn_reset -> {
				// Only the flag is cleared; the stored URLs stay in preferences.
				SharePreferenceUtils.setHasChangeUrl(this, false )
				ToastUtils.showShort("重置成功 请重启")

			}

		// restart app
			R.id.btn_restart -> {
				ToastUtils.showShort("重启中...")
				KeyboardUtils.hideSoftInput(this)
				startAPP()
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_base_url)
		ButterKnife.bind(this)
		btn_baseurl.setOnClickListener(this)
		btn_basewebpageurl.setOnClickListener(this)
		btn_reset.setOnClickListener(this)
		btn_restart.setOnClickListener(this)
		// Shows the currently active Constant values next to the edit fields.
		local_baseurl.setText(Constant.BASE_URL)
		local_basewebpageurl.setText("网页：${Constant.BASE_WEB_PAGE_URL}")

	}

	override fun onDestroy() {
		super.onDestroy()
	}

	fun startAPP() {
		val intent = packageManager.getLaunchIntentForPackage(application.packageName)
		val restartIntent = PendingIntent.getActivity(applicationContext, 0, intent,
				PendingIntent.FLAG_ONE_SHOT)

		val mgr = getSystemService(Context.ALARM_SERVICE) as AlarmManager
		// FLAG_ONE_SHOT lets the pending intent fire once. System.exit ends the process right
		// away, so the alarm relaunches the app in a new process.
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 500, restartIntent)
		System.exit(0)

	}

}
