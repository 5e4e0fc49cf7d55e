package com.brimetro.musicbee.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.MusicListBean

class MyWorkAdapter(private var stats: Int) : BaseQuickAdapter<MusicListBean.RecordsBean, BaseViewHolder>(R.layout.item_my_work) {

    /**
     * These ids are registered so taps on them reach the library's child click listener.
     */
    init {
        addChildClickViewIds(R.id.tvGj)
        addChildClickViewIds(R.id.tvBlockchain)
        addChildClickViewIds(R.id.tvFamous)

    }

    override fun convert(helper: BaseViewHolder, item: MusicListBean.RecordsBean) {
        // 1 shows both tvGj and tvBlockchain; 2, 3 and 5 hide only tvGj; 6 hides both; any other
        // value leaves them as the reused row had them.
        when(stats){
            1 -> {
                helper.setGone(R.id.tvGj,false)
                helper.setGone(R.id.tvBlockchain,false)
            }
            2,3,5 -> {
                helper.setGone(R.id.tvGj,true)
                helper.setGone(R.id.tvBlockchain,false)
            }
            6 -> {
                helper.setGone(R.id.tvGj,true)
                helper.setGone(R.id.tvBlockchain,true)
            }
        }
        //作品类型
        when (item.confTypeId) {
            1 -> {
                helper.setImageResource(R.id.iv,R.mipmap.iv_certificate_bg5)
                helper.setImageResource(R.id.ivConfTypeId,R.mipmap.iv_upload_bg8)
            }
            3 -> {
                helper.setImageResource(R.id.iv,R.mipmap.iv_certificate_bg6)
                helper.setImageResource(R.id.ivConfTypeId,R.mipmap.iv_upload_bg9)
            }
            8 -> {
                helper.setImageResource(R.id.iv,R.mipmap.iv_certificate_bg3)
                helper.setImageResource(R.id.ivConfTypeId,R.mipmap.iv_upload_bg1)
            }
            13 -> {
                helper.setImageResource(R.id.iv,R.mipmap.iv_certificate_bg7)
                helper.setImageResource(R.id.ivConfTypeId,R.mipmap.iv_upload_bg10)
            }
        }
        helper.setText(R.id.tvName,item.title)

        // A null certificateRegistrationUrl selects one image and any non-null value selects the
        // other.
        if (item.certificateRegistrationUrl == null) {
            helper.setImageResource(R.id.tvFamous,R.mipmap.iv_copyright_bg10)
        }else{
            helper.setImageResource(R.id.tvFamous,R.mipmap.iv_copyright_bg9)
        }
    }
}
