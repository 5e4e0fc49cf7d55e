/*
 * Takes a payment amount from the user, multiplies it by 100 through MathUtils and submits it for
 * verification through the view model. The result string decides what happens next: a failure
 * opens a dialog showing how many tries remain, and any other result opens Business3Activity and
 * closes this screen. The dialog's confirm button only closes it, so the user retries by editing
 * the amount.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.text.InputFilter
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityBusiness2Binding
import com.brimetro.musicbee.dialog.CommonDialog
import com.brimetro.musicbee.util.CashierInputFilter
import com.brimetro.musicbee.util.MathUtils
import com.brimetro.musicbee.viewmodel.BusinessViewModel

class Business2Activity : BaseActivity<BusinessViewModel, ActivityBusiness2Binding>() {

    private val commonDialog: CommonDialog.Builder by lazy { CommonDialog.Builder(this) }

    override fun initData() {
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.tvSure.setOnClickListener(this)
        // CashierInputFilter is the only limit on what can be typed; the click handler checks only
        // that the field is not empty.
        mViewBind.editAmount.filters = arrayOf<InputFilter>(CashierInputFilter())
        commonDialog.setOnClickListener { commonDialog.dismiss() }
    }


    private fun submitVerification() {
        showDialog()
        // MathUtils.multiply works on the two strings, so the typed text is sent as it is, scaled
        // by 100.
        viewModel.submitVerification(MathUtils.multiply(mViewBind.editAmount.text.toString(), "100"))
            .observe(this) {
                hideDialog()
                // 返回含 "999." 表示验证失败，"." 后为已用的验证次数
                if (it.contains("999.")) {
                    commonDialog.setCancelText("算了")
                    commonDialog.setSureText("确认")
                    // The remaining count is 3 minus the number after the dot, so "999.1" splits
                    // into ["999","1"] and shows 2 tries left.
                    commonDialog.setText("验证错误，您还有${MathUtils.subtract("3", it.split(".").get(1))}次验证机会，请仔细验证后再输入")
                    commonDialog.setTitle("提示消息")
                    commonDialog.show()

                } else {
                    startActivity(Intent(this, Business3Activity::class.java))
                    // finish() takes this screen off the back stack, so pressing back on the next
                    // screen does not come back here.
                    finish()
                }
            }
    }


    override fun onClick(v: View?) {
        when (v) {
            mViewBind.ivBack -> {
                finish()
            }
            mViewBind.tvSure -> {
                if (mViewBind.editAmount.text.toString().length == 0) {
                    ToastUtils.showShort("请输入打款金额")
                    return
                }
                submitVerification()
            }
        }
    }
}
