/*
 * Shows one ranking card with a cover or avatar image, a blurred copy of it as background, a
 * ranking badge, the date and up to three rank rows of title and score. setData picks the card
 * variant from type. Type 1 uses cover pictures, a play/pause button and scores formatted by the
 * private setData helper, while types 2 and 3 use header images, nicknames and raw scores through
 * update2_3. The view registers with the default EventBus when built and unregisters when
 * detached. setPlayState later swaps the play icon only for a type 1 card.
 */
package com.brimetro.musicbee.ui.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.bangdan.BangDan;
import com.brimetro.musicbee.utils.BlurUtil;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.Utils;

import java.util.List;

import org.simple.eventbus.EventBus;

public class HomeRankingListView extends LinearLayout {

    FrameLayout fl_bg;
    ImageView iv_icon;
    ImageView iv_play;
    ImageView iv_bangdan;
    TextView tv_time;

    LinearLayout ll_1;
    TextView tv_title1;
    TextView tv_fire1;
    LinearLayout ll_2;
    TextView tv_title2;
    TextView tv_fire2;
    LinearLayout ll_3;
    TextView tv_title3;
    TextView tv_fire3;


    /**
     * Card variant from the last setData call; it stays 0 until then, so setPlayState does nothing
     * before data arrives.
     */
    int type;

    public HomeRankingListView(Context context) {
        this(context, null);
    }

    public HomeRankingListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeRankingListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated directly into this view, so initView finds the children on this.
        inflater.inflate(R.layout.home_ranking_list_view, this);
        initView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    private void initView(View view) {
        // Registration happens once per construction and is balanced by the unregister in
        // onDetachedFromWindow.
        EventBus.getDefault().register(this);
        fl_bg = view.findViewById(R.id.fl_bg);
        iv_icon = view.findViewById(R.id.iv_icon);
        iv_play = view.findViewById(R.id.iv_play);
        iv_bangdan = view.findViewById(R.id.iv_bangdan);
        tv_time = view.findViewById(R.id.tv_time);

        tv_title1 = view.findViewById(R.id.tv_title1);
        tv_fire1 = view.findViewById(R.id.tv_fire1);
        tv_title2 = view.findViewById(R.id.tv_title2);
        tv_fire2 = view.findViewById(R.id.tv_fire2);
        tv_title3 = view.findViewById(R.id.tv_title3);
        tv_fire3 = view.findViewById(R.id.tv_fire3);

        ll_1 = view.findViewById(R.id.ll_1);
        ll_2 = view.findViewById(R.id.ll_2);
        ll_3 = view.findViewById(R.id.ll_3);
    }

    /**
     * For types 1 to 3 the list must hold at least one entry, because element 0 supplies the
     * image; any other type only updates the date and leaves every row hidden.
     */
    public void setData(List<BangDan.VOList> list, String date, int type) {
        this.type = type;

        // Rows are reset to INVISIBLE, which still takes up space, so a list shorter than the
        // previous one leaves no stale rows showing.
        ll_1.setVisibility(INVISIBLE);
        ll_2.setVisibility(INVISIBLE);
        ll_3.setVisibility(INVISIBLE);
        if (type == 1) {
            iv_bangdan.setImageResource(R.drawable.rdb);

            Glide.with(getContext()).asBitmap()
                    .apply(Utils.defaultOptions)
                    .load(Constant.getUrlPicPrefix(list.get(0).getCover()))
                    .into(iv_icon);
            BlurUtil.blurViewBackGround(getContext(), Constant.getUrlPicPrefix(list.get(0).getCover()), fl_bg, 80, R.drawable.default_pic);
            iv_play.setVisibility(VISIBLE);
            // The pause icon shows only when the stored "play_music_list" value is 23 and the
            // presenter reports playback; otherwise the play icon shows.
            if (SPUtils.getInstance().getInt("play_music_list", 0) == 23
                    && MediaInfoPresenter.getInstance().getIsPlaying()) {
                iv_play.setImageResource(R.drawable.shiji_zhanting);//停
            } else {
                iv_play.setImageResource(R.drawable.shiji_bofang);//播
            }
            // Only indexes 0 to 2 fill rows: a five-entry list shows three rows, and a two-entry
            // list leaves row three invisible.
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    ll_1.setVisibility(VISIBLE);
                    tv_title1.setText("1." + list.get(0).getName());
                    setData(tv_fire1, "" + list.get(0).getScore());
                } else if (i == 1) {
                    ll_2.setVisibility(VISIBLE);
                    tv_title2.setText("2." + list.get(1).getName());
                    setData(tv_fire2, "" + list.get(1).getScore());
                } else if (i == 2) {
                    ll_3.setVisibility(VISIBLE);
                    tv_title3.setText("3." + list.get(2).getName());
                    setData(tv_fire3, "" + list.get(2).getScore());
                }
            }
        } else if (type == 2) {
            iv_bangdan.setImageResource(R.drawable.jyb);

            update2_3(list);
        } else if (type == 3) {
            iv_bangdan.setImageResource(R.drawable.hyb);

            update2_3(list);
        }

        // The date is shown with an underscore in front of it.
        tv_time.setText("_" + date);
    }

    /**
     * Shows the result of Utils.formatNumDecimals(score, 10000). When that result differs from the
     * raw score string, the 万 suffix is appended; when it is the same, it is shown unchanged.
     */
    private void setData(TextView tv_fire, String score) {
        String formatNumDecimals = Utils.formatNumDecimals(score, 10000);
        if (TextUtils.equals(formatNumDecimals, score)) {
            tv_fire.setText(formatNumDecimals);
        } else {
            tv_fire.setText(formatNumDecimals + "万");
        }
    }

    /**
     * Fills rows the same way as type 1, but uses the header URL without the picture prefix,
     * nicknames as titles and scores as plain strings.
     */
    private void update2_3(List<BangDan.VOList> list) {
        Glide.with(getContext()).asBitmap()
                .apply(Utils.defaultOptions)
                .load(list.get(0).getHeaderUrl())
                .into(iv_icon);
        BlurUtil.blurViewBackGround(getContext(), list.get(0).getHeaderUrl(), fl_bg, 80, R.drawable.default_pic);

        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                ll_1.setVisibility(VISIBLE);
                tv_title1.setText("1." + list.get(0).getNickName());
                tv_fire1.setText("" + list.get(0).getScore());
            } else if (i == 1) {
                ll_2.setVisibility(VISIBLE);
                tv_title2.setText("2." + list.get(1).getNickName());
                tv_fire2.setText("" + list.get(1).getScore());
            } else if (i == 2) {
                ll_3.setVisibility(VISIBLE);
                tv_title3.setText("3." + list.get(2).getNickName());
                tv_fire3.setText("" + list.get(2).getScore());
            }
        }
    }

    /**
     * Lets a caller update the icon on playback changes without resending data; it is ignored for
     * types 2 and 3 and before the first setData.
     */
    public void setPlayState(boolean isPlay) {
        if (iv_play != null && type == 1) {
            if (isPlay) {
                iv_play.setImageResource(R.drawable.shiji_zhanting);
            } else {
                iv_play.setImageResource(R.drawable.shiji_bofang);
            }
        }
    }
}
