/*
 * Holds the same registration fields as the Serializable record but does not implement
 * Serializable, has no platformCopyrightOwnerId, and keeps musicId non-null.
 */
package com.brimetro.musicbee.bean

class RegisterCopyrightDetailBean {
    var id = 0
    var account: Any? = null
    var authorName: String? = null
    var authorSign: String? = null
    var certificateRegistrationUrl: Any? = null
    var copyrightObtainChannel: String? = null
    var copyrightOwnRange: String? = null
    var description: String? = null
    var inditeDoneTime: String? = null
    var inditeNature: String? = null
    /**
     * Non-null with default 0, so an absent value reads as 0; copying from the nullable musicId of
     * the other record needs a null check.
     */
    var musicId = 0
    var ownersIds: String? = null
    var powerGuaranteeId: String? = null
    var createPlace:String?=null
    var powerGuaranteeUrl: String? = null
    var worksBelongType: String? = null
    var worksName: String? = null
    var copyrightStatus: Int = 0
    var orderNo:String?=null //订单编号
    var payStatus:Int = 0  //订单状态
    var payTime:Long = 0  //支付时间
    var platformUserId:String?=null
    var createTime:Long=0
    var updateTime:Long=0
    var sampleFileId:String?=null  //数字作品样本文件id
    var sampleFileUrl:String? =null //数字作品样本文件地址
    var causeFailure:String?=null
    var acceptNo:String?=null
}
