/*
 * Renders each tag category as a collapsible row, with a nested flex-wrapped list of that
 * category's tags shown through a new AiBgmTabAdapter. The category's choose flag decides whether
 * the nested list is visible and which arrow image is shown. A non-null chooseName shows the
 * picked label and its delete icon. Taps on reXl go to the host as child clicks. Tapping a tag
 * marks it as the only chosen one in its list and passes its name, its id and the row position to
 * onClickListener.
 */
package com.brimetro.musicbee.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.AiBgmTabBean

class AiBgmAdapter : BaseQuickAdapter<AiBgmTabBean, BaseViewHolder>(R.layout.item_ai_bgm) {
    /**
     * Called with the tag name, the tag id and the category row's position. While it is null, tag
     * taps only update the choose flags.
     */
    private var onClickListener: ((String, Int, Int) -> Unit)? = null
    fun setOnClickListener(onClickListener: ((String, Int, Int) -> Unit)?) {
        this.onClickListener = onClickListener
    }

    init {
        addChildClickViewIds(R.id.reXl)
    }

    private var aiBgmList: List<AiBgmTabBean> = ArrayList()
    fun setData(aiBgmList: List<AiBgmTabBean>) {
        this.aiBgmList = aiBgmList
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, items: AiBgmTabBean) {
        val recyclerview = helper.getView<RecyclerView>(R.id.recyclerview)
        val ivDel = helper.getView<ImageView>(R.id.ivDel)
        helper.setText(R.id.tvTitle, items.name + "标签")
        val ivXl = helper.getView<ImageView>(R.id.ivXl)
        if (items.choose) {
            recyclerview.visibility = View.VISIBLE
            ivXl.setImageResource(R.mipmap.iv_record_audio_bg15)
        } else {
            recyclerview.visibility = View.GONE
            ivXl.setImageResource(R.mipmap.iv_record_audio_bg14)
        }
        if (items.chooseName != null) {
            helper.setGone(R.id.tv_text, false)
            helper.setGone(R.id.ivDel, false)
        } else {
            helper.setGone(R.id.tv_text, true)
            helper.setGone(R.id.ivDel, true)
        }
        helper.setText(R.id.tv_text, items.chooseName)
        // Only the views are hidden; chooseName stays as it is, so the label and icon come back
        // when the row is bound again.
        ivDel.setOnClickListener {
            helper.setGone(R.id.tv_text, true)
            helper.setGone(R.id.ivDel, true)
        }
        // A fresh adapter is made on every bind, so the selection lives in the ListBean objects,
        // not in the adapter.
        val flowItemAdapter = AiBgmTabAdapter()
        flowItemAdapter.setOnItemClickListener { adapter, _, position ->
            //先将其他的全部初始化
            for (index in 0 until flowItemAdapter.data.size) {
                flowItemAdapter.data[index].choose = false
            }
            //选中当前的
            flowItemAdapter.data[position].choose = true
            // helper.adapterPosition is RecyclerView.NO_POSITION (-1) if the row is no longer
            // bound when the tap arrives.
            onClickListener?.invoke(
                flowItemAdapter.data[position].name.toString(),
                flowItemAdapter.data[position].id,helper.adapterPosition
            )

        }

        val flexboxLayoutManager = FlexboxLayoutManager(context)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        recyclerview.layoutManager = flexboxLayoutManager
        recyclerview.adapter = flowItemAdapter
        flowItemAdapter.setList(items.list)
    }
}
