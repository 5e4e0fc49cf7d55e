/*
 * Supports a paged service list and a service application request. loadData fetches one page of
 * services of the given type and posts it to one shared LiveData exposed by getListData.
 * addServiceApply sends an application and returns a new LiveData for each call, which carries the
 * outcome. All callbacks run on the io scheduler, so values are posted rather than set.
 */
package com.brimetro.musicbee.ui.home_service.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.blankj.utilcode.util.ToastUtils
import com.brimetro.musicbee.cnet.BuildAPI
import com.brimetro.musicbee.model.api.ModelSubscriber
import com.brimetro.musicbee.model.api.PageInfo
import com.brimetro.musicbee.model.api.service.NFTService
import com.brimetro.musicbee.ui.home_service.bean.HomeServiceListBean
import io.reactivex.schedulers.Schedulers

class HomeServiceListViewModel : ViewModel() {

    /**
     * Every loadData call posts here, whatever the type or page, so the latest response replaces
     * the earlier one and observers cannot tell which request produced it.
     */
    private val liveDataList = MutableLiveData<List<HomeServiceListBean>>()

    fun getListData() = liveDataList

    fun loadData(type: Int, page: Int, pageSize: Int) {
        BuildAPI.buildAPISevers3(NFTService::class.java!!)
            .getServiceInfoList(type, page, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(object : ModelSubscriber<PageInfo<HomeServiceListBean?>?>() {
                override fun onSuccess(data: PageInfo<HomeServiceListBean?>?) {
                    // A null page or a null list is posted as an empty list.
                    if (data == null || data.list == null) {
                        liveDataList.postValue(mutableListOf())
                    } else {
                        liveDataList.postValue(data.list as MutableList<HomeServiceListBean>)
                    }
                }

                override fun onFailure(errorCode: String) {
                    // On failure the error code is dropped and an empty list is posted, the same
                    // as an empty page.
                    liveDataList.postValue(mutableListOf())
                }

                override fun resultMsg(msg: String) {
                    super.resultMsg(msg)
                    // Any server message is also shown as a short toast.
                    ToastUtils.showShort(msg)
                }
            })
    }

    // Posts null on success and the server message otherwise
    fun addServiceApply(brief: String, serviceName: String): MutableLiveData<String> {
        // Created fresh for each call, so a caller must observe the LiveData returned by this
        // call.
        val nftTypePost = MutableLiveData<String>()
        BuildAPI.buildAPISevers(NFTService::class.java!!)
            .addServiceApply(brief, serviceName)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(object : ModelSubscriber<Any>() {
                override fun onSuccess(data: Any?) {
                    // Callers must read null as success, so a null value cannot mean anything else
                    // here.
                    nftTypePost.postValue(null)
                }

                // Nothing is posted from onFailure. Only resultMsg delivers a message.
                override fun onFailure(errorCode: String) {}
                override fun resultMsg(msg: String) {
                    super.resultMsg(msg)
                    nftTypePost.postValue(msg)
                }
            })
        // Returned before the request finishes, and its value arrives later through postValue.
        return nftTypePost
    }
}
