/*
 * Integer codes for an upload item's state: normal, uploading, failed and succeeded.
 */
package com.brimetro.musicbee.ui.photo.upload;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *
 * 上传项的类型
 *
 */

@Retention(RetentionPolicy.SOURCE)
public @interface UploadItemType {

    int NOMAL = 1;//正常

    int UPLOAD = 2;//正在上传

    int FAILED = 3;//上传异常

    int SCUESS = 4;//上传成功

}
