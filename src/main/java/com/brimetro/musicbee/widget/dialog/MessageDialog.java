/*
 * Static helpers that build and show two-button AlertDialogs and style text with spans, one
 * bolding a middle segment and one growing line height. Each dialog is created, made cancelable by
 * the back key and by outside touches, and shown at once, so callers get no handle to it. The span
 * helpers return a new SpannableStringBuilder that can be passed as the dialog message.
 */
package com.brimetro.musicbee.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.LineHeightSpan;
import android.text.style.StyleSpan;

import com.brimetro.musicbee.R;

public class MessageDialog {

    /**
     * 带取消按钮的Dialog，取消按钮无额外回调
     */
    public static void showMessageDialog(Context context, CharSequence message, String posBtnTxt,
                                         DialogInterface.OnClickListener posButtonListener) {
        // Delegates with a null cancel listener, so the fixed-label button only closes the dialog;
        // posBtnTxt becomes the label of the negative-slot button, and that button runs
        // posButtonListener.
        showMessageDialog(context, message, posBtnTxt, posButtonListener, null);
    }

    /**
     * 有两个按钮的Dialog，其中一个为取消按钮
     */
    public static void showMessageDialog(Context context, CharSequence message, String negBtnTxt,
                                         DialogInterface.OnClickListener posButtonListener, DialogInterface.OnClickListener cancelListener) {

        // The positive slot always shows the R.string.dialog_cancle label, while the negative slot
        // carries the caller's text and listener.
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_cancle, (dialog, which) -> {
                    // cancel() runs before the callback, so cancelListener sees an already-closed
                    // dialog, and any OnCancelListener set on it fires first.
                    dialog.cancel();
                    if (cancelListener != null) {
                        cancelListener.onClick(dialog, which);
                    }
                })
                .setNegativeButton(negBtnTxt, posButtonListener)
                .create();

        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }


    /**
     * 两个按钮的dialog
     */
    public static void showMessageDialog(Context context, CharSequence message, String negBtnTxt, String posBtnTxt,
                                         DialogInterface.OnClickListener negListener, DialogInterface.OnClickListener posListener) {

        // Only the positive button is wrapped: it cancels, then calls posListener if set;
        // negListener goes straight to the builder and may be null, which still closes the dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(posBtnTxt, (dialog, which) -> {
                    dialog.cancel();
                    if (posListener != null) {
                        posListener.onClick(dialog, which);
                    }
                })
                .setNegativeButton(negBtnTxt, negListener)
                .create();

        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    /**
     * Appends the three parts in order and bolds only the middle one: "ab", "CD", "e" gives
     * "abCDe" with bold on [2, 4). Exclusive bounds keep text inserted later at either edge from
     * turning bold; all three arguments must be non-null.
     */
    public static SpannableStringBuilder setSpanBold(CharSequence char1/** 不需要高亮 **/
            , CharSequence char2/** 需要高亮 **/
            , CharSequence char3) {// 不需要高亮
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(char1);
        builder.append(char2);
        builder.append(char3);
        builder.setSpan(new StyleSpan(Typeface.BOLD), char1.length(), char1.length() + char2.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static SpannableStringBuilder setSpanLineHeight(CharSequence str, int lineHeight) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(str);
        // The span covers the whole string; an empty str gives a zero-length span that changes no
        // line.
        builder.setSpan(new VerticalMarginSpan(lineHeight), 0, str.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Adds value pixels to every line it covers, half above and half below; the ascent is
     * negative, so subtracting moves the top up. Integer division drops a pixel on odd values: 5
     * adds 2 above and 2 below.
     */
    public static class VerticalMarginSpan implements LineHeightSpan {
        private final int value;

        public VerticalMarginSpan(int value) {
            this.value = value;
        }

        @Override
        public void chooseHeight(CharSequence text, int start,
                                 int end, int spanstartv, int lineHeight,
                                 Paint.FontMetricsInt fm) {
            fm.ascent -= value/2;
            fm.descent += value/2;

        }
    }
}
