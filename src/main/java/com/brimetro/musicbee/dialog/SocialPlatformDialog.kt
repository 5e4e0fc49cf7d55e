/*
 * Bottom-anchored dialog with two modes: a fixed row of five platform entries that report a choice
 * back to the caller, or a list of links that opens the tapped URL through an ACTION_VIEW intent.
 * The Builder finds the views and wires the listeners in init. setType then shows one mode and
 * hides the other, and setData fills the list. Entry taps go through onClick to the callback. List
 * row taps start the intent and then dismiss.
 */
package com.brimetro.musicbee.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.brimetro.musicbee.R
import com.brimetro.musicbee.adapter.ParticularsYxAdapter
import com.brimetro.musicbee.bean.MediumUrlBean
import me.jingbin.bymvvm.base.BaseDialog

class SocialPlatformDialog {

    class Builder(context: Context) : BaseDialog.Builder<Builder>(context), View.OnClickListener {

        private lateinit var linear1: LinearLayout
        private lateinit var linear2: LinearLayout
        private lateinit var linear3: LinearLayout
        private lateinit var linear4: LinearLayout
        private lateinit var linear5: LinearLayout
        private lateinit var linearFlag1: LinearLayout
        private lateinit var recyclerview: RecyclerView
        private lateinit var tvCancel: TextView
        private lateinit var tvDes: TextView

        /**
         * Receives the entry choice: a type from 1 to 5 matching linear1 to linear5, that entry's
         * icon resource and its display name. When it is null, entry taps do nothing.
         */
        private var onClickListener: ((type: Int, drawabelId: Int, name: String) -> Unit)? = null
        fun setOnClickListener(onClickListener: ((type: Int, drawabelId: Int, name: String) -> Unit)?) {
            this.onClickListener = onClickListener
        }
        private var particularsAdapter: ParticularsYxAdapter? = null
        private var share = 0

        init {
            setContentView(R.layout.dialog_social_platform)
            setAnimStyle(BaseDialog.ANIM_BOTTOM)
            setGravity(Gravity.BOTTOM)
            linear1 = findViewById(R.id.linear1)
            linear2 = findViewById(R.id.linear2)
            linear3 = findViewById(R.id.linear3)
            linear4 = findViewById(R.id.linear4)
            linear5 = findViewById(R.id.linear5)
            linearFlag1 = findViewById(R.id.linearFlag1)
            recyclerview = findViewById(R.id.recyclerview)
            tvCancel = findViewById(R.id.tvCancel)
            tvDes = findViewById(R.id.tvDes)

            particularsAdapter = ParticularsYxAdapter()
            recyclerview.layoutManager = LinearLayoutManager(context)
            recyclerview.adapter = particularsAdapter
            // The row's URL is parsed and sent as a VIEW intent. Any exception is caught and shown
            // as a short toast, for example when no activity can handle the intent. Because
            // dismiss sits outside the try, the dialog closes in both cases.
            particularsAdapter?.setOnItemClickListener { adapter, view, position ->
                try {
                    val intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    val contentUrl =
                        Uri.parse(particularsAdapter!!.data[position].url)
                    intent.data = contentUrl
                    startActivity(intent)
                } catch (e: Exception) {
                    ToastUtils.showShort("跳转地址异常")
                }
                dismiss()
            }

            setOnClickListener(R.id.linear1, R.id.linear2, R.id.linear3, R.id.linear4, R.id.linear5, R.id.tvCancel)
        }


        /**
         * Type 1 shows the entry row and hides the list and its description. Any other value, 0
         * included, does the opposite.
         */
        fun setType(type: Int): Builder {
            if (type == 1) {
                linearFlag1.visibility = View.VISIBLE
                recyclerview.visibility = View.GONE
                tvDes.visibility = View.GONE
            } else {
                linearFlag1.visibility = View.GONE
                recyclerview.visibility = View.VISIBLE
                tvDes.visibility = View.VISIBLE
            }
            return this
        }

        /**
         * Replaces the adapter's rows; each row's url is what a tap on it later opens.
         */
        fun setData(mediumUrlBean : MutableList<MediumUrlBean>): Builder {
            particularsAdapter?.setList(mediumUrlBean)
            return this
        }

        fun setShare( share: Int,state:Int):Builder{
            this.share = share
            return this
        }

        /**
         * Entry taps only call the callback and leave the dialog open, so closing after a choice
         * is up to the caller. Only tvCancel dismisses.
         */
        override fun onClick(view: View) {
            when (view.getId()) {

                R.id.tvCancel -> dismiss()
                R.id.linear1 -> onClickListener?.invoke(1, R.mipmap.iv_authentication_bg5,"网易云音乐")
                R.id.linear2 -> onClickListener?.invoke(2, R.mipmap.iv_authentication_bg6,"QQ音乐")
                R.id.linear3 -> onClickListener?.invoke(3, R.mipmap.iv_authentication_bg7,"酷狗音乐")
                R.id.linear4 -> onClickListener?.invoke(4, R.mipmap.iv_authentication_bg8,"抖音")
                R.id.linear5 -> onClickListener?.invoke(5, R.mipmap.iv_authentication_bg9,"小红书")
            }
        }
    }
}
