/*
 * Wraps seven HttpClient order requests as LiveData, using the same pattern as the creator-side
 * view model. Each method returns a fresh MutableLiveData right away, runs the request on the io
 * scheduler, and sets the value on the main thread. A code of "000" publishes data, while any
 * other code toasts msg and publishes null, and errors publish null silently. The two list
 * requests differ only in their endpoint and in a page size that is fixed inside the method rather
 * than chosen by the caller.
 */
package com.brimetro.musicbee.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ToastUtils
import com.brimetro.musicbee.base.BaseResultBean
import com.brimetro.musicbee.base.HttpClient
import com.brimetro.musicbee.bean.ContractSignBean
import com.brimetro.musicbee.bean.MusicOrderListBean

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import me.jingbin.bymvvm.base.BaseViewModel

class OrderListViewModel(application: Application) : BaseViewModel(application) {

    /**
     * The page size is hard-coded to 100, so musicOrder(3, status, name) asks for page 3 with 100
     * items per page. Callers that need a different size cannot pass one.
     */
    fun musicOrder(page: Int, status: Int, musicName: String): MutableLiveData<MusicOrderListBean> {
        val data = MutableLiveData<MusicOrderListBean>()
        HttpClient.Builder.getBaseUrl().musicOrder(page, 100, status, musicName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseResultBean<MusicOrderListBean>> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    // An empty result still comes through this branch as whatever data holds. Only
                    // a code other than "000" takes the toast-and-null path.
                    override fun onNext(t: BaseResultBean<MusicOrderListBean>) {
                        if (t.code == "000") {
                            data.value = t.data
                        } else {
                            ToastUtils.showShort(t.msg)
                            data.value = null
                        }
                    }

                    // The error is swallowed without a toast or log, so the only signal the
                    // observer gets is null.
                    override fun onError(e: Throwable) {
                        data.value = null
                    }

                    // Empty, so completion with no onNext leaves the LiveData unset rather than
                    // null.
                    override fun onComplete() {

                    }

                })
        return data
    }

    /**
     * The order id is a String here, as it is in contractSign, unread and clearAway, while the
     * creator-side methods take Int ids.
     */
    fun cancelOrder(id: String): MutableLiveData<String> {
        var liveData = MutableLiveData<String>()
        HttpClient.Builder.getBaseUrl().cancelOrder(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseResultBean<String>> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(bean: BaseResultBean<String>) {
                        if (bean.code == "000") {
                            liveData.value = bean.data
                        } else {
                            ToastUtils.showShort(bean.msg)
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
     * The ContractSignBean from data is published as received. None of its fields are read or
     * checked here.
     */
    fun contractSign(id: String): MutableLiveData<ContractSignBean> {
        val data = MutableLiveData<ContractSignBean>()
        HttpClient.Builder.getBaseUrl().contractSign(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseResultBean<ContractSignBean>> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(t: BaseResultBean<ContractSignBean>) {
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
     * Same request shape as musicOrder but on the listOrder endpoint with a fixed page size of 10.
     * So listOrder(2, s, n) asks for page 2 of 10 items, where musicOrder would ask for 100.
     */
    fun listOrder(page: Int, status: Int, musicName: String): MutableLiveData<MusicOrderListBean> {
        val data = MutableLiveData<MusicOrderListBean>()
        HttpClient.Builder.getBaseUrl().listOrder(page, 10, status, musicName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseResultBean<MusicOrderListBean>> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(t: BaseResultBean<MusicOrderListBean>) {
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
     * 商品/订单详情查看红点
     */
    fun unread(id:String): MutableLiveData<Boolean> {
        // Observers can receive three states: true or false from data on code "000", or null after
        // a rejected or failed request. A null therefore cannot be read as false.
        val data = MutableLiveData<Boolean>()
        HttpClient.Builder.getBaseUrl().unread(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseResultBean<Boolean>> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(t: BaseResultBean<Boolean>) {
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
    fun clearAway(id:String): MutableLiveData<Boolean> {
        // Uses the same three-state Boolean result as unread, with the String id passed straight
        // to the service.
        val data = MutableLiveData<Boolean>()
        HttpClient.Builder.getBaseUrl().clearAway(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseResultBean<Boolean>> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(t: BaseResultBean<Boolean>) {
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
     * 开具发票
     */
    fun submitInvoiceOrder(map: Map<String, Any>): MutableLiveData<String> {
        // The map is passed to the service untouched, and no required keys are checked here. A
        // missing field only shows up afterwards, as a toast with null from a non-"000" code, or
        // as a bare null if the request errors.
        val data = MutableLiveData<String>()
        HttpClient.Builder.getBaseUrl().submitInvoiceOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseResultBean<String>> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(t: BaseResultBean<String>) {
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

}
