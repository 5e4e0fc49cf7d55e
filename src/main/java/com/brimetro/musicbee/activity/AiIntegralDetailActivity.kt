/*
 * Paged list of AI points history inside a refresh layout. Pull-to-refresh resets page to 1 and
 * load-more increments it; both then call integralLog. integralLog replaces the list on page 1 and
 * appends on later pages. The page counter is shared state, so a failed load-more steps it back.
 */
package com.brimetro.musicbee.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brimetro.musicbee.adapter.AiIntegralDetailAdapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityAiIntegralDetailBinding
import com.brimetro.musicbee.viewmodel.AiMusicViewModel

class AiIntegralDetailActivity : BaseActivity<AiMusicViewModel, ActivityAiIntegralDetailBinding>() {
    private var aiIntegralDetailAdapter: AiIntegralDetailAdapter? = null
    private var page = 1

    override fun initData() {
        aiIntegralDetailAdapter = AiIntegralDetailAdapter()
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(this)
        mViewBind.recyclerView.adapter = aiIntegralDetailAdapter
        mViewBind.backBtn.setOnClickListener {
            finish()
        }
        mViewBind.refreshLayout.setOnRefreshListener {
            page = 1
            integralLog()
        }
        mViewBind.refreshLayout.setOnLoadMoreListener {
            page++
            integralLog()
        }
        integralLog()
    }

    override fun onClick(v: View?) {

    }

    fun integralLog() {
        viewModel.integralLog(page).observe(this) {
            if (it != null) {
                // The empty-text view is updated only for page 1 results, since appending cannot
                // empty the list.
                if (page == 1) {
                    if (it.records.isEmpty()) {
                        mViewBind.tvEmpty.visibility = View.VISIBLE
                    } else {
                        mViewBind.tvEmpty.visibility = View.GONE
                    }
                    aiIntegralDetailAdapter?.setList(it.records)
                } else {
                    aiIntegralDetailAdapter?.addData(it.records)
                }
                // A reported size below 10 ends paging; for example, 7 disables load-more. This
                // check also runs on page 1.
                if (it.size < 10) {
                    mViewBind.refreshLayout.finishRefreshWithNoMoreData()
                } else {
                    mViewBind.refreshLayout.finishLoadMore()
                }
            } else if (page > 1) {
                // Undoing the increment makes the next load-more request the same page again; for
                // example, a failed page 3 leaves page at 2.
                page--
                mViewBind.refreshLayout.finishLoadMore()
            }
            mViewBind.refreshLayout.finishRefresh()

        }
    }
}
