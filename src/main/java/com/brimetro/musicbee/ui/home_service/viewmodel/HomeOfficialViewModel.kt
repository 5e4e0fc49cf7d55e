/*
 * Loads pages of activities for one of two tabs and publishes each page through a LiveData chosen
 * by tab index. loadList sends the request and posts its result to the same LiveData that getList
 * returns for that index, so a fragment observes getList(index) and calls loadList(index, ...).
 * Both the request and its callbacks run on the io scheduler, so results go out with postValue. A
 * missing page or a failed request posts an empty list, so observers always receive a value.
 */
package com.brimetro.musicbee.ui.home_service.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.brimetro.musicbee.cnet.BuildAPI
import com.brimetro.musicbee.model.api.ModelSubscriber
import com.brimetro.musicbee.model.api.PageInfo
import com.brimetro.musicbee.model.api.service.HomeService
import com.brimetro.musicbee.ui.home.bean.HomeActivityHttpBean
import io.reactivex.schedulers.Schedulers

class HomeOfficialViewModel(application: Application) : AndroidViewModel(application) {

    var listLiveDataLeft = MutableLiveData<List<HomeActivityHttpBean>>()
    var listLiveDataRight = MutableLiveData<List<HomeActivityHttpBean>>()

    fun getList(index: Int): MutableLiveData<List<HomeActivityHttpBean>> {
       // Index 0 maps to the left LiveData, and every other index maps to the right one. For
       // example, 1 and 5 both go to the right.
       return if (index == 0) listLiveDataLeft else listLiveDataRight
    }

    fun loadList(index: Int, page: Int, pageSize: Int) {
        // Index 0 requests activity type 0, any other index type 3
        val type = if (index == 0) 0 else 3
        BuildAPI.buildAPISevers3(HomeService::class.java!!)
            .getActivityList(type, 0, page, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                object : ModelSubscriber<PageInfo<HomeActivityHttpBean?>?>() {
                    override fun onSuccess(data: PageInfo<HomeActivityHttpBean?>?) {
                        // A null page or a null list becomes an empty list, so the observer gets
                        // an empty page rather than no update.
                        if (data == null || data.list == null) {
                            getList(index).postValue(mutableListOf())
                        } else {
                            getList(index).postValue(data.list as MutableList<HomeActivityHttpBean>)
                        }
                    }

                    override fun onFailure(errorCode: String) {
                        // The error code is ignored, and the tab simply receives an empty list.
                        getList(index).postValue(mutableListOf())
                    }

                    // The server message is shown as a short toast after the base handling.
                    override fun resultMsg(msg: String) {
                        super.resultMsg(msg)
                        ToastUtils.showShort(msg)
                    }
                })
    }
}
