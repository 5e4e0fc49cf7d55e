/*
 * Binds voice records to rows in one of two modes picked by the choose field, which convert reads
 * on every bind. Mode 1 shows the title, with a "(翻唱)" suffix when type is 0, and only the tvFl
 * action. Any other mode shows the plain title and one set of controls decided by status. Taps on
 * tvFl, tvMore and tvPlay reach the child-click listener.
 */
package com.brimetro.musicbee.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.ConvertVoiceOriginalListBean

class AiSeparateAdapter :
    BaseQuickAdapter<ConvertVoiceOriginalListBean.RecordsBean, BaseViewHolder>(R.layout.item_ai_separate) {
        /**
         * Read only inside convert, so after a change the rows already on screen keep their old
         * mode until they are bound again.
         */
        var choose = 1
    init {
        addChildClickViewIds(R.id.tvFl)
        addChildClickViewIds(R.id.tvMore)
        addChildClickViewIds(R.id.tvPlay)
    }
    fun choose(choose :Int){
        this.choose = choose
    }
    override fun convert(helper: BaseViewHolder, item: ConvertVoiceOriginalListBean.RecordsBean) {
        Glide.with(context)
            .load("https://media-bucket.example/" + item.cover)
            .into(helper.getView<RoundedImageView>(R.id.img) )
        if ( choose == 1 ) {
            if ( item.type.toString() == "0" ) {
                helper.setText(R.id.tvName,item.title+"(翻唱)")
            }else {
                helper.setText(R.id.tvName,item.title)
            }

            helper.setGone(R.id.tvFl,false)
            helper.setGone(R.id.tvReTry,true)
            helper.setGone(R.id.tvHcIng,true)
            helper.setGone(R.id.tvMore,true)
            helper.setGone(R.id.tvPlay,true)
        }else {
            helper.setText(R.id.tvName,item.title)
            helper.setGone(R.id.tvFl,true)
            // Status 0 shows only tvHcIng, 1 shows tvMore and tvPlay, and any other value, such as
            // 2 or -1, shows only tvReTry.
            when(item.status) {
                0 -> {
                    helper.setGone(R.id.tvReTry,true)
                    helper.setGone(R.id.tvHcIng,false)
                    helper.setGone(R.id.tvMore,true)
                    helper.setGone(R.id.tvPlay,true)
                }
                1 -> {
                    helper.setGone(R.id.tvReTry,true)
                    helper.setGone(R.id.tvHcIng,true)
                    helper.setGone(R.id.tvMore,false)
                    helper.setGone(R.id.tvPlay,false)
                }
                else -> {
                    helper.setGone(R.id.tvReTry,false)
                    helper.setGone(R.id.tvHcIng,true)
                    helper.setGone(R.id.tvMore,true)
                    helper.setGone(R.id.tvPlay,true)
                }
            }
        }
    }

}
