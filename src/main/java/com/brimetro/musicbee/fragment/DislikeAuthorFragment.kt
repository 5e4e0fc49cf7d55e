/*
 * Shows a paged list of the authors the user has marked as disliked, loaded through
 * HomeViewModel.accountList, and lets each row remove its author through accountCancel. The page
 * field is shared between pull-to-refresh, which resets it to 1, and load-more, which increments
 * it before goodsLiat runs. goodsLiat then replaces the list on page 1 and appends to it on later
 * pages. A removal updates the adapter locally instead of reloading the list.
 */
package com.brimetro.musicbee.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.brimetro.musicbee.R
import com.brimetro.musicbee.adapter.DislikeAuthorAdapter
import com.brimetro.musicbee.base.BaseFragment
import com.brimetro.musicbee.databinding.FragmentDislikeSongBinding
import com.brimetro.musicbee.viewmodel.HomeViewModel

/**
 * 不喜欢的作者
 * */
class DislikeAuthorFragment : BaseFragment<HomeViewModel, FragmentDislikeSongBinding>() {

    private var dislikeAuthorAdapter = DislikeAuthorAdapter()
    /**
     * Page number of the most recent request. goodsLiat reads it, and it is stepped back when a
     * later page fails.
     */
    private var page: Int = 1

    override fun setContent(): Int = R.layout.fragment_dislike_song

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(context)
        mViewBind.recyclerView.adapter = dislikeAuthorAdapter
        // A click on any child view in a row removes that row's author by userId.
        dislikeAuthorAdapter.setOnItemChildClickListener { adapter, view, position ->
            accountCancel(
                dislikeAuthorAdapter.data[position].userId.toString(),
                position
            )
        }

        mViewBind.refreshLayout.setOnRefreshListener {
            page = 1
            goodsLiat()
        }

        mViewBind.refreshLayout.setOnLoadMoreListener {
            page++
            goodsLiat()
        }
        goodsLiat()
    }


    private fun goodsLiat() {
        viewModel.accountList(page).observe(requireActivity()) {
            if (it != null) {
                if (page == 1) {
                    if (it.isEmpty()) {
                        mViewBind.tvEmpty.visibility = View.VISIBLE
                    } else {
                        mViewBind.tvEmpty.visibility = View.GONE
                    }
                    dislikeAuthorAdapter.setList(it)
                } else {
                    dislikeAuthorAdapter.addData(it)
                }
                // A page with fewer than 10 rows is taken as the last one. For example, 7 rows
                // ends loading with no more data, while 10 rows allows another load-more.
                if (it.size < 10) {
                    mViewBind.refreshLayout.finishRefreshWithNoMoreData()
                } else {
                    mViewBind.refreshLayout.finishLoadMore()
                }
            } else if (page > 1) {
                // A failed load-more steps the page back, so the next load-more asks for the same
                // page again. A failed first page leaves the page at 1.
                page--
                mViewBind.refreshLayout.finishLoadMore()
            }
            // Called on every result, so the refresh spinner stops even when the request fails.
            mViewBind.refreshLayout.finishRefresh()
        }
    }

    private fun accountCancel(id: String, position: Int) {
        viewModel.accountCancel(id).observe(requireActivity()) {
            if (it != null) {
                // Finds the row by userId rather than trusting the position, which may have
                // shifted after earlier removals or a reload. If no row matches, nothing is
                // removed.
                val index = dislikeAuthorAdapter.data.indexOfFirst { item -> item.userId.toString() == id }
                if (index >= 0) {
                    dislikeAuthorAdapter.remove(index)
                    dislikeAuthorAdapter.notifyItemChanged(index)
                }
                // Shows the empty text once the last row is gone. The toast appears whenever the
                // server returns a result, even if no row matched.
                if (dislikeAuthorAdapter.data.size == 0) {
                    mViewBind.tvEmpty.visibility = View.VISIBLE
                }
                ToastUtils.showShort("已成功将该用户移出不喜欢")
            }
        }
    }

    override fun onClick(v: View) {
    }
}
