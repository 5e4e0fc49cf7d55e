/*
 * Base presenter that holds a nullable view, sends request errors to the view callback matching
 * their type, and files Rx subscriptions under the view's netKey so onDestroy can dispose them
 * together.
 */
package com.weldera.ccomponent

import android.os.Bundle
import io.reactivex.disposables.Disposable
import retrofit2.HttpException

/**
 * TODO 基础Presenter 扩展请在这上面进行
 */
open class BasePresenterImp<V : BaseView>(v: V?) : BasePresenter {

    protected var view: V? = v

    /**
     * Unlike handleError, this lambda also dismisses the loading indicator; once onDestroy has
     * nulled the view, every view call here is skipped.
     */
    protected var errorHandler: (th: Throwable) -> Unit = {
        it.printStackTrace()
        view?.dismissLoading()
        when (it) {
            is ApiException -> view?.handleApiExp(it)
            is HttpException -> view?.showNetErrorMsg(it)
            is TokenException -> view?.handleTokenExp(it)
            else -> view?.showNetErrorMsg(it)
        }
    }

    protected fun handleError(throwable: Throwable, action: (() -> Unit)? = null) {
        throwable.printStackTrace()
        when (throwable) {
            is ApiException -> view?.handleApiExp(throwable)
            is HttpException -> view?.showNetErrorMsg(throwable)
            is TokenException -> view?.handleTokenExp(throwable)
            else -> view?.showNetErrorMsg(throwable)
        }
        // Runs after the view has been notified, even if the view is already null.
        action?.invoke()
    }

    fun addToLife(disposable: Disposable) {
        RxNetLife.add(view?.netKey, disposable)
    }

    override fun onAttach(savedInstanceState: Bundle?) {
    }

    override fun onDestroy() {
        RxNetLife.clear(view?.netKey)
        view = null
    }
}
