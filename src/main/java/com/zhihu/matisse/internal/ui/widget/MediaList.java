/*
 * A list row that inflates media_list_content into itself and shows an Item's title followed by
 * its duration. Taps on the row and on its radio button both go to one OnMediaListClickListener,
 * together with the ViewHolder stored earlier by preBindMedia. preBindMedia must be called before
 * a tap reaches onClick while a listener is set, because onClick dereferences the stored info. The
 * checked state of the radio button is set from outside through setChecked.
 */
package com.zhihu.matisse.internal.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zhihu.matisse.R;
import com.zhihu.matisse.internal.entity.Item;

public class MediaList extends LinearLayout implements View.OnClickListener {
    private OnMediaListClickListener mListener;
    private PreBindSongInfo mPreBindInfo;

    private Item mMedia;
    private TextView tvsongname;
    private RadioButton rbischecked;
    private LinearLayout mLLTypeLayout;

    private LinearLayout ll_all;
    public LinearLayout getLl_all() {
        return ll_all;
    }

    public MediaList(Context context) {
        super(context);
        init(context);
    }

    public MediaList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.media_list_content, this, true);
        ll_all = (LinearLayout) findViewById(R.id.ll_all);
        tvsongname = (TextView) findViewById(R.id.tv_songnameandsinger);
        rbischecked = (RadioButton) findViewById(R.id.rb_check);
        // The radio button consumes its own clicks, so they would never reach the row's listener;
        // this handler routes them to the same onClick.
        rbischecked.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaList.this.onClick(v);
            }
        });
        setOnClickListener(this);
    }

    public RadioButton getRadioButton()
    {
        return rbischecked;
    }
    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // The radio button is passed whichever view was actually tapped, the row or the
            // button.
            mListener.onCheckViewClicked(rbischecked, mMedia, mPreBindInfo.mViewHolder);
        }
    }

    public void preBindMedia(PreBindSongInfo info) {
        mPreBindInfo = info;
    }

    /**
     * 绑定media数据项
     */
    public void bindMedia(Item media) {
        mMedia = media;
        setAudioInfo();
    }

    public Item getMedia() {
        return mMedia;
    }

    public void setCheckEnabled(boolean enabled) {
        rbischecked.setEnabled(enabled);
    }

    public void setChecked(boolean checked) {
        rbischecked.setChecked(checked);
    }

    private void setAudioInfo() {
        // The duration is treated as milliseconds and floored to whole seconds. For example,
        // 125900 becomes 125.9, then 125, which formatElapsedTime shows as "02:05".
        double duration = Math.floor(mMedia.duration / 1000.0f);
        tvsongname.setText(mMedia.mTitle + " - " + DateUtils.formatElapsedTime((long) duration));
    }

    public void setOnMediaListClickListener(OnMediaListClickListener listener) {
        mListener = listener;
    }

    public void removeOnMediaGridClickListener() {
        mListener = null;
    }

    public interface OnMediaListClickListener {
        void onCheckViewClicked(RadioButton checkView, Item item, RecyclerView.ViewHolder holder);
    }
    /**
     * 预绑定音频信息
     */
    public static class PreBindSongInfo {
        RecyclerView.ViewHolder mViewHolder;

        public PreBindSongInfo(RecyclerView.ViewHolder holder) {
            this.mViewHolder = holder;
        }
    }
}
