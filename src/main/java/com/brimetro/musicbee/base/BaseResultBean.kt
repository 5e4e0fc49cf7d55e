/*
 * Bindable network-result holder: a payload of type T, a code string defaulting to "000", and msg
 * and error strings.
 */
package com.brimetro.musicbee.base

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

/**
 * 网络请求结果类型
 */
 class BaseResultBean<T> :BaseObservable() {
    @get:Bindable
    var data: T? = null
    @get:Bindable
    var code: String = "000"
    @get:Bindable
    var msg
            : String? = null
    @get:Bindable
    var error: String? = null
}
