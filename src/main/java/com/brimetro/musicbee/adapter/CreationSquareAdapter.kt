/*
 * Binds AI-created works to rows of a square grid, each showing a cover, title, upvote count and
 * icon, and a colored tag chosen by the item's type. The adapter-wide type field, set through
 * setType, switches every row between a play mode and a mode that hides shape2, disables tvPlay
 * and shows sold or unsold text based on marketStatus. Taps on shape2 and tvPlay go to the child
 * click listener.
 */
package com.brimetro.musicbee.adapter

import android.graphics.Color
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.makeramen.roundedimageview.RoundedImageView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.ConvertVoiceOriginalListBean

class CreationSquareAdapter :
    BaseQuickAdapter<ConvertVoiceOriginalListBean.RecordsBean, BaseViewHolder>(R.layout.item_creation_square) {

    /**
     * Row display mode: 2 selects the sold/unsold layout and any other value selects the play
     * layout. It starts at 0.
     */
    private var type = 0

    init {
        addChildClickViewIds(R.id.shape2)
        addChildClickViewIds(R.id.tvPlay)
    }

    /**
     * Only rows bound after this call use the new mode, because nothing here asks the list to
     * rebind.
     */
    fun setType(type: Int) {
        this.type = type
    }

    override fun convert(helper: BaseViewHolder, item: ConvertVoiceOriginalListBean.RecordsBean) {
        if (type == 2) {
            helper.setGone(R.id.shape2, true)
            // tvPlay is disabled here and re-enabled in the other branch, so recycled rows always
            // match the current mode.
            helper.setEnabled(R.id.tvPlay, false)
            //6已发售
            if (item.marketStatus == 6) {
                helper.setTextColor(R.id.tvPlay, Color.parseColor("#F5001C"))
                helper.setText(R.id.tvPlay, "已售出")
            } else {
                helper.setTextColor(R.id.tvPlay, Color.parseColor("#737373"))
                helper.setText(R.id.tvPlay, "未售出")
            }
        } else {
            helper.setGone(R.id.shape2, false)
            helper.setTextColor(R.id.tvPlay, Color.parseColor("#F5001C"))
            helper.setText(R.id.tvPlay, "播放")
            helper.setEnabled(R.id.tvPlay, true)
        }
        val img: RoundedImageView = helper.getView(R.id.img)
        // The cover field is a relative path appended to the fixed media host.
        Glide.with(context).load("https://media.example/" + item.cover).into(img)
        helper.setText(R.id.tvName, item.title)
        helper.setText(R.id.tvUpvoteQuantity, item.upvoteQuantity.toString())
        if (item.upvoteStatus) {
            helper.setImageResource(R.id.ivUpvoteStatus, R.mipmap.iv_ai_bg19)
        } else {
            helper.setImageResource(R.id.ivUpvoteStatus, R.mipmap.iv_ai_bg18)
        }
        val shapeText: ShapeTextView = helper.getView(R.id.shapeText)
        // Types 2 and 3 share the blue style, while type 1 and any unmatched type share the pink
        // style; only the label text differs.
        if (item.type == 1) {
            shapeText.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FEEFFC")).intoBackground()
            shapeText.setTextColor(Color.parseColor("#B815A8"))
            shapeText.setText("AI翻唱")
        } else if (item.type == 2) {
            shapeText.shapeDrawableBuilder.setSolidColor(Color.parseColor("#EFF3FE")).intoBackground()
            shapeText.setTextColor(Color.parseColor("#1540B8"))
            shapeText.setText("AI写歌")
        } else if (item.type == 3) {
            shapeText.shapeDrawableBuilder.setSolidColor(Color.parseColor("#EFF3FE")).intoBackground()
            shapeText.setTextColor(Color.parseColor("#1540B8"))
            shapeText.setText("AI配乐")
        } else {
            shapeText.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FEEFFC")).intoBackground()
            shapeText.setTextColor(Color.parseColor("#B815A8"))
            shapeText.setText("AI创作")
        }
    }
}
