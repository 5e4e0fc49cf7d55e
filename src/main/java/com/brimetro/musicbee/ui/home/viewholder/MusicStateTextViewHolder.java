/*
 * Binds one home feed entry (a HomeDynamicInfo.ListBean) into a row with an avatar and
 * verification tag, a name, an optional label, an emoji-capable message and a formatted time.
 * ButterKnife fills the view fields in the constructor, so bindView works only after construction.
 * bindView keeps the bound entry in item so the click listener can report it later. Taps on the
 * avatar or the user-info area reach musicClickListener through UserClickListener, and do nothing
 * while no listener has been set.
 */
package com.brimetro.musicbee.ui.home.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.ui.home.adapter.HomeAdapter;
import com.brimetro.musicbee.ui.home.bean.HomeDynamicInfo;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.AvatarImageTagView;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public class MusicStateTextViewHolder extends BaseViewHolder {


    protected HomeAdapter.MusicClickListener musicClickListener;
    HomeDynamicInfo.ListBean item;

    Context mContext;
    LinearLayout ll_userinfo;
    AvatarImageTagView iv_avatar_tag;
    TextView tv_name;
    TextView tv_tag;
    EmojiconTextView tv_content;
    TextView tv_time;

    public MusicStateTextViewHolder(View view) {
        super(view);
        // Fills the view fields from itemView; without this every field stays null and bindView
        // would throw on its first view call.
        ButterKnife.bind(this, itemView);
    }

    public void bindView(Context context, Object data) {
        this.mContext = context;

        // For any other data type the row keeps its previous contents and item keeps its previous
        // value, so a tap still reports the old entry.
        if (!(data instanceof HomeDynamicInfo.ListBean))
            return;

        item = (HomeDynamicInfo.ListBean) data;


        // Types 3 and 4 carry a raw headUrl. Empty gives the default head, a value containing
        // "http" loads as is, and otherwise Constant.URLPREFIX is prepended, so "a/b.png" becomes
        // URLPREFIX + "a/b.png". Other types use getHeadUrlLink.
        if (item.type == 3 || item.type == 4) {
            iv_avatar_tag.setTurnOn(true);
            if (TextUtils.isEmpty(item.headUrl)) {
                iv_avatar_tag.setImageResource(R.drawable.default_head);
            } else if (item.headUrl.contains("http")) {
                iv_avatar_tag.loadPic(item.headUrl);
            }else {
                iv_avatar_tag.loadPic(Constant.URLPREFIX + item.headUrl);
            }
        } else {
            iv_avatar_tag.setTurnOn(true);
            iv_avatar_tag.loadPic(item.getHeadUrlLink());
        }

        // The type is compared as a string, and "0" and "1" both give the personal tag. Null or
        // any unlisted value falls to the default tag.
        if ("0".equals(item.identityVerifyType) || "1".equals(item.identityVerifyType)) {
            iv_avatar_tag.setCurrTagPersonal();
        } else if ("2".equals(item.identityVerifyType)) {
            iv_avatar_tag.setCurrTagEnterprise();
        } else if ("3".equals(item.identityVerifyType)) {
            iv_avatar_tag.setCurrTagIndividual();
        } else {
            iv_avatar_tag.setCurrTagDefaullt();
        }
        // Appending "" turns the value into a String, so a null name shows as the text "null".
        tv_name.setText(item.name + "");
        // GONE frees the label's space when userLabel is null or empty.
        if (item.userLabel != null && !TextUtils.isEmpty(item.userLabel)) {
            tv_tag.setText(item.userLabel + "");
            tv_tag.setVisibility(View.VISIBLE);
        } else {
            tv_tag.setVisibility(View.GONE);
        }
        tv_content.setText(item.msg + "");
        tv_time.setText(Utils.timestampToStr(item.time) + "");

        // A new listener replaces the one from the previous bind. It reads holder.item and
        // musicClickListener at tap time, so a later bind or setter call takes effect without
        // rebinding.
        UserClickListener listener = new UserClickListener(this);

        iv_avatar_tag.setOnClickListener(listener);
        ll_userinfo.setOnClickListener(listener);
    }

    public void setMusicClickListener(HomeAdapter.MusicClickListener musicClickListener) {
        this.musicClickListener = musicClickListener;
    }

    /**
     * 点击
     */
    class UserClickListener implements View.OnClickListener {

        final MusicStateTextViewHolder holder;

        UserClickListener(MusicStateTextViewHolder holder) {
            this.holder = holder;
        }

        @Override
        @SingleClick
        public void onClick(View view) {
            if (holder.musicClickListener != null) {
                // getLayoutPosition gives the row's position as of the latest layout pass.
                holder.musicClickListener.onItemUserClick(holder.item, holder.getLayoutPosition());
            }
        }
    }
}
