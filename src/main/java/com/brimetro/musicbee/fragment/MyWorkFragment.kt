/*
 * Lists the user's works for the given stats filter in a paged list with pull-to-refresh and
 * load-more, and opens blockchain, sale, certificate or lyric screens from each row.
 * onActivityCreated connects the adapter and listeners, then loads page 1. Refresh and load-more
 * set page before calling musicList. musicList reads page to decide whether to replace or append
 * rows, so page is the state that links the listeners to the list.
 */
package com.brimetro.musicbee.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brimetro.musicbee.R
import com.brimetro.musicbee.activity.BlockchainActivity
import com.brimetro.musicbee.activity.CopyrightActivity
import com.brimetro.musicbee.activity.SellWorksActivity
import com.brimetro.musicbee.activity.UpLoadLyricActivity
import com.brimetro.musicbee.activity.WebViewActivity
import com.brimetro.musicbee.adapter.MyWorkAdapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.base.BaseFragment
import com.brimetro.musicbee.databinding.FragmentMyWorkBinding
import com.brimetro.musicbee.viewmodel.MyWorkViewModel
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * stats selects which works are listed; it goes both to the adapter and, as the filter, to every
 * musicList request. It is kept in the arguments, which the system hands back when it re-creates
 * the fragment; the adapter is made on first use, once they are set.
 */
class MyWorkFragment() : BaseFragment<MyWorkViewModel, FragmentMyWorkBinding>() {

    constructor(stats: Int) : this() {
        arguments = Bundle().apply { putInt("stats", stats) }
    }

    private val stats: Int get() = requireArguments().getInt("stats")

    private val myWorkAdapter by lazy { MyWorkAdapter(stats) }
    private var page = 1
    private var pageSize = 20
    override fun setContent(): Int {
        return R.layout.fragment_my_push1
    }

    override fun onClick(v: View) {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(BaseActivity.context)
        mViewBind.recyclerView.adapter = myWorkAdapter
        // Each branch reads the tapped row's record from the adapter's data by position.
        myWorkAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tvBlockchain -> {
                    startActivity(
                        Intent(requireActivity(), BlockchainActivity::class.java).putExtra(
                            "recordsBean",
                            myWorkAdapter.data[position]
                        )
                    )
                }
                R.id.tvGj -> {
                    startActivity(
                        Intent(
                            context,
                            SellWorksActivity::class.java
                        ).putExtra("record", myWorkAdapter.data[position])
                    )
                }
                R.id.tvFamous -> {
                    if (myWorkAdapter.data[position].certificateRegistrationUrl == null) {
                        startActivity(
                            Intent(
                                BaseActivity.context,
                                CopyrightActivity::class.java
                            )
                        )
                        return@setOnItemChildClickListener
                    }
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra(
                        "url",
                        myWorkAdapter.data[position].certificateRegistrationUrl
                    )
                    intent.putExtra("title", "行政登记")
                    startActivity(intent)
                }
            }
        }
        // Only records whose confTypeId is 3 or 13 react to a plain tap, opening
        // UpLoadLyricActivity in details mode with the record; these are the type ids PushFragment
        // uses for its lyric uploads, and any other type does nothing.
        myWorkAdapter.setOnItemClickListener { adapter, view, position ->
            if (myWorkAdapter.data[position].confTypeId==3||myWorkAdapter.data[position].confTypeId==13) {
                startActivity(
                    Intent(
                        requireActivity(),
                        UpLoadLyricActivity::class.java
                    ).putExtra("confTypeId", myWorkAdapter.data[position].confTypeId)
                        .putExtra("isDetails", true)
                        .putExtra("record", myWorkAdapter.data[position])
                )
            }
        }
        mViewBind.refreshLayout.setOnRefreshListener {
            // Resetting page to 1 makes musicList replace the list instead of appending to it.
            page = 1
            musicList()
        }
//         上拉加载
        mViewBind.refreshLayout.setOnLoadMoreListener {
            // page is raised before the request; if the result comes back null, musicList steps it
            // back so the next load-more asks for the same page again.
            page++
            musicList()
        }
        musicList()
    }

    private fun musicList() {
        viewModel.musicList(page, pageSize, stats, "").observe(requireActivity()) {
            if (it != null) {
                if (page == 1) {
                    // records is asserted non-null here and below; an empty first page shows
                    // tvEmpty and clears the list through setList.
                    if (it.records!!.isEmpty()) {
                        mViewBind.tvEmpty.visibility = View.VISIBLE
                    } else {
                        mViewBind.tvEmpty.visibility = View.GONE
                    }
                    myWorkAdapter.setList(it.records)
                } else {
                    myWorkAdapter.addData(it.records!!)
                }
                // A page shorter than 20 records, the same as pageSize, is taken as the last: page
                // 2 returning 7 records stops further load-more, while a full 20 leaves it on.
                if (it.records!!.size < 20) {
                    mViewBind.refreshLayout.finishRefreshWithNoMoreData()
                } else {
                    mViewBind.refreshLayout.finishLoadMore()
                }
            } else if (page > 1) {
                // On a null result for page 3, page goes back to 2. A null first page leaves the
                // list as it was.
                page--
                mViewBind.refreshLayout.finishLoadMore()
            }
            // This runs for every result, so the pull-to-refresh indicator stops whether or not
            // data came back.
            mViewBind.refreshLayout.finishRefresh()
        }
    }
}
