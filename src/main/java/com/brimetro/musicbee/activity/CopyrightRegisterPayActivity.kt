package com.brimetro.musicbee.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.cpcn.cpcn_pay_sdk.CPCNPay
import com.cpcn.cpcn_pay_sdk.PayResult
import com.brimetro.musicbee.MainActivity
import com.brimetro.musicbee.R
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityOrderPayCopyrightRegisterBinding
import com.brimetro.musicbee.util.MathUtils
import com.brimetro.musicbee.util.countDownCoroutine
import com.brimetro.musicbee.util.getMinuteSecond
import com.brimetro.musicbee.viewmodel.CopyrightRegisterViewModel
import kotlinx.coroutines.Job

/**
 * Describe：版权登记支付
 */
class CopyrightRegisterPayActivity : BaseActivity<CopyrightRegisterViewModel, ActivityOrderPayCopyrightRegisterBinding>() {

    private var price: String? = null
    private var id: String = ""

    /**
     * Selected payment option, changed by the option rows in onClick. In paymentCicc, 1 calls
     * weixinPay and 2 calls zhifubaoPay.
     */
    private var payType: Int = 1

    /**
     * Order creation time in epoch milliseconds; initData overwrites it with the intent extra, or
     * 0 if the extra is missing.
     */
    private var createTime: Long = 1L
    private var mCountdownJob: Job? = null

    override fun initData() {
        // Resets the flag so a value left from an earlier payment does not make onResume query
        // this order.
        SPUtils.getInstance().put("isOrder", false)
        price = intent.getStringExtra("price").toString()
        id = intent.getStringExtra("id").toString()
        createTime = intent.getLongExtra("createTime", 0)
        mViewBind.relative1.setOnClickListener(this)
        mViewBind.relative2.setOnClickListener(this)
        mViewBind.relative3.setOnClickListener(this)
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.tvSure.setOnClickListener(this)
        mViewBind.tvPrice.text = MathUtils.divide(price, "100")
        // Seconds left in the five-minute window: an order created 100 s ago gives (300000 −
        // 100000) / 1000 = 200. The tick callback turns its count back into milliseconds for
        // getMinuteSecond, and the last callback shows 00：00.
        mCountdownJob = countDownCoroutine(((createTime + 5 * 60 * 1000 - System.currentTimeMillis()) / 1000).toInt(), 1, lifecycleScope, {
            mViewBind.tvTime.text = "支付剩余时间 " + getMinuteSecond(it * 1000L)
        }, {}, {
            mViewBind.tvTime.text = "支付剩余时间 00：00"
        })

    }

    override fun onResume() {
        super.onResume()
        // The flag is only set once the payment SDK has been launched, so this runs when the user
        // comes back from the payment app; clearing it first stops later resumes from querying
        // again.
        if (SPUtils.getInstance().getBoolean("isOrder")) {
            SPUtils.getInstance().put("isOrder", false)
            paymentStatus()
        }
    }

    /**
     * 获取登记支付状态
     */
    private fun paymentStatus() {
        showDialog()
        // A null status only hides the dialog; true leads to the success screens, false shows a
        // failure toast.
        viewModel.copyrightStatus(id).observe(this) {
            hideDialog()
            if (it != null) {
                if (it) {
                    // MainActivity is started before the success screen so the success screen ends
                    // up on top of it.
                    startActivity(Intent(this, MainActivity::class.java))
                    startActivity(Intent(this, CopyRightRegisterSuccessActivity::class.java))
                } else {
                    ToastUtils.showShort("支付失败")
                }
            }
        }
    }

    /**
     * 调用支付
     */
    private fun paymentCicc() {
        showDialog()
        viewModel.paymentRegister(id, payType).observe(this) { data ->
            hideDialog()
            if (data != null) {
                when (payType) {
                    1 -> {
                        // The payment SDK gets the current top activity; a true return only means
                        // the payment app was launched, not that payment finished.
                        val isSuc = CPCNPay.weixinPay(ActivityUtils.getTopActivity(), "YOUR_WECHAT_APP_ID", data.qrauthCode)
                        if (isSuc) {
                            SPUtils.getInstance().put("isOrder", true)
                        } else {
                            ToastUtils.showShort("调用微信支付失败")
                        }
                    }
                    2 -> {
                        // The result callback is empty; the outcome is read later by paymentStatus
                        // in onResume.
                        val isSuc = CPCNPay.zhifubaoPay(ActivityUtils.getTopActivity(), data.qrauthCode) { _: PayResult? ->
                        }
                        if (isSuc) {
                            SPUtils.getInstance().put("isOrder", true)
                        } else {
                            ToastUtils.showShort("调用支付宝支付失败")
                        }
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        // Each option row sets payType and shows iv_order_bg2 on its own marker, iv_order_bg1 on
        // the other two.
        if (v == mViewBind.relative1) {
            payType = 1
            mViewBind.ivChoose1.setImageResource(R.mipmap.iv_order_bg2)
            mViewBind.ivChoose2.setImageResource(R.mipmap.iv_order_bg1)
            mViewBind.ivChoose3.setImageResource(R.mipmap.iv_order_bg1)
        } else if (v == mViewBind.relative2) {
            payType = 2
            mViewBind.ivChoose1.setImageResource(R.mipmap.iv_order_bg1)
            mViewBind.ivChoose2.setImageResource(R.mipmap.iv_order_bg2)
            mViewBind.ivChoose3.setImageResource(R.mipmap.iv_order_bg1)
        } else if (v == mViewBind.relative3) {
            payType = 3
            mViewBind.ivChoose1.setImageResource(R.mipmap.iv_order_bg1)
            mViewBind.ivChoose2.setImageResource(R.mipmap.iv_order_bg1)
            mViewBind.ivChoose3.setImageResource(R.mipmap.iv_order_bg2)
        } else if (v == mViewBind.tvSure) {
           // Pays with the selected option's payType (1, 2 or 3), which starts at 1.
           paymentCicc()
        } else if (v == mViewBind.ivBack) {
            finish()
        }
    }
}
