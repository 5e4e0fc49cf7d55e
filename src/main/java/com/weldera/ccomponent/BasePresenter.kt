package com.weldera.ccomponent

import android.os.Bundle

/**
 * TODO 基础Presenter
 */
interface BasePresenter {

    /**
     * TODO 创建方法
     */
    fun onAttach(savedInstanceState: Bundle?)

    /**
     * TODO 结束时的消耗工作可以放在这儿
     */
    fun onDestroy()

}
