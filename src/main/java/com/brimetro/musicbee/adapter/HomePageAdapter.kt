/*
 * Binds home-feed song items to recycled rows. Each call sets the like area, a title badge, cover
 * and avatar images, a row of tag chips built at runtime from a JSON string, a two-decimal price
 * and a level badge. The state of a recycled row is reset only where the code writes it, so every
 * branch that skips a view leaves what the previous item put there. Child clicks on the two
 * like-area views and the play button are registered once in init and reach whatever child-click
 * listener the host sets on the adapter.
 */
package com.brimetro.musicbee.adapter

import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.HomePageBean
import com.brimetro.musicbee.util.MathUtils

import java.math.BigDecimal

class HomePageAdapter : BaseQuickAdapter<HomePageBean, BaseViewHolder>(R.layout.item_home_song) {

    /**
     * Registering these ids makes the base adapter route taps on these child views to its
     * child-click listener, so the host can tell them apart by view id.
     */
    init {
        addChildClickViewIds(R.id.shapeNoLike)
        addChildClickViewIds(R.id.shapeNoLike2)
        addChildClickViewIds(R.id.ivPlay)
    }

    override fun convert(holder: BaseViewHolder, item: HomePageBean) {
        val img = holder.getView<View>(R.id.img)
        val imageHead = holder.getView<View>(R.id.head)
        val imageLv = holder.getView<View>(R.id.ivVip)
        val tvTitle = holder.getView<TextView>(R.id.tvTitle)
        // setGone(id, false) shows the view, so the like area is visible only for liked items.
        if (item.isLike) {
            holder.setGone(R.id.linearLike, false)
        } else {
            holder.setGone(R.id.linearLike, true)
        }
        // Only 1 and 0 are handled; any other trusteeship value keeps the compound drawable the
        // recycled title already had.
        if (item.trusteeship == 1) {
            val drawable = context.resources.getDrawable(R.mipmap.iv_user_bg20)
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its intrinsic minimum size first.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tvTitle.setCompoundDrawables(drawable, null, null, null)
        } else if (item.trusteeship == 0) {
            tvTitle.setCompoundDrawables(null, null, null, null)
        }
        Glide.with(context).load("https://media-store.example/" + item.cover).into(img as ImageView)
        holder.setText(R.id.tvTitle, item.musicName)
        Glide.with(context).load(item.header).into(imageHead as ImageView)
        holder.setText(R.id.tvName, item.nickname)

        //标签
        val tagContainer = holder.getView<LinearLayout>(R.id.tagContainer)
        // Rows are recycled, so the chips of the previous item must be removed before new ones are
        // added, or they would pile up.
        tagContainer.removeAllViews()

        if (item.musicLabelString != null) {
            // musicLabelString is parsed as a JSON array of strings, one chip per entry; an empty
            // array adds nothing and leaves the container empty.
            val typeTagList = Gson().fromJson<List<String>>(item.musicLabelString,
                object : TypeToken<List<String?>?>() {}.type)

            if (typeTagList.isNotEmpty()) {
                // Sizes are converted from dp with the screen density; at density 3 the padding is
                // 18px, the corner radius 12f and the gap after each chip 12px, because the gap
                // reuses the radius value.
                val density = context.resources.displayMetrics.density
                val horizontalPadding = (6 * density).toInt()
                val cornerRadius = 4 * density
                val marginEnd = cornerRadius.toInt()

                for (tag in typeTagList) {
                    val tv = TextView(context)
                    tv.text = tag
                    tv.textSize = 9f
                    tv.setTextColor(0xFF8E96A0.toInt())

                    // background drawable
                    val drawable = GradientDrawable().apply {
                        setColor(0xFFF1F4F9.toInt())
                        setCornerRadius(cornerRadius)
                    }
                    tv.background = drawable

                    // padding
                    tv.setPadding(horizontalPadding, 0, horizontalPadding, 0)

                    // margin
                    val lp = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    lp.marginEnd = marginEnd

                    tagContainer.addView(tv, lp)
                }
            }
        }
        // price is divided by 100 through MathUtils.divide, and the string result is then forced
        // to at least two decimals below.
        val price = MathUtils.divide(item.price.toString(), "100")
        var formattedPrice = price
        // A whole result gains ".00", so "12" becomes "12.00".
        if (!formattedPrice.contains(".")) {
            formattedPrice += ".00"
        } else {
            // Only a one-digit fraction is padded: "12.5" is rescaled to "12.50", while two or
            // more digits are left as divide returned them.
            val decimal = formattedPrice.substring(formattedPrice.indexOf('.') + 1)
            if (decimal.length < 2) {
                formattedPrice = BigDecimal(formattedPrice).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
            }
        }

        val priceText = "¥$formattedPrice"
        val spannable = SpannableString(priceText)

        // After the formatting above, the text always holds a dot; for "¥12.50" the dot is at
        // index 3, so the span covers ".50".
        val dotIndex = priceText.indexOf('.')
        if (dotIndex >= 0) {
            val afterDotSizeSp = 14 // 这里按 14sp 设置小数字号
            // scaledDensity turns 14sp into pixels that follow the user's font scale, since
            // AbsoluteSizeSpan is given a pixel size here.
            val afterDotSizePx = (afterDotSizeSp * context.resources.displayMetrics.scaledDensity).toInt()
            spannable.setSpan(AbsoluteSizeSpan(afterDotSizePx), dotIndex, priceText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        holder.getView<TextView>(R.id.tvPrice).text = spannable
        //用户等级 0~5
        when (item.lv) {
            // Levels 0–5 each map to their own icon; any other lv keeps the icon the recycled row
            // showed before.
            0 -> (imageLv as ImageView).setImageResource(R.mipmap.icon_vip0)
            1 -> (imageLv as ImageView).setImageResource(R.mipmap.icon_vip1)
            2 -> (imageLv as ImageView).setImageResource(R.mipmap.icon_vip2)
            3 -> (imageLv as ImageView).setImageResource(R.mipmap.icon_vip3)
            4 -> (imageLv as ImageView).setImageResource(R.mipmap.icon_vip4)
            5 -> (imageLv as ImageView).setImageResource(R.mipmap.icon_vip5)
        }
    }

    private var clickPlayListener: ClickPlayListener? = null
    private var play_tag = false
    private var musicPosition = 0
    //点击事件
    interface ClickPlayListener {
        fun onClick(v: View, index: Int, isEnable: Boolean)
    }
    fun setClickPlayListener(clickPlayListener: ClickPlayListener?) {
        this.clickPlayListener = clickPlayListener
    }
}
