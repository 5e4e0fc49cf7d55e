/*
 * Click handler for the contact dialog's bottom button: it opens ContactUsActivity with the
 * dialog's own context and then dismisses the dialog. The method carries the SingleClick and
 * CheckLogin annotations.
 */
package com.brimetro.musicbee.widget.dialog;

import android.content.Intent;
import android.view.View;

import com.brimetro.musicbee.aop.CheckLogin;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.ui.activity.ContactUsActivity;

class ContactUsClickListener implements View.OnClickListener{

    /**
     * The dialog that supplies the context used to start the activity, and that is closed
     * afterwards.
     */
    final OrderContactUsDialog dialog;

    ContactUsClickListener(OrderContactUsDialog dialog) {
        this.dialog = dialog;
    }

    @SingleClick
    @CheckLogin
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(dialog.getContext(), ContactUsActivity.class);
        dialog.getContext().startActivity(intent);
        dialog.dismiss();
    }
}
