/*
 * Binds one signer row from MallCfcaListBean. It shows the user name, an identity line and a
 * colored badge chosen by type, and a default marker chosen by status. The choose icon, the delete
 * button and the set-as-default area are child click views, so the screen performs the actions
 * through the base adapter's child click listener.
 */
package com.brimetro.musicbee.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.MallCfcaListBean

class SignedByManageAdapter : BaseQuickAdapter<
        MallCfcaListBean,
        BaseViewHolder>(R.layout.item_signedbg_manage) {

    init {
        addChildClickViewIds(R.id.ivChoose)

        addChildClickViewIds(R.id.tvDel)
        //设置为默认
        addChildClickViewIds(R.id.linearDefault)


    }


    override fun convert(helper: BaseViewHolder, item: MallCfcaListBean) {

        val tvChoose = helper?.getView<ShapeTextView>(R.id.tvChoose)

        helper.setText(R.id.tvName,item.userName)

        // Only type 1 gets the ID-card label and the personal badge. Every other type falls to the
        // business-licence label and the enterprise badge, with a stroke and text in a different
        // color.
        if (item.type==1){
            //个人
            helper.setText(R.id.tvIdNo,"身份证 ${item.identNo}")
            tvChoose!!.text = "个人"
            tvChoose.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#4A90E2")).intoBackground()

            tvChoose.setTextColor(Color.parseColor("#4A90E2"))

        }else{
            helper.setText(R.id.tvIdNo,"营业执照 ${item.identNo}")
            tvChoose!!.text = "企业"
            tvChoose.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#E24A4A")).intoBackground()

            tvChoose.setTextColor(Color.parseColor("#E24A4A"))
        }

        // Status 0 gives a dark default label and iv_order_bg2. Any nonzero status gives grey text
        // and iv_order_bg1.
        if (item.status==0){
            helper.setTextColor(R.id.tvDefalut,Color.parseColor("#1E1E1E"))

            helper.setImageResource(R.id.ivChoose,R.mipmap.iv_order_bg2)

        }else{
            helper.setTextColor(R.id.tvDefalut,Color.parseColor("#999999"))

            helper.setImageResource(R.id.ivChoose,R.mipmap.iv_order_bg1)
        }


    }


}
