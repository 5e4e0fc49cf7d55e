/*
 * Lays out CheckedTag chips in a wrapping flexbox and keeps mTags parallel to the child views.
 * addTag appends to both, and setChecked uses a tag's list index as its child index. The two stay
 * aligned only while views are added and removed only through addTag and removeAllTags.
 */
package com.brimetro.musicbee.ui.tags

import android.content.Context
import android.util.AttributeSet
import com.google.android.flexbox.FlexboxLayout
import com.brimetro.musicbee.widget.tagview.FOTag

class TagsGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FlexboxLayout(context, attrs) {


    /**
     * Entry i is the tag shown by child view i.
     */
    private val mTags = mutableListOf<FOTag>()

    fun addTag(tag: FOTag,
               type: Int,
               isChecked: Boolean = false,
               listener: (checked: Boolean, tags: FOTag, view: CheckedTag, type: Int) -> Unit
    ) {
        val item = CheckedTag(context)
        item.setTag(tag)
        item.isChecked = isChecked
        mTags.add(tag)
        this.addView(item)
        item.setOnClickListener {
            // The chip is toggled first, so the listener receives the new state. It gets the
            // chip's current tag, or the tag passed in here if that is null.
            item.toggle()
            listener(item.isChecked, item.getTag() ?: tag, item, type)
        }
    }

    fun removeAllTags() {
        mTags.clear()
        removeAllViews()
    }

    fun setChecked(check: Boolean, tag: FOTag) {
        // indexOf uses equals and returns the first match, so with duplicate tags only the first
        // chip changes. An unknown tag gives -1 and nothing happens. Setting isChecked directly
        // does not fire the click listener.
        val index = mTags.indexOf(tag)
        if (index >= 0 && index < mTags.size) {
            val v = this.getChildAt(index)
            if (v is CheckedTag) {
                v.isChecked = check
            }
        }
    }

}
