/*
 * Binds a phone number to the account in two steps: the code button asks the view model to send a
 * verification code to the entered number and then runs a countdown, and the login button submits
 * the code and number once both have the required lengths and the agreement box is ticked. Text
 * watchers on both fields keep the login button's enabled state and colour in step with the
 * inputs. Clickable spans in the agreement line open the two policy pages in a web view. On
 * success it opens the confirmation screen, and when that screen returns result 101 it passes 101
 * back and closes.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.brimetro.musicbee.R
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityBindPhoneBinding
import com.brimetro.musicbee.util.countDownCoroutine
import com.brimetro.musicbee.viewmodel.UserViewModel
import kotlinx.coroutines.Job

class BindPhoneActivity :
    BaseActivity<UserViewModel, ActivityBindPhoneBinding>() {
    /**
     * Tracks the agreement checkbox: it starts unticked, each tap on ivChoose flips it, and it
     * must be true before changePhone is called.
     */
    var isChoose = false
    /**
     * Holds the countdown started after a code is sent with a "000" result; each later successful
     * send replaces the reference.
     */
    private var mCountdownJob: Job? = null
    override fun initData() {

        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.ivChoose.setOnClickListener(this)
        mViewBind.tvLogin.setOnClickListener(this)
        mViewBind.tvCodeBtn.setOnClickListener(this)

        val spannableString =
            SpannableStringBuilder("阅读并同意《用户协议》和《隐私政策》")
        val userService: ClickableSpan = object : ClickableSpan() {

            override fun onClick(view: View) {
                // 富文本中的文字被点击后的事件
                val intent1 = Intent(
                    this@BindPhoneActivity,
                    WebViewActivity::class.java
                )
                intent1.putExtra("url", "https://www.app-host.example/serve")
                intent1.putExtra("title", "用户协议")
                startActivity(intent1)
            }

            // Overriding the draw state drops the default link colour and underline, so the
            // clickable titles look like the surrounding dark text.
            override fun updateDrawState(paint: TextPaint) {
                paint.color = Color.parseColor("#1E1E1E")//文字的颜色
                paint.isUnderlineText = false//去掉下划线
            }

        }
        val privacyPolicy: ClickableSpan = object : ClickableSpan() {

            override fun onClick(view: View) {
                // 富文本中的文字被点击后的事件
                val intent1 = Intent(
                    this@BindPhoneActivity,
                    WebViewActivity::class.java
                )
                intent1.putExtra("url", "https://www.app-host.example/privacy")
                intent1.putExtra("title", "隐私政策")
                startActivity(intent1)
            }

            override fun updateDrawState(paint: TextPaint) {
                paint.color = Color.parseColor("#1E1E1E")//文字的颜色
                paint.isUnderlineText = false//去掉下划线
            }
        }
        // Offsets count characters of the text above: the first bracketed title covers 5 to 10 and
        // the second 12 to 17, so the exclusive ends are 11 and 18, and editing the text means
        // moving these offsets.
        spannableString.setSpan(userService, 5, 11, SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(privacyPolicy, 12, 18, SPAN_EXCLUSIVE_EXCLUSIVE)
        //默认调用TextView的onTouchEvent方法
        //当点击事件触发后，会调用ClickableSpan的onClick方法执行对应逻辑
        mViewBind.tvAgree.movementMethod = LinkMovementMethod.getInstance()
        mViewBind.tvAgree.text = spannableString
        // A fully transparent highlight stops the view painting a coloured background over a span
        // while it is pressed.
        mViewBind.tvAgree.highlightColor = Color.parseColor("#00000000")
        mViewBind.tvCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Both watchers run the same check on both fields, so the button state is right
            // whichever field changed last; for example an 11-digit number with a 3-character code
            // leaves the button disabled and tinted with the half-transparent variant of the red.
            override fun afterTextChanged(s: Editable?) {
                if (mViewBind.tvCode.text.toString().length == 4
                    && mViewBind.tvPhone.text.toString().length == 11
                ) {
                    mViewBind.tvLogin.isEnabled = true
                    mViewBind.tvLogin.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FF414C"))
                        .intoBackground()
                } else {
                    mViewBind.tvLogin.isEnabled = false
                    mViewBind.tvLogin.shapeDrawableBuilder.setSolidColor(Color.parseColor("#80FF414C"))
                        .intoBackground()
                }
            }

        })
        mViewBind.tvPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Mirrors the code field's watcher; the two conditions must be kept identical.
            override fun afterTextChanged(s: Editable?) {
                if (mViewBind.tvCode.text.toString().length == 4
                    && mViewBind.tvPhone.text.toString().length == 11
                ) {
                    mViewBind.tvLogin.isEnabled = true
                    mViewBind.tvLogin.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FF414C"))
                        .intoBackground()
                } else {
                    mViewBind.tvLogin.isEnabled = false
                    mViewBind.tvLogin.shapeDrawableBuilder.setSolidColor(Color.parseColor("#80FF414C"))
                        .intoBackground()
                }
            }

        })
    }

    override fun onClick(v: View) {
        if (v === mViewBind.ivBack) {
            finish()
        } else if (v === mViewBind.ivChoose) {
            if (isChoose) {
                isChoose = false
                mViewBind.ivChoose.setImageResource(R.mipmap.iv_login_bg2)
            } else {
                isChoose = true
                mViewBind.ivChoose.setImageResource(R.mipmap.iv_login_bg3)
            }
        } else if (v === mViewBind.tvLogin) {
            // The agreement must be ticked before any request is made; otherwise only a toast is
            // shown.
            if (!isChoose) {
                ToastUtils.showShort("请阅读并同意《服务协议》和《隐私政策》");
                return
            }
            // The number is sent as the digits prefixed with "86:", e.g. "86:13800000000", the
            // same form used when requesting the code.
            changePhone(
                mViewBind.tvCode.text.toString(),
                "86:" + mViewBind.tvPhone.text
            )
        } else if (v === mViewBind.tvCodeBtn) {
            // A tap within 1000 ms of the previous tap is ignored, so a double tap does not
            // request two codes.
            if (isFastClick()) return
            if (mViewBind.tvPhone.text.toString().length != 11) {
                ToastUtils.showShort("请输入正确的手机号码")
                return
            }
            // The loading dialog is hidden as soon as any result arrives, but the countdown and
            // the toast only follow a "000" result.
            showDialog()
            val phone = "86:" + mViewBind.tvPhone.text
            viewModel.changePhoneSmsCode(phone).observe(this) {
                hideDialog()
                if (it == "000") {
                    // The tick callback disables the button and shows the remaining count i before
                    // the seconds suffix; the last callback restores the red colour, re-enables
                    // the button and puts back its label, so no new code can be requested while
                    // the countdown runs.
                    mCountdownJob = countDownCoroutine(
                        60,
                        1,
                        lifecycleScope,
                        { i: Int ->
                            mViewBind.tvCodeBtn
                                .setTextColor(Color.parseColor("#80FF414C"))
                            mViewBind.tvCodeBtn.isEnabled = false
                            mViewBind.tvCodeBtn.text = "$i" + "s后可获取"
                        },
                        {

                        },
                        {
                            mViewBind.tvCodeBtn
                                .setTextColor(Color.parseColor("#FF414C"))
                            mViewBind.tvCodeBtn.isEnabled = true
                            mViewBind.tvCodeBtn.text = "获取验证码"
                        }
                    )
                    ToastUtils.showShort("验证码已发送")
                }

            }
        }
    }

    /**
     * Submits the code and the prefixed number; only a "000" result opens the success screen, and
     * it uses request code 101 so onActivityResult can recognise the reply, while other results
     * just close the dialog.
     */
    private fun changePhone(code: String, phone: String) {
        showDialog()
        viewModel.changePhone(code, phone).observe(this) {
            hideDialog()
            if (it == "000") {
                startActivityForResult(
                    Intent(
                        this@BindPhoneActivity,
                        BindPhoneSuccessActivity::class.java
                    ), 101
                )
            }
        }
    }

    private var lastClickTime: Long = 0
    private var FAST_CLICK_DELAY_TIME = 1000 // 快速点击间隔
    /**
     * Compares now with the previous tap and then always records now, so a run of taps each under
     * 1000 ms apart keeps being rejected; for taps at t, t+600 and t+1300 ms the first passes and
     * the other two return true.
     */
    private fun isFastClick(): Boolean {
        var flag = true
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - lastClickTime >= FAST_CLICK_DELAY_TIME) {
            flag = false
        }
        lastClickTime = currentClickTime
        return flag
    }

    /**
     * Both codes must be 101: the success screen sets 101 only on its confirm button, so this
     * screen then hands 101 to its own caller and closes, and any other reply leaves it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101 && resultCode == 101) {
            setResult(101)
            finish()
        }
    }
}
