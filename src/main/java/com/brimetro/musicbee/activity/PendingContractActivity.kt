/*
 * Lists pending contracts and opens a signing link for a tapped row through an implicit VIEW
 * intent. Rows that have an orderId go through OrderListViewModel.contractSign, whose result's
 * shortUrl is opened. Other rows go through HomeViewModel.signature, which returns the URL string
 * itself. Pull-to-refresh reloads the whole list, and load-more is turned off because
 * pendingContract always fetches the full list.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brimetro.musicbee.adapter.PendingContractAdapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityPendingContractBinding
import com.brimetro.musicbee.viewmodel.HomeViewModel
import com.brimetro.musicbee.viewmodel.OrderListViewModel

/**
 * desc   : 待签合同页
 */
class PendingContractActivity : BaseActivity<HomeViewModel, ActivityPendingContractBinding>(),View.OnClickListener {
    private var pendingContractAdapter: PendingContractAdapter = PendingContractAdapter()

    override fun initData() {
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(context)
        mViewBind.recyclerView.adapter = pendingContractAdapter
        pendingContract()
        // The orderId decides the signing path. Without one, contractNumber and userId are forced
        // non-null with !!, so a row missing either throws a NullPointerException.
        pendingContractAdapter.setOnItemChildClickListener { _, _, position ->
            if(pendingContractAdapter.data[position].orderId != null){
                contractSign(pendingContractAdapter.data[position].orderId!!)
            }else{
                signature(pendingContractAdapter.data[position].contractNumber!!,pendingContractAdapter.data[position].userId!!)
            }
        }
        mViewBind.refreshLayout.setOnRefreshListener {
            pendingContract()
        }
        mViewBind.refreshLayout.setEnableLoadMore(false)
    }

    private fun pendingContract(){
        // setList replaces the adapter's data outright, so a refresh never duplicates rows.
        viewModel.pendingContract().observe(this) {
            if (it != null) {
                pendingContractAdapter.setList(it)
                mViewBind.refreshLayout.finishRefresh()
            }
        }
    }

   //点击跳转免密签约
    private fun signature(contractNo : String,userId : String) {
            showDialog()
            viewModel.signature(contractNo,userId).observe(this){
                hideDialog()
                if (it != null) {
                    val intent = Intent()
                    // An implicit VIEW intent with the URL lets the system pick an app to open it.
                    intent.action = "android.intent.action.VIEW"
                    intent.data = Uri.parse(it)
                    startActivity(intent)
                }
            }
    }
    //跳转免密签约
    private fun contractSign(orderId: String) {
        showDialog()
        // A new OrderListViewModel is built from the application on each call, instead of using
        // this screen's HomeViewModel.
        OrderListViewModel(application).contractSign(orderId).observe(this) {
            hideDialog()
            if (it != null) {
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                intent.data = Uri.parse(it.shortUrl)
                startActivity(intent)
            }
        }

    }

    override fun onClick(v: View?) {
        when (v) {
            mViewBind.ivBack->{
                finish()
            }
        }
    }
}
