/*
 * A single-line, checkable chip whose text is an FOTag's text and is cut with an ellipsis when too
 * long. Its text colour comes from a colour state list, which is resolved per view state such as
 * checked.
 */
package com.brimetro.musicbee.ui.tags

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.AppCompatCheckedTextView
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import com.blankj.utilcode.util.SizeUtils
import com.brimetro.musicbee.R
import com.brimetro.musicbee.widget.tagview.FOTag

@SuppressLint("AppCompatCustomView")
class CheckedTag @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null
) : AppCompatCheckedTextView(context, attributeSet) {

    /**
     * getTag is overridden to return this field, so a value stored through View's setTag(Object)
     * is never returned by getTag here.
     */
    private var tag: FOTag? = null
    init {
        isEnabled = true
        this.setBackgroundResource(R.drawable.bg_f0f0f0_10)
        this.setTextColor(resources.getColorStateList(R.color.color_tag_text))
        // 12dp of horizontal and 3dp of vertical padding, converted to pixels for the current
        // screen density.
        val sh = SizeUtils.dp2px(12f)
        val sv = SizeUtils.dp2px(3f)
        this.setPadding(sh, sv, sh, sv)
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    override fun getTag(): FOTag? {
        return tag
    }

    fun setTag(tag: FOTag?) {
        this.tag = tag
        // A null tag or a tag with null text shows as empty.
        text = this.tag?.text ?: ""
    }
}
