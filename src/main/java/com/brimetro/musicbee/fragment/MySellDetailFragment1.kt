/*
 * Fills a read-only detail view for one sold-music order: order number, formatted creation time,
 * payment label, txsn, and a link that opens the order's PDF in PDFShowActivity. The order and
 * title are read from the arguments on each access. The tab title only decides whether tv5 is
 * shown.
 */
package com.brimetro.musicbee.fragment

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import com.brimetro.musicbee.R
import com.brimetro.musicbee.activity.PDFShowActivity
import com.brimetro.musicbee.base.BaseFragment
import com.brimetro.musicbee.bean.MusicOrderListBean
import com.brimetro.musicbee.databinding.FragmentMySellDetail1Binding
import com.brimetro.musicbee.util.timestampToStrEn
import com.brimetro.musicbee.viewmodel.HomeViewModel

/**
 * The order record and tab title are kept in the fragment arguments, which the system hands back
 * when it re-creates the fragment, and are read when the activity is created.
 */
class MySellDetailFragment1 () : BaseFragment<HomeViewModel, FragmentMySellDetail1Binding>() {

    constructor(musicOrderListBean: MusicOrderListBean.RecordsBean, title: String) : this() {
        arguments = Bundle().apply {
            putSerializable("musicOrderListBean", musicOrderListBean)
            putString("title", title)
        }
    }

    /**
     * Recast from the Bundle on every read; an absent or wrong-typed entry throws here instead of
     * yielding null.
     */
    private val musicOrderListBean: MusicOrderListBean.RecordsBean
        get() = requireArguments().getSerializable("musicOrderListBean") as MusicOrderListBean.RecordsBean
    /**
     * Never null: a missing title turns into the text "null", which matches neither title checked
     * below.
     */
    private val title: String get() = requireArguments().getString("title").toString()


    override fun setContent(): Int {
        return R.layout.fragment_my_sell_detail1
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Assigning flags replaces every paint flag with the underline flag alone, rather than
        // adding it to the existing ones.
        mViewBind.tvLook.paint.flags = Paint.UNDERLINE_TEXT_FLAG

        mViewBind.tv1.text = musicOrderListBean.orderNo
        mViewBind.tv2.text = musicOrderListBean.createTime.timestampToStrEn()

        // Only payType 1 gets the first label; every other value, including unknown ones, falls to
        // the second.
        if (musicOrderListBean.payType==1){
            mViewBind.tv3.text = "微信支付"
        }else{
            mViewBind.tv3.text = "支付宝支付"
        }

        if(title == "已完成" || title == "待发货"){
            mViewBind.tv5.visibility = View.VISIBLE
        }else{
            mViewBind.tv5.visibility = View.GONE
        }

        mViewBind.tv4.text = musicOrderListBean.txsn



        // pdfUrl goes through toString(), so a null address reaches PDFShowActivity as the text
        // "null".
        mViewBind.tvPreview.setOnClickListener {
                startActivity(
                    Intent(context, PDFShowActivity::class.java).
                    putExtra("url",musicOrderListBean.pdfUrl.toString())
                        .putExtra("title",musicOrderListBean.musicName)

                )


        }

    }



    override fun onClick(v: View?) {
    }
}
