/*
 * Introduces a music creation feature, with two demo tracks and an opt-in checkbox. initData wires
 * the clicks and requests the demo list. Each record of type 1 fills the first slot and each
 * record of type 2 fills the second, setting the name, cover and record. A play tap turns the
 * slot's record into a one-item MusicBean list for HomePlayerHelper, and getBottomContainView
 * gives the mini player its container. The create button always opens MusicCreateActivity; when
 * the box is checked it also stores "aiIntroduce1" as true and closes this screen.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.brimetro.musicbee.R
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.MusicBean
import com.brimetro.musicbee.bean.MusicDemoListBean
import com.brimetro.musicbee.databinding.ActivityAiIntroduce1Binding
import com.brimetro.musicbee.player.HomePlayerHelper
import com.brimetro.musicbee.player.PlayerToolShowHelper
import com.brimetro.musicbee.viewmodel.AiMusicViewModel

class AiIntroduceActivity1 : BaseActivity<AiMusicViewModel, ActivityAiIntroduce1Binding>(),
    PlayerToolShowHelper {
    private var playUrl1 = ""
    private var playUrl2 = ""
    /**
     * Starts as an empty record instead of null, so the !! reads in onClick pass even before the
     * list arrives.
     */
    private var musicDemoListBean1: MusicDemoListBean.RecordsBean? = MusicDemoListBean.RecordsBean()
    private var musicDemoListBean2: MusicDemoListBean.RecordsBean? = MusicDemoListBean.RecordsBean()
    override fun initData() {
        mViewBind.tvMyIntegral.setOnClickListener(this)
        mViewBind.linearFlag.setOnClickListener(this)
        mViewBind.shapeSc.setOnClickListener(this)
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.tvPlay.setOnClickListener(this)
        mViewBind.tvPlay2.setOnClickListener(this)
        musicDemoList()
    }

    private fun musicDemoList() {
        viewModel.musicDemoList().observe(
            this
        ) { it: MusicDemoListBean? ->
            it?.let { musicDemoListBean ->
                for (i in musicDemoListBean.records!!.indices) {
                    if (musicDemoListBean.records!![i]!!.type == 1) {
                        mViewBind.tvName.text = musicDemoListBean.records!![i]!!.name
                        Glide.with(this)
                            .load(musicDemoListBean.records!![i]!!.cover)
                            .dontAnimate().into(mViewBind.img)
                        // A null url turns into the text "null" here rather than an empty string.
                        playUrl1 = musicDemoListBean.records!![i]!!.url.toString() + ""
                        musicDemoListBean1 = musicDemoListBean.records!![i]
                    } else if (musicDemoListBean.records!![i]!!.type == 2) {
                        mViewBind.tvName2.text = musicDemoListBean.records!![i]!!.name
                        Glide.with(this)
                            .load(musicDemoListBean.records!![i]!!.cover)
                            .dontAnimate().into(mViewBind.img2)
                        playUrl2 = musicDemoListBean.records!![i]!!.url.toString() + ""
                        musicDemoListBean2 = musicDemoListBean.records!![i]
                    }
                }
            }
        }
    }

    /**
     * Checkbox state: false on open, flipped only by linearFlag.
     */
    private var choose = false
    override fun onClick(v: View) {
        if (v === mViewBind.tvMyIntegral) {
            startActivity(Intent(this, MyIntegralActivity::class.java))
        } else if (v === mViewBind.shapeSc) {
            // When checked, the flag is saved and finish is called, but the startActivity below
            // still runs. The create screen therefore opens in both cases, replacing this one only
            // when checked.
            if (choose) {
                SPUtils.getInstance().put("aiIntroduce1", true)
                finish()
            }
            startActivity(Intent(this, MusicCreateActivity::class.java))
        } else if (v === mViewBind.ivBack) {
            finish()
        } else if (v === mViewBind.tvPlay) {
            // Wraps the first demo as a one-track list and fills the fields the demo lacks with
            // fixed values: lyric "暂无歌词", empty account fields, offer 0, lv -1 and price 0L. The
            // record id serves as both id and goodsId.
            val list: MutableList<MusicBean>? = ArrayList()
            val musicBean = MusicBean()
            musicBean.id = musicDemoListBean1!!.id
            musicBean.lyric = "暂无歌词"
            musicBean.musicUrl = musicDemoListBean1!!.url
            musicBean.title = musicDemoListBean1!!.name
            musicBean.nftCover = musicDemoListBean1!!.cover
            musicBean.account = ""
            musicBean.headerUrl = ""
            musicBean.nickname = ""
            musicBean.offer = 0
            musicBean.lv = -1
            musicBean.goodsId = musicDemoListBean1!!.id
            musicBean.price = 0L
            musicBean.musicLabelString=null
            list!!.add(musicBean)
            HomePlayerHelper.transformNftMusic(list)
        } else if (v === mViewBind.tvPlay2) {
            // Same as the first play button, but built from the second slot's record.
            val list: MutableList<MusicBean>? = ArrayList()
            val musicBean = MusicBean()
            musicBean.id = musicDemoListBean2!!.id
            musicBean.lyric = "暂无歌词"
            musicBean.musicUrl = musicDemoListBean2!!.url
            musicBean.title = musicDemoListBean2!!.name
            musicBean.nftCover = musicDemoListBean2!!.cover
            musicBean.account = ""
            musicBean.headerUrl = ""
            musicBean.nickname = ""
            musicBean.offer = 0
            musicBean.lv = -1
            musicBean.goodsId = musicDemoListBean2!!.id
            musicBean.price = 0L
            musicBean.musicLabelString=null
            list!!.add(musicBean)
            HomePlayerHelper.transformNftMusic(list)
        } else if (v === mViewBind.linearFlag) {
            // Each tap flips choose and swaps the icon, with iv_order_bg1 for unchecked and
            // iv_order_bg2 for checked.
            if (choose) {
                choose = false
                mViewBind.ivChoose.setImageResource(R.mipmap.iv_order_bg1)
            } else {
                choose = true
                mViewBind.ivChoose.setImageResource(R.mipmap.iv_order_bg2)
            }
        }
    }

    /**
     * Required by PlayerToolShowHelper; this layout must contain fl_container_mini.
     */
    override fun getBottomContainView(): ViewGroup {
        return findViewById(R.id.fl_container_mini)
    }
}
