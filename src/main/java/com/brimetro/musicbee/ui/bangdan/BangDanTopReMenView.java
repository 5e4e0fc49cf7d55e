/*
 * Header view that inflates its layout into itself and shows a text line plus a cover image taken
 * from one chart entry. Callers use setData, and the cover URL is built by prefixing the entry's
 * relative cover path.
 */
package com.brimetro.musicbee.ui.bangdan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.nft.weight.NFTAlbumListIconView;
import com.brimetro.musicbee.utils.BlurUtil;
import com.brimetro.musicbee.utils.Constant;

public class BangDanTopReMenView extends RelativeLayout {

    public BangDanTopReMenView(Context context) {
        // All constructors chain down to the three-argument form, so inflation and the view
        // lookups run exactly once whichever one is called.
        this(context, null);
    }

    public BangDanTopReMenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BangDanTopReMenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_bang_dan_top_re_men, this);
        initView();
    }

    RelativeLayout rl_bg;
    NFTAlbumListIconView iv_avater;
    TextView tv_info;

    private void initView() {
        rl_bg = (RelativeLayout) findViewById(R.id.rl_bg);
        iv_avater = (NFTAlbumListIconView) findViewById(R.id.iv_avater);
        tv_info = (TextView) findViewById(R.id.tv_info);

    }

    public void setData(BangDan.VOList voList, String info) {
        tv_info.setText(info);
        // With a null entry only the text changes, and the background and avatar keep their
        // previous images.
        if (voList != null) {
            // Blurs the cover into the background with radius 80 and falls back to the default
            // drawable.
            BlurUtil.blurViewBackGround(getContext(), Constant.URLPREFIX + voList.getCover(), rl_bg, 80, R.drawable.song_list_detail_default_bg);
            iv_avater.loadPic(Constant.URLPREFIX + voList.getCover());
        }
    }
}
