/*
 * Loads a paged message list for one message type and passes each page to the view. The type and
 * the new-message flag stay in fields between calls: initMessage sets them, and refresh or
 * view-more clears the flag. Load-more sends the smallest id from the last response along with the
 * next page number. A failed load-more winds the page back. A response with read == 1 goes to the
 * view as new messages.
 */
package com.brimetro.musicbee.presenter

import com.blankj.utilcode.util.LogUtils
import com.weldera.ccomponent.BasePresenterImp
import com.weldera.ccomponent.RxNetLife
import com.brimetro.musicbee.contract.MessageCenterContract
import com.brimetro.musicbee.model.MessageCenterModel
import com.brimetro.musicbee.ui.account.message.MessageHelper
import com.brimetro.musicbee.ui.account.message.pojo.ApiMessageResult
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class MessageCenterPresenter(view: MessageCenterContract.View) : BasePresenterImp<MessageCenterContract.View>(view), MessageCenterContract.Presenter {

    /**
     * When set, each request asks for the type's message count instead of -1.
     */
    private var hasNewMsg = false
    private var model: MessageCenterModel? = MessageCenterModel()
    private var mMessageType = 0
    private var mPageId = -1L
    private var page = 1

    override fun initMessage() {
        initMessage(hasNewMsg, mMessageType)
    }

    override fun initMessage(hasNewMsg: Boolean, type: Int) {
        mMessageType = type
        this.hasNewMsg = hasNewMsg
        LogUtils.e("initMessage hasNewMsg = $hasNewMsg  type = $type")
        page = 1
        // The first load starts from a type-specific id, while refresh sends -1.
        loadMessageList(MessageHelper.getMessageFetchId(type), true, page)
    }

    override fun handleRefresh() {
        hasNewMsg = false
        page = 1
        loadMessageList(-1, true, 1)
    }

    override fun handleLoadMore() {
        // Page 2 becomes 3 before the call, and the error path sets it back to 2.
        loadMessageList(mPageId, false, ++page)
    }

    override fun onViewMoreClick() {
        hasNewMsg = false
        page = 1
        loadMessageList(-1, true, 1)
    }

    @Deprecated(message = "不需要本地缓存了")
    override fun fetchLocalData() {
    }

    override fun loadMessageList(id: Long, isRefresh: Boolean, page: Int) {
        val observable = model?.getApiMessageList(id, if (hasNewMsg) MessageHelper.getMessageCountByType(mMessageType) else -1, mMessageType, page)
        val disposable = observable?.subscribe(Consumer<ApiMessageResult> {
            if (it.read == 1) {
                view?.setNewMessageData(it.list ?: arrayListOf())
                MessageHelper.readMessage()
            } else {
                view?.setMessageData(it.list ?: arrayListOf(), isRefresh)
                view?.setLoadMoreState(true, it.list.isNullOrEmpty())
            }
            view?.setRefresh(false)
            // This is updated after every success, including the new-message branch, and serves as
            // the next load-more cursor.
            mPageId = it.minId
        }, Consumer<Throwable> {
            handleError(it) {
                if (isRefresh) {
                    view?.setRefresh(false)
                } else {
                    // The parameter page shadows the field, so the field becomes the requested
                    // page minus one.
                    this.page = page - 1
                    view?.setLoadMoreState(false)
                }
            }
        }, io.reactivex.functions.Action {

        }, Consumer<Disposable> { view?.setRefresh(isRefresh) })
        RxNetLife.add(view?.netKey, disposable)
    }

    override fun onDestroy() {
        // Pending callbacks then skip the view, and later loads send nothing because model is
        // null.
        view = null
        model = null
    }


}
