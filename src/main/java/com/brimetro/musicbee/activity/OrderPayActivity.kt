/*
 * Shows an order's price and title, runs a five-minute payment countdown, and starts a WeChat or
 * Alipay payment through the CPCN SDK. initData reads the intent extras and clears the shared
 * "isOrder" flag. paymentCicc sets that flag to true only after the SDK reports that it launched
 * the payment. When the user comes back from the payment app, onResume sees the flag, and
 * paymentStatus asks the view model for the result and routes to MainActivity and MyBuyActivity.
 * Within this class, the SPUtils flag is what ties launching a payment to checking its status, so
 * it must be cleared on entry and set only after a successful launch.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.cpcn.cpcn_pay_sdk.CPCNPay
import com.brimetro.musicbee.MainActivity
import com.brimetro.musicbee.R
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityOrderPayBinding
import com.brimetro.musicbee.util.MathUtils
import com.brimetro.musicbee.util.countDownCoroutine
import com.brimetro.musicbee.util.getMinuteSecond
import com.brimetro.musicbee.viewmodel.OrderPayViewModel
import kotlinx.coroutines.Job

class OrderPayActivity : BaseActivity<OrderPayViewModel,ActivityOrderPayBinding>() ,View.OnClickListener{

    /**
     * Set by the row clicks in onClick and read by paymentCicc when the confirm button is pressed.
     */
    private var payType = 1 //支付类型 1 微信 2支付宝 3银行卡
    private lateinit var price: String
    private lateinit var musicName: String
    private var orderId : String = ""
    /**
     * Order creation time in milliseconds, since it is compared with System.currentTimeMillis().
     * The countdown ends five minutes after it.
     */
    private var createTime : Long = 1
    private var mCountdownJob: Job? = null

    override fun initData() {
        // Cleared so that a true left over from an earlier order cannot make onResume query the
        // payment status before this screen has launched a payment.
        SPUtils.getInstance().put("isOrder",false)
        // A missing extra becomes the text "null" through toString and does not throw.
        price = intent.getStringExtra("price").toString()
        musicName = intent.getStringExtra("musicName").toString()
        orderId = intent.getStringExtra("orderId").toString()
        createTime = intent.getLongExtra("createTime", 0)
        mViewBind.relative1.setOnClickListener(this)
        mViewBind.relative2.setOnClickListener(this)
        mViewBind.relative3.setOnClickListener(this)
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.tvSure.setOnClickListener(this)
        // The price extra is divided by 100 for display, so "1990" is shown as 19.9, in whatever
        // format MathUtils.divide gives.
        mViewBind.tvPrice.text = MathUtils.divide(price, "100")
        mViewBind.tvTitle.text = musicName //标题
        // The deadline is creation time plus 300000 ms.
        var  endTime = createTime + 1000 * 60 * 5
        // Whole seconds left, truncated. For an order created 60 s ago this is (300000 − 60000) /
        // 1000 = 240. The countdown ticks once per second, and onTick multiplies the remaining
        // seconds back to milliseconds for getMinuteSecond.
        val  duration = ((endTime - System.currentTimeMillis())/1000).toInt()//总共时长
        //开启倒计时
        mCountdownJob = countDownCoroutine(
            duration, 1, lifecycleScope,
            onTick = { latestDuration ->
                mViewBind.tvTime.text = "支付剩余时间 ${getMinuteSecond(latestDuration * 1000L)}"
            },
            onStart = {

            },
            onEnd = {
                mViewBind.tvTime.text = "支付剩余时间 00："+"00"
            },
        )


    }

    override fun onResume() {
        super.onResume()
        // The flag is true only after paymentCicc launched a payment app, so returning from that
        // app triggers the status check.
        if(SPUtils.getInstance().getBoolean("isOrder")){
            paymentStatus()
        }
    }

    /**
     * A null result leaves the user on this page. A non-null result opens MainActivity and then
     * MyBuyActivity with refresh=true, and true also adds task=2. This activity is not finished
     * here.
     */
    private fun paymentStatus() {
        showDialog()
        viewModel.paymentStatus(orderId).observe(this) {
            hideDialog()
            if (it != null) {
                startActivity(Intent(this,MainActivity::class.java))
                if(it){
                    startActivity(Intent(this, MyBuyActivity::class.java).putExtra("task",2).putExtra("refresh",true))
                }else startActivity(Intent(this, MyBuyActivity::class.java).putExtra("refresh",true))
            }
        }
    }

    //发起支付获取支付码
    private fun paymentCicc(){
        showDialog()
        // The response's qrauthCode is what the payment SDK needs to start the chosen payment.
        viewModel.paymentCicc(orderId,payType).observe(this) {
            hideDialog()
            if (it != null) {
                // 1微信 2 支付宝
                when(payType){
                    1->{
                        // weixinPay returns whether the WeChat payment could be launched. Only a
                        // successful launch sets the flag that onResume checks.
                        val weixinPay = CPCNPay.weixinPay(ActivityUtils.getTopActivity(), "YOUR_WECHAT_APP_ID", it.qrauthCode)
                        if(weixinPay) {
                            SPUtils.getInstance().put("isOrder",true)
                        }else{
                            ToastUtils.showShort("调用微信支付失败")
                        }
                    }
                    2->{ //qrcode授权码数据，调用支付宝/银联sdk完成支付
                        // The result callback is empty, so the outcome is learned only through the
                        // status query in onResume.
                        val zhifubaoPay = CPCNPay.zhifubaoPay(ActivityUtils.getTopActivity(), it.qrauthCode) { }
                        if(zhifubaoPay) {
                            SPUtils.getInstance().put("isOrder",true)
                        }else{
                            ToastUtils.showShort("调用支付宝支付失败")
                        }
                    }
                }
            }
        }
    }


    /**
     * The three rows act as a single choice: the chosen one gets iv_order_bg2 and the other two
     * get iv_order_bg1. The views are matched by comparing them with the binding's instances.
     */
    override fun onClick(view: View?) {
        when(view){
            mViewBind.relative1 ->{
                payType = 1
                mViewBind.ivChoose1.setImageResource(R.mipmap.iv_order_bg2)
                mViewBind.ivChoose2.setImageResource(R.mipmap.iv_order_bg1)
                mViewBind.ivChoose3.setImageResource(R.mipmap.iv_order_bg1)
            }
            mViewBind.relative2 ->{
                payType = 2
                mViewBind.ivChoose1.setImageResource(R.mipmap.iv_order_bg1)
                mViewBind.ivChoose2.setImageResource(R.mipmap.iv_order_bg2)
                mViewBind.ivChoose3.setImageResource(R.mipmap.iv_order_bg1)
            }
            mViewBind.relative3 ->{
                payType = 3
                mViewBind.ivChoose1.setImageResource(R.mipmap.iv_order_bg1)
                mViewBind.ivChoose2.setImageResource(R.mipmap.iv_order_bg1)
                mViewBind.ivChoose3.setImageResource(R.mipmap.iv_order_bg2)
            }
            mViewBind.tvSure ->{
                paymentCicc()
            }
            mViewBind.ivBack ->{
               finish()
            }
        }
    }
}
