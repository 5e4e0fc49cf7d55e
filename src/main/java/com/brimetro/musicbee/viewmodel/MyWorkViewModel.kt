/*
 * Exposes eight HttpClient requests as LiveData that a screen observes. Each method creates a new
 * MutableLiveData, subscribes to the service's Observable with the work on Schedulers.io() and the
 * results on the Android main thread, and returns the LiveData at once, before any response
 * arrives. A response whose code is "000" publishes its data. Any other code shows the server's
 * msg as a short toast and publishes null, and a transport error publishes null with no toast. The
 * methods share no state apart from the Disposables handed to BaseViewModel, and no call depends
 * on another having run first.
 */
package com.brimetro.musicbee.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ToastUtils
import com.brimetro.musicbee.base.BaseResultBean
import com.brimetro.musicbee.base.HttpClient
import com.brimetro.musicbee.bean.KeepRecordRedDotBean
import com.brimetro.musicbee.bean.MusicListBean
import com.brimetro.musicbee.bean.MusicOfferBean
import com.brimetro.musicbee.bean.MusicOfferListBean

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import me.jingbin.bymvvm.base.BaseViewModel

class MyWorkViewModel(application: Application) : BaseViewModel(application) {

    /**
     * page, pageSize, stats and musicName go to the service unchanged, so paging and filtering
     * happen only on the server side. For example, musicList(2, 20, 1, name) sends exactly those
     * four values. The returned LiveData has no value until the response or the error is delivered
     * on the main thread.
     */
    fun musicList(page: Int, pageSize: Int, stats: Int, musicName: String): MutableLiveData<MusicListBean> {
        val data = MutableLiveData<MusicListBean>()
        HttpClient.Builder.getBaseUrl().musicList(page, pageSize, stats, musicName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseResultBean<MusicListBean>> {
                    // The Disposable is only passed to BaseViewModel.addDisposable. Nothing in
                    // this class stores it or disposes it.
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(t: BaseResultBean<MusicListBean>) {
                        // A rejected request and a network failure both end with a null value, so
                        // observers cannot tell them apart by value. Only this branch also shows a
                        // toast.
                        if (t.code == "000") {
                            data.value = t.data
                        } else {
                            ToastUtils.showShort(t.msg)
                            data.value = null
                        }
                    }

                    // The throwable is dropped, and observers see only null.
                    override fun onError(e: Throwable) {
                        data.value = null
                    }

                    // Left empty, so a stream that completes without an onNext leaves the LiveData
                    // with no value at all, which is different from null.
                    override fun onComplete() {

                    }

                })
        return data
    }

    /**
     * 下架
     */
    fun keepRecordDelete(id: Int):MutableLiveData<String> {
        // Only the id is sent. Each call builds a new LiveData, so an observer attached to an
        // earlier call's result never sees this call's outcome.
        var liveData = MutableLiveData<String>()
        HttpClient.Builder.getBaseUrl().keepRecordDelete(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseResultBean<String>> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(t: BaseResultBean<String>) {
                        if (t.code == "000") {
                            liveData.value = t.data
                        } else {
                            ToastUtils.showShort(t.msg)
                            liveData.value = null
                        }
                    }

                    override fun onError(e: Throwable) {
                        liveData.value = null
                    }

                    override fun onComplete() {
                    }

                })
        return liveData
    }

    /**
     * 修改价格
     */
    fun modifyPrice(id: Int, price: String):MutableLiveData<String> {
        var liveData = MutableLiveData<String>()
        // The price String is forwarded exactly as the caller gives it. Nothing here parses it or
        // rejects an empty or malformed value before the request goes out.
        HttpClient.Builder.getBaseUrl().modifyPrice(id, price)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseResultBean<String>> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(t: BaseResultBean<String>) {
                        if (t.code == "000") {
                            liveData.value = t.data
                        } else {
                            ToastUtils.showShort(t.msg)
                            liveData.value = null
                        }
                    }

                    override fun onError(e: Throwable) {
                        liveData.value = null
                    }

                    override fun onComplete() {

                    }

                })
        return liveData
    }

    /**
     * Takes no arguments, so every call repeats the same request. It follows the same
     * null-on-failure rule as musicList.
     */
    fun musicOffer(): MutableLiveData<MusicOfferBean> {
        val data = MutableLiveData<MusicOfferBean>()
        HttpClient.Builder.getBaseUrl().musicOffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseResultBean<MusicOfferBean>> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(t: BaseResultBean<MusicOfferBean>) {
                        if (t.code == "000") {
                            data.value = t.data
                        } else {
                            ToastUtils.showShort(t.msg)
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
     * Unlike musicList, only goodsId and page are sent, and the caller cannot set a page size.
     */
    fun musicOfferList(goodsId: Int,page: Int): MutableLiveData<MusicOfferListBean> {
        val data = MutableLiveData<MusicOfferListBean>()
        // page size falls back to the service's default
        HttpClient.Builder.getBaseUrl().musicOfferList(goodsId,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseResultBean<MusicOfferListBean>> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(t: BaseResultBean<MusicOfferListBean>) {
                        if (t.code == "000") {
                            data.value = t.data
                        } else {
                            ToastUtils.showShort(t.msg)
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
     * 修改状态(下架/上架)
     */
    fun musicOfferUpdate(id: Int,status: Int): MutableLiveData<String> {
        var liveData = MutableLiveData<String>()
        // status is forwarded unchanged, and this class does not check which values are allowed.
        HttpClient.Builder.getBaseUrl().musicOfferUpdate(id, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseResultBean<String>> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(t: BaseResultBean<String>) {
                        if (t.code == "000") {
                            liveData.value = t.data
                        } else {
                            ToastUtils.showShort(t.msg)
                            liveData.value = null
                        }
                    }

                    override fun onError(e: Throwable) {
                        liveData.value = null
                    }

                    override fun onComplete() {

                    }

                })
        return liveData
    }

    /**
     * 获取红点
     */
    fun keepRecordRedDot(): MutableLiveData<KeepRecordRedDotBean> {
        val data = MutableLiveData<KeepRecordRedDotBean>()
        // Null covers both a rejected request and a failed one. An observer that treats null as
        // "nothing to show" therefore also hides the indicator after a network error.
        HttpClient.Builder.getBaseUrl().keepRecordRedDot()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseResultBean<KeepRecordRedDotBean>> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(t: BaseResultBean<KeepRecordRedDotBean>) {
                        if (t.code == "000") {
                            data.value = t.data
                        } else {
                            ToastUtils.showShort(t.msg)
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
     * 一键清除记录
     */
    fun clearAway(type: Int): MutableLiveData<String> {
        var liveData = MutableLiveData<String>()
        // Here type is an Int and the result is the String from data. The clearAway in
        // OrderListViewModel instead takes a String id and yields a Boolean.
        HttpClient.Builder.getBaseUrl().clearAway(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseResultBean<String>> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(t: BaseResultBean<String>) {
                        if (t.code == "000") {
                            liveData.value = t.data
                        } else {
                            ToastUtils.showShort(t.msg)
                            liveData.value = null
                        }
                    }

                    override fun onError(e: Throwable) {
                        liveData.value = null
                    }

                    override fun onComplete() {

                    }

                })
        return liveData
    }
}
