/*
 * Binds an upload choice row with the name and idCard text and an ivChoose image picked by the
 * choose value. Taps on shapeChoose and iv go to the child click listener.
 */
package com.brimetro.musicbee.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.UpLoadWorksChooseBean

class UpLoadWorksAdapter : BaseQuickAdapter<UpLoadWorksChooseBean,
        BaseViewHolder>(R.layout.item_upload_works) {

    init {
        addChildClickViewIds(R.id.shapeChoose)
        addChildClickViewIds(R.id.iv)

    }


    override fun convert(helper: BaseViewHolder, item: UpLoadWorksChooseBean) {

        // Choose values 1 to 4 map in order to iv_up_work_bg6 through iv_up_work_bg9. Any other
        // value sets no image, so a recycled view keeps the one it showed before.
        when(item.choose){
            1->{
                helper.setImageResource(R.id.ivChoose,R.mipmap.iv_up_work_bg6)
            }
            2->{
                helper.setImageResource(R.id.ivChoose,R.mipmap.iv_up_work_bg7)

            }
            3->{
                helper.setImageResource(R.id.ivChoose,R.mipmap.iv_up_work_bg8)
            }
            4->{
                helper.setImageResource(R.id.ivChoose,R.mipmap.iv_up_work_bg9)

            }
        }

        helper.setText(R.id.tvName,item.name)
        helper.setText(R.id.tvCard,item.idCard)


    }


}
