/*
 * Declares the contract an upload job follows: it holds an UploadWorkInfo, either uploads files or
 * asks the server directly, can be retried or cancelled, and reports its progress through a single
 * CallBack.
 */
package com.brimetro.musicbee.upload

import com.brimetro.musicbee.ui.photo.IPhotoItem
import com.brimetro.musicbee.upload.entity.UploadWorkInfo

interface IUploadTask {
    //上传文件
    fun uploadFile(filePath: String, key: String)

    //执行上传任务
    fun execute()

    fun getId(): String

    fun setId(taskId: String)

    fun setWorkInfo(info: UploadWorkInfo)

    fun getWorkInfo(): UploadWorkInfo?

    fun upload(info: UploadWorkInfo)

    fun reUpload()

    fun cancelTask()

    /**
     * 向服务器请求上传数据，只有完成之后才算成功
     */
    fun requestServer()

    /**
     * 对于任务状态的监听
     */
    fun setCallBack(callBack: CallBack)


    /**
     * Every method has an empty default body, so an implementer overrides only the events it
     * needs, and each event carries the task id.
     */
    interface CallBack {
        fun preTask(taskId: String) {}

        fun onUploadDataChanged(taskId: String) {}

        //图片上传进度
        fun progressChanged(taskId: String, progress: Int) {}

        //任务完成
        fun onComplete(taskId: String, post: IPhotoItem?) {}

        //失败
        fun onError(taskId: String, errorCode: String) {}

    }

}
