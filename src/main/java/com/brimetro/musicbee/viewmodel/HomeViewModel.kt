/*
 * Wraps each backend request in a method that starts the call and returns a MutableLiveData that
 * later receives the result. Every method follows the same path. It creates a new MutableLiveData
 * and gets an Observable of BaseResultBean from HttpClient.Builder.getBaseUrl(). It subscribes on
 * the RxJava IO scheduler, observes on the Android main thread, and passes the subscription to
 * addDisposable from BaseViewModel. In onNext the result code is compared with the string "000": a
 * match posts the payload, and any other code posts null, usually after a short toast of the
 * server message. An Observable error posts null without a toast.
 */
package com.brimetro.musicbee.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ToastUtils
import com.brimetro.musicbee.base.BaseResultBean
import com.brimetro.musicbee.base.HttpClient
import com.brimetro.musicbee.bean.ForceUpdateBean
import com.brimetro.musicbee.bean.GenreListBean
import com.brimetro.musicbee.bean.HomePageBean
import com.brimetro.musicbee.bean.InformationDisplayBean
import com.brimetro.musicbee.bean.LoginBean
import com.brimetro.musicbee.bean.MusicBannerBean
import com.brimetro.musicbee.bean.Obsconfig
import com.brimetro.musicbee.bean.PendingContractBean
import com.brimetro.musicbee.bean.SynthesizeBean

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import me.jingbin.bymvvm.base.BaseViewModel

/**
 * Holds no fields of its own. Each call below builds a new LiveData, so calling one method twice
 * starts two independent requests, and the caller must observe the instance returned by the call
 * it made.
 */
class HomeViewModel(application: Application) : BaseViewModel(application) {


    /**
     * The returned LiveData has no value yet when this method returns, because the request runs
     * asynchronously. Observers fire only once onNext or onError runs on the main thread, and
     * receive the LoginBean or null.
     */
    fun login(map: Map<String, Any>): MutableLiveData<LoginBean> {
        val data = MutableLiveData<LoginBean>()
        // subscribeOn moves the request onto the IO scheduler, and observeOn brings every callback
        // back to the main thread. The second step is needed because assigning
        // MutableLiveData.value off the main thread throws an IllegalStateException.
        HttpClient.Builder.getBaseUrl().login(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<LoginBean>> {
                override fun onSubscribe(d: Disposable) {
                    // Handing the Disposable to addDisposable of BaseViewModel is the only place
                    // this subscription is kept, so the request can only be cancelled through the
                    // base class.
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<LoginBean>) {
                    // Success is an exact string match on "000", so any other code takes the
                    // failure branch, including a null code. For example, a response with code
                    // "001" shows its msg as a toast, and observers then receive null.
                    if (result.code == "000") {
                        // The payload is posted as is, so a "000" response whose data is null
                        // reaches observers as null, the same value used for failure.
                        data.value = result.data
                    } else {
                        // The user sees the server's reason here, while observers only learn that
                        // the value is null.
                        ToastUtils.showShort(result.msg)
                        data.value = null
                    }
                }

                // Any error signalled by the Observable lands here instead of onNext. The
                // Throwable is dropped and no toast is shown, so the null posted here looks
                // identical to a rejected response.
                override fun onError(t: Throwable) {
                    data.value = null
                }

                // Nothing to do on completion, because the outcome has already been posted by
                // onNext or onError.
                override fun onComplete() {

                }


            })
        // Returned before any callback has run, and the value is filled in later on the main
        // thread.
        return data
    }

    /**
     * Uses the same handling as login but calls the service's onClickLogin. The map is forwarded
     * unchanged, so its keys and values must be what that endpoint expects.
     */
    fun onClickLogin(map: Map<String, Any>): MutableLiveData<LoginBean> {
        val data = MutableLiveData<LoginBean>()
        HttpClient.Builder.getBaseUrl().onClickLogin(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<LoginBean>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<LoginBean>) {
                    if (result.code == "000") {
                        data.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        data.value = null
                    }
                }

                override fun onError(t: Throwable) {
                    data.value = null
                }

                override fun onComplete() {

                }


            })
        return data
    }

    /**
     * 刷新token
     */
    fun refreshToken(): MutableLiveData<LoginBean> {
        // Unlike the other requests in this class, a rejected refresh shows no toast, so the
        // caller alone decides how to react to the null.
        val data = MutableLiveData<LoginBean>()
        HttpClient.Builder.getBaseUrl().refreshToken()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<LoginBean>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                // A successful refresh posts the new LoginBean. Storing it anywhere is left to the
                // observer, since this class keeps nothing.
                override fun onNext(result: BaseResultBean<LoginBean>) {
                    if (result.code == "000") {
                        data.value = result.data
                    } else {
                        // result.msg is ignored in this branch, so the only signal of a rejected
                        // refresh is the null value.
                        data.value = null
                    }
                }

                override fun onError(t: Throwable) {
                    data.value = null
                }

                override fun onComplete() {

                }


            })
        return data
    }

    /**
     * 更新版本
     */
    fun forceUpdate(appVersion: String): MutableLiveData<ForceUpdateBean> {
        // appVersion is sent exactly as given. A null value can mean a rejected request, a failed
        // request, or a successful response without data, and observers cannot tell these apart.
        val data = MutableLiveData<ForceUpdateBean>()
        HttpClient.Builder.getBaseUrl().forceUpdate(appVersion)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<ForceUpdateBean>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<ForceUpdateBean>) {
                    if (result.code == "000") {
                        data.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        data.value = null
                    }
                }

                override fun onError(t: Throwable) {
                    data.value = null
                }

                override fun onComplete() {

                }


            })
        return data
    }

    /**
     * 获取验证码
     */
    fun sendSms(
        phone: String,
        type: String,
        ticket: String,
        randString: String
    ): MutableLiveData<String> {
        // On success the String value is the server's data, or the result code when data is
        // absent, so a success here never posts null.
        val data = MutableLiveData<String>()
        HttpClient.Builder.getBaseUrl().sendSms(phone, type, ticket, randString)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<String>) {
                    if (result.code == "000") {
                        // For example, a response with code "000" and data null posts the string
                        // "000", so an observer can treat any non-null value as a sent code and
                        // null as failure.
                        if (result.data != null) {
                            data.value = result.data
                        } else {
                            data.value = result.code
                        }
                    } else {
                        // A rejection shows result.msg and posts null, keeping null reserved for
                        // failure in this method.
                        ToastUtils.showShort(result.msg)
                        data.value = null
                    }
                }

                override fun onError(t: Throwable) {
                    data.value = null
                }

                override fun onComplete() {

                }


            })
        return data
    }

    /**
     * 首页查询
     */
    fun homePage(
        page: Int,
        queryType: Int,
        search: String?
    ): MutableLiveData<MutableList<HomePageBean>> {
        // Unfiltered query. search may be null and is forwarded as null, and queryType is passed
        // through untouched.
        val data = MutableLiveData<MutableList<HomePageBean>>()
        // The page size is fixed at 10 here and in the filtered overload. For page 3, the call
        // sends page 3 with size 10, and callers cannot choose another size.
        HttpClient.Builder.getBaseUrl().homePage(page, 10, queryType, search)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<MutableList<HomePageBean>>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<MutableList<HomePageBean>>) {
                    // The list from result.data is posted without copying or checking, so an empty
                    // list and a null list both reach the observer as they arrived.
                    if (result.code == "000") {
                        data.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        data.value = null
                    }
                }

                override fun onError(t: Throwable) {
                    data.value = null
                }

                override fun onComplete() {

                }


            })
        return data
    }

    /**
     * 首页查询(选择过)
     */
    fun homePage(
        page: Int, queryType: Int,
        confTypeId: Int?, priceMin: Long?, priceMax: Long?, style: String,
        search: String?
    ): MutableLiveData<MutableList<HomePageBean>> {
        // Filtered query: confTypeId, priceMin and priceMax may be null and are forwarded as null,
        // while style must be a non-null String.
        val data = MutableLiveData<MutableList<HomePageBean>>()
        // Arguments go in the order page, size 10, queryType, confTypeId, priceMin, priceMax,
        // style, search. This order has to line up with the service method's parameter list.
        HttpClient.Builder.getBaseUrl().homePage(
            page, 10, queryType, confTypeId, priceMin, priceMax, style,
            search
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<MutableList<HomePageBean>>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<MutableList<HomePageBean>>) {
                    if (result.code == "000") {
                        data.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        data.value = null
                    }
                }

                override fun onError(t: Throwable) {
                    data.value = null
                }

                override fun onComplete() {

                }


            })
        return data
    }

    /**
     * Sends userId and posts the server's data string on success. That string may itself be null,
     * which observers see the same way as a rejected or failed request.
     */
    fun accountAdd(userId: String): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        HttpClient.Builder.getBaseUrl().accountAdd(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<String>) {
                    if (result.code == "000") {
                        data.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        data.value = null
                    }
                }

                override fun onError(t: Throwable) {
                    data.value = null
                }

                override fun onComplete() {

                }


            })
        return data
    }

    /**
     * Same handling as accountAdd for the same userId. Since the two are separate requests,
     * calling both in a row gives no ordering guarantee between their results.
     */
    fun accountCancel(userId: String): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        HttpClient.Builder.getBaseUrl().accountCancel(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<String>) {
                    if (result.code == "000") {
                        data.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        data.value = null
                    }
                }

                override fun onError(t: Throwable) {
                    data.value = null
                }

                override fun onComplete() {

                }


            })
        return data
    }

    /**
     * Sends the goods id and posts the server's string on success, or null after a toast when the
     * code isn't "000".
     */
    fun goodsAdd(id: String): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        HttpClient.Builder.getBaseUrl().goodsAdd(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<String>) {
                    if (result.code == "000") {
                        data.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        data.value = null
                    }
                }

                override fun onError(t: Throwable) {
                    data.value = null
                }

                override fun onComplete() {

                }


            })
        return data
    }

    /**
     * Counterpart of goodsAdd with the same id and handling. The two results arrive on separate
     * LiveData instances.
     */
    fun goodsCancel(id: String): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        HttpClient.Builder.getBaseUrl().goodsCancel(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<String>) {
                    if (result.code == "000") {
                        data.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        data.value = null
                    }
                }

                override fun onError(t: Throwable) {
                    data.value = null
                }

                override fun onComplete() {

                }


            })
        return data
    }

    /**
     * Only the page number is sent. Unlike homePage, this class passes no page size, so the list
     * length is whatever the server returns.
     */
    fun goodsList(page: Int): MutableLiveData<MutableList<HomePageBean>> {
        val data = MutableLiveData<MutableList<HomePageBean>>()
        HttpClient.Builder.getBaseUrl().goodsList(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<MutableList<HomePageBean>>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<MutableList<HomePageBean>>) {
                    if (result.code == "000") {
                        data.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        data.value = null
                    }
                }

                override fun onError(t: Throwable) {
                    data.value = null
                }

                override fun onComplete() {

                }


            })
        return data
    }

    /**
     * Posts a list of SynthesizeBean.AccountDtosBean, the same element type that queryUser posts,
     * so observers of both handle identical items.
     */
    fun accountList(page: Int): MutableLiveData<MutableList<SynthesizeBean.AccountDtosBean>> {
        val data = MutableLiveData<MutableList<SynthesizeBean.AccountDtosBean>>()
        HttpClient.Builder.getBaseUrl().accountList(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<MutableList<SynthesizeBean.AccountDtosBean>>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<MutableList<SynthesizeBean.AccountDtosBean>>) {
                    if (result.code == "000") {
                        data.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        data.value = null
                    }
                }

                override fun onError(t: Throwable) {
                    data.value = null
                }

                override fun onComplete() {

                }


            })
        return data
    }

    /**
     * The Obsconfig is posted whole. On a rejection the toast appears and null is posted, so code
     * that reads fields from this configuration must check for null first.
     */
    fun getObsConfig(): MutableLiveData<Obsconfig> {
        val data = MutableLiveData<Obsconfig>()
        HttpClient.Builder.getBaseUrl().getObsConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<Obsconfig>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<Obsconfig>) {
                    if (result.code == "000") {
                        data.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        data.value = null
                    }
                }

                override fun onError(t: Throwable) {
                    data.value = null
                }

                override fun onComplete() {
                }
            })
        return data
    }

    /**
     * 权属筛选条件
     */
    fun genreList(): MutableLiveData<MutableList<GenreListBean>> {
        // Takes no arguments and posts the list straight from result.data. The list may be null on
        // success as well as on failure.
        val data = MutableLiveData<MutableList<GenreListBean>>()
        HttpClient.Builder.getBaseUrl().genreList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<MutableList<GenreListBean>>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<MutableList<GenreListBean>>) {
                    if (result.code == "000") {
                        data.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        data.value = null
                    }
                }

                override fun onError(t: Throwable) {
                    data.value = null
                }

                override fun onComplete() {
                }
            })
        return data
    }

    /**
     * 首页 查询
     */
    fun synthesize(search: String?): MutableLiveData<SynthesizeBean> {
        // search may be null and is forwarded unchanged. The whole SynthesizeBean is posted,
        // including the AccountDtosBean list that accountList and queryUser post on their own.
        val data = MutableLiveData<SynthesizeBean>()
        HttpClient.Builder.getBaseUrl().synthesize(search)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<SynthesizeBean>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<SynthesizeBean>) {
                    if (result.code == "000") {
                        data.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        data.value = null
                    }
                }

                override fun onError(t: Throwable) {
                    data.value = null
                }

                override fun onComplete() {

                }


            })
        return data
    }

    fun queryUser(
        page: Int, search: String?
    ): MutableLiveData<MutableList<SynthesizeBean.AccountDtosBean>> {
        val data = MutableLiveData<MutableList<SynthesizeBean.AccountDtosBean>>()
        // Both the page number and a nullable search string go to the server, and no page size is
        // added here.
        HttpClient.Builder.getBaseUrl().queryUser(page, search)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<MutableList<SynthesizeBean.AccountDtosBean>>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<MutableList<SynthesizeBean.AccountDtosBean>>) {
                    if (result.code == "000") {
                        data.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        data.value = null
                    }
                }

                override fun onError(t: Throwable) {
                    data.value = null
                }

                override fun onComplete() {

                }


            })
        return data
    }

    /**
     * The count arrives as a String, not a number. An observer that needs a number must parse it
     * and also handle null from a rejected or failed request.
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

                override fun onNext(result: BaseResultBean<String>) {
                    if (result.code == "000") {
                        data.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        data.value = null
                    }
                }

                override fun onError(t: Throwable) {
                    data.value = null
                }

                override fun onComplete() {

                }


            })
        return data
    }

    /**
     * 音乐合约banner
     */
    fun musicBanner(): MutableLiveData<MutableList<MusicBannerBean>> {
        // Takes no arguments and posts the MusicBannerBean list from a successful response, or
        // null after a toast otherwise.
        val data = MutableLiveData<MutableList<MusicBannerBean>>()
        HttpClient.Builder.getBaseUrl().musicBanner()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<MutableList<MusicBannerBean>>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<MutableList<MusicBannerBean>>) {
                    if (result.code == "000") {
                        data.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        data.value = null
                    }
                }

                override fun onError(t: Throwable) {
                    data.value = null
                }

                override fun onComplete() {

                }


            })
        return data
    }

    /**
     * 展示资讯
     */
    fun informationDisplay(): MutableLiveData<MutableList<InformationDisplayBean>> {
        // Posts the InformationDisplayBean list from result.data, or null. An empty list and a
        // null list are different outcomes for the observer.
        val data = MutableLiveData<MutableList<InformationDisplayBean>>()
        HttpClient.Builder.getBaseUrl().informationDisplay()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<MutableList<InformationDisplayBean>>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<MutableList<InformationDisplayBean>>) {
                    if (result.code == "000") {
                        data.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        data.value = null
                    }
                }

                override fun onError(t: Throwable) {
                    data.value = null
                }

                override fun onComplete() {

                }


            })
        return data
    }

    /**
     * type and a nullable message are forwarded unchanged, and the server's data string is posted
     * on success.
     */
    fun userPathAdd(type: Int, message: String?): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        HttpClient.Builder.getBaseUrl().userPathAdd(type, message)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<String>) {
                    if (result.code == "000") {
                        data.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        data.value = null
                    }
                }

                override fun onError(t: Throwable) {
                    data.value = null
                }

                override fun onComplete() {

                }


            })
        return data
    }

    fun addAccountAuroraPushByRegistrationId(registrationId: String): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        // The first argument is always the literal "1", and only registrationId varies between
        // calls.
        HttpClient.Builder.getBaseUrl().addAccountAuroraPushByRegistrationId(
            "1", registrationId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<String>) {
                    if (result.code == "000") {
                        data.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        data.value = null
                    }
                }

                override fun onError(t: Throwable) {
                    data.value = null
                }

                override fun onComplete() {

                }


            })
        return data
    }

    /**
     *===================极光===================
     */

    fun accountAuroraPush(account: String, jumpType: Int): MutableLiveData<String> {
        // account and jumpType are forwarded as given. The result follows the standard rule: data
        // on "000", otherwise a toast and null.
        val data = MutableLiveData<String>()
        HttpClient.Builder.getBaseUrl().accountAuroraPush(account, jumpType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<String>) {
                    if (result.code == "000") {
                        data.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        data.value = null
                    }
                }

                override fun onError(t: Throwable) {
                    data.value = null
                }

                override fun onComplete() {

                }


            })
        return data
    }

    /**
     * 权限开关列表
     */
    fun configList(model: String): MutableLiveData<Boolean> {
        // The Boolean LiveData has three outcomes: true or false from a successful response, or
        // null when the code isn't "000" or the request fails. An observer that only checks for
        // true treats null the same as false.
        val data = MutableLiveData<Boolean>()
        HttpClient.Builder.getBaseUrl().configList(model)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<Boolean>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<Boolean>) {
                    if (result.code == "000") {
                        data.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        data.value = null
                    }
                }

                override fun onError(t: Throwable) {
                    data.value = null
                }

                override fun onComplete() {

                }


            })
        return data
    }

    /**
     * 待签合约列表
     */
    fun pendingContract(): MutableLiveData<MutableList<PendingContractBean>> {
        // Takes no arguments and posts the PendingContractBean list from a successful response, or
        // null after a toast.
        val data = MutableLiveData<MutableList<PendingContractBean>>()
        HttpClient.Builder.getBaseUrl().pendingContract()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<MutableList<PendingContractBean>>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<MutableList<PendingContractBean>>) {
                    if (result.code == "000") {
                        data.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        data.value = null
                    }
                }

                override fun onError(t: Throwable) {
                    data.value = null
                }

                override fun onComplete() {

                }


            })
        return data
    }

    /**
     * 签署合约
     */
    fun signature(contractNo: String, userId: String): MutableLiveData<String> {
        // contractNo and userId are sent together in one request. The observer receives the
        // server's string on success, or null after the server message has been shown.
        val data = MutableLiveData<String>()
        HttpClient.Builder.getBaseUrl().signature(contractNo, userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<String>) {
                    if (result.code == "000") {
                        data.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        data.value = null
                    }
                }

                override fun onError(t: Throwable) {
                    data.value = null
                }

                override fun onComplete() {

                }


            })
        // As in every method here, the caller gets this LiveData at once, and the signing outcome
        // is assigned later on the main thread.
        return data
    }

}
