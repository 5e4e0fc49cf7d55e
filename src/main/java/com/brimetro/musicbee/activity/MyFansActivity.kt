/*
 * Shows the user's fans as a paged list. The refresh and load-more listeners set page and call
 * fansList, which observes the view model's result for that page and either replaces or appends
 * the adapter's data. A null result on a later page rolls page back, and tapping a row opens
 * HimHomePageActivity for that record's userId.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.brimetro.musicbee.adapter.MyFansAdapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityMyFansBinding
import com.brimetro.musicbee.viewmodel.UserViewModel

class MyFansActivity : BaseActivity<UserViewModel, ActivityMyFansBinding>(), View.OnClickListener {
    private var myFansAdapter: MyFansAdapter = MyFansAdapter()
    /**
     * Page to request next, starting at 1; the listeners change it before each fansList call.
     */
    private var page = 1

    override fun initData() {
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(context)
        mViewBind.recyclerView.adapter = myFansAdapter

        // The tapped record's userId is sent to
        // HimHomePageActivity under the "account" extra.
        myFansAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(this, HimHomePageActivity::class.java).putExtra("account",
                myFansAdapter.data[position].userId))
        }
        mViewBind.refreshLayout.setOnRefreshListener {
            page = 1
            fansList()
        }
        mViewBind.refreshLayout.setOnLoadMoreListener {
            page++
            fansList()
        }
        fansList()
    }

    private fun fansList() {
        viewModel.fansList(page).observe(this, Observer {
            it?.let {
                // Page 1 replaces the list and sets the empty text; later pages are appended.
                if (page == 1) {
                    if (it.records!!.isEmpty()) {
                        mViewBind.tvEmpty.visibility = View.VISIBLE
                    } else {
                        mViewBind.tvEmpty.visibility = View.GONE
                    }
                    myFansAdapter.setList(it.records)
                } else {
                    myFansAdapter.addData(it.records!!)
                }
                // A page with fewer than 10 records is taken as the last: 7 records ends loading
                // with no more data, while 10 keeps load-more on.
                if (it.records!!.size < 10) {
                    mViewBind.refreshLayout.finishRefreshWithNoMoreData()
                } else {
                    mViewBind.refreshLayout.finishLoadMore()
                }
            }
            // Undoes the increment, so after a failed page 2 the next load-more asks for page 2
            // again.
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
