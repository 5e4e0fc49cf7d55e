/*
 * Shows a request form where the user enters a name and phone number and picks service tags from a
 * flow layout. The tag options come from NFTViewModel.getNftType and are kept in tagList. The flow
 * layout adapter reads that same list, and its selection callbacks write each tag's check flag
 * back into it. On submit, the form is validated, the checked tags are joined into comma-separated
 * key and value strings, and everything is sent through addNftMessage. Both view model results are
 * observed with observeForever, so those observers are not bound to the activity lifecycle.
 */
package com.brimetro.musicbee.ui.nft.activity

import android.arch.lifecycle.ViewModelProviders
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.brimetro.musicbee.R
import com.brimetro.musicbee.ui.BaseActivity
import com.brimetro.musicbee.ui.nft.bean.NFTTagBean
import com.brimetro.musicbee.ui.nft.viewmodel.NFTViewModel
import com.brimetro.musicbee.widget.XEditText
import com.brimetro.musicbee.widget.dialog.OrderContactUsDialog
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class NFTFoundryServiceActivity : BaseActivity<IPresenter>() {
    override fun initView(savedInstanceState: Bundle?): Int {

        return R.layout.activity_home_nft_foundry_sercice
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
    }


    private val nftViewModelby by lazy { ViewModelProviders.of(this).get(NFTViewModel::class.java) }
    private lateinit var mIvIconTitle: ImageView
    private lateinit var mTvInfo: TextView
    private lateinit var mInputName: XEditText
    private lateinit var mInputPhone: XEditText
    private lateinit var mTvSubmit: View
    private lateinit var mTvContactUs: View
    private lateinit var mIvBack: ImageView
    private lateinit var flowlayout: TagFlowLayout


    /**
     * Shared between the flow layout adapter and the submit handler. The check flag on each entry
     * is what decides which tags are sent.
     */
    private var tagList = ArrayList<NFTTagBean>()

    override fun initData(savedInstanceState: Bundle?) {
        mIvIconTitle = findViewById(R.id.iv_icon_title)
        mTvInfo = findViewById(R.id.tv_info)
        mInputName = findViewById(R.id.input_name)
        mInputPhone = findViewById(R.id.input_phone)
        mTvSubmit = findViewById(R.id.tv_submit)
        mTvContactUs = findViewById(R.id.tv_contact_us)
        mIvBack = findViewById(R.id.iv_back)
        flowlayout = findViewById(R.id.flowlayout)

        mIvBack.setOnClickListener {
            finish()
        }
        mTvContactUs.setOnClickListener {
            OrderContactUsDialog(this).show()
        }
        mTvSubmit.setOnClickListener {

            // The name is only checked for being empty. A name made of spaces passes.
            if (mInputName.text.toString().isEmpty()) {
                ToastUtils.showShort("请输入姓名")
                return@setOnClickListener

            }
            val phoneText = mInputPhone.text.toString()
            // Only the character count is checked: "1380013800" has 10 characters and is rejected,
            // but any 11 characters are accepted, digits or not.
            if (phoneText.isEmpty() || phoneText.length != 11) {
                ToastUtils.showShort("请输入11位手机号码")
                return@setOnClickListener
            }
            val keysBuilder = StringBuilder()
            val ValuesBuilder = StringBuilder()
            // For example, if tags with key/value "1"/"pop" and "3"/"rock" are checked and the tag
            // between them is not, the builders hold "1,3," and "pop,rock,".
            tagList.forEach { nftTagbean ->
                if (nftTagbean.check) {
                    keysBuilder.append(nftTagbean.key).append(",")
                    ValuesBuilder.append(nftTagbean.value).append(",")
                }
            }
            // Removes the trailing comma, giving "1,3" and "pop,rock". If no tag is checked, both
            // strings stay empty.
            if (keysBuilder.isNotEmpty()) keysBuilder.replace(keysBuilder.length - 1, keysBuilder.length, "")
            if (ValuesBuilder.isNotEmpty()) ValuesBuilder.replace(ValuesBuilder.length - 1, ValuesBuilder.length, "")

            showProgress()
            // Each submit that passes validation calls addNftMessage again and attaches a new
            // observer to the LiveData it returns.
            nftViewModelby.addNftMessage(
                mInputName.text.toString(),
                mInputPhone.text.toString(),
                keysBuilder.toString(),
                ValuesBuilder.toString()
            ).observeForever {
                hideProgress()
                // A null result means success and closes the screen. Any other value is shown as
                // the error text.
                if (it == null) {
                    ToastUtils.showShort("提交成功！\n我们会在一个工作日内回复您")
                    finish()
                } else {
                    ToastUtils.showShort(it)
                }
            }

        }
        setTagData()
    }


    private fun setTagData() {
        showProgress()
        // The spinner shown here is hidden in the observer whenever a result arrives, including a
        // null one.
        val liveData = nftViewModelby.getNftType()
        liveData.observeForever {
            hideProgress()
            // Replaces the contents of the list rather than the list object, because the adapter
            // holds the same instance. A null result leaves no tags.
            tagList.clear()
            if (it != null) tagList.addAll(it)
            flowlayout.adapter.notifyDataChanged()
        }


        flowlayout!!.adapter = object : TagAdapter<NFTTagBean>(tagList) {

            override fun getView(parent: FlowLayout?, position: Int, t: NFTTagBean?): View {
                // Inflated with flowlayout as the layout parent but not attached to it; the
                // TagFlowLayout adds the returned view itself.
                val view = LayoutInflater.from(this@NFTFoundryServiceActivity).inflate(R.layout.market_shaixuan_bq_sale, flowlayout, false)
                val textView = view.findViewById<TextView>(R.id.market_shaixuan_bq_tv)
                textView.text = t?.value
                textView.setTextColor(Color.parseColor("#999999"))
                return view
            }

            override fun setSelected(position: Int, t: NFTTagBean?): Boolean {
                // Makes the initial selection state follow each tag's check flag.
                return t!!.check
            }

            override fun onSelected(i: Int, view: View) {
                super.onSelected(i, view)
                val textView = view.findViewById<TextView>(R.id.market_shaixuan_bq_tv)
                textView.setTextColor(Color.parseColor("#ff4f48"))
                textView.setBackgroundResource(R.drawable.shape_bord_ff4f48_21)
                // Mirrors the selection into tagList, so the submit handler sees it. unSelected
                // below clears the flag the same way.
                tagList[i].check = true
            }

            override fun unSelected(i: Int, view: View) {
                super.unSelected(i, view)
                val textView = view.findViewById<TextView>(R.id.market_shaixuan_bq_tv)
                textView.setTextColor(Color.parseColor("#999999"))
                textView.setBackgroundResource(R.drawable.shape_bord_e2e2e2_21)
                tagList[i].check = false
            }
        }

    }

}
