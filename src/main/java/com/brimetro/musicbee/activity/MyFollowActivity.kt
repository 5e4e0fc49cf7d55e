/*
 * Lists the accounts the user follows, page by page. The refresh and load-more listeners adjust
 * page and call withdrawList, which observes the view model's followList for that page. Page 1
 * replaces the adapter's data and shows or hides the empty text, later pages are appended, and a
 * null later page steps page back. Tapping a row opens HimHomePageActivity with the record's
 * userId.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.brimetro.musicbee.adapter.MyFollowAdapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityMyFollowBinding
import com.brimetro.musicbee.viewmodel.UserViewModel

class MyFollowActivity : BaseActivity<UserViewModel, ActivityMyFollowBinding>(), View.OnClickListener {
    private var myFollowAdapter: MyFollowAdapter = MyFollowAdapter()
    /**
     * Current page; reset to 1 on refresh and incremented on load-more before each request.
     */
    private var page = 1

    override fun initData() {
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(context)
        mViewBind.recyclerView.adapter = myFollowAdapter
        // The clicked record's userId is passed as
        // the "account" extra.
        myFollowAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(this, HimHomePageActivity::class.java).putExtra("account",
                myFollowAdapter.data[position].userId))
        }
        mViewBind.refreshLayout.setOnRefreshListener {
            page = 1
            withdrawList()
        }
        mViewBind.refreshLayout.setOnLoadMoreListener {
            page++
            withdrawList()
        }
        // Initial load, of page 1.
        withdrawList()
    }

    private fun withdrawList() {
        viewModel.followList(page).observe(this, Observer {
            it?.let {
                if (page == 1) {
                    if (it.records!!.isEmpty()) {
                        mViewBind.tvEmpty.visibility = View.VISIBLE
                    } else {
                        mViewBind.tvEmpty.visibility = View.GONE
                    }
                    myFollowAdapter.setList(it.records)

                } else {
                    myFollowAdapter.addData(it.records!!)
                }
                // Fewer than 10 records marks the end: a final page of 4 stops further load-more,
                // while a full 10 lets the next pull fetch the following page.
                if (it.records!!.size < 10) {
                    mViewBind.refreshLayout.finishRefreshWithNoMoreData()
                } else {
                    mViewBind.refreshLayout.finishLoadMore()
                }

            }
            // A null result after load-more returns page to its previous value, so the same page
            // is requested on the next pull.
            if (it == null && page > 1) {
                page--
                mViewBind.refreshLayout.finishLoadMore()
            }
            mViewBind.refreshLayout.finishRefresh()
        })

    }

    override fun onClick(v: View?) {
        if (v == mViewBind.ivBack) {
            finish()
        }
    }
}
