/*
 * Shows the user's bound bank card, fetched from BankWalletViewModel on every resume, in a
 * one-item list. It offers binding a card when none is returned and unbinding after confirmation
 * in a dialog. The bind button opens BindCardActivity. A successful unbind clears the list and
 * opens MainActivity.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.brimetro.musicbee.MainActivity
import com.brimetro.musicbee.R
import com.brimetro.musicbee.adapter.ChooseBankAdapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.BindingCardBean
import com.brimetro.musicbee.databinding.ActivityChooseBankBinding
import com.brimetro.musicbee.dialog.CommonDialog
import com.brimetro.musicbee.viewmodel.BankWalletViewModel

class ChooseBankActivity : BaseActivity<BankWalletViewModel, ActivityChooseBankBinding>() {

    private var chooseBankAdapter = ChooseBankAdapter()

    /**
     * Holds the last card fetched; its bankCode is what the unbind request sends.
     */
    private var bindCardBinding = BindingCardBean()


    /**
     * Holds at most one card, because bindingCard clears it before each add.
     */
    private val list = ArrayList<BindingCardBean>()


    private val commonDialog: CommonDialog.Builder by lazy {
        CommonDialog.Builder(this)
    }


    override fun initData() {

        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.tvBind.setOnClickListener(this)
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(context)
        mViewBind.recyclerView.adapter = chooseBankAdapter


        // The tapped position is not used: unbinding always targets bindCardBinding, the single
        // card shown.
        chooseBankAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tvUnBind -> {
                    commonDialog.setText("确认解绑银行卡？")
                    commonDialog.show()
                }
            }
        }

        // Confirming sends the unbind request and closes the dialog at once, without waiting for
        // the reply.
        commonDialog.setOnClickListener {
            unBindingBankCard(bindCardBinding.bankCode)
            commonDialog.dismiss()
        }

    }

    override fun onResume() {
        super.onResume()
        // Refreshing on resume shows a card bound in BindCardActivity once the user comes back.
        bindingCard()
    }


    //获取绑卡信息
    private fun bindingCard() {
        viewModel.bindingCard().observe(this) {
            it?.let {
                bindCardBinding = it
                list.clear()
                list.add(bindCardBinding)
                chooseBankAdapter.setList(list)
                mViewBind.tvBind.visibility = View.GONE
            } ?: run {
                mViewBind.tvBind.visibility = View.VISIBLE
            }

        }
    }

    //解绑银行卡
    private fun unBindingBankCard(bankCode: String) {
        viewModel.unBindingBankCard(bankCode).observe(this) {
            it?.let {
                ToastUtils.showShort("解绑成功")
                list.clear()
                chooseBankAdapter.setList(list)
                // This screen is not finished here, so it stays on the back stack under
                // MainActivity.
                startActivity(Intent(this, MainActivity::class.java))
            }

        }
    }


    override fun onClick(v: View) {
        when (v) {
            mViewBind.ivBack -> {
                finish()
            }
            mViewBind.tvBind -> {
                startActivity(Intent(this, BindCardActivity::class.java))
            }
        }
    }
}
