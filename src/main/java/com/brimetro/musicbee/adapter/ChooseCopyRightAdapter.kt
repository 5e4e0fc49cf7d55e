package com.brimetro.musicbee.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.CopyrightOwnerListBean

class ChooseCopyRightAdapter :
    BaseQuickAdapter<CopyrightOwnerListBean, BaseViewHolder>(R.layout.item_choose_copyright) {
    private var type = 1
    init {
        addChildClickViewIds(R.id.ivChoose)
        addChildClickViewIds(R.id.ivDel)
    }
    fun setType(type: Int) {
        this.type = type
    }
    override fun convert(helper: BaseViewHolder, item: CopyrightOwnerListBean) {
        helper.setText(R.id.tvName,item.ownerName)
        // Only papersType "identityCard" gets the "身份证" prefix; any other value is labelled
        // "营业执照".
        if (item.papersType == "identityCard") {
            helper.setText(R.id.tvIdNo,"身份证 " + item.idNo)
        }else {
            helper.setText(R.id.tvIdNo,"营业执照 " + item.idNo)
        }
        val view = helper.getView<ShapeTextView>(R.id.tvChoose)
        // Owners of type "person" get the "个人" badge and every other ownerType gets "企业". The
        // stroke colour and text colour change together, so the badge border matches its text.
        if (item.ownerType == "person") {
            view.text = "个人"
            view.shapeDrawableBuilder
                .setStrokeColor(Color.parseColor("#4A90E2"))
                .intoBackground()
            view.setTextColor(Color.parseColor("#4A90E2"))
        }else {
            view.text = "企业"
            view.shapeDrawableBuilder
                .setStrokeColor(Color.parseColor("#E24A4A"))
                .intoBackground()
            view.setTextColor(Color.parseColor("#E24A4A"))
        }

        if (type == 1) {
            helper.setGone(R.id.ivDel,true)
            helper.setGone(R.id.ivChoose,false)
            if ( item.choose ) {
                helper.setImageResource(R.id.ivChoose,R.mipmap.iv_order_bg2)
            }else {
                helper.setImageResource(R.id.ivChoose,R.mipmap.iv_order_bg1)
            }
            helper.setGone(R.id.ivChoose,false)
        }else  if (type == 2) {
            helper.setGone(R.id.ivDel,false)
            helper.setGone(R.id.ivChoose,true)
        }

    }

}
