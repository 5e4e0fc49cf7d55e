package com.brimetro.musicbee.bean

/**
 * An uploaded audio file: where it plays from and its asset id.
 */
class UploadVodBean {
    var videoUrl: String? = null
    var assetId: String? = null
}
