/*
 * Holds storage settings: an endpoint, an access key pair, bucket names and base URLs, plus a
 * second parallel set whose names start with nft. Every field is nullable and starts null, so
 * readers must handle values that are absent.
 */
package com.brimetro.musicbee.bean

class ObsConfigDto {
    var obs_endPoint: String? = null
    var sk: String? = null
    var ak: String? = null
    var musicUrl: String? = null
    var bucketName: String? = null
    var bucketNameOnImage: String? = null
    var bucketNameDoc: String? = null
    var mallDocUrl: String? = null
    var pdfServerUrl: String? = null
    var imageUrl: String? = null
    var nftSk: String? = null
    var nftAk: String? = null
    var nftBucketName: String? = null
    var nftBucketImageName: String? = null
    var nftObsEndPoint: String? = null
    var nftcdUrl: String? = null
    var nftImageUrl: String? = null

}
