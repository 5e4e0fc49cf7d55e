/*
 * Binds each mall dictionary entry to a chip whose name and colours follow isChoose. Chosen
 * entries get a red fill with white text, and all others a light fill with dark text.
 */
package com.brimetro.musicbee.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.GenreListBean

class HomeSellWorksAdapter : BaseQuickAdapter<GenreListBean.MallDictionaryListBean, BaseViewHolder>(R.layout.item_home_sell_works) {
    override fun convert(helper: BaseViewHolder, item: GenreListBean.MallDictionaryListBean) {
        helper.setText(R.id.tv_body, item.name)

        // Both branches set the text colour and the fill, so a recycled chip never keeps the
        // previous item's selection look.
        if (item.isChoose) {
            val tvBody = helper.getView<ShapeTextView>(R.id.tv_body)
            // intoBackground applies the built shape, so the new fill colour takes effect on the
            // view.
            tvBody.shapeDrawableBuilder.setSolidColor(Color.parseColor("#F55454")).intoBackground()
            tvBody.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            val tvBody = helper.getView<ShapeTextView>(R.id.tv_body)
            tvBody.setTextColor(Color.parseColor("#1E1E1E"))
            tvBody.shapeDrawableBuilder.setSolidColor(Color.parseColor("#F7F7F7")).intoBackground()
        }
    }
}
