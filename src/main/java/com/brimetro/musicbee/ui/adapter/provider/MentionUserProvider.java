/*
 * Binds one row of a mention picker for MentionBean: display name, circular avatar and a selection
 * box whose selected state mirrors the bean.
 */
package com.brimetro.musicbee.ui.adapter.provider;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.jess.arms.http.imageloader.glide.GlideArms;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.MentionBean;

public class MentionUserProvider extends BaseItemProvider<MentionBean, BaseViewHolder > {

    @Override
    public int viewType() {
        return MentionBean.ITEM_TYPE;
    }

    @Override
    public int layout() {
        return R.layout.item_mention_user;
    }

    @Override
    public void convert(BaseViewHolder helper, MentionBean mentionBean, int position) {
        TextView nicknameTv = (TextView) helper.getView(R.id.item_mention_nickname);
        // With a remark, the nickname comes first and the remark follows in full-width
        // parentheses, e.g. nickname "Amy" and remark "Coworker" give "Amy（ Coworker ）". Without a
        // remark only the nickname shows.
        String show = TextUtils.isEmpty(mentionBean.getFollowingRemake()) ? mentionBean.getNickName() : ( mentionBean.getNickName() + "（ " + mentionBean.getFollowingRemake() +" ）" );
        nicknameTv.setText(show);
        ImageView avatarIv = (ImageView) helper.getView(R.id.item_mention_avatar);
        // An empty header URL sets the default avatar directly without starting a load. Otherwise
        // the link from getHeaderUrlLink is loaded, with the same default as placeholder and error
        // image.
        if (TextUtils.isEmpty(mentionBean.getHeaderUrl())) {
            avatarIv.setImageResource(R.drawable.default_avatar);
        } else {
            GlideArms.with(mContext)
                    .load(mentionBean.getHeaderUrlLink())
                    .placeholder(R.drawable.default_avatar)
                    .error(R.drawable.default_avatar)
                    .optionalCircleCrop()
                    .into(avatarIv);
        }
        ImageView boxIv = (ImageView) helper.getView(R.id.item_mention_ckb);
        // Selection is read from the bean on every bind, so a toggle must update isSelect and
        // rebind the row.
        boxIv.setSelected(mentionBean.isSelect());
    }
}
