/*
 * Binds FansMessage items to the item_new_fans row, showing the avatar, a title line and a time
 * relative to now. The adapter starts with no data, and the caller fills it through the
 * BaseQuickAdapter API.
 */
package com.brimetro.musicbee.ui.account.message;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.account.message.pojo.FansMessage;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.widget.AvatarImageView;

public class NewFansItemAdapter extends BaseQuickAdapter<FansMessage, BaseViewHolder> {

    private RequestOptions mOptions = new RequestOptions()
            .error(R.drawable.default_avatar)
            .placeholder(R.drawable.default_avatar);


    NewFansItemAdapter() {
        super(R.layout.item_new_fans, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansMessage item) {

        AvatarImageView headerImage = helper.getView(R.id.iv_icon);
        TextView title = helper.getView(R.id.tv_title);
        TextView time = helper.getView(R.id.tv_content);

        // The default avatar is shown while the image loads and when the load fails.
        Glide.with(mContext).load(item.getFansHearderUrl()).apply(mOptions).into(headerImage);

        // Type 1 shows the invite-success text. Every other type shows the follow text with the
        // name in bold.
        if (item.getType() == 1) {
            title.setText(mContext.getString(R.string.string_message_invite_success, item.getFansNickName()));
        } else {
            String nickName;
            // A non-empty following remark is shown in place of the fan's nickname.
            if (TextUtils.isEmpty(item.getFollowingRemark())) {
                nickName = item.getFansNickName();
            } else {
                nickName = item.getFollowingRemark();
            }

            String string = mContext.getString(R.string.string_follow_autor, nickName);
            // The bold span covers the first occurrence of the name in the formatted text. For
            // example, a 3-character name found at index 5 is bolded from 5 to 8.
            int first = string.indexOf(nickName);
            int second = first + nickName.length();

            SpannableStringBuilder builder = new SpannableStringBuilder(string);
            StyleSpan span = new StyleSpan(Typeface.BOLD);
            // Exclusive at both ends, so text later inserted at either edge does not become bold.
            builder.setSpan(span, first, second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            title.setText(builder);
        }
        time.setText(PixgramUtils.getFriendlyTimeSpanByNow(mContext, item.getCreateTime()));
    }
}
