/*
 * Shows the user's amount figures and a paged list of withdrawal records, and links to withdrawal
 * and to a contact dialog. initData wires the list, clicks and refresh listeners, then starts both
 * loads: withdrawList pages records with refresh and load-more, while getAmountInfo caches the
 * latest AmountInfoBean for display. The withdrawal button passes that cached bean on, so until
 * the amount request returns it sends the bean built at construction. The contact link fetches a
 * QR code image and shows it in a lazily built dialog.
 */
package com.brimetro.musicbee.activity

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.brimetro.musicbee.adapter.MyIncomeAdapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.AmountInfoBean
import com.brimetro.musicbee.databinding.ActivityMyIncomeBinding
import com.brimetro.musicbee.dialog.ContactServiceDialog
import com.brimetro.musicbee.viewmodel.BankWalletViewModel
import com.brimetro.musicbee.viewmodel.OrderPayViewModel
import java.io.Serializable

class MyIncomeActivity : BaseActivity<BankWalletViewModel, ActivityMyIncomeBinding>(), View.OnClickListener {
    private var myIncomeAdapter: MyIncomeAdapter = MyIncomeAdapter()
    private var page = 1
    /**
     * Latest amount info; replaced on every non-null getAmountInfo result and sent to
     * WithdrawalActivity.
     */
    private var amountInfoBean = AmountInfoBean()

    override fun initData() {
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(context)
        mViewBind.recyclerView.adapter = myIncomeAdapter

        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.shapeWithdrawal.setOnClickListener(this)
        mViewBind.tvContrct.setOnClickListener(this)

        mViewBind.refreshLayout.setOnRefreshListener {
            page = 1
            withdrawList()
        }
        mViewBind.refreshLayout.setOnLoadMoreListener {
            page++
            withdrawList()
        }
        withdrawList()
        getAmountInfo()
    }

    private fun getAmountInfo() {
        viewModel.getAmountInfo().observe(this, Observer {
            it?.let {
                amountInfoBean = it
                // ktxAmount fills the main price text, and ytxAmount follows the 累计已赚 label
                // prefix.
                mViewBind.tvPrice.text = it.ktxAmount
                mViewBind.tvLj.text = "累计已赚：" + it.ytxAmount

            }

        })
    }

    private fun withdrawList() {
        viewModel.withdrawList(page).observe(this, Observer {
            it?.let {
                if (page == 1) {
                    if (it.records!!.isEmpty()) {
                        mViewBind.tvEmpty.visibility = View.VISIBLE
                    } else {
                        mViewBind.tvEmpty.visibility = View.GONE
                    }
                    myIncomeAdapter.setList(it.records)
                    // Jumps back to the top after a refresh so the new first page is in view.
                    mViewBind.recyclerView.scrollToPosition(0)
                } else {
                    myIncomeAdapter.addData(it.records!!)
                }
                // Under 10 records ends paging; e.g. 3 records on page 2 stops load-more.
                if (it.records!!.size < 10) {
                    mViewBind.refreshLayout.finishRefreshWithNoMoreData()
                } else {
                    mViewBind.refreshLayout.finishLoadMore()
                }

            }
            // Restores page after a null later page so the next load-more retries it.
            if (it == null && page > 1) {
                page--
                mViewBind.refreshLayout.finishLoadMore()
            }
            mViewBind.refreshLayout.finishRefresh()
        })

    }

    override fun onClick(v: View) {
        if (v == mViewBind.ivBack) {
            finish()
        } else if (v == mViewBind.shapeWithdrawal) {
            startActivity(Intent(this, WithdrawalActivity::class.java)
                .putExtra("amountInfoBean", amountInfoBean as Serializable))

        }else if (v==mViewBind.tvContrct){
            selectQrCode()
        }
    }

    private fun selectQrCode() {
        // Requests the QR code with argument 1 and, once a non-null image arrives, sets it on the
        // dialog and shows it.
        val view = OrderPayViewModel(Application()).selectQrCode(1)
        view.observe(this, Observer {
            it?.let {
                contactServiceDialog.setImage(it)
                contactServiceDialog.show()
            }
        })
    }

    /**
     * Built on first use, so the dialog builder is created only when a QR code result is shown.
     */
    private val contactServiceDialog by lazy {
        ContactServiceDialog.Builder(this)
    }
}
