/*
 * Drives an account-cancellation screen. The user opens a notice page, ticks the agreement toggle,
 * asks for a verification code for the phone saved in SPUtils, and submits a reason together with
 * that code. Every tap goes through the single onClick, which tells the buttons apart by comparing
 * the view with the binding's views. The choose flag is shared between the toggle and the submit
 * branch, and it gates submission. A successful cancel request posts a logout event on RxBus, sets
 * result code 102 and closes the screen.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.brimetro.musicbee.R
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityZhuxiaoBinding
import com.brimetro.musicbee.util.countDownCoroutine
import com.brimetro.musicbee.viewmodel.UserViewModel
import kotlinx.coroutines.Job
import me.jingbin.bymvvm.rxbus.RxBus
import me.jingbin.bymvvm.rxbus.RxCodeConstants

/**
 * What：注销账户
 */
class ZhuXiaoActivity : BaseActivity<UserViewModel, ActivityZhuxiaoBinding>(),
    View.OnClickListener {

    /**
     * Agreement tick state. It is false on entry, so submitting is refused until the user has
     * toggled it on once.
     */
    private var choose = false
    /**
     * Handle to the resend countdown. It runs in lifecycleScope, so it stops when the activity is
     * destroyed.
     */
    private var mCountdownJob: Job? = null

    /**
     * Registers this activity as the click listener for five views, all of which onClick
     * dispatches.
     */
    override fun initData() {
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.tvZhuxiaoTishi.setOnClickListener(this)
        mViewBind.llYuedu.setOnClickListener(this)
        mViewBind.btZx.setOnClickListener(this)
        mViewBind.tvCode.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v == mViewBind.ivBack) {
            finish()
        } else if (v == mViewBind.tvZhuxiaoTishi) {
            val bundle = Intent(this, WebViewActivity::class.java)
            bundle.putExtra("url", "https://www.musicbee.com.cn/userlogout")
            bundle.putExtra("title", "注销须知")
            startActivity(bundle)
        } else if (v == mViewBind.llYuedu) {
            // Flips the flag and swaps the checkbox image, so what the user sees always matches
            // choose.
            if (!choose) {
                choose = true
                mViewBind.checkBox.setImageResource(R.mipmap.iv_login_bg3)
            } else {
                choose = false
                mViewBind.checkBox.setImageResource(R.mipmap.iv_login_bg2)
            }
        } else if (v == mViewBind.tvCode) {
            val spUtils = SPUtils.getInstance()
            val phone: String = spUtils.getString("phone")
            viewModel.sendCancelCode(phone, "cancel")
                .observe(this) {
                    // Only a non-null result starts the countdown and shows the toast. A null
                    // result leaves tvCode enabled, so the user can request again.
                    if (it != null) {
                        // Inside the first lambda, it is that lambda's own parameter, which
                        // shadows the observed result. That lambda greys out and disables tvCode
                        // and puts the value in its label. The last lambda restores the colour,
                        // re-enables the view and resets the text.
                        mCountdownJob = countDownCoroutine(
                            60,
                            1,
                            lifecycleScope,
                            {
                                mViewBind.tvCode.setTextColor(Color.parseColor("#80FF414C"))
                                mViewBind.tvCode.setEnabled(false)
                                mViewBind.tvCode.setText("${it}s后可获取");
                            },
                            {},
                            {
                                mViewBind.tvCode.setTextColor(Color.parseColor("#FF414C"))
                                mViewBind.tvCode.setEnabled(true)
                                mViewBind.tvCode.setText("获取验证码");
                            }
                        )
                        ToastUtils.showShort("验证码已发送")
                    }
                }
        } else if (v == mViewBind.btZx) {
            // The checks run in order (tick, reason, code), and the first failure shows a toast
            // and returns. The reason is trimmed of characters up to space, so whitespace alone
            // counts as empty. The code is not trimmed.
            if (!choose) {
                ToastUtils.showShort("请勾选用户注销须知")
                return
            }
            if (TextUtils.isEmpty(mViewBind.etContent.text.toString().trim { it <= ' ' })) {
                ToastUtils.showShort("请填写注销原因")
                return
            }
            if (mViewBind.editCode.text.toString().isEmpty()) {
                ToastUtils.showShort("请填写验证码")
                return
            }
            // No dialog is shown here; the cancel request is sent straight away.
            showQianYueDialog()
        }
    }


    /**
     * Sends the code and the untrimmed reason. On a non-null result it toasts, posts LOGINOUT with
     * an empty payload to RxBus subscribers, returns 102 to the caller and finishes. A null result
     * leaves the screen open and shows nothing.
     */
    private fun showQianYueDialog() {
        viewModel.cancel(
            mViewBind.editCode.text.toString(), mViewBind.etContent.text.toString()
        ).observe(this) {
            if (it != null) {
                ToastUtils.showShort("注销已申请")
                RxBus.getDefault().post(RxCodeConstants.LOGINOUT, "");
                setResult(102)
                finish()
            }
        }

    }
}
