/*
 * Shows a pager of NFTListStatusFragment pages, one per entry in titles, with an XTabLayout that
 * mirrors the pager. initData adds the two titles before calling initTabLayout, because the number
 * of pages comes from the size of titles. Later, EventBus events tagged "0" and "1" each overwrite
 * one title and refresh the adapter, so the tab labels show new counts.
 */
package com.brimetro.musicbee.ui.nft.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.view.View
import android.support.v4.view.ViewPager
import com.androidkun.xtablayout.XTabLayout
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.brimetro.musicbee.R
import com.brimetro.musicbee.event.NFTListenerNumberEvent
import com.brimetro.musicbee.ui.BaseActivity
import com.brimetro.musicbee.ui.nft.fragment.NFTListStatusFragment
import org.simple.eventbus.Subscriber

class NFTListActivity : BaseActivity<IPresenter?>() {
    /**
     * fragments and titles are index-aligned: pager position i shows fragments[i] under titles[i].
     */
    private var fragments = ArrayList<Fragment>()
    private var titles = ArrayList<String>()
    private lateinit  var viewPager: ViewPager
    private lateinit var tablayout: XTabLayout

    override fun setupActivityComponent(appComponent: AppComponent) {}

    override fun initData(savedInstanceState: Bundle?) {
        tablayout = findViewById(R.id.tablayout)
        viewPager = findViewById(R.id.viewPager)
        findViewById<View>(R.id.back_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
        // Both titles start with a count of 0 and are replaced by text from the events.
        titles.add("已铸造(0)")
        titles.add("铸造失败(0)")
        initTabLayout()
    }

    private fun initTabLayout() {
        val size = titles.size
        for (i in 0 until size) {
            // The loop index becomes the page's status index, so the first page gets 0 and the
            // second gets 1.
            fragments.add(NFTListStatusFragment.newFragment(i))
        }

        // With the limit equal to the page count, neither page is torn down when the user switches
        // tabs.
        viewPager.offscreenPageLimit = fragments.size
        viewPager.adapter = adapterFragment
        tablayout.setupWithViewPager(viewPager)
        // The opening tab comes from the "index" extra that start writes; it defaults to 0.
        val index = intent.getIntExtra("index", 0)
        viewPager.currentItem = index
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_home_nft_list
    }

    /**
     * The adapter reads fragments and titles directly, so changes to those lists show up after
     * notifyDataSetChanged.
     */
    var adapterFragment: FragmentPagerAdapter = object : FragmentPagerAdapter(supportFragmentManager) {
        override fun getItem(i: Int): Fragment {
            return fragments[i]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }
    }


    /**
     * Handles only events posted with tag "0" and copies their numTitle1 into the first tab.
     * Posting to viewPager runs the change on the UI thread.
     */
    @Subscriber(tag = "0")
    fun listenerNumberEvent1(event: NFTListenerNumberEvent) {
        viewPager.post(object : Runnable {
            override fun run() {
                titles[0] = event.numTitle1
                adapterFragment.notifyDataSetChanged()
            }
        })
    }

    /**
     * Handles only events posted with tag "1" and copies their numTitle2 into the second tab,
     * using the same posting pattern.
     */
    @Subscriber(tag = "1")
    fun listenerNumberEvent2(event: NFTListenerNumberEvent) {
        viewPager.post(object : Runnable {
            override fun run() {
                titles[1] = event.numTitle2
                adapterFragment.notifyDataSetChanged()
            }
        })
    }

    companion object {
        /**
         * 启动NFT列表页面
         *
         * @param context
         */
        @JvmStatic
        fun start(context: Context, index: Int = 0) {
            val intent = Intent(context, NFTListActivity::class.java)
            intent.putExtra("index", index)
            context.startActivity(intent)
        }
    }
}
