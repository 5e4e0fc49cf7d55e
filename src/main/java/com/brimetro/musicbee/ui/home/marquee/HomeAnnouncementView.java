/*
 * Announcement row that shows an avatar or cover image, a short time and the message for one
 * dynamic item. setData picks the image source by item type: type 3 loads the cover of the
 * attached demo through Constant.getUrlPicPrefix and shows the overlay image, and all other types
 * load the item's head URL and hide the overlay. Both branches load a bitmap with
 * Utils.defaultOptions into the same rounded image view.
 */
package com.brimetro.musicbee.ui.home.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.home.bean.HomeDynamicInfo;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.RoundCornerImageView;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public class HomeAnnouncementView extends LinearLayout {

    RoundCornerImageView iv_icon;
    TextView tv_time;
    EmojiconTextView tv_title;
    ImageView iv_icon_bg;

    /**
     * Only this constructor inflates the layout and looks up the child views; the other two
     * constructors leave all four fields unset.
     */
    public HomeAnnouncementView(Context context) {
        this(context, null);
        View view = LayoutInflater.from(context).inflate(R.layout.home_announcement_view, this);
        initView(view);
    }


    public HomeAnnouncementView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeAnnouncementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    private void initView(View view) {
        iv_icon = view.findViewById(R.id.iv_icon);
        tv_time = view.findViewById(R.id.tv_time);
        tv_title = view.findViewById(R.id.tv_title);
        iv_icon_bg = view.findViewById(R.id.iv_icon_bg);
    }

    /**
     * The steps run in order inside one try, so if the image step throws, for example when a type
     * 3 item has no demoInfoVO, the time and title keep their old text.
     */
    public void setData(HomeDynamicInfo.ListBean homeDynamicInfo) {
        try {
            // Overlay visibility is set in both branches so that a row rebound with an item of
            // another type does not keep the earlier state.
            if (homeDynamicInfo.type == 3) {
                //音乐
                iv_icon_bg.setVisibility(VISIBLE);
                Glide.with(getContext())
                        .asBitmap()
                        .apply(Utils.defaultOptions)
                        .load(Constant.getUrlPicPrefix(homeDynamicInfo.demoInfoVO.cover))
                        .into(iv_icon);
            } else {
                iv_icon_bg.setVisibility(GONE);
                Glide.with(getContext())
                        .asBitmap()
                        .apply(Utils.defaultOptions)
                        .load(homeDynamicInfo.getHeadUrlLink())
                        .into(iv_icon);
            }
            tv_time.setText(Utils.getShortTime(homeDynamicInfo.time));
            tv_title.setText(homeDynamicInfo.msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
