/*
 * Shows the user protocol page in a WebView under a toolbar whose back arrow finishes the
 * activity.
 */
package com.brimetro.musicbee.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.utils.PixgramUtils;

/**
 * 用户协议
 */
public class ProtocolActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        WebView webView = findViewById(R.id.wb_protocol);
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setNavigationOnClickListener(view -> finish());
        toolbarTitle.setText(getString(R.string.string_user_protocol));
        // addAndroidWebUA returns the WebView's user agent string, which is written to the log at
        // error level.
        LogUtils.e("ProtocolActivity  new UA  = " + PixgramUtils.addAndroidWebUA(webView));
        // The page is loaded from a fixed address through the PixgramUtils header helper.
        PixgramUtils.loadHeaderWeb(webView, "https://www.app.example/serve");
    }
}
