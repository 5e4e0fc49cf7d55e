/*
 * Runs many independent server requests for screens that deal with goods, orders, payment,
 * follows, favourites and similar actions, and hands each result back as LiveData. Every public
 * method follows the same path. It creates a fresh MutableLiveData and starts a request on the
 * interface from HttpClient.Builder.getBaseUrl(). The network work runs on the IO scheduler and
 * the callbacks run on the Android main thread. The method then returns the LiveData at once,
 * before any reply exists. The only state shared between calls is the set of Disposables handed to
 * addDisposable from BaseViewModel, so calling a method twice sends two requests and yields two
 * separate LiveData objects.
 */
package com.brimetro.musicbee.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ToastUtils
import com.brimetro.musicbee.base.BaseResultBean
import com.brimetro.musicbee.base.HttpClient
import com.brimetro.musicbee.bean.CollectJudgmentBean
import com.brimetro.musicbee.bean.HomePageBean
import com.brimetro.musicbee.bean.OrderPayBean
import com.brimetro.musicbee.bean.PersonalGoodsBean

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import me.jingbin.bymvvm.base.BaseViewModel

/**
 * Every method returns its own new LiveData, so a caller must observe the returned object; no
 * field holds the result. A null value means one of three things: a non-"000" reply, a transport
 * or parsing error, or a successful reply that carried null data. Observers cannot tell these
 * apart.
 */
class OrderPayViewModel(application: Application) : BaseViewModel(application) {
    /**
     * 个人中心我的上架，我的卖出
     */
    fun personalCenterListGoods(
        account: String,
        page: Int,
        musicName: String
    ): MutableLiveData<PersonalGoodsBean?> {
        // Starts empty and is returned before the request finishes, so an observer attached right
        // away sees nothing until onNext or onError sets a value.
        val data = MutableLiveData<PersonalGoodsBean?>()
        // The page size is always 10 here, so the caller only chooses which page to ask for. For
        // example, page 2 asks the server for the second batch of up to 10 goods, filtered by
        // musicName.
        HttpClient.Builder.getBaseUrl().personalCenterListGoods(account, page, 10, musicName)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<PersonalGoodsBean>> {
                override fun onSubscribe(d: Disposable) {
                    // Registering the subscription with BaseViewModel ties it to the view model's
                    // disposal handling. Without this, nothing in this class would hold the
                    // Disposable needed to stop the request.
                    addDisposable(d)
                }

                override fun onNext(value: BaseResultBean<PersonalGoodsBean>) {
                    // "000" is the only code treated as success. The data is passed through
                    // unchanged, even when the server sent none.
                    if (value.code == "000") {
                        data.value = value.data
                    } else {
                        // The toast comes before the null value. Any observer that reacts to null
                        // therefore runs after the message has been queued.
                        ToastUtils.showShort(value.msg)
                        data.value = null
                    }
                }

                // Network failures and errors thrown while parsing land here. They produce null
                // without a toast, so the user sees no message unless the observer shows one.
                override fun onError(e: Throwable) {
                    data.value = null
                }

                // Nothing is emitted on completion, so the LiveData keeps whatever onNext or
                // onError last set.
                override fun onComplete() {}
            })
        return data
    }

    /**
     * 创建订单
     */
    fun laceOrder(id: Int): MutableLiveData<String?> {
        // The emitted String can be the order data, the literal code "6011", or null. An observer
        // must check for "6011" before treating the value as order data.
        val data = MutableLiveData<String?>()
        // This request goes out as soon as the method is called. Calling laceOrder twice with the
        // same id sends two requests.
        HttpClient.Builder.getBaseUrl().laceOrder(id).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(value: BaseResultBean<String>) {
                    if (value.code == "000") {
                        data.value = value.data
                    } else if (value.code == "6011") {
                        data.value = value.code
                    } else {
                        // Unlike the other methods, this branch sets null before showing the
                        // toast. Because setValue on the main thread notifies active observers
                        // synchronously, they run before the toast is requested.
                        data.value = null
                        ToastUtils.showShort(value.msg)
                    }
                }

                // A failed request gives the same null as a rejected reply from the non-"000"
                // branch, but without any message.
                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {}
            })
        return data
    }

    /**
     * 支付
     */
    fun paymentCicc(id: String, payType: Int): MutableLiveData<OrderPayBean?> {
        // The emitted OrderPayBean is whatever the server returned under code "000". Any other
        // code or a failure yields null.
        val data = MutableLiveData<OrderPayBean?>()
        // payType is forwarded as given. This method does not check that it is one of the values
        // the server accepts.
        HttpClient.Builder.getBaseUrl().paymentCicc(id, payType).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<OrderPayBean>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(value: BaseResultBean<OrderPayBean>) {
                    if (value.code == "000") {
                        // Only a "000" reply reaches observers with payment data. The data may
                        // itself be null if the server omitted it.
                        data.value = value.data
                    } else {
                        ToastUtils.showShort(value.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    // Here null means the payment request failed or could not be parsed, not that
                    // the payment was refused.
                    data.value = null
                }

                override fun onComplete() {}
            })
        return data
    }

    /**
     * 当前订单状态查询
     */
    fun paymentStatus(orderId: String): MutableLiveData<Boolean?> {
        // Observers can see three states: true, false, or null. Null covers a non-"000" code, an
        // error, or a reply whose Boolean data was missing.
        val data = MutableLiveData<Boolean?>()
        HttpClient.Builder.getBaseUrl().paymentStatus(orderId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<Boolean>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(value: BaseResultBean<Boolean>) {
                    if (value.code == "000") {
                        // value.data is a Boolean from the parsed body, so a "000" reply without
                        // data gives null just like a failure.
                        data.value = value.data
                    } else {
                        ToastUtils.showShort(value.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    // Callers that repeat this status query must call paymentStatus again each
                    // time. Each call subscribes once and emits at most once to its own LiveData.
                    data.value = null
                }

                override fun onComplete() {}
            })
        return data
    }

    /**
     * 查询是否已经关注了创作者 需要创作者id
     */
    fun isFollow(accountFollow: String): MutableLiveData<Boolean?> {
        // Like paymentStatus, this emits true, false, or null, and null must not be read as "not
        // following".
        val data = MutableLiveData<Boolean?>()
        HttpClient.Builder.getBaseUrl().isFollow(accountFollow).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<BaseResultBean<Boolean>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(value: BaseResultBean<Boolean>) {
                    if (value.code == "000") {
                        // The Boolean from the server is used directly. Nothing here caches it for
                        // later follow or unfollow calls.
                        data.value = value.data
                    } else {
                        ToastUtils.showShort(value.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {}
            })
        return data
    }

    /**
     * 关注 accountFollow为传递的创作者id
     */
    fun follow(accountFollow: String): MutableLiveData<String?> {
        // The returned String is the server's data field for a "000" reply. This method does not
        // change any follow state held by the view model.
        val data = MutableLiveData<String?>()
        HttpClient.Builder.getBaseUrl().follow(accountFollow).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(value: BaseResultBean<String>) {
                    if (value.code == "000") {
                        // Observers receive the server's String data, which may be null even on
                        // success. A null value therefore does not prove the follow failed.
                        data.value = value.data
                    } else {
                        ToastUtils.showShort(value.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {}
            })
        return data
    }

    /**
     * 取消关注
     */
    fun unfollow(accountFollow: String): MutableLiveData<String?> {
        // Mirrors follow with the same handling. A separate isFollow call is needed to read the
        // state afterwards.
        val data = MutableLiveData<String?>()
        HttpClient.Builder.getBaseUrl().unfollow(accountFollow).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(value: BaseResultBean<String>) {
                    if (value.code == "000") {
                        // As with follow, a successful reply with no data looks like a failure to
                        // observers.
                        data.value = value.data
                    } else {
                        ToastUtils.showShort(value.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {}
            })
        return data
    }

    /**
     * goodsId, content and price are passed to the server in that order and unchanged. Price stays
     * a String, so no number format is enforced here.
     */
    fun submit(goodsId: Int, content: String, price: String): MutableLiveData<String?> {
        val data = MutableLiveData<String?>()
        HttpClient.Builder.getBaseUrl().submit(goodsId, content, price).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(value: BaseResultBean<String>) {
                    if (value.code == "000") {
                        data.value = value.data
                    } else {
                        ToastUtils.showShort(value.msg)
                        // A rejected submission shows the server's msg, so the user sees the
                        // reason the server gave.
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {}
            })
        return data
    }

    /**
     * Adds a favourite for the given id. collectJudgment is the method that reads whether a goods
     * item is already a favourite.
     */
    fun collectAdd(id: Int): MutableLiveData<String?> {
        val data = MutableLiveData<String?>()
        HttpClient.Builder.getBaseUrl().collectAdd(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(value: BaseResultBean<String>) {
                    if (value.code == "000") {
                        data.value = value.data
                    } else {
                        ToastUtils.showShort(value.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {}
            })
        return data
    }

    /**
     * The id is nullable and is forwarded as is, so a null id still triggers a request. Whatever
     * happens then depends on the HttpClient interface and the server.
     */
    fun collectCancel(id: Int?): MutableLiveData<String?> {
        val data = MutableLiveData<String?>()
        // Same pipeline as collectAdd. The result is not combined with any earlier collectJudgment
        // result.
        HttpClient.Builder.getBaseUrl().collectCancel(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(value: BaseResultBean<String>) {
                    if (value.code == "000") {
                        data.value = value.data
                    } else {
                        ToastUtils.showShort(value.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {}
            })
        return data
    }

    /**
     * Each call sends one browse record. Calling it again on every screen refresh sends one more
     * request each time.
     */
    fun browseAdd(id: Int): MutableLiveData<String?> {
        val data = MutableLiveData<String?>()
        HttpClient.Builder.getBaseUrl().browseAdd(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(value: BaseResultBean<String>) {
                    if (value.code == "000") {
                        data.value = value.data
                    } else {
                        ToastUtils.showShort(value.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {}
            })
        return data
    }

    /**
     * The reply is parsed as CollectJudgmentBean. Its contents reach observers only for code
     * "000"; otherwise the value is null.
     */
    fun collectJudgment(goodsId: Int): MutableLiveData<CollectJudgmentBean?> {
        val data = MutableLiveData<CollectJudgmentBean?>()
        HttpClient.Builder.getBaseUrl().collectJudgment(goodsId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<CollectJudgmentBean>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(value: BaseResultBean<CollectJudgmentBean>) {
                    if (value.code == "000") {
                        data.value = value.data
                    } else {
                        ToastUtils.showShort(value.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {}
            })
        return data
    }

    /**
     * Loads the details of one goods item as a HomePageBean. A failed load and an item that is not
     * found both end as null.
     */
    fun musicGoodsDetails(goodsId: Int): MutableLiveData<HomePageBean?> {
        val data = MutableLiveData<HomePageBean?>()
        HttpClient.Builder.getBaseUrl().musicGoodsDetails(goodsId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<HomePageBean>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(value: BaseResultBean<HomePageBean>) {
                    if (value.code == "000") {
                        data.value = value.data
                    } else {
                        ToastUtils.showShort(value.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {}
            })
        return data
    }

    /**
     * userId is a String, unlike the Int ids used by the goods methods. It goes to blacklistAdd
     * without conversion.
     */
    fun blacklistAdd(userId: String): MutableLiveData<String?> {
        val data = MutableLiveData<String?>()
        HttpClient.Builder.getBaseUrl().blacklistAdd(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(value: BaseResultBean<String>) {
                    if (value.code == "000") {
                        data.value = value.data
                    } else {
                        ToastUtils.showShort(value.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {}
            })
        return data
    }

    /**
     * type is forwarded unchanged. The emitted String is the server's data field, and nothing here
     * interprets it.
     */
    fun selectQrCode(type: Int): MutableLiveData<String?> {
        val data = MutableLiveData<String?>()
        HttpClient.Builder.getBaseUrl().selectQrCode(type).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(value: BaseResultBean<String>) {
                    if (value.code == "000") {
                        data.value = value.data
                    } else {
                        ToastUtils.showShort(value.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {}
            })
        return data
    }

    /**
     * The id goes to addTrusteeshipApply as given, and the server's String data is passed through
     * on success.
     */
    fun addTrusteeshipApply(id: Int): MutableLiveData<String?> {
        val data = MutableLiveData<String?>()
        HttpClient.Builder.getBaseUrl().addTrusteeshipApply(id).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(value: BaseResultBean<String>) {
                    if (value.code == "000") {
                        data.value = value.data
                    } else {
                        ToastUtils.showShort(value.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {}
            })
        return data
    }

    /**
     * Asks the server to delete by id. Only the "000" branch confirms success; anything else shows
     * the server's message and emits null.
     */
    fun musicGoodsDel(id: Int): MutableLiveData<String?> {
        val data = MutableLiveData<String?>()
        HttpClient.Builder.getBaseUrl().musicGoodsDel(id).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(value: BaseResultBean<String>) {
                    if (value.code == "000") {
                        data.value = value.data
                    } else {
                        ToastUtils.showShort(value.msg)
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                // As in every method, completion adds nothing, so an observer sees exactly one
                // value or none at all if the request never finishes.
                override fun onComplete() {}
            })
        return data
    }

}
