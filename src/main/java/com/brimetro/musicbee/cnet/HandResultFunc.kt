/*
 * An RxJava map step that unwraps a BaseResponseBean: it returns data when code is "000", and
 * otherwise throws ApiException with the code and message so the error reaches onError.
 */
package com.brimetro.musicbee.cnet

import com.weldera.ccomponent.ApiException
import com.brimetro.musicbee.model.bean.BaseResponseBean
import io.reactivex.functions.Function

class HandResultFunc<T> : Function<BaseResponseBean<T>, T> {
    @Throws(Exception::class)
    override fun apply(t: BaseResponseBean<T>): T {
        return if (t.code != "000") {
            throw ApiException(t.code, t.msg)
        } else t.data
    }
}
