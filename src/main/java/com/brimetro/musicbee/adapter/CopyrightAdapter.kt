package com.brimetro.musicbee.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.MusicListBean

class CopyrightAdapter :
    BaseQuickAdapter<MusicListBean.RecordsBean, BaseViewHolder>(R.layout.item_copyright) {

    init {
        // Both buttons fire the child click listener, but the edit button is visible, and so
        // tappable, only in status 2.
        addChildClickViewIds(R.id.tvGj)
        addChildClickViewIds(R.id.tvBj)
    }

    override fun convert(helper: BaseViewHolder, item: MusicListBean.RecordsBean) {
        //证书类型决定背景与角标
        when (item.confTypeId) {
            1 -> {
                helper.setImageResource(R.id.iv, R.mipmap.iv_certificate_bg5)
                helper.setImageResource(R.id.ivConfTypeId, R.mipmap.iv_upload_bg8)
            }
            8 -> {
                helper.setImageResource(R.id.iv, R.mipmap.iv_certificate_bg3)
                helper.setImageResource(R.id.ivConfTypeId, R.mipmap.iv_upload_bg1)
            }
            13 -> {
                helper.setImageResource(R.id.iv, R.mipmap.iv_certificate_bg7)
                helper.setImageResource(R.id.ivConfTypeId, R.mipmap.iv_upload_bg10)
            }
            3 -> {
                helper.setImageResource(R.id.iv, R.mipmap.iv_certificate_bg6)
                helper.setImageResource(R.id.ivConfTypeId, R.mipmap.iv_upload_bg9)
            }
        }
        // Rows are recycled, so these views are hidden again on every bind, and only status 2
        // turns them back on.
        helper.setGone(R.id.tvBj, true)
        helper.setGone(R.id.tvReason, true)
        val tvGj: ShapeTextView = helper.getView(R.id.tvGj)
        // White is the default text color and status 0 overrides it with grey; resetting it here
        // stops a grey row from carrying its color into other statuses after recycling.
        tvGj.setTextColor(Color.parseColor("#FFFFFF"))
        //版权状态:0-未登记, 1-审核中，2-审核失败
        when (item.copyrightStatus) {
            0 -> {
                tvGj.setText("未登记")
                tvGj.setTextColor(Color.parseColor("#C0C0C0"))
                tvGj.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#C0C0C0"))
                    .setSolidColor(Color.parseColor("#FFFFFF")).setStrokeWidth(1).intoBackground()
            }
            1 -> {
                tvGj.setText("审核中")
                tvGj.shapeDrawableBuilder.setStrokeWidth(0)
                    .setSolidColor(Color.parseColor("#07B735")).intoBackground()
            }
            2 -> {
                tvGj.setText("审核失败")
                helper.setGone(R.id.tvBj, false)
                helper.setGone(R.id.tvReason, false)
                tvGj.shapeDrawableBuilder.setStrokeWidth(0)
                    .setSolidColor(Color.parseColor("#EBA04D")).intoBackground()
                val stringBuilder = SpannableStringBuilder("失败原因：" + item.causeFailure)
                val span = ForegroundColorSpan(Color.parseColor("#99FF4B4D"))
                // The span covers indices 0 to 5, which are exactly the five characters of the
                // 失败原因： prefix, so only the label is tinted and the cause text keeps the default
                // color.
                stringBuilder.setSpan(span, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                helper.setText(R.id.tvReason, stringBuilder)
            }
            3 -> {
                tvGj.setText("查看登记")
                tvGj.shapeDrawableBuilder.setStrokeWidth(0)
                    .setSolidColor(Color.parseColor("#F55454")).intoBackground()
            }
        }
        helper.setText(R.id.tvName, item.title)
    }
}
