/*
 * Lets the user put one music record up for sale, or edit an existing listing, with a description,
 * a price, an offer switch and a trusteeship switch. initData reads the record and edit flag from
 * the intent, fills the views, loads genre and tag lists, and wires every click to onClick.
 * onResume re-reads the user's trusteeship signing status. The submit button validates the form,
 * may ask the user to sign the trusteeship agreement first, and then calls either modifyMusicGoods
 * or musicListing, each of which sends the same five-key map to the view model.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brimetro.musicbee.R
import com.brimetro.musicbee.adapter.SellWorksAdapter
import com.brimetro.musicbee.adapter.TagsAdapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.MusicListBean
import com.brimetro.musicbee.databinding.ActivitySellWorksBinding
import com.brimetro.musicbee.dialog.CommonDialog
import com.brimetro.musicbee.dialog.PriceDialogUtils
import com.brimetro.musicbee.util.MathUtils
import com.brimetro.musicbee.viewmodel.UpLoadWorksViewModel
import com.brimetro.musicbee.viewmodel.UserViewModel

class SellWorksActivity :
    BaseActivity<UpLoadWorksViewModel, ActivitySellWorksBinding>(){
    private var isEdit = false
    private var priceDialogUtils: PriceDialogUtils? = null
    private var offerSwitchOn = false//Offer状态
    private var trusteeshipSwitchOn = false//托管状态
    private var trusteeship = 0//托管状态(0:关闭,1:开启)
    private var trusteeshipSignStatus = 0//托管协议签订状态(0:未签订)
    private val sellWorksAdapter1 =SellWorksAdapter()
    private val sellWorksAdapter2 =SellWorksAdapter()
    private val sellWorksAdapter3 =SellWorksAdapter()
    private val tagsAdapter =TagsAdapter()
    /**
     * Offer value sent on submit: 1 while the offer switch is off and 0 while it is on.
     */
    private var offer = 1//开关
    /**
     * Price as text in the price dialog's units; the submit check treats an empty string or "0.00"
     * as no price.
     */
    private var priceTxt = "0.00"
    private var record =MusicListBean.RecordsBean()
    private var tagListBean : MutableList<String> = arrayListOf()
    override fun initData() {
        // The cast fails if the "record" extra is missing, so callers must always pass it.
        record= intent.getSerializableExtra("record") as MusicListBean.RecordsBean
        isEdit= intent.getBooleanExtra("isEdit",false)
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.ivSwitch.setOnClickListener(this)
        mViewBind.ivSwitch2.setOnClickListener(this)
        mViewBind.relative.setOnClickListener(this)
        mViewBind.relativePrice.setOnClickListener(this)
        mViewBind.tvUpload.setOnClickListener(this)
        Glide.with(this)
            .load("https://images.shop.example/" + record.cover)
            .into(mViewBind.img)
        mViewBind.tvName.text = record.title
        if (record.confTypeId == 1){
            mViewBind.ivConfTypeId.setImageResource(R.mipmap.iv_upload_bg1)
        }else if (record.confTypeId == 8){
            mViewBind.ivConfTypeId.setImageResource(R.mipmap.iv_upload_bg8)
        }
        if (isEdit){
            // record.price is held at 100 times the displayed unit; it is divided here and
            // multiplied back by MathUtils.multiply when submitted.
            priceTxt =  MathUtils.divide(record.price.toString(), "100")
            mViewBind.editGoodsDetails.setText(record.goodsDetails)
            mViewBind.tvPrice.text = priceTxt
            // In edit mode a null offer on the record throws here.
            offer = record.offer!!
            // Offer 1 maps to the switch being off, so the icon pairs are the reverse of the
            // trusteeship switch's.
            if (offer == 1) {
                offerSwitchOn = false
                mViewBind.ivSwitch.setImageResource(R.mipmap.iv_upload_bg6)
            } else {
                offerSwitchOn= true
                mViewBind.ivSwitch.setImageResource(R.mipmap.iv_upload_bg7)
            }
            trusteeship = record.trusteeship
            if (trusteeship != 1) {
                trusteeshipSwitchOn = false
                mViewBind.ivSwitch2.setImageResource(R.mipmap.iv_upload_bg7)
            } else {
                trusteeshipSwitchOn = true
                mViewBind.ivSwitch2.setImageResource(R.mipmap.iv_upload_bg6)
            }
        }
        mViewBind.recyclerView1.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        mViewBind.recyclerView1.adapter=sellWorksAdapter1
        // Acts as single choice: every item is cleared, then only the tapped one is marked.
        sellWorksAdapter1.setOnItemClickListener { adapter, view, position ->
            val size:Int=sellWorksAdapter1.data.size
            for (i in 0 until size) {
                sellWorksAdapter1.data[i].isChoose = false
            }
            sellWorksAdapter1.data[position].isChoose = true
            sellWorksAdapter1.notifyDataSetChanged()
        }
        mViewBind.recyclerView2.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        mViewBind.recyclerView2.adapter=sellWorksAdapter2
        sellWorksAdapter2.setOnItemClickListener { adapter, view, position ->
            val size:Int=sellWorksAdapter2.data.size
            for (i in 0 until size) {
                sellWorksAdapter2.data[i].isChoose = false
            }
            sellWorksAdapter2.data[position].isChoose = true
            sellWorksAdapter2.notifyDataSetChanged()
        }
        mViewBind.recyclerView3.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        mViewBind.recyclerView3.adapter=sellWorksAdapter3
        sellWorksAdapter3.setOnItemClickListener { adapter, view, position ->
            val size:Int=sellWorksAdapter3.data.size
            for (i in 0 until size) {
                sellWorksAdapter3.data[i].isChoose = false
            }
            sellWorksAdapter3.data[position].isChoose = true
            sellWorksAdapter3.notifyDataSetChanged()
        }
        mViewBind.recyclerView4.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        mViewBind.recyclerView4.adapter=tagsAdapter
        if (record.musicLabelString != null) {
            // musicLabelString holds a JSON array of strings; an empty array and a null field both
            // give setList(null).
            val list = Gson().fromJson<List<String>>(record.musicLabelString, object : TypeToken<List<String>>() {}.type)
            if (list.isNotEmpty()) {
                tagsAdapter.setList(list)
            }else {
                tagsAdapter.setList(null)
            }
        } else {
            tagsAdapter.setList(null)
        }
        // commonDialog1 is lazy, so this first access creates it; its listener opens the agreement
        // link and then closes the dialog.
        commonDialog1.setOnClickListener {
            trusteeshipSign()
            commonDialog1.dismiss()
        }
        // Each adapter's data is filled only when genreList's result arrives.
        genreList()
    }

    override fun onResume() {
        super.onResume()
        // The status is re-read on every resume, including the return from the agreement page
        // opened by trusteeshipSign, so the submit check sees a newly signed agreement.
        userDetails()
    }

    private val commonDialog1: CommonDialog.Builder by lazy { CommonDialog.Builder(this) }

    private fun genreList() {
        viewModel.genreList().observe(this, Observer {
            if (it != null) {
                // Entries 0, 1 and 2 of the result fill the first, second and third genre lists in
                // that order.
                sellWorksAdapter1.setList(it[0].mallDictionaryList)
                sellWorksAdapter2.setList(it[1].mallDictionaryList)
                sellWorksAdapter3.setList(it[2].mallDictionaryList)
            }
        })
    }

    /**
     * Creates a new listing; a non-null result opens the success screen and closes this one, while
     * a null result only hides the progress dialog.
     */
    private fun musicListing() {
        showDialog()
        val map = HashMap<String, Any>()
        map["goodsDetails"] = mViewBind.editGoodsDetails.text.toString()
        map["offer"] = offer
        map["id"] = record.id
        map["price"] = MathUtils.multiply(priceTxt, "100")
        map["trusteeship"] = trusteeship
        viewModel.musicListing(map).observe(this, Observer {
            hideDialog()
            if (it != null) {
                startActivity(Intent(this, SellWorksSuccessActivity::class.java))
                finish()
            }
        })
    }

    /**
     * Sends the same keys as musicListing but through modifyMusicGoods, used when the screen was
     * opened with isEdit set.
     */
    private fun modifyMusicGoods() {
        showDialog()
        val map = HashMap<String, Any?>()
        map["goodsDetails"] = mViewBind.editGoodsDetails.text.toString()
        map["offer"] = offer
        map["id"] = record.id
        map["price"] = MathUtils.multiply(priceTxt, "100")
        map["trusteeship"] = trusteeship
        viewModel.modifyMusicGoods(map).observe(this, Observer {
            hideDialog()
            // Only a non-null result shows this toast and closes the screen.
            if (it != null) {
                ToastUtils.showShort("操作成功")
                finish()
            }
        })
    }

    private fun userDetails() {
        // Builds its own UserViewModel for the account stored under "account" in SPUtils; only a
        // non-null result updates trusteeshipSignStatus.
        val model = UserViewModel(application!!)
        val string = SPUtils.getInstance().getString("account")
        model.userDetails(string).observe(this, Observer {
            if (it != null) {
                trusteeshipSignStatus = it.trusteeshipSignStatus
            }
        })
    }

    private fun trusteeshipSign() {
        viewModel.trusteeshipSign().observe(this, Observer {
            if (it != null) {
                val intent = Intent()
                // This is the standard view action, so the short link opens in whatever app
                // handles its scheme.
                intent.action = "android.intent.action.VIEW"
                intent.data = Uri.parse(it.shortUrl)
                startActivity(intent)
            }
        })
    }

    override fun onClick(v: View) {
        if (v === mViewBind.ivBack){
            finish()
        }else if(v === mViewBind.ivSwitch){
            // The flag, the offer value and the icon are flipped together so that they stay in
            // step.
            if (offerSwitchOn) {
                this.offer = 1
                offerSwitchOn = false
                mViewBind.ivSwitch.setImageResource(R.mipmap.iv_upload_bg6)
            } else {
                this.offer = 0
                offerSwitchOn= true
                mViewBind.ivSwitch.setImageResource(R.mipmap.iv_upload_bg7)
            }
        }else if(v === mViewBind.ivSwitch2){
            // trusteeship is 1 while the switch is on and 0 while it is off.
            if (!trusteeshipSwitchOn) {
                trusteeship = 1
                trusteeshipSwitchOn = true
                mViewBind.ivSwitch2.setImageResource(R.mipmap.iv_upload_bg6)
            } else {
                trusteeship = 0
                trusteeshipSwitchOn = false
                mViewBind.ivSwitch2.setImageResource(R.mipmap.iv_upload_bg7)
            }
        }else if (v === mViewBind.relative) {
            // Toggles the linear section and swaps the arrow icon to match.
            if (mViewBind.linear.visibility == View.VISIBLE) {
                mViewBind.linear.visibility=View.GONE
                mViewBind.ivUp3.setImageResource(R.mipmap.iv_upload_bg4)
            } else {
                mViewBind.linear.visibility=View.VISIBLE
                mViewBind.ivUp3.setImageResource(R.mipmap.iv_upload_bg3)
            }
        }else if (v === mViewBind.relativePrice){
            // The price dialog is made once and reused; its listener is set again on each open and
            // writes the entered text to priceTxt and the price view.
            if (priceDialogUtils == null) {
                priceDialogUtils = PriceDialogUtils(this,
                    R.style.BaseDialogTheme)
            }
            priceDialogUtils!!.show()
            priceDialogUtils!!.setListener1(object : PriceDialogUtils.InputDialogListener {
                override fun getInputTxt(editText: String) {
                    priceTxt= editText
                    mViewBind.tvPrice.text=priceTxt
                }
            })
        }else if (v === mViewBind.tvUpload){
            // Checks run in order: description, then price, then trusteeship signing; the first
            // failure shows a message and stops the submit.
            if (mViewBind.editGoodsDetails.text.toString().isEmpty()) {
                ToastUtils.showShort("请添加歌曲介绍")
                return
            }
            if (priceTxt.isEmpty() || priceTxt == "0.00") {
                ToastUtils.showShort("请填写价格")
                return
            }
            // Trusteeship needs a signed agreement, so with status 0 and the switch on the dialog
            // is shown instead of submitting.
            if (trusteeshipSignStatus ==0 && trusteeshipSwitchOn) {
                commonDialog1.setTitle("托管协议")
                commonDialog1.setCancelText("算了")
                commonDialog1.setSureText("前往协议")
                commonDialog1.setText("首次托管需要签署托管协议")
                commonDialog1.show()
                return
            }
            if (isEdit) {
                modifyMusicGoods()
            } else {
                musicListing()
            }
        }
    }
}
