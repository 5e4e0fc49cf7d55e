/*
 * Base activity that inflates the binding named by the VB type argument, sets it as content,
 * resolves a ViewModel of type VM, styles the status bar and then calls initData, in that order.
 * The loading dialog appears through a runnable posted 300 ms later, so a hideDialog that arrives
 * first stops it from showing at all. Rx subscriptions collect in a CompositeDisposable created on
 * first use and cleared on destroy. getResources resets the configuration to defaults on every
 * call, so system font scaling is not applied.
 */
package com.brimetro.musicbee.base

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import com.brimetro.musicbee.util.inflateWithGeneric

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import me.jingbin.bymvvm.base.BaseDialog
import me.jingbin.bymvvm.base.WaitDialog
import me.jingbin.bymvvm.base.action.HandlerAction
import me.jingbin.bymvvm.utils.ClassUtil

/**
 * 描述：ViewModelActivity
 */
abstract class BaseActivity<VM : AndroidViewModel, VB : ViewBinding> : AppCompatActivity(), HandlerAction, View.OnClickListener {
    /**
     * Created by the loading runnable the first time it runs, reused after that, and dropped in
     * onDestroy.
     */
    private var mDialog: BaseDialog? = null
    private var mCompositeDisposable: CompositeDisposable? = null
   lateinit var viewModel: VM
    lateinit var mViewBind: VB
    protected val activity: Activity
        get() = this
    fun addSubscription(s: Disposable?) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        // The disposable must be non-null, or the non-null assertion throws.
        mCompositeDisposable!!.add(s!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shared companion field; each new activity overwrites it with itself.
        context = this
        // Must run before setContentView, which uses mViewBind.root.
        mViewBind = inflateWithGeneric(this,layoutInflater)
        setContentView(mViewBind.root)
        // Runs before initData, so subclasses can use viewModel there; if ClassUtil returns no
        // class, viewModel stays uninitialized and reading it throws.
        initViewModel()
        // 沉浸式状态栏
        com.gyf.immersionbar.ImmersionBar.with(this).statusBarDarkFont(true).init()
        initData()
    }

    protected fun onRefresh() {}

    /**
     * 初始化数据
     */
    abstract fun initData()

    val isShowDialog: Boolean
        get() = mDialog != null && mDialog!!.isShowing


    fun showDialog() {
        // Removing first leaves only one post pending, so repeated calls restart the 300 ms delay
        // instead of stacking.
        removeCallbacks(loadingRunnable)
        postDelayed(loadingRunnable, 300)
    }


    fun hideDialog() {
        removeCallbacks(loadingRunnable)
        if (mDialog != null && mDialog!!.isShowing) {
            mDialog!!.dismiss()
        }
    }

    private fun initViewModel() {
        val vmClass = ClassUtil.getViewModel<VM>(this)
        vmClass?.let { viewModel = ViewModelProvider(this).get(it) }
    }

    var loadingRunnable: Runnable? = Runnable { showLoadingDialog(this) }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any font scale other than 1 triggers getResources, which puts the configuration back to
        // defaults.
        if (newConfig.fontScale != 1f) {
            getResources()
        }
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = Configuration()
        // A default Configuration has fontScale 1, so text ignores the system font size on every
        // resources access.
        configuration.setToDefaults()
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mCompositeDisposable != null && !mCompositeDisposable!!.isDisposed) {
            // clear disposes the current subscriptions but keeps the container usable, unlike
            // removeDisposable.
            mCompositeDisposable!!.clear()
        }
        removeCallbacks(loadingRunnable)
        if (isShowDialog) {
            hideDialog()
        }
        mDialog = null
        loadingRunnable = null
    }

    fun removeDisposable() {
        if (mCompositeDisposable != null && !mCompositeDisposable!!.isDisposed) {
            // After dispose, the container disposes anything added later straight away, so later
            // addSubscription calls stop working.
            mCompositeDisposable!!.dispose()
        }
    }
    companion object {
        var context: Context? = null
            private set
        private fun showLoadingDialog(activity: BaseActivity<*, *>) {
            // The delayed post can fire after the activity starts finishing, so no window is shown
            // then.
            if (!activity.isFinishing && !activity.isDestroyed) {
                if (activity.mDialog == null) {
                    activity.mDialog = WaitDialog.Builder(activity)
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true).create()
                }
                if (!activity.mDialog!!.isShowing) {
                    activity.mDialog!!.show()
                }
            }
        }
    }
}
