/*
 * Rewraps a TextView's current hint in an absolute-size span, so only the hint's size changes and
 * the typed text keeps its own size.
 */
package com.brimetro.musicbee.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

/**
 * 类名：${TextViewHintSizeUtlis}<br>
 * 类描述: TextView提示文字字体大小设置<br>
 */
public class TextViewHintSizeUtlis {
    public static void setTextViewHintSize(TextView textView, int size){
        if (textView == null) return;

        SpannableString spannableString = new SpannableString(textView.getHint());
        // true makes size a dp value, so 14 renders as 14dp; the span covers the whole hint.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(size,true);
        spannableString.setSpan(absoluteSizeSpan,0,spannableString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setHint(new SpannedString(spannableString));
    }
}
