/*
 * Shows a remote image inside a dialog sized to 80% of the screen width. On creation it requests
 * JSON from picPath and parses it into one of two bean types, chosen by which activity hosts the
 * dialog. It keeps the extracted image URL in shardPic and loads that URL into the preview with
 * Glide. shardPic links the network callback to the long-press handler: until a URL has been
 * parsed, long-press does nothing, and after that it loads the bitmap and opens a share dialog.
 * The close icon forwards to the listener set through setClicklistener.
 */
package com.brimetro.musicbee.widget.dialog;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.anber.m3u8Cache.utils.MD5Utils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.AssociationZhengShu;
import com.brimetro.musicbee.model.bean.LongCunZhengPic;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.activity.AssociationActivity;
import com.brimetro.musicbee.ui.song_list.viewmodel.ShareInfoViewModel;

public class CunZhengDialog extends Dialog {

    private BaseActivity context;
    private String picPath;
    ProgressBar mProgressBar;
    /**
     * Image URL from the parsed response. It stays null until a request succeeds and parses, which
     * keeps long-press disabled.
     */
    private String shardPic;
    /**
     * 关闭按钮的点击监听
     */
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {

        void qx();

    }


    public CunZhengDialog(BaseActivity context, String picPath) {
        super(context, R.style.Translucent_NoTitle);
        this.context = context;
        this.picPath = picPath;
    }

    /**
     * 设置监听事件
     *
     * @param listener
     */
    public void setClicklistener(ClickListenerInterface listener) {
        this.clickListenerInterface = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        try {
            setContentView(R.layout.dialog_cunzheng);
            //点击外部不消失
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            window.setWindowAnimations(R.style.style_lyric_input_animation);
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // For example, a screen 1080 pixels wide gives a dialog 864 pixels wide; the cast
            // drops any fraction.
            lp.width = (int) (dm.widthPixels * 0.8); // 宽度
            window.setAttributes(lp);

            ImageView dialog_cha = (ImageView) findViewById(R.id.dialog_cha);
            ImageView webView = (ImageView) findViewById(R.id.preview_imageView);
            mProgressBar = (ProgressBar) findViewById(R.id.dialog_private_progressBar);

            // With CacheMode.NO_CACHE, each creation of the dialog sends a fresh network request.
            OkGo.<String>get(picPath).tag(this)
                    .cacheKey("cacheKey")
                    .cacheMode(CacheMode.NO_CACHE)
                    .execute(new StringCallback() {

                        @Override
                        public void onSuccess(Response<String> response) {
                            mProgressBar.setVisibility(View.GONE);
                            try {
                                // When the host is AssociationActivity, the body is read as
                                // AssociationZhengShu, whose data holds the URL in getImgAuthUrl.
                                // For any other host it is read as LongCunZhengPic, whose getData
                                // returns the URL directly.
                                if (context instanceof AssociationActivity) {
                                    AssociationZhengShu pic = new Gson().fromJson(response.body(), AssociationZhengShu.class);
                                    if (pic != null) {
                                        shardPic = pic.getData().getImgAuthUrl();
                                        Glide.with(context).load(pic.getData().getImgAuthUrl()).into(webView);
                                    }
                                } else {
                                    LongCunZhengPic pic = new Gson().fromJson(response.body(), LongCunZhengPic.class);
                                    if (pic != null) {
                                        shardPic = pic.getData();
                                        Glide.with(context).load(pic.getData()).into(webView);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            mProgressBar.setVisibility(View.GONE);
                            super.onError(response);
                        }
                    });


            dialog_cha.setOnClickListener(new clickListener());
            // Returning false leaves the long press unconsumed while no URL is known; returning
            // true marks it handled once savePic has started.
            webView.setOnLongClickListener(v -> {
                if (shardPic == null) {
                    return false;
                }
                savePic();
                return true;
            });
        } catch (Exception e) {
            mProgressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    private void savePic() {
        // The ViewModel is scoped to the host activity, and observeForever attaches without a
        // lifecycle owner, so the share dialog opens each time the returned LiveData emits a
        // bitmap.
        ViewModelProviders.of(context).get(ShareInfoViewModel.class).loadPicBitmap(shardPic).observeForever(bitmap -> {
            WeChatShardDialog weChatShardDialog = new WeChatShardDialog(context);
            weChatShardDialog.setValuePoint("存证分享");
            weChatShardDialog.setShardType(WeChatShardDialog.SHARD_TYPE_IMG);
            weChatShardDialog.setBitmap(bitmap);
            // The file name is derived from the image URL through MD5Utils.encode, so the same URL
            // yields the same name.
            weChatShardDialog.setBitmapName(MD5Utils.encode(shardPic));
            weChatShardDialog.show();
        });
    }


    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only the close icon is handled here, and it needs a listener already set through
            // setClicklistener.
            switch (v.getId()) {
                case R.id.dialog_cha:
                    clickListenerInterface.qx();
                    break;

            }
        }
    }


}
