/*
 * Lists the user's browsing history page by page with pull-to-refresh and load-more. Tapping a row
 * opens a goods detail screen, and a child button removes the entry. The page field is shared by
 * the refresh, load-more and delete paths: each sets it and then calls browseList, whose observer
 * reads it to choose between replacing and appending rows. Deleting an entry reloads from the
 * first page rather than removing the row locally.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brimetro.musicbee.R
import com.brimetro.musicbee.adapter.MyLookAdapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.CollectListBean
import com.brimetro.musicbee.databinding.ActivityMyLookBinding
import com.brimetro.musicbee.viewmodel.UserViewModel

//我的浏览
class MyLookActivity : BaseActivity<UserViewModel, ActivityMyLookBinding>() {
    private var myLookAdapter = MyLookAdapter()
    /**
     * Holds the current page, starting at 1; it is rolled back by one when a later page fails to
     * load.
     */
    private var page = 1
    override fun initData() {
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(context)
        mViewBind.recyclerView.adapter = myLookAdapter
        mViewBind.refreshLayout.setOnRefreshListener {
            page = 1
            browseList()
        }
        mViewBind.refreshLayout.setOnLoadMoreListener {
            page++
            browseList()
        }
        // Deletion uses the row's browseId, while opening details uses its goodsId.
        myLookAdapter.setOnItemChildClickListener { adapter, view, i ->
            when (view.id) {
                R.id.tvCancelCollect -> {
                    browseDelete(myLookAdapter.data[i].browseId)
                }
            }
        }
        myLookAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            startActivity(
                Intent(
                    context,
                    GoodsDetailActivity::class.java
                ).putExtra("goodsId", myLookAdapter.data[i].goodsId)
            )
        }
        browseList()
    }

    private fun browseList() {
        viewModel.browseList(page)
            .observe(this) { bean: CollectListBean? ->
                if (bean != null) {
                    // The first page replaces the adapter contents and toggles the empty-state
                    // text; later pages are appended.
                    if (page == 1) {
                        if (bean.records!!.isEmpty()) {
                            mViewBind.tvEmpty.visibility = View.VISIBLE
                        } else {
                            mViewBind.tvEmpty.visibility = View.GONE
                        }
                        myLookAdapter.setList(bean.records)
                    } else {
                        myLookAdapter.addData(bean.records!!)
                    }
                    // A page with fewer than 10 records is treated as the last, so load-more stops
                    // until the next refresh.
                    if (bean.records!!.size < 10) {
                        mViewBind.refreshLayout.finishRefreshWithNoMoreData()
                    } else {
                        mViewBind.refreshLayout.finishLoadMore()
                    }
                } else if (page > 1) {
                    page--
                    mViewBind.refreshLayout.finishLoadMore(false)
                }
                // This runs on every result, so the refresh indicator stops even when loading
                // fails.
                mViewBind.refreshLayout.finishRefresh()
            }
    }

    private fun browseDelete(id: Int) {
        // The dialog is hidden on any result; only a non-null one triggers the reload from page 1.
        showDialog()
        viewModel.browseDelete(id)
            .observe(this, Observer { s: String? ->
                hideDialog()
                if (s != null) {
                    page = 1
                    browseList()
                }
            })
    }

    override fun onClick(v: View) {
        if (v === mViewBind.ivBack) {
            finish()
        }
    }
}
