package com.weldera.ccomponent

/**
 * TODO 对应后台错误信息呢封装
 */
data class ApiException(var code: String, var msg: String?) : RuntimeException()
