/*
 * Base fragment that builds a wrapper layout and places the binding named by the VB type argument
 * inside its container at full size, while the VM ViewModel is resolved later, in
 * onActivityCreated. Two dialog paths share a single mDialog: showDialog() posts the loading
 * runnable after 300 ms, and showDialog(isCancel, message) posts at once with the given
 * cancelability. Because mDialog is built only once, whichever path creates it first fixes its
 * cancel settings for later shows. hideDialog cancels both pending runnables before dismissing.
 * Visibility hints route to onVisible or onInvisible, and subscriptions collect in a
 * CompositeDisposable created on first use.
 */
package com.brimetro.musicbee.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import com.hjq.shape.R
import com.brimetro.musicbee.util.inflateWithGeneric

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import me.jingbin.bymvvm.base.BaseDialog
import me.jingbin.bymvvm.base.WaitDialog
import me.jingbin.bymvvm.base.action.HandlerAction
import me.jingbin.bymvvm.utils.ClassUtil

abstract class BaseFragment<VM : AndroidViewModel, VB : ViewBinding> : Fragment(), HandlerAction, View.OnClickListener {
    private var mDialog: BaseDialog? = null
    private var mCompositeDisposable: CompositeDisposable? = null
    private var activity: Activity? = null
    private var mIsVisible = false
   lateinit var viewModel: VM
   lateinit var mViewBind: VB
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the attaching context is not an Activity.
        activity = context as Activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
      // Inflated with a null parent, so the layout params of the wrapper's XML root are ignored;
      // this wrapper, not the binding root, is what onCreateView returns.
      val view=  inflater.inflate(R.layout.layout_base,null)
        // attachToRoot is false because the binding root is added to the wrapper by hand below.
        mViewBind = inflateWithGeneric(this,inflater,container,false)
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        mViewBind.root.layoutParams = params
        // This local shadows the container parameter; it is the wrapper's own RelativeLayout that
        // receives the binding.
        val container = view.findViewById<RelativeLayout>(R.id.container)
         container.addView(mViewBind.root)
        mViewBind.root.visibility = View.VISIBLE
        // Rebuilt here because onDestroyView sets it to null, so a recreated view gets a working
        // runnable again.
        loadingRunnable = Runnable { showLoadingDialog(this@BaseFragment) }
        return view
    }
     val isShowDialog: Boolean
        get() = mDialog != null && mDialog!!.isShowing

    var loadingRunnable: Runnable? = Runnable { showLoadingDialog(this@BaseFragment) }
    private var waitRunnable: Runnable? = null
    fun showDialog(isCancel: Boolean, message: String?) {
        removeCallbacks(loadingRunnable)
        removeCallbacks(waitRunnable)
        // A new runnable on each call, stored so hideDialog and onDestroyView can cancel it before
        // it runs.
        val runnable = Runnable { showWaitDialog(this@BaseFragment, isCancel) }
        waitRunnable = runnable
        // Posted without delay, so this dialog shows on the next message-loop pass.
        post(runnable)
    }

    fun showDialog() {
        removeCallbacks(loadingRunnable)
        postDelayed(loadingRunnable, 300)
    }

    fun hideDialog() {
        removeCallbacks(loadingRunnable)
        removeCallbacks(waitRunnable)
        // requireActivity throws if the fragment is no longer attached when this runs.
        if (mDialog != null && mDialog!!.isShowing && !requireActivity().isFinishing) {
            mDialog!!.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        removeCallbacks(loadingRunnable)
        removeCallbacks(waitRunnable)
        if (isShowDialog) {
            hideDialog()
        }
        mDialog = null
        loadingRunnable = null
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Read after super stores the hint, so it matches isVisibleToUser.
        if (userVisibleHint) {
            mIsVisible = true
            onVisible()
        } else {
            mIsVisible = false
            onInvisible()
        }
    }

    /**
     * 显示
     */
    protected  fun onVisible() {
        loadData()
    }

    /**
     * 加载数据
     */
    protected fun loadData(){}

    /**
     * 隐藏
     */
    protected fun onInvisible() {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // viewModel is set only here, after onCreateView, and reading it any earlier throws.
        initViewModel()
    }

    /**
     * 初始化viewModel
     */
    private fun initViewModel() {
        val vmClass = ClassUtil.getViewModel<VM>(this)
        vmClass?.let { viewModel = ViewModelProvider(this).get(it) }
    }

    protected fun onRefresh() {}
    public abstract fun setContent(): Int
    protected fun <T : View?> getView(id: Int): T? {
        // Unchecked cast to T; requireView throws before a view exists or after onDestroyView.
        return requireView().findViewById<View>(id) as T
    }
    fun addSubscription(disposable: Disposable?) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        mCompositeDisposable!!.add(disposable!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mCompositeDisposable != null && !mCompositeDisposable!!.isDisposed) {
            // Subscriptions are cleared only when the fragment is destroyed, not when its view is
            // destroyed.
            mCompositeDisposable!!.clear()
        }
    }
    fun removeDisposable() {
        if (mCompositeDisposable != null && !mCompositeDisposable!!.isDisposed) {
            mCompositeDisposable!!.dispose()
        }
    }
    companion object {
        private fun showWaitDialog(fragment: BaseFragment<*, *>, cancelable: Boolean) {
            // The runnable may run after the host activity starts finishing, so no dialog is shown
            // then.
            if (!fragment.requireActivity().isFinishing && !fragment.requireActivity().isDestroyed) {
                if (fragment.mDialog == null) {
                    fragment.mDialog = WaitDialog.Builder(fragment.getActivity())
                            .setCancelable(cancelable)
                            .setCanceledOnTouchOutside(cancelable).create()
                }
                if (!fragment.mDialog!!.isShowing) {
                    fragment.mDialog!!.show()
                }
            }
        }

        private fun showLoadingDialog(fragment: BaseFragment<*, *>) {
            if (!fragment.requireActivity().isFinishing && !fragment.requireActivity().isDestroyed) {
                if (fragment.mDialog == null) {
                    fragment.mDialog = WaitDialog.Builder(fragment.context)
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true).create()
                }
                if (!fragment.mDialog!!.isShowing) {
                    fragment.mDialog!!.show()
                }
            }
        }
    }
}
