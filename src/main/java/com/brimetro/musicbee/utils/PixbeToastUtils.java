/*
 * Shows centred toasts built from the app's own layouts, filled with plain text, a string
 * resource, an image, or a message that ResponseCode looks up from a server or Weibo response
 * code. Each toast method inflates a fresh view, passes it to ToastUtils to show, and then writes
 * the text or image into that same view. The class also offers a confirmation dialog for expired
 * posts that only closes through its OK button. No state is kept, so the methods can be called in
 * any order.
 */
package com.brimetro.musicbee.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.api.ResponseCode;

/**
 * @Description: Toast
 */
public class PixbeToastUtils {

    /**
     * Every toast is shown centred. Any exception is printed and swallowed, so a failed toast never
     * reaches the caller.
     */
    public static void showToastLong(final String toaststr) {
        try {
            // Text is set on the shown view, after the toast has been created.
            View toastView = ViewUtils.layoutId2View(R.layout.layout_toast);
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).setDurationIsLong(true).show(toastView);
            TextView textView = toastView.findViewById(R.id.tv_toast);
            textView.setText(toaststr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the short-duration counterpart of showToastLong and uses the same text layout.
     */
    public static void showShort(final String toaststr) {
        try {
            View toastView = ViewUtils.layoutId2View(R.layout.layout_toast);
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(toastView);
            TextView textView = toastView.findViewById(R.id.tv_toast);
            textView.setText(toaststr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * resLogo must be a drawable resource id, because it goes into the image layout's ImageView
     * rather than into a text field.
     */
    public static void showShortImg(final int resLogo) {
        try {
            View toastView = ViewUtils.layoutId2View(R.layout.layout_toast_img);
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(toastView);
            ImageView textView = toastView.findViewById(R.id.iv_img);
            textView.setImageResource(resLogo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showShort(final int resId) {
        try {
            // The string is resolved through the utility library's application instance, so
            // callers only need a resource id and no Context.
            String toaststr = com.blankj.utilcode.util.Utils.getApp().getString(resId);
            View toastView = ViewUtils.layoutId2View(R.layout.layout_toast);
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(toastView);
            TextView textView = toastView.findViewById(R.id.tv_toast);
            textView.setText(toaststr);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void showToastByCode(final Context context, String code) {
        try {
            View toastView = ViewUtils.layoutId2View(R.layout.layout_toast);
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(toastView);
            TextView textView = toastView.findViewById(R.id.tv_toast);
            // ResponseCode maps the server code to the message shown, using the passed context for
            // the lookup.
            textView.setText(ResponseCode.getStringResIdByCode(context, code));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any failure while building or showing the dialog is printed and swallowed, like the toast
     * failures.
     */
    public static void showPostHasExpiredDialog(Context context) {
        try {
            MaterialDialog dialog = new MaterialDialog.Builder(context)
                    .content(R.string.post_has_expired_confirm_dialog_content)
                    .positiveText(R.string.general_OK)
                    .positiveColor(context.getResources().getColor(R.color.colormusicbee))
                    .build();
            PixgramUtils.setDialogAllCaps(dialog);
            // Taps outside the dialog do not dismiss it, so the user has to press OK.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //weibo
    public static void showToastByWeiboCode(final Context context, String code) {
        try {
            View toastView = ViewUtils.layoutId2View(R.layout.layout_toast);
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(toastView);
            TextView textView = toastView.findViewById(R.id.tv_toast);
            // This works like showToastByCode but maps the code through the Weibo-specific lookup
            // in ResponseCode.
            textView.setText(ResponseCode.getStringResIdByWeiboCode(context, code));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
