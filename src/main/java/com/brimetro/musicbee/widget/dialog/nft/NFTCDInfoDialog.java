/*
 * Shows an NFTPlayerInfo in an NFTInfoView inside a dialog anchored to the bottom of the screen.
 * The dialog is full width and 70% of the display height. The info given to the constructor is
 * applied when onCreate runs init, and a touch outside closes the dialog.
 */
package com.brimetro.musicbee.widget.dialog.nft;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.nft.bean.NFTPlayerInfo;
import com.brimetro.musicbee.ui.nft.weight.NFTInfoView;

public class NFTCDInfoDialog extends Dialog {

    private Context context;
    /**
     * Read only in init, so a value set after onCreate is not displayed.
     */
    NFTPlayerInfo playerInfo;
    public NFTCDInfoDialog(Context context,NFTPlayerInfo playerInfo) {
        super(context, R.style.Translucent_NoTitle);
        this.context = context;
        this.playerInfo =playerInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * 初始化
     */
    public void init() {
        try {
            setContentView(R.layout.dialog_nft_cd_info);
            setCanceledOnTouchOutside(true);
            Window window = getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.style_lyric_input_animation);
                WindowManager.LayoutParams lp = window.getAttributes();
                DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                // The height is 70% of the display, truncated to whole pixels. A 2000 px display
                // gives 1400 px.
                lp.height = (int) (dm.heightPixels * 0.7);
                lp.gravity = Gravity.BOTTOM;
                window.setAttributes(lp);
            }

            NFTInfoView nFTInfoView = findViewById(R.id.nFTInfoView);
            nFTInfoView.setNftPlayerInfo(playerInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
