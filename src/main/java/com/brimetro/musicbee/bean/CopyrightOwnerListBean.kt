package com.brimetro.musicbee.bean

import java.io.Serializable

class CopyrightOwnerListBean : Serializable {
//平台版权所有者ID
var platformCopyrightOwnerId: String? = null

//平台用户id
var platformUserId: String? = null

var city: String? = null

//版权所有者类型（C-个体户  P-个人 E-企业 INS-机构）
var ownerType: String? = null

//版权所有者名字（个体、企业、机构等法人机构名称）
var ownerName: String? = null

//证件类型
var papersType: String? = null

//证件快照证件图片（文件服务器里面的ID）
var frontAttachId: String? = null

//国家代码
var country: Any? = null

//创建日期（时间戳）
var createTime: Long = 0

var businessAttachId: Any? = null

//租户号
var account: String? = null

//证件快照CA认证,放签名CA后图片id
var backAttachId: String? = null

var updateTime: Any? = null

var deleted = 0

//证件照号码（格式：AES256, 身份证,营业执照等证件的编号）Aes256加密
var idNo: String? = null

var id = 0

//营业执照CA认证
var businessAttachUrl: Any? = null

//证件快照CA认证，签名及放置章
var frontAttachUrl: String? = null
var legalName: Any? = null

var backAttachUrl: String? = null
var province: String? = null
var signature: String? = null
/**
 * Starts false for every new instance, and is serialized together with the other fields.
 */
var choose = false
}
