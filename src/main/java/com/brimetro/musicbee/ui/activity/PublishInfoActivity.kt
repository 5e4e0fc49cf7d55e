/*
 * Collects rights-holder text for one entry and hands it back to the calling screen, which opens
 * it with startActivityForResult and request code 40. initData reads the intent extras and sets up
 * the screen by type. Type 1 offers a single text field. Type 2 maps position to a role key,
 * prefills extra rows from the passed member list and lets the user add rows. The next button
 * turns type 2 text of the form "id name" into MemberInfo objects, rejects rows without a space
 * and exact duplicates, and returns the list. Back returns RESULT_CANCELED with no data.
 */
package com.brimetro.musicbee.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.EditText

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.brimetro.musicbee.R
import com.brimetro.musicbee.model.bean.MemberInfo
import com.brimetro.musicbee.model.bean.token.Session
import com.brimetro.musicbee.ui.BaseActivity
import com.brimetro.musicbee.ui.account.identity.IdentityInfo
import com.brimetro.musicbee.utils.SimpleTextWatcher

import kotlinx.android.synthetic.main.activity_publishinfo.*

class PublishInfoActivity : BaseActivity<IPresenter>() {
    var titleStr: String? = null
    // Selects the mode, 1 or 2. Any other value skips both branches, so next_btn returns only the
    // title, position and type.
    var type: Int? = -1

    // Read only for type 2, where 0 to 3 choose the key. Any other value leaves key empty.
    var position: Int? = -1

    var identityInfo: IdentityInfo? = null

    // Holds the extra rows in the order they were added, both prefilled and user-added, and
    // next_btn reads them in that order.
    var editList = ArrayList<EditText>()

    // initData replaces this list with the intent extra, which is null when the caller used the
    // overload without a list. next_btn then clears and refills the same list as its output.
    var memberInfoList: ArrayList<MemberInfo>? = ArrayList()

    var key: String = ""

    companion object {
        const val TYPE = "type"
        const val TITLE = "title"
        const val POSITION = "position"
        const val IDENTITYINFO = "identityInfo"
        const val CONTENT = "content"
        const val IDCARD = "idcard"
        /**
         * This overload sends no member list, so memberInfoList ends up null and no rows are
         * prefilled.
         */
        fun startActivity(
                context: FragmentActivity,
                type: Int,
                title: String,
                position: Int,
                identityInfo: IdentityInfo
        ) {
            val intent = Intent(context, PublishInfoActivity::class.java)
            intent.putExtra(TYPE, type)
            intent.putExtra(TITLE, title)
            intent.putExtra(POSITION, position)
            intent.putExtra(IDENTITYINFO, identityInfo)
            // The caller's result carries TITLE, POSITION and TYPE, plus CONTENT for type 1 or
            // "memberInfoList" for type 2.
            context.startActivityForResult(intent, 40)
        }

        fun startActivity(
                context: FragmentActivity,
                type: Int,
                title: String,
                position: Int,
                identityInfo: IdentityInfo,
                memberInfoList: ArrayList<MemberInfo>
        ) {
            val intent = Intent(context, PublishInfoActivity::class.java)
            intent.putExtra(TYPE, type)
            intent.putExtra(TITLE, title)
            intent.putExtra(POSITION, position)
            intent.putExtra(IDENTITYINFO, identityInfo)
            // The literal "memberInfoList" key must match the one read in initData and written in
            // next_btn.
            intent.putExtra("memberInfoList", memberInfoList)
            context.startActivityForResult(intent, 40)
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_publishinfo
    }

    override fun initData(savedInstanceState: Bundle?) {
        titleStr = intent.getStringExtra(TITLE)
        type = intent.getIntExtra(TYPE, -1)
        position = intent.getIntExtra(POSITION, -1)
        identityInfo = intent.getParcelableExtra(IDENTITYINFO)
        // This is an unchecked cast, and a missing extra yields null.
        memberInfoList = intent.getSerializableExtra("memberInfoList") as ArrayList<MemberInfo>?

        LogUtils.eTag("initData", memberInfoList?.size)
        title_tv.text = titleStr
        if (type == 1) {
            content_et.isEnabled = true
            name_textview.text = identityInfo?.name
        } else if (type == 2) {
            when (position) {
                0 -> key = "write_lyric"
                1 -> key = "write_music"
                2 -> key = "singer"
                3 -> key = "transcribe"
            }

            // For other identityVerifyType values, content_et keeps its layout state and the add
            // controls are not made visible here.
            if (Session.tryToGetUserInfo().identityVerifyType == 2
                || Session.tryToGetUserInfo().identityVerifyType == 3
            ) {
                publish_info_add.visibility = View.VISIBLE
                publish_info_tishi.visibility = View.VISIBLE
                content_et.isEnabled = true
            }
            // Shows "idNumber name", the same space-separated form that next_btn parses back.
            name_textview.text = "${identityInfo?.identificationNumber} ${identityInfo?.name}"
            name_title.text = "为您识别到可用信息："
            val string = resources.getString(R.string.hint)
            val ss = SpannableString(string)//定义hint的值
            val ass = AbsoluteSizeSpan(14, true)//设置字体大小 true表示单位是sp
            // The span covers the whole hint at 14sp.
            ss.setSpan(ass, 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            content_et.hint = SpannedString(ss)//一定要进行转换,否则属性会消失

            if (memberInfoList != null) {
                for (i in 0 until memberInfoList!!.size) {
                    // An entry matches when its id or its name equals identityInfo's, and a null
                    // on both sides also counts as a match. For example, entries for
                    // identityInfo's own id plus two others put the identity text into content_et
                    // and create two extra rows.
                    if (identityInfo?.identificationNumber.equals(memberInfoList!!.get(i).idCard) || identityInfo?.name.equals(
                            memberInfoList!!.get(i).name
                        )
                    ) {
                        content_et.setText(name_textview.text)
                        content_et.setSelection(content_et.text.toString().length)
                    } else {
                        // Each non-matching entry gets its own row, prefilled as "idCard name".
                        val inflate = View.inflate(this, R.layout.add_quanliren, null)
                        publicsh_add_edittext.addView(inflate)
                        val editText = inflate.findViewById(R.id.add_quanliren_edit) as EditText
                        editText.setText(memberInfoList!![i].idCard + " " + memberInfoList!![i].name)
                        editList.add(editText)
                    }
                }
            }
        }

        name_textview.setOnClickListener {
            // When the field is enabled, a tap always copies the identity text. When it is
            // disabled, a tap copies only if the field is empty and otherwise clears it.
            if (content_et.isEnabled || content_et.text.length <= 0) {
                content_et.setText(name_textview.text)
            } else {
                content_et.setText("")
            }
            content_et.setSelection(content_et.text.toString().length)
        }
        content_et?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // The highlight shows whether the field exactly equals the identity text,
                // case-sensitive. One changed character switches back to the plain style.
                if (s?.toString().equals(name_textview.text.toString(), false)) {
                    name_textview.setTextColor(Color.parseColor("#FF4F48"))
                    name_textview.setBackgroundResource(R.drawable.shape_smr_bg2)

                } else {
                    name_textview.setTextColor(Color.parseColor("#1E1E1E"))
                    name_textview.setBackgroundResource(R.drawable.shape_smr_bg1)

                }
            }
        })
        // Adds an empty row, which next_btn parses the same way as the prefilled rows.
        publicsh_add.setOnClickListener {
            val inflate = View.inflate(this, R.layout.add_quanliren, null)
            publicsh_add_edittext.addView(inflate)
            val editText = inflate.findViewById(R.id.add_quanliren_edit) as EditText
            editList.add(editText)
        }

        next_btn.setOnClickListener {
            val intent = Intent()
            intent.putExtra(TITLE, titleStr)
            // initData always assigns non-null Ints here, because getIntExtra falls back to -1.
            intent.putExtra(POSITION, position!!)
            intent.putExtra(TYPE, type!!)
            if (type == 1) {
                intent.putExtra(CONTENT, content_et.text.toString())
            } else if (type == 2) {
                // Clearing drops the entries passed in, so the result holds only what the fields
                // contain now.
                memberInfoList?.clear()
                val s = content_et.text.toString()
                var index = s.indexOf(" ")
                // With no space, index 0 makes idCard empty.
                if (index < 0) {
                    index = 0
                }
                if (!TextUtils.isEmpty(s)) {
                    // Single-character text is ignored and adds no entry.
                    if (s.length > 1) {
                        val memberInfo = MemberInfo()
                        // The split is at the first space and the name drops leading spaces, so
                        // "1234 Li" gives idCard "1234" and name "Li". Text with no space leaves
                        // idCard empty and the whole text in name.
                        memberInfo.idCard = s.substring(0, index)
                        memberInfo.name = s.substring(index, s.length).trimStart()
                        memberInfo.key = key
                        memberInfoList?.add(memberInfo)
                    }
                }
                for (i in 0 until editList.size) {
                    val et = editList.get(i)
                    val data = et.text.toString().trim()
                    if (data.isNotEmpty()) {
                        // After trimming, a row needs an inner space. Otherwise a toast is shown
                        // and the screen stays open, and the next click rebuilds the list from
                        // scratch because of the clear above.
                        if (!data.contains(" ")) {
                            ToastUtils.showShort("填写格式：证件号+空格+名字")
                            return@setOnClickListener
                        } else {
                            var index = data.indexOf(" ")
                            if (index < 0) {
                                index = 0
                            }
                            val memberInfo = MemberInfo()
                            memberInfo.idCard = data.substring(0, index)
                            memberInfo.name = data.substring(index, data.length).trimStart()
                            memberInfo.key = key
                            memberInfoList?.add(memberInfo)
                        }
                    }
                }
                if (memberInfoList != null) {
                    // Compares every pair by key, name and idCard. For example, "1234 Li" entered
                    // both in content_et and in a row produces two equal entries, shows the toast
                    // and returns nothing.
                    if (memberInfoList!!.size > 1) {
                        for (i in 0 until memberInfoList!!.size) {
                            for (j in 0 until memberInfoList!!.size) {
                                if (memberInfoList!!.get(i).key == memberInfoList!!.get(j).key && memberInfoList!!.get(i).name == memberInfoList!!.get(j).name && memberInfoList!!.get(i).idCard == memberInfoList!!.get(j).idCard && i != j) {
                                    ToastUtils.showShort("信息填写重复")
                                    return@setOnClickListener
                                }
                            }
                        }
                    }
                }
                // The list may be empty when every field is blank.
                intent.putExtra("memberInfoList", memberInfoList)

            }
            // RESULT_OK goes out only after all rows pass the format and duplicate checks.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        back.setOnClickListener {
            // A cancel sends no extras, so the caller's data stays as it was.
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

}
