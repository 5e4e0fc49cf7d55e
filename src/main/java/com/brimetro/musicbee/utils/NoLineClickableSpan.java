/*
 * A URLSpan whose onClick does nothing, so a tap does not open its URL; the text is drawn in the
 * paint's link color, bold, with no underline.
 */
package com.brimetro.musicbee.utils;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

/**
 * 为字体添加点击事件
 */
public class NoLineClickableSpan extends URLSpan {

    public NoLineClickableSpan(String url) {
        super(url);
    }

    @Override
    public void onClick(View widget) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        //设置TextView显示字体的样式
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
        ds.setFakeBoldText(true);//加粗
    }

}
