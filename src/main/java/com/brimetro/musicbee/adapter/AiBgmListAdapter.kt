/*
 * Binds generated-music records. The cover is loaded with Glide, and iv_ai_bg36 is used when the
 * cover is missing or fails to load. The title is name, or songDescription when name is null. Play
 * and more buttons are shown only for state 3, and an in-progress label otherwise; the host
 * receives taps on both buttons as child clicks.
 */
package com.brimetro.musicbee.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.MusicListBean

class AiBgmListAdapter : BaseQuickAdapter<MusicListBean.RecordsBean, BaseViewHolder>(R.layout.item_ai_bgm_list) {
    init {
        addChildClickViewIds(R.id.tvPlay)
        addChildClickViewIds(R.id.tvMore)
    }

    override fun convert(helper: BaseViewHolder, item: MusicListBean.RecordsBean) {
        val ivback=helper.getView<RoundedImageView>(R.id.img)
        if (item.cover != null) {
            // Any cover containing "http" is loaded as it is. Otherwise it is treated as an object
            // key and appended to the fixed storage base URL, so "a/b.jpg" becomes base plus
            // "a/b.jpg".
            if (item.cover!!.contains("http")){
                Glide.with(context)
                    .load(item.cover)
                    .error(R.mipmap.iv_ai_bg36)
                    .into(ivback)
            }else{
                Glide.with(context)
                    .load("https://ll-musicbee-image.obs.cn-north-4.myhuaweicloud.com/" + item.cover)
                    .error(R.mipmap.iv_ai_bg36)
                    .into(ivback)
            }

        } else {
            Glide.with(context).load(R.mipmap.iv_ai_bg36).into(ivback)
        }
        if (item.name==null){
            helper.setText(R.id.tvName, item.songDescription)
        }else{
            helper.setText(R.id.tvName, item.name)
        }
        //音乐生成状态 3:生成成功
        if (item.state==3 ){
            helper.setGone(R.id.tvPlay, false)
            helper.setGone(R.id.tvMore, false)
            helper.setGone(R.id.tvHcIng, true)
        }else{
            helper.setGone(R.id.tvPlay, true)
            helper.setGone(R.id.tvMore, true)
            helper.setGone(R.id.tvHcIng, false)
        }
    }
}
