/*
 * Shows a paged list of disliked songs in a pull-to-refresh list and lets the user take a song off
 * it. Refresh resets page to 1 and load-more increments it. Both then call goodsLiat, whose
 * observer reads the shared page counter when the result arrives to decide whether to replace or
 * append the adapter's rows. A child-view click on a row calls goodsCancel with that row's
 * goodsId. A non-null reply removes the row and shows the empty text once nothing is left.
 */
package com.brimetro.musicbee.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.brimetro.musicbee.R
import com.brimetro.musicbee.adapter.DislikeSongAdapter
import com.brimetro.musicbee.base.BaseFragment
import com.brimetro.musicbee.databinding.FragmentDislikeSongBinding
import com.brimetro.musicbee.viewmodel.HomeViewModel

class DislikeSongFragment : BaseFragment<HomeViewModel, FragmentDislikeSongBinding>() {

    private var dislikeSongAdapter = DislikeSongAdapter()

    /**
     * Page number for the next request. It is shared by the refresh and load-more listeners and
     * read inside goodsLiat's observer, so it must be set before goodsLiat is called.
     */
    private var page = 1
    override fun setContent(): Int {
        return R.layout.fragment_dislike_song
    }
    override fun onClick(v: View?) {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(context)
        mViewBind.recyclerView.adapter = dislikeSongAdapter
        // Any child-view click on a row cancels the dislike for the song at that position.
        dislikeSongAdapter.setOnItemChildClickListener { adapter, view, position ->
            goodsCancel(dislikeSongAdapter.data[position].goodsId.toString(), position)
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

    /**
     * 不喜欢歌曲列表
     */
    private fun goodsLiat() {
        // On page 1, a non-null list replaces the rows and toggles the empty text; on later pages
        // it is appended. Fewer than 10 songs marks the end: if page 3 returns 4 songs, load-more
        // stops, while 10 songs leaves it open.
        viewModel.goodsList(page).observe(requireActivity(), Observer {
            if (null != it) {
                if (page == 1) {
                    if (it.isEmpty()) {
                        mViewBind.tvEmpty.visibility = View.VISIBLE
                    } else {
                        mViewBind.tvEmpty.visibility = View.GONE
                    }
                    dislikeSongAdapter.setList(it)
                } else {
                    dislikeSongAdapter.addData(it)
                }
                if (it.size < 10) {
                    mViewBind.refreshLayout.finishRefreshWithNoMoreData()
                } else {
                    mViewBind.refreshLayout.finishLoadMore()
                }
            } else if (page > 1) {
                // A null result on a later page steps page back, so the next load-more asks for
                // the same page again; on page 1 it stays at 1.
                page--
                mViewBind.refreshLayout.finishLoadMore()
            }
            // This runs for every result, null or not, so the refresh spinner is always stopped.
            mViewBind.refreshLayout.finishRefresh()
        })
    }

    /**
     * 取消不喜欢歌曲
     */
    private fun goodsCancel(id: String, position: Int) {
        // The item is captured before the request so the row is found again with indexOf when the
        // reply arrives, rather than by the old position.
        val item = dislikeSongAdapter.data[position]
        viewModel.goodsCancel(id).observe(requireActivity(), Observer {
            if (null != it) {
                val index = dislikeSongAdapter.data.indexOf(item)
                // indexOf gives -1 when the item is no longer in the list, and then nothing is
                // removed.
                if (index >= 0) {
                    dislikeSongAdapter.remove(index)
                    dislikeSongAdapter.notifyItemChanged(index)
                }
                // Only shows the empty text; nothing here hides it, since removing rows can only
                // shrink the list.
                if (dislikeSongAdapter.data.size == 0) {
                    mViewBind.tvEmpty.visibility = View.VISIBLE
                }
                ToastUtils.showShort("已成功将该歌曲移出不喜欢")
            }
        })
    }

}
