/*
 * Backs a mention-user picker with three pieces of work. It keeps a per-account table of at most
 * maxCount recent contacts in the local database. It turns a follow list into a pinyin-sorted list
 * with letter headers. It searches a cached copy of such a list. Database work runs inside
 * Observable.create on background schedulers: reads are delivered on the main thread, while writes
 * are fire-and-forget subscriptions that only log. ctm and mtc convert between ContractBean rows
 * and MentionBean items, and find sees only what saveCacheData last stored, so the cache must be
 * filled before searching.
 */
package com.brimetro.musicbee.model

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.weldera.ccomponent.RxNetLife
import com.brimetro.musicbee.app.PhotonApplication
import com.brimetro.musicbee.db.database.CommonDatabase
import com.brimetro.musicbee.db.entity.ContractBean
import com.brimetro.musicbee.model.bean.AccountInfo
import com.brimetro.musicbee.model.bean.FollowDetail
import com.brimetro.musicbee.model.bean.MentionBean
import com.brimetro.musicbee.model.bean.token.Session
import com.brimetro.musicbee.ui.account.ContactManager
import com.brimetro.musicbee.ui.adapter.provider.SelectionBean
import com.brimetro.musicbee.utils.PinYinUtils
import com.brimetro.musicbee.widget.MyIndexBar
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.util.Locale

class MentionUserModel {
    /**
     * Caps both the rows kept per account and how many items one updateRecentContracts call may
     * insert.
     */
    private val maxCount = 10//最多存储10个联系人
    /**
     * Holds the last list given to saveCacheData; find searches only its MentionBean entries.
     */
    private val mCacheData = ArrayList<MultiItemEntity>()

    /**
     * 从数据库获取最近联系人
     */
    fun recentContractsList(context: Context?): Observable<List<MentionBean>> {
        // Without a context the database is never touched and a single empty list is emitted at
        // once.
        return if (context == null) {
            Observable.just(ArrayList())
        } else {
            Observable.create { emitter: ObservableEmitter<List<MentionBean>> ->
                val recentContracts = CommonDatabase.getDatabase(context.applicationContext).recentContractDao().getRecentContract(Session.tryToGetAccount())
                LogUtils.e("获取最近联系人 dbData = ${recentContracts.size}")
                //数据转换
                val list = ctm(recentContracts)
                emitter.onNext(list)
                emitter.onComplete()
            }.subscribeOn(Schedulers.newThread())//放在后台线程执行
                    .observeOn(AndroidSchedulers.mainThread())//回到主线程中执行
        }
    }

    fun obtainUserFollowing(follower: String, start: String, limit: Int): Observable<List<FollowDetail>> {
        return ContactManager.getInstance().userFollow
    }

    /**
     * 更新最近联系人
     */
    fun updateRecentContracts(context: Context, newData: List<MentionBean>) {
        // Reselected contacts are deleted before the size check, so they are re-added as fresh
        // rows and are not counted twice against the cap.
        Observable.create { emitter: ObservableEmitter<Int> ->
            //在本地数据库中更新最新选中的联系人
            val recentContractDao = CommonDatabase.getDatabase(context.applicationContext).recentContractDao()
            LogUtils.e("更新最近联系人，newData = ${newData.size}")
            if (newData.isNotEmpty()) {
                //1.判断数据库有没有此联系人，如果有，删除数据库
                for (nd in newData) {
                    val user = recentContractDao.queryContractByName(Session.tryToGetAccount(), nd.nickName)
                    user?.run {
                        recentContractDao.deleteContractById(Session.tryToGetAccount(), id)
                    }
                }

                //2.判断数据库长度是不是大于10
                val oldSize = recentContractDao.getTableSize(Session.tryToGetAccount())
                // Only the last maxCount picks are kept, e.g. 12 picks keep items 3 to 12.
                val toInsert = newData.takeLast(maxCount)
                // Worked example: oldSize 8 and 4 to insert gives 12 > 10, so deleteTop is asked
                // for 8 - (10 - 4) = 2 rows, leaving 6 + 4 = 10.
                if ((oldSize + toInsert.size) > maxCount) {
                    recentContractDao.deleteTop(oldSize - (maxCount - toInsert.size), Session.tryToGetAccount())
                }

                //3.插入数据库
                recentContractDao.insertRecentContract(mtc(toInsert))
            }
            // Emits the size of newData (0 when it is empty); the subscriber only logs it.
            emitter.onNext(newData.size)
            emitter.onComplete()
        }.subscribeOn(Schedulers.newThread())//放在后台线程执行
                .subscribe({
                    LogUtils.e("最近联系人插入成功 插入 $it 条数据")
                }, {
                    LogUtils.e("最近联系人插入数据库异常")
                    it.printStackTrace()
                })
    }

    /**
     * 将观察的数据填充到每个index并排序
     */
    fun filledData(dates: List<FollowDetail>): List<MultiItemEntity> {
        val temp: MutableList<MultiItemEntity> = ArrayList()
        val size = dates.size
        for (i in 0 until size) {
            val item = MentionBean()
            val detail = dates[i]
            item.followingRemake = detail.followingRemark
            item.nickName = detail.nickName
            item.following = detail.following
            item.headerUrl = detail.headerUrl
            var pingyin = PinYinUtils.getPingYin(detail.nickName)
            // A nickname with no pinyin falls back to "#", so substring(0, 1) always has a
            // character to read.
            pingyin = if (TextUtils.isEmpty(pingyin)) "#" else pingyin
            val index: String = pingyin.substring(0, 1)
            // Only an A to Z first letter becomes the section key, e.g. "li" gives "L", while "9k"
            // or "_a" gives "#".
            index.uppercase(Locale.getDefault()).matches("[A-Z]".toRegex()).let {
                if (it) {
                    item.letters = index.uppercase(Locale.getDefault()) // 正则表达式判断首字母是否是英文字母
                } else {
                    item.letters = "#"
                }
            }

            temp.add(item)
        }
        // the list holds only MentionBean items at this point
        @Suppress("UNCHECKED_CAST")
        (temp as MutableList<MentionBean>).sort()
        // addSelection adds the letter headers in place, so the list that is returned is temp
        // itself.
        return addSelection(temp)
    }

    /**
     * 加入索引 A、B、C..
     */
    private fun addSelection(temp: MutableList<MultiItemEntity>?): List<MultiItemEntity> {
        if (temp == null) return ArrayList()
        if (temp.isEmpty()) return temp
        // For each letter in MyIndexBar.indexs order, one SelectionBean is placed before the first
        // item with that letter. This relies on the sort above keeping items that share a letter
        // together. Letters with no items get no header.
        val indexs = MyIndexBar.indexs
        for (s in indexs) {
            for (i in temp.indices) {
                // Headers already inserted fail the safe cast and are skipped as matches.
                val entity = temp[i] as? MentionBean
                val isRight = !TextUtils.isEmpty(entity?.letters) && s.lowercase(Locale.getDefault()) == entity?.letters?.lowercase(Locale.getDefault())
                if (isRight) {
                    val selection = SelectionBean(s.uppercase(Locale.getDefault()))
                    // i is never negative, so the header goes at i; the break stops after one
                    // header per letter and before the shifted indices are read again.
                    temp.add(if (i > 0) i else 0, selection)
                    break
                }
            }
        }
        return temp
    }


    /**
     * 查询缓存模糊匹配
     */
    fun find(key: String): ArrayList<MultiItemEntity> {
        // getUserList rebuilds a filtered copy on each call, here and again for the loop.
        if (TextUtils.isEmpty(key) || getUserList().isEmpty()) {
            return ArrayList()
        }
        val newList = ArrayList<MultiItemEntity>()
        for (entity in getUserList()) {
            val name = entity.nickName
            val remake = entity.followingRemake
            if (!TextUtils.isEmpty(name)) {
                // The nickname is tried first: a plain substring match, then the pinyin initials
                // as returned, lowercased and uppercased, each with startsWith. Each entity is
                // added at most once because of the continue statements.
                if (name.contains(key)) {
                    newList.add(entity)
                    continue
                }
                if (PinYinUtils.getFirstSpell(name.toString()).startsWith(key)) {
                    newList.add(entity)
                    continue
                }
                if (PinYinUtils.getFirstSpell(name.toString()).lowercase(Locale.getDefault()).startsWith(key)) {
                    newList.add(entity)
                    continue
                }
                if (PinYinUtils.getFirstSpell(name.toString()).uppercase(Locale.getDefault()).startsWith(key)) {
                    newList.add(entity)
                    continue
                }
            }
            // The remark is checked with the same four tests only when the nickname did not match.
            if (TextUtils.isEmpty(remake)) continue
            if (!remake.contains(key) &&
                    !PinYinUtils.getFirstSpell(remake).startsWith(key) &&
                    !PinYinUtils.getFirstSpell(remake).lowercase(Locale.getDefault()).startsWith(key)
                    && !PinYinUtils.getFirstSpell(remake).uppercase(Locale.getDefault()).startsWith(key)) {
                continue
            }
            newList.add(entity)
        }
        return newList
    }

    /**
     * 保存缓存数据
     */
    fun saveCacheData(cache: List<MultiItemEntity>) {
        // The elements are copied into the model's own list, so later changes to the caller's list
        // do not reach the cache.
        mCacheData.clear()
        mCacheData.addAll(cache)
    }

    /**
     * Returns the live internal list, so it reflects later saves and clears.
     */
    fun getCacheData(): List<MultiItemEntity> = mCacheData

    /**
     * 清空缓存数据
     */
    fun clearCacheData() {
        mCacheData.clear()
    }

    private fun getUserList(): List<MentionBean> {
        val mentionBeans = ArrayList<MentionBean>()
        for (i in getCacheData().indices) {
            val multiItemEntity = getCacheData()[i]
            if (multiItemEntity is MentionBean) {
                mentionBeans.add(multiItemEntity)
            }
        }
        return mentionBeans
    }

    /**
     * 数据类型转换 db -> UI
     */
    private fun ctm(clist: List<ContractBean>): List<MentionBean> {
        val mlist = ArrayList<MentionBean>()
        for (cb in clist) {
            val mb = MentionBean()
            mb.following = cb.following
            mb.followingRemake = cb.followingRemake
            mb.headerUrl = cb.headerUrl
            mb.letters = cb.letters
            mb.nickName = cb.nickName
            // Items read back from the database always start unselected.
            mb.isSelect = false
            mlist.add(mb)
        }
        return mlist
    }

    /**
     * 数据类型转换 UI -> db
     */
    private fun mtc(mlist: List<MentionBean>): List<ContractBean> {
        val clist = ArrayList<ContractBean>()
        for (cb in mlist) {
            val mb = ContractBean()
            mb.following = cb.following
            mb.followingRemake = cb.followingRemake
            mb.headerUrl = cb.headerUrl
            mb.letters = cb.letters
            mb.nickName = cb.nickName
            // Each row is tagged with the current account, which every DAO query here also filters
            // on.
            mb.account = Session.tryToGetAccount()
            clist.add(mb)
        }
        return clist
    }

    /**
     * 处理取消关注本地数据库数据
     */
    fun handleUnFollow(info: AccountInfo) {
        // Runs on the io scheduler and looks up the recent contact by the nickname read from
        // account.nickname inside jsonMetadata.
        val disposable = Observable.create { emitter: ObservableEmitter<Int> ->
            val recentContractDao = CommonDatabase.getDatabase(PhotonApplication.mInstance.applicationContext).recentContractDao()
            val s = info.jsonMetadata
            var delete = 0
            if (!TextUtils.isEmpty(s)) {
                // A JSON parse exception thrown inside create reaches the error callback instead
                // of crashing the caller.
                val jsonObject = JSONObject(s)
                val account = jsonObject.optJSONObject("account")
                val name = account.optString("nickname", "")
                if (!TextUtils.isEmpty(name)) {
                    val bean = recentContractDao.queryContractByName(Session.tryToGetAccount(), name)
                    if (bean != null) {
                        recentContractDao.deleteContractById(Session.tryToGetAccount(), bean.id)
                        delete = 1
                    }
                }
            }
            // Emits 1 when a row was deleted, otherwise 0.
            emitter.onNext(delete)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it == null || it != 1) {
                        LogUtils.e("更新取消关注，数据库没有此人")
                    } else {
                        LogUtils.e("更新取消关注，删除联系人成功")
                    }
                },
                        {
                            LogUtils.e("更新关注时，本地数据库出错")
                            it.printStackTrace()
                        }
                )
        // The subscription is handed to RxNetLife under the "MentionUserModel" key.
        RxNetLife.add("MentionUserModel", disposable)
    }



}
