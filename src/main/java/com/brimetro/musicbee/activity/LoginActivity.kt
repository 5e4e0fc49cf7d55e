/*
 * Runs a login screen that signs in with a phone number and an SMS code. initData wires the click
 * listeners and builds the agreement text with two tappable spans. It also keeps the login button
 * enabled only while the phone field has 11 characters and the code field has 4. Tapping the code
 * button opens a graphic check dialog, and its result triggers the SMS request and a 60 second
 * countdown on the button. Login needs the agreement toggle on; a non-null result saves tokens and
 * user fields to SPUtils, posts them on RxBus and opens MainActivity.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.brimetro.musicbee.MainActivity
import com.brimetro.musicbee.R
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityLoginBinding
import com.brimetro.musicbee.dialog.GraphicCodeDialog
import com.brimetro.musicbee.util.countDownCoroutine
import com.brimetro.musicbee.viewmodel.HomeViewModel

import kotlinx.coroutines.Job

import me.jingbin.bymvvm.rxbus.RxBus
import me.jingbin.bymvvm.rxbus.RxCodeConstants

class LoginActivity : BaseActivity<HomeViewModel, ActivityLoginBinding>() {
    /**
     * Holds the agreement toggle state, which ivChoose flips and the login click checks before any
     * request.
     */
    var isChoose: Boolean = false

    /**
     * Rebuilt on each code request in graphicCodeDialog; its listener reaches the dialog through
     * this field to dismiss it.
     */
    private var graphicCodeDialog: GraphicCodeDialog.Builder? = null
    private var mCountdownJob: Job? = null


    /**
     * Holds the time of the previous code button tap in milliseconds. It starts at 0, so the first
     * tap always passes the debounce.
     */
    private var lastClickTime: Long = 0
    /**
     * Sets the minimum gap in milliseconds between code button taps.
     */
    private var FAST_CLICK_DELAY_TIME = 1000

    override fun initData() {
        mViewBind.ivChoose.setOnClickListener(this)
        mViewBind.tvLogin.setOnClickListener(this)
        mViewBind.tvCodeBtn.setOnClickListener(this)

        // The span offsets below index into this exact string, so changing the wording means
        // changing those offsets too.
        val protocolText = "阅读并同意《用户协议》和《隐私政策》"
        val spannable = SpannableStringBuilder(protocolText)
        val clickableSpanContract = object : ClickableSpan() {
            override fun onClick(view: View) {
                val intent = Intent(this@LoginActivity, WebViewActivity::class.java)
                intent.putExtra("url", "https://app-terms.example/serve")
                intent.putExtra("title", "用户协议")
                startActivity(intent)
            }

            override fun updateDrawState(paint: TextPaint) {
                paint.color = Color.parseColor("#1E1E1E")
                paint.isUnderlineText = false
            }
        }
        val clickableSpanAgreement = object : ClickableSpan() {
            override fun onClick(view: View) {
                val intent = Intent(this@LoginActivity, WebViewActivity::class.java)
                intent.putExtra("url", "https://app-terms.example/privacy")
                intent.putExtra("title", "隐私政策")
                startActivity(intent)
            }

            override fun updateDrawState(paint: TextPaint) {
                paint.color = Color.parseColor("#1E1E1E")
                paint.isUnderlineText = false
            }
        }
        // Offsets 5 to 11 cover 《用户协议》 and 12 to 18 cover 《隐私政策》, with the end index exclusive, in
        // an 18 character string.
        spannable.setSpan(clickableSpanContract, 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(clickableSpanAgreement, 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpans.
        mViewBind.tvAgree.setMovementMethod(LinkMovementMethod.getInstance())
        mViewBind.tvAgree.setText(spannable)
        // A fully transparent highlight hides the colour the TextView otherwise paints over a
        // pressed span.
        mViewBind.tvAgree.setHighlightColor(Color.parseColor("#00000000"))

        // Both watchers apply the same check, so editing either field re-evaluates the button.
        // With an 11 digit phone and 3 code digits the button stays disabled with the
        // half-transparent red; the fourth code digit enables it with solid red.
        mViewBind.tvCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (mViewBind.tvCode.text.toString().length == 4 && mViewBind.tvPhone.text.toString().length == 11) {
                    mViewBind.tvLogin.setEnabled(true)
                    mViewBind.tvLogin.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FF414C")).intoBackground()
                } else {
                    mViewBind.tvLogin.setEnabled(false)
                    mViewBind.tvLogin.shapeDrawableBuilder.setSolidColor(Color.parseColor("#80FF414C")).intoBackground()

                }
            }
        })
        mViewBind.tvPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (mViewBind.tvCode.text.toString().length == 4 && mViewBind.tvPhone.text.toString().length == 11) {
                    mViewBind.tvLogin.setEnabled(true)
                    mViewBind.tvLogin.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FF414C")).intoBackground()
                } else {
                    mViewBind.tvLogin.setEnabled(false)
                    mViewBind.tvLogin.shapeDrawableBuilder.setSolidColor(Color.parseColor("#80FF414C")).intoBackground()
                }
            }
        })
    }

    override fun onClick(v: View?) {
        if (v == mViewBind.ivChoose) {
            if (isChoose) {
                isChoose = false
                mViewBind.ivChoose.setImageResource(R.mipmap.iv_login_bg2)
            } else {
                isChoose = true
                mViewBind.ivChoose.setImageResource(R.mipmap.iv_login_bg3)
            }
        } else if (v == mViewBind.tvLogin) {
            // Login is refused here until the toggle is on, even though the watchers may already
            // have enabled tvLogin.
            if (!isChoose) {
                ToastUtils.showShort("请阅读并同意《服务协议》和《隐私政策》")
                return
            }
            showDialog()
            val map: MutableMap<String, String> = HashMap<String, String>()
            // The phone is sent with an 86: prefix, the same format the SMS request uses.
            map.put("mobile", "86:" + mViewBind.tvPhone.text)
            map.put("type", "login")
            map.put("smsCode", mViewBind.tvCode.text.toString())
            // hideDialog runs for every result, but a null result only closes the loading dialog
            // and shows no message.
            viewModel.login(map).observe(this, { data ->
                hideDialog()
                if (data != null) {
                    ToastUtils.showShort("登录成功")
                    SPUtils.getInstance().put("accessToken", data.accessToken)
                    SPUtils.getInstance().put("refreshToken", data.refreshToken)
                    SPUtils.getInstance().put("account", data.userInfo?.userId)
                    SPUtils.getInstance().put("phone", data.userInfo?.phone)
                    // Broadcasts the login result under the LOGIN code to RxBus subscribers before
                    // MainActivity starts.
                    RxBus.getDefault().post(RxCodeConstants.LOGIN, data)
                    startActivity(Intent(this, MainActivity::class.java))
                }
            })
        } else if (v == mViewBind.tvCodeBtn) {
            // The debounce runs before the phone check, so even a tap rejected for a short number
            // updates lastClickTime.
            if (!isFastClick()) {
                if (mViewBind.tvPhone.text.toString().length != 11) {
                    ToastUtils.showShort("请输入正确的手机号码")
                    return
                }
                graphicCodeDialog("86:" + mViewBind.tvPhone.text.toString(), "login")
            }
        }
    }

    private fun graphicCodeDialog(phone: String, type: String) {
        graphicCodeDialog = GraphicCodeDialog.Builder(this)
        graphicCodeDialog?.setOnClickListener { //验证码点击
            graphicCodeDialog?.dismiss()
            // These !! asserts throw if the dialog result lacks a ticket or randstr.
            val ticket = it.ticket!!
            val randStr = it.randstr!!
            sendSms(phone, type, ticket, randStr)
        }
        //显示验证码对话框
        graphicCodeDialog?.setData()
        graphicCodeDialog?.show()
    }

    private fun sendSms(phone: String, type: String, ticket: String, randstr: String) {
        // Runs the request and its observer registration on the UI thread.
        runOnUiThread {
            viewModel.sendSms(phone, type, ticket, randstr).observe(this, { data ->
                if (data != null) {
                    ToastUtils.showShort("验证码已发送")
                    // Each interval callback shows the remaining seconds and keeps the button
                    // disabled. The final callback restores the colour, enables the button and
                    // resets its text, so a new code can only be requested after the countdown.
                    mCountdownJob = countDownCoroutine(
                        60, //定时 60 秒
                        1,  //间隔 1 秒
                        lifecycleScope, //生命周期作用域
                        { second ->
                            //间隔回调
                            mViewBind.tvCodeBtn.setTextColor(Color.parseColor("#80FF414C"))
                            mViewBind.tvCodeBtn.setEnabled(false)
                            mViewBind.tvCodeBtn.setText("${second}s后可获取")
                        },
                        {},
                        {
                            //结束回调
                            mViewBind.tvCodeBtn.setTextColor(Color.parseColor("#FF414C"))
                            mViewBind.tvCodeBtn.setEnabled(true)
                            mViewBind.tvCodeBtn.setText("获取验证码")
                        }
                    )
                }
            })
        }
    }

    //双击方法
    private fun isFastClick(): Boolean {
        // Returns true when the gap since the previous call is under FAST_CLICK_DELAY_TIME.
        // lastClickTime moves on every call, blocked or not, so taps at 0, 500 and 1200 ms give
        // false, true and true, since 1200 minus 500 is 700.
        var flag = false
        val curClickTime = System.currentTimeMillis()
        if ((curClickTime - lastClickTime) < FAST_CLICK_DELAY_TIME) {
            flag = true
        }
        lastClickTime = curClickTime
        return flag
    }
}
