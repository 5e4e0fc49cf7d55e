/*
 * Builds a sale card showing the item's cover, name and price, the sale time, and a QR code for
 * the share URL, with a share button. The setters must be called before the first show, because
 * init reads the fields only once, from onCreate. The QR bitmap is made on a new thread and shown
 * on the main thread. The resulting Disposable is kept so that dismissing the dialog stops
 * delivery. The share button snapshots the card view into a bitmap and passes it to an image-share
 * dialog.
 */
package com.brimetro.musicbee.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.utils.GuideUtlis;
import com.brimetro.musicbee.utils.QrCodeUtils;
import com.brimetro.musicbee.widget.DynamicHeightImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OrderShardDialog extends Dialog implements DialogInterface.OnDismissListener {
    private String musicIcon;
    private String musicSellPrice;
    private String musicSellName;
    private String time;
    private Activity context;
    private String shardUrl;
    /**
     * Holds the QR-generation subscription from init so onDismiss can dispose it.
     */
    private Disposable subscribe;
    /**
     * The card view whose drawn pixels become the shared image.
     */
    private View rl_content;

    public OrderShardDialog(Activity context) {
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
            this.setContentView(R.layout.dialog_order_shard);
            this.setCanceledOnTouchOutside(false);
            Window dialogWindow = this.getWindow();
            dialogWindow.setWindowAnimations(R.style.style_lyric_input_animation);

            ImageView iv_cancel = (ImageView) this.findViewById(R.id.dialog_iv_cancel);//取消图片
            // The view is cast to DynamicHeightImageView, so the layout must declare that widget
            // under this id.
            ImageView adapter_sale_buy_state_avatar = (DynamicHeightImageView) this.findViewById(R.id.adapter_sale_buy_state_avatar);
            TextView tv_sell_price = (TextView) this.findViewById(R.id.tv_sell_price);//文字描述
            TextView tv_share_time = (TextView) this.findViewById(R.id.tv_share_time);//时间
            ImageView iv_code = (ImageView) this.findViewById(R.id.iv_code);//二维码
            View iv_btn_shard = this.findViewById(R.id.iv_btn_shard);//分享
            rl_content = this.findViewById(R.id.rl_content);//内容

            iv_cancel.setOnClickListener(view -> OrderShardDialog.this.dismiss());
            iv_btn_shard.setOnClickListener(view -> {
                // FastClickUtils.safeClick gates the handler, so a rejected tap does nothing.
                if (FastClickUtils.safeClick()) {
                    showShare();
                }
            });

            Glide.with(context).asBitmap().load(musicIcon).into(adapter_sale_buy_state_avatar);
            // The name is set in corner brackets followed by a yen price. For example, name "Tide"
            // with price "9.90" shows as 「Tide」，¥9.90.
            tv_sell_price.setText("「" + musicSellName + "」，¥" + musicSellPrice);
            tv_share_time.setText(time);
            // The QR code is 102 × 102 px, built from shardUrl on a new thread and loaded into
            // iv_code on the main thread.
            subscribe = Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
                Bitmap qrCodeBitmap = QrCodeUtils.createQRCodeBitmap(shardUrl, 102,
                        102);
                emitter.onNext(qrCodeBitmap);

            })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> Glide.with(getContext()).load(bitmap).into(iv_code));
            // Setting itself as the dismiss listener ties disposal of the QR work to the dialog
            // closing.
            this.setOnDismissListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showShare() {
        // The shared bitmap is the card exactly as currently drawn. It includes the QR code only
        // if that has already been loaded.
        Bitmap bitmap = GuideUtlis.getViewBitmap(rl_content);
        WeChatShardDialog dialog = new WeChatShardDialog(context);
        dialog.setValuePoint("已出售 售卖战绩图");
        dialog.setShardType(WeChatShardDialog.SHARD_TYPE_IMG);
        dialog.setBitmap(bitmap);
        dialog.show();
    }

    public void setMusicIcon(String url) {
        musicIcon = url;
    }

    public void setMusicSellPrice(String price) {
        musicSellPrice = price;
    }

    public void setMusicSellName(String name) {
        musicSellName = name;
    }


    public void setShardUrl(String shardUrl) {
        this.shardUrl = shardUrl;
    }

    public void setTime(String time) {
        this.time = time;
    }


    @Override
    public void onDismiss(DialogInterface arg0) {

        // The dispose call only runs when init created the subscription and it is not yet
        // disposed.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }

    }


}
