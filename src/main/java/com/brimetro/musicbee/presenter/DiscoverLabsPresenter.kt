/*
 * Loads pages of the discover labs feed into its fragment and blocks overlapping requests with the
 * requesting flag. A refresh uses the starting page of a new PageableData(-1), posts a home
 * refresh event, logs an analytics event, and then replaces the list with a tag header followed by
 * the items. A load-more appends items from the page stored in pageableData. That object carries
 * the next page and the last-page flag between calls, and each subscription is registered with
 * RxNetLife under the class's simple name.
 */
package com.brimetro.musicbee.presenter

import com.weldera.ccomponent.BasePresenterImp
import com.weldera.ccomponent.RxNetLife
import com.brimetro.musicbee.analytics.AnalyticsUtils
import com.brimetro.musicbee.event.HomeRefreshEvent
import com.brimetro.musicbee.model.api.DiscoverLabsModel
import com.brimetro.musicbee.model.bean.HomeDiscoverBean
import com.brimetro.musicbee.model.bean.RecommendTagInfo
import com.brimetro.musicbee.ui.fragment.square.DiscoverLabsFragment
import com.brimetro.musicbee.ui.fragment.square.PreferenceTagItemInfo
import com.brimetro.musicbee.ui.photo.IPhotoItem
import com.brimetro.musicbee.utils.PageableData
import io.reactivex.functions.Consumer
import org.simple.eventbus.EventBus

class DiscoverLabsPresenter constructor(view: DiscoverLabsFragment) :
    BasePresenterImp<DiscoverLabsFragment>(view) {

    /**
     * This flag is set before each request and cleared in both callbacks. While it is true, any
     * further loadData call returns at once, so a refresh started during a load-more is dropped
     * rather than queued.
     */
    var requesting: Boolean = false

    var pageableData: PageableData = PageableData(-1)
    var model = DiscoverLabsModel()

    fun loadData(refresh: Boolean = true) {
        if (requesting) return
        requesting = true
        if (refresh) {
            view?.setRefresh(true)
            EventBus.getDefault().post(HomeRefreshEvent(HomeRefreshEvent.TAB_DISCOVER_LABS))
            AnalyticsUtils.getInstance()
                .logEvent("Fresh_Times", "Type", view?.title)
        }
        // A refresh reads its page from a new PageableData(-1) and leaves pageableData alone;
        // pageableData is updated only when the response arrives.
        val page = if (refresh) PageableData(-1).currentPage else pageableData.currentPage
        model.getLabsData(page, view?.getTagId()).subscribe(Consumer<HomeDiscoverBean> { bean ->
            view?.setRefresh(false)
            var emptyData = true
            if (bean?.list != null && bean.list.size != 0) {
                if (refresh) {
                    // On refresh the preference tags are shown as the first item
                    val itemInfoList: MutableList<RecommendTagInfo> = ArrayList()
                    bean.preferenceTags?.let { itemInfoList.addAll(it) }
                    val items: MutableList<IPhotoItem> = ArrayList()
                    items.add(PreferenceTagItemInfo(itemInfoList))
                    items.addAll(bean.list)
                    view?.replaceData(items)
                } else {
                    view?.addData(bean.list)
                }
                emptyData = false
            }
            // A null or empty list marks the last page, which is passed to loadComplete as isEnd.
            pageableData.isLastPage = emptyData
            // The next page follows the server's pageNum, so a response with pageNum 3 sets
            // currentPage to 4. This also runs when the list came back empty.
            pageableData.currentPage = bean.pageNum + 1
            view?.loadComplete(success = true, isEnd = pageableData.isLastPage)
            requesting = false
        }, Consumer<Throwable> { e ->
            handleError(e)
            view?.setRefresh(false)
            // On failure, isEnd is false, so the view is not told that the list has ended.
            view?.loadComplete(success = false, isEnd = false)
            view?.showError()
            requesting = false
        }).also { RxNetLife.add(javaClass.simpleName, it) }
    }
}
