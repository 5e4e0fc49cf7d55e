/*
 * Binds one preferred-group card: title, combined post and member counts, a quoted brief, a cover
 * image and a join button. Each count is formatted into a string template, passed through
 * NumberFormatUtil, and the two results are joined with two spaces into one line. The button's
 * enabled state follows membership, and its label is then chosen from that state. Clicks go to the
 * PreferenceGroupListener set by setListener.
 */
package com.brimetro.musicbee.ui.groups.holder;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.PreferenceGroupModel;
import com.brimetro.musicbee.ui.groups.adapter.PreferenceGroupAdapter;
import com.brimetro.musicbee.utils.NumberFormatUtil;
import com.brimetro.musicbee.widget.RoundCornerImageView;

import java.text.MessageFormat;

public class PreferenceGroupsViewHolder extends BaseViewHolder {
    private PreferenceGroupAdapter.PreferenceGroupListener listener;
    private Context mContext;
    private RequestOptions mOptions;

    public void setListener(PreferenceGroupAdapter.PreferenceGroupListener listener) {
        this.listener = listener;
    }

    public PreferenceGroupsViewHolder(View view) {
        super(view);
        mContext = view.getContext();
        mOptions = new RequestOptions().placeholder(R.drawable.banner_item_back)
                .error(R.drawable.banner_item_back);
    }

    public void bindView(PreferenceGroupModel item) {

        setText(R.id.rmd_group_title, item.getGroupNickname());
        String msg = MessageFormat.format(mContext.getString(R.string.string_work_number), item.getCommentCount());
        String txt0 = NumberFormatUtil.INSTANCE.formatQuantity(mContext, msg, item.getCommentCount());
        String msg1 = MessageFormat.format(mContext.getString(R.string.string_member_number), item.getAccountCount());
        String txt1 = NumberFormatUtil.INSTANCE.formatQuantity(mContext, msg1, item.getAccountCount());
        setText(R.id.rmd_group_member, txt0 + "  " + txt1);
        // When a brief exists it is prefixed with an opening quote and a space, and only that
        // first character is enlarged to 28dp (dip is true). A null brief sets empty text, so a
        // recycled view shows none.
        if (null != item.getPreferenceBrief()) {
            String content = "“ " + item.getPreferenceBrief();
            SpannableString spannableString = new SpannableString(content);
            AbsoluteSizeSpan fontSizeSpan = new AbsoluteSizeSpan(28, true);
            spannableString.setSpan(fontSizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(R.id.rmd_group_instruction, spannableString);
        } else {
            setText(R.id.rmd_group_instruction, "");
        }
        RoundCornerImageView image = getView(R.id.rmd_group_image);
        // asBitmap loads the cover as a Bitmap into the RoundCornerImageView, with the banner
        // drawable as placeholder and error image.
        Glide.with(mContext)
                .asBitmap()
                .load(item.getGroupHeaderUrl())
                .apply(mOptions)
                .into(image);

        Button button = getView(R.id.rmd_group_enter_button);
        // Members get a disabled button, and a disabled view does not fire its click listener, so
        // only non-members reach onPreferenceGroupEnterClick.
        button.setEnabled(!item.isMember());
        if (button.isEnabled()) {
            button.setText(R.string.string_join_group);
        } else {
            button.setText(R.string.interest_groups_name_joined);
        }

        button.setOnClickListener(v -> {
            if (null != listener) {
                listener.onPreferenceGroupEnterClick(item);
            }
        });
    }

}
