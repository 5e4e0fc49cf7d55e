/*
 * Singleton registry grouping Rx disposables by string key; add creates a key's group on first
 * use, clear disposes every member and drops the key.
 */
package com.weldera.ccomponent

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * TODO 生命周期释放器
 */
object RxNetLife {

    private val disposableHashMap = linkedMapOf<String, CompositeDisposable>()

    fun add(key: String?, disposable: Disposable?) {
        // Null input is ignored, so a view with no netKey registers nothing.
        if (disposable == null || key == null) return
        disposableHashMap.let {
            var dispose: CompositeDisposable? = it[key]
            if (dispose == null) {
                dispose = CompositeDisposable()
                it[key] = dispose
            }
            dispose.add(disposable)
        }
    }

    fun clear(key: String?) {
        if (key == null) return
        disposableHashMap[key]?.clear()
        disposableHashMap.remove(key)
    }

}
