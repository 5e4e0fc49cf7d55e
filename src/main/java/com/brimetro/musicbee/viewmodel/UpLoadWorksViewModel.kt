/*
 * Wraps a set of server calls used by the upload, listing, signature, chat, report and fee
 * screens, and gives each result to the UI as LiveData. Every method follows the same path. It
 * gets the API service from HttpClient.Builder.getBaseUrl() and runs the request on the io
 * scheduler. It then delivers the response on the Android main thread and writes either the
 * response data or null into a fresh MutableLiveData, which it returns at once. Each
 * subscription's Disposable is handed to addDisposable from BaseViewModel. A null value is the
 * only failure signal a caller gets.
 */
package com.brimetro.musicbee.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ToastUtils
import com.brimetro.musicbee.base.BaseResultBean
import com.brimetro.musicbee.base.HttpClient
import com.brimetro.musicbee.bean.ChatListBean
import com.brimetro.musicbee.bean.ContractSignBean
import com.brimetro.musicbee.bean.GenreListBean
import com.brimetro.musicbee.bean.QueryAllHandlingChargeBean
import com.brimetro.musicbee.bean.SignatureListBean
import com.brimetro.musicbee.bean.UploadCoverBean

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import me.jingbin.bymvvm.base.BaseViewModel

import okhttp3.MultipartBody

/**
 * 描述：  上传作品
 */
class UpLoadWorksViewModel(application: Application) : BaseViewModel(application) {
    /**
     * 上传音乐作品
     */
    fun uploadMusic(map: Map<String, Any>): MutableLiveData<String> {
        // A new LiveData is made on every call, so observers of an earlier call's LiveData never
        // see later requests; calling twice sends two requests and yields two independent holders.
        val data = MutableLiveData<String>()
        // The object returned here declares the request methods, and each one is subscribed with
        // an Observer of a BaseResultBean, so the response code, message and payload arrive in one
        // bean.
        val baseUrl = HttpClient.Builder.getBaseUrl()
        // The request runs on Schedulers.io() and the callbacks run on the main thread; setting
        // LiveData.value is only allowed on the main thread, so dropping observeOn would make the
        // assignments in onNext and onError throw.
        baseUrl.uploadMusic(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    // The subscription is passed to BaseViewModel's addDisposable as soon as it
                    // starts, so the base class holds it for as long as the request may still be
                    // running.
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<String>) {
                    // Success is an exact string match on "000". A bean with code "200" takes the
                    // else branch here and shows a toast, whereas uploadFile, chatContent and
                    // chatList treat "200" as success too.
                    if (bean.code == "000") {
                        data.value = bean.data
                    } else {
                        // Only server-reported failures show the message; if msg is empty the
                        // toast carries no text, and the observer still gets null on the next
                        // line.
                        ToastUtils.showShort(bean.msg)
                        // If the payload of a successful bean is itself null, the observer sees
                        // the same null as here and cannot tell the two cases apart without the
                        // toast.
                        data.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    // Transport and parsing errors post null without a toast, so the user sees
                    // nothing unless the observer reacts to null.
                    data.value = null
                }

                // Nothing happens on completion, so the LiveData keeps whatever onNext or onError
                // last wrote; if the stream completes without onNext, the holder never gets a
                // value.
                override fun onComplete() {

                }
            })
        // Returned before the response arrives, so the caller must observe it rather than read
        // value right away, which is still unset at this point.
        return data
    }

    /**
     * 发布藏品
     */
    fun uploadListing(map: Map<String, Any>): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        val baseUrl = HttpClient.Builder.getBaseUrl()
        // Same contract as uploadMusic: the map goes to the service unchanged, "000" yields the
        // server's string, and anything else yields null.
        baseUrl.uploadListing(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                Observer<BaseResultBean<String>> {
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
     * 流派列表
     */
    fun genreList(): MutableLiveData<List<GenreListBean>> {
        val data = MutableLiveData<List<GenreListBean>>()
        val baseUrl = HttpClient.Builder.getBaseUrl()
        // Takes no arguments, so every call requests the same genre list again; nothing is cached
        // between calls.
        baseUrl.genreList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                Observer<BaseResultBean<MutableList<GenreListBean>>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                // The service sends a MutableList, which is stored in a LiveData typed as
                // read-only List; observers get the same list object the bean holds.
                override fun onNext(bean: BaseResultBean<MutableList<GenreListBean>>) {
                    if (bean.code == "000") {
                        // An empty list from the server is passed through as a non-null empty
                        // list, so observers can tell "no genres" from a failure, which is null.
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
     * 上传到市集
     */
    fun musicListing(map: Map<String, Any>): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        val baseUrl = HttpClient.Builder.getBaseUrl()
        // Shares the map-in, string-out shape of uploadListing but calls a separate service
        // method; the two are not interchangeable.
        baseUrl.musicListing(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                Observer<BaseResultBean<String>> {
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
     * 添加签名
     */
    fun signatureAdd(map: Map<String, Any>): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        val baseUrl = HttpClient.Builder.getBaseUrl()
        // The signature details travel in the map as given; no key is checked here, so a missing
        // field only shows up as a server code other than "000" and a toast.
        baseUrl.signatureAdd(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                Observer<BaseResultBean<String>> {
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
     * 查看签名
     */
    fun signatureList(): MutableLiveData<List<SignatureListBean>> {
        val data = MutableLiveData<List<SignatureListBean>>()
        val baseUrl = HttpClient.Builder.getBaseUrl()
        // The service is always called with the fixed argument 1; there is no parameter, so
        // callers cannot ask for anything else through this method.
        baseUrl.signatureList(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                Observer<BaseResultBean<List<SignatureListBean>>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<List<SignatureListBean>>) {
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
     * 删除签名
     */
    fun signatureDeleted(id: Int): MutableLiveData<List<SignatureListBean>> {
        val data = MutableLiveData<List<SignatureListBean>>()
        val baseUrl = HttpClient.Builder.getBaseUrl()
        // Deleting by id yields a list of SignatureListBean rather than a plain string, so on
        // success the observer gets whatever list the server returns in the same call.
        baseUrl.signatureDeleted(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                Observer<BaseResultBean<List<SignatureListBean>>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<List<SignatureListBean>>) {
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
     * 上传文件
     */
    fun uploadFile(body: MultipartBody.Part, account: String, type: Int): MutableLiveData<UploadCoverBean> {
        val data = MutableLiveData<UploadCoverBean>()
        val baseUrl = HttpClient.Builder.getBaseUrl()
        // The multipart part, account and type are forwarded as they are; building the
        // MultipartBody.Part, with its form field name and media type, is left to the caller.
        baseUrl.uploadFile(body, account, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                Observer<BaseResultBean<UploadCoverBean>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<UploadCoverBean>) {
                    // Success here is "000" or "200". For example, a bean with code "200" and an
                    // UploadCoverBean payload reaches the observer, whereas uploadMusic would turn
                    // the same bean into a toast and null.
                    if (bean.code == "000" || bean.code == "200") {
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
     * 发送聊天内容
     */
    fun chatContent(id: String, content: String, type: Int): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        val baseUrl = HttpClient.Builder.getBaseUrl()
        // Sends id, content and type to the service as given; the string returned on success is
        // the server's payload, not the content that was sent.
        baseUrl.chatContent(id, content, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<String>) {
                    // Accepts the same two success codes as uploadFile, so a "200" reply does not
                    // raise a toast here.
                    if (bean.code == "000" || bean.code == "200") {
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
     * 聊天列表
     */
    fun chatList(id: String, page: Int): MutableLiveData<ChatListBean> {
        val data = MutableLiveData<ChatListBean>()
        val baseUrl = HttpClient.Builder.getBaseUrl()
        // The page number is passed straight through, so paging rules such as where counting
        // starts are set by the caller and the server; this method keeps no page state of its own.
        baseUrl.chatList(id, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                Observer<BaseResultBean<ChatListBean>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<ChatListBean>) {
                    // Also accepts "000" or "200"; on any other code the whole ChatListBean
                    // becomes null, so observers that append pages must handle a null page.
                    if (bean.code == "000" || bean.code == "200") {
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
     * 举报
     */
    fun reportAdd(content: String, contentUrl: String, reportUser: String): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        val baseUrl = HttpClient.Builder.getBaseUrl()
        // The three strings go to the service unchanged; any empty-string checks must happen
        // before this call.
        baseUrl.reportAdd(content, contentUrl, reportUser).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                Observer<BaseResultBean<String>> {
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
     * 查询手续费
     */
    fun queryHandlingCharge(): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        val baseUrl = HttpClient.Builder.getBaseUrl()
        // The fee comes back as a String and is not parsed here; turning it into a number and
        // handling bad formats is left to the observer.
        baseUrl.queryHandlingCharge().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                Observer<BaseResultBean<String>> {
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
     * 查询全部手续费
     */
    fun queryAllHandlingCharge(): MutableLiveData<QueryAllHandlingChargeBean> {
        val data = MutableLiveData<QueryAllHandlingChargeBean>()
        val baseUrl = HttpClient.Builder.getBaseUrl()
        // Unlike queryHandlingCharge, the reply is a QueryAllHandlingChargeBean, but it follows
        // the same "000"-only success rule and null on failure.
        baseUrl.queryAllHandlingCharge().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                Observer<BaseResultBean<QueryAllHandlingChargeBean>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<QueryAllHandlingChargeBean>) {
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
     * 修改音乐商品
     */
    fun modifyMusicGoods(map: Map<String, Any?>): MutableLiveData<String> {
        // This is the only method whose map allows null values (Map<String, Any?>), so callers can
        // put null entries in it; how they are sent depends on the service method.
        val data = MutableLiveData<String>()
        val baseUrl = HttpClient.Builder.getBaseUrl()
        baseUrl.modifyMusicGoods(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                Observer<BaseResultBean<String>> {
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
     * 托管签约
     */
    fun trusteeshipSign(): MutableLiveData<ContractSignBean> {
        val data = MutableLiveData<ContractSignBean>()
        val baseUrl = HttpClient.Builder.getBaseUrl()
        // Takes no arguments, so repeated calls each start a new request, and the ContractSignBean
        // on success is whatever the server returns for that request.
        baseUrl.trusteeshipSign().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<ContractSignBean>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<ContractSignBean>) {
                    if (bean.code == "000") {
                        data.value = bean.data
                    } else {
                        // Matches the other "000"-only methods: a failing code shows the server
                        // message, and the observer gets null.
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
