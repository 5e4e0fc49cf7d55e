/*
 * Shows a contract as a dialog covering 90% of the screen, with a title, body text and an optional
 * signature image. All three values come from the constructor, and init applies them when the
 * dialog is first created. A tap outside the dialog or on the close icon dismisses it.
 */
package com.brimetro.musicbee.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.utils.Constant;

public class OrderContractDialog extends Dialog {
    private String title;
    private String content;
    private String sgin;
    private Context context;

    /**
     * A null or empty sgin means no signature image is loaded.
     */
    public OrderContractDialog(Context context, String title, String content, String sgin) {
        super(context, R.style.Translucent_NoTitle);
        this.context = context;
        this.title = title;
        this.content = content;
        this.sgin = sgin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.init();
    }

    public void init() {
        try {

            this.setContentView(R.layout.dialog_order_contract);
            this.setCanceledOnTouchOutside(true);

            Window dialogWindow = this.getWindow();
            // If the window is null, the dialog keeps its style's default size.
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.style_lyric_input_animation);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // On a 720 × 1280 px screen this sets the width to 648 px and the height to 1152
                // px.
                DisplayMetrics d = this.context.getResources().getDisplayMetrics();
                //设置弹框宽度为为屏幕的百分之90
                lp.width = (int) (d.widthPixels * 0.9);
                //设置弹框高度为为屏幕的百分之90
                lp.height = (int) (d.heightPixels * 0.9);
                dialogWindow.setAttributes(lp);

            }

            ImageView dialog_salexieyi_iv_quxiao = (ImageView) this.findViewById(R.id.dialog_salexieyi_iv_quxiao);
            TextView dialog_salexieyi_tv_title = (TextView) this.findViewById(R.id.dialog_salexieyi_tv_title);
            TextView dialog_salexieyi_tv_content = (TextView) this.findViewById(R.id.dialog_salexieyi_tv_content);
            ImageView iv_sgin = (ImageView) this.findViewById(R.id.iv_sgin);

            dialog_salexieyi_tv_title.setText(title);
            dialog_salexieyi_tv_content.setText(content);
            // The signature is fetched from Constant.URLPREFIX followed by sgin, and only then is
            // its view made visible. Otherwise the view keeps whatever visibility the layout gives
            // it.
            if (!TextUtils.isEmpty(sgin)) {
                Glide.with(getContext()).load(Constant.URLPREFIX + sgin).into(iv_sgin);
                iv_sgin.setVisibility(View.VISIBLE);
            }

            // Any exception in the steps above is printed and swallowed, and the dialog may show
            // with only part of its content set.
            dialog_salexieyi_iv_quxiao.setOnClickListener(view -> OrderContractDialog.this.dismiss());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
