/*
 * Lists shared creations in one of three sort orders, with pull-to-refresh and paging. The fields
 * page and sort are shared by the tab clicks, the refresh and load-more listeners and shareList,
 * and shareList always reads them when it sends its request. A row's upvote control toggles the
 * like through the view model, then updates the row in place. The play control opens
 * PlayerActivity with a HomePageBean built from the row. The activity also supplies the
 * mini-player container through PlayerToolShowHelper and records a user-path event on start.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.brimetro.musicbee.R
import com.brimetro.musicbee.adapter.CreationSquareAdapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.ConvertVoiceOriginalListBean
import com.brimetro.musicbee.bean.HomePageBean
import com.brimetro.musicbee.databinding.ActivityCreationSquareBinding
import com.brimetro.musicbee.player.PlayerToolShowHelper
import com.brimetro.musicbee.viewmodel.AiMusicViewModel
import com.brimetro.musicbee.viewmodel.HomeViewModel
import java.io.Serializable

class CreationSquareActivity : BaseActivity<AiMusicViewModel, ActivityCreationSquareBinding>(),PlayerToolShowHelper {

    private var creationSquareAdapter = CreationSquareAdapter()
    /**
     * Current tab's sort value: tv1 sets 1, tv2 sets 0, tv3 sets 2; the initial 1 matches the tv1
     * tab.
     */
    private var sort = 1
    /**
     * One-based page number. It goes back to 1 on refresh or a tab change and up by one on each
     * load-more.
     */
    private var page = 1
    override fun initData() {
        mViewBind.recyclerview.layoutManager = LinearLayoutManager(context)
        mViewBind.recyclerview.adapter = creationSquareAdapter
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.tv1.setOnClickListener(this)
        mViewBind.tv2.setOnClickListener(this)
        mViewBind.tv3.setOnClickListener(this)
        creationSquareAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.shape2) {
                // Sends status 0 if the row is already upvoted and 1 if not, so each tap flips the
                // current state.
                if (creationSquareAdapter.data[position].upvoteStatus) {
                    musicfyUpvote(creationSquareAdapter.data[position].id, 0, position)
                } else {
                    musicfyUpvote(creationSquareAdapter.data[position].id, 1, position)
                }
            } else if(view.id == R.id.tvPlay){
                startActivity(
                    Intent(context, PlayerActivity::class.java)
                        .putExtra("homePage", HomePageBean().apply {
                            // The row's id fills both id and goodsId. The author fields are set to
                            // empty strings and price to 0, because a creation row only carries
                            // its own music data.
                            id = creationSquareAdapter.data[position].id
                            lyric = creationSquareAdapter.data[position].lyric
                            musicEncodeUrl = creationSquareAdapter.data[position].musicUrl
                            musicName = creationSquareAdapter.data[position].title
                            cover = creationSquareAdapter.data[position].cover
                            account = ""
                            headerUrl = ""
                            nickname = ""
                            offer = 0
                            lv = -1
                            goodsId = creationSquareAdapter.data[position].id
                            price = 0
                            musicLabelString = null
                        } as Serializable)
                        .putExtra("firstPlay", true)
                        .putExtra("AICover", true)
                        .putExtra("AICreation", true)
                )
            }
        }
        mViewBind.refreshLayout.setOnRefreshListener {
            page = 1
            shareList()
        }
        mViewBind.refreshLayout.setOnLoadMoreListener {
            page += 1
            shareList()

        }
        shareList()
        userPathAdd()
    }

    /**
     * 分享列表
     */
    private fun shareList() {
        viewModel.shareList(page, sort).observe(this@CreationSquareActivity) { data ->
            if (data != null) {
                // The adapter's type is updated before the rows are replaced or appended, so new
                // rows use the current sort.
                creationSquareAdapter.setType(sort)
                // Page 1 replaces the whole list and shows tvEmpty only when it has no records.
                // Later pages are appended to what is already shown.
                if (page == 1) {
                    if (data.records.isEmpty()) {
                        mViewBind.tvEmpty.visibility = View.VISIBLE
                    } else {
                        mViewBind.tvEmpty.visibility = View.GONE
                    }
                    creationSquareAdapter.setList(data.records)
                } else {
                    creationSquareAdapter.addData(data.records)
                }
                // When data.size is below 10, no further load-more is offered; otherwise only the
                // load-more spinner is stopped.
                if (data.size < 10) {
                    mViewBind.refreshLayout.finishRefreshWithNoMoreData()
                } else {
                    mViewBind.refreshLayout.finishLoadMore()
                }
            } else {
                // A failed load-more steps the page back so the same page is requested again.
                if (page > 1) {
                    page -= 1
                }
                mViewBind.refreshLayout.finishLoadMore()
            }
            // Runs on every response, success or not, so the pull-to-refresh spinner stops even
            // after a load-more.
            mViewBind.refreshLayout.finishRefresh()
        }
    }

    private fun userPathAdd(){
      // Uses a new HomeViewModel built from the application, since the activity's own view model
      // is an AiMusicViewModel.
      HomeViewModel(application).userPathAdd(4,null)
    }

    override fun getBottomContainView(): ViewGroup {
        // Gives PlayerToolShowHelper the layout that holds the mini player.
        return findViewById(R.id.fl_container_mini)
    }

    private fun musicfyUpvote(convertVoiceId: Int, status: Int, position: Int) {
        viewModel.musicfyUpvote(
            convertVoiceId,
            status
        ).observe(this@CreationSquareActivity) { resultData ->
            if (resultData != null) {
                // The row is changed only after a non-null response. For example, an upvote
                // (status 1) on a row with 5 upvotes sets it to 6 and marks it upvoted, and an
                // un-upvote does the reverse.
                if (status == 0) {
                    creationSquareAdapter.data[position].upvoteQuantity -= 1
                    creationSquareAdapter.data[position].upvoteStatus = false

                } else {
                    creationSquareAdapter.data[position].upvoteQuantity += 1
                    creationSquareAdapter.data[position].upvoteStatus = true
                }
                // Redraws only the changed row, keeping the scroll position and the other rows.
                creationSquareAdapter.notifyItemChanged(position)
            }
        }
    }

    override fun onClick(v: View) {
        if (v == mViewBind.ivBack) {
            finish()
        } else if (v == mViewBind.tv1) {
            // Each tab resets paging to page 1, sets its sort and reloads. It then styles itself
            // at 15sp, bold and dark, and the other two tabs at 13sp, regular and grey.
            page = 1
            sort = 1
            shareList()
            mViewBind.tv1.textSize = 15f
            mViewBind.tv2.textSize = 13f
            mViewBind.tv3.textSize = 13f
            mViewBind.tv1.setTextColor(Color.parseColor("#ff1e1e1e"))
            mViewBind.tv2.setTextColor(Color.parseColor("#ff999999"))
            mViewBind.tv3.setTextColor(Color.parseColor("#ff999999"))
            mViewBind.tv1.setTypeface(Typeface.DEFAULT_BOLD)
            mViewBind.tv2.setTypeface(Typeface.DEFAULT)
            mViewBind.tv3.setTypeface(Typeface.DEFAULT)
        } else if (v == mViewBind.tv2) {
            page = 1
            sort = 0
            shareList()
            mViewBind.tv1.textSize = 13f
            mViewBind.tv2.textSize = 15f
            mViewBind.tv3.textSize = 13f
            mViewBind.tv1.setTextColor(Color.parseColor("#ff999999"))
            mViewBind.tv2.setTextColor(Color.parseColor("#ff1e1e1e"))
            mViewBind.tv3.setTextColor(Color.parseColor("#ff999999"))
            mViewBind.tv1.setTypeface(Typeface.DEFAULT)
            mViewBind.tv2.setTypeface(Typeface.DEFAULT_BOLD)
            mViewBind.tv3.setTypeface(Typeface.DEFAULT)
        } else if (v == mViewBind.tv3) {
            page = 1
            sort = 2
            shareList()
            mViewBind.tv1.textSize = 13f
            mViewBind.tv2.textSize = 13f
            mViewBind.tv3.textSize = 15f
            mViewBind.tv1.setTextColor(Color.parseColor("#ff999999"))
            mViewBind.tv2.setTextColor(Color.parseColor("#ff999999"))
            mViewBind.tv3.setTextColor(Color.parseColor("#ff1e1e1e"))
            mViewBind.tv1.setTypeface(Typeface.DEFAULT)
            mViewBind.tv2.setTypeface(Typeface.DEFAULT)
            mViewBind.tv3.setTypeface(Typeface.DEFAULT_BOLD)
        }
    }


}
