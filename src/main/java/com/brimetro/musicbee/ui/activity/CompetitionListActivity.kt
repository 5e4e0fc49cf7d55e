/*
 * Pages through the posts of a single contest, reusing SearchPictureListActivity's list screen.
 * parseIntent adds the contest id and type to what the base class reads. loadData sends these to
 * getContestTagsPost together with pageableData's author and permLink. It hands each non-empty
 * page to loadDataSuccess and moves permLink to the page's last item. An empty page ends
 * load-more, and a reported failure marks load-more as failed.
 */
package com.brimetro.musicbee.ui.activity

import android.content.Context
import android.content.Intent
import android.util.Log

import com.brimetro.musicbee.model.api.ModelSubscriber
import com.brimetro.musicbee.model.bean.SearchPost
import com.brimetro.musicbee.ui.photo.IPhotoItem

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.JvmStatic

class CompetitionListActivity : SearchPictureListActivity() {
    override fun parseIntent() {
        super.parseIntent()
        // Both values default to 0 when launch did not supply them.
        contestId = intent.getIntExtra(PARAMS_CONTEST_ID, 0)
        contesttype = intent.getIntExtra(PARAMS_CONTEST_TYPE, 0)
    }

    private var contestId: Int = 0
    private var contesttype: Int = 0
    /**
     * Paging is cursor based. If a page ends with an item whose permlink is "x", the next call
     * sends "x" as permLink.
     */
    override fun loadData(isrefresh: Boolean) {

        service.getContestTagsPost(
            contestId,
            pageableData.author,
            pageableData.permLink,
            contesttype
        ).subscribeOn(
            Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread())
            .subscribe(object : ModelSubscriber<SearchPost>() {
                override fun onSuccess(data: SearchPost) {
                    Log.d(TAG, "searchDataList onSuccess $data")
                    val list = mutableListOf<IPhotoItem>()
                    // The items are copied into a list typed as IPhotoItem; a null list becomes an
                    // empty one.
                    list.addAll(data.list ?: emptyList())
                    // A null or empty page calls loadMoreEnd and leaves currentPage and permLink
                    // unchanged.
                    if (data.list.isNullOrEmpty()) {
                        mAdapter?.loadMoreEnd()
                    } else {
                        pageableData.currentPage += 1
                        pageableData.permLink = data.list?.last()?.permlink
                        loadDataSuccess(list, isrefresh)
                        mAdapter?.loadMoreComplete()
                    }
                }

                override fun onFailure(errorCode: String?) {
                    Log.d(TAG, "searchDataList onFailure")
                    mAdapter?.loadMoreFail()
                }

                // Errors are passed on to ModelSubscriber's own handling, and no load-more state
                // is set here.
                override fun onError(e: Throwable) {
                    super.onError(e)

                }
            })
    }

    companion object {
        private const val PARAMS_PAGE_NUMBER = "page_number"
        private const val PARAMS_CONTEST_ID = "contestid"
        private const val PARAMS_CONTEST_TYPE = "contesttype"

        /**
         * The contest id and type are stored under the keys that parseIntent reads back.
         */
        @JvmStatic
        fun launch(
            context: Context,
            title: String,
            pos: Int,
            pagenum: Int,
            hasNext: Boolean,
            from: String,
            contestId: Int,
            type: Int
        ) {
            val intent = Intent(context, CompetitionListActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra(PARAMS_PAGE_NUMBER, pagenum)
            intent.putExtra("position", pos)
            intent.putExtra("From", from)
            intent.putExtra("has_next", hasNext)
            intent.putExtra(PARAMS_CONTEST_ID, contestId)
            intent.putExtra(PARAMS_CONTEST_TYPE, type)
            context.startActivity(intent)
        }
    }
}
