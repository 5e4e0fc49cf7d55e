/*
 * Shows two demo tracks loaded from the view model and lets the user play either one, tick a
 * checkbox, and move on to the BGM screen or the integral screen. Data flows from musicDemoList,
 * which stores the type 3 and type 4 records in paired fields, to onClick, which turns the stored
 * record into a one-item MusicBean list for HomePlayerHelper. The choose flag, flipped by
 * linearFlag, decides whether a tap on shapeSc saves the "aiIntroduce4" preference and closes this
 * screen. getBottomContainView gives the PlayerToolShowHelper side the container for the mini
 * player.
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
import com.brimetro.musicbee.databinding.ActivityAiIntroduce4Binding
import com.brimetro.musicbee.player.HomePlayerHelper
import com.brimetro.musicbee.player.PlayerToolShowHelper
import com.brimetro.musicbee.viewmodel.AiMusicViewModel

class AiIntroduceActivity4(

) : BaseActivity<AiMusicViewModel, ActivityAiIntroduce4Binding>(), PlayerToolShowHelper {

    //true 已选中
    private var choose: Boolean = false

    /**
     * Set from the type 3 and type 4 records; because of the string template a null url is stored
     * as the text "null".
     */
    private var playUrl1: String = ""
    private var playUrl2: String = ""

    /**
     * Empty beans until the list arrives, so a play tap before loading builds its MusicBean from a
     * default record.
     */
    private var musicDemoListBean1: MusicDemoListBean.RecordsBean = MusicDemoListBean.RecordsBean()
    private var musicDemoListBean2: MusicDemoListBean.RecordsBean = MusicDemoListBean.RecordsBean()

    /**
     * All six clickable views share onClick, and the demo list is requested only after the
     * listeners are in place.
     */
    override fun initData() {
        mViewBind!!.tvMyIntegral.setOnClickListener(this)
        mViewBind!!.shapeSc.setOnClickListener(this)
        mViewBind!!.ivBack.setOnClickListener(this)
        mViewBind!!.tvPlay.setOnClickListener(this)
        mViewBind!!.tvPlay2.setOnClickListener(this)
        mViewBind!!.linearFlag.setOnClickListener(this)
        musicDemoList()
    }

    /**
     * Each record of type 3 fills the first slot and each of type 4 the second; any other type is
     * skipped, and a repeated type overwrites the slot, so types [3, 4, 3] leave the third record
     * in slot one. A null records list throws at the !!.
     */
    private fun musicDemoList() {
        viewModel.musicDemoList().observe(this) {
            if (it != null) {
                for (i in 0 until it?.records!!.size) {
                    if (it.records!![i].type == 3) {
                        mViewBind!!.tvName.text = it.records!![i].name
                        Glide.with(this).load(it.records!![i].cover).dontAnimate()
                            .into(mViewBind!!.img)
                        playUrl1 = "${it.records!![i].url}"
                        musicDemoListBean1 = it.records!![i]
                    } else if (it.records!![i].type == 4) {
                        mViewBind!!.tvName2.text = it.records!![i].name
                        Glide.with(this).load(it.records!![i].cover).dontAnimate()
                            .into(mViewBind!!.img2)
                        playUrl2 = "${it.records!![i].url}"
                        musicDemoListBean2 = it.records!![i]
                    }
                }
            }
        }
    }


    /**
     * Picks the branch by comparing the clicked view with each bound view.
     */
    override fun onClick(v: View) {
        if (v == mViewBind!!.tvMyIntegral) {
            startActivity(Intent(this, MyIntegralActivity::class.java))
        } else if (v == mViewBind!!.shapeSc) {
            // When choose is set, the flag is saved and finish is called, but finish does not
            // return, so AiBgmActivity is started in both cases.
            if (choose) {
                SPUtils.getInstance().put("aiIntroduce4", true)
                finish()
            }
            startActivity(
                Intent(
                    BaseActivity.context,
                    AiBgmActivity::class.java
                )
            )
        } else if (v == mViewBind!!.ivBack) {
            finish()
        } else if (v == mViewBind!!.tvPlay) {
            // Wraps the first demo record as a single track; its id serves as both id and goodsId,
            // with price and offer 0 and lv -1.
            val nftMusicList: MutableList<MusicBean> = ArrayList()
            val musicBean = MusicBean()
            musicBean.id = musicDemoListBean1.id
            musicBean.lyric = "暂无歌词"
            musicBean.musicUrl = musicDemoListBean1.url
            musicBean.title = musicDemoListBean1.name
            musicBean.nftCover = musicDemoListBean1.cover
            musicBean.account = ""
            musicBean.headerUrl = ""
            musicBean.nickname = ""
            musicBean.offer = 0
            musicBean.lv = (-1)
            musicBean.goodsId = musicDemoListBean1.id
            musicBean.price = 0
            musicBean.musicLabelString = null
            nftMusicList.add(musicBean)
            HomePlayerHelper.transformNftMusic(nftMusicList)
        } else if (v == mViewBind!!.tvPlay2) {
            // Same mapping as the first play button, taken from the second demo record.
            val nftMusicList: MutableList<MusicBean> = ArrayList()
            val musicBean = MusicBean()
            musicBean.id = musicDemoListBean2.id
            musicBean.lyric = "暂无歌词"
            musicBean.musicUrl = musicDemoListBean2.url
            musicBean.title = musicDemoListBean2.name
            musicBean.nftCover = musicDemoListBean2.cover
            musicBean.account = ""
            musicBean.headerUrl = ""
            musicBean.nickname = ""
            musicBean.offer = 0
            musicBean.lv = (-1)
            musicBean.goodsId = musicDemoListBean2.id
            musicBean.price = 0
            musicBean.musicLabelString = null
            nftMusicList.add(musicBean)
            HomePlayerHelper.transformNftMusic(nftMusicList)
        } else if (v == mViewBind!!.linearFlag) {
            // Flips choose and swaps the icon, with iv_order_bg2 showing the ticked state.
            if (choose) {
                choose = false
                mViewBind!!.ivChoose.setImageResource(R.mipmap.iv_order_bg1)
            } else {
                choose = true
                mViewBind!!.ivChoose.setImageResource(R.mipmap.iv_order_bg2)
            }
        }
    }

    /**
     * Looks the container up by id on every call rather than caching it.
     */
    override fun getBottomContainView(): ViewGroup {
        return findViewById<ViewGroup>(R.id.fl_container_mini)
    }

}
