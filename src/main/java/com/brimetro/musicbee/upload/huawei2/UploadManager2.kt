/*
 * Runs uploads of works and tracks the ones that are still in flight. uploadWork builds a task
 * with an id taken from the work's hash code. A task with local files is stored in mTaskList,
 * given the shared TaskCallBack and executed. Any other task is sent straight to the server.
 * TaskCallBack takes task events by id, finds the task in mTaskList and passes each event to every
 * registered UploadCallBack. A finished task, or one that failed as a repeat upload, is removed
 * from the map. localUploadInfos, retry, cancel and the two merge functions all read the same map,
 * and the merge functions combine queued works with server lists.
 */
package com.brimetro.musicbee.upload.huawei2

import android.content.Context
import android.text.TextUtils
import com.imuxuan.floatingview.FloatingMagnetViewCanNotMove
import com.imuxuan.floatingview.MagnetViewListenerCanNotMove
import com.imuxuan.floatingview.UploadFloatingView
import com.brimetro.musicbee.app.PhotonApplication
import com.brimetro.musicbee.event.PublishResultEvent
import com.brimetro.musicbee.model.api.ResponseCode
import com.brimetro.musicbee.model.bean.DiscoverHotspot
import com.brimetro.musicbee.upload.UploadLocationType
import com.brimetro.musicbee.ui.account.power.UserPowerManager
import com.brimetro.musicbee.ui.photo.IPhotoItem
import org.simple.eventbus.EventBus
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArraySet

object UploadManager2 {
    /**
     * Keyed by task id in insertion order. Only queued tasks are put here, and they leave on
     * cancel, on complete, or on a repeat-upload error.
     */
    private val mTaskList: MutableMap<String, IUploadTask2> = LinkedHashMap()
    /**
     * One instance, set in init, is shared by every queued task, so each event it gets is routed
     * only by task id.
     */
    private val mTaskCall: IUploadTask2.CallBack
    /**
     * A copy-on-write set ignores a callback that is registered twice. Its loops run over a
     * snapshot, so a callback can unregister itself during dispatch.
     */
    private val mCallBackList: CopyOnWriteArraySet<UploadManager0.UploadCallBack> = CopyOnWriteArraySet<UploadManager0.UploadCallBack>()
    fun uploadWork(context: Context, params: UploadWorkInfo2) {
        // Works with equal hash codes get the same id, so the later task replaces the earlier
        // entry in mTaskList.
        val taskId = params.hashCode().toString()
        val task = HuaweiUploadTask2(context, taskId)
        task.setWorkInfo(params)

        // Only works carrying local files go through the upload queue; others are sent to the server directly
        var isVideo = false
        // For example, one image info with a non-empty filePath sets the flag, and so does a
        // non-empty items list. Null lists and blank paths leave it false.
        if (params.imageInfos != null) for (item in params.imageInfos!!) {
            if (item?.filePath != null && item.filePath!!.isNotEmpty()) {
                isVideo = true
            }
        }
        if (params.items != null) {
            if (params.items!!.size > 0) {
                isVideo = true
            }
        }
        // The floating view is added on both paths, and its listener has no-op handlers.
        UploadFloatingView.get().add()
        UploadFloatingView.get().listener(object : MagnetViewListenerCanNotMove {
            override fun onRemove(magnetView: FloatingMagnetViewCanNotMove) {}
            override fun onClick(magnetView: FloatingMagnetViewCanNotMove) {
            }
        })
        // The callback and the map entry are set before execute. This matters because every
        // TaskCallBack handler looks the task up in mTaskList, and an event fired before the
        // insert would find nothing.
        if (isVideo) {
            task.setCallBack(mTaskCall)
            mTaskList[taskId] = task
            // 触发任务
            task.execute()
        } else {
            // This task is never stored, so localUploadInfos does not list it and no
            // UploadCallBack hears about it.
            task.requestServer()
        }
    }

    fun registerUploadCallBack(callBack: UploadManager0.UploadCallBack) {
        mCallBackList.add(callBack)
    }

    val localUploadInfos: List<IPhotoItem>
        get() {
            val workList: MutableList<IPhotoItem> = ArrayList()
            // Each entry is read through its task's current work info, and null infos are skipped.
            for ((key, value) in mTaskList) {
                val info = value.getWorkInfo()
                if (info != null) {
                    workList.add(info)
                }
            }
            // Newest works first
            return workList.sortedWith { o1, o2 ->
                if (o1 is UploadWorkInfo2 && o2 is UploadWorkInfo2) {
                    // Negating compareTo sorts in descending order. For example, createTime 5
                    // against 9 gives -1, which is negated to 1, so 9 comes first. Pairs that are
                    // not UploadWorkInfo2 compare equal and keep their order, since sortedWith is
                    // stable.
                    return@sortedWith -o1.createTime.compareTo(o2.createTime)
                }
                0
            }
        }

    fun retryUpload(workInfo: UploadWorkInfo2) {
        // A task id that is not in the map does nothing, so a work can only be retried while it is
        // still queued.
        val task = mTaskList[workInfo.taskId]
        task?.reUpload()
    }

    fun cancelUpload(workInfo: UploadWorkInfo2) {
        // The entry is removed first. An unknown id returns before cancelTask and before any
        // onCancel is sent.
        val task = mTaskList.remove(workInfo.taskId) ?: return
        task.cancelTask()
        for (callBack in mCallBackList) {
            callBack.onCancel(workInfo)
        }
    }

    private fun removeTaskByInfo(workInfo: UploadWorkInfo2) {
    }

    fun getLocalDatas(type: Int, name: String): MutableList<IPhotoItem> {
        val localDatas: MutableList<IPhotoItem> = ArrayList()
        val uploadWorks: List<IPhotoItem> = localUploadInfos
        if (uploadWorks.isNotEmpty()) {
            for (item in uploadWorks) {
                // Every item is cast to UploadWorkInfo2, so any other IPhotoItem type in the queue
                // would throw ClassCastException.
                val workInfo: UploadWorkInfo2 = item as UploadWorkInfo2
                // Only works whose uploadStatus is 2 or 3 are considered.
                if (2 == workInfo.uploadStatus || 3 == workInfo.uploadStatus) {
                    // UPLOAD_AT_GROUP filters by group, UPLOAD_AT_TAG by primaryTag and
                    // UPLOAD_AT_COMPETITION by activityId. An empty name then returns nothing, and
                    // any other type returns every matching-status work.
                    if (UploadLocationType.UPLOAD_AT_GROUP == type) {
                        if (!name.isNullOrEmpty() && name == workInfo.group) localDatas.add(workInfo)
                    } else if (UploadLocationType.UPLOAD_AT_TAG == type) {
                        if (!name.isNullOrEmpty() && TextUtils.equals(workInfo.primaryTag, name)) {
                            localDatas.add(workInfo)
                        }
                    } else if (UploadLocationType.UPLOAD_AT_COMPETITION == type) {
                        if (!name.isNullOrEmpty() && TextUtils.equals(workInfo.activityId.toString(), name)) {
                            localDatas.add(workInfo)
                        }
                    } else {
                        localDatas.add(workInfo)
                    }
                }
            }
        }
        return localDatas
    }

    /**
     * A local work must match both groupName and label. If either is empty, no local work is kept
     * and the result is just serverDatas.
     */
    fun mergeGroupLabelData(serverDatas: List<DiscoverHotspot>, label: String, groupName: String): List<IPhotoItem> {
        val mergeDatas: MutableList<IPhotoItem> = ArrayList()
        val originLocalDatas: MutableList<IPhotoItem> = ArrayList()
        val uploadWorks: List<IPhotoItem> = localUploadInfos
        if (uploadWorks.isNotEmpty()) {
            for (item in uploadWorks) {
                val workInfo: UploadWorkInfo2 = item as UploadWorkInfo2
                if (2 == workInfo.uploadStatus || 3 == workInfo.uploadStatus) {
                    if (groupName.isNotEmpty() && groupName == workInfo.group) {
                        if (label.isNotEmpty() && TextUtils.equals(workInfo.primaryTag, label)) {
                            originLocalDatas.add(workInfo)
                        }
                    }
                }
            }
        }
        // Every server item is checked against every local work that is still left. The loop drops
        // locals in place, and serverDatas itself is never filtered.
        for (serverMedia in serverDatas) {
            val iterator: MutableIterator<IPhotoItem?> = originLocalDatas.iterator()
            while (iterator.hasNext()) {
                val localMedia: UploadWorkInfo2 = iterator.next() as UploadWorkInfo2
                // A local work is dropped when any server item matches it by cache URL, uploadId
                // or key list, so a finished upload is not listed twice. Null values and an empty
                // key list never count as a match.
                if ((localMedia.cachePhotoUrl != null && serverMedia.cachePhotoUrl == localMedia.cachePhotoUrl) || (localMedia.uploadId != null && TextUtils.equals(serverMedia.uploadId, localMedia.uploadId)) || (!localMedia.uploadKeyList.isNullOrEmpty() && serverMedia.uploadKeyList == localMedia.uploadKeyList)) {
                    iterator.remove()
                }
            }
        }
        // The result lists local works first, newest first, followed by all server items in their
        // own order.
        mergeDatas.addAll(originLocalDatas)
        mergeDatas.addAll(serverDatas)
        return mergeDatas
    }

    fun mergeData(serverDatas: List<DiscoverHotspot>, type: Int, name: String): List<IPhotoItem> {
        val mergeDatas: MutableList<IPhotoItem> = ArrayList()
        // The same duplicate check as in mergeGroupLabelData follows, but the local works come
        // from the type and name filter in getLocalDatas.
        val originLocalDatas = getLocalDatas(type, name)
        for (serverMedia in serverDatas) {
            val iterator = originLocalDatas.iterator()
            while (iterator.hasNext()) {
                val localMedia = iterator.next() as UploadWorkInfo2
                if ((localMedia.cachePhotoUrl != null && serverMedia.cachePhotoUrl == localMedia.cachePhotoUrl) || (localMedia.uploadId != null && TextUtils.equals(serverMedia.uploadId, localMedia.uploadId)) || (!localMedia.uploadKeyList.isNullOrEmpty() && serverMedia.uploadKeyList == localMedia.uploadKeyList)) {
                    iterator.remove()
                }
            }
        }
        mergeDatas.addAll(originLocalDatas)
        mergeDatas.addAll(serverDatas)
        return mergeDatas
    }

    fun unRegisterUploadCallBack(callBack: UploadManager0.UploadCallBack) {
        mCallBackList.remove(callBack)
    }

    /**
     * Drops every registered callback at once.
     */
    fun unRegisterUploadCallBack() {
        mCallBackList.clear()
    }

    private class TaskCallBack : IUploadTask2.CallBack {
        override fun preTask(taskId: String) {
            // If the task is missing, each callback's onStart receives null.
            val task = mTaskList[taskId]
            for (callBack in mCallBackList) {
                callBack.onStart(task?.getWorkInfo())
            }
        }

        /**
         * taskId is not used. Each callback gets a fresh list of every queued work's info, not
         * just the work that changed.
         */
        override fun onUploadDataChanged(taskId: String) {
            val list: MutableList<IPhotoItem> = ArrayList()
            for ((key, value) in mTaskList) {
                val info = value.getWorkInfo()
                if (info != null) {
                    list.add(info)
                }
            }
            for (callBack in mCallBackList) {
                callBack.onUploadDataChanged(list)
            }
        }

        override fun progressChanged(taskId: String, progress: Int) {
            val task = mTaskList[taskId]
            if (task != null) {
                for (callBack in mCallBackList) {
                    val workInfo = task.getWorkInfo()
                    if (workInfo != null) {
                        workInfo.progress = progress
                        callBack.onProgressChanged(workInfo, progress)
                    }
                }
            }
        }

        override fun onComplete(taskId: String, post: IPhotoItem?) {
            val task = mTaskList[taskId]
            // An id that is not in the map sends no callbacks, posts no events and consumes no
            // power.
            if (task != null) {
                for (callBack in mCallBackList) {
                    callBack.onComplete(task.getWorkInfo(), post)
                    // Each callback is told twice, once with the work info and once with the task
                    // id.
                    callBack.onComplete(taskId, post)
                }
                // The removal comes after the callbacks, so during onComplete the work still shows
                // in localUploadInfos.
                mTaskList.remove(taskId)
                // Both events are posted with tags, so only subscribers registered under
                // "HomePage" or "PersonalCenter" receive them.
                EventBus.getDefault().post(PublishResultEvent.createEvent(PublishResultEvent.TYPE_EXAMING), "HomePage")
                EventBus.getDefault().post(PublishResultEvent.createEvent(PublishResultEvent.TYPE_EXAMING), "PersonalCenter")

                UserPowerManager.getInstance(PhotonApplication.mInstance.applicationContext)
                    .consumeUserPower(0)
            }
        }

        override fun onError(taskId: String, errorCode: String) {
            val task = mTaskList[taskId]
            if (task != null) {
                // Only repeat-upload codes remove the task. Other errors leave it in the map, so
                // retryUpload and cancelUpload can still find it. The task was already taken, so
                // callbacks get its info even after removal.
                if (!errorCode.isNullOrEmpty() && ResponseCode.isUploadRepet(errorCode)) {
                    mTaskList.remove(taskId)
                }
                for (callBack in mCallBackList) {
                    val workInfo = task.getWorkInfo()
                    if (workInfo != null) {
                        callBack.onFailed(workInfo, errorCode)
                    }
                }
            }
        }
    }

    init {
        // mTaskCall is a val with no initializer, so init must assign it. This runs the first time
        // the object is accessed.
        mTaskCall = TaskCallBack()
    }
}
