/*
 * Shows a web page in a dialog that covers 90% of the screen in each direction, with a spinner
 * while the page loads. The URL is only read when the dialog is created, so setUrl must be called
 * before the first show. The dialog registers itself for page-load callbacks, which toggle the
 * progress bar, and for dismiss, which destroys the browser view. savePic asks the page's script
 * for an image address, loads that image through ShareInfoViewModel and hands the bitmap to a new
 * image-share dialog.
 */
package com.brimetro.musicbee.widget.dialog;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.anber.m3u8Cache.utils.MD5Utils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.song_list.viewmodel.ShareInfoViewModel;
import com.brimetro.musicbee.webview.BrowserView;

public class OrderCertificateDialog extends Dialog implements
        DialogInterface.OnDismissListener, BrowserView.WebViewLoadListener, DialogInterface.OnShowListener {
    private String url;
    private BrowserView browserView;
    private View progress_bar;
    private String workType;
    private FragmentActivity context;
    private int goodsId;

    /**
     * A FragmentActivity is required because savePic looks up ShareInfoViewModel scoped to this
     * activity.
     */
    public OrderCertificateDialog(FragmentActivity context) {
        super(context, R.style.Translucent_NoTitle);
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.init();
    }

    /**
     * Any exception during setup is printed and swallowed, so the dialog can still appear with
     * only part of its setup done.
     */
    public void init() {
        try {
            this.setContentView(R.layout.dialog_order_certificate);
            this.setCanceledOnTouchOutside(false);
            Window dialogWindow = this.getWindow();
            dialogWindow.setWindowAnimations(R.style.style_lyric_input_animation);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics d = this.context.getResources().getDisplayMetrics();
            //设置弹框宽度为为屏幕的百分之90
            lp.width = (int) (d.widthPixels * 0.9);
            //设置弹框高度为为屏幕的百分之90
            lp.height = (int) (d.heightPixels * 0.9);
            dialogWindow.setAttributes(lp);

            ImageView iv_cancel = (ImageView) this.findViewById(R.id.dialog_iv_cancel);//取消图片

            browserView = (BrowserView) this.findViewById(R.id.web_view_content);
            progress_bar = this.findViewById(R.id.progress_bar);
            iv_cancel.setOnClickListener(view -> OrderCertificateDialog.this.dismiss());

            this.setOnDismissListener(this);
            this.setOnShowListener(this);

            // onCreate, and so this line, runs on the first show(). A URL set after that point is
            // not loaded.
            browserView.loadUrl(url);
            browserView.setWebViewLoadListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void savePic() {
        browserView.evaluateJavascript("javascript:getMusicFileUrl()", value -> {
            // evaluateJavascript returns a JSON-encoded string, so a text result arrives wrapped
            // in quotes. A length above 2 requires at least one character between the two quotes.
            if (value != null && value.length() > 2) {
                // The outer quotes are stripped, then every backslash is removed, so a returned
                // "a\/b.png" becomes a/b.png.
                String url = value.substring(1, value.length() - 1).replace("\\", "");
                // Each bitmap the LiveData emits opens a new share dialog. That dialog's bitmap
                // name is the MD5 of the cleaned URL.
                ViewModelProviders.of(context).get(ShareInfoViewModel.class)
                        .loadPicBitmap(url).observeForever(bitmap -> {
                    WeChatShardDialog dialog = new WeChatShardDialog(context);
                    dialog.setValuePoint("交易证书");
                    dialog.setShardType(WeChatShardDialog.SHARD_TYPE_IMG);
                    dialog.setBitmap(bitmap);
                    dialog.setBitmapName(MD5Utils.encode(url));
                    dialog.show();
                });
            }
        });
    }

    public void setUrl(String purl) {
        url = purl;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    @Override
    public void onDismiss(DialogInterface arg0) {

        // browserView is still null if init failed before finding it.
        if (browserView != null) {
            browserView.onDestroy();
        }

    }


    @Override
    public void onStartWebview() {
        // progress_bar stays null until init has found it, so a callback arriving before then is
        // ignored.
        if (progress_bar != null) {
            progress_bar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFinishedWebview() {
        if (progress_bar != null) {
            progress_bar.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onShow(DialogInterface dialog) {


    }
}
