/*
 * Runs the AI music screen: a three-column grid of feature tiles loaded from AiMusicViewModel, a
 * creation-square list capped at eight entries, and a row of shortcut views that open the
 * creation, cover, separation or background-music screens. onActivityCreated wires the click
 * handlers and both adapters, then starts both loads. The sort field is shared state: the two sort
 * chips set it before calling shareList, and pull-to-refresh reuses whatever value it holds.
 * Upvote and play actions come from child views inside list rows, and an upvote result updates its
 * row in place instead of reloading the list.
 */
package com.brimetro.musicbee.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.brimetro.musicbee.R
import com.brimetro.musicbee.activity.AiBgmActivity
import com.brimetro.musicbee.activity.AiCoverSongActivity
import com.brimetro.musicbee.activity.AiSeparateActivity
import com.brimetro.musicbee.activity.CreationSquareActivity
import com.brimetro.musicbee.activity.MusicCreateActivity
import com.brimetro.musicbee.activity.PlayerActivity
import com.brimetro.musicbee.activity.WebViewActivity
import com.brimetro.musicbee.adapter.AiZoneTabAdapter
import com.brimetro.musicbee.adapter.CreationSquareAdapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.base.BaseFragment
import com.brimetro.musicbee.bean.HomePageBean
import com.brimetro.musicbee.databinding.FragmentAiZoneBinding
import com.brimetro.musicbee.viewmodel.AiMusicViewModel
import java.io.Serializable

/**
 * AI音乐
 * */
class AiZoneFragment : BaseFragment<AiMusicViewModel, FragmentAiZoneBinding>() {

    /**
     * Ordering sent to shareList. The shapeNew chip sets 0 and the shapeDz chip sets 1, and it
     * starts at 0, the same value shapeNew selects.
     */
    private var sort = 0
    /**
     * Kept for the fragment's lifetime, so the listeners attached in onActivityCreated and the
     * data later set by shareList and musicfyUpvote all refer to this one instance.
     */
    private var creationSquareAdapter = CreationSquareAdapter()
    private var aiZoneTabAdapter = AiZoneTabAdapter()

    override fun setContent(): Int = R.layout.fragment_ai_zone


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewBind.linear1.setOnClickListener(this)
        mViewBind.linear2.setOnClickListener(this)
        mViewBind.linear3.setOnClickListener(this)
        mViewBind.linear4.setOnClickListener(this)
        mViewBind.linear5.setOnClickListener(this)
        mViewBind.tvAll.setOnClickListener(this)
        mViewBind.tvHelp.setOnClickListener(this)
        mViewBind.shapeNew.setOnClickListener(this)
        mViewBind.shapeDz.setOnClickListener(this)
        mViewBind.recyclerview.layoutManager = LinearLayoutManager(context)
        mViewBind.recyclerview.adapter = creationSquareAdapter
        mViewBind.recyclerview2.layoutManager = GridLayoutManager(context, 3)
        mViewBind.recyclerview2.adapter = aiZoneTabAdapter
        // Tiles with status 2 ignore taps. Otherwise the type picks the screen to open, 99 shows a
        // coming-soon toast, and any other type does nothing.
        aiZoneTabAdapter.setOnItemClickListener { adapter, _, position ->
            if (aiZoneTabAdapter.data[position].status == 2)
                return@setOnItemClickListener
            when (aiZoneTabAdapter.data[position].type) {
                //type:1是创作 2是混音 3是翻唱 4是消人声/伴奏 （99占位图）
                1 -> {
                    startActivity(
                        Intent(
                            context,
                            MusicCreateActivity::class.java
                        )
                    )
                }
                2 -> {
                    startActivity(
                        Intent(
                            context,
                            AiBgmActivity::class.java
                        )
                    )
                }
                3 -> {
                    startActivity(
                        Intent(
                            context,
                            AiCoverSongActivity::class.java
                        )
                    )
                }
                4 -> {
                    startActivity(
                        Intent(
                            context,
                            AiSeparateActivity::class.java
                        )
                    )
                }
                99 -> {
                    ToastUtils.showShort("敬请期待")
                }
            }
        }
        // A tap on shape2 sends the opposite of the row's current upvoteStatus: true sends 0 and
        // false sends 1. A tap on tvPlay opens the player for that row.
        creationSquareAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.shape2) {
                if (creationSquareAdapter.data[position].upvoteStatus) {
                    musicfyUpvote(creationSquareAdapter.data[position].id, 0, position)
                } else {
                    musicfyUpvote(creationSquareAdapter.data[position].id, 1, position)
                }
            } else if (view.id == R.id.tvPlay) {
                // PlayerActivity takes a HomePageBean, so the square item is copied into one. The
                // same id fills both id and goodsId, and the author fields are blanked with empty
                // strings, offer 0, lv -1 and price 0.
                val homePage = HomePageBean()
                homePage.id = creationSquareAdapter.data[position].id
                homePage.lyric = creationSquareAdapter.data[position].lyric
                homePage.musicEncodeUrl = creationSquareAdapter.data[position].musicUrl
                homePage.musicName = creationSquareAdapter.data[position].title
                homePage.cover = creationSquareAdapter.data[position].cover
                homePage.account = ""
                homePage.headerUrl = ""
                homePage.nickname = ""
                homePage.offer = 0
                homePage.lv = -1
                homePage.goodsId = creationSquareAdapter.data[position].id
                homePage.price = 0L
                homePage.musicLabelString = null
                // The bean goes in as a Serializable extra under the key homePage, with the
                // firstPlay and AICover flags both set to true.
                startActivity(
                    Intent(
                        BaseActivity.context,
                        PlayerActivity::class.java
                    ).putExtra(
                        "homePage",
                        homePage as Serializable
                    ).putExtra("firstPlay", true).putExtra("AICover", true)
                )
            }
        }
        // Only pull-to-refresh is offered, because shareList always asks for page 1 and there is
        // nothing to page through.
        mViewBind.refreshLayout.setEnableLoadMore(false)
        mViewBind.refreshLayout.setOnRefreshListener {
            shareList()
        }
        // Both requests start together, and neither waits for the other.
        shareList()
        selectAiFeatureList()


    }

    private fun shareList() {
        // Always fetches page 1 with the current sort. A null result leaves the list unchanged but
        // still ends the refresh spinner, so a failed pull does not leave it spinning.
        viewModel.shareList(1, sort).observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.records.isEmpty()) {
                    mViewBind.tvEmpty.visibility = View.VISIBLE
                } else {
                    mViewBind.tvEmpty.visibility = View.GONE
                }
                // Shows at most eight rows. For example, 12 records become subList(0, 8), while 5
                // records are shown as they are. The full list is reached through tvAll.
                if (it.records.size >= 8) {
                    creationSquareAdapter.setList(it.records.subList(0, 8))
                } else {
                    creationSquareAdapter.setList(it.records)
                }
            }
            mViewBind.refreshLayout.finishRefresh()
        }
    }

    /**
     * A status of 1 adds an upvote and 0 removes it. The row object is captured before the
     * request, so the result is applied to that item even if the list was reloaded in the
     * meantime.
     */
    private fun musicfyUpvote(convertVoiceId: Int, status: Int, position: Int) {
        val item = creationSquareAdapter.data[position]
        viewModel.musicfyUpvote(convertVoiceId, status).observe(requireActivity()) {
            if (it != null) {
                //点赞取消点赞
                if (status == 0) {
                    item.upvoteQuantity--
                    item.upvoteStatus = false
                } else {
                    item.upvoteQuantity++
                    item.upvoteStatus = true
                }
                // Looks the item up by identity because the position may be stale after a refresh.
                // If a reload replaced the list, the index is -1 and no row is redrawn, although
                // the captured object has still been updated.
                val index = creationSquareAdapter.data.indexOfFirst { row -> row === item }
                if (index >= 0) {
                    creationSquareAdapter.notifyItemChanged(index)
                }
            }
        }
    }


    private fun selectAiFeatureList() {
        // A null result keeps the current tiles.
        viewModel.selectAiFeatureList().observe(requireActivity()) {
            if (it != null) {
                aiZoneTabAdapter.setList(it)
            }
        }
    }


    override fun onClick(v: View) {
        when (v) {
            mViewBind.linear1 -> {
                startActivity(
                    Intent(
                        context,
                        MusicCreateActivity::class.java
                    )
                )
            }
            mViewBind.linear2 -> {
                startActivity(
                    Intent(
                        context,
                        AiCoverSongActivity::class.java
                    )
                )
            }
            mViewBind.linear3 -> {
                startActivity(
                    Intent(
                        context,
                        AiSeparateActivity::class.java
                    )
                )
            }
            mViewBind.linear4 -> {
                startActivity(
                    Intent(
                        context,
                        AiBgmActivity::class.java
                    )
                )
            }
            mViewBind.linear5 -> {
                ToastUtils.showShort("敬请期待")
            }
            // Sets sort before shareList reads it, then swaps the two chip fills so the chosen
            // chip gets the highlight color.
            mViewBind.shapeNew -> {
                sort = 0
                shareList()
                mViewBind.shapeNew.shapeDrawableBuilder
                    .setSolidColor(Color.parseColor("#E4E4E4"))
                    .intoBackground()
                mViewBind.shapeDz.shapeDrawableBuilder
                    .setSolidColor(Color.parseColor("#F4F4F4"))
                    .intoBackground()
            }
            // Works like the shapeNew branch, with sort 1 and the two fills reversed.
            mViewBind.shapeDz -> {
                sort = 1
                shareList()
                mViewBind.shapeNew.shapeDrawableBuilder
                    .setSolidColor(Color.parseColor("#F4F4F4"))
                    .intoBackground()
                mViewBind.shapeDz.shapeDrawableBuilder
                    .setSolidColor(Color.parseColor("#E4E4E4"))
                    .intoBackground()
            }

            mViewBind.tvAll -> {
                //创作广场
                startActivity(
                    Intent(
                        context, CreationSquareActivity::class.java
                    )
                )
            }
            // Opens WebViewActivity with the help page address and a title passed as the url and
            // title extras.
            mViewBind.tvHelp -> {
                //使用帮助
                val intent = Intent(requireActivity(), WebViewActivity::class.java).apply {
                    putExtra("url", "https://www.app.example/useingHelp")
                    putExtra("title", "使用帮助")
                }
                startActivity(intent)
            }
        }
    }
}
