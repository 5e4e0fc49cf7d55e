/*
 * Shows a two-tab paged screen with one list fragment per status, and opens on a tab chosen by the
 * caller. start puts the requested tab position in the "index" extra. initData fills the titles,
 * and initTabLayout then builds one fragment per title, wires the pager adapter and the tab bar,
 * and selects that position.
 */
package com.brimetro.musicbee.ui.home_service.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import com.androidkun.xtablayout.XTabLayout
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.brimetro.musicbee.R
import com.brimetro.musicbee.ui.BaseActivity
import com.brimetro.musicbee.ui.home_service.fragment.HomeOfficialListStatusFragment

class HomeOfficialActivity : BaseActivity<IPresenter>() {


    private lateinit var tablayout: XTabLayout
    private lateinit var viewPager: ViewPager
    /**
     * Filled once in initTabLayout and index-aligned with titles; the adapter reads both lists by
     * position.
     */
    private val fragments: ArrayList<Fragment> = arrayListOf()
    private val titles: ArrayList<String> = arrayListOf()


    companion object {
        @JvmStatic
        fun start(context: Context, index: Int = 0) {
            val intent = Intent(context, HomeOfficialActivity::class.java)
            intent.putExtra("index", index)
            context.startActivity(intent)
        }
    }


    override fun initData(savedInstanceState: Bundle?) {
        tablayout = findViewById(R.id.tablayout)
        viewPager = findViewById(R.id.viewPager)
        findViewById<View>(R.id.back_btn).setOnClickListener { finish() }
        // Titles must be added before initTabLayout runs, since it creates one fragment per title;
        // the fragments receive positions 0 and 1 in this order.
        titles.add("进行中")
        titles.add("已结束")
        initTabLayout()

    }

    private fun initTabLayout() {
        val size = titles.size
        for (i in 0 until size) {
            fragments.add(HomeOfficialListStatusFragment.newFragment(i))
        }
        // With the limit equal to the page count of 2, neither tab's fragment is dropped when
        // swiping between them.
        viewPager.offscreenPageLimit = fragments.size
        viewPager.adapter = adapterFragment
        tablayout.setupWithViewPager(viewPager)
        val index = intent.getIntExtra("index", 0)
        viewPager.currentItem = index
    }

    /**
     * Created with the activity, before fragments is filled; getCount reads the list size on each
     * call, so it reports 2 once initTabLayout has run.
     */
    var adapterFragment: FragmentPagerAdapter = object : FragmentPagerAdapter(
        supportFragmentManager
    ) {

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }
    }



    override fun setupActivityComponent(appComponent: AppComponent) {

    }


    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_home_official_list
    }

    override fun isAddBottom(): Boolean {
        return true
    }
}
