/*
 * Shows one tab of an activity list fed by HomeOfficialViewModel. newFragment stores the tab index
 * in the arguments, and that index picks both the request loadData sends and the LiveData initData
 * observes. Each list posted there goes to refreshData. initData creates the view model and reads
 * the index before super.initData runs, because getAdapter and loadData use both fields and
 * nftModel is lateinit.
 */
package com.brimetro.musicbee.ui.home_service.fragment

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import com.jess.arms.di.component.AppComponent
import com.brimetro.musicbee.ui.fragment.LazyFragment
import com.brimetro.musicbee.ui.home.bean.HomeActivityHttpBean
import com.brimetro.musicbee.ui.home_service.adapter.HomeOfficialAdapter
import com.brimetro.musicbee.ui.home_service.viewmodel.HomeOfficialViewModel
import android.arch.lifecycle.ViewModelProviders

class HomeOfficialListStatusFragment: LazyFragment.BaseListFragment<HomeActivityHttpBean>() {
    private var adapter: HomeOfficialAdapter? = null
    private var index = 0
    private lateinit var nftModel: HomeOfficialViewModel;

    override fun getAdapter(): RecyclerView.Adapter<*> {
        // The adapter gets the same tab index that selects the request and the LiveData.
        adapter = HomeOfficialAdapter(context!!, mList, index)
        return adapter!!
    }

    override fun loadData(page: Int, pageSize: Int) {
        nftModel.loadList(index, page, pageSize)
    }

    override fun setData(data: Any?) {

    }

    /**
     * Pages count from 0, and this number is passed unchanged through loadData to the request.
     */
    override fun getPageDefault(): Int {
        return 0
    }

    override fun initData(savedInstanceState: Bundle?) {
        // ViewModelProviders.of(this) scopes the view model to this fragment instance, so each tab
        // has its own and uses only one of its two LiveData fields.
        nftModel = ViewModelProviders.of(this).get(HomeOfficialViewModel::class.java)
        // The !! throws if the fragment was built without arguments. newFragment always sets
        // "index".
        index = arguments?.getInt("index")!!
        super.initData(savedInstanceState)
        // observeForever is not tied to the fragment lifecycle, so every list posted for this tab
        // reaches refreshData, including the empty list posted on failure.
        nftModel.getList(index).observeForever {
            refreshData(it)
        }
    }

    companion object {
        @JvmStatic
        fun newFragment(index: Int): HomeOfficialListStatusFragment {
            val fragment = HomeOfficialListStatusFragment()
            val bundle = Bundle()
            bundle.putInt("index", index)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
