package com.brimetro.musicbee.ui.nft.weight;

import android.content.Context;
import android.util.AttributeSet;

import com.brimetro.musicbee.widget.LyricViewNFT;

/**
 * The lyrics shown over the NFT record player: timed lines centred on the one being sung,
 * scrolling as the song plays (drawn by LyricViewNFT).
 */
public class LrcView extends LyricViewNFT {

    public LrcView(Context context) {
        super(context);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LrcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
