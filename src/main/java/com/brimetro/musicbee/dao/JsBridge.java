/*
 * Receives the verification result that page JavaScript sends to the app and passes it to the
 * dialog builder given at construction. The page calls getData with a JSON string, which is parsed
 * into GraphicCodeBean.
 */
package com.brimetro.musicbee.dao;

import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.GsonUtils;
import com.brimetro.musicbee.bean.GraphicCodeBean;
import com.brimetro.musicbee.dialog.GraphicCodeDialog;

/**
 * Js 桥接类
 */
public class JsBridge {

    private GraphicCodeDialog.Builder webViewDialog;

    public JsBridge(GraphicCodeDialog.Builder webViewDialog) {
        this.webViewDialog = webViewDialog;
    }

    /**
     * Exposed to the page's JavaScript by the annotation. The dialog is dismissed whether or not a
     * result was set, so a null parse or a non-zero ret closes it with no result.
     */
    @JavascriptInterface
    public void getData(String data) {
        System.out.println("webview 验证码回调结果:" + data);
        // 在这里对js返回的数据进行处理
        GraphicCodeBean code = GsonUtils.fromJson(data, GraphicCodeBean.class);
        if (code != null && code.getRet() == 0) {
            webViewDialog.setResult(code);
        }
        webViewDialog.dismiss();

    }

}
