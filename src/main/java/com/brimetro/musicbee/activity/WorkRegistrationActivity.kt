package com.brimetro.musicbee.activity

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.RegisterCopyrightBean
import com.brimetro.musicbee.databinding.ActivityWorkRegistrationBinding
import com.brimetro.musicbee.dialog.InvoicingDialog
import com.brimetro.musicbee.dialog.TimeChooseDialog
import com.brimetro.musicbee.viewmodel.MyWorkViewModel

/**
 * 作品登记
 */
class WorkRegistrationActivity :
    BaseActivity<MyWorkViewModel, ActivityWorkRegistrationBinding>(),
    View.OnClickListener {

    private var modify = false
    /**
     * Comes from the "musicId" extra, defaulting to 0; in edit mode the passed bean's musicId
     * overrides it.
     */
    private var musicId = 0             //音乐id
    /**
     * Tells the shared InvoicingDialog callback whether the picked label is a nature or an
     * ownership type.
     */
    private var pickerType = 1          //1：原创或改编，2：类型
    /**
     * Empty until a date is picked or prefilled; setUi checks the text of tv4, not this field.
     */
    private var inditeDoneTime = ""
    private var inditeNature = "A"      //A：原创，B：改编
    /**
     * Codes A to E match the five ownership labels, both in initData and in the dialog callback.
     */
    private var worksBelongType = "A"
    /**
     * In edit mode this holds the bean from the intent, and confirming writes back into this same
     * instance.
     */
    private var registerCopyrightBean = RegisterCopyrightBean()
    private var songName = ""
    /**
     * Both dialog builders are created on first use, which happens in initData when their
     * callbacks are set.
     */
    private val invoicingDialog: InvoicingDialog.Builder by lazy { InvoicingDialog.Builder(this) }
    private val timeChooseDialog: TimeChooseDialog.Builder by lazy { TimeChooseDialog.Builder(this) }

    override fun initData() {
        musicId = intent.getIntExtra("musicId", 0)
        songName =  intent.getStringExtra("songName").toString()
        mViewBind.edit6.setText(songName)
        if (intent.getBooleanExtra("modify",false)){
            // When "modify" is true the caller must supply a RegisterCopyrightBean under this key,
            // or the cast throws.
            registerCopyrightBean = intent.getSerializableExtra("registerCopyrightBean") as RegisterCopyrightBean
            mViewBind.edit1.setText(registerCopyrightBean.authorName)
            mViewBind.edit2.setText(registerCopyrightBean.authorSign)
            mViewBind.edit3.setText(registerCopyrightBean.createPlace)
            mViewBind.tv4.text = registerCopyrightBean.inditeDoneTime
            // Any nature other than "A", null included, is shown as 改编.
            if (registerCopyrightBean.inditeNature == "A"){
                mViewBind.tv5.text = "原创"
            }else{
                mViewBind.tv5.text = "改编"
            }
            mViewBind.edit6.setText(registerCopyrightBean.worksName)
            // Copies the stored codes back into activity state so that confirming without
            // re-picking keeps them.
            inditeNature = registerCopyrightBean.inditeNature.toString()
            worksBelongType = registerCopyrightBean.worksBelongType.toString()
            // The passed bean must carry a non-null musicId, or this throws.
            this.musicId = registerCopyrightBean.musicId!!
            inditeDoneTime = registerCopyrightBean.inditeDoneTime.toString()
            // A code outside A to E leaves tv7 unchanged.
            when(registerCopyrightBean.worksBelongType){
                "A" -> { mViewBind.tv7.text = "个人作品" }
                "B" -> { mViewBind.tv7.text = "合作作品" }
                "C" -> { mViewBind.tv7.text = "法人作品" }
                "D" -> { mViewBind.tv7.text = "职务作品" }
                "E" -> { mViewBind.tv7.text = "委托作品" }
            }
            mViewBind.edit9.setText(registerCopyrightBean.description)
            // The text watchers are only added below, so these setText calls fire none of them,
            // and the button state has to be refreshed by hand here.
            setUi()
        }
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.tvSure.setOnClickListener(this)
        // linear1 opens the date dialog, linear2 the nature picker and linear3 the ownership
        // picker.
        mViewBind.linear1.setOnClickListener(this)
        mViewBind.linear2.setOnClickListener(this)
        mViewBind.linear3.setOnClickListener(this)
        // The five watchers only use afterTextChanged, to recheck whether every field is filled.
        mViewBind.edit1.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                setUi()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        mViewBind.edit2.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                setUi()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        mViewBind.edit3.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                setUi()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        mViewBind.edit6.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                setUi()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        mViewBind.edit9.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Shows the current length against 200, for example 37 characters shows "37/200";
                // no limit is enforced in this class.
                mViewBind.tvNum.text = "${s.length}/200"
                setUi()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // For example, with pickerType 2 and "合作作品" picked, worksBelongType becomes "B" and tv7
        // shows the label.
        invoicingDialog.setOnClickListener {
            if (pickerType == 1){
                // Any label other than 原创 maps to "B".
                inditeNature = if (it == "原创"){
                    "A"
                }else{
                    "B"
                }
                mViewBind.tv5.text = it
            }else if (pickerType == 2){
                when(it){
                    "个人作品" -> worksBelongType = "A"
                    "合作作品" -> worksBelongType = "B"
                    "法人作品" -> worksBelongType = "C"
                    "职务作品" -> worksBelongType = "D"
                    "委托作品" -> worksBelongType = "E"
                }
                mViewBind.tv7.text = it
            }
            invoicingDialog.dismiss()
            setUi()
        }
        // Joins the three values the dialog returns with hyphens and does no padding or
        // formatting.
        timeChooseDialog.setOnClickListener { year, month, day ->
            inditeDoneTime = "$year-$month-$day"
            mViewBind.tv4.text = inditeDoneTime
            timeChooseDialog.dismiss()
            setUi()
        }
    }

    override fun onClick(v: View) {
        // Matches the clicked view against the bound views.
        when (v) {
            mViewBind.ivBack -> {
                finish()
            }
            mViewBind.tvSure -> {
                // The mode is read again from the intent rather than from a field.
                if (!intent.getBooleanExtra("modify",false)){
                    // New registration: a fresh bean, so it only carries what this screen
                    // collects.
                    val registerCopyrightBean = RegisterCopyrightBean()
                    registerCopyrightBean.musicId = musicId
                    registerCopyrightBean.authorName = mViewBind.edit1.text.toString()
                    registerCopyrightBean.authorSign = mViewBind.edit2.text.toString()
                    registerCopyrightBean.createPlace = mViewBind.edit3.text.toString()
                    registerCopyrightBean.inditeDoneTime = inditeDoneTime
                    registerCopyrightBean.inditeNature = inditeNature
                    registerCopyrightBean.worksName = mViewBind.edit6.text.toString()
                    registerCopyrightBean.worksBelongType = worksBelongType
                    registerCopyrightBean.description = mViewBind.edit9.text.toString()
                    startActivity(Intent(this,CopyrightOwnerRegistrationActivity::class.java).putExtra("registerCopyrightBean",registerCopyrightBean))
                }else{
                    // Edit mode: the passed-in bean is updated in place, so any other fields it
                    // carried are forwarded unchanged, together with the modify flag.
                    registerCopyrightBean.musicId = musicId
                    registerCopyrightBean.authorName = mViewBind.edit1.text.toString()
                    registerCopyrightBean.authorSign = mViewBind.edit2.text.toString()
                    registerCopyrightBean.createPlace = mViewBind.edit3.text.toString()
                    registerCopyrightBean.inditeDoneTime = inditeDoneTime
                    registerCopyrightBean.inditeNature = inditeNature
                    registerCopyrightBean.worksName = mViewBind.edit6.text.toString()
                    registerCopyrightBean.worksBelongType = worksBelongType
                    registerCopyrightBean.description = mViewBind.edit9.text.toString()
                    startActivity(Intent(this,CopyrightOwnerRegistrationActivity::class.java).putExtra("registerCopyrightBean",registerCopyrightBean).putExtra("modify",intent.getBooleanExtra("modify",false)))
                }
            }
            mViewBind.linear1 -> {
                timeChooseDialog.show()
            }
            mViewBind.linear2 -> {
                // pickerType is set before the dialog is shown so that its callback routes the
                // choice to tv5 and inditeNature.
                pickerType = 1
                val stringList = listOf<String>("原创", "改编")
                invoicingDialog.setData(stringList)
                invoicingDialog.show()
            }
            mViewBind.linear3 -> {
                // The same dialog is reloaded with the five ownership labels, and its callback
                // routes to tv7 and worksBelongType.
                pickerType = 2
                val stringList =
                    listOf<String>("个人作品", "合作作品", "法人作品", "职务作品", "委托作品")
                invoicingDialog.setData(stringList)
                invoicingDialog.show()
            }
        }
    }

    /**
     * Looks only at the text shown, so the tv4, tv5 and tv7 labels stand for the date, nature and
     * type. The button is enabled with a solid fill; otherwise it is disabled with the same color
     * at 0x80 alpha.
     */
    private fun setUi(){
        if (mViewBind.edit1.text.toString().isNotEmpty() && mViewBind.edit2.text.toString().isNotEmpty() && mViewBind.edit3.text.toString().isNotEmpty()
            && mViewBind.tv4.text.toString().isNotEmpty() && mViewBind.tv5.text.toString().isNotEmpty() && mViewBind.edit6.text.toString().isNotEmpty()
            && mViewBind.tv7.text.toString().isNotEmpty() && mViewBind.edit9.text.toString().isNotEmpty()){
            mViewBind.tvSure.shapeDrawableBuilder
                .setSolidColor(Color.parseColor("#FF4B4D"))
            .intoBackground()
            mViewBind.tvSure.isEnabled = true
        }else{
            mViewBind.tvSure.shapeDrawableBuilder
                .setSolidColor(Color.parseColor("#80FF4B4D"))
                .intoBackground()
            mViewBind.tvSure.isEnabled = false
        }
    }
}
