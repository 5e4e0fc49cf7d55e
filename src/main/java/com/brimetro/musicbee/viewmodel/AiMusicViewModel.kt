/*
 * Wraps each backend call used by the AI music screens in a ViewModel method that returns its own
 * new MutableLiveData. Every method takes the same path: it gets the service from
 * HttpClient.Builder.getBaseUrl(), runs the request on the RxJava io scheduler, switches to the
 * Android main thread, and puts one result into the LiveData. A response whose code is "000"
 * publishes its data. The upload and import queries also accept "200". Any other code shows the
 * server's msg as a short toast and publishes null, and a stream error publishes null with no
 * toast. Each subscription is handed to the base class through addDisposable as soon as it starts.
 */
package com.brimetro.musicbee.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ToastUtils
import com.brimetro.musicbee.base.BaseResultBean
import com.brimetro.musicbee.base.HttpClient
import com.brimetro.musicbee.bean.AIZoneBean
import com.brimetro.musicbee.bean.AiBgmTabBean
import com.brimetro.musicbee.bean.ConvertVoiceOriginalListBean
import com.brimetro.musicbee.bean.IntegralLogBean
import com.brimetro.musicbee.bean.MusicDemoListBean
import com.brimetro.musicbee.bean.MusicListBean
import com.brimetro.musicbee.bean.PayType
import com.brimetro.musicbee.bean.SelectSunoFileBean
import com.brimetro.musicbee.bean.SingerListBean
import com.brimetro.musicbee.bean.UploadVodBean
import com.brimetro.musicbee.bean.ZhongJinOrderBean

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import okhttp3.MultipartBody

import me.jingbin.bymvvm.base.BaseViewModel

/**
 * Has no fields of its own. All result state lives in the LiveData objects created per call, so
 * two calls to the same method never share a result and each returned holder must be observed on
 * its own.
 */
class AiMusicViewModel(application: Application) : BaseViewModel(application) {
    /**
     * 接口-音乐创作列表
     * @param page Int
     * @param type Int
     * @return MutableLiveData<MusicListBean>
     */
    fun musicOrder(page: Int, type: Int): MutableLiveData<MusicListBean> {
        // A new holder is made on every call. Observers attached to the LiveData from an earlier
        // call will not see this request's result, so the caller must observe the object this
        // method returns.
        val mutableLiveData = MutableLiveData<MusicListBean>()
        // The page size is fixed at 10 and sent between page and type. Changing the 10 here
        // changes how many entries every musicOrder request asks for, and no caller can override
        // it.
        HttpClient.Builder.getBaseUrl()
            .musicList(page, 10, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<MusicListBean>> {
                override fun onSubscribe(d: Disposable) {
                    // The Disposable is passed to addDisposable before any result arrives, so the
                    // base ViewModel holds the subscription while the request is still in flight.
                    addDisposable(d)
                }

                // Only the exact string "000" counts as success. A "000" response whose data is
                // null still publishes null, and observers cannot tell that apart from a rejected
                // code or a network failure.
                override fun onNext(result: BaseResultBean<MusicListBean>) {
                    if (result.code == "000") {
                        // The value is assigned directly, which LiveData only allows on the main
                        // thread. The observeOn(AndroidSchedulers.mainThread()) step above is what
                        // makes this assignment legal.
                        mutableLiveData.value = result.data
                    } else {
                        // The server's msg is toasted before null is published, so the user sees
                        // the reason while the observer only sees the missing value.
                        ToastUtils.showShort(result.msg)
                        mutableLiveData.value = null
                    }
                }

                // Any error raised by the stream publishes null with no toast. Unlike a rejected
                // code in onNext, the user gets no message here.
                override fun onError(e: Throwable) {
                    mutableLiveData.value = null
                }

                // Nothing happens on completion. The single response has already been delivered
                // through onNext, and the LiveData keeps that last value for later observers.
                override fun onComplete() {

                }
            })
        // Returned at once, before the request finishes. Its value stays unset until onNext or
        // onError runs on the main thread.
        return mutableLiveData
    }

    /**
     * 接口-询价
     * @param map Map<String, Any>
     * @return MutableLiveData<String>
     */
    fun musicCreation(map: Map<String, Any>): MutableLiveData<String> {
        val mutableLiveData = MutableLiveData<String>()
        // The map is passed to the service unchanged. This method adds no keys and checks no
        // values, so the caller must supply every field the quote request needs.
        HttpClient.Builder.getBaseUrl()
            .musicCreation(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<String>) {
                    if (result.code == "000") {
                        // On success the holder carries the server's String data as sent; nothing
                        // here parses it into a number or a structured object.
                        mutableLiveData.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        // A rejected quote ends as null after the toast, the same as every other
                        // method in this class.
                        mutableLiveData.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    mutableLiveData.value = null
                }

                override fun onComplete() {

                }
            })
        return mutableLiveData
    }

    /**
     * 首页-询价
     * @param type Int
     * @return MutableLiveData<String>
     */
    fun musicRandom(type: Int): MutableLiveData<String> {
        val mutableLiveData = MutableLiveData<String>()
        // Only type is sent. There is no page or size, unlike musicOrder, so one call asks for one
        // result rather than a page.
        HttpClient.Builder.getBaseUrl()
            .musicRandom(type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<String>) {
                    if (result.code == "000") {
                        // The String data is published as the server sends it; observers decide
                        // how to read it.
                        mutableLiveData.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        mutableLiveData.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    mutableLiveData.value = null
                }

                override fun onComplete() {

                }
            })
        return mutableLiveData
    }

    /**
     * 我的积分
     * @return MutableLiveData<Int>
     */
    fun musicIntegral(): MutableLiveData<Int> {
        // The points balance travels as an Int, but observers receive Int? and must handle null
        // before doing arithmetic with it. Null comes from a rejected code, a transport error, or
        // a "000" response with no data.
        val mutableLiveData = MutableLiveData<Int>()
        HttpClient.Builder.getBaseUrl()
            .musicIntegral()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<Int>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<Int>) {
                    if (result.code == "000") {
                        // Zero is a valid success value here and stays distinct from the null that
                        // marks failure.
                        mutableLiveData.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        mutableLiveData.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    mutableLiveData.value = null
                }

                override fun onComplete() {

                }
            })
        return mutableLiveData
    }

    /**
     * 查询人民币兑换积分比例
     * @return MutableLiveData<Int>
     */
    fun inquireIntegralProportion(): MutableLiveData<Int> {
        val mutableLiveData = MutableLiveData<Int>()
        // The rate comes back as a bare Int with no unit attached. Example: an observer that
        // multiplies a yuan amount by a rate of 100 turns 10 yuan into 1000 points, but it has to
        // check for null first.
        HttpClient.Builder.getBaseUrl()
            .inquireIntegralProportion()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<Int>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<Int>) {
                    if (result.code == "000") {
                        mutableLiveData.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        // On a rejected code the ratio is unknown. Null is published after the
                        // toast rather than leaving the holder unset, so observers still get
                        // called.
                        mutableLiveData.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    mutableLiveData.value = null
                }

                override fun onComplete() {

                }
            })
        return mutableLiveData
    }

    /**
     * 积分明细
     * @param page Int
     * @return MutableLiveData<IntegralLogBean>
     */
    fun integralLog(page: Int): MutableLiveData<IntegralLogBean> {
        val mutableLiveData = MutableLiveData<IntegralLogBean>()
        // Sends page and the fixed size 10. Unlike musicOrder, no type filter is sent, so every
        // kind of log entry comes back in one sequence.
        HttpClient.Builder.getBaseUrl()
            .integralLog(page, 10)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<IntegralLogBean>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<IntegralLogBean>) {
                    if (result.code == "000") {
                        // The whole IntegralLogBean is published as one value. Merging it with
                        // earlier pages is left to the observer, since each call returns a
                        // separate holder.
                        mutableLiveData.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        mutableLiveData.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    mutableLiveData.value = null
                }

                override fun onComplete() {

                }
            })
        return mutableLiveData
    }

    /**
     * 获取付款方式
     * @return MutableLiveData<PayType>
     */
    fun getPayTypeInfoCicc(): MutableLiveData<PayType> {
        val mutableLiveData = MutableLiveData<PayType>()
        // Takes no arguments. Each call issues a new request into a new LiveData, so nothing is
        // cached between screens or repeated calls.
        HttpClient.Builder.getBaseUrl()
            .getPayTypeInfoCicc()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<PayType>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<PayType>) {
                    if (result.code == "000") {
                        // The PayType object is published as received; which payment options it
                        // enables is read by the observer, not here.
                        mutableLiveData.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        mutableLiveData.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    mutableLiveData.value = null
                }

                override fun onComplete() {

                }
            })
        return mutableLiveData
    }

    /**
     * 创建订单
     * @return MutableLiveData<ZhongJinOrderBean>
     */
    fun createOrder(points: String, payType: Int): MutableLiveData<ZhongJinOrderBean> {
        val mutableLiveData = MutableLiveData<ZhongJinOrderBean>()
        // points is passed as a String and payType as an Int, straight to the service. Neither the
        // format of points nor the range of payType is checked here.
        HttpClient.Builder.getBaseUrl()
            .createOrder(points, payType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<ZhongJinOrderBean>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<ZhongJinOrderBean>) {
                    // Only a "000" response yields an order bean. A rejected order and a transport
                    // error both publish null, and null is the only sign the observer gets that no
                    // order was created.
                    if (result.code == "000") {
                        mutableLiveData.value = result.data
                    } else {
                        // The toast shows the server's own reason for refusing the order.
                        ToastUtils.showShort(result.msg)
                        mutableLiveData.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    mutableLiveData.value = null
                }

                override fun onComplete() {

                }
            })
        return mutableLiveData
    }

    /**
     * 查询订单状态
     * @param orderNo String
     * @return MutableLiveData<Boolean>
     */
    fun getCiccPayInfo(orderNo: String): MutableLiveData<Boolean> {
        val mutableLiveData = MutableLiveData<Boolean>()
        // orderNo is sent as given; this method does not poll, so checking again means calling it
        // again and observing the new holder.
        HttpClient.Builder.getBaseUrl()
            .getCiccPayInfo(orderNo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<Boolean>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<Boolean>) {
                    // The Boolean holder can end in three states: true or false from a successful
                    // query, or null when the code is not "000" or the request fails. A null
                    // therefore means something different from false.
                    if (result.code == "000") {
                        mutableLiveData.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        mutableLiveData.value = null
                    }
                }

                // A dropped connection during the status check publishes null with no toast, so
                // the payment state stays unknown rather than turning false.
                override fun onError(e: Throwable) {
                    mutableLiveData.value = null
                }

                override fun onComplete() {

                }
            })
        return mutableLiveData
    }

    /**
     * 音色转换 - 作品转换
     * @param map Map<String, Any>
     * @return MutableLiveData<String>
     */
    fun convertVoiceOriginal(map: Map<String, Any>): MutableLiveData<String> {
        val mutableLiveData = MutableLiveData<String>()
        // Like musicCreation, the whole request body comes from the caller's map, and no key is
        // added or validated here.
        HttpClient.Builder.getBaseUrl()
            .convertVoiceOriginal(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<String>) {
                    if (result.code == "000") {
                        // On success the String data is published unchanged.
                        mutableLiveData.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        mutableLiveData.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    mutableLiveData.value = null
                }

                override fun onComplete() {

                }
            })
        return mutableLiveData
    }

    /**
     * 音色转化 - 作品列表
     * @param page Int
     * @return MutableLiveData<ConvertVoiceOriginalListBean>
     */
    fun convertVoiceOriginalList(page: Int): MutableLiveData<ConvertVoiceOriginalListBean> {
        val mutableLiveData = MutableLiveData<ConvertVoiceOriginalListBean>()
        // Sends page and the fixed size 10, the same paging as integralLog, with no extra filter.
        HttpClient.Builder.getBaseUrl()
            .convertVoiceOriginalList(page, 10)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<ConvertVoiceOriginalListBean>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<ConvertVoiceOriginalListBean>) {
                    if (result.code == "000") {
                        // The same ConvertVoiceOriginalListBean type is returned by
                        // convertVoicePage, separateVoiceList and shareList, so one observer type
                        // can handle all four lists.
                        mutableLiveData.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        mutableLiveData.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    mutableLiveData.value = null
                }

                override fun onComplete() {

                }
            })
        return mutableLiveData
    }

    /**
     * 转换音色列表
     * @return MutableLiveData<MutableList<SingerListBean>>
     */
    fun singerList(): MutableLiveData<MutableList<SingerListBean>> {
        // The singer list arrives as a MutableList. The same instance is stored in the LiveData,
        // so an observer that edits it changes what every other observer of this holder sees.
        val mutableLiveData = MutableLiveData<MutableList<SingerListBean>>()
        HttpClient.Builder.getBaseUrl()
            .singerList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<MutableList<SingerListBean>>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<MutableList<SingerListBean>>) {
                    if (result.code == "000") {
                        // An empty list from a "000" response is published as an empty list, not
                        // as null, so empty and failed stay distinguishable in this method.
                        mutableLiveData.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        mutableLiveData.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    mutableLiveData.value = null
                }

                override fun onComplete() {

                }
            })
        return mutableLiveData
    }

    /**
     * 确认歌手
     * @param originalId Int
     * @param singerId Int
     * @param share Int
     * @param free Int
     * @return MutableLiveData<String>
     */
    fun convertVoice(originalId: Int, singerId: Int, share: Int, free: Int): MutableLiveData<String> {
        val mutableLiveData = MutableLiveData<String>()
        // The four Ints go to the service in the order originalId, singerId, share, free. Swapping
        // share and free still compiles because all four share one type, so call sites must keep
        // this order.
        HttpClient.Builder.getBaseUrl()
            .convertVoice(originalId, singerId, share, free)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<String>) {
                    if (result.code == "000") {
                        // The confirmation is published as the server's String data; nothing here
                        // waits for the conversion itself to finish.
                        mutableLiveData.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        mutableLiveData.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    mutableLiveData.value = null
                }

                override fun onComplete() {

                }
            })
        return mutableLiveData
    }

    /**
     * 分页查询音色转化
     * @param page Int
     * @param type Int
     * @return MutableLiveData<ConvertVoiceOriginalListBean>
     */
    fun convertVoicePage(page: Int, type: Int): MutableLiveData<ConvertVoiceOriginalListBean> {
        val mutableLiveData = MutableLiveData<ConvertVoiceOriginalListBean>()
        // Uses the same page-and-10 pattern as musicOrder, with type as the third argument after
        // the fixed size.
        HttpClient.Builder.getBaseUrl()
            .convertVoicePage(page, 10, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<ConvertVoiceOriginalListBean>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<ConvertVoiceOriginalListBean>) {
                    if (result.code == "000") {
                        // The result lands in a ConvertVoiceOriginalListBean, the same type as
                        // convertVoiceOriginalList.
                        mutableLiveData.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        mutableLiveData.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    mutableLiveData.value = null
                }

                override fun onComplete() {

                }
            })
        return mutableLiveData
    }

    /**
     * 音色转换-共享设置
     * @param convertVoiceId Int
     * @param share Int
     * @param type Int
     * @return MutableLiveData<String>
     */
    fun musicfyShare(convertVoiceId: Int, share: Int, type: Int): MutableLiveData<String> {
        val mutableLiveData = MutableLiveData<String>()
        // convertVoiceId, share and type are all Int, so only the argument order keeps them apart
        // when they reach the service.
        HttpClient.Builder.getBaseUrl()
            .musicfyShare(convertVoiceId, share, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<String>) {
                    if (result.code == "000") {
                        // A successful change publishes the String data; the local list entry is
                        // not updated here, so observers must refresh or patch it themselves.
                        mutableLiveData.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        mutableLiveData.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    mutableLiveData.value = null
                }

                override fun onComplete() {

                }
            })
        return mutableLiveData
    }

    /**
     * 音色转换-重试
     * @param convertVoiceId
     * @return
     */
    fun musicfyRetry(convertVoiceId: Int): MutableLiveData<String> {
        val mutableLiveData = MutableLiveData<String>()
        // Sends only the conversion id. Nothing here retries again on failure; a failed call
        // publishes null, and another attempt needs a new call.
        HttpClient.Builder.getBaseUrl()
            .musicfyRetry(convertVoiceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<String>) {
                    if (result.code == "000") {
                        // Success publishes the server's String data, not the retried item.
                        mutableLiveData.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        mutableLiveData.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    mutableLiveData.value = null
                }

                override fun onComplete() {

                }
            })
        return mutableLiveData
    }

    /**
     * 窃取AI-作品列表
     * @param page Int
     * @return MutableLiveData<ConvertVoiceOriginalListBean>
     */
    fun separateVoiceList(page: Int): MutableLiveData<ConvertVoiceOriginalListBean> {
        val mutableLiveData = MutableLiveData<ConvertVoiceOriginalListBean>()
        // Sends page and the fixed size 10. The response shares ConvertVoiceOriginalListBean with
        // the voice conversion lists, so observers handle both with one type.
        HttpClient.Builder.getBaseUrl()
            .separateVoiceList(page, 10)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<ConvertVoiceOriginalListBean>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<ConvertVoiceOriginalListBean>) {
                    if (result.code == "000") {
                        // A "000" page is published whole; appending it to earlier pages is the
                        // observer's job.
                        mutableLiveData.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        mutableLiveData.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    mutableLiveData.value = null
                }

                override fun onComplete() {

                }
            })
        return mutableLiveData
    }

    /**
     * 窃取AI - 歌声提取
     * @param originalId Int
     * @param type Int
     * @param free Int
     * @return MutableLiveData<String>
     */
    fun separateVoice(originalId: Int, type: Int, free: Int): MutableLiveData<String> {
        val mutableLiveData = MutableLiveData<String>()
        // The three Ints go out in the order originalId, type, free. A mix-up between type and
        // free is not caught here because both are Int.
        HttpClient.Builder.getBaseUrl()
            .separateVoice(originalId, type, free)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<String>) {
                    if (result.code == "000") {
                        // The String data is published as received once the extraction request is
                        // accepted.
                        mutableLiveData.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        mutableLiveData.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    mutableLiveData.value = null
                }

                override fun onComplete() {

                }
            })
        return mutableLiveData
    }

    /**
     * 作品共享列表数据
     * @param page Int
     * @param sort Int
     * @return MutableLiveData<ConvertVoiceOriginalListBean>
     */
    fun shareList(page: Int, sort: Int): MutableLiveData<ConvertVoiceOriginalListBean> {
        val mutableLiveData = MutableLiveData<ConvertVoiceOriginalListBean>()
        // sort is sent as the third argument after the fixed size 10. Its value is passed through
        // unchecked.
        HttpClient.Builder.getBaseUrl()
            .shareList(page, 10, sort)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<ConvertVoiceOriginalListBean>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<ConvertVoiceOriginalListBean>) {
                    if (result.code == "000") {
                        // Same publish rule as the other lists: the data on "000", otherwise a
                        // toast and null.
                        mutableLiveData.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        mutableLiveData.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    mutableLiveData.value = null
                }

                override fun onComplete() {

                }
            })
        return mutableLiveData
    }

    /**
     * 作品点赞
     * @param convertVoiceId Int
     * @param status Int
     * @return MutableLiveData<String>
     */
    fun musicfyUpvote(convertVoiceId: Int, status: Int): MutableLiveData<String> {
        val mutableLiveData = MutableLiveData<String>()
        // status is sent as given. This method neither reads nor flips the current upvote state;
        // upvoteQuery performs the lookup.
        HttpClient.Builder.getBaseUrl()
            .musicfyUpvote(convertVoiceId, status)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<String>) {
                    if (result.code == "000") {
                        // Success publishes only the String data, so the new like count or state
                        // has to be read from that string or fetched again.
                        mutableLiveData.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        mutableLiveData.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    mutableLiveData.value = null
                }

                override fun onComplete() {

                }
            })
        return mutableLiveData
    }

    /**
     * 查询音乐类别树结构
     * @return MutableLiveData<MutableList<AiBgmTabBean>>
     */
    fun selectMusicTagsTreeList(): MutableLiveData<MutableList<AiBgmTabBean>> {
        val mutableLiveData = MutableLiveData<MutableList<AiBgmTabBean>>()
        // The tree arrives as a top-level MutableList of AiBgmTabBean. Any nesting lives inside
        // the beans and is not built or flattened here.
        HttpClient.Builder.getBaseUrl()
            .selectMusicTagsTreeList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<MutableList<AiBgmTabBean>>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<MutableList<AiBgmTabBean>>) {
                    if (result.code == "000") {
                        // The list instance from the response is stored as is and shared by all
                        // observers of this holder.
                        mutableLiveData.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        mutableLiveData.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    mutableLiveData.value = null
                }

                override fun onComplete() {

                }
            })
        return mutableLiveData
    }

    /**
     * Ai 功能
     * @return MutableLiveData<MutableList<AIZoneBean>>
     */
    fun selectAiFeatureList(): MutableLiveData<MutableList<AIZoneBean>> {
        val mutableLiveData = MutableLiveData<MutableList<AIZoneBean>>()
        // Takes no arguments and returns the feature entries as a MutableList of AIZoneBean.
        HttpClient.Builder.getBaseUrl()
            .selectAiFeatureList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<MutableList<AIZoneBean>>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<MutableList<AIZoneBean>>) {
                    if (result.code == "000") {
                        // Published unchanged; any ordering of the features comes from the server.
                        mutableLiveData.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        mutableLiveData.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    mutableLiveData.value = null
                }

                override fun onComplete() {

                }
            })
        return mutableLiveData
    }

    /**
     * 创作案例
     * @return MutableLiveData<MusicDemoListBean>
     */
    fun musicDemoList(): MutableLiveData<MusicDemoListBean> {
        val mutableLiveData = MutableLiveData<MusicDemoListBean>()
        // Takes no arguments and publishes one MusicDemoListBean rather than a page, since no page
        // or size is sent.
        HttpClient.Builder.getBaseUrl()
            .musicDemoList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<MusicDemoListBean>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<MusicDemoListBean>) {
                    if (result.code == "000") {
                        // On "000" the bean is published even if its inner lists are empty.
                        mutableLiveData.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        mutableLiveData.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    mutableLiveData.value = null
                }

                override fun onComplete() {

                }
            })
        return mutableLiveData
    }

    /**
     * 上传视频
     * @param body MultipartBody.Part
     * @return MutableLiveData<UploadVodBean>
     */
    fun uploadVod(body: MultipartBody.Part): MutableLiveData<UploadVodBean> {
        val mutableLiveData = MutableLiveData<UploadVodBean>()
        // The multipart part must be built by the caller; this method only forwards it to the
        // service.
        HttpClient.Builder.getBaseUrl()
            .uploadVod(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<UploadVodBean>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<UploadVodBean>) {
                    // Accepts "200" as well as "000". Only this method and selectSunoFilePage take
                    // either code, so a "200" response to any other method is toasted and
                    // published as null.
                    if (result.code == "000" || result.code == "200") {
                        mutableLiveData.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        mutableLiveData.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    // A failed upload publishes null with no toast. Observers that show progress
                    // must treat null as the end of the attempt.
                    mutableLiveData.value = null
                }

                override fun onComplete() {

                }
            })
        return mutableLiveData
    }

    /**
     * 分页查询导入数据列表
     * @param map Map<String, Any>
     * @return MutableLiveData<SelectSunoFileBean>
     */
    fun selectSunoFilePage(map: Map<String, Any>): MutableLiveData<SelectSunoFileBean> {
        val mutableLiveData = MutableLiveData<SelectSunoFileBean>()
        // The map supplies every query key, including paging. Unlike the other paged methods, no
        // fixed size of 10 is added here.
        HttpClient.Builder.getBaseUrl()
            .selectSunoFilePage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<SelectSunoFileBean>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<SelectSunoFileBean>) {
                    // Both "000" and "200" publish the data, matching uploadVod.
                    if (result.code == "000" || result.code == "200") {
                        mutableLiveData.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        mutableLiveData.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    mutableLiveData.value = null
                }

                override fun onComplete() {

                }
            })
        return mutableLiveData
    }

    /**
     * 免费次数查询
     * @return MutableLiveData<String>
     */
    fun musicFree(): MutableLiveData<String> {
        // The free-use count arrives as a String, not an Int. Converting it, and handling a null
        // from failure, is left to the observer.
        val mutableLiveData = MutableLiveData<String>()
        HttpClient.Builder.getBaseUrl()
            .musicFree()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<String>) {
                    if (result.code == "000") {
                        // The count string is published as sent, without trimming or parsing.
                        mutableLiveData.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        mutableLiveData.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    mutableLiveData.value = null
                }

                override fun onComplete() {

                }
            })
        return mutableLiveData
    }

    /**
     * 收藏
     * @param id Int
     * @param status Int
     * @return MutableLiveData<String>
     */
    fun aiCollect(id: Int, status: Int): MutableLiveData<String> {
        val mutableLiveData = MutableLiveData<String>()
        // id and status go to the service unchanged. Whether status adds or removes a favourite is
        // decided by the server, not by this method.
        HttpClient.Builder.getBaseUrl()
            .aiCollect(id, status)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<String>) {
                    if (result.code == "000") {
                        // Success publishes the String data; the matching collectQuery result is
                        // not refreshed here.
                        mutableLiveData.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        mutableLiveData.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    mutableLiveData.value = null
                }

                override fun onComplete() {

                }
            })
        return mutableLiveData
    }

    /**
     * 用户是否已收藏
     * @param id Int
     * @return MutableLiveData<String>
     */
    fun collectQuery(id: Int): MutableLiveData<String> {
        val mutableLiveData = MutableLiveData<String>()
        // Looks up the favourite state for one id. The answer comes back as the raw data string,
        // not a Boolean, unlike getCiccPayInfo.
        HttpClient.Builder.getBaseUrl()
            .collectQuery(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<String>) {
                    if (result.code == "000") {
                        // The string is published without being mapped to true or false. Observers
                        // compare it themselves, and null still means the lookup failed.
                        mutableLiveData.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        mutableLiveData.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    mutableLiveData.value = null
                }

                override fun onComplete() {

                }
            })
        return mutableLiveData
    }

    /**
     * 用户是否已点赞
     * @param id Int
     * @return MutableLiveData<String>
     */
    fun upvoteQuery(id: Int): MutableLiveData<String> {
        val mutableLiveData = MutableLiveData<String>()
        // Looks up the upvote state for one id, the read-side partner of musicfyUpvote, and
        // returns it as a String the same way collectQuery does.
        HttpClient.Builder.getBaseUrl()
            .upvoteQuery(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResultBean<String>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(result: BaseResultBean<String>) {
                    if (result.code == "000") {
                        // The raw string is published; as in collectQuery, null marks a rejected
                        // code or a failed request rather than "not upvoted".
                        mutableLiveData.value = result.data
                    } else {
                        ToastUtils.showShort(result.msg)
                        mutableLiveData.value = null
                    }
                }

                override fun onError(e: Throwable) {
                    mutableLiveData.value = null
                }

                override fun onComplete() {

                }
            })
        // Returned before the lookup finishes; the holder stays empty until the main thread
        // delivers the result.
        return mutableLiveData
    }
}
