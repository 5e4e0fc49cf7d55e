/*
 * Lets the user edit the lyrics of one AI-written draft and save them to the server. The draft
 * arrives as a serializable RecordsBean extra under "recordsBean", which the companion start
 * builds. initData reads that extra and fills the text box, and the save button sends the edited
 * text with the draft id and the current account. On success the activity closes with RESULT_OK
 * and the new text in the "lyric" extra, so a caller that launched it for a result can read it.
 */
package com.brimetro.musicbee.ui.ai.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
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
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EditLyricActivity : BaseActivity<IPresenter>() {

    /**
     * Set in initData from the launch extra and read again for its id on save; the activity must
     * be opened with that extra, since the non-null cast fails when it is missing.
     */
    private lateinit var recordsBean: AiLyricListBean.RecordsBean

    override fun initData(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        recordsBean = intent.getSerializableExtra("recordsBean") as AiLyricListBean.RecordsBean
        findViewById<EditText>(R.id.et_lyric).setText(recordsBean.lyrics)
        findViewById<ShapeTextView>(R.id.tv_understand).setOnClickListener {
            editLyric()
        }
    }

    private fun editLyric() {
        val text: String = findViewById<EditText>(R.id.et_lyric).text.toString()
        // Only a truly empty box stops here with a toast and no request; text made of spaces still
        // goes to the server.
        if (text.isEmpty()) {
            ToastUtils.showShort("请输入歌词")
            return
        }

        // 创建 Map 并添加多个键值对
        val parameters = mutableMapOf<String, Any>().apply {
            put("lyrics", text)
            put("account", Session.tryToGetAccount())
            put("id", recordsBean.id)
        }
        BuildAPI.buildAPISevers6(AiService::class.java)
            .updateAiWriteMusicDraftById(parameters)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
            .subscribe(object : ModelSubscriber<Any>() {

                override fun onSuccess(data: Any) {
                    ToastUtils.showShort("修改成功")
                    // The saved text is handed back to the caller under "lyric" before finishing.
                    var intent=Intent()
                    intent.putExtra("lyric", text)
                    setResult(RESULT_OK, intent)
                    finish()
                }

                // On failure the screen stays open with the edit intact and the error code shown,
                // so the user can press save again.
                override fun onFailure(errorCode: String) {
                    ToastUtils.showShort(errorCode)
                }
            })
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_edit_lyric
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    companion object {
        /**
         * Only builds the Intent with the draft attached; the caller decides how to start it.
         */
        fun start(context: Context, recordsBean: AiLyricListBean.RecordsBean): Intent {
            val intent = Intent(context, EditLyricActivity::class.java)
            intent.putExtra("recordsBean", recordsBean)
            return intent
        }
    }
}
