/*
 * Shows one AI-generated lyric draft passed in through an Intent extra, with its name, lyrics,
 * style, emotion, theme, rhyme, creation time and score. If the draft has no name, initData takes
 * the name from the lyric text's "歌曲名" line, shows the remaining lines as lyrics and posts both
 * back through updateAiWriteMusicDraftById. Renaming goes through EditNameDialog and the same
 * update call with flag set, and lyric editing round-trips through EditLyricActivity under request
 * code 1313. An unscored draft can be rated through scoreLyrics. recordsBean is the shared state
 * that initData fills and that later click and result handlers read and change.
 */
package com.brimetro.musicbee.ui.ai.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.shape.view.ShapeTextView
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.jess.arms.utils.RxLifecycleUtils
import com.brimetro.musicbee.R
import com.brimetro.musicbee.cnet.BuildAPI
import com.brimetro.musicbee.model.api.ModelSubscriber
import com.brimetro.musicbee.model.api.service.AiService
import com.brimetro.musicbee.model.bean.AiLyricListBean
import com.brimetro.musicbee.model.bean.token.Session
import com.brimetro.musicbee.ui.BaseActivity
import com.brimetro.musicbee.ui.ai.dialog.EditNameDialog
import com.brimetro.musicbee.ui.ai.view.SimpleRatingBar
import com.brimetro.musicbee.widget.dialog.WeChatShardDialog
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Scanner

/**
 * 词作列表编辑页
 */
class EditActivity : BaseActivity<IPresenter>(), View.OnClickListener {
    /**
     * Assigned in initData; onClick and onActivityResult read it, so they depend on initData
     * having run first.
     */
    private lateinit var recordsBean: AiLyricListBean.RecordsBean
    private lateinit var account: String

    companion object {
        /**
         * The "recordsBean" key must match the one initData reads back with getSerializableExtra.
         */
        fun start(context: Context, recordsBean: AiLyricListBean.RecordsBean) {
            val intent = Intent(context, EditActivity::class.java)
            intent.putExtra("recordsBean", recordsBean)
            context.startActivity(intent)
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_edit
    }

    override fun initData(savedInstanceState: Bundle?) {
        account = Session.tryToGetAccount()
        // The unchecked cast throws if the extra is missing or has another type.
        recordsBean = intent.getSerializableExtra("recordsBean") as AiLyricListBean.RecordsBean
        if (recordsBean.lyricsName == null) {
            // No name yet: take it from the "歌曲名" line of the lyrics and save it back
            val sb = StringBuilder()
            val userInput = recordsBean.lyrics
            val scanner = Scanner(userInput)
            // Each line holding either colon form of the name label is kept out of the body and
            // stored in replaceStr, so the last such line wins. For "歌曲名：春风\n第一句\n第二句" the name
            // becomes "春风" and the body "第一句\n第二句\n". With no such line, replaceStr stays "" and
            // the name shown is empty.
            while (scanner.hasNext()) {
                val line: String = scanner.nextLine()
                if (!line.contains("歌曲名：") && !line.contains("歌曲名:")) {
                    sb.append(line).append("\n")
                } else {
                    replaceStr = line
                }
            }
            val lyricsName = replaceStr.replace("歌曲名：", "").replace("歌曲名:", "")
            val updateStr = sb.toString().trim()
            findViewById<TextView>(R.id.tv_name).text = lyricsName
            findViewById<TextView>(R.id.tv_lyric).text =
                updateStr
            val hashMap = mutableMapOf<String, Any?>()
            hashMap["lyricsName"] = lyricsName
            // The map gets the body with its trailing newline, while the local bean below gets the
            // trimmed text.
            hashMap["lyrics"] = sb.toString()
            hashMap["account"] = account
            hashMap["id"] = recordsBean.id
            recordsBean.lyrics = updateStr
            // flag is left false here, so success shows no toast and does not touch the dialog.
            updateAiWriteMusicDraftById(hashMap)
        } else {
            findViewById<TextView>(R.id.tv_name).text = recordsBean.lyricsName
            findViewById<TextView>(R.id.tv_lyric).text = recordsBean.lyrics
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.iv_edit_name).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_edit_lyr).setOnClickListener(this)
        findViewById<ShapeTextView>(R.id.tv_understand).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_style).text = recordsBean.lyricsStyle
        findViewById<TextView>(R.id.tv_emotion).text = recordsBean.lyricsExpressEmotions
        findViewById<TextView>(R.id.tv_theme).text = recordsBean.musicSubject
        findViewById<TextView>(R.id.tv_rhyme).text = recordsBean.rhymeFoot
        // createTime is read as epoch milliseconds and shown as year.month.day hour:minute in
        // 24-hour form.
        findViewById<TextView>(R.id.tv_time).text = TimeUtils.millis2String(
            recordsBean.createTime, SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA)
        )
        // A positive score makes the bar read-only. A score of zero or less leaves it editable and
        // attaches the listener that submits a rating.
        if (recordsBean.lyricsCreationScore > 0) {
            findViewById<SimpleRatingBar>(R.id.rating_bar).setRating(
                recordsBean.lyricsCreationScore.toFloat()
            )
            findViewById<SimpleRatingBar>(R.id.rating_bar).setIndicator(true)
        } else {
            findViewById<SimpleRatingBar>(R.id.rating_bar).setOnRatingChangedListener(
                object : SimpleRatingBar.OnRatingChangedListener {
                    override fun onRatingChange(oldRating: Float, newRating: Float) {
                        // The rating is truncated, so 3.5 stars is sent as 3. Each change sends a
                        // request until a success turns the bar into an indicator.
                        BuildAPI.buildAPISevers6(AiService::class.java)
                            .scoreLyrics(recordsBean.id, newRating.toInt())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(RxLifecycleUtils.bindUntilEvent(this@EditActivity, ActivityEvent.DESTROY))
                            .subscribe(object : ModelSubscriber<Any>() {
                                override fun onSuccess(data: Any) {
                                    ToastUtils.showShort("评分成功")
                                    findViewById<SimpleRatingBar>(R.id.rating_bar).setIndicator(true)
                                }

                                override fun onFailure(errorCode: String) {
                                    ToastUtils.showShort(errorCode)
                                }

                            })
                    }
                })
        }
    }

    /**
     * Kept as a field so the update success callback can dismiss the rename dialog.
     */
    var builder: EditNameDialog.Builder? = null
    private fun updateAiWriteMusicDraftById(
        hashMap: MutableMap<String, Any?>, flag: Boolean = false
    ) {
        BuildAPI.buildAPISevers6(AiService::class.java).updateAiWriteMusicDraftById(hashMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
            .subscribe(object : ModelSubscriber<Any>() {
                override fun onSuccess(data: Any) {
                    // Only the rename path passes true. It copies the new name from the sent map
                    // into tv_name and closes the dialog.
                    if (flag) {
                        ToastUtils.showShort("修改成功")
                        findViewById<TextView>(R.id.tv_name).text = hashMap["lyricsName"].toString()
                        builder?.dismiss()
                    }
                }

                override fun onFailure(errorCode: String) {
                    ToastUtils.showShort(errorCode)
                }

            })
    }

    /**
     * Holds the last name line found by initData's scan. It starts empty.
     */
    private var replaceStr = ""
    override fun onClick(view: View) {
        // Views are matched by comparing against fresh lookups of the same ids.
        if (view == findViewById<ImageView>(R.id.iv_edit_name)) {
            builder = EditNameDialog.Builder(this)
            // The rename request carries only name, account and id, with no lyrics field.
            builder!!.onItemClickListener = { text ->
                val account = Session.tryToGetAccount()
                val hashMap = mutableMapOf<String, Any?>()
                hashMap["lyricsName"] = text
                hashMap["account"] = account
                hashMap["id"] = recordsBean.id
                updateAiWriteMusicDraftById(hashMap, true)
            }
            builder!!.show()
        } else if (view == findViewById<ImageView>(R.id.iv_edit_lyr)) {
            // Request code 1313 is the one onActivityResult checks to accept the edited text.
            startActivityForResult(EditLyricActivity.start(this, recordsBean), 1313)
        } else if (view == findViewById<ShapeTextView>(R.id.tv_understand)) {
            // Shares recordsBean.lyrics, which reflects any edit returned earlier from the lyric
            // editor.
            WeChatShardDialog.shardAiDialogWebUrl(
                this, "AI词助手", recordsBean.lyrics, "http://www.songapp.example/AIGeneratedLyrics"
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 1313 is applied. If the "lyric" extra or the data
        // is absent, both the view and the bean get null.
        if (resultCode == Activity.RESULT_OK && requestCode == 1313) {
            findViewById<TextView>(R.id.tv_lyric).text = data?.getStringExtra("lyric")
            recordsBean.lyrics = data?.getStringExtra("lyric")
        }
    }
}
