/*
 * Shows a non-cancelable dialog announcing a coin reward, using a layout inflated once when the
 * object is constructed. The instance registers with EventBus on creation and unregisters when the
 * dialog is dismissed; in between, each CloseInputMethodEvent hides the soft keyboard. show stores
 * the last reward time and logs a show event with the current type, and tapping receive logs a
 * click and dismisses the dialog.
 */
package com.brimetro.musicbee.widget.share

import android.app.Activity
import android.content.Context
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.analytics.AnalyticsUtils
import com.brimetro.musicbee.event.CloseInputMethodEvent
import com.brimetro.musicbee.utils.SharePreferenceUtils
import com.brimetro.musicbee.utils.Utils
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class RewardViewDialog(var context: Activity, var num: Int, var type: Int) {

    lateinit var view: View

    init {
        initView()
    }


    private fun initView() {
        view = LayoutInflater.from(context).inflate(R.layout.view_reward, null)
        EventBus.getDefault().register(this)
    }


    fun show() {
        // The view is measured before it is attached; the first measured value later becomes the
        // dialog window's width and the second its height.
        val size = Utils.unDisPlayViewSize(view)

        (view.parent as? ViewGroup)?.removeView(view)
        var dialog = AlertDialog.Builder(context, R.style.dialogreward).setView(view).create()
        val coinView = view.findViewById<TextView>(R.id.coin_num)
        val receive = view.findViewById<TextView>(R.id.receive)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setOnDismissListener {
            // After a dismissal, type becomes 1, so any later show or click on this instance logs
            // 1 instead of the constructor value.
            type = 1
            EventBus.getDefault().unregister(this)
        }
        coinView.text = num.toString()
        receive.setOnClickListener {
            AnalyticsUtils.getInstance().logEvent("APP_Comment", "Click_Award", type)
            dialog.dismiss()
        }

        dialog.show()
        SharePreferenceUtils.putLastRewardTime(context)
        val windowL = dialog.window?.attributes
        windowL?.width = size[0]
        windowL?.height = size[1]
        dialog.window?.setAttributes(windowL)
        AnalyticsUtils.getInstance().logEvent("APP_Comment", "Show_Award", type)
    }


    /**
     * 关闭软键盘
     */
    @Subscriber
    fun closeInput(event: CloseInputMethodEvent) {
        val imm = com.blankj.utilcode.util.Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hiding is delayed by 100 ms and uses the window token of the activity's decor view.
        view.postDelayed({
            imm.hideSoftInputFromWindow(context.getWindow().getDecorView().getWindowToken(), 0)
        }, 100)
    }


}
