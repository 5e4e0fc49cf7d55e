/*
 * Binds one selectable tag chip showing the item's name. isChoose switches the ShapeTextView
 * between a selected and an unselected pair of text and fill colors, and the click handling is
 * left to the owner.
 */
package com.brimetro.musicbee.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.GenreListBean

class SellWorksAdapter : BaseQuickAdapter<GenreListBean.MallDictionaryListBean,
        BaseViewHolder>(R.layout.item_sell_works) {

    override fun convert(helper: BaseViewHolder, item: GenreListBean.MallDictionaryListBean) {


        helper.setText(R.id.tv_body,item.name)

        val tvBody = helper?.getView<ShapeTextView>(R.id.tv_body)
        // Both branches set the fill and the text color, so a recycled chip never keeps the other
        // state's look. The fill goes through shapeDrawableBuilder and shows only after
        // intoBackground.
        if (item.isChoose) {
            tvBody!!.shapeDrawableBuilder.setSolidColor(Color.parseColor("#F55454")).intoBackground()

            tvBody.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            tvBody!!.setTextColor(Color.parseColor("#1E1E1E"))

            tvBody.shapeDrawableBuilder.setSolidColor(Color.parseColor("#F7F7F7")).intoBackground()
        }



    }


}
