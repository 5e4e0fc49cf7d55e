/*
 * Contract for an upload task: its id, work info, lifecycle calls and a callback that reports
 * progress, completion, errors and data changes.
 */
package com.brimetro.musicbee.upload.huawei2

import com.brimetro.musicbee.ui.photo.IPhotoItem

interface IUploadTask2 {
    var id: String

    fun getWorkInfo(): UploadWorkInfo2?

    fun setWorkInfo(info: UploadWorkInfo2)

    fun execute()

    fun cancelTask()

    fun requestServer()

    fun reUpload()

    fun upload(info: UploadWorkInfo2)


    fun uploadFile(filePath: String, key: String)

    fun setCallBack(callBack: CallBack)

    /**
     * Every method has an empty default body, so listeners override only the events they need.
     */
    interface CallBack {
        fun progressChanged(taskId: String, progress: Int) {}

        fun onComplete(taskId: String,post:IPhotoItem?) {

        }

        fun preTask(taskId: String) {}

        fun onError(taskId: String, errorCode :String) {

        }

        fun onUploadDataChanged(taskId: String) {

        }
    }
}
