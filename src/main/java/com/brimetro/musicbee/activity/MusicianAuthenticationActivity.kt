/*
 * Collects a musician's stage name, intro, works link and up to five social-platform entries,
 * checks them, and submits them through UserViewModel. Chosen platforms live in
 * socialPlatformAdapter, whose last entry is the placeholder; platforms picked in
 * SocialPlatformDialog are inserted just before it. On the confirm tap, every entry except the
 * placeholder becomes a MediumUrlBean. The list is serialized with Gson and sent with the text
 * fields through authenticationAdd, which opens the success screen once a non-null result arrives.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.brimetro.musicbee.R
import com.brimetro.musicbee.adapter.SocialPlatformAdapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.MediumUrlBean
import com.brimetro.musicbee.bean.SocialPlatformBean
import com.brimetro.musicbee.databinding.ActivityMusicianAuthenticationBinding
import com.brimetro.musicbee.dialog.SocialPlatformDialog
import com.brimetro.musicbee.viewmodel.UserViewModel

/**
 * 音乐人认证申请
 */
class MusicianAuthenticationActivity : BaseActivity<UserViewModel, ActivityMusicianAuthenticationBinding>() {

    private var socialPlatformAdapter = SocialPlatformAdapter()

    private val socialPlatformList = mutableListOf<SocialPlatformBean>()

    private val listMediumUrl = mutableListOf<MediumUrlBean>()

    private val socialPlatformDialog by lazy { SocialPlatformDialog.Builder(this) }

    override fun initData() {
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.shapeSure.setOnClickListener(this)

        val drawable = resources.getDrawable(R.mipmap.iv_authentication_bg1)
        // ImageSpan draws with the drawable's bounds, so they are set to its intrinsic size first.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

        val string = "  *音乐蜜蜂为专业音乐人提供更优质服务，完成音乐人认证后，将解锁标志，并且作品将获得更多推荐与曝光机会，例如市集优先排序、banner专题推荐等"
        val ssb = SpannableString(string)
        val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
        // Replaces the single character at index 33 with the drawable, aligned to the text
        // baseline.
        ssb.setSpan(imageSpan, 33, 34, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        mViewBind.tvFlag.text = ssb

        mViewBind.recyclerview.layoutManager = LinearLayoutManager(this)

        mViewBind.recyclerview.adapter = socialPlatformAdapter

        // The trailing entry without a url is the one that opens the platform picker
        socialPlatformList.add(SocialPlatformBean(0, 0, ""))

        socialPlatformAdapter.setList(socialPlatformList)

        // Only entries whose url is empty, such as the trailing placeholder, open the picker; taps
        // on already chosen platforms do nothing.
        socialPlatformAdapter.setOnItemChildClickListener { _, _, position ->
            if (socialPlatformAdapter.data[position].url.isNotEmpty()) {
                return@setOnItemChildClickListener
            }
            socialPlatformDialog.setType(1)
            socialPlatformDialog.show()
        }

        // A platform whose url already matches an entry is refused with a toast, and the dialog
        // stays open.
        socialPlatformDialog.setOnClickListener { type, number, platformUrl->

            var isSelect = false
            socialPlatformAdapter.data.forEach {
                if (it.url == platformUrl) {
                    isSelect = true
                }
            }
            if (isSelect) {
                ToastUtils.showShort("已选择该平台")
            } else {
                // The size counts the placeholder, so with five platforms chosen the size is 6 and
                // the add is refused.
                if (socialPlatformAdapter.data.size >= 6) {
                    ToastUtils.showShort("最多只能选择5个平台")
                } else {
                    // Inserting at size - 1 keeps the placeholder last: [A, placeholder] becomes
                    // [A, new, placeholder].
                    socialPlatformAdapter.addData(socialPlatformAdapter.data.size - 1, SocialPlatformBean(type, number, platformUrl))
                    // The dialog closes only after a successful add.
                    socialPlatformDialog.dismiss()
                }
            }
        }

    }

    private fun authenticationAdd(stageName: String, intro: String, worksUrl: String, mediumUrl: String, briefIntroduction: String) {
        // A null result is ignored and leaves the user on the form; any non-null result opens the
        // success screen and closes this one.
        viewModel.authenticationAdd(stageName, intro, worksUrl, mediumUrl, briefIntroduction).observe(this, androidx.lifecycle.Observer {
            it?.let {
                startActivity(Intent(this, MusicianAuthenticationSuccessActivity::class.java))
                finish()
            }
        })
    }

    override fun onClick(v: View) {
        when (v) {
            mViewBind.ivBack -> {
                finish()
            }

            // The checks run in order and stop at the first failure, each reported by toast; a
            // data size of 1 means only the placeholder is present.
            mViewBind.shapeSure -> {
                if (mViewBind.edit1.text.toString().isEmpty()) {
                    ToastUtils.showShort("请输入艺名")
                } else if (mViewBind.edit2.text.toString().isEmpty()) {
                    ToastUtils.showShort("请输入个人简介")
                } else if (mViewBind.edit3.text.toString().isEmpty()) {
                    ToastUtils.showShort("请输入或粘贴链接（需带署名）")
                } else if (socialPlatformAdapter.data.size == 1) {
                    ToastUtils.showShort("请选择个人社交平台")
                } else {
                    var hasEmptyPlatformUrl = false
                    // Stops before the last index to skip the placeholder; with three platforms
                    // the size is 4, so indices 0 to 2 are checked.
                    for (i in 0 until socialPlatformAdapter.data.size - 1) {
                        if (socialPlatformAdapter.data[i].platformUrl.isEmpty()) {
                            hasEmptyPlatformUrl = true
                            break
                        }
                    }

                    if (hasEmptyPlatformUrl) {
                        ToastUtils.showShort("选择平台后，请输入或粘贴主页链接")
                    } else {

                        // Rebuilt on every submit so entries from an earlier attempt are not sent
                        // again.
                        listMediumUrl.clear()

                        for (i in 0 until socialPlatformAdapter.data.size - 1) {
                            val mediumUrlBean = MediumUrlBean(socialPlatformAdapter.data[i].type, socialPlatformAdapter.data[i].platformUrl)
                            listMediumUrl.add(mediumUrlBean)
                        }

                        val stageName: String = mViewBind.edit1.text.toString()
                        val intro: String = mViewBind.edit2.text.toString()
                        val worksUrl: String = mViewBind.edit3.text.toString()
                        // Sent as a JSON array with one MediumUrlBean per chosen platform, in list
                        // order.
                        val mediumUrl: String = Gson().toJson(listMediumUrl)
                        // Taken from tvUpLoad's displayed text, which none of the checks above
                        // require to be non-empty.
                        val briefIntroduction: String = mViewBind.tvUpLoad.text.toString()

                        authenticationAdd(stageName, intro, worksUrl, mediumUrl, briefIntroduction)
                    }
                }
            }
        }

    }


}
