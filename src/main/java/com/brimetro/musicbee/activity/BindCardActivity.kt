/*
 * Runs a bank-card binding form in two steps: tapping tvCode checks that the four identity fields
 * are filled, shows a graphic captcha dialog, and sends its ticket and randstr with those fields
 * to request an SMS code. Tapping tvSure checks all five fields and the agreement toggle, then
 * submits the SMS code and closes the screen on a non-null result. Text watchers on all five
 * inputs recolor the confirm button. Leaving editBank fills editBranch through a bank-name lookup.
 * The state shared across these paths is the agreement flag, the captcha dialog builder and the
 * countdown job.
 */
package com.brimetro.musicbee.activity

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.brimetro.musicbee.R
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityBindCardBinding
import com.brimetro.musicbee.dialog.GraphicCodeDialog
import com.brimetro.musicbee.util.countDownCoroutine
import com.brimetro.musicbee.viewmodel.BankWalletViewModel
import kotlinx.coroutines.Job

/**
 * @Desc: 绑定银行卡Activity
 */
@Suppress("PrivatePropertyName")
class BindCardActivity : BaseActivity<BankWalletViewModel, ActivityBindCardBinding>() {

    /**
     * Holds the most recent captcha dialog builder; a new builder replaces it each time
     * graphicCodeDialog() runs.
     */
    private var graphicCodeDialog: GraphicCodeDialog.Builder? = null

    /**
     * All four views use this activity as their click listener, so onClick tells them apart by
     * comparing the view passed in.
     */
    override fun initData() {
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.tvSure.setOnClickListener(this)
        mViewBind.tvCode.setOnClickListener(this)
        mViewBind.ivCheck.setOnClickListener(this)

        clicComplete()
    }

    /**
     * Starts as true, and tvSure refuses to submit while it is true, so the user must tap ivCheck
     * an odd number of times before binding can go ahead.
     */
    private var ivCheck = true
    /**
     * Holds the job returned by the most recent countdown; each successful code request assigns a
     * new one.
     */
    private var mCountdownJob: Job? = null

    //弹出图形验证码页面
    private fun graphicCodeDialog() {
        // The click callback receives an object carrying ticket and randstr, which are passed
        // straight into the code request.
        graphicCodeDialog = GraphicCodeDialog.Builder(this)
        graphicCodeDialog!!.setOnClickListener {
            // Dismisses the dialog before sending the request, so the request starts after the
            // captcha is gone.
            graphicCodeDialog?.dismiss()
            bindingBankOpenAccountAndRealName(it.ticket, it.randstr)
        }

        graphicCodeDialog?.setData()
        graphicCodeDialog?.show()
    }

    private fun bindingBankOpenAccountAndRealName(ticket: String, randstr: String) {
        // Builds the code-request body from the current field text, which onClick has already
        // checked for emptiness.
        val map: MutableMap<String, Any> = HashMap()
        map["name"] = mViewBind.editName.text.toString()
        map["number"] = mViewBind.editCard.text.toString()
        map["bankCode"] = mViewBind.editBank.text.toString()
        map["phone"] = mViewBind.editPhone.text.toString()
        // The account comes from the default SPUtils store under the key "account", not from any
        // field on this screen.
        val string = SPUtils.getInstance().getString("account")
        map["account"] = string
        map["ticket"] = ticket
        map["randstr"] = randstr
        map["type"] = 1
        // LiveData.observe must be called on the main thread, so the observer is registered inside
        // runOnUiThread.
        runOnUiThread {
            viewModel.bindingBankOpenAccountAndRealName(map)
                .observe(this) {
                    // A null result skips both the countdown and the toast, so tvCode stays
                    // enabled and the user can try again.
                    if (it != null) {
                        // 60 秒倒计时：每秒刷新按钮文字，结束后恢复可点击
                        mCountdownJob = countDownCoroutine(
                            60,
                            1,
                            lifecycleScope,
                            { t ->
                                mViewBind.tvCode.setTextColor(Color.parseColor("#80FF414C"))
                                // Disabling tvCode during the countdown stops another captcha and
                                // code request from starting while the timer runs.
                                mViewBind.tvCode.isEnabled = false
                                // t is the value countDownCoroutine passes on each tick, shown as
                                // the remaining seconds.
                                mViewBind.tvCode.text = "${t}s后可获取"
                            },
                            {},
                            {
                                // The completion callback restores the original color,
                                // clickability and label that the tick callback replaced.
                                mViewBind.tvCode.setTextColor(Color.parseColor("#F55454"))
                                mViewBind.tvCode.isEnabled = true
                                mViewBind.tvCode.text = "获取验证码"
                            }
                        )

                        ToastUtils.showShort("验证码已发送")
                    }
                }
        }

    }

    /**
     * Second step: sends only the account, card number and SMS code. The name and phone number
     * were already sent with the code request.
     */
    private fun bindingBankPhoneCodeAndRealName() {
        val map: MutableMap<String, Any> = HashMap()
        val string = SPUtils.getInstance().getString("account")
        map["account"] = string
        map["bankCode"] = mViewBind.editBank.text.toString()
        map["phoneCode"] = mViewBind.editCode.text.toString()
        viewModel.bindingBankPhoneCodeAndRealName(map)
            .observe(this) {
                // Only a non-null result counts as success; in that case the toast is shown and
                // the screen closes. Otherwise the form stays open for another attempt.
                if (it != null) {
                    ToastUtils.showShort("绑卡成功")
                    finish()
                }
            }
    }

    /**
     * Each call adds a new observer to the LiveData returned by the view model, and that observer
     * writes into editBranch.
     */
    private fun queryBankName(bankCode: String) {
        viewModel.queryBankName(bankCode)
            .observe(this) {
                // A null result or a null bankName both set editBranch to empty text.
                mViewBind.editBranch.setText(it?.bankName)
            }
    }

    /**
     * Only the four views registered in initData reach this method. Any other view falls through
     * every branch and does nothing.
     */
    override fun onClick(v: View) {
        if (v == mViewBind.ivBack) {
            finish()
        } else if (v == mViewBind.ivCheck) {
            // Flips the flag and swaps the icon together, so the image always matches the state
            // that tvSure checks.
            if (ivCheck) {
                ivCheck = false
                mViewBind.ivCheck.setImageResource(R.mipmap.iv_up_work_bg13)
            } else {
                ivCheck = true
                mViewBind.ivCheck.setImageResource(R.mipmap.iv_up_work_bg12)
            }
        } else if (v == mViewBind.tvCode) {
            // Checks run in screen order, and only the first empty field produces a toast. Only
            // emptiness is tested, not format, and the SMS code is not required at this step.
            if (mViewBind.editName.text.toString().isEmpty()) {
                ToastUtils.showShort("请输入姓名")
                return
            }
            if (mViewBind.editCard.text.toString().isEmpty()) {
                ToastUtils.showShort("请输入正确的证件号码")
                return
            }
            if (mViewBind.editBank.text.toString().isEmpty()) {
                ToastUtils.showShort("请输入银行卡号")
                return
            }
            if (mViewBind.editPhone.text.toString().isEmpty()) {
                ToastUtils.showShort("请输入银行预留手机号")
                return
            }
            // Runs only after all four checks pass. The actual code request waits for the captcha
            // callback.
            graphicCodeDialog()

        } else if (v == mViewBind.tvSure) {
            if (mViewBind.editName.text.toString().isEmpty()) {
                ToastUtils.showShort("请输入姓名")
                return
            }
            if (mViewBind.editCard.text.toString().isEmpty()) {
                ToastUtils.showShort("请输入正确的证件号码")
                return
            }
            if (mViewBind.editBank.text.toString().isEmpty()) {
                ToastUtils.showShort("请输入银行卡号")
                return
            }
            if (mViewBind.editPhone.text.toString().isEmpty()) {
                ToastUtils.showShort("请输入银行预留手机号")
                return
            }
            // The SMS code is required only for the final submit, after the request step has
            // filled it in.
            if (mViewBind.editCode.text.toString().isEmpty()) {
                ToastUtils.showShort("请输入验证码")
                return
            }
            // While the flag is still true, the submit is blocked with a prompt to accept the user
            // agreement.
            if (ivCheck) {
                ToastUtils.showShort("请已阅读并同意用户协议")
                return
            }

            // Reached only when all five fields are non-empty and the agreement toggle has been
            // flipped.
            bindingBankPhoneCodeAndRealName()
        }
    }

    /**
     * Installs five identical watchers so that an edit in any field re-evaluates all five. The
     * color change is only visual, because tvSure's click is still checked in onClick.
     */
    private fun clicComplete() {
        mViewBind.editName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (mViewBind.editName.text.toString().isNotEmpty()
                    && mViewBind.editCard.text.toString().isNotEmpty()
                    && mViewBind.editBank.text.toString().isNotEmpty()
                    && mViewBind.editPhone.text.toString().isNotEmpty()
                    && mViewBind.editCode.text.toString().isNotEmpty()
                ) {
                    // The full-opacity red appears only when all five fields are non-empty. Any
                    // empty field gives the same red at 0x80 alpha, which is about half opacity.
                    mViewBind.tvSure.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FF4B4D"))
                        .intoBackground()
                } else {
                    mViewBind.tvSure.shapeDrawableBuilder.setSolidColor(Color.parseColor("#80FF4B4D"))
                        .intoBackground()
                }
            }
        })

        // Same check as the name watcher, triggered by edits to the ID number field.
        mViewBind.editCard.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (mViewBind.editName.text.toString().isNotEmpty()
                    && mViewBind.editCard.text.toString().isNotEmpty()
                    && mViewBind.editBank.text.toString().isNotEmpty()
                    && mViewBind.editPhone.text.toString().isNotEmpty()
                    && mViewBind.editCode.text.toString().isNotEmpty()
                ) {
                    mViewBind.tvSure.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FF4B4D"))
                        .intoBackground()
                } else {
                    mViewBind.tvSure.shapeDrawableBuilder.setSolidColor(Color.parseColor("#80FF4B4D"))
                        .intoBackground()
                }
            }
        })

        // Same check, triggered by edits to the bank card field. That field's focus listener below
        // handles the bank-name lookup separately.
        mViewBind.editBank.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (mViewBind.editName.text.toString().isNotEmpty()
                    && mViewBind.editCard.text.toString().isNotEmpty()
                    && mViewBind.editBank.text.toString().isNotEmpty()
                    && mViewBind.editPhone.text.toString().isNotEmpty()
                    && mViewBind.editCode.text.toString().isNotEmpty()
                ) {
                    mViewBind.tvSure.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FF4B4D"))
                        .intoBackground()
                } else {
                    mViewBind.tvSure.shapeDrawableBuilder.setSolidColor(Color.parseColor("#80FF4B4D"))
                        .intoBackground()
                }
            }
        })

        // Same check, triggered by edits to the reserved phone field.
        mViewBind.editPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (mViewBind.editName.text.toString().isNotEmpty()
                    && mViewBind.editCard.text.toString().isNotEmpty()
                    && mViewBind.editBank.text.toString().isNotEmpty()
                    && mViewBind.editPhone.text.toString().isNotEmpty()
                    && mViewBind.editCode.text.toString().isNotEmpty()
                ) {
                    mViewBind.tvSure.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FF4B4D"))
                        .intoBackground()
                } else {
                    mViewBind.tvSure.shapeDrawableBuilder.setSolidColor(Color.parseColor("#80FF4B4D"))
                        .intoBackground()
                }
            }
        })

        // Same check, triggered by edits to the SMS code field. This is the only watcher that can
        // turn the button fully red once the other four fields are filled.
        mViewBind.editCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (mViewBind.editName.text.toString().isNotEmpty()
                    && mViewBind.editCard.text.toString().isNotEmpty()
                    && mViewBind.editBank.text.toString().isNotEmpty()
                    && mViewBind.editPhone.text.toString().isNotEmpty()
                    && mViewBind.editCode.text.toString().isNotEmpty()
                ) {
                    mViewBind.tvSure.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FF4B4D"))
                        .intoBackground()
                } else {
                    mViewBind.tvSure.shapeDrawableBuilder.setSolidColor(Color.parseColor("#80FF4B4D"))
                        .intoBackground()
                }
            }
        })

        // Looks up the bank name each time editBank loses focus, including when it is empty or
        // unchanged, and fills editBranch with the result; a failed lookup clears it.
        mViewBind.editBank.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // Sends the raw card-number text, with no trimming or length check, to the
                    // lookup.
                    queryBankName(mViewBind.editBank.text.toString())
                }
            }
    }
}
