/*
 * Builds a top-anchored dialog from a layout, by default dialog_permissions, and lets callers fill
 * its tvContent text.
 */
package com.brimetro.musicbee.dialog

import android.app.Activity
import android.view.Gravity
import android.widget.TextView

import com.brimetro.musicbee.R

import me.jingbin.bymvvm.base.BaseDialog

/**
 *    desc   : 权限说明弹窗
 */
class PermissionsDialog {

    class Builder @JvmOverloads constructor(activity: Activity, layoutId: Int = R.layout.dialog_permissions) : BaseDialog.Builder<Builder>(activity) {
        init {
            setContentView(layoutId)
            setGravity(Gravity.TOP)
        }

        /**
         * Writes the given text into tvContent and returns the builder so calls can be chained.
         */
        fun setTitle(title: String): Builder {
            findViewById<TextView>(R.id.tvContent).text = title
            return this
        }


    }
}
