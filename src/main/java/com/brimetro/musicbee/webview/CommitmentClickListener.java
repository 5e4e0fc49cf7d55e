/*
 * Handles the two buttons of the commitment dialog opened by WebViewFragment.showMommitmentDialog.
 * Confirm opens the product selection screen for the fragment's "extra_id" argument. Both buttons
 * dismiss, cancel and null the fragment's commitmentDialog field.
 */
package com.brimetro.musicbee.webview;

import com.brimetro.musicbee.aop.CheckLogin;
import com.brimetro.musicbee.ui.activity.MyProductsSelectActivity;
import com.brimetro.musicbee.widget.dialog.CommitmentDialog;

class CommitmentClickListener implements CommitmentDialog.OnClick {
    final WebViewFragment webViewFragment;

    /**
     * Both callbacks expect commitmentDialog to still be set; resetting it to null lets the
     * fragment create a fresh dialog on the next upload.
     */
    @Override
    @CheckLogin
    public void confirm() {
        webViewFragment.startActivity(MyProductsSelectActivity.start(webViewFragment.getContext(),
                webViewFragment.getArguments().getString("extra_id")));
        webViewFragment.commitmentDialog.dismiss();
        webViewFragment.commitmentDialog.cancel();
        webViewFragment.commitmentDialog = null;
    }

    CommitmentClickListener(WebViewFragment webViewFragment) {
        this.webViewFragment = webViewFragment;
    }

    @Override
    public void cancel() {
        webViewFragment.commitmentDialog.dismiss();
        webViewFragment.commitmentDialog.cancel();
        webViewFragment.commitmentDialog = null;
    }
}
