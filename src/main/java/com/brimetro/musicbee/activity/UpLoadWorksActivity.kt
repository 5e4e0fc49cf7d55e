/*
 * Builds the form for registering an uploaded music work and, optionally, listing it for sale.
 * initData reads the launch intent, which may be a new upload, a saved draft to re-edit, or a
 * generated track with lyrics, then wires every control to onClick and fills the tag pickers and
 * fee text from UpLoadWorksViewModel. Mutable fields hold the form state. The toggle handlers, the
 * picker results in onActivityResult and the rights popup write to them, and the submit branch
 * reads them back into a map for uploadListing or uploadMusic. The draft branch writes the same
 * state into a Record_item through Record_itemDao, and setEdit reverses that mapping when a draft
 * is reopened. Submission needs assignmentListBean to be non-empty, and only the RxBus event, the
 * generated-track intent or setEdit fill it.
 */
package com.brimetro.musicbee.activity

import android.app.ActionBar
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brimetro.musicbee.AppApplication
import com.brimetro.musicbee.R
import com.brimetro.musicbee.adapter.SellWorksAdapter
import com.brimetro.musicbee.adapter.UpLoadWorksAdapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.AssignmentWorksBean
import com.brimetro.musicbee.bean.UpLoadWorksChooseBean
import com.brimetro.musicbee.dao.Record_item
import com.brimetro.musicbee.dao.Record_itemDao
import com.brimetro.musicbee.dao.Record_itemDataBase
import com.brimetro.musicbee.databinding.ActivityUploadWorksBinding
import com.brimetro.musicbee.dialog.CommonDialog
import com.brimetro.musicbee.dialog.PriceDialogUtils
import com.brimetro.musicbee.dialog.TrusteeshipTipsDialog
import com.brimetro.musicbee.util.MathUtils
import com.brimetro.musicbee.util.adapterApiV24ForShowAsDropDown
import com.brimetro.musicbee.viewmodel.UpLoadWorksViewModel
import com.brimetro.musicbee.viewmodel.UserViewModel
import com.brimetro.musicbee.wxapi.WXManager

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.io.Serializable

import me.jingbin.bymvvm.rxbus.RxBus
import me.jingbin.bymvvm.rxbus.RxCodeConstants

/**
 * Every view registered with setOnClickListener(this) in initData is routed to the onClick
 * override below.
 */
class UpLoadWorksActivity : BaseActivity<UpLoadWorksViewModel, ActivityUploadWorksBinding>() {

    /**
     * True when launched with the isEdit extra; initData then reads a Record_item draft from the
     * intent, and genreList re-selects its saved tags.
     */
    private var isEdit = false

    /**
     * Inverse of furnish: false goes with furnish = 1 and the bg6 icon, true goes with furnish = 0
     * and the bg7 icon; setEdit restores it from the draft.
     */
    private var switch_ = false

    /**
     * Inverse of the listing mode: false means choose = 1, with price and description shown; true
     * means choose = 2, which stores the work without listing it.
     */
    private var switch2 = false


    /**
     * Inverse of offer: false goes with offer = 1, true goes with offer = 0.
     */
    private var switch3 = false


    /**
     * Whether the signature holders were last copied from the rights holders; turning it off only
     * swaps the icon and keeps the copied list.
     */
    private var switch4 = false

    /**
     * Mirror of trusteeship: false goes with 0 and the basic fee text, true goes with 1 and the
     * trusteeship fee text. It starts false, so the first tap turns trusteeship on.
     */
    private var switch5 = false

    /**
     * Agreement checkbox state; submission stops with a toast while it is false, and this is
     * checked only after every other field has passed.
     */
    private var isCheck = false

    /**
     * 1 means store and list for sale, 2 means store only. It comes from the intent or the draft,
     * ivSwitch2 flips it, and on submit it selects uploadListing or uploadMusic.
     */
    private var choose = 1

    // 成品 Demo
    private var confTypeId = 1

    // 伴奏成品
    private var furnish = 1

    /**
     * Put into the map only when choose is 1; it defaults to 1 and is toggled together with
     * switch3.
     */
    private var offer = 1

    /**
     * Submit always sets it again from choose, but ivSwitch2 changes choose without touching it,
     * so a draft saved before any submit stores the value from initData or setEdit.
     */
    private var saleType = 0

    /**
     * Shows rightList; in a row, the child click on iv removes the entry and the click on
     * shapeChoose opens the rights-type popup.
     */
    private var upLoadWorksAdapter1 = UpLoadWorksAdapter()

    /**
     * Shows signatureList, with the same remove and popup handling as upLoadWorksAdapter1.
     */
    private var upLoadWorksAdapter2 = UpLoadWorksAdapter()

    /**
     * Rebuilt on every popup request; the handlers inside the popup dismiss whichever instance
     * this field holds at that moment.
     */
    private var mPopWindow: PopupWindow? = null

    /**
     * Rights holders added through ChooseCreatorActivity with request code 101 or restored from a
     * draft; on submit and on draft save they are written out as a Gson JSON string.
     */
    private var rightList = mutableListOf<UpLoadWorksChooseBean>()

    /**
     * Signature holders from request code 102, from a draft, or from a Gson copy of rightList; it
     * is handed to upLoadWorksAdapter2 in initData and again after each change.
     */
    private var signatureList = mutableListOf<UpLoadWorksChooseBean>()

    /**
     * The three tag pickers are filled by genreList from groups 0, 1 and 2 of the genre response;
     * a tap marks one item and stores its id in tag1, tag2 or tag3.
     */
    private var sellWorksAdapter1 = SellWorksAdapter()

    private var sellWorksAdapter2 = SellWorksAdapter()

    private var sellWorksAdapter3 = SellWorksAdapter()

    // 曲风、情绪、人声
    private var tag1 = 0

    /**
     * Id picked in the second picker; 0 means nothing is chosen and blocks submission.
     */
    private var tag2 = 0

    /**
     * Id picked in the third picker; 0 blocks submission in the same way.
     */
    private var tag3 = 0

    /**
     * Rebuilt on each submit as [tag1, tag2, tag3], so ids 3, 7 and 12 become [3, 7, 12].
     */
    private var tagList = mutableListOf<Int>()

    /**
     * Created on the first price tap and reused after that.
     */
    private var priceDialogUtils: PriceDialogUtils? = null

    /**
     * Price text as returned by the dialog; "0.00" counts as unset. Submit and draft pass it
     * through MathUtils.multiply with "100", and setEdit turns it back with MathUtils.divide by
     * "100".
     */
    private var priceTxt = "0.00"

    /**
     * The draft being re-edited; it is replaced from the intent only when isEdit is true, and
     * stays an empty Record_item otherwise.
     */
    private var record_item = Record_item()

    /**
     * Uploaded file data; only element 0 is read, for its name, fileUrl and the other file fields.
     */
    private var assignmentListBean = mutableListOf<AssignmentWorksBean>()

    /**
     * Set at the start of initData, before any click can reach the draft branch that dereferences
     * it with !!.
     */
    private var itemDao: Record_itemDao? = null

    // 0不托管  1托管
    private var trusteeship = 0

    /**
     * Refreshed from the user details on every onResume; a value of 0 together with trusteeship =
     * 1 shows the signing dialog instead of uploading.
     */
    private var trusteeshipSignStatus = 0

    /**
     * Rates from queryAllHandlingCharge; both stay null until that response arrives, and ivSwitch4
     * switches the fee text between them.
     */
    var basicFee: String? = null

    var trusteeshipFee: String? = null

    // 托管提示
    private val trusteeshipTipsDialog: TrusteeshipTipsDialog.Builder by lazy {
        // Built on the first tap of ivProblem.
        TrusteeshipTipsDialog.Builder(this)
    }

    /**
     * Confirmation shown when a listing uses trusteeship before the user has signed; its confirm
     * button starts trusteeshipSign. Its title and texts are set just before each show in the
     * submit branch.
     */
    private val commonDialog1: CommonDialog.Builder by lazy {
        CommonDialog.Builder(this)
    }
    /**
     * Order matters here. The edit state and intent extras are read first so the generated-track
     * branch can override confTypeId with 8. Then the choose-dependent layout is applied and
     * listeners are attached, and the network queries start last. genreList relies on isEdit and
     * record_item already being set so it can re-select saved tags.
     */
    override fun initData() {
        isEdit = intent.getBooleanExtra("isEdit", false)
        itemDao = Record_itemDataBase.getDatabase(AppApplication.mInstance).itemDao()
        // Keeps a live character counter under the lyric box; 150 typed characters show as
        // "150/2000".
        mViewBind.tvLyricText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { //控件中的内容变化后，都搜获取EditText中的文字，算出长度，更新到界面
                val inputCount: Int = s.toString().length
                mViewBind.tvLyricTextNum.text = "${inputCount}/2000"
            }
        })
        // While a finger is on the lyric box, the parent is asked not to intercept the touch so
        // the box can scroll itself; control goes back to the parent on ACTION_UP. Returning false
        // keeps the normal EditText handling.
        mViewBind.tvLyricText.setOnTouchListener { v, event ->
            if (v.id == R.id.tvLyricText) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }

        // A draft restores choose and confTypeId from record_item, and setEdit fills the rest of
        // the form before the listeners are attached.
        if (isEdit) {
            record_item = intent.getParcelableExtra<Record_item>("record_item")!!
            choose = record_item.choose
            confTypeId = record_item.confTypeId
            setEdit()
        } else {
            // Both default to 1, which is the listing mode and the finished-work type, when the
            // extras are absent.
            choose = intent.getIntExtra("choose", 1)
            confTypeId = intent.getIntExtra("confTypeId", 1)
        }

        // A generated track arrives with its file bean and lyric in the intent. It replaces any
        // file from a draft and forces confTypeId to 8, so the label below shows "Demo".
        if (intent.getBooleanExtra("aIMusic", false)) {
            assignmentListBean.clear()
            assignmentListBean.add(intent.getSerializableExtra("assignmentWorksBean") as AssignmentWorksBean)
            mViewBind.tvTitleFile.text = "上传完成\n" + assignmentListBean[0].name
            mViewBind.editFileName.setText(assignmentListBean[0].name)
            mViewBind.ivUp.setImageResource(R.mipmap.iv_up_work_bg15)

            confTypeId = 8
            mViewBind.tvLyricText.setText(intent.getStringExtra("lyric").toString())
        }

        // Only 1 and 8 have a label; any other confTypeId leaves the layout's own text.
        if (confTypeId == 1) {
            mViewBind.tvConfTypeId.text = "成品"
        } else if (confTypeId == 8) {
            mViewBind.tvConfTypeId.text = "Demo"
        }

        // choose 1 shows the description, price and offer sections with switch2 false, and choose
        // 2 hides them. Any other value leaves the layout as inflated.
        if (choose == 1) {
            switch2 = false
            saleType = 1
            mViewBind.tvUp.text = "提交存证并上架"
            mViewBind.shapeMs.visibility = View.VISIBLE
            mViewBind.shapePrice.visibility = View.VISIBLE

            mViewBind.linear1.visibility = View.VISIBLE
            mViewBind.ivSwitch2.setImageResource(R.mipmap.iv_upload_bg6)

        } else if (choose == 2) {
            switch2 = true
            saleType = 0
            mViewBind.tvUp.text = "提交存证"
            mViewBind.shapeMs.visibility = View.GONE
            mViewBind.shapePrice.visibility = View.GONE
            mViewBind.linear1.visibility = View.GONE
            mViewBind.ivSwitch2.setImageResource(R.mipmap.iv_upload_bg7)
        }

        // 上传文件
        fileUpload()

        // Each of these views sends its click to onClick, where a when on the view object picks
        // the branch.
        mViewBind.ivBack.setOnClickListener(this)

        mViewBind.relative.setOnClickListener(this)

        mViewBind.ivSwitch.setOnClickListener(this)
        mViewBind.ivSwitch2.setOnClickListener(this)
        mViewBind.ivSwitch3.setOnClickListener(this)
        mViewBind.ivSwitch4.setOnClickListener(this)
        mViewBind.ivProblem.setOnClickListener(this)

        mViewBind.tvAdd1.setOnClickListener(this)
        mViewBind.tvAdd2.setOnClickListener(this)

        mViewBind.shapeLoad.setOnClickListener(this)

        mViewBind.tvUp.setOnClickListener(this)

        mViewBind.relativePrice.setOnClickListener(this)

        mViewBind.linearYy.setOnClickListener(this)

        mViewBind.tvDraft.setOnClickListener(this)

        mViewBind.ivCheck.setOnClickListener(this)

        mViewBind.recycler1.layoutManager = LinearLayoutManager(this)
        mViewBind.recycler1.adapter = upLoadWorksAdapter1

        mViewBind.recycler2.layoutManager = LinearLayoutManager(this)
        mViewBind.recycler2.adapter = upLoadWorksAdapter2

        // The position comes from the tapped row, so removal and the rights-type popup both act on
        // that same entry of the list.
        upLoadWorksAdapter1.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv -> {
                    rightList.removeAt(position)
                    upLoadWorksAdapter1.notifyDataSetChanged()
                }
                R.id.shapeChoose -> {
                    showRightTypePopupWindow(view, upLoadWorksAdapter1, position)
                }
            }
        }

        // Bound while still empty; onActivityResult, setEdit and the copy in the linearYy branch
        // fill it later.
        upLoadWorksAdapter2.setList(signatureList)
        upLoadWorksAdapter2.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv -> {
                    signatureList.removeAt(position)
                    upLoadWorksAdapter2.notifyDataSetChanged()
                }
                R.id.shapeChoose -> {
                    showRightTypePopupWindow(view, upLoadWorksAdapter2, position)
                }
            }
        }

        // Single choice per picker: a tap clears isChoose on every item, sets it on the tapped one
        // and stores that item's id. Tapping the second item of ids [5, 9, 14] leaves only it
        // marked and sets tag1 = 9.
        mViewBind.recyclerView1.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mViewBind.recyclerView1.adapter = sellWorksAdapter1
        sellWorksAdapter1.setOnItemClickListener { _, _, position ->
            for (i in 0 until sellWorksAdapter1.data.size) {
                sellWorksAdapter1.data[i].setChoose(false)
            }
            sellWorksAdapter1.data[position].setChoose(true)
            sellWorksAdapter1.notifyDataSetChanged()
            tag1 = sellWorksAdapter1.data[position].id
        }

        // Same single-choice rule for the second picker, writing tag2.
        mViewBind.recyclerView2.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mViewBind.recyclerView2.adapter = sellWorksAdapter2
        sellWorksAdapter2.setOnItemClickListener { _, _, position ->
            for (i in 0 until sellWorksAdapter2.data.size) {
                sellWorksAdapter2.data[i].setChoose(false)
            }
            sellWorksAdapter2.data[position].setChoose(true)
            sellWorksAdapter2.notifyDataSetChanged()
            tag2 = sellWorksAdapter2.data[position].id
        }

        // Same single-choice rule for the third picker, writing tag3.
        mViewBind.recyclerView3.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mViewBind.recyclerView3.adapter = sellWorksAdapter3
        sellWorksAdapter3.setOnItemClickListener { _, _, position ->
            for (i in 0 until sellWorksAdapter3.data.size) {
                sellWorksAdapter3.data[i].setChoose(false)
            }
            sellWorksAdapter3.data[position].setChoose(true)
            sellWorksAdapter3.notifyDataSetChanged()
            tag3 = sellWorksAdapter3.data[position].id
        }

        // Confirming opens the signing link and closes the dialog; nothing uploads here, so the
        // user has to submit again after signing.
        commonDialog1.setOnClickListener {
            trusteeshipSign()
            commonDialog1.dismiss()
        }

        // The first five characters are the plain prompt; the spans from index 5 to the end cover
        // the bracketed agreement title.
        val spannableStringBuilder1 = SpannableStringBuilder("阅读并同意《星河APP音乐人协议》")

        spannableStringBuilder1.setSpan(ForegroundColorSpan(Color.parseColor("#1E1E1E")), 5, spannableStringBuilder1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 《星河APP音乐人协议》  加点击事件
        spannableStringBuilder1.setSpan(object : ClickableSpan() {
            // Opens WebViewActivity with the agreement address and title passed as extras.
            override fun onClick(view: View) {
                startActivity(Intent(this@UpLoadWorksActivity, WebViewActivity::class.java).apply {
                    putExtra("url", "https://www.site.example/musician")
                    putExtra("title", "星河APP音乐人协议")
                })
            }

            // Keeps the link in the same dark colour as the text and removes the default
            // underline.
            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.color = Color.parseColor("#1E1E1E")
                textPaint.isUnderlineText = false
            }
        }, 5, spannableStringBuilder1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // LinkMovementMethod is what lets the ClickableSpan receive taps; the transparent
        // highlight hides the colour flash on press.
        mViewBind.tvAgree.movementMethod = LinkMovementMethod.getInstance()
        mViewBind.tvAgree.text = spannableStringBuilder1
        mViewBind.tvAgree.highlightColor = Color.parseColor("#00000000")

        genreList()

        queryHandlingCharge()
    }

    /**
     * User details are reloaded on each resume, so returning from the signing link picks up a new
     * trusteeshipSignStatus before the next submit.
     */
    override fun onResume() {
        super.onResume()
        userDetails()
    }

    /**
     * 上传文件
     */
    private fun fileUpload() {
        // Listens for the FILE_UPLOAD event, whose payload is parsed as a JSON array of
        // AssignmentWorksBean. The whole list is replaced, and element 0 supplies the status text
        // and the default work title.
        val addSubscribe = RxBus.getDefault().toObservable(RxCodeConstants.FILE_UPLOAD, String::class.java)
            .subscribe {
                assignmentListBean = Gson().fromJson(it.toString(), object :
                    TypeToken<List<AssignmentWorksBean>>() {}.type)
                mViewBind.tvTitleFile.text = "上传完成\n" + assignmentListBean[0].name
                mViewBind.editFileName.setText(assignmentListBean[0].name)
                mViewBind.ivUp.setImageResource(R.mipmap.iv_up_work_bg15)
            }
        addSubscription(addSubscribe)
    }

    /**
     * 查询曲风曲种
     */
    private fun genreList() {
        // Needs at least three groups in the response, in the order genre, mood and voice, to
        // match tag1 to tag3 and the submit messages.
        viewModel.genreList().observe(this) {
            if (it != null) {
                sellWorksAdapter1.setList(it[0].mallDictionaryList)
                sellWorksAdapter2.setList(it[1].mallDictionaryList)
                sellWorksAdapter3.setList(it[2].mallDictionaryList)
                // For a draft, the saved ids are copied here instead of in initData because the
                // items to mark exist only once this list arrives. An id with no matching item
                // marks nothing but is still non-zero and passes the tag checks.
                if (isEdit){
                    tag1 = record_item.tag1
                    tag2 = record_item.tag2
                    tag3 = record_item.tag3

                    for (i in 0 until sellWorksAdapter1.data.size) {
                        if (sellWorksAdapter1.data[i].id == tag1){
                            sellWorksAdapter1.data[i].isChoose = true
                            sellWorksAdapter1.notifyDataSetChanged()
                        }
                    }
                    for (i in 0 until sellWorksAdapter2.data.size) {
                        if (sellWorksAdapter2.data[i].id == tag2){
                            sellWorksAdapter2.data[i].isChoose = true
                            sellWorksAdapter2.notifyDataSetChanged()
                        }
                    }
                    for (i in 0 until sellWorksAdapter3.data.size) {
                        if (sellWorksAdapter3.data[i].id == tag3){
                            sellWorksAdapter3.data[i].isChoose = true
                            sellWorksAdapter3.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * 查询交易手续费
     */
    private fun queryHandlingCharge() {
        // Stores both rates and shows the basic one, since trusteeship starts at 0. The label
        // shows the rate passed through MathUtils.multiply with "100" in front of the percent
        // sign.
        viewModel.queryAllHandlingCharge().observe(this) {
            if (it != null) {
                basicFee = it.basicFee
                trusteeshipFee = it.trusteeshipFee
                mViewBind.tvCharge.text = "（交易手续费：${MathUtils.multiply(basicFee, "100")}%）"
            }
        }
    }

    /**
     * 用户详情
     */
    private fun userDetails() {
        // Looks up the account saved under "account" in SPUtils and keeps only
        // trusteeshipSignStatus from the reply.
        val userViewModel = UserViewModel(application)
        userViewModel.userDetails(SPUtils.getInstance().getString("account")).observe(this) {
            if (it != null) {
                // 0 未签署
                trusteeshipSignStatus = it.trusteeshipSignStatus
            }
        }
    }

    /**
     * 进行托管签署
     */
    private fun trusteeshipSign() {
        // Opens the returned shortUrl with a generic VIEW intent, so the system chooses which app
        // handles it.
        viewModel.trusteeshipSign().observe(this) {
            if (it != null) {
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                intent.data = Uri.parse(it.shortUrl)
                startActivity(intent)
            }
        }
    }

    /**
     * Branches compare view identity, so only views registered in initData arrive here. The submit
     * branch checks fields in a fixed order and returns with a toast at the first one that fails.
     */
    override fun onClick(v: View) {
        when (v) {
            mViewBind.ivBack -> {
                finish()
            }

            // 伴奏成品
            mViewBind.ivSwitch -> {
                // On a new form the first tap sets furnish to 0, and the next tap sets it back to
                // 1.
                if (switch_) {
                    furnish = 1
                    switch_ = false
                    mViewBind.ivSwitch.setImageResource(R.mipmap.iv_upload_bg6)
                } else {
                    furnish = 0
                    switch_ = true
                    mViewBind.ivSwitch.setImageResource(R.mipmap.iv_upload_bg7)
                }
            }

            // 开通商品
            mViewBind.ivSwitch2 -> {
                // Flips choose between 1 and 2 and shows or hides the listing sections; saleType
                // is left alone, and submit sets it from choose anyway.
                if (switch2) {
                    choose = 1
                    switch2 = false
                    mViewBind.tvUp.text = "提交存证并上架"
                    mViewBind.shapeMs.visibility = View.VISIBLE
                    mViewBind.shapePrice.visibility = View.VISIBLE
                    mViewBind.linear1.visibility = View.VISIBLE
                    mViewBind.ivSwitch2.setImageResource(R.mipmap.iv_upload_bg6)
                } else {
                    choose = 2
                    switch2 = true
                    mViewBind.tvUp.text = "提交存证"
                    mViewBind.shapeMs.visibility = View.GONE
                    mViewBind.shapePrice.visibility = View.GONE
                    mViewBind.linear1.visibility = View.GONE
                    mViewBind.ivSwitch2.setImageResource(R.mipmap.iv_upload_bg7)
                }
            }

            // 是否发出要约
            mViewBind.ivSwitch3 -> {
                // On a new form the first tap sets offer from 1 to 0, and the next tap sets it
                // back to 1.
                if (switch3) {
                    offer = 1
                    switch3 = false
                    mViewBind.ivSwitch3.setImageResource(R.mipmap.iv_upload_bg6)
                } else {
                    offer = 0
                    switch3 = true
                    mViewBind.ivSwitch3.setImageResource(R.mipmap.iv_upload_bg7)
                }
            }

            // 托管提示
            mViewBind.ivProblem -> {
                trusteeshipTipsDialog.show()
            }

            // 是否为托管订单
            mViewBind.ivSwitch4 -> {
                // 托管
                if (!switch5) {
                    // Switching on shows the trusteeship rate in place of the basic one and marks
                    // the listing for trusteeship.
                    mViewBind.tvCharge.text = "（交易手续费：${MathUtils.multiply(trusteeshipFee, "100")}%）"
                    trusteeship = 1
                    switch5 = true
                    mViewBind.ivSwitch4.setImageResource(R.mipmap.iv_upload_bg6)
                } else {
                    mViewBind.tvCharge.text = "（交易手续费：${MathUtils.multiply(basicFee, "100")}%）"
                    trusteeship = 0
                    switch5 = false
                    mViewBind.ivSwitch4.setImageResource(R.mipmap.iv_upload_bg7)
                }
            }

            // Expands or collapses the linear section and swaps the arrow icon to match.
            mViewBind.relative -> {
                if (mViewBind.linear.visibility == View.VISIBLE) {
                    mViewBind.linear.visibility = View.GONE
                    mViewBind.ivUp3.setImageResource(R.mipmap.iv_upload_bg4)
                } else {
                    mViewBind.linear.visibility = View.VISIBLE
                    mViewBind.ivUp3.setImageResource(R.mipmap.iv_upload_bg3)
                }
            }

            // 权属人
            mViewBind.tvAdd1 -> {
                // Sends the current rightList so ChooseCreatorActivity can see existing picks; the
                // chosen person comes back through onActivityResult with code 101.
                startActivityForResult(Intent(this, ChooseCreatorActivity::class.java).putExtra("chooseList", rightList as Serializable), 101)
            }

            // 签名代领人
            mViewBind.tvAdd2 -> {
                startActivityForResult(Intent(this, ChooseCreatorActivity::class.java).putExtra("chooseList", signatureList as Serializable), 102)
            }

            // 小程序
            mViewBind.shapeLoad -> {
                // Checks through WXManager that the messaging app is installed before opening its
                // mini program; if it is missing, only a toast appears.
                val wxApi = WXManager.getInstance(this@UpLoadWorksActivity)
                if (!wxApi.isWXAppInstalled) {
                    ToastUtils.showShort("您的手机未安装微信")
                } else {
                    WXManager.getInstance(this@UpLoadWorksActivity).toApplet()
                }
            }

            // 代领人和词曲作者一致
            mViewBind.linearYy -> {
                // Turning on copies rightList through a Gson round trip, so the signature entries
                // are separate objects and later rights-type edits in one list do not change the
                // other.
                if (switch4) {
                    switch4 = false
                    mViewBind.ivChoose.setImageResource(R.mipmap.iv_up_work_bg12)
                } else {
                    switch4 = true
                    signatureList.clear()
                    signatureList.addAll(
                        Gson().fromJson(Gson().toJson(rightList),
                            object : TypeToken<MutableList<UpLoadWorksChooseBean>>() {}.type
                        ) as MutableList<UpLoadWorksChooseBean>)
                    upLoadWorksAdapter2.setList(signatureList)
                    mViewBind.ivChoose.setImageResource(R.mipmap.iv_up_work_bg13)
                }
            }

            // 是否勾选
            mViewBind.ivCheck -> {
                if (isCheck) {
                    isCheck = false
                    mViewBind.ivCheck.setImageResource(R.mipmap.iv_login_bg2)
                } else {
                    isCheck = true
                    mViewBind.ivCheck.setImageResource(R.mipmap.iv_login_bg3)
                }
            }

            // 提交存证并上架
            mViewBind.tvUp -> {
                // Checks run top to bottom: file, title, lyric, then the three tags, then
                // description and price for listings, and the agreement last.
                if (assignmentListBean.size == 0) {
                    ToastUtils.showShort("请上传作品")
                    return
                }
                if (mViewBind.editFileName.text.toString().isEmpty()) {
                    ToastUtils.showShort("请输入作品名称")
                    return
                }
                if (mViewBind.tvLyricText.text.toString().isEmpty()) {
                    ToastUtils.showShort("请输入歌词")
                    return
                }
                if (tag1 == 0) {
                    ToastUtils.showShort("请选择曲风")
                    return
                }
                if (tag2 == 0) {
                    ToastUtils.showShort("请选择情绪")
                    return
                }
                if (tag3 == 0) {
                    ToastUtils.showShort("请选择人声")
                    return
                }

                // Fields used by both endpoints go into the map first; listing-only fields are
                // added inside the choose == 1 block.
                var hashMap = HashMap<String, Any>()
                hashMap["confTypeId"] = confTypeId
                hashMap["furnish"] = furnish

                if (choose == 1) {
                    if (mViewBind.editGoodsDetails.text.toString().isEmpty()) {
                        ToastUtils.showShort("请添加歌曲介绍")
                        return
                    }
                    // A price still at the initial "0.00", or returned empty by the dialog, counts
                    // as missing.
                    if (priceTxt.isNullOrEmpty() || priceTxt == "0.00") {
                        ToastUtils.showShort("请填写价格")
                        return
                    }
                    hashMap["offer"] = offer
                    saleType = 1
                    hashMap["goodsDetails"] = mViewBind.editGoodsDetails.text.toString()
                    // Sent after MathUtils.multiply with "100", the same scaling that setEdit
                    // undoes with divide.
                    hashMap["price"] = MathUtils.multiply(priceTxt, "100")

                    // 0不托管  1托管
                    hashMap["trusteeship"] = trusteeship
                } else {
                    saleType = 0
                }

                // aiMusicId is added only for generated tracks, and defaults to 0 if the id extra
                // is absent.
                if (intent.getBooleanExtra("aIMusic", false)) {
                    hashMap["aiMusicId"] = intent.getIntExtra("aIMusicId", 0)
                }

                hashMap["saleType"] = saleType

                hashMap["lyricText"] = mViewBind.tvLyricText.text.toString()

                // Only the first uploaded file's URL is sent.
                hashMap["musicUrl"] = assignmentListBean[0].fileUrl.toString()

                // Both holder lists go into the map as JSON strings, not as nested lists.
                var rightListToJson = Gson().toJson(rightList)
                hashMap["rightList"] = rightListToJson

                var signatureListToJson = Gson().toJson(signatureList)
                hashMap["signatureList"] = signatureListToJson

                hashMap["title"] = mViewBind.editFileName.text.toString()

                tagList.clear()
                tagList.add(tag1)
                tagList.add(tag2)
                tagList.add(tag3)

                hashMap["tagList"] = tagList

                if (!isCheck) {
                    ToastUtils.showShort("阅读并同意《星河APP音乐人协议》")
                    return
                }
                // The progress dialog is hidden on every path that follows: straight away for the
                // signing prompt, or when an upload observer fires, whatever the result.
                showDialog()
                if (choose == 1) {
                    // A listing with trusteeship on from a user whose status is 0 stops here and
                    // asks them to sign; any other status uploads directly.
                    if (trusteeshipSignStatus == 0 && trusteeship == 1) {
                        hideDialog()
                        commonDialog1.setTitle("托管协议")
                        commonDialog1.setCancelText("算了")
                        commonDialog1.setSureText("前往协议")
                        commonDialog1.setText("首次托管需要签署托管协议")
                        commonDialog1.show()
                    } else {
                        // A non-null result counts as success and closes the screen; a null result
                        // only hides the dialog and keeps the form for another try.
                        viewModel.uploadListing(hashMap).observe(this) {
                            hideDialog()
                            if (it != null) {
                                ToastUtils.showShort("操作成功")
                                finish()
                            }
                        }
                    }
                } else {
                    // Storage-only works go to uploadMusic without the price, description, offer
                    // or trusteeship entries.
                    viewModel.uploadMusic(hashMap).observe(this) {
                        hideDialog()
                        if (it != null) {
                            ToastUtils.showShort("操作成功")
                            finish()
                        }
                    }
                }
            }

            // 输入价格
            mViewBind.relativePrice -> {
                // The listener is set again on every tap; the entered text replaces priceTxt
                // unchanged and is displayed as typed.
                if (priceDialogUtils == null) {
                    priceDialogUtils = PriceDialogUtils(this, R.style.BaseDialogTheme)
                }
                priceDialogUtils!!.show()
                priceDialogUtils!!.setListener1(object : PriceDialogUtils.InputDialogListener {
                    override fun getInputTxt(editText: String) {
                        priceTxt = editText
                        mViewBind.tvPrice.text = priceTxt
                    }
                })
            }

            mViewBind.tvDraft -> {
                // Builds a new Record_item on an io scheduler instead of updating the record_item
                // field, so each save produces its own item for insertAll.
                Observable.just(1).observeOn(Schedulers.io()).subscribe {
                    var record_item = Record_item()
                    itemDao!!.getAllItem(102)
                    if (assignmentListBean.size != 0) {
                        record_item.nameSong = assignmentListBean[0].name
                        record_item.respType = assignmentListBean[0].respType
                        record_item.type = assignmentListBean[0].type
                        record_item.size = assignmentListBean[0].size
                        record_item.fileUrl = assignmentListBean[0].fileUrl
                    }

                    // Stores the fields that submit sends, plus choose and the file data, so
                    // setEdit can rebuild the form; the price is scaled the same way as the
                    // submitted value.
                    record_item.setConfTypeId(confTypeId)
                    record_item.setChoose(choose)
                    record_item.setFurnish(furnish)
                    record_item.setSaleType(saleType)
                    record_item.setOffer(offer)
                    record_item.setGoodsDetails(mViewBind.editGoodsDetails.text.toString())
                    record_item.setPrice(MathUtils.multiply(priceTxt, "100"))
                    record_item.setLyricText(mViewBind.tvLyricText.text.toString())
                    if (assignmentListBean.size != 0) {
                        record_item.setMusicUrl(assignmentListBean[0].fileUrl.toString())
                    } else {
                        record_item.setMusicUrl("")
                    }

                    record_item.setSignatureList(Gson().toJson(signatureList))
                    record_item.setRightList(Gson().toJson(rightList))

                    record_item.setTitle(mViewBind.editFileName.text.toString())
                    record_item.setTag1(tag1)
                    record_item.setTag2(tag2)
                    record_item.setTag3(tag3)

                    // time holds the save moment in milliseconds; post_id is 102, the same value
                    // passed to getAllItem above.
                    record_item.time = System.currentTimeMillis()
                    record_item.post_id = 102

                    Observable.just(1).observeOn(Schedulers.io()).subscribe {
                        itemDao!!.insertAll(record_item)
                        ToastUtils.showShort("存入草稿")
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Only the presence of data decides whether anything is added; resultCode is never read.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        if (requestCode == 101) {
            // Each result adds one holder, and choose defaults to 1 when absent, matching the
            // first choice in the rights-type popup.
            rightList.add(
                UpLoadWorksChooseBean(data.getStringExtra("idCard").toString(),
                    data.getStringExtra("name").toString(),
                    data.getStringExtra("type").toString(),
                    data.getStringExtra("key").toString(),
                    data.getIntExtra("choose", 1)
                )
            )
            upLoadWorksAdapter1.setList(rightList)
        }
        if (requestCode == 102) {
            signatureList.add(
                UpLoadWorksChooseBean(data.getStringExtra("idCard").toString(),
                    data.getStringExtra("name").toString(),
                    data.getStringExtra("type").toString(),
                    data.getStringExtra("key").toString(),
                    data.getIntExtra("choose", 1)
                )
            )
            upLoadWorksAdapter2.setList(signatureList)
        }
    }

    /**
     * 电子权属类型弹框
     *
     * @param parent 依赖的视图
     */
    private fun showRightTypePopupWindow(parent: View, upLoadWorksAdapter: UpLoadWorksAdapter, position: Int) {
        // A new popup is inflated on every tap and stored in mPopWindow, replacing any earlier
        // instance.
        val view = LayoutInflater.from(activity).inflate(R.layout.popup_creator_layout, null)
        mPopWindow = PopupWindow(view, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT)
        mPopWindow!!.contentView = view
        val rtt = view.findViewById<RelativeLayout>(R.id.rtt_item)
        val relative1 = view.findViewById<RelativeLayout>(R.id.relative1)
        val relative2 = view.findViewById<RelativeLayout>(R.id.relative2)
        val relative3 = view.findViewById<RelativeLayout>(R.id.relative3)
        val relative4 = view.findViewById<RelativeLayout>(R.id.relative4)

        // The four choices set type text, key and choose together on the tapped entry: 1
        // write_lyric, 2 write_music, 3 transcribe, 4 singer. Only that row is redrawn.
        relative1.setOnClickListener {
            upLoadWorksAdapter.data[position].type = "词著作权"
            upLoadWorksAdapter.data[position].key = "write_lyric"
            upLoadWorksAdapter.data[position].choose = 1
            upLoadWorksAdapter.notifyItemChanged(position)
            mPopWindow!!.dismiss()
        }

        relative2.setOnClickListener {
            upLoadWorksAdapter.data[position].type = "曲著作权"
            upLoadWorksAdapter.data[position].key = "write_music"
            upLoadWorksAdapter.data[position].choose = 2
            upLoadWorksAdapter.notifyItemChanged(position)
            mPopWindow!!.dismiss()
        }

        relative3.setOnClickListener {
            upLoadWorksAdapter.data[position].type = "录音制作者"
            upLoadWorksAdapter.data[position].key = "transcribe"
            upLoadWorksAdapter.data[position].choose = 3
            upLoadWorksAdapter.notifyItemChanged(position)
            mPopWindow!!.dismiss()
        }

        relative4.setOnClickListener {
            upLoadWorksAdapter.data[position].type = "表演者"
            upLoadWorksAdapter.data[position].key = "singer"
            upLoadWorksAdapter.data[position].choose = 4
            upLoadWorksAdapter.notifyItemChanged(position)
            mPopWindow!!.dismiss()
        }
        // Touches outside the popup close it; a background drawable is set so that dismissing on
        // an outside touch also works on older platform versions.
        mPopWindow!!.isOutsideTouchable = true
        mPopWindow!!.setBackgroundDrawable(BitmapDrawable())

        // Shown only when BaseActivity.context is non-null, through adapterApiV24ForShowAsDropDown
        // with the tapped view as anchor and offset 0.
        BaseActivity.context?.let { adapterApiV24ForShowAsDropDown(it, mPopWindow, parent, 0) }

        // Tapping the popup's root layout also closes it.
        rtt.setOnClickListener {
            mPopWindow!!.dismiss()
        }

        // 设置setOnDismissListener
        mPopWindow!!.setOnDismissListener {
        }
    }

    /**
     * 重新编辑
     */
    private fun setEdit() {
        // Rebuilds the form from record_item, mirroring what the draft branch stored: one file
        // bean, the title, furnish, both holder lists, the lyric and, for listings, description,
        // price and offer. The tags are restored later in genreList.
        assignmentListBean.clear()
        var assignmentWorksBean = AssignmentWorksBean()
        assignmentWorksBean.name = record_item.nameSong
        assignmentWorksBean.respType = record_item.respType
        assignmentWorksBean.type = record_item.type
        assignmentWorksBean.size = record_item.size
        assignmentWorksBean.fileUrl = record_item.fileUrl

        assignmentListBean.add(assignmentWorksBean)

        saleType = record_item.getSaleType()

        mViewBind.tvTitleFile.text = "上传完成\n" + record_item.nameSong
        mViewBind.editFileName.setText(record_item.getTitle())
        mViewBind.ivUp.setImageResource(R.mipmap.iv_up_work_bg15)

        if (record_item.confTypeId == 1) {
            mViewBind.tvConfTypeId.text = "成品"
        } else if (record_item.confTypeId == 8) {
            mViewBind.tvConfTypeId.text = "Demo"
        }

        furnish = record_item.furnish
        // Only furnish 1 shows the switch as off; any other stored value shows it as on.
        if (furnish == 1) {
            switch_ = false
            mViewBind.ivSwitch.setImageResource(R.mipmap.iv_upload_bg6)
        } else {
            switch_ = true
            mViewBind.ivSwitch.setImageResource(R.mipmap.iv_upload_bg7)
        }

        // The holder lists were stored as JSON strings and are added to the existing lists here,
        // not assigned over them.
        var toList: MutableList<UpLoadWorksChooseBean> = Gson().fromJson(record_item.rightList, object :
            TypeToken<List<UpLoadWorksChooseBean>>() {}.type)
        rightList.addAll(toList)
        upLoadWorksAdapter1.setList(rightList)

        var toList2: MutableList<UpLoadWorksChooseBean> = Gson().fromJson(record_item.signatureList, object :
            TypeToken<List<UpLoadWorksChooseBean>>() {}.type)
        signatureList.addAll(toList2)
        upLoadWorksAdapter2.setList(signatureList)

        mViewBind.tvLyricText.setText(record_item.lyricText)

        choose = record_item.choose

        // 商品
        if (choose == 1) {
            switch2 = false
            mViewBind.tvUp.text = "提交存证并上架"
            mViewBind.shapeMs.visibility = View.VISIBLE
            mViewBind.shapePrice.visibility = View.VISIBLE
            mViewBind.linear1.visibility = View.VISIBLE
            mViewBind.ivSwitch2.setImageResource(R.mipmap.iv_upload_bg6)
            mViewBind.editGoodsDetails.setText(record_item.goodsDetails)

            // Reverses the draft's scaling by dividing with "100" through MathUtils.divide.
            priceTxt = MathUtils.divide(record_item.price, "100")
            mViewBind.tvPrice.text = priceTxt

            offer = record_item.getOffer()
            // Values other than 0 and 1 leave switch3 and its icon as they were.
            if (offer == 1) {
                switch3 = false
                mViewBind.ivSwitch3.setImageResource(R.mipmap.iv_upload_bg6)
            } else if (offer == 0) {
                switch3 = true
                mViewBind.ivSwitch3.setImageResource(R.mipmap.iv_upload_bg7)
            }
        } else if (choose == 2) {
            switch2 = true
            mViewBind.tvUp.text = "提交存证"
            mViewBind.shapeMs.visibility = View.GONE
            mViewBind.shapePrice.visibility = View.GONE
            mViewBind.ivSwitch2.setImageResource(R.mipmap.iv_upload_bg7)
        }
    }

    /**
     * True when the EditText has more lines than its maxLines allows.
     */
    private fun canVerticalScroll(editText: EditText): Boolean {
        return editText.lineCount > editText.maxLines
    }
}
