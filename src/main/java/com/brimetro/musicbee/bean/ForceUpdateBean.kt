package com.brimetro.musicbee.bean

/**
 * force defaults to 0, so a missing value means no forced update.
 */
class ForceUpdateBean {
    /**
     * url
     */
    var url: String? = null
    /**
     * 0: 不强制更新  1强制更新
     */
    var force = 0
    /**
     * 是否有更新 true：有update  false：没有
     */
    var isUpdate = false
    /**
     * appstoreUrl
     */
    var appstoreUrl: String? = null
    /**
     * 描述
     */
    var updateContent: String? = null
}
