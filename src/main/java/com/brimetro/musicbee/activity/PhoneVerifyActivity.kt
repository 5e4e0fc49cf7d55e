/*
 * Lets the user type a four-digit verification code on a 12-cell keypad grid and request that code
 * by SMS, then opens BindPhoneActivity. Keypad taps build strPass one digit at a time and fill the
 * four masked boxes in mTvPass. The fourth digit calls changePhone straight away. The code button
 * goes through isFastClick before changePhoneSmsCode runs, and a successful send starts a
 * countdown that keeps the button disabled. initData must fill mTvPass before any keypad tap,
 * because onItemClick dereferences those boxes with !!.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.brimetro.musicbee.R
import com.brimetro.musicbee.adapter.PwdAdapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityPhoneVerifyBinding
import com.brimetro.musicbee.util.countDownCoroutine
import com.brimetro.musicbee.viewmodel.UserViewModel
import kotlinx.coroutines.Job

/**
 * 手机号验证
 */
class PhoneVerifyActivity : BaseActivity<UserViewModel, ActivityPhoneVerifyBinding>(),
    OnItemClickListener {
    private var mCountdownJob: Job? = null
    private var lastClickTime: Long = 0
    private var FAST_CLICK_DELAY_TIME = 1000
    override fun initData() {
        mTvPass[0] = mViewBind.pwd0
        mTvPass[1] = mViewBind.pwd1
        mTvPass[2] = mViewBind.pwd2
        mTvPass[3] = mViewBind.pwd3
        mViewBind.rlv.layoutManager = GridLayoutManager(this, 3)
        val adapter = PwdAdapter()
        mViewBind.rlv.adapter = adapter
        // The phone number comes from the "phone" key in SPUtils and is shown with a fixed "+86 "
        // prefix.
        mViewBind.tvPhone.text = "+86 ${SPUtils.getInstance().getString("phone")}"
        val list = mutableListOf<String>()
        // The grid gets twelve items, "0" to "11". onItemClick acts on the tapped position, not on
        // these strings.
        for (i in 0..11) {
            list.add(i.toString())
        }
        adapter.setList(list)
        adapter.setOnItemClickListener(this)
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.tvCode.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.tvCode -> {
                if (isFastClick()) {
                    return
                }
                changePhoneSmsCode()
            }
        }
    }

    private fun changePhoneSmsCode() {
        showDialog()

        // The loading dialog is hidden for any result, including null, but the countdown and toast
        // happen only when the code equals "000".
        viewModel.changePhoneSmsCode().observe(this) { code ->
            hideDialog()
            code?.let {
                if (it == "000") {
                    // Runs countDownCoroutine on lifecycleScope with 60 and 1. The first lambda
                    // tints and disables tvCode and shows the time it receives. The last lambda
                    // restores the colour, the enabled state and the label.
                    mCountdownJob = countDownCoroutine(60, 1, lifecycleScope, { time ->
                        mViewBind.tvCode.shapeDrawableBuilder
                            .setSolidColor(Color.parseColor("#80FF414C"))
                            .intoBackground()
                        mViewBind.tvCode.isEnabled = false
                        mViewBind.tvCode.text = "${time}s后可获取"
                    }, {}, {
                        mViewBind.tvCode.shapeDrawableBuilder
                            .setSolidColor(Color.parseColor("#FF414C"))
                            .intoBackground()
                        mViewBind.tvCode.isEnabled = true
                        mViewBind.tvCode.text = "获取验证码"
                    })
                    ToastUtils.showShort("验证码已发送")
                }
            }
        }
    }

    private fun changePhone(code: String) {
        showDialog()
        viewModel.changePhone(code).observe(this) {
            hideDialog()
            it?.let {
                if (it == "000") {
                    // Request code 101 is the value onActivityResult checks when BindPhoneActivity
                    // returns.
                    startActivityForResult(
                        Intent(
                            this@PhoneVerifyActivity,
                            BindPhoneActivity::class.java
                        ), 101
                    )
                }
            }
        }
    }

    var mTvPass = arrayOfNulls<TextView?>(4)
    private var strPass = "" //密码内容

    fun getPwd(code: String) {
        changePhone(code)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Positions 0–8 append position + 1, so position 4 appends "5". Position 10 appends "0",
        // position 9 resets and position 11 deletes.
        if (position < 11 && position != 9) {
            // Once four digits are entered, further digit taps are ignored until a delete or
            // reset.
            if (strPass.length == 4) return
            //正常密码的输入添加
            if (position == 10) {
                //是0的位置，添加0
                strPass += "0"
            } else strPass += "${position + 1}"
            // After appending, the new digit's box has index length - 1. For example, the third
            // digit masks mTvPass[2].
            mTvPass[strPass.length - 1]!!.setText("*") // 更新密码框
            if (strPass.length == 4) {
                //调接口
                getPwd(strPass)
            }
        } else if (position == 11 && strPass.length > 0) {
            //点击的是删除按钮
            mTvPass[strPass.length - 1]!!.setText("") // 更新密码框
            strPass = strPass.substring(0, strPass.length - 1)
        }
        if (position == 9) {
            //点击的是重置按钮
            for (textView in mTvPass) {
                textView?.setText("")
            }
            strPass = ""
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The activity closes only when the request was 101 and BindPhoneActivity also returned
        // result code 101.
        if (requestCode == 101 && resultCode == 101) {
            finish()
        }
    }

    private fun isFastClick(): Boolean {
        val curClickTime = System.currentTimeMillis()
        // lastClickTime is updated even for a rejected tap. Taps at 5000 and 5600 ms give 600 <
        // 1000, so the second tap is ignored. The first tap ever passes because lastClickTime
        // starts at 0.
        val isDoubleClick = (curClickTime - lastClickTime) < FAST_CLICK_DELAY_TIME
        lastClickTime = curClickTime
        return isDoubleClick
    }
}
