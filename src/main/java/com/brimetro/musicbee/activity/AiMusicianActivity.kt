/*
 * Lets the user browse singers in a horizontal list, shows the picked singer's profile, and either
 * returns that singer to the caller or previews its audition track in the player. initData reads
 * an optional "singerId" extra, wires the adapter and its item taps, then calls singerList. When
 * the list loads, the starting selection (the first item, or the one whose id matches) is written
 * to the text views, marked chosen, and the list is handed to the adapter. singerListBean holds
 * the current selection and is shared by the loader, the item tap handler and onClick.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.brimetro.musicbee.adapter.AiMusicianAdapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.HomePageBean
import com.brimetro.musicbee.bean.SingerListBean
import com.brimetro.musicbee.databinding.ActivityAiMusicianBinding
import com.brimetro.musicbee.viewmodel.AiMusicViewModel

class AiMusicianActivity : BaseActivity<AiMusicViewModel, ActivityAiMusicianBinding>() {

    private var aiMusicianAdapter: AiMusicianAdapter = AiMusicianAdapter()
    /**
     * -1 means the caller passed no singer.
     */
    private var singerId: Int = -1

    /**
     * A default bean until a load or tap replaces it, so confirming before that returns this empty
     * bean.
     */
    private var singerListBean: SingerListBean = SingerListBean()

    override fun initData() {
        mViewBind!!.ivBack.setOnClickListener(this)
        mViewBind!!.shapeSure.setOnClickListener(this)
        mViewBind!!.tvTrial.setOnClickListener(this)
        singerId = intent.getIntExtra("singerId", -1)

        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mViewBind!!.recyclerview.layoutManager = linearLayoutManager

        mViewBind!!.recyclerview.adapter = aiMusicianAdapter
        // A tap stores the singer, copies its nine profile fields into the text views, and moves
        // the chosen mark to the tapped item.
        aiMusicianAdapter.setOnItemClickListener { adapter, view, position ->
            singerListBean = aiMusicianAdapter.data[position]

            mViewBind!!.tvName.text = aiMusicianAdapter.data[position].name
            mViewBind!!.tvBirthday.text = aiMusicianAdapter.data[position].birthday
            mViewBind!!.tvGender.text = aiMusicianAdapter.data[position].gender
            mViewBind!!.tvConstellation.text = aiMusicianAdapter.data[position].constellation
            mViewBind!!.tvBloodType.text = aiMusicianAdapter.data[position].bloodType
            mViewBind!!.tvWeight.text = aiMusicianAdapter.data[position].weight
            mViewBind!!.tvHeight.text = aiMusicianAdapter.data[position].height
            mViewBind!!.tvMagnumOpus.text = aiMusicianAdapter.data[position].magnumOpus
            mViewBind!!.tvBriefIntroduction.text =
                aiMusicianAdapter.data[position].briefIntroduction

            // Every flag is cleared first so that exactly one item stays marked, and the whole
            // list is redrawn.
            for (i in 0 until aiMusicianAdapter.data.size) {
                aiMusicianAdapter.data[i].setChoose(false)
            }
            aiMusicianAdapter.data[position].setChoose(true)
            aiMusicianAdapter.notifyDataSetChanged()
        }

        singerList()

    }

    /**
     * A null or empty list is ignored, leaving the adapter and text views as they were.
     */
    private fun singerList() {
        viewModel.singerList().observe(this) { list ->
            if (list != null && list.size > 0) {
                //没有传入歌手id就选第一个
                if (singerId == -1) {
                    singerListBean = list[0]
                    mViewBind!!.tvName.text = list[0].name
                    mViewBind!!.tvBirthday.text = list[0].birthday
                    mViewBind!!.tvGender.text = list[0].gender
                    mViewBind!!.tvConstellation.text = list[0].constellation
                    mViewBind!!.tvBloodType.text = list[0].bloodType
                    mViewBind!!.tvWeight.text = list[0].weight
                    mViewBind!!.tvHeight.text = list[0].height
                    mViewBind!!.tvMagnumOpus.text = list[0].magnumOpus
                    mViewBind!!.tvBriefIntroduction.text = list[0].briefIntroduction
                    list[0].setChoose(true)
                } else {
                    // With singerId 7 and ids [3, 7, 9] the second item is picked; if no id
                    // matches, nothing is marked and singerListBean stays default, and if several
                    // match the last one wins.
                    for (i in list.indices) {
                        if (singerId == list[i].id) {
                            singerListBean = list[i]
                            mViewBind!!.tvName.text = list[i].name
                            mViewBind!!.tvBirthday.text = list[i].birthday
                            mViewBind!!.tvGender.text = list[i].gender
                            mViewBind!!.tvConstellation.text = list[i].constellation
                            mViewBind!!.tvBloodType.text = list[i].bloodType
                            mViewBind!!.tvWeight.text = list[i].weight
                            mViewBind!!.tvHeight.text = list[i].height
                            mViewBind!!.tvMagnumOpus.text = list[i].magnumOpus
                            mViewBind!!.tvBriefIntroduction.text = list[i].briefIntroduction
                            list[i].setChoose(true)
                        }
                    }
                }
                // Called after the chosen flag is set so the first draw already shows the
                // selection.
                aiMusicianAdapter.setList(list)
            }
        }
    }

    override fun onClick(v: View) {
        if (v == mViewBind!!.ivBack) {
            finish()
        } else if (v == mViewBind!!.shapeSure) {
            // Hands the selected singer back under "data" with result code 102.
            val intent = Intent()
            intent.putExtra("data", singerListBean)
            this@AiMusicianActivity.setResult(102, intent)
            finish()
        } else if (v == mViewBind!!.tvTrial) {
            // Maps the singer onto a track: auditionUrl becomes the music url, bustShotUrl the
            // cover, and id serves as both id and goodsId.
            val bean = HomePageBean()
            bean.id = singerListBean.id
            bean.lyric = "暂无歌词"
            bean.musicEncodeUrl = singerListBean.auditionUrl
            bean.musicName = singerListBean.name
            bean.cover = singerListBean.bustShotUrl
            bean.account = ""
            bean.headerUrl = ""
            bean.nickname = ""
            bean.offer = 0
            bean.lv = (-1)
            bean.goodsId = singerListBean.id
            bean.price = 0
            bean.musicLabelString = null
            // firstPlay and AICover are passed along with the bean so PlayerActivity receives
            // them.
            startActivity(
                Intent(
                    BaseActivity.context,
                    PlayerActivity::class.java
                ).putExtra("homePage", bean)
                    .putExtra("firstPlay", true)
                    .putExtra("AICover", true)
            )
        }
    }

}
