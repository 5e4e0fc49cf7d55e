/*
 * Lets the user pick a style, emotion, theme and rhyme from dialogs, arrange a list of song
 * sections, and submit them as a lyric-writing draft. The header view built in getHeaderView holds
 * the four selector labels and an add button, all wired to onClick, which opens SelectStyleDialog
 * with option names taken from body and writes the pick back into a label or appends it as a new
 * section. The section list starts from structure, can be reordered by dragging and loses a row on
 * any child click. checkExcessive validates the labels, turns sections and labels into integer
 * codes, posts them through AiService, and opens ExcessiveActivity on success.
 */
package com.brimetro.musicbee.ui.ai.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.hjq.toast.ToastUtils
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.jess.arms.utils.RxLifecycleUtils
import com.brimetro.musicbee.R
import com.brimetro.musicbee.aop.SingleClick
import com.brimetro.musicbee.cnet.BuildAPI
import com.brimetro.musicbee.model.api.ModelSubscriber
import com.brimetro.musicbee.model.api.service.AiService
import com.brimetro.musicbee.model.bean.token.Session
import com.brimetro.musicbee.ui.BaseActivity
import com.brimetro.musicbee.ui.ai.adapter.CreateLyricAdapter
import com.brimetro.musicbee.ui.ai.dialog.InstructionsDialog
import com.brimetro.musicbee.ui.ai.dialog.SelectStyleDialog
import com.brimetro.musicbee.ui.ai.other.body
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_create_lryic.iv_back
import kotlinx.android.synthetic.main.activity_create_lryic.ll_write
import kotlinx.android.synthetic.main.activity_create_lryic.rlv
import kotlinx.android.synthetic.main.layout_create_lyric_header.tv_emotion
import kotlinx.android.synthetic.main.layout_create_lyric_header.tv_rhyme
import kotlinx.android.synthetic.main.layout_create_lyric_header.tv_style
import kotlinx.android.synthetic.main.layout_create_lyric_header.tv_theme

/**
 * 歌词创作
 */

class CreateLyricActivity : BaseActivity<IPresenter>(),View.OnClickListener{
    /**
     * Assigned only in getHeaderView, which initData calls, so checkExcessive must not run before
     * initData or these lateinit reads throw.
     */
    private lateinit var tvStyle: TextView
    private lateinit var tvEmotion: TextView
    private lateinit var tvTheme: TextView
    private lateinit var tvRhyme: TextView

    /**
     * Default section order handed to the adapter; each entry's English keyword is what
     * checkExcessive matches to turn it into a numeric code.
     */
    private val structure = mutableListOf(
            "Verse/主歌",
            "Verse/主歌",
            "Pre-Chorus/预副歌",
            "Chorus/副歌",
            "Chorus/副歌",
            "Verse/主歌",
            "Verse/主歌",
            "Chorus/副歌",
            "Bridge/桥段",
            "Chorus/副歌",
    )

    private val createLyricAdapter:CreateLyricAdapter by lazy { CreateLyricAdapter(structure) }

    /**
     * checkExcessive treats a label whose text still equals this as not yet selected.
     */
    private val pleaseSelect:String = "请选择"

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_create_lryic
    }


    @SingleClick
    override fun onClick(view: View) {
        // 找到 view 的 id 对应的索引
        val type = when(view.id){
            R.id.tv_style -> 0
            R.id.tv_emotion -> 1
            R.id.tv_theme -> 2
            R.id.tv_rhyme -> 3
            R.id.tv_add -> 4
            else -> 0
        }
        SelectStyleDialog.Builder(this).apply {
            // Positions 0 to 3 overwrite the matching label and turn it black, so it no longer
            // equals the placeholder; position 4 appends the chosen section to the end of the
            // list.
            onItemClickListener = { s: String, position: Int ->
                when(position){
                    0 -> {
                        tv_style.text = s
                        tv_style.setTextColor(Color.BLACK)
                    }
                    1 -> {
                        tv_emotion.text = s
                        tv_emotion.setTextColor(Color.BLACK)
                    }
                    2 -> {
                        tv_theme.text = s
                        tv_theme.setTextColor(Color.BLACK)
                    }
                    3 -> {
                        tv_rhyme.text = s
                        tv_rhyme.setTextColor(Color.BLACK)
                    }
                    4 -> {
                        createLyricAdapter.addData(s)
                    }
                }
            }
            // body[type] must exist or the non-null assertion throws; its keys become the dialog's
            // choices.
            setType(type,body[type]!!.keys.toMutableList())
        }.show()

    }

    override fun initData(savedInstanceState: Bundle?) {
        iv_back.setOnClickListener {
            finish()
        }
        ll_write.setOnClickListener {
            checkExcessive()
        }
        // Adding the header here is what initializes the four lateinit label fields.
        createLyricAdapter.addHeaderView(getHeaderView())
        // Any child click in a row removes that row, so the list can be emptied, which
        // checkExcessive rejects.
        createLyricAdapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            createLyricAdapter.remove(position)
        })
        val callback = ItemDragAndSwipeCallback(createLyricAdapter)

        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(rlv)

        // Rows are dragged by their iv_drag handle through the ItemTouchHelper attached just
        // above.
        createLyricAdapter.enableDragItem(itemTouchHelper, R.id.iv_drag, true)

        rlv.run {
            layoutManager = LinearLayoutManager(this@CreateLyricActivity)
            adapter = createLyricAdapter
        }

    }

    /**
     * 开始创作！
     */
    private fun checkExcessive(){
        // Checks run in order and stop at the first label still unselected, showing only that one
        // message.
        if(tvStyle.text.toString().equals(pleaseSelect)){
            ToastUtils.show("请选择风格")
            return
        }
        if(tvEmotion.text.toString().equals(pleaseSelect)){
            ToastUtils.show("请选择情绪")
            return
        }
        if(tvTheme.text.toString().equals(pleaseSelect)){
            ToastUtils.show("请选择主题")
            return
        }
        if(tvRhyme.text.toString().equals(pleaseSelect)){
            ToastUtils.show("请选择韵脚")
            return
        }

        if(createLyricAdapter.data.isEmpty()){
            ToastUtils.show("请选择结构")
            return
        }

        var account = Session.tryToGetAccount()

        val lyricsStructure = mutableListOf<Int>()
        val listData = createLyricAdapter.data
        listData.forEach {
            // Order matters: "Pre-Chorus" also contains "Chorus", so it must be tested first.
            // "Pre-Chorus/预副歌" gives 2, "Verse/主歌" gives 1; an entry matching no keyword is
            // skipped, leaving lyricsStructure shorter than the list.
            when {
                it.contains("Verse") -> lyricsStructure.add(1)
                it.contains("Pre-Chorus") -> lyricsStructure.add(2)
                it.contains("Chorus") -> lyricsStructure.add(3)
                it.contains("Bridge") -> lyricsStructure.add(4)
            }
        }

        // The label text is looked up in body[0]; an unknown key throws. A code of 0 is replaced
        // by a random code from 1 to 16 inclusive; the other fields use 1 to 20, 1 to 16 and 1 to
        // 19.
        var lyricsStyle = body[0]!![tvStyle.text.toString()]!!
        if(lyricsStyle == 0 ){
            lyricsStyle = (1..16).random()
        }
        var lyricsExpressEmotions = body[1]!![tvEmotion.text.toString()]!!
        if(lyricsExpressEmotions == 0 ){
            lyricsExpressEmotions = (1..20).random()
        }
        var rhymeFoot = body[3]!![tvRhyme.text.toString()]!!
        if(rhymeFoot == 0 ){
            rhymeFoot = (1..16).random()
        }
        var musicSubject = body[2]!![tvTheme.text.toString()]!!
        if(musicSubject == 0 ){
            musicSubject = (1..19).random()
        }


        // account comes from Session and may be null, hence the Any? value type.
        val map = mutableMapOf<String, Any?>(
                "lyricsStyle" to lyricsStyle,
                "lyricsExpressEmotions" to lyricsExpressEmotions,
                "rhymeFoot" to rhymeFoot,
                "musicSubject" to musicSubject,
                "account" to account,
                "lyricsStructure" to lyricsStructure
        )

        // The request runs on the io scheduler, results arrive on the main thread, and the
        // subscription ends on DESTROY so callbacks do not touch a destroyed activity.
        BuildAPI.buildAPISevers6(AiService::class.java)
                .insertAiWriteMusicDraft(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(object :ModelSubscriber<Any>(){
                    override fun onSuccess(data: Any) {
                    startActivity(Intent(this@CreateLyricActivity,ExcessiveActivity::class.java))
                    // Finishing removes the form from the back stack once the draft is saved.
                    finish()
                    }

                    override fun onFailure(errorCode: String) {
                        // The form keeps its selections, so the user can press write again.
                        ToastUtils.show("保存失败，请重试")
                    }

                })
    }

    /**
     * HeaderView数据
     */
    private fun getHeaderView(): View {
        val view: View = LayoutInflater.from(this).inflate(R.layout.layout_create_lyric_header, null)
        tvStyle = view.findViewById(R.id.tv_style)
        tvEmotion = view.findViewById(R.id.tv_emotion)
        tvTheme = view.findViewById(R.id.tv_theme)
        tvRhyme = view.findViewById(R.id.tv_rhyme)
        tvStyle.setOnClickListener(this)
        tvEmotion.setOnClickListener(this)
        tvTheme.setOnClickListener(this)
        tvRhyme.setOnClickListener(this)
        // The question label opens the instructions dialog rather than going through onClick.
        view.findViewById<TextView>(R.id.tv_question).setOnClickListener {
            InstructionsDialog.Builder(this).show()
        }
        // tv_add goes through onClick, which maps it to type 4 and so appends a section.
        view.findViewById<TextView>(R.id.tv_add).setOnClickListener(this)

        return view
    }


}
