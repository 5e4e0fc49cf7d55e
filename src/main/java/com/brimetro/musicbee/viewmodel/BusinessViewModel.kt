/*
 * Wraps the business-account requests of the network service in one pattern: each method starts a
 * call on the io scheduler, returns a new MutableLiveData at once, and fills it on the main thread
 * when the reply arrives. A reply with code "000" publishes its data, and any other code shows the
 * server's msg as a toast. For a rejected code, three of the methods then post null, but
 * submitVerification posts a string prefixed with "999.", so its observers must check for that
 * prefix rather than for null. A stream error posts null in every method and shows no toast.
 */
package com.brimetro.musicbee.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ToastUtils
import com.brimetro.musicbee.base.BaseResultBean
import com.brimetro.musicbee.base.HttpClient
import com.brimetro.musicbee.bean.EnterpriseBean

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import me.jingbin.bymvvm.base.BaseViewModel

/**
 * Declares no fields, and nothing in this class ties one call to another, so each method can be
 * called on its own.
 */
class BusinessViewModel(application: Application) : BaseViewModel(application) {


    //RX BEGIN

    /**
     * 查询openit状态
     */
    fun openitStatus(): MutableLiveData<String> {
        val liveData = MutableLiveData<String>()
        // Takes no arguments and returns the status as the plain String in data; null means either
        // a rejected code or a stream error.
        HttpClient.Builder.getBaseUrl().openitStatus()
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

                    override fun onComplete() {}
                })
        return liveData
    }

    /**
     * 提交资料
     */
    fun submitDocuments(map: Map<String, Any>): MutableLiveData<String> {
        val liveData = MutableLiveData<String>()
        // map is passed to the service unchanged; no keys are added or checked here.
        HttpClient.Builder.getBaseUrl().submitDocuments(map)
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

                    override fun onComplete() {}
                })
        return liveData
    }

    /**
     * 企业信息
     */
    fun enterprise(): MutableLiveData<EnterpriseBean> {
        val liveData = MutableLiveData<EnterpriseBean>()
        // Handled like openitStatus, but the data is an EnterpriseBean.
        HttpClient.Builder.getBaseUrl().enterprise()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseResultBean<EnterpriseBean>> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(bean: BaseResultBean<EnterpriseBean>) {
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

                    override fun onComplete() {}
                })
        return liveData
    }

    /**
     * 提交认证
     */
    fun submitVerification(amount: String): MutableLiveData<String> {
        val liveData = MutableLiveData<String>()
        // amount is forwarded unchanged as the only argument of the service call.
        HttpClient.Builder.getBaseUrl().submitVerification(amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseResultBean<String>> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(bean: BaseResultBean<String>) {
                        // Example: code "000" with data "ok" posts "ok"; code "101" with data "x"
                        // toasts msg and posts "999.x".
                        if (bean.code == "000") {
                            liveData.value = bean.data
                        } else {
                            // The server's message is shown, and the failure goes to observers,
                            // which detect it by the "999." prefix. If data is null, Kotlin string
                            // concatenation yields "999.null".
                            ToastUtils.showShort(bean.msg)
                            liveData.value = "999." + bean.data
                        }
                    }

                    // Unlike the rejected-code branch, a stream error posts null with no toast, so
                    // here null, not the prefix, marks a failed request.
                    override fun onError(e: Throwable) {
                        liveData.value = null
                    }

                    override fun onComplete() {}
                })
        // Returned before the reply arrives; observers must handle plain data, a "999."-prefixed
        // string, and null.
        return liveData
    }

    //RX END

}
