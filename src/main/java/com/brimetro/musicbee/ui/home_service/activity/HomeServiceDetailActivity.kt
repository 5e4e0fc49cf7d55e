/*
 * Shows one service's details from a parcelled list item: title, description, background image, a
 * button that copies its WeChat ID, and a price table built row by row. start parcels the item
 * into the "item" extra, and initData reads it back and binds it; if it is missing, only the back
 * button is wired. initData calls getItemView once per rate to inflate and append each row.
 */
package com.brimetro.musicbee.ui.home_service.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.brimetro.musicbee.R
import com.brimetro.musicbee.ui.BaseActivity
import com.brimetro.musicbee.ui.home_service.bean.HomeServiceListBean
import com.brimetro.musicbee.ui.home_service.bean.HomeServicePriceListBean

class HomeServiceDetailActivity : BaseActivity<IPresenter>() {

    /**
     * Null when the extra is absent, and then every view binding below is skipped.
     */
    private var item: HomeServiceListBean? = null

    companion object {
        fun start(context: Context, item: HomeServiceListBean) {
            context.startActivity(
                Intent(context, HomeServiceDetailActivity::class.java).putExtra(
                    "item",
                    item
                )
            )
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_home_service_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
        item = intent.getParcelableExtra("item")
        item?.let {
            findViewById<TextView>(R.id.tv_title_name).text = it.title
            findViewById<TextView>(R.id.tv_title_content).text = it.description
            Glide.with(this).load(it.iconLink).into(findViewById<ImageView>(R.id.iv_bg_icon))
            // The click lambda ignores its own parameter so that it refers to the item, whose
            // wechatId is handed to Utils.copy before the toast confirms the copy.
            findViewById<View>(R.id.iv_service_phone).setOnClickListener { _ ->
                com.brimetro.musicbee.utils.Utils.copy(this, it.wechatId)
                ToastUtils.showShort("微信号已复制")
            }

            val viewGroup: ViewGroup = findViewById(R.id.ll_container)
            val view_line: View = findViewById(R.id.view_line)
            val tv_price_title: TextView = findViewById(R.id.tv_price_title)
            // Clears any rows already in the container, so running this binding again does not
            // duplicate the price rows.
            viewGroup.removeAllViews()
            if (it.ratesList != null) {
                //如果不为空
                val ratesList: List<HomeServicePriceListBean> = it.ratesList!!
                if (ratesList.isNotEmpty()) {
                    //价格的title
                    view_line.visibility = View.VISIBLE
                    tv_price_title.visibility = View.VISIBLE
                    viewGroup.visibility = View.VISIBLE
                    val size = ratesList.size
                    for (index in 0 until size) {
                        //价格区间
                        getItemView(index, ratesList[index].name, ratesList[index].price, viewGroup)
                    }
                } else {
                    // INVISIBLE hides the divider, the price title and the rows but still reserves
                    // their space in the layout; a null list below gets the same treatment as an
                    // empty one.
                    view_line.visibility = View.INVISIBLE
                    tv_price_title.visibility = View.INVISIBLE
                    viewGroup.visibility = View.INVISIBLE
                }

            } else {

                view_line.visibility = View.INVISIBLE
                tv_price_title.visibility = View.INVISIBLE
                viewGroup.visibility = View.INVISIBLE
            }

        }
        findViewById<View>(R.id.iv_back_1).setOnClickListener {
            finish()
        }
    }

    /**
     * Inflates one price row, fills in name and price (null becomes empty text), and adds the row
     * to container when one is given; initData does not use the returned view.
     */
    fun getItemView(index: Int, name: String? = "", price: String? = "", container: ViewGroup? = null): View {
        val inflate =
            LayoutInflater.from(this).inflate(R.layout.item_home_service_detail, container, false)
        val tv_title_1: TextView = inflate.findViewById(R.id.tv_title_1)
        tv_title_1.text = name ?: ""
        val tv_price_1: TextView = inflate.findViewById(R.id.tv_price_1)
        tv_price_1.text = price ?: ""
        // Even indexes get bg_0 and odd ones bg_1, so three rates give rows bg_0, bg_1, bg_0.
        inflate.setBackgroundResource(if (index % 2 == 0) R.drawable.home_service_detail_bg_0 else R.drawable.home_service_detail_bg_1)
        container?.addView(inflate)
        return inflate
    }

}
