package com.weldera.ccomponent

/**
 * 后台返回 token 失效时的异常，code 为后台的错误码
 */
class TokenException(var code: String) : RuntimeException()
