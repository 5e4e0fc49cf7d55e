/*
 * Shows a translucent dialog at 80 percent of the screen width. Its confirm button runs an
 * optional callback and then closes the dialog. The setup runs in onCreate, on first show.
 */
package com.brimetro.musicbee.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.brimetro.musicbee.R;

public class HomeMusicServiceDialog extends Dialog {
    private ClickSureListener clickSureListener;

    public HomeMusicServiceDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        try {
            setContentView(R.layout.dialog_home_music_service);

            Window window = getWindow();
            WindowManager.LayoutParams attr = window.getAttributes();
            // For example, a 1080 px wide display gives a dialog 864 px wide.
            attr.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
            window.setAttributes(attr);
            findViewById(R.id.tv_sure).setOnClickListener(view -> {
                if (clickSureListener != null) {
                    clickSureListener.onSure();
                }
                // Cancels whether or not a listener is set.
                cancel();
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns this for chaining. The listener is read at click time, so it can be set before or
     * after show.
     */
    public HomeMusicServiceDialog setClickSureListener(ClickSureListener clickSureListener) {
        this.clickSureListener = clickSureListener;
        return this;
    }

    public interface    ClickSureListener {
        void onSure();
    }
}
