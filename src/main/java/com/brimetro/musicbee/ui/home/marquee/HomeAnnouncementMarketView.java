/*
 * Single-line announcement row that shows an item's message in an emoji-capable text view and
 * forwards taps to HomeViewModel.onItemClick with that item.
 */
package com.brimetro.musicbee.ui.home.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.ui.home.bean.HomeDynamicInfo;
import com.brimetro.musicbee.ui.home.viewmodel.HomeViewModel;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public class HomeAnnouncementMarketView extends LinearLayout {

    EmojiconTextView tv_title;

    /**
     * Only this constructor inflates the layout and binds tv_title; the attribute constructors it
     * chains through do not, so views built from XML leave tv_title unset.
     */
    public HomeAnnouncementMarketView(Context context) {
        this(context, null);

        View view = LayoutInflater.from(context).inflate(R.layout.home_announcement_market_view, this);
        initView(view);
    }


    public HomeAnnouncementMarketView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeAnnouncementMarketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView(View view) {
        tv_title = view.findViewById(R.id.tv_title);
    }

    /**
     * Each call replaces the click listener, so a tap reports the item bound last; any exception,
     * such as one from a null item, is printed and the view keeps its previous state.
     */
    public void setData(HomeDynamicInfo.ListBean homeDynamicInfo) {
        try {
            tv_title.setText(homeDynamicInfo.msg);
            tv_title.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    HomeViewModel.onItemClick(homeDynamicInfo);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
