/*
 * Wraps each bank-card and wallet request of the network service in a method that starts the call
 * and at once returns a new MutableLiveData, which receives the outcome later. Every method takes
 * the same path: the request runs on the RxJava io scheduler, its callbacks move to the Android
 * main thread, and the subscription is handed to the inherited addDisposable. A reply whose code
 * is "000" puts its data into the LiveData. Any other code shows the server's msg as a short toast
 * and posts null, and a stream error posts null with no toast. No state is kept between calls, so
 * each call sends a new request and yields a new LiveData that only that call's observers see.
 */
package com.brimetro.musicbee.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ToastUtils
import com.brimetro.musicbee.base.BaseResultBean
import com.brimetro.musicbee.base.HttpClient
import com.brimetro.musicbee.bean.AmountInfoBean
import com.brimetro.musicbee.bean.BindingCardBean
import com.brimetro.musicbee.bean.QueryBankNameBean
import com.brimetro.musicbee.bean.WithdrawListBean

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import me.jingbin.bymvvm.base.BaseViewModel

/**
 * No fields are declared here; the only thing the methods share is the inherited addDisposable,
 * which receives every subscription.
 */
class BankWalletViewModel(application: Application) : BaseViewModel(application) {
    //RX BEGIN
    /**
     * 获取个人账户金额信息
     */
    fun getAmountInfo(): MutableLiveData<AmountInfoBean> {
        // Created before the request starts so it can be returned at once; it holds no value until
        // a callback sets one, so observers see nothing until the reply or error arrives.
        val liveData = MutableLiveData<AmountInfoBean>()
        // subscribeOn runs the network call on the io scheduler, and observeOn moves every
        // callback onto the main thread, which the liveData.value assignments below need because
        // LiveData.setValue must be called on the main thread.
        HttpClient.Builder.getBaseUrl().getAmountInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseResultBean<AmountInfoBean>> {
                    override fun onSubscribe(d: Disposable) {
                        // The Disposable is kept only through addDisposable; this method holds no
                        // reference to it and returns before any reply.
                        addDisposable(d)
                    }

                    override fun onNext(bean: BaseResultBean<AmountInfoBean>) {
                        // Example: a reply with code "000" and data D sets D, while a reply with
                        // code "101" and msg M toasts M and sets null. A "000" reply whose data is
                        // null also sets null, so the value alone does not tell the two apart.
                        if (bean.code == "000") {
                            liveData.value = bean.data
                        } else {
                            ToastUtils.showShort(bean.msg)
                            liveData.value = null
                        }
                    }

                    // Any error raised by the stream lands here with no toast, and observers get
                    // the same null as for a rejected code.
                    override fun onError(e: Throwable) {
                        liveData.value = null
                    }

                    // All results are handled in onNext and onError, so nothing is done here.
                    override fun onComplete() {}
                })
        // Returned while the request is still running; callers must observe this instance, since
        // later calls create new ones and never write to it.
        return liveData
    }

    /**
     * 提现记录
     */
    fun withdrawList(page: Int): MutableLiveData<WithdrawListBean> {
        val liveData = MutableLiveData<WithdrawListBean>()
        // page is forwarded unchanged; every page request yields its own LiveData, so paging code
        // must observe each returned instance in turn.
        HttpClient.Builder.getBaseUrl().withdrawList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseResultBean<WithdrawListBean>> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(bean: BaseResultBean<WithdrawListBean>) {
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
     * 绑定银行卡界面信息
     */
    fun bindingCard(): MutableLiveData<BindingCardBean> {
        val liveData = MutableLiveData<BindingCardBean>()
        // Takes no arguments; the reply handling is the same as in getAmountInfo, with
        // BindingCardBean as the data type.
        HttpClient.Builder.getBaseUrl().bindingCard()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseResultBean<BindingCardBean>> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(bean: BaseResultBean<BindingCardBean>) {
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
     * 提现
     */
    fun withdrawal(amount: String): MutableLiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        // amount is sent as the string given, with no parsing or range check in this method.
        HttpClient.Builder.getBaseUrl().withdrawal(amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseResultBean<Boolean>> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(bean: BaseResultBean<Boolean>) {
                        // Observers can get three states: the server's true or false on "000", or
                        // null for a rejected code or a stream error, so a null check must come
                        // before the value is used as a flag.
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
     * 绑定银行卡-开户行+真实姓名
     */
    fun bindingBankOpenAccountAndRealName(map: Map<String, Any>): MutableLiveData<String> {
        val liveData = MutableLiveData<String>()
        // The map goes to the service as given; no key is added, required or checked here.
        HttpClient.Builder.getBaseUrl().bindingBankOpenAccountAndRealName(map)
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
     * 绑定银行卡-手机号+验证码+真实姓名
     */
    fun bindingBankPhoneCodeAndRealName(map: Map<String, Any>): MutableLiveData<String> {
        val liveData = MutableLiveData<String>()
        // Same flow as bindingBankOpenAccountAndRealName, with only the service method differing;
        // the map is again passed through unchanged.
        HttpClient.Builder.getBaseUrl().bindingBankPhoneCodeAndRealName(map)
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
     * 查询银行名称信息
     */
    fun queryBankName(bankCode: String): MutableLiveData<QueryBankNameBean> {
        val liveData = MutableLiveData<QueryBankNameBean>()
        // bankCode is forwarded unchanged; an empty or unknown code is left to the server, whose
        // rejection shows up as a toast and a null value.
        HttpClient.Builder.getBaseUrl().queryBankName(bankCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseResultBean<QueryBankNameBean>> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(bean: BaseResultBean<QueryBankNameBean>) {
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
     * 解绑银行卡
     */
    fun unBindingBankCard(bankCode: String): MutableLiveData<String> {
        val liveData = MutableLiveData<String>()
        // The String placed in the LiveData is whatever data the server returns with "000", so a
        // non-null value is the only sign of that reply unless the server sends null data.
        HttpClient.Builder.getBaseUrl().unBindingBankCard(bankCode)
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


    //RX END
}
