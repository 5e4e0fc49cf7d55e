/*
 * Plain holder for an enterprise certification record, with no behaviour: fields typed Any? accept
 * whatever value is assigned, while the String and number fields fix their types.
 */
package com.brimetro.musicbee.bean

class EnterpriseBean {
    var city: Any? = null

    var ad: Any? = null

    //认证信息创建时间
    var createTime: Long = 0

    //代理人名称
    var agentName: String? = null

    //营业执照编号
    var number: String? = null

    //代理人手机号
    var agentPhone: String? = null

    //代理人邮箱
    var mailbox: String? = null

    //认证信息状态只有三个状态  认证中1  认证成功3 认证失败2
    var status = 0

    /**
     * validFrom and validTo are both typed Any?, so a reader must check or cast the value before
     * using it as a date.
     */
    var validTo: Any? = null

    var name: String? = null
    var companyName: Any? = null
    var id = 0

    //认证信息对应的用户ID  object_id
    var userId: String? = null

    //REJECTED
    var reason: String? = null

    //营业执照照片
    var licenseUrl: String? = null
    var corAddress: Any? = null

    var agentNumber: String? = null

    //开户许可证照片
    var openingUrl: Any? = null

    //国家代码照片
    var nationalUrl: String? = null
    var companyNumber: Any? = null

    var updateTime: Any? = null
    var validFrom: Any? = null
    var province: Any? = null

    //公司联系电话
    var phone: String? = null

    //公司头像url
    var portraitUrl: String? = null
}
