/*
 * Edits one profile field, chosen by the title extra, and returns the typed text to the caller as
 * a result. The title selects the header and hint texts. A TextWatcher keeps the confirm button
 * enabled and coloured only while the field has text. Confirming sends the text and the title back
 * with result code 104.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityEditProfileBinding
import com.brimetro.musicbee.viewmodel.UserViewModel

class EditProfileActivity : BaseActivity<UserViewModel, ActivityEditProfileBinding>() {
    /**
     * Kept as a field because onClick returns it as the type extra, which tells the caller which
     * field was edited.
     */
    private var title: String = ""
    override fun initData() {
        mViewBind.tvSure.setOnClickListener(this)
        mViewBind.ivBack.setOnClickListener(this)
        title = intent.getStringExtra("title").toString()
        // Only these two title values set texts; any other title keeps the layout's headings and
        // hint.
        if (title == "昵称") {
            mViewBind.tvTitle1.text = "修改昵称"
            mViewBind.tvTitle2.text = "修改昵称"
            mViewBind.edit.hint = "请输入新的昵称"
        } else if (title == "邮箱") {
            mViewBind.tvTitle1.text = "修改邮箱"
            mViewBind.tvTitle2.text = "修改邮箱"
            mViewBind.edit.hint = "请输入新的邮箱"
        }
        mViewBind.edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Empty text disables the button and gives it a half-transparent red; any text
                // enables it with solid red.
                if (s.toString().isEmpty()) {
                    mViewBind.tvSure.isEnabled = false
                    mViewBind.tvSure.shapeDrawableBuilder.setSolidColor(
                        Color.parseColor(
                            "#80F55454"
                        )
                    ).intoBackground()
                } else {
                    mViewBind.tvSure.isEnabled = true
                    mViewBind.tvSure.shapeDrawableBuilder.setSolidColor(
                        Color.parseColor(
                            "#FF414C"
                        )
                    ).intoBackground()
                }
            }
        })
    }

    override fun onClick(v: View) {
        when (v) {
            mViewBind.tvSure -> {
                // Checked again here because the watcher only runs after the first edit, so the
                // button's initial enabled state comes from the layout.
                if (mViewBind.edit.text.toString().isEmpty()) {
                    ToastUtils.showShort("请输入新的内容")
                    return
                }
                val intent = Intent()
                intent.putExtra("data", mViewBind.edit.text.toString())
                intent.putExtra("type", title)
                setResult(104, intent)
                finish()
            }
            mViewBind.ivBack -> {
                finish()
            }
        }
    }
}
