/*
 * Shows a full-width sheet pinned to the bottom of the screen that lists four contact channels.
 * Tapping the first row opens the phone dialer with the number filled in. The other three rows
 * copy their value and show a toast, leaving the sheet open. The bottom button hands off to
 * ContactUsClickListener, which opens the contact screen and closes the sheet. All setup happens
 * in init, which runs from onCreate on the first show.
 */
package com.brimetro.musicbee.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.utils.Utils;

public class OrderContactUsDialog extends Dialog {
    private Context context;

    public OrderContactUsDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
        this.context = context;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.init();
    }


    public void init() {
        try {

            this.setContentView(R.layout.dialog_order_contact_us);
            // Unlike the certificate dialog, a tap outside the sheet closes it.
            this.setCanceledOnTouchOutside(true);

            Window dialogWindow = this.getWindow();
            // getWindow can return null, so the size and position changes are skipped in that
            // case.
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.style_lyric_input_animation);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // Full width, content height and bottom gravity together make the dialog sit as a
                // bottom sheet.
                lp.gravity = Gravity.BOTTOM;
                dialogWindow.setAttributes(lp);
            }

            TextView mTvbtn2 = (TextView) this.findViewById(R.id.tv_btn_2);
            View mLlItem1 = this.findViewById(R.id.ll_item_1);
            View mLlItem2 = this.findViewById(R.id.ll_item_2);
            View mLlItem3 = this.findViewById(R.id.ll_item_3);
            View mLlItem4 = this.findViewById(R.id.ll_item_4);
            TextView mTvNumberPhone = (TextView) this.findViewById(R.id.tv_number_phone);
            TextView mTvNumberQq = (TextView) this.findViewById(R.id.tv_number_qq);
            TextView mTvNumberWx = (TextView) this.findViewById(R.id.tv_number_wx);
            TextView mTvNumberEmail = (TextView) this.findViewById(R.id.tv_number_email);
            // These displayed values are repeated as literals in the click handlers below, so a
            // change must be made in both places.
            mTvNumberPhone.setText("555-010-0000");
            mTvNumberQq.setText("123456789");
            mTvNumberWx.setText("helpdesk_account");
            mTvNumberEmail.setText("support@contact.example");

            mLlItem1.setOnClickListener(view -> {
                // ACTION_DIAL only opens the dialer with the number filled in. It does not place
                // the call.
                Uri data = Uri.parse("tel:555-010-0000");
                Intent intent = new Intent(Intent.ACTION_DIAL, data);
                // This flag lets the dialer start even when the dialog's context is not an
                // activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
                // Only the dial row closes the sheet. The copy rows keep it open so more than one
                // value can be copied.
                this.dismiss();
            });
            mLlItem2.setOnClickListener(v -> {
                // The toast text says the value was copied to the clipboard.
                Utils.copy(context, "123456789");
                ToastUtils.showShort("已复制到剪贴板");
            });
            mLlItem3.setOnClickListener(v -> {
                Utils.copy(context, "helpdesk_account");
                ToastUtils.showShort("已复制到剪贴板");
            });
            mLlItem4.setOnClickListener(v -> {
                Utils.copy(context, "support@contact.example");
                ToastUtils.showShort("已复制到剪贴板");
            });
            // The listener keeps this dialog so it can use its context and dismiss it after
            // launching the activity.
            mTvbtn2.setOnClickListener(new ContactUsClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
