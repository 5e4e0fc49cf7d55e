/*
 * Fragment counterpart of the activity base. Tips become short toasts and network failures show a
 * fixed error string. API errors with an invalid-token code are routed into the token-expiry path,
 * which passes the host activity to SessionHelper.tokenExpired.
 */
package com.brimetro.musicbee.ui

import com.blankj.utilcode.util.ToastUtils
import com.weldera.ccomponent.ApiException
import com.weldera.ccomponent.BaseFragment
import com.weldera.ccomponent.BasePresenter
import com.weldera.ccomponent.TokenException
import com.brimetro.musicbee.R
import com.brimetro.musicbee.helper.SessionHelper
import com.brimetro.musicbee.model.api.ResponseCode

/**
 * base fragment，统一处理提示和 token 过期
 */
abstract class PBaseFragment<P : BasePresenter> : BaseFragment<P>() {
    override fun showTipMessage(msg: String) {
        ToastUtils.showShort(msg)
    }

    override fun showNetErrorMsg(throwable: Throwable) {
        showTipMessage(getString(R.string.response_error_code_999))
    }

    override fun handleTokenExp(exp: TokenException) {
        SessionHelper.tokenExpired(activity, null)
    }

    override fun handleApiExp(apiException: ApiException) {
        // Token codes reuse handleTokenExp so expiry is handled in one place; all other codes are
        // only toasted.
        if (ResponseCode.isInValidToken(apiException.code))
            handleTokenExp(TokenException(apiException.code))
        else
            ToastUtils.showShort(apiException.code)
    }

    override fun showTipMessage(msg: Int) {
        ToastUtils.showShort(msg)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
