/*
 * Shows a vertically scrolling, paged list of search results for a title passed in the launching
 * intent, with pull-to-refresh and load-more. The first rows come from a sticky
 * HotspotDetailEvent, delivered to initData once setupViews registers. Later pages are fetched by
 * loadData through CommonService and merged by loadDataSuccess. pageableData.currentPage is shared
 * state: onRefresh resets it, loadMore advances it before the request, and a failed load-more
 * steps it back.
 */
package com.brimetro.musicbee.ui.activity

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.util.Log
import android.widget.FrameLayout
import com.brimetro.musicbee.R
import com.brimetro.musicbee.analytics.AnalyticsUtils
import com.brimetro.musicbee.app.PhotonApplication
import com.brimetro.musicbee.event.HotspotDetailEvent
import com.brimetro.musicbee.event.RefreshCollectionEvent
import com.brimetro.musicbee.model.api.ModelSubscriber
import com.brimetro.musicbee.model.api.service.CommonService
import com.brimetro.musicbee.model.bean.DiscoverHotspot
import com.brimetro.musicbee.model.bean.SearchPost
import com.brimetro.musicbee.ui.account.power.UserPowerUtils
import com.brimetro.musicbee.ui.photo.IPhotoItem
import com.brimetro.musicbee.utils.PageableData
import com.brimetro.musicbee.widget.PixbeLoadMoreView
import com.brimetro.musicbee.widget.video.PIxVideoPlayer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import kotlin.jvm.JvmStatic

open class SearchPictureListActivity : AbstractPictureListActivity() {
    /**
     * Read from the intent and used both as the screen heading and as the search query that
     * loadData sends.
     */
    private var title: String? = null
    /**
     * Holds the page number of the last requested page and the permlink of the last item received.
     */
    protected var pageableData: PageableData = PageableData()
    protected var from = ""
    private var userPowerUtils: UserPowerUtils? = null

    override fun getType(): Int = 6

    override fun getViewLayoutId(): Int = R.layout.fragment_home_hotspot_detail

    /**
     * parseIntent must run first, because the analytics event and the heading use the values it
     * reads. Sticky registration delivers any HotspotDetailEvent that was already posted to
     * initData.
     */
    override fun setupViews() {
        parseIntent()
        AnalyticsUtils.getInstance().logEvent("WorkList_EnterPoint", "From", from)
        EventBus.getDefault().registerSticky(this)
        userPowerUtils = UserPowerUtils(this, findViewById<FrameLayout>(R.id.detail_user_power_container))
        mAdapter?.setLoadMoreView(PixbeLoadMoreView().apply { this.setBgColor(ContextCompat.getColor(this@SearchPictureListActivity, R.color.color_f0f0f0)) })
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mAdapter
        mTvTitle.text = title ?: ""
    }

    open fun parseIntent() {
        intent.run {
            title = getStringExtra("title")
            // Starts at the page the caller already loaded, so launching with pagenum 3 makes the
            // next loadMore request page 4. The default is 1.
            pageableData.currentPage = getIntExtra(PARAMS_PAGE_NUMBER, 1)
            position = getIntExtra("position", 0)
            from = getStringExtra("From")
            hasNext = getBooleanExtra("has_next", false)
        }
    }

    override fun onRefresh() {
        pageableData.currentPage = 1
        loadData(true)
    }

    override fun loadMore() {
        pageableData.run {
            currentPage += 1
        }
        loadData(false)
    }

    open fun loadData(isrefresh: Boolean) {
        // Requests pages of 12 results matching the title on an IO thread and handles the result
        // on the main thread, where adapter calls must run.
        service.postSearchBtDesc(pageableData.currentPage, title, 12)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ModelSubscriber<SearchPost>() {

                    override fun onSuccess(data: SearchPost) {
                        Log.d(TAG, "searchDataList onSuccess $data")
                        val list = arrayListOf<IPhotoItem>()
                        list.addAll(data.list ?: listOf())
                        // An empty or missing list means there are no more results, so load-more
                        // is ended instead of completed.
                        if (!data.list.isNullOrEmpty()) {
                            pageableData.permLink = data.list?.last()?.permlink
                            loadDataSuccess(list, isrefresh)
                            mAdapter?.loadMoreComplete()
                        } else {
                            mAdapter?.loadMoreEnd()
                        }
                    }

                    override fun onFailure(errorCode: String?) {
                        Log.d(TAG, "searchDataList onFailure")
                        // Only loadMore advanced the page, so only then is it stepped back and the
                        // same page can be retried. A failed refresh stays on page 1.
                        if (!isrefresh) {
                            pageableData.currentPage -= 1
                        }
                        mAdapter?.loadMoreFail()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                })
    }

    /**
     * Ignores an empty list. A refresh replaces the adapter contents, and a load-more appends to
     * them.
     */
    fun loadDataSuccess(data: List<IPhotoItem>, isrefresh: Boolean) {
        if (data.isNotEmpty()) {
            if (isrefresh) {
                mAdapter?.setNewData(data)
            } else {
                mAdapter?.addData(data)
            }
        }
    }


    /**
     * Seeds the list before any network load. hasNext from the intent decides whether scrolling
     * can ask for more, and a positive position restores the scroll offset before the first
     * visible video is checked.
     */
    @Subscriber
    fun initData(detailEvent: HotspotDetailEvent) {
        val list = detailEvent.hotspotList
        mAdapter.setNewData(list)
        if (hasNext) {
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.loadMoreEnd()
        }
        if (position > 0) {
            mRecyclerView.scrollToPosition(position)
        }
        PIxVideoPlayer.getInstance().checkAndPlayFirstVideo(mRecyclerView)
    }

    @Subscriber
    fun refreshCollectionResult(refreshCollectionEvent: RefreshCollectionEvent) {
        val discoverHotspot = refreshCollectionEvent.discoverHotspot
        // Matches rows on both author and permlink and updates only the first match, so only that
        // row is redrawn.
        for (i in 0 until mAdapter.data.size) {
            val discoverHotspot1 = mAdapter.data[i] as DiscoverHotspot
            if (TextUtils.equals(discoverHotspot1.author, discoverHotspot.author) && TextUtils.equals(discoverHotspot1.permlink, discoverHotspot.permlink)) {
                discoverHotspot1.isCollection = discoverHotspot.isCollection
                mAdapter.notifyItemChanged(i)
                break
            }
        }
    }

    override fun onDestroy() {
        userPowerUtils?.dispose()
        // Removing the sticky event keeps a later registration from receiving this stale list.
        EventBus.getDefault().removeStickyEvent(HotspotDetailEvent::class.java)
        super.onDestroy()
    }

    companion object {
        private const val PARAMS_PAGE_NUMBER = "page_number"
        @JvmStatic
        fun launch(context: Context, title: String, pos: Int, pagenum: Int, hasNext: Boolean, from: String) {
            val intent = Intent(context, SearchPictureListActivity::class.java)
            intent.run {
                putExtra("title", title)
                putExtra(PARAMS_PAGE_NUMBER, pagenum)
                putExtra("position", pos)
                putExtra("From", from)
                putExtra("has_next", hasNext)
                context.startActivity(this)
            }
        }
    }

    val service: CommonService = PhotonApplication.mInstance.appComponent.repositoryManager().obtainRetrofitService<CommonService>(CommonService::class.java)
}
