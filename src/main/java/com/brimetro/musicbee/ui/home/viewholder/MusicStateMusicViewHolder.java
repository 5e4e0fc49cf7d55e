/*
 * Adds a music card to the text-state home row: a cover, a track name and a play or pause button.
 * bindView fills the card from item.demoInfoVO and attaches fresh click listeners.
 * playStateChangeResult repaints only the button when a PlayStateChangeEvent arrives.
 * equalsPlayMusic drives both the icon and what the two listeners do, by comparing the row's track
 * with the current playback state in MediaInfoPresenter.
 */
package com.brimetro.musicbee.ui.home.viewholder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.event.PlayStateChangeEvent;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.home.bean.HomeDynamicInfo;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.widget.RoundCornerImageView;
import com.brimetro.musicbee.utils.EventBusUtils;

import org.simple.eventbus.Subscriber;

public class MusicStateMusicViewHolder extends MusicStateTextViewHolder {

    /**
     * Built once per holder in the constructor. It sets default_pic as both placeholder and error
     * image for the cover.
     */
    private RequestOptions iconOptions;

    RoundCornerImageView music_iv_icon;
    ImageView            music_iv_play;
    TextView             music_tv_music_name;
    ConstraintLayout     cl_music;



    /**
     * Registration happens before ButterKnife.bind. The catch-up callback calls
     * playStateChangeResult(null), which does nothing while music_iv_play or item is still null.
     */
    public MusicStateMusicViewHolder(View itemView) {
        super(itemView);
        // Registered while the row is attached so each PlayStateChangeEvent updates the play icon;
        // a row attached again catches up on the state it missed. Sticky registration also
        // receives a sticky event that was posted earlier.
        EventBusUtils.registerWhileAttached(itemView, this, () -> playStateChangeResult(null));
        ButterKnife.bind(this, itemView);

        iconOptions = new RequestOptions()
                .placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic);
    }

    @Override
    public void bindView(Context context, Object obj) {
        super.bindView(context, obj);
        // item must be non-null at this point. Only the presence of demoInfoVO decides whether the
        // card is shown.
        if(item.demoInfoVO != null){

            Glide.with(context)
                    .asBitmap()
                    .load(Constant.getUrlPicPrefix(item.demoInfoVO.cover))
                    .apply(iconOptions)
                    .into(music_iv_icon);

            music_tv_music_name.setText(item.demoInfoVO.demoName);


            music_iv_icon.setVisibility(View.VISIBLE);
            cl_music.setVisibility(View.VISIBLE);
            // Shows zt_shop when this row's track is playing and bf_shop otherwise. This is the
            // same rule playStateChangeResult uses, so binding and later events agree.
            if(equalsPlayMusic(item)){
                music_iv_play.setImageResource(R.drawable.zt_shop);
            }else {
                music_iv_play.setImageResource(R.drawable.bf_shop);
            }
            // New listeners are created on every bind. They read the holder's item when clicked,
            // so a recycled row acts on its current item.
            music_iv_play.setOnClickListener(new MusicPlayClickListener(this));
            cl_music.setOnClickListener(new MusicCardClickListener(this));
        }else {
            // Rows without a demoInfoVO hide the whole music card.
            cl_music.setVisibility(View.GONE);
        }

    }

    /**
     * The event argument is not read; the state comes from MediaInfoPresenter, so a null event
     * works too.
     */
    @Subscriber
    public void playStateChangeResult(PlayStateChangeEvent event) {
        if (music_iv_play != null && item != null && item.demoInfoVO != null) {
            if(equalsPlayMusic(item)){
                music_iv_play.setImageResource(R.drawable.zt_shop);
            }else {
                music_iv_play.setImageResource(R.drawable.bf_shop);
            }
        }
    }

    /**
     * 是否是当前播放的音乐
     */
    static boolean equalsPlayMusic(HomeDynamicInfo.ListBean item ){
        // True only when the presenter's permlink is non-empty, the row's musicEncodeUrl or
        // permlink equals the presenter's play URL, and playback is running. For example, a
        // matching URL while paused gives false, so the button shows the play icon.
        return !TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink())
                && (TextUtils.equals(item.demoInfoVO.musicEncodeUrl, MediaInfoPresenter.getInstance().getPlayUrl())
                || TextUtils.equals(item.demoInfoVO.permlink, MediaInfoPresenter.getInstance().getPlayUrl()))
                && MediaInfoPresenter.getInstance().getIsPlaying();
    }

}
