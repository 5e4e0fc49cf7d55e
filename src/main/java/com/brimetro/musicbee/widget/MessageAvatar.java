/*
 * Shows a message avatar as either one tagged image or a pair of images, chosen by how many URLs
 * setAvatars gets. init inflates a layout holding three image views and keeps references to them.
 * setAvatars switches visibility and loads images. isCompanyOrPerson sets a role tag on the
 * single-image view only.
 */
package com.brimetro.musicbee.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jess.arms.http.imageloader.glide.GlideArms;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.utils.Constant;

import java.util.List;

public class MessageAvatar extends FrameLayout {

    private AvatarImageTagView avatarOne;
    private AvatarImageView avatarEnd;
    private AvatarImageView avatarBottom;

    public MessageAvatar(Context context) {
        super(context);
        init(context);
    }

    public MessageAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflated without attaching and then added, so the layout's root becomes this frame's
        // child.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_message_avatar, this, false);
        avatarOne = view.findViewById(R.id.message_avatar_one);
        avatarEnd = view.findViewById(R.id.message_avatar_end);
        avatarBottom = view.findViewById(R.id.message_avatar_bottom);
        addView(view);
    }


    public void setAvatars(List<String> list) {
        // With no URLs, the single view shows the default image, and the hidden pair is reset to
        // the default as well.
        if (list == null || list.size() == 0) {
            avatarOne.setVisibility(VISIBLE);
            avatarEnd.setVisibility(GONE);
            avatarBottom.setVisibility(GONE);
            avatarOne.setImageResource(R.drawable.default_avatar);
            avatarEnd.setImageResource(R.drawable.default_avatar);
            avatarBottom.setImageResource(R.drawable.default_avatar);
        } else if (list.size() == 1) {
            avatarOne.setVisibility(VISIBLE);
            avatarEnd.setVisibility(GONE);
            avatarBottom.setVisibility(GONE);
            String url = list.get(0);
            if (!url.contains("http://") && !url.contains("https://")) {
                url = Constant.URLPREFIX + url;
            }
            avatarOne.loadPic(url);
        } else {
            avatarOne.setVisibility(GONE);
            avatarEnd.setVisibility(VISIBLE);
            avatarBottom.setVisibility(VISIBLE);
            // Only the first two URLs are used. The first goes into the bottom view and the second
            // into the end view, and each falls back to the default image on error.
            GlideArms.with(MessageAvatar.this)
                    .load(list.get(0))
                    .error(R.drawable.default_avatar)
                    .into(avatarBottom);
            GlideArms.with(MessageAvatar.this)
                    .load(list.get(1))
                    .error(R.drawable.default_avatar)
                    .into(avatarEnd);

        }
    }

    public void isCompanyOrPerson(int artistRole) {
        // 2 企业，3 个人，0/1 普通用户，其余清除标签
        if (artistRole == 2) {
            avatarOne.setCurrTagEnterprise();
        } else if (artistRole == 3) {
            avatarOne.setCurrTagIndividual();
        } else if (artistRole == 0 || artistRole == 1) {
            avatarOne.setCurrTagPersonal();
        } else {
            avatarOne.setCurrTag(AvatarImageTagView.TAG_NONE);
        }
    }
}
