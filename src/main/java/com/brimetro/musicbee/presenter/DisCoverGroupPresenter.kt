/*
 * Loads the tag list for the discover group screen and passes its data to the view to build
 * fragments. An unsuccessful result and a stream error both end in loadTagsFailed.
 */
package com.brimetro.musicbee.presenter

import android.annotation.SuppressLint
import android.os.Bundle
import com.weldera.ccomponent.BasePresenter
import com.weldera.ccomponent.BasePresenterImp
import com.brimetro.musicbee.contract.DisCoverGroupContract
import com.brimetro.musicbee.model.DisCoverGroupModel
import io.reactivex.functions.Consumer

class DisCoverGroupPresenter(view: DisCoverGroupContract.View) : BasePresenterImp<DisCoverGroupContract.View>(view),
    BasePresenter {

    val model = DisCoverGroupModel()

    /**
     * The Disposable returned by subscribe is not kept, and this annotation silences the lint
     * warning about that.
     */
    @SuppressLint("CheckResult")
    fun loadTags() {
        model.loadTags().subscribe(Consumer {
            if (it.isSuccess) {
                view?.loadFragments(it.data)
            } else {
                view?.loadTagsFailed()
            }
        }, Consumer {
            view?.loadTagsFailed()
        })

    }

    fun loadData() {

    }

    override fun onAttach(bundle: Bundle?) {
    }

    override fun onDestroy() {
    }

}
