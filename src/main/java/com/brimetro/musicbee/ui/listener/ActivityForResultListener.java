/*
 * Callback contract that receives an activity result's request code and returned intent.
 */
package com.brimetro.musicbee.ui.listener;

import android.content.Intent;

public interface ActivityForResultListener {

    void onActivityResult(int requestCode, Intent data);
}
