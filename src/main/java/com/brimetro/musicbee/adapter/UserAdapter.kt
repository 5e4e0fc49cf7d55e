/*
 * Binds each account record to one item_user row: Glide loads the header image into the head view,
 * then name, ID and fan count are set as text, and the level picks a badge image. The listener
 * interface below is declared for callers and holds no state.
 */
package com.brimetro.musicbee.adapter

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.SynthesizeBean

class UserAdapter : BaseQuickAdapter<SynthesizeBean.AccountDtosBean, BaseViewHolder>(R.layout.item_user) {
    var clickPlayListener: ClickPlayListener? = null
    override fun convert(holder: BaseViewHolder, item: SynthesizeBean.AccountDtosBean) {
      Glide.with(context).load(item.header).into(holder.getView<ImageView>(R.id.head))
        holder.setText(R.id.tvName,item.nickname)
        // Labels are concatenated directly, so a null userId or fansCount appears as the text
        // "null".
        holder.setText(R.id.tvId,"ID："+item.userId)
        holder.setText(R.id.tvFans,"粉丝："+item.fansCount)
        // Levels 0 to 5 each have their own badge; any other lv matches no branch and leaves ivVip
        // as it was.
        when(item.lv){
            0->{
                holder.setImageResource(R.id.ivVip,R.mipmap.icon_vip0)
            }
            1->{
                holder.setImageResource(R.id.ivVip,R.mipmap.icon_vip1)
            }
            2->{
                holder.setImageResource(R.id.ivVip,R.mipmap.icon_vip2)
            }
            3->{
                holder.setImageResource(R.id.ivVip,R.mipmap.icon_vip3)
            }
            4->{
                holder.setImageResource(R.id.ivVip,R.mipmap.icon_vip4)
            }
            5->{
                holder.setImageResource(R.id.ivVip,R.mipmap.icon_vip5)
            }
        }
    }
    interface ClickPlayListener {
        /**
         * Receives the view, an item index and an enabled flag.
         */
        fun onClick(v: View?, index: Int, isEnable: Boolean)
    }
}
