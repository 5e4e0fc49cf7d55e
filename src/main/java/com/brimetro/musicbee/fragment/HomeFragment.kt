/*
 * Drives the home screen: a looping image banner, a one-line music ticker, an unread-message
 * badge, three song-list tabs hosted in a child container, and a filter popup. A tab click
 * restyles the tab header and swaps in the matching list fragment through FragmentHelper. It then
 * calls refresh on that fragment with the shared filter fields confTypeId, priceMin, priceMax and
 * style. The popup is built on the first open, after genreList has loaded its options, and its
 * confirm button refreshes the tab recorded in choose. The click handlers, popup callbacks and
 * dismiss listener all read and write choose, isPopWindow and those filter fields.
 */
package com.brimetro.musicbee.fragment

import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.hjq.shape.view.ShapeEditText
import com.hjq.shape.view.ShapeTextView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.activity.GoodsDetailActivity
import com.brimetro.musicbee.activity.HimHomePageActivity
import com.brimetro.musicbee.activity.MessageActivity
import com.brimetro.musicbee.activity.MusicianDynamicsActivity
import com.brimetro.musicbee.activity.PlayerActivity
import com.brimetro.musicbee.activity.SearchActivity
import com.brimetro.musicbee.activity.WebViewActivity
import com.brimetro.musicbee.adapter.HomeSellWorksAdapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.base.BaseFragment
import com.brimetro.musicbee.bean.GenreListBean
import com.brimetro.musicbee.bean.MusicBannerBean
import com.brimetro.musicbee.databinding.FragmentHomeBinding
import com.brimetro.musicbee.dialog.CommonTipDialog
import com.brimetro.musicbee.util.FragmentHelper
import com.brimetro.musicbee.util.adapterApiV24ForShowAsDropDown
import com.brimetro.musicbee.util.loginOn
import com.brimetro.musicbee.viewmodel.HomeViewModel
import com.brimetro.musicbee.viewmodel.OrderPayViewModel
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator

class HomeFragment : BaseFragment<HomeViewModel, FragmentHomeBinding>(), View.OnClickListener {

    /**
     * Created once by showFilterPopupWindow and reused afterwards, so its inputs, chosen genre and
     * type buttons keep their state between openings.
     */
    private var mPopWindow: PopupWindow? = null
    /**
     * True while the filter toggle counts as open; set by a click on linearSx and reset by a
     * second click or by the popup's dismiss listener.
     */
    private var isPopWindow = false

    /**
     * Selected tab, 1 to 3; starts at 3 to match the fragment shown in onActivityCreated, and
     * tvSure reads it to decide which list to refresh.
     */
    private var choose: Int = 3

    /**
     * The three list fragments are built once with arguments 0, 1 and 2, and the same instance is
     * passed to switchFragment every time its tab is picked.
     */
    private var homeSongListFragment1 = HomeSongListFragment(0)
    private var homeSongListFragment2 = HomeSongListFragment(1)
    private var homeSongListFragment3 = HomeSongListFragment(2)
    private var fragmentHelper: FragmentHelper? = null
    /**
     * Name of the genre picked in the popup; tvClear sets it back to empty, and it is sent with
     * every refresh.
     */
    private var style: String = "" // 风格

    /**
     * Backs the popup's genre grid; each item's isChoose flag marks the single selection.
     */
    private var sellWorksAdapter: HomeSellWorksAdapter = HomeSellWorksAdapter()
    /**
     * Lazy, so requireActivity runs only when a banner click first needs the dialog, after the
     * fragment is attached; the same builder is reused for later clicks.
     */
    val commonTipDialog by lazy { CommonTipDialog.Builder(requireActivity()) }


    /**
     * FragmentHelper must be created on childFragmentManager before any switchFragment call; the
     * message badge is loaded in onResume instead, so it updates on every return to this screen.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        fragmentHelper =
            FragmentHelper(childFragmentManager, R.id.framelayout)
        mViewBind.linear1.setOnClickListener(this)
        mViewBind.linear2.setOnClickListener(this)
        mViewBind.linear3.setOnClickListener(this)
        mViewBind.shapeSearch.setOnClickListener(this)
        mViewBind.tvMsg.setOnClickListener(this)
        mViewBind.tv.setOnClickListener(this)
        mViewBind.linearSx.setOnClickListener(this)
        // Shows the default tab without calling refresh, so no filter values are passed at start.
        fragmentHelper?.switchFragment(homeSongListFragment3)
        musicBanner()
        informationDisplay()

    }

    private fun musicBanner() {
        // The observer is bound to the activity's lifecycle, not the fragment view's; a null
        // result leaves the banner untouched.
        viewModel.musicBanner().observe(requireActivity(), Observer {
            if (null != it) {
                mViewBind.banner
                    .setAdapter(object : BannerImageAdapter<MusicBannerBean>(it) {
                        override fun onBindView(
                            holder: BannerImageHolder,
                            data: MusicBannerBean,
                            position: Int,
                            size: Int
                        ) {
                            //图片加载自己实现
                            if (context != null) {
                                // Guarded by the context check above because requireActivity
                                // throws when the fragment is detached.
                                Glide.with(requireActivity())
                                    .load(data.url)
                                    .dontAnimate().into(holder.imageView)
                            }
                        }
                    })
                    .setIndicator(CircleIndicator(context))
                    .setLoopTime(3000)
                    .setOnBannerListener { bean, _ ->
                        bean as MusicBannerBean
                        // bean.type picks the destination and bean.jump carries the id or account
                        // for it; a type with no branch does nothing.
                        when (bean.type) {
                            // jump is parsed with toInt, so text that is not a whole number throws
                            // here.
                            5 -> {
                                startActivity(
                                    Intent(
                                        context,
                                        GoodsDetailActivity::class.java
                                    ).putExtra("goodsId", bean.jump.toInt())
                                )
                            }
                            4 -> {
                                startActivity(
                                    Intent(
                                        context,
                                        HimHomePageActivity::class.java
                                    ).putExtra("account", bean.jump)
                                )

                            }
                            3 -> {
                               // The player opens only after the goods-detail request returns a
                               // non-null result.
                               musicGoodsDetails(bean.jump)
                            }
                            // jump is appended as the id query parameter of a fixed page address
                            // loaded in WebViewActivity.
                            2 -> {
                                startActivity(
                                    Intent(
                                        context,
                                        WebViewActivity::class.java
                                    ).putExtra(
                                        "url",
                                        "https://www.appsite.example/noticeInfo?id=${bean.jump}"
                                    )
                                        .putExtra(
                                            "title",
                                            "用户协议"
                                        )
                                )
                            }
                            6 -> {
                                startActivity(
                                    Intent(
                                        context,
                                        WebViewActivity::class.java
                                    ).putExtra(
                                        "url",
                                        "https://www.appsite.example/vote/details?id=${bean.jump}"
                                    )
                                        .putExtra(
                                            "title",
                                            "投票"
                                        )
                                )
                            }
                            1 -> {
                                // If the stored icCheckTip flag is true the link opens at once;
                                // otherwise the tip dialog appears and the link opens only from
                                // its click listener.
                                if (SPUtils.getInstance().getBoolean("icCheckTip")) {
                                    startActivity(Intent().apply {
                                        action = Intent.ACTION_VIEW
                                        data = Uri.parse(bean.jumpUrl)
                                    })
                                } else {
                                    commonTipDialog.show()
                                    // The listener is set again on each click, so it always
                                    // captures the bean just tapped.
                                    commonTipDialog.setOnClickListener {
                                        startActivity(Intent().apply {
                                            action = Intent.ACTION_VIEW
                                            data = Uri.parse(bean.jumpUrl)
                                        })
                                        commonTipDialog.dismiss()
                                    }
                                }
                            }
                        }

                    }
                    .setDatas(it)
            }
        })
    }

    private fun messageCount() {
        viewModel.messageCount().observe(viewLifecycleOwner, Observer {
            if (null != it) {
                // Compares the string form, so a count of 0 hides the badge but keeps its space
                // (INVISIBLE); a count of 5 shows "5".
                if (it.toString() == "0") {
                    mViewBind.tvNum.visibility = View.INVISIBLE
                } else {
                    mViewBind.tvNum.visibility = View.VISIBLE
                    mViewBind.tvNum.text = it.toString()
                }
            }
        })
    }

    /**
     * Shows only the first item's musicName in the ticker; an empty list hides the whole strip
     * with GONE.
     */
    private fun informationDisplay() {
        viewModel.informationDisplay().observe(requireActivity(), Observer {
            if (null != it) {
                if (it.size == 0) {
                    mViewBind.shapeLinear.visibility = View.GONE
                } else {
                    mViewBind.tv.requestFocus()
                    mViewBind.tv.text = it[0].musicName
                    mViewBind.shapeLinear.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * Parses id with toInt, asks a fresh OrderPayViewModel for the goods detail, and on a non-null
     * result starts PlayerActivity with that object as homePage and both firstPlay and AICover set
     * to true.
     */
    private fun musicGoodsDetails(id: String) {
        OrderPayViewModel(Application()).musicGoodsDetails(id.toInt())
            .observe(requireActivity(),
                Observer {
                    if (null != it) {
                        // The Intent is built from BaseActivity.context rather than this
                        // fragment's context.
                        startActivity(
                            Intent(
                                BaseActivity.context,
                                PlayerActivity::class.java
                            ).putExtra("homePage", it)
                                .putExtra("firstPlay", true)
                                .putExtra("AICover", true)
                        )
                    }
                })
    }



    override fun onResume() {
        super.onResume()
        // Without a login the badge request is skipped and the badge stays as it was.
        if (!loginOn()) return
        messageCount()
    }

    override fun onClick(v: View?) {
        // Matches the clicked view by equality against the bound views.
        when (v) {
            // Each tab branch enlarges and darkens its own label, shows its underline and resets
            // the other two. It then swaps in that tab's fragment and refreshes it with the
            // current filter, so a newly picked tab shows the same filter.
            mViewBind.linear1 -> { //可交易
                choose = 1
                mViewBind.tv1.setTextColor(Color.parseColor("#ff1e1e1e"))
                mViewBind.tv1.setTextSize(15f)
                mViewBind.view1.visibility = View.VISIBLE
                mViewBind.tv2.setTextColor(Color.parseColor("#999999"))
                mViewBind.tv2.setTextSize(13f)
                mViewBind.view2.visibility = View.GONE
                mViewBind.tv3.setTextColor(Color.parseColor("#999999"))
                mViewBind.tv3.setTextSize(13f)
                mViewBind.view3.visibility = View.GONE
                fragmentHelper?.switchFragment(
                    homeSongListFragment1
                )
                homeSongListFragment1.refresh(confTypeId, priceMin, priceMax, style)
            }
            mViewBind.linear2 -> { //已售罄
                choose = 2
                mViewBind.tv1.setTextColor(Color.parseColor("#999999"))
                mViewBind.tv1.setTextSize(13f)
                mViewBind.view1.visibility = View.GONE
                mViewBind.tv2.setTextColor(Color.parseColor("#ff1e1e1e"))
                mViewBind.tv2.setTextSize(15f)
                mViewBind.view2.visibility = View.VISIBLE
                mViewBind.tv3.setTextColor(Color.parseColor("#999999"))
                mViewBind.tv3.setTextSize(13f)
                mViewBind.view3.visibility = View.GONE
                fragmentHelper?.switchFragment(
                    homeSongListFragment2
                )
                homeSongListFragment2.refresh(confTypeId, priceMin, priceMax, style)
            }
            mViewBind.linear3 -> { //全部
                choose = 3
                mViewBind.tv1.setTextColor(Color.parseColor("#999999"))
                mViewBind.tv1.setTextSize(13f)
                mViewBind.view1.visibility = View.GONE
                mViewBind.tv2.setTextColor(Color.parseColor("#999999"))
                mViewBind.tv2.setTextSize(13f)
                mViewBind.view2.visibility = View.GONE
                mViewBind.tv3.setTextColor(Color.parseColor("#ff1e1e1e"))
                mViewBind.tv3.setTextSize(15f)
                mViewBind.view3.visibility = View.VISIBLE
                fragmentHelper?.switchFragment(
                    homeSongListFragment3
                )
                homeSongListFragment3.refresh(confTypeId, priceMin, priceMax, style)
            }
            mViewBind.shapeSearch -> { //搜索
                startActivity(Intent(context, SearchActivity::class.java))
            }
            mViewBind.tvMsg -> { //消息
                startActivity(Intent(context, MessageActivity::class.java))
            }
            mViewBind.tv -> { //跳转到音乐人动态
                startActivity(Intent(context, MusicianDynamicsActivity::class.java))
            }
            // Only the open path loads genres; the popup itself appears once they arrive. The
            // close path restyles the header but does not call dismiss.
            mViewBind.linearSx -> { //筛选
                if (!isPopWindow) {
                    isPopWindow = true
                    mViewBind.tvSx.setTextColor(Color.parseColor("#FF4B4D"))
                    mViewBind.ivSx.setImageResource(R.mipmap.icon_home_bg8)
                    genreList() //筛选参数
                } else {
                    isPopWindow = false
                    mViewBind.tvSx.setTextColor(Color.parseColor("#4A4A4A"))
                    mViewBind.ivSx.setImageResource(R.mipmap.icon_home_bg7)
                }
            }
        }


    }

    /**
     * 筛选弹窗
     */
    private fun showFilterPopupWindow(
        parent: View,
        genreListBean: List<GenreListBean.MallDictionaryListBean>
    ) {
        // Only the first call builds and wires the popup, so genreListBean is used only then;
        // later calls re-show the existing window and ignore the new list.
        if (null == mPopWindow) {
            val contentView = LayoutInflater.from(activity).inflate(
                R.layout.popup_home_tab,
                null
            );
            mPopWindow = PopupWindow(
                contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            );

            mPopWindow!!.contentView = contentView

            val recyclerView = contentView.findViewById<RecyclerView>(R.id.recyclerView1)
            val closeRow: LinearLayout = contentView.findViewById(R.id.rtt_item)
            val tv1 = contentView.findViewById<ShapeTextView>(R.id.tv1)
            val tv2 = contentView.findViewById<ShapeTextView>(R.id.tv2)
            val edit1 = contentView.findViewById<ShapeEditText>(R.id.edit1)
            val edit2 = contentView.findViewById<ShapeEditText>(R.id.edit2)
            val tvClear = contentView.findViewById<ShapeTextView>(R.id.tvClear)
            val tvSure = contentView.findViewById<ShapeTextView>(R.id.tvSure)//确定
            // Four genre cells per row.
            recyclerView.layoutManager = GridLayoutManager(context, 4)
            recyclerView.adapter = sellWorksAdapter


            sellWorksAdapter!!.setList(genreListBean)

            // Single selection: clears every flag, marks the tapped item, redraws the grid and
            // stores its name. The choice takes effect on the next refresh from tvSure or a tab
            // click.
            sellWorksAdapter!!.setOnItemClickListener { adapter, view, position ->

                for (i in 0 until sellWorksAdapter.data.size) {
                    sellWorksAdapter.data[i].isChoose = false
                }
                sellWorksAdapter.data[position].isChoose = true
                sellWorksAdapter.notifyDataSetChanged()
                style = sellWorksAdapter.data[position].name
            }

            //可交易
            tv1.setOnClickListener {
                // tv1 and tv2 act as a pair: each stores its own confTypeId value and restyles
                // both buttons so that only one looks selected.
                confTypeId = 1
                tv1.setTextColor(Color.parseColor("#ff4b4d"))
                tv2.setTextColor(Color.parseColor("#4A4A4A"))
                tv1.shapeDrawableBuilder
                    .setStrokeColor(Color.parseColor("#FF4B4D"))
                    .setStrokeWidth(1)
                    .setSolidColor(Color.parseColor("#1aff4b4d"))
                    .intoBackground()
                tv2.shapeDrawableBuilder
                    .setSolidColor(Color.parseColor("#F9F9F9"))
                    .setStrokeColor(Color.parseColor("#F9F9F9"))
                    .intoBackground()
            }

            //限量鉴赏
            tv2.setOnClickListener {
                confTypeId = 8
                tv1.setTextColor(Color.parseColor("#4A4A4A"))
                tv2.setTextColor(Color.parseColor("#ff4b4d"))
                tv1.shapeDrawableBuilder
                    .setSolidColor(Color.parseColor("#F9F9F9"))
                    .setStrokeColor(Color.parseColor("#F9F9F9"))
                    .intoBackground()
                tv2.shapeDrawableBuilder
                    .setSolidColor(Color.parseColor("#1aff4b4d"))
                    .setStrokeWidth(1)
                    .setStrokeColor(Color.parseColor("#FF4B4D"))
                    .intoBackground()
            }

            // Resets the buttons, price inputs, genre flags, style and confTypeId but not priceMin
            // or priceMax, which are read again from the now-empty inputs on the next tvSure. No
            // list is refreshed here.
            tvClear.setOnClickListener {
                tv1.setTextColor(Color.parseColor("#4A4A4A"))
                tv2.setTextColor(Color.parseColor("#4A4A4A"))
                tv1.shapeDrawableBuilder
                    .setSolidColor(Color.parseColor("#F9F9F9"))
                    .setStrokeColor(Color.parseColor("#F9F9F9"))
                    .intoBackground()
                tv2.shapeDrawableBuilder
                    .setSolidColor(Color.parseColor("#F9F9F9"))
                    .setStrokeColor(Color.parseColor("#F9F9F9"))
                    .intoBackground()
                edit1.setText("")
                edit2.setText("")
                for (i in 0 until sellWorksAdapter.data.size) {
                    sellWorksAdapter.data[i].isChoose = false
                }
                style = ""
                confTypeId = null
                sellWorksAdapter.notifyDataSetChanged()
            }

            tvSure.setOnClickListener {
                // An empty input becomes null, meaning no bound; "50" becomes 50L, and any text
                // that is not a whole number makes toLong throw.
                priceMin = if (edit1.text.toString().length == 0) {
                    null
                } else {
                    edit1.text.toString().toLong()
                }
                priceMax = if (edit2.text.toString().length == 0) {
                    null
                } else {
                    edit2.text.toString().toLong()
                }
                // Only the visible tab is refreshed; the other tabs get the new filter when next
                // selected through onClick.
                when (choose) {
                    1 -> homeSongListFragment1.refresh(
                        confTypeId,
                        priceMin,
                        priceMax,
                        style
                    )
                    2 -> homeSongListFragment2.refresh(
                        confTypeId,
                        priceMin,
                        priceMax,
                        style
                    )
                    3 -> homeSongListFragment3.refresh(
                        confTypeId,
                        priceMin,
                        priceMax,
                        style
                    )
                }
                // Dismissing runs the OnDismissListener set below, which resets isPopWindow and
                // the filter header.
                mPopWindow!!.dismiss()
            }

            // The popup is outside-touchable and focusable, with a background drawable, so a touch
            // outside or the back key closes it. The input-method settings let the keyboard appear
            // for the price inputs and resize the layout.
            mPopWindow!!.isOutsideTouchable = true
            mPopWindow!!.isFocusable = true
            mPopWindow!!.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
            mPopWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            mPopWindow!!.isOutsideTouchable = true
            mPopWindow!!.setBackgroundDrawable(BitmapDrawable())
            if (context != null) {
                mPopWindow?.let {
                    // Shows the popup through the shared helper with parent as the anchor and 0 as
                    // the last argument.
                    adapterApiV24ForShowAsDropDown(
                        context!!,
                        it,
                        parent,
                        0
                    )
                }
            }
            // Runs on any dismissal, whether from confirm, the close row or a touch outside, so
            // the next linearSx click opens the popup again.
            mPopWindow?.setOnDismissListener {
                isPopWindow = false
                mViewBind.tvSx.setTextColor(Color.parseColor("#4A4A4A"))
                mViewBind.ivSx.setImageResource(R.mipmap.icon_home_bg7)
            }

            closeRow.setOnClickListener {
                mPopWindow!!.dismiss()
            }

        } else {
            // Reopen path: shows the already wired window and keeps its earlier state.
            if (context != null) {
                mPopWindow?.let {
                    adapterApiV24ForShowAsDropDown(
                        context!!,
                        it,
                        parent,
                        0
                    )
                }
            }
        }

    }

    /**
     * Null means no type filter; set by tv1 or tv2 and cleared by tvClear.
     */
    private var confTypeId: Int? = null
    //售价范围（最小）
    private var priceMin: Long? = null
    //售价范围（最大）
    private var priceMax: Long? = null


    //筛选参数
    private fun genreList() {
        // The loading indicator is hidden on any result, including null.
        showDialog()
        viewModel.genreList().observe(this, Observer {
            hideDialog()
            if (null != it) {
                // Collapses the app bar with animation, then shows the popup 100 ms later on the
                // main-thread Handler, after the collapse has begun moving linearSx.
                mViewBind.appBarLayout.setExpanded(false, true)
                Handler().postDelayed({
                    // Only the first entry's mallDictionaryList supplies the genre options.
                    showFilterPopupWindow(mViewBind.linearSx, it[0].mallDictionaryList)
                },  100)

            }
        })
    }

    /**
     * Layout that BaseFragment inflates for this screen.
     */
    override fun setContent(): Int {
        return R.layout.fragment_home
    }
}
