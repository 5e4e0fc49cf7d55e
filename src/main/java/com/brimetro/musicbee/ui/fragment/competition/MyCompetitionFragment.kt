/*
 * Shows the signed-in user's own posts for one competition, together with that competition's
 * uploads that are still pending. When nobody is signed in, a separate login state view is shown
 * instead. Refreshed server data is merged with pending uploads from UploadManager1. Upload
 * progress, completion, failure and data-change callbacks are moved to the main thread, then
 * update the matching view holder or the adapter list. The callback registration made in initView
 * is undone in onDestroyView, where the shared CompositeDisposable is also disposed and dropped.
 */
package com.brimetro.musicbee.ui.fragment.competition

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.weldera.ccomponent.TokenException
import com.kennyc.view.MultiStateView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.app.session.SessionChangedReceiver
import com.brimetro.musicbee.helper.LoginHelper
import com.brimetro.musicbee.model.api.ResponseCode
import com.brimetro.musicbee.model.bean.DiscoverHotspot
import com.brimetro.musicbee.model.bean.token.Session
import com.brimetro.musicbee.ui.photo.IPhotoItem
import com.brimetro.musicbee.ui.photo.upload.WaterFallsViewHolder
import com.brimetro.musicbee.upload.ReUploadListener
import com.brimetro.musicbee.upload.UploadLocationType
import com.brimetro.musicbee.upload.UploadManager
import com.brimetro.musicbee.upload.UploadManager1
import com.brimetro.musicbee.upload.entity.UploadWorkInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fragment_competition_my.*

class MyCompetitionFragment : BaseCompetitionPostFragment(), UploadManager.UploadCallBack, ReUploadListener {

    override fun getType(): String = "my"


    // Nullable so that onDestroyView can drop it and initView can recreate it. While it is null,
    // each `disposable?.add(...)` skips evaluating its argument entirely, so late upload callbacks
    // never subscribe and never touch the destroyed views.
    var disposable: CompositeDisposable? = CompositeDisposable()

    override fun provideStateView(): MultiStateView {
        return state_view
    }


    override fun initView() {
        super.initView()
        // The login button sits inside the EMPTY state of the separate login view, so it is only
        // reachable while that view is in the EMPTY state.
        state_login_view.getView(MultiStateView.VIEW_STATE_EMPTY)?.findViewById<TextView>(R.id.login)?.setOnClickListener {
            LoginHelper.launchSignIn(activity)
        }
        if (disposable == null) {
            disposable = CompositeDisposable()
        }
        // Paired with unRegisterUploadCallBack in onDestroyView; callbacks can arrive any time in
        // between.
        UploadManager1.registerUploadCallBack(this)
        adapter.setReUploadListener(this)
        state_view.getView(MultiStateView.VIEW_STATE_EMPTY)?.findViewById<TextView>(R.id.empty_content)?.text = getString(R.string.contest_my_no_post)
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        val account = Session.tryToGetAccount()
        if (account.isNullOrEmpty()) {
            state_login_view.setViewState(MultiStateView.VIEW_STATE_EMPTY)
        }
    }


    // With a null or empty account, super.refresh is never called, so no request is made and only
    // the login prompt is shown.
    override fun refresh() {
        val account = Session.tryToGetAccount()
        if (account.isNullOrEmpty()) {
            state_login_view.setViewState(MultiStateView.VIEW_STATE_EMPTY)
        } else {
            super.refresh()
        }

    }

    override fun setFragmentView(): Int {
        return R.layout.fragment_competition_my

    }

    override fun provideRecyclerView(): RecyclerView {
        return recycler_view
    }

    override fun getPicListTitle(): String {
        return getString(R.string.contest_post_my)

    }

    override fun loadDataSuccess(refresh: Boolean, data: List<IPhotoItem>?) {
        // Paging loads (refresh false) pass through untouched, so pending uploads are merged only
        // on a full refresh. On refresh, items that are not DiscoverHotspot are dropped, and null
        // data becomes an empty list. With null arguments the id string becomes "null"; with a
        // missing key, Bundle.getInt gives 0, so the id is "0".
        var data = if (refresh) {
            // Merge the loaded posts with the pending uploads of this competition
            UploadManager1.mergeData(
                data?.filterIsInstance<DiscoverHotspot>() ?: emptyList(),
                UploadLocationType.UPLOAD_AT_COMPETITION,
                arguments?.getInt("id").toString()
            )
        } else {
            data
        }
        super.loadDataSuccess(refresh, data)
    }


    private val reciver = object : SessionChangedReceiver() {
        override fun onSessionChanged(account: Session?, type: Int) {
            // TYPE_CLOSE switches to VIEW_STATE_EMPTY, which holds the login button wired in initView.
            when (type) {
                SessionChangedReceiver.TYPE_OPEN -> state_login_view?.setViewState(MultiStateView.VIEW_STATE_CONTENT)
                SessionChangedReceiver.TYPE_CLOSE -> state_login_view?.setViewState(MultiStateView.VIEW_STATE_EMPTY)
            }
        }
    }

    override fun sessionReciverProvider(): SessionChangedReceiver {
        return reciver
    }

    override fun onDestroyView() {
        UploadManager1.unRegisterUploadCallBack(this)
        // After dispose the field is nulled, so a later initView builds a fresh
        // CompositeDisposable instead of adding to a disposed one, which would dispose new
        // subscriptions at once.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
            this.disposable = null
        }
        super.onDestroyView()
    }

    override fun onComplete(id: String, iPhotoItem: IPhotoItem?) {
        // Upload callbacks may arrive off the UI thread; emitting a dummy value observed on the
        // main thread hops there before the adapter is touched.
        disposable?.add(Observable
            .just(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                adapter.findWaterFallViewHolderByUploadId(id)?.onComplete()
                iPhotoItem?.let {
                    // The finished item must be a DiscoverHotspot for replaceData.
                    iPhotoItem as DiscoverHotspot
                    adapter.replaceData(iPhotoItem)
                }
                LogUtils.e("upload", "比赛，收到完成回调")

            })
    }

    override fun onFailed(iPhotoItem: IPhotoItem?, error: String?) {
        disposable?.add(
            Observable
                .just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    iPhotoItem as UploadWorkInfo
                    // A repeated-upload error reloads the whole list instead of marking the item
                    // failed. Any other error marks the holder failed, after token handling has
                    // run first for an invalid token.
                    if (ResponseCode.isUploadRepet(error)) {
                        loadData(true)
                    } else {
                        if (ResponseCode.isInValidToken(error)) {
                            handleTokenExp(TokenException(error ?: ""))
                        }
                        adapter.findWaterFallViewHolderByUploadId(iPhotoItem.uploadId)?.onError(iPhotoItem, error)
                    }
                })
    }

    override fun onProgressChanged(iPhotoItem: IPhotoItem?, progress: Int) {
        // This cast runs on the calling thread, before the hop to the main thread.
        iPhotoItem as UploadWorkInfo
        disposable?.add(
            Observable
                .just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The holder is null when the item is scrolled off screen, in which case the
                    // progress is not shown until the next update.
                    var viewHolder: WaterFallsViewHolder? =
                        adapter.findWaterFallViewHolderByUploadId(iPhotoItem.uploadId)
                    LogUtils.e("upload", "比赛我的，收到进度回调， uploadId = ${iPhotoItem.uploadId}")
                    if (viewHolder != null) {
                        viewHolder.onUpload(progress)
                        LogUtils.e(
                            "upload",
                            "找到了对应的itemView position = ，${viewHolder.adapterPosition}" + "更新进度 = $progress"
                        )
                    }

                })
    }

    override fun onUploadDataChanged(iPhotoItems: MutableList<IPhotoItem>) {
        LogUtils.e("upload", "比赛我的，收到进度回调， onUploadDataChanged = $iPhotoItems")

        val data = adapter.data
        // If every item is already present nothing is added. Otherwise only the missing items are
        // inserted at the top.
        if (!data.containsAll(iPhotoItems)) {
            // Equality here is the items' own equals, as used by contains and containsAll.
            adapter.addData(0, iPhotoItems.filterNot { data.contains(it) })
        }
        // Forces content even if the list was empty before, so new uploads become visible.
        stateView?.setViewState(MultiStateView.VIEW_STATE_CONTENT)
    }

    // The cancel logic is shared with the adapter's cancel action.
    override fun onCancel(iPhotoItem: IPhotoItem) {
        cancel(iPhotoItem as UploadWorkInfo)
    }

    override fun reUpload(uploadWorkInfo: UploadWorkInfo) {
        UploadManager1.retryUpload(uploadWorkInfo)
    }

    override fun cancel(uploadWorkInfo: UploadWorkInfo) {
        UploadManager1.cancelUpload(uploadWorkInfo)
        val data = adapter.data
        if (!data.isNullOrEmpty()) {
            // The explicit iterator lets matching items be removed during the loop without a
            // ConcurrentModificationException; the view type is checked before casting. Example:
            // if the list holds one uploading item with uploadId "a", cancelling "a" empties it.
            val iterator = data.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                // View type 3 marks an item that is still being uploaded
                if (3 == next.viewType) {
                    next as UploadWorkInfo
                    if (TextUtils.equals(next.uploadId, uploadWorkInfo.uploadId)) {
                        iterator.remove()
                    }
                }
            }
        }
        // Several rows may have been removed, so the whole list is rebound rather than notifying
        // single positions.
        adapter.notifyDataSetChanged()
        val data1 = adapter.data
        // Continuing the example, the now-empty list switches the state view to its EMPTY state.
        if (data1.isNullOrEmpty()) {
            stateView?.setViewState(MultiStateView.VIEW_STATE_EMPTY)
        } else {
            stateView?.setViewState(MultiStateView.VIEW_STATE_CONTENT)
        }
    }

}
