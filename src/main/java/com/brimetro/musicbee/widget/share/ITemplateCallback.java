/*
 * Declares two callbacks: one receives a String, the other an Android Bitmap.
 */
package com.brimetro.musicbee.widget.share;

import android.graphics.Bitmap;

public interface ITemplateCallback {

    void drawShareTemplate(String str);

    void drawContentGroup(Bitmap bitmap);

}
