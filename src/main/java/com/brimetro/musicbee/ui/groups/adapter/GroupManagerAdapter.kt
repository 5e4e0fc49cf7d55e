/*
 * Binds manager slots: type 1 rows show an existing manager with a red dismiss button, and other
 * rows show an empty slot with an add button. Each branch resets the button's look, the avatar and
 * the name, so a recycled row keeps nothing from the other type.
 */
package com.brimetro.musicbee.ui.groups.adapter

import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.widget.Button

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.http.imageloader.glide.GlideArms
import com.brimetro.musicbee.R
import com.brimetro.musicbee.ui.groups.item.GroupManagerItem
import com.brimetro.musicbee.widget.CircleImageView

class GroupManagerAdapter :BaseQuickAdapter<GroupManagerItem,BaseViewHolder>( R.layout.item_header_group_manager){



    override fun convert(helper: BaseViewHolder, item: GroupManagerItem) {


        val button = helper.getView<Button>(R.id.item_header_manager_btn)

        // type 1: 已有管理员
        if (item.type == 1){
            button.setBackgroundResource(R.drawable.raised_btn_ripple_bg_red)
            button.setTextColor(Color.WHITE)
            button.setText(R.string.string_dismiss)

            val imageView = helper.getView<CircleImageView>(R.id.item_header_manager_avatar)
            GlideArms.with(imageView).load(item.headUrl).error(R.drawable.default_avatar).into(imageView)
            helper.setText(R.id.item_header_manager_name,item.nickName)

        }else{
            button.setBackgroundResource(R.drawable.raised_btn_ripple_bg)
            button.setText(R.string.string_add )
            button.setTextColor(ContextCompat.getColor(mContext, R.color.pixbe_btn_material_normal_text_color))

            helper.setImageResource(R.id.item_header_manager_avatar,R.drawable.default_avatar)
            helper.setText(R.id.item_header_manager_name,R.string.string_wait_add)
        }
        
        // The handler receives the row's type, so one callback can tell dismiss from add.
        button.setOnClickListener { item.action?.invoke(item.type) }

        // The divider is visible on every row except the one at the last position.
        helper.setGone(R.id.item_header_manager_line,helper.layoutPosition != itemCount-1)
    }
}
