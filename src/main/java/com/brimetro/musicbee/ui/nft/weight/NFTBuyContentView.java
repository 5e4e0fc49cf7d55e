package com.brimetro.musicbee.ui.nft.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The lower sheet of the NFT buy player, stacking the work's tabs and details from top to bottom.
 */
public class NFTBuyContentView extends LinearLayout {

    public NFTBuyContentView(Context context) {
        this(context, null);
    }

    public NFTBuyContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NFTBuyContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }
}
