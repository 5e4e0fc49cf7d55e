package com.brimetro.musicbee.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ToastUtils
import com.brimetro.musicbee.base.BaseResultBean
import com.brimetro.musicbee.base.HttpClient
import com.brimetro.musicbee.bean.AddRegisterCopyrightBean
import com.brimetro.musicbee.bean.CopyrightOwnerListBean
import com.brimetro.musicbee.bean.MusicListBean
import com.brimetro.musicbee.bean.OrderPayBean
import com.brimetro.musicbee.bean.RegisterCopyrightDetailBean

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import me.jingbin.bymvvm.base.BaseViewModel

class CopyrightRegisterViewModel(application: Application) : BaseViewModel(application) {
    /**
     * 音乐列表
     */
    fun listRegisterCopyright(page: Int): MutableLiveData<MusicListBean> {
        // Each call builds its own LiveData and so sends its own request; the caller must observe
        // this returned instance, because calling the method again gives a different one. It holds
        // no value until the response or error arrives.
        val res = MutableLiveData<MusicListBean>()
        // The page number is passed through unchanged, together with a fixed page size of 10; no
        // other method here sends a size.
        HttpClient.Builder.getBaseUrl()
            .listRegisterCopyright(page, 10)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<MusicListBean>> {
                override fun onSubscribe(d: Disposable) {
                    // The subscription is handed to the base view model's addDisposable as soon as
                    // it starts, before any result comes in.
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<MusicListBean>) {
                    // Only the exact string "000" counts as success; any other code takes the else
                    // branch, including a missing or differently padded code.
                    if (bean.code == "000") {
                        // Assigning value directly is allowed because
                        // observeOn(AndroidSchedulers.mainThread()) runs this callback on the main
                        // thread, where LiveData.setValue must be called. If data is null even
                        // with "000", observers also receive null.
                        res.value = bean.data
                    } else {
                        // The toast is the only sign a user gets of a rejected request, because
                        // the LiveData below carries null in the same way as for a network
                        // failure.
                        ToastUtils.showShort(bean.msg)
                        // Publishing null instead of leaving the LiveData unset lets an observer
                        // stop waiting, for example hide a loader, on every outcome.
                        res.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    // A network or parsing failure publishes null without a toast, so the user
                    // sees nothing unless the observer reacts to the null.
                    res.value = null
                }

                // Completion needs no action: the value set in onNext or onError stays in the
                // LiveData for later observers.
                override fun onComplete() {}
            })
        // The value is returned at once and filled in asynchronously, so reading res.value right
        // after the call still gives null.
        return res
    }

    /**
     * 列出属于我音乐的版权人
     */
    fun listCopyrightOwner(): MutableLiveData<List<CopyrightOwnerListBean>> {
        // A successful empty list and a failed request reach the observer differently: an empty
        // list versus null.
        val res = MutableLiveData<List<CopyrightOwnerListBean>>()
        HttpClient.Builder.getBaseUrl()
          .listCopyrightOwner()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(object : Observer<BaseResultBean<List<CopyrightOwnerListBean>>> {
              override fun onSubscribe(d: Disposable) {
                  addDisposable(d)
              }

              override fun onNext(bean: BaseResultBean<List<CopyrightOwnerListBean>>) {
                  if (bean.code == "000") {
                      res.value = bean.data
                  } else {
                      ToastUtils.showShort(bean.msg)
                      res.value = null
                  }
              }

              override fun onError(e: Throwable) {
                  res.value = null
              }

              override fun onComplete() {}
          })
        return res
    }

    /**
     * 填写版权信息
     */
    fun addCopyrightOwner(map: Map<String, Any>): MutableLiveData<String> {
        // The map is sent as given; building the field names and values is left entirely to the
        // caller.
        val res = MutableLiveData<String>()
        HttpClient.Builder.getBaseUrl()
          .addCopyrightOwner(map)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(object : Observer<BaseResultBean<String>> {
              override fun onSubscribe(d: Disposable) {
                  addDisposable(d)
              }

              override fun onNext(bean: BaseResultBean<String>) {
                  if (bean.code == "000") {
                      res.value = bean.data
                  } else {
                      ToastUtils.showShort(bean.msg)
                      res.value = null
                  }
              }

              override fun onError(e: Throwable) {
                  res.value = null
              }

              override fun onComplete() {}
          })
        return res
    }

    /**
     * 发布音乐版权/立即支付
     */
    fun addRegisterCopyright(map: Map<String, Any>): MutableLiveData<AddRegisterCopyrightBean> {
        // Because failure publishes null, an observer must check for null before reading fields of
        // the returned bean.
        val res = MutableLiveData<AddRegisterCopyrightBean>()
        HttpClient.Builder.getBaseUrl()
          .addRegisterCopyright(map)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(object : Observer<BaseResultBean<AddRegisterCopyrightBean>> {
              override fun onSubscribe(d: Disposable) {
                  addDisposable(d)
              }

              override fun onNext(bean: BaseResultBean<AddRegisterCopyrightBean>) {
                  if (bean.code == "000") {
                      res.value = bean.data
                  } else {
                      ToastUtils.showShort(bean.msg)
                      res.value = null
                  }
              }

              override fun onError(e: Throwable) {
                  res.value = null
              }

              override fun onComplete() {}
          })
        return res
    }

    /**
     * 再次发布
     */
    fun updateRegisterCopyright(map: Map<String, Any>): MutableLiveData<String> {
        // Same contract as addCopyrightOwner: the map is sent unchanged and a String or null comes
        // back.
        val res = MutableLiveData<String>()
        HttpClient.Builder.getBaseUrl()
          .updateRegisterCopyright(map)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(object : Observer<BaseResultBean<String>> {
              override fun onSubscribe(d: Disposable) {
                  addDisposable(d)
              }

              override fun onNext(bean: BaseResultBean<String>) {
                  if (bean.code == "000") {
                      res.value = bean.data
                  } else {
                      ToastUtils.showShort(bean.msg)
                      res.value = null
                  }
              }

              override fun onError(e: Throwable) {
                  res.value = null
              }

              override fun onComplete() {}
          })
        return res
    }

    /**
     * 授权使用费
     */
    fun cultureCreationPrice(): MutableLiveData<String>{
        // The fee arrives as a String and is published unparsed; any number formatting or
        // arithmetic is left to the observer.
        val res = MutableLiveData<String>()
        HttpClient.Builder.getBaseUrl()
          .cultureCreationPrice()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(object : Observer<BaseResultBean<String>> {
              override fun onSubscribe(d: Disposable) {
                  addDisposable(d)
              }

              override fun onNext(bean: BaseResultBean<String>) {
                  if (bean.code == "000") {
                      res.value = bean.data
                  } else {
                      ToastUtils.showShort(bean.msg)
                      res.value = null
                  }
              }

              override fun onError(e: Throwable) {
                  res.value = null
              }

              override fun onComplete() {}
          })
        return res
    }

    /**
     * 支付
     */
    fun paymentRegister(id: String, payType: Int): MutableLiveData<OrderPayBean> {
        // Both the id and the payType integer are forwarded exactly as given; no payType value is
        // checked here.
        val res = MutableLiveData<OrderPayBean>()
        HttpClient.Builder.getBaseUrl()
          .paymentRegister(id, payType)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(object : Observer<BaseResultBean<OrderPayBean>> {
              override fun onSubscribe(d: Disposable) {
                  addDisposable(d)
              }

              override fun onNext(bean: BaseResultBean<OrderPayBean>) {
                  if (bean.code == "000") {
                      res.value = bean.data
                  } else {
                      ToastUtils.showShort(bean.msg)
                      res.value = null
                  }
              }

              override fun onError(e: Throwable) {
                  res.value = null
              }

              override fun onComplete() {}
          })
        return res
    }

    /**
     * 查询登记支付状态
     */
    fun copyrightStatus(orderId: String): MutableLiveData<Boolean> {
        // Three outcomes reach the observer: true or false from a "000" response, or null after a
        // rejected code or a transport error. A null result therefore does not mean false.
        val res = MutableLiveData<Boolean>()
        HttpClient.Builder.getBaseUrl()
          .copyrightStatus(orderId)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(object : Observer<BaseResultBean<Boolean>> {
              override fun onSubscribe(d: Disposable) {
                  addDisposable(d)
              }

              override fun onNext(bean: BaseResultBean<Boolean>) {
                  if (bean.code == "000") {
                      res.value = bean.data
                  } else {
                      ToastUtils.showShort(bean.msg)
                      res.value = null
                  }
              }

              override fun onError(e: Throwable) {
                  res.value = null
              }

              override fun onComplete() {}
          })
        return res
    }

    /**
     * 选择版权人
     */
    fun updateCopyrightOwner(copyrightOwnerId: String): MutableLiveData<String> {
        // The owner id is forwarded unchanged; on success the observer gets the server's String
        // data.
        val res = MutableLiveData<String>()
        HttpClient.Builder.getBaseUrl()
          .updateCopyrightOwner(copyrightOwnerId)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(object : Observer<BaseResultBean<String>> {
              override fun onSubscribe(d: Disposable) {
                  addDisposable(d)
              }

              override fun onNext(bean: BaseResultBean<String>) {
                  if (bean.code == "000") {
                      res.value = bean.data
                  } else {
                      ToastUtils.showShort(bean.msg)
                      res.value = null
                  }
              }

              override fun onError(e: Throwable) {
                  res.value = null
              }

              override fun onComplete() {}
          })
        return res
    }

    /**
     * 已登记详情
     */
    fun registerCopyright(copyrightId: String): MutableLiveData<RegisterCopyrightDetailBean> {
        // A null result means either that the request failed or that the server sent "000" without
        // a body, and observers cannot tell which.
        val res = MutableLiveData<RegisterCopyrightDetailBean>()
        HttpClient.Builder.getBaseUrl()
          .registerCopyright(copyrightId)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(object : Observer<BaseResultBean<RegisterCopyrightDetailBean>> {
              override fun onSubscribe(d: Disposable) {
                  addDisposable(d)
              }

              override fun onNext(bean: BaseResultBean<RegisterCopyrightDetailBean>) {
                  if (bean.code == "000") {
                      res.value = bean.data
                  } else {
                      ToastUtils.showShort(bean.msg)
                      res.value = null
                  }
              }

              override fun onError(e: Throwable) {
                  res.value = null
              }

              override fun onComplete() {}
          })
        return res
    }

    /**
     * 版权登记通知书
     */
    fun guaranteeTitle(): MutableLiveData<String> {
        // Takes no arguments; the server's String is published as is on success.
        val res = MutableLiveData<String>()
        HttpClient.Builder.getBaseUrl()
            .guaranteeTitle()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(bean: BaseResultBean<String>) {
                    if (bean.code == "000") {
                        res.value = bean.data
                    } else {
                        ToastUtils.showShort(bean.msg)
                        res.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    res.value = null
                }

                override fun onComplete() {}
            })
        return res
    }
}
