/*
 * Gives every screen built on this base the same feedback. Tips and network failures become short
 * toasts. API errors with an invalid-token code go down the token-expiry path, which passes the
 * activity to SessionHelper.tokenExpired. Activity results go to SessionHelper's login-result
 * check, and its cancel callback closes the screen unless a subclass opts out. Two helpers set up
 * a shared toolbar and an optional next-step button, each found by id.
 */
package com.brimetro.musicbee.ui

import android.content.Intent
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.weldera.ccomponent.ApiException
import com.weldera.ccomponent.BaseActivity
import com.weldera.ccomponent.BasePresenter
import com.weldera.ccomponent.TokenException
import com.brimetro.musicbee.R
import com.brimetro.musicbee.helper.SessionHelper
import com.brimetro.musicbee.model.api.ResponseCode

/**
 * base activity，统一处理提示、token 过期和登录结果
 */
abstract class PBaseActivity<P : BasePresenter> : BaseActivity<P>() {
    override fun showTipMessage(msg: String) {
        ToastUtils.showShort(msg)
    }

    override fun showNetErrorMsg(throwable: Throwable) {
        showTipMessage(getString(R.string.general_no_network))
    }

    override fun handleTokenExp(exp: TokenException) {
        SessionHelper.tokenExpired(this, null)
    }

    override fun handleApiExp(apiException: ApiException) {
        // Invalid-token codes are wrapped in a TokenException so they share handleTokenExp with
        // real token errors; any other code is only shown as a toast.
        if (ResponseCode.isInValidToken(apiException.code))
            handleTokenExp(TokenException(apiException.code))
        else
            ToastUtils.showShort(apiException.code)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        SessionHelper.checkIsOtherAccountOnActivityResult(this, requestCode, resultCode, data
                , object : SessionHelper.LoginResultCallback {
            override fun onResultOk() {
            }

            override fun onResultCancel() {
                // With the default of true, cancelling the login leaves this screen; override
                // loginCancelNeedClose to keep it open instead.
                if (loginCancelNeedClose()) finish()
            }
        })
    }

    protected open fun loginCancelNeedClose() = true

    override fun showTipMessage(msg: Int) {
        ToastUtils.showShort(msg)
    }

    protected fun initSimpleTitleBar(titleRes: Int) {
        // Each lookup is null-safe, so a layout without these ids skips the step instead of
        // crashing; the toolbar's own title is cleared so only the toolbar_title text view shows
        // the text.
        findViewById<Toolbar>(R.id.toolbar)?.setNavigationIcon(R.drawable.back_icon)
        findViewById<Toolbar>(R.id.toolbar)?.setTitle("")
        findViewById<TextView>(R.id.toolbar_title)?.text = getString(titleRes)
        findViewById<Toolbar>(R.id.toolbar)?.let { setSupportActionBar(it) }
        findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Makes btn_next_step visible with the given listener and returns it, or null when the layout
     * has no such view.
     */
    protected fun showNextBtn(listener: View.OnClickListener): TextView? {
        findViewById<TextView>(R.id.btn_next_step)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.btn_next_step)?.setOnClickListener(listener)
        return findViewById(R.id.btn_next_step)
    }
}
