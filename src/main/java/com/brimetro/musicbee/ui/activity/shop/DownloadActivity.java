/*
 * Shows a download link that can be copied, two instruction texts with parts colored, and a
 * contact option. initData reads the link and an upload flag from the launching Intent. With the
 * flag set, it hides the title, the second heading and the contact text, and swaps in the upload
 * heading, background, image and text. The contact text lazily creates one OrderContactUsDialog,
 * which onDestroy cancels.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.dialog.OrderContactUsDialog;

public class DownloadActivity extends BaseActivity {

    ImageView iv_back;
    TextView tv_one;
    TextView tv_two;
    TextView tv_lianjie;
    TextView tv_lianxi;
    ImageView iv_fuzhi;
    TextView tv_title;
    TextView tv_one_title;
    TextView tv_two_title;
    ImageView iv_bg;
    ImageView iv_info;

    /**
     * Link taken from the Intent extra "downloadUrl"; it is null when that extra is absent.
     */
    String downloadUrl;
    boolean upload = false;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_download;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        downloadUrl = getIntent().getStringExtra("downloadUrl");
        upload = getIntent().getBooleanExtra("upload", false);
        if(upload) {
            tv_title.setVisibility(View.GONE);
            tv_two_title.setVisibility(View.GONE);
            tv_lianxi.setVisibility(View.GONE);
            tv_one_title.setText("上传须知");
            iv_bg.setBackgroundResource(R.drawable.upload_bg);
            iv_info.setImageResource(R.drawable.upload_content);
            // Colors a fixed character range of this literal with the opaque ARGB color
            // 0xff4a90e2. The positions count characters of this exact string, so editing the text
            // moves the highlight.
            SpannableStringBuilder builder = Utils.setColorForPosition("因系统限制，手机端暂不支持上传本地音频文件，请至音乐蜜蜂官网，在大运会专区中完成作品上传。", 0xff4a90e2, 32
                    , 37);
            tv_one.setText(builder);
        }else {
            SpannableStringBuilder builder = Utils.setColorForPosition(tv_one.getText().toString().trim(), 0xff4a90e2, 7
                    , 23);

            // With SPAN_EXCLUSIVE_EXCLUSIVE the span covers characters 30 to 41. setSpan throws if
            // the trimmed layout text is shorter than 42 characters.
            builder.setSpan(new ForegroundColorSpan(0xff4a90e2)
                    , 30, 42, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_one.setText(builder);

        }

        // Runs in both modes, so tv_two keeps its highlight even when its heading, tv_two_title,
        // is hidden.
        SpannableStringBuilder builder2 = Utils.setColorForPosition(tv_two.getText().toString().trim(), 0xff4a90e2, 11
                , 16);

        tv_two.setText(builder2);
        tv_lianjie.setText(downloadUrl);
        iv_fuzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.copy(DownloadActivity.this, tv_lianjie.getText().toString().trim());
                ToastUtils.showShort("已复制");
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtils.safeClick()) {
                    finish();
                }
            }
        });
        tv_lianxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Created on the first click and reused afterwards; in upload mode tv_lianxi is
                // GONE, so this never runs there.
                if(orderContactUsDialog == null) {
                    orderContactUsDialog = new OrderContactUsDialog(DownloadActivity.this);
                }
                orderContactUsDialog.show();
            }
        });

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    OrderContactUsDialog orderContactUsDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a dialog that may still be showing and drops the reference along with the
        // activity.
        if(orderContactUsDialog != null) {
            orderContactUsDialog.cancel();
            orderContactUsDialog = null;
        }
    }
}
