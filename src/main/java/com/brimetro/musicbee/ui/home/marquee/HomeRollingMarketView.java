/*
 * Single-line rolling message row that reuses the market announcement layout and shows the text
 * from a HomeRollingBean in an emoji-capable text view.
 */
package com.brimetro.musicbee.ui.home.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.ui.home.bean.HomeRollingBean;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public class HomeRollingMarketView extends LinearLayout {

    EmojiconTextView tv_title;

    /**
     * Only this constructor inflates the layout and finds tv_title; the attribute constructors
     * leave it unset.
     */
    public HomeRollingMarketView(Context context) {
        this(context, null);

        View view = LayoutInflater.from(context).inflate(R.layout.home_announcement_market_view, this);
        initView(view);
    }


    public HomeRollingMarketView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeRollingMarketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView(View view) {
        tv_title = view.findViewById(R.id.tv_title);
    }

    /**
     * Any exception while binding, such as one from a null bean, is printed and the row keeps its
     * previous text; each call installs a new click listener on the title.
     */
    public void setData(HomeRollingBean homeDynamicInfo) {
        try {
            tv_title.setText(homeDynamicInfo.getMessage());
            tv_title.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
