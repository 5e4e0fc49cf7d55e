/*
 * Binds one ranking row in a RecyclerView list and keeps its play icon in step with the player.
 * bindView writes the rank badge and the score. It then shows either a song cover with a play icon
 * (type 0) or a user avatar (other types), and stores the row and type in fields.
 * playStateChangeResult is called by the event bus while the row is attached. It reads those
 * fields and the MediaInfoPresenter singleton to swap the play and pause icons, so bindView must
 * run before it can change anything.
 */
package com.brimetro.musicbee.ui.bangdan;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.event.PlayStateChangeEvent;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.RoundCornerImageView;
import com.brimetro.musicbee.utils.EventBusUtils;

import org.simple.eventbus.Subscriber;

public class BangDanViewHolder extends BaseViewHolder {

    ImageView iv_remen_sort;
    TextView tv_sort;
    RelativeLayout rl_remen;
    RoundCornerImageView iv_remen_avatar;
    ImageView iv_remen_play;
    ImageView iv_zz;
    TextView tv_name;
    TextView tv_num;

    /**
     * Both are set by bindView and read by playStateChangeResult; type 0 marks song rows, the only
     * rows that show a play icon.
     */
    int type;
    BangDan.VOList bangdan;

    public BangDanViewHolder(View view) {
        super(view);
        // Fills the view fields through BangDanViewHolder_ViewBinding, which ButterKnife finds by
        // class name.
        ButterKnife.bind(this, itemView);
        // Events that arrive before bindView stores a type 0 row are ignored by
        // playStateChangeResult.
        // Registered only while the row is attached to a window. Play state events are not
        // sticky, so on attach the row is refreshed for any change it missed while detached.
        EventBusUtils.registerWhileAttached(itemView, this, () -> playStateChangeResult(null));
    }

    public void bindView(Context context, BangDan.VOList bangdan, int type) {

        // Same score rule as BangDanTopView: if the formatter with a 10000 divisor changes the
        // text, 万 is appended; otherwise the raw number shows.
        String bumberStr = Utils.formatNumDecimals("" + bangdan.getScore(), 10000);

        if (TextUtils.equals(bumberStr, "" + bangdan.getScore())) {
            tv_num.setText(bumberStr);
        } else {
            tv_num.setText(bumberStr + "万");
        }

        // Stored before any view work so that a later play state event sees the current row, not
        // the one this recycled holder showed before.
        this.bangdan = bangdan;
        this.type = type;

        // Positions 0 to 2 show medal images and later rows show a 1-based number; for example,
        // position 7 shows 8. Each branch sets the visibility of both views, so a recycled holder
        // never keeps the other branch's state.
        if (getAdapterPosition() == 0) {
            iv_remen_sort.setVisibility(View.VISIBLE);
            iv_remen_sort.setImageResource(R.drawable.market_rank_1);
            tv_sort.setVisibility(View.GONE);
        } else if (getAdapterPosition() == 1) {
            iv_remen_sort.setVisibility(View.VISIBLE);
            iv_remen_sort.setImageResource(R.drawable.market_rank_2);
            tv_sort.setVisibility(View.GONE);
        } else if (getAdapterPosition() == 2) {
            iv_remen_sort.setVisibility(View.VISIBLE);
            iv_remen_sort.setImageResource(R.drawable.market_rank_3);
            tv_sort.setVisibility(View.GONE);
        } else {
            iv_remen_sort.setVisibility(View.GONE);
            tv_sort.setVisibility(View.VISIBLE);
            tv_sort.setText("" + (getAdapterPosition() + 1));
        }

        if (type == 0) {
            rl_remen.setVisibility(View.VISIBLE);
            iv_zz.setVisibility(View.VISIBLE);
            iv_remen_play.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .asBitmap()
                    .apply(Utils.defaultOptions)
                    .load(Constant.getUrlPicPrefix(bangdan.getCover()))
                    .into(iv_remen_avatar);
            tv_name.setText(bangdan.getName());
            // The pause icon shows only when the player has a non-empty permlink that equals this
            // row's and is playing. An empty player permlink always gives the play icon.
            // playStateChangeResult repeats this same test, so the two must change together.
            if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink())
                    && TextUtils.equals(bangdan.getPermlink(), MediaInfoPresenter.getInstance().getPermlink())
                    && MediaInfoPresenter.getInstance().getIsPlaying()) {
                iv_remen_play.setImageResource(R.drawable.shiji_zhanting);
            } else {
                iv_remen_play.setImageResource(R.drawable.shiji_bofang);
            }
        } else {
            // Non-song rows hide the play and iv_zz views and load the user's header URL as given,
            // without the prefix used for song covers.
            iv_zz.setVisibility(View.GONE);
            iv_remen_play.setVisibility(View.GONE);
            tv_name.setText(bangdan.getNickName());
            Glide.with(context)
                    .asBitmap()
                    .apply(Utils.defaultOptions)
                    .load(bangdan.getHeaderUrl())
                    .into(iv_remen_avatar);
        }
    }

    /**
     * The event payload is never read and the icon is recomputed from the presenter, which is why
     * passing a null event on attach works.
     */
    @Subscriber
    public void playStateChangeResult(PlayStateChangeEvent event) {
        // Returns after unbind has nulled the views, before the first bind, and for rows without a
        // play icon.
        if (iv_remen_play == null || bangdan == null || type != 0) {
            return;
        }
        if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink())
                && TextUtils.equals(bangdan.getPermlink(), MediaInfoPresenter.getInstance().getPermlink())
                && MediaInfoPresenter.getInstance().getIsPlaying()) {
            iv_remen_play.setImageResource(R.drawable.shiji_zhanting);
        } else {
            iv_remen_play.setImageResource(R.drawable.shiji_bofang);
        }
    }
}
