/*
 * Sells a number of points for a price. Both values come from the intent, and payment goes through
 * the CPCN SDK with Alipay or WeChat. initData reads the values, loads the pay types into
 * PaySelectView and clears a stored flag. A submit tap maps the current selection to a server
 * pay-type code, creates an order, keeps its sn and launches the SDK with its tn. Before each
 * launch the flag is set in SPUtils. About 100 ms after each resume, payState clears the flag,
 * queries the result for orderNo, and closes the screen on success.
 */
package com.brimetro.musicbee.activity

import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.cpcn.cpcn_pay_sdk.CPCNPay
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.PayType
import com.brimetro.musicbee.bean.ZhongJinOrderBean
import com.brimetro.musicbee.databinding.ActivityAiIntegralPayBinding
import com.brimetro.musicbee.util.HandlerUtils
import com.brimetro.musicbee.view.PaySelectView
import com.brimetro.musicbee.viewmodel.AiMusicViewModel
import com.brimetro.musicbee.wxapi.WXManager

class AiIntegralPayActivity : BaseActivity<AiMusicViewModel, ActivityAiIntegralPayBinding>(),
    PaySelectView.PaySelectMethodListener {
    /**
     * 得分
     */
    private var points = 0

    /**
     * 价格
     */
    private var money = 0

    /**
     * 选择支付
     */
    var selectPay = 0

    /**
     * 是否需要检测是否支付成功
     */
    private val IS_ZHONGJIN_WX_ALI_PAY = "is_zhongjin_wx_ali_pay"

    /**
     * 订单编号
     */
    private var orderNo = ""
    override fun initData() {
        mViewBind.backBtn.setOnClickListener(this)
        mViewBind.tvSubmit.setOnClickListener(this)
        // A missing extra gives -1, which Pay still sends to createOrder as the string "-1".
        points = intent.getIntExtra("points", -1)
        money = intent.getIntExtra("money", -1)
        mViewBind.payViewSelect.setShowRecommend(false)
        mViewBind.payViewSelect.setPaySelectMethodListener(this)
        // Seeds selectPay from the view's current choice, so a submit works even if onSelect never
        // fires.
        selectPay = mViewBind.payViewSelect.selectPay
        // Clears any true value left from an earlier launch, so the first onResume finds false and
        // makes no status query with an empty orderNo.
        SPUtils.getInstance().put(IS_ZHONGJIN_WX_ALI_PAY, false)
        mViewBind.tvMoney.text = money.toString()
        getPayTypeInfo()
    }

    private fun getPayTypeInfo() {
        // On each emission, the current selection is pushed back into the view before the view
        // receives the new pay types.
        viewModel.getPayTypeInfoCicc().observe(this){ payType ->
            this.payType = payType
            mViewBind.payViewSelect.selectPay=selectPay
            mViewBind.payViewSelect.setPayType(payType)
        }
    }

    var payType: PayType? = null
    override fun onClick(v: View) {
        if (v === mViewBind.backBtn) {
            finish()
        } else if (v === mViewBind.tvSubmit) {
            Pay(points)
        }
    }

    /**
     * Maps selection to server code: 0 gives 2, 1 gives 1 after the WeChat check, and 7 gives 3.
     * Any other value, including an accepted 3, only closes the dialog.
     */
    private fun Pay(points: Int) {
        showDialog()
        if (selectPay == 0) {
            createOrder(points.toString(), 2)
        } else if (selectPay == 1) {
            if (!WXManager.getInstance(this).isWXAppInstalled) {
                // The dialog must be closed here, because no order request follows to close it.
                hideDialog()
                ToastUtils.showShort("您的手机未安装微信")
                return
            }
            createOrder(points.toString(), 1)
        } else if (selectPay == 7) {
            createOrder(points.toString(), 3)
        } else {
            hideDialog()
        }
    }

    private fun createOrder(points: String, payType: Int) {
        viewModel.createOrder(points, payType).observe(
            this
        ) { bean: ZhongJinOrderBean? ->
            hideDialog()
            bean?.let {
                // Kept so payState can later ask for this order's result.
                orderNo = bean.sn
                zhongJinPay(it)
            }

        }
    }

    private fun zhongJinPay(data: ZhongJinOrderBean) {
        // Only selections 0 and 1 launch a payment. For 7 an order is created, but nothing is
        // launched and the flag stays false.
        if (selectPay == 0) {
            // Set before launching, so the onResume after returning from the payment app triggers
            // exactly one status query.
            SPUtils.getInstance().put(IS_ZHONGJIN_WX_ALI_PAY, true)
            val aliPayFlag = CPCNPay.zhifubaoPay(
                ActivityUtils.getTopActivity(),
                data.tn
            ) { }
            // A false return means the SDK could not start the payment, so only a toast is shown.
            if (!aliPayFlag) {
                ToastUtils.showShort("调用支付宝支付失败")
            }
        } else if (selectPay == 1) {
            SPUtils.getInstance().put(IS_ZHONGJIN_WX_ALI_PAY, true)
            val wxPayFlag = CPCNPay.weixinPay(
                ActivityUtils.getTopActivity(),
                "YOUR_WECHAT_APP_ID",
                data.tn
            )
            if (!wxPayFlag) {
                ToastUtils.showShort("调用微信支付失败")
            }
        }
    }

    /**
     * 获取支付结果
     */
    private var runnableStatus = Runnable { payState }
    override fun onResume() {
        super.onResume()
        // Posted on every resume; it does real work only when a launch has set the flag.
        HandlerUtils.getInstance().mainHander.postDelayed(runnableStatus, 100)
    }

    override fun onPause() {
        super.onPause()
        // Removes a still-pending check, so no query starts while the screen is paused.
        HandlerUtils.getInstance().mainHander.removeCallbacks(runnableStatus)
    }

    private val payState: Unit
        private get() {
            if (SPUtils.getInstance().getBoolean(IS_ZHONGJIN_WX_ALI_PAY)) {
                // Reset before querying, so repeated resumes send one query per launch; a null
                // result shows nothing.
                SPUtils.getInstance().put(IS_ZHONGJIN_WX_ALI_PAY, false)
                viewModel.getCiccPayInfo(orderNo)
                    .observe(this
                    ) { isSuccess: Boolean? -> if (isSuccess != null) {
                        if (isSuccess) {
                            finish()
                            ToastUtils.showShort("支付成功")
                        } else {
                            ToastUtils.showShort("支付失败")
                        }
                    } }
            }
        }

    override fun onSelect(index: Int): Boolean {
        // Only 0, 1, 3 and 7 are stored; onSelect(2) leaves selectPay unchanged. The method
        // returns false in every case.
        if (index == 0 ||
            index == 1 ||
            index == 3 ||
            index == 7
        ) {
            selectPay = index
        }
        return false
    }

    override fun getPayType(data: PayType) {
    }
}
