/*
 * Lets the user request a withdrawal. The available amount arrives as a serialized AmountInfoBean
 * extra. The bound bank card is fetched from BankWalletViewModel on every resume, and the entered
 * amount is sent through the same view model. CashierInputFilter restricts the amount field, and
 * two notice lines get their leading asterisk colored red. Tapping the bank row opens
 * ChooseBankActivity, and returning from it triggers onResume, which refreshes the card shown.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.graphics.Color
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.AmountInfoBean
import com.brimetro.musicbee.databinding.ActivityWithdrawalBinding
import com.brimetro.musicbee.util.CashierInputFilter
import com.brimetro.musicbee.util.MathUtils
import com.brimetro.musicbee.viewmodel.BankWalletViewModel

class WithdrawalActivity : BaseActivity<BankWalletViewModel, ActivityWithdrawalBinding>() {

    private var amountInfoBean: AmountInfoBean = AmountInfoBean()
    override fun initData() {
        // The cast requires callers to pass the amountInfoBean extra; the default instance above
        // is replaced here.
        amountInfoBean = intent.getSerializableExtra("amountInfoBean") as AmountInfoBean
        mViewBind.tvPrice.text = "可提现金额 " + amountInfoBean.ktxAmount
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.relativeBank.setOnClickListener(this)
        mViewBind.tvSure.setOnClickListener(this)
        mViewBind.tvAll.setOnClickListener(this)
        mViewBind.editAmount.filters = arrayOf<InputFilter>(CashierInputFilter())

        val builder = SpannableStringBuilder("* 提现到账时间为1-3个工作日，节假日顺延（周五提现下周一到账）；")
        // The span covers index 0 to 1, only the asterisk; exclusive ends keep text inserted at
        // its edges uncolored.
        builder.setSpan(ForegroundColorSpan(Color.parseColor("#FF4F48")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val builder1 = SpannableStringBuilder("* 提现最低金额为100.00元；")
        builder1.setSpan(ForegroundColorSpan(Color.parseColor("#FF4F48")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mViewBind.tv1.text = builder
        mViewBind.tv2.text = builder1
    }

    override fun onResume() {
        super.onResume()
        bindingCard()
    }

    // Shows the bound card as "branch name (last four digits)"
    private fun bindingCard() {
        viewModel.bindingCard().observe(this) {
            if (it != null)
            // For example, a bankCode ending in 5678 gives the branch name followed by （5678）. A
            // null result leaves the previous text.
            mViewBind.tvBank.text = it.branchName + "（" + it.bankCode.substring(it.bankCode.length - 4) + "）"
        }
    }

    // Amount is entered in yuan and submitted in fen
    private fun withdrawal(amount: String) {
        // MathUtils.multiply scales the typed text by 100, so 100.50 yuan becomes 10050 fen. Only
        // a non-null result counts as success, which shows the toast and closes the screen.
        viewModel.withdrawal(MathUtils.multiply(amount, "100")).observe(this) {
            if (it != null) {
                ToastUtils.showShort("提现申请提交成功")
                finish()
            }
        }
    }

    override fun onClick(v: View) {
        if (v == mViewBind.ivBack) this.finish()
        else if (v == mViewBind.relativeBank) startActivity(Intent(this, ChooseBankActivity::class.java))
        else if (v == mViewBind.tvSure) {
            // Only an empty field is rejected locally; any other amount is submitted as typed.
            if (mViewBind.editAmount.text.toString().length == 0) {
                ToastUtils.showShort("请输入提现金额")
                return
            }
            withdrawal(mViewBind.editAmount.text.toString())
        } else if (v == mViewBind.tvAll) {
            // Copies the whole available amount into the field, so the user can withdraw
            // everything with one tap.
            mViewBind.editAmount.setText(amountInfoBean.ktxAmount)
        }
    }
}
