package com.brimetro.musicbee.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.api.ResponseCode;

/**
 * @Description: Toast
 */
public class PixbeToastUtils {

    /**
     * Every toast sets center gravity before showing. The gravity is set on the shared ToastUtils,
     * so each call resets it. Any exception is printed and swallowed, so a failed toast never
     * reaches the caller.
     */
    public static void showToastLong(final String toaststr) {
        try {
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);

            // Text is set on the view returned by show, after the toast has been created.
            View toastView = ToastUtils.showCustomLong(R.layout.layout_toast);
            TextView textView = toastView.findViewById(R.id.tv_toast);
            textView.setText(toaststr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showShort(final String toaststr) {
        try {
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            View toastView = ToastUtils.showCustomShort(R.layout.layout_toast);
            TextView textView = toastView.findViewById(R.id.tv_toast);
            textView.setText(toaststr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showShortImg(final int resLogo) {
        try {
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            View toastView = ToastUtils.showCustomShort(R.layout.layout_toast_img);
            ImageView textView = toastView.findViewById(R.id.iv_img);
            textView.setImageResource(resLogo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showShort(final int resId) {
        try {
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            // The string is resolved through the application context, so no Activity is needed. An
            // invalid resId throws and is swallowed below.
            String toaststr = com.blankj.utilcode.util.Utils.getApp().getString(resId);
            View toastView = ToastUtils.showCustomShort(R.layout.layout_toast);
            TextView textView = toastView.findViewById(R.id.tv_toast);
            textView.setText(toaststr);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void showToastByCode(final Context context, String code) {
        try {
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);

            View toastView = ToastUtils.showCustomShort(R.layout.layout_toast);
            TextView textView = toastView.findViewById(R.id.tv_toast);
            // The server code is mapped to a message through ResponseCode before display.
            textView.setText(ResponseCode.getStringResIdByCode(context, code));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showPostHasExpiredDialog(Context context) {
        try {
            MaterialDialog dialog = new MaterialDialog.Builder(context)
                    .content(R.string.post_has_expired_confirm_dialog_content)
                    .positiveText(R.string.general_OK)
                    .positiveColor(context.getResources().getColor(R.color.colormusicbee))
                    .build();
            PixgramUtils.setDialogAllCaps(dialog);
            // A tap outside does not close the dialog, so the user has to press OK.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //weibo
    public static void showToastByWeiboCode(final Context context, String code) {
        try {
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);

            View toastView = ToastUtils.showCustomShort(R.layout.layout_toast);
            TextView textView = toastView.findViewById(R.id.tv_toast);
            // Weibo codes use their own mapping in ResponseCode, separate from showToastByCode.
            textView.setText(ResponseCode.getStringResIdByWeiboCode(context, code));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
