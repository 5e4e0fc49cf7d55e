package com.brimetro.musicbee.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.CopyrightOwnerListBean

class CopyRightRegistrationAdapter :
    BaseQuickAdapter<CopyrightOwnerListBean, BaseViewHolder>(
        R.layout.item_copyright_register
    ) {

    init {
        // Registers the delete icon so that taps on it reach the child click listener rather than
        // the row click.
        addChildClickViewIds(R.id.ivDel)
    }

    override fun convert(helper: BaseViewHolder, item: CopyrightOwnerListBean) {
        helper.setText(R.id.tvName, item.ownerName)
        // Any papersType other than "identityCard" gets the business-licence prefix.
        if (item.papersType.equals("identityCard")) {
            helper.setText(R.id.tvIdNo, "身份证 " + item.idNo)
        } else {
            helper.setText(R.id.tvIdNo, "营业执照 " + item.idNo)
        }

        val tvIdNo: ShapeTextView = helper.getView(R.id.tvChoose)
        if (item.ownerType.equals("person")) {
            tvIdNo.setText("个人")
            tvIdNo.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#4A90E2"))
                .intoBackground()
            tvIdNo.setTextColor(Color.parseColor("#4A90E2"))
        } else {
            tvIdNo.setText("企业")
            tvIdNo.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#E24A4A"))
                .intoBackground()
            tvIdNo.setTextColor(Color.parseColor("#E24A4A"))
        }
    }
}
