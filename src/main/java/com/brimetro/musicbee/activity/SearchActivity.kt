/*
 * Runs a search screen with a history panel, a suggestion list and three result tabs. Past search
 * words live in searchBody, newest first, and are saved through SPUtils as one comma-terminated
 * string under HISTORY, which initSearchView reads back. A search from the button, a history chip
 * or a suggestion puts the word at the front of the history, hides the history panel and hands the
 * field's text to the fragment of the tab chosen by switchIndex. The suggestion list fills through
 * a chain of three view-model requests, each started only after the one before returns data.
 */
package com.brimetro.musicbee.activity

import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.brimetro.musicbee.R
import com.brimetro.musicbee.adapter.HistoryAdapter
import com.brimetro.musicbee.adapter.SearchTabAdapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.MultipleItemBean
import com.brimetro.musicbee.databinding.ActivitySearchBinding
import com.brimetro.musicbee.fragment.SearchAllFragment
import com.brimetro.musicbee.fragment.SearchMarketFragment
import com.brimetro.musicbee.fragment.SearchUserFragment
import com.brimetro.musicbee.util.FragmentHelper
import com.brimetro.musicbee.util.KeyboardUtils
import com.brimetro.musicbee.util.dp2px
import com.brimetro.musicbee.view.FlowLayoutManager
import com.brimetro.musicbee.view.SpaceItemDecoration
import com.brimetro.musicbee.viewmodel.HomeViewModel
import java.util.LinkedList

class SearchActivity : BaseActivity<HomeViewModel, ActivitySearchBinding>(), TextWatcher {

    /**
     * Shows the saved words as chips; its list is the searchBody instance itself, set in
     * initSearchView.
     */
    private val historyAdapter by lazy {
        HistoryAdapter()
    }
    /**
     * Created in initData before homePage2 starts the request chain, because homePage3 attaches it
     * to rlv2 and fills it once the last response arrives.
     */
    private lateinit var searchTabAdapter: SearchTabAdapter
    private val HISTORY: String = "HISTORY"
    /**
     * Most recent word first; each word appears at most once, because sortSearchWord removes a
     * word before putting it at the front.
     */
    private val searchBody = LinkedList<String>()
    /**
     * Suggestion sections in the order their requests finish: the first homePage response, then
     * the genres, then the second homePage response.
     */
    private val data: MutableList<MultipleItemBean> = mutableListOf()
    private var cdNftName: String = ""
    private val searchAllFragment by lazy { SearchAllFragment() }
    private val searchMarketFragment by lazy { SearchMarketFragment() }
    private val searchUserFragment by lazy { SearchUserFragment() }
    private var fragmentHelper: FragmentHelper? = null
    private var switchIndex = 1  //1：全部  2：市场  3：用户

    private var body: String? = null

    override fun initData() {
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.etDel.setOnClickListener(this)
        mViewBind.ivDel.setOnClickListener(this)
        mViewBind.tvSure.setOnClickListener(this)
        mViewBind.linear1.setOnClickListener(this)
        mViewBind.linear2.setOnClickListener(this)
        mViewBind.linear3.setOnClickListener(this)

        mViewBind.rlv.addItemDecoration(SpaceItemDecoration(10f.dp2px()))
        mViewBind.rlv.layoutManager = FlowLayoutManager()
        mViewBind.rlv.adapter = historyAdapter
        // A tapped chip is searched at once: it fills the field, goes to the front of the history
        // and is sent to the current tab's fragment.
        historyAdapter.setOnItemClickListener { _, _, position ->
            val data = historyAdapter.data[position]
            mViewBind.tvSearch.setText(data)
            com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(this)
            mViewBind.rlHistory.visibility = View.GONE
            mViewBind.tvSearch.isCursorVisible = false
            cdNftName = data
            sortSearchWord(data)
            getData()
        }

        searchTabAdapter = SearchTabAdapter(data)
        searchTabAdapter.setOnClickListener {
            mViewBind.tvSearch.setText(it)
            search()
        }

        // The all-results tab is shown first, which matches the starting switchIndex of 1.
        fragmentHelper = FragmentHelper(supportFragmentManager, R.id.framelayout)
        fragmentHelper!!.switchFragment(searchAllFragment)

        mViewBind.tvSearch.setOnClickListener {
            initSearchView()
        }
        mViewBind.tvSearch.addTextChangedListener(this)
        initSearchView()
        // When body holds text it is searched at once; otherwise the keyboard opens for typing.
        if (!TextUtils.isEmpty(body)){
            mViewBind.tvSearch.setText(body)
            search()
        }else{
            KeyboardUtils.showSoftInput(this, mViewBind.tvSearch)
        }

        // The all-results fragment can open the other tabs: 1 opens the market tab and 2 opens the
        // user tab.
        searchAllFragment.setOnClickListener {
            when (it) {
                1 -> {
                    switch2()
                }
                2 -> {
                    switch3()
                }
            }
        }

        homePage2()
    }

    /**
     * A non-empty body takes the place of the typed text in the history and in cdNftName, but
     * getData still sends the field's text to the fragment.
     */
    private fun search() {
        // The trim lambda strips spaces and control characters at both ends.
        val data = mViewBind.tvSearch.text.toString().trim { it <= ' ' }
        var str: String = data
        if (!TextUtils.isEmpty(body)){
            str = body!!
        }
        sortSearchWord(str)
        KeyboardUtils.hideSoftInput(this)
        mViewBind.rlHistory.visibility = View.GONE
        cdNftName = str
        getData()
    }

    /**
     * Shows the tab bar and sends the field's current text to the fragment matching switchIndex;
     * any other value of switchIndex sends nothing.
     */
    private fun getData() {
        mViewBind.linearTab.visibility = View.VISIBLE
        when (switchIndex) {
            1 -> {
                searchAllFragment.searchStr(mViewBind.tvSearch.text.toString())
            }
            2 -> {
                searchMarketFragment.searchStr(mViewBind.tvSearch.text.toString())
            }
            3 -> {
                searchUserFragment.searchStr(mViewBind.tvSearch.text.toString())
            }
        }
        KeyboardUtils.hideSoftInput(this)
    }

    private fun homePage2() {
        // Starts the chain; genreList is called only for a non-null result, so a null here leaves
        // the suggestion list unset.
        viewModel.homePage(1, 2, null).observe(this, {
            if (it != null) {
                val multipleItemBean1 = MultipleItemBean(MultipleItemBean.Hot)
                multipleItemBean1.name = "热门推荐"
                multipleItemBean1.hotList.addAll(it)
                data.add(multipleItemBean1)

                genreList()
            }
        })
    }

    private fun genreList() {
        viewModel.genreList().observe(this) {
            if (it != null) {
                val multipleItemBean = MultipleItemBean(MultipleItemBean.GENRE)
                multipleItemBean.name = "曲风专区"
                // Only the first element's mallDictionaryList is used.
                multipleItemBean.genreListBean.addAll(it[0].mallDictionaryList)
                data.add(multipleItemBean)
                homePage3()
            }
        }
    }

    private fun homePage3() {
        viewModel.homePage(1, 3, null).observe(this) {
            if (it != null) {
                if (it.size > 0) {
                    val multipleItemBean = MultipleItemBean(MultipleItemBean.HotMUSIC)
                    multipleItemBean.name = "热卖音乐"
                    // Keeps at most three items, for example 5 results give items 0 to 2 and 2
                    // results give both; an empty result adds no section but still fills the list.
                    multipleItemBean.hotList.addAll(it.subList(0, minOf(3, it.size)))
                    data.add(multipleItemBean)
                }
                mViewBind.rlv2.layoutManager = LinearLayoutManager(this)
                mViewBind.rlv2.adapter = searchTabAdapter
                searchTabAdapter.setList(data)
            }
        }
    }

    /**
     * Moves str to the front and saves at most ten words. For example, [a, b, c] and "b" become
     * [b, a, c], saved as "b,a,c,". With eleven words in memory, only the first ten are written,
     * so the oldest is dropped at the next reload.
     */
    private fun sortSearchWord(str: String) {
        val builder = StringBuilder()
        if (searchBody.contains(str)) {
            searchBody.remove(str)
        }
        searchBody.addFirst(str)
        if (searchBody.size > 10) {
            for (i in 0..9) {
                builder.append(searchBody[i])
                builder.append(",")
            }
        } else {
            for (i in searchBody) {
                builder.append(i)
                builder.append(",")
            }
        }
        SPUtils.getInstance().put(HISTORY, builder.toString())
    }

    /**
     * Rebuilds searchBody from storage and shows the history panel only when something is saved;
     * with nothing saved, the panel and tab bar keep their current visibility.
     */
    private fun initSearchView() {
        val string = SPUtils.getInstance().getString(HISTORY)
        if (!TextUtils.isEmpty(string)) {
            mViewBind.rlHistory.visibility = View.VISIBLE
            mViewBind.linearTab.visibility = View.GONE
            mViewBind.tvSearch.isCursorVisible = true
            // Drops the trailing comma before splitting, so "b,a,c," gives [b, a, c] and not an
            // empty last entry.
            var list = string?.substring(0, string.length - 1)?.split(",")
            searchBody.clear()
            if (list != null) {
                searchBody.addAll(list)
            }
            historyAdapter.setList(searchBody)
        }
    }

    override fun onClick(v: View) {
        if (v == mViewBind.ivBack) {
            finish()
        } else if (v == mViewBind.etDel) {
            // Clearing the field reloads the history panel so it is shown again.
            mViewBind.tvSearch.setText("")
            initSearchView()
        } else if (v == mViewBind.ivDel) {
            // Clears both the saved string and the in-memory list, so the next initSearchView
            // finds nothing and keeps the panel hidden.
            SPUtils.getInstance().remove(HISTORY)
            mViewBind.rlHistory.visibility = View.GONE
            searchBody.clear()
        } else if (v == mViewBind.tvSure) {
            val trim = mViewBind.tvSearch.text.toString().trim { it <= ' ' }
            // An empty or blank field shows a toast instead of searching.
            if (TextUtils.isEmpty(trim)) {
                ToastUtils.showShort("请输入内容")
            } else {
                search()
            }
        } else if (v == mViewBind.linear1) {
            switch1()
        } else if (v == mViewBind.linear2) {
            switch2()
        } else if (v == mViewBind.linear3) {
            switch3()
        }
    }

    /**
     * Each switch method highlights its own tab (dark text, size 15, underline visible), greys the
     * other two (size 13, underline hidden), sends the field's text to its fragment and then shows
     * that fragment.
     */
    private fun switch1() {
        switchIndex = 1
        mViewBind.tv1.setTextColor(Color.parseColor("#ff1e1e1e"))
        mViewBind.tv1.textSize = 15f
        mViewBind.view1.visibility = View.VISIBLE
        mViewBind.tv2.setTextColor(Color.parseColor("#999999"))
        mViewBind.tv2.textSize = 13f
        mViewBind.view2.visibility = View.GONE
        mViewBind.tv3.setTextColor(Color.parseColor("#999999"))
        mViewBind.tv3.textSize = 13f
        mViewBind.view3.visibility = View.GONE
        searchAllFragment.searchStr(mViewBind.tvSearch.text.toString())
        fragmentHelper?.switchFragment(searchAllFragment)
    }

    private fun switch2() {
        switchIndex = 2
        mViewBind.tv1.setTextColor(Color.parseColor("#999999"))
        mViewBind.tv1.textSize = 13f
        mViewBind.view1.visibility = View.GONE
        mViewBind.tv2.setTextColor(Color.parseColor("#ff1e1e1e"))
        mViewBind.tv2.textSize = 15f
        mViewBind.view2.visibility = View.VISIBLE
        mViewBind.tv3.setTextColor(Color.parseColor("#999999"))
        mViewBind.tv3.textSize = 13f
        mViewBind.view3.visibility = View.GONE

        searchMarketFragment.searchStr(mViewBind.tvSearch.text.toString())

        fragmentHelper?.switchFragment(searchMarketFragment)
    }

    private fun switch3() {
        switchIndex = 3
        mViewBind.tv1.setTextColor(Color.parseColor("#999999"))
        mViewBind.tv1.textSize = 13f
        mViewBind.view1.visibility = View.GONE
        mViewBind.tv2.setTextColor(Color.parseColor("#999999"))
        mViewBind.tv2.textSize = 13f
        mViewBind.view2.visibility = View.GONE
        mViewBind.tv3.setTextColor(Color.parseColor("#ff1e1e1e"))
        mViewBind.tv3.textSize = 15f
        mViewBind.view3.visibility = View.VISIBLE
        searchUserFragment.searchStr(mViewBind.tvSearch.text.toString())

        fragmentHelper?.switchFragment(searchUserFragment)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
    }

}
