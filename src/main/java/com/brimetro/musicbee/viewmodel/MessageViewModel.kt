/*
 * Sends the message related requests of the network service from HttpClient.Builder.getBaseUrl()
 * and publishes each result through a new MutableLiveData. Each request runs on the io scheduler
 * and is observed on the main thread. Its Disposable goes to the base class through addDisposable.
 * A code of "000" publishes the data. Any other code shows the server message as a toast and
 * publishes null. A transport error publishes null silently.
 */
package com.brimetro.musicbee.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ToastUtils
import com.brimetro.musicbee.base.BaseResultBean
import com.brimetro.musicbee.base.HttpClient
import com.brimetro.musicbee.bean.MessageListBean

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import me.jingbin.bymvvm.base.BaseViewModel

class MessageViewModel(application: Application) : BaseViewModel(application) {
    /**
     * 报价
     */
    fun submit(goodsId: Int, content: String, price: String): MutableLiveData<String> {
        // goodsId, content and price are forwarded unchanged; the price stays a String, so its
        // format is whatever the caller supplies.
        val res = MutableLiveData<String>()
        HttpClient.Builder.getBaseUrl()
          .submit(goodsId, content, price)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(object : Observer<BaseResultBean<String>> {
              override fun onSubscribe(d: Disposable) {
                  addDisposable(d)
              }

              override fun onNext(bean: BaseResultBean<String>) {
                  // Only "000" is treated as success; every other code leads to a toast and a null
                  // value.
                  if (bean.code == "000") {
                      res.value = bean.data
                  } else {
                      ToastUtils.showShort(bean.msg)
                      res.value = null
                  }
              }

              override fun onError(e: Throwable) {
                  // A failed connection gives the same null as a rejected request but with no
                  // toast, so the observer has to handle null on its own.
                  res.value = null
              }

              override fun onComplete() {}
          })
        return res
    }

    /**
     * The nullable type is passed straight through to the service; this method does not substitute
     * a default when it is null.
     */
    fun messageList(id: Int, type: Int?): MutableLiveData<MessageListBean> {
        val res = MutableLiveData<MessageListBean>()
        HttpClient.Builder.getBaseUrl()
          .messageList(id, type)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(object : Observer<BaseResultBean<com.brimetro.musicbee.bean.MessageListBean>> {
              override fun onSubscribe(d: Disposable) {
                  addDisposable(d)
              }

              // The fully qualified type names the same MessageListBean that is imported above.
              override fun onNext(bean: BaseResultBean<com.brimetro.musicbee.bean.MessageListBean>) {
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
     * 消息已读.
     */
    fun messageRead(id: Int): MutableLiveData<String> {
        // Marks one message by id; each call sends a new request and returns a new LiveData.
        val res = MutableLiveData<String>()
        HttpClient.Builder.getBaseUrl()
            .messageRead(id)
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
     * 全部消息已读.
     */
    fun messageAll(): MutableLiveData<String> {
        // Takes no id; every call sends the request again, even if an earlier call already
        // succeeded.
        val res = MutableLiveData<String>()
        HttpClient.Builder.getBaseUrl()
            .messageAll()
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
        // The LiveData is returned empty and filled on the main thread once the request ends.
        return res
    }
}
