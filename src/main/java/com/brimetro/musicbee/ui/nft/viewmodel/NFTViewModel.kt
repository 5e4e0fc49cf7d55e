/*
 * Runs the app's NFT network requests through NFTService and hands each result to the UI through
 * LiveData. Service instances come from BuildAPI.buildAPISevers or buildAPISevers2, depending on
 * the method. The list loaders write into the LiveData fields this class holds, so an observer
 * attached once sees every reload. The other calls build a fresh MutableLiveData per call and
 * return it, so each caller must observe the object it gets back. The left NFT list needs two
 * chained requests: loadNFTList(0) fetches pending items, then loadSuccessData appends the
 * succeeded page and posts the combined list, and result counts are announced on the EventBus
 * under tags "0" and "1".
 */
package com.brimetro.musicbee.ui.nft.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils

import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.ToastUtils
import com.brimetro.musicbee.cnet.BuildAPI
import com.brimetro.musicbee.event.NFTListenerNumberEvent
import com.brimetro.musicbee.model.api.ModelSubscriber
import com.brimetro.musicbee.model.api.PageInfo
import com.brimetro.musicbee.model.api.service.NFTService
import com.brimetro.musicbee.model.bean.token.Session
import com.brimetro.musicbee.model.market.XiaDan
import com.brimetro.musicbee.ui.home.bean.HomeNFTBean
import com.brimetro.musicbee.ui.home.bean.NFTPicBean
import com.brimetro.musicbee.ui.nft.bean.NFTAlbumBean
import com.brimetro.musicbee.ui.nft.bean.NFTAlbumListBean
import com.brimetro.musicbee.ui.nft.bean.NFTBlockchain
import com.brimetro.musicbee.ui.nft.bean.NFTCDPlayerBean
import com.brimetro.musicbee.ui.nft.bean.NFTListStatusBean
import com.brimetro.musicbee.ui.nft.bean.NFTPrivateKeyManagerBean
import com.brimetro.musicbee.ui.nft.bean.NFTProductBean
import com.brimetro.musicbee.ui.nft.bean.NFTTagBean
import com.brimetro.musicbee.ui.nft.bean.NFTXiaDan
import com.brimetro.musicbee.ui.nft.bean.PayBean
import com.brimetro.musicbee.utils.AesEncryptionUtils
import com.brimetro.musicbee.utils.JsonUtils
import com.brimetro.musicbee.utils.PixgramUtils
import com.brimetro.musicbee.utils.SharePreferenceUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.simple.eventbus.EventBus

/**
 * Extends AndroidViewModel so that getNftPic can reach the Application through getApplication when
 * it writes to shared preferences.
 */
class NFTViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Holds the left list: casting rows wrapped in background rows, then a title and the succeeded
     * rows. Only loadNFTList(0) and loadSuccessData write it.
     */
    var nftListLiveDataLeft = MutableLiveData<List<NFTListStatusBean>>()
    /**
     * Holds the right list of failed rows, written by loadNFTList for any index other than 0.
     */
    var nftListLiveDataRight = MutableLiveData<List<NFTListStatusBean>>()
    /**
     * Written only by loadHomeNftData; success, failure and null data all post a list, so
     * observers never receive null from it.
     */
    var nftHomeList = MutableLiveData<List<HomeNFTBean>>()
    /**
     * Written only by getNftCdList, which posts an empty list when the data, its list or the
     * request fails.
     */
    var nftCdList = MutableLiveData<List<NFTAlbumListBean.ListBean>>()
    /**
     * Written only by loadNFTAlbumList, which always posts a fresh ArrayList copy of the returned
     * list, or an empty one.
     */
    var nftAlbumListLiveDataRight = MutableLiveData<List<NFTAlbumListBean.ListBean>>()

    /**
     * 获取nft列表
     */
    fun getNFTList(index: Int): MutableLiveData<List<NFTListStatusBean>> {
        // Only 0 selects the left list; every other value, including negative ones, selects the
        // right list, matching the branch in loadNFTList.
        return if (index == 0) nftListLiveDataLeft else nftListLiveDataRight
    }

    /**
     * 加载nft列表
     *
     * @param index 0左边mint中，其余右边mint结果
     */
    fun loadNFTList(index: Int, page: Int, pageSize: Int) {
        // The pending request takes no paging arguments; page and pageSize are only passed on to
        // loadSuccessData for the succeeded request.
        if (index == 0) {
            BuildAPI.buildAPISevers(NFTService::class.java).nftPostsWait
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(object : ModelSubscriber<List<NFTProductBean.NFTProduct>>() {
                    override fun onSuccess(data: List<NFTProductBean.NFTProduct>?) {
                        // The left list is built here and finished in loadSuccessData. For two
                        // pending items it becomes [BACKGROUND, CASTING, CASTING, BACKGROUND]
                        // before the succeeded rows are added. With no pending items, no
                        // background rows are added and the list starts empty.
                        val nftListStatusBeans = ArrayList<NFTListStatusBean>()
                        if (data != null && data.isNotEmpty()) {
                            nftListStatusBeans.add(NFTListStatusBean(NFTListStatusBean.STATUS_SUCCESS_BACKGROUND))
                            val size = data.size
                            for (i in 0 until size) {
                                val bean = NFTListStatusBean(NFTListStatusBean.STATUS_CASTING)
                                bean.`value` = data[i]
                                nftListStatusBeans.add(bean)
                            }
                            nftListStatusBeans.add(NFTListStatusBean(NFTListStatusBean.STATUS_SUCCESS_BACKGROUND))
                        }
                        // The left list is not posted at this point; loadSuccessData posts it once
                        // the second request finishes, so observers get pending and succeeded rows
                        // together in one update.
                        loadSuccessData(nftListStatusBeans, page, pageSize)
                    }

                    override fun onFailure(errorCode: String?) {
                        // When the pending request fails, the chain stops: the left list is posted
                        // empty, the succeeded request is never made, and no num1 count event is
                        // sent.
                        getNFTList(index).postValue(ArrayList<NFTListStatusBean>())
                    }

                    // Whatever message ModelSubscriber passes to resultMsg is also shown as a
                    // short toast, after the base handling runs.
                    override fun resultMsg(msg: String?) {
                        super.resultMsg(msg)
                        ToastUtils.showShort(msg)
                    }
                })

        } else {
            // Unlike the pending request, the failed-posts request is paged with page and
            // pageSize.
            BuildAPI.buildAPISevers(NFTService::class.java).getNftPostsFail(page, pageSize)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(object : ModelSubscriber<NFTProductBean>() {
                    override fun onSuccess(data: NFTProductBean?) {
                        val nftListStatusBeans = ArrayList<NFTListStatusBean>()
                        // Every returned item becomes a STATUS_ERROR row; no header or background
                        // rows are added on this side.
                        if (data?.list != null && data!!.list.isNotEmpty()) {
                            val size = data.list.size
                            for (j in 0 until size) {
                                val bean = NFTListStatusBean(NFTListStatusBean.STATUS_ERROR)
                                bean.`value` = data.list[j]
                                nftListStatusBeans.add(bean)
                            }
                        }
                        // Posts even when the list is empty, so a reload that returns nothing
                        // clears the right list.
                        getNFTList(index).postValue(nftListStatusBeans)
                        val event = NFTListenerNumberEvent()
                        // Posted under tag "1" with num2 set; when data is null the count falls
                        // back to "0", so subscribers always get a numeric string.
                        event.num2 = "${data?.totalRecord ?: 0}"
                        EventBus.getDefault().post(event, "1")
                    }

                    override fun onFailure(errorCode: String?) {
                        getNFTList(index).postValue(ArrayList<NFTListStatusBean>())
                    }

                    override fun resultMsg(msg: String?) {
                        super.resultMsg(msg)
                        ToastUtils.showShort(msg)
                    }

                });
        }
    }

    /**
     * Appends to the list built by loadNFTList and always posts to the left list (getNFTList(0)),
     * whatever index the caller used. The datas list is mutated in place before posting.
     */
    fun loadSuccessData(datas: ArrayList<NFTListStatusBean>, page: Int, pageSize: Int) {
        BuildAPI.buildAPISevers(NFTService::class.java).getNftPostsSuccess(page, pageSize)
            .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(object : ModelSubscriber<NFTProductBean>() {
                override fun onSuccess(data: NFTProductBean?) {
                    if (data?.list != null && data.list.isNotEmpty()) {
                        // The title row is added only when the succeeded page has items, so an
                        // empty page adds no header.
                        datas.add(NFTListStatusBean(NFTListStatusBean.STATUS_SUCCESS_TITLE))
                        val size = data.list.size
                        for (j in 0 until size) {
                            val bean = NFTListStatusBean(NFTListStatusBean.STATUS_SUCCESS)
                            bean.`value` = data.list[j]
                            datas.add(bean)
                        }
                    }
                    // For example, 2 pending and 3 succeeded items give 2 background + 2 casting +
                    // 1 title + 3 success = 8 rows.
                    getNFTList(0).postValue(datas)
                    val event = NFTListenerNumberEvent()
                    event.num1 = "${data?.totalRecord ?: 0}"
                    // Posted under tag "0" with num1 set, mirroring the num2 event for the failed
                    // list; the total is "0" when data is null.
                    EventBus.getDefault().post(event, "0")
                }

                override fun onFailure(errorCode: String?) {
                    // On failure the pending rows already collected are still posted, so the left
                    // list keeps showing them without the succeeded section.
                    getNFTList(0).postValue(datas)
                }

                override fun resultMsg(msg: String?) {
                    super.resultMsg(msg)
                    ToastUtils.showShort(msg)

                }
            });
    }

    /**
     * 开通nft
     */
    fun requestNFT(password: String): MutableLiveData<String> {
        //aes
        val rdm = AesEncryptionUtils.randomKey()
        // A fresh random key is made on each call, so two calls with the same password send
        // different ciphertexts. The password is AES-encrypted with that key.
        val encRequest = AesEncryptionUtils.encrypePrivateKeyByAesNoMd5(password, rdm)

        //rsa
        val rdmEncrypt = PixgramUtils.encryptByPublic(rdm, "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAyOgTrYP1bcKR/pBehsGu1xrGNi59e7J86WE6XABV4cIwwg7zvsa33BL+yZC0Y2/jjZqZG3pPnIav144wmy0PwGKML69IwwJOhPwGmQdbs/deI38g0E6ccTrGNCGstxXimrx7odVSdGzsdfvhkEHV9s2nbGTOFBFI47Q/oIfJW9mmp0ILCl17nF/vnev6/ZlYP98C/tUdyW0iH1vTA2NhZCVp256kOu21rYuNPvyum3LfI3kMY4tEQmA/89oPx737hJqDo9HSNqvoAr/OS5HkPQO3sUGY2LJLLpoj9OgTy0vyAZEYKHAQ60NfjEL8+Jy4AI3vNaOsu9r8w4oxNFb4HQIDAQAB")

        // Created per call, so only the caller that receives this object sees the outcome.
        val mutableLiveData = MutableLiveData<String>()
        BuildAPI.buildAPISevers(NFTService::class.java)
            .nftApply(encRequest, "1", rdmEncrypt)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(object : ModelSubscriber<Any>() {

                override fun onSuccess(data: Any?) {
                    // Posts a fixed success text, then sets NFT status 1 on the user info returned
                    // by Session.tryToGetUserInfo.
                    mutableLiveData.postValue("开通成功")
                    val userInfo = Session.tryToGetUserInfo()
                    userInfo.setNftStatus(1)
                }

                // Nothing is posted here; any text the observer gets on an error comes through
                // resultMsg.
                override fun onFailure(errorCode: String) {}

                override fun resultMsg(msg: String?) {
                    super.resultMsg(msg)
                    // A null or empty message becomes a fixed failure text; otherwise the message
                    // is posted as received.
                    if (TextUtils.isEmpty(msg)) {
                        mutableLiveData.postValue("开通失败")
                    } else {
                        mutableLiveData.postValue(msg)
                    }
                }

            })
        return mutableLiveData
    }


    /**
     * 获取区块链
     */
    fun getBlockchain(): MutableLiveData<List<NFTBlockchain>> {
        // On failure null is posted, so observers must handle a null list as well as an empty one.
        val mutableLiveData = MutableLiveData<List<NFTBlockchain>>()
        BuildAPI.buildAPISevers(NFTService::class.java)
            .getBlockchains()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ModelSubscriber<List<NFTBlockchain>>() {
                override fun onSuccess(data: List<NFTBlockchain>?) {
                    mutableLiveData.postValue(data)
                }

                override fun onFailure(errorCode: String?) {
                    mutableLiveData.postValue(null)
                }
            })
        return mutableLiveData
    }

    /**
     * 校验私钥
     */

    fun checkPassword(
        blockchainIdentify: String,
        password: String,
        platform: Int,
        secretKey: String
    ): MutableLiveData<Boolean> {
        // Reports the check as true on success and false on failure; the message, if any, is only
        // toasted.
        val mutableLiveData = MutableLiveData<Boolean>()
        BuildAPI.buildAPISevers(NFTService::class.java)
            .ChexkPassword(blockchainIdentify, password, platform, secretKey)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ModelSubscriber<Any>() {
                override fun onSuccess(data: Any?) {

                    mutableLiveData.postValue(true)
                }

                override fun onFailure(errorCode: String?) {
                    mutableLiveData.postValue(false)
                }

                override fun resultMsg(msg: String?) {
                    super.resultMsg(msg)
                    ToastUtils.showShort(msg)
                }
            })
        return mutableLiveData
    }


    /**
     * Returns a new LiveData per call whose list always starts with a NFTPrivateKeyManagerBean(1)
     * entry, whether the request succeeded or a message came back.
     */
    fun loadNFTPrivateKey(password: String): MutableLiveData<List<NFTPrivateKeyManagerBean>> {

        val mutableLiveData = MutableLiveData<List<NFTPrivateKeyManagerBean>>()
        // The password is concatenated with itself before hashing: for "abc" the MD5 is taken over
        // "abcabc", and only the hex string is sent.
        val passwordMD5 = EncryptUtils.encryptMD5ToString("$password$password")
        BuildAPI.buildAPISevers(NFTService::class.java).privateKeyManager(passwordMD5)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io()).subscribe(object : ModelSubscriber<ArrayList<NFTPrivateKeyManagerBean>>() {
                override fun onSuccess(datas: ArrayList<NFTPrivateKeyManagerBean>) {
                    // The extra entry is inserted at index 0, so the server items are shifted down
                    // by one position in the posted list.
                    datas.add(0, NFTPrivateKeyManagerBean(1))
                    mutableLiveData.postValue(datas)
                }

                override fun onFailure(errorCode: String) {}

                override fun resultMsg(msg: String?) {
                    super.resultMsg(msg)
                    ToastUtils.showShort(msg)
                    // A message path builds a list holding only the same leading entry, so the
                    // screen still receives that entry without server data.
                    val datas = ArrayList<NFTPrivateKeyManagerBean>()
                    datas.add(0, NFTPrivateKeyManagerBean(1))
                    mutableLiveData.postValue(datas)
                }
            }
            )
        return mutableLiveData
    }




    /**
     * Every argument is passed straight to NFTService.generateOrder in the same order; the
     * returned order is posted, or null on failure.
     */
    fun generateOrder(brief: String, nftName: String, platform: Int, tags: String, blockchainIdentify: String, encrypt: String, permlink: String, secretKey: String): MutableLiveData<NFTXiaDan> {
        val mutableLiveData = MutableLiveData<NFTXiaDan>()
        BuildAPI.buildAPISevers(NFTService::class.java).generateOrder(brief, nftName, platform, tags, blockchainIdentify, encrypt, permlink, secretKey)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : ModelSubscriber<NFTXiaDan>() {
                override fun onSuccess(data: NFTXiaDan?) {
                    mutableLiveData.postValue(data)
                }

                override fun onFailure(errorCode: String?) {
                    mutableLiveData.postValue(null)
                }

                override fun resultMsg(msg: String?) {
                    super.resultMsg(msg)
                    ToastUtils.showShort(msg)
                }
            })
        return mutableLiveData
    }

    fun aliPay(orderNo: String): MutableLiveData<XiaDan> {
        val mutableLiveData = MutableLiveData<XiaDan>()
        // The second argument is fixed at 1 here, as in wxPay; a failed request posts null instead
        // of a XiaDan.
        BuildAPI.buildAPISevers(NFTService::class.java).aliPay(orderNo, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : ModelSubscriber<XiaDan>() {
                override fun onSuccess(data: XiaDan?) {
                    mutableLiveData.postValue(data)
                }

                override fun onFailure(errorCode: String?) {
                    mutableLiveData.postValue(null)
                }

                override fun resultMsg(msg: String?) {
                    super.resultMsg(msg)
                    ToastUtils.showShort(msg)
                }

            })
        return mutableLiveData

    }

    fun wxPay(orderNo: String): MutableLiveData<XiaDan> {
        val mutableLiveData = MutableLiveData<XiaDan>()
        // Same flow as aliPay, only the service call differs; a null value tells the observer no
        // payment data was produced.
        BuildAPI.buildAPISevers(NFTService::class.java).wxPay(orderNo, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : ModelSubscriber<XiaDan>() {
                override fun onSuccess(data: XiaDan?) {
                    mutableLiveData.postValue(data)
                }

                override fun onFailure(errorCode: String?) {
                    mutableLiveData.postValue(null)
                }

                override fun resultMsg(msg: String?) {
                    super.resultMsg(msg)
                    ToastUtils.showShort(msg)
                }
            })
        return mutableLiveData

    }

    fun loadHomeNftData(page: Int, pageSize: Int) {
        // Paged with page and pageSize; the page's list is posted directly, or an empty list when
        // data or its list is null.
        BuildAPI.buildAPISevers(NFTService::class.java).getNftPostsAll(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).subscribe(object : ModelSubscriber<PageInfo<HomeNFTBean>>() {
                    override fun onSuccess(data: PageInfo<HomeNFTBean>?) {
                        if (data != null && data.list != null) {
                            nftHomeList.postValue(data.list)
                        } else {
                            nftHomeList.postValue(ArrayList())
                        }
                    }

                    override fun onFailure(errorCode: String?) {
                        nftHomeList.postValue(ArrayList())
                    }

                    override fun resultMsg(msg: String?) {
                        super.resultMsg(msg)
                        ToastUtils.showShort(msg)
                    }
                });
    }

    fun getNftType(): MutableLiveData<List<NFTTagBean>> {
        val mutableLiveData = MutableLiveData<List<NFTTagBean>>()
        // On success the data is posted as received, which may be null; only a failure posts an
        // empty list.
        BuildAPI.buildAPISevers(NFTService::class.java).nftType
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).subscribe(object : ModelSubscriber<List<NFTTagBean>>() {
                    override fun onSuccess(data: List<NFTTagBean>?) {
                        mutableLiveData.postValue(data)
                    }

                    override fun onFailure(errorCode: String?) {
                        mutableLiveData.postValue(ArrayList())
                    }

                    override fun resultMsg(msg: String?) {
                        super.resultMsg(msg)
                        ToastUtils.showShort(msg)
                    }

                })
        return mutableLiveData
    }


    fun getNftCdList(page: Int, pageSize: Int) {
        // Uses buildAPISevers2, like the other CD and album calls, rather than buildAPISevers.
        BuildAPI.buildAPISevers2(NFTService::class.java).getNftCdList(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).subscribe(object : ModelSubscriber<NFTAlbumListBean>() {
                    override fun onSuccess(data: NFTAlbumListBean?) {
                        if (data != null && data.list != null) {
                            nftCdList.postValue(data.list)
                        } else {
                            nftCdList.postValue(ArrayList())
                        }
                    }

                    override fun onFailure(errorCode: String?) {
                        nftCdList.postValue(ArrayList())
                    }

                    override fun resultMsg(msg: String?) {
                        super.resultMsg(msg)
                        ToastUtils.showShort(msg)
                    }
                });
    }

    fun getNftCDBanner(): MutableLiveData<List<NFTAlbumListBean.ListBean>> {
        val mutableLiveData = MutableLiveData<List<NFTAlbumListBean.ListBean>>()
        // Success posts the banner list as received, possibly null; failure posts an empty list.
        BuildAPI.buildAPISevers2(NFTService::class.java).nftCdBanner
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).subscribe(object : ModelSubscriber<List<NFTAlbumListBean.ListBean>>() {
                    override fun onSuccess(data: List<NFTAlbumListBean.ListBean>?) {
                        mutableLiveData.postValue(data)
                    }

                    override fun onFailure(errorCode: String?) {
                        mutableLiveData.postValue(ArrayList())
                    }

                    override fun resultMsg(msg: String?) {
                        super.resultMsg(msg)
                        ToastUtils.showShort(msg)
                    }
                })
        return mutableLiveData
    }

    /**
     * The service receives name, type, typeName, phone, not the parameter order of this method;
     * type and typeName default to empty strings.
     */
    fun addNftMessage(name: String, phone: String, type: String = "", typeName: String = ""): MutableLiveData<String> {
        val mutableLiveData = MutableLiveData<String>()
        BuildAPI.buildAPISevers(NFTService::class.java).addNftMessage(name, type, typeName, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).subscribe(object : ModelSubscriber<Any>() {
                    override fun onSuccess(data: Any?) {
                        // Success is signalled by posting null; any message is posted as text
                        // through resultMsg, so observers tell the two cases apart by null.
                        mutableLiveData.postValue(null)
                    }

                    override fun onFailure(errorCode: String?) {

                    }

                    override fun resultMsg(msg: String?) {
                        super.resultMsg(msg)
                        mutableLiveData.postValue(msg)
                    }
                })
        return mutableLiveData
    }

    /**
     * Posts true on success and false on any message; onFailure posts nothing, so a failure
     * without a message leaves observers with no value.
     */
    fun retryPosts(encrypt: String, permlink: String, platform: Int, secretKey: String): MutableLiveData<Boolean> {
        val mutableLiveData = MutableLiveData<Boolean>()
        BuildAPI.buildAPISevers(NFTService::class.java).retryPosts(encrypt, permlink, platform, secretKey)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : ModelSubscriber<Any>() {
                override fun onSuccess(data: Any?) {
                    mutableLiveData.postValue(true)
                }

                override fun onFailure(errorCode: String?) {

                }

                override fun resultMsg(msg: String?) {
                    super.resultMsg(msg)
                    mutableLiveData.postValue(false)
                    ToastUtils.showShort(msg)
                }
            })
        return mutableLiveData
    }

    /**
     * Nothing is returned: on success the picture bean is stored as JSON in shared preferences
     * through SharePreferenceUtils.savenNFTPic, and a failure leaves any stored value unchanged.
     */
    fun getNftPic() {
        BuildAPI.buildAPISevers(NFTService::class.java).picUrl
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).subscribe(object : ModelSubscriber<NFTPicBean>() {
                    override fun onSuccess(data: NFTPicBean) {
                        SharePreferenceUtils.savenNFTPic(getApplication<Application>(), JsonUtils.toJson(data))
                    }

                    override fun onFailure(errorCode: String) {

                    }
                })
    }

    /**
     * Posts true on success and false when a message arrives; onFailure posts nothing, so the
     * caller may never get a value.
     */
    fun queryNFTOrderInfo(orderNo: String, payType: Int, platform: Int): MutableLiveData<Boolean> {
        val mutableLiveData = MutableLiveData<Boolean>()
        BuildAPI.buildAPISevers(NFTService::class.java).queryNFTOrderInfo(orderNo, payType, platform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : ModelSubscriber<Any>() {
                    override fun onSuccess(data: Any?) {
                        mutableLiveData.postValue(true)
                    }

                    override fun onFailure(errorCode: String?) {

                    }

                    override fun resultMsg(msg: String?) {
                        super.resultMsg(msg)
                        mutableLiveData.postValue(false)
                    }

                })
        return mutableLiveData
    }

    /**
     * Same flow as queryNFTOrderInfo, but calls the CD order query endpoint with the same three
     * arguments.
     */
    fun queryNFTCDOrderInfo(orderNo: String, payType: Int, platform: Int): MutableLiveData<Boolean> {
        val mutableLiveData = MutableLiveData<Boolean>()
        BuildAPI.buildAPISevers(NFTService::class.java).queryNFTCDOrderInfo(orderNo, payType, platform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : ModelSubscriber<Any>() {
                    override fun onSuccess(data: Any?) {
                        mutableLiveData.postValue(true)
                    }

                    override fun onFailure(errorCode: String?) {

                    }

                    override fun resultMsg(msg: String?) {
                        super.resultMsg(msg)
                        mutableLiveData.postValue(false)
                    }

                })
        return mutableLiveData
    }

    /**
     * Paged fetch of the CD hot list into nftAlbumListLiveDataRight; observers attached once
     * receive every reload.
     */
    fun loadNFTAlbumList(page: Int, pageSize: Int) {
        BuildAPI.buildAPISevers2(NFTService::class.java).getNftCdHotList(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).subscribe(object : ModelSubscriber<NFTAlbumListBean>() {
                    override fun onSuccess(data: NFTAlbumListBean?) {
                        // The returned items are copied into a new list, so the posted list is
                        // never the object held by the response bean.
                        val songLists = ArrayList<NFTAlbumListBean.ListBean>()
                        if (data != null && data.list != null) {
                            songLists.addAll(data.list)
                        }
                        nftAlbumListLiveDataRight.postValue(songLists)
                    }

                    override fun onFailure(errorCode: String?) {
                        nftAlbumListLiveDataRight.postValue(ArrayList<NFTAlbumListBean.ListBean>())
                    }


                    override fun resultMsg(msg: String?) {
                        super.resultMsg(msg)
                        ToastUtils.showShort(msg)
                    }
                })
    }

    /**
     * Returns a new LiveData per call; success posts the list as received, possibly null, and
     * failure posts null.
     */
    fun loadNFTAlbumDetail(id: String): MutableLiveData<List<NFTAlbumBean>> {
        val mutableLiveData = MutableLiveData<List<NFTAlbumBean>>()
        BuildAPI.buildAPISevers2(NFTService::class.java).getNftMusicList(id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).subscribe(object : ModelSubscriber<List<NFTAlbumBean>>() {
                    override fun onSuccess(data: List<NFTAlbumBean>?) {
                        mutableLiveData.postValue(data)
                    }

                    override fun onFailure(errorCode: String?) {
                        mutableLiveData.postValue(null)

                    }

                    override fun resultMsg(msg: String?) {
                        super.resultMsg(msg)
                        ToastUtils.showShort(msg)
                    }

                })
        return mutableLiveData
    }

    /**
     * Fetches one CD by id; the posted value is null on failure or when the response carries no
     * data.
     */
    fun getNftCdById(id: String): MutableLiveData<NFTAlbumListBean.ListBean> {
        val mutableLiveData = MutableLiveData<NFTAlbumListBean.ListBean>()
        BuildAPI.buildAPISevers2(NFTService::class.java).getNftCdById(id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).subscribe(object : ModelSubscriber<NFTAlbumListBean.ListBean>() {
                    override fun onSuccess(data: NFTAlbumListBean.ListBean?) {
                        mutableLiveData.postValue(data)
                    }

                    override fun onFailure(errorCode: String?) {
                        mutableLiveData.postValue(null)
                    }

                    override fun resultMsg(msg: String?) {
                        super.resultMsg(msg)
                        ToastUtils.showShort(msg)
                    }
                })
        return mutableLiveData
    }

    /**
     * The second argument is fixed at 1, as in wxPayAlbum; the resulting PayBean, or null on
     * failure, is posted on a fresh LiveData.
     */
    fun aliPayAlbum(id: String): MutableLiveData<PayBean> {
        val mutableLiveData = MutableLiveData<PayBean>()
        BuildAPI.buildAPISevers2(NFTService::class.java).aliPayNftAlbum(id, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : ModelSubscriber<PayBean>() {
                    override fun onSuccess(data: PayBean?) {
                        mutableLiveData.postValue(data)
                    }

                    override fun onFailure(errorCode: String?) {
                        mutableLiveData.postValue(null)
                    }

                    override fun resultMsg(msg: String?) {
                        super.resultMsg(msg)
                        ToastUtils.showShort(msg)
                    }

                })
        return mutableLiveData

    }

    /**
     * Same flow as aliPayAlbum, but through the wxPayNftAlbum endpoint.
     */
    fun wxPayAlbum(id: String): MutableLiveData<PayBean> {
        val mutableLiveData = MutableLiveData<PayBean>()
        BuildAPI.buildAPISevers2(NFTService::class.java).wxPayNftAlbum(id, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : ModelSubscriber<PayBean>() {
                    override fun onSuccess(data: PayBean?) {
                        mutableLiveData.postValue(data)
                    }

                    override fun onFailure(errorCode: String?) {
                        mutableLiveData.postValue(null)
                    }

                    override fun resultMsg(msg: String?) {
                        super.resultMsg(msg)
                        ToastUtils.showShort(msg)
                    }
                })
        return mutableLiveData
    }

    /**
     * Fetches playback info for the given id on a fresh LiveData; a null value means the request
     * failed or returned no data.
     */
    fun getNftPlayInfo(id: String): MutableLiveData<NFTCDPlayerBean> {
        val mutableLiveData = MutableLiveData<NFTCDPlayerBean>()
        BuildAPI.buildAPISevers2(NFTService::class.java).getNftPlayInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : ModelSubscriber<NFTCDPlayerBean>() {
                    override fun onSuccess(data: NFTCDPlayerBean?) {
                        mutableLiveData.postValue(data)
                    }

                    override fun onFailure(errorCode: String?) {
                        mutableLiveData.postValue(null)
                    }

                    override fun resultMsg(msg: String?) {
                        super.resultMsg(msg)
                        ToastUtils.showShort(msg)
                    }
                })
        return mutableLiveData
    }


}
