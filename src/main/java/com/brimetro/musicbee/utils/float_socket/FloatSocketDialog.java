/*
 * Shows one item in a dialog sized to 90% of the screen's width and height. It displays the item's
 * image loaded with Glide, its title, a masked price, a masked seller nickname and the czh value,
 * over a blurred background. The constructor normalizes the price once; onCreate then calls init,
 * which builds the views from the stored fields. Only the close button dismisses the dialog, since
 * touches outside it are ignored.
 */
package com.brimetro.musicbee.utils.float_socket;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.RoundCornerImageView;

import eightbitlab.com.blurview.RenderScriptBlur;

public class FloatSocketDialog extends Dialog {
    private String url, nameDemo, sellNickName, czh;
    private String price;
    private Context context;

    public FloatSocketDialog(Context context, String url, String nameDemo, String price, String sellNickName, String czh) {
        super(context, R.style.Translucent_NoTitle);
        this.context = context;
        this.url = url;
        this.nameDemo = nameDemo;
        this.sellNickName = sellNickName;
        this.czh = czh;
        // Keeps only the integer part of the price as text, so "12.75" becomes "12". Null or
        // non-numeric input leaves it empty, and init shows a fixed mask in that case.
        try {
            this.price = (int) Double.parseDouble(price) + "";
        } catch (Exception e) {
            e.printStackTrace();
            this.price = "";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    public void init() {
        // Any exception while building the views is printed and swallowed, so the dialog can still
        // show with whatever was set up before the failure.
        try {
            setContentView(R.layout.dialog_float_socket);
            setCanceledOnTouchOutside(false);

            Window dialogWindow = getWindow();
            dialogWindow.setWindowAnimations(R.style.style_lyric_input_animation);

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();

            DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高

            lp.width = (int) (d.widthPixels * 0.9); // 宽度设置为屏幕的0.9

            lp.height = (int) (d.heightPixels * 0.9); // 高度设置为屏幕的0.9

            dialogWindow.setAttributes(lp);
            ImageView imageView = findViewById(R.id.dialog_iv_quxiao);
            RoundCornerImageView iv_icon = findViewById(R.id.iv_icon);
            TextView tv_title = findViewById(R.id.tv_title);
            TextView tv_price = findViewById(R.id.tv_price);
            TextView tv_saler_name = findViewById(R.id.tv_saler_name);
            TextView tv_number = findViewById(R.id.tv_number);

            Glide.with(getContext())
                    .asBitmap()
                    .load(Constant.getUrlPicPrefix(url))
                    .apply(Utils.defaultOptions)
                    .into(iv_icon);

            tv_title.setText(nameDemo == null ? "" : "《" + nameDemo + "》");


            // Masks the price with one asterisk per character of the truncated value, so "12"
            // shows as "**" and "1500" as "****". An empty price also shows four asterisks.
            if (price.length() > 0) {
                StringBuilder temp = new StringBuilder();
                for (int i = 0; i < price.length(); i++) {
                    temp.append("*");
                }
                tv_price.setText(temp.toString());
            } else {
                tv_price.setText("****");
            }

            tv_saler_name.setText("出售方：" + hideName(sellNickName));
            tv_number.setText("交易证书区块链存证号：\n" + czh);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed only when FastClickUtils.safeClick allows this
                    // click.
                    if (FastClickUtils.safeClick()) {
                        dismiss();
                    }
                }
            });
            // 模糊背景
            SocketBlurView blurView = findViewById(R.id.blurView);
            ViewGroup viewById = findViewById(R.id.rl);
            initBlurView(blurView, viewById);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blurs the content of the given view group behind blurView with radius 20, using
     * RenderScript. Auto-update keeps the blur redrawing as that content changes.
     */
    private void initBlurView(SocketBlurView blurView, ViewGroup viewById) {
        final float radius = 20f;

        blurView.setupWith(viewById)
                .setBlurAlgorithm(new RenderScriptBlur(getContext()))
                .setBlurRadius(radius)
                .setBlurAutoUpdate(true)
                .setHasFixedTransformationMatrix(false);
    }

    /**
     * 名字脱敏显示：只保留第一个字，其余用“**”代替。
     */
    private String hideName(String name) {
        // Null and empty names both give an empty string. For example "abc" becomes "a**", and a
        // single-character name is shown unmasked.
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        if (name.length() > 1) {
            return name.substring(0, 1) + "**";
        } else {
            return name;
        }
    }

}
