/*
 * Keeps one in-memory registry of upload tasks keyed by task id, starts new uploads and relays
 * task events to registered UploadManager.UploadCallBack listeners. uploadWork builds a
 * HuaweiUploadTask. Only tasks with at least one local file are stored and wired to the shared
 * TaskCallBack, while the rest go straight to requestServer and are never tracked. TaskCallBack
 * looks tasks up in mTaskList, passes each event to every listener, and removes a task when it
 * completes or hits a repeat-upload error. The query and merge methods read the same registry to
 * put pending or failed local works ahead of server pages, dropping any local work the server
 * already returns.
 */
package com.brimetro.musicbee.upload

import android.content.Context
import android.text.TextUtils
import com.imuxuan.floatingview.FloatingMagnetViewCanNotMove
import com.imuxuan.floatingview.MagnetViewListenerCanNotMove
import com.imuxuan.floatingview.UploadFloatingView
import com.brimetro.musicbee.app.PhotonApplication
import com.brimetro.musicbee.event.PublishResultEvent
import com.brimetro.musicbee.model.api.ResponseCode
import com.brimetro.musicbee.model.bean.DiscoverHotspot
import com.brimetro.musicbee.ui.account.power.UserPowerManager
import com.brimetro.musicbee.ui.photo.IPhotoItem
import com.brimetro.musicbee.upload.entity.UploadWorkInfo
import com.brimetro.musicbee.upload.huawei.HuaweiUploadTask
import java.util.concurrent.CopyOnWriteArraySet
import org.simple.eventbus.EventBus

object UploadManager1 {


    /**
     * Insertion-ordered map of tracked tasks; entries are added only for uploads with files and
     * are removed by cancel, by completion or by a repeat-upload error.
     */
    private val mTaskList = LinkedHashMap<String, IUploadTask>()

    /**
     * One shared callback instance serves every tracked task and tells tasks apart by the taskId
     * it receives.
     */
    private val mTaskCall = TaskCallBack()

    /**
     * Copy-on-write set: duplicate listeners are ignored, and listeners may register or unregister
     * during a dispatch without disturbing the iteration.
     */
    private val mCallBackList = CopyOnWriteArraySet<UploadManager.UploadCallBack>()

    /**
     * 发送上传任务
     */
    fun uploadWork(context: Context, params: UploadWorkInfo) {
        // The id comes from the work info's hashCode, so two works with equal hash codes share a
        // key and the later one replaces the earlier entry in mTaskList.
        val taskId = params.hashCode().toString()
        val task: IUploadTask = HuaweiUploadTask(context, taskId)
        task.setWorkInfo(params)
        var hasFile = false
        // hasFile becomes true if any image has a non-empty file path; null entries and null or
        // empty paths are skipped.
        params.imageInfos.forEach { imageInfo ->
            if (imageInfo?.filePath != null && imageInfo.filePath.isNotEmpty())
                hasFile = true
        }
        // The floating upload view is shown in both branches; requestServer removes it once the
        // server answers, whether the call succeeds or fails.
        UploadFloatingView.get().add()
        UploadFloatingView.get()
            .listener(object : MagnetViewListenerCanNotMove {
                override fun onRemove(magnetView: FloatingMagnetViewCanNotMove) {

                }

                override fun onClick(magnetView: FloatingMagnetViewCanNotMove) {

                }

            })
        // Without files there is nothing to transfer, so the work goes straight to the server;
        // that task gets no callback and is not registered, so it cannot be retried, cancelled or
        // listed here.
        if (hasFile) {
            task.setCallBack(mTaskCall)
            mTaskList[taskId] = task
            task.execute()
        } else {
            task.requestServer()
        }
    }

    fun registerUploadCallBack(callBack: UploadManager.UploadCallBack) {
        mCallBackList.add(callBack)
    }

    /**
     * Collects the work info of every tracked task and sorts it newest first. The comparator
     * negates the createTime comparison, so createTime 200 comes before 100, and items that are
     * not UploadWorkInfo compare equal.
     */
    fun getLocalUploadInfos(): MutableList<IPhotoItem> {
        val list: MutableList<IPhotoItem> = mutableListOf()
        mTaskList.entries.forEach { entry ->
            entry.value.getWorkInfo()?.let { list.add(it) }
        }
        list.sortWith { o1, o2 ->
            when {
                o1 is UploadWorkInfo && o2 is UploadWorkInfo ->
                    -o1.createTime.compareTo(o2.createTime)
                else -> 0
            }
        }
        return list
    }

    /**
     * 重新上传
     */
    fun retryUpload(workInfo: UploadWorkInfo) {
        // Unknown task ids are ignored, so a task already removed after completion or a repeat
        // error cannot be retried here.
        mTaskList[workInfo.taskId]?.reUpload()
    }

    /**
     * 取消上传
     */
    fun cancelUpload(workInfo: UploadWorkInfo) {
        // Listeners hear onCancel only when a tracked task was actually removed, and the task is
        // cancelled before they are notified.
        mTaskList.remove(workInfo.taskId)?.also {
            it.cancelTask()
            mCallBackList.forEach { back ->
                back.onCancel(workInfo)
            }
        }
    }

    private fun removeTaskByInfo(workInfo: UploadWorkInfo) {
    }

    /**
     *  获取上传状态为 2 或 3、排序后的本地上传数据
     *
     * @param type 请求类型
     * @param name
     * @return
     */
    fun getLocalDatas(type: Int, name: String): MutableList<IPhotoItem> {
        // Built on getLocalUploadInfos, so the result keeps its newest-first order.
        val list: MutableList<IPhotoItem> = mutableListOf()
        val localUploadInfos = getLocalUploadInfos()
        if (localUploadInfos.isNotEmpty()) {
            localUploadInfos.forEach { item ->
                val info = item as UploadWorkInfo
                // Only statuses 2 and 3 are kept; postError sets 3. Types UPLOAD_AT_GROUP,
                // UPLOAD_AT_TAG and UPLOAD_AT_COMPETITION match name against group, primary tag or
                // activity id, and an empty name yields nothing. Any other type keeps every item.
                if (2 == info.uploadStatus || 3 == info.uploadStatus) {
                    when (type) {
                        UploadLocationType.UPLOAD_AT_GROUP -> {
                            if (!TextUtils.isEmpty(name) && name == info.group) {
                                list.add(info)
                            }
                        }

                        UploadLocationType.UPLOAD_AT_TAG -> {
                            if (!TextUtils.isEmpty(name) && TextUtils.equals(info.primaryTag, name)) {
                                list.add(info)
                            }
                        }
                        UploadLocationType.UPLOAD_AT_COMPETITION -> {
                            if (!TextUtils.isEmpty(name) && TextUtils.equals(
                                    info.activityId.toString(),
                                    name
                                )
                            ) {
                                list.add(info)
                            }
                        }
                        else -> {
                            list.add(info)
                        }
                    }
                }
            }

        }

        return list
    }

    /**
     * 合并服务端和本地数据，组名-标签
     *
     * @param serverDatas 服务端分页数据
     * @param label       点中的标签
     * @param groupName   点中的组名
     * @return
     */
    fun mergeGroupLabelData(
        serverDatas: List<DiscoverHotspot>,
        label: String,
        groupName: String
    ): MutableList<IPhotoItem> {
        val list: MutableList<IPhotoItem> = mutableListOf()
        // list1 gets local works with status 2 or 3 whose group equals groupName and whose primary
        // tag equals label, and both names must be non-empty.
        val list1: MutableList<IPhotoItem> = mutableListOf()

        val localUploadInfos = getLocalUploadInfos()
        if (localUploadInfos.isNotEmpty()) {
            localUploadInfos.forEach { item ->
                val info = item as UploadWorkInfo
                if (2 == info.uploadStatus || 3 == info.uploadStatus) {
                    if (!TextUtils.isEmpty(label) && !TextUtils.isEmpty(groupName)) {
                        if (groupName == info.group && !TextUtils.isEmpty(label)
                            && TextUtils.equals(info.primaryTag, label)
                        ) {
                            list1.add(info)
                        }
                    }
                }
            }

        }

        //数据重复的过滤
        serverDatas.forEach { serverData ->
            val iterator = list1.iterator()
            // Each server item removes any local work that matches it by cached photo URL, upload
            // id or upload key list. A null or empty local field never matches, so a local work
            // with none of them is always kept.
            while (iterator.hasNext()) {
                val next = iterator.next()
                val info = next as UploadWorkInfo
                if ((info.cachePhotoUrl != null && serverData.cachePhotoUrl == info.cachePhotoUrl) ||
                    (info.uploadId != null && TextUtils.equals(serverData.uploadId, info.uploadId))
                        || (!info.uploadKeyList.isNullOrEmpty() && serverData.uploadKeyList == info.uploadKeyList)
                ) {
                    iterator.remove()
                }
            }
        }
        // Local works go first and the server page follows, so pending works show at the top.
        list.addAll(list1)
        list.addAll(serverDatas)

        return list
    }

    /**
     * 合并服务端和本地数据，分组，标签、活动
     *
     * @param serverDatas 服务端分页数据
     * @param type        请求数据类型
     * @param name
     * @return
     */
    fun mergeData(
        serverDatas: List<DiscoverHotspot>,
        type: Int,
        name: String
    ): MutableList<IPhotoItem> {
        val list: MutableList<IPhotoItem> = mutableListOf()
        val localDatas = getLocalDatas(type, name)

        // Same de-duplication as in mergeGroupLabelData, but here getLocalDatas picks the local
        // works by type and name.
        serverDatas.forEach { serverData ->
            val iterator = localDatas.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                val info = next as UploadWorkInfo
                if ((info.cachePhotoUrl != null && serverData.cachePhotoUrl == info.cachePhotoUrl) ||
                    (info.uploadId != null && TextUtils.equals(serverData.uploadId, info.uploadId))
                        || (!info.uploadKeyList.isNullOrEmpty() && serverData.uploadKeyList == info.uploadKeyList)
                ) {
                    iterator.remove()
                }
            }
        }
        list.addAll(localDatas)
        list.addAll(serverDatas)

        return list
    }


    fun unRegisterUploadCallBack(callBack: UploadManager.UploadCallBack) {
        mCallBackList.remove(callBack)
    }

    /**
     * Drops every listener at once, unlike the overload that removes just one.
     */
    fun unRegisterUploadCallBack() {
        mCallBackList.clear()
    }

    /**
     * Relays task events to listeners. Events for ids missing from mTaskList are dropped, except
     * preTask and onUploadDataChanged, which always dispatch; preTask then passes a null work
     * info.
     */
    private class TaskCallBack : IUploadTask.CallBack {
        override fun preTask(taskId: String) {
            val task = mTaskList[taskId]
            mCallBackList.forEach { back ->
                back.onStart(task?.getWorkInfo())
            }
        }

        /**
         * Ignores taskId and sends a fresh snapshot of every tracked work info, in map insertion
         * order rather than sorted.
         */
        override fun onUploadDataChanged(taskId: String) {
            val list: MutableList<IPhotoItem> = arrayListOf()
            mTaskList.entries.forEach { entry ->
                entry.value.getWorkInfo()?.let { list.add(it) }
            }
            mCallBackList.forEach { back ->
                back.onUploadDataChanged(list)
            }
        }

        //图片上传进度
        override fun progressChanged(taskId: String, progress: Int) {
            // The progress is stored on the work info before each listener is told, so later reads
            // through getLocalUploadInfos see it; if the info is null, no listener is notified.
            mTaskList[taskId]?.also { task ->
                mCallBackList.forEach { back ->
                    task.getWorkInfo()?.also {
                        it.progress = progress
                        back.onProgressChanged(it, progress)
                    }
                }
            }
        }

        //任务完成
        override fun onComplete(taskId: String, post: IPhotoItem?) {
            // Each listener gets both onComplete overloads, first with the work info and then with
            // the raw id. The task is then dropped, two EventBus events tagged HomePage and
            // PersonalCenter announce an examining result, and consumeUserPower is called with 0.
            mTaskList[taskId]?.also { task ->
                mCallBackList.forEach { back ->
                    back.onComplete(task.getWorkInfo(), post)
                    back.onComplete(taskId, post)
                }
                mTaskList.remove(taskId)
                EventBus.getDefault().post(PublishResultEvent.createEvent(PublishResultEvent.TYPE_EXAMING), "HomePage")
                EventBus.getDefault()
                    .post(PublishResultEvent.createEvent(PublishResultEvent.TYPE_EXAMING), "PersonalCenter")
                UserPowerManager.getInstance(PhotonApplication.mInstance.applicationContext)
                    .consumeUserPower(0)

            }

        }

        //失败
        override fun onError(taskId: String, errorCode: String) {
            // A repeat-upload error code removes the task, so it can no longer be retried or
            // cancelled, yet listeners still get onFailed through the captured task; other errors
            // keep the task tracked for retryUpload.
            mTaskList[taskId]?.also { task ->
                if (!TextUtils.isEmpty(errorCode) && ResponseCode.isUploadRepet(errorCode)) {
                    mTaskList.remove(taskId)
                }
                mCallBackList.forEach { back ->
                    task.getWorkInfo()?.let {
                        back.onFailed(it, errorCode)
                    }
                }
            }

        }

    }
}
