/*
 * Shows a combined search result with one section of music goods and one of users, both from a
 * single view-model call. searchStr stores the query and runs synthesize. synthesize observes the
 * result, rebuilds the data list as two MultipleItemBean entries (type 1, then type 2) and hands
 * the list to the adapter. Taps on a section's more link go out through the callback set by
 * setOnClickListener. The adapter is created in onActivityCreated, so synthesize must only run
 * after that.
 */
package com.brimetro.musicbee.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brimetro.musicbee.R
import com.brimetro.musicbee.adapter.SearchAllAdapter
import com.brimetro.musicbee.base.BaseFragment
import com.brimetro.musicbee.bean.MultipleItemBean
import com.brimetro.musicbee.databinding.FragmentSearchAllBinding
import com.brimetro.musicbee.viewmodel.HomeViewModel

/**
 * fragment_search_all
 */
class SearchAllFragment : BaseFragment<HomeViewModel, FragmentSearchAllBinding>() {

    private var search: String? = null

    private lateinit var searchAllAdapter: SearchAllAdapter

    private val data = mutableListOf<MultipleItemBean>()

    /**
     * Receives 1 when the goods section's more link is tapped and 2 for the users section; while
     * null, these taps do nothing.
     */
    private var onClickListener: ((Int) -> Unit)? = null
    fun setOnClickListener(onClickListener: ((Int) -> Unit)?) {
        this.onClickListener = onClickListener
    }

    override fun onClick(v: View?) {}

    override fun setContent(): Int = R.layout.fragment_search_all

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter is built over the same data list that synthesize later refills and passes to
        // setList.
        searchAllAdapter = SearchAllAdapter(data)
        searchAllAdapter.setOnItemChildClickListener { _, view, _ ->
            if (view.id == R.id.tvMoreMarket) {
                onClickListener?.invoke(1)
            }
            if (view.id == R.id.tvMoreUser) {
                onClickListener?.invoke(2)
            }
        }
    }

    fun synthesize() {
        // The activity is the lifecycle owner, so the observer is tied to the activity's lifecycle
        // rather than the fragment's.
        viewModel.synthesize(search).observe(requireActivity()) {
            if (null != it) {
                // A null result leaves the previous list as it was. Otherwise the list is cleared
                // and both sections are added again, even when one or both are empty.
                data.clear()
                MultipleItemBean(1).apply {
                    name = "音乐商品"
                    musicGoodsEs.addAll(it.musicGoodsEs)
                }.let { bean ->
                    data.add(bean)
                }
                MultipleItemBean(2).apply {
                    name = "用户"
                    accountDtos.addAll(it.accountDtos)
                }.let { bean ->
                    data.add(bean)
                }

                // The empty text appears only when both lists are empty; for example, 0 goods and
                // 3 users keeps it hidden.
                if (it.musicGoodsEs.size == 0 && it.accountDtos.size == 0) {
                    mViewBind.tvEmpty.visibility = View.VISIBLE
                } else {
                    mViewBind.tvEmpty.visibility = View.GONE
                }

                // The layout manager and adapter are assigned again on every non-null result, not
                // once at setup.
                mViewBind.recyclerView.run {
                    layoutManager = LinearLayoutManager(this@SearchAllFragment.context)
                    adapter = searchAllAdapter
                }
                searchAllAdapter.setList(data)
            }
        }
    }

    fun searchStr(search: String) {
        this.search = search
        synthesize()
    }
}
