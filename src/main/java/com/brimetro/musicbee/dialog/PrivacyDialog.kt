/*
 * Builds a centered consent dialog whose body text comes from a string resource. Two fixed
 * character ranges of that text become tappable red links, and each link opens WebViewActivity
 * with a url and a title extra. Construction inflates the layout, looks up the title, body and two
 * button views, and routes both buttons to this builder's onClick. The two callbacks are kept in
 * fields and run only when their button is tapped. The setters for title, body and button labels
 * return the builder, so calls can be chained before the dialog is shown.
 */
package com.brimetro.musicbee.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import cn.jiguang.api.utils.JCollectionAuth
import com.hjq.shape.view.ShapeTextView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.activity.WebViewActivity
import me.jingbin.bymvvm.base.BaseDialog

class PrivacyDialog {

    class Builder(context: Context) : BaseDialog.Builder<Builder>(context), View.OnClickListener {
        private val tvTitle: TextView
        private val shapeSl: ShapeTextView
        private val shapeCg: ShapeTextView
        private val tvContent: TextView

        /**
         * Run when shapeCg is tapped; the dialog stays open, so this callback must dismiss it if
         * that is wanted.
         */
        private var onClickListener: (() -> Unit)? = null
        fun setOnClickListener(onClickListener: (() -> Unit)?) {
            this.onClickListener = onClickListener
        }
        /**
         * Run after the dialog has been dismissed by a tap on shapeSl.
         */
        private var onClickListener2: (() -> Unit)? = null
        fun setOnClickListener2(onClickListener2: (() -> Unit)?) {
            this.onClickListener2 = onClickListener2
        }

        init {
            setContentView(R.layout.dialog_common)
            setAnimStyle(android.R.style.Animation_Toast)
            setGravity(Gravity.CENTER)
            shapeSl = findViewById(R.id.shapeSl)
            shapeCg = findViewById(R.id.shapeCg)
            tvContent = findViewById(R.id.tvContent)
            tvTitle = findViewById(R.id.tvTitle)
            setOnClickListener(R.id.shapeSl, R.id.shapeCg)

            //点击事件
            val content =
                resources.getString(R.string.account_user_protocol_privacy)
            val style = SpannableStringBuilder(content)
            //隐私sdk选项
            JCollectionAuth.setAuth(context, false)
            val userAgreementSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val i = Intent(context, WebViewActivity::class.java)
                    i.putExtra("url", "https://app.example/serve")
                    i.putExtra("title", "用户协议")
                    startActivity(i)
                }

                // Draws the link in red without an underline, where the span's default style would
                // underline it.
                override fun updateDrawState(paint: TextPaint) {
                    paint.color = Color.parseColor("#FF414C")
                    paint.isUnderlineText = false
                }
            }
            val privacyPolicySpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val i = Intent(context, WebViewActivity::class.java)
                    i.putExtra("url", "https://app.example/privacy")
                    i.putExtra("title", "隐私政策")
                    startActivity(i)
                }

                override fun updateDrawState(paint: TextPaint) {
                    paint.color = Color.parseColor("#FF414C")
                    paint.isUnderlineText = false
                }
            }
            // The offsets are fixed character positions in the resource string, with the end
            // excluded, so [17,23) and [24,30) each cover six characters. If the string's text or
            // translation changes, these ranges must be moved or the wrong words become links, and
            // a string shorter than 30 characters makes setSpan throw.
            style.setSpan(userAgreementSpan, 17, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            style.setSpan(privacyPolicySpan, 24, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Without LinkMovementMethod the ClickableSpans are drawn but taps never reach their
            // onClick.
            tvContent.movementMethod = LinkMovementMethod.getInstance()
            tvContent.text = style
            // Fully transparent, so a tapped link shows no highlight background.
            tvContent.highlightColor = Color.parseColor("#00000000")
        }

        fun setTitle(text: String): Builder {
            tvTitle.text = text
            return this
        }

        /**
         * Replaces the spanned text with a plain string, so both links are lost.
         */
        fun setText(text: String): Builder {
            tvContent.text = text
            return this
        }

        fun setCancelText(text: String): Builder {
            shapeSl.text = text
            return this
        }

        fun setSureText(text: String): Builder {
            shapeCg.text = text
            return this
        }

        /**
         * Only the cancel path dismisses here; the confirm path leaves dismissal to its callback.
         */
        override fun onClick(v: View) {
            when (v.id) {
                R.id.shapeSl -> {
                    dismiss()
                    onClickListener2?.invoke()

                }

                R.id.shapeCg -> {
                    onClickListener?.invoke()
                }
            }
        }
    }
}
