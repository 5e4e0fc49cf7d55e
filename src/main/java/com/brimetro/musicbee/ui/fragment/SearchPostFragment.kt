/*
 * Shows paged post search results for a keyword that arrives over an event bus, fetching pages
 * from a Retrofit service and switching a multi-state view between loading, content, empty and
 * error. initView registers the fragment as a sticky subscriber, wires the empty and error panels
 * and sets up the list with a load-more callback. A StartSearchEvent sets the keyword and starts a
 * refresh, and the load-more callback asks for the next page. The page counter in pageableData is
 * shared by refresh, load-more and failure handling. Each request is bound until the DESTROY_VIEW
 * lifecycle event, and the fragment leaves the bus when its view is destroyed.
 */
package com.brimetro.musicbee.ui.fragment

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.jess.arms.integration.lifecycle.FragmentLifecycleable
import com.jess.arms.utils.RxLifecycleUtils
import com.kennyc.view.MultiStateView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.app.PhotonApplication
import com.brimetro.musicbee.event.RefreshDetailEvent
import com.brimetro.musicbee.event.StartSearchEvent
import com.brimetro.musicbee.model.api.ModelSubscriber
import com.brimetro.musicbee.model.api.service.CommonService
import com.brimetro.musicbee.model.bean.SearchPost
import com.brimetro.musicbee.ui.PBaseFragment
import com.brimetro.musicbee.ui.search.ISearchResult
import com.brimetro.musicbee.utils.PageableData
import com.trello.rxlifecycle2.android.FragmentEvent
import com.weldera.ccomponent.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class SearchPostFragment : PBaseFragment<BasePresenter>(), FragmentLifecycleable {

    /**
     * No presenter is created; the fragment calls the service itself.
     */
    override fun createPresenter(): BasePresenter? {
        return null
    }

    val TAG = "SearchPostFragment"
    private var squareAdapter: SearchPostAdapter? = null
    /**
     * Keyword from the latest StartSearchEvent; every request sends it, including load-more pages.
     */
    private var mKeyWord: String = ""
    /**
     * currentPage is reset to 1 on refresh and grows by one per load-more; isLastPage is set from
     * whether the latest page came back empty.
     */
    var pageableData: PageableData = PageableData()
    val service: CommonService
            = PhotonApplication.mInstance.getAppComponent().repositoryManager().obtainRetrofitService(
        CommonService::class.java)

    companion object {
        @JvmStatic
        fun newInstance(): SearchPostFragment {
            return SearchPostFragment()
        }
    }

    /**
     * Holds the latest fragment event, which the request binding in searchDataList uses to stop
     * results after DESTROY_VIEW.
     */
    private val mLifecycleSubject: BehaviorSubject<FragmentEvent> = BehaviorSubject.create()

    override fun provideLifecycleSubject(): Subject<FragmentEvent> {
        return mLifecycleSubject
    }

    override fun initView() {
        // Sticky registration lets a StartSearchEvent posted before this view existed still reach
        // updateSearchResult.
        EventBus.getDefault().registerSticky(this)
        requireView().findViewById<MultiStateView>(R.id.stateview).getView(MultiStateView.VIEW_STATE_EMPTY)?.let {
            val img = it.findViewById<ImageView>(R.id.empty_image)
            val content = it.findViewById<TextView>(R.id.empty_content)
            content?.text = getString(R.string.search_post_no_result)
            img?.setImageResource(R.drawable.circle_detail_no_content)
        }

        requireView().findViewById<MultiStateView>(R.id.stateview).getView(MultiStateView.VIEW_STATE_ERROR)?.let {
            val bt = it.findViewById<Button>(R.id.no_follow_discover)
            // Retry from the error panel reloads from page 1.
            bt?.setOnClickListener {
                searchDataList(true)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        squareAdapter = SearchPostAdapter(activity as Context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = squareAdapter
        squareAdapter?.setOnLoadMoreListener({
            searchDataList(false)
        }, requireView().findViewById<RecyclerView>(R.id.recyclerView))
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Only the first row gets the top offset, so rows are spaced 15dp apart with 20dp
                // above the first and 20dp on each side.
                val position: Int? = parent?.getChildLayoutPosition(view)
                if (null != position && position == 0) {
                    outRect?.top = resources.getDimensionPixelOffset(R.dimen.design_20dp)
                }

                outRect?.bottom = resources.getDimensionPixelOffset(R.dimen.design_15dp)
                outRect?.left = resources.getDimensionPixelOffset(R.dimen.design_20dp)
                outRect?.right = resources.getDimensionPixelOffset(R.dimen.design_20dp)
            }
        })

        requireView().findViewById<RecyclerView>(R.id.recyclerView).itemAnimator = null
    }

    /**
     * A refresh shows the loading state and restarts at page 1; otherwise the next page is
     * requested. Each page asks for 12 items.
     */
    private fun searchDataList(isrefresh: Boolean) {
        if(isrefresh) {
            view?.findViewById<MultiStateView>(R.id.stateview)?.viewState = MultiStateView.VIEW_STATE_LOADING
            pageableData.currentPage = 1
        } else {
            // Example: with pages 1 and 2 loaded, currentPage goes 2 to 3; if that request fails,
            // onFailure sets it back to 2 so the next load-more asks for page 3 again.
            pageableData.currentPage++
        }
        service.postSearchBtDesc(pageableData.currentPage, mKeyWord, 12)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
            .subscribe(object : ModelSubscriber<SearchPost>() {

                override fun onSuccess(data: SearchPost) {
                    Log.d(TAG, "searchDataList onSuccess $data")
                    val result = arrayListOf<ISearchResult>()
                    result.addAll(data.list ?: emptyList())
                    // A null or empty list marks the last page. On a refresh that means no
                    // results, so the empty state is shown; on load-more the existing rows stay
                    // and the footer shows the end.
                    pageableData.isLastPage = data.list.isNullOrEmpty()
                    if(pageableData.isLastPage) {
                        squareAdapter?.loadMoreEnd()
                        if(isrefresh) {
                            view?.findViewById<MultiStateView>(R.id.stateview)?.viewState = MultiStateView.VIEW_STATE_EMPTY
                        }
                    } else {
                        view?.findViewById<MultiStateView>(R.id.stateview)?.viewState = MultiStateView.VIEW_STATE_CONTENT
                        loadDataSuccess(result, isrefresh)
                        squareAdapter?.loadMoreComplete()
                    }
                }

                override fun onFailure(errorCode: String?) {
                    Log.d(TAG, "searchDataList onFailure")
                    // The error state replaces the screen on a failed refresh or when no rows are
                    // shown yet. Otherwise the loaded rows stay, and only the load-more footer
                    // reports the failure.
                    if (!isrefresh) {
                        // Undo the increment made for this failed load-more.
                        pageableData.currentPage--
                    }
                    if(isrefresh || squareAdapter?.data.isNullOrEmpty()) {
                        view?.findViewById<MultiStateView>(R.id.stateview)?.viewState = MultiStateView.VIEW_STATE_ERROR
                    }
                    squareAdapter?.loadMoreFail()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)

                }
            })
    }

    /**
     * A refresh replaces the adapter's rows and a load-more appends them; null or empty input
     * leaves the adapter unchanged.
     */
    private fun loadDataSuccess(data: MutableList<ISearchResult>?, isrefresh: Boolean) {
        if (!data.isNullOrEmpty()) {
            if (isrefresh) {
                squareAdapter?.setNewData(data)
            } else {
                squareAdapter?.addData(data)
            }
        }
    }

    @Subscriber
    fun updateSearchResult(event: StartSearchEvent) {
        // A blank keyword clears the list and shows the empty state without calling the service.
        mKeyWord = event.result
        if (!TextUtils.isEmpty(mKeyWord)) {
            searchDataList(true)
        } else {
            squareAdapter?.setNewData(null)
            requireView().findViewById<MultiStateView>(R.id.stateview).viewState = MultiStateView.VIEW_STATE_EMPTY
        }
    }

    @Subscriber
    fun refreshDetailEvent(event: RefreshDetailEvent) {
        // Only events that carry a discoverHotspot are passed on to the adapter.
        event.discoverHotspot?.let {
            squareAdapter?.resetPhotoData(it)
        }
    }

    override fun onDestroyView() {
        // Unregistering first stops bus events from reaching updateSearchResult, whose requireView
        // call throws once the view is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Layout inflated for this fragment; initView looks up stateview and recyclerView in it.
     */
    override fun setFragmentView() = R.layout.fragment_search_post
}
