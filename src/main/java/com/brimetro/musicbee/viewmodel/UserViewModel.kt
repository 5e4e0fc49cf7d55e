/*
 * Runs user-account server calls for the UI. Each public method starts one request through
 * HttpClient.Builder.getBaseUrl(), runs it on the RxJava io scheduler, and delivers the result on
 * the Android main thread through a MutableLiveData that it creates and returns at once. A
 * response counts as success only when its code is the string "000". On success the payload is
 * posted, or for a few calls a fixed marker string. Any other code shows the server message as a
 * toast and posts null. Errors that reach onError post null silently. The only shared state is the
 * base class's disposable registry, which every onSubscribe feeds through addDisposable.
 */
package com.brimetro.musicbee.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ToastUtils
import com.brimetro.musicbee.base.BaseResultBean
import com.brimetro.musicbee.base.HttpClient
import com.brimetro.musicbee.bean.BlacklistBean
import com.brimetro.musicbee.bean.CollectListBean
import com.brimetro.musicbee.bean.FollowListBean
import com.brimetro.musicbee.bean.MallCfcaListBean
import com.brimetro.musicbee.bean.ParticularsBean
import com.brimetro.musicbee.bean.ReputationPointsBean
import com.brimetro.musicbee.bean.ReviewListBean
import com.brimetro.musicbee.bean.SellerRemindBean
import com.brimetro.musicbee.bean.UserDetailBean

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import me.jingbin.bymvvm.base.BaseViewModel

/**
 * Declares no fields of its own and passes application straight to BaseViewModel. Each method may
 * be called any number of times. Every call fires a new request and returns a new LiveData, so a
 * screen must observe the object it got back; calling a method again does not refresh an earlier
 * LiveData.
 */
class UserViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Fetches a String with no arguments. Every method below uses this same subscribe-and-post
     * shape; their comments cover only what differs.
     */
    fun musicOfferSum(): MutableLiveData<String> {
        // A new instance for this call alone, created empty, so observers receive nothing until
        // the response is handled.
        val data = MutableLiveData<String>()
        // subscribeOn moves the network call off the calling thread. observeOn brings every
        // callback back to the main thread, which the callbacks need because they call setValue on
        // data and show toasts; setValue must run on the main thread.
        HttpClient.Builder.getBaseUrl().musicOfferSum()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                // Called first, before any result, with the subscription handle.
                override fun onSubscribe(d: Disposable) {
                    // The handle goes to the base class's addDisposable, so the subscription is
                    // registered with the view model instead of being left unreferenced.
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<String>) {
                    // Success is an exact string match on "000". A code of "0", "00", "000 " or
                    // null all take the failure branch.
                    if (bean.code == "000") {
                        data.value = bean.data
                    } else {
                        // Rejected response: the server's msg is shown as a short toast, and then
                        // null is posted. Observers see null and do not get the message text
                        // itself.
                        ToastUtils.showShort(bean.msg)
                        // Failure is signalled only by null, so callers cannot tell a rejected
                        // request from an error without the toast.
                        data.value = null
                    }
                }

                // Any Throwable from the request or the conversion of its response ends here. Null
                // is posted, no toast is shown and the Throwable is dropped, so to an observer
                // this looks like a rejection without a message.
                override fun onError(e: Throwable) {
                    data.value = null
                }

                // Nothing happens on completion; the single value already posted stays in the
                // LiveData for later observers.
                override fun onComplete() {
                }
            })
        // Returned before the request finishes. Reading data.value right after this call gives
        // null, while an observer that attaches later still gets the latest value, because
        // LiveData replays it to newly active observers.
        return data
    }


    /**
     * Loads a UserDetailBean for the given account, which is forwarded unchanged. A null value
     * means either a non-"000" code or an error.
     */
    fun userDetails(account: String): MutableLiveData<UserDetailBean> {
        val data = MutableLiveData<UserDetailBean>()
        HttpClient.Builder.getBaseUrl().userDetails(account)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<UserDetailBean>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<UserDetailBean>) {
                    if (bean.code == "000") {
                        data.value = bean.data
                    } else {
                        ToastUtils.showShort(bean.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {
                }
            })
        return data
    }

    /**
     * Sends six profile fields in one request and posts the server's data string on success. Only
     * backgroundUrl may be null, and it is forwarded as null rather than replaced; the other five
     * are non-null Strings checked at compile time.
     */
    fun updateUserDetails(
        brief: String,
        email: String,
        headerUrl: String,
        backgroundUrl: String?,
        location: String,
        nickname: String
    ): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        // All six arguments are Strings, so their order must match the HttpClient method's
        // parameters exactly; swapping two of them, for example email and location, would compile
        // and send the wrong values.
        HttpClient.Builder.getBaseUrl().updateUserDetails(brief, email, headerUrl, backgroundUrl, location, nickname)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<String>) {
                    if (bean.code == "000") {
                        data.value = bean.data
                    } else {
                        ToastUtils.showShort(bean.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {
                }
            })
        return data
    }

    /**
     * Sends accountFollow to the follow endpoint. Nothing here records the new state, so a screen
     * that shows follow status must update its own view or call isFollow again.
     */
    fun follow(accountFollow: String): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        // Duplicate calls are not guarded: two quick taps start two independent requests, each
        // with its own LiveData and its own possible toast.
        HttpClient.Builder.getBaseUrl().follow(accountFollow)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<String>) {
                    if (bean.code == "000") {
                        data.value = bean.data
                    } else {
                        ToastUtils.showShort(bean.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {
                }
            })
        return data
    }

    /**
     * Same argument and result handling as follow, through the unfollow endpoint; a screen
     * toggling between the two must keep track of which one it last called.
     */
    fun unfollow(accountFollow: String): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        HttpClient.Builder.getBaseUrl().unfollow(accountFollow)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<String>) {
                    if (bean.code == "000") {
                        data.value = bean.data
                    } else {
                        ToastUtils.showShort(bean.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {
                }
            })
        return data
    }

    /**
     * Has three outcomes, not two: true, false, or null when the request failed. `value == true`
     * treats a failure as not following, while `value == false` does not match a failure at all.
     */
    fun isFollow(accountFollow: String): MutableLiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        HttpClient.Builder.getBaseUrl().isFollow(accountFollow)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<Boolean>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<Boolean>) {
                    if (bean.code == "000") {
                        data.value = bean.data
                    } else {
                        ToastUtils.showShort(bean.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {
                }
            })
        return data
    }

    /**
     * Loads one page of reviews for account and posts the ReviewListBean as received.
     */
    fun reviewList(account: String, page: Int): MutableLiveData<ReviewListBean> {
        val data = MutableLiveData<ReviewListBean>()
        // The page size is fixed at 10 here, so reviewList(account, 2) asks for page 2 with 10 per
        // page. Callers cannot choose another size without changing this line.
        HttpClient.Builder.getBaseUrl().reviewList(account, page, 10)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<ReviewListBean>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<ReviewListBean>) {
                    if (bean.code == "000") {
                        data.value = bean.data
                    } else {
                        ToastUtils.showShort(bean.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {
                }
            })
        return data
    }

    /**
     * Forwards accountReceive, content, id and type unchanged. content is the only nullable one
     * and reaches the request as null when absent; id is a String here, although several other
     * calls in this class take Int ids.
     */
    fun reviewAdd(accountReceive: String, content: String?, id: String, type: Int): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        HttpClient.Builder.getBaseUrl().reviewAdd(accountReceive, content, id, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<String>) {
                    if (bean.code == "000") {
                        data.value = bean.data
                    } else {
                        ToastUtils.showShort(bean.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {
                }
            })
        return data
    }

    /**
     * The count arrives as a String, not a number, so any numeric use needs a conversion such as
     * toIntOrNull() after checking for null, which marks a failure.
     */
    fun messageCount(): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        HttpClient.Builder.getBaseUrl().messageCount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<String>) {
                    if (bean.code == "000") {
                        data.value = bean.data
                    } else {
                        ToastUtils.showShort(bean.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {
                }
            })
        return data
    }

    /**
     * Boolean result with the same three-way meaning as isFollow: true, false, or null for a
     * failed request.
     */
    fun withdrawStatus(): MutableLiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        HttpClient.Builder.getBaseUrl().withdrawStatus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<Boolean>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<Boolean>) {
                    if (bean.code == "000") {
                        data.value = bean.data
                    } else {
                        ToastUtils.showShort(bean.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {
                }
            })
        return data
    }

    /**
     * Sends only a page number, with no account and no page size. The result type FollowListBean
     * is shared with fansList, so code handling one can handle the other.
     */
    fun followList(page: Int): MutableLiveData<FollowListBean> {
        val data = MutableLiveData<FollowListBean>()
        HttpClient.Builder.getBaseUrl().followList(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<FollowListBean>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<FollowListBean>) {
                    if (bean.code == "000") {
                        data.value = bean.data
                    } else {
                        ToastUtils.showShort(bean.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {
                }
            })
        return data
    }

    /**
     * Same shape as followList through a different endpoint. Each page comes back in its own
     * LiveData, so a null for page 3 leaves pages 1 and 2 that a caller already holds untouched.
     */
    fun fansList(page: Int): MutableLiveData<FollowListBean> {
        val data = MutableLiveData<FollowListBean>()
        HttpClient.Builder.getBaseUrl().fansList(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<FollowListBean>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<FollowListBean>) {
                    if (bean.code == "000") {
                        data.value = bean.data
                    } else {
                        ToastUtils.showShort(bean.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {
                }
            })
        return data
    }

    /**
     * Loads one page as a CollectListBean; browseList returns the same type from a different
     * endpoint.
     */
    fun collectList(page: Int): MutableLiveData<CollectListBean> {
        val data = MutableLiveData<CollectListBean>()
        HttpClient.Builder.getBaseUrl().collectList(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<CollectListBean>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<CollectListBean>) {
                    if (bean.code == "000") {
                        data.value = bean.data
                    } else {
                        ToastUtils.showShort(bean.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {
                }
            })
        return data
    }

    /**
     * Takes an Int id, unlike the String identifiers of the follow and blacklist calls. On success
     * the server's data string is posted unchanged.
     */
    fun collectCancel(id: Int): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        HttpClient.Builder.getBaseUrl().collectCancel(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<String>) {
                    if (bean.code == "000") {
                        data.value = bean.data
                    } else {
                        ToastUtils.showShort(bean.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {
                }
            })
        return data
    }

    /**
     * Paged like collectList and produces the same CollectListBean, so both lists can share
     * display code.
     */
    fun browseList(page: Int): MutableLiveData<CollectListBean> {
        val data = MutableLiveData<CollectListBean>()
        HttpClient.Builder.getBaseUrl().browseList(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<CollectListBean>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<CollectListBean>) {
                    if (bean.code == "000") {
                        data.value = bean.data
                    } else {
                        ToastUtils.showShort(bean.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {
                }
            })
        return data
    }

    /**
     * The Int argument is named page but is forwarded as the only argument of the browseDelete
     * endpoint; nothing here turns it into a page range or checks it.
     */
    fun browseDelete(page: Int): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        HttpClient.Builder.getBaseUrl().browseDelete(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<String>) {
                    if (bean.code == "000") {
                        data.value = bean.data
                    } else {
                        ToastUtils.showShort(bean.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {
                }
            })
        return data
    }

    /**
     * Takes no input and posts the data string exactly as received, with no trimming or parsing.
     */
    fun customerInquire(): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        HttpClient.Builder.getBaseUrl().customerInquire()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<String>) {
                    if (bean.code == "000") {
                        data.value = bean.data
                    } else {
                        ToastUtils.showShort(bean.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {
                }
            })
        return data
    }

    /**
     * userId is a String passed through as is; blacklistCancel takes the same kind of identifier,
     * so one value can serve both calls.
     */
    fun blacklistAdd(userId: String): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        HttpClient.Builder.getBaseUrl().blacklistAdd(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<String>) {
                    if (bean.code == "000") {
                        data.value = bean.data
                    } else {
                        ToastUtils.showShort(bean.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {
                }
            })
        return data
    }

    /**
     * Unlike the paged calls that wrap their items in a bean, this one posts a bare List. An empty
     * list means success with no entries, and null means failure, so observers should check for
     * null before isEmpty().
     */
    fun blacklist(page: Int): MutableLiveData<List<BlacklistBean>> {
        val data = MutableLiveData<List<BlacklistBean>>()
        // The page number is the only argument; no page size is sent from this side.
        HttpClient.Builder.getBaseUrl().blacklist(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<List<BlacklistBean>>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<List<BlacklistBean>>) {
                    if (bean.code == "000") {
                        data.value = bean.data
                    } else {
                        ToastUtils.showShort(bean.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {
                }
            })
        return data
    }

    /**
     * Mirror of blacklistAdd: it takes the same userId form and posts the server's data string on
     * success.
     */
    fun blacklistCancel(userId: String): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        HttpClient.Builder.getBaseUrl().blacklistCancel(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<String>) {
                    if (bean.code == "000") {
                        data.value = bean.data
                    } else {
                        ToastUtils.showShort(bean.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {
                }
            })
        return data
    }

    /**
     * Posts a SellerRemindBean; buyerRemind below produces the same type from its own endpoint.
     */
    fun sellerRemind(): MutableLiveData<SellerRemindBean> {
        val data = MutableLiveData<SellerRemindBean>()
        HttpClient.Builder.getBaseUrl().sellerRemind()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<SellerRemindBean>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<SellerRemindBean>) {
                    if (bean.code == "000") {
                        data.value = bean.data
                    } else {
                        ToastUtils.showShort(bean.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {
                }
            })
        return data
    }

    /**
     * Same result type as sellerRemind, so one observer body can serve both; only the endpoint
     * differs.
     */
    fun buyerRemind(): MutableLiveData<SellerRemindBean> {
        val data = MutableLiveData<SellerRemindBean>()
        HttpClient.Builder.getBaseUrl().buyerRemind()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<SellerRemindBean>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<SellerRemindBean>) {
                    if (bean.code == "000") {
                        data.value = bean.data
                    } else {
                        ToastUtils.showShort(bean.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {
                }
            })
        return data
    }

    /**
     * No arguments; posts the ReputationPointsBean as received, or null on failure.
     */
    fun reputationPoints(): MutableLiveData<ReputationPointsBean> {
        val data = MutableLiveData<ReputationPointsBean>()
        HttpClient.Builder.getBaseUrl().reputationPoints()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<ReputationPointsBean>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<ReputationPointsBean>) {
                    if (bean.code == "000") {
                        data.value = bean.data
                    } else {
                        ToastUtils.showShort(bean.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {
                }
            })
        return data
    }

    /**
     * Forwards phone and type unchanged. Unlike most methods here, success does not post
     * bean.data.
     */
    fun sendCancelCode(phone: String, type: String): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        HttpClient.Builder.getBaseUrl().sendCancelCode(phone, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<String>) {
                    if (bean.code == "000") {
                        // An empty string, not null, marks success, and any payload the server
                        // returned is discarded. An observer that tests isNullOrEmpty() would
                        // treat this success as a failure; test for null instead.
                        data.value = ""
                    } else {
                        ToastUtils.showShort(bean.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {
                }
            })
        return data
    }

    /**
     * Sends smsCode and cancel as given.
     */
    fun cancel(smsCode: String, cancel: String): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        HttpClient.Builder.getBaseUrl().cancel(smsCode, cancel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<String>) {
                    if (bean.code == "000") {
                        // Posts an empty string on success, as sendCancelCode does, so the caller
                        // learns only success (non-null) or failure (null).
                        data.value = ""
                    } else {
                        ToastUtils.showShort(bean.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {
                }
            })
        return data
    }

    /**
     * Posts a bare List like blacklist, but sends no page argument, so the whole list comes back
     * in one response.
     */
    fun mallCfcaList(): MutableLiveData<List<MallCfcaListBean>> {
        val data = MutableLiveData<List<MallCfcaListBean>>()
        HttpClient.Builder.getBaseUrl().mallCfcaList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<List<MallCfcaListBean>>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<List<MallCfcaListBean>>) {
                    if (bean.code == "000") {
                        data.value = bean.data
                    } else {
                        ToastUtils.showShort(bean.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {
                }
            })
        return data
    }

    /**
     * Takes an Int id and posts the server's data string; mallCfcaSetDefault takes the same id
     * form.
     */
    fun mallCfcaDelete(id: Int): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        HttpClient.Builder.getBaseUrl().mallCfcaDelete(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<String>) {
                    if (bean.code == "000") {
                        data.value = bean.data
                    } else {
                        ToastUtils.showShort(bean.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {
                }
            })
        return data
    }

    /**
     * The map is forwarded as given. No keys are added, removed or checked here, so the caller
     * alone decides what the request carries.
     */
    fun mallCfcaAdd(map: Map<String, Any>): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        HttpClient.Builder.getBaseUrl().mallCfcaAdd(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<String>) {
                    if (bean.code == "000") {
                        data.value = bean.data
                    } else {
                        ToastUtils.showShort(bean.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {
                }
            })
        return data
    }

    /**
     * Takes the same Int id form as mallCfcaDelete. No local list is reordered here, so a screen
     * showing the list must reload it, for example with mallCfcaList, to see the change.
     */
    fun mallCfcaSetDefault(id: Int): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        HttpClient.Builder.getBaseUrl().mallCfcaSetDefault(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<String>) {
                    if (bean.code == "000") {
                        data.value = bean.data
                    } else {
                        ToastUtils.showShort(bean.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {
                }
            })
        return data
    }

    /**
     * Posts a single MallCfcaListBean, the same type that mallCfcaList returns in a list, so an
     * item from either call can be shown by the same code; null covers failure.
     */
    fun defaultSigner(): MutableLiveData<MallCfcaListBean> {
        val data = MutableLiveData<MallCfcaListBean>()
        HttpClient.Builder.getBaseUrl().defaultSigner()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<MallCfcaListBean>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<MallCfcaListBean>) {
                    if (bean.code == "000") {
                        data.value = bean.data
                    } else {
                        ToastUtils.showShort(bean.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {
                }
            })
        return data
    }

    /**
     * Sends five non-null Strings in one request. As with updateUserDetails, the argument order
     * must match the HttpClient method, because a swap between any two would compile unnoticed.
     */
    fun authenticationAdd(stageName: String, intro: String, worksUrl: String, mediumUrl: String, briefIntroduction: String): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        HttpClient.Builder.getBaseUrl().authenticationAdd(stageName, intro, worksUrl, mediumUrl, briefIntroduction)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<String>) {
                    if (bean.code == "000") {
                        data.value = bean.data
                    } else {
                        ToastUtils.showShort(bean.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {
                }
            })
        return data
    }



    /**
     * The status is an Int inside LiveData, and null on failure. Unboxing without a check, as in
     * `val s: Int = data.value!!`, throws on a failed request.
     */
    fun getAuthenticationStatus(): MutableLiveData<Int> {
        val data = MutableLiveData<Int>()
        HttpClient.Builder.getBaseUrl().getAuthenticationStatus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<Int>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<Int>) {
                    if (bean.code == "000") {
                        data.value = bean.data
                    } else {
                        ToastUtils.showShort(bean.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {
                }
            })
        return data
    }

    /**
     * Forwards account unchanged and posts the ParticularsBean as received.
     */
    fun particulars(account: String): MutableLiveData<ParticularsBean> {
        val data = MutableLiveData<ParticularsBean>()
        HttpClient.Builder.getBaseUrl().particulars(account)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<ParticularsBean>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<ParticularsBean>) {
                    if (bean.code == "000") {
                        data.value = bean.data
                    } else {
                        ToastUtils.showShort(bean.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {
                }
            })
        return data
    }

    /**
     * Takes only an account string and posts the server's data string on success.
     */
    fun authenticationUpdate(account: String): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        HttpClient.Builder.getBaseUrl().authenticationUpdate(account)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<String>) {
                    if (bean.code == "000") {
                        data.value = bean.data
                    } else {
                        ToastUtils.showShort(bean.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {
                }
            })
        return data
    }

    /**
     * Sends no phone number. On success it posts the literal "000" instead of bean.data, so
     * observers can compare against the same code the server used for success.
     */
    fun changePhoneSmsCode(): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        HttpClient.Builder.getBaseUrl().changePhoneSmsCode()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<String>) {
                    if (bean.code == "000") {
                        // Hard-coded rather than copied from bean.code; the branch guarantees the
                        // two are equal anyway.
                        data.value = "000"
                    } else {
                        ToastUtils.showShort(bean.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {
                }
            })
        return data
    }

    /**
     * Overload of the no-argument version that forwards phone. Kotlin chooses between the two by
     * argument count; both post "000" on success and null otherwise.
     */
    fun changePhoneSmsCode(phone: String): MutableLiveData<String> {
        val data = MutableLiveData<String>()

        HttpClient.Builder.getBaseUrl().changePhoneSmsCode(phone)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<String>) {
                    if (bean.code == "000") {
                        data.value = "000"
                    } else {
                        ToastUtils.showShort(bean.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {
                }
            })
        return data
    }

    /**
     * Sends only the code and posts "000" on success. sendCancelCode and cancel post an empty
     * string instead, so an observer reused across these flows cannot rely on one success value;
     * null is the only common failure signal.
     */
    fun changePhone(code: String): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        HttpClient.Builder.getBaseUrl().changePhone(code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<String>) {
                    if (bean.code == "000") {
                        data.value = "000"
                    } else {
                        ToastUtils.showShort(bean.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {
                }
            })
        return data
    }

    /**
     * Two-argument overload that forwards code and then phone in that order. Both are Strings, so
     * swapping them at the call site compiles but sends the wrong values.
     */
    fun changePhone(code: String,phone:String): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        HttpClient.Builder.getBaseUrl().changePhone(code, phone)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<String>) {
                    if (bean.code == "000") {
                        // Same "000" marker as the single-argument changePhone, so callers of
                        // either overload can share one success check.
                        data.value = "000"
                    } else {
                        ToastUtils.showShort(bean.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {
                }
            })
        return data
    }
}
