/*
 * Builds a centered tip dialog with cancel and confirm buttons and a checkable row whose state is
 * written to the "icCheckTip" key through SPUtils. The init block inflates the layout, finds the
 * views and registers the two buttons and the check row so their taps reach onClick. The text
 * setters chain by returning the builder. The check row flips the local check flag, the stored
 * preference and the checkbox image together.
 */
package com.brimetro.musicbee.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.hjq.shape.view.ShapeTextView
import com.brimetro.musicbee.R
import me.jingbin.bymvvm.base.BaseDialog

class CommonTipDialog {
    class Builder(context: Context) : BaseDialog.Builder<Builder>(context) {
        /**
         * Starts as false for every builder whatever "icCheckTip" already holds, so the first tap
         * on the row always stores true.
         */
        private var check = false;
        private lateinit var shapeSl: ShapeTextView
        private lateinit var shapeCg: ShapeTextView
        private lateinit var tvContent: TextView
        private lateinit var tvTitle: TextView
        private lateinit var checkBox: ImageView
        init {
            setContentView(R.layout.dialog_common_tip)
            setAnimStyle(android.R.style.Animation_Toast)
            setGravity(Gravity.CENTER)
            shapeSl = findViewById(R.id.shapeSl)
            shapeCg = findViewById(R.id.shapeCg)
            tvContent = findViewById(R.id.tvContent)
            tvTitle = findViewById(R.id.tvTitle)
            checkBox = findViewById(R.id.checkBox)
            // linearCheck is registered for clicks only; it is not kept in a field.
            setOnClickListener(*intArrayOf(R.id.shapeSl,R.id.shapeCg,R.id.linearCheck))
        }

        fun setTitle(text: String):Builder{
            tvTitle.text =text
            return this
        }

        fun setText(text: String):Builder{
            tvContent.text =text
            return this
        }
        fun setCancelText(text: String):Builder{
            shapeSl.text =text
            return this
        }
        fun setSureText(text: String):Builder{
            shapeCg.text =text
            return this
        }
        private var onClickListener: (() -> Unit)? = null
        fun setOnClickListener(onClickListener: (() -> Unit)?) {
            this.onClickListener = onClickListener
        }
        private var onClickListener2: (() -> Unit)? = null
        fun setOnClickListener2(onClickListener2: (() -> Unit)?) {
            this.onClickListener2 = onClickListener2
        }
        /**
         * Cancel only dismisses. Confirm runs onClickListener and leaves the dialog open.
         */
        override fun onClick(v: View) {
            when(v.id){
                R.id.linearCheck-> {
                    // toggle the stored "icCheckTip" preference and the checkbox image
                    if(check){
                        check=false;
                        SPUtils.getInstance().put("icCheckTip",false)
                        checkBox.setImageResource(R.mipmap.iv_login_bg2);
                    }else{
                        // Starting unchecked, a tap stores true and shows bg3; a second tap stores
                        // false and shows bg2.
                        SPUtils.getInstance().put("icCheckTip",true)
                        check=true;
                        checkBox.setImageResource(R.mipmap.iv_login_bg3);
                    }
                }
                R.id.shapeSl->{
                    dismiss()
                }
                R.id.shapeCg->{
                    onClickListener?.invoke()
                }
            }
        }
    }
}
