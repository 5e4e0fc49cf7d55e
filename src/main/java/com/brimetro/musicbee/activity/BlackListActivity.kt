/*
 * Shows the account's blocked users in a paged list with pull-to-refresh and load-more. Every
 * trigger shares the page field: refresh and removal reset it to 1, load-more advances it, and
 * blacklist fetches whichever page it holds. Page 1 replaces the list and later pages are
 * appended. Removing a user reloads from the first page instead of editing the list locally.
 */
package com.brimetro.musicbee.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brimetro.musicbee.R
import com.brimetro.musicbee.adapter.BlackListAdapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityBlackListBinding
import com.brimetro.musicbee.viewmodel.UserViewModel

class BlackListActivity :
    BaseActivity<UserViewModel, ActivityBlackListBinding>() {
    private val blackListAdapter = BlackListAdapter()
    private var page = 1

    override fun initData() {
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(context)
        mViewBind.recyclerView.adapter = blackListAdapter
        blackListAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tvRemove -> {
                    // The position comes from the click, so the adapter data must still match what
                    // is shown; any non-null reply counts as success.
                    viewModel.blacklistCancel(blackListAdapter.data[position].userId).observe(
                        this
                    ) {
                        if (it != null) {
                            page = 1
                            blacklist()
                        }
                    }
                }
            }
        }
        mViewBind.refreshLayout.setOnRefreshListener {
            page = 1
            blacklist()
        }
        mViewBind.refreshLayout.setOnLoadMoreListener {
            page++
            blacklist()
        }
        blacklist()
    }

    /**
     * 加入黑名单的用户列表
     */
    private fun blacklist() {
        viewModel.blacklist(page).observe(
            this
        ) {
            if (it != null) {
                if (page == 1) {
                    // Only page 1 updates the empty hint, so the hint reflects the whole list
                    // rather than one later page.
                    mViewBind.tvEmpty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                    blackListAdapter.setList(it)
                } else {
                    blackListAdapter.addData(it)
                }
                // A page with fewer than 10 items ends paging; for example a second page of 7
                // items is appended and load-more is then switched off.
                if (it.size < 10) mViewBind.refreshLayout.finishRefreshWithNoMoreData()
                else mViewBind.refreshLayout.finishLoadMore()
            } else if (page > 1) {
                // A failed later page steps page back, so the next load-more asks for the same
                // page again.
                page--
                mViewBind.refreshLayout.finishLoadMore()
            }
            // Refresh is finished on every reply, including a null first page, so a
            // pull-to-refresh spinner stops whatever the result.
            mViewBind.refreshLayout.finishRefresh()
        }
    }

    override fun onClick(v: View) {
        when (v) {
            mViewBind.ivBack -> finish()
        }
    }
}
