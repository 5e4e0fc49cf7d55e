package com.brimetro.musicbee.ui.groups.adapter

import android.graphics.Bitmap

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.http.imageloader.glide.GlideArms
import com.brimetro.musicbee.R
import com.brimetro.musicbee.model.bean.GroupMarkSelectBean
import com.brimetro.musicbee.utils.BitmapUtils
import com.brimetro.musicbee.widget.AvatarImageView
import com.brimetro.musicbee.widget.DynamicHeightImageView

class GroupMarkSelectAdapter :BaseQuickAdapter<GroupMarkSelectBean,BaseViewHolder>(R.layout.item_group_mark_select) {



    /**
     * Height/width is clamped to [0.5, 4/3]. A 3000x1000 photo gets 0.5, and a 600x1200 one gets
     * about 1.33.
     */
    private val  minRatio = 0.5

    private val  maxRatio = 4.0/3

    override fun convert(helper: BaseViewHolder, item: GroupMarkSelectBean?) {
        // A null item leaves the row unbound.
        item ?:return
       val images =  item.images

        val view = helper.getView<DynamicHeightImageView>(R.id.item_group_mark_select_img)
        // The cell's previous load is cleared, so a late bitmap for another row cannot land here.
        Glide.with(mContext).clear(view.tag as? SimpleTarget<*>)
        // Placeholder set first so a recycled cell never shows the previous image while loading.
        view.setImageResource(R.drawable.staggered_ads_item_image_back)

        helper.setChecked(R.id.item_group_mark_select_ckb,item.isChecked)

        helper.setText(R.id.item_group_mark_select_name,item.nickName)

        val  avatarImageView = helper.getView<AvatarImageView>(R.id.item_group_mark_select_avatar)
        GlideArms.with(mContext).load(item.headerUrlLink).placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar).into(avatarImageView)

        // Rows without images keep the placeholder; the rest is bound above, so a recycled cell
        // shows none of the previous item's image, check, name or avatar.
        if (images.isNullOrEmpty()){
            return
        }

        val imgBean = images[0] ?:return
        val ratio = try {
             (imgBean.photoHeight.toDouble() / imgBean.photoWidth).let {
                if (it < minRatio) {
                    minRatio
                }else if (it > maxRatio){
                    maxRatio
                } else {
                    it
                }
            }
        }catch(e:Exception){
           1.0// 出现异常 采用 1:1比例展示
        }
        view.setLimitHeight(false)
        view.setHeightRatio(ratio)

        // A custom target is used so tall bitmaps can be scaled before display. It is kept in the
        // view's tag for the clear above.
        view.tag = GlideArms.with(mContext).asBitmap().load(imgBean.photoSmallUrl).error(R.drawable.staggered_ads_item_image_back).centerCrop().into(object :SimpleTarget<Bitmap>(){
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // Bitmaps taller than 1920 px are scaled by 0.5, e.g. a 2400 px height becomes
                // 1200.
                if (resource.height >1920){
                    val  bmp = BitmapUtils.scaleBitmap(resource,0.5f)
                    view.setImageBitmap(bmp)
                }else{
                    view.setImageBitmap(resource)
                }

            }
        }
        )




    }

}
