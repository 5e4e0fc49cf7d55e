/*
 * Inflates the ranking title bar layout into itself and makes its explanation text open a
 * PreviewImageDialog that shows a fixed image. It keeps a NestedViewPager reference field, which
 * is cleared when the bar is detached.
 */
package com.brimetro.musicbee.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.widget.NestedViewPager;
import com.brimetro.musicbee.widget.dialog.PreviewImageDialog;

import java.util.List;

public class MarketRankTitleBar extends RelativeLayout {


    private NestedViewPager viewPager;


    public MarketRankTitleBar(Context context) {
        this(context, null);
    }

    public MarketRankTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketRankTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.home_ranking_titlebar_view, this);
        initView(view);
    }


    public void bindViewPager(NestedViewPager viewPager) {

    }


    private void initView(View view) {
       // Looked up on this rather than on view; both work because the layout was inflated into
       // this bar.
       TextView tv_zhishujieshi = findViewById(R.id.tv_zhishujieshi);
        tv_zhishujieshi.setOnClickListener(new View.OnClickListener() {
            @SingleClick//防止快速重复点击
            @Override
            public void onClick(View v) {
                // Each tap builds and shows a new dialog instance.
                new PreviewImageDialog(getContext(), R.drawable.zhishujiedu).show();
            }
        });
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared on detach so the bar holds no pager after it leaves the window.
        viewPager = null;
    }


    public void bindTitle(List<String> listTitle) {

    }


    private int positionOld = -1;


    public void initPosition(int position) {

    }
}
