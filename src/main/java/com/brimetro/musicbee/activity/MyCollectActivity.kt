/*
 * Shows the user's collected goods as a paged list with pull-to-refresh and load-more. The field
 * page is shared by refresh, load-more and cancel: each sets it, then collectList fetches that
 * page. Page 1 replaces the adapter's data, and any later page is appended to it. A failed load
 * moves page back, so the next load-more asks for the same page again.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brimetro.musicbee.R
import com.brimetro.musicbee.adapter.MyCollectAdapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.CollectListBean
import com.brimetro.musicbee.databinding.ActivityMyCollectBinding
import com.brimetro.musicbee.viewmodel.UserViewModel

/**
 * 我的收藏: the works the user collected, ten a page. A row opens the goods; its cancel button
 * removes the collection and reloads the list.
 */
class MyCollectActivity : BaseActivity<UserViewModel, ActivityMyCollectBinding>() {

    private val myCollectAdapter = MyCollectAdapter()
    private var page = 1

    override fun initData() {
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(context)
        mViewBind.recyclerView.adapter = myCollectAdapter
        mViewBind.refreshLayout.setOnRefreshListener {
            page = 1
            collectList()
        }
        mViewBind.refreshLayout.setOnLoadMoreListener {
            page++
            collectList()
        }
        myCollectAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tvCancelCollect) {
                collectCancel(myCollectAdapter.data[position].collectId)
            }
        }
        myCollectAdapter.setOnItemClickListener { _, _, position ->
            startActivity(
                Intent(context, GoodsDetailActivity::class.java)
                    .putExtra("goodsId", myCollectAdapter.data[position].goodsId)
            )
        }
        collectList()
    }

    private fun collectList() {
        viewModel.collectList(page).observe(this) { bean: CollectListBean? ->
            if (bean != null) {
                // A null record list counts as an empty page, so on page 1 the empty hint shows
                // and the list ends.
                val records = bean.records ?: emptyList()
                if (page == 1) {
                    mViewBind.tvEmpty.visibility = if (records.isEmpty()) View.VISIBLE else View.GONE
                    myCollectAdapter.setList(records)
                } else {
                    myCollectAdapter.addData(records)
                }
                // A page of fewer than ten is the last one.
                if (records.size < 10) {
                    // Example: 7 records on page 3 are appended and load-more stops; 7 on page 1
                    // close the refresh with no more data.
                    if (page == 1) {
                        mViewBind.refreshLayout.finishRefreshWithNoMoreData()
                    } else {
                        mViewBind.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    mViewBind.refreshLayout.finishRefresh()
                    mViewBind.refreshLayout.finishLoadMore()
                }
            } else {
                // A null bean is a failed load: if page 2 fails, page goes back to 1, so the next
                // load-more requests page 2 again.
                if (page > 1) {
                    page--
                    mViewBind.refreshLayout.finishLoadMore()
                }
                mViewBind.refreshLayout.finishRefresh()
            }
        }
    }

    private fun collectCancel(id: Int) {
        showDialog()
        viewModel.collectCancel(id).observe(this) {
            hideDialog()
            // This runs whatever the cancel call returned; reloading from page 1 replaces the
            // whole list, so the cancelled row goes even if it came from a later page.
            page = 1
            collectList()
        }
    }

    override fun onClick(v: View) {
        if (v == mViewBind.ivBack) {
            finish()
        }
    }
}
